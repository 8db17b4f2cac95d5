/*
 * Shows a student's assessment page for one academic year inside a WebView. initView reads the
 * stored "schoolDetails" JSON into a Root object and sets up the WebView. bindDataWithUi then
 * takes the year list and the student from the fragment arguments, finds the year flagged as
 * current, and loads the school's assessment URL with uid and yrid query parameters added. Tapping
 * the year label opens a popup; picking a year rebuilds the URL the same way and reloads the page.
 * initView must run before bindDataWithUi, because the binding uses ctvSelectYear, schoolInfo and
 * wvMain.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioFragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.payment.SessionDataModel;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.AdapterSelectYearAttendance;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.AcademicPerformance;
import com.dalvenix.strawberry.java_package.reports.Model.Students;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuAcademicWebViewFragment extends BaseFragment {
    private View mView;
    private CustomTextView ctvSelectYear;
    /**
     * Holds the last assessment URL that was built. It stays empty until a current year is found
     * or a year is picked.
     */
    private String url="";
    /**
     * Parsed from the "schoolDetails" preference. Its getAssessmentMarksURL() is the base of every
     * page URL built here.
     */
    private Root schoolInfo;
    private ArrayList<SessionDataModel> sessionArrayList;
    private Students studentDtl;
    /**
     * Stays -1 until a year is bound. The popup adapter receives it along with the list.
     */
    private int yrId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_stu_academic_webview, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        ctvSelectYear = mView.findViewById(R.id.ctvSelectYear);
        wvMain = (WebView) mView.findViewById(R.id.wv_url);
        // The school details are stored as a JSON string and turned back into a Root object with
        // Gson.
        String str = PreferenceUtils.getString("schoolDetails", getContext());
        Gson gson = new Gson();
        schoolInfo = gson.fromJson(str, Root.class);
        // Runs after wvMain is assigned, because setWebView configures that view.
        setWebView();
    }

    @Override
    protected void initListener() {
        //--------------------------------------------------------------------------------------------------- On Select year Click listener
        ctvSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens only when the arguments supplied a non-empty year list.
                // Otherwise the tap does nothing.
                if (sessionArrayList != null && sessionArrayList.size()>0) {
                    getYearListPopUp();
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        //----------------------------------------------------------------------------------------------- Fragment Data bind
        if (getArguments() != null) {
            // "AcademicYear" and "StuInfo" are the argument keys the caller must fill. Without
            // arguments both fields stay null and nothing loads.
            sessionArrayList = getArguments().getParcelableArrayList("AcademicYear");
            studentDtl = getArguments().getParcelable("StuInfo");
        }
        //------------------------------------------------------------Get select List current year index
        if (sessionArrayList != null) {
            // Every entry flagged isCur updates the label and loads a page. If two are flagged,
            // the later one is left showing and its yrId is kept.
            for (int a = 0; a < sessionArrayList.size(); a++) {
                if (sessionArrayList.get(a).isCur()) {
                    yrId = sessionArrayList.get(a).getYrID();
                    ctvSelectYear.setText(sessionArrayList.get(a).getSession());
                    // Example: with base "B", user id 12 and yrId 3, the result is
                    // "B?uid=12&yrid=3".
                    url =  schoolInfo.getAssessmentMarksURL()+"?uid="+studentDtl.getUserID()+"&yrid="+yrId;//make student assessment url here
                    Log.v("okhttp",url);
                    setWebViewURL(url);
                }
            }
        }
    }

    //--------------------------------------------------------------------------------------------------- Year List PopUp
    private void getYearListPopUp() {
        final Dialog openDialog = new Dialog(getContext());
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (openDialog.getWindow() != null)
            openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        openDialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        openDialog.setContentView(R.layout.custom_popup_select_year);
        TextView heading = (TextView) openDialog.findViewById(R.id.tv_heading);
        heading.setText("Select Year");
        RecyclerView rv_classes = (RecyclerView) openDialog.findViewById(R.id.rv_class);
        TextView tv_cancel = (TextView) openDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) openDialog.findViewById(R.id.tv_ok);
        rv_classes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the whole year list, the current yrId and a callback that fires on a
        // row tap.
        AdapterSelectYearAttendance adapter = new AdapterSelectYearAttendance(getContext(), sessionArrayList, yrId, new IItemListener<SessionDataModel>() {
            @Override
            public void onItemClick(SessionDataModel model, int pos) {
                //-----------------------------------------------------------make student assessment url with yearSession Id here
                yrId = model.getYrID();
                ctvSelectYear.setText(model.getSession());
                url = schoolInfo.getAssessmentMarksURL()+"?uid="+studentDtl.getUserID()+"&yrid="+yrId;
                Log.v("okhttp",url);
                setWebViewURL(url);
                // The dialog closes only after the new page load has been started.
                openDialog.dismiss();
            }
        });
        rv_classes.setAdapter(adapter);
        openDialog.show();
    }
    /**
     * Assigned in initView; setWebView and setWebViewURL both dereference it.
     */
    WebView wvMain;
    /**
     * Turns on JavaScript. Overview mode plus a wide viewport makes the page open zoomed out to
     * fit the screen width.
     */
    public void setWebView(){
        wvMain.setWebViewClient(new myWebClient());
        wvMain.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = wvMain.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
    }

    public void setWebViewURL(String url){
        // A null or empty URL is ignored, and the current page stays.
        if(url!=null&&!url.equals("")) {
            if(!url.contains("http"))
                url = "http://"+url;

            wvMain.loadUrl(url);
        }
    }

    //--------------------------------------------------------------------------------------------------- Call Web Service for Select Year Academic Performance List
    private void hitStuPortfolioAcademicPerformance(int yrId) {
        showLoadingDialog();
        String url = "https://api.school-portal.example/api/Academic/AcademicPerformanceYrID?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID="+ studentDtl.getUserID()+"&YrID="+yrId;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<AcademicPerformance> loggedInCall = apiService.getStuPortfolioAcademicPerformanceYrID(url);
        loggedInCall.enqueue(new Callback<AcademicPerformance>() {
            @Override
            public void onResponse(Call<AcademicPerformance> call, Response<AcademicPerformance> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    response.body().getErrorCode();
                }
            }

            @Override
            public void onFailure(Call<AcademicPerformance> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    //------------------------------------------------------------------------------------------------- WebView loading dialog code
    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at the start of each page load, including redirects and followed links.
            showLoadingDialog();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each followed link in this same WebView. Returning true marks the URL as
            // handled, so no other app is asked to open it.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the dialog shown in onPageStarted once the page finishes.
            hideLoadingDialog();
        }
    }

}
