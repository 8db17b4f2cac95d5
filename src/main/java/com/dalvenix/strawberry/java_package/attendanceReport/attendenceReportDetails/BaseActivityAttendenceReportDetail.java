/*
 * Serves as the abstract base for a screen that shows one user's attendance over a chosen date
 * range. onCreate lets the subclass set the layout, binds the views, and fills in the header, back
 * button and session-start text. It then reads the user's id, name, photo and status from the
 * launching intent, and calls implementOnCreate last. The range is held both as int day/month/year
 * fields and as "year-month-day" strings. currentDate() seeds the range to the first of this month
 * through today, and the picker listener changes one end at a time and calls hitAPI after each
 * accepted change. calendar is assigned only in currentDate, so that method must run before a
 * picker is opened.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.attendenceReportDetails;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BaseActivityAttendenceReportDetail extends AppCompatActivity {

    /**
     * 99999 matches the getIntExtra defaults used in getSetText, so it also marks an extra that
     * was absent from the intent.
     */
    int userID = 99999;
    int statusAtt = 99999;
    String userName = "";
    String photo = "";
    @BindView(R.id.leave_day)
    TextView leave_day;
    @BindView(R.id.text_absent)
    TextView text_absent;
    @BindView(R.id.text_absent_1)
    TextView text_absent_1;
    @BindView(R.id.text_absent2)
    TextView text_absent2;
    @BindView(R.id.per_present)
    TextView per_present;
    @BindView(R.id.per_absent)
    TextView per_absent;
    @BindView(R.id.per_leave)
    TextView per_leave;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.rv_attendance_list)
    RecyclerView rv_attendance_list;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.iv_profile_picture)
    CircleImageView iv_profile_picture;
    @BindView(R.id.tv_time_ago)
    TextView tv_time_ago;
    @BindView(R.id.tv_user_name)
    TextView tv_st_user_name;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.from_till_today_text)
    TextView from_till_today_text;
    DatePickerDialog datePickerDialog;
    Calendar calendar;
    /**
     * These flags record which end of the range the next picked date replaces. onClickStartDate
     * and onClickEndDate set exactly one of them.
     */
    boolean isStart;
    boolean isEnd;
    /**
     * The strings are built without zero padding, so month 3 and day 5 end in "-3-5". The one
     * exception is the "-01" that currentDate writes for the start.
     */
    String startDateString;
    String endDateString;
    String dateString;
    String currentDateString;
    /**
     * These hold today's values with a 1-based month, read once in currentDate. They also give the
     * picker's initial date.
     */
    int currentDate;
    int currentMonth;
    int currentYear;
    int endDate;
    int endMonth;
    int endYear;
    int startDate;
    int startMonth;
    int startYear;
    @BindView(R.id.total_leave_day)
    TextView total_leave_day;
    @BindView(R.id.total_absent_day)
    TextView total_absent_day;
    @BindView(R.id.total_present_day)
    TextView total_present_day;
    @BindView(R.id.total_school_day)
    TextView total_school_day;
    @BindView(R.id.schoolday)
    TextView schoolday;
    @BindView(R.id.present_day)
    TextView present_day;
    @BindView(R.id.absent_day)
    TextView absent_day;
    /**
     * The picker reports a 0-based month, so each branch adds 1 before comparing with the stored
     * 1-based months. A start date is accepted only if it is on or before the current end. A
     * rejected pick shows a snackbar and changes neither the fields nor the data. For example,
     * with the end at day 15 of month 4, picking day 20 of month 4 is refused, while day 30 of
     * month 3 is accepted.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
            if (isStart) {
                if (year == endYear) {
                    if (monthOfYear + 1 == endMonth) {
                        if (dayOfMonth <= endDate) {
                            startDate = dayOfMonth;
                            startMonth = monthOfYear + 1;
                            startYear = year;
                            startDateString = "" + startYear + "-" + startMonth + "-" + startDate;
                            tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
                            // The list is refetched only after a bound has actually changed.
                            hitAPI();
                        } else {
                            Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Date Can Not be less than Start Date");
                        }
                    } else if (monthOfYear + 1 < endMonth) {
                        startDate = dayOfMonth;
                        startMonth = monthOfYear + 1;
                        startYear = year;
                        startDateString = "" + startYear + "-" + startMonth + "-" + startDate;
                        tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
                        hitAPI();
                    } else {
                        Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Month Can Not be less than Start Month");
                    }
                } else if (year < endYear) {
                    startDate = dayOfMonth;
                    startMonth = monthOfYear + 1;
                    startYear = year;
                    startDateString = "" + startYear + "-" + startMonth + "-" + startDate;
                    tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
                    hitAPI();
                } else {
                    Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Year Can Not be less than Start Year");
                }
            } else if (isEnd) {

                if (year == startYear) {
                    if (monthOfYear + 1 == startMonth) {
                        if (dayOfMonth >= startDate) {
                            endDate = dayOfMonth;
                            endMonth = monthOfYear + 1;
                            endYear = year;
                            endDateString = "" + endYear + "-" + endMonth + "-" + endDate;
                            tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
                            hitAPI();
                        } else {
                            Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Date Can Not be less than Start Date");
                        }
                    } else if (monthOfYear + 1 > startMonth) {
                        endDate = dayOfMonth;
                        endMonth = monthOfYear + 1;
                        endYear = year;
                        endDateString = "" + endYear + "-" + endMonth + "-" + endDate;
                        tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
                        hitAPI();
                    } else {
                        Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Month Can Not be less than Start Month");
                    }
                } else if (year > startYear) {
                    endDate = dayOfMonth;
                    endMonth = monthOfYear + 1;
                    endYear = year;
                    endDateString = "" + endYear + "-" + endMonth + "-" + endDate;
                    tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
                    hitAPI();
                } else {
                    Generic.setSnackBar(BaseActivityAttendenceReportDetail.this, "End Year Can Not be less than Start Year");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayout must set the content view before ButterKnife.bind, because binding looks the
        // views up in that layout. Binding first would fail on the required views.
        setLayout();
        ButterKnife.bind(BaseActivityAttendenceReportDetail.this);

        tv_time_ago.setVisibility(View.GONE);

        // Footer Click Listener
        new FooterClickEvent(this, BaseActivityAttendenceReportDetail.this, 6);

        // The name comes from a static global and is written only when set. Otherwise the header
        // keeps the text from the layout.
        String username = ConstantsResUserVar.NAME_DATABASE;
        if (username != null)
            name_user.setText(username);

        iv_back.setImageResource(R.drawable.back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // If Generic.getMonth throws ParseException on the stored session start, setText is never
        // reached and the text keeps its layout value.
        try {
            from_till_today_text.setText(String.format(getString(R.string.from_march), Generic.getMonth(PreferenceUtils.getString("SessionStartDate", BaseActivityAttendenceReportDetail.this))));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // getSetText runs before implementOnCreate, so subclass setup already sees userID,
        // userName, photo and statusAtt.
        getSetText();
        implementOnCreate();

    }

    protected abstract void implementOnCreate();

    public abstract void onSuccessStudentAtt();

    public abstract void onFailureStudentAtt();

    /**
     * Missing int extras fall back to 99999, and missing string extras come back null. A null
     * photo is still appended to the image path.
     */
    private void getSetText() {
        userID = getIntent().getIntExtra("userID", 99999);
        userName = getIntent().getStringExtra("userName");
        photo = getIntent().getStringExtra("userPhoto");
        statusAtt = getIntent().getIntExtra("statusAtt", 99999);

        tv_st_user_name.setText(userName);

        // The stored photo path is appended to a fixed base address. The generic large no-profile
        // icon is shown both while loading and if the load fails.
        Picasso.get().load("https://portal.example" + photo).placeholder(Generic.getIcNoProfileBig(BaseActivityAttendenceReportDetail.this)).error(Generic.getIcNoProfileBig(BaseActivityAttendenceReportDetail.this))
                .into(iv_profile_picture);
    }

    /**
     * This sets the range to run from day 1 of the current month through today. For example, on
     * day 17 of month 6, start becomes 1/6 and end 17/6. startDateString ends in "-6-01", while
     * currentDateString ends in "-6-1".
     */
    public void currentDate() {

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDate = calendar.get(Calendar.DAY_OF_MONTH);

        startDate = 1;
        endDate = currentDate;

        startMonth = currentMonth;
        endMonth = currentMonth;

        startYear = currentYear;
        endYear = currentYear;

        currentDateString = "" + startYear + "-" + startMonth + "-" + startDate;
        startDateString = "" + startYear + "-" + startMonth + "-" + "01";
        endDateString = "" + endYear + "-" + endMonth + "-" + endDate;
        startDate = 1;
        tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
        tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
    }

    /**
     * This builds the label as the day number, the short month name in the default locale, a comma
     * and the year, e.g. "5 Mar, " followed by the year in an English locale. Only the month part
     * is taken from the Date.
     */
    private String dateToShow(int date, int month, int year) {
        return String.valueOf(date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(new Date(year, month - 1, date)) + ", " + year;
    }

    /**
     * showDialog creates the dialog through onCreateDialog on first use and then reuses it. That
     * is why the click handlers move the existing dialog's date instead of building a new one.
     */
    public void setDate() {
        showDialog(900);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The picker opens at today. Its latest allowed date is the moment captured by
        // currentDate, and its earliest is the session-start timestamp stored in preferences.
        if (id == 900) {
            long currentSelectedDate = calendar.getTimeInMillis();
            String month = "2592000000";
            long monthInMillis = Long.parseLong(month);
            datePickerDialog = new DatePickerDialog(this, myDateListener, currentYear, currentMonth - 1, currentDate);
            datePickerDialog.getDatePicker().setMaxDate(currentSelectedDate);
            datePickerDialog.getDatePicker().setMinDate(PreferenceUtils.getLong("TimeStampSessionStart", BaseActivityAttendenceReportDetail.this));
            return datePickerDialog;
        }
        // Any other id yields no dialog.
        return null;
    }

    /**
     * Before the first open, datePickerDialog is null, so the picker starts at today. On later
     * opens it is moved to the stored start, with the month converted back to 0-based.
     */
    public void onClickStartDate(View view) {
        isStart = true;
        isEnd = false;
        if (datePickerDialog != null)
            datePickerDialog.updateDate(startYear, startMonth - 1, startDate);
        setDate();
    }

    /**
     * This works like onClickStartDate, but targets the end bound and moves the picker to the
     * stored end date.
     */
    public void onClickEndDate(View view) {
        isStart = false;
        isEnd = true;
        if (datePickerDialog != null)
            datePickerDialog.updateDate(endYear, endMonth - 1, endDate);
        setDate();
    }

    /**
     * The listener calls this after every accepted start or end change. The subclass reads the
     * range from the shared date fields.
     */
    public abstract void hitAPI();

    abstract String setCalculatedPercentage(int key, int totalDays);

    abstract void setAdapter();

    abstract void setRecyclerView();

    abstract void setLayout();

    /**
     * Any touch while a view has focus hides the soft keyboard. The event is then dispatched
     * normally, so touches still reach their views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
