/*
 * Tests the staff attendance report and the executive punch attendance against a scripted school
 * server. The staff test loads the day's staff list, then narrows it by the absent and present
 * tabs and by a name search. It also reverses the order, filters by staff type through a popup,
 * and moves to another day through the date picker, checking each request sent. The executive
 * tests check that the punch times show, that an empty photo still shows the row, and that an
 * empty day shows the no-record view. pickFromPopup and find reach into the popup window the
 * report opens.
 */
package com.dalvenix.strawberry.attendanceReport;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.attendanceReport.AttendanceReportTest.MENU;
import static com.dalvenix.strawberry.attendanceReport.AttendanceReportTest.openSubReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.attendanceReport.staffAttendanceRpt.ActivityStaffAttendanceRpt;
import com.dalvenix.strawberry.java_package.executiveAttendance.ActivityExecutiveAttendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import schoolserver.SchoolServer;

/** J10-J11: staff attendance for a day, and the executive (punch) attendance. */
@RunWith(AppTestRunner.class)
public class StaffAttendanceReportTest {

    /**
     * Three staff, with only Sita Das absent. The list order Ravi, Sita, Rani is what the reverse
     * check relies on.
     */
    private static final String STAFF = "[{\"EmpID\": 1, \"Name\": \"Ravi Kumar\", \"IsPrasent\": true, \"MarkOn\": []},"
            + " {\"EmpID\": 2, \"Name\": \"Sita Das\", \"IsPrasent\": false, \"MarkOn\": []},"
            + " {\"EmpID\": 3, \"Name\": \"Rani Pal\", \"IsPrasent\": true, \"MarkOn\": []}]";

    private static String today() {
        Calendar c = Calendar.getInstance();
        // Zero-based month plus one, with no padding, as the app's date params expect.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
    }

    @Test
    public void thePrincipalSeesTheStaffsDayByTabTypeAndName() throws Exception {
        // The staff type list has one type, Teaching (ID 2). A report request carrying StaffType 2
        // gets only Ravi Kumar, and any other gets all three.
        SchoolServer server = server("{\"GET /api/Teacher/StaffType\": [{\"reply\": {\"ErrorCode\": 0, \"StaffType\": [{\"StaffTypeID\": 2, \"Staff_Type\": \"Teaching\"}]}}],"
                + " \"GET /api/Teacher/AttRpt\": [{\"when\": {\"StaffType\": \"2\"}, \"reply\": {\"ErrorCode\": 0, \"DTL\": [{\"EmpID\": 1, \"Name\": \"Ravi Kumar\", \"IsPrasent\": true}]}},"
                + " {\"reply\": {\"ErrorCode\": 0, \"DTL\": " + STAFF + "}}]}");

        Activity screen = openSubReport("Staff Attendance");
        assertTrue(screen instanceof ActivityStaffAttendanceRpt);
        RecyclerView rows = screen.findViewById(R.id.rv_executive_list);
        await("the staff", () -> shows(laidOut(rows), "Sita Das"));
        SchoolServer.Request sent = server.requests("GET /api/Teacher/AttRpt").get(0);
        assertEquals(today(), sent.params.get("AttDate"));
        // The first fetch sends an empty StaffType, meaning no type is picked yet.
        assertEquals("", sent.params.get("StaffType"));

        click(screen, R.id.rl_absent);
        assertTrue(shows(laidOut(rows), "Sita Das"));
        // The absent tab drops present staff.
        assertFalse(shows(rows, "Ravi Kumar"));

        click(screen, R.id.rl_present);
        click(screen, R.id.ivSearch);
        EditText search = screen.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        // "ran" matches "Rani Pal" only when case is ignored, and "Ravi Kumar" contains no "ran"
        // at all.
        search.setText("ran");
        assertTrue(shows(laidOut(rows), "Rani Pal"));
        assertFalse(shows(rows, "Ravi Kumar"));

        // Clears the search so that the reverse applies to the whole present list.
        search.setText("");
        click(screen, R.id.llReverse);
        String reversed = visibleText(laidOut(rows));
        // Present staff come as Ravi then Rani, so reversing puts Rani first. The >= 0 check also
        // proves Rani is shown.
        assertTrue(reversed, reversed.indexOf("Rani Pal") >= 0 && reversed.indexOf("Rani Pal") < reversed.indexOf("Ravi Kumar"));

        click(screen, R.id.ivSearch);
        // A second search tap leaves the filter icon on show.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivFilter).getVisibility());
        click(screen, R.id.ivFilter);
        pickFromPopup("Teaching");
        await("the teaching staff", () -> server.requests("GET /api/Teacher/AttRpt").size() == 2);
        // Picking Teaching sends its StaffTypeID 2 as StaffType.
        assertEquals("2", server.requests("GET /api/Teacher/AttRpt").get(1).params.get("StaffType"));

        // Another day; the date picker then opens on that day.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        click(screen, R.id.btn_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker to yesterday before confirming with the positive button.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the other day", () -> server.requests("GET /api/Teacher/AttRpt").size() == 3);
        // The third fetch carries yesterday in the same unpadded format.
        assertEquals(yesterday.get(Calendar.YEAR) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-" + yesterday.get(Calendar.DATE),
                server.requests("GET /api/Teacher/AttRpt").get(2).params.get("AttDate"));
        click(screen, R.id.btn_date);
        android.widget.DatePicker reopened = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // The reopened picker keeps the day last picked, not today.
        assertEquals(yesterday.get(Calendar.DATE), reopened.getDayOfMonth());
        assertEquals(yesterday.get(Calendar.MONTH), reopened.getMonth());
    }

    /** Taps the item of the popup menu shown last. */
    private static void pickFromPopup(String text) throws Exception {
        // WindowManagerGlobal is a hidden class, so it is reached by reflection to list every
        // window root.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        String[] names = (String[]) windows.getClass().getMethod("getViewRootNames").invoke(windows);
        // The last root name is taken as the popup shown last.
        View root = (View) windows.getClass().getMethod("getRootView", String.class).invoke(windows, names[names.length - 1]);
        android.widget.ListView items = find(laidOut(root), android.widget.ListView.class);
        laidOut(items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (shows(items.getChildAt(i), text)) {
                // performItemClick passes the row, its position and its id, as a user tap would.
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                idle(0);
                return;
            }
        }
        // The failure message lists the popup's visible text.
        throw new AssertionError("no item " + text + " in " + visibleText(root));
    }

    /**
     * A depth-first search that checks a view before its children and returns the first match of
     * the type, or null if none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aFailedStaffTypeListSaysSo() throws Exception {
        // A 500 status on the staff type list.
        SchoolServer server = server("{\"GET /api/Teacher/StaffType\": [{\"status\": 500, \"reply\": {}}]}");

        openSubReport("Staff Attendance");

        await("the error", () -> Constant.server_error.equals(ShadowToast.getTextOfLatestToast()));
        // With the staff types failed, no report fetch is made.
        assertEquals(0, server.requests("GET /api/Teacher/AttRpt").size());
    }

    @Test
    public void aStaffMemberWithAnEmptyPhotoStillShowsInTheExecutiveAttendance() throws Exception {
        // The empty Photo string is the case under test.
        server("{\"GET /api/Report/ExecutiveAttendance\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": [{\"EmpID\": 1,"
                + " \"Name\": \"Ravi Kumar\", \"Photo\": \"\", \"IsPrasent\": true, \"MarkOn\": []}]}}]}");

        Activity screen = tapReport(loginAs(3, MENU, "[{\"RptID\": 6, \"Title\": \"Executive\"}]"), "Executive");
        RecyclerView rows = screen.findViewById(R.id.rv_executive_list);
        // The adapter is checked first, so the list is laid out only once it has one.
        await("the day", () -> rows.getAdapter() != null && shows(laidOut(rows), "Ravi Kumar"));
    }

    @Test
    public void theExecutiveAttendanceShowsTheDayAndAnEmptyDayClearsIt() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String before = yesterday.get(Calendar.YEAR) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-" + yesterday.get(Calendar.DATE);
        // A request for yesterday gets an empty DTL, and any other date gets three staff. Ravi has
        // four punches, Rani two and Sita none.
        SchoolServer server = server("{\"GET /api/Report/ExecutiveAttendance\": [{\"when\": {\"AttDate\": \"" + before + "\"},"
                + " \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": []}},"
                + " {\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": [{\"EmpID\": 1, \"Name\": \"Ravi Kumar\", \"IsPrasent\": true,"
                + " \"MarkOn\": [{\"MarkOn\": \"08:50\"}, {\"MarkOn\": \"12:00\"}, {\"MarkOn\": \"13:05\"}, {\"MarkOn\": \"16:30\"}]},"
                + " {\"EmpID\": 3, \"Name\": \"Rani Pal\", \"IsPrasent\": true, \"MarkOn\": [{\"MarkOn\": \"09:10\"}, {\"MarkOn\": \"15:00\"}]},"
                + " {\"EmpID\": 2, \"Name\": \"Sita Das\", \"IsPrasent\": false, \"MarkOn\": []}]}}]}");

        Activity screen = tapReport(loginAs(3, MENU, "[{\"RptID\": 6, \"Title\": \"Executive\"}]"), "Executive");
        assertTrue(screen instanceof ActivityExecutiveAttendance);
        RecyclerView rows = screen.findViewById(R.id.rv_executive_list);
        await("the day", () -> rows.getAdapter() != null && shows(laidOut(rows), "Ravi Kumar"));
        SchoolServer.Request sent = server.requests("GET /api/Report/ExecutiveAttendance").get(0);
        // The request carries the app's key constant.
        assertEquals(Constant.key, sent.params.get("key"));
        assertEquals(today(), sent.params.get("AttDate"));
        // In and out punches: a second pair only where there is one.
        assertTrue(shows(rows, "13:05") && shows(rows, "16:30") && shows(rows, "15:00"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), "Rani Pal")) {
                // Rani, with only two punches, has her second-in row hidden.
                assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.ll_second_in).getVisibility());
            }
        }
        click(screen, R.id.rl_absent);
        assertTrue(shows(laidOut((RecyclerView) screen.findViewById(R.id.rv_executive_list)), "Sita Das"));
        // The absent tab shows only Sita.
        assertFalse(shows(screen.findViewById(R.id.rv_executive_list), "Ravi Kumar"));

        click(screen, R.id.btn_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the second fetch and the no-record view, since the list changes only
        // after the reply arrives.
        await("the empty day", () -> server.requests("GET /api/Report/ExecutiveAttendance").size() == 2
                && screen.findViewById(R.id.tv_no_record).getVisibility() == View.VISIBLE);
        // The empty day also clears the absent tab, so Sita no longer shows.
        assertFalse(shows(laidOut((RecyclerView) screen.findViewById(R.id.rv_executive_list)), "Sita Das"));
    }
}
