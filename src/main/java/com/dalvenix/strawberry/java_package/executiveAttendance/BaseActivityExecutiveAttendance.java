/*
 * Shows one day's executive attendance, fetched from a web API and split into all, present and
 * absent lists that a three-segment control switches between. onCreate binds the views, sets the
 * date to today and starts the first fetch. Picking a date stores it and fetches again. Each fetch
 * clears the three lists and sends the date in the request URL. When the response is current and
 * has rows, it splits them by presence and shows the list for the selected segment. Subclasses
 * supply the success and failure hooks that the fetch calls.
 */
package com.dalvenix.strawberry.java_package.executiveAttendance;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.executiveAttendance.adapter.AdapterExecutiveAttendance;
import com.dalvenix.strawberry.java_package.executiveAttendance.model.ModelDTL;
import com.dalvenix.strawberry.java_package.executiveAttendance.model.ModelMainExecutiveAttendance;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseActivityExecutiveAttendance extends AppCompatActivity {

    /**
     * Created during field initialisation and reused for every adapter swap on rv_executive_list.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    /**
     * Selected segment: 0 is all, 1 is present and 2 is absent. The fetch callback reads it to
     * choose which list to display.
     */
    int segmentFlag = 0;
    /**
     * The context
     */
    private Context context = this;

    /**
     * The Calendar object will handle current and selected dates
     */
    private Calendar calendar;
    /**
     * Holds every row of the last response. onResponse replaces this reference with the response's
     * own list, so adapters built afterwards point at that list.
     */
    private ArrayList<ModelDTL> modelDTLArrayList = new ArrayList<>();
    /**
     * Present and absent rows are copied from modelDTLArrayList in onResponse, and both lists are
     * cleared at the start of each fetch.
     */
    private ArrayList<ModelDTL> presentListmodelDTLArrayList = new ArrayList<>();
    private ArrayList<ModelDTL> absentListmodelDTLArrayList = new ArrayList<>();
    private ModelMainExecutiveAttendance modelMainExecutiveAttendance = new ModelMainExecutiveAttendance();
    /**
     * Most recently sent request. Responses from any other call are dropped, so a slower earlier
     * fetch cannot overwrite a newer date's results.
     */
    private Call<ModelMainExecutiveAttendance> latestCall;


    /**
     * Today's date, captured in onCreate, with a 1-based month.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * The date currently shown and requested, with a 1-based month. It starts at today and changes
     * only through the date picker.
     */
    private int startDate;
    private int startMonth;
    private int startYear;

    /**
     * Set to true only by btn_date's click listener. onDateSet ignores a picked date while it is
     * false.
     */
    private boolean isStart;

    AdapterExecutiveAttendance adapterExecutiveAttendance;

    CircleImageView profile_image;
    TextView name_user;
    TextView tv_all;
    TextView tv_present;
    TextView tv_absent;
    TextView main_toolbar_title2;
    RecyclerView rv_executive_list;
    RelativeLayout rl_all;
    RelativeLayout rl_present;
    RelativeLayout rl_absent;
    Button btn_date;
    ImageView iv_back;
    TextView tv_no_record;


    /**
     * Listener that listens when user clicks the ok button on the date picker dialog
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
            // Stores the picked date and converts the picker's 0-based month to 1-based, so month
            // 2 becomes 3 for March. It then relabels the button and fetches that date.
            if (isStart) {
                startDate = dayOfMonth;
                startMonth = (month + 1);
                startYear = year;
                btn_date.setText(dateToShow(startDate, startMonth, startYear));
                getADIExecutiveAttendance();
            }
        }
    };

    /***
     * Formats a date for display as "d MMM, year".
     *
     * @param date
     * @param month 1-based month
     * @param year
     * @return the formatted date.
     */
    private String dateToShow(int date, int month, int year) {
        // Joins the day, the abbreviated month name in the default locale and the year. For
        // example, 5, 3, 2024 gives "5 Mar, 2024" under an English locale. Only the month name is
        // read from the Date, which is built with a 0-based month.
        String dateString = String.valueOf(date) + " " + new SimpleDateFormat("MMM").format(new Date(year, month - 1, date));
        dateString = dateString + ", " + year;
        return dateString;
    }

    /**
     * OnClickListener
     *
     * @param view Button
     */
    public void setDate(View view) {
        // Opens the date picker with id 900, which onCreateDialog builds.
        showDialog(900);
    }

    /**
     * onCreate...
     *
     * @param savedInstanceState : Bundle
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_executive_attendance);
        // Binding must come before the lines below, which use btn_date, main_toolbar_title2 and
        // iv_back; without it those fields are still null.
        ButterKnife.bind(this);
        segmentFlag = 0;
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The requested date starts as today, so the first fetch below loads today's attendance.
        startDate = currentDay;
        startMonth = (currentMonth);
        startYear = currentYear;
        btn_date.setText(dateToShow(startDate, startMonth, startYear));

        main_toolbar_title2.setText("Executive Attendance");

        iv_back.setImageResource(R.drawable.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 200 and an empty Intent are set before leaving, so the calling
                // activity receives them.
                setResult(200, new Intent());
                onBackPressed();
            }
        });

        // The footer index defaults to 6 when the starting Intent has no footerIndex extra.
        int footerIndex = getIntent().getIntExtra("footerIndex", 6);
        new FooterClickEvent(context, this, footerIndex);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, findViewById(R.id.menu_recyclerview), -1);

        // The first fetch starts here with today's date. Later fetches come from onDateSet.
        getADIExecutiveAttendance();

        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isStart must be true before the picker opens, or onDateSet ignores the chosen
                // date.
                isStart = true;
                showDialog(900);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(-1);
    }


    /**
     * Method automatically gets called when the dialog is created
     */
    protected Dialog onCreateDialog(int id) {
        if (id == 900) {
            // The picker range runs from 30 days before today up to today, since 2592000000 ms is
            // 30 × 24 × 60 × 60 × 1000. calendar holds the instant captured in onCreate, so the
            // range is fixed to that moment.
            long todayDate = calendar.getTimeInMillis();
            // 30 days back
            long endDate = todayDate - Long.parseLong("2592000000");


            DatePickerDialog _date = new DatePickerDialog(this, myDateListener, currentYear, currentMonth, currentDay);

            //Set maximum date, so user cannot select beyond today
            _date.getDatePicker().setMaxDate(todayDate);
            _date.getDatePicker().setMinDate(endDate);
            return _date;
        }
        // Any other dialog id produces no dialog.
        return null;

    }

    /**
     * Each segment handler records its flag, so a fetch that completes later shows the same
     * segment. It then rebinds the list and colours its own tab app_color and the other tabs
     * white.
     */
    public void onClickALL() {
        segmentFlag = 0;
        adapterExecutiveAttendance = new AdapterExecutiveAttendance(this, modelDTLArrayList, 4);
        rv_executive_list.setLayoutManager(linearLayoutManager);
        rv_executive_list.setAdapter(adapterExecutiveAttendance);
        tv_all.setTextColor(context.getResources().getColor(R.color.app_color));
        tv_present.setTextColor(getResources().getColor(R.color.white));
        tv_absent.setTextColor(getResources().getColor(R.color.white));
        rl_absent.setBackgroundResource(R.drawable.background_shape_right_section_unselected);
        rl_all.setBackgroundResource(R.drawable.background_shape_left_section_selected);
        rl_present.setBackgroundResource(R.drawable.background_box_rectangle_rounded);
    }

    public void onClickPresent() {
        segmentFlag = 1;
        adapterExecutiveAttendance = new AdapterExecutiveAttendance(this, presentListmodelDTLArrayList, 4);
        rv_executive_list.setLayoutManager(linearLayoutManager);
        rv_executive_list.setAdapter(adapterExecutiveAttendance);
        tv_all.setTextColor(getResources().getColor(R.color.white));
        tv_present.setTextColor(context.getResources().getColor(R.color.app_color));
        tv_absent.setTextColor(getResources().getColor(R.color.white));
        rl_absent.setBackgroundResource(R.drawable.background_shape_right_section_unselected);
        rl_all.setBackgroundResource(R.drawable.background_shape_left_section_unselected);
        rl_present.setBackgroundResource(R.drawable.background_box_rectangle_white);
    }

    public void onClickAbsent() {
        segmentFlag = 2;
        adapterExecutiveAttendance = new AdapterExecutiveAttendance(this, absentListmodelDTLArrayList, 4);
        rv_executive_list.setLayoutManager(linearLayoutManager);
        rv_executive_list.setAdapter(adapterExecutiveAttendance);
        tv_all.setTextColor(getResources().getColor(R.color.white));
        tv_present.setTextColor(getResources().getColor(R.color.white));
        tv_absent.setTextColor(context.getResources().getColor(R.color.app_color));
        rl_absent.setBackgroundResource(R.drawable.background_shape_right_section_selected);
        rl_all.setBackgroundResource(R.drawable.background_shape_left_section_unselected);
        rl_present.setBackgroundResource(R.drawable.background_box_rectangle_rounded);
    }

    private void getADIExecutiveAttendance() {
        // Clearing the lists and notifying the adapter empties the visible list while the request
        // is in flight.
        modelDTLArrayList.clear();
        presentListmodelDTLArrayList.clear();
        absentListmodelDTLArrayList.clear();
        if (adapterExecutiveAttendance != null) adapterExecutiveAttendance.notifyDataSetChanged();

        ApiInterface retrofitInterface = RetrofitAdapter.createService(ApiInterface.class);
        // Date parts are not zero-padded, so 5 March 2024 is sent as AttDate=2024-3-5.
        String url = "https://webapi.school-portal.example/api/Report/ExecutiveAttendance?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&AttDate=" + startYear + "-" + startMonth + "-" + startDate + "&key=" + Constant.key;
        retrofit2.Call<ModelMainExecutiveAttendance> call = retrofitInterface.getExecutiveAttendance(url);
        // Recorded before enqueue, so the identity check in onResponse already sees this call.
        latestCall = call;

        call.enqueue(new retrofit2.Callback<ModelMainExecutiveAttendance>() {
            @Override
            public void onResponse(retrofit2.Call<ModelMainExecutiveAttendance> call, Response<ModelMainExecutiveAttendance> response) {
                if (call != latestCall) return;
                if (response.code() == 200) {
                    // A 200 response whose status is not "ok", compared ignoring case, takes the
                    // failure branch below.
                    if (response.body().getStatus().equalsIgnoreCase("ok")) {
                        modelMainExecutiveAttendance = response.body();
                        // A null or empty DTL list shows tv_no_record and calls neither hook,
                        // leaving the cleared lists on screen.
                        if (response.body().getDTL() != null && response.body().getDTL().size() > 0) {
                            tv_no_record.setVisibility(View.GONE);
                            modelDTLArrayList = modelMainExecutiveAttendance.getDTL();

                            // Splits rows by getIsPrasent. For example, rows flagged true, false,
                            // true put two in the present list and one in the absent list, and all
                            // three stay in modelDTLArrayList.
                            for (int i = 0; i < modelDTLArrayList.size(); i++)
                                if (modelDTLArrayList.get(i).getIsPrasent())
                                    presentListmodelDTLArrayList.add(modelDTLArrayList.get(i));
                                else
                                    absentListmodelDTLArrayList.add(modelDTLArrayList.get(i));


                            // A new adapter is built for the segment that is selected when the
                            // response arrives, not when the request was sent.
                            if (segmentFlag == 0)
                                adapterExecutiveAttendance = new AdapterExecutiveAttendance(BaseActivityExecutiveAttendance.this, modelDTLArrayList, 4);
                            else if (segmentFlag == 1)
                                adapterExecutiveAttendance = new AdapterExecutiveAttendance(BaseActivityExecutiveAttendance.this, presentListmodelDTLArrayList, 4);
                            else if (segmentFlag == 2)
                                adapterExecutiveAttendance = new AdapterExecutiveAttendance(BaseActivityExecutiveAttendance.this, absentListmodelDTLArrayList, 4);


                            rv_executive_list.setLayoutManager(linearLayoutManager);
                            rv_executive_list.setAdapter(adapterExecutiveAttendance);

                            onSuccessGetExecutiveAttendance();
                        } else {

                            tv_no_record.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The snackbar and the failure hook run only when Generic.getViewContext
                        // returns a view.
                        if (Generic.getViewContext(BaseActivityExecutiveAttendance.this) != null) {
                            Snackbar.make(Generic.getViewContext(BaseActivityExecutiveAttendance.this), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                            onFailureGetExecutiveAttendance();
                        }
                    }
                } else {
                    if (Generic.getViewContext(BaseActivityExecutiveAttendance.this) != null) {
                        Snackbar.make(Generic.getViewContext(BaseActivityExecutiveAttendance.this), "Oops ! something went wrong...", Snackbar.LENGTH_LONG).show();
                        onFailureGetExecutiveAttendance();
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelMainExecutiveAttendance> call, Throwable t) {
                // Network failures call the hook without the latestCall check and without a
                // snackbar.
                onFailureGetExecutiveAttendance();
                t.printStackTrace();
            }
        });
    }

    /**
     * Called after the list is shown for a non-empty "ok" response.
     */
    abstract void onSuccessGetExecutiveAttendance();

    /**
     * Called after a non-200 or non-"ok" response when a view context exists, and after any
     * request failure.
     */
    abstract void onFailureGetExecutiveAttendance();


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard from the focused view's window on every touch, then passes the
        // event on unchanged so normal touch handling still happens.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) { // hide keyboard on any touch while a view has focus
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
