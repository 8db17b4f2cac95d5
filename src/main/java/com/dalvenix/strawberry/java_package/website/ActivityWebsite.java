/*
 * Shows the school's website in a WebView. School details stored in preferences as JSON are parsed
 * with Gson into Root, and its website address is given a scheme if needed and loaded. setWebView
 * runs before setWebViewURL so the client, settings and download listener apply from the first
 * load. Links stay in the WebView with a loading dialog per page, and PDF downloads offered by the
 * site go to the public Downloads folder through the system DownloadManager. The footer and side
 * menu are set up with menu id 19, which onResume looks up again.
 */
package com.dalvenix.strawberry.java_package.website;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityWebsite extends BaseActivity {

    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.wv_url)
    WebView wv_url;
    Root schoolInfo;
    public static final String URL_REGEX = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";

    Context context = this;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_website;
    }

    @Override
    protected void initView() {
        // Must run first; until ButterKnife binds them, the @BindView fields are null and every
        // use below would fail.
        ButterKnife.bind(this);

        String schoolDetails = PreferenceUtils.getString("schoolDetails", ActivityWebsite.this);
        Gson gson = new Gson();
        schoolInfo = gson.fromJson(schoolDetails, Root.class);

        main_toolbar_title2.setText("Website");
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 19);
        setWebView();


        Log.v("okhttp", "okhttp " + schoolInfo.getWebSite());
        setWebViewURL(schoolInfo.getWebSite());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looks up menu id 19 again on every resume, the same id passed to setMainMenuForAll in
        // initView.
        MainMenu.getPositionFromMID(19);
    }

    @Override
    protected void bindDataWithUi() {

    }

    public void setWebView() {
        wv_url.setWebViewClient(new myWebClient());
        wv_url.getSettings().setJavaScriptEnabled(true);
        wv_url.getSettings().setLoadWithOverviewMode(true);
        wv_url.getSettings().setUseWideViewPort(true);
        wv_url.getSettings().setDisplayZoomControls(true);
        wv_url.getSettings().setBuiltInZoomControls(true);
        wv_url.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //for downloading directly through download manager
                if (isStoragePermission()) {
                    // Only URLs ending in ".pdf" or ".PDF" are queued; other downloads, and all
                    // downloads without storage permission, are ignored.
                    if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The file name is the text after the last '=', reduced by File.getName to
                        // its final path segment; for example "…/get?file=docs/calendar.pdf" gives
                        // "calendar.pdf", and a URL with no '=' yields index -1 + 1 = 0, so the
                        // whole URL is used and getName keeps what follows its last '/'.
                        String fileName = new File(url.substring(url.lastIndexOf('=') + 1)).getName();
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        dm.enqueue(request);
                    }
                }
            }
        });
    }

    /**
     * Same navigation rule as the report viewer: every link loads in this WebView, with the
     * loading dialog shown from page start to page finish.
     */
    private class myWebClient extends WebViewClient {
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

    public void setWebViewURL(String webViewURL) {

        // A null or empty address loads nothing.
        if (webViewURL != null && !webViewURL.equals("")) {
            if (!webViewURL.contains("http")) {
                webViewURL = "http://" + webViewURL;
            }
            wv_url.loadUrl(webViewURL);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
