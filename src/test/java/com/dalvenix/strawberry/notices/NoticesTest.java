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

/** Notices, circulars, thoughts and the board's recent-update rows (issue 10). */
@RunWith(AppTestRunner.class)
public class NoticesTest {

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
        MainActivity board = loginAs(1, q("[{'MdlID': 1, 'Module': 'Notice'}]"), null);
        Activity notices = tapMenu(board, "Notice");
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        await("the notices", () -> { layOut(list); return shows(list, "Sports day on Friday") && shows(list, "Fees due"); });
        assertEquals("All Notices( 1/2)", text(notices, R.id.main_toolbar_title2));
        assertEquals(View.GONE, notices.findViewById(R.id.llClassNotice).getVisibility());
        assertEquals("101", server.requests("GET /api/Notice/All").get(0).params.get("UserID"));

        resume(notices);
        assertEquals("a return without opening a notice keeps it unread", "All Notices( 1/2)", text(notices, R.id.main_toolbar_title2));
        tapRow(list, "Sports day on Friday");
        Activity detail = next(Activity_Notice_Details.class);
        await("the notice", () -> text(detail, R.id.notice_details).equals("Wear the house colours."));
        assertEquals("Sports day on Friday", text(detail, R.id.notice));
        assertEquals("512 KB", text(detail, R.id.pdf_size));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.notice_pdf).getVisibility());

        click(detail, R.id.rel_view_);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://files.example/notice/41/plan.pdf", view.getDataString());

        resume(notices);
        assertEquals("All Notices( 0/2)", text(notices, R.id.main_toolbar_title2));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(detail, R.id.rel_download_);
        startDexterIfAsked();
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        await("the download", () -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals("https://files.example/notice/41/plan.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void theClassTabShowsOnlyWithItsSubMenuAndAnEmptyClassListShowsTheEmptyState() throws Exception {
        SchoolServer server = server(q(NOTICES));
        MainActivity board = loginAs(2, q("[{'MdlID': 1, 'Module': 'Notice', 'SubMenu': [{'S_MdlID': 16, 'SubModule': 'School'},"
                + " {'S_MdlID': 17, 'SubModule': 'My Class'}]}]"), null);
        Activity notices = tapMenu(board, "Notice");
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        await("the notices", () -> { layOut(list); return shows(list, "Fees due"); });
        assertEquals(View.VISIBLE, notices.findViewById(R.id.llClassNotice).getVisibility());
        assertEquals("School", text(notices, R.id.tvNotice));
        assertEquals("My Class", text(notices, R.id.tvClassNotice));

        click(notices, R.id.rlClassNotice);
        await("the class notices", () -> notices.findViewById(R.id.rl_no_notice).getVisibility() == View.VISIBLE);
        assertEquals("5", server.requests("GET /api/Notice/All").get(1).params.get("ClassID"));
        assertEquals(View.GONE, list.getVisibility());
    }

    /** The screen comes back to the front (from another screen or the home screen). */
    private static void resume(Activity screen) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        idle(0);
    }

    private static void startDexterIfAsked() {
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (asked != null && asked.getComponent() != null && asked.getComponent().getClassName().contains("Dexter")) {
            next();
        }
        idle(0);
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** JSON written with single quotes. */
    private static String q(String json) {
        return json.replace('\'', '"');
    }
}
