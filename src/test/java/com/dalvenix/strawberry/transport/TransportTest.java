/*
 * Tests the transport details screen under AppTestRunner. A student logs in, opens the profile
 * from the footer and taps its transport row, with the profile scripted with TransModification
 * true. The screen loads details and the vehicle list from TransDetails and starts read-only. Only
 * after the toolbar's right action switches to editing can a vehicle be picked and the form
 * submitted to UpdateTransDetails. The tests check the fields shown and the parameters sent,
 * including a refused update and an empty vehicle list.
 */
package com.dalvenix.strawberry.transport;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.transport.TransportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import schoolserver.SchoolServer;

/** J23: a student's transport details, opened from the profile, viewed and edited. */
@RunWith(AppTestRunner.class)
public class TransportTest {

    /**
     * Any one module is enough here, since the transport screen is reached from the profile, not
     * from the menu.
     */
    private static final String MENU = "[{\"MdlID\": 1, \"Module\": \"Notice\"}]";
    private static final String PROFILE = "{\"GET /api/user/MyProfile\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\","
            + " \"Profile\": {\"Name\": \"Test User 1\", \"TransModification\": true}}}]}";
    /**
     * Shared vehicle list: type 1 is Self and type 2 is Van, so a VehicleTypeID of 2 shows Van and
     * picking Self sends 1.
     */
    private static final String VEHICLES = "\"TransVehicles\": [{\"VehicleTypeID\": 1, \"VehicleType\": \"Self\"},"
            + " {\"VehicleTypeID\": 2, \"VehicleType\": \"Van\"}]";

    /** The student's profile (footer), then its transport row. */
    private static Activity openTransport(Activity from) {
        Activity profile = tapFooter(from, R.id.profile_image);
        await("the transport row", () -> profile.findViewById(R.id.rlTransportDetails).getVisibility() == View.VISIBLE);
        click(profile, R.id.rlTransportDetails);
        return next(TransportActivity.class);
    }

    /** Opens the vehicle picker, taps the row and OK. */
    private static void pickVehicle(Activity screen, String row) {
        click(screen, R.id.ctvSelectVehicle);
        // Takes the most recent dialog, which must be the picker just opened; a dialog left over
        // from earlier would fail the isShowing check.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue("the vehicle picker opens", popup.isShowing());
        tapRow((RecyclerView) popup.findViewById(R.id.rv_class), row);
        popup.findViewById(R.id.tv_ok).performClick();
        idle(0);
    }

    @Test
    public void aStudentSeesTheTransportDetailsAndChangesThemToSelf() throws Exception {
        // Details are scripted only for UserID 101, the id this login sends, as the StID check
        // later confirms.
        SchoolServer server = server(PROFILE, "{\"GET /api/User/TransDetails\": [{\"when\": {\"UserID\": \"101\"}, \"reply\": {\"ErrorCode\": 0,"
                + " \"TransDetails\": {\"VehicleTypeID\": 2, \"DriverName\": \"Ramesh\", \"DriverMob\": \"9800000001\", \"DriverAdd\": \"Lake Road\","
                + " \"DriverDrivingLNo\": \"DL-77\", \"TransporterName\": \"City Vans\"}, " + VEHICLES + "}}],"
                + " \"POST /api/User/UpdateTransDetails\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Transport details updated\"}}]}");
        Activity transport = openTransport(loginAs(1, MENU, null));

        await("the details", () -> "Ramesh".equals(((EditText) transport.findViewById(R.id.etDriverName)).getText().toString()));
        assertEquals("Van", ((TextView) transport.findViewById(R.id.ctvSelectVehicle)).getText().toString());
        assertTrue(shows(transport.findViewById(R.id.llDriverInfo), "DL-77") && shows(transport.findViewById(R.id.llDriverInfo), "Lake Road"));
        // Before Edit the form is read-only: the self fields are hidden and the driver fields
        // cannot take focus.
        assertEquals(View.GONE, transport.findViewById(R.id.llSelfInfo).getVisibility());
        assertTrue(!transport.findViewById(R.id.etDriverName).isFocusable());

        click(transport, R.id.toolbar_right);
        pickVehicle(transport, "Self");
        assertEquals(View.VISIBLE, transport.findViewById(R.id.llSelfInfo).getVisibility());
        assertTrue("the self fields open for editing", transport.findViewById(R.id.etName).isFocusable());
        ((EditText) transport.findViewById(R.id.etName)).setText("Anil Rao");
        ((EditText) transport.findViewById(R.id.etMobNo)).setText("9811111111");
        click(transport, R.id.btnSubmit);

        await("the update", () -> "Transport details updated".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.requests("POST /api/User/UpdateTransDetails").get(0).params;
        // Picking Self sends type 1, with the name and number typed into the self fields sent as
        // DriverName and DriverMob.
        assertEquals("1", sent.get("VehicleTypeID"));
        assertEquals("Anil Rao", sent.get("DriverName"));
        assertEquals("9811111111", sent.get("DriverMob"));
        assertEquals("101", sent.get("StID"));
        assertEquals("GRN001", sent.get("SchCode"));
        // The transporter name from the loaded details is still sent after switching to Self.
        assertEquals("City Vans", sent.get("TransporterName"));
        // A successful save hides Submit, yet Edit and the picker still work, as the last steps
        // check.
        assertEquals(View.GONE, transport.findViewById(R.id.btnSubmit).getVisibility());

        // After a save the vehicles can still be picked.
        click(transport, R.id.toolbar_right);
        pickVehicle(transport, "Van");
        assertEquals(View.VISIBLE, transport.findViewById(R.id.llDriverInfo).getVisibility());
    }

    @Test
    public void aStudentWithNoDetailsYetSavesThemAsSelf() throws Exception {
        // The reply has no TransDetails object, only the vehicles, so the form starts empty.
        SchoolServer server = server(PROFILE, "{\"GET /api/User/TransDetails\": [{\"reply\": {\"ErrorCode\": 0, " + VEHICLES + "}}],"
                + " \"POST /api/User/UpdateTransDetails\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Transport details updated\"}}]}");
        Activity transport = openTransport(loginAs(1, MENU, null));
        // Waits for the details request before editing, so the picker has vehicles to show.
        await("the vehicles", () -> server.requests("GET /api/User/TransDetails").size() == 1);
        idle(100);
        click(transport, R.id.toolbar_right);
        pickVehicle(transport, "Self");
        ((EditText) transport.findViewById(R.id.etName)).setText("Anil Rao");
        click(transport, R.id.btnSubmit);
        await("the update", () -> "Transport details updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Anil Rao", server.requests("POST /api/User/UpdateTransDetails").get(0).params.get("DriverName"));
    }

    @Test
    public void aRefusedUpdateKeepsTheFormInEditModeAndNoVehiclesSayNoData() throws Exception {
        SchoolServer server = server(PROFILE, "{\"GET /api/User/TransDetails\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"TransDetails\": {\"VehicleTypeID\": 2, \"DriverName\": \"Ramesh\"}, " + VEHICLES + "}}],"
                + " \"POST /api/User/UpdateTransDetails\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Mobile number is not valid\"}}]}");
        Activity transport = openTransport(loginAs(1, MENU, null));
        await("the details", () -> "Ramesh".equals(((EditText) transport.findViewById(R.id.etDriverName)).getText().toString()));

        click(transport, R.id.ctvSelectVehicle);
        // Tapping the vehicle field before Edit must not open a picker; there may be no dialog at
        // all.
        assertTrue("no picker before Edit", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(transport, R.id.toolbar_right);
        click(transport, R.id.btnSubmit);
        await("the refusal", () -> "Mobile number is not valid".equals(ShadowToast.getTextOfLatestToast()));
        // ErrorCode 1 toasts the server's message and keeps Submit visible, so the form stays
        // editable and a vehicle can still be picked.
        assertEquals(View.VISIBLE, transport.findViewById(R.id.btnSubmit).getVisibility());
        pickVehicle(transport, "Van");

        // The await below expects this empty vehicle list as the reply to the second details
        // request, made by opening the screen again.
        SchoolServer.get().loadFirst("{\"GET /api/User/TransDetails\": [{\"reply\": {\"ErrorCode\": 0, \"TransVehicles\": []}}]}");
        Activity empty = openTransport(transport);
        // The toast is compared ignoring case, and String.valueOf turns a missing toast into the
        // string "null" instead of throwing.
        await("the no-data toast", () -> server.requests("GET /api/User/TransDetails").size() == 2
                && "No data found".equalsIgnoreCase(String.valueOf(ShadowToast.getTextOfLatestToast())));
        click(empty, R.id.toolbar_right);
        click(empty, R.id.ctvSelectVehicle);
        // With no vehicles the picker shows this toast instead of opening.
        assertEquals("No Data Found.", ShadowToast.getTextOfLatestToast());
    }
}
