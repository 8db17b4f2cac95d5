/*
 * Loads an HTML report for one user type into a WebView and lets it be printed. initView reads
 * userType from the Intent and requests the report only when that value is 0 or more. The returned
 * HTML is loaded straight into the WebView. When a page finishes, an injected script removes its
 * toolbar element and the fab view is shown. printPDF then sends the WebView's content to the
 * system print service.
 */
package com.dalvenix.strawberry.java_package.appUserReport;

import android.content.Context;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUserReportDTLActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_user_report_dtl;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        webView = findViewById(R.id.webView);
        new FooterClickEvent(this, this, 6);

        // -1 marks a missing extra; then no request is sent and the WebView stays blank.
        int userType = getIntent().getIntExtra("userType",-1);
        if (userType>-1){
            hitAppUserReportAPi(userType);
        }
    }

    @Override
    protected void initListener() {
        // JavaScript must be on before a page finishes, or the script injected in onPageFinished
        // would not run.
        setWebView();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // remove the viewer toolbar from the loaded report
                webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
                // fab stays hidden until a page has loaded, so printing is offered only once there
                // is content.
                findViewById(R.id.fab).setVisibility(View.VISIBLE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow links itself instead of passing them to
                // another app.
                return false;
            }
        });

    }

    public void setWebView() {
        webView.getSettings().setJavaScriptEnabled(true);// enable javascript
        webView.getSettings().setLoadWithOverviewMode(true);
        // With the wide viewport off, the page lays out to the WebView's own width; pinch zoom
        // still works while the on-screen zoom buttons stay hidden.
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    public String setToolbarName() {
        return getResources().getString(R.string.app_user_rpt);
    }

    private void createWebPrintJob(WebView webView) {

        //create object of print manager in your device
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
            //create object of print adapter
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
            //provide name to the print job
            String jobName = getString(R.string.app_name) + " Print Report";
            //open print dialog
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        }
    }

    /**
     * The View argument is not used; the webView field is always the one printed.
     */
    public void printPDF(View view) {
        createWebPrintJob(webView);
    }

    private void hitAppUserReportAPi(int userType) {
        showLoadingDialog();
        // UserType selects which report the server returns, sent with the same school code and key
        // as the counts request.
        String url = "https://app.school-portal.example/api/AppUsers/DTL?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+ Constant.key+"&UserType="+userType;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getAppUserReportByteData(url).enqueue(new Callback<AppUserReportResponse>() {
            @Override
            public void onResponse(Call<AppUserReportResponse> call, Response<AppUserReportResponse> response) {
                hideLoadingDialog();
                // A null body only closes the dialog; an empty HTML string shows a toast instead.
                if (response.body()!=null){
                    if (!TextUtils.isEmpty(response.body().getHtmlData())){
                        // With a null base URL the HTML loads against about:blank, so relative
                        // links and images in it do not resolve to any server.
                        webView.loadDataWithBaseURL(null, response.body().getHtmlData(), "text/html", "UTF-8", null);
                    }else {
                        Toast.makeText(AppUserReportDTLActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AppUserReportResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(AppUserReportDTLActivity.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
