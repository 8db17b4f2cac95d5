/*
 * Shows the support request page in a WebView and lets the page pick files from the device.
 * initView reads the stored user and school details, builds the page address from them, installs a
 * client that shows a loading dialog while pages load, applies the settings in setWebView and
 * loads the page. When the page asks for a file, onShowFileChooser keeps its callback in
 * callbackUri and opens a system picker. onActivityResult later hands the chosen URI, or null, to
 * that callback and clears it, so each request gets one answer.
 */
package com.dalvenix.strawberry.java_package.zohoSupport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

public class ZohoWebViewActivity extends BaseActivity {
    /**
     * Used as the result URI when the picker returns without an Intent; while it is null, that
     * path leaves results null.
     */
    private String callback;
    Context context = this;
    @BindView(R.id.wv_url)
    WebView wv_url;

    @BindView(R.id.logo)
    ImageView back;


    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;

    private final static int FCR = 1;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * The page's pending file request; at most one is held at a time, and it is answered through
     * onReceiveValue before a new one replaces it.
     */
    private ValueCallback<Uri[]> callbackUri;

    /**
     * Callback for the pre-Lollipop branch of onActivityResult; it is set to null once answered.
     */
    private ValueCallback<Uri> callbackUri1;
    private Uri mCapturedImageURI = null;
    private String mCameraPhotoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoho_web_view;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        main_toolbar_title2.setText("Request for Support");
        new FooterClickEvent(context, this, 6);
        back.setImageResource(R.drawable.back);
        String loginUserDetails = PreferenceUtils.getString("userDetails", this);
        // Both preferences must hold JSON that parses, because the URL below calls methods on the
        // results.
        BoardLogo activeUserDetails = new Gson().fromJson(loginUserDetails, BoardLogo.class);
        String selectedSchoolDetails = PreferenceUtils.getString("schoolDetails", this);
        Root school = new Gson().fromJson(selectedSchoolDetails, Root.class);

         String url = "https://portal.school-app.example/api/School/Support?SchCode="+school.getSchoolCode()+"&key="+ Constant.key+"&UserID="+activeUserDetails.getUserDTL().getUserID()+"&UserType="+activeUserDetails.getUserDTL().getUserType();
        // The client is set before loadUrl, so the first page already shows the loading dialog.
        wv_url.setWebViewClient(new myWebClient());
        setWebView();
        // Runs after setWebView, which turns zoom controls off, so this later call leaves them on.
        wv_url.getSettings().setBuiltInZoomControls(true);
        wv_url.loadUrl(url);

    }

    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // onPageStarted and onPageFinished pair up to show and then hide the dialog for each
            // page.
            showLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView instead of an outside browser; returning true
            // tells the WebView the load was handled here.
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

    public void setWebView() {
        // History, cache and form data are cleared, and saving passwords and form data is off, so
        // each visit starts without stored state; LOAD_NO_CACHE sends every load to the network.
        wv_url.clearHistory();
        wv_url.clearCache(true);
        wv_url.clearFormData();
        wv_url.getSettings().setSavePassword(false);
        wv_url.getSettings().setSaveFormData(false);
        wv_url.getSettings().setLoadWithOverviewMode(true);
        wv_url.getSettings().setUseWideViewPort(true);
        wv_url.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript and DOM storage are on for the page, while file and file-URL access are off.
        wv_url.getSettings().setJavaScriptEnabled(true);
        WebViewDatabase database = WebViewDatabase.getInstance(ZohoWebViewActivity.this);
        database.clearFormData();
        wv_url.getSettings().setAllowFileAccess(false);
        wv_url.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wv_url.getSettings().setAllowFileAccessFromFileURLs(false);
        wv_url.getSettings().setBuiltInZoomControls(false);
        wv_url.getSettings().setAppCacheEnabled(false);
        wv_url.getSettings().setDomStorageEnabled(true);
        wv_url.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv_url.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An older request that is still open is answered with null first, so the WebView
                // isn't left waiting on a callback that gets replaced.
                if (callbackUri != null) {
                    callbackUri.onReceiveValue(null);
                }
                callbackUri = callback;
                ZohoWebViewActivity.this.openFileChooser();
                // Returning true tells the WebView that the result will come through the callback.
                return true;
            }

        });
    }

    /**
     * Overload with the older chooser signature; it does not keep the given callback and only
     * opens the picker.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser();
    }

    public void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type is accepted; the request code 1 equals both INPUT_FILE_REQUEST_CODE and
        // FILECHOOSER_RESULTCODE, so onActivityResult recognises it.
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "File Browser"), 1);
    }


    @Override
    protected void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }


    /**
     * Both codes are 1, the same code openFileChooser sends.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    private static final int FILECHOOSER_RESULTCODE = 1;


    //Responsible to process callback
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From Lollipop on, the array callback receives the result; older versions go through the
        // single-URI callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] results = null;
            //Check that the response is a good one
            if (resultCode == RESULT_OK) {
                // A RESULT_OK reply with data, such as a content URI string, is parsed into a
                // one-element array; a cancel leaves results null.
                if (requestCode == INPUT_FILE_REQUEST_CODE) {
                    if (null == callbackUri) {
                        return;
                    }
                    if (data == null) {
                        if (callback != null) {
                            results = new Uri[]{Uri.parse(callback)};
                        }
                    } else {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            // Also reached on cancel, so the page always gets an answer, null when nothing was
            // chosen, and the field is cleared for the next request.
            if (callbackUri != null) {
                callbackUri.onReceiveValue(results);
                callbackUri = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == callbackUri1) {
                    return;
                }
                // Null when the picker was cancelled or returned no Intent, otherwise the Intent's
                // data URI.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                callbackUri1.onReceiveValue(result);

                callbackUri1 = null;
            }
        }

    }
}
