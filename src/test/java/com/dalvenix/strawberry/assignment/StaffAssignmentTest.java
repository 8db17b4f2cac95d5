/*
 * Tests a teacher's assignment screens, which are reached from the Assignment menu through the
 * selection screen. CLASSES supplies the class and subject lists for posting. MINE supplies one
 * assignment in each of two classes for the list, edit, delete and submission tests. Each test
 * loads routes into the SchoolServer and taps through the screens. It then checks the fields the
 * server recorded and what the screens show. currentPage finds the RecyclerView of the selected
 * class tab, and pickDate sets and confirms the latest date dialog.
 */
package com.dalvenix.strawberry.assignment;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.assignment.StudentAssignmentTest.clickInRow;
import static com.dalvenix.strawberry.assignment.StudentAssignmentTest.rows;
import static com.dalvenix.strawberry.assignment.StudentAssignmentTest.snackbar;
import static com.dalvenix.strawberry.assignment.StudentAssignmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.assignment.ActivityAssignmentSelection;
import com.dalvenix.strawberry.java_package.assignment.ActivityAssignmentView;
import com.dalvenix.strawberry.java_package.assignment.ActivityPostAssignment;
import com.dalvenix.strawberry.java_package.assignment.Activity_Staff_Assignment;
import com.dalvenix.strawberry.java_package.assignment.ViewSubmittedAssignmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** Assignments for a teacher: post or view (J4), post (J5), list, delete and edit (J6), submissions (J7). */
@RunWith(AppTestRunner.class)
public class StaffAssignmentTest {

    /**
     * Uses the same menu as the student tests, so both reach the selection screen through the
     * Assignment entry.
     */
    static final String MENU = StudentAssignmentTest.MENU;
    /**
     * The class list answers only user 301 with isSubject 1. Only class 6 (VI B) has subjects,
     * English (ENG) and Maths (MAT).
     */
    static final String CLASSES = "{\"GET /api/Teacher/ClassToMarkAtt\": [{\"when\": {\"UserID\": \"301\", \"isSubject\": \"1\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\"}, {\"ClassID\": 6, \"ClassName\": \"VI B\"}]}}],"
            + " \"GET /api/Teacher/ClassSubject\": [{\"when\": {\"ClassID\": \"6\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"Subjects\": [{\"SubID\": 3, \"SubjectName\": \"English\", \"ShortName\": \"ENG\"}, {\"SubID\": 4, \"SubjectName\": \"Maths\", \"ShortName\": \"MAT\"}]}}]}";
    /**
     * MINE holds one assignment per class: 81 in V A and 82 in VI B. AWS_Path is the base that
     * submission file paths are joined to.
     */
    static final String MINE = "{\"GET /api/Academic/StaffAssignment\": [{\"when\": {\"UserID\": \"301\"}, \"reply\": {\"ErrorCode\": 0, \"AWS_Path\": \"https://files.example/\","
            + " \"MyClasses\": [{\"ClassID\": 5, \"ClassName\": \"V A\", \"Assignment\": [{\"AsgID\": 81, \"Subject\": \"English\", \"Title\": \"Essay\","
            + " \"AsgData\": \"Write on rivers\", \"AsgDate\": \"2099-01-02T00:00:00\", \"SubmitDate\": \"2099-01-10T00:00:00\", \"UserID\": 301, \"SubjectID\": 3, \"isActive\": true}]},"
            + " {\"ClassID\": 6, \"ClassName\": \"VI B\", \"Assignment\": [{\"AsgID\": 82, \"Subject\": \"Maths\", \"Title\": \"Sums\","
            + " \"AsgData\": \"Page 4\", \"AsgDate\": \"2099-01-03T00:00:00\", \"SubmitDate\": \"2099-01-12T00:00:00\", \"UserID\": 301, \"SubjectID\": 4, \"isActive\": true}]}]}}]}";

    private static Activity selection(SchoolServer server) throws Exception {
        // User type 3 is the teacher whose requests carry 301 (TeacherID, UserID).
        Activity selection = tapMenu(loginAs(3, MENU, null), "Assignment");
        assertEquals(ActivityAssignmentSelection.class, selection.getClass());
        return selection;
    }

    @Test
    public void aTeacherPostsAnAssignment() throws Exception {
        // server(...) takes several route documents. Here the class and subject routes come with a
        // post route that accepts any post.
        SchoolServer server = server(CLASSES, "{\"POST /api/Academic/PostAssignment\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Posted\"}}]}");
        click(selection(server), R.id.ctvPostAssignment);
        Activity post = next(ActivityPostAssignment.class);
        await("the classes", () -> server.requests("GET /api/Teacher/ClassToMarkAtt").size() == 1);
        // The wait covers only the request. idle(100) gives the reply time to fill the class list
        // before the picker is opened.
        idle(100);

        click(post, R.id.ctvSelectClass);
        pickInDialog("VI B");
        await("the subjects", () -> server.requests("GET /api/Teacher/ClassSubject").size() == 1);
        idle(100);
        assertEquals("VI B", text(post, R.id.ctvSelectClass));
        click(post, R.id.ctvSelectSubject);
        pickInDialog("Maths");
        // The subject field shows the ShortName, MAT, not the name Maths.
        assertEquals("MAT", text(post, R.id.ctvSelectSubject));

        // tap another class, then Cancel: the form keeps VI B
        click(post, R.id.ctvSelectClass);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView classes = picker.findViewById(R.id.rv_class);
        rows(classes);
        find(classes, "V A").performClick();
        picker.findViewById(R.id.tv_cancel).performClick();
        assertEquals("VI B", text(post, R.id.ctvSelectClass));

        click(post, R.id.ctvAssignmentDt);
        pickDate(2099, 0, 3);
        click(post, R.id.ctvSubmissionDt);
        pickDate(2099, 0, 12);
        ((EditText) post.findViewById(R.id.etTitle)).setText("Sums ");
        ((EditText) post.findViewById(R.id.etDescription)).setText("Page 4");
        // The storage permissions are granted first, so tapping Add File starts the file picker,
        // whose intent is read next.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(post, R.id.ctvAddFile);
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(post).getNextStartedActivityForResult().intent;
        java.io.File pdf = java.io.File.createTempFile("sums", ".pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF sums".getBytes());
        // Returns the temp PDF's file address as the picker's result, which attaches it to the
        // form.
        org.robolectric.Shadows.shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(pdf)));
        assertEquals(View.VISIBLE, post.findViewById(R.id.llFile).getVisibility());
        click(post, R.id.btnSubmit);

        await("the post", () -> server.requests("POST /api/Academic/PostAssignment").size() == 1);
        SchoolServer.Request sent = server.requests("POST /api/Academic/PostAssignment").get(0);
        assertEquals("1", sent.params.get("Mode"));
        assertEquals("301", sent.params.get("TeacherID"));
        assertEquals("6", sent.params.get("ClassID"));
        assertEquals("4", sent.params.get("SubjectID"));
        assertEquals("Sums", sent.params.get("Title"));
        assertEquals("Page 4", sent.params.get("Data"));
        assertEquals("2099-1-3", sent.params.get("AsgDate"));
        assertEquals("2099-1-12", sent.params.get("SubmitDate"));
        // The Attachment field is JSON with the file extension and the content in Base64. Flag 0
        // is Base64.DEFAULT.
        com.google.gson.JsonObject file = com.google.gson.JsonParser.parseString(sent.params.get("Attachment")).getAsJsonObject();
        assertEquals("pdf", file.get("FileExt").getAsString());
        assertEquals("%PDF sums", new String(android.util.Base64.decode(file.get("Attachment").getAsString(), 0)));
        // The title box is emptied after a successful post.
        await("the form is cleared", () -> ((EditText) post.findViewById(R.id.etTitle)).getText().length() == 0);
    }

    @Test
    public void postingChecksTheFieldsInOrder() throws Exception {
        SchoolServer server = server(CLASSES);
        click(selection(server), R.id.ctvPostAssignment);
        Activity post = next(ActivityPostAssignment.class);
        await("the classes", () -> server.requests("GET /api/Teacher/ClassToMarkAtt").size() == 1);
        idle(100);

        click(post, R.id.ctvSelectSubject);
        // Tapping the subject before a class is chosen gives the please_select_class toast.
        assertEquals(post.getString(R.string.please_select_class), ShadowToast.getTextOfLatestToast());
        click(post, R.id.btnSubmit);
        // Submit checks class, subject and then assignment date, and shows the toast for the first
        // one missing.
        assertEquals("Please Select Class", ShadowToast.getTextOfLatestToast());
        click(post, R.id.ctvSelectClass);
        pickInDialog("VI B");
        // Lets the subject reply for VI B arrive before the subject picker opens.
        idle(200);
        click(post, R.id.btnSubmit);
        assertEquals("Please Select Subject", ShadowToast.getTextOfLatestToast());
        click(post, R.id.ctvSelectSubject);
        pickInDialog("English");
        click(post, R.id.btnSubmit);
        assertEquals("Please Select Assignment Date", ShadowToast.getTextOfLatestToast());
        // None of the failed checks sent a post.
        assertEquals(0, server.requests("POST /api/Academic/PostAssignment").size());
    }

    @Test
    public void aTeacherListsOwnAssignmentsPerClassAndDeletesOne() throws Exception {
        // The delete rule matches assignment 82 only, the one deleted here.
        SchoolServer server = server(MINE, "{\"POST /api/Academic/DelAssignment\": [{\"when\": {\"AsgID\": \"82\"}, \"reply\": {\"ErrorCode\": 0, \"Message\": \"Deleted\"}}]}");
        click(selection(server), R.id.ctvViewAssignment);
        Activity mine = next(Activity_Staff_Assignment.class);
        TabLayout tabs = mine.findViewById(R.id.tabs);
        // One tab is built per class in the reply. Tab 1 is VI B.
        await("class tabs", () -> tabs.getTabCount() == 2);
        assertEquals("VI B", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        idle(100);
        RecyclerView page = currentPage(mine);
        // A row shows the title, two spaces, then the subject in brackets. Only the selected
        // class's assignment is on the page.
        assertTrue(rows(page), rows(page).contains("Sums  (Maths)"));
        assertTrue(!rows(page).contains("Essay"));

        clickInRow(page, "Sums", R.id.llDelete);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the delete", () -> !rows(page).contains("Sums"));
        SchoolServer.Request sent = server.requests("POST /api/Academic/DelAssignment").get(0);
        // The delete carries the signed-in school's code.
        assertEquals(SCHOOL, sent.params.get("SchCode"));
    }

    @Test
    public void aFailedDeleteKeepsTheRow() throws Exception {
        // A failed delete shows the server's Message as a toast and leaves the row in place.
        SchoolServer server = server(MINE, "{\"POST /api/Academic/DelAssignment\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Has submissions\"}}]}");
        click(selection(server), R.id.ctvViewAssignment);
        Activity mine = next(Activity_Staff_Assignment.class);
        TabLayout tabs = mine.findViewById(R.id.tabs);
        await("class tabs", () -> tabs.getTabCount() == 2);
        RecyclerView page = currentPage(mine);
        clickInRow(page, "Essay", R.id.llDelete);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the reply", () -> "Has submissions".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(page).contains("Essay"));
    }

    @Test
    public void aTeacherEditsAnAssignmentAndTheListReloads() throws Exception {
        // The update rule matches Mode 2 only, so a request in any other mode gets no reply.
        SchoolServer server = server(MINE, "{\"POST /api/Academic/PostAssignment\": [{\"when\": {\"Mode\": \"2\"}, \"reply\": {\"ErrorCode\": 0, \"Message\": \"Updated\"}}]}");
        click(selection(server), R.id.ctvViewAssignment);
        Activity mine = next(Activity_Staff_Assignment.class);
        TabLayout tabs = mine.findViewById(R.id.tabs);
        await("class tabs", () -> tabs.getTabCount() == 2);
        RecyclerView page = currentPage(mine);

        clickInRow(page, "Essay", R.id.llEdit);
        // Edit starts the form for a result. Robolectric does not launch it, so the test builds
        // the form itself from that intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = org.robolectric.Shadows.shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(ActivityAssignmentView.class.getName(), edit.intent.getComponent().getClassName());
        ActivityAssignmentView form = org.robolectric.Robolectric.buildActivity(ActivityAssignmentView.class, edit.intent).setup().get();
        assertEquals("Essay", ((EditText) form.findViewById(R.id.etTitle)).getText().toString());
        assertTrue(form.findViewById(R.id.btnUpdate).isShown());
        ((EditText) form.findViewById(R.id.etTitle)).setText("Long essay");
        // Removing the file sends isFileRemoved true.
        click(form, R.id.ivFileRemove);
        click(form, R.id.btnUpdate);
        // The form finishes once the update succeeds.
        await("the update", () -> form.isFinishing());

        SchoolServer.Request sent = server.requests("POST /api/Academic/PostAssignment").get(0);
        assertEquals("81", sent.params.get("AsgID"));
        assertEquals("Long essay", sent.params.get("Title"));
        assertEquals("5", sent.params.get("ClassID"));
        assertEquals("3", sent.params.get("SubjectID"));
        // The stored date 2099-01-02T00:00:00 is sent zero-padded, unlike the 2099-1-3 of a new
        // post.
        assertEquals("2099-01-02", sent.params.get("AsgDate"));
        assertEquals("true", sent.params.get("isFileRemoved"));

        // Hands the form's result back to the list. The list then asks for the assignments again,
        // which makes the second request.
        org.robolectric.Shadows.shadowOf(mine).receiveResult(edit.intent, Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(form).getResultIntent());
        await("the reload", () -> server.requests("GET /api/Academic/StaffAssignment").size() == 2);
    }

    @Test
    public void aTeacherSeesWhoSubmittedAndOpensASubmission() throws Exception {
        // The submissions report answers only assignment 81, the Essay opened below.
        SchoolServer server = server(MINE, "{\"GET /api/Academic/AssignmnetSubmissionRPT\": [{\"when\": {\"AsgID\": \"81\"}, \"reply\": {\"ErrorCode\": 0,"
                + " \"TotalStudent\": 30, \"SubmittedBy\": 1, \"StudentList\": [{\"StudentName\": \"Asha Rao\", \"SubmittedOn\": \"05 Jan 2099\","
                + " \"AsgData\": \"Rivers carry water\", \"AsgFile\": \"sub/asha.png\"}]}}]}");
        click(selection(server), R.id.ctvViewAssignment);
        Activity mine = next(Activity_Staff_Assignment.class);
        TabLayout tabs = mine.findViewById(R.id.tabs);
        await("class tabs", () -> tabs.getTabCount() == 2);
        clickInRow(currentPage(mine), "Essay", R.id.llView);
        Activity view = next(ActivityAssignmentView.class);
        // The submit control is hidden for a teacher.
        assertEquals(View.GONE, view.findViewById(R.id.ctvSubmit).getVisibility());

        click(view, R.id.ctvSubmited);
        // The count shows SubmittedBy over TotalStudent: 1 of 30.
        await("the submissions", () -> text(view, R.id.tvSubmittedCount).contains("(1/30)"));
        RecyclerView list = view.findViewById(R.id.rvData);
        assertTrue(rows(list).contains("Asha Rao"));
        clickInRow(list, "Asha Rao", R.id.tvView);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickInRow(list, "Asha Rao", R.id.tvDownload);
        assertEquals("https://files.example/sub/asha.png", StudentAssignmentTest.lastDownload(view));
        Activity submission = next(ViewSubmittedAssignmentActivity.class);
        assertEquals("Rivers carry water", text(submission, R.id.tvAsgData));
        assertEquals(View.VISIBLE, submission.findViewById(R.id.btnViewAttachment).getVisibility());
        click(submission, R.id.btnViewAttachment);
        assertEquals("https://files.example/sub/asha.png",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) submission.findViewById(R.id.wvUrl)).getLastLoadedUrl());
    }

    @Test
    public void withoutABasePathASubmissionIsViewedAndDownloadedFromTheSameHost() throws Exception {
        SchoolServer server = server(MINE.replace("\"AWS_Path\": \"https://files.example/\",", ""),
                "{\"GET /api/Academic/AssignmnetSubmissionRPT\": [{\"reply\": {\"ErrorCode\": 0, \"TotalStudent\": 30, \"SubmittedBy\": 1,"
                + " \"StudentList\": [{\"StudentName\": \"Asha Rao\", \"AsgData\": \"Rivers\", \"AsgFile\": \"sub/asha.png\"}]}}]}");
        click(selection(server), R.id.ctvViewAssignment);
        Activity mine = next(Activity_Staff_Assignment.class);
        TabLayout tabs = mine.findViewById(R.id.tabs);
        await("class tabs", () -> tabs.getTabCount() == 2);
        clickInRow(currentPage(mine), "Essay", R.id.llView);
        Activity view = next(ActivityAssignmentView.class);
        click(view, R.id.ctvSubmited);
        RecyclerView list = view.findViewById(R.id.rvData);
        await("the submissions", () -> rows(list).contains("Asha Rao"));

        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickInRow(list, "Asha Rao", R.id.tvDownload);
        assertEquals("https://files.school.example/sub/asha.png", StudentAssignmentTest.lastDownload(view));
        clickInRow(list, "Asha Rao", R.id.tvView);
        Activity submission = next(ViewSubmittedAssignmentActivity.class);
        click(submission, R.id.btnViewAttachment);
        assertEquals("https://files.school.example/sub/asha.png",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) submission.findViewById(R.id.wvUrl)).getLastLoadedUrl());
    }

    @Test
    public void noSubmissionsAndAFailedListAreShown() throws Exception {
        // A failed list reply shows Constant.server_error in a snackbar.
        SchoolServer server = server("{\"GET /api/Academic/StaffAssignment\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Denied\"}}]}");
        click(selection(server), R.id.ctvViewAssignment);
        Activity mine = next(Activity_Staff_Assignment.class);
        await("the error", () -> snackbar(mine).contains(com.dalvenix.strawberry.api_response.Constant.server_error));

        // Loads new routes for a second pass and opens a fresh selection screen.
        server(MINE, "{\"GET /api/Academic/AssignmnetSubmissionRPT\": [{\"reply\": {\"ErrorCode\": 0, \"TotalStudent\": 30, \"SubmittedBy\": 0, \"StudentList\": []}}]}");
        click(selection(server), R.id.ctvViewAssignment);
        Activity again = next(Activity_Staff_Assignment.class);
        TabLayout tabs = again.findViewById(R.id.tabs);
        await("class tabs", () -> tabs.getTabCount() == 2);
        clickInRow(currentPage(again), "Essay", R.id.llView);
        Activity view = next(ActivityAssignmentView.class);
        click(view, R.id.ctvSubmited);
        // With no submissions the count reads (0/30), and a snackbar shows Constant.no_data_found.
        await("the count", () -> text(view, R.id.tvSubmittedCount).contains("(0/30)"));
        assertTrue(snackbar(view).contains(com.dalvenix.strawberry.api_response.Constant.no_data_found));
    }

    // ---- private helpers

    private static RecyclerView currentPage(Activity screen) {
        // FragmentPagerAdapter tags each page android:switcher: plus the pager id and position.
        // The selected tab's fragment is found by that tag.
        ViewPager pager = screen.findViewById(R.id.viewpager);
        android.support.v4.app.FragmentManager fm = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager();
        android.support.v4.app.Fragment page = fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        // A page that was never created has no fragment. The test then fails here rather than with
        // a null view.
        assertNotNull("no page " + pager.getCurrentItem(), page);
        return page.getView().findViewById(R.id.recycler_view);
    }

    private static void pickDate(int year, int month, int day) {
        // Works only when the latest dialog is a DatePickerDialog, as it is right after a date
        // field is tapped.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date listener update the form before the next step.
        idle(0);
    }
}
