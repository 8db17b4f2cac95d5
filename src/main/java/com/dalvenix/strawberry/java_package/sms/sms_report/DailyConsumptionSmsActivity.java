/*
 * Shows how many SMS were sent on each day of a chosen date range, and opens the per-day report
 * when a day is tapped. initView sets both ends of the range to today, reads the session start
 * from the stored login details, builds the list and runs the first request. Picking a from or to
 * date checks it against the other end; if accepted, hitDailyConsumptionSmsApi clears the shared
 * list, fetches the counts and hands them to the adapter. Tapping the count header flips the sort
 * order of the loaded rows.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity - used to show SMS Report date wise
 */
public class DailyConsumptionSmsActivity extends BaseActivity {

    /**
     * Captured once, when the activity is created. It gives today's date and is the latest date
     * both pickers allow, so it does not advance while the screen stays open.
     */
    private Calendar nowTime = Calendar.getInstance();
    /**
     * Session start in milliseconds; the earliest date either picker allows.
     */
    private long mSessionStart = 0;
    /**
     * Both ends start as today, built as year-month-day with no zero padding (month 3, not 03).
     * After a pick, they hold the string the picker returned.
     */
    private String mStartDate;
    private String mEndDate;
    private CustomTextView tvFromDate,tvSmsCount;
    private CustomTextView tvToDate;
    private CustomTextView ctvNoData;
    /**
     * Loaded rows for the current range. Sorting works on this list, and each request clears it.
     */
    private ArrayList<SMSConsumptionResponse> dailyConsumptionSmsArrayList;
    private DailyConsumptionSmsAdapter dailyConsumptionSmsAdapter;
    private String title;
    private Context context;
    /**
     * Starts true, so the first tap on the header flips it to false and sorts counts from high to
     * low. A reload resets neither this flag nor the icon.
     */
    private boolean isOrderByCount=true;

    @Override
    protected void initView() {
        context = this;
        title = getIntent().getStringExtra("title");
        initCustomToolbar();

        //to set footer
        new FooterClickEvent(this,this,6);
        tvFromDate = (CustomTextView) findViewById(R.id.tvFromDate);
        tvToDate = (CustomTextView) findViewById(R.id.tvToDate);
        ctvNoData = (CustomTextView) findViewById(R.id.ctvNoData);
        RecyclerView rvData = (RecyclerView) findViewById(R.id.rvData);
        tvSmsCount=(CustomTextView) findViewById(R.id.tvSmsCount);
        String retrievedDetails = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        BoardLogo loginModel = gson.fromJson(retrievedDetails, BoardLogo.class);
        //date set
        mEndDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1)
                + "-" + nowTime.get(Calendar.DAY_OF_MONTH);
        mSessionStart =Constant.getLongTimeDate(Constant.formateDt(loginModel.getActiveSession().getSessionStart()));
        // The range starts as the single day today.
        mStartDate = mEndDate;
       tvFromDate.setText(Constant.parseDate(mStartDate));
        tvToDate.setText(Constant.parseDate(mEndDate));
        //initialize list to add data
        rvData.setLayoutManager(new LinearLayoutManager(this));
        dailyConsumptionSmsArrayList = new ArrayList<SMSConsumptionResponse>();
        // The adapter starts with its own empty list. It receives the activity's list through
        // setData once a reply arrives.
        dailyConsumptionSmsAdapter = new DailyConsumptionSmsAdapter(this, new ArrayList<SMSConsumptionResponse>(), new IItemListener<SMSConsumptionResponse>() {
            @Override
            public void onItemClick(SMSConsumptionResponse item, int pos) {

                // An empty converted date skips opening the per-day report.
                String date = Constant.strToApiDate(item.getSentOn());
                if (!TextUtils.isEmpty(date)) {
                   Intent intent = new Intent(DailyConsumptionSmsActivity.this, Activity_SMS_Report.class);
                    intent.putExtra("dt", date);
                    startActivity(intent);
                }
            }
        });
        rvData.setAdapter(dailyConsumptionSmsAdapter);
        //call SMS Report Api
        hitDailyConsumptionSmsApi();
    }

    @Override
    protected void initListener() {
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(DailyConsumptionSmsActivity.this, false, mStartDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isDuration) {
                        // The new from date is kept only if it passes the range check against the
                        // current to date. Otherwise a toast appears and the old date stays.
                        if (Generic.checkDateRange(date, mEndDate)) {
                            tvFromDate.setText(Constant.parseDate(date));
                            mStartDate = date;
                            hitDailyConsumptionSmsApi();
                        } else {
                            Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                        }

                    }
                }).setDateValidation(mSessionStart,nowTime.getTimeInMillis());
            }
        });

        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ECareDataPicker(DailyConsumptionSmsActivity.this, false, mEndDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isDuration) {
                        // Same rule, mirrored: the new to date is checked against the current from
                        // date.
                        if (Generic.checkDateRange(mStartDate, date)) {
                           tvToDate.setText(Constant.parseDate(date));
                            mEndDate = date;
                            hitDailyConsumptionSmsApi();
                        } else {
                            Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setDateValidation(mSessionStart,nowTime.getTimeInMillis());
            }
        });
        tvSmsCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order flips only when rows are loaded, so tapping an empty list changes
                // nothing.
                if(dailyConsumptionSmsArrayList.size()>0) {
                    isOrderByCount = !isOrderByCount;
                    // Icon for the new order: ic_sort for low to high, ic_sort_r for high to low.
                    if(isOrderByCount) {
                        tvSmsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
                    }else {
                        tvSmsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_r, 0);
                    }
                    Collections.sort(dailyConsumptionSmsArrayList, new Comparator<SMSConsumptionResponse>() {
                        public int compare(SMSConsumptionResponse obj1, SMSConsumptionResponse obj2) {
                            // Subtracting counts gives the order. For counts 5 and 2, the true
                            // flag puts 2 first, and false puts 5 first.
                            if (!isOrderByCount) {
                                return obj2.getCount() - obj1.getCount();
                            }
                            return obj1.getCount()-obj2.getCount(); // To compare integer values
                        }
                    });
                    // Hands the same, now sorted list back so the adapter redraws it.
                    dailyConsumptionSmsAdapter.setData(dailyConsumptionSmsArrayList);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_consumption_sms;
    }

    @Override
    public String setToolbarName() {
        return title;
    }

    @Override
    protected void bindDataWithUi() {

    }


    private void hitDailyConsumptionSmsApi() {
        ctvNoData.setVisibility(View.GONE);
        // Clearing first makes the reply replace the previous rows instead of adding to them.
        dailyConsumptionSmsArrayList.clear();
        showLoadingDialog();
        String Api = "https://portal.example/api/Message/SMSConsumption?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key+"&FromDate="+ mStartDate+"&ToDate="+ mEndDate;
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        Call<SMS_Model> smsCall = service.getDailyConsumptionSms(Api);

        smsCall.enqueue(new CancelableCallback<SMS_Model>() {

            @Override
            public void onSuccess(Call<SMS_Model> call, Response<SMS_Model> response) {
                hideLoadingDialog();
                // A null body shows the server-error toast, and the list stays cleared.
                if(response.body() != null) {
                    if (response.body().getDateWise() != null&& response.body().getDateWise().size()>0) {
                        dailyConsumptionSmsArrayList.addAll(response.body().getDateWise());
                        dailyConsumptionSmsAdapter.setData(dailyConsumptionSmsArrayList);
                    } else {
                        ctvNoData.setVisibility(View.VISIBLE);
                        // No rows: the no-data text shows, and the adapter gets a fresh empty
                        // list.
                        dailyConsumptionSmsAdapter.setData(new ArrayList<SMSConsumptionResponse>());
                    }
                }else{
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Any failure closes the dialog and shows the same server-error toast.
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
