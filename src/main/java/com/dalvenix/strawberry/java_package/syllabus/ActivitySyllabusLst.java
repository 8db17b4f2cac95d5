/*
 * Shows the syllabus documents for the logged-in user's class as a scrollable list. initView reads
 * the stored user details JSON and parses it with Gson into BoardLogo. It then sets up the menu,
 * footer and toolbar, and attaches an empty AdapterSyllabusList to the RecyclerView. If a network
 * is available, it requests the class's syllabus list asynchronously. The Retrofit callback either
 * hands the returned list to the adapter or reveals the noSyllabus view. initListener and
 * bindDataWithUi are empty, so all the work starts in initView.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ActivitySyllabusLst extends BaseActivity {

    /**
     * Kept as a field so the asynchronous callback can hand it the server list after initView has
     * already attached it.
     */
    private AdapterSyllabusList adapterSyllabusList;
    /**
     * Made visible only when the server reports success but sends a null or empty list; no code
     * here hides it again.
     */
    private CustomTextView noSyllabus;

    @Override
    protected void initView() {
        String userDetails = PreferenceUtils.getString("userDetails", ActivitySyllabusLst.this);
        BoardLogo school;
        // The "userDetails" preference must hold the user JSON, because the class ID is read from
        // this object below without a null check.
        school = new Gson().fromJson(userDetails, BoardLogo.class);
        MainMenu mainMenu = MainMenu.getInstanceMainMenu();
        mainMenu.setMainMenuForAll(ActivitySyllabusLst.this, (RecyclerView) findViewById(R.id.menu_recyclerview), 4);
        // The footer index defaults to -1 when the launching intent carries no "footerIndex"
        // extra.
        FooterClickEvent footerClickEvent = new FooterClickEvent(ActivitySyllabusLst.this, ActivitySyllabusLst.this, getIntent().getIntExtra("footerIndex", -1));
        RecyclerView rvLst = ((RecyclerView) findViewById(R.id.rvLst));
        TextView main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        noSyllabus = (CustomTextView) findViewById(R.id.noSyllabus);

        main_toolbar_title2.setText(R.string.syllabus);
        rvLst.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, not null, because getItemCount calls size() before any
        // response arrives.
        adapterSyllabusList = new AdapterSyllabusList(ActivitySyllabusLst.this, new ArrayList<SyllabusLstModel>());
        rvLst.setAdapter(adapterSyllabusList);

        // Without a network only a toast is shown, and the list stays empty.
        if (isNetworkAvailable()) {
            hitSyllabusListApi(school.getUserDTL().getClassID());
        } else {
            Toast.makeText(ActivitySyllabusLst.this, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_syllabus_lst;
    }

    /**
     * Builds the query from the school code, API key and class ID, then shows a loading dialog
     * that both callbacks close before doing anything else.
     */
    private void hitSyllabusListApi(int classID) {
        showLoadingDialog();
        String url = "https://portal.example/api/Academic/ALLSyllabus?SchCode=" +
                ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" +
                Constant.key + "&ClassID=" + classID;
        ApiInterface apiInterface = RetrofitAdapter.
                createService(ApiInterface.class);
        apiInterface.getSyllabus_url(url).
                enqueue(new retrofit2.Callback<SyllabusModel>() {
                    @Override
                    public void onResponse(Call<SyllabusModel> call,
                                           Response<SyllabusModel> response) {
                        hideLoadingDialog();
                        // ErrorCode 0 means success. A null body, which Retrofit gives for non-2xx
                        // responses, falls through to the else branch.
                        if (response.body() != null && response.body().getErrorCode() == 0) {
                            if (response.body().getSyllabusLST() != null &&
                                    response.body().getSyllabusLST().size() > 0) {
                                adapterSyllabusList.setData(response.body().getSyllabusLST());
                            } else {
                                // Passes a fresh empty list so any rows from an earlier load are
                                // cleared before the placeholder is shown.
                                adapterSyllabusList.setData(new ArrayList<SyllabusLstModel>());
                                noSyllabus.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no body the text is empty. If the body's message is null,
                            // appending "" turns it into the text "null".
                            String message = response.body() != null ? response.body().getMessage() : "";
                            message += "";
                            Toast.makeText(ActivitySyllabusLst.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SyllabusModel> call, Throwable t) {
                        // Runs on transport errors such as no connection or a timeout. Only a
                        // generic server-error toast is shown.
                        hideLoadingDialog();
                        Toast.makeText(ActivitySyllabusLst.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
