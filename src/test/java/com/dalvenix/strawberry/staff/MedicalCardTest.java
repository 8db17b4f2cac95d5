/*
 * Tests a student's medical card. The test logs in as type 1 with module 31, and the card loads
 * read-only. The toolbar's right action switches to edit mode with a submit button, and submit
 * posts every field back along with the student id and school code. A successful save returns to
 * read-only, a refused save stays in edit mode, and a later "no data" reply toasts and leaves the
 * fields empty.
 */
package com.dalvenix.strawberry.staff;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.medicalHistory.MedicalHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import schoolserver.SchoolServer;

/** J25: a student's medical card, viewed and edited. */
@RunWith(AppTestRunner.class)
public class MedicalCardTest {

    private static final String MENU = "[{\"MdlID\": 31, \"Module\": \"Medical Card\"}]";
    /**
     * The card answers only UserID 101. IsPhysicallyFitForGame false is expected to show as rb2
     * checked.
     */
    private static final String CARD = "{\"GET /api/User/MedicalCard\": [{\"when\": {\"UserID\": \"101\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"MedicalCard\": {\"SufferingFrom\": \"Asthma\", \"EmrName\": \"Ravi Rao\", \"EmrAddress\": \"Lake Road\","
            + " \"EmrContact\": \"9800000002\", \"DrugAllergy\": \"Penicillin\", \"IsPhysicallyFitForGame\": false}}}]}";

    /** A finger tap on the view (a read-only view ignores it). */
    private static void touch(View view) {
        // Real down and up events go through the view's own touch handling, which is what the
        // read-only state is expected to block. The 50 ms between them keeps it a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    /**
     * Throws ClassCastException if the id is not an EditText.
     */
    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aStudentSeesTheMedicalCardAndSavesAnEdit() throws Exception {
        SchoolServer server = server(CARD, "{\"POST /api/User/UpdateMedicalCard\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Medical card saved\"}}]}");
        Activity card = tapMenu(loginAs(1, MENU, null), "Medical Card");
        assertTrue(card instanceof MedicalHistoryActivity);

        await("the card", () -> "Asthma".equals(text(card, R.id.etSufferingFrom)));
        assertEquals("Ravi Rao", text(card, R.id.etName));
        assertEquals("9800000002", text(card, R.id.etMobNo));
        assertEquals("Penicillin", text(card, R.id.etDrugName));
        assertTrue(((RadioButton) card.findViewById(R.id.rb2)).isChecked());
        // A non-focusable field is how read-only mode shows up in these checks.
        assertFalse("read-only before Edit", card.findViewById(R.id.etName).isFocusable());
        touch(card.findViewById(R.id.rb1));
        // In read-only mode the touch must not move the choice to rb1.
        assertFalse(((RadioButton) card.findViewById(R.id.rb1)).isChecked());

        click(card, R.id.toolbar_right);
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnSubmit).getVisibility());
        ((EditText) card.findViewById(R.id.etSufferingFrom)).setText("Mild asthma");
        // In edit mode the same touch checks rb1, which is sent as IsPhysicallyFitForGame "true".
        touch(card.findViewById(R.id.rb1));
        click(card, R.id.btnSubmit);

        await("the save", () -> "Medical card saved".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.requests("POST /api/User/UpdateMedicalCard").get(0).params;
        assertEquals("Mild asthma", sent.get("SufferingFrom"));
        // Fields left untouched are still sent with their loaded values.
        assertEquals("Ravi Rao", sent.get("EmrName"));
        assertEquals("Penicillin", sent.get("DrugAllergy"));
        assertEquals("true", sent.get("IsPhysicallyFitForGame"));
        // StID carries the logged-in user's id, the same 101 the card request was keyed by.
        assertEquals("101", sent.get("StID"));
        assertEquals("GRN001", sent.get("SchCode"));
        // After a successful save the submit button is hidden and the fields are locked again.
        assertEquals(View.GONE, card.findViewById(R.id.btnSubmit).getVisibility());
        assertFalse(card.findViewById(R.id.etName).isFocusable());
    }

    @Test
    public void aRefusedSaveStaysInEditModeAndAMissingCardSaysNoData() throws Exception {
        SchoolServer server = server(CARD, "{\"POST /api/User/UpdateMedicalCard\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Contact is required\"}}]}");
        Activity card = tapMenu(loginAs(1, MENU, null), "Medical Card");
        await("the card", () -> "Asthma".equals(text(card, R.id.etSufferingFrom)));
        click(card, R.id.toolbar_right);
        // Submits the unchanged card; the reply's ErrorCode 1 carries the message that is toasted.
        click(card, R.id.btnSubmit);
        await("the refusal", () -> "Contact is required".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnSubmit).getVisibility());
        assertTrue(card.findViewById(R.id.etName).isFocusable());

        // The unconditioned rule answers the reopened card with ErrorCode 2, taking precedence
        // over the earlier card rule.
        server.loadFirst("{\"GET /api/User/MedicalCard\": [{\"reply\": {\"ErrorCode\": 2, \"Status\": \"No Data\"}}]}");
        // Goes home through the footer and opens the module again, so the card screen is created
        // afresh.
        Activity empty = tapMenu(tapFooter(card, R.id.ll_home), "Medical Card");
        await("the no-data toast", () -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        // With no card, the fields stay empty.
        assertEquals("", text(empty, R.id.etSufferingFrom));
    }
}
