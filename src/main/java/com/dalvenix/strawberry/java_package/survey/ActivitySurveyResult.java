/*
 * Shows the results of one survey, opened with the survey id in the "surId" extra. initView
 * restores the user, reads the id and attaches an adapter in result mode, and bindDataWithUi then
 * requests the results and fills the adapter. The results come back in the same
 * SurveyQuestionResponseModel shape as the questions, through the same service method with a
 * different URL.
 */
package com.dalvenix.strawberry.java_package.survey;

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
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuestionResponseModel;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySurveyResult extends BaseActivity {
    private RecyclerView rvSurveyList;
    AdapterSurveyQuestions adapterSurveyQuestion;
    BoardLogo activeUserDetails;
    /**
     * Defaults to 0 when the intent has no "surId" extra, and that 0 is then sent as SurID.
     */
    private int surId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_result;
    }

    @Override
    protected void initView() {
        initCustomToolbar();

        String userDetailsNew = PreferenceUtils.getString("userDetails");

        Gson gsonWithDateFormat = new Gson();
        // Supplies the user id and type that the result request sends, unlike the question
        // request.
        activeUserDetails = gsonWithDateFormat.fromJson(userDetailsNew, BoardLogo.class);
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 28));
        surId =getIntent().getIntExtra("surId",0);
        rvSurveyList = findViewById(R.id.rv_survey_list);
        rvSurveyList.setLayoutManager(new LinearLayoutManager(this));
        // Passes true to the shared AdapterSurveyQuestions, where the questions screen passes
        // false.
        adapterSurveyQuestion = new AdapterSurveyQuestions(this, new ArrayList<>(),true);
        rvSurveyList.setAdapter(adapterSurveyQuestion);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        // Relies on initView having set surId and activeUserDetails first.
        hitApi(surId);
    }

    @Override
    public String setToolbarName() {
        // A fixed title, unlike the questions screen, which shows the survey's own title.
        return "Result";
    }


    void hitApi(int surveyId) {
        showLoadingDialog();

        String url = "https://api.school.example/api/Survey/Result?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key +
                "&SurID=" +surveyId+"&UserID="+activeUserDetails.getUserDTL().getUserID()+"&UserType="+ activeUserDetails.getUserDTL().getUserType();

        // GetSurveyAllQuestionList takes the full URL as its argument, so the result endpoint
        // reuses it.
        Call<SurveyQuestionResponseModel> call = RetrofitAdapter.createService(ApiInterface.class).GetSurveyAllQuestionList(url);
        call.enqueue(new Callback<SurveyQuestionResponseModel>() {
            @Override
            public void onResponse(Call<SurveyQuestionResponseModel> call, Response<SurveyQuestionResponseModel> response) {
                hideLoadingDialog();
                // HTTP success with error code 0 fills the list; an empty or null question list
                // clears it and shows a toast; anything else shows the server error toast.
                if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                    if (response.body().getQuestions() != null && response.body().getQuestions().size() > 0) {
                        adapterSurveyQuestion.setData(response.body().getQuestions());
                    } else {
                        adapterSurveyQuestion.setData(new ArrayList<>());
                        Toast.makeText(ActivitySurveyResult.this, "No data found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivitySurveyResult.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SurveyQuestionResponseModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(ActivitySurveyResult.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
