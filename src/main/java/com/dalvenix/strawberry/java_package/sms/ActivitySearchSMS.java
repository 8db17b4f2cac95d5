/*
 * Lets the user filter sent SMS messages by sender, message type and date range, then lists what
 * the server returns. onCreate sets both ends of the range to today and installs placeholder
 * spinner adapters and the list adapter. If a network is available, it starts the sender and type
 * lookups; when they answer, each spinner gets a new adapter holding an "All" entry followed by
 * the server's items. startOnClick and endOnClick set isStart or isEnd before opening dialog 999,
 * so the shared date listener knows which end to change. searchClick reads both spinners and the
 * range fields and calls getSearchSMS, which refills the list that SMSAdapter also holds.
 */
package com.dalvenix.strawberry.java_package.sms;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.message.compose.Contacts;
import com.dalvenix.strawberry.java_package.message.compose.StudentParentStaffContactModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySearchSMS extends Activity {
    /**
     * The view fields stay package-private because ActivitySearchSMS_ViewBinding assigns them
     * directly; they are null until ButterKnife.bind runs in onCreate.
     */
    RecyclerView rv_sms;
    ImageView iv_back;
    Spinner spin_smstype;
    Spinner spin_sms_from;
    TextView tv_start_date;
    TextView tv_end_date;

    private RecyclerView.Adapter recycle_adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * SMSAdapter holds this same list object, and getSearchSMS clears and refills it in place
     * before notifying, so replacing it with a new list would leave the adapter showing stale
     * rows.
     */
    ArrayList<SMSs> _SMSArrayList = new ArrayList<SMSs>();
    SMSTypeModel smsTypeModel = new SMSTypeModel();
    StudentParentStaffContactModel contactModel = new StudentParentStaffContactModel();

    private Calendar calendar;
    /**
     * All month values here are 1-based, for example March is 3, unlike Calendar and DatePicker,
     * which count from 0.
     */
    private int currentDay, currentMonth, currentYear , startDate, startMonth, startYear, endDate, endMonth, endYear;
    /**
     * These flags record which end of the range the next picked date updates. Both start false, so
     * a date picked before any start or end click changes neither end.
     */
    private boolean isStart,isEnd;
    private ArrayList<Contacts> _smsFromArrayList = new ArrayList<Contacts>();
    private ArrayList<SMSType> _smsTypeArrayList = new ArrayList<SMSType>();

    SpinSMSFromAdapter _spinSMSFromAdapter;
    spinSMSTypeAdapter _spinSMSTypeAdapter;
    Context context;

    TextView tv_search;
    LinearLayout ll_start;
    LinearLayout ll_end;

    public static final int DIALOG_LOADING = 1;

    /**
     * This opens the picker without setting isStart or isEnd, so the picked date goes to whichever
     * end a previous start or end click selected, or to neither.
     */
    public void setDate(View view) {
        showDialog(999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_sms);
        context = this;
        // Binding has to come after setContentView and before any view field is used. It fills the
        // fields and attaches the start, end and search click handlers.
        ButterKnife.bind(this);

        iv_back.setImageResource(R.drawable.back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result code 200 with an empty intent to the caller before the activity
                // closes.
                setResult(200, new Intent());
                onBackPressed();
            }
        });

        // get current date
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Month is 0 based so add 1
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Both ends default to today, so a search made without picking dates covers only the
        // current day.
        startDate = currentDay;endDate = currentDay;
        startMonth = currentMonth;endMonth = currentMonth;
        startYear = currentYear;endYear = currentYear;


        tv_start_date.setText(dateToShow(currentDay, currentMonth, currentYear));
        tv_end_date.setText(dateToShow(currentDay, currentMonth, currentYear));

        // The spinners begin with adapters built without a list. getSMSType and getSMSFrom replace
        // them once data arrives.
        _spinSMSTypeAdapter = new spinSMSTypeAdapter(this,R.layout.spinner_item);
        _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
        spin_smstype.setAdapter(_spinSMSTypeAdapter);

        _spinSMSFromAdapter = new SpinSMSFromAdapter(this,R.layout.conversation_profile_item);
        _spinSMSFromAdapter.setDropDownViewResource(R.layout.conversation_profile_item);
        spin_sms_from.setAdapter(_spinSMSFromAdapter);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sms.setLayoutManager(mLayoutManager);
        // The adapter receives _SMSArrayList itself, not a copy, so later changes to that list
        // show after notifyDataSetChanged.
        recycle_adapter = new SMSAdapter(context,_SMSArrayList);
        rv_sms.setAdapter(recycle_adapter);

        // Without a network, neither lookup runs and the spinners keep their initial adapters.
        // searchClick then returns early while either spinner has no selected item.
        if (Connection.isNetworkAvailable()){
            getSMSType();
            getSMSFrom();
        }else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    public void startOnClick() {
        isStart = true;
        isEnd = false;
        showDialog(999);
    }

    public void endOnClick() {
        isStart = false;
        isEnd = true;
        showDialog(999);
    }

    /**
     * Sends no request while either spinner has no selection. Dates are sent as year-month-day
     * without zero padding, so 5 March 2024 becomes "2024-3-5".
     */
    public void searchClick() {

        Contacts contacts = (Contacts) spin_sms_from.getSelectedItem();
        if (contacts == null || spin_smstype.getSelectedItem() == null) {
            return;
        }
        if (Connection.isNetworkAvailable()){
            // Sender ID and sender type come from the selected contact. The "All" rows added by
            // the lookups carry 0 for the sender ID, the sender type and the type ID.
            getSearchSMS(contacts.getReceiverID(),contacts.getReceiverType(),
                    ((SMSType)spin_smstype.getSelectedItem()).getTypeID(),
                    startYear+"-"+startMonth+"-"+startDate,
                    endYear+"-"+endMonth+"-"+endDate
            );
        }else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // 999 is the only dialog ID, used by setDate, startOnClick and endOnClick.
        // Activity.showDialog creates a managed dialog once per ID and reuses it, so the bounds
        // set here are fixed the first time it opens.
        if (id == 999) {
            // calendar was read in onCreate, so the latest selectable date is the moment the
            // activity started, not the moment the dialog opens.
            long date = calendar.getTimeInMillis();
            // earliest selectable date is 30 days back
            long sMonth = date-Long.parseLong("2592000000");

            // DatePickerDialog expects a 0 based month
            DatePickerDialog d = new DatePickerDialog(this, myDateListener, currentYear, currentMonth - 1, currentDay);
            d.getDatePicker().setMaxDate(date);
            d.getDatePicker().setMinDate(sMonth);

            return d;
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view,
                                      int year, int month, int dayOfMonth) {

                    // isStart is tested first. The picker's 0-based month is turned back into a
                    // 1-based one, so picker month 2 is stored as 3.
                    if (isStart){
                        startDate = dayOfMonth;
                        startMonth = month + 1;
                        startYear = year;
                        tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
                    }else if (isEnd){
                        endDate = dayOfMonth;
                        endMonth = month + 1;
                        endYear = year;
                        tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
                    }
                }
            };

    private String changeToYYYY(int date){
        String dt = "";
        DateFormat inputFormat = new SimpleDateFormat("yyyy");
        dt = inputFormat.format(date);
        return dt;
    }

    /**
     * The Date is built only so the "MMM" pattern can give the month's short name in the default
     * locale. Day and year are printed from the int arguments, so (5, 3, 2024) gives "5 Mar,
     * 2024".
     */
    private String dateToShow(int day, int month, int year){
        String dt = "";
        DateFormat inputFormat = new SimpleDateFormat("MMM");
        Date date = new Date(year,month - 1,day);
        dt = inputFormat.format(date);
        return String.valueOf(day)+" "+dt+", "+String.valueOf(year);
    }

    /**
     * Asks the server for the contacts of the current school and user. Only an HTTP 200 response
     * with a non-empty contact list changes the spinner; any other response or a failed call
     * leaves the spinner as it was.
     */
    private void getSMSFrom() {
        _smsFromArrayList.clear();
        String url = "https://portal.example/api/Message/StaffContact?"+"SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+Constant.key+
                "&UserID="+ConstantsResUserVar.USER_ID_APP_USER
                +"&UserType="+ConstantsResUserVar.USER_TYPE_APP_USER;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<StudentParentStaffContactModel> call = apiService.getContact(url);
        call.enqueue(new  retrofit2.Callback<StudentParentStaffContactModel>() {

            @Override
            public void onResponse(Call<StudentParentStaffContactModel> call, Response<StudentParentStaffContactModel> response) {

                if (response.code() == 200) {
                    if (response.body().getContacts() != null && response.body().getContacts().size() > 0) {
                        contactModel = response.body();

                        // The synthetic "All" entry goes first, so it is the spinner's default
                        // selection, and it sends 0 as both sender ID and sender type.
                        Contacts contacts = new Contacts();
                        contacts.setName("All");
                        contacts.setReceiverID(0);
                        contacts.setReceiverType(0);
                        _smsFromArrayList.add(contacts);

                        _smsFromArrayList.addAll(contactModel.getContacts());
                        // A new adapter is built around the filled list rather than updating the
                        // old one, which was created without this list.
                        _spinSMSFromAdapter = new SpinSMSFromAdapter(ActivitySearchSMS.this,R.layout.conversation_profile_item,_smsFromArrayList);
                        _spinSMSFromAdapter.setDropDownViewResource(R.layout.conversation_profile_item);
                        spin_sms_from.setAdapter(_spinSMSFromAdapter);
                    }

                }
            }

            @Override
            public void onFailure(Call<StudentParentStaffContactModel> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the message types for the current school. Only an HTTP 200 response with a non-empty
     * list replaces the spinner's adapter; otherwise the spinner keeps its placeholder.
     */
    private void getSMSType() {
        _smsTypeArrayList.clear();
        String url = "https://portal.example/api/Message/SMSType?"+"SchCode="+ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+Constant.key;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<SMSTypeModel> call = apiService.getSMSType(url);
        call.enqueue(new  retrofit2.Callback<SMSTypeModel>() {

            @Override
            public void onResponse(Call<SMSTypeModel> call, Response<SMSTypeModel> response) {
                if (response.code() == 200) {
                    if (response.body().getSMSType() != null && response.body().getSMSType().size() > 0) {
                        smsTypeModel = response.body();

                        // The "All" type with ID 0 is put first, so it is selected by default.
                        SMSType smsType = new SMSType();
                        smsType.setTypeID(0);
                        smsType.setSubject("All");
                        _smsTypeArrayList.add(smsType);

                        _smsTypeArrayList.addAll(smsTypeModel.getSMSType());

                        _spinSMSTypeAdapter = new spinSMSTypeAdapter(ActivitySearchSMS.this,R.layout.spinner_item,_smsTypeArrayList);
                        _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
                        spin_smstype.setAdapter(_spinSMSTypeAdapter);

                    }
                }
            }

            @Override
            public void onFailure(Call<SMSTypeModel> call, Throwable t) {
            }
        });
    }


    /**
     * Empties the shown list at once, so old results vanish while the request runs. A non-200
     * response or a failed call leaves the list empty.
     */
    private void getSearchSMS(int SenderID, int SenderType, int SMSType, String FromDate, String TillDate) {
        _SMSArrayList.clear();
        recycle_adapter.notifyDataSetChanged();
        String url = "https://portal.example/api/Message/SMSDTL?"+"SchCode="+ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+Constant.key+
                "&SenderID="+SenderID+"&SenderType="+SenderType+"&SMSType="+SMSType+"&UserID="+ConstantsResUserVar.USER_ID_APP_USER
                +"&UserType="+ConstantsResUserVar.USER_TYPE_APP_USER+"&FromDate="+FromDate+"&TillDate="+TillDate;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<SMSModule> call = apiService.getSMS(url);
        call.enqueue(new  retrofit2.Callback<SMSModule>() {

            @Override
            public void onResponse(Call<SMSModule> call, Response<SMSModule> response) {

                if (response.code() == 200) {
                    // Cleared a second time so the list holds only this response's rows, even if
                    // an earlier search's response refilled it after the first clear.
                    _SMSArrayList.clear();
                    if (response.body().getSMSs() != null && response.body().getSMSs().size() > 0) {
                        for (int index = 0; index < response.body().getSMSs().size(); index++) {
                            // Each row is copied field by field into a new SMSs. Receiver is not
                            // copied, so rows in the list have a null Receiver.
                            SMSs smsData = new SMSs();

                            smsData.setSMSType(response.body().getSMSs().get(index).getSMSType());
                            smsData.setText(response.body().getSMSs().get(index).getText());
                            smsData.setSenderName(response.body().getSMSs().get(index).getSenderName());
                            smsData.setDesignation(response.body().getSMSs().get(index).getDesignation());
                            smsData.setPhoto(response.body().getSMSs().get(index).getPhoto());
                            smsData.setSentOn(response.body().getSMSs().get(index).getSentOn());
                            smsData.setStatus(response.body().getSMSs().get(index).getStatus());

                            _SMSArrayList.add(smsData);
                        }
                    }
                    // Notifies even when the response had no rows, so the list shows as empty
                    // after such a search.
                    recycle_adapter.notifyDataSetChanged();
                }
             }

            @Override
            public void onFailure(Call<SMSModule> call, Throwable t) {
            }
        });
    }
}
