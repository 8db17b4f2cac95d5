/*
 * Drives a teacher's weekly-plan screens end to end under Robolectric, against a scripted
 * SchoolServer. Its replies are given as JSON maps from "METHOD path" to rules, each with an
 * optional "when" on request parameters, a "reply" and an optional "status". Each test logs in
 * with the one-module MENU and reaches the selection screen through selection(). It then either
 * fills in a new plan through fillInAPlan or opens the saved plan scripted by PLANS and DETAILS.
 * Activities started for a result are built by hand from the captured intent, and their results
 * are handed back with receiveResult, so each hop between screens is explicit. Assertions check
 * both what the screens show and the parameters the app sent to the server.
 */
package com.dalvenix.strawberry.weeklyplan;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.notice.NoticeViewActivity;
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityCreatePlan;
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityCreateWeeklyPlan;
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityUpdatePlan;
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityWeeklyPlanDetailsList;
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityWeeklyPlanList;
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityWeeklyPlanSelection;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import schoolserver.SchoolServer;

/** Weekly plans of a teacher: create over three screens (J9-J10), list and view (J11), edit an item (J12). */
@RunWith(AppTestRunner.class)
public class TeacherWeeklyPlanTest {

    /**
     * Menu JSON handed to loginAs; its one module's name is the row that selection() taps.
     */
    static final String MENU = "[{\"MdlID\": 25, \"Module\": \"Weekly Plan\"}]";
    /**
     * Classes are served only for isSubject 1 and subjects only for ClassID 6, so choosing VI B is
     * what brings up the Maths and English rows.
     */
    static final String CLASSES = "{\"GET /api/Teacher/ClassToMarkAtt\": [{\"when\": {\"isSubject\": \"1\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}, {\"ClassID\": 6, \"ClassName\": \"VI B\"}]}}],"
            + " \"GET /api/Teacher/ClassSubject\": [{\"when\": {\"ClassID\": \"6\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"Subjects\": [{\"SubID\": 3, \"SubjectName\": \"English\", \"ShortName\": \"ENG\"}, {\"SubID\": 4, \"SubjectName\": \"Maths\", \"ShortName\": \"MAT\"}]}}]}";
    /**
     * hasCreated answers false whatever the parameters, so the form goes on to its confirmation
     * dialog. Every lookup of this request below uses the same key, double slash included.
     */
    static final String NOT_CREATED = "{\"GET //api/WeeklyPlan/hasCreated\": [{\"reply\": {\"ErrorCode\": 0, \"hasCreated\": false}}]}";
    /**
     * One saved plan, served only when the list asks with ViewType 1 and TeacherID 301. Its WPID
     * 91 is what the details screen must then request.
     */
    static final String PLANS = "{\"GET /api/WeeklyPlan/Report\": [{\"when\": {\"ViewType\": \"1\", \"TeacherID\": \"301\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"WeeklyPlanList\": [{\"WPID\": 91, \"Title\": \"Fractions week\", \"ClassName\": \"VI B\", \"Subject\": \"Maths\","
            + " \"FromDate\": \"2099-01-05T00:00:00\", \"EndDate\": \"2099-01-06T00:00:00\"}]}}]}";
    /**
     * Plan 91 has one day with two items. Item 501 is home work (WorkType 1), written (Method 2)
     * and still pending (Status 0), with a PDF attachment. Item 502 is class work (WorkType 2),
     * oral (Method 1) and already approved (Status 1). Attachment links are built from AWS_Path
     * followed by FileURL.
     */
    static final String DETAILS = "{\"GET /api/WeeklyPlan/DTL\": [{\"when\": {\"WPID\": \"91\"}, \"reply\": {\"ErrorCode\": 0, \"AWS_Path\": \"https://files.example/\","
            + " \"PlanDTL\": {\"PlansInfo\": [{\"PlanDate\": \"2099-01-05T00:00:00\", \"WorkPlans\": ["
            + "{\"PlnID\": 501, \"WorkType\": 1, \"Method\": 2, \"Topic\": \"Halves\", \"Description\": \"Ex 1\", \"Status\": 0,"
            + " \"Attachments\": [{\"FileURL\": \"wp/halves.pdf\", \"FileExt\": \"pdf\"}]},"
            + "{\"PlnID\": 502, \"WorkType\": 2, \"Method\": 1, \"Topic\": \"Quarters\", \"Description\": \"Board work\", \"Status\": 1}]}]}}}]}";

    /**
     * Fails fast through the class check if the menu tap leads anywhere but the selection screen.
     */
    private static Activity selection() throws Exception {
        Activity selection = tapMenu(loginAs(3, MENU, null), "Weekly Plan");
        assertEquals(ActivityWeeklyPlanSelection.class, selection.getClass());
        return selection;
    }

    /** Screens 1 and 2 of a new plan, as a teacher fills them in; returns the review screen and its form. */
    private static Object[] fillInAPlan(SchoolServer server, String name) throws Exception {
        // ctv_class_att opens the create form, while ctv_subject_att opens the teacher's plan
        // list, as the tests below use them.
        click(selection(), R.id.ctv_class_att);
        ActivityCreateWeeklyPlan form = next(ActivityCreateWeeklyPlan.class);
        // The form loads its classes as soon as it opens; waiting for exactly that one request
        // keeps the class picker from being opened before the classes are in.
        await("the classes", () -> server.requests("GET /api/Teacher/ClassToMarkAtt").size() == 1);
        idle(100);

        ((EditText) form.findViewById(R.id.et_plan_name)).setText(name);
        click(form, R.id.ctv_select_class);
        pickInDialog("VI B");
        // Subjects are fetched only once a class is chosen, using that class's ClassID.
        await("the subjects", () -> server.requests("GET /api/Teacher/ClassSubject").size() == 1);
        idle(100);
        click(form, R.id.ctv_select_subject);
        pickInDialog("Maths");
        // another class, then another subject, tapped and cancelled: the plan stays VI B, Maths
        click(form, R.id.ctv_select_class);
        tapAndCancel("V A");
        click(form, R.id.ctv_select_subject);
        tapAndCancel("English");
        // Picker months are zero-based, so month 0 is the first month. A start and an end one day
        // apart give the plan two day pages.
        click(form, R.id.tv_start_date);
        pickDate(2099, 0, 5);
        click(form, R.id.tv_end_date);
        pickDate(2099, 0, 6);
        // Continue first asks the server whether this class and subject already have a plan.
        click(form, R.id.tv_continue);

        await("the check", () -> server.requests("GET //api/WeeklyPlan/hasCreated").size() == 1);
        SchoolServer.Request check = server.requests("GET //api/WeeklyPlan/hasCreated").get(0);
        assertEquals("6", check.params.get("ClassID"));
        assertEquals("4", check.params.get("SubID"));
        // The start date is sent as year-month-day, with the month turned one-based and no zero
        // padding.
        assertEquals("2099-1-5", check.params.get("FromDate"));
        // Waiting for tv_sub_text as well as isShowing makes sure the latest dialog is the
        // confirmation, not the date picker that just closed.
        await("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sub_text) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_sub_text)).getText().toString().contains("Class VI B, Subject Maths"));
        // OK on the confirmation starts the day pages for a result instead of finishing the form.
        confirm.findViewById(R.id.tv_ok).performClick();

        // screen 2: a page a day
        ShadowActivity.IntentForResult toPages = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(2005, toPages.requestCode);
        // setup() takes the pages through create, start and resume with the intent the form sent.
        ActivityCreatePlan pages = Robolectric.buildActivity(ActivityCreatePlan.class, toPages.intent).setup().get();
        idle(100);
        RecyclerView pager = pages.findViewById(R.id.rv_plan_create);
        View day1 = page(pager, 0);
        // Each day page has a home-work block and a class-work block that share the same child
        // ids, so fields are looked up within their block.
        View home = day1.findViewById(R.id.ll_home_work);
        ((EditText) home.findViewById(R.id.et_unit_topic)).setText("Halves");
        ((EditText) home.findViewById(R.id.et_description)).setText("Ex 1");
        // Oral is ticked, then written is ticked and unticked, leaving day 1's home work as oral
        // alone; the post later checks this as Method 1.
        home.findViewById(R.id.cb_oral).performClick();
        home.findViewById(R.id.cb_written).performClick();
        home.findViewById(R.id.cb_written).performClick();
        View work = day1.findViewById(R.id.ll_class_work);
        ((EditText) work.findViewById(R.id.et_unit_topic)).setText("Quarters");
        // Written plus oral gives day 1's class work Method 3 in the post.
        work.findViewById(R.id.cb_written).performClick();
        work.findViewById(R.id.cb_oral).performClick();

        // Granted up front so that Add file opens the source chooser dialog instead of a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.tv_add_file).performClick();
        android.app.AlertDialog choose = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser starts a file picker for a result with request code 1008.
        shadowOf(choose).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(pages).getNextStartedActivityForResult();
        assertEquals(1008, pick.requestCode);
        // A real temp file is returned so that its bytes can be compared with the Base64
        // Attachment in the post.
        File file = File.createTempFile("halves", ".pdf");
        Files.write(file.toPath(), "%PDF halves".getBytes());
        shadowOf(pages).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // With two days, the button reads NEXT on the first page and SUBMIT on the second.
        assertEquals("NEXT", ((TextView) pages.findViewById(R.id.btn_next)).getText().toString());
        click(pages, R.id.btn_next);
        await("day 2", () -> "SUBMIT".equals(((TextView) pages.findViewById(R.id.btn_next)).getText().toString()));
        View home2 = page(pager, 1).findViewById(R.id.ll_home_work);
        // Written is ticked, then oral is ticked and unticked, so day 2's home work stays written
        // alone, which is Method 2.
        home2.findViewById(R.id.cb_written).performClick();
        home2.findViewById(R.id.cb_oral).performClick();
        home2.findViewById(R.id.cb_oral).performClick();
        // SUBMIT on the last page opens the review screen.
        click(pages, R.id.btn_next);

        // screen 3: review
        Intent toReview = shadowOf(pages).getNextStartedActivity();
        assertEquals(ActivityWeeklyPlanDetailsList.class.getName(), toReview.getComponent().getClassName());
        // With FLAG_ACTIVITY_FORWARD_RESULT, the review's result skips the pages and reaches the
        // form under request code 2005.
        assertTrue("the result goes back to the form", (toReview.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        ActivityWeeklyPlanDetailsList review = Robolectric.buildActivity(ActivityWeeklyPlanDetailsList.class, toReview).setup().get();
        idle(100);
        // The pages' intent is returned too, because receiveResult on the form needs the intent it
        // started with to find the request code.
        return new Object[]{review, form, toPages.intent};
    }

    @Test
    public void aTeacherCreatesAWeeklyPlanOverThreeScreens() throws Exception {
        // Scripts the classes, a false hasCreated and a successful post.
        SchoolServer server = server(CLASSES, NOT_CREATED,
                "{\"POST /api/WeeklyPlan/Post\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Saved\"}}]}");
        Object[] made = fillInAPlan(server, "Fractions week");
        ActivityWeeklyPlanDetailsList review = (ActivityWeeklyPlanDetailsList) made[0];
        ActivityCreateWeeklyPlan form = (ActivityCreateWeeklyPlan) made[1];
        RecyclerView dayList = review.findViewById(R.id.rv_plan_details);
        // rows lays out the day list so that its child views exist before getChildAt is used.
        rows(dayList);
        // a day is edited here, before it is sent
        dayList.getChildAt(1).findViewById(R.id.iv_edit).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(1001, toEdit.requestCode);
        ActivityUpdatePlan edit = Robolectric.buildActivity(ActivityUpdatePlan.class, toEdit.intent).setup().get();
        ((EditText) edit.findViewById(R.id.ll_class_work).findViewById(R.id.et_unit_topic)).setText("Eighths");
        click(edit, R.id.btn_save);
        // Results are not passed between activities built on their own, so the edit screen's
        // result is handed to the review by hand.
        shadowOf(review).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        String shown = rows(dayList);
        assertTrue(shown, shown.contains("Unit: Eighths"));
        assertTrue(shown, shown.contains("Unit: Halves"));
        // The trailing newline tells oral alone apart from "Oral & Written".
        assertTrue(shown, shown.contains("Method: Oral\n"));
        assertTrue(shown, shown.contains("Method: Oral & Written"));
        click(review, R.id.btn_submit);
        // A reply with ErrorCode 0 finishes the review, which is what this waits for.
        await("the plan is posted", review::isFinishing);

        SchoolServer.Request sent = server.requests("POST /api/WeeklyPlan/Post").get(0);
        assertEquals("Fractions week", sent.params.get("Title"));
        assertEquals("6", sent.params.get("ClassID"));
        assertEquals("4", sent.params.get("SubID"));
        // UserID 301 is the same value the PLANS script expects as TeacherID.
        assertEquals("301", sent.params.get("UserID"));
        assertEquals(SCHOOL, sent.params.get("SchoolCode"));
        // DayPlans is sent as one JSON-encoded string parameter, with one element per day page.
        JsonArray days = JsonParser.parseString(sent.params.get("DayPlans")).getAsJsonArray();
        assertEquals(2, days.size());
        JsonObject homeWork = days.get(0).getAsJsonObject().getAsJsonArray("WorkPlans").get(0).getAsJsonObject();
        assertEquals(1, homeWork.get("WorkType").getAsInt());
        assertEquals("Halves", homeWork.get("Topic").getAsString());
        assertEquals("oral is method 1", 1, homeWork.get("Method").getAsInt());
        JsonObject file1 = homeWork.getAsJsonArray("Attachments").get(0).getAsJsonObject();
        assertEquals("pdf", file1.get("FileExt").getAsString());
        // Flag 0 is Base64.DEFAULT. The decoded bytes must equal what was written to the temp
        // file.
        assertEquals("%PDF halves", new String(android.util.Base64.decode(file1.get("Attachment").getAsString(), 0)));
        assertEquals(3, days.get(0).getAsJsonObject().getAsJsonArray("WorkPlans").get(1).getAsJsonObject().get("Method").getAsInt());
        assertEquals("written, once oral is cleared again", 2, days.get(1).getAsJsonObject().getAsJsonArray("WorkPlans").get(0).getAsJsonObject().get("Method").getAsInt());
        // Day 2's class work carries the topic typed on the edit screen, so the edit replaced that
        // item in what is posted.
        assertEquals("Eighths", days.get(1).getAsJsonObject().getAsJsonArray("WorkPlans").get(1).getAsJsonObject().get("Topic").getAsString());

        // the form hears of it (the result is forwarded past the pages) and starts afresh
        shadowOf(form).receiveResult((Intent) made[2], shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        // An emptied name field shows that the form cleared itself after a successful save.
        assertEquals("", ((EditText) form.findViewById(R.id.et_plan_name)).getText().toString());
    }

    @Test
    public void aFailedPostKeepsTheReviewOpen() throws Exception {
        // The post rule answers ErrorCode 1 with a message.
        SchoolServer server = server(CLASSES, NOT_CREATED,
                "{\"POST /api/WeeklyPlan/Post\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Dates overlap\"}}]}");
        ActivityWeeklyPlanDetailsList review = (ActivityWeeklyPlanDetailsList) fillInAPlan(server, "Week")[0];
        click(review, R.id.btn_submit);
        // The server's Message is shown as a toast, unchanged.
        await("the reply", () -> "Dates overlap".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!review.isFinishing());
        // RESULT_CANCELED is what an activity reports when it sets no result, so the form is not
        // told of a save.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(review).getResultCode());
    }

    @Test
    public void theFormChecksItsFieldsAndAPlanAlreadyMade() throws Exception {
        // The first rule answers hasCreated true only for SubID 4 (Maths). Any other check falls
        // to the second rule, an HTTP 500 with an empty body.
        SchoolServer server = server(CLASSES, "{\"GET //api/WeeklyPlan/hasCreated\": ["
                + "{\"when\": {\"SubID\": \"4\"}, \"reply\": {\"ErrorCode\": 0, \"hasCreated\": true}},"
                + "{\"status\": 500, \"reply\": {}}]}");
        click(selection(), R.id.ctv_class_att);
        ActivityCreateWeeklyPlan form = next(ActivityCreateWeeklyPlan.class);
        await("the classes", () -> server.requests("GET /api/Teacher/ClassToMarkAtt").size() == 1);
        idle(100);

        // Continue checks the fields in a fixed order: name, class, subject, start date, end date.
        // It toasts the first one missing, and this test walks them in that order.
        click(form, R.id.tv_continue);
        assertEquals("Please Enter Plan Name", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_plan_name)).setText("Fractions week");
        click(form, R.id.tv_continue);
        assertEquals("Please Select Class", ShadowToast.getTextOfLatestToast());
        // The subject picker refuses to open before a class is chosen.
        click(form, R.id.ctv_select_subject);
        assertEquals(form.getString(R.string.please_select_class), ShadowToast.getTextOfLatestToast());
        click(form, R.id.ctv_select_class);
        pickInDialog("VI B");
        await("the subjects", () -> server.requests("GET /api/Teacher/ClassSubject").size() == 1);
        idle(100);
        click(form, R.id.tv_continue);
        assertEquals("Please Select Subject", ShadowToast.getTextOfLatestToast());
        click(form, R.id.ctv_select_subject);
        pickInDialog("Maths");
        click(form, R.id.tv_continue);
        assertEquals("Please Select Start Date", ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_start_date);
        pickDate(2099, 0, 5);
        click(form, R.id.tv_end_date);
        // An end date before the start date is rejected with msg_less_date and not kept, so
        // Continue still reports the end date as missing.
        pickDate(2099, 0, 4);
        assertEquals(form.getString(R.string.msg_less_date), ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_continue);
        assertEquals("Please Select End Date", ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_end_date);
        // An end date after the start date is accepted.
        pickDate(2099, 0, 9);

        click(form, R.id.tv_continue);
        // With Maths chosen, the check matches the first rule, and a plan already made stops the
        // form with this toast.
        await("already created", () -> "already created".equals(ShadowToast.getTextOfLatestToast()));

        click(form, R.id.ctv_select_subject);
        // English has SubID 3, so the next check falls to the 500 rule, which shows the app's
        // server_error text.
        pickInDialog("English");
        click(form, R.id.tv_continue);
        await("the error", () -> com.dalvenix.strawberry.api_response.Constant.server_error.equals(ShadowToast.getTextOfLatestToast()));
        // Drains every activity started so far and makes sure none is the day pages, so neither an
        // existing plan nor a server error lets the form go on.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(!started.getComponent().getClassName().equals(ActivityCreatePlan.class.getName()));
        }
    }

    @Test
    public void aTeacherListsOwnPlansAndViewsOne() throws Exception {
        // Only the list and details are scripted here.
        SchoolServer server = server(PLANS, DETAILS);
        click(selection(), R.id.ctv_subject_att);
        ActivityWeeklyPlanList list = next(ActivityWeeklyPlanList.class);
        RecyclerView plans = list.findViewById(R.id.rv_weekly_plan);
        await("my plans", () -> rows(plans).contains("Fractions week"));
        // Each row shows the class, then the subject in brackets.
        assertTrue(rows(plans).contains("VI B (Maths)"));

        tapRow(plans, "Fractions week");
        ActivityWeeklyPlanDetailsList details = next(ActivityWeeklyPlanDetailsList.class);
        // Tapping a row asks for that plan's details by its WPID.
        assertEquals("91", server.requests("GET /api/WeeklyPlan/DTL").get(0).params.get("WPID"));
        RecyclerView days = details.findViewById(R.id.rv_plan_details);
        await("the days", () -> rows(days).contains("Unit: Halves"));
        String shown = rows(days);
        // Written comes from Method 2, Pending from Status 0 and Approved from Status 1, read from
        // DETAILS items 501 and 502.
        assertTrue(shown, shown.contains("Method: Written"));
        assertTrue(shown, shown.contains("Pending"));
        assertTrue(shown, shown.contains("Approved"));
        // The header starts with the plan's title, followed by its dates in brackets.
        assertTrue(text(details, R.id.tv_date_range).startsWith("Fractions week ("));

        View day = days.getChildAt(0);
        // The day's home-work attachments sit in their own list inside row_home and are labelled
        // by position, starting from 1.
        RecyclerView files = day.findViewById(R.id.row_home).findViewById(R.id.rv_attachment);
        tapRow(files, "Attachment 1");
        Activity viewer = next(NoticeViewActivity.class);
        // The viewer gets AWS_Path and FileURL joined with nothing between them.
        assertEquals("https://files.example/wp/halves.pdf", viewer.getIntent().getStringExtra("download_url"));
    }

    @Test
    public void aTeacherEditsAWorkItemNotYetApproved() throws Exception {
        SchoolServer server = server(PLANS, DETAILS, "{\"POST /api/WeeklyPlan/Modify\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Updated\"}}]}");
        click(selection(), R.id.ctv_subject_att);
        ActivityWeeklyPlanList list = next(ActivityWeeklyPlanList.class);
        RecyclerView plans = list.findViewById(R.id.rv_weekly_plan);
        await("my plans", () -> rows(plans).contains("Fractions week"));
        tapRow(plans, "Fractions week");
        ActivityWeeklyPlanDetailsList details = next(ActivityWeeklyPlanDetailsList.class);
        RecyclerView days = details.findViewById(R.id.rv_plan_details);
        await("the days", () -> rows(days).contains("Unit: Halves"));
        View day = days.getChildAt(0);
        // Item 502 has Status 1, and an approved item shows no edit button.
        assertEquals("approved class work can't be edited", View.GONE, day.findViewById(R.id.iv_edit_class_work).getVisibility());
        assertEquals(View.VISIBLE, day.findViewById(R.id.iv_edit_home_work).getVisibility());

        day.findViewById(R.id.iv_edit_home_work).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(details).getNextStartedActivityForResult();
        // Editing from a saved plan uses request code 1002, distinct from the 1001 of the review's
        // edit.
        assertEquals(1002, toEdit.requestCode);
        ActivityUpdatePlan edit = Robolectric.buildActivity(ActivityUpdatePlan.class, toEdit.intent).setup().get();
        // Only the block being edited is shown, so class work is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_class_work).getVisibility());
        View home = edit.findViewById(R.id.ll_home_work);
        assertEquals("Halves", ((EditText) home.findViewById(R.id.et_unit_topic)).getText().toString());
        // Method 2 of item 501 comes back as the written box ticked.
        assertTrue(((CheckBox) home.findViewById(R.id.cb_written)).isChecked());
        ((EditText) home.findViewById(R.id.et_unit_topic)).setText("Halves and thirds");
        // Adding oral to written makes Method 3 in the update.
        home.findViewById(R.id.cb_oral).performClick();
        click(edit, R.id.btn_save);
        await("the update", edit::isFinishing);

        SchoolServer.Request sent = server.requests("POST /api/WeeklyPlan/Modify").get(0);
        assertEquals("301", sent.params.get("UserID"));
        // PlansInfo carries the single item as a JSON object, keeping PlnID 501 and the
        // attachment's saved FileURL.
        JsonObject item = JsonParser.parseString(sent.params.get("PlansInfo")).getAsJsonObject();
        assertEquals(501, item.get("PlnID").getAsInt());
        assertEquals("Halves and thirds", item.get("Topic").getAsString());
        assertEquals(3, item.get("Method").getAsInt());
        assertEquals("wp/halves.pdf", item.getAsJsonArray("Attachments").get(0).getAsJsonObject().get("FileURL").getAsString());

        // Handing back the edit's result makes the details screen fetch DTL again, which is the
        // second request awaited next.
        shadowOf(details).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await("the reload", () -> server.requests("GET /api/WeeklyPlan/DTL").size() == 2);
    }

    @Test
    public void anEmptyListSaysSoAndAFailedEditStays() throws Exception {
        // The report answers with an empty list.
        server("{\"GET /api/WeeklyPlan/Report\": [{\"reply\": {\"ErrorCode\": 0, \"WeeklyPlanList\": []}}]}");
        click(selection(), R.id.ctv_subject_att);
        ActivityWeeklyPlanList empty = next(ActivityWeeklyPlanList.class);
        // iv_sg_no_record is how the list shows that it has no plans.
        await("no plans", () -> empty.findViewById(R.id.iv_sg_no_record).getVisibility() == View.VISIBLE);

        // A new script for the second half, with a Modify rule that answers ErrorCode 1.
        server(PLANS, DETAILS, "{\"POST /api/WeeklyPlan/Modify\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Already approved\"}}]}");
        click(selection(), R.id.ctv_subject_att);
        ActivityWeeklyPlanList list = next(ActivityWeeklyPlanList.class);
        RecyclerView plans = list.findViewById(R.id.rv_weekly_plan);
        await("my plans", () -> rows(plans).contains("Fractions week"));
        tapRow(plans, "Fractions week");
        ActivityWeeklyPlanDetailsList details = next(ActivityWeeklyPlanDetailsList.class);
        RecyclerView days = details.findViewById(R.id.rv_plan_details);
        await("the days", () -> rows(days).contains("Unit: Halves"));
        days.getChildAt(0).findViewById(R.id.iv_edit_home_work).performClick();
        ActivityUpdatePlan edit = Robolectric.buildActivity(ActivityUpdatePlan.class,
                shadowOf(details).getNextStartedActivityForResult().intent).setup().get();
        click(edit, R.id.btn_save);
        await("the reply", () -> "Already approved".equals(ShadowToast.getTextOfLatestToast()));
        // A failed update leaves the edit screen open, and exactly one Modify request went out.
        assertTrue(!edit.isFinishing());
        assertEquals(1, SchoolServer.get().requests("POST /api/WeeklyPlan/Modify").size());
    }

    // ---- private helpers

    static String text(Activity screen, int id) {
        // Reads a TextView's shown text as a plain String.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Used for the day pages of ActivityCreatePlan, whose RecyclerView holds one page per day.
     */
    private static View page(RecyclerView pager, int position) {
        // rows is called first so the pages are bound. findViewHolderForAdapterPosition gives null
        // for a position with no bound holder, which the assert then reports.
        rows(pager);
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(position);
        assertNotNull("no page " + position, holder);
        return holder.itemView;
    }

    /**
     * Serves both the class picker and the subject picker, which share the rv_class list and the
     * tv_cancel button.
     */
    private static void tapAndCancel(String row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.rv_class);
        rows(list);
        find(list, row).performClick();
        picker.findViewById(R.id.tv_cancel).performClick();
    }

    /**
     * The month is zero-based, as in DatePickerDialog.updateDate. Clicking the positive button
     * fires the dialog's date-set listener.
     */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }
}
