/*
 * Exercises the message compose screen against a scripted SchoolServer. Each test logs in as a
 * user type, opens compose from the inbox's speed dial, and picks recipients in the popup picker.
 * It then checks the validation text shown and the requests the screen posts. SETTING and SENT_OK
 * are bare route fragments without braces, which tests join with commas to their own routes inside
 * one "{...}" script. The helpers are used in order: openCompose, then openPicker, then tick for
 * each recipient, then the picker's OK button. The SMS test shows a token request has to succeed
 * before the SMS itself is posted.
 */
package com.dalvenix.strawberry.message;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.message.MessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowApplication;

import schoolserver.SchoolServer;

/** Compose: an app message to picked recipients, and for staff with SMS rights an SMS. */
@RunWith(AppTestRunner.class)
public class ComposeTest {

    /**
     * The setting allows composing, only-message and message-with-SMS, and the inbox is empty, so
     * the screen under test opens with no senders. MessagesTest shows that Compose false hides the
     * speed dial that openCompose needs.
     */
    static final String SETTING = "\"GET /api/Message/Setting\": [{\"reply\": {\"ErrorCode\": 0, \"Compose\": true, \"OnlyMsg\": true, \"MsgWithSMS\": true}}],"
            + " \"GET /api/Message/Inbox\": [{\"reply\": {\"ErrorCode\": 0, \"Total\": 0, \"Sender\": []}}]";

    /**
     * Only the staff app-message test uses this successful send; the student test scripts a
     * refusal in its place.
     */
    static final String SENT_OK = "\"POST /api/Message/SendMessage\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"Message\": \"Message sent\"}}]";

    /** Board -> footer Message -> the speed dial: for staff its action of this label, else its main button. */
    static Activity openCompose(int userType, String action) throws Exception {
        // Logs in with a menu holding one Notice module and taps the footer's message entry to
        // reach the inbox.
        Activity inbox = tapFooter(loginAs(userType, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", null), R.id.ll_message);
        ViewGroup dial = inbox.findViewById(R.id.speedDial);
        // The dial is hidden when the setting forbids composing, so the test waits for it to show
        // before tapping.
        await("the speed dial", () -> dial.getVisibility() == View.VISIBLE);
        // The dial's last child is tapped as its main button, which opens compose directly or
        // reveals the labelled actions for staff.
        dial.getChildAt(dial.getChildCount() - 1).performClick();
        if (action != null) {
            // Child 0 holds the action buttons, and any whose text matches the label is clicked.
            // With a null label only the main button is used, as in the student test.
            ViewGroup actions = (ViewGroup) dial.getChildAt(0);
            for (int i = 0; i < actions.getChildCount(); i++) {
                if (shows(actions.getChildAt(i), action)) {
                    actions.getChildAt(i).performClick();
                }
            }
        }
        // Returns the activity started by the tap, which is the compose screen.
        return next();
    }

    /** Taps "add recipients" and returns the recipient picker it opens. */
    static View openPicker(Activity compose) {
        click(compose, R.id.ctv_add_recipients);
        // The picker is read as the application's most recent popup window. The assertion makes a
        // picker that never opened fail here and not at a later view lookup.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(compose.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Ticks the checkbox (of this id) in the picker's row that shows the text. */
    static void tick(View picker, String text, int box) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Rows load asynchronously, so this waits until the laid-out list shows the text. rows
        // also lays the list out, so the child views looked up below exist.
        await("the row " + text, () -> rows(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                // Clicks the checkbox with the given id in the first matching row, then idles once
                // so the tick is processed before the caller continues.
                list.getChildAt(i).findViewById(box).performClick();
                idle(0);
                return;
            }
        }
    }

    /**
     * Idles, then returns all visible text in the window. The result covers the whole screen, so
     * callers test it with contains.
     */
    static String snackbar(Activity screen) {
        idle(0);
        return visibleText(screen.getWindow().getDecorView());
    }

    /**
     * Staff (user type 3) picks one student of a class through class mode and sends an app-only
     * message.
     */
    @Test
    public void staffSendsAnAppMessageToStudentsOfAClass() throws Exception {
        // MyClass lists two classes. The contact reply carries a when entry on ofUserType 1 and
        // ClassIDs 5, so the students belong to the first class only.
        SchoolServer server = server("{" + SETTING + ", " + SENT_OK + ", \"GET /api/Teacher/MyClass\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}, {\"ClassID\": 6, \"ClassName\": \"V B\"}]}}],"
                + " \"GET /api/Message/StudentParentContact\": [{\"when\": {\"ofUserType\": \"1\", \"ClassIDs\": \"5\"}, \"reply\": {\"ErrorCode\": 0,"
                + " \"Contacts\": [{\"ReceiverID\": 101, \"ReceiverType\": 1, \"Name\": \"Asha Rao\", \"ClassName\": \"V A\"},"
                + " {\"ReceiverID\": 102, \"ReceiverType\": 1, \"Name\": \"Bela Roy\", \"ClassName\": \"V A\"}]}}]}");
        Activity compose = openCompose(3, "Only App Message");
        assertEquals("ActivityComposeMessageSms", compose.getClass().getSimpleName());
        assertTrue(shows(compose.findViewById(R.id.main_toolbar_title2), "Compose Message"));

        View picker = openPicker(compose);
        // rb1 puts the picker in class mode, and the test waits for the second class so both class
        // rows are laid out before the loop.
        picker.findViewById(R.id.rb1).performClick();
        await("the classes", () -> rows(picker.findViewById(R.id.recycler_view)).contains("V B"));
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "V A")) {
                assertTrue(shows(list.getChildAt(i), "View student"));
                // The first class's row offers "View student", and tapping it brings that class's
                // students into the same list for tick to find.
                list.getChildAt(i).findViewById(R.id.ctv_view_parent_student).performClick();
            }
        }
        tick(picker, "Bela Roy", R.id.cb_item);
        picker.findViewById(R.id.tv_ok).performClick();
        idle(0);
        // The snackbar text is the failure message, so a rejected selection shows what the screen
        // said.
        assertTrue(snackbar(compose), rows(compose.findViewById(R.id.c_rv_main)).contains("Bela Roy"));

        ((EditText) compose.findViewById(R.id.et_subject)).setText("Trip");
        ((EditText) compose.findViewById(R.id.et_reply)).setText("Bus leaves at 8");
        click(compose, R.id.iv_post_reply2);
        // The send is asynchronous, so the test waits for exactly one POST before reading it.
        await("the message", () -> server.requests("POST /api/Message/SendMessage").size() == 1);
        SchoolServer.Request sent = server.requests("POST /api/Message/SendMessage").get(0);
        assertEquals("Trip", sent.params.get("Subject"));
        assertEquals("Bus leaves at 8", sent.params.get("Body"));
        // RecipientType 1 matches the ReceiverType of the chosen contact. Subject and body travel
        // as parameters, while the recipients come from the JSON body.
        assertEquals("1", sent.params.get("RecipientType"));
        JSONArray to = new JSONObject(sent.body).getJSONArray("Recipient");
        assertEquals(1, to.length());
        // Only the ticked second student (ID 102) is sent, not the whole class.
        assertEquals(102, to.getJSONObject(0).getInt("ReceiverID"));
        // A successful send finishes the compose screen.
        await("the screen closed", compose::isFinishing);
    }

    /**
     * A student (user type 1) opens compose from the main button and meets each validation in turn
     * before a send that the server refuses.
     */
    @Test
    public void aStudentWritesToStaffAndTheChecksBeforeSendingHold() throws Exception {
        // SendMessage answers ErrorCode 1, and the staff contacts carry a when entry on UserType
        // 1.
        SchoolServer server = server("{" + SETTING + ", \"POST /api/Message/SendMessage\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Failed\"}}],"
                + " \"GET /api/Message/StaffContact\": [{\"when\": {\"UserType\": \"1\"}, \"reply\": {\"ErrorCode\": 0,"
                + " \"Contacts\": [{\"ReceiverID\": 7, \"ReceiverType\": 3, \"Name\": \"Kavya Shah\", \"Designation\": \"Maths Teacher\"}]}}]}");
        Activity compose = openCompose(1, null);
        EditText subject = compose.findViewById(R.id.et_subject);
        EditText body = compose.findViewById(R.id.et_reply);

        // Checks run body first, then recipients, then subject; each check is triggered before the
        // next field is filled, so every message is reached.
        click(compose, R.id.iv_post_reply2);
        assertTrue(snackbar(compose).contains("Please add text message"));
        body.setText("May I leave early?");
        click(compose, R.id.iv_post_reply2);
        assertTrue(snackbar(compose).contains("Please select at least one recipient."));

        View picker = openPicker(compose);
        // For a student the picker's mode group is gone, leaving only the staff list.
        assertEquals(View.GONE, picker.findViewById(R.id.rg_compose).getVisibility());
        tick(picker, "Kavya Shah", R.id.cb_item);
        picker.findViewById(R.id.tv_ok).performClick();
        click(compose, R.id.iv_post_reply2);
        assertTrue(snackbar(compose).contains("Message subject is missing.."));
        // None of the failed checks reached the server.
        assertEquals(0, server.requests("POST /api/Message/SendMessage").size());

        subject.setText("Leave");
        click(compose, R.id.iv_post_reply2);
        await("the message", () -> server.requests("POST /api/Message/SendMessage").size() == 1);
        SchoolServer.Request sent = server.requests("POST /api/Message/SendMessage").get(0);
        // RecipientType 3 matches the staff contact's ReceiverType, and ReceiverID 7 is that
        // contact.
        assertEquals("3", sent.params.get("RecipientType"));
        assertEquals(7, new JSONObject(sent.body).getJSONArray("Recipient").getJSONObject(0).getInt("ReceiverID"));
        // The server's own "Failed" text is not shown; the screen raises a generic toast and stays
        // open.
        await("the refusal", () -> "Something went wrong.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!compose.isFinishing());
    }

    /**
     * Staff choose "SMS & App Message", hit the SMS-type check and a refused token, then send once
     * a token is granted.
     */
    @Test
    public void staffSendsAnSmsWithATokenAfterARefusedToken() throws Exception {
        // One SMS type (TypeID 4) is scripted, and the first token request is refused with its own
        // message.
        SchoolServer server = server("{" + SETTING + ", \"GET /api/Message/SMSType\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"SMSType\": [{\"TypeID\": 4, \"Subject\": \"General\"}]}}],"
                + " \"GET /api/Message/StaffContact\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"Contacts\": [{\"ReceiverID\": 7, \"ReceiverType\": 3, \"Name\": \"Kavya Shah\", \"Mobile\": \"9800000001\"}]}}],"
                + " \"POST /api/Token/Generate\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Token refused\"}}],"
                + " \"POST /api/SMSService/AppSMS\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"1 SMS\"}}]}");
        Activity compose = openCompose(3, "SMS & App Message");
        assertTrue(shows(compose.findViewById(R.id.main_toolbar_title2), "Compose SMS"));
        // The subject field is hidden in SMS mode, so no subject check applies here.
        assertEquals(View.GONE, compose.findViewById(R.id.et_subject).getVisibility());
        android.widget.Spinner types = compose.findViewById(R.id.spin_smstype);
        // The spinner shows 2 entries for 1 scripted type, so it holds one entry beyond the server
        // list. Leaving position 0 selected produces "Please select SMS type" below.
        await("the SMS types", () -> types.getCount() == 2);
        // The SMS types are requested with the user type as a parameter, 3 for staff.
        assertEquals("3", server.requests("GET /api/Message/SMSType").get(0).params.get("UserType"));

        View picker = openPicker(compose);
        // rb3 switches the picker to the staff list.
        picker.findViewById(R.id.rb3).performClick();
        tick(picker, "Kavya Shah", R.id.cb_item);
        picker.findViewById(R.id.tv_ok).performClick();
        ((EditText) compose.findViewById(R.id.et_reply)).setText("School closed tomorrow");
        click(compose, R.id.iv_post_reply2);
        assertTrue(snackbar(compose).contains("Please select SMS type"));

        // Position 1 is the scripted type, which is why the later SMS carries SMSType 4.
        types.setSelection(1);
        click(compose, R.id.iv_post_reply2);
        // The refused token's message reaches the snackbar, and no SMS is posted after a failed
        // token.
        await("the refusal", () -> snackbar(compose).contains("Token refused"));
        assertEquals(0, server.requests("POST /api/SMSService/AppSMS").size());
        SchoolServer.Request token = server.requests("POST /api/Token/Generate").get(0);
        // The token request carries the username and password from the app's string resources.
        assertEquals(compose.getString(R.string.sms_username), token.params.get("Username"));
        assertEquals(compose.getString(R.string.sms_password), token.params.get("Password"));

        // A succeeding token reply is loaded for the next attempt, and the same tap then goes on
        // to post the SMS.
        server.loadFirst("{\"POST /api/Token/Generate\": [{\"reply\": {\"ErrorCode\": 0, \"AuthenticationToken\": \"tok-1\"}}]}");
        click(compose, R.id.iv_post_reply2);
        await("the SMS", () -> server.requests("POST /api/SMSService/AppSMS").size() == 1);
        JSONObject sms = new JSONObject(server.requests("POST /api/SMSService/AppSMS").get(0).body);
        assertEquals("School closed tomorrow", sms.getString("SMS"));
        assertEquals(4, sms.getInt("SMSType"));
        // The SMS body carries the text, the type ID, the recipient type 3 and receiver 7 from the
        // picked staff contact.
        assertEquals(3, sms.getInt("RecipientType"));
        assertEquals(7, sms.getJSONArray("Recipient").getJSONObject(0).getInt("ReceiverID"));
        await("the screen closed", compose::isFinishing);
    }
}
