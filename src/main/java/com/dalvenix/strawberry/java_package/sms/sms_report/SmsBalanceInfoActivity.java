/*
 * Shows the SMS balance, commitment, as-on date and alert contact details fetched from a
 * balance-info endpoint, and opens SMSRechargeCalculationActivity when recharge is tapped. The
 * fetch runs on every onStart, so returning from the recharge screen refreshes the figures. A
 * response with ErrorCode 0 fills the views. When it holds both price details and a pay URL, those
 * are stored in priceDTLModel and paymentUrl and the recharge button is shown; the click handler
 * later forwards those two fields. Stored user details are parsed from JSON into
 * activeUserDetails.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.CancelableCallback;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

public class SmsBalanceInfoActivity extends BaseActivity {

    private TextView tvAlertHeading,tvAlertDescription,tvAlertEmail,tvAlertPhoneNo,tvSMSBalance,tvSMSCommitment,tvSMSAsOn;
    private TextView btnRecharge;
    private String title;
    private Context context;
    private BoardLogo activeUserDetails;
    private SMSPriceDTLModel priceDTLModel;
    /**
     * Starts empty so that string concatenation never produces "null"; it is set only from a
     * response with a non-empty PayURL.
     */
    private String paymentUrl="";

    @Override
    protected void initView() {
        context = this;
        title = getIntent().getStringExtra("title");
        initCustomToolbar();
        new FooterClickEvent(SmsBalanceInfoActivity.this, this, 6);
        Gson gson = new Gson();
        String UserDetails = PreferenceUtils.getString("userDetails", context);
        // Gson returns null for a null string, so activeUserDetails is null if no details were
        // stored.
        activeUserDetails = gson.fromJson(UserDetails, BoardLogo.class);
        tvAlertHeading = findViewById(R.id.tvAlertHeading);
        tvAlertDescription = findViewById(R.id.tvAlertDescription);
        tvAlertPhoneNo = findViewById(R.id.tvAlertPhoneNo);
        tvAlertEmail = findViewById(R.id.tvAlertEmail);
        tvSMSBalance = findViewById(R.id.tvSMSBalance);
        tvSMSAsOn = findViewById(R.id.tvSMSAsOn);
        tvSMSCommitment = findViewById(R.id.tvSMSCommitment);
        btnRecharge = findViewById(R.id.btnRecharge);
    }

    @Override
    protected void initListener() {
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recharge proceeds only when the alert phone text is non-empty, i.e. the alert
                // notification supplied a mobile number. The forwarded URL is the pay URL plus
                // "?SchCode=<code>&key=<key>&SMSUnit=", left open for the next screen to append
                // the unit count.
                if(!TextUtils.isEmpty(tvAlertPhoneNo.getText()))
                startActivity(new Intent(SmsBalanceInfoActivity.this,SMSRechargeCalculationActivity.class)
                        .putExtra("PriceValue",priceDTLModel)
                        .putExtra("paymentUrl",paymentUrl+"?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+Constant.key+"&SMSUnit="));
                else
                    Toast.makeText(context, "Please update Mobile number", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_balance_info;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placing the fetch in onStart rather than initView repeats it each time the screen
        // becomes visible.
        hitBalanceInfoApi();
    }

    @Override
    public String setToolbarName() {
        return title;
    }

    public void hitBalanceInfoApi() {

        // The dialog is hidden in both onSuccess and onFailure.
        showLoadingDialog();
        // The school code and key are sent as query parameters on a full URL handed to the
        // Retrofit call.
        String url = "https://school-portal.example/api/Message/SMSBalnceInfo" + "?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;
        ApiInterface api_interface= RetrofitAdapter.createService(ApiInterface.class);
        api_interface.getSmsBalanceInfo(url).enqueue(new CancelableCallback<SmsBalanceInfoResponse>() {
            @Override
            public void onSuccess(Call<SmsBalanceInfoResponse> call, Response<SmsBalanceInfoResponse> response) {
                hideLoadingDialog();
                // A null body or a non-zero ErrorCode leaves the views unchanged and shows no
                // message.
                if(response.body()!=null&&response.body().getErrorCode()==0)
                {
                    if(response.body().getAlertNotification()!=null)
                    {
                        tvAlertHeading.setText(response.body().getAlertNotification().getTiltle());
                        tvAlertDescription.setText(response.body().getAlertNotification().getDescription());
                        tvAlertPhoneNo.setText(response.body().getAlertNotification().getMobileNumber());
                        tvAlertEmail.setText(response.body().getAlertNotification().getEmailIds());
                    }
                    // The balance and as-on date are shown only when a commitment string is
                    // present. BalanceOn goes through Generic.getDateTimeFormatted and shows empty
                    // text when it is blank.
                    if(!TextUtils.isEmpty(response.body().getSMSCommitment()))
                    {
                        tvSMSCommitment.setText(response.body().getSMSCommitment());
                        tvSMSBalance.setText(response.body().getSMSBalance()+"");
                        tvSMSAsOn.setText(!TextUtils.isEmpty(response.body().getBalanceOn())?Generic.getDateTimeFormatted(response.body().getBalanceOn()):"");
                    }

                    // Both the price details and a non-empty pay URL are required; otherwise this
                    // code does not change btnRecharge's visibility.
                    if(response.body().getSMSPriceDTL()!=null&&!TextUtils.isEmpty(response.body().getPayURL()))
                    {
                        priceDTLModel = response.body().getSMSPriceDTL();
                        paymentUrl = response.body().getPayURL();
                        btnRecharge.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoadingDialog();
                // Any failure shows the generic server error text.
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
