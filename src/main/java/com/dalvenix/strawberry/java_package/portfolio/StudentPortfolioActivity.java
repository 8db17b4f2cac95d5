/*
 * Shows a student's portfolio screen: a header card filled from the Students parcel passed in the
 * intent under "stuInfo", then a six-tab pager filled from one network request. initView builds
 * the fixed tab list before the request is sent, so the list is complete when the response
 * callback creates StudentPortfolioPagerAdapter. The adapter receives the activity's
 * FragmentManager, the shared tab list, a TabHeaderModel carrying the response sections, and the
 * same student record. With no student in the intent, no request is made and only an error toast
 * appears; with no network, the header shows but the pager gets no adapter.
 */
package com.dalvenix.strawberry.java_package.portfolio;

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
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.class_list_report.ActivityClassListReport;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.PortfolioApiResponse;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.TabHeaderModel;
import com.dalvenix.strawberry.java_package.reports.Model.Students;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Response;

public class StudentPortfolioActivity extends BaseActivity {

    private TabLayout tabs;
    private ViewPager viewPager;
    public FragmentManager fragmentManager;
    /**
     * Filled once by bindTabHeader and handed to the pager adapter by reference, whose getCount
     * and getPageTitle read it, so tab positions follow this list's order.
     */
    private ArrayList<TabHeaderModel> tabHeaderArrayList=new ArrayList<>();
    /**
     * Student record from the intent; its user id and user type go into the request, and when it
     * is null the screen shows only an error toast.
     */
    private Students studentDtl;

    /**
     * Kept as fields because the asynchronous response callback fills them after initView has
     * returned.
     */
    private TextView tvGender,tvDoa;
    @Override
    protected void initView() {

        initCustomToolbar();
        FooterClickEvent footerClickEvent = new FooterClickEvent(StudentPortfolioActivity.this, StudentPortfolioActivity.this, 6);
        studentDtl = getIntent().getParcelableExtra("stuInfo");

        TextView tvName=findViewById(R.id.tvName);
        TextView tvClass=findViewById(R.id.tvClass);
        CircleImageView civStuPic=findViewById(R.id.civStuPic);
        tvGender=findViewById(R.id.tvGender);
        tvDoa=findViewById(R.id.tvDoa);
        tabs = findViewById(R.id.tabs);
        fragmentManager = getSupportFragmentManager();
        viewPager = findViewById(R.id.viewpager);

        // Runs before the request is sent, so all six entries exist by the time the callback
        // builds the adapter.
        bindTabHeader();

        if (studentDtl !=null){
            tvName.setText(studentDtl.getStudentName());
            tvClass.setText(studentDtl.getClassName());

            // The student's photo path is appended to the portal base address, and the no-profile
            // icon shows both while loading and when loading fails.
            Picasso.get().load("https://portal.example" + studentDtl.getPhoto()).placeholder(Generic.getIcNoProfileBig(StudentPortfolioActivity.this)).error(Generic.getIcNoProfileBig(StudentPortfolioActivity.this)).into(civStuPic);

            // Without a connection the request is skipped, so gender and admission date keep their
            // layout defaults and no tabs appear.
            if (isNetworkAvailable()) {
                hitPortfolioApi();
            } else {
                Toast.makeText(StudentPortfolioActivity.this, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(StudentPortfolioActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only builds and returns the adapter; the caller installs it on the pager. Each call wraps
     * the shared tab list together with a fresh response model and the intent student.
     */
    private PagerAdapter setVPAdapter(TabHeaderModel tabHeaderModel) {
            viewPager.setOffscreenPageLimit(0);
            return new StudentPortfolioPagerAdapter(fragmentManager, tabHeaderArrayList , tabHeaderModel, studentDtl);
    }

    @Override
    public String setToolbarName() {
        // Uses the title held in a static field of ActivityClassListReport, so the toolbar shows
        // whatever value that field has when this is called.
        return ActivityClassListReport.title;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_portfolio;
    }



    /**
     * Registers the tabs in display order. Position and header id match for the first five, but
     * Transport gets header id 6, so position 5 reaches the adapter's case 6. The adapter picks
     * fragments by header id, not by position.
     */
    private void bindTabHeader() {
        TabHeaderModel  tabHeaderModel = new TabHeaderModel();
        tabHeaderModel.setTabName("Student's Profile");
        tabHeaderModel.setHeaderId(0);
        tabHeaderArrayList.add(tabHeaderModel);
        tabHeaderModel =new TabHeaderModel();
        tabHeaderModel.setTabName("Attendance Details");
        tabHeaderModel.setHeaderId(1);
        tabHeaderArrayList.add(tabHeaderModel);
        tabHeaderModel =new TabHeaderModel();
        tabHeaderModel.setTabName("Academic Performance");
        tabHeaderModel.setHeaderId(2);
        tabHeaderArrayList.add(tabHeaderModel);
        tabHeaderModel =new TabHeaderModel();
        tabHeaderModel.setTabName("Fee Summary");
        tabHeaderModel.setHeaderId(3);
        tabHeaderArrayList.add(tabHeaderModel);
        tabHeaderModel =new TabHeaderModel();
        tabHeaderModel.setTabName("Library Transaction Details");
        tabHeaderModel.setHeaderId(4);
        tabHeaderArrayList.add(tabHeaderModel);
        tabHeaderModel =new TabHeaderModel();
        tabHeaderModel.setTabName("Transport Details");
        tabHeaderModel.setHeaderId(6);
        tabHeaderArrayList.add(tabHeaderModel);
    }


    /**
     * Requests the portfolio for the current student, passing the app's school code, the key and
     * the student's user id and type as query parameters. The full URL goes to the Retrofit call
     * rather than a relative path. It needs studentDtl to be non-null, which initView checks
     * before calling.
     */
    private void hitPortfolioApi() {
        showLoadingDialog();
        String url = "https://portal.example"+"/api/User/Portfolio?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER+ "&key="+ Constant.key+"&UserID="+studentDtl.getUserID()+ "&UserType="+studentDtl.getUserType();
        final ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        final retrofit2.Call<PortfolioApiResponse> apiServices = apiService.getStudentPortfolio(url);
        apiServices.enqueue(new retrofit2.Callback<PortfolioApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PortfolioApiResponse> call, Response<PortfolioApiResponse> response) {
// The loading dialog is closed first on every response, success or not, and onFailure closes it as
// well.
hideLoadingDialog();
                if (response.body() != null) {
                    {
                        // Success means error code 0 with details present; any other response
                        // shows the server's message instead.
                        if (response.body().getErrorCode() == 0 && (response.body().getDetails() != null)) {
                            // An empty or null gender shows as N/A, and an admission date is
                            // converted for display only when non-empty.
                            tvGender.setText(TextUtils.isEmpty(response.body().getDetails().getGender())?"N/A":response.body().getDetails().getGender());
                            tvDoa.setText((!TextUtils.isEmpty(response.body().getDetails().getAdmissionDate())) ? Constant.date_converter2(response.body().getDetails().getAdmissionDate()) : "N/A");
                            // Collects every response section into one model that the adapter
                            // reads as each tab's fragment is built.
                            TabHeaderModel model =new TabHeaderModel();
                            model.setDetails(response.body().getDetails());
                            model.setAttendanceDTL(response.body().getAttendanceDTL());
                            model.setFeeSummery(response.body().getFeeSummery());
                            model.setBookTransaction(response.body().getLibrary());
                            model.setAcademicYear(response.body().getAcademicYear());
                            model.setTransDetails(response.body().getTransDetails());
                            // The adapter must be attached before setupWithViewPager, which reads
                            // its page titles to create the tab strip.
                            viewPager.setAdapter(setVPAdapter(model));
                            tabs.setupWithViewPager(viewPager);


                            tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                            tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                        } else {
                            // The empty-string prefix turns a null message into the text "null"
                            // rather than throwing.
                            Toast.makeText(StudentPortfolioActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A null body and a transport failure in onFailure both end in the same
                    // generic server-error toast.
                    Toast.makeText(StudentPortfolioActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(retrofit2.Call<PortfolioApiResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(StudentPortfolioActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });


    }


}
