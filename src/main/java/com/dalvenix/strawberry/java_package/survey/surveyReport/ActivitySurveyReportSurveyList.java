/*
 * Lists surveys for the report flow. initView decodes the logged-in user, builds the main menu and
 * footer, and attaches an empty AdapterReportSurveyList. bindDataWithUi requests page 1 of the
 * survey list in report mode. A non-empty result fills the adapter and hides the "no survey" text.
 * An error code or an empty list clears the adapter and shows that text instead. HTTP and network
 * failures only show a toast.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dalvenix.strawberry.java_package.survey.SurveyResponseModel;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySurveyReportSurveyList extends BaseActivity {
    /*--------------Widget Variable-----------------*/
    private RecyclerView rvSurveyList;
    AdapterReportSurveyList adapterSurveyList;
    CustomTextView tvNoSurvey;
    BoardLogo activeUserDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_list;
    }

    @Override
    public String setToolbarName() {
        return getResources().getString(R.string.lbl_toolbar_survey);
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        String userInfo = PreferenceUtils.getString("userDetails");
        Gson gson = new Gson();
        // The decoded user supplies the UserID and UserType that hitApi puts in the query. hitApi
        // dereferences it without a null check, so "userDetails" must hold valid JSON.
        activeUserDetails = gson.fromJson(userInfo, BoardLogo.class);

        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), -1);
        // When the caller passes no footer index, -1 is used.
        FooterClickEvent footerClickEvent = new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", -1));
        rvSurveyList = (RecyclerView) findViewById(R.id.rv_survey_list);
        tvNoSurvey = (CustomTextView) findViewById(R.id.tv_no_survey);

        rvSurveyList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list can draw before the request finishes. setData swaps in the
        // fetched surveys.
        adapterSurveyList = new AdapterReportSurveyList(this, new ArrayList<>());
        rvSurveyList.setAdapter(adapterSurveyList);


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        // Always asks for the first page with isReport set to true. Nothing in this activity
        // requests any later page.
        hitApi(1, true);
    }

    void hitApi(int page, boolean isReport) {
        showLoadingDialog();
        // The boolean is concatenated as the text "true" or "false". page is sent as pg.
        String finalURL = "https://pro.survey-portal.example/api/Survey/List?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType() + "&pg=" + page + "&isReport=" + isReport;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<SurveyResponseModel> call = apiService.GetAllSurveyList(finalURL);
        call.enqueue(new Callback<SurveyResponseModel>() {
            @Override
            public void onResponse(Call<SurveyResponseModel> call, Response<SurveyResponseModel> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    // Three conditions must all hold to show data: ErrorCode 0, a non-null survey
                    // list, and at least one survey.
                    if (response.body().getErrorCode() == 0 && response.body().getAllSurvey() != null && response.body().getAllSurvey().size() > 0) {
                        tvNoSurvey.setVisibility(View.GONE);
                        adapterSurveyList.setData(response.body().getAllSurvey());
                    } else {
                        // Clearing the adapter removes rows from any earlier load. A server error
                        // code is therefore shown as "no survey" rather than as a toast.
                        adapterSurveyList.setData(new ArrayList<>());
                        tvNoSurvey.setVisibility(View.VISIBLE);
                    }
                } else
                    Toast.makeText(ActivitySurveyReportSurveyList.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SurveyResponseModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(ActivitySurveyReportSurveyList.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
