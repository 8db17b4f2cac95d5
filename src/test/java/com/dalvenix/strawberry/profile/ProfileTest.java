/*
 * Covers the user's own profile and the screens behind it, all opened from the board's footer.
 * These include adding, switching and removing accounts, and editing the username, mobile number,
 * picture and social link. They also include changing and recovering the password, plus help
 * before login. Stubs are written with single quotes and turned into JSON by q. Several flows
 * share openEditProfile, addAccount and tapAccount, and every switch to another account ends in
 * settled, so the new board's replies do not spill into the next test.
 */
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

/** Own profile, accounts, edit profile, change password, help before login. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    /**
     * A one-module menu; the profile is reached from the footer, not from this menu.
     */
    private static final String MENU = "[{'MdlID': 1, 'Module': 'Notice'}]";
    /**
     * Profile for UserID 101, the user loginAs with 1 logs in as. The class name carries padding
     * spaces that the screens trim.
     */
    private static final String STUDENT_PROFILE = "{'GET /api/user/MyProfile': [{'when': {'UserID': '101'}, 'reply': {'ErrorCode': 0, 'Status': 'OK',"
            + " 'Profile': {'Name': 'Test User 1', 'Username': 'user1', 'ClassName': ' V A ', 'StContact': '9800000002',"
            + " 'StudiedIn': [{'SchoolName': 'Hill Primary', 'City': 'Pune', 'FromYear': '2019', 'TillYear': '2022'}]}}}]}";

    @Test
    public void aParentsProfileShowsTheChildAndSocialLinksAndLogsOutOfAllAccounts() throws Exception {
        // Parent profile for UserID 201 with child details and a social link, plus the logout-all
        // route.
        SchoolServer server = server(q("{'GET /api/user/MyProfile': [{'when': {'UserID': '201'}, 'reply': {'ErrorCode': 0, 'Status': 'OK',"
                + " 'Profile': {'Name': 'Ravi Rao', 'Username': 'ravi', 'RoleName': 'Parent', 'StContact': '9800000001',"
                + " 'ChildDTL': {'Name': 'Asha Rao', 'ClassName': 'V A', 'RollNo': '12', 'AdmissionNo': 'A-17'},"
                + " 'SocialMedia': {'Facebook': 'fb.example/ravi'}}}}],"
                + " 'GET /api/user/LogOutAll': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}]}"));
        MainActivity board = loginAs(2, q(MENU), null);

        Activity profile = tapFooter(board, R.id.profile_image);
        await("the profile", () -> shows(profile.findViewById(R.id.tvChildName), "Asha Rao"));
        View page = profile.getWindow().getDecorView();
        // The username is shown upper-cased after an @.
        assertTrue(shows(page, "@RAVI"));
        assertTrue(shows(page, "fb.example/ravi"));
        // The mobile number gets a +91- prefix.
        assertEquals("+91-9800000001", text(profile, R.id.mobile));

        // Logging out asks for confirmation, and its positive button ends on the login screen.
        click(profile, R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(Activity_Login.class);
        await("log out", () -> server.requests("GET /api/user/LogOutAll").size() == 1);
        // The logout-all request carries the code of the logged-in school.
        assertEquals(SCHOOL, server.requests("GET /api/user/LogOutAll").get(0).params.get("SchCode"));
        // After logging out, the stored user details are empty.
        assertEquals("", PreferenceUtils.getString("userDetails", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anAccountIsAddedFromTheProfileThenSwitchedTo() throws Exception {
        // Authenticate answers the expected username with a parent account and any other name with
        // a refusal.
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'GET /api/user/Authenticate': [{'when': {'Username': 'ravi'},"
                + " 'reply': {'ErrorCode': 0, 'Status': 'OK', 'UserDTL': {'UserID': 201, 'UserType': 2, 'Name': 'Ravi Rao'}}},"
                + " {'reply': {'ErrorCode': 1, 'Status': 'Fail', 'Message': 'No such user'}}]}"));
        MainActivity board = loginAs(1, q(MENU), null);
        Activity profile = tapFooter(board, R.id.profile_image);

        RecyclerView studiedIn = profile.findViewById(R.id.previous_school_list);
        // The list is laid out on each poll, because its rows appear only after the profile reply
        // and a layout pass.
        await("the schools studied in", () -> { layOut(studiedIn); return shows(studiedIn, "Hill Primary"); });
        // A school row shows its years as from - till.
        assertTrue(shows(studiedIn, "2019 - 2022"));
        // The padded class name comes out trimmed after the Class- prefix.
        assertEquals("Class- V A", text(profile, R.id.subject));

        Activity password = addAccount(profile, "ravi");
        assertEquals("Ravi Rao", text(password, R.id.tv_username));
        ((EditText) password.findViewById(R.id.enter_password)).setText("wrong");
        click(password, R.id.btn_next);
        // A wrong password keeps the password step open with the refusal; the right one below
        // finishes it.
        await("the refusal", () -> shows(password.getWindow().getDecorView(), "Invalid username or password"));
        ((EditText) password.findViewById(R.id.enter_password)).setText("ravi123");
        click(password, R.id.btn_next);
        await("the account is added", () -> password.isFinishing());
        RecyclerView accounts = profile.findViewById(R.id.recycler_view);
        // The added account appears with its role in brackets.
        await("the new account in the list", () -> { layOut(accounts); return shows(accounts, "Ravi Rao (Parent)"); });
        // Index 1 is the second device registration, made for the added account's id 201; the
        // switch below makes the third.
        assertEquals("201", server.requests("POST /api/user/RegisterDevice").get(1).params.get("UserID"));

        tapAccount(accounts, "Ravi Rao (Parent)");
        settled(next(MainActivity.class));
        // The stored user details now hold the account that was switched to.
        assertTrue(PreferenceUtils.getString("userDetails", RuntimeEnvironment.getApplication()).contains("\"UserID\":201"));
        assertEquals("201", server.requests("POST /api/user/RegisterDevice").get(2).params.get("UserID"));
    }

    @Test
    public void aStudentChangesUsernameAndMobileNumberWithAnOtp() throws Exception {
        // verify answers the free name as not verified and every other name as verified; the
        // screen treats a verified name as taken.
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'GET /api/user/verify': [{'when': {'username': 'asha.new'},"
                + " 'reply': {'Status': 'OK', 'IsVerified': false}}, {'reply': {'Status': 'OK', 'IsVerified': true}}],"
                + " 'POST /api/user/ChangeUsername': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}],"
                + " 'GET /api/SMSService/SingleSMS': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}],"
                + " 'POST /api/user/ChangeStudentMobile': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}]}"));
        Activity edit = openEditProfile(loginAs(1, q(MENU), null));
        assertEquals("+91-9800000002", text(edit, R.id.mobile));
        assertEquals("Class- V A", text(edit, R.id.tv_role_name));

        click(edit, R.id.edit_username);
        type(edit, R.id.user_name_edit, "taken.name");
        await("the taken name is refused", () -> server.requests("GET /api/user/verify").size() == 1);
        // Extra idle time lets the verify reply be handled before the tick's visibility is
        // checked.
        idle(100);
        assertEquals(View.GONE, edit.findViewById(R.id.edit_username_right).getVisibility());
        type(edit, R.id.user_name_edit, "asha.new");
        await("the free name is accepted", () -> edit.findViewById(R.id.edit_username_right).getVisibility() == View.VISIBLE);
        // Tapping the tick sends the change with both the old and new usernames.
        click(edit, R.id.edit_username_right);
        await("the new username", () -> text(edit, R.id.username).equals("asha.new"));
        SchoolServer.Request change = server.requests("POST /api/user/ChangeUsername").get(0);
        assertEquals("user1", change.params.get("OldUsername"));
        assertEquals("asha.new", change.params.get("NewUsername"));

        click(edit, R.id.edit_mob);
        // The new number goes into the second field, and the tick sends an OTP by SMS before
        // anything is changed.
        type(edit, R.id.user_name_edit2, "9811111111");
        click(edit, R.id.edit_mob_right);
        await("the OTP dialog", () -> server.requests("GET /api/SMSService/SingleSMS").size() == 1 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The OTP the app generated is read back from preferences, so the test can check it is in
        // the SMS text and type it in.
        String otp = PreferenceUtils.getString("otp", edit);
        assertTrue(server.requests("GET /api/SMSService/SingleSMS").get(0).params.get("Msg").contains(otp));
        assertEquals("+91", server.requests("GET /api/SMSService/SingleSMS").get(0).params.get("CountryCode"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The OTP is entered one character per box over four boxes.
        int[] boxes = {R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4};
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        dialog.findViewById(R.id.rel_right).performClick();
        // Once the OTP matches, the new number appears on screen with the +91- prefix and is sent
        // to the server.
        await("the new mobile number", () -> text(edit, R.id.mobile).equals("+91-9811111111"));
        assertEquals("9811111111", server.requests("POST /api/user/ChangeStudentMobile").get(0).params.get("Mobile"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPickedProfilePictureIsUploadedAndAwaitsApproval() throws Exception {
        // The upload route replies with status 201 and a plain text body.
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'POST /api/Upload/ProfileImg': [{'status': 201, 'reply': 'Uploaded'}]}"));
        Activity edit = openEditProfile(loginAs(1, q(MENU), null));

        click(edit, R.id.iv_profile_pic_edit);
        // The picture button starts a content-picking request, which the test answers with a file
        // it writes itself.
        android.content.Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File picture = new java.io.File(edit.getCacheDir(), "me.jpg");
        // Writes a 4 by 4 RGB image in PNG format into the cache file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        // A picked picture shows the confirm icon.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iv_profile_pic_ok).getVisibility());

        click(edit, R.id.iv_profile_pic_ok);
        // After the upload, the picture awaits approval, shown as Pending.
        await("the pending status", () -> edit.findViewById(R.id.tv_profile_status).getVisibility() == View.VISIBLE);
        assertEquals("Pending", text(edit, R.id.tv_profile_status));
        assertEquals("101", server.requests("POST /api/Upload/ProfileImg").get(0).params.get("UserID"));
    }

    @Test
    public void thePasswordChangesOnlyWhenTheCurrentOneMatchesTheStoredOne() throws Exception {
        // Only one change-password route is stubbed, because the current password is checked
        // before any request is made.
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'POST /api/user/ChangePassword': [{'reply': {'ErrorCode': 0, 'Status': 'OK', 'Message': 'Password changed'}}]}"));
        Activity edit = openEditProfile(loginAs(1, q(MENU), null));
        click(edit, R.id.ctv_change_password);
        Activity change = next(com.dalvenix.strawberry.java_package.main_profile.change_password.ActivityChangePassword.class);

        ((EditText) change.findViewById(R.id.et_curr_passwd)).setText("wrong1");
        ((EditText) change.findViewById(R.id.et_new_passwd)).setText("New@Pass9");
        ((EditText) change.findViewById(R.id.et_confirm_passwd)).setText("New@Pass9");
        click(change, R.id.done);
        // A current password that differs from the stored one is refused on the device with a
        // toast.
        assertEquals("Please enter valid current password", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_curr_passwd)).setText("pass1");
        // pass1 is the current password the screen accepts, so this attempt goes through.
        click(change, R.id.done);
        await("the password is changed", () -> change.isFinishing());
        assertEquals("New@Pass9", server.requests("POST /api/user/ChangePassword").get(0).params.get("NewPassword"));
        // One request in total shows the refused attempt sent nothing.
        assertEquals(1, server.requests("POST /api/user/ChangePassword").size());
    }

    @Test
    public void aStaffProfileShowsTheServersDataAndAnAddedAccountIsRemoved() throws Exception {
        // Staff profile for UserID 301 with split name fields, an Authenticate reply for the added
        // account, and the single-account logout route.
        SchoolServer server = server(q("{'GET /api/user/MyProfile': [{'when': {'UserID': '301'}, 'reply': {'ErrorCode': 0, 'Status': 'OK',"
                + " 'Profile': {'Title': 'Ms', 'FName': 'Meera', 'MName': '', 'LName': 'Iyer', 'Username': 'user3', 'Designation': 'Science Teacher',"
                + " 'EmailID': 'meera@school.example', 'Mobile': '9800000003'}}}],"
                + " 'GET /api/user/Authenticate': [{'reply': {'ErrorCode': 0, 'Status': 'OK', 'UserDTL': {'UserID': 201, 'UserType': 2, 'Name': 'Ravi Rao'}}}],"
                + " 'GET /api/user/logout': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}]}"));
        MainActivity board = loginAs(3, q(MENU), null);
        Activity profile = tapFooter(board, R.id.profile_image);
        // Staff users get a profile screen of their own class.
        assertEquals("StaffProfile", profile.getClass().getSimpleName());
        await("the staff profile", () -> shows(profile.getWindow().getDecorView(), "Science Teacher"));
        assertTrue(shows(profile.getWindow().getDecorView(), "meera@school.example"));
        assertEquals("@USER3", text(profile, R.id.username));

        Activity password = addAccount(profile, "ravi");
        ((EditText) password.findViewById(R.id.enter_password)).setText("ravi123");
        click(password, R.id.btn_next);
        await("the account is added", () -> password.isFinishing());
        // The profile is opened again from the board, so the account list is built with the new
        // entry.
        Activity again = tapFooter(board, R.id.profile_image);
        RecyclerView accounts = again.findViewById(R.id.recycler_view);
        await("the new account in the list", () -> { layOut(accounts); return accounts.getChildCount() == 2; });
        View added = accounts.getChildAt(1);
        assertTrue(shows(added, "Ravi Rao (Parent)"));
        // The first row, the logged-in account, has no remove icon.
        assertEquals(View.GONE, accounts.getChildAt(0).findViewById(R.id.iv_remove).getVisibility());
        // Removing an added account is confirmed in a dialog; its row then goes, and that account
        // is logged out by its UserID.
        added.findViewById(R.id.iv_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the account is removed", () -> { layOut(accounts); return accounts.getChildCount() == 1; });
        await("its device logout", () -> server.requests("GET /api/user/logout").size() == 1);
        assertEquals("201", server.requests("GET /api/user/logout").get(0).params.get("UserID"));
    }

    @Test
    public void aStaffProfileWithAnErrorReplyShowsTheServerErrorAndNoEdit() throws Exception {
        // Any profile request gets an error reply.
        server(q("{'GET /api/user/MyProfile': [{'reply': {'ErrorCode': 1, 'Status': 'Fail'}}]}"));
        Activity profile = tapFooter(loginAs(3, q(MENU), null), R.id.profile_image);
        await("the error", () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(com.dalvenix.strawberry.api_response.Constant.server_error, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With no profile loaded, the edit button stays hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.done).getVisibility());
    }

    @Test
    public void aParentSavesAFacebookLink() throws Exception {
        // Parent profile with an existing Facebook link, and the route that saves a new one.
        SchoolServer server = server(q("{'GET /api/user/MyProfile': [{'when': {'UserID': '201'}, 'reply': {'ErrorCode': 0, 'Status': 'OK',"
                + " 'Profile': {'Name': 'Ravi Rao', 'ChildDTL': {'Name': 'Asha Rao'}, 'SocialMedia': {'Facebook': 'fb.example/old'}}}}],"
                + " 'POST /api/user/UpdateSocialMedia': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}]}"));
        Activity edit = openEditProfile(loginAs(2, q(MENU), null));
        assertEquals("fb.example/old", text(edit, R.id.et_fb_url));
        // The link field is read-only until its edit icon is tapped.
        assertFalse(edit.findViewById(R.id.et_fb_url).isEnabled());

        click(edit, R.id.iv_edit_fb_url);
        // Enter saves the link, and the field turns read-only again once the save completes, which
        // the wait keys on.
        type(edit, R.id.et_fb_url, "fb.example/ravi");
        await("the link is saved", () -> !edit.findViewById(R.id.et_fb_url).isEnabled());
        SchoolServer.Request sent = server.requests("POST /api/user/UpdateSocialMedia").get(0);
        assertEquals("fb.example/ravi", sent.params.get("facebook"));
        assertEquals("201", sent.params.get("UserID"));
    }

    @Test
    public void aForgottenPasswordIsSentToTheAccountPickedAmongSeveral() throws Exception {
        // GetPassword by mobile for the expected username answers with two matching users, which
        // makes the app ask which one.
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'GET /api/user/Authenticate': [{'reply': {'ErrorCode': 0, 'Status': 'OK',"
                + " 'UserDTL': {'UserID': 201, 'UserType': 2, 'Name': 'Ravi Rao'}}}],"
                + " 'POST /api/user/GetPassword': [{'when': {'Username': 'ravi', 'RcvOn': 'mob'}, 'reply': {'ErrorCode': 2, 'Status': 'Multiple',"
                + " 'Users': [{'UserID': 201, 'UserType': 2, 'Name': 'Ravi Rao'}, {'UserID': 202, 'UserType': 2, 'Name': 'Ravi R. Rao'}]}}],"
                + " 'GET /api/User/GetUserByUID': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}]}"));
        Activity profile = tapFooter(loginAs(1, q(MENU), null), R.id.profile_image);
        Activity password = addAccount(profile, "ravi");

        click(password, R.id.forgot_password);
        android.app.Dialog receiveOn = ShadowDialog.getLatestDialog();
        // This option picks delivery by mobile, matching the RcvOn value the stub expects.
        receiveOn.findViewById(R.id.text).performClick();
        receiveOn.findViewById(R.id.rel_right).performClick();
        await("the account chooser", () -> ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        android.app.Dialog chooser = ShadowDialog.getLatestDialog();
        // Confirming before any user is picked must send nothing.
        chooser.findViewById(R.id.rel_right).performClick();
        assertTrue("nothing is sent before a pick", server.requests("GET /api/User/GetUserByUID").isEmpty());
        android.widget.ListView users = chooser.findViewById(R.id.listview);
        layOut(users);
        // Picks the second row, the user with id 202.
        users.performItemClick(users.getChildAt(1), 1, 1);
        chooser.findViewById(R.id.rel_right).performClick();
        await("the request", () -> server.requests("GET /api/User/GetUserByUID").size() == 1);
        SchoolServer.Request sent = server.requests("GET /api/User/GetUserByUID").get(0);
        assertEquals("202", sent.params.get("UserID"));
        assertEquals("2", sent.params.get("UserType"));
        // The request names the picked user, the mobile channel and the country code.
        assertEquals("mob", sent.params.get("RcvOn"));
        assertEquals("+91", sent.params.get("CountryCode"));
        await("the thanks", () -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                password.getString(R.string.SMS_Sent_Successfully_forgot)));
    }

    @Test
    public void helpBeforeLoginVerifiesASchoolCodeAndShowsItsSupportContacts() throws Exception {
        server();
        launch();
        // Advances the clock so the launch flow reaches the login screen and then the school-code
        // screen.
        idle(2500);
        next(Activity_Login.class);
        Activity code = next(com.dalvenix.strawberry.java_package.school_code.Activity_School_Code.class);
        click(code, R.id.text_help);
        Activity help = next(com.dalvenix.strawberry.java_package.help.ActivityHelpSchoolCode.class);

        // An unregistered code is refused on the help screen itself.
        typeSchoolCode(help, "XYZ999");
        click(help, R.id.relwew);
        await("the refusal", () -> shows(help.getWindow().getDecorView(), "Not registered"));
        // All six code boxes are cleared before the real code is typed.
        for (int box : new int[] {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6}) {
            ((EditText) help.findViewById(box)).setText("");
        }
        typeSchoolCode(help, SCHOOL);
        click(help, R.id.relwew);
        Activity contacts = next(com.dalvenix.strawberry.java_package.help.Activity_Help.class);
        // A known code opens that school's support contacts.
        assertEquals("Green Valley School", text(contacts, R.id.tv_name));
        assertEquals("+91-020-555-0100", text(contacts, R.id.tv_contact_no));
        assertEquals("help@school.example", text(contacts, R.id.tv_email_id));

        click(contacts, R.id.tv_faq);
        Activity faq = next(com.dalvenix.strawberry.java_package.help.ActivityWeb.class);
        // The FAQ opens in a web screen, and only the URL's ending is checked.
        assertTrue(shadowOf((android.webkit.WebView) faq.findViewById(R.id.wv_faq)).getLastLoadedUrl().endsWith("/faq-v2.aspx"));
    }

    @Test
    public void anAccountOfAnotherSchoolIsAddedAndLogoutAllCoversBothSchools() throws Exception {
        // Stubs for a second school: its details, an Authenticate that knows one username there
        // and refuses others, and a Validate for that user's password.
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'GET /api/school/DTL': [{'when': {'SchCode': 'BLU002'}, 'reply': {'Status': 'OK',"
                + " 'ErrorCode': 0, 'SchoolCode': 'BLU002', 'SchoolName': 'Blue Hill School', 'City': 'Nashik', 'CountryCode': '+91', 'SMS_Prvd_ID': '1'}}],"
                + " 'GET /api/user/Authenticate': [{'when': {'SchCode': 'BLU002', 'Username': 'kiran'}, 'reply': {'ErrorCode': 0, 'Status': 'OK',"
                + " 'UserDTL': {'UserID': 501, 'UserType': 1, 'Name': 'Kiran Das'}}}, {'reply': {'ErrorCode': 1, 'Status': 'Fail', 'Message': 'No such user'}}],"
                + " 'POST /api/user/Validate': [{'when': {'SchoolCode': 'BLU002', 'Username': 'kiran', 'Password': 'kiran1'}, 'reply': {'ErrorCode': 0,"
                + " 'Status': 'OK', 'IsAuthenticate': true, 'UserDTL': {'UserID': 501, 'UserType': 1, 'Name': 'Kiran Das', 'RoleName': 'Student'}}}],"
                + " 'GET /api/user/LogOutAll': [{'reply': {'ErrorCode': 0, 'Status': 'OK'}}]}"));
        MainActivity board = loginAs(1, q(MENU), null);
        Activity profile = tapFooter(board, R.id.profile_image);
        click(profile, R.id.tv_add_account);
        Activity username = next(ActivityAddedSchoolListUserName.class);
        // Changing the school code goes through the school list and back to the username step for
        // the new school.
        click(username, R.id.tv_change_school_code);
        Activity schools = next(com.dalvenix.strawberry.java_package.add_account.ActivityAddedSchoolList.class);
        typeSchoolCode(schools, "BLU002");
        click(schools, R.id.btn_continue);
        Activity step = next(ActivityAddedSchoolListUserName.class);
        // The username step shows the new school's name and city.
        assertEquals("Blue Hill School", text(step, R.id.tv_school_name));
        assertEquals("Nashik", text(step, R.id.tv_school_location));

        click(step, R.id.tv_help);
        Activity help = next(com.dalvenix.strawberry.java_package.help.Activity_Help.class);
        await("the school's contacts", () -> text(help, R.id.tv_name).equals("Blue Hill School"));
        // The latest school-detail request names the new school, so help follows the school that
        // was picked.
        assertEquals("BLU002", server.requests("GET /api/school/DTL").get(server.requests("GET /api/school/DTL").size() - 1).params.get("SchCode"));

        ((EditText) step.findViewById(R.id.enter_username)).setText("nobody");
        click(step, R.id.btn_next);
        // An unknown username is refused on the username step.
        await("the refusal", () -> shows(step.getWindow().getDecorView(), "No such user"));
        ((EditText) step.findViewById(R.id.enter_username)).setText("kiran");
        click(step, R.id.btn_next);
        Activity password = next(ActivityAddedSchoolListPassword.class);
        ((EditText) password.findViewById(R.id.enter_password)).setText("kiran1");
        click(password, R.id.btn_next);
        await("the account is added", () -> password.isFinishing());

        RecyclerView accounts = profile.findViewById(R.id.recycler_view);
        // Accounts of both schools appear on the same profile screen.
        await("both accounts on the same profile", () -> { layOut(accounts); return shows(accounts, "Blue Hill School") && shows(accounts, "Green Valley School"); });
        click(profile, R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("log out", () -> server.requests("GET /api/user/LogOutAll").size() == 1);
        // Logout-all sends the school codes comma-separated; their order is not checked.
        java.util.List<String> codes = java.util.Arrays.asList(server.requests("GET /api/user/LogOutAll").get(0).params.get("SchCode").split(","));
        assertEquals(2, codes.size());
        assertTrue(codes.containsAll(java.util.Arrays.asList(SCHOOL, "BLU002")));
    }

    @Test
    public void switchingToAnAccountWhosePasswordChangedAsksForTheNewOne() throws Exception {
        // Only Authenticate is stubbed while the account is added.
        SchoolServer server = server(q(STUDENT_PROFILE), q("{'GET /api/user/Authenticate': [{'reply': {'ErrorCode': 0, 'Status': 'OK',"
                + " 'UserDTL': {'UserID': 201, 'UserType': 2, 'Name': 'Ravi Rao'}}}]}"));
        MainActivity board = loginAs(1, q(MENU), null);
        Activity password = addAccount(tapFooter(board, R.id.profile_image), "ravi");
        ((EditText) password.findViewById(R.id.enter_password)).setText("ravi123");
        click(password, R.id.btn_next);
        await("the account is added", () -> password.isFinishing());
        // Loaded after the account is stored. The stored credentials now fail with IsAuthenticate
        // false, while the new username and password pass.
        server.loadFirst(q("{'POST /api/user/Validate': [{'when': {'Username': 'ravi', 'Password': 'ravi123'}, 'reply': {'ErrorCode': 0,"
                + " 'Status': 'OK', 'IsAuthenticate': false}}, {'when': {'Username': 'ravi.r', 'Password': 'new456'}, 'reply': {'ErrorCode': 0,"
                + " 'Status': 'OK', 'IsAuthenticate': true, 'UserDTL': {'UserID': 201, 'UserType': 2, 'Name': 'Ravi Rao', 'RoleName': 'Parent'}}}]}"));

        Activity profile = tapFooter(board, R.id.profile_image);
        RecyclerView accounts = profile.findViewById(R.id.recycler_view);
        await("the account", () -> { layOut(accounts); return shows(accounts, "Ravi Rao (Parent)"); });
        tapAccount(accounts, "Ravi Rao (Parent)");
        // A failed stored login opens a dialog that asks for new credentials and names the
        // account.
        await("the new-credentials dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_enter_username) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.tv_description)).getText().toString().contains("Ravi Rao"));
        ((EditText) dialog.findViewById(R.id.et_enter_username)).setText("ravi.r");
        ((EditText) dialog.findViewById(R.id.et_enter_password)).setText("new456");
        dialog.findViewById(R.id.tv_login).performClick();
        settled(next(MainActivity.class));
        assertTrue(PreferenceUtils.getString("userDetails", RuntimeEnvironment.getApplication()).contains("\"UserID\":201"));
        // The last Validate request carries the new password.
        assertEquals("new456", server.requests("POST /api/user/Validate").get(server.requests("POST /api/user/Validate").size() - 1).params.get("Password"));
    }

    /**
     * Waits for the done button, which shows once the profile has loaded, before opening the edit
     * screen.
     */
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
        // Idles so the Enter key's handling runs before the call returns.
        idle(0);
    }

    /**
     * Enters the username on the first step, moves on, and returns the password step.
     */
    private static Activity addAccount(Activity profile, String username) {
        click(profile, R.id.tv_add_account);
        Activity step = next(ActivityAddedSchoolListUserName.class);
        ((EditText) step.findViewById(R.id.enter_username)).setText(username);
        click(step, R.id.btn_next);
        return next(ActivityAddedSchoolListPassword.class);
    }

    /** Waits until the board that a switch opened has its replies (else they land in the next test). */
    private static void settled(MainActivity board) {
        // The recent-updates list showing the board's notice marks the new board as loaded; the
        // extra idle lets its remaining replies land.
        await("the new board's updates", () -> shows(board.findViewById(R.id.rv_recent_update), "Winter break"));
        idle(200);
    }

    /** Taps the account row that shows the text (its body, not its remove icon). */
    private static void tapAccount(RecyclerView accounts, String text) {
        // Lays the list out first so its rows are children; fails if none shows the text.
        layOut(accounts);
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if (shows(accounts.getChildAt(i), text)) {
                accounts.getChildAt(i).findViewById(R.id.rl_added_user).performClick();
                idle(0);
                return;
            }
        }
        fail("no account row shows " + text);
    }

    /**
     * Measures at exactly 1080 wide and at most 1920 tall, then lays the view out at that size so
     * rows beyond the small test window exist as children.
     */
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
        // Swaps every single quote for a double quote, so JSON written this way cannot hold an
        // apostrophe in its values.
        return json.replace('\'', '"');
    }
}
