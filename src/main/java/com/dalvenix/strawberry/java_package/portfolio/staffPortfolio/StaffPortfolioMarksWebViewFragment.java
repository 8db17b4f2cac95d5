/*
 * Shows a staff member's assessment marks page inside a WebView. initView hides the year selector,
 * parses the school settings stored as JSON under "schoolDetails" and configures the WebView.
 * bindDataWithUi then builds the marks URL from the school's base URL plus the staff user ID and
 * type in the "StaffInfo" argument, and loads it. The inner client keeps navigation inside this
 * WebView and shows a loading dialog from page start to page finish.
 */
package com.dalvenix.strawberry.java_package.portfolio.staffPortfolio;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.model.StudentDetailsInfo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

public class StaffPortfolioMarksWebViewFragment extends BaseFragment {

    private View mView;
    private WebView wvMain;
    private Root schoolInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_stu_academic_webview, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        LinearLayout llSelectYear = mView.findViewById(R.id.llSelectYear);
        wvMain = mView.findViewById(R.id.wv_url);

        llSelectYear.setVisibility(View.GONE);

        // schoolInfo must be set here before bindDataWithUi runs, because the marks URL is built
        // from it.
        String school = PreferenceUtils.getString("schoolDetails", getContext());
        schoolInfo = new Gson().fromJson(school, Root.class);
        setWebView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            StudentDetailsInfo.DetailsBean mInfo = mBundle.getParcelable("StaffInfo");
            if (mInfo != null) {
                // For example, a base of ".../marks" with user ID 12 and type 2 gives
                // ".../marks?uid=12&type=2".
                String assessmentMarksURL = schoolInfo.getAssessmentMarksURL() + "?uid=" + mInfo.getUserID() + "&type=" + mInfo.getUserType();
                Log.v("okhttp", assessmentMarksURL);
                setWebViewURL(assessmentMarksURL);
            }
        }
    }

    /**
     * Wide viewport plus overview mode lays the page out at its full width and then zooms out to
     * fit the screen.
     */
    public void setWebView() {
        wvMain.setWebViewClient(new myWebClient());
        wvMain.getSettings().setJavaScriptEnabled(true); // enable javascript
        wvMain.getSettings().setLoadWithOverviewMode(true);
        wvMain.getSettings().setUseWideViewPort(true);
    }

    public void setWebViewURL(String url) {
        if (url != null && !url.equals("")) {
            if (!url.contains("http"))
                url = "http://" + url;
            wvMain.loadUrl(url);
        }
    }

    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        /**
         * Loading the URL in this same view and returning true keeps tapped links inside the
         * fragment instead of handing them to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoadingDialog();
        }
    }
}
