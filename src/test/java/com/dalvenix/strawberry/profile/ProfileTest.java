package com.dalvenix.strawberry.profile;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.add_account.ActivityAddedSchoolListPassword;
import com.dalvenix.strawberry.java_package.add_account.ActivityAddedSchoolListUserName;
import com.dalvenix.strawberry.java_package.login.Activity_Login;
import com.dalvenix.strawberry.java_package.main_profile.Activity_MainProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** Own profile, accounts, edit profile, change password, help before login (issue 9). */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    private static final String MENU = "[{'MdlID': 1, 'Module': 'Notice'}]";
    private static final String STUDENT_PROFILE = "{'GET /api/user/MyProfile': [{'when': {'UserID': '101'}, 'reply': {'ErrorCode': 0, 'Status': 'OK',"
            + " 'Profile': {'Name': 'Test User 1', 'Username': 'user1', 'ClassName': ' V A ', 'StContact': '9800000002'}}}]}";

    @Test
    public void aParentsProfileShowsTheChildAndSocialLinksAndLogsOutOfAllAccounts() throws Exception {
        SchoolServer server = server(q("{'GET /api/user/MyProfile': [{'when': {'UserID': '201'}, 'reply': {'ErrorCode': 0, 'Status': 'OK',"
                + " 'Profile': {'Name': 'Ravi Rao', 'Username': 'ravi', 'RoleName': 'Parent', 'StContact': '9800000001',"
                + " 'ChildDTL': {'Name': 'Asha Rao', 'ClassName': 'V A', 'RollNo': '12', 'AdmissionNo': 'A-17'},"
                + " 'SocialMedia': {'Facebook': 'fb.example/ravi'}}}}],"
                + " 'GET /api/user/LogOutAll': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}]}"));
        MainActivity board = loginAs(2, q(MENU), null);

        Activity profile = tapFooter(board, R.id.profile_image);
        await("the profile", () -> shows(profile.findViewById(R.id.tvChildName), "Asha Rao"));
        View page = profile.getWindow().getDecorView();
        assertTrue(shows(page, "@RAVI"));
        assertTrue(shows(page, "fb.example/ravi"));
        assertEquals("+91-9800000001", text(profile, R.id.mobile));

        click(profile, R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(Activity_Login.class);
        await("log out", () -> server.requests("GET /api/user/LogOutAll").size() == 1);
        assertEquals(SCHOOL, server.requests("GET /api/user/LogOutAll").get(0).params.get("SchCode"));
        assertEquals("", PreferenceUtils.getString("userDetails", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anAccountIsAddedFromTheProfileThenSwitchedTo() throws Exception {
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'GET /api/user/Authenticate': [{'when': {'Username': 'ravi'},"
                + " 'reply': {'ErrorCode': 0, 'Status': 'OK', 'UserDTL': {'UserID': 201, 'UserType': 2, 'Name': 'Ravi Rao'}}},"
                + " {'reply': {'ErrorCode': 1, 'Status': 'Fail', 'Message': 'No such user'}}]}"));
        MainActivity board = loginAs(1, q(MENU), null);
        Activity profile = tapFooter(board, R.id.profile_image);

        Activity password = addAccount(profile, "ravi");
        ((EditText) password.findViewById(R.id.enter_password)).setText("ravi123");
        click(password, R.id.btn_next);
        await("the account is added", () -> password.isFinishing());
        RecyclerView accounts = profile.findViewById(R.id.recycler_view);
        await("the new account in the list", () -> { layOut(accounts); return shows(accounts, "Ravi Rao (Parent)"); });
        assertEquals("201", server.requests("POST /api/user/RegisterDevice").get(1).params.get("UserID"));

        tapRow(accounts, "Ravi Rao (Parent)");
        next(MainActivity.class);
        assertTrue(PreferenceUtils.getString("userDetails", RuntimeEnvironment.getApplication()).contains("\"UserID\":201"));
        assertEquals("201", server.requests("POST /api/user/RegisterDevice").get(2).params.get("UserID"));
    }

    @Test
    public void aStudentChangesUsernameAndMobileNumberWithAnOtp() throws Exception {
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'GET /api/user/verify': [{'when': {'username': 'asha.new'},"
                + " 'reply': {'Status': 'OK', 'IsVerified': false}}, {'reply': {'Status': 'OK', 'IsVerified': true}}],"
                + " 'POST /api/user/ChangeUsername': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}],"
                + " 'GET /api/SMSService/SingleSMS': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}],"
                + " 'POST /api/user/ChangeStudentMobile': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}]}"));
        Activity edit = openEditProfile(loginAs(1, q(MENU), null));
        assertEquals("+91-9800000002", text(edit, R.id.mobile));

        click(edit, R.id.edit_username);
        type(edit, R.id.user_name_edit, "taken.name");
        await("the taken name is refused", () -> server.requests("GET /api/user/verify").size() == 1);
        idle(100);
        assertEquals(View.GONE, edit.findViewById(R.id.edit_username_right).getVisibility());
        type(edit, R.id.user_name_edit, "asha.new");
        await("the free name is accepted", () -> edit.findViewById(R.id.edit_username_right).getVisibility() == View.VISIBLE);
        click(edit, R.id.edit_username_right);
        await("the new username", () -> text(edit, R.id.username).equals("asha.new"));
        SchoolServer.Request change = server.requests("POST /api/user/ChangeUsername").get(0);
        assertEquals("user1", change.params.get("OldUsername"));
        assertEquals("asha.new", change.params.get("NewUsername"));

        click(edit, R.id.edit_mob);
        type(edit, R.id.user_name_edit2, "9811111111");
        click(edit, R.id.edit_mob_right);
        await("the OTP dialog", () -> server.requests("GET /api/SMSService/SingleSMS").size() == 1 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        String otp = PreferenceUtils.getString("otp", edit);
        assertTrue(server.requests("GET /api/SMSService/SingleSMS").get(0).params.get("Msg").contains(otp));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        int[] boxes = {R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4};
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        dialog.findViewById(R.id.rel_right).performClick();
        await("the new mobile number", () -> text(edit, R.id.mobile).equals("+91-9811111111"));
        assertEquals("9811111111", server.requests("POST /api/user/ChangeStudentMobile").get(0).params.get("Mobile"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPickedProfilePictureIsUploadedAndAwaitsApproval() throws Exception {
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'POST /api/Upload/ProfileImg': [{'status': 201, 'reply': 'Uploaded'}]}"));
        Activity edit = openEditProfile(loginAs(1, q(MENU), null));

        click(edit, R.id.iv_profile_pic_edit);
        android.content.Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File picture = new java.io.File(edit.getCacheDir(), "me.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_profile_pic_ok).getVisibility());

        click(edit, R.id.iv_profile_pic_ok);
        await("the pending status", () -> edit.findViewById(R.id.tv_profile_status).getVisibility() == View.VISIBLE);
        assertEquals("Pending", text(edit, R.id.tv_profile_status));
        assertEquals("101", server.requests("POST /api/Upload/ProfileImg").get(0).params.get("UserID"));
    }

    @Test
    public void thePasswordChangesOnlyWhenTheCurrentOneMatchesTheStoredOne() throws Exception {
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'POST /api/user/ChangePassword': [{'reply': {'ErrorCode': 0, 'Status': 'OK', 'Message': 'Password changed'}}]}"));
        Activity edit = openEditProfile(loginAs(1, q(MENU), null));
        click(edit, R.id.ctv_change_password);
        Activity change = next(com.dalvenix.strawberry.java_package.main_profile.change_password.ActivityChangePassword.class);

        ((EditText) change.findViewById(R.id.et_curr_passwd)).setText("wrong1");
        ((EditText) change.findViewById(R.id.et_new_passwd)).setText("New@Pass9");
        ((EditText) change.findViewById(R.id.et_confirm_passwd)).setText("New@Pass9");
        click(change, R.id.done);
        assertEquals("Please enter valid current password", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_curr_passwd)).setText("pass1");
        click(change, R.id.done);
        await("the password is changed", () -> change.isFinishing());
        assertEquals("New@Pass9", server.requests("POST /api/user/ChangePassword").get(0).params.get("NewPassword"));
        assertEquals(1, server.requests("POST /api/user/ChangePassword").size());
    }

    private static Activity openEditProfile(MainActivity board) {
        Activity profile = tapFooter(board, R.id.profile_image);
        await("the profile", () -> profile.findViewById(R.id.done).getVisibility() == View.VISIBLE);
        click(profile, R.id.done);
        return next(com.dalvenix.strawberry.java_package.main_profile.EditProfile.class);
    }

    /** Types into the field and presses Enter, as the keyboard does. */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        idle(0);
    }

    private static Activity addAccount(Activity profile, String username) {
        click(profile, R.id.tv_add_account);
        Activity step = next(ActivityAddedSchoolListUserName.class);
        ((EditText) step.findViewById(R.id.enter_username)).setText(username);
        click(step, R.id.btn_next);
        return next(ActivityAddedSchoolListPassword.class);
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** JSON written with single quotes. */
    private static String q(String json) {
        return json.replace('\'', '"');
    }
}
