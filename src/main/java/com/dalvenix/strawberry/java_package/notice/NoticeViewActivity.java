package com.dalvenix.strawberry.java_package.notice;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;

/**
 * Shows an attachment (circular, weekly plan) in a WebView. The full URL is read from the
 * "webview_url" preference, because the "download_url" extra holds only the relative path for a
 * circular. Images load as they are; any other file goes through the GoogleDocs viewer.
 */
public class NoticeViewActivity extends BaseActivity {

    /**
     * Document viewer prefix; a file URL is appended to it.
     */
    public static String GoogleDocs = "http://docs.google.com/gview?embedded=true&url=";

    private WebView webView;
    private TextView main_toolbar_title2;
    private ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_view;
    }

    @Override
    protected void initView() {
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        webView = (WebView) findViewById(R.id.webview);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        back = (ImageView) findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // "Circular" or "WeeklyPlan", set by the screen that opened this one.
        main_toolbar_title2.setText(PreferenceUtils.getString("module_webview", this));
        webView.setWebViewClient(new ViewerClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        String url = PreferenceUtils.getString("webview_url", this);
        if (url != null) {
            String lower = url.toLowerCase();
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(GoogleDocs + url);
            }
        }
    }

    private class ViewerClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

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
