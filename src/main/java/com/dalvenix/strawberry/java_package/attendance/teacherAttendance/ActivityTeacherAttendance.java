/*
 * Lets a logged-in user pick a month and a year, then lists that month's attendance records.
 * initView reads the stored user details, works out the first selectable year, builds the month
 * and year choices, and wires up the spinners and the list adapter. initListener then makes either
 * spinner send a request through hitTeacherAttendance once both spinners hold a real choice. The
 * Retrofit callback either replaces the adapter's rows or shows a no-record text or an error
 * message. Position 0 in both spinners is a placeholder, so spinner positions index straight into
 * the backing lists.
 */
package com.dalvenix.strawberry.java_package.attendance.teacherAttendance;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.executiveAttendance.model.ModelMainExecutiveAttendance;
import com.dalvenix.strawberry.java_package.staff.AdapterSpinMonth;
import com.dalvenix.strawberry.java_package.staff.AdapterSpinYear;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.MonthModel;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.YearModel;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTeacherAttendance extends BaseActivity {
    private Spinner spinYear, spinMonth;
    /**
     * First year offered in the year spinner. It is set in initView before bindYearArray reads it.
     */
    private int year;
    /**
     * Index 0 holds the placeholder, and the year spinner's position indexes straight into this
     * list.
     */
    private ArrayList<YearModel> yearModelArrayList;
    /**
     * Index 0 holds the placeholder with ID 0, so a spinner position equals the month number.
     */
    private ArrayList<MonthModel> monthModelArrayList;
    private LinearLayout llHeading;
    private AdapterTeacherAttendance adapterTeacherAttendance;
    private CustomTextView tvNoRecord;

    /**
     * Parsed from the JSON stored under "userDetails". It supplies the service start year and the
     * user ID sent with each request.
     */
    private BoardLogo activeUserDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_attendance;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // initView depends on this entry, because the parsed object is read right away for the
        // service start date.
        String data = PreferenceUtils.getString("userDetails", ActivityTeacherAttendance.this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(data, BoardLogo.class);
        // The year is parsed only when the extracted string is non-empty and all digits. Otherwise
        // year is the current year, and bindYearArray starts its range there.
        if (!TextUtils.isEmpty(Generic.getYear(activeUserDetails.getServiceStartedOn())) && TextUtils.isDigitsOnly(Generic.getYear(activeUserDetails.getServiceStartedOn()))) {
            year = Integer.parseInt(Generic.getYear(activeUserDetails.getServiceStartedOn()));
        } else {
            year = Calendar.getInstance().get(Calendar.YEAR);
        }

        // The footer index comes from the launching intent and is 6 when the extra is absent.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));

        MainMenu mainMenu = MainMenu.getInstanceMainMenu();
        mainMenu.setMainMenuForAll(ActivityTeacherAttendance.this, (RecyclerView) findViewById(R.id.menu_recyclerview),5);

        // Both lists must exist before the spinner adapters below are built, and bindYearArray
        // must follow the year computation above because it starts its range at year.
        bindMonthArray();
        bindYearArray();

        spinYear = (Spinner) findViewById(R.id.spinYear);
        spinMonth = (Spinner) findViewById(R.id.spinMonth);
        llHeading = (LinearLayout) findViewById(R.id.llHeading);
        tvNoRecord = (CustomTextView) findViewById(R.id.tvNoRecord);
        RecyclerView rvAttendanceDetail = (RecyclerView) findViewById(R.id.rvAttendanceDetail);


        AdapterSpinMonth adapterSpinMonth = new AdapterSpinMonth(ActivityTeacherAttendance.this, R.layout.spinner_item, monthModelArrayList);
        adapterSpinMonth.setDropDownViewResource(R.layout.spinner_item);
        spinMonth.setAdapter(adapterSpinMonth);

        AdapterSpinYear adapterSpinYear = new AdapterSpinYear(ActivityTeacherAttendance.this, R.layout.spinner_item, yearModelArrayList);
        adapterSpinYear.setDropDownViewResource(R.layout.spinner_item);
        spinYear.setAdapter(adapterSpinYear);


        //attendance recyclerview
        adapterTeacherAttendance = new AdapterTeacherAttendance(ActivityTeacherAttendance.this, new ArrayList<TeacherAttendanceDtl>());
        rvAttendanceDetail.setLayoutManager(new LinearLayoutManager(ActivityTeacherAttendance.this));
        rvAttendanceDetail.setAdapter(adapterTeacherAttendance);
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {
        spinMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Nothing is requested while either spinner still shows its placeholder. Both
                // listeners hold the same check, so whichever spinner changes last sends the
                // request with both current values.
                if (spinMonth.getSelectedItemPosition() == 0
                        || spinYear.getSelectedItemPosition() == 0) {
                } else {
                    // The month ID equals the position because bindMonthArray adds months in order
                    // with IDs 0 to 12; for example, position 3 gives March with ID 3.
                    hitTeacherAttendance(monthModelArrayList.get(spinMonth.getSelectedItemPosition()).getMonthID()
                            , yearModelArrayList.get(spinYear.getSelectedItemPosition()).getYear());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This mirrors the month listener, so choosing the year after the month also sends
                // the request.
                if (spinYear.getSelectedItemPosition() == 0
                        || spinMonth.getSelectedItemPosition() == 0) {

                } else {
                    hitTeacherAttendance(monthModelArrayList.get(spinMonth.getSelectedItemPosition()).getMonthID()
                            , yearModelArrayList.get(spinYear.getSelectedItemPosition()).getYear());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void hitTeacherAttendance(int monthID, String year) {
        // Each call sends a new request, and rows from the previous answer stay on screen until
        // this one returns.
        showLoadingDialog();
        // Hides the no-record text up front so it does not linger from an earlier empty answer
        // while the new request runs.
        tvNoRecord.setVisibility(View.GONE);
        // All parameters go into the query string: school code, key, the user's ID, the month
        // number, and the year text taken from the spinner entry.
        String schoolUrl = "https://api.school-portal.example/api/Teacher/MonthlyAtt?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key
                + "&UserID=" + activeUserDetails.getUserDTL().getUserID()
                + "&Month=" + monthID
                + "&Year=" + year;

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ModelMainExecutiveAttendance> call = apiInterface.getTeacherAttendance(schoolUrl);
        call.enqueue(new Callback<ModelMainExecutiveAttendance>() {
            @Override
            public void onResponse(Call<ModelMainExecutiveAttendance> call, Response<ModelMainExecutiveAttendance> response) {
                hideLoadingDialog();
                // An error code of 0 marks success. A missing body or any other code ends in the
                // error message and leaves the current rows as they are.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    if (response.body().getAttendance() != null && response.body().getAttendance().size() > 0) {
                        llHeading.setVisibility(View.VISIBLE);
                        adapterTeacherAttendance.setData(response.body().getAttendance());
                    } else {
                        // An empty or missing list hides the heading, clears the rows and shows
                        // the no-record text.
                        llHeading.setVisibility(View.GONE);
                        adapterTeacherAttendance.setData(new ArrayList<TeacherAttendanceDtl>());
                        tvNoRecord.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(ActivityTeacherAttendance.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelMainExecutiveAttendance> call, Throwable t) {
                // Network and parsing failures also close the loading dialog, so it does not stay
                // up after any outcome.
                hideLoadingDialog();
                Toast.makeText(ActivityTeacherAttendance.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public String setToolbarName() {
        return "Attendance";
    }

    //=============================================== BIND MONTH ARRAY ===============================================================================
    private void bindMonthArray() {
        // Builds thirteen entries: the placeholder with ID 0, then January to December with IDs 1
        // to 12 in order.
        monthModelArrayList = new ArrayList<>();

        MonthModel sm = new MonthModel();
        sm.setMonthID(0);
        sm.setMonth("Select Month");
        monthModelArrayList.add(sm);

        MonthModel m1 = new MonthModel();
        m1.setMonthID(1);
        m1.setMonth("January");
        monthModelArrayList.add(m1);

        MonthModel m2 = new MonthModel();
        m2.setMonthID(2);
        m2.setMonth("February");
        monthModelArrayList.add(m2);

        MonthModel m3 = new MonthModel();
        m3.setMonthID(3);
        m3.setMonth("March");
        monthModelArrayList.add(m3);

        MonthModel m4 = new MonthModel();
        m4.setMonthID(4);
        m4.setMonth("April");
        monthModelArrayList.add(m4);

        MonthModel m5 = new MonthModel();
        m5.setMonthID(5);
        m5.setMonth("May");
        monthModelArrayList.add(m5);

        MonthModel m6 = new MonthModel();
        m6.setMonthID(6);
        m6.setMonth("June");
        monthModelArrayList.add(m6);

        MonthModel m7 = new MonthModel();
        m7.setMonthID(7);
        m7.setMonth("July");
        monthModelArrayList.add(m7);

        MonthModel m8 = new MonthModel();
        m8.setMonthID(8);
        m8.setMonth("August");
        monthModelArrayList.add(m8);

        MonthModel m9 = new MonthModel();
        m9.setMonthID(9);
        m9.setMonth("September");
        monthModelArrayList.add(m9);

        MonthModel m10 = new MonthModel();
        m10.setMonthID(10);
        m10.setMonth("October");
        monthModelArrayList.add(m10);

        MonthModel m11 = new MonthModel();
        m11.setMonthID(11);
        m11.setMonth("November");
        monthModelArrayList.add(m11);

        MonthModel m12 = new MonthModel();
        m12.setMonthID(12);
        m12.setMonth("December");
        monthModelArrayList.add(m12);
    }

    //================================================= BIND YEAR ARRAY =================================================================================
    private void bindYearArray() {
        // Placeholder first, then every year from the start year up to the current year,
        // inclusive. A start year two years before the current one gives four entries; a start
        // year after the current one gives only the placeholder.
        yearModelArrayList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        YearModel sy = new YearModel();
        sy.setYear("Select Year");
        yearModelArrayList.add(sy);

        for (int i = year; i <= calendar.get(Calendar.YEAR); i++) {
            YearModel yearModel = new YearModel();
            // Stored as text, and hitTeacherAttendance sends this string unchanged as the year
            // parameter.
            yearModel.setYear("" + i);
            yearModelArrayList.add(yearModel);
        }
    }
}
