/*
 * Drives the notice, circular and thought screens and the board's recent-update list end to end
 * under Robolectric, against a SchoolServer loaded with scripted JSON replies. Each test logs in
 * through AppFlow, opens a module from the menu or the board, and uses await until the replies are
 * on screen. It then checks both what the screens show and which requests the server recorded. The
 * private helpers lay out lists so their rows can be found by text, send finger pulls to the
 * refresh layout and run a pause-resume cycle. Reply data is written with single quotes and turned
 * into JSON by q.
 */
package com.dalvenix.strawberry.notices;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.notice.Activity_Notice_Details;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

/** Notices, circulars, thoughts and the board's recent-update rows. */
@RunWith(AppTestRunner.class)
public class NoticesTest {

    /**
     * Page 1 of the all-school list (ClassID 0) returns two notices, one of them unread with an
     * attachment. The reply without a when is the empty list the tests expect for any other page
     * or class. The detail reply for notice 41 splits the file address into AWS_Path and FilePath,
     * and the view and download checks expect the two joined.
     */
    private static final String NOTICES = "{'GET /api/Notice/All': [{'when': {'pg': '1', 'ClassID': '0'}, 'reply': {'errorCode': 0, 'status': 'OK',"
            + " 'UnreadNotice': 1, 'TotalNotice': 2, 'Notices': [{'NtID': 41, 'Heading': 'Sports day on Friday', 'NoticeDate': '2026-12-16T00:00:00',"
            + " 'isNew': 1, 'isRead': 0, 'hasAttachment': 1}, {'NtID': 40, 'Heading': 'Fees due', 'NoticeDate': '2026-12-10T00:00:00', 'isRead': 1}]}},"
            + " {'reply': {'errorCode': 0, 'status': 'OK', 'Notices': []}}],"
            + " 'GET /api/Notice/Dtl': [{'when': {'NtID': '41'}, 'reply': {'ErrorCode': 0, 'Status': 'OK', 'AWS_Path': 'https://files.example/',"
            + " 'Notice': {'NtID': 41, 'Heading': 'Sports day on Friday', 'Detail': 'Wear the house colours.', 'NoticeDate': '2026-12-16T00:00:00',"
            + " 'FilePath': 'notice/41/plan.pdf', 'FileSize': '0.5', 'hasAttachment': 1}}}]}";

    @Test
    public void aNoticeIsOpenedFromTheListAndItsAttachmentViewedAndDownloaded() throws Exception {
        SchoolServer server = server(q(NOTICES));
        // loginAs(1, ...) gives a menu with only the Notice module, and the server sees this user
        // as UserID 101, as checked below.
        MainActivity board = loginAs(1, q("[{'MdlID': 1, 'Module': 'Notice'}]"), null);
        Activity notices = tapMenu(board, "Notice");
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // The title reads unread/total from UnreadNotice 1 and TotalNotice 2. layOut runs inside
        // the wait because the rows can only be found once the list has been laid out after the
        // reply arrives.
        await("the notices and their unread count", () -> { layOut(list); return shows(list, "Sports day on Friday")
                && shows(list, "Fees due") && "All Notices( 1/2)".equals(text(notices, R.id.main_toolbar_title2)); });
        // With no SubMenu in the login data, the School/My Class tab strip stays hidden.
        assertEquals(View.GONE, notices.findViewById(R.id.llClassNotice).getVisibility());
        assertEquals("101", server.requests("GET /api/Notice/All").get(0).params.get("UserID"));

        // A resume with nothing read must leave the count at 1/2, so the later drop can only come
        // from opening the notice.
        resume(notices);
        assertEquals("a return without opening a notice keeps it unread", "All Notices( 1/2)", text(notices, R.id.main_toolbar_title2));
        tapRow(list, "Sports day on Friday");
        Activity detail = next(Activity_Notice_Details.class);
        await("the notice", () -> text(detail, R.id.notice_details).equals("Wear the house colours."));
        assertEquals("Sports day on Friday", text(detail, R.id.notice));
        // The test expects FileSize in megabytes: 0.5 is shown as 0.5 × 1024 = 512 KB, while the
        // circular's 1.5 below stays 1.5 MB.
        assertEquals("512 KB", text(detail, R.id.pdf_size));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.notice_pdf).getVisibility());

        click(detail, R.id.rel_view_);
        // Viewing a notice hands the joined file address to another app with ACTION_VIEW. The
        // circular test below expects an in-app viewer instead.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files.example/notice/41/plan.pdf", view.getDataString());

        resume(notices);
        // Once the notice's details have loaded, a resume of the list shows it as read: 0 of 2
        // unread.
        assertEquals("All Notices( 0/2)", text(notices, R.id.main_toolbar_title2));

        // Both storage permissions are granted up front. If a permission screen is still started,
        // startDexterIfAsked starts it before the download request is awaited.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail, R.id.rel_download_);
        startDexterIfAsked();
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        await("the download", () -> shadowOf(downloads).getRequestCount() == 1);
        // The download is queued with the same joined address that the view used.
        assertEquals("https://files.example/notice/41/plan.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void aPullLoadsTheNextPageAndTheClassTabShowsOnlyWithItsSubMenu() throws Exception {
        SchoolServer server = server(q(NOTICES));
        // loginAs(2) with a SubMenu of School (16) and My Class (17) makes the tab strip visible,
        // and the two tabs are named after the submodule titles.
        MainActivity board = loginAs(2, q("[{'MdlID': 1, 'Module': 'Notice', 'SubMenu': [{'S_MdlID': 16, 'SubModule': 'School'},"
                + " {'S_MdlID': 17, 'SubModule': 'My Class'}]}]"), null);
        Activity notices = tapMenu(board, "Notice");
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        await("the notices", () -> { layOut(list); return shows(list, "Fees due"); });
        assertEquals(View.VISIBLE, notices.findViewById(R.id.llClassNotice).getVisibility());
        assertEquals("School", text(notices, R.id.tvNotice));
        assertEquals("My Class", text(notices, R.id.tvClassNotice));

        // loadFirst puts this page-2 reply ahead of the NOTICES data, so the next pull gets
        // Library week, and TotalNotice now says 3.
        server.loadFirst(q("{'GET /api/Notice/All': [{'when': {'pg': '2', 'ClassID': '0'}, 'reply': {'errorCode': 0, 'status': 'OK',"
                + " 'UnreadNotice': 1, 'TotalNotice': 3, 'Notices': [{'NtID': 39, 'Heading': 'Library week', 'isRead': 1}]}}]}"));
        // pull(..., false) is an upward drag from the bottom, which asks for page 2. The new row
        // is added to the old ones, so Fees due must still show.
        pull(notices.findViewById(R.id.swipyrefreshlayout), false);
        await("the next page", () -> { layOut(list); return shows(list, "Library week") && shows(list, "Fees due"); });
        assertEquals("2", server.requests("GET /api/Notice/All").get(1).params.get("pg"));

        click(notices, R.id.rlClassNotice);
        await("the class notices", () -> notices.findViewById(R.id.rl_no_notice).getVisibility() == View.VISIBLE);
        // The third list request is the My Class tab: page 1 again, with this user's ClassID 5.
        // Its empty reply hides the list and shows the no-notice panel.
        assertEquals("5", server.requests("GET /api/Notice/All").get(2).params.get("ClassID"));
        assertEquals("1", server.requests("GET /api/Notice/All").get(2).params.get("pg"));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextPull() throws Exception {
        // The page-2 route answers 500 first, and the second argument holds the normal NOTICES
        // data for everything else.
        SchoolServer server = server(q("{'GET /api/Notice/All': [{'when': {'pg': '2'}, 'status': 500, 'reply': {}}]}"), q(NOTICES));
        Activity notices = tapMenu(loginAs(1, q("[{'MdlID': 1, 'Module': 'Notice'}]"), null), "Notice");
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        await("the notices", () -> { layOut(list); return shows(list, "Fees due"); });
        pull(notices.findViewById(R.id.swipyrefreshlayout), false);
        await("the error", () -> shows(notices.getWindow().getDecorView(), com.dalvenix.strawberry.api_response.Constant.server_error));
        pull(notices.findViewById(R.id.swipyrefreshlayout), false);
        // Three requests are expected: page 1, the failed page 2, and page 2 again, so the page
        // counter must not move past a failed page.
        await("the second pull", () -> server.requests("GET /api/Notice/All").size() == 3);
        assertEquals("2", server.requests("GET /api/Notice/All").get(2).params.get("pg"));
    }

    @Test
    public void aNoticeListErrorReplyShowsTheServerError() throws Exception {
        // Every notice list request fails with 500 here, so the adapter stays empty and the shared
        // server-error text is shown.
        server(q("{'GET /api/Notice/All': [{'status': 500, 'reply': {'Message': 'down'}}]}"));
        Activity notices = tapMenu(loginAs(1, q("[{'MdlID': 1, 'Module': 'Notice'}]"), null), "Notice");
        await("the error", () -> shows(notices.getWindow().getDecorView(), com.dalvenix.strawberry.api_response.Constant.server_error));
        assertEquals(0, ((RecyclerView) notices.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * One unread circular with an attachment. The circular detail reply has no AWS_Path, so the
     * file address this test expects is built on the app's own API host.
     */
    private static final String CIRCULARS = "{'GET /api/Circular/All': [{'when': {'pg': '1'}, 'reply': {'ErrorCode': 0, 'Status': 'OK',"
            + " 'UnreadCirculer': 1, 'TotalCirculer': 1, 'Circulars': [{'CirID': 7, 'Title': 'Winter uniform', 'CirDate': '2026-12-01T00:00:00',"
            + " 'UpdatedOn': '2026-12-15T10:30:00', 'isRead': 0, 'hasAttachment': 1}]}}, {'reply': {'ErrorCode': 0, 'Status': 'OK', 'Circulars': []}}],"
            + " 'GET /api/Circular/Dtl': [{'when': {'CirID': '7'}, 'reply': {'ErrorCode': 0, 'Status': 'OK', 'Circuler': {'CirID': 7,"
            + " 'Title': 'Winter uniform', 'Message': 'From Monday.', 'CirDate': '2026-12-01T00:00:00', 'FilePath': 'circular/7/uniform.pdf',"
            + " 'FileSize': '1.5', 'hasAttachment': 1}}}]}";

    @Test
    public void aCircularIsOpenedViewedAndDownloaded() throws Exception {
        SchoolServer server = server(q(CIRCULARS));
        MainActivity board = loginAs(1, q("[{'MdlID': 3, 'Module': 'Circular'}]"), null);
        Activity circulars = tapMenu(board, "Circular");
        RecyclerView list = circulars.findViewById(R.id.recycler_view);
        await("the circulars", () -> { layOut(list); return shows(list, "Winter uniform"); });
        // The circular title puts a space before the bracket, and reads unread 1 of total 1.
        assertEquals("All Circulars ( 1/1)", text(circulars, R.id.main_toolbar_title2));
        // The row date comes from CirDate, formatted as two-digit day, short month and year, not
        // from UpdatedOn.
        assertEquals("01 Dec 2026", ((TextView) list.getChildAt(0).findViewById(R.id.date)).getText().toString());

        tapRow(list, "Winter uniform");
        // Unlike the notice list, here the unread count drops as soon as the row is tapped, with
        // no resume needed.
        assertEquals("All Circulars ( 0/1)", text(circulars, R.id.main_toolbar_title2));
        Activity detail = next(com.dalvenix.strawberry.java_package.circular.Activity_Circular_Details.class);
        await("the circular", () -> text(detail, R.id.notice_details).equals("From Monday."));
        assertEquals("1.5 MB", text(detail, R.id.pdf_size));
        assertEquals("7", server.requests("GET /api/Circular/Dtl").get(0).params.get("CirID"));

        click(detail, R.id.rel_view_);
        // Viewing a circular stays in the app: NoticeViewActivity is titled Circular and loads a
        // page whose address ends with a url parameter holding the file address.
        Activity viewer = next(com.dalvenix.strawberry.java_package.notice.NoticeViewActivity.class);
        assertEquals("Circular", text(viewer, R.id.main_toolbar_title2));
        String loaded = shadowOf((android.webkit.WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("url=https://api.school-portal.example/circular/7/uniform.pdf"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail, R.id.rel_download_);
        startDexterIfAsked();
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        await("the download", () -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals("https://api.school-portal.example/circular/7/uniform.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void aRefreshThatFindsNoCircularsShowsTheEmptyState() throws Exception {
        SchoolServer server = server(q(CIRCULARS));
        MainActivity board = loginAs(1, q("[{'MdlID': 3, 'Module': 'Circular'}]"), null);
        Activity circulars = tapMenu(board, "Circular");
        RecyclerView list = circulars.findViewById(R.id.recycler_view);
        await("the circulars", () -> { layOut(list); return shows(list, "Winter uniform"); });
        assertEquals(View.GONE, circulars.findViewById(R.id.rl_no_notice).getVisibility());

        // The queued empty reply answers the downward pull from the top, a refresh of page 1. The
        // list empties, the circular empty-state text appears, and two list requests are made in
        // total.
        server.loadFirst(q("{'GET /api/Circular/All': [{'reply': {'ErrorCode': 0, 'Status': 'OK', 'Circulars': []}}]}"));
        pull(circulars.findViewById(R.id.swipyrefreshlayout), true);
        await("the empty state", () -> circulars.findViewById(R.id.rl_no_notice).getVisibility() == View.VISIBLE);
        assertEquals(circulars.getString(R.string.no_circular_available), text(circulars, R.id.tv_no_data));
        assertEquals(2, server.requests("GET /api/Circular/All").size());
    }

    @Test
    public void thoughtsShowAllAndMineAndANewThoughtIsPosted() throws Exception {
        // The all=1 page 1 reply holds one thought, and the empty reply without a when answers the
        // My thoughts request.
        SchoolServer server = server(q("{'GET /api/thoughts/lst': [{'when': {'all': '1', 'pg': '1'}, 'reply': {'ErrorCode': 0, 'Status': 'OK',"
                + " 'List': [{'ThID': 3, 'Quotation': 'Well begun is half done', 'Author': 'Aristotle', 'UpdatedBy': 'Asha Rao', 'Likes': 2}]}},"
                + " {'reply': {'ErrorCode': 0, 'Status': 'OK', 'List': []}}],"
                + " 'POST /api/Thoughts/Create': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}]}"));
        MainActivity board = loginAs(3, q("[{'MdlID': 22, 'Module': 'Thought'}]"), null);
        Activity thoughts = tapMenu(board, "Thought");
        RecyclerView list = thoughts.findViewById(R.id.recycler_view);
        await("all thoughts", () -> { layOut(list); return shows(list, "Well begun is half done"); });
        // The author is shown after a dash, and the likes as a count followed by the word Likes.
        assertTrue(shows(list, "- Aristotle"));
        assertTrue(shows(list, "2 Likes"));

        // The My tab sends all=0 with the user's own ID (301 for loginAs(3)), and the empty reply
        // shows the no-thought message.
        click(thoughts, R.id.my_visible_rel);
        await("my thoughts", () -> thoughts.findViewById(R.id.ctv_no_thought).getVisibility() == View.VISIBLE);
        assertEquals("You have not updated any thought yet", text(thoughts, R.id.ctv_no_thought));
        assertEquals("0", server.requests("GET /api/thoughts/lst").get(1).params.get("all"));
        assertEquals("301", server.requests("GET /api/thoughts/lst").get(1).params.get("UserID"));

        click(thoughts, R.id.toprightIcon);
        Activity post = next(com.dalvenix.strawberry.java_package.thought.Activity_Post_Thought.class);
        ((android.widget.EditText) post.findViewById(R.id.enter_thought)).setText("Hi");
        click(post, R.id.done);
        // idle(100) runs the looper for a while, so a request, had one been sent, would be
        // recorded before the emptiness check.
        idle(100);
        assertTrue("a quotation of up to four letters is not sent", server.requests("POST /api/Thoughts/Create").isEmpty());
        ((android.widget.EditText) post.findViewById(R.id.enter_thought)).setText("Learning never exhausts the mind");
        ((android.widget.EditText) post.findViewById(R.id.enter_authorname)).setText("Leonardo");
        click(post, R.id.done);
        // A successful create closes the post screen. The request carries the quotation, the
        // author, the user ID and user type 3 of the logged-in user.
        await("the thought is posted", () -> post.isFinishing());
        SchoolServer.Request sent = server.requests("POST /api/Thoughts/Create").get(0);
        assertEquals("Learning never exhausts the mind", sent.params.get("Quotation"));
        assertEquals("Leonardo", sent.params.get("Author"));
        assertEquals("301", sent.params.get("UserID"));
        assertEquals("3", sent.params.get("UserType"));
    }

    @Test
    public void eachRecentUpdateRowOnTheBoardOpensItsScreen() throws Exception {
        // Two scripts are loaded: NOTICES for the notice row's details, and one page of five board
        // updates, one per module. The gallery and message rows carry the extra fields their
        // screens are started with.
        server(q(NOTICES), q("{'GET /api/School/CurrentUpdates': [{'when': {'pg': '1'}, 'reply': {'ErrorCode': 0, 'Status': 'OK', 'Total': 5,"
                + " 'ServerDateTime': '2026-12-17T09:00:00', 'Updates': ["
                + "{'MdlID': 1, 'Module': 'Notice', 'ID': 41, 'Caption': 'Sports day on Friday', 'UpdtedOn': '2026-12-16T08:00:00'},"
                + "{'MdlID': 2, 'Module': 'Gallery', 'ID': 9, 'Caption': 'Annual day album', 'UpdtedOn': '2026-12-16T08:00:00',"
                + " 'GalleryUpdate': {'S_MdlID': 4, 'Total': 2, 'FileNames': ['a.jpg', 'b.jpg']}},"
                + "{'MdlID': 3, 'Module': 'Circular', 'ID': 7, 'Caption': 'Winter uniform', 'UpdtedOn': '2026-12-15T08:00:00'},"
                + "{'MdlID': 14, 'Module': 'Leave', 'ID': 5, 'Caption': 'Leave approved', 'UpdtedOn': '2026-12-15T08:00:00'},"
                + "{'MdlID': 16, 'Module': 'Message', 'ID': 88, 'Caption': 'PTM on Saturday', 'UpdtedOn': '2026-12-14T08:00:00',"
                + " 'MsgDTL': {'MsgType': 1, 'SenderDTL': {'SenderID': 301, 'SenderType': 3, 'Name': 'Meera Iyer', 'Designation': 'Teacher'}}}]}}]}"));
        MainActivity board = loginAs(1, q("[{'MdlID': 1, 'Module': 'Notice'}]"), null);
        RecyclerView updates = board.findViewById(R.id.rv_recent_update);
        await("the updates", () -> { layOut(updates); return shows(updates, "PTM on Saturday"); });
        // A message row shows its sender's name and designation joined by a comma.
        assertTrue(shows(updates, "Meera Iyer, Teacher"));

        tapRow(updates, "Annual day album");
        // Each tap is checked before the next, because the application shadow hands out started
        // activities one at a time, in order.
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Activity_Album", album.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(9, album.getIntExtra("AlID", 0));
        // The album screen gets the gallery's S_MdlID 4 as s_MdlId, and the user ID as a string.
        assertEquals(4, album.getIntExtra("s_MdlId", 0));
        assertEquals("101", album.getStringExtra("userID"));

        tapRow(updates, "Winter uniform");
        assertEquals("Activity_Circular_Details", startedScreen());
        // The circular row leaves its ID, 7, in preferences under circular_id.
        assertEquals(7, com.dalvenix.strawberry.java_package.PreferenceUtils.getInt("circular_id", board));

        tapRow(updates, "Leave approved");
        Intent leave = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ActivityLeaveApplication", leave.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // A leave row opens the leave screen with openStatus set to true.
        assertTrue(leave.getBooleanExtra("openStatus", false));

        tapRow(updates, "PTM on Saturday");
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ActivityConversation", message.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The conversation screen gets message ID 88, and the sender ID and designation from
        // MsgDTL.SenderDTL.
        assertEquals(88, message.getIntExtra("MsgId", 0));
        assertEquals(301, message.getIntExtra("SenderID", 0));
        assertEquals("Teacher", message.getStringExtra("sender_class_designation"));

        // The notice row is tried last, and only here are the details awaited, using the NOTICES
        // detail reply for ID 41.
        tapRow(updates, "Sports day on Friday");
        Activity notice = next(Activity_Notice_Details.class);
        await("the notice", () -> text(notice, R.id.notice_details).equals("Wear the house colours."));
    }

    /**
     * Takes the next started activity off the application's queue and returns its class name after
     * the last dot; the greedy pattern strips the whole package. It fails the test if nothing was
     * started.
     */
    private static String startedScreen() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", started);
        return started.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** A finger pull on the refresh layout: down from the top (true) or up from the bottom (false). */
    private static void pull(View layout, boolean fromTop) {
        // The layout is measured and placed first so the touch points land inside it. fromTop
        // drags from y 100 to 1500; otherwise it drags from 900 to -500. There is a midpoint move
        // at 20 ms, the end at 40 ms and the release at 60 ms, and idle(0) then runs whatever the
        // release posted.
        layOut(layout);
        float x = 100;
        float start = fromTop ? 100 : 900;
        float end = fromTop ? 1500 : -500;
        long now = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, start, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, x, (start + end) / 2, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_MOVE, x, end, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, x, end, 0));
        idle(0);
    }

    /** The screen comes back to the front (from another screen or the home screen). */
    private static void resume(Activity screen) {
        // A pause followed by a resume runs the screen's onResume code again without leaving the
        // screen, as a return to the front would.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        idle(0);
    }

    private static void startDexterIfAsked() {
        // peek leaves the intent queued, so when the next screen is not this one, a later
        // getNextStartedActivity still finds it.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (asked != null && asked.getComponent() != null && asked.getComponent().getClassName().contains("Dexter")) {
            next();
        }
        idle(0);
    }

    private static void layOut(View list) {
        // The width is exactly 1080 and the height at most 1920, so a short list stays short. The
        // rows that fit are created and can then be found by text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** JSON written with single quotes. */
    private static String q(String json) {
        // Every single quote becomes a double quote, so no value in the test data can contain an
        // apostrophe.
        return json.replace('\'', '"');
    }
}
