/*
 * Shows one staff member's portfolio screen. The staff record comes from the intent extra
 * "staffInfo" and school settings come from JSON saved in preferences under "schoolDetails". The
 * header shows name, designation and photo at once, and then one portfolio request fetches gender,
 * joining date and the data sections. On success, the response flags decide which headers are
 * added to tabHeaderArrayList. One shared TabHeaderModel carrying the response sections is handed,
 * with that list and the staff record, to StaffPortfolioPagerAdapter, and the TabLayout mirrors
 * the ViewPager. Without a staff record or a network connection, no request is sent and only a
 * toast is shown.
 */
package com.dalvenix.strawberry.java_package.portfolio.staffPortfolio;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.PortfolioApiResponse;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.TabHeaderModel;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffPortfolioActivity extends BaseActivity {
    private TextView tvGender, tvDoj;
    public FragmentManager fragmentManager;
    private TabLayout tabs;
    private ViewPager viewPager;
    /**
     * Built once per successful response by bindTabHeader. The list's order is the tab order, and
     * it must be filled before the adapter is created because the adapter receives this same list.
     */
    private ArrayList<TabHeaderModel> tabHeaderArrayList = new ArrayList<>();
    private Classmate staffDtl;
    /**
     * Null when no school JSON has been saved; Gson returns null for a null string, and
     * bindTabHeader checks for that.
     */
    private Root schoolInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_portfolio;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, 6);
        // Read before anything else in the view setup because the header, the photo and the
        // request parameters all come from this record.
        staffDtl = getIntent().getParcelableExtra("staffInfo");
        String schInfo = PreferenceUtils.getString("schoolDetails", this);
        Gson gson = new Gson();
        schoolInfo = gson.fromJson(schInfo, Root.class);
        TextView tvName = (TextView) findViewById(R.id.tvName);
        TextView tvDesignation = (TextView) findViewById(R.id.tvDesignation);
        CircleImageView civStuPic = (CircleImageView) findViewById(R.id.civStuPic);
        tvGender = (TextView) findViewById(R.id.tvGender);
        tvDoj = (TextView) findViewById(R.id.tvDoj);
        tabs = (TabLayout) findViewById(R.id.tabs);
        fragmentManager = getSupportFragmentManager();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (staffDtl != null) {
            tvName.setText(staffDtl.getName());
            tvDesignation.setText(staffDtl.getDesignation());
            // The photo path from the staff record is appended to a fixed host. The same
            // no-profile icon serves as placeholder while loading and as fallback when loading
            // fails.
            Picasso.get()
                    .load("https://school-portal.example" + staffDtl.getPhoto())
                    .placeholder(Generic.getIcNoProfileBig(this))
                    .error(Generic.getIcNoProfileBig(this))
                    .into(civStuPic);
            // The network check only decides whether to send the request. When offline, the header
            // keeps the intent data and no tabs are created.
            if (isNetworkAvailable()) {
                hitPortfolioApi();
            } else Toast.makeText(this, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the shared data model that every tab reads from, while the header list decides which
     * tabs exist.
     */
    private PagerAdapter setVPAdapter(TabHeaderModel staffInfo) {
        viewPager.setOffscreenPageLimit(0);
        return new StaffPortfolioPagerAdapter(fragmentManager, tabHeaderArrayList, staffInfo, staffDtl);
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public String setToolbarName() {
        return "Profile";
    }

    /**
     * Always adds the profile tab with id 0, then adds the others in a fixed order only when their
     * flag is set. The ids are fixed per tab type and are not positions: with attendance off and
     * syllabus on, the list is [id 0, id 2] at positions 0 and 1. The list is never cleared, so
     * each call appends more headers.
     */
    private void bindTabHeader(boolean isAtt, boolean isSlabSummary, boolean isTimeTable, boolean isSalary) {
        TabHeaderModel tabHeaderModel = new TabHeaderModel();
        tabHeaderModel.setTabName("Teacher's Profile");
        tabHeaderModel.setHeaderId(0);
        tabHeaderArrayList.add(tabHeaderModel);
        if (isAtt) {
            TabHeaderModel tabH = new TabHeaderModel();
            tabH.setTabName("Attendance");
            tabH.setHeaderId(1);
            tabHeaderArrayList.add(tabH);
        }
        if (isSlabSummary) {
            TabHeaderModel tabH = new TabHeaderModel();
            tabH.setTabName("Syllabus/Correction");
            tabH.setHeaderId(2);
            tabHeaderArrayList.add(tabH);
        }
        // Marks Analysis depends on the saved school settings having a non-empty assessment URL
        // rather than on a flag in the response.
        if (schoolInfo != null) {
            if (!TextUtils.isEmpty(schoolInfo.getAssessmentMarksURL())) {
                TabHeaderModel tabH = new TabHeaderModel();
                tabH.setTabName("Marks Analysis");
                tabH.setHeaderId(3);
                tabHeaderArrayList.add(tabH);
            }
        }
        if (isTimeTable) {
            TabHeaderModel tabH = new TabHeaderModel();
            tabH.setTabName("TimeTable");
            tabH.setHeaderId(4);
            tabHeaderArrayList.add(tabH);
        }
        if (isSalary) {
            TabHeaderModel tabH = new TabHeaderModel();
            tabH.setTabName("Current Salary Structure");
            tabH.setHeaderId(5);
            tabHeaderArrayList.add(tabH);
        }
    }

    private void hitPortfolioApi() {
        // The loading dialog opened here is closed in both callbacks, so any new return path has
        // to hide it as well.
        showLoadingDialog();
        StringBuilder url = new StringBuilder();
        url.append("https://school-portal.example/api/User/Portfolio?")
                .append("SchCode=").append(ConstantsResUserVar.SCHOOL_CODE_APP_USER)
                .append("&key=").append(Constant.key)
                .append("&UserID=").append(staffDtl.getUserID())
                .append("&UserType=").append(staffDtl.getUserType());
        RetrofitAdapter.createService(ApiInterface.class)
                .getStaffPortfolio(url.toString())
                .enqueue(new Callback<PortfolioApiResponse>() {
                    @Override
                    public void onResponse(Call<PortfolioApiResponse> call, Response<PortfolioApiResponse> response) {
                        hideLoadingDialog();
                        if (response.body() != null) {
                            // An error code of 0 alone is not enough: the details object is also
                            // required because the header fields below read from it.
                            if (response.body().getErrorCode() == 0 && response.body().getDetails() != null) {
                                tvGender.setText(TextUtils.isEmpty(response.body().getDetails().getGender()) ? "N/A"
                                        : response.body().getDetails().getGender());
                                // An empty or missing joining date shows "N/A" instead of being
                                // passed to the date converter.
                                tvDoj.setText(!TextUtils.isEmpty(response.body().getDetails().getDOJ()) ? Constant.date_converter2(response.body().getDetails().getDOJ()) : "N/A");
                                // This model is never added to tabHeaderArrayList. It only carries
                                // the response sections to the adapter, so every tab gets the same
                                // data object.
                                TabHeaderModel tabHeaderModel = new TabHeaderModel();
                                // Has to run before setVPAdapter so that the adapter sees the
                                // complete header list.
                                bindTabHeader(response.body().isAttendanceEnabled(), response.body().isSlabEnabled(), response.body().isTimetableEnabled(),
                                        response.body().isSalaryEnabled());
                                tabHeaderModel.setDetails(response.body().getDetails());
                                tabHeaderModel.setAttendanceDTL(response.body().getAttendanceDTL());
                                tabHeaderModel.setSlabSummery(response.body().getSlabSummery());
                                tabHeaderModel.setTimetableSummary(response.body().getTimetableSummary());
                                tabHeaderModel.setSalaryStructure(response.body().getSalaryStructure());
                                viewPager.setAdapter(setVPAdapter(tabHeaderModel));
                                // Called after the adapter is set, so the tabs are created from
                                // the adapter's pages.
                                tabs.setupWithViewPager(viewPager);
                                tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                                // The first colour is for unselected tab text and the second for
                                // the selected tab, which matches the indicator colour.
                                tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                            } else {
                                // Covers both a non-zero error code and a response without
                                // details; the message text is prefixed with an empty string
                                // before being shown.
                                Toast.makeText(StaffPortfolioActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StaffPortfolioActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PortfolioApiResponse> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(StaffPortfolioActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
