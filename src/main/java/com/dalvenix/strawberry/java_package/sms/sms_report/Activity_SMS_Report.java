/*
 * Shows a paged report of sent SMS messages, filtered by SMS type and a from/till date range.
 * initView sets both dates to one day (the "dt" extra or today) and fetches the SMS types. Those
 * types fill the spinner after a synthetic "All SMS" entry. Choosing a type, changing a date, or
 * scrolling to the end of the list calls gerSMS_Rpt. Page 1 clears the rows shared with the
 * RecyclerView adapter, and later pages append to them. The isHitApi and isLoadMore flags keep
 * scrolling from sending overlapping requests, or further requests after an empty page.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.sms.SMSType;
import com.dalvenix.strawberry.java_package.sms.SMSTypeModel;
import com.dalvenix.strawberry.java_package.sms.SMSs;
import com.dalvenix.strawberry.java_package.sms.spinSMSTypeAdapter;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_SMS_Report extends BaseActivity implements AdapterView.OnItemSelectedListener {

    Context context = this;

    SMS_Model _sms_model = new SMS_Model();
    SMSTypeModel smsTypeModel = new SMSTypeModel();

    /**
     * Spinner contents once types have loaded; index 0 is always the synthetic "All SMS" entry
     * with type id 0.
     */
    private ArrayList<SMSType> _smsTypeArrayList = new ArrayList<>();
    /**
     * Accumulates rows across pages. The same list object is given to adapterSMS_rpt, so clearing
     * it here also empties what the adapter holds.
     */
    private ArrayList<SMSs> _smsRptArrayList = new ArrayList<>();
    spinSMSTypeAdapter _spinSMSTypeAdapter;
    private AdapterSMS_Rpt adapterSMS_rpt;

    /**
     * Dates are kept as the picker's strings and sent to the server unchanged. The default built
     * in initView does not zero-pad a single-digit month or day.
     */
    private String mEndDate = "";
    private String mStartDate = "";
    private Calendar nowTime = Calendar.getInstance();

    /**
     * Session start in milliseconds; it is the earliest date either picker allows.
     */
    private long mSessionStart = 0;
    /**
     * Current report page. Any filter change resets it to 1, and the scroll listener increments
     * it.
     */
    private int pg = 1;

    ImageView iv_back;
    Spinner spin_smstype;
    TextView tv_start_date;
    LinearLayout ll_end;
    LinearLayout ll_start;
    TextView tv_end_date;
    ImageView iv_search;
    RecyclerView rv_sms;

    /**
     * isLoadMore turns false after a page comes back empty. isHitApi is true while a
     * scroll-triggered request is in flight.
     */
    private boolean isLoadMore = true;
    private boolean isHitApi = false;

    /**
     * Opens a picker on the current end date, limited to the range from session start to the time
     * the activity was created. The date is accepted only if checkDateRange(mStartDate, date)
     * passes. The report then reloads from page 1.
     */
    public void endOnClick() {
        new ECareDataPicker(Activity_SMS_Report.this, false, mEndDate, new ECareDataPicker.PickerCallback() {
            @Override
            public void onSelect(String date, boolean isAm) {
                if (Generic.checkDateRange(mStartDate, date)) {
                    tv_end_date.setText(Constant.parseDate(date));
                    mEndDate = date;
                    if (isNetworkAvailable()) {
                        pg = 1;
                        gerSMS_Rpt(pg);
                    } else {
                        Generic.setSnackBar(Activity_SMS_Report.this, Constant.INTERNET_CONNECTION);
                    }
                } else {
                    Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                }

            }
        }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());


    }

    /**
     * Mirror of endOnClick for the start date: the chosen date is checked as the start against
     * mEndDate. On success the report reloads from page 1.
     */
    public void startOnClick() {
        new ECareDataPicker(Activity_SMS_Report.this, false, mStartDate, new ECareDataPicker.PickerCallback() {
            @Override
            public void onSelect(String date, boolean isAm) {
                if (Generic.checkDateRange(date, mEndDate)) {
                    tv_start_date.setText(Constant.parseDate(date));
                    mStartDate = date;
                    if (isNetworkAvailable()) {
                        pg = 1;
                        gerSMS_Rpt(pg);
                    } else {
                        Generic.setSnackBar(Activity_SMS_Report.this, Constant.INTERNET_CONNECTION);
                    }
                } else {
                    Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                }
            }
        }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());
    }

    public void searchOnClick() {
        Intent intent = new Intent(this, Activity_Search_SMS_Report.class);
        startActivity(intent);
    }

    private LinearLayoutManager mLayoutManager;

    private boolean isStart;
    private boolean isEnd;

    private int visibleItemCount, totalItemCount, pastVisibleItems;

    public void setDate(View v) {
        showDialog(999);

    }

    /**
     * Parses a year-month-day string and returns only its localized short month name. If parsing
     * fails, the input comes back unchanged.
     */
    private String dateToShow(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parsed;
        try {
            parsed = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        // Short month name of the given date
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(parsed);
    }

    @Override
    protected void initView() {
        // Must run first: the generated binding assigns every view field used below. Before this
        // call they are all null.
        ButterKnife.bind(this);
        iv_back.setImageResource(R.drawable.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 200 is set before finishing so the calling screen receives it.
                setResult(200, new Intent());
                onBackPressed();
            }
        });
        String dt = getIntent().getStringExtra("dt");
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));


        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), -1);
        iv_search.setImageResource(R.drawable.search);
        String userDet = PreferenceUtils.getString("userDetails", this);
        // User details are stored as JSON. Only the active session start is read, to bound the
        // date pickers.
        BoardLogo board = new Gson().fromJson(userDet, BoardLogo.class);

        if (TextUtils.isEmpty(dt)) {
            mEndDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1) + "-" + nowTime.get(Calendar.DAY_OF_MONTH);
        } else {
            mEndDate = dt;
        }
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(board.getActiveSession().getSessionStart()));
        // The initial range is a single day, equal to the end date.
        mStartDate = mEndDate;

        tv_start_date.setText(Constant.parseDate(mStartDate));
        tv_end_date.setText(Constant.parseDate(mEndDate));
        // The spinner starts with an empty adapter and so has no selected item. gerSMS_Rpt returns
        // immediately until getSMSType installs the real list.
        _spinSMSTypeAdapter = new spinSMSTypeAdapter(Activity_SMS_Report.this, R.layout.spinner_item);
        _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
        spin_smstype.setAdapter(_spinSMSTypeAdapter);
        spin_smstype.setOnItemSelectedListener(Activity_SMS_Report.this);

        mLayoutManager = new LinearLayoutManager(Activity_SMS_Report.this, LinearLayoutManager.VERTICAL, false);
        rv_sms.setLayoutManager(mLayoutManager);

        adapterSMS_rpt = new AdapterSMS_Rpt(Activity_SMS_Report.this, _smsRptArrayList);
        rv_sms.setAdapter(adapterSMS_rpt);
        // Only the type list is requested here; the report itself is first loaded through the
        // spinner selection.
        if (isNetworkAvailable()) {
            getSMSType();
        } else {
            Generic.setSnackBar(Activity_SMS_Report.this, Constant.INTERNET_CONNECTION);
        }

    }

    @Override
    protected void initListener() {

        rv_sms.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                    // The last item is on screen when the first visible index plus the visible
                    // count equals the total. For example, 20 rows with the first visible at 14
                    // and 6 visible gives 20, so the next page is requested.
                    if ((visibleItemCount + pastVisibleItems) == totalItemCount) {
                        if (isLoadMore) {
                            if (isNetworkAvailable()) {
                                if (!isHitApi) {
                                    // The flag is set before the request, so further scroll events
                                    // cannot queue a duplicate page. Both callbacks of gerSMS_Rpt
                                    // clear it again.
                                    isHitApi = true;
                                    pg = pg + 1;
                                    gerSMS_Rpt(pg);
                                }
                            } else {
                                Generic.setSnackBar(Activity_SMS_Report.this, Constant.INTERNET_CONNECTION);
                            }
                        } else {
                            Generic.setSnackBar(Activity_SMS_Report.this, "No more data  !!!");
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(-1);
    }

    @Override
    protected void bindDataWithUi() {

    }

    private void getSMSType() {
        showLoadingDialog();
        // The old entries are dropped before the request. If the response is empty or fails, the
        // spinner keeps its previous adapter.
        _smsTypeArrayList.clear();
        String url = "https://school.example/api/Message/SMSType?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;
        ApiInterface git = RetrofitAdapter.createService(ApiInterface.class);
        Call<SMSTypeModel> o = git.getSMSType(url);
        o.enqueue(new retrofit2.Callback<SMSTypeModel>() {
            @Override
            public void onResponse(Call<SMSTypeModel> call, Response<SMSTypeModel> response) {

                hideLoadingDialog();
                // Only a 200 response with a non-empty type list replaces the spinner adapter.
                // Otherwise the spinner stays as it was and no report is requested.
                if (response.code() == 200) {

                    if (response.body().getSMSType() != null && response.body().getSMSType().size() > 0) {
                        smsTypeModel = response.body();


                        // First entry selects all SMS types
                        SMSType smsType0 = new SMSType();
                        smsType0.setTypeID(0);
                        smsType0.setSubject("All SMS");
                        _smsTypeArrayList.add(smsType0);

                        _smsTypeArrayList.addAll(smsTypeModel.getSMSType());
                        // A fresh adapter is built over the new list. Setting it on the spinner
                        // lets the spinner select position 0 and call onItemSelected, which loads
                        // page 1.
                        _spinSMSTypeAdapter = new spinSMSTypeAdapter(Activity_SMS_Report.this, R.layout.spinner_item, _smsTypeArrayList);
                        _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
                        spin_smstype.setAdapter(_spinSMSTypeAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SMSTypeModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }


    private void gerSMS_Rpt(int pageNumber) {
        if (spin_smstype.getSelectedItem() == null) {
            return;
        }
        showLoadingDialog();
        // Checks the field pg, not pageNumber; every caller sets them equal. On page 1, old rows
        // are cleared and the adapter is notified before the request, so stale results are not
        // shown while loading.
        if (pg == 1) {
            _smsRptArrayList.clear();
            adapterSMS_rpt.notifyDataSetChanged();
        }
        // The selected spinner item must be an SMSType, so nothing is requested until the type
        // list is loaded. Sender is fixed at 0 and the dates are sent as stored strings.
        String url = "https://school.example/API/Message/SMSRPT?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&SenderID=0&SenderType=0" + "&SMSType=" + ((SMSType) spin_smstype.getSelectedItem()).getTypeID() + "&FromDate=" + mStartDate + "&TillDate=" + mEndDate + "&pg=" + pageNumber;
        ApiInterface git = RetrofitAdapter.createService(ApiInterface.class);
        Call<SMS_Model> o = git.getSMS_RPT_Data(url);
        o.enqueue(new retrofit2.Callback<SMS_Model>() {
            @Override
            public void onResponse(Call<SMS_Model> call, Response<SMS_Model> response) {

                hideLoadingDialog();
                // Cleared on every response so scrolling can request again, even after an empty or
                // failed page.
                isHitApi = false;
                if (response.body() != null) {
                    // A non-empty page is appended and re-enables paging. An empty page disables
                    // paging, so the next scroll to the end only shows "No more data".
                    if (response.body().getSMSs() != null && response.body().getSMSs().size() > 0) {
                        isLoadMore = true;
                        _sms_model = response.body();
                        _smsRptArrayList.addAll(response.body().getSMSs());
                    } else {
                        isLoadMore = false;
                        Generic.setSnackBar(Activity_SMS_Report.this, "No Data Found");

                    }
                    // The same shared list is passed back, now including any rows just appended.
                    adapterSMS_rpt.setData(_smsRptArrayList);


                } else {
                    // A missing body, such as from a non-2xx response, leaves the list and
                    // isLoadMore unchanged.
                    Generic.setSnackBar(Activity_SMS_Report.this, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SMS_Model> call, Throwable t) {
                isHitApi = false;
                hideLoadingDialog();
                Generic.setSnackBar(Activity_SMS_Report.this, Constant.server_error);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_report_principal;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every type selection, including the one after the spinner adapter is set, restarts the
        // report at page 1.
        pg = 1;
        gerSMS_Rpt(pg);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
