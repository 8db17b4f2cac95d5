/*
 * Shows a user's attendance for one academic session as twelve month calendars, running from April
 * of the session's first year to March of the next. onCreate creates the month lists, binds the
 * views, reads the active session and user from a stored JSON preference, wires the grids, and
 * then fetches yearly attendance with Retrofit. The response is split into per-month lists by the
 * month in each record's date. Every GridView then gets a GridCellAdapter2, which turns its month
 * into one "day-state-Month-year" string per cell and colours each cell from that state. Tapping a
 * month stores its position, calendar month and year in preferences and finishes the activity.
 */
package com.dalvenix.strawberry.java_package.attendance;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.CalenderInstance;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendance.model.AttendanceModule;
import com.dalvenix.strawberry.java_package.attendance.model.RPT;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds twelve GridViews and twelve RPT lists that are paired by position. grid goes with April
 * and so on through grid9 with December, then grid10 to grid12 go with January to March. The same
 * pairing is written out in setOnClickListener, setAdapter and the response handler, so a change
 * to one mapping has to be made in all three places.
 */
public class WholeMonthReport extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    /**
     * The activity itself. It is used for PreferenceUtils calls, for the footer helper and as the
     * Context of one adapter.
     */
    private Context context = this;
    private String TAG = WholeMonthReport.class.getSimpleName();
    private TextView main_toolbar_title2, name_user, session;
    private CircleImageView profile_image;
    /**
     * The scroll container that onClick sends back to the top when the toolbar title is tapped.
     */
    private ScrollView scroll;
    private GridCellAdapter2 adapter2;
    private GridView grid, grid2, grid3, grid4, grid5, grid6, grid7, grid8, grid9, grid10, grid11, grid12;
    private TextView rel_jan, rel_feb, rel_mar, rel_apr, rel_may, rel_jun, rel_jul, rel_aug, rel_sep, rel_oct, rel_nov, rel_dec;
    /**
     * report_arraylist receives every record of the response in arrival order. Each month list
     * gets its own copy of the records whose date falls in that month. initialize creates all
     * thirteen lists empty before the request is sent, and no code clears them.
     */
    private ArrayList<RPT> report_arraylist, report_january, report_february, report_march, report_april, report_may, report_june,
            report_july, report_august, report_september, report_october, report_november, report_december;
    /**
     * Parsed in initialprocess from the "userDetails" preference. attendanceWholeMonth reads its
     * user and session IDs outside any try block. If this is still null there, because parsing
     * threw or Gson returned null, building the request throws a NullPointerException from
     * onCreate.
     */
    private BoardLogo activeUserDetails;
    public static String[] daylist = {"S", "M", "T", "W", "T", "F", "S"};
    /**
     * The two halves of the session text, split on "-". A session of "2017-2018" gives from "2017"
     * and to "2018". The month listeners store from as the year for April to December and to for
     * January to March.
     */
    private String from, to;
    /**
     * Integer form of from, the first calendar year of the session. setAdapter uses it for April
     * to December and year + 1 for January to March. It stays 0 if initialprocess fails before
     * parsing.
     */
    private int year;
    private CircleImageView userimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. The lists must exist before any response arrives. The views
        // must be bound before initialprocess writes the title and session text, and before
        // listeners are attached. initialprocess must set activeUserDetails, from and to before
        // the request URL is built.
        super.onCreate(savedInstanceState);
        initialize();
        setId();
        initialprocess();
        setOnClickListener();
        attendanceWholeMonth();
    }

    /**
     * Reads the stored user JSON, shows the session text, and derives from, to and year from it.
     * Any exception is swallowed, leaving set whichever fields were assigned before the failure.
     */
    private void initialprocess() {
        try {
            main_toolbar_title2.setText(R.string.attendance);
            String getIntentuserExtra = PreferenceUtils.getString("userDetails", context);
            activeUserDetails = new Gson().fromJson(getIntentuserExtra, BoardLogo.class);
            String activeSession = activeUserDetails.getActiveSession().getSession();
            // A session text without "-" still yields from and year, but then split1[1] throws: to
            // stays null and the session view keeps its layout text. A non-numeric first half
            // throws at parseInt, which leaves year at 0 and to unset.
            String split1[] = activeSession.split("-");
            from = split1[0];
            year = Integer.parseInt(from);
            to = split1[1];
            session.setText(activeSession);

        } catch (Exception e) {
            // The exception is only logged. onCreate goes on to setOnClickListener and
            // attendanceWholeMonth with whatever state was reached.
            Log.e(TAG, "initialprocess: "+e.getMessage() );
        }
    }

    /**
     * Every month grid gets its own listener, and each ignores which cell was tapped. The listener
     * stores three preferences: the month's position in the session as "default" (0 for April
     * through 11 for March), the calendar month 1 to 12 as "current_month", and the matching year
     * string as "current_year". It then finishes this screen.
     */
    private void setOnClickListener() {
        main_toolbar_title2.setOnClickListener(this);
        // April is position 0, month 4, with the first session year. from is read when the cell is
        // tapped, not when the listener is registered.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceUtils.setInt("default",0,context);
                PreferenceUtils.setInt("current_month",4,context);
                PreferenceUtils.setString("current_year",from,context);
                finish();
            }
        });

        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceUtils.setInt("default",1,context);
                PreferenceUtils.setInt("current_month",5,context);
                PreferenceUtils.setString("current_year",from,context);
                finish();
            }
        });

        grid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceUtils.setInt("default",2,context);
                PreferenceUtils.setInt("current_month",6,context);
                PreferenceUtils.setString("current_year",from,context);
                finish();
            }
        });

        grid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceUtils.setInt("default",3,context);
                PreferenceUtils.setInt("current_month",7,context);
                PreferenceUtils.setString("current_year",from,context);
                finish();
            }
        });

        grid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceUtils.setInt("default",4,context);
                PreferenceUtils.setInt("current_month",8,context);
                PreferenceUtils.setString("current_year",from,context);
                finish();
            }
        });

        grid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PreferenceUtils.setInt("default",5,context);
                PreferenceUtils.setInt("current_month",9,context);
                PreferenceUtils.setString("current_year",from,context);
                finish();
            }
        });

        grid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PreferenceUtils.setInt("default",6,context);
                PreferenceUtils.setInt("current_month",10,context);
                PreferenceUtils.setString("current_year",from,context);
                finish();
            }
        });

        grid8.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PreferenceUtils.setInt("default",7,context);
                PreferenceUtils.setInt("current_month",11,context);
                PreferenceUtils.setString("current_year",from,context);
                finish();
            }
        });

        grid9.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PreferenceUtils.setInt("default",8,context);
                PreferenceUtils.setInt("current_month",12,context);
                PreferenceUtils.setString("current_year",from,context);
                finish();
            }
        });

        // From January on, the stored year switches to to, the second half of the session. This
        // matches the year + 1 that setAdapter uses for these three grids.
        grid10.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PreferenceUtils.setInt("default",9,context);
                PreferenceUtils.setInt("current_month",1,context);
                PreferenceUtils.setString("current_year",to,context);
                finish();
            }
        });

        grid11.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PreferenceUtils.setInt("default",10,context);
                PreferenceUtils.setInt("current_month",2,context);
                PreferenceUtils.setString("current_year",to,context);
                finish();
            }
        });

        grid12.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PreferenceUtils.setInt("default",11,context);
                PreferenceUtils.setInt("current_month",3,context);
                PreferenceUtils.setString("current_year",to,context);
                finish();
            }
        });
    }


    /**
     * Gives each grid a new GridCellAdapter2 built from the current contents of its month list.
     * GridCellAdapter2 computes all of its cells in its constructor, so records added to a list
     * afterwards do not change an existing adapter. Each list therefore has to be complete when
     * this runs.
     */
    private void setAdapter() {
        adapter2 = new GridCellAdapter2(this, 4, year, report_april);
        grid.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 5, year, report_may);
        grid2.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 6, year, report_june);
        grid3.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 7, year, report_july);
        grid4.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 8, year, report_august);
        grid5.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 9, year, report_september);
        grid6.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 10, year, report_october);
        grid7.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 11, year, report_november);
        grid8.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 12, year, report_december);
        grid9.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        // The three spring months take the following calendar year. With year 2017, grid10 shows
        // January 2018 from report_january.
        adapter2 = new GridCellAdapter2(this, 1, year + 1, report_january);
        grid10.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 2, year + 1, report_february);
        grid11.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        adapter2 = new GridCellAdapter2(this, 3, year + 1, report_march);
        grid12.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
    }


    /**
     * Shows the loading dialog, builds the yearly attendance request and sends it asynchronously.
     * On Android, Retrofit delivers both callbacks on the main thread, so the handlers below can
     * touch views directly. The dialog is hidden on failure, after a non-success response, and
     * after parsing.
     */
    private void attendanceWholeMonth() {
        showLoadingDialog();
        Log.e(TAG, "showLoadingDialog: ");
        // The school code comes from ConstantsResUserVar and the key from Constant. UserID and
        // YrID come from activeUserDetails, parsed in initialprocess.
        String url = "https://portal.school-app.example/api/Academic/YearlyAttendance?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key="
                + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&YrID=" + activeUserDetails.getActiveSession().getYrID();
        Call<AttendanceModule> call = RetrofitAdapter.createService(ApiInterface.class).attendanceData(url);
        call.enqueue(new retrofit2.Callback<AttendanceModule>() {
            @Override
            public void onResponse(Call<AttendanceModule> call, Response<AttendanceModule> response) {
                Log.e(TAG, "onResponse: ");
                // A non-success HTTP status skips all parsing. No grid gets an adapter, and only
                // the dialog is dismissed at the end.
                if (response.isSuccessful()) {
                    AttendanceModule data = response.body();
                    try {
                        // A null body or a null RPT list throws here and lands in the catch below.
                        // An empty list takes the else branch, so every month still draws an empty
                        // calendar.
                        if (data.getRPT().size() > 0) {
                            for (int i = 0; i < data.getRPT().size(); i++) {
                                // Each response item is copied into a new RPT that holds only
                                // date, status and late. report_arraylist.get(i) returns that copy
                                // because the list starts empty from initialize and this loop is
                                // the only code that appends to it.
                                RPT report = new RPT();
                                report.setAttDate(data.getRPT().get(i).getAttDate());
                                report.setStatus(data.getRPT().get(i).getStatus());
                                report.setLate(data.getRPT().get(i).getLate());
                                report_arraylist.add(report);
                                String date = report_arraylist.get(i).getAttDate();
                                String status = String.valueOf(report_arraylist.get(i).getStatus());
                                // AttDate is expected as year-month-day with a time part after
                                // "T". "2017-06-15T00:00:00" splits into "2017", "06" and
                                // "15T00:00:00", and splitting the day part on "T" gives "15". A
                                // date with fewer than three parts throws and ends the whole loop
                                // through the catch. The local year declared here shadows the
                                // activity field inside the loop.
                                String date_after_split[] = date.split("-");
                                String year = date_after_split[0];
                                String month = date_after_split[1];
                                date = month + "-" + year;
                                String day_split1[] = date_after_split[2].split("T");
                                String day = day_split1[0];
                                switch (month) {
                                    case "01":
                                        break;
                                    case "02":
                                        break;
                                    default:

                                }

                                //===========================Arraylist for 12-month data report===========================================
                                if (month.equalsIgnoreCase("01")) {
                                    // Months are matched on two-digit, zero-padded text, so a
                                    // month written as "6" matches no branch. Such a record stays
                                    // in report_arraylist but goes into no month list. Each
                                    // matched record is copied again into its month list, and the
                                    // month's grid gets a new adapter over the list so far;
                                    // setAdapter replaces that adapter later.
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_january.add(report1);
                                    if (report_january.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 1, 2018, report_january);
                                        grid10.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 1, 2018, report_january);
                                        grid10.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("02")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_february.add(report1);
                                    if (report_february.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 2, 2018, report_february);
                                        grid11.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 2, 2018, report_february);
                                        grid11.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("03")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_march.add(report1);
                                    if (report_march.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 3, 2018, report_march);
                                        grid12.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 3, 2018, report_march);
                                        grid12.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("04")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_april.add(report1);
                                    if (report_april.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 4, 2017, report_april);
                                        grid.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 4, 2017, report_april);
                                        grid.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("05")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_may.add(report1);
                                    if (report_may.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 5, 2017, report_may);
                                        grid2.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 5, 2017, report_may);
                                        grid2.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("06")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_june.add(report1);
                                    if (report_june.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 6, 2017, report_june);
                                        grid3.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 6, 2017, report_june);
                                        grid3.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("07")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_july.add(report1);
                                    if (report_july.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 7, 2017, report_july);
                                        grid4.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 7, 2017, report_july);
                                        grid4.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("08")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_august.add(report1);
                                    if (report_august.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 8, 2017, report_august);
                                        grid5.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 8, 2017, report_august);
                                        grid5.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("09")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_september.add(report1);
                                    if (report_september.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 9, 2017, report_september);
                                        grid6.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 9, 2017, report_september);
                                        grid6.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("10")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_october.add(report1);
                                    if (report_october.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 10, 2017, report_october);
                                        grid7.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 10, 2017, report_october);
                                        grid7.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("11")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_november.add(report1);
                                    if (report_november.size() > 0) {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 11, 2017, report_november);
                                        grid8.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 11, 2017, report_november);
                                        grid8.setAdapter(adapter2);
                                    }
                                } else if (month.equalsIgnoreCase("12")) {
                                    RPT report1 = new RPT();
                                    report1.setAttDate(report_arraylist.get(i).getAttDate());
                                    report1.setStatus(report_arraylist.get(i).getStatus());
                                    report1.setLate(report_arraylist.get(i).getLate());
                                    report_december.add(report1);
                                    if (report_december.size() > 0) {
                                        adapter2 = new GridCellAdapter2(context, 12, 2017, report_december);
                                        grid9.setAdapter(adapter2);
                                    } else {
                                        adapter2 = new GridCellAdapter2(WholeMonthReport.this, 12, 2017, report_december);
                                        grid9.setAdapter(adapter2);
                                    }
                                }
                            }
                        } else {
                            // With no records, every grid still gets an adapter over its empty
                            // list. Each month then shows its day numbers with only the Sunday and
                            // weekday colours.
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 4, 2017, report_april);
                            grid.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 5, 2017, report_may);
                            grid2.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 6, 2017, report_june);
                            grid3.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 7, 2017, report_july);
                            grid4.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 8, 2017, report_august);
                            grid5.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 9, 2017, report_september);
                            grid6.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 10, 2017, report_october);
                            grid7.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 11, 2017, report_november);
                            grid8.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 12, 2017, report_december);
                            grid9.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 1, 2018, report_january);
                            grid10.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 2, 2018, report_february);
                            grid11.setAdapter(adapter2);
                            adapter2 = new GridCellAdapter2(WholeMonthReport.this, 3, 2018, report_march);
                            grid12.setAdapter(adapter2);
                        }
                        // Runs after the loop or after the empty branch. It replaces every adapter
                        // set above with one built from the finished lists and the session years,
                        // so the grids end up showing all records of each month.
                        setAdapter();
                    } catch (Exception e) {
                        // Any exception during parsing is logged and processing stops. Months
                        // filled so far keep the adapters set inside the loop, and setAdapter is
                        // not reached. The dialog is still dismissed, because the hide call sits
                        // outside the try.
                        e.printStackTrace();
                        Log.e(TAG, "doInBackground: " + e.getMessage());
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<AttendanceModule> call, Throwable t) {
                // A network or conversion failure only dismisses the dialog. Nothing is logged or
                // shown, and the grids remain without adapters.
                hideLoadingDialog();
            }
        });

    }

    /**
     * An AsyncTask that shows the loading dialog in onPreExecute and hides it in onPostExecute,
     * both on the UI thread. doInBackground does no work with the stored AttendanceModule and
     * returns an empty string, so running the task only shows and then hides the dialog.
     */
    public class BindUiElement extends AsyncTask<String, Void, String> {
        private AttendanceModule data;

        public BindUiElement(AttendanceModule data) {
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        protected void onPostExecute(String aVoid) {
            hideLoadingDialog();
        }

        @Override
        protected String doInBackground(String... voids) {
            String presentDate = "";
            return presentDate;
        }
    }

    /**
     * Creates the thirteen lists that the response handler fills and setAdapter reads. It must run
     * before attendanceWholeMonth, because the callback appends to these lists without null
     * checks.
     */
    private void initialize() {
        report_arraylist = new ArrayList<>();
        report_january = new ArrayList<>();
        report_february = new ArrayList<>();
        report_march = new ArrayList<>();
        report_april = new ArrayList<>();
        report_may = new ArrayList<>();
        report_june = new ArrayList<>();
        report_july = new ArrayList<>();
        report_august = new ArrayList<>();
        report_september = new ArrayList<>();
        report_october = new ArrayList<>();
        report_november = new ArrayList<>();
        report_december = new ArrayList<>();

    }

    /**
     * Required by the AdapterView.OnItemClickListener interface. None of the grids registers this
     * activity as its listener; each grid uses its own listener from setOnClickListener.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * Binds the views of the layout. The footer helper receives the "footerIndex" intent extra,
     * which defaults to 6 when the extra is absent. The toolbar logo becomes a back arrow, and
     * tapping it simply finishes the activity.
     */
    private void setId() {
        FooterClickEvent footer = new FooterClickEvent(context, WholeMonthReport.this, getIntent().getIntExtra("footerIndex", 6));
        rel_jan = (TextView) findViewById(R.id.rel_january);
        rel_feb = (TextView) findViewById(R.id.rel_january2);
        rel_mar = (TextView) findViewById(R.id.rel_january3);
        rel_apr = (TextView) findViewById(R.id.rel_january4);
        rel_may = (TextView) findViewById(R.id.rel_january5);
        rel_jun = (TextView) findViewById(R.id.rel_january6);
        rel_jul = (TextView) findViewById(R.id.rel_january7);
        rel_aug = (TextView) findViewById(R.id.rel_january8);
        rel_sep = (TextView) findViewById(R.id.rel_january9);
        rel_oct = (TextView) findViewById(R.id.rel_january10);
        rel_nov = (TextView) findViewById(R.id.rel_january11);
        rel_dec = (TextView) findViewById(R.id.rel_january12);
        grid = (GridView) findViewById(R.id.grid1);
        grid2 = (GridView) findViewById(R.id.grid2);
        grid3 = (GridView) findViewById(R.id.grid3);
        grid4 = (GridView) findViewById(R.id.grid4);
        grid5 = (GridView) findViewById(R.id.grid5);
        grid6 = (GridView) findViewById(R.id.grid6);
        grid7 = (GridView) findViewById(R.id.grid7);
        grid8 = (GridView) findViewById(R.id.grid8);
        grid9 = (GridView) findViewById(R.id.grid9);
        grid10 = (GridView) findViewById(R.id.grid10);
        grid11 = (GridView) findViewById(R.id.grid11);
        grid12 = (GridView) findViewById(R.id.grid12);
        scroll = (ScrollView) findViewById(R.id.scroll);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView) findViewById(R.id.name_user);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        main_toolbar_title2.setText(R.string.attendance);
        session = (TextView) findViewById(R.id.session);
        ImageView logo = (ImageView) findViewById(R.id.logo);
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     * Only the toolbar title is registered with this listener, in setOnClickListener. Tapping it
     * scrolls the twelve months back to the top.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_toolbar_title2) {
            scroll.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    /**
     * Builds one month calendar for a GridView. The constructor runs printMonth once, filling list
     * with a string per cell of the form day-state-MonthName-year. The list is padded with days of
     * the neighbouring months so that weeks start on Sunday and the count is a multiple of seven.
     * getView later splits each string and styles the cell from its state.
     */
    public class GridCellAdapter2 extends BaseAdapter implements View.OnClickListener {
        private TextView gridcell,gridcell2;
        /**
         * Cell strings in display order. The list is final and filled only by printMonth in the
         * constructor, so getCount and getItem stay fixed for the life of the adapter.
         */
        private final List<String> list=new ArrayList<>();
        private static final int DAY_OFFSET = 1;
        /**
         * Indexed from 0, so callers pass a zero-based month. An index of 12 or more throws
         * ArrayIndexOutOfBoundsException.
         */
        private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        private int month, year;
        private Context context;
        /**
         * The same list object the activity passed in, holding the records of this month only.
         * printMonth reads it during construction, and getView later replaces it with an empty
         * list.
         */
        private ArrayList<RPT> report_month;

        /**
         * Leaves context and report_month null and list empty, so a grid using it has no cells.
         */
        public GridCellAdapter2() {
        }

        /**
         * month is 1 to 12 and year is a full calendar year. The cells are computed immediately,
         * so report must already hold every record for that month.
         */
        public GridCellAdapter2(Context context, int month, int year, ArrayList<RPT> report) {
            this.context = context;
            this.month = month;
            this.year = year;
            report_month = report;
            // Print Month
            printMonth(month, year);
        }

        private String getMonthAsString(int month) {
            return months[month];
        }

        /**
         * month is zero-based here, as GregorianCalendar expects. getActualMaximum accounts for
         * leap years: (2020, 1) gives 29 and (2019, 1) gives 28.
         */
        private int getNumberOfDaysOfMonth(int year, int month) {
            GregorianCalendar calendar = new GregorianCalendar(year, month, 1);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public String getItem(int position) {
            // Returns the raw cell string, for example "15-present-June-2017", not a date.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Prints Month
         *
         * @param mm
         * @param year
         */
        private void printMonth(int mm, int year) {
            // Fills list in three passes. First come the lead-in days from the previous month,
            // then every day of mm with its attendance state, then trailing days of the next
            // month. mm is 1-based; currentMonth is the zero-based form used by the calendar and
            // by the months array.
            int leadInDays = 0;
            int prevMonthDays = 0;
            int prevYear = year;
            int nextYear = year;
            int prevMonth = 0;
            int nextMonth1 = 0;
            int numberOfDays = getNumberOfDaysOfMonth(year, mm - 1);
            int currentMonth = mm - 1;
            // Finds the neighbouring months, with year rollover. For January the previous month is
            // December of year - 1, and for December the next month is January of year + 1. For
            // January the December length is taken from year rather than prevYear, which gives the
            // same 31 days.
            switch (currentMonth) {
                case 0:
                    prevMonth = 11;
                    prevYear = year - 1;
                    prevMonthDays = getNumberOfDaysOfMonth(year, 11);
                    nextMonth1 = currentMonth + 1;
                    nextYear = year;
                    break;
                case 11:
                    prevMonth = currentMonth - 1;
                    prevMonthDays = getNumberOfDaysOfMonth(year, prevMonth);
                    nextMonth1 = 0;
                    nextYear = year + 1;
                    prevYear = year;
                    break;
                default:
                    prevMonth = currentMonth - 1;
                    prevMonthDays = getNumberOfDaysOfMonth(year, prevMonth);
                    nextMonth1 = currentMonth + 1;
                    nextYear = year;
                    prevYear = year;
                    break;
            }
            // Gregorian Calendar : MINUS 1, set to FIRST OF
            // MONTH
            CalenderInstance.setGCalendar(year, currentMonth, 1);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives the number
            // of cells before the 1st in a Sunday-first week. For example, 1 June 2017 is a
            // Thursday (5), giving 4 lead-in cells.
            leadInDays = CalenderInstance.gCalendar.get(Calendar.DAY_OF_WEEK) - 1;
            // Previous month days
            for (int i = 0; i < leadInDays; i++) {
                // Lead-in cells count up to the last day of the previous month. With 4 lead-in
                // cells and May's 31 days, this adds 28, 29, 30 and 31, each tagged White.
                list.add(String.valueOf((prevMonthDays - leadInDays) + i + 1) + "-White-"
                        + getMonthAsString(prevMonth) + "-" + prevYear);
            }
            // Initiate the Calendar
            CalenderInstance.setCalendar();
            // Print Days
            boolean flag=false;
            // For each day, the records are scanned from the start. The first record with a later
            // day stops the scan with no match, and a record with the same day produces the cell
            // and sets flag. So a day is found only when report_month is in ascending day order; a
            // record that comes after one with a later day is never reached. If two records share
            // a day, only the first is used.
            for (int i = 1; i <= numberOfDays; i++) {
                // month - 1 turns the field's 1-based month into Calendar's zero-based month, so
                // this calendar points at day i of the month being drawn.
                CalenderInstance.calendar.set(year, month - 1, i);
                if(report_month.size()>0){
                    for(int j=0;j<report_month.size();j++) {
                        // Constant.date_converterDay returns text from the record's AttDate, and
                        // that text is parsed as an int and compared with day i. Text that
                        // parseInt cannot read throws out of the constructor.
                        int day_from_api = Integer.parseInt(Constant.date_converterDay(report_month.get(j).getAttDate()));
                        if (i<day_from_api) { // no record for this day
                            flag=false;
                            break;
                        }
                        if (i==day_from_api){
                            // Status codes map to states: 1 is present, or late when getLate() is
                            // true; 2 is absent; 3 is leave. Any other code shows as nothing.
                            switch (report_month.get(j).getStatus()) {
                                case 1:
                                    if(report_month.get(j).getLate()==false){
                                        list.add(i + "-present-" + getMonthAsString(currentMonth) + "-" + year);
                                    }else {
                                        list.add(i + "-late-" + getMonthAsString(currentMonth) + "-" + year);
                                    }
                                    break;
                                case 3:
                                    list.add(i + "-leave-" + getMonthAsString(currentMonth) + "-" + year);
                                    break;
                                case 2:
                                    list.add(i + "-absent-" + getMonthAsString(currentMonth) + "-" + year);
                                    break;
                                default:
                                    list.add(i + "-nothing-" + getMonthAsString(currentMonth) + "-" + year);
                                    break;
                            }
                            // In a non-empty scan, flag is written on every path, so after the
                            // scan it tells whether this day matched. With no records it stays
                            // false, and every day takes the weekday fallback below.
                            flag=true;
                            break;
                        }
                        flag=false;
                    }
                }

                // Days without a matched record are coloured by weekday.
                // CalenderInstance.calendar, set to this day above, gives BLUE for Sunday and GREY
                // for the other days.
                if(!flag){
                    if (CalenderInstance.calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                        list.add(i + "-BLUE-" + getMonthAsString(currentMonth) + "-" + year);
                    } else {
                        list.add(i + "-GREY-" + getMonthAsString(currentMonth) + "-" + year);
                    }
                    flag=false;
                }
            }
            // Next month days
            for (int i = 0; i < (list.size() % 7); i++) {
                list.add(String.valueOf(i + 1) + "-White-" + getMonthAsString(nextMonth1) + "-" + nextYear);
            }
        }

        public void setMonthDateColor(Date selectedDate, int dateColor) {
            int childCount = grid.getChildCount();

            for (int i = 0; i < childCount; i++) {
            }

        }


        // No events are tracked, so the map is always empty.
        private HashMap findNumberOfEventsPerMonth(int year, int month) {
            HashMap map = new HashMap<String, Integer>();


            return map;
        }

        /**
         * Styles one cell from its string. A freshly inflated row stores the cell's original
         * background in its tag, and every call restores that background first. This way a
         * recycled row drawn earlier as a coloured circle does not keep the old circle.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.test2, parent, false);
                row.setTag(row.findViewById(R.id.calendar_day_gridcell).getBackground());
            }
            gridcell = row.findViewById(R.id.calendar_day_gridcell);
            gridcell.setBackground((Drawable) row.getTag());
            // Get a reference to the Day gridcell
            String[] day_color = list.get(position).split("-");
            String theday = day_color[0];
            String themonth = day_color[2];
            String theyear = day_color[3];
            // Set the Day GridCell
            String day = day_color[1];
            int status = 0;
            // The state text becomes a code for the styling switch. BLUE keeps 0 and White is 6.
            // GREY and nothing fall to -1, which applies no styling beyond the restored
            // background. The text colour is not reset for -1, so it keeps whatever the inflated
            // or recycled TextView last had.
            switch(day){
                case "absent":
                    status=3;
                    break;
                case "present":
                    status=1;
                    break;
                case "late":
                    status=2;
                    break;
                case "leave":
                    status=4;
                    break;
                case "holiday":
                    status=5;
                    break;
                case "BLUE":
                    break;
                case "White":
                    status=6;
                    break;
                default:
                    status=-1;
                    break;
            }
            // Code 0 (Sunday) uses the holiday text colour on the default background. Codes 1 to 5
            // put white text on a status circle. Code 6 sets white text for padding cells and
            // leaves the background unchanged.
            switch (status){
                case 0:
                    gridcell.setTextColor(context.getResources().getColor(R.color.holiday_color));
                    break;
                case 1:
                    gridcell.setTextColor(context.getResources().getColor(R.color.white));
                    gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                    break;
                case 2:
                    gridcell.setTextColor(context.getResources().getColor(R.color.white));
                    gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_late));
                    break;
                case 3:
                    gridcell.setTextColor(context.getResources().getColor(R.color.white));
                    gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_absent));
                    break;
                case 4:
                    gridcell.setTextColor(context.getResources().getColor(R.color.white));
                    gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_leave));
                    break;
                case 5:
                    gridcell.setTextColor(context.getResources().getColor(R.color.white));
                    gridcell.setBackground(context.getResources().getDrawable(R.drawable.circle_calender_holiday));
                    break;
                case 6:
                    gridcell.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    break;
            }
            gridcell.setText(theday);
            // Replaces report_month with a new empty list. The cells were already computed in the
            // constructor, so drawing does not depend on it.
            report_month= new ArrayList<>();
            return row;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Another month calendar adapter with a different scheme. printMonth fills list with GREY
     * padding cells and with BLUE or PRESENT cells for the current month. It also files each
     * attendance record as a "day-status" key into per-status lists. getView looks up a cell's day
     * in those lists, checks the record found at the key's position in all, and only then styles
     * the cell.
     */
    public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
        private static final String tag = "GridCellAdapter";
        private final Context _context;

        // List of days.
        private final List<String> list, absent, present, leave, all, holiday;
        private ArrayList<RPT> report_month;
        // Days in Current Month
        private int daysInMonth;
        /**
         * Set in the constructor from the device calendar when the adapter is created. sunday is
         * set to DAY_OFFSET, which is 1.
         */
        private int currentDayOfMonth,sunday;
        private int currentWeekDay;
        private TextView gridcell;
        private TextView num_events_per_day;
        /**
         * Built by findNumberOfEventsPerMonth, so it is empty and getView skips its event-count
         * block.
         */
        private final HashMap eventsPerMonthMap;
        /**
         * Used in onClick to parse the "day-Month-year" tag that getView puts on each cell, such
         * as "15-June-2017".
         */
        private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
                "dd-MMM-yyyy");

        private final int month, year;
        private final String[] weekdays = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        private final String[] months = {"January", "February", "March",
                "April", "May", "June", "July", "August", "September",
                "October", "November", "December"};
        /**
         * February is listed as 28; printMonth adds the leap day when mm is 2 in a leap year.
         */
        private final int[] daysOfMonth = {31, 28, 31, 30,
                31, 30, 31, 31, 30, 31, 30, 31};

        private int prevMonthDays;
        private static final int DAY_OFFSET = 1;

        /**
         * printMonth runs inside a try with an empty catch. A record with a malformed date stops
         * the filling at that point, the trailing padding is never added, and the adapter keeps
         * the cells and keys added so far.
         */
        public GridCellAdapter(Context context, int textViewResourceId,
                               int month, int year, ArrayList<RPT> report) {
            this._context = context;
            this.list = new ArrayList<String>();
            this.absent = new ArrayList<String>();
            this.present = new ArrayList<String>();
            this.leave = new ArrayList<String>();
            this.all = new ArrayList<String>();
            this.holiday = new ArrayList<String>();
            report_month = report;
            this.month = month;
            this.year = year;
            // Calendar instance to get the date informations
            Calendar calendar = Calendar.getInstance();

            // Set the Current Day
            setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));

            // Set the Current Weekday
            setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
            setSunday(DAY_OFFSET);

            // Print Month
            try {
                printMonth(month, year);
            } catch (Exception ex) {
            }
            // Find Number of Events in each day of months
            eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
        }
        /**
         * @param month
         * @return
         */
        private String getMonthAsString(int month) {
            return months[month];
        }

        /**
         * @param weekDay
         * @return
         */
        private String getWeekDayAsString(int weekDay) {
            return weekdays[weekDay];
        }

        /**
         * @param month
         * @return
         */
        private int getNumberOfDaysOfMonth(int month) {
            // Reads the fixed table, so on its own it returns 28 for February. The leap adjustment
            // happens in printMonth.
            return daysOfMonth[month];
        }

        /**
         * @param item
         * @return
         */
        public String getItem(int item) {
            return list.get(item);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Prints Month
         *
         * @param mm
         * @param yy
         */
        private void printMonth(int mm, int yy) {
            int trailingSpaces = 0;
            int daysInPrevMonth = 0;
            int prevMonth = 0;
            int prevYear = 0;
            int nextMonth = 0;
            int nextYear = 0;

            int currentMonth = mm - 1;
            daysInMonth = getNumberOfDaysOfMonth(currentMonth);

            // Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
            GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);

            // Finds the neighbouring months with year rollover, all zero-based. December's next
            // month is January of yy + 1, and January's previous month is December of yy - 1.
            if (currentMonth == 11) {
                prevMonth = currentMonth - 1;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 0;
                prevYear = yy;
                nextYear = yy + 1;
            } else if (currentMonth == 0) {
                prevMonth = 11;
                prevYear = yy - 1;
                nextYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
                nextMonth = 1;
            } else {
                prevMonth = currentMonth - 1;
                nextMonth = currentMonth + 1;
                nextYear = yy;
                prevYear = yy;
                daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            }

            // Compute how much to leave before before the first day of the
            // month.
            // getDay() returns 0 for Sunday.
            trailingSpaces = cal.get(Calendar.DAY_OF_WEEK) - 1;

            // February has 29 days in a leap year
            if (cal.isLeapYear(cal.get(Calendar.YEAR)) && mm == 2) {
                ++daysInMonth;
            }

            // Trailing Month days
            for (int i = 0; i < trailingSpaces; i++) {
                // Previous-month cells count up to that month's last day. For April 2017, 6 cells
                // and March's 31 days give 26 to 31, each tagged GREY with March and prevYear.
                list.add(String
                        .valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
                                + i)
                        + "-GREY"
                        + "-"
                        + getMonthAsString(prevMonth) + "-" + prevYear);
            }

            // Current Month Days
            Calendar cal_month = Calendar.getInstance();

            int i;

            // Weekdays are tagged PRESENT and Sundays BLUE. Attendance is applied later in getView
            // from the key lists, not through these states. The weekday is read from the fields
            // year and month, which hold the same values as yy and mm.
            for (i = 1; i <= daysInMonth; i++) {
                cal_month.set(year, month - 1, i);
                if (cal_month.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    list.add(String.valueOf(i) + "-BLUE" + "-"
                            + getMonthAsString(currentMonth) + "-" + yy);
                } else {
                    list.add(String.valueOf(i) + "-PRESENT" + "-"
                            + getMonthAsString(currentMonth) + "-" + yy);
                }
            }

            // Files each record under a key made from its day of month and its status. The day
            // comes from AttDate split on "-" and then on "T", so "2017-04-07T00:00:00" gives
            // "07". Days 01 to 09 are rewritten without the leading zero ("07" becomes 7) to match
            // the unpadded day text in the cell strings. Other days are used as written.
            int size = report_month.size();
            if (size > 0) {
                for (int m = 0; m < size; m++) {
                    String dateSplit[] = report_month.get(m).getAttDate().split("-");

                    String daySplit[] = dateSplit[2].split("T");

                    if (daySplit[0].equalsIgnoreCase("01")) {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        // Status 1 becomes "-present", or "_late" when getLate() is true; 2
                        // becomes "-absent", 3 "-leave" and 5 "-holiday". Any other status leaves
                        // the suffix empty, so the key is the bare day; it matches no branch below
                        // and is filed nowhere.
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = 1 + day;
                        // The contains checks run in this order. An underscore late key contains
                        // none of the earlier words, so it reaches the last branch and is stored
                        // in holiday and all.
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }
                    } else if (daySplit[0].equalsIgnoreCase("02")) {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = 2 + day;
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }
                    } else if (daySplit[0].equalsIgnoreCase("03")) {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = 3 + day;
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }
                    } else if (daySplit[0].equalsIgnoreCase("04")) {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = 4 + day;
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }
                    } else if (daySplit[0].equalsIgnoreCase("05")) {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = 5 + day;
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }
                    } else if (daySplit[0].equalsIgnoreCase("06")) {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = 6 + day;
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }
                    } else if (daySplit[0].equalsIgnoreCase("07")) {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = 7 + day;
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }
                    } else if (daySplit[0].equalsIgnoreCase("08")) {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = 8 + day;
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }
                    } else if (daySplit[0].equalsIgnoreCase("09")) {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = 9 + day;
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }
                    } else {
                        String status = String.valueOf(report_month.get(m).getStatus());
                        String day = "";
                        switch (status) {
                            case "1":
                                if (!report_month.get(m).getLate()) {
                                    day = "-present";
                                } else {
                                    day = "_late";
                                }
                                break;
                            case "2":
                                day = "-absent";
                                break;
                            case "3":
                                day = "-leave";
                                break;
                            case "5":
                                day = "-holiday";
                                break;
                        }
                        day = daySplit[0] + day;
                        if (day.contains("absent")) {
                            absent.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("leave")) {
                            leave.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("present")) {
                            present.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        } else if (day.contains("holiday")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }else if (day.contains("late")) {
                            holiday.add(String.valueOf(day));
                            all.add(String.valueOf(day));
                        }

                    }

                }
            }

            // Pads with next-month GREY cells until the count is a multiple of seven, re-reading
            // the size on each pass. For April 2017, 6 lead-in cells plus 30 April cells make 36,
            // and 36 % 7 = 1. Six cells later the size is 42 and the loop stops.
            for (int lead = 0; lead < (list.size() % 7); lead++) {
                list.add(String.valueOf(lead + 1) + "-GREY" + "-"
                        + getMonthAsString(nextMonth) + "-" + nextYear);
            }
        }

        public void setMonthDateColor(Date selectedDate, int dateColor) {
            int childCount = grid.getChildCount();

            for (int i = 0; i < childCount; i++) {
            }

        }


        // No events are tracked, so the map is always empty.
        private HashMap findNumberOfEventsPerMonth(int year, int month) {
            HashMap map = new HashMap<String, Integer>();


            return map;
        }

        /**
         * No stored background is restored, so each branch sets the text and background it needs.
         * The steps run in order: event counts (skipped while the map is empty), then the record
         * lookup by key, then overrides from the cell's own state in list.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.test2, parent, false);
            }

            // Get a reference to the Day gridcell
            gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
            gridcell.setOnClickListener(this);

            String[] day_color = list.get(position).split("-");
            String theday = day_color[0];
            String themonth = day_color[2];
            String theyear = day_color[3];
            if ((!eventsPerMonthMap.isEmpty()) && (eventsPerMonthMap != null)) {
                if (eventsPerMonthMap.containsKey(theday)) {
                    Integer numEvents = (Integer) eventsPerMonthMap.get(theday);
                    num_events_per_day.setText(numEvents.toString());
                }
            }
                // Each branch first checks the day's key in a status list. It then reads the
                // record at that key's index in all and styles the cell only if the record's
                // status matches. If the key is found but the status differs, nothing is set and
                // the row keeps its previous text and colours. Exceptions, including an index past
                // the end of report_month, are swallowed.
                try {
                    if (present.contains(theday + "-" + "present")) {
                        int index = all.indexOf(theday + "-" + "present");
                        if(report_month.get(index).getStatus()==1){
                            gridcell.setText(theday);
                            gridcell.setTextColor(getResources().getColor(R.color.white));
                            gridcell.setBackground(getResources().getDrawable(R.drawable.circle_present));
                        }
                    }else if(holiday.contains(theday + "_" + "late")){
                        int index = all.indexOf(theday + "_" + "late");
                        if(report_month.get(index).getStatus()==1){
                            gridcell.setText(theday);
                            gridcell.setTextColor(getResources().getColor(R.color.white));
                            gridcell.setBackground(getResources().getDrawable(R.drawable.circle_late));
                        }
                    }

                    else if (absent.contains(theday + "-" + "absent")) {
                        int index = all.indexOf(theday + "-" + "absent");
                        if (report_month.get(index).getStatus() == 2) {
                            gridcell.setText(theday);

                            gridcell.setTextColor(getResources().getColor(R.color.white));
                            gridcell.setBackground(getResources().getDrawable(R.drawable.absent_circle2));
                        }
                    } else if (leave.contains(theday + "-" + "leave")) {

                        int index = all.indexOf(theday + "-" + "leave");
                        if (report_month.get(index).getStatus() == 3) {

                            gridcell.setText(theday);

                            gridcell.setTextColor(getResources().getColor(R.color.white));
                            gridcell.setBackground(getResources().getDrawable(R.drawable.absent_circle2));
                        }
                    } else if (holiday.contains(theday + "-" + "holiday")) {

                        int index = all.indexOf(theday + "-" + "holiday");
                        if (report_month.get(index).getStatus() == 5) {

                            gridcell.setText(theday);

                            gridcell.setTextColor(getResources().getColor(R.color.white));
                            gridcell.setBackground(getResources().getDrawable(R.drawable.circle_absent));
                        }
                    } else {
                        // A day with no filed key is drawn in light grey on the white circle. This
                        // includes BLUE and GREY cells before the overrides below.
                        gridcell.setText(theday);

                        gridcell.setTextColor(getResources().getColor(R.color.light_grey));
                        gridcell.setBackground(getResources().getDrawable(R.drawable.white_circle));
                    }
                } catch (Exception e) {
                }
            // The tag keeps day, month name and year so that onClick can rebuild the date.
            gridcell.setTag(theday + "-" + themonth + "-" + theyear);
            // The overrides run after the lookup because the key lists carry only the day number.
            // A previous-month cell "28" would match a record for the 28th of this month; GREY
            // here then clears its background and turns its text white.
            if (day_color[1].equals("GREY")) {
                gridcell.setTextColor(Color.WHITE);
                gridcell.setBackground(null);

            }
            if (day_color[1].equals("WHITE")) {
                gridcell.setTextColor(getResources().getColor(R.color.light_grey));

            }
            // BLUE changes only the text colour. A Sunday with a record therefore keeps its status
            // circle, drawn with the holiday text colour.
            if (day_color[1].equals("BLUE")) {
                gridcell.setTextColor(getResources().getColor(R.color.holiday_color));

            }
            return row;
        }

        /**
         * Parses the tapped cell's tag with dateFormatter. A tag that does not fit the pattern
         * prints the ParseException's stack trace.
         */
        @Override
        public void onClick(View view) {

            String date_month_year = (String) view.getTag();
            try {
                Date parsedDate = dateFormatter.parse(date_month_year);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        public int getCurrentDayOfMonth() {
            return currentDayOfMonth;
        }

        private void setCurrentDayOfMonth(int currentDayOfMonth) {
            this.currentDayOfMonth = currentDayOfMonth;
        }

        public int getCurrentWeekDay() {
            return currentWeekDay;
        }

        public void setCurrentWeekDay(int currentWeekDay) {
            this.currentWeekDay = currentWeekDay;
        }

        public int getSunday() {
            return sunday;
        }

        public void setSunday(int sunday) {
            this.sunday = sunday;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    /**
     * Returns the layout id for BaseActivity. The layout must contain every view id that setId
     * looks up, because the bound views are used without null checks.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.grid_month;
    }

    /**
     * This BaseActivity hook, like the two below it, is left empty. This activity does its view
     * setup, listeners and data loading from onCreate.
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
}
