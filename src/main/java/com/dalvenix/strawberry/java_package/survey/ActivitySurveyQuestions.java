/*
 * Lets the user answer one survey and submit it. The survey arrives as a Serializable "SurveyObj"
 * extra, and initListener loads its questions into AdapterSurveyQuestions, whose items hold the
 * options and their selected flags. The right toolbar action checks that every mandatory question
 * has a selected option, then posts the adapter's question list back to the server. On a
 * successful post the screen closes, and when the survey's results are declared the result screen
 * is opened for the same survey id.
 */
package com.dalvenix.strawberry.java_package.survey;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

public class ActivitySurveyQuestions extends BaseActivity {
    AllSurveyModel surveyModel;
    private RecyclerView rvSurveyList;
    AdapterSurveyQuestions adapterSurveyQuestion;
    BoardLogo activeUserDetails;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_questions;
    }

    @Override
    protected void initView() {
        // setToolbarName and initListener both dereference surveyModel, so it has to be read
        // before either runs; a missing extra leaves it null.
        surveyModel = (AllSurveyModel) getIntent().getSerializableExtra("SurveyObj");
        initCustomToolbar();
        String userDetailsNew = PreferenceUtils.getString("userDetails");

        Gson gsonWithDateFormat = new Gson();
        activeUserDetails = gsonWithDateFormat.fromJson(userDetailsNew, BoardLogo.class);
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 28));
        rvSurveyList = findViewById(R.id.rv_survey_list);
        rvSurveyList.setLayoutManager(new LinearLayoutManager(this));
        // The third argument is false here and true on the result screen, which uses the same
        // adapter class.
        adapterSurveyQuestion = new AdapterSurveyQuestions(this, new ArrayList<>(),false);
        rvSurveyList.setAdapter(adapterSurveyQuestion);

    }
    @Override
    protected void initListener() {
        hitApi(surveyModel.getSurID());
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    public String setToolbarName() {
        return surveyModel.getTitle();
    }

    void hitApi(int surveyId) {
        showLoadingDialog();

        // Only school code, key and survey id are sent; the question request does not carry the
        // user.
        String url = "https://api.school.example/api/Survey/Questions?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key +
                "&SurID=" + surveyId;

        Call<SurveyQuestionResponseModel> call = RetrofitAdapter.createService(ApiInterface.class).GetSurveyAllQuestionList(url);
        call.enqueue(new Callback<SurveyQuestionResponseModel>() {
            @Override
            public void onResponse(Call<SurveyQuestionResponseModel> call, Response<SurveyQuestionResponseModel> response) {
                hideLoadingDialog();
                // Requires both HTTP success and error code 0; otherwise the server error toast is
                // shown and existing data stays.
                if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                    if (response.body().getQuestions() != null && response.body().getQuestions().size() > 0) {
                        // The right toolbar view is made visible only when there are questions;
                        // with none it keeps whatever visibility the layout gives it.
                        findViewById(R.id.toolbar_right).setVisibility(View.VISIBLE);
                        adapterSurveyQuestion.setData(response.body().getQuestions());
                    } else {
                        adapterSurveyQuestion.setData(new ArrayList<>());
                        Toast.makeText(ActivitySurveyQuestions.this, "No data found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivitySurveyQuestions.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SurveyQuestionResponseModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(ActivitySurveyQuestions.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onToolbarRightClick() {
        // Validates in list order and stops at the first mandatory question with no selected
        // option. For example, with question 0 optional and question 1 mandatory with three
        // unselected options, the list scrolls to position 1, a toast is shown and nothing is
        // posted. Optional questions are never checked, and an empty list posts straight away.
        for (int i=0;i<adapterSurveyQuestion.getData().size();i++){
            if (adapterSurveyQuestion.getData().get(i).getAnsMandatory()){
                boolean isQuesAttempt =false;
                // The scan continues after a hit; one selected option is enough to mark the
                // question attempted.
                for (int j=0;j<adapterSurveyQuestion.getData().get(i).getOptions().size();j++){
                    if (adapterSurveyQuestion.getData().get(i).getOptions().get(j).getSelected()){
                        isQuesAttempt =true;
                    }
                }
                if (!isQuesAttempt){
                    rvSurveyList.smoothScrollToPosition(i);
                    Toast.makeText(this, "Please attempt all the mandatory questions.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        hitPostSurveyAnswer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    void hitPostSurveyAnswer() {
        showLoadingDialog();

        // The response model class doubles as the request body: identity, survey id and the
        // questions with their current selected flags.
        SurveyQuestionResponseModel object = new SurveyQuestionResponseModel();
        object.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        object.setKey(Constant.key);
        object.setUserID(activeUserDetails.getUserDTL().getUserID());
        object.setUserType(activeUserDetails.getUserDTL().getUserType());
        object.setSurID(surveyModel.getSurID());
        // Sends the same data the validation above read, so the selected flags checked there are
        // what the server receives.
        object.setQuestions(adapterSurveyQuestion.getData());

        Call<SurveyQuestionResponseModel> call = RetrofitAdapter.createService(ApiInterface.class).PostSurvey(object);
        call.enqueue(new Callback<SurveyQuestionResponseModel>() {
            @Override
            public void onResponse(Call<SurveyQuestionResponseModel> call, Response<SurveyQuestionResponseModel> response) {
                hideLoadingDialog();
                if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                    Toast.makeText(ActivitySurveyQuestions.this, "Your response has been recorded \n Thanks for your response.", Toast.LENGTH_SHORT).show();
                    // When results are declared, this screen is finished and the result screen is
                    // started with the survey id under "surId", the key ActivitySurveyResult
                    // reads; onBackPressed below then runs in both cases.
                    if (surveyModel.getResultDeclared()){
                        finish();
                        startActivity(new Intent(ActivitySurveyQuestions.this,ActivitySurveyResult.class).putExtra("surId",surveyModel.getSurID()));
                    }
                    onBackPressed();
                } else {
                    Toast.makeText(ActivitySurveyQuestions.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SurveyQuestionResponseModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(ActivitySurveyQuestions.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
