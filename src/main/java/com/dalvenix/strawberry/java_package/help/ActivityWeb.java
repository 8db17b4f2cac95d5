/*
 * Shows the web page named by the "toolbar_title" and "web_url" intent extras in a WebView, with
 * the title in the custom toolbar. initView reads the extras and finds the views, and
 * bindDataWithUi configures and loads the WebView. The inner WebClient shows the progress bar
 * while a page loads and hides it on finish or error.
 */
package com.dalvenix.strawberry.java_package.help;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;

public class ActivityWeb extends BaseActivity {

    /**
     * The empty defaults are replaced in initView; getStringExtra returns null when an extra is
     * missing.
     */
    private String mTile = "", mUrl = "";
    private WebView mWebView;
    private ProgressBar pbLoadTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public String setToolbarName() {
        return mTile;
    }


    @Override
    protected void initView() {
        // The extras are read before initCustomToolbar because setToolbarName returns mTile.
        mTile = getIntent().getStringExtra("toolbar_title");
        mUrl = getIntent().getStringExtra("web_url");

        initCustomToolbar();

        pbLoadTerms = findViewById(R.id.pv_load_terms);
        mWebView = findViewById(R.id.wv_faq);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void bindDataWithUi() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport fits the page to the screen width.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);

        // Pinch zoom is enabled and the on-screen zoom buttons are shown.
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setBuiltInZoomControls(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebClient());

        // The WebView is configured before loading, so the settings and clients apply to the first
        // page.
        mWebView.loadUrl(mUrl);

    }

    @Override
    protected void initListener() {
    }

    /**
     * A non-static inner class, so it can reach pbLoadTerms and mWebView.
     */
    public class WebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pbLoadTerms.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                pbLoadTerms.setVisibility(View.GONE);
                // Shows mWebView in case the layout starts it hidden.
                mWebView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                pbLoadTerms.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps clicked links inside this WebView rather than passing them to
            // another app.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This callback also fires for failed subresources, so the toast can show while the
            // main page still loads.
            Toast.makeText(ActivityWeb.this, "Error", Toast.LENGTH_SHORT).show();
            pbLoadTerms.setVisibility(View.GONE);

        }
    }
}
