/*
 * Lets the user type a six-character school code into six single-character boxes, checks it
 * against the school service with Retrofit, and on success saves the school's details locally and
 * opens the login screen. On creation it finds the views, resets the shared lists and fetches the
 * school list that feeds the search dialog's autocomplete adapter. One TextWatcher, one focus
 * listener and a key listener per box move focus between boxes, uppercase the input and clear the
 * red error state. et_current, set on each focus change, tells those handlers which box to act on.
 * The verify button joins the boxes and marks empty ones red when the code is short; otherwise it
 * sends the verify request. That response either stores the school row, preferences and global
 * school code, or colours every box red and shows the not-registered text.
 */
package com.dalvenix.strawberry.java_package.school_code;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.InputFilter;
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
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.help.ActivityHelpSchoolCode;
import com.dalvenix.strawberry.java_package.login.Activity_Login;
import com.dalvenix.strawberry.model_class.Find_school.List_School;
import com.dalvenix.strawberry.model_class.Find_school.MyPojo;
import com.dalvenix.strawberry.model_class.Find_school.SchoolInfo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.model_class.verifySchool.Slider;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The activity is its own click, text-change and focus listener. The same watcher instance is
 * attached to all six boxes, so onTextChanged works from et_current rather than from the box that
 * raised the event.
 */
public class Activity_School_Code   extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    private CoordinatorLayout parent_co;
    /**
     * Copies of the service's active and quiz values, saved to preferences under the keys
     * palmboard and quiz once a code is verified.
     */
    int active,quiz;
    private TextView enter_school_code_text,text_palmboard2,btAddSchoolCode;
    private TextView not_registered;
    /**
     * The six code boxes, plus et_current, the box that last reported a focus change; et_current
     * stays null until some box has had focus.
     */
    private EditText et1, et2, et3, et4, et5, et6, et_current;
    private ImageView powered_by,image_drp;
    private RelativeLayout rel_main;
    private ImageView text_palmboard;
    /**
     * School details copied from the verify response, each null string replaced by an empty one
     * before storage. code1 to code6 hold the raw box texts and school_code holds their uppercased
     * join.
     */
    private String school_name, logo_url, logo_name_url, website, support_email, contact_email, support_phone, school_address, theme_color, city, smsProviderId, school_address2,code1,code2,code3,code4,code5,code6,school_code;
    /**
     * URLs, country code and update stamp from the verify response. Only the mobile, payment and
     * fee-report URLs are defaulted to empty; the two marks URLs and lastUpdatedOn are stored
     * exactly as received.
     */
    private String additional_mobile_url, country_code, payment_url, fee_report_url, marksEntryUrl, assessmentMarksUrl, lastUpdatedOn;
    private int smsService;
    private boolean isVerified;
    private String message;
    /**
     * Database adapter taken from the application object, and its school-info table, which
     * receives the verified school's row.
     */
    public DatabaseAdapter databaseAdapter;
    public School_info_db school_database;
    private String user_photo,date_time;
    private String name;
    /**
     * The activity itself, used as the Context for dialogs, intents, preferences and the keyboard
     * service.
     */
    private Context context = this;
    private AlertDialog alertDialog;
    /**
     * Bold variant of the find-school link's typeface, built in setFonts and applied to that link
     * when a code is rejected.
     */
    private Typeface bold;
    /**
     * Schools from the list request, held in response order.
     */
    public ArrayList<List_School> myPojoArrayList;
    private ArrayList<String> arraylist;
    private TextView find_school;
    /**
     * Slider entries from the verify response. The list is public and static, so it outlives this
     * instance, and it is replaced with an empty list in initialize.
     */
    public static ArrayList<Slider> sliderArraylist;
    /**
     * Search entries built from the school list and handed to the autocomplete adapter. The list
     * is static and is replaced with a new one in initialize.
     */
    public static ArrayList<SchoolInfo> customers = new ArrayList<>();
    private School_search_Adapter adapter = null;
    /**
     * Autocomplete field inside the find-school dialog; it stays null until find_school_dialog has
     * run once.
     */
    private AutoCompleteTextView edt;
    TextView text_help;


    /**
     * Layout resource used for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_code;
    }

    /**
     * Left empty; views are found and wired in onCreate through setId and setClickListener
     * instead.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Order matters. setId must find the views before the list request, because that request's
        // callbacks show snackbars on parent_co and fill the lists that initialize creates.
        // setFonts then builds the bold typeface, and setClickListener attaches listeners once
        // every view exists.
        setId();
        initialize();

        //API for School info
        if (isNetworkAvailable()) {
            // Fetches the school list for the search dialog.
            getItemListApi();
        } else {
            // Without a network only the snackbar is shown, and customers stays empty, so the
            // search dialog has no entries.
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
        setFonts();
        setClickListener();

    }


    /**
     * Creates fresh lists, including the two static ones, so entries left by an earlier instance
     * are dropped. It also takes the school-info table from the adapter held by the application
     * object.
     */
    private void initialize() {
        myPojoArrayList = new ArrayList<>();
        sliderArraylist = new ArrayList<>();
        // The cast requires the app's Application class to be AppController; any other class
        // throws ClassCastException here.
        databaseAdapter = ((AppController) this.getApplication()).getAdapter();
        school_database = databaseAdapter.getSchool_info_db_table();
        customers = new ArrayList<>();
    }


    /**
     * Every box gets both this focus listener and this watcher. As a result, et_current follows
     * the focused box, and typing in any box runs the same onTextChanged and afterTextChanged.
     */
    private void setClickListener() {
        find_school.setOnClickListener(this);
        btAddSchoolCode.setOnClickListener(this);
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
        // This listener is later replaced by the keyboard-hiding one below, because a view keeps
        // only the last click listener set on it.
        rel_main.setOnClickListener(this);

        // for backspace click
        et1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    //this is for backspace
                    et1.setText("");
                }
                return false;
            }
        });

        // for backspace click
        et2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On key down of Delete, an empty box hands focus to the view whose id is
                // et_current's next-focus-right in the layout; a box holding text is cleared
                // instead. et3 to et6 follow the same rule.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //this is for backspace
                    if (et2.getText().length() == 0) {
                        // The target comes from et_current, not et2, so it depends on which box
                        // last reported a focus change.
                        Activity_School_Code.this.findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else
                        et2.setText("");
                }
                return false;
            }
        });

        // for backspace click
        et3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //this is for backspace
                    if (et3.getText().length() == 0) {
                        Activity_School_Code.this.findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else
                        et3.setText("");
                }
                return false;
            }
        });

        // for backspace click
        et4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //this is for backspace
                    if (et4.getText().length() == 0) {
                        Activity_School_Code.this.findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else
                        et4.setText("");
                }
                return false;
            }
        });

        // for backspace click
        et5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //this is for backspace
                    if (et5.getText().length() == 0) {
                        Activity_School_Code.this.findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else
                        et5.setText("");
                }
                return false;
            }
        });

        // for backspace click
        et6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Because a filled box is cleared first and only an empty one passes focus on,
                // emptying a box and then leaving it takes two Delete presses.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //this is for backspace
                    if (et6.getText().length() == 0) {
                        Activity_School_Code.this.findViewById(et_current.getNextFocusRightId()).requestFocus();
                    } else
                        et6.setText("");
                }
                return false;
            }
        });

        // Tapping the background hides the soft keyboard, using the window token of the view that
        // Generic.getViewContext returns for this activity.
        rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Generic.getViewContext((Activity) context).getWindowToken(), 0);
            }
        });
    }




    /**
     * Formats the current time with the shared D_PATTERN_SPLIT_BY_SPACE pattern in the device
     * locale. The result is stored with each inserted or updated school row.
     */
    private String getDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(Constant.D_PATTERN_SPLIT_BY_SPACE, Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Underlines the find-school link by OR-ing the underline flag into its existing paint flags,
     * so flags already set are kept. It also prepares the bold typeface used to emphasise the link
     * after a rejected code.
     */
    private void setFonts() {
        find_school.setPaintFlags(find_school.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        find_school.setText(R.string.find_my_school_code);
        bold = Typeface.create(find_school.getTypeface(), Typeface.BOLD);
    }



    /**
     * Finds every view used by this class. It must run before setClickListener, setFonts or any
     * callback that touches these fields.
     */
    private void setId() {
        enter_school_code_text = findViewById(R.id.add_school_tv_entr_sch_code);
        text_palmboard2 = findViewById(R.id.text_palmboard2);
        find_school = findViewById(R.id.find_school);
        btAddSchoolCode = findViewById(R.id.btAddSchoolCode);
        text_help = findViewById(R.id.text_help);
        parent_co = findViewById(R.id.parent_co);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        et5 = findViewById(R.id.et5);
        et6 = findViewById(R.id.et6);
        // Only the last box gets the input filter returned by getEditTextFilter.
        et6.setFilters(new InputFilter[] { getEditTextFilter() });
        not_registered = findViewById(R.id.not_registered);
        powered_by = findViewById(R.id.powered_by);
        rel_main = findViewById(R.id.rel_main);
        // Places the help icon at the start of the help text, with no drawables on the other three
        // sides.
        text_help.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_help_one_appcolor, 0, 0, 0);
    }




    /**
     * Handles the verify button and the find-school link. Clicks on rel_main go to its own
     * listener, which replaced this one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btAddSchoolCode:
                if (isNetworkAvailable()) {
                    // Reads the boxes and starts verification; FetchSchool_CodeFromServer checks
                    // the network again before sending.
                    FetchSchool_CodeFromServer();
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.find_school:
                findSchoolCode();
                break;

            default:
                break;
        }
    }



    /**
     * Requests the full school list and turns each entry into a SchoolInfo for the search adapter.
     * The loading dialog is hidden first on every response or failure.
     */
    private void getItemListApi() {
        showLoadingDialog();
        // The query carries the shared API key and a fixed filter value.
        String url = "https://pro.schoolportal.example/api/school/lst?key=" + Constant.key + "&filter=2";
        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        Call<MyPojo> call = apiService.findSchoolDetails(url);
        call.enqueue(new Callback<MyPojo>() {
            @Override
            public void onResponse(Call<MyPojo> call, retrofit2.Response<MyPojo> response) {
                hideLoadingDialog();
                int statusCode = response.code();
                // A 200 with a null body does nothing and shows no snackbar; any other status
                // shows the server-error message.
                if (statusCode == 200) {
                    if (response.body() != null) {
                        // A missing list, or a status other than Ok compared ignoring case, is
                        // shown as a server error and nothing is added.
                        if (response.body().getList() == null || !response.body().getStatus().equalsIgnoreCase("Ok")) {
                            Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                        } else {
                            // Adds each response item itself to myPojoArrayList. get(i) then reads
                            // that same item back, because the list starts empty in initialize and
                            // this loop is the only place in the class that adds to it.
                            for (int i = 0; i < response.body().getList().size(); i++) {
                                List_School d = response.body().getList().get(i);
                                final List_School myPojo_response = new List_School();
                                myPojo_response.setName(d.getName());
                                myPojo_response.setSchoolCode(d.getSchoolCode());
                                myPojo_response.setLogo(d.getLogo());
                                myPojo_response.setCity(d.getCity());
                                myPojo_response.setActive(d.getActive());
                                myPojo_response.setPalmboard(d.getPalmboard());
                                myPojo_response.setAddress(d.getAddress());
                                myPojo_response.setState(d.getState());
                                myPojoArrayList.add(d);
                                // Each SchoolInfo keeps only name, code, logo, city and address;
                                // state, active and palmboard are not carried into customers.
                                customers.add(new SchoolInfo(myPojoArrayList.get(i).getName(), myPojoArrayList.get(i).getSchoolCode(), myPojoArrayList.get(i).getLogo(), myPojoArrayList.get(i).getCity(), myPojoArrayList.get(i).getAddress()));
                            }
                        }
                    }
                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MyPojo> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }





    // Verifies the entered school code, stores the school details and opens the login screen
    public void getItemList_verify_school_Api() {
        // The request uses the school_code field, so FetchSchool_CodeFromServer must have set it
        // first.
        showLoadingDialog();
        final String url = "https://pro.schoolportal.example/api/school/DTL?SchCode=" + school_code + "&key=" + Constant.key;
        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        Call<Root> call = apiService.getverifyDetails(url);
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, retrofit2.Response<Root> response) {
                hideLoadingDialog();
                int statusCode = response.code();
                // A non-200 status or an empty body shows the server-error snackbar. A code the
                // server rejects reaches the else branch further down instead, which marks the
                // boxes red.
                if (statusCode == 200 && response.body() != null) {
                        // A code is accepted only when the error code is 0 and the status is Ok,
                        // ignoring case.
                        if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("Ok")) {
                            // Any exception while copying fields is printed and swallowed. The row
                            // is still saved and login still opens, with the fields read before
                            // the failure updated and later ones keeping their previous values.
                            try {
                                school_name = response.body().getSchoolName();
                                // Each string field is read and replaced by an empty string when
                                // null; the else branch assigns the getter's result again.
                                if (null == school_name) {
                                    school_name = "";
                                } else {
                                    school_name = response.body().getSchoolName();
                                }
                                logo_url = response.body().getLogo();
                                if (null == logo_url) {
                                    logo_url = "";
                                } else {
                                    logo_url = response.body().getLogo();
                                }
                                logo_name_url = response.body().getLogoScName();
                                if (null == logo_name_url) {
                                    logo_name_url = "";
                                } else {
                                    logo_name_url = response.body().getLogoScName();
                                }
                                website = response.body().getWebSite();
                                if (null == website) {
                                    website = "";
                                } else {
                                    website = response.body().getWebSite();
                                }
                                contact_email = response.body().getContactEmail();
                                if (null == contact_email) {
                                    contact_email = "";
                                } else {
                                    contact_email = response.body().getContactEmail();
                                }
                                support_email = response.body().getSupportEmail();
                                if (null == support_email) {
                                    support_email = "";
                                } else {
                                    support_email = response.body().getSupportEmail();
                                }

                                support_phone = response.body().getSupportPhone();
                                if (null == support_phone) {
                                    support_phone = "";
                                } else {
                                    support_phone = response.body().getSupportPhone();
                                }
                                school_address = response.body().getSchAdd_1();
                                if (null == school_address) {
                                    school_address = "";
                                } else {
                                    school_address = response.body().getSchAdd_1();
                                }
                                school_address2 = response.body().getSchAdd_2();
                                if (school_address2 == null) {
                                    school_address2 = "";
                                } else {
                                    school_address2 = response.body().getSchAdd_2();
                                }

                                // The theme colour also defaults to empty, and it is written to
                                // preferences at once, before the school row is stored.
                                theme_color = (response.body() == null || response.body().getThemColor() == null) ? "" : response.body().getThemColor();
                                PreferenceUtils.setColor(theme_color, Activity_School_Code.this);
                                city = response.body().getCity();
                                if (null == city) {
                                    city = "";
                                } else {
                                    city = response.body().getCity();
                                }

                                smsProviderId = response.body().getSMS_Prvd_ID();
                                if (null == smsProviderId) {
                                    smsProviderId = "";
                                } else {
                                    smsProviderId = response.body().getSMS_Prvd_ID();
                                }
                                country_code = response.body().getCountryCode();
                                if (null == country_code) {
                                    country_code = "";
                                } else {
                                    country_code = response.body().getCountryCode();
                                }
                                additional_mobile_url = response.body().getAdditionalMobileURL();
                                if (null == additional_mobile_url) {
                                    additional_mobile_url = "";
                                }
                                payment_url = response.body().getFeePayemtURL();
                                if (null == payment_url) {
                                    payment_url = "";
                                }
                                fee_report_url = response.body().getFeeReportURL();
                                if (null == fee_report_url) {
                                    fee_report_url = "";
                                }
                                // smsService is kept only in this field; it is not passed to the
                                // database below.
                                smsService = response.body().getSMSService();
                                marksEntryUrl = response.body().getMarksEntryURL();
                                assessmentMarksUrl = response.body().getAssessmentMarksURL();
                                lastUpdatedOn = response.body().getSchUpdatedOn();
                                active = response.body().getActive();
                                quiz = response.body().getPlmQuiz();

                                // The active and quiz values are saved to preferences under the
                                // keys palmboard and quiz.
                                PreferenceUtils.setInt("palmboard", active, Activity_School_Code.this.context);
                                PreferenceUtils.setInt("quiz", quiz, Activity_School_Code.this.context);

                                // Slider entries are appended to the static list, so a second
                                // successful verification in the same instance adds to the entries
                                // from the first.
                                if (response.body().getSlider() != null) {
                                    if (response.body().getSlider().size() > 0) {
                                        for (int i = 0; i < response.body().getSlider().size(); i++) {
                                            Slider d = response.body().getSlider().get(i);
                                            final Slider myPojo_response = new Slider();
                                            myPojo_response.setDescription(d.getDescription());
                                            myPojo_response.setImgPath(d.getImgPath());
                                            myPojo_response.setModule(d.getModule());
                                            sliderArraylist.add(d);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // SchoolInfo table details for Insert,Update
                            if (school_database.IsSchoolCodeExists(school_code.trim()))
                            {
                                // A row that already exists for the trimmed code is updated with
                                // the fields above and the current time; otherwise a new row is
                                // inserted under the trimmed code.
                                school_database.updateSchoolRecord(school_code, logo_name_url, logo_url, website, school_name, support_email, support_phone, contact_email, school_address, school_address2, theme_color, getDateTime(), city, country_code, smsProviderId, additional_mobile_url, payment_url, fee_report_url, marksEntryUrl, assessmentMarksUrl, lastUpdatedOn);
                            } else {
                                school_database.insertSchoolRecord(school_code.trim(), logo_name_url, logo_url, website, school_name, support_email, support_phone, contact_email, school_address, school_address2, theme_color, getDateTime(), city, country_code, smsProviderId, additional_mobile_url, payment_url, fee_report_url, marksEntryUrl, assessmentMarksUrl, lastUpdatedOn);
                            }
                            // Clears the find_school_code flag, keeps the whole response as JSON
                            // under schoolDetails, and sets the global school code to the
                            // uppercased, trimmed code.
                            PreferenceUtils.setBoolean("find_school_code", false);
                            PreferenceUtils.setString("schoolDetails", new Gson().toJson(response.body()), context);
                            ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_code.toUpperCase().trim();
                            // Login is started on top of this screen. This activity is not
                            // finished, so Back returns to it.
                            Intent intent = new Intent(context, Activity_Login.class);
                            context.startActivity(intent);
                        } else {
                            // Rejected code: every box gets red text and a red frame, the
                            // not-registered message appears and the find-school link turns bold.
                            // onTextChanged undoes all of this on the next edit.
                            et1.setTextColor(getResources().getColor(R.color.absent_red));
                            et2.setTextColor(getResources().getColor(R.color.absent_red));
                            et3.setTextColor(getResources().getColor(R.color.absent_red));
                            et4.setTextColor(getResources().getColor(R.color.absent_red));
                            et5.setTextColor(getResources().getColor(R.color.absent_red));
                            et6.setTextColor(getResources().getColor(R.color.absent_red));
                            et1.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et2.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et3.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et4.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et5.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            et6.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                            not_registered.setVisibility(View.VISIBLE);
                            find_school.setTypeface(bold);
                        }
                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }



    // Verifies the given school code, stores the school details on the UI thread and opens the login screen
    public void getItemList_verify_school_Api(final String school_code) {
        // Unlike the no-argument version, this one takes the code as a parameter that hides the
        // school_code field. It reads no slider entries and leaves the find_school_code preference
        // unchanged.
        showLoadingDialog();
        final String url = "https://pro.schoolportal.example/api/school/DTL?SchCode=" + school_code + "&key=" + Constant.key;
        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        Call<Root> call = apiService.getverifyDetails(url);
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, retrofit2.Response<Root> response) {
                hideLoadingDialog();
                int statusCode = response.code();
                if (statusCode == 200 && response.body() != null) {
                        // Only the status string decides acceptance here; the error code is not
                        // checked.
                        if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                            try {
                                school_name = response.body().getSchoolName();
                                if (null == school_name) {
                                    school_name = "";
                                } else {
                                    school_name = response.body().getSchoolName();
                                }
                                logo_url = response.body().getLogo();
                                if (null == logo_url) {
                                    logo_url = "";
                                } else {
                                    logo_url = response.body().getLogo();
                                }
                                logo_name_url = response.body().getLogoScName();
                                if (null == logo_name_url) {
                                    logo_name_url = "";
                                } else {
                                    logo_name_url = response.body().getLogoScName();
                                }
                                website = response.body().getWebSite();
                                if (null == website) {
                                    website = "";
                                } else {
                                    website = response.body().getWebSite();
                                }
                                contact_email = response.body().getContactEmail();
                                if (null == contact_email) {
                                    contact_email = "";
                                } else {
                                    contact_email = response.body().getContactEmail();
                                }
                                support_email = response.body().getSupportEmail();
                                if (null == support_email) {
                                    support_email = "";
                                } else {
                                    support_email = response.body().getSupportEmail();
                                }

                                support_phone = response.body().getSupportPhone();
                                if (null == support_phone) {
                                    support_phone = "";
                                } else {
                                    support_phone = response.body().getSupportPhone();
                                }
                                school_address = response.body().getSchAdd_1();
                                if (null == school_address) {
                                    school_address = "";
                                } else {
                                    school_address = response.body().getSchAdd_1();
                                }
                                school_address2 = response.body().getSchAdd_2();
                                if (school_address2 == null) {
                                    school_address2 = "";
                                } else {
                                    school_address2 = response.body().getSchAdd_2();
                                }
                                // As in the other version, the theme colour is saved to
                                // preferences as soon as it is read.
                                theme_color = (response.body() == null || response.body().getThemColor() == null) ? "" : response.body().getThemColor();
                                PreferenceUtils.setColor(theme_color, Activity_School_Code.this);
                                city = response.body().getCity();

                                if (null == city) {
                                    city = "";
                                } else {
                                    city = response.body().getCity();
                                }

                                smsProviderId = response.body().getSMS_Prvd_ID();
                                if (null == smsProviderId) {
                                    smsProviderId = "";
                                } else {
                                    smsProviderId = response.body().getSMS_Prvd_ID();
                                }
                                country_code = response.body().getCountryCode();
                                if (null == country_code) {
                                    country_code = "";
                                } else {
                                    country_code = response.body().getCountryCode();
                                }
                                additional_mobile_url = response.body().getAdditionalMobileURL();
                                if (null == additional_mobile_url) {
                                    additional_mobile_url = "";
                                }
                                payment_url = response.body().getFeePayemtURL();
                                if (null == payment_url) {
                                    payment_url = "";
                                }
                                fee_report_url = response.body().getFeeReportURL();
                                if (null == fee_report_url) {
                                    fee_report_url = "";
                                }
                                smsService = response.body().getSMSService();
                                marksEntryUrl = response.body().getMarksEntryURL();
                                assessmentMarksUrl = response.body().getAssessmentMarksURL();
                                lastUpdatedOn = response.body().getSchUpdatedOn();
                                active = response.body().getActive();
                                quiz = response.body().getPlmQuiz();

                                PreferenceUtils.setInt("palmboard", active, Activity_School_Code.this.context);
                                PreferenceUtils.setInt("quiz", quiz, Activity_School_Code.this.context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The database writes, the preference write and the start of login are
                            // posted to the UI thread as one Runnable.
                            Activity_School_Code.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    // SchoolInfo table details for Insert,Update
                                    if (school_database.getRowCount() > 0) {
                                        if (school_database.IsSchoolCodeExists(school_code.trim())) {
                                            school_database.updateSchoolRecord(school_code, logo_name_url, logo_url, website, school_name, support_email, support_phone, contact_email, school_address, school_address2, theme_color, getDateTime(), city, country_code, smsProviderId, additional_mobile_url, payment_url, fee_report_url, marksEntryUrl, assessmentMarksUrl, lastUpdatedOn);
                                        } else {
                                            school_database.insertSchoolRecord(school_code.trim(), logo_name_url, logo_url, website, school_name, support_email, support_phone, contact_email, school_address, school_address2, theme_color, getDateTime(), city, country_code, smsProviderId, additional_mobile_url, payment_url, fee_report_url, marksEntryUrl, assessmentMarksUrl, lastUpdatedOn);
                                        }
                                    } else {
                                        school_database.insertSchoolRecord(school_code.trim(), logo_name_url, logo_url, website, school_name, support_email, support_phone, contact_email, school_address, school_address2, theme_color, getDateTime(), city, country_code, smsProviderId, additional_mobile_url, payment_url, fee_report_url, marksEntryUrl, assessmentMarksUrl, lastUpdatedOn);
                                    }
                                    // The global code is assigned three times, and only the last
                                    // value remains: the parameter uppercased and trimmed. A
                                    // parameter of " ab12cd " ends as AB12CD.
                                    ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_code;
                                    PreferenceUtils.setString("schoolDetails", new Gson().toJson(response.body()), context);
                                    ConstantsResUserVar.SCHOOL_CODE_APP_USER = response.body().getSchoolCode().toUpperCase();
                                    ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_code.toUpperCase().trim();
                                    Intent intent = new Intent(context, Activity_Login.class);
                                    context.startActivity(intent);
                                }
                            });
                            // Logged as soon as the UI work is posted, which is before it has run.
                            Log.i("WebservicesResponse", "Succcess");
                        } else {
                            // Rejected code: the same red marking as the other version, but using
                            // the red colour resource rather than absent_red.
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
                            find_school.setTypeface(bold);
                        }
                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    // Reads the six code boxes and verifies the code, or marks the empty boxes red
    public void FetchSchool_CodeFromServer() {
        // Each box's text is read and its frame reset to the normal box, which clears any earlier
        // red marking before the code is checked again.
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

        // Joins and uppercases the six boxes; for boxes a, b, c, 1, 2, 3 the code is ABC123.
        school_code = (code1 + code2 + code3 + code4 + code5 + code6).toUpperCase();
        Log.d("", "" + school_code);

        // Only the total length after trimming outer whitespace is tested. Six characters sends
        // the request, provided the network is available.
        if (school_code.trim().length() == 6) {
            if (!isNetworkAvailable()) {
                Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
            } else {
                getItemList_verify_school_Api();
            }
        } else {
            // A short code marks each empty box red. With boxes A, B, empty, 1, 2, 3 the code is
            // AB123, of length 5, so only the third box turns red.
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

        }
    }


    /*
Finding the School Code
 */
    public void findSchoolCode()
    {
        // The dialog must be built first, because building it assigns edt. The adapter then gets
        // the customers list filled by the school-list request, with "login" as its third
        // argument.
        find_school_dialog();
        adapter = new School_search_Adapter(this, customers,"login");
        edt.setAdapter(adapter);
    }

    // on click this dialog will display to the screen
    public void find_school_dialog()
    {
        // Builds a full-screen dialog with the platform light theme, no title and a transparent
        // window background, animated with R.style.Animations.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.find_school_dialog);
        // this is for soft keyboard push up dialog
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the soft keyboard shown while the dialog is visible.
        dialog.getWindow().setSoftInputMode
                (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // edt is a field so that findSchoolCode can attach the adapter after this method returns.
        // text_palmboard2 here is a local view in the dialog, not the activity field of the same
        // name.
        edt = dialog.findViewById(R.id.auto_complete_textview);
        text_palmboard = dialog.findViewById(R.id.text_palmboard);
        image_drp = dialog.findViewById(R.id.image_drp);
        TextView text_palmboard2 = dialog.findViewById(R.id.text_palmboard2);
        RelativeLayout rel_dialog = dialog.findViewById(R.id.rel_dialog);

        // An empty listener makes the dialog's root clickable, so taps on it are taken by the root
        // and do nothing.
        rel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tapping text_palmboard closes the dialog. Each call builds a new dialog and reassigns
        // edt, text_palmboard and image_drp.
        text_palmboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // to set the font for the autocomplete textview using the assets library
        Typeface regular = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        // The Ubuntu Medium font is loaded from assets on each call and applied to the search
        // field and the dialog's second text view.
        edt.setTypeface(regular);
        text_palmboard2.setTypeface(regular);
        dialog.show();
    }


    /**
     * No action is needed before a change.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        // The first edit after a rejected code hides the not-registered text and returns every box
        // to the normal frame and app colour.
        if(not_registered.getVisibility()==View.VISIBLE){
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
            // requestFocus returns false when et_current cannot take focus, and then nothing
            // changes. Any exception, including et_current still being null, is printed and
            // ignored.
            if (et_current.requestFocus()) {
                if (et_current.getText().toString().length() > 0) {
                    String str = et_current.getText().toString().toUpperCase();
                    // The watcher is removed before setText and added back after it. Otherwise
                    // setText would call onTextChanged again from inside itself, and the calls
                    // would repeat without end.
                    et_current.removeTextChangedListener(this);
                    et_current.setText(str);
                    // Moves the cursor to the end of the uppercased text, because setText leaves
                    // it at the start.
                    et_current.setSelection(et_current.getText().toString().length());
                    et_current.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
                    et_current.setTextColor(getResources().getColor(R.color.app_color));
                    et_current.addTextChangedListener(this);

                    // After a character is typed, focus moves to the view whose id is et_current's
                    // next-focus-left in the layout; et6 keeps focus.
                    if (et_current != et6) {
                        Activity_School_Code.this.findViewById(et_current.getNextFocusLeftId()).requestFocus();
                    }else if(et_current.getText().toString().length()==0&&et_current!=et1){
                        Activity_School_Code.this.findViewById(et_current.getNextFocusRightId()).requestFocus();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Trims at most one box per change, checking et5, et4, et3 and et2 in that order and
        // dropping the last character when the length equals the number tested. For et4 holding
        // ABCDE, the text becomes ABCD and the cursor moves to its end.
        if (et5.getText().length() == 6) {
            // delete changes the Editable in place before setText sets it again. Because this
            // watcher stays attached, that setText runs onTextChanged and afterTextChanged once
            // more.
            et5.setText((et5.getText().delete((et5.getText().length() - 1), et5.getText().length())));
            et5.setSelection(et5.getText().toString().length());
        } else if (et4.getText().length() == 5) {
            et4.setText((et4.getText().delete((et4.getText().length() - 1), et4.getText().length())));
            et4.setSelection(et4.getText().toString().length());
        } else if (et3.getText().length() == 4) {
            et3.setText((et3.getText().delete((et3.getText().length() - 1), et3.getText().length())));
            et3.setSelection(et3.getText().toString().length());
        } else if (et2.getText().length() == 3) {
            et2.setText((et2.getText().delete((et2.getText().length() - 1), et2.getText().length())));
            et2.setSelection(et2.getText().toString().length());
        }

    }

    /**
     * Passes every key to the default handling unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is ignored, so both gaining and losing focus update et_current. The lookup
        // returns the first view in the layout carrying v's id.
        et_current = findViewById(v.getId());
    }

    /**
     * Opens the school-code help screen.
     */
    public void OnClickHelp() {
        startActivity(new Intent(this, ActivityHelpSchoolCode.class));
    }


    /**
     * No action on pointer-capture changes.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
