/*
 * Adds a school to the app, either from a six-character code typed into six single-character boxes
 * or from a searchable list of schools, and shows schools already stored locally as a horizontal
 * row. onCreate binds the views, loads the stored schools into the row, wires the listeners, and
 * starts an asynchronous download of the school list for the search dialog. Both entry paths write
 * the shared school_code field and then call getVerifySchoolApi. That call asks the remote service
 * about the code; on an "Ok" status it stores the school in the local table and hands off to
 * ActivityAddedSchoolListUserName. The et_current field records the box that last reported a focus
 * change, and the text and key handlers use it to move the cursor between boxes.
 */
package com.dalvenix.strawberry.java_package.add_account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.help.ActivityHelpSchoolCode;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.Find_school.List_School;
import com.dalvenix.strawberry.model_class.Find_school.MyPojo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the continue button and the two help links, and as the
 * TextWatcher and focus listener for all six code boxes. One callback set therefore handles every
 * box, and et_current tells the callbacks which box is active.
 */
public class ActivityAddedSchoolList  extends AppCompatActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {


    /**
     * code1 to code6 hold the text of each box from the last Continue press, and school_code is
     * their concatenation or the code picked in the dialog. The remaining strings receive values
     * from the verify response just before they are written into the local school table.
     */
    private String code1, code2, code3, code4, code5, code6, logo_url, city, school_code, school_address2, school_address, school_name, support_email, support_phone, logo_name_url, website, theme_color, contact_email, country_code
            , fee_report_url, payment_url, additional_mobile_url, marksEntryUrl, assessmentMarksUrl, date_time, smsProviderId, lastUpdatedOn;
    /**
     * Set to the activity itself and passed wherever a Context is needed, including the
     * loading-dialog helper and the adapters.
     */
    private Context context = this;
    private int smsService;
    /**
     * et_current is reassigned on every focus change and is null until the first box reports one.
     */
    private EditText et1, et2, et3, et4, et5, et6, et_current;
    private Button btn_continue;
    private AutoCompleteTextView edt;
    private TextView tv_help, not_registered, tv_find_my_school_code;
    private LinearLayout parent_co;
    /**
     * This is a static list of verified school records that feeds the horizontal row adapter. It
     * is read by position when a row's logo is tapped.
     */
    public static ArrayList<Root> school_details;
    private RecyclerView recycler_view;
    private RecyclerView.LayoutManager  mLayoutManager;
    /**
     * This list is filled asynchronously by getSchoolList and given to the search dialog's
     * adapter. Opening the dialog before the download finishes shows whatever has arrived so far.
     */
    ArrayList<List_School> schoolInfoArrayList;
    public School_info_db school_database;
    public DatabaseAdapter databaseAdapter;
    private AddedSchoolListAdapter addedSchoolListAdapter;
    RelativeLayout rl_back;
    /**
     * A new adapter is built each time the search dialog opens, over the same schoolInfoArrayList.
     */
    SchoolListAdapter schoolListAdapter = null;
    ImageView text_palmboard,image_drp;

    //--------------------------------------------------onCreate Method-------------------------------------------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_school_list);
        ButterKnife.bind(this);
        // setId must run before initialize, because initialize uses recycler_view and
        // school_database, and setId assigns both.
        setId();
        initialize();
        setClickListener();
        // The request is asynchronous. The school list fills in after onCreate returns, while the
        // code boxes are already usable.
        getSchoolList();
    }

    //-------------------------------------------------------Initialize---------------------------------------------------------------//

    private void initialize() {
        // This is created empty before any request starts, so the dialog and getSchoolList's
        // callback always share one non-null list.
        schoolInfoArrayList = new ArrayList<>();
        // Stored schools appear side by side in one row, in the order updatedDateList returns
        // them.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        // This must come before the adapter is built, because the adapter is constructed with
        // school_details as it stands now.
        getAddedSchoolList();
        addedSchoolListAdapter = new AddedSchoolListAdapter(context, school_details);
        recycler_view.setAdapter(addedSchoolListAdapter);

        // On a tap, this handler attaches a click handler to the tapped row's logo area. That
        // inner handler carries the row position captured at this moment.
        recycler_view.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(this, recycler_view, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                RelativeLayout rl_school_logo = ((RelativeLayout) view.findViewById(R.id.rl_school_logo));
                rl_school_logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The name, logo and code are read from school_details at the captured
                        // position. They are forwarded under the same extra keys used after a
                        // successful verification, so the next screen gets identical input from
                        // both paths.
                        String schoolName = school_details.get(position).getSchoolName();
                        String logo = school_details.get(position).getLogo();
                        String schoolCode = school_details.get(position).getSchoolCode();
                        Intent intent = new Intent(ActivityAddedSchoolList.this, ActivityAddedSchoolListUserName.class);
                        intent.setAction(ActivityAddedSchoolListUserName.AASL);
                        intent.putExtra("SchoolName", schoolName);
                        intent.putExtra("SchoolLogo", logo);
                        intent.putExtra("schoolCode", schoolCode);
                        startActivity(intent);
                        // The activity is closed so that going back from the next screen does not
                        // return to this one.
                        ActivityAddedSchoolList.this.finish();
                    }
                });

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * school_details is replaced only when the table has at least one row. With an empty table it
     * keeps its previous static value. Any exception from the database is swallowed, so the screen
     * still opens.
     */
    private void getAddedSchoolList() {
        try {
            if (school_database.getRowCount() > 0) {
                school_details = school_database.updatedDateList();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Referenced from the layout rather than from code; it simply closes the screen.
     */
    public void logoOnClick(View view) {
        finish();
    }

    //---------------------------------------------------------setId method----------------------------------------------------------------//

    private void setId() {
        et1 = (EditText) findViewById(R.id.et1);
        et2 = (EditText) findViewById(R.id.et2);
        et3 = (EditText) findViewById(R.id.et3);
        et4 = (EditText) findViewById(R.id.et4);
        et5 = (EditText) findViewById(R.id.et5);
        et6 = (EditText) findViewById(R.id.et6);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 200 is set before going back so that the activity that started this
                // one can see it returned by the back control.
                ActivityAddedSchoolList.this.setResult(200,new Intent());
                ActivityAddedSchoolList.this.onBackPressed();
            }
        });
        tv_help = (TextView) findViewById(R.id.tv_help);
        not_registered = (TextView) findViewById(R.id.not_registered);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        parent_co = (LinearLayout) findViewById(R.id.parent_co);
        // The database handle comes from the application object, so this screen shares the app's
        // single DatabaseAdapter.
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        school_database = databaseAdapter.getSchool_info_db_table();
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        tv_find_my_school_code = (TextView) findViewById(R.id.tv_find_my_school_code);
    }

    //---------------------------------------------------------setClickListener method----------------------------------------------------------------//

    private void setClickListener() {
        btn_continue.setOnClickListener(this);
        // Every box gets the same focus listener and the same TextWatcher. Their callbacks use
        // et_current, not the view argument, to tell the boxes apart.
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
        tv_help.setOnClickListener(this);
        tv_find_my_school_code.setOnClickListener(this);

        // Each key listener returns false, so the key event is never consumed and the box still
        // applies its own default delete handling afterwards.
        et1.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete clears the box
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // The first box has no earlier box to move to. Delete only empties it, and
                    // unlike the other boxes it reacts to both key-down and key-up.
                    et1.setText("");
                }

                return false;
            }
        });
        et2.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete on an empty box moves focus to the previous one, otherwise clears it
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // For example, pressing Delete in an empty second box moves focus to the view
                    // that the current box names as its next-focus-right target. Pressing Delete
                    // in a filled box just empties it.
                    if (et2.getText().length() == 0) {
                        // This uses et_current rather than et2, so it relies on onFocusChange
                        // having recorded the focused box.
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et2.setText("");
                    }

                }

                return false;
            }
        });

        et3.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (et3.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et3.setText("");
                    }
                }

                return false;
            }
        });

        et4.setOnKeyListener(new View.OnKeyListener() {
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
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (et5.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et5.setText("");
                    }

                }

                return false;
            }
        });

        et6.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (et6.getText().length() == 0) {
                        findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else {
                        et6.setText("");
                    }

                }

                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing after a failed verification clears the "not registered" state. All six boxes go
        // back to the normal background and app text colour.
        if (not_registered.getVisibility() == View.VISIBLE) {
            not_registered.setVisibility(View.GONE);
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

        try {
            // This runs only when the active box can take focus and holds some text. Its content
            // is upper-cased, so typing "a" leaves "A" in the box.
            if (et_current.requestFocus() && et_current.getText().toString().length() > 0) {
                String s1 = et_current.getText().toString().toUpperCase();
                // The watcher is detached while the text is rewritten. Without this, setText would
                // call onTextChanged again and recurse.
                et_current.removeTextChangedListener(this);
                et_current.setText(s1);
                et_current.setSelection(et_current.getText().toString().length());
                et_current.setBackground(getResources().getDrawable(R.drawable.school_code_box));
                et_current.setTextColor(getResources().getColor(R.color.app_color));
                et_current.addTextChangedListener(this);
                // After a character is typed in any box but the sixth, focus moves to the view
                // named by the box's next-focus-left id. The sixth box keeps focus.
                if (et_current != et6) {
                    findViewById(et_current.getNextFocusLeftId()).requestFocus();
                } else if (et_current.getText().toString().length() == 0 && et_current != et1) {
                    findViewById(et_current.getNextFocusRightId()).requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the first matching box is shortened on each call, because these are else-if
        // branches. For example, if the third box holds 4 characters, its last character is
        // removed, leaving 3, and the cursor is placed at the end.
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


    @Override
    public void onClick(View v) {
        // A network check is made here before clickOnContinue, and clickOnContinue checks again
        // before calling the service.
        switch (v.getId()) {

            case R.id.btn_continue:
                if (Connection.isNetworkAvailable()) {
                    clickOnContinue();
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_help:
                startActivity(new Intent(this, ActivityHelpSchoolCode.class));
                break;
            case R.id.tv_find_my_school_code:
                find_school_dialog();
                break;
        }

    }

    //---------------------------------------------------------On focus Change method----------------------------------------------------------------//

    @Override
    public void onFocusChange(View v, boolean focused) {
        // The box is looked up by the id of the view whose focus changed. This runs both when a
        // box gains focus and when it loses it.
        et_current = ((EditText) findViewById(v.getId()));
    }

    //--------------------------------------------------------------Click On continue---------------------------------------------------------------//

    private void clickOnContinue() {
        // All six backgrounds are reset before validation. As a result, only the boxes that are
        // still empty are outlined in red below.
        code1 = et1.getText().toString();
        et1.setBackground(getResources().getDrawable(R.drawable.school_code_box));
        code2 = et2.getText().toString();
        et2.setBackground(getResources().getDrawable(R.drawable.school_code_box));
        code3 = et3.getText().toString();
        et3.setBackground(getResources().getDrawable(R.drawable.school_code_box));
        code4 = et4.getText().toString();
        et4.setBackground(getResources().getDrawable(R.drawable.school_code_box));
        code5 = et5.getText().toString();
        et5.setBackground(getResources().getDrawable(R.drawable.school_code_box));
        code6 = et6.getText().toString();
        et6.setBackground(getResources().getDrawable(R.drawable.school_code_box));
        // For example, the boxes "A","B","","D","E","F" give "ABDEF". Its length of 5 fails the
        // check, and only the third box turns red.
        school_code = code1 + code2 + code3 + code4 + code5 + code6;
        Log.d("", "" + school_code);
        // The length test uses the trimmed concatenation. Spaces at the ends of the code therefore
        // do not count towards the six characters.
        if (!(school_code.trim().length() == 6)) {

            if (code1 == null || code1.equalsIgnoreCase("")) {
                et1.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code2 == null || code2.equalsIgnoreCase("")) {
                et2.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code3 == null || code3.equalsIgnoreCase("")) {
                et3.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code4 == null || code4.equalsIgnoreCase("")) {
                et4.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code5 == null || code5.equalsIgnoreCase("")) {
                et5.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
            if (code6 == null || code6.equalsIgnoreCase("")) {
                et6.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
            }
        } else {

            // Network availability is checked again here, because clickOnContinue could be reached
            // after the check in onClick.
            if (!Connection.isNetworkAvailable()) {
                Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
            } else {

                // A school whose code is already in the local table is not verified again. The
                // user gets a "school exists" message instead.
                if (!school_database.IsSchoolCodeExists(school_code.trim())) {
                    getVerifySchoolApi();
                } else {
                    Snackbar.make(parent_co, R.string.school_exist, Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }

    //--------------------------------------------------------API Hit call for verify school----------------------------------------------------------//

    private void getVerifySchoolApi() {
        // Generic.getCreateDialog is called with 1 before the request. It is called with 0 at the
        // start of every callback, whether the request succeeds or fails.
        Generic.getCreateDialog(1, context);
        // The request URL carries the current school_code field and Constant.key. The code must
        // therefore be set before this method runs, by clickOnContinue or by a dialog pick.
        String url = "https://api.schoolapp.example/api/school/DTL?SchCode=" + school_code + "&key=" + Constant.key;
        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        Call<Root> responseBody = apiService.getverifyDetails(url);
        responseBody.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                Generic.getCreateDialog(0, context);
                // Responses other than HTTP 200 only close the dialog. No message is shown and the
                // boxes are not changed.
                if (response.code() == 200) {
                    if (response.body() == null) {
                        return;
                    }
                    // The status is compared case-insensitively with "Ok". Any other status is
                    // treated as an unregistered code.
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        try {
                            // Each text field from the response is turned into an empty string
                            // when null, so the database insert receives no nulls for these
                            // columns.
                            school_name = response.body().getSchoolName();
                            if(school_name==null){
                                school_name="";
                            }else {
                                school_name = response.body().getSchoolName();
                            }

                            logo_url = response.body().getLogo();
                            if(logo_url==null){
                                logo_url="";
                            }else {
                                logo_url = response.body().getLogo();
                            }


                            logo_name_url = response.body().getLogoScName();
                            if(logo_name_url==null){
                                logo_name_url="";
                            }else {
                                logo_name_url = response.body().getLogoScName();
                            }


                            website = response.body().getWebSite();
                            if(website==null){
                                website="";
                            }else {
                                website = response.body().getWebSite();
                            }


                            contact_email = response.body().getContactEmail();
                            if(contact_email==null){
                                contact_email="";
                            }else {
                                contact_email = response.body().getContactEmail();
                            }

                            support_email = response.body().getSupportEmail();
                            if(support_email==null){
                                support_email="";
                            }else {
                                support_email = response.body().getSupportEmail();
                            }


                            support_phone = response.body().getSupportPhone();
                            if(support_phone==null){
                                support_phone="";
                            }else {
                                support_phone = response.body().getSupportPhone();
                            }


                            school_address = response.body().getSchAdd_1();
                            if(school_address==null){
                                school_address="";
                            }else {
                                school_address = response.body().getSchAdd_1();
                            }


                            school_address2 = response.body().getSchAdd_2();
                            if(school_address2==null){
                                school_address2="";
                            }else {
                                school_address2 = response.body().getSchAdd_2();
                            }


                            // The theme colour is saved to preferences before the record is
                            // inserted, so it is stored even if the insert throws.
                            theme_color = response.body() == null || response.body().getThemColor() == null ? "" : response.body().getThemColor();
                            PreferenceUtils.setColor(theme_color, ActivityAddedSchoolList.this);

                            city = response.body().getCity();
                            if(city==null){
                                city="";
                            }else {
                                city = response.body().getCity();
                            }


                            smsProviderId = response.body().getSMS_Prvd_ID();
                            if(smsProviderId==null){
                                smsProviderId="";
                            }else {
                                smsProviderId = response.body().getSMS_Prvd_ID();
                            }



                            country_code = response.body().getCountryCode();
                            if(country_code==null){
                                country_code="";
                            }else {
                                country_code = response.body().getCountryCode();
                            }


                            // Unlike the fields above, the three service URLs are only defaulted
                            // to empty when null, with no else branch.
                            additional_mobile_url = response.body().getAdditionalMobileURL();
                            if(additional_mobile_url==null){
                                additional_mobile_url="";
                            }

                            payment_url = response.body().getFeePayemtURL();
                            if(payment_url==null){
                                payment_url="";
                            }


                            fee_report_url = response.body().getFeeReportURL();
                            if(fee_report_url==null){
                                fee_report_url="";
                            }


                            smsService = response.body().getSMSService();

                            // The marks URLs and the last-updated value are stored as returned,
                            // without the null-to-empty defaulting applied to the other fields.
                            marksEntryUrl = response.body().getMarksEntryURL();
                            assessmentMarksUrl = response.body().getAssessmentMarksURL();

                            lastUpdatedOn = response.body().getSchUpdatedOn();


                            // The trimmed code is the key, and Constant.getDateTime() supplies the
                            // time the school was added. This is the same code that
                            // IsSchoolCodeExists checks on later attempts.
                            school_database.insertSchoolRecord(school_code.trim(), logo_name_url, logo_url, website, school_name, support_email, support_phone, contact_email, school_address, school_address2, theme_color, Constant.getDateTime(), city, country_code, smsProviderId, additional_mobile_url, payment_url, fee_report_url, marksEntryUrl, assessmentMarksUrl, lastUpdatedOn);
                            // The extras use the same keys as the row tap in initialize, so
                            // ActivityAddedSchoolListUserName receives the same data from either
                            // path.
                            Intent intent = new Intent(ActivityAddedSchoolList.this, ActivityAddedSchoolListUserName.class);
                            intent.setAction(ActivityAddedSchoolListUserName.AASL);
                            intent.putExtra("SchoolName", school_name);
                            intent.putExtra("SchoolLogo", logo_url);
                            intent.putExtra("schoolCode", school_code.trim());
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {

                        }
                    } else {
                        // A non-"Ok" status marks all six boxes red and shows the "not registered"
                        // label. The next keystroke in any box clears this through onTextChanged.
                        not_registered.setVisibility(View.VISIBLE);
                        et1.setTextColor(getResources().getColor(R.color.red));
                        et2.setTextColor(getResources().getColor(R.color.red));
                        et3.setTextColor(getResources().getColor(R.color.red));
                        et4.setTextColor(getResources().getColor(R.color.red));
                        et5.setTextColor(getResources().getColor(R.color.red));
                        et6.setTextColor(getResources().getColor(R.color.red));
                        et1.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et2.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et3.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et4.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et5.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        et6.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                        not_registered.setVisibility(View.VISIBLE);
                        // The status text returned by the server is shown as the message.
                        Generic.setSnackBar(ActivityAddedSchoolList.this,response.body().getStatus());

                    }

                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                // On a network or parse failure the loading dialog is closed and nothing else
                // changes. The user can press Continue again.
                Generic.getCreateDialog(0, context);
            }
        });
    }


    //-------------------------------------------find_school_Dialog-----------------------------------------------//

    public void find_school_dialog() {

        //custom dialog
        final Dialog dialog = new Dialog(context,android.R.style.Theme_Light);
        // The title bar is removed and the window background is made transparent before the
        // content view is set, so the custom layout fills the full-screen window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.find_school_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The soft keyboard is requested as visible when the dialog opens, so the user can type a
        // school name straight away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        edt = (AutoCompleteTextView)dialog.findViewById(R.id.auto_complete_textview);
        // The adapter is built over the shared schoolInfoArrayList. Results depend on how much of
        // the list getSchoolList has added by the time the dialog opens.
        schoolListAdapter = new SchoolListAdapter(this,android.R.layout.simple_dropdown_item_1line,schoolInfoArrayList,new IItemListener<List_School>() {
            @Override
            public void onItemClick(List_School item, int position) {
                // A pick overwrites the shared school_code field, and getVerifySchoolApi then
                // reads it.
                school_code = item.getSchoolCode();
                // The dialog closes only when the picked school is new. For a school already
                // stored, the message appears and the dialog stays open.
                if (!school_database.IsSchoolCodeExists(school_code.trim())){
                    dialog.dismiss();
                    getVerifySchoolApi();
                }else{
                    Snackbar.make(parent_co, R.string.school_exist, Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        edt.setAdapter(schoolListAdapter);
        text_palmboard = (ImageView) dialog.findViewById(R.id.text_palmboard);
        image_drp = (ImageView) dialog.findViewById(R.id.image_drp);
        TextView text_palmboard2 = (TextView) dialog.findViewById(R.id.text_palmboard2);
        RelativeLayout rel_dialog = (RelativeLayout) dialog.findViewById(R.id.rel_dialog);

        // When the list has items, the layout gets an empty click listener. This makes it
        // clickable, so taps on it are taken and do nothing.
        if (schoolInfoArrayList.size()>0){
            rel_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        text_palmboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });

        // The font is loaded from assets each time the dialog opens and is applied to the search
        // field and the dialog title text.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        edt.setTypeface(tf);
        text_palmboard2.setTypeface(tf);

        dialog.show();
    }


    //--------------------------------------------------------API Hit call for get School List-----------------------------------------------------------------//

    private void getSchoolList() {
        // Like the verify call, this shows the loading dialog with 1 and closes it with 0 in both
        // callbacks.
        Generic.getCreateDialog(1, context);
        // The list request passes Constant.key and a fixed filter value of 2.
        String url= "https://api.schoolapp.example/api/school/lst?key=" + Constant.key + "&filter=2";
        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        Call<MyPojo> responseBody = apiService.findSchoolDetails(url);
        responseBody.enqueue(new Callback<MyPojo>() {
            @Override
            public void onResponse(Call<MyPojo> call, Response<MyPojo> response) {

                // Schools are added only for an HTTP 200 response whose status is "Ok" and whose
                // list is non-null. In every other case the list stays as it was.
                if (response.code() == 200 && response.body().getStatus().equalsIgnoreCase("Ok")
                        && response.body().getList() != null) {
                    for (int i = 0; i < response.body().getList().size(); i++) {
                        // Each school is copied field by field into a new List_School, copying
                        // eight fields, and only that copy is kept.
                        List_School list_school = new List_School();
                        List_School list_school_res = response.body().getList().get(i);

                        list_school.setName(list_school_res.getName());
                        list_school.setSchoolCode(list_school_res.getSchoolCode());
                        list_school.setLogo(list_school_res.getLogo());
                        list_school.setCity(list_school_res.getCity());
                        list_school.setActive(list_school_res.getActive());
                        list_school.setPalmboard(list_school_res.getPalmboard());
                        list_school.setAddress(list_school_res.getAddress());
                        list_school.setState(list_school_res.getState());

                       // Items are appended without clearing first, so each successful call adds
                       // its entries after any already in the list.
                       schoolInfoArrayList.add(list_school);
                    }
                }
                // The dialog is closed after the loop, so it stays up until every item has been
                // added.
                Generic.getCreateDialog(0, context);
            }

            @Override
            public void onFailure(Call<MyPojo> call, Throwable t) {
                Generic.getCreateDialog(0, context);
            }
        });



    }
}
