/*
 * Checks a staff member's monthly attendance view and a teacher marking a class or subject against
 * a scripted SchoolServer. Each test first loads a login reply through loginStaff, then the
 * module's replies, and opens the module from the main board. Marking goes through dialog pickers
 * for the class and, for subject-wise marking, the subject; the student list comes from
 * students(marked). Saving goes through a summary dialog, and only then is the SMS offer for
 * absent students shown. Loading is checked through the screens' progress dialog, read by
 * reflection, so a test waits until a request has both been made and finished.
 */
package com.dalvenix.strawberry.attendance;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.ActivityMarkAttendance;
import com.dalvenix.strawberry.java_package.attendance.teacherAttendance.ActivityTeacherAttendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import schoolserver.SchoolServer;

/** J3-J5: a staff member's own attendance, and a teacher marking a class's or a subject's attendance. */
@RunWith(AppTestRunner.class)
public class StaffAttendanceTest {

    /**
     * One class the teacher can mark, with ClassID 5.
     */
    private static final String CLASSES = "{\"GET /api/Teacher/ClassToMarkAtt\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
            + " \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}]}}]}";

    /**
     * Three students: two with mobiles, present by default, and one with Status 3 and isConstant 1
     * that the saved body and the counts leave out; marked sets hasMarked, which locks the list.
     */
    private static String students(boolean marked) {
        return "{\"GET /api/Teacher/StudentListToMark\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"ClassID\": 5,"
                + " \"hasMarked\": " + marked + ", \"SMSType\": 2, \"SMS_Temp\": \"S____ is absent today\", \"StudentList\": ["
                + "{\"StID\": 11, \"StName\": \"Anu\", \"ContactMob\": \"9000000011\", \"Status\": 1, \"OtherDTL\": []},"
                + "{\"StID\": 12, \"StName\": \"Bala\", \"ContactMob\": \"9000000012\", \"Status\": 1, \"OtherDTL\": []},"
                + "{\"StID\": 13, \"StName\": \"Chitra\", \"Status\": 3, \"isConstant\": 1, \"OtherDTL\": []}]}}]}";
    }

    /** A staff member's login; the reply carries the service start that the attendance years begin at. */
    private static MainActivity loginStaff(String menu, String attendanceSubMenu) throws Exception {
        // loadFirst loads this login reply with the other replies of the test; it returns UserID
        // 301, the start date the attendance years begin at, and the menu passed in.
        SchoolServer.get().loadFirst("{\"POST /api/user/Validate\": [{\"when\": {\"Username\": \"staff9\"}, \"reply\": {\"ErrorCode\": 0,"
                + " \"Status\": \"OK\", \"IsAuthenticate\": true, \"ServiceStartedOn\": \"2025-06-01T00:00:00\", \"UserDTL\": {\"UserID\": 301,"
                + " \"UserType\": 3, \"Name\": \"Meera Iyer\", \"FirstName\": \"Meera\", \"RoleName\": \"Teacher\", \"ClassID\": 5, \"CatID\": 3},"
                + " \"ActiveSession\": {\"SessionStart\": \"2026-04-01T00:00:00\", \"SessionEnd\": \"2027-03-31T00:00:00\", \"YrID\": 7,"
                + " \"Session\": \"2026-27\"}, \"Menu\": " + menu + "}}]}");
        return loginAs("staff9", "pw9");
    }

    @Test
    public void aStaffMemberSeesTheirAttendanceForTheMonthPicked() throws Exception {
        // The last entry in the year spinner must be the current year.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The first reply is limited by its when block to Month 12 and has one row; the test shows
        // that the other months get the second, empty reply.
        SchoolServer server = server("{\"GET /api/Teacher/MonthlyAtt\": ["
                + "{\"when\": {\"Month\": \"12\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Attendance\": [{\"AttDate\": \"01 Dec\","
                + " \"InTime\": \"08:55\", \"OutTime\": \"15:30\", \"LateBy\": \"00:05\", \"TotalWorking\": \"06:35\", \"Status\": \"Present\"}]}},"
                + "{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Attendance\": []}}]}");
        MainActivity board = loginStaff("[{\"MdlID\": 5, \"Module\": \"Attendance\"}]", null);

        Activity screen = tapMenu(board, "Attendance");
        assertTrue(screen instanceof ActivityTeacherAttendance);
        Spinner years = screen.findViewById(R.id.spinYear);
        assertEquals(year, ((com.dalvenix.strawberry.java_package.staff.PaySlipModel.YearModel) years.getItemAtPosition(years.getCount() - 1)).getYear());
        years.setSelection(years.getCount() - 1);
        ((Spinner) screen.findViewById(R.id.spinMonth)).setSelection(12);
        RecyclerView rows = screen.findViewById(R.id.rvAttendanceDetail);
        // laidOut makes the RecyclerView create its rows so that their text can be found.
        await("the month's rows", () -> shows(laidOut(rows), "08:55"));
        SchoolServer.Request sent = server.requests("GET /api/Teacher/MonthlyAtt").get(0);
        assertEquals("301", sent.params.get("UserID"));
        assertEquals(year, sent.params.get("Year"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llHeading).getVisibility());

        // A month without records empties the list and says so.
        ((Spinner) screen.findViewById(R.id.spinMonth)).setSelection(11);
        await("no record", () -> screen.findViewById(R.id.tvNoRecord).getVisibility() == View.VISIBLE);
        // Moving to position 11 gets the empty reply, which shows the no-record label and removes
        // the earlier row.
        assertFalse(shows(laidOut(rows), "08:55"));
    }

    @Test
    public void aTeacherMarksAClassSavesItAndTextsTheGuardiansOfTheAbsent() throws Exception {
        // Replies for the class list, the unmarked students, the save, an SMS token for the SMS
        // user name and the bulk SMS.
        SchoolServer server = server(CLASSES, students(false),
                "{\"POST /api/Teacher/PostAttendance\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Message\": \"Attendance saved\"}}],"
                        + " \"POST /api/Token/Generate\": [{\"when\": {\"Username\": \"smsuser\"}, \"reply\": {\"ErrorCode\": 0, \"AuthenticationToken\": \"tok-1\"}}],"
                        + " \"POST /api/SMSService/BulkSMS\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Sent\"}}]}");
        MainActivity board = loginStaff("[{\"MdlID\": 21, \"Module\": \"Mark Attendance\"}]", null);

        Activity screen = tapMenu(board, "Mark Attendance");
        assertTrue(screen instanceof ActivityMarkAttendance);
        // Waits until the class request has both been made and finished, so the picker has its
        // classes.
        await("the classes", () -> server.requests("GET /api/Teacher/ClassToMarkAtt").size() == 1 && !loading(screen));
        // isSubject "0" marks class-wise marking; subject-wise marking sends "1".
        assertEquals("0", server.requests("GET /api/Teacher/ClassToMarkAtt").get(0).params.get("isSubject"));
        pick(screen, R.id.ctv_select_class, "V A");
        RecyclerView rows = screen.findViewById(R.id.rv_stu_att);
        await("the students", () -> shows(laidOut(rows), "Bala"));
        // Class-wise marking sends SubID 0.
        assertEquals("0", server.requests("GET /api/Teacher/StudentListToMark").get(0).params.get("SubID"));
        row(rows, "Bala").findViewById(R.id.tv_mark_absent).performClick();

        // Of the three students only two are counted: one stays present and one is marked absent,
        // so both counts read 1.
        click(screen, R.id.done);
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("1", ((android.widget.TextView) summary.findViewById(R.id.tv_present_count)).getText().toString());
        assertEquals("1", ((android.widget.TextView) summary.findViewById(R.id.tv_absent_count)).getText().toString());
        summary.findViewById(R.id.tv_ok).performClick();
        // Confirming saves the attendance; the SMS offer is a new dialog, so a dialog other than
        // the summary shows the save has completed.
        await("the SMS offer", () -> ShadowDialog.getLatestDialog() != summary);
        String saved = server.requests("POST /api/Teacher/PostAttendance").get(0).body;
        // ClassID is sent as a string; the absent student has Status 2 and isLate 0, and the
        // constant student is not in the body.
        assertTrue(saved, saved.contains("\"ClassID\":\"5\"") && saved.contains("{\"StID\":12,\"Status\":2,\"isLate\":0}")
                && !saved.contains("\"StID\":13"));
        // The done button is hidden once attendance is saved.
        assertEquals(View.GONE, screen.findViewById(R.id.done).getVisibility());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await("the SMS", () -> server.requests("POST /api/SMSService/BulkSMS").size() == 1);
        SchoolServer.Request sms = server.requests("POST /api/SMSService/BulkSMS").get(0);
        // Only the absent student's guardian is texted, with the template's placeholder replaced
        // by the student's name, and SMSType is taken from the student-list reply.
        assertTrue(sms.body, sms.body.contains("\"Mobile\":\"9000000012\"") && sms.body.contains("Bala is absent today")
                && !sms.body.contains("9000000011"));
        assertEquals("2", sms.params.get("SMSType"));
    }

    @Test
    public void aClassTappedAndCancelledInThePickerIsNotTheClassSaved() throws Exception {
        // Two classes, so a row other than the chosen class can be tapped and then cancelled.
        SchoolServer server = server("{\"GET /api/Teacher/ClassToMarkAtt\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
                + " \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}, {\"ClassID\": 6, \"ClassName\": \"V B\"}]}}]}", students(false),
                "{\"POST /api/Teacher/PostAttendance\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Message\": \"Attendance saved\"}}]}");
        Activity screen = tapMenu(loginStaff("[{\"MdlID\": 21, \"Module\": \"Mark Attendance\"}]", null), "Mark Attendance");
        await("the classes", () -> server.requests("GET /api/Teacher/ClassToMarkAtt").size() == 1 && !loading(screen));
        pick(screen, R.id.ctv_select_class, "V A");
        await("the students", () -> shows(laidOut(screen.findViewById(R.id.rv_stu_att)), "Bala"));

        click(screen, R.id.ctv_select_class);
        Dialog picker = ShadowDialog.getLatestDialog();
        tapRow((RecyclerView) picker.findViewById(R.id.rv_class), "V B");
        // Cancel must drop the tapped row, so the save still uses ClassID 5.
        picker.findViewById(R.id.tv_cancel).performClick();
        click(screen, R.id.done);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await("the save", () -> server.requests("POST /api/Teacher/PostAttendance").size() == 1);
        String saved = server.requests("POST /api/Teacher/PostAttendance").get(0).body;
        assertTrue(saved, saved.contains("\"ClassID\":\"5\""));
    }

    @Test
    public void aSubjectIsPickedFromTheSelectionAndAMarkedListIsLocked() throws Exception {
        SchoolServer server = server(CLASSES, students(true), "{\"GET /api/Teacher/ClassSubject\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"Status\": \"Ok\", \"Subjects\": [{\"SubID\": 44, \"SubjectName\": \"Science\", \"ShortName\": \"SCI\"}]}}]}");
        // A menu with class-wise and subject-wise submenus opens a selection screen before the
        // marking screen.
        MainActivity board = loginStaff("[{\"MdlID\": 21, \"Module\": \"Mark Attendance\", \"SubMenu\": [{\"S_MdlID\": 6, \"SubModule\": \"Class wise\"},"
                + " {\"S_MdlID\": 7, \"SubModule\": \"Subject wise\"}]}]", null);

        Activity selection = tapMenu(board, "Mark Attendance");
        assertEquals("Subject wise", ((android.widget.TextView) selection.findViewById(R.id.ctv_subject_att)).getText().toString());
        click(selection, R.id.ctv_subject_att);
        Activity screen = next(ActivityMarkAttendance.class);
        await("the classes", () -> server.requests("GET /api/Teacher/ClassToMarkAtt").size() == 1 && !loading(screen));
        assertEquals("1", server.requests("GET /api/Teacher/ClassToMarkAtt").get(0).params.get("isSubject"));
        pick(screen, R.id.ctv_select_class, "V A");
        // Picking a class starts the subject request for that ClassID.
        await("the subjects", () -> server.requests("GET /api/Teacher/ClassSubject").size() == 1 && !loading(screen));
        assertEquals("5", server.requests("GET /api/Teacher/ClassSubject").get(0).params.get("ClassID"));
        pick(screen, R.id.ctv_select_subject, "Science");
        // The picker lists SubjectName, but the field shows ShortName once a subject is chosen.
        assertEquals("SCI", ((android.widget.TextView) screen.findViewById(R.id.ctv_select_subject)).getText().toString());
        await("the students", () -> shows(laidOut(screen.findViewById(R.id.rv_stu_att)), "Bala"));
        // The chosen subject's SubID is sent with the student-list request.
        assertEquals("44", server.requests("GET /api/Teacher/StudentListToMark").get(0).params.get("SubID"));
        // Already marked: no saving, and the user is told.
        assertEquals(View.GONE, screen.findViewById(R.id.done).getVisibility());
        // hasMarked is true, so the list is locked and a dialog names the class.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Attendance of class V A is locked."));
    }

    @Test
    public void aFailedClassListClosesTheLoadingAndLeavesNoClassToPick() throws Exception {
        // The class request fails with status 500.
        server("{\"GET /api/Teacher/ClassToMarkAtt\": [{\"status\": 500, \"reply\": {\"Message\": \"down\"}}]}");
        MainActivity board = loginStaff("[{\"MdlID\": 21, \"Module\": \"Mark Attendance\"}]", null);

        Activity screen = tapMenu(board, "Mark Attendance");

        // The loading dialog must close even though the request failed.
        await("the loading to close", () -> !loading(screen));
        click(screen, R.id.ctv_select_class);
        // With no classes loaded, opening the picker says that no class is assigned.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No class assigned"));
    }

    /** Opens a picker, taps the row with the text and confirms. */
    private static void pick(Activity screen, int button, String text) {
        // Both the class and the subject pickers show their rows in rv_class and confirm with
        // tv_ok.
        click(screen, button);
        Dialog picker = ShadowDialog.getLatestDialog();
        tapRow((RecyclerView) picker.findViewById(R.id.rv_class), text);
        picker.findViewById(R.id.tv_ok).performClick();
        // Runs the work queued by the confirmation, such as the request for the next list.
        idle(0);
    }

    /**
     * Lays the list out and returns its first row that shows the text, failing if there is none.
     */
    private static View row(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Whether the screen's loading dialog is up. */
    static boolean loading(Activity screen) {
        // Reads the BaseActivity field mProgressDialog by reflection; a renamed or missing field
        // fails the test as an AssertionError instead of passing silently.
        try {
            java.lang.reflect.Field f = com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity.class.getDeclaredField("mProgressDialog");
            f.setAccessible(true);
            Dialog dialog = (Dialog) f.get(screen);
            return dialog != null && dialog.isShowing();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
