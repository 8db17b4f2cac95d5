/*
 * Shows the active session's attendance as a two-column grid of month cells and lets the user pick
 * one. initView reads the stored user details, registers an empty list for each session month in
 * mMainData, hands that map to the adapter, and then requests the yearly attendance through
 * Retrofit. Each returned record is copied and filed into the list of the month in its date, and
 * the grid is refreshed when a six-second timer ends. Tapping a cell saves its position under the
 * "default" preference and closes the screen.
 */
package com.dalvenix.strawberry.java_package.attendance;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendance.adapter.CalendersAdapter;
import com.dalvenix.strawberry.java_package.attendance.model.AttendanceModule;
import com.dalvenix.strawberry.java_package.attendance.model.RPT;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMonthsReport extends BaseActivity implements CalendersAdapter.OnItemListener {
    private RecyclerView rvCalendar;
    private CalendersAdapter calendersAdapter;
    /**
     * Holds the copies made in shortAttendaceData, in response order, so index i in the loop
     * matches the i-th response record.
     */
    private ArrayList<RPT> report_arraylist = new ArrayList<>();
    /**
     * The twelve month lists are the values in mMainData, so adding to one of them changes what
     * that month's key already maps to.
     */
    private ArrayList<RPT> report_december = new ArrayList<>();
    private ArrayList<RPT> report_january = new ArrayList<>();
    private ArrayList<RPT> report_february = new ArrayList<>();
    private ArrayList<RPT> report_march = new ArrayList<>();
    private ArrayList<RPT> report_april = new ArrayList<>();
    private ArrayList<RPT> report_may = new ArrayList<>();
    private ArrayList<RPT> report_june = new ArrayList<>();
    private ArrayList<RPT> report_july = new ArrayList<>();
    private ArrayList<RPT> report_august = new ArrayList<>();
    private ArrayList<RPT> report_september = new ArrayList<>();
    private ArrayList<RPT> report_october = new ArrayList<>();
    private ArrayList<RPT> report_november = new ArrayList<>();
    private BoardLogo activeUserDetails;
    private String TAG=ActivityMonthsReport.class.getSimpleName();
    /**
     * Maps an English month name to its records; keys come from setMonthName first and are put
     * again with the same list when records arrive.
     */
    private HashMap<String, ArrayList<RPT>> mMainData = new HashMap<>();
    private ArrayList<Integer> mMonth=new ArrayList<>();
    private ArrayList<Integer> mYear=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_monts_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // initView runs the setup for this screen, so the toolbar, footer and views are ready
        // before the request starts.
        initCustomToolbar();
        // The footer index comes from the launching intent and defaults to 6 when the extra is
        // absent.
        new FooterClickEvent(this,this, getIntent().getIntExtra("footerIndex", 6));
        String strActiveUserDetails = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        // Parses the "userDetails" JSON saved in preferences; the session text and the URL below
        // both read from this object.
        activeUserDetails = gson.fromJson(strActiveUserDetails, BoardLogo.class);
        final TextView session = (TextView) findViewById(R.id.session);
        session.setText(activeUserDetails.getActiveSession().getSession());

        rvCalendar=(RecyclerView)findViewById(R.id.rv_calender);
        // Two columns per row, so the month cells appear in pairs.
        rvCalendar.setLayoutManager(new GridLayoutManager(this, 2));
        calendersAdapter=new CalendersAdapter(this,this);
        rvCalendar.setAdapter(calendersAdapter);
        rvCalendar.setNestedScrollingEnabled(false);
        // The month keys must exist before the request, so the grid can show every session month
        // while the data loads.
        createDummyData();
        attendanceWholeMonth();


    }

    private void attendanceWholeMonth() {
        showLoadingDialog();
        // The query carries the school code, the API key, the user's ID and the active session's
        // year ID, all read at call time.
        String urlForAttendance ="https://pro.schoolportal.example/api/Academic/YearlyAttendance?" +
                "SchCode="+ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&" +
                "key="+ Constant.key+"&UserID="+activeUserDetails.getUserDTL().getUserID()+
                "&YrID="+activeUserDetails.getActiveSession().getYrID();


        Call<AttendanceModule> call = RetrofitAdapter.createService(ApiInterface.class).attendanceData(urlForAttendance);
        // enqueue runs the request off the main thread, and the callbacks arrive on the main
        // thread, so they may touch views and the adapter.
        call.enqueue(new Callback<AttendanceModule>() {
            @Override
            public void onResponse(Call<AttendanceModule> call, Response<AttendanceModule> response) {
                // The dialog is hidden here and shown again by notifyItems when records are
                // sorted.
                hideLoadingDialog();
                Log.e(TAG, "onResponse: ");

               // An unsuccessful HTTP status only hides the loader, so every month keeps its empty
               // list.
               if (response.isSuccessful())
               {
                   AttendanceModule attendanceData = response.body();
                   try {
                       // A body or record list that is null throws here, and the catch below logs
                       // it instead of crashing the screen.
                       if (attendanceData.getRPT().size()>0)
                       {
                           shortAttendaceData(attendanceData);
                       }

                   }
                   catch (Exception e)
                   {
                       e.printStackTrace();
                       Log.e(TAG, "doInBackground: "+e.getMessage() );
                   }

               }
            }

            @Override
            public void onFailure(Call<AttendanceModule> call, Throwable t) {
                // A network failure only dismisses the loader; nothing is retried.
                hideLoadingDialog();
            }
        });
    }

    // Shows the loader for six seconds, then refreshes the calendar grid.
    private void notifyItems() {
        showLoadingDialog();
        new CountDownTimer(6000,500){


            @Override
            public void onTick(long l) {
                // l counts down the remaining milliseconds, so the logged value falls from 12
                // toward 0 in 500 ms steps.
                Log.e(TAG, "onTick: "+l/500 );

            }

            @Override
            public void onFinish() {
                hideLoadingDialog();
                // Redraws from the lists that shortAttendaceData has already filled.
                calendersAdapter.notifyDataSetChanged();


            }
        }.start();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }
    private void startDummyLoader() {

    }
    private void createDummyData() {

       // Each session month starts a fall-through run, and later runs only put the same keys again
       // with the same lists, so repeated or overlapping months add no extra keys.
       for (Integer month:MainActivity.session_month_list)
        {
            setMonthName(month);
        }
        calendersAdapter.setData(mMainData);
    }
    // Cases fall through, so every month from the given one up to December is registered.
    private void setMonthName(int months) {
        // For example, 9 registers September, October, November and December, which gives four
        // keys.
        switch (months)
        {
            case 1: mMainData.put("January", report_january);
            case 2: mMainData.put("February", report_february);
            case 3: mMainData.put("March", report_march);
            case 4: mMainData.put("April", report_april);
            case 5: mMainData.put("May", report_may);
            case 6: mMainData.put("June", report_june);
            case 7: mMainData.put("July", report_july);
            case 8: mMainData.put("August", report_august);
            case 9: mMainData.put("September", report_september);
            case 10: mMainData.put("October", report_october);
            case 11: mMainData.put("November", report_november);
            case 12:mMainData.put("December", report_december);
            // A value outside 1 to 12 registers nothing.
            default: break;
        }
    }
    @Override
    public String setToolbarName() {
        return getResources().getString(R.string.attendance);
    }

    /**
     * Files each response record by the month field of its date and then starts the delayed grid
     * refresh.
     */
    private void shortAttendaceData(AttendanceModule attendanceData) {
        for (int i=0; i <attendanceData.getRPT().size();i++)
        {
            // Only the date, status and late values are copied into the new RPT.
            RPT rpt = new RPT();
            rpt.setAttDate(attendanceData.getRPT().get(i).getAttDate());
            rpt.setStatus(attendanceData.getRPT().get(i).getStatus());
            rpt.setLate(attendanceData.getRPT().get(i).getLate());
            report_arraylist.add(rpt);
            String attDate = report_arraylist.get(i).getAttDate();
            String attendance = String.valueOf(report_arraylist.get(i).getStatus());
            // For a date shaped like "2019-03-15T00:00:00", the parts are "2019", "03" and
            // "15T00:00:00", so month is "03" and the record goes to March.
            String [] dateMonth = attDate.split("-");
            String s1 = dateMonth[0];
            String month = dateMonth[1];
            String attDate2 = month + "-" + s1;
            String[] s2  = dateMonth[2].split("T");
            String date = s2[0];
            // The month must be exactly two digits; a month written as "3" matches no branch, and
            // the record stays only in report_arraylist.
            if (month.equalsIgnoreCase("01")) {
                report_january.add(attendanceData.getRPT().get(i));
                // Putting the same list again keeps the key present even if setMonthName never
                // added this month.
                mMainData.put("January", report_january);
            } else if (month.equalsIgnoreCase("02")) {
                report_february.add(report_arraylist.get(i));
                mMainData.put("February", report_february);
            } else if (month.equalsIgnoreCase("03")) {
                report_march.add(report_arraylist.get(i));
                mMainData.put("March", report_march);
            } else if (month.equalsIgnoreCase("04")) {
                report_april.add(report_arraylist.get(i));
                mMainData.put("April", report_april);
            } else if (month.equalsIgnoreCase("05")) {
                report_may.add(report_arraylist.get(i));
                mMainData.put("May", report_may);
            } else if (month.equalsIgnoreCase("06")) {
                report_june.add(report_arraylist.get(i));
                mMainData.put("June", report_june);
            } else if (month.equalsIgnoreCase("07")) {
                report_july.add(report_arraylist.get(i));
                mMainData.put("July", report_july);
            } else if (month.equalsIgnoreCase("08")) {
                report_august.add(report_arraylist.get(i));
                mMainData.put("August", report_august);
            } else if (month.equalsIgnoreCase("09")) {
                report_september.add(report_arraylist.get(i));
                mMainData.put("September", report_september);
            } else if (month.equalsIgnoreCase("10")) {
                report_october.add(report_arraylist.get(i));
                mMainData.put("October", report_october);
            } else if (month.equalsIgnoreCase("11")) {
                report_november.add(report_arraylist.get(i));
                mMainData.put("November", report_november);
            } else if (month.equalsIgnoreCase("12")) {
                report_december.add(report_arraylist.get(i));
                mMainData.put("December", report_december);
            }


        }
        // This runs once, after every record has been filed, so the grid refreshes only one time.
        notifyItems();
    }

    @Override
    public void onItemClick(int position) {
      // The chosen grid position is saved for the screen that opens next, which can read it under
      // "default".
      PreferenceUtils.setInt("default",position,this);
      // The screen closes right after a pick, and the saved position remains in preferences.
      finish();
    }
}
