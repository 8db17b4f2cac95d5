/*
 * Base screen for requesting leave and viewing leave status. It inflates the subclass's layout,
 * binds views, sets up the toolbar, footer and side menu, and enables the Done action only when
 * the terms box is checked and a reason is typed. Date picking runs through one dialog whose min
 * and max dates come from the shared leave terms; the isStart/isEnd flags route its result to the
 * subclass's start or end handler. Subclasses supply the layout, the reason and status lists, and
 * every success or failure callback for loading, posting and deleting. Models and lists are
 * static, so all instances share them, and init replaces the models on each onCreate.
 */
package com.dalvenix.strawberry.java_package.leave;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.IsPrExistModel;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.leave.APILeaveApplication.APILeaveApplication;
import com.dalvenix.strawberry.java_package.leave.adapter.AdapterLeaveReasonList;
import com.dalvenix.strawberry.java_package.leave.adapter.AdapterLeaveStatus;
import com.dalvenix.strawberry.java_package.leave.model.leaveApplication.ModelHoliday;
import com.dalvenix.strawberry.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.strawberry.java_package.leave.model.leaveStatus.ModelMainStatus;
import com.dalvenix.strawberry.java_package.leave.model.leaveStatus.ModelStatusDTL;
import com.dalvenix.strawberry.java_package.leave.model.postLeave.ModelPostRequestLeave;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements TextWatcher but leaves its methods to subclasses; onCreate registers the activity
 * itself on et_response.
 */
public abstract class BaseActivityLeaveApplication extends AppCompatActivity implements TextWatcher {
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.parent_co)
    LinearLayout parent_co;
    @BindView(R.id.ll_leave_request)
    LinearLayout ll_leave_request;
    @BindView(R.id.rv_status)
    RecyclerView rv_status;
    @BindView(R.id.rl_leave_request)
    RelativeLayout rl_leave_request;

    @BindView(R.id.rl_status)
    RelativeLayout rl_status;
    @BindView(R.id.tv_leave_request)
    TextView tv_leave_request;
    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.et_response)
    EditText et_response;
    @BindView(R.id.rv_radio)
    RecyclerView rv_radio;
    @BindView(R.id.ll_start)
    LinearLayout ll_start;
    @BindView(R.id.ll_end)
    LinearLayout ll_end;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.tv_tc)
    TextView tv_tc;
    @BindView(R.id.tv_number_days)
    TextView tv_number_days;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.cb_leave_tc)
    CheckBox cb_leave_tc;

    @BindView(R.id.tvNoLeave)
    CustomTextView tvNoLeave;

    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;

    Context context = this;

    /**
     * Date
     */
    int startDate, startMonth, startYear, endMonth, endYear, endDate, currentDay, currentYear, currentMonth, dateToShow;
    /**
     * Year Month Date
     */
    String mStartDate, mEndDate;
    /**
     * Calender
     */
    Calendar calendar;


    ArrayList<Date> dateArrayList = new ArrayList<>();
    /**
     * Holiday List
     */
    public static ArrayList<ModelHoliday> modelHolidayArrayList = new ArrayList<>();
    /**
     * Leave Reason
     */
    public static ArrayList<String> modelLeaveReasonArrayList = new ArrayList<>();
    /**
     * Leave Status
     */
    public static ArrayList<ModelStatusDTL> modelStatusDTLArrayList = new ArrayList<>();
    /**
     * Layout manager
     */
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * adapter
     */
    AdapterLeaveReasonList adapterLeaveReasonList;
    /**
     * Leave Status
     */
    AdapterLeaveStatus adapterLeaveStatus;
    /**
     * Radio group
     */
    RadioGroup radioGroup;
    /**
     * Leave Model class
     */
    public static ModelMainLeaveApplication modelMainLeaveApplication;
    /**
     * Leave Status model class
     */
    public static ModelMainStatus modelMainStatus;
    /**
     * Declare Time stamp
     */
    long timestampforward, timestampBack, timestampOneDay = 86400000;
    /**
     * Other
     */
    int numberHolidayBetween = 0;
    public static int lastRadioSelected = 900;
    /**
     * API
     */
    APILeaveApplication apiLeaveApplication = new APILeaveApplication();
    /**
     * Leave PR Model
     */
    public static IsPrExistModel isPrExistModel;
    /**
     * Leave request model
     */
    public static ModelPostRequestLeave modelPostRequestLeave = new ModelPostRequestLeave();
    /**
     * check date start and end
     */
    boolean isStart, isEnd;
    /**
     * Other2
     */
    public static String leave_reson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView must run before ButterKnife.bind, since binding looks up views in the content
        // view it sets; init and later steps in turn need bound fields such as done.
        setView();
        ButterKnife.bind(this);
        // Main__Menu_Title
        main_toolbar_title2.setText("Leave Request");
        // Main_Footer_Set_up
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        // initilization an object for Main menu
        MainMenu mainMenu = MainMenu.getInstanceMainMenu();
        // The menu id 14 here is the same one onResume passes back to MainMenu.
        mainMenu.setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 14);
        // init runs before onCreateImplement, so the subclass sees fresh models and a set
        // calendar.
        init();
        // Implementation
        onCreateImplement();

        // Leave Reason
        setLeaveReasonRecyclerView();

        // The day count starts at 1, shown as "1.0".
        dateToShow = 1;
        tv_number_days.setText(dateToShow + ".0");
        // EditText Watcher
        et_response.addTextChangedListener(this);
        // Done is enabled only when the box is checked and the trimmed reason has at least two
        // characters, e.g. "ok" enables it but "a" does not; unchecking always disables it. This
        // listener fires only on checkbox changes, so edits to the text are left to the
        // TextWatcher methods.
        cb_leave_tc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && et_response.getText().toString().trim().length() > 1) {
                    done.setTextColor(getResources().getColor(R.color.app_color));
                    done.setClickable(true);
                } else {
                    done.setTextColor(getResources().getColor(R.color.module));
                    done.setClickable(false);
                }
            }
        });
        rv_radio.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(this, rv_radio, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Tapping a reason row stores it in the static leave_reson and copies it into
                // et_response, which also fires the TextWatcher; the cursor is then moved to the
                // end.
                leave_reson = modelLeaveReasonArrayList.get(position);
                et_response.setText(modelLeaveReasonArrayList.get(position));
                et_response.setSelection(et_response.getText().length());
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the menu which entry is current again on return, using the same id 14 as onCreate.
        MainMenu.getPositionFromMID(14);
    }

    /**
     * Each call replaces the shared static models with empty ones, so data from an earlier
     * instance is dropped; done stays unclickable until the checkbox listener enables it.
     */
    void init() {
        modelMainLeaveApplication = new ModelMainLeaveApplication();
        modelMainStatus = new ModelMainStatus();
        isPrExistModel = new IsPrExistModel();
        // get Current Date
        getSetCurrentDate();
        done.setText("Done");
        done.setClickable(false);

    }

    public abstract void onGetSuccessLeaveApplication();

    public abstract void onGetFailureLeaveApplication();

    public abstract void onClickStartDate(View view);

    public abstract void onClickEndDate(View view);

    public abstract void setView();

    protected abstract void onCreateImplement();

    abstract void setLeaveReasonRecyclerView();

    abstract void setLeaveReasonAdaptor();

    abstract void setLeaveStatusRecyclerView();

    abstract void setLeaveStatusAdaptor();

    abstract void onStartDateSelect(int dayOfMonth, int monthOfYear, int year);

    abstract void onEndDateSelect(int dayOfMonth, int monthOfYear, int year);

    /**
     * Check whether a date lies strictly between two dates
     */
    boolean checkDateBetween(Date lowerthisdate, Date upperthisdate, Date juztbetweendate) {
        // Both bounds are exclusive: a date equal to either end returns false.
        return (juztbetweendate.after(lowerthisdate) && juztbetweendate.before(upperthisdate));
    }

    /**
     * Parses strings in the form convertToDateFormat builds; on a ParseException it logs the trace
     * and returns null, so callers must handle null.
     */
    Date convertToDate(String dateString) {
        Date date = null;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            date = df.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns a new Date one calendar day later; Calendar carries month and year rollover, so the
     * last day of a month moves to the first of the next.
     */
    Date newIncrementedDateByOne(Date date) {
        Calendar calnew_sdate = Calendar.getInstance();
        calnew_sdate.setTime(date);
        calnew_sdate.add(Calendar.DAY_OF_MONTH, 1);
        return calnew_sdate.getTime();
    }

    /**
     * Zero-pads month and day to two digits: day 5 and month 3 give the year plus
     * "-03-05T00:00:00", and day 12 and month 11 give the year plus "-11-12T00:00:00". Month is
     * expected 1-based, as the result is read back by the MM pattern in convertToDate.
     */
    String convertToDateFormat(int day, int month, int year) {
        if (month < 10 && day < 10) {
            return year + "-0" + month + "-0" + day + "T00:00:00";
        } else if (month < 10) {
            return year + "-0" + month + "-" + day + "T00:00:00";
        } else if (day < 10) {
            return year + "-" + month + "-0" + day + "T00:00:00";
        } else {
            return year + "-" + month + "-" + day + "T00:00:00";
        }
    }

    public abstract void onClickLeaveRequest(View view);

    public abstract void onClickLeaveStatus(View view);

    public abstract void onGetSuccessStatus();

    public abstract void onGetFailureStatus();

    public abstract void onGetSuccessDelete();

    public abstract void onGetFailureDelete();

    @Override
    protected Dialog onCreateDialog(int id) {
        // Built on the first showDialog(999); Activity then reuses the same dialog, so the bounds
        // below are fixed when it is first created.
        if (id == 999) {
            long now = calendar.getTimeInMillis();
            // Bounds are now minus and plus whole days of 86,400,000 ms; with 2 backward and 30
            // forward days the picker allows now − 172,800,000 ms up to now + 2,592,000,000 ms.
            // The leave terms must be set on the model before this runs.
            timestampBack = now - (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getBackwardDays());//number of days
            timestampforward = now + (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getForwardDays());
            // The dialog opens on the start date fields, and DatePickerDialog treats the month as
            // zero-based.
            DatePickerDialog mDatePicker = new DatePickerDialog(this, myDateListener, startYear, startMonth, startDate);
            mDatePicker.getDatePicker().setMaxDate(timestampforward);
            mDatePicker.getDatePicker().setMinDate(timestampBack);
            return mDatePicker;
        }
        // Any other id gets no dialog.
        return null;
    }

    void getSetCurrentDate() {
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);// current Year
        // Calendar.MONTH is zero-based, so 1 is added to store a 1-based month.
        currentMonth = (calendar.get(Calendar.MONTH) + 1);// current month
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);//current day
    }

    public void showDateDialog() {
        showDialog(999);
    }

    /**
     * Date select form Calender
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view,
                                      int year, int monthOfYear, int dayOfMonth) {
                    // One dialog serves both fields, so the isStart and isEnd flags, set before
                    // showDateDialog, pick the handler; if neither is set the choice is ignored,
                    // and isStart wins if both are. The month passed on is the picker's zero-based
                    // value.
                    if (isStart) {
                        onStartDateSelect(dayOfMonth, monthOfYear, year);
                    } else if (isEnd) {
                        onEndDateSelect(dayOfMonth, monthOfYear, year);
                    }

                }

            };

    /**
     * Convert date to show
     */
    String dateToShow(int date, int mm, int year) {
        // mm is taken as 1-based and lowered by one for Date; the result reads day, short month
        // name, then year.
        SimpleDateFormat pgmtimestamp_display_add24 = new SimpleDateFormat("MMM"); //If you need time just put specific format for time like 'HH:mm:ss'
        Date dateObj = new Date(year, mm - 1, date);
        return date + " " + pgmtimestamp_display_add24.format(dateObj) + " " + year;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On every touch with a focused view the soft keyboard is hidden first; the event is then
        // dispatched as usual, so taps still reach their views.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    public abstract void onPostSuccessRequestLeave(Dialog dialog);

    public abstract void onPostFailureRequestLeave(Dialog dialog);

    public abstract void onNoLeaveStatus();
}
