/*
 * Shows a school web page inside this activity, either the signed-in user's assessment marks or
 * the marks-entry page. initView parses the stored school and user details from JSON preferences
 * and picks the page from the "ViewMarks" intent extra. It configures the WebView before loading
 * that URL. The custom client keeps every navigation inside the view and shows a loading dialog
 * for each page. Back presses step through the WebView history before leaving the activity.
 */
package com.dalvenix.strawberry.java_package.marksEntry;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

public class ActivityMarksEntry extends BaseActivity {

    WebView wvMain;
    Context context;
    private String url = "";
    Uri uri;
    Root schoolInfo;
    BoardLogo activeUserDetails;
    Boolean viewMarks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marks_entry;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        context = this;
        // The extra defaults to false when it is absent, so an intent without it opens the
        // marks-entry branch.
        viewMarks = getIntent().getBooleanExtra("ViewMarks", false);
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this, 6);
        String data = PreferenceUtils.getString("schoolDetails", this);
        // Both page URLs below are built on this parsed school record, so the school details must
        // already be saved in preferences.
        schoolInfo = new Gson().fromJson(data, Root.class);
        String userData = PreferenceUtils.getString("userDetails");
        activeUserDetails = new Gson().fromJson(userData, BoardLogo.class);
        wvMain = findViewById(R.id.wv_url);
        // The client and settings are applied before any loadUrl call so that the first page
        // already runs JavaScript and reports start and finish.
        setWebView();
        if (viewMarks) {

            MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 11);
            // The user id is appended as the only query parameter; for example, a base of
            // "host/marks" and user 42 give "host/marks?uid=42".
            url = schoolInfo.getAssessmentMarksURL() + "?uid=" + activeUserDetails.getUserDTL().getUserID();
        } else {

            MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 26);
            // Uri.encode percent-encodes the name and password so characters such as '&' or a
            // space cannot break the query string; for example, "a b" becomes "a%20b".
            url = schoolInfo.getMarksEntryURL() + "?usr=" + Uri.encode(ConstantsResUserVar.USER_NAME_APP_USER) + "&psw=" + Uri.encode(ConstantsResUserVar.USER_PASSWORD_APP_USER);
        }
        setWebViewURL(url);
    }

    @Override
    public void onBackPressed() {
        // The WebView history is built from in-view navigation, so back first returns through
        // visited pages and only then closes the activity.
        if (wvMain.canGoBack()) {
            wvMain.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void bindDataWithUi() {

    }

    // Sets up the WebView client and settings
    public void setWebView() {
        // myWebClient drives the loading dialog and keeps link clicks in this view.
        wvMain.setWebViewClient(new myWebClient());
        wvMain.getSettings().setJavaScriptEnabled(true);
        wvMain.getSettings().setLoadWithOverviewMode(true);
        wvMain.getSettings().setUseWideViewPort(true);
    }

    /*This method is to set Url trough WebView*/
    public void setWebViewURL(String url) {
        // A null or empty URL loads nothing and leaves the view blank.
        if (url != null && !url.equals("")) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
            }
            wvMain.loadUrl(url);
        }
    }


    /**
     * onPageStarted and onPageFinished pair showLoadingDialog with hideLoadingDialog for each page
     * load.
     */
    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps clicked links in this WebView instead
            // of passing them to another app, which adds them to the history that onBackPressed
            // walks.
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
