/*
 * The hook methods pick the school, wire the four clickable views and show the school's logo, name
 * and city. login checks both fields and the connection, then calls passwordVerify with the school
 * code, key and credentials. On an accepted reply, storeUser writes the account row and marks it
 * active. It also saves the school and user to preferences, registers the device and restarts the
 * task at MainActivity. openSchoolCode replaces this screen when no school is available or when
 * the user asks to change school.
 */
package com.dalvenix.strawberry.java_package.login;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.help.Activity_Help;
import com.dalvenix.strawberry.java_package.school_code.Activity_School_Code;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.UserDTL;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.registerDevice.APIRegisterDevice;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs a user of the stored school in. With no school stored, the school-code screen opens
 * instead. A login the server accepts is stored as the authenticated, active account, the device
 * is registered for push and the board opens; a refused one stores nothing.
 */
public class Activity_Login extends BaseActivity implements View.OnClickListener {

    private EditText et_username, et_password;
    private ImageView iv_school_logo, iv_show_password;
    private TextView tv_school_name, tv_school_location, btn_login, tv_change_school, tv_help;
    private View parent_co;
    /**
     * The user table from the application's DatabaseAdapter; storeUser writes the signed-in
     * account here.
     */
    private UserInfo_database userInfo_database;
    /**
     * Supplies the logo, name and city, the school code of the request and the saved preference;
     * it is null when nothing is stored.
     */
    private Root schoolInfo;
    /**
     * False at start, matching the masked password; the eye icon flips it.
     */
    private boolean passwordShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        DatabaseAdapter adapter = ((AppController) getApplication()).getAdapter();
        School_info_db school_info_db = adapter.getSchool_info_db_table();
        userInfo_database = adapter.getUser_info_db_table();

        parent_co = findViewById(R.id.parent_co);
        iv_school_logo = findViewById(R.id.iv_school_logo);
        tv_school_name = findViewById(R.id.tv_school_name);
        tv_school_location = findViewById(R.id.tv_school_location);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        iv_show_password = findViewById(R.id.iv_show_password);
        btn_login = findViewById(R.id.btn_login);
        tv_change_school = findViewById(R.id.tv_change_school);
        tv_help = findViewById(R.id.tv_help);

        // The school chosen last on the school-code screen, else the latest stored one.
        String schoolDetails = PreferenceUtils.getString("schoolDetails", this);
        if (!TextUtils.isEmpty(schoolDetails)) {
            schoolInfo = new Gson().fromJson(schoolDetails, Root.class);
        } else if (school_info_db.getRowCount() > 0) {
            // With no preference, the first entry of updatedDateList is used.
            schoolInfo = school_info_db.updatedDateList().get(0);
        }
        // A school parsed from the preference is not enough: an empty school table also sends the
        // user to the school-code screen.
        if (schoolInfo == null || school_info_db.getRowCount() == 0) {
            openSchoolCode();
        }
    }

    @Override
    protected void initListener() {
        btn_login.setOnClickListener(this);
        tv_change_school.setOnClickListener(this);
        tv_help.setOnClickListener(this);
        iv_show_password.setOnClickListener(this);
    }

    @Override
    protected void bindDataWithUi() {
        // Without a school the screen is being replaced, so nothing is shown.
        if (schoolInfo == null) return;
        // The random query string makes each URL new, so no cached copy matches and the current
        // logo is fetched.
        Picasso.get().load("https://pro.schoolapp.example" + schoolInfo.getLogo() + "?" + Math.random()).into(iv_school_logo);
        tv_school_name.setText(schoolInfo.getSchoolName());
        tv_school_location.setText(schoolInfo.getCity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_change_school:
                openSchoolCode();
                break;
            case R.id.tv_help:
                Intent help = new Intent(this, Activity_Help.class);
                help.putExtra("school_code", schoolInfo.getSchoolCode());
                startActivity(help);
                break;
            case R.id.iv_show_password:
                passwordShown = !passwordShown;
                // HideReturnsTransformationMethod shows the text plainly, while
                // PasswordTransformationMethod masks it.
                et_password.setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the transformation changes.
                et_password.setSelection(et_password.length());
                iv_show_password.setImageResource(passwordShown ? R.drawable.ic_eye_visible : R.drawable.ic_eye_invisible);
                break;
        }
    }

    private void openSchoolCode() {
        startActivity(new Intent(this, Activity_School_Code.class));
        // Finishing removes the login screen, so back from the school-code screen does not return
        // here.
        finish();
    }

    private void login() {
        final String userName = et_username.getText().toString().trim();
        // The password is trimmed only for the emptiness check and sent as typed, so its spaces
        // count.
        final String password = et_password.getText().toString();
        // Each empty field is outlined red in the same pass before the single message shows.
        if (userName.length() == 0 || password.trim().length() == 0) {
            if (userName.length() == 0)
                et_username.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            if (password.trim().length() == 0)
                et_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            Snackbar.make(parent_co, "Please enter the username and password", Snackbar.LENGTH_LONG).show();
            return;
        }
        if (!isNetworkAvailable()) {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
            return;
        }
        // Kept final so the callback stores the account under the school that was asked.
        final String schoolCode = schoolInfo.getSchoolCode();
        showLoadingDialog();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        apiService.passwordVerify(schoolCode, Constant.key, userName, password).enqueue(new Callback<BoardLogo>() {
            @Override
            public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {
                hideLoadingDialog();
                BoardLogo body = response.body();
                if (body == null) {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                } else if ("ok".equalsIgnoreCase(body.getStatus()) && body.getIsAuthenticate() && body.getUserDTL() != null) {
                    storeUser(schoolCode, userName, password, body.getUserDTL());
                } else {
                    et_password.setTextColor(getResources().getColor(R.color.red));
                    et_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                    // The server's message is shown, or the fixed text when that message is empty.
                    Snackbar.make(parent_co, TextUtils.isEmpty(body.getMessage()) ? "Incorrect username or password !!!"
                            : body.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BoardLogo> call, Throwable t) {
                hideLoadingDialog();
                // A network or parse failure stores nothing and only shows the error.
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    // The account as ActivityAddedSchoolListPassword stores it, here also made the active one.
    private void storeUser(String schoolCode, String userName, String password, UserDTL user) {
        String displayName = user.getName();
        // For user types 1 and 3 only the text before the first "|" is kept, so "Name|Extra"
        // becomes "Name"; the pipe is escaped because split takes a regex, and a name without "|"
        // stays whole.
        if ((user.getUserType() == 1 || user.getUserType() == 3) && displayName != null) {
            displayName = displayName.split("\\|")[0];
        }
        String userID = String.valueOf(user.getUserID());
        String userType = String.valueOf(user.getUserType());
        // Each child value defaults to "", and each null field of a present ChildDTL is also
        // turned into "".
        String childName = "", childPhoto = "", childClass = "";
        if (user.getChildDTL() != null) {
            childName = user.getChildDTL().getName() == null ? "" : user.getChildDTL().getName();
            childPhoto = user.getChildDTL().getPhoto() == null ? "" : user.getChildDTL().getPhoto();
            childClass = user.getChildDTL().getClassName() == null ? "" : user.getChildDTL().getClassName();
        }
        // The full name from the reply and the trimmed display name go into separate columns;
        // CatID + "" stores the id as text.
        userInfo_database.insertSchoolRecord(schoolCode, user.getName(), userName, password, displayName,
                user.getPhoto(), user.getRoleName(), userID, userType, Constant.getDateTime(),
                user.getCatID() + "", user.getClassID(), 1, childName, childPhoto, childClass, 1);
        // Marks this school, user and type as the active account.
        userInfo_database.updateIsActiveValue(schoolCode, userID, userType);

        // Saving the school here makes initView pick it on the next visit.
        PreferenceUtils.setString("schoolDetails", new Gson().toJson(schoolInfo), this);
        PreferenceUtils.setString("user_ID_", userID, this);
        PreferenceUtils.setString("user_Type", userType, this);

        // The device is registered for this school, user id and type once the account is stored.
        new APIRegisterDevice().postAPIRegisterDevice(schoolCode, userID, userType);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so back from MainActivity does not
        // return to the login or school screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
