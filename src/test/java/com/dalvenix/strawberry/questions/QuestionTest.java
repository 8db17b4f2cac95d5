/*
 * Robolectric tests that drive the Questions module end to end: log in, tap the menu, then act on
 * each screen against a scripted SchoolServer. Each test checks what the screens show and which
 * parameters the app's requests carry. The questions helper builds the route script for the
 * question list. PickedImages answers the gallery pick with a real file path. The row helper finds
 * the list row that shows a given text.
 */
package com.dalvenix.strawberry.questions;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.question.MyQuestionActivity;
import com.dalvenix.strawberry.java_package.question.Question;
import com.dalvenix.strawberry.java_package.question.UploadQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import schoolserver.SchoolServer;

/** Questions (menu 23): the home list, my questions, posting a question, one question's answers. */
@RunWith(AppTestRunner.class)
public class QuestionTest {

    /**
     * A menu reply with the single module 23, so tapMenu can find the "Questions" entry.
     */
    static final String MENU = "[{\"MdlID\": 23, \"Module\": \"Questions\"}]";
    /**
     * Template for one question; %s takes the text. Later assertions rely on QID 31, UserID 201
     * and TotalAnswer 2 (shown as "2 Answers").
     */
    static final String QUESTION = "{\"QID\": 31, \"QType\": 1, \"Que\": \"%s\", \"UpdatedBy\": \"Test User 2\", \"UpdatedOn\": \"2026-12-16T08:00:00\","
            + " \"TotalAnswer\": 2, \"UserID\": \"201\", \"UserType\": \"2\"}";

    /**
     * Builds the script for GET /api/question/lst, keyed by the request's "all" parameter. For
     * example, questions("1", "A", "B") yields a List of two questions that differ only in Que.
     * With no texts the List is empty, which gives the empty home screen.
     */
    static String questions(String when, String... texts) {
        StringBuilder list = new StringBuilder();
        for (String text : texts) {
            // A comma goes only before the second and later entries, which keeps the list valid
            // JSON.
            list.append(list.length() == 0 ? "" : ",").append(String.format(QUESTION, text));
        }
        return "{\"GET /api/question/lst\": [{\"when\": {\"all\": \"" + when + "\"}, \"reply\": {\"ErrorCode\": 0, \"List\": [" + list + "]}}]}";
    }

    @Test
    public void theHomeListsQuestionsAndAQuestionShowsItsAnswersWithDeleteOnMineOnly() throws Exception {
        // Answer 51 belongs to user 201, the logged-in user, and answer 52 to user 301. This lets
        // the test tell the user's own answer from someone else's.
        SchoolServer server = server(questions("1", "When is the exam?"),
                "{\"GET /api/question/AnsLst\": [{\"reply\": {\"ErrorCode\": 0, \"List\": ["
                        + "{\"AnID\": 51, \"UserID\": 201, \"UserType\": 2, \"Answer\": \"Next Monday\", \"AnsweredBy\": \"Test User 2\", \"AnsweredOn\": \"2026-12-16T09:00:00\"},"
                        + "{\"AnID\": 52, \"UserID\": 301, \"UserType\": 3, \"Answer\": \"On the 21st\", \"AnsweredBy\": \"Meera|PGT\", \"AnsweredOn\": \"2026-12-16T10:00:00\"}]}}],"
                        + " \"POST /api/Question/DeleteAns\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Deleted\"}}],"
                        + " \"POST /api/Question/PostAnswer\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Posted\"}}]}");
        // loginAs(2, ...) logs in as user type 2; the UserID check below shows this login sends
        // user 201.
        Activity home = tapMenu(loginAs(2, MENU, null), "Questions");
        assertEquals("QuestionnaireActivity", home.getClass().getSimpleName());
        RecyclerView list = home.findViewById(R.id.rv_question);
        // await polls until the laid-out list shows the text, since the list arrives
        // asynchronously.
        await("the question", () -> shows(laidOut(list), "When is the exam?"));
        assertTrue(shows(list, "2 Answers"));
        assertEquals(View.GONE, home.findViewById(R.id.ctv_no_question).getVisibility());
        assertEquals("201", server.requests("GET /api/question/lst").get(0).params.get("UserID"));

        // next(Question.class) takes the activity started by the tap.
        row(list, "When is the exam?").performClick();
        Question question = next(Question.class);
        RecyclerView answers = question.findViewById(R.id.rv_answer);
        await("the answers", () -> shows(laidOut(answers), "On the 21st"));
        // The answers request must name the tapped question, QID 31.
        assertEquals("31", server.requests("GET /api/question/AnsLst").get(0).params.get("QID"));
        // The question's UserID is 201, the same as the logged-in user, and the toolbar is
        // expected to offer Delete.
        assertTrue(shows(question.findViewById(R.id.toolbar_right), "Delete"));
        // The delete control rel2 is expected only on answer 51, whose UserID is 201, and hidden
        // on answer 52.
        assertEquals(View.VISIBLE, row(answers, "Next Monday").findViewById(R.id.rel2).getVisibility());
        assertEquals(View.GONE, row(answers, "On the 21st").findViewById(R.id.rel2).getVisibility());

        // Tapping rel2 opens a dialog, and rel_usernameof inside it confirms the delete.
        row(answers, "Next Monday").findViewById(R.id.rel2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_usernameof).performClick();
        await("the delete", () -> !shows(laidOut(answers), "Next Monday"));
        SchoolServer.Request sent = server.requests("POST /api/Question/DeleteAns").get(0);
        assertEquals("51", sent.params.get("AnID"));
        assertEquals("201", sent.params.get("UserID"));
        // The answer count drops from 2 to 1 and the label becomes singular.
        assertTrue(shows(question.findViewById(R.id.ll_question), "1 Answer"));

        ((EditText) question.findViewById(R.id.et_answer)).setText("Monday at ten");
        // The answer is posted against the open question, so QID must still be 31.
        click(question, R.id.iv_send);
        await("the answer", () -> server.requests("POST /api/Question/PostAnswer").size() == 1);
        assertEquals("Monday at ten", server.requests("POST /api/Question/PostAnswer").get(0).params.get("Answer"));
        assertEquals("31", server.requests("POST /api/Question/PostAnswer").get(0).params.get("QID"));
    }

    @Test
    public void aRefusedDeleteKeepsTheQuestionOpen() throws Exception {
        // The answer list is empty, and DeleteQue replies with ErrorCode 1 as a refusal.
        SchoolServer server = server(questions("1", "When is the exam?"),
                "{\"GET /api/question/AnsLst\": [{\"reply\": {\"ErrorCode\": 0, \"List\": []}}],"
                        + " \"POST /api/Question/DeleteQue\": [{\"reply\": {\"ErrorCode\": 1}}]}");
        Activity home = tapMenu(loginAs(2, MENU, null), "Questions");
        RecyclerView list = home.findViewById(R.id.rv_question);
        await("the question", () -> shows(laidOut(list), "When is the exam?"));
        row(list, "When is the exam?").performClick();
        Question question = next(Question.class);
        // The toolbar's Delete opens an AlertDialog, and its positive button confirms.
        click(question, R.id.toolbar_right);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await("the delete", () -> server.requests("POST /api/Question/DeleteQue").size() == 1);
        // settle lets the refused reply be handled before the test checks that the screen stayed
        // open.
        settle();
        assertFalse(question.isFinishing());
    }

    @Test
    public void anEmptyHomeSaysThereIsNoQuestionAndMyQuestionsListsOnlyMine() throws Exception {
        // The home request (all=1) gets an empty list, and the "my questions" request (all=0) gets
        // one question.
        SchoolServer server = server(questions("1"), questions("0", "Is the bus late?"));
        Activity home = tapMenu(loginAs(2, MENU, null), "Questions");
        await("no question", () -> home.findViewById(R.id.ctv_no_question).getVisibility() == View.VISIBLE);
        assertTrue(shows(home.findViewById(R.id.ctv_no_question), "No question found"));

        assertTrue(shows(home.findViewById(R.id.tv_my_question), "My Question(s)"));
        click(home, R.id.tv_my_question);
        MyQuestionActivity mine = next(MyQuestionActivity.class);
        RecyclerView list = mine.findViewById(R.id.rl_my_question);
        await("my question", () -> list.getAdapter() != null && shows(laidOut(list), "Is the bus late?"));
        // Index 1 is the second list request, made by MyQuestionActivity.
        assertEquals("0", server.requests("GET /api/question/lst").get(1).params.get("all"));
    }

    @Test
    public void aParentPostsAQuestionWithAnImageAndTheHomeReloads() throws Exception {
        // The upload is answered with HTTP status 201 and a plain "ok" body.
        SchoolServer server = server(questions("1", "When is the exam?"), "{\"POST /api/Upload/Question\": [{\"status\": 201, \"reply\": \"ok\"}],"
                + " \"POST /api/Question/Create\": [{\"reply\": {\"ErrorCode\": 0, \"Message\": \"Posted\"}}]}");
        Activity home = tapMenu(loginAs(2, MENU, null), "Questions");
        // Waiting for the first load means a later count of 2 can only come from a reload.
        await("the list", () -> server.requests("GET /api/question/lst").size() == 1);
        click(home, R.id.tv_post_question);
        UploadQuestion post = next(UploadQuestion.class);

        // The gallery needs storage alone: a parent who declines the camera still attaches a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(post, R.id.upload_img);
        // The image button must start a pick intent for a result, not a camera capture.
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The bytes only need to exist on disk so the picked path points at a real file.
        File photo = new File(post.getCacheDir(), "board.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPG".getBytes());
        }
        // Set the static path before the provider answers any query, because query returns it.
        PickedImages.path = photo.getAbsolutePath();
        // Registers the provider under the authority "picked", which the result URI below uses.
        Robolectric.setupContentProvider(PickedImages.class, "picked");
        // The result carries only a content URI; the app resolves it to a file through the
        // provider's DATA column.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/images/1")));
        await("the image upload", () -> server.requests("POST /api/Upload/Question").size() == 1);
        // The cross for removing the image appears once the upload has been sent.
        assertEquals(View.VISIBLE, post.findViewById(R.id.iv_cross).getVisibility());

        ((EditText) post.findViewById(R.id.enter_thought)).setText("Can we bring lunch?");
        click(post, R.id.done);
        await("the post", () -> server.requests("POST /api/Question/Create").size() == 1);
        SchoolServer.Request sent = server.requests("POST /api/Question/Create").get(0);
        assertEquals("Can we bring lunch?", sent.params.get("Question"));
        assertEquals("2", sent.params.get("QueType"));
        assertTrue(sent.params.get("QueImg").endsWith(".jpg"));
        assertEquals("2", sent.params.get("CatID"));
        await("the screen closes", post::isFinishing);
        // Home started UploadQuestion for a result, so the test delivers RESULT_OK to home by
        // hand, and that result triggers the reload.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        await("the reload", () -> server.requests("GET /api/question/lst").size() == 2);
    }

    @Test
    public void aShortQuestionIsNotSent() throws Exception {
        // An empty list; only the post screen matters here.
        SchoolServer server = server(questions("1"));
        Activity home = tapMenu(loginAs(2, MENU, null), "Questions");
        click(home, R.id.tv_post_question);
        UploadQuestion post = next(UploadQuestion.class);
        ((EditText) post.findViewById(R.id.enter_thought)).setText("Why");
        click(post, R.id.done);
        // Gives any request time to go out before checking that none was sent.
        idle(100);
        assertTrue(server.requests("POST /api/Question/Create").isEmpty());
    }

    /** The gallery as the picker's answer: one image, its file path in the DATA column. */
    public static class PickedImages extends ContentProvider {
        /**
         * Static so that the test and the provider instance Robolectric creates see the same
         * value.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One DATA column with one row holding the file path, whatever the URI or projection
            // asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Scans only the list's current children, so callers lay the list out first; rows scrolled off
     * screen are not found.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Failing with the visible text shows what the list held instead.
        throw new AssertionError("no row shows " + text + ": " + visibleText(list));
    }
}
