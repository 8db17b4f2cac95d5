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
