/*
 * Runs the username step of adding another account for a school picked earlier. onCreate reads the
 * school's code, name and logo from the intent, and its SMS provider id and country code from the
 * local school table. onClickNext checks the username locally, asks the server whose it is, and on
 * success passes everything on to ActivityAddedSchoolListPassword and finishes. The
 * forgot-username path goes from a dialog to forgotUserName, then either to a sent notice or, when
 * several accounts match, to chooseUser and a second request.
 */
package com.dalvenix.strawberry.java_package.add_account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.adapter.Forgot_User_nameAdapter;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.help.Activity_Help;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.Forgot_Username_Model;
import com.dalvenix.strawberry.model_class.LoginModel.UserDTL;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Add account, first step: the username of an account of the chosen school. The server names the
 * account (name, photo, type) and the password step opens with it. The username can be found again
 * by SMS or e-mail.
 */
public class ActivityAddedSchoolListUserName extends AppCompatActivity {

    public static String AASL = "ActivityAddedSchoolListUserName";

    EditText enter_username;
    RelativeLayout parent_co;
    TextView tv_help, forgot_user_name;
    CustomTextView tv_change_school_code;
    ImageView iv_school_logo;
    TextView tv_school_name, tv_school_location;

    /**
     * The activity itself, kept so that anonymous listeners and callbacks can reach a Context.
     */
    private Context context = this;
    /**
     * smsProviderId and countryCode stay empty when the local table has no row for schoolCode, so
     * the forgot-username requests send empty text rather than null.
     */
    private String schoolCode, schoolName, schoolLogo, smsProviderId = "", countryCode = "";
    private UserInfo_database userInfo_database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_school_list_username);
        ButterKnife.bind(this);
        DatabaseAdapter databaseAdapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();

        schoolName = getIntent().getStringExtra("SchoolName");
        schoolLogo = getIntent().getStringExtra("SchoolLogo");
        schoolCode = getIntent().getStringExtra("schoolCode");
        // Only the first matching row of the local school table is used.
        ArrayList<Root> school = databaseAdapter.getSchool_info_db_table().selectedSchoolDetails(schoolCode);
        if (school.size() > 0) {
            tv_school_location.setText(school.get(0).getCity());
            smsProviderId = school.get(0).getSMS_Prvd_ID() == null ? "" : school.get(0).getSMS_Prvd_ID();
            countryCode = school.get(0).getCountryCode() == null ? "" : school.get(0).getCountryCode();
        }
        tv_school_name.setText(schoolName);
        // Math.random() makes every load a new address, so Picasso's cache is bypassed and a
        // changed logo is fetched again.
        Picasso.get().load("https://pro.schoolapp.example" + schoolLogo + "?" + Math.random()).into(iv_school_logo);
    }

    public void logoOnClick(View view) {
        finish();
    }

    /**
     * Asks the server who the username belongs to, then opens the password step.
     */
    public void onClickNext(View view) {
        final String userName = enter_username.getText().toString().trim();
        if (userName.length() == 0) {
            enter_username.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            Snackbar.make(parent_co, "Please enter the username", Snackbar.LENGTH_LONG).show();
            return;
        }
        // Checked before any network use, so an account already stored for this school and
        // username is refused even when offline.
        if (userInfo_database.getParticularUserIsAdded(schoolCode, userName)) {
            Snackbar.make(parent_co, "This account is already added", Snackbar.LENGTH_LONG).show();
            return;
        }
        if (!Connection.isNetworkAvailable()) {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
            return;
        }
        // 1 shows the shared Generic dialog; both callbacks hide it with 0 before anything else.
        Generic.getCreateDialog(1, context);
        // Only the username goes through Uri.encode before being joined into the query string.
        String url = "https://pro.schoolapp.example/api/user/Authenticate?SchCode=" + schoolCode + "&key=" + Constant.key + "&Username=" + Uri.encode(userName);
        RetrofitAdapter.createService(ApiInterface.class).getUserAutheticationForAddAcc(url).enqueue(new Callback<BoardLogo>() {
            @Override
            public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {
                Generic.getCreateDialog(0, context);
                BoardLogo body = response.body();
                // Retrofit leaves the body null for non-2xx replies, so those also get the
                // server-error message. Success needs error code 0 and a user record; any other
                // reply marks the field red and shows the server's message, or "Incorrect
                // username" when none was sent.
                if (body == null) {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                } else if (body.getErrorCode() == 0 && body.getUserDTL() != null) {
                    UserDTL user = body.getUserDTL();
                    Intent intent = new Intent(context, ActivityAddedSchoolListPassword.class);
                    intent.putExtra("schoolCode", schoolCode);
                    intent.putExtra("SchoolName", schoolName);
                    intent.putExtra("SchoolLogo", schoolLogo);
                    // userType travels as text through String.valueOf.
                    intent.putExtra("userType", String.valueOf(user.getUserType()));
                    intent.putExtra("userName", userName);
                    intent.putExtra("name", user.getName());
                    intent.putExtra("photo", user.getPhoto());
                    intent.putExtra("smsProviderId", smsProviderId);
                    startActivity(intent);
                    // finish() removes this step from the back stack, so Back from the password
                    // step does not return here.
                    finish();
                } else {
                    enter_username.setTextColor(getResources().getColor(R.color.red));
                    enter_username.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                    Snackbar.make(parent_co, body.getMessage() == null ? "Incorrect username" : body.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BoardLogo> call, Throwable t) {
                Generic.getCreateDialog(0, context);
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    public void onClickHelp() {
        if (Connection.isNetworkAvailable()) {
            Intent intent = new Intent(this, Activity_Help.class);
            intent.putExtra("school_code", schoolCode);
            startActivity(intent);
        }
    }

    public void onClickChangeSchoolCode() {
        // finish() closes this step, so the school list replaces it instead of stacking on top.
        startActivity(new Intent(this, ActivityAddedSchoolList.class));
        finish();
    }

    /**
     * Asks for the account type and the mobile number or e-mail the account has; the server sends
     * the username there.
     */
    public void onClickForgotUserName() {
        final Dialog dialog = newDialog(R.layout.dialog_forgot_username);
        final RadioGroup rg_user_type = dialog.findViewById(R.id.rg_user_type);
        final RadioGroup rg_received_on = dialog.findViewById(R.id.rg_received_on);
        final EditText et_mobile_email = dialog.findViewById(R.id.et_mobile_email);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = et_mobile_email.getText().toString().trim();
                if (value.length() == 0) {
                    et_mobile_email.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                    return;
                }
                int checkedType = rg_user_type.getCheckedRadioButtonId();
                // Radio ids map to type codes: staff is 3, parent is 2, and anything else,
                // including no choice, is 1.
                String userType = checkedType == R.id.rb_staff ? "3" : checkedType == R.id.rb_parent ? "2" : "1";
                // Only a checked e-mail button selects e-mail; no choice means mobile.
                boolean byMobile = rg_received_on.getCheckedRadioButtonId() != R.id.rb_email;
                // These preferences are written before the request, so they keep the last attempt
                // even when it fails.
                PreferenceUtils.setString("user_type", userType, context);
                PreferenceUtils.setString("received_on", byMobile ? "mob" : "email", context);
                PreferenceUtils.setString(byMobile ? "MobileNumber" : "EmailID", value, context);
                dialog.dismiss();
                forgotUserName(userType, byMobile, value);
            }
        });
        dialog.show();
    }

    private void forgotUserName(final String userType, final boolean byMobile, String value) {
        if (!Connection.isNetworkAvailable()) {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
            return;
        }
        Generic.getCreateDialog(1, context);
        // Exactly one of the mobile and e-mail arguments carries the value, and the other is null.
        RetrofitAdapter.createService(ApiInterface.class).forgot_username_verify(schoolCode, Constant.key, userType,
                byMobile ? "mob" : "email", smsProviderId, countryCode, byMobile ? value : null, byMobile ? null : value)
                .enqueue(new Callback<Forgot_Username_Model>() {
                    @Override
                    public void onResponse(Call<Forgot_Username_Model> call, Response<Forgot_Username_Model> response) {
                        Generic.getCreateDialog(0, context);
                        Forgot_Username_Model body = response.body();
                        // A null body also covers non-2xx replies. Error code 0 with status ok
                        // means the username was sent. Code 2 with a user list means several
                        // accounts share the contact. Anything else shows the server's message or
                        // the generic error.
                        if (body == null) {
                            Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                        } else if (body.getErrorCode() == 0 && "ok".equalsIgnoreCase(body.getStatus())) {
                            showSent(byMobile);
                        } else if (body.getErrorCode() == 2 && body.getUsers() != null) {
                            chooseUser(body.getUsers(), userType, byMobile);
                        } else {
                            Snackbar.make(parent_co, body.getMessage() == null ? Constant.server_error : body.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Forgot_Username_Model> call, Throwable t) {
                        Generic.getCreateDialog(0, context);
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    // Several accounts share the number or e-mail: the username of the picked one is sent.
    private void chooseUser(final ArrayList<UserDTL> users, final String userType, final boolean byMobile) {
        final Dialog dialog = newDialog(R.layout.find_multiple_user);
        final ImageView right_enable = dialog.findViewById(R.id.right_enable);
        ListView listview = dialog.findViewById(R.id.listview);
        listview.setAdapter(new Forgot_User_nameAdapter(listview, this, users));
        // A one-element array lets the anonymous listener update the chosen index; -1 means
        // nothing has been picked yet.
        final int[] picked = {-1};
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A ListView has children only for visible rows, so child i is list position
                // getFirstVisiblePosition() + i. Example: with row 5 first on screen and row 7
                // tapped, child 2 gets the mark.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View row = parent.getChildAt(i);
                    boolean selected = parent.getFirstVisiblePosition() + i == position;
                    row.findViewById(R.id.text_a_forgot).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                    row.findViewById(R.id.text_forgot).setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
                }
                picked[0] = position;
                // The confirm tick appears once a row has been picked.
                right_enable.setVisibility(View.VISIBLE);
            }
        });
        dialog.findViewById(R.id.rel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rel_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked yet, the tap is ignored and the dialog stays open.
                if (picked[0] < 0) return;
                dialog.dismiss();
                // The provider id and country code are added only for SMS. Of the values joined
                // here, only the country code is encoded.
                String url = "https://pro.schoolapp.example/api/User/GetUserByUID?SchCode=" + schoolCode + "&key=" + Constant.key
                        + "&UserID=" + users.get(picked[0]).getUserID() + "&UserType=" + userType + "&RcvOn=" + (byMobile ? "mob" : "email")
                        + (byMobile ? "&prvd_ID=" + smsProviderId + "&CountryCode=" + Uri.encode(countryCode) : "");
                RetrofitAdapter.createService(ApiInterface.class).multiple_user_verify_forgot(url).enqueue(new Callback<Forgot_Username_Model>() {
                    @Override
                    public void onResponse(Call<Forgot_Username_Model> call, Response<Forgot_Username_Model> response) {
                        // Only the status is checked here, not the error code.
                        if (response.body() != null && "ok".equalsIgnoreCase(response.body().getStatus())) {
                            showSent(byMobile);
                        } else {
                            Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Forgot_Username_Model> call, Throwable t) {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                });
            }
        });
        dialog.show();
    }

    private void showSent(boolean byMobile) {
        final Dialog dialog = newDialog(R.layout.thanks_layout);
        ((TextView) dialog.findViewById(R.id.thanks_message22)).setText(getString(byMobile ? R.string.SMS_Sent_Successfully_forgot : R.string.Email_Sent_Successfully_Forgot));
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Common dialog setup: no title bar, a transparent window so the layout's own shape shows, and
     * the app's animation style. requestWindowFeature has to run before setContentView, or the
     * Dialog throws.
     */
    private Dialog newDialog(int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(layout);
        return dialog;
    }
}
