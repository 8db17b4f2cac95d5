/*
 * Shows the report for a single survey question. The question and its options arrive as a
 * Parcelable extra, together with a survey id. initView assigns a random colour to each option and
 * lists the options in a RecyclerView. bindDataWithUi then requests the per-question report, using
 * the school code, survey id and question id, and feeds the result into a tabbed ViewPager.
 * bindDataWithUi depends on questionModel, surId and schoolInfo, which only initView sets. The
 * option colours and the fragment manager are kept in static fields that every instance shares.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuestionModel;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySurveyReport extends BaseActivity {
    private TextView tvQuestion;
    private RecyclerView rvOption;
    private SurveyQuestionModel questionModel;
    private Root schoolInfo;
    private int surId;


    /*--------------Widget Variable-----------------*/
    private TabLayout tabs;
    private ViewPager viewpager;

    /**
     * Static, so every instance shares it. Index i holds the colour for option i of the question
     * most recently opened.
     */
    public static ArrayList<Integer> optionColorArray = new ArrayList<>();
    AdapterSurveyOption adapterSurveyOption;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_report;
    }

    /**
     * Static reference to this activity's fragment manager. initListener sets it and onDestroy
     * clears it.
     */
    public static FragmentManager fmanager;


    @Override
    public String setToolbarName() {
        return "Survey";
    }

    @Override
    protected void initView() {
        initCustomToolbar();

        FooterClickEvent footerClickEvent = new FooterClickEvent(this, this, 6);
        // The caller must put a SurveyQuestionModel under "QuesObj". Its option list is read right
        // after this with no null check.
        questionModel = getIntent().getParcelableExtra("QuesObj");
        // Falls back to 0 when the extra is absent. The value is sent as SurID in the report
        // request.
        surId = getIntent().getIntExtra("surId", 0);
        String schoolInfoData = PreferenceUtils.getString("schoolDetails", this);
        Gson gson = new Gson();
        // The school details are stored as JSON under "schoolDetails". Their school code becomes
        // SchCode in the request URL.
        schoolInfo = gson.fromJson(schoolInfoData, Root.class);

        // Cleared before refilling so the list size matches this question's option count. Entries
        // from a previously opened question would otherwise shift the indices.
        optionColorArray.clear();

        // one random chart colour per option
        for (int i = 0; i < questionModel.getOptions().size(); i++)
            optionColorArray.add(Constant.getRandomColor());

        tvQuestion = (TextView) findViewById(R.id.tvQuestion);
        rvOption = (RecyclerView) findViewById(R.id.rvOption);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        rvOption.setLayoutManager(new LinearLayoutManager(this));

        tvQuestion.setText(questionModel.getQuestion());

        adapterSurveyOption = new AdapterSurveyOption(this, questionModel.getOptions());
        rvOption.setAdapter(adapterSurveyOption);

    }

    @Override
    protected void initListener() {
        fmanager = getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still holds this activity's manager. If a newer instance
        // has already replaced it, that reference stays.
        if (fmanager == getSupportFragmentManager())
            fmanager = null;
        super.onDestroy();
    }

    @Override
    protected void bindDataWithUi() {
        hitSurveyQuestionReport(new InfoCallBack<SurveyReportResponse>() {
            @Override
            public void Success(SurveyReportResponse model) {
                // An ErrorCode of 0 means the report can be shown. Any other code toasts the
                // server's message and leaves the pager without an adapter.
                if (model.getErrorCode() == 0) {
                    viewpager.setAdapter(setVPAdapter(model));
                    // The adapter is set first so the tabs can be built from the pager's pages.
                    tabs.setupWithViewPager(viewpager);
                    tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                    tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                } else
                    Toast.makeText(ActivitySurveyReport.this, model.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Failed(String error) {
                Toast.makeText(ActivitySurveyReport.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private PagerAdapter setVPAdapter(SurveyReportResponse reportResponse) {
        return new SurveyReportPagerAdapter(reportResponse);
    }


    /**
     * Shows the loading dialog, builds the GET URL and enqueues the call. The dialog is hidden on
     * both callbacks before control passes to callBack.
     */
    private void hitSurveyQuestionReport(final InfoCallBack<SurveyReportResponse> callBack) {
        showLoadingDialog();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        String url = "https://pro.survey-portal.example/api/Survey/QueRes?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key + "&SurID=" + surId + "&QueID=" + questionModel.getQueID();
        Call<SurveyReportResponse> call = apiService.getSurveyReport(url);
        call.enqueue(new Callback<SurveyReportResponse>() {
            @Override
            public void onResponse(Call<SurveyReportResponse> call, Response<SurveyReportResponse> response) {
                hideLoadingDialog();
                // Retrofit leaves body() null for non-2xx responses. Those go to Failed with the
                // HTTP status message.
                if (response.body() != null)
                    callBack.Success(response.body());
                else
                    callBack.Failed(response.message());
            }

            @Override
            public void onFailure(Call<SurveyReportResponse> call, Throwable t) {
                hideLoadingDialog();
                // Network and conversion errors also reach Failed. The Failed handler above
                // ignores the text and shows Constant.server_error.
                callBack.Failed(t.getMessage());
            }
        });
    }
}
