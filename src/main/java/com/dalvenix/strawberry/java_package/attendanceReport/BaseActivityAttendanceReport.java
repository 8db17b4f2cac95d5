/*
 * Shared base for the per-class attendance report screens. It binds the header, date button, class
 * spinner and a four-tab ViewPager, and leaves the layout and screen setup to subclasses. onCreate
 * calls setView, then ButterKnife.bind, then the pager setup, then onImplementation, so subclasses
 * can use bound views in onImplementation. Report data sits in public static models and lists
 * shared with other classes. sendBroadCast asks the tab fragments to reload by sending the chosen
 * date and class ID.
 */
package com.dalvenix.strawberry.java_package.attendanceReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.attendanceReport.adapter.PagerAdapterAttendanceReport;
import com.dalvenix.strawberry.java_package.attendanceReport.adapter.spinAttReportMyClassesAdapter;
import com.dalvenix.strawberry.java_package.attendanceReport.fragment.BaseFragmentAttendance;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelAttReport;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelAttendance;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelMainClassAtt;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelMainStudentAtt;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelStudentSearch.ModelResultBean;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelStudentSearch.ModelStudentSearch;
import com.dalvenix.strawberry.java_package.attendanceReport.studentSearch.ActivityStudentSearch;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public abstract class BaseActivityAttendanceReport extends AppCompatActivity {

    @BindView(R.id.btn_date)
    Button btn_date;
    @BindView(R.id.spin_smstype)
    Spinner spin_smstype;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.name_user)
    TextView name_user;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.header_search)
    ImageView iv_search;

    //   <---------- data Variables---------<-->
    public static ModelMainClassAtt modelMainClassAtt = new ModelMainClassAtt();
    public static ModelMainStudentAtt modelMainStudentAtt = new ModelMainStudentAtt();
    public static ModelStudentSearch modelStudentSearch = new ModelStudentSearch();
    public static ArrayList<ModelResultBean> modelResultBeanArrayList = new ArrayList<>();
    public static MyClassModel myClassModel = new MyClassModel();

    public static ArrayList<ModelAttReport> modelAttReportAllArrayList = new ArrayList<>();
    public static ArrayList<ModelAttReport> modelAttReportPresentArrayList = new ArrayList<>();
    public static ArrayList<ModelAttReport> modelAttReportAbsentArrayList = new ArrayList<>();
    public static ArrayList<ModelAttReport> modelAttReportLeaveArrayList = new ArrayList<>();
    public static ArrayList<ModelAttendance> modelAttendanceArrayList = new ArrayList<>();

    //    ----:SpinAdapter:------------
    spinAttReportMyClassesAdapter spinAttReportMyClassesAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    //------------------------------------------------------
    PagerAdapterAttendanceReport pagerAdapterAttendance;

    /**
     * Filled by the subclass from its launching intent, then given to the spinner adapter.
     */
    public ArrayList<Classes> MyClasses = new ArrayList<>();

    Context context = this;
    /**
     * Spinner index of the class to select first, set by the subclass.
     */
    public int position;
    /**
     * Date string sent to the fragments with each broadcast.
     */
    String dateString;
    /**
     * Must have an entry for every pager tab, or setViewPager throws when it reads the title for
     * an extra tab.
     */
    String[] tabTitle = {"All", "Present", "Absent", "Leave"};
    boolean isStart;
    boolean broadCasting;
    /**
     * Holds 99999 until sendBroadCast reads a class from the spinner.
     */
    int classID = 99999;

    /**
     * Must call setContentView; onCreate runs it before binding views.
     */
    abstract void setView();

    public abstract void onSuccessMyClasses();

    public abstract void onFailuresMyClasses();

    /**
     * Reads the class from the spinner, clears the fragment-side broadcastTriggerd flag and then
     * broadcasts the BFA action with the refresh, dateString and classID extras. With no
     * selection, for example an empty class list, it only shows a toast and sends nothing.
     */
    public void sendBroadCast() {
        if (spin_smstype.getSelectedItem() != null) {
            classID = ((Classes) spin_smstype.getSelectedItem()).getClassID();
            BaseFragmentAttendance.broadcastTriggerd = false;
            Intent intent = new Intent();
            intent.setAction(BaseFragmentAttendance.BFA);
            intent.putExtra("refresh", true);
            intent.putExtra("dateString", dateString);
            intent.putExtra("classID", classID);
            sendBroadcast(intent);
        } else {
            Toast.makeText(context, "Class not selected", Toast.LENGTH_SHORT).show();
        }
    }

    protected abstract void onImplementation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        // Binding has to follow setView, since the annotated views are looked up in the layout set
        // there.
        ButterKnife.bind(this);

        // The pager and tabs are set up before onImplementation, so the fragments exist before the
        // subclass sets the spinner that triggers broadcasts.
        setViewPager();

        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        onImplementation();

        //-------------- show the user's name-------
        if (ConstantsResUserVar.NAME_DATABASE != null) {
            name_user.setText(ConstantsResUserVar.NAME_DATABASE);
        }

        // Footer tab index 6 is used when the intent carries no index.
        new FooterClickEvent(BaseActivityAttendanceReport.this, this, getIntent().getIntExtra("footerIndex", 6));

        iv_search.setImageResource(R.drawable.search);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivityStudentSearch.class);
                startActivity(intent);
            }
        });
    }

    private void setViewPager() {
        //----------------------------------------setting ViewPager with class and Tab Layout--------------------------------------------------       --*

        pagerAdapterAttendance = new PagerAdapterAttendanceReport(getSupportFragmentManager(), getApplicationContext());

        //----------- viewPager implementations-------
        viewPager.setOffscreenPageLimit(4);
        // A limit of 4 keeps the other tab pages alive while switching tabs, so they are not
        // rebuilt.
        viewPager.setAdapter(pagerAdapterAttendance);

        tabs.setupWithViewPager(viewPager);
        //--for small title in tab layout------
        for (int i = 0; i < tabs.getTabCount(); i++) {


            // inflate the Tab item Layout
            LinearLayout tabTextView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tablayout_item_compose_title_text, null);

            //--find textview in inflated layout with id; the first tab starts highlighted
            TextView textview = (TextView) tabTextView.findViewById(R.id.tabContent);

            // The pager starts on page 0, so only the first tab is coloured at first; later
            // colours come from onPageSelected.
            if (i == 0)
                textview.setTextColor(getResources().getColor(R.color.app_color));

            //--set string array element as title of the tab----------
            textview.setText(tabTitle[i]);


            // Only the TextView becomes the tab's custom view; onPageSelected finds it again by
            // the tabContent id.
            tabs.getTabAt(i).setCustomView(textview);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Recolours every tab on each selection, so exactly one tab has the app colour.
            @Override
            public void onPageSelected(int selectedPage) {
                //----- Setting up title in customView Layout and setting Color on based of selection or not------------------
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    // get TextView of all the tabs below via 1)Fetching Layout of Tab,2)Fetching TextView id in that layout
                    TextView textview = (TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tabContent);

                    if (i == selectedPage) {
                        textview.setTextColor(getResources().getColor(R.color.app_color));
                    } else
                        textview.setTextColor(getResources().getColor(R.color.black));
                    tabs.getTabAt(i).setCustomView(textview);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * Any touch hides the soft keyboard while some view has focus; the event is still passed on as
     * usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        InputMethodManager imm;
        if (view != null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
