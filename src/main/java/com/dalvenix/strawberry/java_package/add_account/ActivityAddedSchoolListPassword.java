/*
 * Asks for the password of an account picked for a school, checks it with the server, and on
 * success stores the account locally, registers the device, broadcasts Activity_MainProfile.AASP
 * and closes. School and user details arrive as intent extras in getvalue, while the saved
 * "schoolDetails" JSON supplies the country code used by the forgot-password path. That path is a
 * chain of dialogs. The channel picker writes "received_on", then password_verify_dialog sends the
 * request. The reply either opens thanksDialog2 with the stored thanks text, or, when several
 * accounts match, opens multiple_user_forgot, whose picked row verifymultiple_userForgot sends
 * again.
 */
package com.dalvenix.strawberry.java_package.add_account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.help.Activity_Help;
import com.dalvenix.strawberry.java_package.main_profile.Activity_MainProfile;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.Forgot_Username_Model;
import com.dalvenix.strawberry.model_class.LoginModel.UserDTL;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.registerDevice.APIRegisterDevice;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the screen's views and the state handed between the dialogs and their network callbacks,
 * so each step reads fields that the step before it set.
 */
public class ActivityAddedSchoolListPassword extends AppCompatActivity {

    TextView forgot_password;
    public EditText enter_password;
    ImageView visible_password, invisible_password;
    public RelativeLayout parent_co;
    ImageView iv_school_logo;
    CircleImageView user_photo;
    TextView tv_school_name;
    TextView tv_school_location;
    TextView tv_username;
    public TextView tv_help;
    /**
     * Adapter position of the account last tapped in multiple_user_forgot;
     * verifymultiple_userForgot uses it as the index into userDTLArrayList2, so it only matches
     * while that list is unchanged.
     */
    int postion;

    /**
     * Set to 1 when the mobile or email option is tapped in the channel dialog; the requests
     * themselves read the "received_on" preference instead.
     */
    private int emailSelected, mobileSelected;
    private String schoolLogo;
    private String userName;
    private String name;
    private String userType;
    private String schoolName;
    private String photo;
    /**
     * SMS provider id from the launching intent, sent by password_verify_dialog;
     * verifymultiple_userForgot takes its provider id from schoolInfo instead.
     */
    private String smsProviderId;
    /**
     * Parsed in onCreate from the "schoolDetails" preference; both forgot-password requests read
     * the country code from here.
     */
    private Root schoolInfo;
    private TextView invalid_username, invalid_password, forgot_user_name2;
    /**
     * Built non-cancelable in progressDialog(), which onCreate runs; password_verify_dialog shows
     * it and each of its callbacks dismisses it.
     */
    private ProgressDialog progressdialog;
    private int retryCount;
    private TextView name_user, text, text_a, text2, text_b, text_c, text4, validation, validation_email;
    /**
     * Chosen by channel before a forgot-password request is sent and saved under "thanks_message"
     * only on an ok answer, so thanksDialog2 shows the text matching the channel used.
     */
    private String message_thanks;
    private ImageView right_enable, right, parent_icon, student_icon, staff_icon, student_icon2, parent_icon2, cancel;
    private RelativeLayout rel_cancel, rel_right, rel_cancel2, rel_cancel3, rel;
    private ListView listview;
    /**
     * Passed to Generic.getCreateDialog before the password request; both callbacks pass 0
     * instead.
     */
    public static final int DIALOG_LOADING = 1;
    private int pendingRequests;
    private int resendCount, selectedPosition, loginAttempts;
    private String schoolCode;
    DatabaseAdapter databaseAdapter;
    UserInfo_database userInfo_database;
    private boolean flag = false;
    /**
     * Accounts returned when the forgot-password lookup answers error code 2; cleared and refilled
     * on each such answer, shown by the list adapter and indexed by postion.
     */
    public ArrayList<UserDTL> userDTLArrayList2 = new ArrayList<UserDTL>();
    /**
     * Activity reference handed to dialogs, preferences and Generic helpers, including from
     * anonymous callbacks where this would mean the callback object.
     */
    Context context = this;


    /**
     * Copied from the server's answer in verifyPassword_details and decides between saving the
     * account and showing the wrong-password state.
     */
    private boolean isAuthenticate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_school_list_password);
        // schoolInfo is parsed first so the forgot-password requests can read it later; the stored
        // string is JSON for Root.
        String schoolChk = PreferenceUtils.getString("schoolDetails", this);
        Gson gsonschool = new Gson();
        schoolInfo = gsonschool.fromJson(schoolChk, Root.class);
        ButterKnife.bind(this);
        // getvalue fills the header from the intent extras; both eye icons then get their image,
        // whichever of them is showing.
        getvalue();
        invisible_password.setImageResource(R.drawable.ic_eye_invisible);
        visible_password.setImageResource(R.drawable.ic_eye_visible);
        // The user table comes from the DatabaseAdapter held by AppController, and
        // verifyPassword_details writes the account into it.
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();
        // Every edit restores the normal text colour and box, undoing the red look that
        // onClickNext and a failed check leave behind.
        enter_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                enter_password.setTextColor(getResources().getColor(R.color.module));
                enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_edittext2));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Built now so password_verify_dialog can show it without creating one.
        progressDialog();


    }

    public void onClickForgotPassword(View view) {

    }

    public void onClickNext(View view) {
        // Blank or whitespace-only input (trimmed length 0) turns the box red and asks for a
        // password. Otherwise the request goes out only with a network, else a connection Snackbar
        // is shown; the untrimmed text is what gets sent.
        if (enter_password.getText().toString().trim().length() > 0) {
            if (Connection.isNetworkAvailable()) {
                verifyPassword_details();
            } else {
                Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
            }
        }else{
            enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            Snackbar.make(parent_co, "Please enter the password", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Closes this screen, returning to whatever started it.
     */
    public void logoOnClick(View view) {
        finish();
    }

    /**
     * Switches to masked entry: shows the closed-eye icon, tints the field's compound drawables
     * with the app colour, applies the platform password mask and puts the cursor back at the end
     * of the text.
     */
    public void onVisibleClick() {

        invisible_password.setVisibility(View.VISIBLE);
        visible_password.setVisibility(View.GONE);
        this.setTextViewDrawableColor(enter_password,this.getResources().getColor(R.color.app_color));
        enter_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        enter_password.setSelection(enter_password.length());
    }

    /**
     * Switches to readable entry. Of the two transformation methods set in a row, the HideReturns
     * one is set last and is the one in effect, so the text shows as typed; the cursor then goes
     * to the end.
     */
    public void oninvisibleClick() {

        visible_password.setVisibility(View.VISIBLE);
        invisible_password.setVisibility(View.GONE);
        enter_password.setTransformationMethod(new TAsteriskPasswordTransformationMethod());
        enter_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        enter_password.setSelection(enter_password.length());

    }


    /**
     * Opens help for this school code only with a network; without one the tap does nothing.
     */
    public void onClickHelp() {
        if (Connection.isNetworkAvailable()) {
            Intent intent = new Intent(this, Activity_Help.class);
            intent.putExtra("school_code", schoolCode);
            startActivity(intent);
        }
    }

    /**
     * Starts the forgot-password chain with the channel picker dialog.
     */
    public void onClickForgotPass() {
        detail_received_on_password();
    }


    /**
     * Copies the extras from the previous screen into fields; schoolCode, userName, userType, name
     * and smsProviderId feed the requests and the stored record. The photo and logo paths are
     * appended to the server base address and loaded by Picasso, the photo with a default profile
     * icon while loading.
     */
    private void getvalue() {
        schoolCode = getIntent().getStringExtra("schoolCode");
        schoolName = getIntent().getStringExtra("SchoolName");
        schoolLogo = getIntent().getStringExtra("SchoolLogo");
        userType = getIntent().getStringExtra("userType");
        userName = getIntent().getStringExtra("userName");
        name = getIntent().getStringExtra("name");
        photo = getIntent().getStringExtra("photo");
        smsProviderId = getIntent().getStringExtra("smsProviderId");

        // random query parameter so the school logo is not served from cache
        double oro = Math.random();

        Picasso.get()
                .load("https://pro.schoolapp.example" + photo)
                .placeholder(Generic.getIcNoProfileBig(context))
                .into(user_photo);

        Picasso.get()
                .load("https://pro.schoolapp.example" + schoolLogo+"?"+oro)
                .into(iv_school_logo);

        tv_school_name.setText(schoolName);
        // Formatting with an empty first argument leaves just the name, so "%s%s" with "" and "X"
        // gives "X".
        tv_username.setText(String.format("%s%s", "", name));
    }


    /**
     * Sends school code, key, user name and typed password to passwordVerify and handles the
     * answer on the callback. Success needs a non-null body, status "ok" in any case and
     * getIsAuthenticate true; then the account is saved, the device registered, the broadcast sent
     * and the screen closed.
     */
    private void verifyPassword_details() {


        Generic.getCreateDialog(DIALOG_LOADING, context);

        String passwordH = enter_password.getText().toString();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<BoardLogo> call = apiService.passwordVerify(schoolCode, Constant.key, userName, enter_password.getText().toString());
        call.enqueue(new Callback<BoardLogo>() {
            @Override
            public void onResponse(Call<BoardLogo> call, Response<BoardLogo> response) {
                // The loading dialog is closed first, so every branch below leaves it closed.
                Generic.getCreateDialog(0, context);
                if (response.body() != null) {
                    // An exception while reading the body, such as from a missing field, is only
                    // printed; the screen stays as it is with the dialog already closed.
                    try {
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            isAuthenticate = response.body().getIsAuthenticate();
                            if (isAuthenticate){
                                String displayName;
                                // User types 1 and 3 keep only the part of the name before the
                                // first '|': "A|B" splits into ["A","B"] and "A" is shown, while a
                                // name with no '|' stays whole. Other types use the name as sent.
                                if (response.body().getUserDTL().getUserType() == 1 ||
                                        response.body().getUserDTL().getUserType() == 3) {
                                    String nameUser = response.body().getUserDTL().getName();
                                    String[] splited = nameUser.split("\\|");
                                    displayName = splited[0];
                                } else {
                                    displayName = response.body().getUserDTL().getName();
                                }

                                String roleName = response.body().getUserDTL().getRoleName();
                                String userID = String.valueOf(response.body().getUserDTL().getUserID());
                                String userType = String.valueOf(response.body().getUserDTL().getUserType());
                                String photo = response.body().getUserDTL().getPhoto();
                                String classId = response.body().getUserDTL().getCatID() + "";
                                int classID = response.body().getUserDTL().getClassID();
                                String loginDateTime = Constant.getDateTime();

                                // A null child, or a null child field, becomes an empty string, so
                                // the record is always written with non-null child values;
                                // schoolIdB is 0 in both branches.
                                if (response.body().getUserDTL().getChildDTL() != null) {
                                    String childName = response.body().getUserDTL().getChildDTL().getName() == null ?
                                            "" :  response.body().getUserDTL().getChildDTL().getName();

                                    String childPhoto = response.body().getUserDTL().getChildDTL().getPhoto() == null ?
                                            "" : response.body().getUserDTL().getChildDTL().getPhoto();

                                    String childClass = response.body().getUserDTL().getChildDTL().getClassName() != null ? response.body().getUserDTL().getChildDTL().getClassName() : "";
                                    int schoolIdB = 0;
                                    // The record takes the display name, the typed password, the
                                    // login time from Constant.getDateTime and the fixed value 1
                                    // alongside the server ids.
                                    userInfo_database.insertSchoolRecord(schoolCode, name, userName, enter_password.getText().toString(),
                                            displayName, photo, roleName, userID, userType,
                                            loginDateTime, classId, classID, 1, childName, childPhoto, childClass,schoolIdB);

                                } else {
                                    String childName = "";
                                    String childPhoto = "";
                                    String childClass = "";
                                    int schoolIdB = 0;
                                    userInfo_database.insertSchoolRecord(schoolCode, name, userName, enter_password.getText().toString(),
                                            displayName, photo, roleName, userID, userType,
                                            loginDateTime, classId, classID, 1, childName, childPhoto, childClass,schoolIdB);
                                }

                                // Device registration and the AASP broadcast come after the
                                // insert, and finish then closes this screen.
                                APIRegisterDevice apiRegisterDevice = new APIRegisterDevice();
                                apiRegisterDevice.postAPIRegisterDevice(schoolCode, userID, userType);
                                Intent intent = new Intent();
                                intent.setAction(Activity_MainProfile.AASP);
                                sendBroadcast(intent);
                                finish();

                            }else
                            {
                                // A false isAuthenticate marks the box red and reports a wrong
                                // password; the text stays so the user can correct it.
                                enter_password.setTextColor(getResources().getColor(R.color.red));
                                enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                                Snackbar.make(parent_co, "Incorrect Password", Snackbar.LENGTH_LONG).show();
                            }

                        } else {
                            // Any status other than "ok" shows the server's own message with the
                            // same red marking.
                            enter_password.setTextColor(getResources().getColor(R.color.red));
                            enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {

                    // A null body, as Retrofit gives for a non-2xx reply, gets a generic Snackbar.
                    Snackbar.make(parent_co, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BoardLogo> call, Throwable t) {
                t.printStackTrace();
                Generic.getCreateDialog(0, context);
            }
        });

    }

    /**
     * Tints each compound drawable of the field with the colour in SRC_IN mode, which keeps the
     * drawable's shape and replaces its colours; getCompoundDrawables gives null for empty sides,
     * and those are skipped.
     */
    public void setTextViewDrawableColor(EditText textView, int color) {
        Drawable[] DrawableTV = textView.getCompoundDrawables();
        for (Drawable mDrawable : DrawableTV) {
            if (mDrawable != null) {
                mDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }
    /**
     * The user cannot dismiss it, so it stays up until a callback of password_verify_dialog
     * dismisses it.
     */
    private void progressDialog() {

        progressdialog = new ProgressDialog(this);
        progressdialog.setMessage("Loading");
        progressdialog.setCancelable(false);
    }
    // shows every character of the password as '*'
    private class TAsteriskPasswordTransformationMethod implements TransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PassWordCharSequence(source);
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

        }

        /**
         * Wraps the typed text: length follows the source so the view and cursor count the same
         * characters, and subSequence hands back the source slice.
         */
        private class PassWordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PassWordCharSequence(CharSequence source) {
                mSource = source;
            }

            @Override
            public char charAt(int index) {
                return 42;
            }

            @Override
            public int length() {
                return mSource.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }
        }
    }


    /**
     * Shows the dialog where the user picks mobile or email. Each tap saves the choice to
     * "received_on" and swaps views so the chosen option's highlight shows and the other option
     * stays tappable. Confirm dismisses and starts password_verify_dialog with whatever
     * "received_on" holds then, including a value saved earlier if neither option was tapped now.
     */
    private void detail_received_on_password() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.detial_receive_on_dialog);

        // Kept in fields so the click handlers below can swap their visibility.
        text = (TextView) dialog.findViewById(R.id.text);
        text_a = (TextView) dialog.findViewById(R.id.text_a);
        text_a.setTextColor(getResources().getColor(R.color.app_color));
        text2 = (TextView) dialog.findViewById(R.id.text2);
        text_b = (TextView) dialog.findViewById(R.id.text_b);
        text_b.setTextColor(getResources().getColor(R.color.app_color));
        right = (ImageView) dialog.findViewById(R.id.right);
        right_enable = (ImageView) dialog.findViewById(R.id.right_enable);
        student_icon2 = (ImageView) dialog.findViewById(R.id.student_icon2);
        parent_icon2 = (ImageView) dialog.findViewById(R.id.parent_icon2);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.app_color));

        rel_cancel2 = (RelativeLayout) dialog.findViewById(R.id.rel_cancel2);
        rel_right = (RelativeLayout) dialog.findViewById(R.id.rel_right);
        rel_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        rel_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                password_verify_dialog();
            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choosing mobile: the mobile highlight and parent icon show, the email highlight
                // is hidden, and this option gives way to text2 so email can still be picked.
                if (text.isClickable()) {
                    mobileSelected = 1;
                    PreferenceUtils.setString("received_on", "mob", context);
                    text_a.setVisibility(View.VISIBLE);
                    text_b.setVisibility(View.INVISIBLE);
                    text_a.setTypeface(Constant.italic);
                    text.setVisibility(View.GONE);
                    text2.setVisibility(View.VISIBLE);
                    right_enable.setVisibility(View.VISIBLE);
                    parent_icon2.setVisibility(View.VISIBLE);
                    student_icon2.setVisibility(View.GONE);


                } else {
                    mobileSelected = 0;
                    text_a.setVisibility(View.GONE);
                }
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choosing email mirrors the mobile case: the email highlight and student icon
                // show, and text comes back so mobile can be picked again.
                if (text2.isClickable()) {
                    emailSelected = 1;
                    PreferenceUtils.setString("received_on", "email", context);
                    text_b.setVisibility(View.VISIBLE);
                    text_a.setVisibility(View.INVISIBLE);
                    text_b.setTypeface(Constant.italic);
                    text2.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    right_enable.setVisibility(View.VISIBLE);
                    parent_icon2.setVisibility(View.GONE);
                    student_icon2.setVisibility(View.VISIBLE);


                } else {
                    emailSelected = 0;
                    text_b.setVisibility(View.GONE);
                }
            }
        });

        dialog.show();
    }
    /**
     * Sends the forgot-password request for userName through the channel in "received_on", with
     * the country code from schoolInfo and smsProviderId. The thanks text is picked here: "mob" in
     * any case gives the SMS text, anything else the email text. The returned 0 is constant and
     * the caller ignores it.
     */
    private int password_verify_dialog() {
        progressdialog.show();


        String user_typep = userType;
        String receivedonp = PreferenceUtils.getString("received_on", context);
        String countryCode = schoolInfo.getCountryCode();
        if (receivedonp.equalsIgnoreCase("mob")) {
            String mobile = PreferenceUtils.getString("MobileNumber", context);
            message_thanks = getString(R.string.SMS_Sent_Successfully_forgot);
        } else {
            String email = PreferenceUtils.getString("EmailID", context);
            message_thanks = getString(R.string.Email_Sent_Successfully_Forgot);
        }


        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<Forgot_Username_Model> call = apiService.forgot_password_verify(schoolCode, Constant.key, user_typep, receivedonp, userName, countryCode, smsProviderId);
        call.enqueue(new Callback<Forgot_Username_Model>() {
            @Override
            public void onResponse(Call<Forgot_Username_Model> call, Response<Forgot_Username_Model> response) {
                // Only HTTP 200 is read; the progress dialog is dismissed on every path of both
                // callbacks.
                if (response.code() == 200) {
                    progressdialog.dismiss();
                    try {

                        // Error code 0 with status "ok" saves the thanks text before opening
                        // thanksDialog2, which reads it back from preferences, so the save must
                        // come first. Code 2 means several accounts and opens the picker; any
                        // other code only sets flag.
                        int err_code = response.body().getErrorCode();
                        switch (err_code){
                            case 0:
                                if (response.body().getStatus().equalsIgnoreCase("ok")){
                                    PreferenceUtils.setString("thanks_message", message_thanks, context);
                                    thanksDialog2();

                                }else {
                                    flag=true;
                                }
                                break;

                            case 2:
                                // several accounts match: let the user pick one
                                if (response.body().getUsers() != null) {
                                    // Cleared before refilling so a second lookup does not append
                                    // to the first one's accounts; each user is copied into a new
                                    // UserDTL with name, photo, role, id and type.
                                    userDTLArrayList2.clear();
                                    for (int i = 0; i < response.body().getUsers().size(); i++){
                                        UserDTL userDTL = new UserDTL();
                                        userDTL.setName(response.body().getUsers().get(i).getName());
                                        userDTL.setPhoto(response.body().getUsers().get(i).getPhoto());
                                        userDTL.setRoleName(response.body().getUsers().get(i).getRoleName());
                                        userDTL.setUserID(response.body().getUsers().get(i).getUserID());
                                        userDTL.setUserType(response.body().getUsers().get(i).getUserType());
                                        userDTLArrayList2.add(userDTL);
                                    }

                                    // With code 2 but a null users list, no dialog opens.
                                    multiple_user_forgot();
                                }
                                break;

                            default:
                                flag = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    progressdialog.dismiss();
                    Snackbar.make(parent_co, "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Forgot_Username_Model> call, Throwable t) {
                t.printStackTrace();
                progressdialog.dismiss();
            }
        });


        return 0;
    }
    /**
     * Shows the text stored under "thanks_message" in a title-less dialog; OK only dismisses it,
     * leaving the user on the password screen.
     */
    private void thanksDialog2() {


        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.thanks_layout);

        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.app_color));

        TextView message = (TextView) dialog.findViewById(R.id.thanks_message22);
        message.setText(PreferenceUtils.getString("thanks_message", context));
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        message.setTypeface(Constant.regular);
        ok.setTypeface(Constant.regular);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();


            }
        });
        dialog.show();

    }

    /**
     * Lists the accounts in userDTLArrayList2; tapping one highlights it and reveals right_enable,
     * and confirm goes on to verifymultiple_userForgot. The right, right_enable and rel_right
     * fields are reassigned here to this dialog's views.
     */
    private void multiple_user_forgot() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.find_multiple_user);

        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.rel_usernameof);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.app_color));
        TextView textView = (TextView) dialog.findViewById(R.id.text_a_forgot);
        textView.setTextColor(getResources().getColor(R.color.app_color));

        right = (ImageView) dialog.findViewById(R.id.right);
        cancel = (ImageView) dialog.findViewById(R.id.cancel);
        right_enable = (ImageView) dialog.findViewById(R.id.right_enable);
        listview = (ListView) dialog.findViewById(R.id.listview);
        rel_cancel = (RelativeLayout) dialog.findViewById(R.id.rel_cancel);
        rel_right = (RelativeLayout) dialog.findViewById(R.id.rel_right);

        listview.setAdapter(null);
        Forgot_User_nameAdapter forgotProjectionAdapter = new Forgot_User_nameAdapter(listview, this, userDTLArrayList2);

        listview.setAdapter(forgotProjectionAdapter);
        forgotProjectionAdapter.notifyDataSetChanged();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only rows on screen exist as children, and child i stands for adapter position
                // firstVisible + i. With first visible 3, tapping position 5 highlights child 2,
                // stores 5 in postion and resets every other child.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (position == parent.getFirstVisiblePosition() + i) {
                        View v = parent.getChildAt(i);
                        v.findViewById(R.id.text_a_forgot).setVisibility(View.VISIBLE);
                        v.findViewById(R.id.text_forgot).setVisibility(View.INVISIBLE);
                        right_enable.setVisibility(View.VISIBLE);
                        postion = position;
                    } else {
                        View z = parent.getChildAt(i);
                        z.findViewById(R.id.text_a_forgot).setVisibility(View.INVISIBLE);
                        z.findViewById(R.id.text_forgot).setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        rel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rel_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is ignored until a row tap has made right_enable visible.
                if (right_enable.getVisibility() == View.VISIBLE) {
                    dialog.dismiss();
                    verifymultiple_userForgot();

                }
            }
        });

        dialog.show();


    }

    /**
     * Builds the full request URL for the account at postion. For "mob" it adds the provider id
     * from schoolInfo and the country code, run through Uri.encode so characters such as '+'
     * survive in the query; for email both are left out. Status "ok" in any case stores the thanks
     * text and shows thanksDialog2; other statuses and failures show the server error text, and a
     * non-200 reply shows nothing.
     */
    private void verifymultiple_userForgot() {

        String user_typep = userType;
        String receivedonp = PreferenceUtils.getString("received_on", context);
        String smsprovider_ID = schoolInfo.getSMS_Prvd_ID();
        String countryCode = schoolInfo.getCountryCode();
        String LoginU = PreferenceUtils.getString("userId_selected", context);
        // postion comes from the last row tap, so it indexes the list the picker was showing.
        int UserID = userDTLArrayList2.get(postion).getUserID();
        String URL = null;
        if (receivedonp.equalsIgnoreCase("mob")) {
            URL = "https://pro.schoolapp.example/api/User/GetUserByUID?SchCode=" + schoolCode + "&key=" + Constant.key + "&UserID=" + UserID + "&UserType=" + user_typep + "&RcvOn=" + receivedonp + "&prvd_ID=" + smsprovider_ID + "&CountryCode=" + android.net.Uri.encode(countryCode);
            message_thanks = getString(R.string.SMS_Sent_Successfully_forgot);
        } else {
            URL = "https://pro.schoolapp.example/api/User/GetUserByUID?SchCode=" + schoolCode + "&key=" + Constant.key + "&UserID=" + UserID + "&UserType=" + user_typep + "&RcvOn=" + receivedonp;
            message_thanks = getString(R.string.Email_Sent_Successfully_Forgot);

        }


        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<Forgot_Username_Model> call = apiService.multiple_user_verify_forgot(URL);
        call.enqueue(new Callback<Forgot_Username_Model>() {
            @Override
            public void onResponse(Call<Forgot_Username_Model> call, Response<Forgot_Username_Model> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        PreferenceUtils.setString("thanks_message", message_thanks, context);
                        thanksDialog2();

                    } else {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Forgot_Username_Model> call, Throwable t) {
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();

            }
        });


    }


}
