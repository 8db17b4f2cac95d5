/*
 * Takes a six-character school code split across six boxes, checks it against a remote lookup, and
 * on success opens Activity_Help with the school's support and identity details as extras. Each
 * box reports focus changes into et_current, and the shared text watcher and the Delete-key
 * listeners act on that box. They uppercase its text and move focus along the layout's
 * nextFocusLeft and nextFocusRight ids. A click on relwew joins the boxes: a short code or a
 * failed lookup paints boxes red through validateEditText. A separate full-screen dialog offers
 * auto-complete search over Activity_School_Code.customers.
 */
package com.dalvenix.strawberry.java_package.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.adapter.School_search_Adapter;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.school_code.Activity_School_Code;
import com.dalvenix.strawberry.model_class.verifySchool.Root;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is itself the TextWatcher and focus listener for all six boxes, so text callbacks
 * cannot tell which box fired; they rely on et_current instead.
 */
public class ActivityHelpSchoolCode extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Kept as the activity so the dialog and the system-service lookups have a Context.
     */
    private Context context = this;
    /**
     * These four fields are package-private because ActivityHelpSchoolCode_ViewBinding assigns
     * them directly.
     */
    TextView tv_faq;
    RelativeLayout relwew;
    TextView tv_contact;
    TextView find_school;
    private   EditText et1, et2, et3, et4, et5, et6;
    private  TextView enter_school_code_text, not_registered;
    private  TextView text_palmboard2;
    private  AutoCompleteTextView edt;
    private  RelativeLayout rel_main;
    private School_search_Adapter adapter = null;
    private  ImageView text_palmboard;
    private  ImageView image_drp;
    /**
     * school_code is the joined code put into the lookup URL; code1 to code6 hold the box texts
     * read on the last relwew click.
     */
    private String school_code;
    private String code1, code2, code3, code4, code5, code6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // Must run before find_school is used below, because the binding is what assigns
        // find_school; without it the next line throws.
        ButterKnife.bind(this);

        tv_contact = findViewById(R.id.tv_contact);

        // OR-ing in the underline flag keeps the paint flags already set.
        find_school.setPaintFlags(find_school.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);

        find_school.setText(getResources().getString(R.string.find_your_school));

        {
            // The boxes are looked up here because initListener registers listeners on them, so
            // this method must run first.
            et1 = findViewById(R.id.et1);
            et2 = findViewById(R.id.et2);
            et3 = findViewById(R.id.et3);
            et4 = findViewById(R.id.et4);
            et5 = findViewById(R.id.et5);
            et6 = findViewById(R.id.et6);

        }
    }

    @Override
    public String setToolbarName() {
        return getResources().getString(R.string.text_help);
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_school_code;
    }

    @Override
    protected void initListener() {
        et1.setOnFocusChangeListener(this);
        et1.addTextChangedListener(this);

        et2.setOnFocusChangeListener(this);
        et2.addTextChangedListener(this);

        et3.addTextChangedListener(this);
        et3.setOnFocusChangeListener(this);

        et4.setOnFocusChangeListener(this);
        et4.addTextChangedListener(this);

        et5.setOnFocusChangeListener(this);
        et5.addTextChangedListener(this);

        et6.setOnFocusChangeListener(this);
        et6.addTextChangedListener(this);

        // onTextChanged reads not_registered, so it has to be assigned before the user first
        // types.
        not_registered = (TextView) findViewById(R.id.not_registered);

        rel_main = (RelativeLayout) findViewById(R.id.rel_main);

        // Unlike the other boxes, et1 does not check the key action, so both key-down and key-up
        // of Delete clear it, and focus never moves.
        et1.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    et1.setText("");

                }
                // Returning false lets the EditText also handle the key itself.
                return false;
            }
        });
        et2.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down counts, so one press acts once. If the box is already empty, focus
                // moves to the box named by et_current's nextFocusRight id; otherwise the box is
                // cleared and keeps focus. Example: et2 holds "B", and Delete pressed twice first
                // clears it, then moves focus.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (et2.getText().length() == 0) {
                        // Needs a nextFocusRight id in the layout; without one findViewById
                        // returns null and requestFocus throws.
                        findViewById(et_current.getNextFocusRightId()).requestFocus();

                    } else {
                        et2.setText("");
                    }
                }
                return false;
            }
        });
        // Same Delete handling as et2, here and for et4, et5 and et6.
        et3.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (et3.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else
                        et3.setText("");
                }
                return false;
            }
        });
        et4.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (et4.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et4.setText("");
                    }
                }
                return false;

            }
        });
        et5.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (et5.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else
                        et5.setText("");
                }

                return false;
            }
        });
        et6.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (et6.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else
                        et6.setText("");
                }
                return false;

            }
        });
        rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // A tap on the background hides the soft keyboard.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(Generic.getViewContext((Activity) context).getWindowToken(), 0);
                    }
                }

            }
        });


    }

    /**
     * ActivityWeb reads these two extras in its initView.
     */
    public void tv_faq() {
        startActivity(new Intent(this, ActivityWeb.class).putExtra("toolbar_title", "FAQ").putExtra("web_url", "https://www.school-portal.example/faq-v2.aspx"));

    }

    /**
     * Called by the binding on a relwew click; the network is checked here and again inside
     * FetchSchool_CodeFromServer.
     */
    public void relwew() {

        if (isNetworkAvailable()) {
            FetchSchool_CodeFromServer();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }

    }

    public void find_schoolClick() {

        // The dialog must be built first because find_school_dialog assigns edt; with the order
        // reversed, setAdapter would run on null or on a stale dialog's field. Each click builds a
        // new dialog and adapter.
        find_school_dialog();
        adapter = new School_search_Adapter(ActivityHelpSchoolCode.this, Activity_School_Code.customers, "help");
        edt.setAdapter(adapter);
    }

    public void find_school_dialog() {
        // Theme_Light together with FLAG_FULLSCREEN below makes the dialog cover the whole screen,
        // status bar included.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.find_school_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Makes the keyboard open together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edt = (AutoCompleteTextView) dialog.findViewById(R.id.auto_complete_textview);
        text_palmboard = (ImageView) dialog.findViewById(R.id.text_palmboard);
        image_drp = (ImageView) dialog.findViewById(R.id.image_drp);
        TextView text_palmboard2 = (TextView) dialog.findViewById(R.id.text_palmboard2);
        RelativeLayout rel_dialog = (RelativeLayout) dialog.findViewById(R.id.rel_dialog);
        // The empty listener makes the container clickable, so taps on it are consumed and do
        // nothing.
        rel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The text_palmboard image is the only shown way to close the dialog.
        text_palmboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        edt.setTypeface(font);
        text_palmboard2.setTypeface(font);
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The red error styling is reset only while the not_registered label is visible.
        if (not_registered.getVisibility() == View.VISIBLE) {
            not_registered.setVisibility(View.GONE);

            {
                et1.setBackground(getResources().getDrawable(R.drawable.school_code_box));
                et2.setBackground(getResources().getDrawable(R.drawable.school_code_box));
                et3.setBackground(getResources().getDrawable(R.drawable.school_code_box));
                et4.setBackground(getResources().getDrawable(R.drawable.school_code_box));
                et5.setBackground(getResources().getDrawable(R.drawable.school_code_box));
                et6.setBackground(getResources().getDrawable(R.drawable.school_code_box));

                et1.setTextColor(getResources().getColor(R.color.app_color));
                et2.setTextColor(getResources().getColor(R.color.app_color));
                et3.setTextColor(getResources().getColor(R.color.app_color));
                et4.setTextColor(getResources().getColor(R.color.app_color));
                et5.setTextColor(getResources().getColor(R.color.app_color));
                et6.setTextColor(getResources().getColor(R.color.app_color));
            }
        }
        try {
            if (et_current.requestFocus()) {


                // Empty text, as after a delete, skips the rewrite, so deletions never move focus
                // forward.
                if (et_current.getText().toString().length() > 0) {
                    String text = et_current.getText().toString().toUpperCase();
                    // The watcher is removed around setText so the uppercase rewrite does not call
                    // onTextChanged again. Example: typing "a" into et2 gives "A" with the cursor
                    // at the end, then focus moves to the nextFocusLeft view.
                    et_current.removeTextChangedListener(this);
                    et_current.setText(text);
                    et_current.setSelection(et_current.getText().toString().length());
                    et_current.setBackground(getResources().getDrawable(R.drawable.school_code_box));
                    et_current.setTextColor(getResources().getColor(R.color.app_color));
                    et_current.addTextChangedListener(this);
                    // When et6 gets a character, focus stays on et6.
                    if (et_current != et6) {
                        findViewById(et_current.getNextFocusLeftId()).requestFocus();
                    } else if(et_current.getText().toString().length() == 0 && et_current != et1){
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    }

                }
            }
        } catch (Exception e) {
            // Any exception, such as a null view from an unset focus id, is printed and swallowed
            // so typing goes on.
            e.printStackTrace();
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Checks the boxes in fixed order and trims at most one box per call, removing its last
        // character: et5 at 6 characters, et4 at 5, et3 at 4, et2 at 3. For example, et4 holding
        // "ABCDE" becomes "ABCD". et1 and et6 are never trimmed.
        if (et5.getText().length() == 6) {
            et5.setText(et5.getText().delete(et5.getText().length() - 1, et5.getText().length()));
            et5.setSelection(et5.getText().toString().length());
        } else if (et4.getText().length() == 5) {
            et4.setText(et4.getText().delete(et4.getText().length() - 1, et4.getText().length()));
            et4.setSelection(et4.getText().toString().length());
        } else if (et3.getText().length() == 4) {
            et3.setText(et3.getText().delete(et3.getText().length() - 1, et3.getText().length()));
            et3.setSelection(et3.getText().toString().length());
        } else if (et2.getText().length() == 3) {
            et2.setText(et2.getText().delete(et2.getText().length() - 1, et2.getText().length()));
            et2.setSelection(et2.getText().toString().length());
        }
    }

    /**
     * Written only by onFocusChange; null until some box first changes focus.
     */
    private EditText et_current;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is ignored, so a box losing focus also overwrites et_current; the value left is
        // whichever callback ran last.
        et_current = findViewById(v.getId());

    }

    public void FetchSchool_CodeFromServer() {
        {
            code1 = et1.getText().toString();
            code2 = et2.getText().toString();
            code3 = et3.getText().toString();
            code4 = et4.getText().toString();
            code5 = et5.getText().toString();
            code6 = et6.getText().toString();
            // Boxes "A", "B", "C", "1", "2", "3" give "ABC123".
            school_code = code1 + code2 + code3 + code4+ code5+ code6;
        }
    // Only a trimmed length of exactly 6 goes to the lookup; with et3 empty the code is "AB123",
    // length 5, and validateEditText runs instead.
    if(school_code.trim().length() == 6){

        if (!isNetworkAvailable()) {
            Generic.setSnackBar(ActivityHelpSchoolCode.this, Constant.INTERNET_CONNECTION);
        } else {
            getItemList_verify_school_Api();
        }
    }
     else {

        // Passing the raw box texts turns only the empty boxes red.
        validateEditText(code1,code2,code3,code4,code5,code6);
    }
}

    /**
     * Takes a ready-made code. A wrong length here does nothing, with no red marking; the log line
     * prints the previous value before it is overwritten.
     */
    public void FetchSchool_CodeFromServer2(String school_code) {
        Log.d("", "" + this.school_code);
        this.school_code = school_code;
        if (this.school_code.trim().length() == 6) {
            if (!isNetworkAvailable()) {
                Generic.setSnackBar(ActivityHelpSchoolCode.this, Constant.INTERNET_CONNECTION);
            } else {
                getItemList_verify_school_Api();
            }
        }
    }

    public void getItemList_verify_school_Api() {
        showLoadingDialog();
        // The code is percent-encoded with Uri.encode before it is joined into the query.
        String mURL = "https://api.school-portal.example/api/school/DTL?SchCode=" + Uri.encode(school_code) + "&key=" + Constant.key;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<Root> call = apiInterface.getverifyDetails(mURL);
        // The request is asynchronous; Retrofit on Android runs these callbacks on the main
        // thread, so views can be touched in them.
        call.enqueue(new retrofit2.Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                // The loading dialog is hidden before any branch, so every outcome closes it.
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    // The status is compared with "Ok" ignoring case; the body is taken as
                    // non-null on a successful response.
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        // Any exception while building or starting the intent shows server_error
                        // instead.
                        try {
                            Intent intent = new Intent(ActivityHelpSchoolCode.this, Activity_Help.class);
                            intent.putExtra("support_phone", response.body().getSupportPhone());
                            intent.putExtra("support_email", response.body().getSupportEmail());
                            intent.putExtra("country_id", response.body().getCountryCode());
                            intent.putExtra("school_logo", response.body().getLogo());
                            intent.putExtra("school_name", response.body().getSchoolName());
                            intent.putExtra("school_city", response.body().getCity());
                            startActivity(intent);
                        } catch (Exception e) {
                            Generic.setSnackBar(ActivityHelpSchoolCode.this, Constant.server_error);
                            e.printStackTrace();
                        }
                    } else {
                        // Shows the server's status text. Passing nulls to validateEditText turns
                        // all six boxes red, since TextUtils.isEmpty(null) is true.
                        Generic.setSnackBar(ActivityHelpSchoolCode.this, response.body().getStatus());
                        validateEditText(null, null, null, null, null, null);
                    }
                } else {
                    Generic.setSnackBar(ActivityHelpSchoolCode.this, Constant.server_error);
                    validateEditText(null, null, null, null, null, null);
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                hideLoadingDialog();
                Generic.setSnackBar(ActivityHelpSchoolCode.this, Constant.server_error);
                validateEditText(null, null, null, null, null, null);
            }
        });


    }

    /**
     * Each box gets the red background when its code is null or empty and the normal one
     * otherwise, then validateEditTextColor applies the same rule to text colour.
     */
    public void validateEditText(String code1, String code2, String code3, String code4, String code5, String code6) {
        et1.setBackground(getResources().getDrawable(TextUtils.isEmpty(code1) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et2.setBackground(getResources().getDrawable(TextUtils.isEmpty(code2) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et3.setBackground(getResources().getDrawable(TextUtils.isEmpty(code3) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et4.setBackground(getResources().getDrawable(TextUtils.isEmpty(code4) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et5.setBackground(getResources().getDrawable(TextUtils.isEmpty(code5) ? R.drawable.school_code_box_red : R.drawable.school_code_box));
        et6.setBackground(getResources().getDrawable(TextUtils.isEmpty(code6) ? R.drawable.school_code_box_red : R.drawable.school_code_box));


        validateEditTextColor(code1, code2, code3, code4, code5, code6);
    }

    public void validateEditTextColor(String code1, String code2, String code3, String code4, String code5, String code6) {
        et1.setTextColor(getResources().getColor(TextUtils.isEmpty(code1) ? R.color.red : R.color.app_color));
        et2.setTextColor(getResources().getColor(TextUtils.isEmpty(code2) ? R.color.red : R.color.app_color));
        et3.setTextColor(getResources().getColor(TextUtils.isEmpty(code3) ? R.color.red : R.color.app_color));
        et4.setTextColor(getResources().getColor(TextUtils.isEmpty(code4) ? R.color.red : R.color.app_color));
        et5.setTextColor(getResources().getColor(TextUtils.isEmpty(code5) ? R.color.red : R.color.app_color));
        et6.setTextColor(getResources().getColor(TextUtils.isEmpty(code6) ? R.color.red : R.color.app_color));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
