/*
 * Shows the SMS recharge history for a chosen date range. initView reads the stored user details,
 * sets both ends of the range to today, attaches an empty SmsRechargeLogAdapter and makes the
 * first request. Each date label opens a picker, and an accepted pick updates that end of the
 * range and requests again. hitRechargeLogAPi clears the shown rows and sends both dates with the
 * school code and key. On success it gives the returned rows to the adapter, or shows the no-data
 * label when there are none.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.CancelableCallback;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

public class SmsRechargeLogActivity extends BaseActivity {

    /**
     * Read once when the activity is created; it gives today's date for the first range and the
     * later value passed to each picker.
     */
    private Calendar nowTime = Calendar.getInstance();
    /**
     * Start of the active session in milliseconds, set in initView and passed to each picker with
     * the current time.
     */
    private long mSessionStart = 0L;
    private Context context;
    private String title;
    private CustomTextView tvFromDate, tvToDate, ctvNoData;
    /**
     * Range ends in year-month-day form, sent as they are in the request; both pickers check that
     * the start does not come after the end before they store a value.
     */
    private String mStartDate, mEndDate;
    private CustomTextView tvSmsCount;
    /**
     * Rows from the latest response; after the first successful load the adapter holds this same
     * list, so clearing it here also empties the rows on screen.
     */
    private ArrayList<RechargeLog> rechargeLogArrayList;
    private SmsRechargeLogAdapter smsRechargeLogAdapter;


    @Override
    public String setToolbarName() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_recharge_log;
    }

    @Override
    protected void initView() {
        context = this;
        // setToolbarName returns this field, so initCustomToolbar has to run after it is assigned.
        title = getIntent().getStringExtra("title");
        initCustomToolbar();
        new FooterClickEvent(this, this, 6);
        //initialising views
        tvFromDate = (CustomTextView) findViewById(R.id.tvFromDate);
        tvToDate = (CustomTextView) findViewById(R.id.tvToDate);
        ctvNoData = (CustomTextView) findViewById(R.id.ctvNoData);
        RecyclerView rvData = (RecyclerView) findViewById(R.id.rvData);
        String userDetail = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        // Stored user details with an active session are needed here, because the session start is
        // read from them two statements later.
        BoardLogo userDetails = gson.fromJson(userDetail, BoardLogo.class);
        // Calendar months count from zero, hence the plus one; the parts are not zero-padded, so
        // month index 2 and day 5 give year-3-5.
        mEndDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1)
                + "-" + nowTime.get(Calendar.DAY_OF_MONTH);
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(userDetails.getActiveSession().getSessionStart()));
        // Both ends start on today, so the first request covers a single day.
        mStartDate = mEndDate;
        tvFromDate.setText(Constant.parseDate(mStartDate));
        tvToDate.setText(Constant.parseDate(mEndDate));
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rechargeLogArrayList = new ArrayList<>();
        // The adapter starts with its own empty list and is tied to rechargeLogArrayList only when
        // setData is called after a successful response.
        smsRechargeLogAdapter = new SmsRechargeLogAdapter(context, new ArrayList<RechargeLog>());
        rvData.setAdapter(smsRechargeLogAdapter);
        hitRechargeLogAPi();
    }

    @Override
    protected void initListener() {
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(SmsRechargeLogActivity.this, false, mStartDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String dateOfBirth, boolean isSelected) {
                        // The new start is stored only if checkDateRange accepts it against the
                        // current end; otherwise the range stays as it was and a message is shown.
                        if (Generic.checkDateRange(dateOfBirth, mEndDate)) {
                            tvFromDate.setText(Constant.parseDate(dateOfBirth));
                            mStartDate = dateOfBirth;
                            hitRechargeLogAPi();
                        } else {
                            Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());
            }
        });
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(SmsRechargeLogActivity.this, false, mEndDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String dateOfBirth, boolean isSelected) {
                        // Works like the start picker: the new end is checked against the current
                        // start before it replaces mEndDate and starts a reload.
                        if (Generic.checkDateRange(mStartDate, dateOfBirth)) {
                            tvToDate.setText(Constant.parseDate(dateOfBirth));
                            mEndDate = dateOfBirth;
                            hitRechargeLogAPi();
                        } else {
                            Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());
            }
        });

    }

    @Override
    protected void bindDataWithUi() {

    }

    private void hitRechargeLogAPi() {
        // The label is hidden and old rows are cleared before the request, so old results are not
        // shown while loading or after a failure.
        ctvNoData.setVisibility(View.GONE);
        rechargeLogArrayList.clear();
        smsRechargeLogAdapter.notifyDataSetChanged();
        showLoadingDialog();
        String api = "https://school-api.example/api/Message/RechargeLog?" +
                "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key +
                "&FromDate=" + mStartDate +
                "&ToDate=" + mEndDate;
        Call<RechargeLogResponse> call = RetrofitAdapter.createService(ApiInterface.class).getSmsRechargeLog(api);
        call.enqueue(new CancelableCallback<RechargeLogResponse>() {
            @Override
            public void onSuccess(Call<RechargeLogResponse> call, Response<RechargeLogResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    // A null or empty row list counts as no data; if the body itself is null,
                    // neither branch runs and the label stays hidden.
                    if (response.body().getRechrgeLog() != null && response.body().getRechrgeLog().size() > 0) {
                        rechargeLogArrayList.addAll(response.body().getRechrgeLog());
                    } else {
                        ctvNoData.setVisibility(View.VISIBLE);
                    }
                    smsRechargeLogAdapter.setData(rechargeLogArrayList);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
