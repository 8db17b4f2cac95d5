/*
 * Shows a submitted assignment's text and, on request, its attachment. Intent extras supply
 * awsPath, "asgdata" and "url" (the file path), and the button is hidden when there is no file
 * path. On click the full URL is built from awsPath, or from a fixed host when awsPath is empty.
 * Images load in the WebView, and any other file is offered to an external app as a PDF. If no app
 * can open it, the file is loaded through the NoticeViewActivity.GoogleDocs prefix in the WebView.
 * myWebClient keeps links inside the WebView and shows a loading dialog from page start to page
 * finish.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.notice.NoticeViewActivity;

public class ViewSubmittedAssignmentActivity extends BaseActivity {


    private Button btnViewAttachment;
    private WebView wvUrl;
    private String awsPath, asgData, fileUrl, url;
    private TextView tvAsgData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_submitted_assignment;
    }

    @Override
    public String setToolbarName() {
        return "Assignment";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // The footer index defaults to 6 when the extra is missing.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));

        awsPath = getIntent().getStringExtra("awsPath");
        asgData = getIntent().getStringExtra("asgdata");
        fileUrl = getIntent().getStringExtra("url");
        tvAsgData = (TextView) findViewById(R.id.tvAsgData);

        btnViewAttachment = (Button) findViewById(R.id.btnViewAttachment);
        wvUrl = (WebView) findViewById(R.id.wvUrl);
        // The button is hidden when the "url" extra is null or empty, so the click handler only
        // runs with a non-empty file path.
        if (TextUtils.isEmpty(fileUrl)) {
            btnViewAttachment.setVisibility(View.GONE);
        } else {
            btnViewAttachment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears history, cache and form data, stops saving passwords and forms, fits pages to the
     * screen width, and turns caching off with LOAD_NO_CACHE.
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

        //noinspection deprecation
        WebViewDatabase.getInstance(this).clearFormData();

        wvUrl.getSettings().setDisplayZoomControls(true);
        wvUrl.getSettings().setBuiltInZoomControls(true);

        wvUrl.getSettings().setAppCacheEnabled(false);
        wvUrl.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected void initListener() {
        btnViewAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text view's visibility is decided only here, on click; before that it keeps
                // the layout's setting.
                if (TextUtils.isEmpty(asgData)) {
                    tvAsgData.setVisibility(View.GONE);
                } else {
                    tvAsgData.setVisibility(View.VISIBLE);
                }
                // Plain concatenation with no separator: awsPath "base/" and fileUrl "a.png" give
                // "base/a.png". Any slash must already sit at the end of awsPath or the start of
                // fileUrl.
                if (TextUtils.isEmpty(awsPath)) {
                    url = "https://files.school.example/" + fileUrl;
                } else {
                    url = awsPath + fileUrl;
                }
                wvUrl.setWebViewClient(new myWebClient());
                wvUrl.getSettings().setJavaScriptEnabled(true);
                wvUrl.getSettings().setBuiltInZoomControls(true);
                wvUrl.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // A hardware layer is used on KitKat (API 19) and later, a software layer on older
                // versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    wvUrl.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    wvUrl.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }

                // Runs after the settings above, so its LOAD_NO_CACHE replaces the LOAD_DEFAULT
                // set just before.
                setWebView();
                // Takes everything from the last dot to the end, dot included: "x/report.PNG"
                // gives ".PNG". If the file name has no dot, the last dot may lie in the host, and
                // the result matches no image extension. With no dot anywhere, lastIndexOf returns
                // -1 and substring throws.
                String extension = url.substring(url.lastIndexOf("."));
                // Only .jpg, .png and .jpeg match, ignoring case. Every other extension, .pdf or
                // not, takes the external-viewer branch.
                if (extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpeg")) {
                    wvUrl.loadUrl(url);
                    wvUrl.getSettings().setUseWideViewPort(true);
                    // Together with the wide viewport, this lowest initial scale starts the image
                    // zoomed out.
                    wvUrl.setInitialScale(1);
                    Log.v("okhttp", url);
                } else {
                    // The MIME type is always application/pdf, whatever the file's extension.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ViewSubmittedAssignmentActivity.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                        wvUrl.loadUrl(NoticeViewActivity.GoogleDocs + Uri.encode(url));
                    }

                    // Logs the unencoded URL on both paths, even when an external app was opened.
                    Log.v("okhttp", NoticeViewActivity.GoogleDocs + url);
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

        // A missing "asgdata" extra leaves the text empty.
        tvAsgData.setText(asgData);
    }

    /**
     * Installed only when the attachment button is clicked, so the dialog hooks apply from then
     * on.
     */
    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the dialog, and onPageFinished hides it, so the two calls pair
            // up per page load.
            showLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every followed link in this same WebView; returning true stops the system from
            // handing the link to another app.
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
