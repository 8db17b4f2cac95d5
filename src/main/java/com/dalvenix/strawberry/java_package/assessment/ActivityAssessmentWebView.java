/*
 * Loads the school's assessment page for the signed-in user into a WebView. bindDataWithUi reads
 * the school and user JSON from preferences, builds the page address and loads it. The web client
 * keeps links inside the WebView and ties the shared loading dialog to each page load. Back steps
 * through the WebView's history before leaving the screen.
 */
package com.dalvenix.strawberry.java_package.assessment;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

/**
 * "My Assessment" (menu modules 33 and 35): the school's assessment page for the signed-in user
 * in a WebView, titled by the "pagetitle" extra.
 */
public class ActivityAssessmentWebView extends BaseActivity {

    private WebView wvMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assessment_web_view;
    }

    @Override
    public String setToolbarName() {
        String title = getIntent().getStringExtra("pagetitle");
        // Without the extra, the title falls back to "My Assessment".
        return title == null ? "My Assessment" : title;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, 6);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), 33);
        wvMain = findViewById(R.id.wv_url);
        wvMain.setWebViewClient(new AssessmentWebClient());
        wvMain.getSettings().setJavaScriptEnabled(true);
        wvMain.getSettings().setLoadWithOverviewMode(true);
        wvMain.getSettings().setUseWideViewPort(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        Root schoolInfo = new Gson().fromJson(PreferenceUtils.getString("schoolDetails", this), Root.class);
        BoardLogo user = new Gson().fromJson(PreferenceUtils.getString("userDetails"), BoardLogo.class);
        // Missing school or user details, or an empty marks address, show a snackbar and leave the
        // WebView blank.
        if (schoolInfo == null || user == null || schoolInfo.getAssessmentMarksURL() == null || schoolInfo.getAssessmentMarksURL().isEmpty()) {
            showSnackBar(this, "Assessment is not available");
            return;
        }
        // Same page and query as the staff portfolio's marks tab: <AssessmentMarksURL>?uid=&type=
        String url = schoolInfo.getAssessmentMarksURL() + "?uid=" + user.getUserDTL().getUserID() + "&type=" + user.getUserDTL().getUserType();
        if (!url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        wvMain.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (wvMain.canGoBack()) {
            wvMain.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class AssessmentWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start, including followed links, shows the dialog; showLoadingDialog
            // reuses one that is already up.
            showLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this WebView instead of a browser, and returning true stops the
            // system from loading it a second time.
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
