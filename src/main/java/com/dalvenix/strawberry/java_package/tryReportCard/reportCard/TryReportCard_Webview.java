/*
 * Shows a report card document inside a WebView by appending the stored file URL, encoded, to the
 * Google Docs embedded viewer prefix, and lets the user switch between front and back pages and
 * download the page shown. initView finds the views and reads the intent's mode, initListener
 * wires the clicks, and bindDataWithUi configures the WebView and loads the front page. The fields
 * webview_url and dest_file_path are shared by these steps and the click handler: they track which
 * file is displayed, and the download button hands webview_url to DownloadUtils, so it fetches
 * whichever page was loaded most recently.
 */
package com.dalvenix.strawberry.java_package.tryReportCard.reportCard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.common.DownloadType;
import com.dalvenix.strawberry.common.DownloadUtils;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TryReportCard_Webview extends BaseActivity implements View.OnClickListener{

    private WebView webView;
    public static final int DIALOG_LOADING = 1;
    /**
     * Viewer prefix; the file URL is passed through Uri.encode before being appended, so
     * characters such as "?" or "&" in the file URL stay inside the single url parameter instead
     * of splitting the viewer's own query.
     */
    private String GoogleDocs = "http://docs.google.com/gview?embedded=true&url=";
    /**
     * webview_url is the file currently displayed and the one the download button fetches;
     * dest_file_path is re-read from preferences for each side, and for the back side an empty
     * value means there is no back page.
     */
    private String webview_url, dest_file_path = "";
    private Activity activity;
    private RelativeLayout rel, rel_main1, rel_main2;
    private TextView main_toolbar_title2,name_user,text22,text23,done;
    private RelativeLayout parent_co;
    private CircleImageView userimg,profile_image;
    private int downloadedSize = 0,totalsize;
    private String module_webview;
    private ImageView back,toprightIcon;
    /**
     * Display mode from the launching intent, defaulting to 0; only the value 2 changes the layout
     * here.
     */
    private int mode = 0;
    private float per = 0;
    private Context context= this;

    @Override
    protected int getLayoutId() {
        return R.layout.web_view_report;
    }

    @Override
    protected void initView() {

        activity = this;
        // footerIndex falls back to 6 when the intent does not carry it.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));

        webView = (WebView) findViewById(R.id.webview);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        userimg = (CircleImageView) findViewById(R.id.user_img);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView) findViewById(R.id.name_user);
        toprightIcon = (ImageView) findViewById(R.id.toprightIcon);
        text22 = (TextView) findViewById(R.id.text22);
        text23 = (TextView) findViewById(R.id.text23);
        back = (ImageView) findViewById(R.id.logo);
        RelativeLayout rlFrontBack = (RelativeLayout) findViewById(R.id.rlFrontBack);

        back.setOnClickListener(this);
        back.setImageResource(R.drawable.back);
        toprightIcon.setImageResource(R.drawable.download);

        mode = getIntent().getIntExtra("mode", 0);
        // the front/back switch is only shown in mode 2
        if (mode == 2) {
            rlFrontBack.setVisibility(View.VISIBLE);
        } else {
            rlFrontBack.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initListener() {
        toprightIcon.setOnClickListener(this);
        text23.setOnClickListener(this);
        text22.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected void bindDataWithUi() {
        main_toolbar_title2.setText(getResources().getString(R.string.reportCard));
        // The client is installed before any loadUrl call so that the loading dialog is shown and
        // hidden for the very first page too.
        webView.setWebViewClient(new myWebClient());
        setWebView();
        webview_url = PreferenceUtils.getString("webview_url", context);

        // When no URL is stored, nothing is loaded and the WebView stays blank.
        if (webview_url != null) {
            Log.v("okhttp ", GoogleDocs + Uri.encode(webview_url));
            webView.loadUrl(GoogleDocs + Uri.encode(webview_url));
        }
        dest_file_path = PreferenceUtils.getString("destination_path", context);

    }

    public void setWebView() {
        // History, cache and form data are wiped, and LOAD_NO_CACHE below sends every load to the
        // network, so each visit fetches the current file rather than a cached copy.
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewDatabase.getInstance(this).clearFormData();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void onClick(View view) {

        // logo closes the screen, text22 shows the front page, text23 the back page, and
        // toprightIcon downloads the page currently shown.
        switch (view.getId()) {

            case R.id.logo:
                finish();
                break;

            case R.id.text22:

                // The selected tab turns white and the other grey, so the colours mark which side
                // is displayed.
                text23.setTextColor(getResources().getColor(R.color.light_grey2));
                text22.setTextColor(getResources().getColor(R.color.white));

                // The front URL is read from preferences again instead of reusing webview_url,
                // because webview_url may still hold the back URL after the other tab was used.
                String url = PreferenceUtils.getString("webview_url", context);

                webView.loadUrl(GoogleDocs + Uri.encode(url));
                webview_url = url;
                dest_file_path = PreferenceUtils.getString("destination_path", context);

                break;

            case R.id.text23:

                text22.setTextColor(getResources().getColor(R.color.light_grey2));
                text23.setTextColor(getResources().getColor(R.color.white));

                // The back page loads only when destination_path_back is non-empty; otherwise a
                // toast appears and webview_url keeps pointing at the previous page, so a download
                // then still fetches that page.
                String backfile = PreferenceUtils.getString("back_file_url", context);
                dest_file_path = PreferenceUtils.getString("destination_path_back", context);

                if (dest_file_path.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Report Card Back is not uploaded yet.", Toast.LENGTH_LONG).show();
                } else {
                    webView.loadUrl(GoogleDocs + Uri.encode(backfile));
                    webview_url = backfile;
                }

                break;

            case R.id.toprightIcon:
                // On API 16 and above, storage permissions are requested through Dexter on the
                // calling thread before the download starts; on older versions the download starts
                // at once.
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(activity)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // The download starts only when both read and write
                                    // permissions are granted; any denial silently does nothing.
                                    if (report.areAllPermissionsGranted()) {
                                        new DownloadUtils(context, webview_url, DownloadType.REPORT_CARD).startDownload();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Continuing the token lets the permission request carry on
                                    // instead of staying pending while a rationale would be shown.
                                    token.continuePermissionRequest();
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread()
                            .check();
                } else {
                    new DownloadUtils(context, webview_url, DownloadType.REPORT_CARD).startDownload();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Keeps every navigation inside this WebView and ties the loading dialog to the start and
     * finish of each page.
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

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
