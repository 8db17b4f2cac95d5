/*
 * Runs a screen where the signed-in user changes their password. Each of the three input fields
 * has a pair of eye icons that switch it between masked and plain text. The Done button runs a
 * chain of local checks before any network call. Those checks compare the new password against a
 * length rule and a pattern, against the confirm field, and against the current password held in
 * the first record read from the local user table in onCreate. Only when every check passes and a
 * network is available does changePassword send the request; on an ok reply it writes the new
 * password to the local table and to ConstantsResUserVar, then closes the screen.
 */
package com.dalvenix.strawberry.java_package.main_profile.change_password;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.java_package.main_profile.EditRoot;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityChangePassword extends AppCompatActivity {

    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.logo)
    ImageView logo;
    Context context = this;
    @BindView(R.id.et_new_passwd)
    EditText et_new_passwd;
    @BindView(R.id.et_curr_passwd)
    EditText et_curr_passwd;
    @BindView(R.id.et_confirm_passwd)
    EditText et_confirm_passwd;

    @BindView(R.id.iv_curr_visible_password)
    ImageView currVisiblePassword;
    @BindView(R.id.iv_curr_invisible_password)
    ImageView currInvisiblePassword;
    @BindView(R.id.iv_new_visible_password)
    ImageView newVisiblePassword;
    @BindView(R.id.iv_new_invisible_password)
    ImageView newInvisiblePassword;
    @BindView(R.id.iv_con_visible_password)
    ImageView conVisiblePassword;
    @BindView(R.id.iv_con_invisible_password)
    ImageView conInvisiblePassword;

    UserInfo_database userInfo_database;
    private DatabaseAdapter databaseAdapter;
    /**
     * Stays empty when the user table has no rows; the Done handler reads its first entry as the
     * current password.
     */
    private ArrayList<UserDTL2> user_latest_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must run after setContentView, because the binding looks views up in the inflated
        // layout; every @BindView field is null before this line.
        ButterKnife.bind(this);

        main_toolbar_title2.setText("Change Password");

        done.setText("Done");

        logo.setImageResource(R.drawable.back);

        // Each field has an open-eye and a closed-eye icon; the click handlers below hide the
        // tapped one and show the other, so one icon per field is shown after any tap.
        currInvisiblePassword.setImageResource(R.drawable.ic_eye_invisible);
        currVisiblePassword.setImageResource(R.drawable.ic_eye_visible);
        newInvisiblePassword.setImageResource(R.drawable.ic_eye_invisible);
        newVisiblePassword.setImageResource(R.drawable.ic_eye_visible);
        conInvisiblePassword.setImageResource(R.drawable.ic_eye_invisible);
        conVisiblePassword.setImageResource(R.drawable.ic_eye_visible);

        // The adapter comes from the application object, so this screen works on the same user
        // table as the rest of the app.
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();

        user_latest_details = new ArrayList<>();
        // LatestData runs before updatedDateList, and both run only when the table has rows;
        // otherwise the list stays empty.
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
        }

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 200 with an empty Intent goes back to the caller before the screen
                // closes through the normal back path.
                setResult(200, new Intent());
                onBackPressed();
            }
        });


        currVisiblePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the open-eye icon masks the current-password field: the icons swap, the
                // field's compound drawables are tinted with the app color, and the system
                // password transformation hides the characters.
                currInvisiblePassword.setVisibility(View.VISIBLE);
                currVisiblePassword.setVisibility(View.GONE);
                setTextViewDrawableColor(et_curr_passwd, getResources().getColor(R.color.app_color));
                et_curr_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // The cursor is placed at the end explicitly after the transformation changes, so
                // typing continues after the last character.
                et_curr_passwd.setSelection(et_curr_passwd.length());
            }
        });

        currInvisiblePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the closed-eye icon swaps the icons back and leaves
                // HideReturnsTransformationMethod on the field, which shows the typed characters.
                currVisiblePassword.setVisibility(View.VISIBLE);
                currInvisiblePassword.setVisibility(View.GONE);
                et_curr_passwd.setTransformationMethod(new TAsteriskPasswordTransformationMethod());
                et_curr_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_curr_passwd.setSelection(et_curr_passwd.length());
            }
        });

        newVisiblePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same masking steps as for the current-password field, applied to the
                // new-password field.
                newInvisiblePassword.setVisibility(View.VISIBLE);
                newVisiblePassword.setVisibility(View.GONE);
                setTextViewDrawableColor(et_new_passwd, getResources().getColor(R.color.app_color));
                et_new_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_new_passwd.setSelection(et_new_passwd.length());
            }
        });

        newInvisiblePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reveal steps as for the current-password field, applied to the new-password
                // field.
                newVisiblePassword.setVisibility(View.VISIBLE);
                newInvisiblePassword.setVisibility(View.GONE);
                et_new_passwd.setTransformationMethod(new TAsteriskPasswordTransformationMethod());
                et_new_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_new_passwd.setSelection(et_new_passwd.length());
            }
        });

        conVisiblePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same masking steps, applied to the confirm field.
                conInvisiblePassword.setVisibility(View.VISIBLE);
                conVisiblePassword.setVisibility(View.GONE);
                setTextViewDrawableColor(et_confirm_passwd, getResources().getColor(R.color.app_color));
                et_confirm_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_confirm_passwd.setSelection(et_confirm_passwd.length());
            }
        });

        conInvisiblePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reveal steps, applied to the confirm field.
                conVisiblePassword.setVisibility(View.VISIBLE);
                conInvisiblePassword.setVisibility(View.GONE);
                et_confirm_passwd.setTransformationMethod(new TAsteriskPasswordTransformationMethod());
                et_confirm_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_confirm_passwd.setSelection(et_confirm_passwd.length());
            }
        });


        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer test passes when any one of the three fields has non-blank text after
                // trimming; the required-fields message appears only when all three are blank.
                if ((et_curr_passwd.getText().toString().trim().length() > 0) || (et_new_passwd.getText().toString().trim().length() > 0)
                        || (et_confirm_passwd.getText().toString().trim().length() > 0)) {

                    // Length above 7 means at least 8 characters, counted without trimming. The
                    // pattern then requires a digit, a lowercase letter, an uppercase letter, one
                    // of @#$%^&+=! and no whitespace. For example, Abcdef1! has 8 characters and
                    // passes, while abcdef1! fails for lack of an uppercase letter.
                    if ((et_new_passwd.getText().toString().length() > 7) && (isValidPassword(et_new_passwd.getText().toString()))) {
                        // Exact, case-sensitive comparison with no trimming, so a trailing space
                        // in the confirm field makes the two differ.
                        if (et_new_passwd.getText().toString().equals(et_confirm_passwd.getText().toString())) {
                            // The current password is checked here on the device against the first
                            // stored user record, so this line expects user_latest_details to have
                            // been filled in onCreate.
                            if (et_curr_passwd.getText().toString().equals(user_latest_details.get(0).getPassword())) {
                                if (!et_curr_passwd.getText().toString().equals(et_new_passwd.getText().toString())) {
                                    // Connectivity is checked last, so input errors are reported
                                    // even when offline.
                                    if (Connection.isNetworkAvailable()) {
                                        changePassword();
                                    } else {
                                        Toast.makeText(ActivityChangePassword.this, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(ActivityChangePassword.this, "New password should be different from current password", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ActivityChangePassword.this, "Please enter valid current password", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ActivityChangePassword.this, "New password and Confirm password does not match", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ActivityChangePassword.this, "New password doesn't match with  defined criteria conditions", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ActivityChangePassword.this, "Please enter all required fields", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void changePassword() {

        // The dialog helper is called with 1 before the request and with 0 at the start of both
        // callbacks, so each way the call can end is paired with this one.
        Generic.getCreateDialog(1, context);
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The request carries the school code, key, user id and user type from ConstantsResUserVar
        // and Constant, plus the new password; the current password is not part of it.
        Call<EditRoot> resEdit = apiInterface.changePassword(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key,
                ConstantsResUserVar.USER_ID_APP_USER, ConstantsResUserVar.USER_TYPE_APP_USER, et_new_passwd.getText().toString());
        // enqueue runs the call asynchronously, and exactly one of onResponse or onFailure
        // follows.
        resEdit.enqueue(new retrofit2.Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                Generic.getCreateDialog(0, context);
                // An HTTP success is not enough: the body must also report error code 0 and a
                // status of ok in any letter case before anything local changes. Otherwise the
                // server's message is shown and the screen stays open.
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        if ((response.body().getStatus()).equalsIgnoreCase("ok")) {

                            // The new password is read from the field again here rather than
                            // captured when the request was sent. It is written with a fresh
                            // timestamp to the local table, updatedDateList is called again, and
                            // the static copy in ConstantsResUserVar is replaced so later screens
                            // see the new value.
                            userInfo_database.update_User_Password(ConstantsResUserVar.SCHOOL_CODE_APP_USER, et_new_passwd.getText().toString(),
                                    ConstantsResUserVar.USER_ID_APP_USER, ConstantsResUserVar.USER_TYPE_APP_USER, Constant.getDateTime());
                            userInfo_database.updatedDateList();
                            ConstantsResUserVar.USER_PASSWORD_APP_USER = et_new_passwd.getText().toString();

                            Toast.makeText(ActivityChangePassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // finish closes the screen without calling setResult, unlike the back
                            // icon, which returns 200.
                            finish();
                        } else {
                            Toast.makeText(ActivityChangePassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ActivityChangePassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-2xx replies and transport failures share the same generic message.
                    Toast.makeText(ActivityChangePassword.this, "Unable to change password, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                Generic.getCreateDialog(0, context);
                Toast.makeText(ActivityChangePassword.this, "Unable to change password, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The pattern is compiled on every call. (?=\S+$) rejects whitespace anywhere, and the
     * caller's length test, not the {4,} here, sets the effective minimum of 8 characters.
     */
    public boolean isValidPassword(String confirmPassword) {
        Pattern VALID_PASSWORD_REGEX = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$");
        Matcher matcher = VALID_PASSWORD_REGEX.matcher(confirmPassword);
        return matcher.matches();
    }

    /**
     * getCompoundDrawables returns the left, top, right and bottom slots, any of which may be
     * null; SRC_IN keeps each drawable's shape and fills it with the given color.
     */
    public void setTextViewDrawableColor(EditText textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Displays every character as an asterisk while keeping the text's length; onFocusChanged does
     * nothing, so focus changes leave the display as it is.
     */
    private class TAsteriskPasswordTransformationMethod implements TransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PassWordCharSequence(source);
        }


        @Override
        public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {

        }

        /**
         * Holds a reference to the source rather than a copy: length and subSequence read the
         * source, while charAt answers '*' for every index.
         */
        private class PassWordCharSequence implements CharSequence {

            private CharSequence mSource;

            public PassWordCharSequence(CharSequence source) {
                mSource = source;
            }

            @Override
            public int length() {
                return mSource.length();
            }

            @Override
            public char charAt(int index) {
                    return '*';

            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }

        }
    }
}
