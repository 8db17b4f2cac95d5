/*
 * Shows the activity calendar as a tabbed pager with one FragmentCalender page per month in
 * MainActivity.session_month_list, opened on the current month. initView parses the logged-in user
 * from preferences and binds the views, then builds the pager and links the tabs to it. The
 * top-right icon opens ActivityGridCalender with the current page index, and a RESULT_OK reply
 * moves the pager to the returned index. The static flags is_grid_visible and
 * ActivityGridCalender.is_list_visible are flipped on launch and reset in onResume, and the static
 * title view is shared with the fragments.
 */
package com.dalvenix.strawberry.java_package.activity_calender;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.BaseMainActivity;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.ViewPagerAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.global.CalenderInstance;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.activity_calender.grid_calender.ActivityGridCalender;
import com.dalvenix.strawberry.java_package.activity_calender.model.ActivityCalender;
import com.dalvenix.strawberry.java_package.activity_calender.model.ActivityCalenderRoot;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_Calender extends BaseActivity {

    /**
     * Holds the activity itself; used for toasts, preference access, the font asset and the side
     * menu.
     */
    private Context context=this;
    private TabLayout tabLayout;
    private int date_current;
    private int month_current;
    private int year_current;
    private int default_page;
    private ArrayList<ActivityCalender> activitycalender_arraylist;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    School_info_db school_info_db;
    private CircleImageView profile_image;
    /**
     * Static so each FragmentCalender can attach a click listener to the toolbar title; onDestroy
     * clears it only while it still points at this activity's view.
     */
    public static TextView main_toolbar_title2;
    private TextView name_user;
    private ScrollView scroll;
    private RelativeLayout rel;
    private CircleImageView userimg;
    private String TAG=Activity_Calender.class.getSimpleName();
    private ViewPager viewpager;
    private Toolbar toolbar;
    private ImageView toprightIcon,toprightIcon2;
    private RelativeLayout rel_main1;
    private RelativeLayout rel_main2,parent_co;
    private BoardLogo activeUserDetails;
    /**
     * True while the grid screen can be launched; the click handler sets it false before starting
     * ActivityGridCalender and onResume sets it back to true, so repeated taps do not start it
     * twice.
     */
    public  static boolean is_grid_visible;
    ViewStub layout_stub;
    public static List<Date> listOfDates;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_calender;
    }

    @Override
    protected void initView() {
        // The user record is stored as JSON under "userDetails"; its getUserDTL().getClassID() is
        // passed to every month page.
        String userList = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(userList, BoardLogo.class);
        is_grid_visible=true;
        // setId must run first because intialize writes to main_toolbar_title2, and setupViewPager
        // must precede setupWithViewPager because the tabs are built from the adapter's page
        // titles.
        setId();
        intialize();
        setOnClickListener();
        initial_process();
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    private void setOnClickListener() {

        // Taps are ignored while is_grid_visible is false, which lasts until the next onResume.
        toprightIcon.setOnClickListener(v -> {
            if (is_grid_visible) {

                if (isNetworkAvailable()){
                    ActivityGridCalender.is_list_visible=true;
                    // The icon turns 180 degrees on launch; onPostResume turns it back to 0.
                    toprightIcon.animate().rotation(180).start();
                    is_grid_visible=false;
                    Intent mIntent = new Intent(Activity_Calender.this, ActivityGridCalender.class);
                    // Sends the visible page index so the grid screen can start from the same
                    // month.
                    mIntent.putExtra("position", viewpager.getCurrentItem());
                    // Request code 999 is the one onActivityResult checks.
                    startActivityForResult(mIntent, 999);
                }
                else{
                    Generic.setSnackBar(Activity_Calender.this,Constant.INTERNET_CONNECTION);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {

                // A missing "position" extra falls back to page 0, the first session month.
                int i = data.getIntExtra("position", 0);
                viewpager.setCurrentItem(i, true);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting both flags here re-enables the icon after returning from the grid screen.
        is_grid_visible=true;
        ActivityGridCalender.is_list_visible=false;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        toprightIcon.animate().rotation(0).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares against this activity's own view so that a newer instance that has already
        // replaced the static reference keeps its value.
        if (main_toolbar_title2 == findViewById(R.id.main_toolbar_title2)) {
            main_toolbar_title2 = null;
        }
    }

    private void activity_calender(){

        if (BaseMainActivity.session_month_list ==null) return;

        month_current = BaseMainActivity.session_month_list.get(0);
        year_current = BaseMainActivity.session_year_list.get(0);
        date_current = PreferenceUtils.getInt("current_date",context);

        String url = "https://pro.schoolportal.example/api/Academic/ActivityDTL?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+Constant.key+"&ClassID="+activeUserDetails.getUserDTL().getClassID()+"&Month="+month_current+"&Year="+year_current;

        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        service.activity_calender_details(url).enqueue(new retrofit2.Callback<ActivityCalenderRoot>() {
            @Override
            public void onResponse(Call<ActivityCalenderRoot> call, Response<ActivityCalenderRoot> response) {
                if (response.code() == 200) {

                    try{
                        if (response.body().getActivities()!=null && response.body().getActivities().size()>0) {

                            activitycalender_arraylist = new ArrayList<>();

                            for (int i = 0; i < response.body().getActivities().size(); i++) {

                                ActivityCalender cal = new ActivityCalender();

                                cal.setActID(response.body().getActivities().get(i).getActID());
                                cal.setDuration(response.body().getActivities().get(i).getDuration());
                                cal.setFromDate(response.body().getActivities().get(i).getFromDate());
                                cal.setIsWorking(response.body().getActivities().get(i).getIsWorking());
                                cal.setTillDate(response.body().getActivities().get(i).getTillDate());
                                cal.setTitle(response.body().getActivities().get(i).getTitle());

                                activitycalender_arraylist.add(cal);

                            }

                            Activity_Calender.this.setupViewPager(viewpager);
                            tabLayout.setupWithViewPager(viewpager);

                            adapter.notifyDataSetChanged();

                        } else {

                            Activity_Calender.this.setupViewPager(viewpager);
                            tabLayout.setupWithViewPager(viewpager);

                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<ActivityCalenderRoot> call, Throwable error) {
                Toast.makeText(context,Constant.server_error,Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Adds one page per entry of session_month_list, titled by session_month_string_list at the
     * same index, so both lists need the same length. The month each page loads comes from the
     * index alone, via newInstance1.
     */
    private void setupViewPager(ViewPager viewPager) {
        if(MainActivity.session_month_list!= null){
            try {
                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

                for (int i = 0; i < MainActivity.session_month_list.size(); i++) {
                    adapter.addFragment(newInstance1(i,activeUserDetails.getUserDTL().getClassID()), MainActivity.session_month_string_list.get(i));
                }
                viewPager.setAdapter(adapter);
                // Keeps one page on each side of the visible page alive; pages further away can
                // have their views destroyed and rebuilt when scrolled back to.
                viewPager.setOffscreenPageLimit(1);
                // Selects the page whose month number equals currentMonth() plus one and stores
                // its index under "default". For example, with months [4,5,6,...] and
                // currentMonth() returning 5, the sum 6 matches index 2, so page 2 is shown; if
                // nothing matches, the pager stays on page 0 and "default" is not written.
                for (int i = 0; i <  MainActivity.session_month_list.size(); i++) {
                    if((CalenderInstance.currentMonth()+1) ==MainActivity.session_month_list.get(i)){
                        PreferenceUtils.setInt("default", i, context);
                        viewpager.setCurrentItem(i);
                    }
                }

            }catch (Exception e){
                e.getStackTrace();
                Toast.makeText(context,Constant.server_error,Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Stores the page index, not a month number, under "YEAR_AND_MONTH"; the fragment looks up
     * month and year by that index in the session lists.
     */
    public FragmentCalender newInstance1(int his_value,int class_id) {
        FragmentCalender fragmentDemo = new FragmentCalender();
        Bundle args = new Bundle();
        args.putInt("YEAR_AND_MONTH",his_value );
        args.putInt("ClassId", class_id);
        fragmentDemo.setArguments(args);
        return fragmentDemo;
    }

    /**
     * Tints the tab strip with the app colour; any exception here is swallowed and leaves the
     * default background.
     */
    private void initial_process() {
        try {
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setBackgroundColor(getResources().getColor(R.color.app_color));
        } catch (Exception e) {
        }
    }


    /**
     * Sets the toolbar title text and its Ubuntu Medium typeface loaded from assets;
     * main_toolbar_title2 must already be bound.
     */
    private void intialize() {
        main_toolbar_title2.setText(R.string.activity_calender);
        Typeface face;
        face = Typeface.createFromAsset(context.getAssets(),
                "font/Ubuntu-Medium.ttf");
        main_toolbar_title2.setTypeface(face);
    }

    /**
     * Inflates the footer layout into the stub before the view lookups, then wires it with the
     * "footerIndex" extra (default 6) and builds the side menu with index 8.
     */
    private void setId() {
        layout_stub=findViewById(R.id.layout_stub);
        layout_stub.setLayoutResource(R.layout.footer3);
        layout_stub.inflate();
        new FooterClickEvent(this,this,getIntent().getIntExtra("footerIndex",6));

        MainMenu.getInstanceMainMenu().setMainMenuForAll(context,(RecyclerView) findViewById(R.id.menu_recyclerview), 8);
        main_toolbar_title2=findViewById(R.id.main_toolbar_title2);
        parent_co=(RelativeLayout)findViewById(R.id.parent_co);
        userimg=(CircleImageView) findViewById(R.id.user_img);
        profile_image=(CircleImageView) findViewById(R.id.profile_image);
        name_user=(TextView)findViewById(R.id.name_user);
        rel=(RelativeLayout)findViewById(R.id.rel);
        rel_main1=(RelativeLayout)findViewById(R.id.rel_main1);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toprightIcon = (ImageView) findViewById(R.id.toprightIcon);
        ImageView logo=(ImageView)findViewById(R.id.logo);
        // The logo slot is turned into a back button that calls onBackPressed.
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toprightIcon2=(ImageView)findViewById(R.id.toprightIcon2);
        viewpager=(ViewPager)findViewById(R.id.viewpager);
        tabLayout=(TabLayout)findViewById(R.id.tabs) ;
        toprightIcon.setImageResource(R.drawable.grid_calender);
        scroll=(ScrollView)findViewById(R.id.scroll);
        // Records "grid" under "list_grid" in preferences each time the screen is set up.
        PreferenceUtils.setString("list_grid","grid",context);
    }



}
