/*
 * Exercises the lesson plan screens against a scripted school server. The teacher's list is tested
 * with its delete, status and class filters, and the create and edit forms are tested as they post
 * a plan. The read-only view is checked with its attachment, and the reviewer path reaches the
 * same view through a report and rejects a plan. The string constants are reply scripts that each
 * test combines, so one test can pair the plan list with detail or post replies as it needs. The
 * helpers at the end drive the filter popup, type into fields and find rows and checkboxes inside
 * laid-out lists; every test waits on what the screen shows before it reads the requests the
 * server recorded.
 */
package com.dalvenix.strawberry.lessons;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.webkit.WebView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.lessonPlan.CreateLessonPlanActivity;
import com.dalvenix.strawberry.java_package.lessonPlan.EditLessonPlanActivity;
import com.dalvenix.strawberry.java_package.lessonPlan.LessonPlanWebViewActivity;
import com.dalvenix.strawberry.java_package.lessonPlan.ViewLessonPlanActivity;
import com.dalvenix.strawberry.java_package.lessonPlan.lessonPlanRpt.LessonPlanRptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;

import schoolserver.SchoolServer;

/** Lesson plans (menu 34, report 12): list, filter, delete, create, edit, view, review. */
@RunWith(AppTestRunner.class)
public class LessonPlanTest {

    /**
     * A menu list with only module 34, so the tapped Lesson Plan item is its sole entry.
     */
    static final String MENU = "[{\"MdlID\": 34, \"Module\": \"Lesson Plan\"}]";
    /**
     * Plan template whose %d is the Status; the tests expect 0 shown as Approval Pending, 1 as
     * Approved and 2 as Rejected, and LPlnID 7 and SubID 3 reappear in the sent requests.
     */
    static final String PLAN = "{\"LPlnID\": 7, \"SubID\": 3, \"Status\": %d, \"Subject\": \"Maths\", \"ClassesName\": \"V A\", \"Topic\": \"Fractions\","
            + " \"FromDate\": \"2026-12-01\", \"TillDate\": \"2026-12-05\"}";
    /**
     * The default list holds one pending plan, with Status 0.
     */
    static final String PLANS = "{\"GET /api/Teacher/LessonPlanList\": [{\"reply\": {\"ErrorCode\": 0, \"LessonPlans\": [" + String.format(PLAN, 0) + "]}}]}";
    /**
     * Detail reply for plan 7, plus the class list the edit form loads; AWS_Path is the base of
     * the attachment URL, and FileName plan.pdf is what an edit must send back unchanged.
     */
    static final String DTL = "{\"GET /api/Teacher/LessonPlanDTL\": [{\"reply\": {\"ErrorCode\": 0, \"AWS_Path\": \"https://files.school.example/\","
            + " \"Subjects\": [{\"SubID\": 3, \"SubjectName\": \"Maths\", \"ShortName\": \"MA\"}], \"AuditorLst\": [{\"AudID\": 4, \"Auditor\": \"Visual\"}],"
            + " \"LessonPlans\": {\"LPlnID\": 7, \"SubID\": 3, \"Status\": 2, \"Subject\": \"Maths\", \"Topic\": \"Fractions\", \"Objective\": \"Halves\","
            + " \"Resources\": \"Chalk\", \"AuditoryIds\": \"4\", \"AuditoryTxt\": \"Visual\", \"Introduction\": \"Pizza\", \"LearningOutcomes\": \"Adds halves\","
            + " \"ClassIds\": \"5\", \"FileName\": \"plan.pdf\", \"FromDate\": \"2026-12-01\", \"TillDate\": \"2026-12-05\", \"ActionTakenBy\": \"Meera\","
            + " \"RejectionComments\": \"Too short\", \"Attachment\": {\"FileURL\": \"SchImg/GRN001/LessonPlan/plan.jpg\"}}}}],"
            + " \"GET /api/Teacher/MyClass\": [{\"reply\": {\"ErrorCode\": 0, \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}]}}]}";
    /**
     * Success replies for both posts, so save, delete and reject all complete.
     */
    static final String POSTED = "{\"POST /api/Teacher/PostLessonPlan\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Saved\"}}],"
            + " \"POST /api/Teacher/LessonPlanAction\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Done\"}}]}";

    @Test
    public void aTeacherSeesOwnPlansAndDeletesAPendingOne() throws Exception {
        SchoolServer server = server(PLANS, POSTED);
        Activity plans = tapMenu(loginAs(3, MENU, null), "Lesson Plan");
        RecyclerView list = plans.findViewById(R.id.rvData);
        await("the plan", () -> shows(laidOut(list), "Fractions"));
        assertTrue(shows(list, "Approval Pending"));
        // The list is requested with the logged-in teacher's own id, 301.
        assertEquals("301", server.requests("GET /api/Teacher/LessonPlanList").get(0).params.get("TeacherID"));

        // Delete asks for confirmation first, and only the positive button sends the action.
        row(list, "Fractions").findViewById(R.id.llDelete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row disappears only after the reply, so the wait is on its absence from a freshly
        // laid-out list.
        await("the delete", () -> !shows(laidOut(list), "Fractions"));
        SchoolServer.Request sent = server.requests("POST /api/Teacher/LessonPlanAction").get(0);
        // Action 3 is the delete code, and it is sent with the plan's LPlnID, 7.
        assertEquals("3", sent.params.get("Action"));
        assertEquals("7", sent.params.get("LPlnID"));
    }

    @Test
    public void aDeleteErrorReplyKeepsThePlanAndSaysSo() throws Exception {
        // A 500 status for the delete action is the failure case.
        server(PLANS, "{\"POST /api/Teacher/LessonPlanAction\": [{\"status\": 500, \"reply\": {}}]}");
        Activity plans = tapMenu(loginAs(3, MENU, null), "Lesson Plan");
        RecyclerView list = plans.findViewById(R.id.rvData);
        await("the plan", () -> shows(laidOut(list), "Fractions"));
        row(list, "Fractions").findViewById(R.id.llDelete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure shows the app's shared server-error text as a toast, and the row must stay
        // in the list.
        await("the error", () -> com.dalvenix.strawberry.api_response.Constant.server_error.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(laidOut(list), "Fractions"));
    }

    @Test
    public void theStatusFilterSendsTheChosenStatusAndAnEmptyReplyShowsNoData() throws Exception {
        // A request with Status 2 gets a Decimals plan in status 2, and any other status gets an
        // empty list.
        SchoolServer server = server(PLANS, "{\"GET /api/Teacher/LessonPlanFilter\": [{\"when\": {\"Status\": \"2\"}, \"reply\": {\"ErrorCode\": 0, \"LessonPlans\": ["
                + String.format(PLAN, 2).replace("Fractions", "Decimals") + "]}}, {\"reply\": {\"ErrorCode\": 0, \"LessonPlans\": []}}]}");
        Activity plans = tapMenu(loginAs(3, MENU, null), "Lesson Plan");
        RecyclerView list = plans.findViewById(R.id.rvData);
        await("the plan", () -> shows(laidOut(list), "Fractions"));

        // Picking the status filter sends a request at once with the spinner's first status, 0,
        // which gets the empty reply and the no-data text.
        filter(plans, R.id.menu_by_status);
        await("no data", () -> plans.findViewById(R.id.ctvNoData).getVisibility() == View.VISIBLE);
        // The Filter parameter names the kind of filter, here status.
        assertEquals("status", server.requests("GET /api/Teacher/LessonPlanFilter").get(0).params.get("Filter"));
        assertEquals("0", server.requests("GET /api/Teacher/LessonPlanFilter").get(0).params.get("Status"));

        ((Spinner) plans.findViewById(R.id.spLeaveStatus)).setSelection(2);
        // The spinner reports its selection through a posted callback, so the main looper is run
        // before the wait.
        idle(0);
        // Both the new row and the hidden no-data text are checked, so a leftover empty state
        // would fail the test.
        await("the rejected plan and no no-data text", () -> shows(laidOut(list), "Decimals")
                && plans.findViewById(R.id.ctvNoData).getVisibility() == View.GONE);
        assertTrue(shows(list, "Rejected"));
    }

    @Test
    public void theClassFilterSendsTheCheckedClassesAndAFailedListSaysSo() throws Exception {
        // The first list load fails with a 500 status; classes 5 and 6 are offered, and only a
        // filter request with ClassIds 6 gets a plan, in status 1.
        SchoolServer server = server("{\"GET /api/Teacher/LessonPlanList\": [{\"status\": 500, \"reply\": {}}],"
                + " \"GET /api/Teacher/MyClass\": [{\"reply\": {\"ErrorCode\": 0, \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}, {\"ClassID\": 6, \"ClassName\": \"VI A\"}]}}],"
                + " \"GET /api/Teacher/LessonPlanFilter\": [{\"when\": {\"ClassIds\": \"6\"}, \"reply\": {\"ErrorCode\": 0, \"LessonPlans\": [" + String.format(PLAN, 1) + "]}}]}");
        Activity plans = tapMenu(loginAs(3, MENU, null), "Lesson Plan");
        // The failed list shows its error text somewhere in the content view.
        await("the error", () -> shows(plans.findViewById(android.R.id.content), "Something went wrong"));

        filter(plans, R.id.menu_by_class);
        // Choosing the class filter loads the teacher's classes, and the dialog is opened only
        // after that request.
        await("the classes", () -> server.requests("GET /api/Teacher/MyClass").size() == 1);
        idle(100);
        click(plans, R.id.ctvClass);
        Dialog classes = ShadowDialog.getLatestDialog();
        // Only VI A is checked, so ClassIds must go out as 6 for the scripted reply to match.
        checkBoxIn(row(laidOut(classes.findViewById(R.id.rv_class)), "VI A")).performClick();
        classes.findViewById(R.id.tv_ok).performClick();
        RecyclerView list = plans.findViewById(R.id.rvData);
        // Approved is the label of the status 1 plan, so its appearance shows that the ClassIds 6
        // rule matched.
        await("the class's plan", () -> shows(laidOut(list), "Approved"));
        SchoolServer.Request sent = server.requests("GET /api/Teacher/LessonPlanFilter").get(0);
        assertEquals("class", sent.params.get("Filter"));
        // No subject was picked, so SubIds goes out empty.
        assertEquals("", sent.params.get("SubIds"));
        // The class field then shows the name of the checked class.
        assertTrue(shows(plans.findViewById(R.id.ctvClass), "VI A"));
    }

    @Test
    public void aTeacherCreatesAPlanWithAnImage() throws Exception {
        // MyClass answers only for SubID 3, so classes can load only after Maths is chosen as the
        // subject.
        SchoolServer server = server(PLANS, POSTED, "{\"GET /api/Teacher/CreateLessonPlan\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"Subjects\": [{\"SubID\": 3, \"SubjectName\": \"Maths\", \"ShortName\": \"MA\"}], \"AuditorLst\": [{\"AudID\": 4, \"Auditor\": \"Visual\"}]}}],"
                + " \"GET /api/Teacher/MyClass\": [{\"when\": {\"SubID\": \"3\"}, \"reply\": {\"ErrorCode\": 0, \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}]}}]}");
        Activity plans = tapMenu(loginAs(3, MENU, null), "Lesson Plan");
        ((ViewGroup) plans.findViewById(R.id.mSpeedDialView)).getChildAt(1).performClick();
        CreateLessonPlanActivity create = next(CreateLessonPlanActivity.class);
        await("the subjects", () -> server.requests("GET /api/Teacher/CreateLessonPlan").size() == 1);
        RecyclerView auditors = create.findViewById(R.id.rvAuditor);
        await("the auditors", () -> shows(laidOut(auditors), "Visual"));

        // Submitting the empty form stops at the first check, which is the subject.
        click(create, R.id.btnSubmit);
        assertTrue(shows(create.findViewById(android.R.id.content), "Please select subject"));

        click(create, R.id.ctvSelectSubject);
        Dialog subjects = ShadowDialog.getLatestDialog();
        // Tapping a subject's name selects it, and OK then triggers the class request with SubID
        // 3.
        row(laidOut(subjects.findViewById(R.id.rv_class)), "Maths").findViewById(R.id.tv_class_name).performClick();
        subjects.findViewById(R.id.tv_ok).performClick();
        await("the classes", () -> server.requests("GET /api/Teacher/MyClass").size() == 1);
        idle(100);
        click(create, R.id.ctvSelectClass);
        Dialog classes = ShadowDialog.getLatestDialog();
        checkBoxIn(row(laidOut(classes.findViewById(R.id.rv_class)), "V A")).performClick();
        classes.findViewById(R.id.tv_ok).performClick();
        // Checking Visual sends its AudID, 4, as Auditory.
        checkBoxIn(row(laidOut(auditors), "Visual")).performClick();
        type(create, R.id.etTopic, "Fractions");
        type(create, R.id.etObjective, "Halves");
        type(create, R.id.etResources, "Chalk");
        type(create, R.id.etIntroduction, "Pizza");
        type(create, R.id.etLearningOutcomes, "Adds halves");

        // Camera and storage permissions are granted before the add-file tap; the first item of
        // its dialog then starts an activity for result, and that intent is captured.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(create, R.id.ctvAddFile);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        // A small jpg file written to the cache is returned as the picked image's URI in that
        // activity's result.
        File photo = new File(create.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPGDATA".getBytes());
        }
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(create, R.id.btnSubmit);

        await("the post", () -> server.requests("POST /api/Teacher/PostLessonPlan").size() == 1);
        SchoolServer.Request sent = server.requests("POST /api/Teacher/PostLessonPlan").get(0);
        // The ids come from the scripted replies: subject 3, class 5 and auditor 4.
        assertEquals("3", sent.params.get("SubID"));
        assertEquals("5", sent.params.get("ClassIds"));
        assertEquals("4", sent.params.get("Auditory"));
        assertEquals("Fractions", sent.params.get("Topic"));
        // The body is checked for a fixed string and for the jpg extension of photo.jpg.
        assertTrue(sent.body, sent.body.contains("SlBHREFUQQ"));
        assertTrue(sent.body, sent.body.contains("\"FileExt\":\"jpg\""));
        // After a successful post, the form finishes itself.
        await("the screen closes", create::isFinishing);
    }

    @Test
    public void aTeacherEditsARejectedPlan() throws Exception {
        // The list holds the plan in status 2, whose row offers the edit action; DTL fills the
        // form.
        SchoolServer server = server("{\"GET /api/Teacher/LessonPlanList\": [{\"reply\": {\"ErrorCode\": 0, \"LessonPlans\": [" + String.format(PLAN, 2) + "]}}]}", DTL, POSTED);
        Activity plans = tapMenu(loginAs(3, MENU, null), "Lesson Plan");
        RecyclerView list = plans.findViewById(R.id.rvData);
        await("the plan", () -> shows(laidOut(list), "Fractions"));
        row(list, "Fractions").findViewById(R.id.llEdit).performClick();
        EditLessonPlanActivity edit = next(EditLessonPlanActivity.class);
        // The form counts as filled once Objective shows Halves from the detail reply.
        await("the plan's details", () -> "Halves".equals(((EditText) edit.findViewById(R.id.etObjective)).getText().toString()));
        assertEquals("301", server.requests("GET /api/Teacher/LessonPlanDTL").get(0).params.get("TeacherID"));

        type(edit, R.id.etTopic, "Fractions again");
        click(edit, R.id.btnSubmit);
        await("the post", () -> server.requests("POST /api/Teacher/PostLessonPlan").size() == 1);
        SchoolServer.Request sent = server.requests("POST /api/Teacher/PostLessonPlan").get(0);
        // LPlnID 7 makes the post an update of the same plan, and FileName plan.pdf from the
        // detail is sent back even though no file was picked.
        assertEquals("7", sent.params.get("LPlnID"));
        assertEquals("Fractions again", sent.params.get("Topic"));
        assertEquals("plan.pdf", sent.params.get("FileName"));
        await("the screen closes", edit::isFinishing);
    }

    @Test
    public void aTeacherViewsAPlanAndOpensItsAttachment() throws Exception {
        server(PLANS, DTL);
        Activity plans = tapMenu(loginAs(3, MENU, null), "Lesson Plan");
        RecyclerView list = plans.findViewById(R.id.rvData);
        await("the plan", () -> shows(laidOut(list), "Fractions"));
        row(list, "Fractions").findViewById(R.id.llView).performClick();
        ViewLessonPlanActivity view = next(ViewLessonPlanActivity.class);
        // The view is filled from DTL: the objective, the auditory text and the rejection comment.
        await("the details", () -> shows(view.findViewById(R.id.tvObjectives), "Halves"));
        assertTrue(shows(view.findViewById(R.id.tvAuditory), "Visual"));
        assertTrue(shows(view.findViewById(R.id.tvComments), "Too short"));
        // Opened from the teacher's own list, the view hides the llAction bar, which the reviewer
        // path shows.
        assertEquals(View.GONE, view.findViewById(R.id.llAction).getVisibility());

        click(view, R.id.llFile);
        LessonPlanWebViewActivity file = next(LessonPlanWebViewActivity.class);
        // The attachment URL is AWS_Path followed by Attachment.FileURL.
        assertEquals("https://files.school.example/SchImg/GRN001/LessonPlan/plan.jpg",
                shadowOf((WebView) file.findViewById(R.id.wvUrl)).getLastLoadedUrl());
    }

    @Test
    public void aReviewerPicksATeacherAndRejectsAPlanWithARemark() throws Exception {
        // StaffList offers teacher 402 to the reviewer, and PLANS, DTL and POSTED serve the rest
        // of the path.
        SchoolServer server = server("{\"GET /api/teacher/StaffList\": [{\"reply\": {\"ErrorCode\": 0, \"AllTeacher\": [{\"UserID\": 402, \"Name\": \"Kiran Das\", \"UserType\": 3}]}}]}",
                PLANS, DTL, POSTED);
        // Report 12 is the entry point, so the menu holds only an unrelated module.
        MainActivity board = loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", "[{\"RptID\": 12, \"Title\": \"Lesson Plans\"}]");
        Activity teachers = tapReport(board, "Lesson Plans");
        AbsListView grid = teachers.findViewById(R.id.gridview);
        await("the teacher", () -> shows(laidOut(grid), "Kiran Das"));
        assertEquals(View.GONE, teachers.findViewById(R.id.iv_sg_no_record).getVisibility());
        // The top-right icon reveals the search field; zz matches nobody and shows the no-record
        // image, while kir matches Kiran Das in spite of the different case.
        click(teachers, R.id.toprightIcon);
        type(teachers, R.id.et_search_ctb, "zz");
        assertEquals(View.VISIBLE, teachers.findViewById(R.id.iv_sg_no_record).getVisibility());
        type(teachers, R.id.et_search_ctb, "kir");
        assertEquals(View.GONE, teachers.findViewById(R.id.iv_sg_no_record).getVisibility());
        row(laidOut(grid), "Kiran Das").performClick();
        LessonPlanRptActivity report = next(LessonPlanRptActivity.class);
        RecyclerView list = report.findViewById(R.id.rvData);
        await("the plan", () -> shows(laidOut(list), "Fractions"));
        // The report asks for the chosen teacher's plans, TeacherID 402, not the reviewer's 301.
        assertEquals("402", server.requests("GET /api/Teacher/LessonPlanList").get(0).params.get("TeacherID"));

        row(list, "Fractions").findViewById(R.id.llView).performClick();
        ViewLessonPlanActivity view = next(ViewLessonPlanActivity.class);
        // Reached from the report, the same view shows its action bar.
        await("the actions", () -> view.findViewById(R.id.llAction).getVisibility() == View.VISIBLE);
        click(view, R.id.tvReject);
        Dialog remark = ShadowDialog.getLatestDialog();
        // OK with an empty remark only shows a message, and no action is posted.
        remark.findViewById(R.id.tvOk).performClick();
        idle(0);
        assertTrue(shows(view.findViewById(android.R.id.content), "Please enter remark"));
        assertTrue(server.requests("POST /api/Teacher/LessonPlanAction").isEmpty());
        ((EditText) remark.findViewById(R.id.etRemark)).setText("Add examples");
        remark.findViewById(R.id.tvOk).performClick();
        // After a successful reject, the action bar is hidden again.
        await("the action", () -> view.findViewById(R.id.llAction).getVisibility() == View.GONE);
        SchoolServer.Request sent = server.requests("POST /api/Teacher/LessonPlanAction").get(0);
        // Action 2 is the reject code; it carries the remark and the reviewer's own UserID, 301.
        assertEquals("2", sent.params.get("Action"));
        assertEquals("Add examples", sent.params.get("RejectionComments"));
        assertEquals("301", sent.params.get("UserID"));
    }

    /**
     * Opens the overflow filter item, then calls the latest popup's item listener directly with
     * the chosen item instead of clicking a menu view, and runs the main looper so the resulting
     * request goes out.
     */
    private static void filter(Activity screen, int item) {
        shadowOf(screen).clickMenuItem(R.id.menu_filter);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle(0);
    }

    /**
     * Sets the text directly, so no key events are sent.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search that returns the first CheckBox in the row, the row itself included; with
     * none it returns null, and the caller's performClick then throws a NullPointerException.
     */
    private static CheckBox checkBoxIn(View row) {
        if (row instanceof CheckBox) {
            return (CheckBox) row;
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                CheckBox box = checkBoxIn(((ViewGroup) row).getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }

    /** The row of a laid-out list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Only the current children are scanned, so the list must be laid out first; the first
        // matching row is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists all visible text, to show what the rows held.
        throw new AssertionError("no row shows " + text + ": " + visibleText(list));
    }
}
