/*
 * Displays one syllabus file inside a WebView through the Google Docs viewer, and lets the user
 * download it. initView binds the views, hides the download icon and calls initialize, which
 * configures the WebView and parses the stored user details. bindDataWithUi then loads the file
 * when a network is available. syllabusUrl reads activeUserDetails, which initialize sets, so
 * initView must have run first. Students get the file path from the portal API; teachers get it
 * from the "teacherSyllabusUrl" intent extra. Either way the relative path lands in url, which the
 * download icon prefixes with the portal host before handing it to DownloadUtils after a Dexter
 * permission check.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.DownloadType;
import com.dalvenix.strawberry.common.DownloadUtils;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_Syllabus extends BaseActivity {

    Activity activity;
    LinearLayout rl_no_syllabus;
    /**
     * Viewer prefix; the full portal address of the file is appended to it as is, without URL
     * encoding.
     */
    String GoogleDocs = "http://docs.google.com/gview?embedded=true&url=";
    /**
     * The last path segment of url, e.g. "Uploads/Syllabus/class5.pdf" gives "class5.pdf". With no
     * slash, lastIndexOf returns -1, so the whole string is kept.
     */
    String dest_file_path = "";
    int downloadedSize = 0;
    float per = 0;
    int totalsize;
    private WebView webView;
    private TextView main_toolbar_title2;
    private RelativeLayout parent_co;
    private ImageView toprightIcon;
    private String webview_url;
    /**
     * Relative file path on the portal, set either by the student API response or by the teacher
     * extra. The download listener prefixes it with the host.
     */
    private String url;

    private BoardLogo activeUserDetails;
    private Context context = this;

    boolean isTeacherSyllabus = false;

    @Override
    protected void initView() {
        // The footer index defaults to 6 when the launching intent carries no "footerIndex" extra.
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, Activity_Syllabus.this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu mainMenu = MainMenu.getInstanceMainMenu();
        mainMenu.setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 4);
        webView = (WebView) findViewById(R.id.webview_compontent);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        toprightIcon = (ImageView) findViewById(R.id.toprightIcon);
        rl_no_syllabus = (LinearLayout) findViewById(R.id.rl_no_syllabus);
        toprightIcon.setImageResource(R.drawable.download);
        // Hidden until a file path is known, from the student request or the teacher extra.
        toprightIcon.setVisibility(View.GONE);
        initialize();
    }

    @Override
    protected void initListener() {
        toprightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // READ_EXTERNAL_STORAGE only exists from API 16, so older devices go straight to
                // the download without a runtime permission request.
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(Activity_Syllabus.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            try {
                                // The download address is built from the portal host and the url
                                // field, the same path that is shown in the WebView.
                                webview_url = PreferenceUtils.getString("webview_url", context);
                                DownloadUtils mDownloadUtils =
                                        new DownloadUtils(context, "https://portal.example/"
                                                + url,
                                                DownloadType.SYLLABUS);
                                mDownloadUtils.startDownload();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues straight to the system permission dialog without showing a
                            // custom rationale first.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(Activity_Syllabus.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                } else {
                    try {
                        webview_url = PreferenceUtils.getString("webview_url", context);
                        DownloadUtils mDownloadUtils = new DownloadUtils(context,
                                "https://portal.example/" + url,
                                DownloadType.SYLLABUS);
                        mDownloadUtils.startDownload();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // Without a network only a snackbar appears; the WebView stays blank and the download icon
        // stays hidden.
        if (isNetworkAvailable()) {
            syllabusUrl();
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_syllabus;
    }

    /**
     * JavaScript is enabled for the Google Docs viewer page. Wide viewport plus overview mode fits
     * the page to the screen width. Built-in zoom is on but its buttons are hidden, so only
     * pinch-zoom is available. Clearing the cache and history keeps an earlier document from
     * showing.
     */
    private void initialize() {
        activity = Activity_Syllabus.this;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.clearCache(true);
        webView.clearHistory();
        webView.setWebViewClient(new myWebClient());
        String userDetails = PreferenceUtils.getString("userDetails", Activity_Syllabus.this);
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);
        main_toolbar_title2.setText(R.string.syllabus);
    }

    private void syllabusUrl() {
        showLoadingDialog();
        // A missing "isTeacher" extra counts as false, so the student API path is the default.
        if (!getIntent().getBooleanExtra("isTeacher", false)) {
            String apiUrl = "https://portal.example/" +
                    "api/Academic/Syllabus?SchCode=" +
                    ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" +
                    Constant.key + "&ClassID=" + activeUserDetails.getUserDTL().getClassID();
            ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
            apiInterface.getSyllabus_url(apiUrl).enqueue(new retrofit2.Callback<SyllabusModel>() {
                @Override
                public void onResponse(Call<SyllabusModel> call, Response<SyllabusModel> response) {
                    hideLoadingDialog();
                    // Only HTTP 200 is handled. Any other code just closes the dialog and leaves
                    // the screen empty.
                    if (response.code() == 200) {
                        // The try also covers a null body, so any exception here leaves the screen
                        // as it was with no message.
                        try {
                            if (response.body().getErrorCode() == 0) {
                                if (response.body().getFilePath() != null) {
                                    url = response.body().getFilePath();

                                    webView.loadUrl(GoogleDocs +
                                            "https://portal.example/" + url);
                                    // Keeps only the file name, e.g. "docs/term1.pdf" gives
                                    // "term1.pdf".
                                    dest_file_path = url.substring(url.lastIndexOf("/") + 1);

                                    // Stores the full address and the file name in preferences;
                                    // the download listener reads "webview_url" back from them.
                                    PreferenceUtils.setString("webview_url",
                                            "https://portal.example/" + url, context);
                                    PreferenceUtils.setString("destination_path",
                                            dest_file_path, context);
                                    toprightIcon.setVisibility(View.VISIBLE);
                                } else {
                                    // Success with a null file path means the class has no
                                    // syllabus, so the placeholder layout is shown instead.
                                    rl_no_syllabus.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onFailure(Call<SyllabusModel> call, Throwable t) {
                    hideLoadingDialog();
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                }
            });
        } else {
            // The loading dialog opened above is closed by myWebClient.onPageFinished once the
            // viewer page finishes loading.
            loadTeacherUrl(getIntent().getStringExtra("teacherSyllabusUrl"));
        }
    }

    /**
     * The parameter shadows the field, so it is copied into this.url for the download listener. A
     * null extra throws at substring and is caught, leaving the icon hidden.
     */
    private void loadTeacherUrl(String url) {
        try {
            this.url = url;
            dest_file_path = this.url.substring(this.url.lastIndexOf("/") + 1);
            Log.e("URL", GoogleDocs + "https://portal.example/" + url);
            webView.loadUrl(GoogleDocs + "https://portal.example/" + url);
            toprightIcon.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Pairs a loading dialog with each page load: it opens when a page starts and closes when it
     * finishes, including links followed inside the viewer.
     */
    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog();
        }

        /**
         * Loads every link in this same WebView and returns true, so navigation never leaves for
         * an outside browser.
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
