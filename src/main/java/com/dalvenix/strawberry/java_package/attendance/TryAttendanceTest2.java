/*
 * Shows a student's attendance as a ViewPager of TryViewPagerAdapter pages, one tab per entry of
 * MainActivity's parallel session month and year lists. The month and session counts sit below the
 * pager. initView works out the student and registers the receiver, and bindDataWithUi depends on
 * the views and userID set there. Selecting a page builds that month's MonthlyAttendance URL and
 * hands it to FragmentAPI.attendanceData. Later, every ATTENDANCE_BROADCAST makes showCounts copy
 * FragmentAPI's static counters into the text views.
 */
package com.dalvenix.strawberry.java_package.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendance.month_list.FragmentAPI;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.Calendar;

/**
 * A student's attendance, one calendar tab per session month, with the month's and the session's
 * counts. Opened from the menu (the signed-in student or parent) or from a student's portfolio
 * (extras "id", "isFromStaff", "MonthId", "Year"). Each month is fetched when its tab is shown;
 * FragmentAPI rebuilds the tab and broadcasts ".java_package.Attendance" to refresh the counts.
 */
public class TryAttendanceTest2 extends BaseActivity {

    /**
     * Public and static, so it holds the manager of whichever instance ran initView most recently.
     */
    public static FragmentManager fragmentManager;
    public static boolean isTab1, isTab2, isTab3, isTab4, isTab5, isTab6, isTab7, isTab8, isTab9, isTab10, isTab11, isTab12;
    /**
     * Action that triggers showCounts. The receiver is registered for it in initView and removed
     * in onDestroy.
     */
    public static final String ATTENDANCE_BROADCAST = ".java_package.Attendance";

    private Context context = this;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView toprightIcon;
    private LinearLayout ll_late;
    private TextView main_toolbar_title2, session, tv_present, tv_absent, tv_leave, tv_late, tv_working_days,
            tv_total_present, tv_total_absent, tv_total_leave, tv_total_late, tv_school_days;
    private int userID;
    private boolean isFromStaff;

    /**
     * Reads FragmentAPI's static values as they stand at the moment the broadcast arrives.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showCounts();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_attendance;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        BoardLogo activeUserDetails = new Gson().fromJson(PreferenceUtils.getString("userDetails", context), BoardLogo.class);
        // From a portfolio the student is in the extras; from the menu it is the signed-in user.
        isFromStaff = getIntent().getBooleanExtra("isFromStaff", false);
        // The default is evaluated even when an "id" extra is present, so stored "userDetails"
        // must parse to a non-null user here.
        userID = getIntent().getIntExtra("id", activeUserDetails.getUserDTL().getUserID());

        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 5);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        main_toolbar_title2.setText(R.string.attendance);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        toprightIcon = findViewById(R.id.toprightIcon);
        session = findViewById(R.id.session);
        ll_late = findViewById(R.id.ll_late);
        tv_present = findViewById(R.id.tv_present);
        tv_absent = findViewById(R.id.tv_absent);
        tv_leave = findViewById(R.id.tv_leave);
        tv_late = findViewById(R.id.tv_late);
        tv_working_days = findViewById(R.id.tv_working_days);
        tv_total_present = findViewById(R.id.tv_total_present);
        tv_total_absent = findViewById(R.id.tv_total_absent);
        tv_total_leave = findViewById(R.id.tv_total_leave);
        tv_total_late = findViewById(R.id.tv_total_late);
        tv_school_days = findViewById(R.id.tv_school_days);
        // The whole-session view reads the signed-in user's attendance, so it is not offered for
        // another student's.
        toprightIcon.setVisibility(isFromStaff ? View.GONE : View.VISIBLE);
        // Pairs with the unregisterReceiver in onDestroy, so counts refresh only while this
        // activity exists.
        registerReceiver(receiver, new IntentFilter(ATTENDANCE_BROADCAST));
    }

    @Override
    protected void initListener() {
        ImageView logo = findViewById(R.id.logo);
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toprightIcon.setImageResource(R.drawable.grid_calender);
        // The session overview stores the tapped month under "default"; onRestart shows it.
        toprightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ActivityMonthsReport.class));
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // With no session months there are no tabs to build, and loadMonth would index an empty
        // list. The screen therefore stops here with a server-error toast.
        if (MainActivity.session_month_list == null || MainActivity.session_month_list.isEmpty()) {
            Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter is set before setupWithViewPager so the tabs are created from its pages.
        viewPager.setAdapter(new TryViewPagerAdapter(fragmentManager));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.app_color));
        int index = startIndex();
        viewPager.setCurrentItem(index);
        // Added after the first page is chosen, so that page is fetched once, below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadMonth(position);
            }
        });
        // Shows whatever counts FragmentAPI currently holds. The broadcast that follows the
        // month's reply refreshes them.
        showCounts();
        loadMonth(index);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checking the adapter and the 0 to 11 range covers a restart before any tabs exist and a
        // bad stored value. Moving to a different page fires onPageSelected, which loads that
        // month.
        int index = PreferenceUtils.getInt("default", context);
        if (viewPager.getAdapter() != null && index >= 0 && index < 12 && index != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initView, so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * The portfolio's month (MonthId and Year extras), else the current month; stored under
     * "default" like the other month screens. Page 0 when the month is not in the session.
     */
    private int startIndex() {
        // Calendar.MONTH is 0 for January, so adding 1 gives the 1 to 12 numbering the session
        // list uses.
        int month = getIntent().getIntExtra("MonthId", Calendar.getInstance().get(Calendar.MONTH) + 1);
        // -1 means no year was given, so any entry with the right month matches.
        int year = getIntent().getIntExtra("Year", -1);
        int index = 0;
        // Scans at most 12 entries, and the last match wins. For example, with months 4 to 12 then
        // 1, 2, 3 and MonthId 1, month 1 sits at index 9, so index is 9.
        for (int i = 0; i < MainActivity.session_month_list.size() && i < 12; i++) {
            if (MainActivity.session_month_list.get(i) == month
                    && (year == -1 || MainActivity.session_year_list.get(i) == year)) {
                index = i;
            }
        }
        PreferenceUtils.setInt("default", index, context);
        return index;
    }

    private void loadMonth(int position) {
        // The same position indexes both session lists, so they must have matching length and
        // order.
        int month = MainActivity.session_month_list.get(position);
        int year = MainActivity.session_year_list.get(position);
        // UserID is the portfolio student when one was passed, so a staff view fetches that
        // student's month, not the viewer's.
        String url = "https://school-portal.example/api/Academic/MonthlyAttendance?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" + userID + "&Month=" + month + "&Year=" + year;
        FragmentAPI.attendanceData(context, month, year, url, position);
    }

    /**
     * Month counts first, then the session totals; late only where the school tracks it.
     */
    private void showCounts() {
        // A session value of "0" is shown as blank text.
        session.setText(FragmentAPI.session.equals("0") ? "" : FragmentAPI.session);
        tv_present.setText("Present: " + FragmentAPI.present_days);
        tv_absent.setText("Absent: " + FragmentAPI.absent_days);
        tv_leave.setText("Leave: " + FragmentAPI.leave_days);
        tv_late.setText("Late: " + FragmentAPI.late_days);
        tv_working_days.setText("Working Days: " + FragmentAPI.working_days);
        tv_total_present.setText("Total Present: " + FragmentAPI.total_present);
        tv_total_absent.setText("Total Absent: " + FragmentAPI.total_absent);
        tv_total_leave.setText("Total Leave: " + FragmentAPI.total_leave);
        tv_total_late.setText("Total Late: " + FragmentAPI.total_late);
        tv_school_days.setText("School Days: " + FragmentAPI.schooldays);
        ll_late.setVisibility(FragmentAPI.isLateEnabled() ? View.VISIBLE : View.GONE);
    }
}
