/*
 * Student screen that lists assignments in two modes, chosen by a pair of tabs: all assignments in
 * a RecyclerView, or subject-wise in a ViewPager with one page per subject. The all list loads
 * when the UI is bound. The subject list loads the first time its tab is chosen. Either list is
 * fetched again on selection whenever its cache is empty. Both requests build a query from the
 * school code, an API key, and the class and user ids of the stored user. They run asynchronously
 * through Retrofit, with a loading dialog shown until the response or failure comes back.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.listener.IItemListenerWithType;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuAssignmentActivity extends BaseActivity {

    private RelativeLayout rel_all_visible, my_visible_rel;
    private TextView tvAllAssignment, tvSubjectAssignment;
    /**
     * Parsed from the JSON saved under userDetails. It supplies ClassID and UserID for both
     * request URLs, so it must be set before either request runs.
     */
    private BoardLogo activeUserDetails;
    /**
     * Taken from getSupportFragmentManager in initView and handed to each new subject pager
     * adapter.
     */
    public FragmentManager fragmentManager;
    private StuAssignmentAdapter assignmentAdapter;
    /**
     * Cache for the all list. It is emptied at the start of each fetch, so a failed or empty
     * response leaves it empty and the next tap on the All tab fetches again.
     */
    private ArrayList<Sub_Assi> allAssignments = new ArrayList<>();
    /**
     * Cache for the subject list. It is filled by addAll after a clear and follows the same rule:
     * empty means fetch again.
     */
    private ArrayList<SubjectAssignments> subjectAssignments = new ArrayList<>();
    private boolean isAll = true;
    private CustomTextView ctvNoData;
    private RecyclerView rvAllData;
    private ViewPager viewPager;
    private TabLayout tabs;
    private RelativeLayout rlSubjectWise;
    private TextView tvTitle;
    /**
     * Path from the last non-empty all-assignments response, passed on to ActivityAssignmentView;
     * null until such a response arrives.
     */
    private String awsPath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stu_assignment;
    }

    @Override
    protected void initView() {
        new FooterClickEvent(this, this, 6);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(StuAssignmentActivity.this, (RecyclerView) findViewById(R.id.menu_recyclerview), 12);

        String userDetails = PreferenceUtils.getString("userDetails", StuAssignmentActivity.this);
        // Gson rebuilds the logged-in user's details from the stored JSON string.
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);

        fragmentManager = getSupportFragmentManager();
        rel_all_visible = findViewById(R.id.rel_all_visible);
        my_visible_rel = findViewById(R.id.my_visible_rel);
        tvAllAssignment = findViewById(R.id.all);
        tvSubjectAssignment = findViewById(R.id.my);
        ctvNoData = findViewById(R.id.ctvNoData);
        rvAllData = findViewById(R.id.rvAllData);
        rlSubjectWise = findViewById(R.id.rlSubjectWise);
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        tvTitle = findViewById(R.id.main_toolbar_title2);
        tvTitle.setText(R.string.assignments);
    }

    @Override
    protected void initListener() {

        tvAllAssignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to All hides the subject pager and any no-data label, then restyles
                // the pair so the left half looks selected.
                rvAllData.setVisibility(View.VISIBLE);
                rlSubjectWise.setVisibility(View.GONE);
                ctvNoData.setVisibility(View.GONE);
                rel_all_visible.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
                tvAllAssignment.setTextColor(getResources().getColor(R.color.app_color));
                my_visible_rel.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));
                tvSubjectAssignment.setTextColor(getResources().getColor(R.color.white));
                // An earlier result is reused when one is cached; an empty cache means the last
                // fetch found nothing or failed, so it is tried again.
                if (allAssignments.size() == 0) {
                    hitAllAssignmentApi();
                }
            }
        });

        tvSubjectAssignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvAllData.setVisibility(View.GONE);
                rlSubjectWise.setVisibility(View.VISIBLE);
                ctvNoData.setVisibility(View.GONE);
                my_visible_rel.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));
                tvSubjectAssignment.setTextColor(getResources().getColor(R.color.app_color));
                rel_all_visible.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));
                tvAllAssignment.setTextColor(getResources().getColor(R.color.white));

                // Fetches only on first selection or after an empty or failed load; otherwise the
                // existing pager and tabs stay as they were.
                if (subjectAssignments.size() == 0) {
                    hitSubjectAssignment();
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        tvAllAssignment.setText(getResources().getString(R.string.assignment_all));
        tvSubjectAssignment.setText(getResources().getString(R.string.subject_assign));
        // Relies on rvAllData and the tab views found in initView, so this must run after it.
        rvAllData.setLayoutManager(new LinearLayoutManager(StuAssignmentActivity.this));
        // Starts with an empty list; setData swaps in the response list once the request returns.
        assignmentAdapter = new StuAssignmentAdapter(this, new ArrayList<>(), new IItemListenerWithType<Sub_Assi>() {
            @Override
            public void onItemClick(Sub_Assi data, int position, int type) {
                if (type == 0) {
                    // staff photo clicks are ignored
                } else if (type == 1) {
                    // Type 1 comes from the adapter's View button. The assignment is passed on as
                    // JSON, together with the storage path from the last all-assignments response.
                    if (isNetworkAvailable()) {
                        Intent intent = new Intent(StuAssignmentActivity.this, ActivityAssignmentView.class);
                        intent.putExtra("awsPath", awsPath);
                        intent.putExtra("AssignmentData", new Gson().toJson(data));
                        startActivity(intent);
                    } else {
                        Toast.makeText(StuAssignmentActivity.this, Constant.INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        rvAllData.setAdapter(assignmentAdapter);

        hitAllAssignmentApi();
    }

    private PagerAdapter setVPAdapter(ArrayList<SubjectAssignments> subjectAssignments, String awsPath) {
        // ViewPager treats a limit below 1 as 1, so neighbouring pages are still created ahead of
        // time.
        viewPager.setOffscreenPageLimit(0);
        // Each call builds a fresh adapter around the given subject list and path.
        return new StuAssignmentPagerAdapter(fragmentManager, subjectAssignments, awsPath);
    }

    private void hitAllAssignmentApi() {
        allAssignments.clear();
        showLoadingDialog();
        String url = "https://portal.example/api/Academic/AllAssignment?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&ClassID=" + activeUserDetails.getUserDTL().getClassID() + "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<AssingnmentMainModel> assingnmentMainModelCall = apiInterface.getAssignmentDetails(url);
        assingnmentMainModelCall.enqueue(new Callback<AssingnmentMainModel>() {
            @Override
            public void onResponse(Call<AssingnmentMainModel> call, Response<AssingnmentMainModel> response) {
                // The dialog is closed first on every path, including error bodies, so it cannot
                // stay up after a response.
                hideLoadingDialog();
                if (response.body() != null) {
                    // ErrorCode 0 marks success. Any other value shows the server's own message
                    // and leaves the list and the no-data label as they were.
                    if (response.body().getErrorCode() == 0) {
                        if (response.body().getAssignments() != null && response.body().getAssignments().size() > 0) {
                            // The path is saved only when assignments came back, so an empty
                            // success keeps whatever path was stored before.
                            awsPath = response.body().getAWS_Path();
                            ctvNoData.setVisibility(View.GONE);
                            // The cache and the adapter now share one list object, so the size
                            // check in the All click handler sees exactly what is shown.
                            allAssignments = response.body().getAssignments();
                            assignmentAdapter.setData(response.body().getAssignments());
                        } else {
                            allAssignments.clear();
                            assignmentAdapter.setData(new ArrayList<>());
                            ctvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(StuAssignmentActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body, which Retrofit gives for a non-success HTTP status, gets the
                    // generic server error.
                    Toast.makeText(StuAssignmentActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AssingnmentMainModel> call, Throwable t) {
                // Network or conversion failures land here; the cache stays empty, so the next tap
                // on All tries again.
                hideLoadingDialog();
                Toast.makeText(StuAssignmentActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hitSubjectAssignment() {
        subjectAssignments.clear();
        showLoadingDialog();
        String url = "https://portal.example/api/Academic/SubAssignment?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&ClassID=" + activeUserDetails.getUserDTL().getClassID() + "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<SubjectAssignment> subjectAssignmentCall = apiInterface.getSubjectAssignmentDetails(url);
        subjectAssignmentCall.enqueue(new Callback<SubjectAssignment>() {
            @Override
            public void onResponse(Call<SubjectAssignment> call, Response<SubjectAssignment> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    // Unlike the all request, no error code is checked here: any non-empty subject
                    // list is shown.
                    if (response.body().getSubjectAssignments() != null && response.body().getSubjectAssignments().size() > 0) {
                        ctvNoData.setVisibility(View.GONE);
                        // Copied into the cache only for the emptiness check in the Subject tab
                        // handler; the pager gets the response list itself.
                        subjectAssignments.addAll(response.body().getSubjectAssignments());
                        // Uses the path from this response, not the awsPath field, which belongs
                        // to the all request.
                        viewPager.setAdapter(setVPAdapter(response.body().getSubjectAssignments(), response.body().getAWS_Path()));
                        // setupWithViewPager rebuilds the tabs from the adapter's page titles, one
                        // tab per subject.
                        tabs.setupWithViewPager(viewPager);
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                        tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                    } else {
                        // An empty list leaves any earlier pager in place and only shows the
                        // no-data label.
                        ctvNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(StuAssignmentActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubjectAssignment> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(StuAssignmentActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
