/*
 * Lists the questions of one survey on the results screen. initView decodes the logged-in user
 * from preferences and attaches an empty AdapterSurveyReportQuestions. bindDataWithUi then
 * requests the survey's results for that user and passes the returned questions to the adapter
 * through setData. The survey id comes from the "surId" extra and is used both by the adapter and
 * by the request. Every outcome hides the loading dialog, and an error code, HTTP failure or
 * network failure all show the same generic toast.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuestionModel;
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuestionResponseModel;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySurveyReportQuestion extends BaseActivity {
    /*--------------Widget Variable-----------------*/
    private RecyclerView rvSurveyList;

    /*--------------Local Variable-----------------*/
    private int surId;
    AdapterSurveyReportQuestions adapterSurveyQuestion;
    BoardLogo activeUserDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_result;
    }

    @Override
    public String setToolbarName() {
        return "Result";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // The "userDetails" preference holds JSON that is decoded to BoardLogo. Its getUserDTL
        // supplies the UserID and UserType sent in hitApi.
        String userInfo = PreferenceUtils.getString("userDetails");
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(userInfo, BoardLogo.class);
        // The footer index defaults to 28 when the caller passes none.
        FooterClickEvent footerClickEvent = new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 28));
        surId = getIntent().getIntExtra("surId", 0);
        rvSurveyList = (RecyclerView) findViewById(R.id.rv_survey_list);
        rvSurveyList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView can be laid out before the response
        // arrives. setData replaces the contents later.
        adapterSurveyQuestion = new AdapterSurveyReportQuestions(this, new ArrayList<SurveyQuestionModel>(), true, surId);
        rvSurveyList.setAdapter(adapterSurveyQuestion);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        hitApi(surId);
    }

    void hitApi(int surveyId) {
        showLoadingDialog();
        // The school code here comes from ConstantsResUserVar, not from the "schoolDetails"
        // preference that ActivitySurveyReport reads.
        String finalURL = "https://pro.survey-portal.example/api/Survey/Result?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&SurID=" + surveyId + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<SurveyQuestionResponseModel> call = apiService.GetSurveyAllQuestionList(finalURL);
        call.enqueue(new Callback<SurveyQuestionResponseModel>() {
            @Override
            public void onResponse(Call<SurveyQuestionResponseModel> call, Response<SurveyQuestionResponseModel> response) {
                hideLoadingDialog();
                // The HTTP status is checked before body() is dereferenced. An HTTP error or a
                // non-zero ErrorCode both fall through to the server-error toast.
                if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                    // A null or empty question list still calls setData with an empty list, so
                    // rows from an earlier load are cleared before "No data found" is shown.
                    if (response.body().getQuestions() != null && response.body().getQuestions().size() > 0) {
                        adapterSurveyQuestion.setData(response.body().getQuestions());
                    } else {
                        adapterSurveyQuestion.setData(new ArrayList<SurveyQuestionModel>());
                        Toast.makeText(ActivitySurveyReportQuestion.this, "No data found", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(ActivitySurveyReportQuestion.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SurveyQuestionResponseModel> call, Throwable t) {
                // The dialog is hidden before the toast so it never stays open after a failed
                // call.
                hideLoadingDialog();
                Toast.makeText(ActivitySurveyReportQuestion.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
