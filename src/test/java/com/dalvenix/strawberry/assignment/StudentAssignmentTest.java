/*
 * Drives the assignment screens for a logged-in student or parent against a scripted SchoolServer
 * and checks the requests sent and the views shown. Each test loads replies with server(...), logs
 * in with MENU, opens the list through tapMenu and follows the app from screen to screen with
 * next(...). The shared helpers lay out a RecyclerView before reading it, because its rows only
 * exist once it is measured and laid out. Toast, dialog and download state comes from
 * Robolectric's shadows, so each check reads whatever was shown or queued most recently.
 */
package com.dalvenix.strawberry.assignment;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.assignment.ActivityAssignmentSubmit;
import com.dalvenix.strawberry.java_package.assignment.ActivityAssignmentView;
import com.dalvenix.strawberry.java_package.assignment.StuAssignmentActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import schoolserver.SchoolServer;

/** Assignments for a student or parent: browse (J1), open one and its file (J2), submit (J3). */
@RunWith(AppTestRunner.class)
public class StudentAssignmentTest {

    /**
     * A menu with the single module the tests tap, "Assignment".
     */
    static final String MENU = "[{\"MdlID\": 12, \"Module\": \"Assignment\"}]";
    /**
     * An assignment with an attached file and a last submit date far in the future, so it can be
     * viewed, downloaded and submitted.
     */
    static final String ESSAY = "{\"AsgID\": 71, \"Subject\": \"English\", \"Title\": \"Essay\", \"AsgData\": \"Write on rivers\","
            + " \"AsgDate\": \"2026-12-01T00:00:00\", \"SubmitDate\": \"2099-01-10T00:00:00\", \"UploadedOn\": \"2026-12-01T09:00:00\","
            + " \"UpdateBy\": \"Mr Das\", \"AsgFile\": \"asg/essay.pdf\"}";
    /**
     * An assignment with no AsgFile and a last submit date in the past, used to check the hidden
     * file actions and the closed submission.
     */
    static final String SUMS = "{\"AsgID\": 72, \"Subject\": \"Maths\", \"Title\": \"Sums\", \"AsgData\": \"Page 4\","
            + " \"AsgDate\": \"2026-11-01T00:00:00\", \"SubmitDate\": \"2020-11-05T00:00:00\", \"UploadedOn\": \"2026-11-01T09:00:00\","
            + " \"UpdateBy\": \"Ms Roy\"}";
    static final String LISTS = "{\"GET /api/Academic/AllAssignment\": [{\"when\": {\"ClassID\": \"5\"}, \"reply\": {\"ErrorCode\": 0,"
            + " \"AWS_Path\": \"https://files.example/\", \"Assignments\": [" + ESSAY + ", " + SUMS + "]}}],"
            + " \"GET /api/Academic/SubAssignment\": [{\"reply\": {\"ErrorCode\": 0, \"AWS_Path\": \"https://files.example/\","
            + " \"SubjectAssignments\": [{\"Subject\": \"English\", \"SubID\": 3, \"Assignments\": [" + ESSAY + "]},"
            + " {\"Subject\": \"Maths\", \"SubID\": 4, \"Assignments\": [" + SUMS + "]}]}}]}";

    @Test
    public void aStudentBrowsesAllAssignmentsAndThenSubjectWise() throws Exception {
        // The server is kept so the test can count and inspect the requests the list screen makes.
        SchoolServer server = server(LISTS);
        Activity list = tapMenu(loginAs(1, MENU, null), "Assignment");

        RecyclerView all = list.findViewById(R.id.rvAllData);
        // A row reads the title, two spaces and the subject in brackets, and the row also shows
        // who uploaded it.
        await("all assignments", () -> rows(all).contains("Essay  (English)"));
        assertTrue(rows(all).contains("Sums  (Maths)"));
        assertTrue(rows(all).contains("Mr Das"));
        assertEquals("101", server.requests("GET /api/Academic/AllAssignment").get(0).params.get("UserID"));

        // Switching to the subject-wise view triggers the SubAssignment request, whose two
        // subjects become two tabs in reply order.
        click(list, R.id.my);
        android.support.design.widget.TabLayout tabs = list.findViewById(R.id.tabs);
        await("subject tabs", () -> tabs.getTabCount() == 2);
        assertEquals("Maths", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Lets the tab selection reach the ViewPager before its current item is read.
        idle(100);
        android.support.v4.view.ViewPager pager = list.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Finds the shown list whose rows contain "Sums", then checks the English assignment is
        // not on the Maths page.
        RecyclerView page = findList(pager, "Sums");
        assertNotNull("the Maths page shows its assignment", page);
        assertTrue(!rows(page).contains("Essay"));
        // Exactly one request, so the subject view loads its data only once.
        assertEquals(1, server.requests("GET /api/Academic/SubAssignment").size());
    }

    @Test
    public void backToSubjectWiseKeepsTheTabsWithoutAnotherRequest() throws Exception {
        SchoolServer server = server(LISTS);
        Activity list = tapMenu(loginAs(1, MENU, null), "Assignment");
        // Selects the second tab, leaves for the all view and comes back; the pager must still be
        // on that tab without a second SubAssignment request.
        click(list, R.id.my);
        android.support.design.widget.TabLayout tabs = list.findViewById(R.id.tabs);
        await("subject tabs", () -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        click(list, R.id.all);
        click(list, R.id.my);
        idle(100);
        assertEquals(1, ((android.support.v4.view.ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1, server.requests("GET /api/Academic/SubAssignment").size());
    }

    @Test
    public void aParentOpensAnAssignmentAndItsPdf() throws Exception {
        server(LISTS);
        // Logs in through the parent account to check that opening an assignment and its file
        // works for that user too.
        Activity list = tapMenu(loginAs(2, MENU, null), "Assignment");
        RecyclerView all = list.findViewById(R.id.rvAllData);
        await("all assignments", () -> rows(all).contains("Essay"));

        // Taps the view control inside the row that shows "Essay" and waits for the next activity.
        clickInRow(all, "Essay", R.id.tvView);
        Activity view = next(ActivityAssignmentView.class);
        assertTrue(shows(view.findViewById(R.id.llMain).getRootView(), "Write on rivers"));
        assertEquals("English", text(view, R.id.tvSubject));
        assertEquals("Essay", text(view, R.id.tvTitle));
        // Submit is offered and the submitted mark hidden, because this assignment has not been
        // submitted.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ctvSubmit).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ctvSubmited).getVisibility());

        // Viewing hands the file to another app as a PDF ACTION_VIEW intent built from AWS_Path
        // plus AsgFile.
        click(view, R.id.ctvView);
        Intent pdf = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals("https://files.example/asg/essay.pdf", pdf.getData().toString());

        // Storage permissions are granted first so the download tap can queue a request with the
        // DownloadManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(view, R.id.ctvDownload);
        assertEquals("https://files.example/asg/essay.pdf", lastDownload(view));
    }

    @Test
    public void aStudentViewingAnAssignmentIsOfferedNoUpdate() throws Exception {
        server(LISTS);
        Activity list = tapMenu(loginAs(1, MENU, null), "Assignment");
        RecyclerView all = list.findViewById(R.id.rvAllData);
        await("all assignments", () -> rows(all).contains("Essay"));
        clickInRow(all, "Essay", R.id.tvView);
        Activity view = next(ActivityAssignmentView.class);

        assertEquals("Essay", text(view, R.id.tvTitle));
        // The update button and the active checkbox are not offered to a student.
        assertTrue(!view.findViewById(R.id.btnUpdate).isShown());
        assertTrue(!view.findViewById(R.id.cbActive).isShown());
    }

    @Test
    public void withoutABasePathTheFileIsViewedAndDownloadedFromTheSchoolHost() throws Exception {
        // Removes AWS_Path from every reply, so the file URL must be built from the school host
        // instead.
        server(LISTS.replace("\"AWS_Path\": \"https://files.example/\",", ""));
        Activity list = tapMenu(loginAs(1, MENU, null), "Assignment");
        RecyclerView all = list.findViewById(R.id.rvAllData);
        await("all assignments", () -> rows(all).contains("Essay"));
        clickInRow(all, "Essay", R.id.tvView);
        Activity view = next(ActivityAssignmentView.class);

        click(view, R.id.ctvView);
        assertEquals("https://pro.assignments-portal.example/asg/essay.pdf", shadowOf(view).getNextStartedActivity().getData().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(view, R.id.ctvDownload);
        assertEquals("https://pro.assignments-portal.example/asg/essay.pdf", lastDownload(view));
    }

    @Test
    public void aStudentSubmitsTextAndAFile() throws Exception {
        // Adds a successful SubmitAssignment reply to the list replies; the screen closes on it.
        SchoolServer server = server(LISTS, "{\"POST /api/Academic/SubmitAssignment\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Submitted\"}}]}");
        Activity list = tapMenu(loginAs(1, MENU, null), "Assignment");
        RecyclerView all = list.findViewById(R.id.rvAllData);
        await("all assignments", () -> rows(all).contains("Essay"));
        clickInRow(all, "Essay", R.id.tvView);
        Activity view = next(ActivityAssignmentView.class);

        click(view, R.id.ctvSubmit);
        Activity submit = next(ActivityAssignmentSubmit.class);
        // The submit screen shows the assignment's own text above the answer box.
        assertEquals("Write on rivers", text(submit, R.id.tvData));

        // nothing to send yet: the code asks for text or a file
        click(submit, R.id.ivSubmitEnable);
        assertEquals("Please Enter Assignment Data or Select a File", ShadowToast.getTextOfLatestToast());

        ((EditText) submit.findViewById(R.id.etAsgData)).setText("Rivers carry water");
        // Camera and storage permissions are granted so the browse control starts its picker
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(submit, R.id.ctv_browse_photo);
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A small temporary PDF stands in as the picked file; its bytes are checked after they are
        // Base64-decoded from the request.
        File file = File.createTempFile("answer", ".pdf");
        Files.write(file.toPath(), "%PDF-1.4 answer".getBytes());
        // Returns the picked file to the submit screen, which then shows the file row.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, submit.findViewById(R.id.llFile).getVisibility());

        click(submit, R.id.ivSubmitEnable);
        // Submitting asks for confirmation in an AppCompat dialog; the request is sent only after
        // the positive button.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes on the ErrorCode 0 reply, which also marks that the request has
        // completed.
        await("the submission", () -> submit.isFinishing());

        SchoolServer.Request sent = server.requests("POST /api/Academic/SubmitAssignment").get(0);
        assertEquals("71", sent.params.get("AsgID"));
        assertEquals("101", sent.params.get("UserID"));
        assertEquals(SCHOOL, sent.params.get("SchCode"));
        assertEquals("Rivers carry water", sent.params.get("Data"));
        // The attachment is sent as a JSON string holding the file extension and the Base64
        // content.
        JsonObject attachment = JsonParser.parseString(sent.params.get("Attachment")).getAsJsonObject();
        assertEquals("pdf", attachment.get("FileExt").getAsString());
        assertEquals("%PDF-1.4 answer", new String(android.util.Base64.decode(attachment.get("Attachment").getAsString(), 0)));

        // the view screen heard of it: a second submit is refused
        idle(100);
        // Back on the view screen, a second tap on submit shows an "already Submitted" snackbar
        // instead of opening the form again.
        click(view, R.id.ctvSubmit);
        assertTrue(snackbar(view).contains("already Submitted"));
    }

    @Test
    public void aPhotoIsSentOnlyUnderFiveMegabytes() throws Exception {
        // The server refuses this submission with ErrorCode 1, so the submit screen must stay
        // open.
        SchoolServer server = server(LISTS, "{\"POST /api/Academic/SubmitAssignment\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Closed\"}}]}");
        Activity list = tapMenu(loginAs(1, MENU, null), "Assignment");
        RecyclerView all = list.findViewById(R.id.rvAllData);
        await("all assignments", () -> rows(all).contains("Essay"));
        clickInRow(all, "Essay", R.id.tvView);
        click(next(ActivityAssignmentView.class), R.id.ctvSubmit);
        Activity submit = next(ActivityAssignmentSubmit.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(submit, R.id.ctvCamera);
        Intent camera = shadowOf(submit).getNextStartedActivityForResult().intent;
        // setLength makes a file of exactly 5 * 1024 * 1024 = 5242880 bytes without writing any
        // data; it is rejected, so the limit is strictly below 5MB.
        File big = File.createTempFile("big", ".jpg");
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(big, "rw")) {
            f.setLength(5L * 1024 * 1024);
        }
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        assertEquals("File size should be less than 5MB", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, submit.findViewById(R.id.llFile).getVisibility());
        big.delete();

        click(submit, R.id.ctvCamera);
        camera = shadowOf(submit).getNextStartedActivityForResult().intent;
        // A 3-byte photo is accepted and becomes the attachment, keeping its jpg extension and its
        // file name.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, submit.findViewById(R.id.llFile).getVisibility());
        click(submit, R.id.ivSubmitEnable);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the request arrives, then idles so the refusal reply is handled before the
        // screen is checked.
        await("the reply", () -> server.requests("POST /api/Academic/SubmitAssignment").size() == 1);
        idle(100);
        JsonObject attachment = JsonParser.parseString(server.requests("POST /api/Academic/SubmitAssignment").get(0).params.get("Attachment")).getAsJsonObject();
        assertEquals("jpg", attachment.get("FileExt").getAsString());
        assertEquals(photo.getName(), attachment.get("name").getAsString());
        assertTrue("a refused submission keeps the screen", !submit.isFinishing());
    }

    @Test
    public void submittingIsClosedAfterTheLastDateAndErrorsKeepTheList() throws Exception {
        SchoolServer server = server(LISTS);
        Activity list = tapMenu(loginAs(1, MENU, null), "Assignment");
        RecyclerView all = list.findViewById(R.id.rvAllData);
        await("all assignments", () -> rows(all).contains("Sums"));
        // The no-data label stays hidden while the list has rows.
        assertEquals(View.GONE, list.findViewById(R.id.ctvNoData).getVisibility());

        clickInRow(all, "Sums", R.id.tvView);
        Activity view = next(ActivityAssignmentView.class);
        // no file: no view or download
        assertEquals(View.GONE, view.findViewById(R.id.ctvView).getVisibility());
        click(view, R.id.ctvSubmit);
        // The snackbar text is passed as the failure message; the past last date blocks
        // submitting.
        assertTrue(snackbar(view), snackbar(view).contains("last date of submission"));
        // Drains every activity the view screen started and checks that none of them was the
        // submit form.
        for (Intent started; (started = shadowOf(view).getNextStartedActivity()) != null; ) {
            assertTrue(!started.getComponent().getClassName().endsWith("ActivityAssignmentSubmit"));
        }
    }

    @Test
    public void anEmptyListShowsNoDataAndAFailedReplySaysSo() throws Exception {
        // An empty Assignments array and a 500 for the subject list drive the two failure paths.
        server("{\"GET /api/Academic/AllAssignment\": [{\"reply\": {\"ErrorCode\": 0, \"Assignments\": []}}],"
                + " \"GET /api/Academic/SubAssignment\": [{\"status\": 500, \"reply\": {}}]}");
        Activity list = tapMenu(loginAs(1, MENU, null), "Assignment");
        await("no data", () -> list.findViewById(R.id.ctvNoData).getVisibility() == View.VISIBLE);

        click(list, R.id.my);
        // A failed reply shows the app's shared server-error toast text.
        await("an error", () -> com.dalvenix.strawberry.api_response.Constant.server_error.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- private helpers

    static String text(Activity screen, int id) {
        // Reads the text of a TextView on the given screen by id.
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric does not lay views out on its own, so this measures the list at 1080 pixels wide
     * and up to 1920 high and lays it out; only then does the RecyclerView create the child rows
     * whose text is returned.
     */
    static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return visibleText(list);
    }

    /**
     * Lays the list out, then clicks the view with the given id in the first row that shows the
     * text, and fails if there is no such row or view.
     */
    static void clickInRow(RecyclerView list, String text, int id) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                View target = list.getChildAt(i).findViewById(id);
                assertNotNull("no such view in the row of " + text, target);
                target.performClick();
                // Runs the main-looper work queued by the click, such as starting the next
                // activity.
                idle(0);
                return;
            }
        }
        // The failure lists the text that is visible, to show which rows were there.
        throw new AssertionError("no row shows " + text + ": " + visibleText(list));
    }

    /**
     * Searches the view tree depth-first for a RecyclerView that is shown and whose rows contain
     * the text; calling rows() also lays out every list it checks, and null means none matched.
     */
    static RecyclerView findList(View root, String text) {
        if (root instanceof RecyclerView && rows((RecyclerView) root).contains(text) && root.isShown()) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the URI of the download request with the highest id, or null if there is none.
     */
    static String lastDownload(Activity screen) {
        org.robolectric.shadows.ShadowDownloadManager downloads = shadowOf((android.app.DownloadManager)
                screen.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        String last = null;
        // Checks every id from 0 to the request count plus one, so numbering that starts at either
        // 0 or 1 is covered; with one request, ids 0, 1 and 2 are tried.
        for (long id = 0; id <= downloads.getRequestCount() + 1; id++) {
            if (downloads.getRequest(id) != null) {
                last = shadowOf(downloads.getRequest(id)).getUri().toString();
            }
        }
        return last;
    }

    /**
     * Runs pending main-looper work so a snackbar just posted is attached, then returns all
     * visible text in the screen's window.
     */
    static String snackbar(Activity screen) {
        idle(0);
        return visibleText(screen.getWindow().getDecorView());
    }
}
