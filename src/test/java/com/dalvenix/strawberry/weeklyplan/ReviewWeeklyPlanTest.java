/*
 * Tests weekly plans from the reviewing side under AppTestRunner, reusing DETAILS, CLASSES, MENU
 * and the pickDate and text helpers from TeacherWeeklyPlanTest. A coordinator opens the Plan
 * Approval report into ActivityCoordinatorSelection. From there the coordinator lists a teacher's
 * plans, or switches to class-wise and lists a class and subject's plans. A plan's details screen
 * is where items are approved or rejected through TakeAction. Students and parents reach
 * ActivityStuWeeklyPlan from the menu, and a parent can filter by start date and subjects. Each
 * test checks both the screens and the recorded request parameters, including refusals and server
 * errors.
 */
package com.dalvenix.strawberry.weeklyplan;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.weeklyplan.TeacherWeeklyPlanTest.DETAILS;
import static com.dalvenix.strawberry.weeklyplan.TeacherWeeklyPlanTest.pickDate;
import static com.dalvenix.strawberry.weeklyplan.TeacherWeeklyPlanTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityWeeklyPlanDetailsList;
import com.dalvenix.strawberry.java_package.weeklyPlan.coordinatorWeeklyPlan.ActivityCoordinatorSelection;
import com.dalvenix.strawberry.java_package.weeklyPlan.studentWeeklyPlan.ActivityStuWeeklyPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** Weekly plans seen by others: a coordinator approves or rejects (J13), a student or parent reads approved ones (J14). */
@RunWith(AppTestRunner.class)
public class ReviewWeeklyPlanTest {

    static final String MENU = TeacherWeeklyPlanTest.MENU;
    /**
     * Report 9 must open the coordinator selection screen, as coordinator() asserts.
     */
    static final String REPORTS = "[{\"RptID\": 9, \"Title\": \"Plan Approval\"}]";
    /**
     * Scripted for UserID 301, the id the coordinator login sends; the first teacher's UserID 302
     * is what ANILS matches.
     */
    static final String TEACHERS = "{\"GET /api/teacher/StaffList\": [{\"when\": {\"UserID\": \"301\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"AllTeacher\": [{\"UserID\": 302, \"Name\": \"Anil Kumar\"}, {\"UserID\": 303, \"Name\": \"Bela Sen\"}]}}]}";
    /**
     * One plan, with the WPID and title that the list and details checks look for.
     */
    static final String PLAN = "{\"WPID\": 91, \"Title\": \"Fractions week\", \"ClassName\": \"VI B\", \"Subject\": \"Maths\","
            + " \"FromDate\": \"2099-01-05T00:00:00\", \"EndDate\": \"2099-01-06T00:00:00\"}";
    /**
     * Teacher-wise report: ViewType 1 with the picked teacher's id and the coordinator's UserID.
     */
    static final String ANILS = "{\"GET /api/WeeklyPlan/Report\": [{\"when\": {\"ViewType\": \"1\", \"TeacherID\": \"302\", \"UserID\": \"301\"},"
            + " \"reply\": {\"ErrorCode\": 0, \"WeeklyPlanList\": [" + PLAN + "]}}]}";

    private static Activity coordinator() throws Exception {
        // Opens the Plan Approval report and fails unless it lands on
        // ActivityCoordinatorSelection.
        Activity screen = tapReport(loginAs(3, MENU, REPORTS), "Plan Approval");
        assertEquals(ActivityCoordinatorSelection.class, screen.getClass());
        return screen;
    }

    /** Teacher-wise: the staff grid, a teacher's plans, and a plan's details in approval mode. */
    private static ActivityWeeklyPlanDetailsList openAnilsPlan() throws Exception {
        // The screen opens teacher-wise. Tapping a teacher's row loads that teacher's plans into
        // the same rv_main list with ll_selection hidden, and tapping a plan opens its details.
        Activity screen = coordinator();
        assertEquals("(Teacher wise)", text(screen, R.id.main_toolbar_title2_bellow));
        await("the staff", () -> screen.findViewById(R.id.rv_main) != null && rows(screen.findViewById(R.id.rv_main)).contains("Anil Kumar"));
        // The tap goes to the row's ll_user view rather than to the row, so clickInRow is used
        // instead of tapRow.
        clickInRow(screen.findViewById(R.id.rv_main), "Anil Kumar", R.id.ll_user);
        idle(100);
        await("Anil's plans", () -> rows(screen.findViewById(R.id.rv_main)).contains("Fractions week"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_selection).getVisibility());
        tapRow(screen.findViewById(R.id.rv_main), "Fractions week");
        return next(ActivityWeeklyPlanDetailsList.class);
    }

    @Test
    public void aCoordinatorApprovesAndRejectsTeacherWise() throws Exception {
        // replace turns every item ending in Status 1 into 0. The class work, which the next test
        // finds already approved and without buttons, is pending here, so both items show approve
        // and reject.
        SchoolServer server = server(TEACHERS, ANILS, DETAILS.replace("\"Status\": 1}", "\"Status\": 0}"),
                "{\"GET /api/WeeklyPlan/TakeAction\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Done\"}}]}");
        ActivityWeeklyPlanDetailsList details = openAnilsPlan();
        RecyclerView days = details.findViewById(R.id.rv_plan_details);
        await("the day", () -> rows(days).contains("Unit: Halves"));
        assertTrue(text(details, R.id.tv_date_range).startsWith("Fractions week ("));
        // Only the first day row is used; both of its pending items show their approve and reject
        // bar.
        View day = days.getChildAt(0);
        View home = day.findViewById(R.id.inc_approve_reject_homework);
        View work = day.findViewById(R.id.inc_approve_reject_classwork);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.VISIBLE, work.getVisibility());

        home.findViewById(R.id.tv_approve).performClick();
        await("the approval", () -> server.requests("GET /api/WeeklyPlan/TakeAction").size() == 1);
        SchoolServer.Request approve = server.requests("GET /api/WeeklyPlan/TakeAction").get(0);
        // Approving the home work sends its PlnID 501 with Status 1 and the coordinator's UserID.
        assertEquals("501", approve.params.get("PlnID"));
        assertEquals("1", approve.params.get("Status"));
        assertEquals("301", approve.params.get("UserID"));
        await("approved", () -> rows(days).contains("Approved"));

        // Looked up again from the list rather than reusing work, so the current first row is used
        // after the approval.
        work = days.getChildAt(0).findViewById(R.id.inc_approve_reject_classwork);
        work.findViewById(R.id.tv_reject).performClick();
        await("rejected", () -> rows(days).contains("Rejected"));
        SchoolServer.Request reject = server.requests("GET /api/WeeklyPlan/TakeAction").get(1);
        assertEquals("502", reject.params.get("PlnID"));
        // Rejecting sends Status 2; once both items are decided, the home work bar stays hidden.
        assertEquals("2", reject.params.get("Status"));
        assertEquals(View.GONE, days.getChildAt(0).findViewById(R.id.inc_approve_reject_homework).getVisibility());
    }

    @Test
    public void aRefusedOrFailedActionLeavesTheItemPending() throws Exception {
        // Two TakeAction scripts: a request with Status 1 gets the refusal, and the reject, sent
        // with Status 2, is expected to get the HTTP 500 with an empty body.
        SchoolServer server = server(TEACHERS, ANILS, DETAILS, "{\"GET /api/WeeklyPlan/TakeAction\": ["
                + "{\"when\": {\"Status\": \"1\"}, \"reply\": {\"ErrorCode\": 1, \"Message\": \"Not your teacher\"}},"
                + "{\"status\": 500, \"reply\": {}}]}");
        ActivityWeeklyPlanDetailsList details = openAnilsPlan();
        RecyclerView days = details.findViewById(R.id.rv_plan_details);
        await("the day", () -> rows(days).contains("Unit: Halves"));
        // approved class work has no buttons
        assertEquals(View.GONE, days.getChildAt(0).findViewById(R.id.inc_approve_reject_classwork).getVisibility());

        days.getChildAt(0).findViewById(R.id.inc_approve_reject_homework).findViewById(R.id.tv_approve).performClick();
        await("the refusal", () -> "Not your teacher".equals(ShadowToast.getTextOfLatestToast()));
        days.getChildAt(0).findViewById(R.id.inc_approve_reject_homework).findViewById(R.id.tv_reject).performClick();
        // An HTTP failure is expected to toast Constant.server_error.
        await("the error", () -> Constant.server_error.equals(ShadowToast.getTextOfLatestToast()));
        // Neither the refusal nor the failure may change the item: its buttons stay, no Rejected
        // label appears, and exactly two requests were made.
        assertEquals(View.VISIBLE, days.getChildAt(0).findViewById(R.id.inc_approve_reject_homework).getVisibility());
        assertFalse(rows(days).contains("Rejected"));
        assertEquals(2, server.requests("GET /api/WeeklyPlan/TakeAction").size());
    }

    @Test
    public void aCoordinatorListsPlansClassWise() throws Exception {
        // Class-wise reports: ViewType 2 with class 6 and subject 4 returns the plan, and any
        // other ViewType 2 request gets an empty list. Picking English therefore shows no record,
        // and Maths shows the plan.
        SchoolServer server = server(TEACHERS, TeacherWeeklyPlanTest.CLASSES,
                "{\"GET /api/WeeklyPlan/Report\": [{\"when\": {\"ViewType\": \"2\", \"ClassID\": \"6\", \"SubID\": \"4\"},"
                        + " \"reply\": {\"ErrorCode\": 0, \"WeeklyPlanList\": [" + PLAN + "]}},"
                        + " {\"when\": {\"ViewType\": \"2\"}, \"reply\": {\"ErrorCode\": 0, \"WeeklyPlanList\": []}}]}");
        Activity screen = coordinator();
        await("the staff", () -> screen.findViewById(R.id.rv_main) != null && rows(screen.findViewById(R.id.rv_main)).contains("Anil Kumar"));
        // ctv_add_recipients switches the screen to class-wise and leads to the class list request
        // awaited below.
        click(screen, R.id.ctv_add_recipients);
        assertEquals("(Class wise)", text(screen, R.id.main_toolbar_title2_bellow));
        await("the classes", () -> server.requests("GET /api/Teacher/ClassToMarkAtt").size() == 1);
        idle(100);

        click(screen, R.id.ctv_select_class);
        pickInDialog("VI B");
        await("the subjects", () -> server.requests("GET /api/Teacher/ClassSubject").size() == 1);
        idle(100);
        click(screen, R.id.ctv_select_subject);
        pickInDialog("English");
        await("no plans", () -> screen.findViewById(R.id.iv_sg_no_record).getVisibility() == View.VISIBLE);
        click(screen, R.id.ctv_select_subject);
        pickInDialog("Maths");
        await("the class's plans", () -> rows(screen.findViewById(R.id.rv_main)).contains("Fractions week"));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_sg_no_record).getVisibility());
        // Index 1 is the Maths request, made after the English one; class-wise requests carry no
        // TeacherID, only the coordinator's UserID.
        SchoolServer.Request sent = server.requests("GET /api/WeeklyPlan/Report").get(1);
        assertNull(sent.params.get("TeacherID"));
        assertEquals("301", sent.params.get("UserID"));

        tapRow(screen.findViewById(R.id.rv_main), "Fractions week");
        // A plan opened class-wise still opens its details in APPROVAL mode.
        assertEquals("APPROVAL", next(ActivityWeeklyPlanDetailsList.class).getIntent().getStringExtra("mode"));
    }

    @Test
    public void aFailedClassListDoesNotLeaveTheScreenLoading() throws Exception {
        // ClassToMarkAtt fails with HTTP 500, so no class list arrives.
        SchoolServer server = server(TEACHERS, "{\"GET /api/Teacher/ClassToMarkAtt\": [{\"status\": 500, \"reply\": {}}]}");
        Activity screen = coordinator();
        await("the staff", () -> screen.findViewById(R.id.rv_main) != null && rows(screen.findViewById(R.id.rv_main)).contains("Anil Kumar"));
        click(screen, R.id.ctv_add_recipients);
        await("the classes", () -> server.requests("GET /api/Teacher/ClassToMarkAtt").size() == 1);
        idle(200);
        // loading() would still find the ProgressDialog if the failure had left it showing.
        assertFalse("the loading dialog is gone", loading());
        click(screen, R.id.ctv_select_class);
        Dialog alert = ShadowDialog.getLatestDialog();
        // With no classes, opening the class picker shows an alert with the no-class string
        // instead of a list.
        assertEquals(screen.getString(R.string.no_class_assigned_for_weekly), ((android.widget.TextView) alert.findViewById(R.id.tv_sub_text)).getText().toString());
    }

    @Test
    public void aStudentReadsApprovedPlans() throws Exception {
        // Plans for a student are scripted for UserID 101 and reuse the unmodified DETAILS, where
        // the home work is pending and the class work approved.
        SchoolServer server = server("{\"GET /api/WeeklyPlan/ForStudent\": [{\"when\": {\"UserID\": \"101\"}, \"reply\": {\"ErrorCode\": 0,"
                + " \"WeeklyPlanList\": [" + PLAN + "]}}]}", DETAILS);
        Activity list = tapMenu(loginAs(1, MENU, null), "Weekly Plan");
        assertEquals(ActivityStuWeeklyPlan.class, list.getClass());
        RecyclerView plans = list.findViewById(R.id.rv_weekly_plan);
        await("the plans", () -> rows(plans).contains("Fractions week"));
        // An unfiltered list sends no SubIDs.
        assertNull(server.requests("GET /api/WeeklyPlan/ForStudent").get(0).params.get("SubIDs"));

        tapRow(plans, "Fractions week");
        ActivityWeeklyPlanDetailsList details = next(ActivityWeeklyPlanDetailsList.class);
        RecyclerView days = details.findViewById(R.id.rv_plan_details);
        await("the day", () -> rows(days).contains("Unit: Quarters"));
        // Students see only approved items, and the Approved label itself is not shown to them.
        assertFalse("pending home work is not shown", rows(days).contains("Halves"));
        assertFalse(rows(days).contains("Approved"));
    }

    @Test
    public void aParentFiltersPlansByStartDateAndSubjects() throws Exception {
        // Three ForStudent scripts: a request with SubIDs 3,4 gets the plan, and one with only the
        // picked PlanDate gets an empty list. The first, unfiltered request gets ErrorCode 1,
        // whose message is toasted.
        SchoolServer server = server("{\"GET /api/WeeklyPlan/ForStudent\": ["
                + "{\"when\": {\"SubIDs\": \"3,4\"}, \"reply\": {\"ErrorCode\": 0, \"WeeklyPlanList\": [" + PLAN + "]}},"
                + "{\"when\": {\"PlanDate\": \"2099-1-5\"}, \"reply\": {\"ErrorCode\": 0, \"WeeklyPlanList\": []}},"
                + "{\"reply\": {\"ErrorCode\": 1, \"Message\": \"No plans yet\"}}],"
                + " \"GET /api/Academic/StudentSubject\": [{\"when\": {\"UserID\": \"201\"}, \"reply\": {\"ErrorCode\": 0,"
                + " \"Subjects\": [{\"SubID\": 3, \"SubjectName\": \"English\", \"ShortName\": \"ENG\"}, {\"SubID\": 4, \"SubjectName\": \"Maths\", \"ShortName\": \"MAT\"}]}}]}");
        Activity list = tapMenu(loginAs(2, MENU, null), "Weekly Plan");
        await("the first reply", () -> "No plans yet".equals(ShadowToast.getTextOfLatestToast()));

        // The filter menu item reveals the filter bar holding the date and subject selectors.
        shadowOf(list).clickMenuItem(R.id.menu_filter);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_stu_filter).getVisibility());
        click(list, R.id.tv_start_date);
        // Month 0 here stands for January, and the app is expected to send the date unpadded, as
        // the second script's when object requires.
        pickDate(2099, 0, 5);
        await("no plans that week", () -> list.findViewById(R.id.iv_sg_no_record).getVisibility() == View.VISIBLE);

        click(list, R.id.ctv_select_subject);
        await("the subjects", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_class) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog subjects = ShadowDialog.getLatestDialog();
        subjects.findViewById(R.id.tv_ok).performClick();
        // OK with nothing selected must toast and keep the dialog open, so the select-all row can
        // still be tapped.
        assertEquals("Please select subject(s)", ShadowToast.getTextOfLatestToast());
        subjects.findViewById(R.id.rel_select_all).performClick();
        subjects.findViewById(R.id.tv_ok).performClick();
        RecyclerView plans = list.findViewById(R.id.rv_weekly_plan);
        await("the filtered plans", () -> rows(plans).contains("Fractions week"));
        // The selector shows one picked subject's ShortName and a count of the others: MAT+1 for
        // two subjects.
        assertEquals("MAT+1", text(list, R.id.ctv_select_subject));
        // Index 2 is the third request, after the unfiltered one and the date-only one; it still
        // carries the picked date along with the subjects.
        SchoolServer.Request sent = server.requests("GET /api/WeeklyPlan/ForStudent").get(2);
        assertEquals("3,4", sent.params.get("SubIDs"));
        assertEquals("2099-1-5", sent.params.get("PlanDate"));
        assertEquals("201", sent.params.get("UserID"));
    }

    // ---- private helpers

    private static void clickInRow(RecyclerView list, String text, int id) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).findViewById(id).performClick();
                idle(0);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + visibleText(list));
    }

    private static boolean loading() {
        // True when any shown dialog is a ProgressDialog that is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
