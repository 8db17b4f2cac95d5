/*
 * Tests the bus location screen for a student whose login reply carries a vehicle number. The GPS
 * request is keyed by that number, and its reply fills the speed and time panel, a caption in the
 * map area and the map camera's target. A refresh requests again and replaces the shown position;
 * the tests rely on a reply loaded with loadFirst answering the next refresh. The second test
 * walks through no data, a server-error toast and recovery on refresh.
 */
package com.dalvenix.strawberry.staff;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.busLocation.BusLocationActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import schoolserver.SchoolServer;

/** J24: the live position of the user's bus on the map, with speed and time, refreshed on a tap. */
@RunWith(AppTestRunner.class)
public class BusLocationTest {

    /** A student whose login reply names the bus, with the Bus Location module. */
    private static final String ACCOUNT = "{\"POST /api/user/Validate\": [{\"when\": {\"Username\": \"rider\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"Status\": \"OK\", \"IsAuthenticate\": true, \"UserDTL\": {\"UserID\": 102, \"UserType\": 1, \"Name\": \"Kiran\","
            + " \"ClassID\": 5, \"VehicleNumber\": \"KA01-7\"}, \"ActiveSession\": {\"SessionStart\": \"2026-04-01T00:00:00\","
            + " \"SessionEnd\": \"2027-03-31T00:00:00\", \"YrID\": 7, \"Session\": \"2026-27\"},"
            + " \"Menu\": [{\"MdlID\": 27, \"Module\": \"Bus Location\"}]}}]}";

    /**
     * Wraps a reply in a GPS rule that matches only the vehicle number named in the login reply.
     */
    private static String location(String data) {
        return "{\"GET /api/GPS/Location\": [{\"when\": {\"VehicleNumber\": \"KA01-7\"}, \"reply\": " + data + "}]}";
    }

    /**
     * The longitude is fixed, and only the latitude changes between positions, so the camera check
     * compares one coordinate.
     */
    private static String at(double lat, String place, String speed, String time) {
        return location("{\"ErrorCode\": 0, \"Data\": {\"latitude\": " + lat + ", \"longitude\": 77.59, \"location_description\": \""
                + place + "\", \"speed\": \"" + speed + "\", \"vehicle_no\": \"KA01-7\", \"date_time\": \"" + time + "\"}}");
    }

    /**
     * The fragment does not expose its map, so the field named "map" is read by reflection.
     * getDeclaredField throws NoSuchFieldException if the class has no field of that name.
     */
    private static CameraPosition camera(Activity screen) throws Exception {
        SupportMapFragment map = (SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map);
        Field field = SupportMapFragment.class.getDeclaredField("map");
        field.setAccessible(true);
        return ((com.google.android.gms.maps.GoogleMap) field.get(map)).getCameraPosition();
    }

    @Test
    public void theBusIsShownOnTheMapWithSpeedAndTimeAndARefreshMovesIt() throws Exception {
        SchoolServer server = server(ACCOUNT, at(12.97, "MG Road", "40", "17-12-2026 08:10"));
        // Any password works here because the Validate rule checks only the Username.
        Activity bus = tapMenu(loginAs("rider", "any"), "Bus Location");
        assertTrue(bus instanceof BusLocationActivity);

        // The speed is shown with " Km/Hour" appended, so the reply's "40" appears as "40
        // Km/Hour".
        await("the bus", () -> shows(bus.findViewById(R.id.llBusDetails), "40 Km/Hour"));
        assertTrue(shows(bus.findViewById(R.id.llBusDetails), "KA01-7") && shows(bus.findViewById(R.id.llBusDetails), "17-12-2026 08:10"));
        assertTrue(shows(bus.findViewById(R.id.rlMap), "MG Road"));
        // The 1e-9 tolerance demands that the camera be centred on exactly the reported latitude.
        assertEquals(12.97, camera(bus).target.latitude, 1e-9);
        assertEquals("GRN001", server.requests("GET /api/GPS/Location").get(0).params.get("SchCode"));

        server.loadFirst(at(12.99, "Lake Gate", "25", "17-12-2026 08:15"));
        click(bus, R.id.ctvRefresh);
        await("the new position", () -> shows(bus.findViewById(R.id.rlMap), "Lake Gate"));
        // The old caption must be gone, so a refresh replaces the marker rather than adding a
        // second one.
        assertTrue(!shows(bus.findViewById(R.id.rlMap), "MG Road"));
        assertTrue(shows(bus.findViewById(R.id.llBusDetails), "25 Km/Hour"));
        assertEquals(12.99, camera(bus).target.latitude, 1e-9);
    }

    @Test
    public void noLocationHidesTheMapUntilARefreshFindsTheBusAndOtherCodesToast() throws Exception {
        // ErrorCode 1 counts as no location: the map area is hidden and the no-data text is shown.
        SchoolServer server = server(ACCOUNT, location("{\"ErrorCode\": 1, \"Status\": \"No Data\"}"));
        Activity bus = tapMenu(loginAs("rider", "any"), "Bus Location");
        await("the no-data text", () -> bus.findViewById(R.id.ctvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bus.findViewById(R.id.rlMap).getVisibility());

        // Any other failing code, here 5, toasts the shared server-error text instead.
        server.loadFirst(location("{\"ErrorCode\": 5, \"Status\": \"Fail\"}"));
        click(bus, R.id.ctvRefresh);
        await("the error toast", () -> Constant.server_error.equals(ShadowToast.getTextOfLatestToast()));

        server.loadFirst(at(12.97, "MG Road", "40", "17-12-2026 08:10"));
        click(bus, R.id.ctvRefresh);
        await("the bus", () -> shows(bus.findViewById(R.id.llBusDetails), "40 Km/Hour"));
        // A later successful refresh shows the map again and hides the no-data text.
        assertEquals(View.VISIBLE, bus.findViewById(R.id.rlMap).getVisibility());
        assertEquals(View.GONE, bus.findViewById(R.id.ctvNoData).getVisibility());
    }
}
