/*
 * Shows the list of surveys for the logged-in user. initView restores the user from the JSON
 * stored under "userDetails", wires the menu and footer, and attaches an empty adapter. onStart
 * then requests page 1 of the list every time the screen becomes visible, so returning from
 * another screen refreshes it. The response either replaces the adapter data and hides the empty
 * label, or clears the data and shows that label.
 */
package com.dalvenix.strawberry.java_package.survey;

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
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySurveyList extends BaseActivity {
    private RecyclerView rvSurveyList;
    AdapterSurveyList adapterSurveyList;
    BoardLogo activeUserDetails;
    CustomTextView tvNoSurvey;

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
        // hitApi dereferences activeUserDetails for the user id and type, so this JSON has to be
        // present and parse to a BoardLogo with UserDTL set.
        String userDetailsNew = PreferenceUtils.getString("userDetails");

        Gson gsonWithDateFormat = new Gson();
        activeUserDetails = gsonWithDateFormat.fromJson(userDetailsNew, BoardLogo.class);
        // The same index 28 is the footer default below when the intent carries no "footerIndex"
        // extra.
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), 28);
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 28));
        rvSurveyList = findViewById(R.id.rv_survey_list);
        tvNoSurvey = findViewById(R.id.tv_no_survey);
        rvSurveyList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the RecyclerView has an adapter before the asynchronous load replaces
        // its data.
        adapterSurveyList = new AdapterSurveyList(this, new ArrayList<AllSurveyModel>());
        rvSurveyList.setAdapter(adapterSurveyList);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each onStart, not only on first creation, and relies on initView having already
        // built the adapter and user details.
        hitApi(1, false);
    }

    @Override
    protected void bindDataWithUi() {

    }

    void hitApi(int offSet, boolean isReport) {

        showLoadingDialog();
        // Builds a GET URL whose query carries school code, key, user id, user type, page number
        // and the isReport flag.
        String url = "https://api.school.example/api/Survey/List?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key +
                "&UserID=" + activeUserDetails.getUserDTL().getUserID() +
                "&UserType=" + activeUserDetails.getUserDTL().getUserType() +
                "&pg=" + offSet
                + "&isReport=" + isReport;

        Call<SurveyResponseModel> call = RetrofitAdapter.createService(ApiInterface.class).GetAllSurveyList(url);
        call.enqueue(new Callback<SurveyResponseModel>() {
            @Override
            public void onResponse(Call<SurveyResponseModel> call, Response<SurveyResponseModel> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    // Only error code 0 with a non-empty list counts as data; a non-zero code, a
                    // null list or an empty list all clear the adapter and show the empty label.
                    if (response.body().getErrorCode() == 0 && response.body().getAllSurvey() != null && response.body().getAllSurvey().size() > 0) {
                        tvNoSurvey.setVisibility(View.GONE);
                        adapterSurveyList.setData(response.body().getAllSurvey());
                    } else {
                        adapterSurveyList.setData(new ArrayList<>());
                        tvNoSurvey.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An HTTP error leaves the current list and label as they were.
                    Toast.makeText(ActivitySurveyList.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SurveyResponseModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(ActivitySurveyList.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
