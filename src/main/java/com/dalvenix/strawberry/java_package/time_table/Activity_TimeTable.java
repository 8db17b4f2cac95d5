/*
 * Shows a school timetable in two tabs, Today and Day Wise, for either a class or a teacher.
 * initView finds the views, loads the logged-in user from preferences and resets the shared static
 * lists. It then picks class or teacher mode from the intent extras and calls time_table_service.
 * That method fetches the timetable through Retrofit and, in the callback, copies each server day
 * into daywisearraylit, collects today's periods into todayarraylist, and splits the days by
 * position into the seven weekday lists. Only after that does it attach the pager adapter, so the
 * fragments the pager creates read lists that are already filled.
 */
package com.dalvenix.strawberry.java_package.time_table;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_TimeTable extends BaseActivity {

    private TabLayout tabs;
    private ViewPager viewpager;
    private Context context = this;
    public static final int DIALOG_LOADING = 1;
    private RelativeLayout rel_main1,rel_main2;
    private TextView  main_toolbar_title2;
    private TextView main_toolbar_title2_bellow;
    private ImageView logo;
    private RelativeLayout rel,parent_co;
    private TextView class_name, name_user;
    private CircleImageView userimg, profile_image;
    private EditText enterthought, enter_authorname;
    private TextView done;
    public static List<Date> listOfDates;

    private ArrayList<UserDTL2> user_latest_details;
    private ArrayList<Root> school_details;
    private TextView  tv_no_time_table;
    int pos;
    private BoardLogo activeUserDetails;
    private RecyclerView.LayoutManager mLayoutManager;
    Typeface regular, medium;
    private String authorname;
    /**
     * Public static so the pager's fragments can read the parsed data; initialize replaces the
     * today and weekday lists with new empty ones each time this activity starts, while
     * timetablearraylist is replaced once per server day during parsing.
     */
    public static ArrayList<TimeTable> timetablearraylist,todayarraylist,monday_arraylist,tuesday_arraylist,wednesday_arraylist,thursday_arraylist,friday_arraylist,saturday_arraylist,sunday_arraylist;
    /**
     * One Data per server day, in the order the server sent them; DayWiseFragment builds its tabs
     * from this list.
     */
    public static ArrayList<Data> daywisearraylit;

    /**
     * Set through the two public setters at the end of the class; the shown code only stores them.
     */
    private TitleListener titleListener,titleListenerToday;
    /**
     * Kept so onDestroy can cancel the request if it is still running.
     */
    private Call<TimeTableMainModel> timeTableCall;
    /**
     * No-argument click callback, registered through setTitleClickListener or
     * setTitleClickListenerToday.
     */
    public interface TitleListener {
        void onClick();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_table;
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Order matters: setId finds the views that setFonts and initialize write to, and
        // initialize must reset the lists and read activeUserDetails before the request below uses
        // them.
        setId();
        setFonts();
        initialize();
        initial_process();
        // A non-empty bellowTitle extra shows the subtitle and turns the logo into a back button.
        if (getIntent() != null && getIntent().getStringExtra("bellowTitle")!= null && !getIntent().getStringExtra("bellowTitle").isEmpty()){
            main_toolbar_title2_bellow.setVisibility(View.VISIBLE);
            main_toolbar_title2_bellow.setText(getIntent().getStringExtra("bellowTitle"));
            logo.setImageResource(R.drawable.back);
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // classWise loads a class timetable by classID and teacherWise loads a teacher's timetable
        // by receiverID; with neither, the logged-in user's own class is used. A missing ID
        // defaults to 0, and classWise wins if both extras are true.
        if ((getIntent() != null) && getIntent().getBooleanExtra("classWise",false)) {
            time_table_service(getIntent().getIntExtra("classID",0),true);
        }
        else if ((getIntent() != null) && getIntent().getBooleanExtra("teacherWise",false)){
            time_table_service(getIntent().getIntExtra("receiverID",0),false);
        }
        else  {
            // activeUserDetails comes from the userDetails preference parsed in initialize.
            time_table_service(activeUserDetails.getUserDTL().getClassID(),true);
        }


    }




    /**
     * When classWise is false, classID carries the teacher ID; the flag only picks the endpoint
     * and the query parameter name. The loading dialog stays up until the callback runs.
     */
    private void time_table_service(int classID, boolean classWise) {

        showLoadingDialog();
        String timetable_url = "";

        if (classWise){
            //Class wise
             timetable_url = "https://school-portal.example/api/Academic/Timetable?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER  + "&key=" + Constant.key + "&ClassID="+classID+"";

        }else {
            //Teacher wise
            timetable_url = "https://school-portal.example/api/Academic/TeacherTimetable?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER  + "&key=" + Constant.key + "&TeacherID="+classID+"";

        }


        ApiInterface movieApiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<TimeTableMainModel> responseBodyCall = movieApiService.getTimeTable(timetable_url);
        // Stored before enqueue so that destroying the activity during the request can cancel it.
        timeTableCall = responseBodyCall;
        responseBodyCall.enqueue(new Callback<TimeTableMainModel>() {
            @Override
            public void onResponse(Call<TimeTableMainModel> call, Response<TimeTableMainModel> response) {
                // The dialog is hidden on every response, whatever its status code.
                hideLoadingDialog();
                // Only HTTP 200 with a body whose error code is 0 is parsed. A 200 with any other
                // error code shows the server-error snackbar, and other status codes show nothing.
                // In all three cases the pager is still set up at the end of this method.
                if (response.code() == 200){
                    if (null != response.body() && response.body().getErrorCode() == 0) {
                        // Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1
                        // for Sunday to 7 for Saturday.
                        String[] da = { "SUNDAY","MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY", "SATURDAY" };
                        Calendar calendar = new GregorianCalendar();
                        int day = calendar.get(Calendar.DAY_OF_WEEK);

                        Calendar c = Calendar.getInstance();
                        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

                        try {
                            if (response.body().getData().size() > 0) {
                                for (int i = 0; i < response.body().getData().size(); i++) {

                                    // A new list per server day, so each Data keeps its own
                                    // periods; the static field ends up holding the last day's
                                    // list.
                                    timetablearraylist = new ArrayList<>();
                                    Data dt = new Data();

                                    dt.setDay(response.body().getData().get(i).getDay());
                                    dt.setDayNo(response.body().getData().get(i).getDayNo());

                                    Calendar cale = Calendar.getInstance();
                                    // Converts today into the server's numbering, Monday 1 to
                                    // Sunday 7. Example: on a Tuesday DAY_OF_WEEK is 3, da[2] is
                                    // TUESDAY, and getDayNo returns 2.
                                    int todaydayNo = getDayNo(da[day - 1]);

                                    // Days with a null or empty timetable are still added to
                                    // daywisearraylit, but their Data keeps a null TimeTable.
                                    if (response.body().getData().get(i).getTimeTable() != null && response.body().getData().get(i).getTimeTable().size() > 0){
                                        for (int j = 0; j < response.body().getData().get(i).getTimeTable().size(); j++) {

                                            TimeTable ls = new TimeTable();

                                            ls.setSubject(response.body().getData().get(i).getTimeTable().get(j).getSubject());
                                            ls.setBookCover(response.body().getData().get(i).getTimeTable().get(j).getBookCover());
                                            ls.setPeriod(response.body().getData().get(i).getTimeTable().get(j).getPeriod());

                                            // In teacher mode the teachBy field is filled with the
                                            // class name instead of the teacher.
                                            if (classWise) {
                                                ls.setTeachBy(response.body().getData().get(i).getTimeTable().get(j).getTeachBy());
                                            }else {
                                                ls.setTeachBy(response.body().getData().get(i).getTimeTable().get(j).getClassName());
                                            }

                                            // Periods of the day whose DayNo equals today's number
                                            // also go into todayarraylist; the same object is
                                            // added to both lists.
                                            if (todaydayNo == response.body().getData().get(i).getDayNo()){
                                                todayarraylist.add(ls);
                                            }

                                            timetablearraylist.add(ls);
                                        }

                                        dt.setTimeTable(timetablearraylist);

                                    }


                                    daywisearraylit.add(dt);

                                }

                                // Weekday lists are filled by position, not by DayNo: element 0
                                // goes to Monday, 1 to Tuesday, and so on up to 6 for Sunday, so
                                // this depends on the server listing Monday first. Each entry is
                                // copied into a new TimeTable holding period, teachBy, book cover
                                // and subject.
                                if (daywisearraylit != null && daywisearraylit.size() > 0){
                                    // Each of the first six days has its own try, so a missing
                                    // index or a null entry skips only that weekday.
                                    try {
                                        if (daywisearraylit.get(0).getTimeTable() != null) {
                                            for (int a = 0; a < daywisearraylit.get(0).getTimeTable().size(); a++) {
                                                TimeTable lls = new TimeTable();
                                                lls.setPeriod(daywisearraylit.get(0).getTimeTable().get(a).getPeriod());
                                                lls.setTeachBy(daywisearraylit.get(0).getTimeTable().get(a).getTeachBy());
                                                lls.setBookCover(daywisearraylit.get(0).getTimeTable().get(a).getBookCover());
                                                lls.setSubject(daywisearraylit.get(0).getTimeTable().get(a).getSubject());
                                                monday_arraylist.add(lls);
                                            }
                                        }
                                    }catch (Exception e){

                                    }

                                    try {
                                        if (daywisearraylit.get(1).getTimeTable() != null) {
                                            for (int a = 0; a < daywisearraylit.get(1).getTimeTable().size(); a++) {
                                                TimeTable lls = new TimeTable();
                                                lls.setPeriod(daywisearraylit.get(1).getTimeTable().get(a).getPeriod());
                                                lls.setTeachBy(daywisearraylit.get(1).getTimeTable().get(a).getTeachBy());
                                                lls.setBookCover(daywisearraylit.get(1).getTimeTable().get(a).getBookCover());
                                                lls.setSubject(daywisearraylit.get(1).getTimeTable().get(a).getSubject());
                                                tuesday_arraylist.add(lls);
                                            }
                                        }
                                    }catch (Exception e){

                                    }

                                    try {
                                        if (daywisearraylit.get(2).getTimeTable() != null) {
                                            for (int a = 0; a < daywisearraylit.get(2).getTimeTable().size(); a++) {
                                                TimeTable lls = new TimeTable();
                                                lls.setPeriod(daywisearraylit.get(2).getTimeTable().get(a).getPeriod());
                                                lls.setTeachBy(daywisearraylit.get(2).getTimeTable().get(a).getTeachBy());
                                                lls.setBookCover(daywisearraylit.get(2).getTimeTable().get(a).getBookCover());
                                                lls.setSubject(daywisearraylit.get(2).getTimeTable().get(a).getSubject());
                                                wednesday_arraylist.add(lls);
                                            }
                                        }
                                    }catch (Exception e){

                                    }
                                    try {
                                        if (daywisearraylit.get(3).getTimeTable() != null) {
                                            for (int a = 0; a < daywisearraylit.get(3).getTimeTable().size(); a++) {
                                                TimeTable lls = new TimeTable();
                                                lls.setPeriod(daywisearraylit.get(3).getTimeTable().get(a).getPeriod());
                                                lls.setTeachBy(daywisearraylit.get(3).getTimeTable().get(a).getTeachBy());
                                                lls.setBookCover(daywisearraylit.get(3).getTimeTable().get(a).getBookCover());
                                                lls.setSubject(daywisearraylit.get(3).getTimeTable().get(a).getSubject());
                                                thursday_arraylist.add(lls);
                                            }
                                        }
                                    }catch (Exception e){

                                    }
                                    try {
                                        if (daywisearraylit.get(4).getTimeTable() != null) {
                                            for (int a = 0; a < daywisearraylit.get(4).getTimeTable().size(); a++) {
                                                TimeTable lls = new TimeTable();
                                                lls.setPeriod(daywisearraylit.get(4).getTimeTable().get(a).getPeriod());
                                                lls.setTeachBy(daywisearraylit.get(4).getTimeTable().get(a).getTeachBy());
                                                lls.setBookCover(daywisearraylit.get(4).getTimeTable().get(a).getBookCover());
                                                lls.setSubject(daywisearraylit.get(4).getTimeTable().get(a).getSubject());
                                                friday_arraylist.add(lls);
                                            }
                                        }
                                    }catch (Exception e){

                                    }

                                    try {
                                        if (daywisearraylit.get(5).getTimeTable() != null) {
                                            for (int a = 0; a < daywisearraylit.get(5).getTimeTable().size(); a++) {
                                                TimeTable lls = new TimeTable();
                                                lls.setPeriod(daywisearraylit.get(5).getTimeTable().get(a).getPeriod());
                                                lls.setTeachBy(daywisearraylit.get(5).getTimeTable().get(a).getTeachBy());
                                                lls.setBookCover(daywisearraylit.get(5).getTimeTable().get(a).getBookCover());
                                                lls.setSubject(daywisearraylit.get(5).getTimeTable().get(a).getSubject());
                                                saturday_arraylist.add(lls);
                                            }
                                        }
                                    }catch (Exception e){

                                    }

                                    // This block has no try of its own. With fewer than seven
                                    // days, the index error goes to the outer catch, which ends
                                    // parsing silently; setupViewPager still runs because it sits
                                    // outside that try.
                                    if (daywisearraylit.get(6).getTimeTable() != null) {
                                        for (int a = 0; a < daywisearraylit.get(6).getTimeTable().size(); a++) {
                                            TimeTable lls = new TimeTable();
                                            lls.setPeriod(daywisearraylit.get(6).getTimeTable().get(a).getPeriod());
                                            lls.setTeachBy(daywisearraylit.get(6).getTimeTable().get(a).getTeachBy());
                                            lls.setBookCover(daywisearraylit.get(6).getTimeTable().get(a).getBookCover());
                                            lls.setSubject(daywisearraylit.get(6).getTimeTable().get(a).getSubject());
                                            sunday_arraylist.add(lls);
                                        }
                                    }



                                }


                            }else {

                                // Shown only when the server sent an empty data list; a null list
                                // throws instead, and the catch below swallows the exception.
                                if (tv_no_time_table.getVisibility() == View.GONE) {
                                    tv_no_time_table.setVisibility(View.VISIBLE);
                                }
                            }

                        }catch (Exception e){

                        }

                    } else {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }

                // Runs after parsing, so the fragments the pager creates once the adapter is
                // attached see the filled static lists. It is not reached from onFailure.
                setupViewPager(viewpager);
                // Binds the tabs again now that the pager has an adapter, so they show the Today
                // and Day Wise titles.
                tabs.setupWithViewPager(viewpager);
            }

            @Override
            public void onFailure(Call<TimeTableMainModel> call, Throwable t) {
                // On a network failure only the dialog is hidden; no pager is set up and no
                // message is shown.
                hideLoadingDialog();

            }
        });
    }

    // Get Day no. from Day
    private int getDayNo(String day_msg) {
        // Maps an upper-case English day name to Monday 1 through Sunday 7; any other string
        // yields 0.
        int day_no = 0;
        switch (day_msg) {
            case "SUNDAY":
                day_no = 7;
                break;
            case "MONDAY":
                day_no = 1;
                break;
            case "TUESDAY":
                day_no = 2;
                break;
            case "WEDNESDAY":
                day_no = 3;
                break;
            case "THURSDAY":
                day_no = 4;
                break;
            case "FRIDAY":
                day_no = 5;
                break;
            case "SATURDAY":
                day_no = 6;
                break;

        }
        return day_no;
    }


    /**
     * Replaces the shared lists with empty ones, so data left from an earlier instance of this
     * activity is dropped before the new request adds to them.
     */
    private void initialize() {
        todayarraylist = new ArrayList<>();
        monday_arraylist = new ArrayList<>();
        tuesday_arraylist  = new ArrayList<>();
        wednesday_arraylist  = new ArrayList<>();
        thursday_arraylist  = new ArrayList<>();
        friday_arraylist = new ArrayList<>();
        saturday_arraylist = new ArrayList<>();
        sunday_arraylist = new ArrayList<>();
        daywisearraylit = new ArrayList<>();

        // The userDetails preference holds the logged-in user as JSON, parsed here into BoardLogo;
        // initView reads it when no mode extra is given.
        String user_Details = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = (new Gson()).fromJson(user_Details, BoardLogo.class);

        main_toolbar_title2.setText(R.string.timetable);
    }

    private void setId() {
        // footerIndex defaults to 6, the same index this class passes to the side menu here and in
        // onResume.
        new FooterClickEvent(context, Activity_TimeTable.this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 6);

        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        main_toolbar_title2_bellow = (TextView) findViewById(R.id.main_toolbar_title2_bellow);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        userimg = (CircleImageView) findViewById(R.id.user_img);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView) findViewById(R.id.name_user);
        rel = (RelativeLayout) findViewById(R.id.rel);
        rel_main1 = (RelativeLayout) findViewById(R.id.rel_main1);
        tv_no_time_table = (TextView) findViewById(R.id.tv_no_time_table);
        logo = (ImageView) findViewById(R.id.logo);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tabs = (TabLayout) findViewById(R.id.tabs);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(6);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request so onResponse does not update the views of a destroyed
        // activity.
        if (timeTableCall != null) {
            timeTableCall.cancel();
        }
        super.onDestroy();
    }
    private void setFonts() {

        // These locals shadow the fields of the same names, which stay null; only medium is
        // applied.
        Typeface regular = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        Typeface medium = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        main_toolbar_title2.setTypeface(medium);
        name_user.setTypeface(medium);

    }
    private void initial_process() {

        // Binds the tabs to the pager while it has no adapter yet; the response callback binds
        // them again after setupViewPager.
        tabs.setBackgroundColor(getResources().getColor(R.color.app_color));
        tabs.setupWithViewPager(viewpager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // A new adapter is made on each call. The fragments passed to addFrag only set the page
        // count and titles, because getItem builds its own instances.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new TodayFragment(), "Today");
        adapter.addFrag(new DayWiseFragment(), "Day Wise");

        viewPager.setAdapter(adapter);

    }

    /**
     * Two-page adapter: its count and titles come from addFrag, and its pages come from getItem by
     * position.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {


            // Returns a fresh fragment for positions 0 and 1. FragmentPagerAdapter calls getItem
            // only when no fragment for that position is already in the manager. Any other
            // position gives null, but setupViewPager adds only two pages, so the count is 2.
            switch (position) {
                case 0:
                    return  new TodayFragment();

                case 1:
                    return new DayWiseFragment();

                default:
                    return  null;

            }

        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            try {
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            } catch (Exception e){
                e.printStackTrace();
            }

        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Keeps the caller's listener; nothing in this class invokes it.
     */
    public void setTitleClickListener(TitleListener titleClickListener) {
        this.titleListener = titleClickListener;
    }
    public void setTitleClickListenerToday(TitleListener titleClickListenerToday) {
        this.titleListenerToday = titleClickListenerToday;
    }
}
