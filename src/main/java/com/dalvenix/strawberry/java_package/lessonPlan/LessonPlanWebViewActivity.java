/*
 * Displays one attachment URL inside a WebView. initView reads the "title" and "url" extras and
 * finds the WebView. bindDataWithUi shows a loading dialog, resets and configures the WebView,
 * then loads the URL: image extensions are loaded directly, and any other file goes through the
 * NoticeViewActivity.GoogleDocs prefix. The private client keeps every link navigation in the same
 * WebView and hides the dialog when a page finishes.
 */
package com.dalvenix.strawberry.java_package.lessonPlan;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.notice.NoticeViewActivity;

public class LessonPlanWebViewActivity extends BaseActivity{

    private String fileUrl, pageTitle;
    private WebView wvUrl;

    @Override
    protected void initView() {


        initCustomToolbar();
        FooterClickEvent fce = new FooterClickEvent(LessonPlanWebViewActivity.this, LessonPlanWebViewActivity.this, 6);
        pageTitle = getIntent().getStringExtra("title");
        fileUrl = getIntent().getStringExtra("url");
        wvUrl = (WebView) findViewById(R.id.wvUrl);
    }

    @Override
    protected void bindDataWithUi() {
        showLoadingDialog();
        setWebView();
        // These settings run after setWebView, so the LOAD_DEFAULT cache mode here replaces the
        // LOAD_NO_CACHE mode set there.
        wvUrl.setWebViewClient(new myWebClient());
        wvUrl.getSettings().setJavaScriptEnabled(true);
        wvUrl.getSettings().setBuiltInZoomControls(true);
        wvUrl.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        // Uses a hardware layer on API 19 and above and a software layer below that.
        if (Build.VERSION.SDK_INT >= 19) {
            wvUrl.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wvUrl.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Takes everything from the last '.' onward, so ".../plan.PNG" gives ".PNG", which matches
        // the checks below because case is ignored. fileUrl must be non-null and contain a '.',
        // since lastIndexOf returns -1 otherwise and substring throws.
        String fileTypeStr = fileUrl.substring(fileUrl.lastIndexOf("."));
        if (fileTypeStr.equalsIgnoreCase(".jpg") || fileTypeStr.equalsIgnoreCase(".png") || fileTypeStr.equalsIgnoreCase(".jpeg")) {
            wvUrl.loadUrl(fileUrl);
            wvUrl.getSettings().setUseWideViewPort(true);
            wvUrl.setInitialScale(1);
            Log.v("okhttp", fileUrl);
        } else {
            // The raw URL is appended to the prefix by plain concatenation, without encoding.
            wvUrl.loadUrl(NoticeViewActivity.GoogleDocs + fileUrl);
            Log.v("okhttp", NoticeViewActivity.GoogleDocs + fileUrl);
        }
    }
    /**
     * Clears history, cache and form data, turns off password and form saving, and enables
     * JavaScript, DOM storage, wide viewport, overview mode and zoom controls.
     */
    public void setWebView() {
        wvUrl.clearHistory();
        wvUrl.clearCache(true);
        wvUrl.clearFormData();
        wvUrl.getSettings().setSavePassword(false);
        wvUrl.getSettings().setSaveFormData(false);
        wvUrl.getSettings().setLoadWithOverviewMode(true);
        wvUrl.getSettings().setUseWideViewPort(true);
        wvUrl.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvUrl.getSettings().setJavaScriptEnabled(true);
        WebViewDatabase.getInstance(this).clearFormData();
        wvUrl.getSettings().setDisplayZoomControls(true);
        wvUrl.getSettings().setBuiltInZoomControls(true);
        wvUrl.getSettings().setAppCacheEnabled(false);
        wvUrl.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_plan_web_view;
    }

    @Override
    protected void initListener() {

    }




    @Override
    public String setToolbarName() {
        // The toolbar always reads "Attachment", whatever the "title" extra holds.
        return "Attachment";
    }

    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every clicked link inside this
            // WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismisses the loading dialog that bindDataWithUi showed.
            hideLoadingDialog();
        }
    }
}
