/*
 * Drives the message inbox, the sent tab, a sender's message list and search, reading a thread and
 * replying with text, photo, audio file or voice recording, and the sent-message detail with its
 * recipients' read status. Each test scripts a SchoolServer from shared route fragments (the
 * setting, INBOX, FROM, THREAD, REPLY_OK) joined with commas inside braces. The helpers walk
 * board, then inbox, then sender, then thread, and gather the posted requests for checking.
 * setting(compose) decides whether the tabs, the speed dial and the reply box appear, as the tests
 * assert. rows is shared with ComposeTest to read list contents.
 */
package com.dalvenix.strawberry.message;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import schoolserver.SchoolServer;

/** Messages: inbox, sent list, one sender's messages, threads and replies, sent details. */
@RunWith(AppTestRunner.class)
public class MessagesTest {

    /** The rows a list shows once laid out on a phone-sized screen (the test window is too small for it). */
    public static String rows(View list) {
        // Measures at an exact 1080 width and a height of at most 1920, then lays the list out at
        // its measured size. This makes a RecyclerView create child views for its rows, which
        // visibleText then reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return visibleText(list);
    }

    /**
     * A one-module menu passed to every login.
     */
    static final String MENU = "[{\"MdlID\": 1, \"Module\": \"Notice\"}]";

    static String setting(boolean compose) {
        // The boolean is concatenated as the JSON literal true or false for Compose, while
        // only-message and message-with-SMS stay true.
        return "\"GET /api/Message/Setting\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"Compose\": " + compose
                + ", \"OnlyMsg\": true, \"MsgWithSMS\": true}}]";
    }

    /**
     * The inbox reply is scripted for page 1. It holds one sender with 2 unread messages, and the
     * first test looks for that count in the row.
     */
    static final String INBOX = "\"GET /api/Message/Inbox\": [{\"when\": {\"pg\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Total\": 1,"
            + " \"Sender\": [{\"SenderID\": 7, \"SenderType\": 3, \"Unread\": 2, \"Name\": \"Kavya Shah\", \"Designation\": \"Maths Teacher\","
            + " \"SentOn\": \"2026-12-16T08:00:00\"}]}}]";

    @Test
    public void inboxListsSendersAndTheSentTabListsSentMessages() throws Exception {
        // One sent message with two recipients, which the list sums up as the first name plus "and
        // 1 more".
        SchoolServer server = server("{" + setting(true) + ", " + INBOX + ", \"GET /api/Message/SentMessage\": [{\"reply\": {\"ErrorCode\": 0, \"Total\": 1,"
                + " \"SentMessages\": [{\"MsgID\": 55, \"MsgType\": 1, \"Subject\": \"Sports day\", \"Abbreviation\": \"Bring shoes\","
                + " \"SentOn\": \"2026-12-15T10:00:00\", \"Recipients\": [{\"Name\": \"V A\"}, {\"Name\": \"V B\"}]}]}}]}");
        MainActivity board = loginAs(3, MENU, null);

        Activity inbox = tapFooter(board, R.id.ll_message);
        RecyclerView list = inbox.findViewById(R.id.rv_discussion);
        await("the inbox", () -> rows(list).contains("Kavya Shah"));
        // The list's whole text is the failure message, so a mismatch shows what was rendered.
        assertTrue(visibleText(list), shows(list, "Maths Teacher") && shows(list, "2"));
        // The inbox/sent tab bar shows because the setting allows composing.
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.ll_inbox_sent).getVisibility());
        // Checks the UserID parameter of the first inbox request.
        assertEquals("301", server.requests("GET /api/Message/Inbox").get(0).params.get("UserID"));

        // The sent tab reuses the same RecyclerView, so the list reference stays valid.
        click(inbox, R.id.rl_sent_tab);
        await("the sent list", () -> rows(list).contains("Sports day"));
        assertTrue(visibleText(list), shows(list, "To: V A and 1 more") && shows(list, "Bring shoes"));
    }

    /**
     * One sender (ID 7, type 3) with one text message, MsgID 90, which the thread tests open.
     */
    static final String FROM = "\"GET /api/Message/From\": [{\"reply\": {\"ErrorCode\": 0, \"SenderDTL\": {\"SenderID\": 7, \"SenderType\": 3,"
            + " \"Name\": \"Kavya Shah\", \"Designation\": \"Maths Teacher\"}, \"AllMessages\": [{\"MsgID\": 90, \"MsgType\": 1,"
            + " \"Subject\": \"Homework\", \"Abbreviation\": \"Page 12\", \"SentOn\": \"2026-12-16T08:00:00\"}]}}]";

    /**
     * The thread detail is scripted for MsgID 90 only and holds one text message from sender 7.
     */
    static final String THREAD = "\"GET /api/Message/DTL\": [{\"when\": {\"MsgID\": \"90\"}, \"reply\": {\"ErrorCode\": 0, \"Subject\": \"Homework\","
            + " \"MsgDTL\": [{\"MsgID\": 90, \"MsgType\": 1, \"Body\": \"Do page 12\", \"SenderID\": 7, \"SenderType\": 3,"
            + " \"SentOn\": \"2026-12-16T08:00:00\", \"SenderDTL\": {\"SenderID\": 7, \"SenderType\": 3, \"Name\": \"Kavya Shah\", \"Designation\": \"Maths Teacher\"}}]}}]";

    static final String REPLY_OK = "\"POST /api/Message/ReplyMessage\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"Message\": \"Sent\"}}]";

    /** Board -> footer Message -> the inbox row of the sender: that sender's messages. */
    static Activity openSender(int userType) throws Exception {
        // Same path as openCompose up to the inbox. It waits for the sender row, taps it and
        // returns the started activity.
        Activity inbox = tapFooter(loginAs(userType, MENU, null), R.id.ll_message);
        RecyclerView list = inbox.findViewById(R.id.rv_discussion);
        await("the inbox", () -> rows(list).contains("Kavya Shah"));
        tapRow(list, "Kavya Shah");
        return next();
    }

    @Test
    public void aSendersMessagesAreListedAndSearched() throws Exception {
        // SearchInbox has two entries: one for the query "page 12" with one older message, and one
        // with no when entry that answers with an empty list.
        SchoolServer server = server("{" + setting(false) + ", " + INBOX + ", " + FROM + ", \"GET /api/Message/SearchInbox\": ["
                + "{\"when\": {\"query\": \"page 12\"}, \"reply\": {\"ErrorCode\": 0, \"SenderDTL\": {\"SenderID\": 7, \"SenderType\": 3},"
                + " \"AllMessages\": [{\"MsgID\": 91, \"MsgType\": 1, \"Subject\": \"Old homework\", \"SentOn\": \"2026-12-01T08:00:00\"}]}},"
                + " {\"reply\": {\"ErrorCode\": 0, \"AllMessages\": []}}]}");
        Activity sender = openSender(1);
        assertEquals("ActivityMessageInner", sender.getClass().getSimpleName());
        RecyclerView list = sender.findViewById(R.id.rv_discussion);
        await("the sender's messages", () -> rows(list).contains("Homework"));
        assertTrue(shows(sender.getWindow().getDecorView(), "Maths Teacher"));
        // The sender ID of the tapped inbox row is passed on to the sender's message request.
        assertEquals("7", server.requests("GET /api/Message/From").get(0).params.get("SenderID"));

        click(sender, R.id.iv_searchicon);
        Activity search = next();
        android.widget.EditText bar = search.findViewById(R.id.et_sg_searchbar);
        bar.setText("page 12");
        // The search fires on an ENTER key-down in the search bar.
        bar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        RecyclerView found = search.findViewById(R.id.rv_sg_items);
        await("the results", () -> rows(found).contains("Old homework"));
        // The search carries the sender's type, 3, taken from the scripted sender.
        assertEquals("3", server.requests("GET /api/Message/SearchInbox").get(0).params.get("SenderType"));

        bar.setText("nothing");
        bar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        await("no results", () -> search.findViewById(R.id.iv_sg_no_record).getVisibility() == View.VISIBLE);
        // An empty result shows the no-record image and hides the results list.
        assertEquals(View.GONE, found.getVisibility());
    }

    @Test
    public void aThreadIsReadAndATextReplySent() throws Exception {
        SchoolServer server = server("{" + setting(true) + ", " + INBOX + ", " + FROM + ", " + THREAD + ", " + REPLY_OK + "}");
        Activity sender = openSender(2);
        RecyclerView list = sender.findViewById(R.id.rv_discussion);
        await("the sender's messages", () -> rows(list).contains("Homework"));
        tapRow(list, "Homework");
        Activity thread = next();
        RecyclerView messages = thread.findViewById(R.id.rv_Conversation);
        await("the thread", () -> rows(messages).contains("Do page 12"));
        await("the reply box", () -> thread.findViewById(R.id.et_reply) != null);
        assertEquals(null, thread.findViewById(R.id.ctv_camera));

        ((android.widget.EditText) thread.findViewById(R.id.et_reply)).setText("Done, thanks");
        click(thread, R.id.iv_post_reply2);
        await("the reply", () -> server.requests("POST /api/Message/ReplyMessage").size() == 1);
        SchoolServer.Request reply = server.requests("POST /api/Message/ReplyMessage").get(0);
        assertEquals("Done, thanks", reply.params.get("Body"));
        // MsgType 1 is a text reply; the attachment tests show 2 for a photo and 3 for audio.
        assertEquals("1", reply.params.get("MsgType"));
        assertEquals("90", reply.params.get("MsgID"));
        // MsgID and ReceiverID come from the opened thread and its sender.
        assertEquals("7", reply.params.get("ReceiverID"));
        // A successful reply loads the thread detail a second time.
        await("the thread reloaded", () -> server.requests("GET /api/Message/DTL").size() == 2);
    }

    @Test
    public void aRefusedReplyClosesTheLoadingDialog() throws Exception {
        // The reply is refused with a message that must appear on the thread screen.
        server("{" + setting(true) + ", " + INBOX + ", " + FROM + ", " + THREAD
                + ", \"POST /api/Message/ReplyMessage\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Replies are closed\"}}]}");
        Activity sender = openSender(2);
        RecyclerView list = sender.findViewById(R.id.rv_discussion);
        await("the sender's messages", () -> rows(list).contains("Homework"));
        tapRow(list, "Homework");
        Activity thread = next();
        await("the thread", () -> rows(thread.findViewById(R.id.rv_Conversation)).contains("Do page 12"));
        ((android.widget.EditText) thread.findViewById(R.id.et_reply)).setText("Done");
        click(thread, R.id.iv_post_reply2);
        await("the refusal", () -> shows(thread.getWindow().getDecorView(), "Replies are closed"));
        // After the refusal the most recent dialog, the loading dialog, is no longer showing.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Board (staff) -> Message -> sender -> the thread, with the reply box and its attachment options. */
    static Activity openThreadAsStaff() throws Exception {
        Activity sender = openSender(3);
        RecyclerView list = sender.findViewById(R.id.rv_discussion);
        await("the sender's messages", () -> rows(list).contains("Homework"));
        tapRow(list, "Homework");
        Activity thread = next();
        // Staff get attachment options once the thread loads. The permissions are granted next so
        // the option taps proceed without a prompt.
        await("the attachment options", () -> thread.findViewById(R.id.ctv_camera) != null);
        org.robolectric.Shadows.shadowOf(thread.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO);
        return thread;
    }

    /** Taps an attachment option (its permissions are granted, so Dexter answers at once). */
    static void tapOption(Activity thread, int option) {
        click(thread, option);
        // A 50 ms idle lets the permission check answer and the option open before the caller
        // looks for its views.
        idle(50);
    }

    /**
     * count is the total number of replies expected so far, starting at 1. The method waits until
     * exactly that many were posted and returns the last one.
     */
    static SchoolServer.Request sendReply(SchoolServer server, Activity thread, int count) {
        click(thread, R.id.iv_post_reply2);
        await("reply " + count, () -> server.requests("POST /api/Message/ReplyMessage").size() == count);
        return server.requests("POST /api/Message/ReplyMessage").get(count - 1);
    }

    @Test
    public void staffRepliesWithACameraPhotoThenTextOnly() throws Exception {
        SchoolServer server = server("{" + setting(true) + ", " + INBOX + ", " + FROM + ", " + THREAD + ", " + REPLY_OK + "}");
        Activity thread = openThreadAsStaff();

        tapOption(thread, R.id.ctv_camera);
        // Tapping the camera option starts an ACTION_IMAGE_CAPTURE activity for a result, with an
        // EXTRA_OUTPUT URI.
        android.content.Intent camera = org.robolectric.Shadows.shadowOf(thread).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writes a 4x4 JPEG to the output path, because the result delivered below carries no data
        // and the preview must come from the file.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo.getPath())) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        org.robolectric.Shadows.shadowOf(thread).receiveResult(camera, Activity.RESULT_OK, null);
        android.widget.ImageView preview = thread.findViewById(R.id.iv_capture_image);
        // The preview counts as loaded once it holds a BitmapDrawable with a bitmap.
        await("the photo preview", () -> preview.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap() != null);

        SchoolServer.Request withPhoto = sendReply(server, thread, 1);
        assertEquals("2", withPhoto.params.get("MsgType"));
        // The photo reply has MsgType 2 and a non-trivial encoded attachment.
        assertTrue(withPhoto.params.get("Attachment").length() > 20);

        // Waits for the reload after the first reply before composing the second.
        await("the thread reloaded", () -> server.requests("GET /api/Message/DTL").size() == 2);
        ((android.widget.EditText) thread.findViewById(R.id.et_reply)).setText("See above");
        SchoolServer.Request textOnly = sendReply(server, thread, 2);
        assertEquals("1", textOnly.params.get("MsgType"));
        // The next text-only reply goes out as MsgType 1 with no Attachment, so the earlier photo
        // is not attached again.
        assertEquals(null, textOnly.params.get("Attachment"));
    }

    /** The device's media library, as the audio picker queries it: one music file. */
    public static class MediaLibrary extends android.content.ContentProvider {
        /**
         * Set by the test before the provider is created; each query returns it as the row's _data
         * path.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are _data and _id, regardless of the projection, selection or order
            // asked for.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_data", "_id"});
            cursor.addRow(new Object[]{path, 1});
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void staffRepliesWithAnAudioFileAndAVoiceRecording() throws Exception {
        SchoolServer server = server("{" + setting(true) + ", " + INBOX + ", " + FROM + ", " + THREAD + ", " + REPLY_OK + "}");
        Activity thread = openThreadAsStaff();
        java.io.File song = new java.io.File(thread.getFilesDir(), "song.mp3");
        // The file's bytes are the text "ID3 tune", so the expected attachment can be computed
        // below.
        java.nio.file.Files.write(song.toPath(), "ID3 tune".getBytes());
        MediaLibrary.path = song.getPath();
        // Registers the provider under the authority "media", which is the media store's
        // authority, so the audio picker's query reaches it.
        org.robolectric.Robolectric.buildContentProvider(MediaLibrary.class).create("media");

        tapOption(thread, R.id.ctv_browse_audio);
        RecyclerView picker = thread.findViewById(R.id.galleryRecyclerView);
        // Lays the picker out so its single row exists as a child before it is counted and
        // clicked.
        rows(picker);
        assertEquals(1, picker.getChildCount());
        picker.getChildAt(0).findViewById(R.id.picturesView).performClick();
        SchoolServer.Request audio = sendReply(server, thread, 1);
        assertEquals("3", audio.params.get("MsgType"));
        // The attachment is the file's raw bytes in Base64 with DEFAULT flags, and MsgType 3 marks
        // audio.
        assertEquals(android.util.Base64.encodeToString("ID3 tune".getBytes(), android.util.Base64.DEFAULT), audio.params.get("Attachment"));

        await("the thread reloaded", () -> server.requests("GET /api/Message/DTL").size() == 2);
        tapOption(thread, R.id.ctv_record);
        View button = thread.findViewById(R.id.record_button);
        long now = android.os.SystemClock.uptimeMillis();
        // A press of 1500 ms is simulated with a down event, 1500 ms of idle and an up event
        // timestamped 1500 ms later.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(1500);
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1500, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        idle(0);
        // After the recording, the hint beside the button asks to press send.
        assertTrue(shows(thread.findViewById(R.id.ctv_hold_to_record), thread.getString(R.string.press_send_button_to_send)));
        SchoolServer.Request voice = sendReply(server, thread, 2);
        assertEquals("3", voice.params.get("MsgType"));
        // Each of the two replies triggered a reload, giving three detail requests in total.
        await("the thread reloaded", () -> server.requests("GET /api/Message/DTL").size() == 3);
    }

    @Test
    public void aSentMessageShowsItsThreadAndItsRecipientsReadStatus() throws Exception {
        // The sent-message detail is scripted for MsgID 55 and holds one read recipient with a
        // ReadAt time and one unread recipient.
        SchoolServer server = server("{" + setting(true) + ", " + INBOX + ", \"GET /api/Message/SentMessage\": [{\"reply\": {\"ErrorCode\": 0, \"Total\": 1,"
                + " \"SentMessages\": [{\"MsgID\": 55, \"MsgType\": 1, \"Subject\": \"Sports day\", \"SentOn\": \"2026-12-15T10:00:00\"}]}}],"
                + " \"GET /api/Message/SentMsgDTL\": [{\"when\": {\"MsgID\": \"55\"}, \"reply\": {\"ErrorCode\": 0, \"MsgID\": 55, \"Subject\": \"Sports day\","
                + " \"MsgDTL\": [{\"MsgID\": 55, \"MsgType\": 1, \"Body\": \"Bring white shoes\", \"SentOn\": \"2026-12-15T10:00:00\","
                + " \"SenderDTL\": {\"SenderID\": 301, \"SenderType\": 3, \"Name\": \"Test User 3\"}}],"
                + " \"Recipients\": [{\"ReceiverID\": 101, \"ReceiverType\": 1, \"Name\": \"Asha Rao\", \"ClassName\": \"V A\", \"HasRead\": true, \"ReadAt\": \"16 Dec 09:10\"},"
                + " {\"ReceiverID\": 102, \"ReceiverType\": 1, \"Name\": \"Bela Roy\", \"ClassName\": \"V A\", \"HasRead\": false}]}}]}");
        Activity inbox = tapFooter(loginAs(3, MENU, null), R.id.ll_message);
        // The sent tab is only tapped once the tab bar shows.
        await("the tabs", () -> inbox.findViewById(R.id.ll_inbox_sent).getVisibility() == View.VISIBLE);
        click(inbox, R.id.rl_sent_tab);
        RecyclerView list = inbox.findViewById(R.id.rv_discussion);
        await("the sent list", () -> rows(list).contains("Sports day"));
        tapRow(list, "Sports day");
        Activity sent = next();
        RecyclerView thread = sent.findViewById(R.id.rv_sent_msg);
        await("the sent thread", () -> rows(thread).contains("Bring white shoes"));
        assertTrue(shows(sent.findViewById(R.id.tv_mailsubline), "Sports day"));

        click(sent, R.id.tv_rec_click);
        Activity recipients = next();
        // The recipients screen counts both recipients in its header.
        assertTrue(shows(recipients.findViewById(R.id.like), "2 Recipient(s)"));
        String shown = rows(recipients.findViewById(R.id.recycler_view));
        // Each row reads name, comma, class, then on a new line "Read on" with ReadAt when HasRead
        // is true, or "Unread" otherwise.
        assertTrue(shown, shown.contains("Asha Rao, V A\nRead on 16 Dec 09:10") && shown.contains("Bela Roy, V A\nUnread"));
    }

    @Test
    public void withoutComposeStaffOnlyReadsAndBackLeavesQuietly() throws Exception {
        // With Compose false no reply route is scripted, and the thread must offer no reply box.
        server("{" + setting(false) + ", " + INBOX + ", " + FROM + ", " + THREAD + "}");
        Activity sender = openSender(3);
        RecyclerView list = sender.findViewById(R.id.rv_discussion);
        await("the sender's messages", () -> rows(list).contains("Homework"));
        tapRow(list, "Homework");
        Activity thread = next();
        await("the thread", () -> rows(thread.findViewById(R.id.rv_Conversation)).contains("Do page 12"));
        assertEquals(null, thread.findViewById(R.id.et_reply));
        thread.onBackPressed();
        idle(0);
        // Back finishes the thread screen and raises no toast.
        assertTrue(thread.isFinishing());
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSettingDecidesTabsAndDialAndAnEmptyInboxSaysSo() throws Exception {
        // Compose false and an inbox with no senders.
        SchoolServer server = server("{" + setting(false) + ", \"GET /api/Message/Inbox\": [{\"reply\": {\"ErrorCode\": 0, \"Total\": 0, \"Sender\": []}}]}");
        MainActivity board = loginAs(2, MENU, null);
        Activity inbox = tapFooter(board, R.id.ll_message);
        await("the empty inbox", () -> shows(inbox.findViewById(R.id.ctvNoData), "Inbox is Empty"));
        // Without compose rights the tab bar and the speed dial are both hidden.
        assertEquals(View.GONE, inbox.findViewById(R.id.ll_inbox_sent).getVisibility());
        assertEquals(View.GONE, inbox.findViewById(R.id.speedDial).getVisibility());

        // A refused setting is loaded for the next visit to the messages screen.
        server.loadFirst("{\"GET /api/Message/Setting\": [{\"reply\": {\"ErrorCode\": 1, \"Message\": \"Off\"}}]}");
        Activity refused = tapFooter(board, R.id.ll_message);
        await("the refused setting", () -> server.requests("GET /api/Message/Setting").size() == 2);
        // The 300 ms idle gives the screen time to request the inbox. The inbox count staying at 1
        // shows a refused setting loads no inbox and leaves the list empty.
        idle(300);
        assertEquals(1, server.requests("GET /api/Message/Inbox").size());
        assertEquals(0, ((RecyclerView) refused.findViewById(R.id.rv_discussion)).getChildCount());
    }
}
