/*
 * Shows a staff member's pay slips by year and month. It reads the saved school and user JSON from
 * preferences, fetches the years with their monthly slips, and fills a year spinner; each year
 * choice rebuilds the month spinner. Picking a month resets the WebView and loads that slip's file
 * path behind the NoticeViewActivity.GoogleDocs prefix. It also keeps the slip's protected path
 * for the download button. Both spinner lists begin with a placeholder at index 0, so server
 * entries sit one position higher than in the response.
 */
package com.dalvenix.strawberry.java_package.staff;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.DownloadType;
import com.dalvenix.strawberry.common.DownloadUtils;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.notice.NoticeViewActivity;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.MonthModel;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.SalarySlipModel;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.ViewPayslipModel;
import com.dalvenix.strawberry.java_package.staff.PaySlipModel.YearModel;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityPaySlip extends BaseActivity {
    private Spinner spinYear, spinMonth;
    private Root schoolInfo;
    private BoardLogo activeUserDetails;
    private ArrayList<YearModel> yearModelArrayList;
    private ArrayList<MonthModel> monthModelArrayList;
    private AdapterSpinYear adapterSpinYear;
    private AdapterSpinMonth adapterSpinMonth;
    private WebView webView;
    private CustomTextView ctvNoData;
    private RelativeLayout rlYear, rlMonth;
    private ImageView ivTopRightDownload;
    /**
     * Protected path of the last chosen month's slip, set on month selection and read only by the
     * download click; stays null until a month is picked, and the download icon is shown only
     * alongside it.
     */
    private String url;

    @Override
    protected void initView() {
        initCustomToolbar();
        // Falls back to footer index 6 when the launching intent carries no "footerIndex" extra.
        new FooterClickEvent(ActivityPaySlip.this, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(ActivityPaySlip.this,
                (RecyclerView) findViewById(R.id.menu_recyclerview), 29);

        String schoolDetails = PreferenceUtils.getString("schoolDetails", ActivityPaySlip.this);
        // Gson turns a missing or empty stored string into null, which the check below catches
        // before any request is made.
        schoolInfo = new Gson().fromJson(schoolDetails, Root.class);

        String result = PreferenceUtils.getString("userDetails", ActivityPaySlip.this);
        activeUserDetails = new Gson().fromJson(result, BoardLogo.class);

        spinYear = findViewById(R.id.spinYear);
        spinMonth = findViewById(R.id.spinMonth);
        webView = findViewById(R.id.webView);
        ctvNoData = findViewById(R.id.ctvNoData);
        rlYear = findViewById(R.id.rlYear);
        rlMonth = findViewById(R.id.rlMonth);
        ivTopRightDownload = findViewById(R.id.ivTopRightDownload);


        // Returning here leaves both spinners without adapters, so the screen stays empty apart
        // from the toast.
        if (schoolInfo == null || activeUserDetails == null) {
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // No retry is scheduled; without a connection the year list is never requested on this
        // screen.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            return;
        }

        hitSalarySlipApi();


    }

    @Override
    public String setToolbarName() {

        return getString(R.string.payslip);
    }

    @Override
    protected void initListener() {
        // Uses views assigned in initView, so it must run after them.
        spinYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selected, long id) {
                // Any slip from the previous year is hidden until a new month is chosen.
                webView.setVisibility(View.GONE);
                // A fresh list is built on every year change, so months from an earlier year never
                // linger; the placeholder has month id 0.
                monthModelArrayList = new ArrayList<>();
                MonthModel monthModel = new MonthModel();
                monthModel.setMonth("Select Month");
                monthModel.setMonthID(0);
                monthModelArrayList.add(monthModel);
                // Position 0 is the "Select Year" placeholder; e.g. selecting position 2 takes the
                // months of the second year returned by the server, after a new "Select Month"
                // entry.
                if (selected != 0) {
                    monthModelArrayList.addAll(yearModelArrayList.get(selected).getMonthlyPaySlip());

                } else {
                    webView.setVisibility(View.GONE);
                    ivTopRightDownload.setVisibility(View.GONE);
                }

                // Swapping in a new adapter resets the month spinner to its placeholder, which the
                // month listener treats as "nothing chosen".
                adapterSpinMonth = new AdapterSpinMonth(ActivityPaySlip.this,
                        R.layout.spinner_item, monthModelArrayList);
                adapterSpinMonth.setDropDownViewResource(R.layout.spinner_item);
                spinMonth.setAdapter(adapterSpinMonth);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selected, long id) {
                if (spinMonth.getSelectedItemPosition() != 0) {
                    webView.setVisibility(View.GONE);
                    ctvNoData.setVisibility(View.GONE);
                    // The dialog opened here is closed in myWebClient.onPageFinished, once the
                    // slip page has loaded.
                    showLoadingDialog();
                    // Reset before every load so a previous slip's history, cache or form data
                    // cannot show through.
                    setWebView();
                    ivTopRightDownload.setVisibility(View.VISIBLE);
                    // Viewing and downloading use different paths: the plain file path goes
                    // through the viewer prefix, while the protected path is kept for
                    // DownloadUtils.
                    url = monthModelArrayList.get(selected).getProtectedFilePath();
                    webView.loadUrl(NoticeViewActivity.GoogleDocs + monthModelArrayList.get(selected).getFilePath());

                } else {
                    webView.setVisibility(View.GONE);
                    ivTopRightDownload.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ivTopRightDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DownloadUtils(ActivityPaySlip.this, url, DownloadType.PAY_SLIP).startDownload();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }


    /**
     * Starting from a new list means a repeated call cannot duplicate years or placeholders.
     */
    private void hitSalarySlipApi() {
        yearModelArrayList = new ArrayList<>();
        showLoadingDialog();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The request is identified by school code, the shared key and the logged-in user's id.
        String salarySlipUrl = "https://portal.example/api/Teacher/PaySlip?SchCode=" + schoolInfo.getSchoolCode()
                + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        apiInterface.getSalarySlipList(salarySlipUrl).enqueue(new retrofit2.Callback<SalarySlipModel>() {
            @Override
            public void onResponse(Call<SalarySlipModel> call, Response<SalarySlipModel> response) {
                // Closed before the body is inspected; a null body then leaves the screen
                // unchanged, with no message.
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        // An error code of 0 with a null or empty year list also shows nothing,
                        // and the year and month rows stay as the layout defines them.
                        if (response.body().getYears() != null && response.body().getYears().size() > 0) {
                            YearModel selectYear = new YearModel();
                            selectYear.setYear("Select Year");
                            // The placeholder gets an empty month list rather than null; the year
                            // listener never reads months for index 0.
                            selectYear.setMonthlyPaySlip(new ArrayList<MonthModel>());
                            yearModelArrayList.add(selectYear);
                            yearModelArrayList.addAll(response.body().getYears());

                            adapterSpinYear = new AdapterSpinYear(ActivityPaySlip.this,
                                    R.layout.spinner_item, yearModelArrayList);
                            adapterSpinYear.setDropDownViewResource(R.layout.spinner_item);
                            spinYear.setAdapter(adapterSpinYear);
                            rlMonth.setVisibility(View.VISIBLE);
                            rlYear.setVisibility(View.VISIBLE);
                        }
                    } else if (response.body().getErrorCode() == 2) {
                        ctvNoData.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ActivityPaySlip.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SalarySlipModel> call, Throwable t) {
                Toast.makeText(ActivityPaySlip.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }

    /**
     * JavaScript must stay enabled for the toolbar-removal script run in onPageFinished; caching
     * and saved form data are switched off so each slip is fetched anew.
     */
    public void setWebView() {
        webView.clearHistory();
        webView.clearCache(true);
        webView.clearFormData();
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.clearFormData();
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    /**
     * Keeps page loading inside this screen and reveals the WebView only when loading completes.
     */
    private class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link here keeps every navigation inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Strip the document viewer's toolbar once the page has loaded
            webView.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
            // The WebView stays hidden during loading, so only the finished page is shown; the
            // dialog from the month selection closes here.
            webView.setVisibility(View.VISIBLE);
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
     * Requests one slip for a numeric month and year. Success is reported only when the error code
     * is 0 and a payslip is present; otherwise Failed gets the server message. A network failure
     * shows a toast and calls neither callback method.
     */
    private void hitViewPaySlipApi(int year, int month, InfoCallBack<ViewPayslipModel> infoCallBack) {
        showLoadingDialog();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        String salarySlipUrl = "https://portal.example/api/Teacher/ViewPayslip?SchCode=" + schoolInfo.getSchoolCode()
                + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID()
                + "&Month=" + month + "&Year=" + year;
        apiInterface.getViewPaySlip(salarySlipUrl).enqueue(new retrofit2.Callback<ViewPayslipModel>() {
            @Override
            public void onResponse(Call<ViewPayslipModel> call, Response<ViewPayslipModel> response) {
                hideLoadingDialog();
                if (response.body().getErrorCode() == 0 && response.body().getPayslip() != null) {
                    infoCallBack.Success(response.body());
                } else {
                    infoCallBack.Failed(response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<ViewPayslipModel> call, Throwable t) {
                Toast.makeText(ActivityPaySlip.this, Constant.server_error, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_slip;
    }
}
