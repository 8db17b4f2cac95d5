/*
 * Hosts a WebView for one of three pages, chosen by the "webviewType" extra. Type 0 and unknown
 * types get a payment token from the server, then load the school's fee page with that token. Type
 * 1 loads a vehicle-tracking page built from the school code and the saved user's vehicle number.
 * Type 2 loads a payment URL passed in the intent. A loading dialog is shown before loading and
 * hidden when a page finishes or the token request fails. The custom client keeps http and https
 * links in the WebView and hands other schemes to external apps.
 */
package com.dalvenix.strawberry.java_package.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BaseCommonResponse;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPayment extends BaseActivity {

    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;

    @BindView(R.id.wv_url)
    WebView wv_url;

    @BindView(R.id.iv_discuss)
    ImageView ivTopRight;

    @BindView(R.id.tv_righttext)
    TextView tvReceipt;

    Root schoolInfo;
    private Context context = this;
    /**
     * Selects the page to load: 0 is fees with a receipt button, 1 is bus location, 2 is an SMS
     * payment link, and any other value is fees without the receipt button.
     */
    private int webViewType = 0;
    private String toolbarName = "";
    private String mWebUrl = "";
    /**
     * Menu id passed to MainMenu, so the footer menu highlights the section this page belongs to;
     * 0 is used for the SMS payment page.
     */
    private int MDID = 0;
    private int interval = 15000;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.payment;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        webViewType = getIntent().getIntExtra("webviewType", 0);

        String schoolDetails = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(schoolDetails, Root.class);
        /*Init footerFragment*/
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this, 6);

        // The client must be installed before any loadUrl call, so links and page-finished events
        // go through myWebClient.
        wv_url.setWebViewClient(new myWebClient());
        setWebView();
        // Shown before the switch. It is hidden by onPageFinished once a page loads, or by
        // initToken's error paths when no page will load.
        showLoadingDialog();

        switch (webViewType) {
            case 0:
                MDID = 15;
                toolbarName = getResources().getString(R.string.lbl_fee);
                tvReceipt.setText("Download Receipt");
                tvReceipt.setVisibility(View.VISIBLE);
                initToken();
                break;

            case 1:
                MDID = 27;
                toolbarName = getResources().getString(R.string.lbl_bus_location);
                String userDetail = PreferenceUtils.getString("userDetails", context);
                BoardLogo activeUserDetails = new Gson().fromJson(userDetail, BoardLogo.class);
                String vNumber = activeUserDetails.getUserDTL().getVehicleNumber();
                mWebUrl = "https://pro.transport-tracker.example/VehicleDTL/Vehicle?SchCode=" + schoolInfo.getSchoolCode() + "&RegNumber=" + vNumber;
                Log.v("okhttp Bus Location", mWebUrl);
                WebSettings mSettings = wv_url.getSettings();
                mSettings.setBuiltInZoomControls(true);
                wv_url.loadUrl(mWebUrl);
                break;

            case 2:
                MDID = 0;
                toolbarName = "Payment";
                // Comes straight from the caller's intent; this path only adds zoom controls and
                // loads it.
                mWebUrl = getIntent().getStringExtra("SmsPaymentUrl");
                Log.v("okhttp SmsPaymentUrl", mWebUrl);
                WebSettings mSettingsPay = wv_url.getSettings();
                mSettingsPay.setBuiltInZoomControls(true);
                wv_url.loadUrl(mWebUrl);
                break;

            default:
                MDID = 15;
                toolbarName = getResources().getString(R.string.lbl_fee);
                initToken();
                break;
        }
        // init MainMenu and set with footerFragment id and menuId as a param
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), MDID);
        main_toolbar_title2.setText(toolbarName);
    }


    @Override
    protected void bindDataWithUi() {
    }

    @Override
    protected void initListener() {
        tvReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityPayment.this, ActivityFeeReceipt.class));
            }
        });
    }

    private void initToken() {
        Log.v("okhttp PaymentBaseURl", "" + schoolInfo.getFeePayemtURL());
        ApiInterface mService = RetrofitAdapter.createService(ApiInterface.class);
        // Sends the school code, app key and stored user credentials, and the reply should carry a
        // token key for the fee page.
        Call<BaseCommonResponse> paymentTokenCall = mService.getPaymentToken(schoolInfo.getSchoolCode(), Constant.key, ConstantsResUserVar.USER_NAME_APP_USER, ConstantsResUserVar.USER_PASSWORD_APP_USER);
        paymentTokenCall.enqueue(new Callback<BaseCommonResponse>() {
            @Override
            public void onResponse(Call<BaseCommonResponse> call, Response<BaseCommonResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getTokenKey())) {
                        // The token is URL-encoded so characters such as "+", "/" or "=" survive
                        // in the query string.
                        String tokenKey = Uri.encode(response.body().getTokenKey());
                        mWebUrl = schoolInfo.getFeePayemtURL() + "?token=" + tokenKey;
                        wv_url.loadUrl(mWebUrl);
                    } else {
                        // A missing or empty token, an unsuccessful response and a network failure
                        // are handled alike: toast, hide the dialog and leave the screen.
                        Toast.makeText(context, "Somethings went wrong.Please try again", Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                        onBackPressed();
                    }
                } else {
                    Toast.makeText(context, "Somethings went wrong.Please try again", Toast.LENGTH_SHORT).show();
                    hideLoadingDialog();
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<BaseCommonResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, "Somethings went wrong.Please try again", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });
    }


    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        /**
         * Links with a scheme other than http or https are offered to other apps. If launching
         * fails, or the scheme is http, https or missing, the URL is loaded in this WebView. The
         * method returns true in every case, so the WebView never handles navigation by itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                try {
                    Intent intent;
                    if ("intent".equalsIgnoreCase(scheme)) {
                        // An "intent:" URL is parsed into an Intent. Adding BROWSABLE and clearing
                        // the component and selector means it can reach only activities that
                        // accept browsable links, not one named in the URL.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    }
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Log.v("okhttp external url", "" + e.getMessage());
                }
            }
            // Reached for http/https links and for external links no app could open, which the
            // WebView then tries to load itself.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the loading dialog after each finished page, so redirects or later navigation
            // call it again.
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


    /**
     * Settings shared by all three page types: fit-to-width layout, no cache, JavaScript and DOM
     * storage on, and saved form data cleared. Types 1 and 2 turn zoom back on afterwards.
     */
    public void setWebView() {
        wv_url.getSettings().setLoadWithOverviewMode(true);
        wv_url.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE makes each load hit the network, so payment pages are never served from a
        // stored copy.
        wv_url.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_url.getSettings().setJavaScriptEnabled(true);
        WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(this);
        webViewDatabase.clearFormData();
        wv_url.getSettings().setBuiltInZoomControls(false);
        // Uses hardware layer rendering on KitKat and newer, and software rendering on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            wv_url.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            wv_url.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        wv_url.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
