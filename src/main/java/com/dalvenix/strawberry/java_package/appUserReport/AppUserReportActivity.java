/*
 * Builds a four-tab screen, Overall, Parent, Staff and Student, fed by one request for app user
 * data. initView finds the views. bindDataWithUi fills the tab list and then starts the request.
 * Its callback builds the pager adapter from that tab list and the returned device users, and
 * links the tab strip to the pager. A failed request or an empty user list shows the no-data
 * label; a response with no body shows only a toast.
 */
package com.dalvenix.strawberry.java_package.appUserReport;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.TabHeaderModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUserReportActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabs;
    public FragmentManager fragmentManager;
    /**
     * The pager adapter reads this list, so it must be filled before the request returns.
     */
    private ArrayList<TabHeaderModel> tabHeaderArrayList = new ArrayList<>();
    private CustomTextView ctvNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_user_report;
    }

    @Override
    protected void initView() {
        // The footer index is fixed at 6 here rather than read from the Intent.
        new FooterClickEvent(this, this, 6);

        tabs = findViewById(R.id.tabs);
        fragmentManager = getSupportFragmentManager();
        viewPager = findViewById(R.id.viewpager);
        ctvNoData = findViewById(R.id.ctvNoData);

        initCustomToolbar();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public String setToolbarName() {
        return getResources().getString(R.string.app_user_rpt);
    }

    @Override
    protected void bindDataWithUi() {
        bindTabHeader();
        hitAppUserReportAPi();
    }

    /**
     * Builds the adapter without attaching it; the caller sets it on the pager. ViewPager raises
     * an offscreen limit below 1 to 1, so one neighbouring page each side stays loaded.
     */
    private PagerAdapter setVPAdapter(ArrayList<DeviceUsers> deviceUser) {

        viewPager.setOffscreenPageLimit(0);

        AppUserReportPagerAdapter adapter = new AppUserReportPagerAdapter(fragmentManager, tabHeaderArrayList,deviceUser);
        return adapter;
    }

    /**
     * Appends four headers with ids 0 to 3 in tab order; each call adds four more, so it must run
     * only once per screen.
     */
    private void bindTabHeader() {
        TabHeaderModel tabHeaderModel1 = new TabHeaderModel();
        tabHeaderModel1.setTabName("Overall");
        tabHeaderModel1.setHeaderId(0);
        tabHeaderArrayList.add(tabHeaderModel1);

        TabHeaderModel tabHeaderModel3 = new TabHeaderModel();
        tabHeaderModel3.setTabName("Parent");
        tabHeaderModel3.setHeaderId(1);
        tabHeaderArrayList.add(tabHeaderModel3);

        TabHeaderModel tabHeaderModel5 = new TabHeaderModel();
        tabHeaderModel5.setTabName("Staff");
        tabHeaderModel5.setHeaderId(2);
        tabHeaderArrayList.add(tabHeaderModel5);

        TabHeaderModel tabHeaderModel6 = new TabHeaderModel();
        tabHeaderModel6.setTabName("Student");
        tabHeaderModel6.setHeaderId(3);
        tabHeaderArrayList.add(tabHeaderModel6);
    }

    private void hitAppUserReportAPi() {
        // The label is hidden before each request so that an earlier no-data state does not
        // linger.
        ctvNoData.setVisibility(View.GONE);
        showLoadingDialog();
        // Counts are requested for the school code held in ConstantsResUserVar, with the shared
        // API key.
        String url = "https://app.school-portal.example/api/AppUsers/Count?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+ Constant.key;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getAppUserReportDetails(url).enqueue(new Callback<AppUserReportResponse>() {
            @Override
            public void onResponse(Call<AppUserReportResponse> call, Response<AppUserReportResponse> response) {
                hideLoadingDialog();
                // Retrofit gives a null body for an HTTP error status; then only a toast appears
                // and the pager stays empty. A null or empty user list shows the no-data label
                // instead.
                if (response.body()!=null){
                    if (response.body().getDeviceUsers()!=null && response.body().getDeviceUsers().size()>0) {
                        viewPager.setAdapter(setVPAdapter(response.body().getDeviceUsers()));
                        // setupWithViewPager takes the tab titles from the adapter, so it must
                        // follow setAdapter.
                        tabs.setupWithViewPager(viewPager);
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                        tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                    }else{
                        ctvNoData.setVisibility(View.VISIBLE);
                    }
                }else {
                    Toast.makeText(AppUserReportActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AppUserReportResponse> call, Throwable t) {
                // On failure the loading dialog closes, a message appears and the no-data label is
                // shown.
                hideLoadingDialog();
                ctvNoData.setVisibility(View.VISIBLE);
                Toast.makeText(AppUserReportActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
