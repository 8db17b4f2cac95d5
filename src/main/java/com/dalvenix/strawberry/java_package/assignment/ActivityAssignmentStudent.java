/*
 * Shows a student's assignments in two modes: an "all" list in a RecyclerView and a per-subject
 * view in a tabbed ViewPager. initView finds the views, sets fonts, builds the list adapter and
 * fetches the "all" list if a network is available. The two toggle handlers in initListener clear
 * the shared list, restyle the toggle and start the matching request. Both requests are Retrofit
 * calls whose callbacks hide the loading dialog and then fill either assignmentsArrayList or the
 * static subject lists. The class ID in every request comes from user JSON stored in preferences,
 * so initialize must run before either request.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAssignmentStudent extends BaseActivity{
    public static final int DIALOG_LOADING = 1;
    private RecyclerView recycler_view;
    private RelativeLayout parent_co;
    private TextView main_toolbar_title2;
    private ImageView toprightIcon;
    private RelativeLayout rel,rel_recycler,rel_all_my;
    private TextView name_user;
    private CircleImageView profile_image;
    private RelativeLayout rel_all_visible,my_visible_rel;
    private TextView all,my;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Holds "all" or "my" to record which side of the toggle was last chosen; each handler sets it
     * before starting its request.
     */
    private String all_service="all";
    int counter;

    private RecyclerView.Adapter adapter;
    private ArrayList<Sub_Assi> assignmentsArrayList;
    private RecyclerView.LayoutManager mLayoutManager;
    private Context context = this;
    private BoardLogo activeUserDetails;
    private TabLayout tabLayout;
    private ViewPager viewpager;
    /**
     * Static, so it is shared by every instance and overwritten each time initView runs.
     */
    public static FragmentManager fragmentManager;
    private RelativeLayout rel_recycler2;
    private ScrollView scroll;
    /**
     * viewPager, tabs and ctv_no_asignment are filled by ButterKnife.bind, not by setId; viewPager
     * and tabs use the same R.id.viewpager and R.id.tabs ids that setId stores in viewpager and
     * tabLayout.
     */
    ViewPager viewPager;
    TabLayout tabs;
    CustomTextView ctv_no_asignment;
    /**
     * Both static subject lists are replaced with new objects on each successful subject response,
     * so any reader sees only the latest result.
     */
    public static ArrayList<SubjectAssignments> assignmentsArrayList2;
    public static ArrayList<Sub_Assi> subjectAssignmentsArrayList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment;
    }

    @Override
    protected void initView() {
        // A VmPolicy built with no detect options replaces any VM-wide StrictMode policy with one
        // that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Must come before any use of viewPager, tabs or ctv_no_asignment, which stay null until
        // this bind runs.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // Order matters: setId finds the views that setFonts, initialize and initial_process then
        // touch, and initialize creates the list and parses the user details that the request URL
        // needs.
        setId();
        setFonts();
        initialize();
        initial_process();
        // Without a network, only a snackbar is shown and the list stays empty; nothing retries
        // later.
        if (isNetworkAvailable()) {
            setAllAssignmentFromService();
        }
        else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void bindDataWithUi() {

    }

    /**
     * Uses the adapter and views created in initView, so it assumes initView has already run;
     * otherwise adapter.notifyDataSetChanged would throw on null.
     */
    @Override
    protected void initListener() {
        toprightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
            }
        });

        my_visible_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared and the adapter notified before the request, so the old
                // "all" rows vanish while subject data loads. The switch from rel_recycler to
                // rel_recycler2 happens only when a response with subjects arrives.
                all_service= "my";
                my_visible_rel.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));
                my.setTextColor(getResources().getColor(R.color.app_color));
                rel_all_visible.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));
                all.setTextColor(getResources().getColor(R.color.white));
                if(assignmentsArrayList!=null){
                    assignmentsArrayList.clear();
                }
                adapter.notifyDataSetChanged();
                SubjectAssignment();
            }
        });
        rel_all_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching back to "all" restores the list container at once, because the subject
                // tabs live in rel_recycler2.
                if(rel_recycler2.getVisibility()==View.VISIBLE){
                    rel_recycler2.setVisibility(View.GONE);
                    rel_recycler.setVisibility(View.VISIBLE);

                }
                all_service= "all";
                rel_all_visible.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
                all.setTextColor(getResources().getColor(R.color.app_color));
                my_visible_rel.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));
                my.setTextColor(getResources().getColor(R.color.white));
                // Clearing first matters because setAllAssignmentFromService appends with addAll;
                // without it, each tap on "all" would add another copy of the results.
                if (assignmentsArrayList != null) {
                    assignmentsArrayList.clear();
                }
                adapter.notifyDataSetChanged();
                setAllAssignmentFromService();
            }
        });

        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void setFonts()
    {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        main_toolbar_title2.setTypeface(typeface);
        all.setTypeface(typeface);
        my.setTypeface(typeface);
        name_user.setTypeface(typeface);
    }

    private void initial_process()
    {
        all.setText(getResources().getString(R.string.assignment_all));
        my.setText(getResources().getString(R.string.subject_assign));
        rel_all_my.setBackgroundColor(getResources().getColor(R.color.app_color));
        all.setTextColor(getResources().getColor(R.color.app_color));
        my.setTextColor(getResources().getColor(R.color.white));
        tabLayout.setBackgroundColor(Color.parseColor("#F7F7F7"));

        // Stores the module label under "module_report_assignment" in preferences each time the
        // screen is set up.
        PreferenceUtils.setString("module_report_assignment", "Assignment", context);
    }

    private void initialize()
    {
        String userDetails = PreferenceUtils.getString("userDetails", ActivityAssignmentStudent.this);
        Gson gson = new Gson();
        // activeUserDetails supplies the ClassID for both request URLs.
        activeUserDetails = gson.fromJson(userDetails, BoardLogo.class);
        assignmentsArrayList = new ArrayList<>();
        assignmentsArrayList2 = new ArrayList<>();
        subjectAssignmentsArrayList = new ArrayList<>();
        // Starts with an empty list and an empty path. The adapter holds the same list object, so
        // later clears of assignmentsArrayList are visible to it.
        adapter = new AssignmentAdapter(ActivityAssignmentStudent.this,assignmentsArrayList,"");
        recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        main_toolbar_title2.setText(R.string.assignments);
    }

    private PagerAdapter setVPAdapter(String aws_path)
    {
        // Only the AWS path is passed; the pager adapter receives nothing else from this method.
        AssignmentPagerAdapter mVPAdapter = new AssignmentPagerAdapter(aws_path);
        return mVPAdapter;
    }

    private void setAllAssignmentFromService() {
        showLoadingDialog();
        // Builds the request URL from the school code, the key constant and the user's class ID.
        String getAllAssignmentURL = "https://pro.school-portal.example/api/Academic/AllAssignment?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&ClassID=" + activeUserDetails.getUserDTL().getClassID();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<AssingnmentMainModel> call = apiService.getAssignmentDetails(getAllAssignmentURL);
        call.enqueue(new Callback<AssingnmentMainModel>() {
            @Override
            public void onResponse(Call<AssingnmentMainModel> call, retrofit2.Response<AssingnmentMainModel> response) {
                hideLoadingDialog();
                // Outcomes: a non-200 response hides the scroll view. A 200 with errorCode 0 and
                // at least one assignment fills the list. A 200 with errorCode 0 but no
                // assignments hides the scroll view and shows the empty message. Any other 200
                // body shows a server-error snackbar. A failed call only hides the dialog.
                if (response.code() == 200) {
                    scroll.setVisibility(View.VISIBLE);
                    if (response.body() != null && response.body().getErrorCode() == 0) {
                        try {
                            if (response.body().getAssignments() != null && response.body().getAssignments().size() > 0) {
                                // Appends into the list the current adapter already holds, then
                                // builds a new adapter so that the response's AWS path reaches the
                                // rows.
                                assignmentsArrayList.addAll(response.body().getAssignments());
                                adapter = new AssignmentAdapter(ActivityAssignmentStudent.this,assignmentsArrayList,response.body().getAWS_Path());
                                recycler_view.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                scroll.setVisibility(View.GONE);
                                ctv_no_asignment.setVisibility(View.VISIBLE);
                            }
                        }
                        catch (Exception e)
                        {}
                    } else {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    scroll.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<AssingnmentMainModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });

    }


    private void SubjectAssignment() {
        showLoadingDialog();
        // Hides any empty-state text left from an earlier "all" load.
        ctv_no_asignment.setVisibility(View.GONE);
        String subAssignmentURL = "https://pro.school-portal.example/api/Academic/SubAssignment?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&ClassID=" + activeUserDetails.getUserDTL().getClassID();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<SubjectAssignment> call = apiService.getSubjectAssignmentDetails(subAssignmentURL);
        call.enqueue(new Callback<SubjectAssignment>() {
            @Override
            public void onResponse(Call<SubjectAssignment> call, retrofit2.Response<SubjectAssignment> response) {
                hideLoadingDialog();
                // A non-200 response here does nothing beyond hiding the dialog; the view is left
                // as it was.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getErrorCode() == 0){
                        try {
                            if (response.body().getSubjectAssignments() != null && response.body().getSubjectAssignments().size()>0){
                                assignmentsArrayList2 = new ArrayList<>();
                                for (int i =0;i<response.body().getSubjectAssignments().size();i++) {
                                    // Each subject gets its own new list, so subjects never share
                                    // assignment lists. Example: subject A with two assignments
                                    // gets a list of two. Subject B, whose assignments are null,
                                    // gets a one-element list holding null. Subject C, with an
                                    // empty non-null list, gets no setAssignments call.
                                    subjectAssignmentsArrayList = new ArrayList<>();

                                    SubjectAssignments subjectAssignments = new SubjectAssignments();
                                    subjectAssignments.setSubID(response.body().getSubjectAssignments().get(i).getSubID());
                                    subjectAssignments.setSubject(response.body().getSubjectAssignments().get(i).getSubject());
                                    if(response.body().getSubjectAssignments().get(i).getAssignments()!=null){
                                        if (response.body().getSubjectAssignments().get(i).getAssignments().size() > 0){
                                            subjectAssignmentsArrayList.addAll(response.body().getSubjectAssignments().get(i).getAssignments());
                                            subjectAssignments.setAssignments(subjectAssignmentsArrayList);
                                        }
                                    }
                                    else {
                                        subjectAssignmentsArrayList.add(null);
                                        subjectAssignments.setAssignments(subjectAssignmentsArrayList);
                                    }

                                    assignmentsArrayList2.add(subjectAssignments);
                                    // The pager adapter is rebuilt and the tabs are re-linked on
                                    // every pass of the loop; the adapter left in place is the one
                                    // created after the last subject was added. An exception here
                                    // is printed and the loop goes on with the next subject.
                                    try {
                                        if (rel_recycler.getVisibility() == View.VISIBLE) {
                                            rel_recycler.setVisibility(View.GONE);
                                            rel_recycler2.setVisibility(View.VISIBLE);
                                        }

                                        viewPager.setAdapter(setVPAdapter(response.body().getAWS_Path()));
                                        tabs.setupWithViewPager(viewPager);
                                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                                        tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            else {
                                // A valid response with no subjects only shows a snackbar; the
                                // current view stays unchanged.
                                Snackbar.make(parent_co, Constant.assignment_not_found, Snackbar.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e)
                        {}
                    } else {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SubjectAssignment> call, Throwable t) {
                hideLoadingDialog();
            }
        });

    }

    public boolean deleteAssignment(int id)
    {

        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(12);
    }

    private void setId() {
        new FooterClickEvent(context, ActivityAssignmentStudent.this, 6);
        // The value 12 matches the one passed to MainMenu.getPositionFromMID in onResume.
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 12);

        recycler_view = (RecyclerView)findViewById(R.id.recycler_view);
        parent_co = (RelativeLayout)findViewById(R.id.parent_co);
        main_toolbar_title2 = (TextView)findViewById(R.id.main_toolbar_title2);
        toprightIcon = (ImageView)findViewById(R.id.toprightIcon);
        rel = (RelativeLayout) findViewById(R.id.rel);
        rel_recycler = (RelativeLayout) findViewById(R.id.rel_recycler);
        rel_all_my = (RelativeLayout) findViewById(R.id.rel_all_my);
        name_user = (TextView)findViewById(R.id.name_user);
        profile_image = (CircleImageView)findViewById(R.id.profile_image);
        rel_all_visible= (RelativeLayout)findViewById(R.id.rel_all_visible);
        my_visible_rel = (RelativeLayout)findViewById(R.id.my_visible_rel);
        all=  (TextView)findViewById(R.id.all);
        my=  (TextView)findViewById(R.id.my);

        // Fixed size tells RecyclerView that item changes don't resize it. With nested scrolling
        // off, the list moves with the enclosing ScrollView instead of scrolling on its own.
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setReverseLayout(true);

        // This is the layout manager actually installed: a plain top-to-bottom vertical list.
        mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
        tabLayout.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
        rel_recycler2 = (RelativeLayout)findViewById(R.id.rel_recycler2);
        scroll = (ScrollView)findViewById(R.id.scroll);
    }

    /**
     * Re-declares both callbacks of MainActivity.ClickListener without adding any.
     */
    public interface ClickListener extends MainActivity.ClickListener {
        @Override
        void onClick(View view, int position);

        @Override
        void onLongClick(View view, int position);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both, so index i in one
     * always matches index i in the other, and getCount comes from the fragment list.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        public void addFrag(Fragment fragment, String title) {
            try {
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            }
            catch (Exception e)
            {e.printStackTrace();}
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException for a position that has no title.
            return mFragmentTitleList.get(position);
        }

    }
}
