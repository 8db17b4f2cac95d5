/*
 * Shows a tabbed pager of month grids with the class activities for the signed-in user. initView
 * reads the saved "userDetails" JSON into a BoardLogo and binds the views. It then posts a task to
 * Generic's handler that builds the pager, jumps to the month passed in the "position" extra and
 * hands that month's request URL to FragmentApi2.attendanceData2. Each later page change sends the
 * same kind of request for the new page index. The month and year for page i are read from element
 * i of the session month and year lists, so pager positions must match those list indices. Both
 * ways out, back and the list icon, return the selected tab position as a "position" result extra.
 */
package com.dalvenix.strawberry.java_package.activity_calender.grid_calender;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.BaseMainActivity;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.activity_calender.Activity_Calender;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityGridCalender extends BaseActivity{

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Context context = this;
    /**
     * Static, so other classes can reach this activity's support FragmentManager; each call to
     * initView overwrites it.
     */
    public static FragmentManager fragmentManager;
    private TextView main_toolbar_title2;
    private TextView name_user;
    private ImageView toprightIcon;
    private ScrollView scroll;
    private RelativeLayout rel;
    public static final int DIALOG_LOADING = 1;
    private RelativeLayout parent_co;
    /**
     * is_list_visible is set true in initView and cleared when the list icon closes this screen,
     * so that icon only acts once.
     */
    public static boolean isTab1,isTab2,isTab3,isTab4,isTab5,isTab6,isTab7,isTab8,isTab9,isTab10,isTab11,isTab12,is_list_visible;
    /**
     * Broadcast action that the month fragments register for in onResume to receive the text for
     * their event strip.
     */
    public static String TITLE_BROADCAST = "Activity_Click_Title";
    private BoardLogo activeUserDetails;
    private CircleImageView userimg;
    private CircleImageView profile_image;
    /**
     * Pager index to open on, read from the "position" extra with a default of 0; it also indexes
     * the session month and year lists.
     */
    private int selectedIndex=0;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_calender_grid;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();

        is_list_visible=true;

        // Any later call to getUserDTL on activeUserDetails depends on this JSON being stored; if
        // it is missing or does not parse, that call fails inside the posted task's try block.
        String user = PreferenceUtils.getString("userDetails", ActivityGridCalender.this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(user, BoardLogo.class);
        // setId must run before setTypeface, because setTypeface styles views that setId looks up.
        setId();
        setTypeface();
        Intent intent = getIntent();
        selectedIndex = intent.getIntExtra("position", 0);
        // The pager setup runs as a task posted to the shared handler, after initView has
        // returned. Any exception, such as a selectedIndex past the end of the session lists, is
        // caught and shown as the server_error toast.
        Generic.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    initialiaze();
                    initialProcess();
                    clickListener();
                    // The pager is moved to selectedIndex before the request, so getCurrentItem
                    // below returns that same index.
                    viewPager.setCurrentItem(selectedIndex);

                    // For example, selectedIndex 3 reads element 3 of both lists and sends that
                    // month and year in the query.
                    int month = BaseMainActivity.session_month_list.get(selectedIndex);
                    int year = BaseMainActivity.session_year_list.get(selectedIndex);

                    // The query carries the school code, the API key, the user's class id and the
                    // chosen month and year.
                    String url = "https://school-portal.example/api/Academic/ActivityDTL?" +
                            "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                            "&key=" + Constant.key +
                            "&ClassID=" + activeUserDetails.getUserDTL().getClassID() +
                            "&Month=" + month +
                            "&Year=" + year;
                    FragmentApi2.attendanceData2(context, month, year, url, viewPager.getCurrentItem());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each newly selected page asks for that page's month, using the same query shape as the
        // first load.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(final int i) {

                int month = MainActivity.session_month_list.get(i);
                int year = MainActivity.session_year_list.get(i);

                String url = "https://school-portal.example/api/Academic/ActivityDTL?" +
                        "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                        "&key=" + Constant.key +
                        "&ClassID=" + activeUserDetails.getUserDTL().getClassID() +
                        "&Month=" + month +
                        "&Year=" + year;
                // The page index is passed along with the month and year.
                FragmentApi2.attendanceData2(context, month, year, url, i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A Runnable queued with post is held in a Message whose what is 0, so this drops the
        // setup task if it has not run yet. Any other what-0 message on the shared handler is
        // dropped too.
        if (Generic.getHandler().hasMessages(0))
            Generic.getHandler().removeMessages(0);
        finish();
    }

    private void initialProcess(){
        try {
            // The adapter has to be set before setupWithViewPager so that the tabs are built from
            // its pages; only then does changeTabsFont find tab text views to restyle. Exceptions
            // here are swallowed without any message.
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
            changeTabsFont();
            tabLayout.setBackgroundColor(getResources().getColor(R.color.app_color));
        } catch (Exception e) {
        }
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }

    private void initialiaze(){
        main_toolbar_title2.setText(R.string.activity_calender);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void clickListener(){
    }

    private void setId(){
        // The footer handler is built with the "footerIndex" extra, or 6 when the extra is absent,
        // and is not stored.
        FooterClickEvent f = new FooterClickEvent(context, ActivityGridCalender.this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu mainMenu = MainMenu.getInstanceMainMenu();
        mainMenu.setMainMenuForAll(context,(RecyclerView) findViewById(R.id.menu_recyclerview),8);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // ViewPager does not accept a limit below 1; it logs a warning and keeps one page on each
        // side alive.
        viewPager.setOffscreenPageLimit(0);
        name_user = (TextView) findViewById(R.id.name_user);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        userimg = (CircleImageView) findViewById(R.id.user_img);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        ImageView logo = (ImageView) findViewById(R.id.logo);
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rel = (RelativeLayout) findViewById(R.id.rel);
        toprightIcon = (ImageView) findViewById(R.id.toprightIcon);
        toprightIcon.setImageResource(R.drawable.list_calender);
        toprightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This returns the current tab through the intent that started the activity and
                // sets Activity_Calender.is_grid_visible before finishing.
                if (is_list_visible){
                    Activity_Calender.is_grid_visible=true;
                    toprightIcon.animate().rotation(180).start();
                    is_list_visible=false;
                    Intent intent=getIntent();
                    intent.putExtra("position",tabLayout.getSelectedTabPosition());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

        });
    }

    /**
     * Walks TabLayout's first child, the row of tab views, and then each tab's children, setting
     * Constant.light on every TextView. When setTypeface calls it before the tabs exist, the loop
     * finds no tabs and does nothing; initialProcess calls it again afterwards.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Constant.light);
                }
            }
        }

    }

    private void setupViewPager(ViewPager viewPager) {
        GridPagerAdapter adapter = new GridPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    private void setTypeface(){
        main_toolbar_title2.setTypeface(Constant.medium);
        name_user.setTypeface(Constant.medium);
        changeTabsFont();
    }

    @Override
    public void onBackPressed() {
        // getSelectedTabPosition returns -1 when no tab is selected, and that value is then sent
        // back as "position".
        Intent intent=new Intent();
        intent.putExtra("position",tabLayout.getSelectedTabPosition());
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }

}
