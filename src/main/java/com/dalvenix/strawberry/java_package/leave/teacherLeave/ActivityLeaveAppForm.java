/*
 * Android screen where a user fills in and submits a leave request. The leave type and the leave
 * settings arrive as intent extras, and the signed-in user is read from a JSON string kept in
 * preferences. The start date, end date, half-day list and leaveDayCount are held in fields. The
 * date pickers, the half-day selection result and taps on the half-day adapter each recompute
 * leaveDayCount as the date difference less 0.5 per half day. Tapping Done checks the day limit
 * and the reason, then opens a confirmation dialog whose Submit posts the request with Retrofit
 * and closes the screen when the server returns error code 0.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.leave.model.ModelHalfDayDTL;
import com.dalvenix.strawberry.java_package.leave.model.ModelLeaveType;
import com.dalvenix.strawberry.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.model_class.LoginModel.BaseCommonResponse;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityLeaveAppForm extends BaseActivity {
    private ImageView back;
    private TextView tvDone;
    private TextView tvToDate;
    private TextView tvTC,tvFromDate;
    private TextView tvHalfDay;
    private TextView tvLeaveCount;
    private EditText etLeaveReason;
    private CheckBox cbLeaveTc;
    private LinearLayout llFromDate;
    private LinearLayout llToDate;
    /**
     * Leave type from the "LeaveData" extra; its name is shown on the form and its leave ID is
     * sent in the request.
     */
    private ModelLeaveType leaveType;
    /**
     * Settings from the "LeaveSetting" extra that supply the server date, the backward and forward
     * day limits, the maximum days per request and the terms text.
     */
    private ModelMainLeaveApplication leaveApplicationSettings;
    /**
     * Range ends in the format produced by Constant.formateDt, passed to Generic for range checks
     * and day counts and sent as-is in the request.
     */
    private String mStartDate,mEndDate;
    private AdapterSelectedHalfDay adapterSelectedHalfDay;
    /**
     * Fixed when the activity object is created, so the picker bounds are measured from that
     * moment rather than from when a picker opens.
     */
    private long currentTimestamp=System.currentTimeMillis();
    /**
     * Milliseconds in one day, 24 * 60 * 60 * 1000.
     */
    private long timestampOneDay=Long.parseLong("86400000");
    /**
     * Earliest and latest selectable instants for both date pickers, set in initView.
     */
    private long timestampBack,timestampForward;
    /**
     * Half-day picks for the current range; it is replaced by the selection screen's result and
     * emptied whenever either date changes.
     */
    private ArrayList<ModelHalfDayDTL> halfDayDTLArrayList = new ArrayList<>();
    /**
     * Starts at 1.0 to match the opening range, whose start and end are both the server date,
     * before any recomputation.
     */
    private Double leaveDayCount=1.0;
    /**
     * Parsed from the "userDetails" preference; hitPostApi reads the user ID and user type from
     * it.
     */
    private BoardLogo activeUserDetails;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_app_form;
    }

    @Override
    protected void initView() {
        // The footer index defaults to 6 when the launching intent has no "footerIndex" extra.
        FooterClickEvent footerClickEvent = new FooterClickEvent(this,this,getIntent().getIntExtra("footerIndex",6));
        String myJson = PreferenceUtils.getString("userDetails",this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(myJson, BoardLogo.class);
        leaveType = getIntent().getParcelableExtra("LeaveData");
        leaveApplicationSettings = getIntent().getParcelableExtra("LeaveSetting");
        TextView title=findViewById(R.id.main_toolbar_title2);
        tvDone = findViewById(R.id.done);
        back = findViewById(R.id.logo);
        tvLeaveCount=findViewById(R.id.tv_leave_count);
        llFromDate = findViewById(R.id.ll_from_date);
        llToDate = findViewById(R.id.ll_to_date);
        RecyclerView rvHalfDay=findViewById(R.id.rv_half_day);
        TextView tvLeaveType = findViewById(R.id.tv_leave_type);
        tvFromDate =findViewById(R.id.tv_from_date);
        tvToDate = findViewById(R.id.tv_to_date);
        tvHalfDay = findViewById(R.id.tv_half_day);
        etLeaveReason=findViewById(R.id.et_leave_reason);

        back.setImageResource(R.drawable.back);
        tvTC=findViewById(R.id.tv_tc);
        tvDone.setText("Done");
        title.setText("Leave Request");
        cbLeaveTc=findViewById(R.id.cb_leave_tc);
        tvDone.setTextColor(getResources().getColor(R.color.light_black));
        tvLeaveType.setText(leaveType.getLeaveType());
        tvLeaveCount.setText(leaveDayCount+" Day");
        // Both ends start on the server's date rather than the device date, so the form opens with
        // a one-day range.
        mStartDate=mEndDate=Constant.formateDt(leaveApplicationSettings.getServerDate());
        // Example: with 2 backward days, timestampBack = now - 2 * 86,400,000 = now - 172,800,000
        // ms; the forward bound is computed the same way.
        timestampBack=currentTimestamp-timestampOneDay*leaveApplicationSettings.getLeaveTerms().getBackwardDays();
        timestampForward=currentTimestamp+timestampOneDay*leaveApplicationSettings.getLeaveTerms().getForwardDays();
        tvFromDate.setText(Constant.parseDate(mStartDate));
        tvToDate.setText(Constant.parseDate(mEndDate));
        rvHalfDay.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        // The adapter starts empty and is filled later from halfDayDTLArrayList; a tap on one of
        // its items runs the callback below.
        adapterSelectedHalfDay=new AdapterSelectedHalfDay(ActivityLeaveAppForm.this, new ArrayList<>(), new IItemListener<ModelHalfDayDTL>() {
            @Override
            public void onItemClick(ModelHalfDayDTL tvHalfDay, int position) {

                // Deselect the tapped half day
                for (int i = 0; i<halfDayDTLArrayList.size(); i++){
                    // Entries are matched by their getHalfDayOn value, ignoring case, and only the
                    // first match is cleared because of the break.
                    if (tvHalfDay.getHalfDayOn().equalsIgnoreCase(halfDayDTLArrayList.get(i).getHalfDayOn())){
                        halfDayDTLArrayList.get(i).setSelected(false);
                        halfDayDTLArrayList.get(i).setHalfdayType(0);
                    break;
                    }
                }
                // The count starts from the days in the date range, and each half-day entry still
                // selected takes off 0.5. For example, a 3-day range with 2 selected gives 3 - 1 =
                // 2.0.
                Double totalCount = Generic.getDateDiff(mStartDate,mEndDate);
                Double halfDayCount = 0.0;
                for (ModelHalfDayDTL modelHalfDayDTL : halfDayDTLArrayList) {
                    if (modelHalfDayDTL.isSelected()) {
                        halfDayCount = halfDayCount + 1;
                    }
                }
                if (halfDayCount > 0) {
                    halfDayCount = halfDayCount / 2;
                    totalCount = totalCount - halfDayCount;
                }
                leaveDayCount = totalCount;
                // Unlike the initial " Day" label, recomputed counts use the "Days" suffix with no
                // space.
                tvLeaveCount.setText( totalCount+"Days");
                // The modified list is pushed back so the adapter redraws with the deselected
                // entry's new state.
                adapterSelectedHalfDay.setData(halfDayDTLArrayList);
            }
        });
        rvHalfDay.setAdapter(adapterSelectedHalfDay);

    }

    @Override
    protected void initListener() {
        etLeaveReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Done gets the app color and becomes clickable only when the trimmed reason is
                // longer than one character and the terms box is checked. The checkbox listener
                // applies the same test, so a change to either input re-evaluates it.
                if(etLeaveReason.getText().toString().trim().length()>1 && cbLeaveTc.isChecked()){
                    tvDone.setTextColor(getResources().getColor(R.color.app_color));
                    tvDone.setClickable(true);
                }
                else{
                    tvDone.setTextColor(getResources().getColor(R.color.light_black));
                    tvDone.setClickable(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cbLeaveTc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same rule as the text watcher, evaluated here with the new checked state b.
                if(b && etLeaveReason.getText().toString().trim().length()>1){
                    tvDone.setTextColor(getResources().getColor(R.color.app_color));
                    tvDone.setClickable(true);
                }
                else{
                    tvDone.setTextColor(getResources().getColor(R.color.light_black));
                    tvDone.setClickable(false);
                }

            }
        });
        tvTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iAgreeDialog();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The day limit is checked before the reason. For example, a limit of 3 with a
                // count of 3.5 shows the toast and opens no dialog.
                if(leaveDayCount>leaveApplicationSettings.getLeaveTerms().getDaysLimit()){
                    Toast.makeText(ActivityLeaveAppForm.this,"Can't Apply Leave For More Than "+leaveApplicationSettings.getLeaveTerms().getDaysLimit()+" Days",Toast.LENGTH_SHORT).show();
                }
                else if(!TextUtils.isEmpty(etLeaveReason.getText().toString())) {
                    leaveApplicationDialog();
                }
                else {
                    Toast.makeText(ActivityLeaveAppForm.this,"Please enter leave reason",Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvHalfDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current range and half-day list to the selection screen; request code
                // 4000 ties the answer to onActivityResult.
                startActivityForResult(new Intent(ActivityLeaveAppForm.this,ActivityHalfDaySelection.class)
                                .putExtra("startDt",mStartDate)
                                .putExtra("endDt",mEndDate)
                                .putExtra("leaveData",halfDayDTLArrayList),4000);
            }
        });

        llFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker is limited to the window from timestampBack to timestampForward; the
                // chosen date comes back in convertedDt.
                new ECareDataPicker(ActivityLeaveAppForm.this, false, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String convertedDt, boolean isShowCalendarAlso) {
                        // The new start is accepted only if Generic.checkDateRange allows it
                        // against the current end. On success the count resets to the plain date
                        // difference and the half-day list is emptied, so no earlier half-day
                        // deduction carries over.
                        if(Generic.checkDateRange(convertedDt,mEndDate)){
                            tvFromDate.setText(Constant.parseDate(convertedDt));
                            mStartDate=convertedDt;
                            leaveDayCount=Generic.getDateDiff(mStartDate,mEndDate);
                            tvLeaveCount.setText(String.valueOf(leaveDayCount)+"Days");
                            halfDayDTLArrayList.clear();
                            adapterSelectedHalfDay.setData(halfDayDTLArrayList);
                        }
                        else{
                            Toast.makeText(ActivityLeaveAppForm.this,R.string.msg_greater_date,Toast.LENGTH_SHORT).show();
                        }
                    }
                },timestampBack,timestampForward);

            }
        });

        llToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ECareDataPicker(ActivityLeaveAppForm.this, false, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String convertedDt, boolean isShowCalendarAlso) {
                        // Mirror of the start picker: the new end must pass Generic.checkDateRange
                        // against the current start, and an accepted change also clears the half
                        // days and resets the count.
                        if(Generic.checkDateRange(mStartDate,convertedDt)){
                            tvToDate.setText(Constant.parseDate(convertedDt));
                            mEndDate=convertedDt;
                            leaveDayCount=Generic.getDateDiff(mStartDate,mEndDate);
                            tvLeaveCount.setText(leaveDayCount +"Days");
                            halfDayDTLArrayList.clear();
                            adapterSelectedHalfDay.setData(halfDayDTLArrayList);
                        }
                        else{
                            Toast.makeText(ActivityLeaveAppForm.this,R.string.msg_less_date,Toast.LENGTH_SHORT).show();
                        }
                    }
                },timestampBack,timestampForward);
            }
        });

    }

    @Override
    protected void bindDataWithUi() {

    }

    /**
     * Handles the half-day selection screen's answer. Any result code is taken as long as request
     * code 4000 came back with data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==4000 && data!=null){
            // The returned list replaces the field and is handed to the adapter, so later taps and
            // the request both work on it.
            halfDayDTLArrayList= new ArrayList<>();
            halfDayDTLArrayList = data.getParcelableArrayListExtra("halfDayData");
            adapterSelectedHalfDay.setData(halfDayDTLArrayList);
            Double halfDayCount = 0.0;
            if(adapterSelectedHalfDay.getHalfDayData().size()>0){
                // Every returned entry counts as half a day here, whatever its selected flag.
                // Example: a 4-day range with 3 entries gives 4 - 1.5 = 2.5.
                halfDayCount = (double) (adapterSelectedHalfDay.getHalfDayData().size())/2;
            }
            // The day count is recomputed from the date range, less the half days that came back.
            leaveDayCount=Generic.getDateDiff(mStartDate,mEndDate);
            leaveDayCount = leaveDayCount - halfDayCount;
            tvLeaveCount.setText((leaveDayCount + "Days"));

        }
        else{
            Toast.makeText(this,"",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Builds the leave request from the form fields and posts it, reporting through listener. The
     * half-day details come from the adapter's data, and the student ID is fixed at 0. The loading
     * dialog is hidden in both callbacks before listener runs. A response with no body is reported
     * through Failed with the HTTP message.
     */
    private void hitPostApi(Double duration, InfoCallBack<BaseCommonResponse> listener){
        showLoadingDialog();
        ModelLeaveRequest objRequest=new ModelLeaveRequest();
        objRequest.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        objRequest.setKey(Constant.key);
        objRequest.setFromDate(mStartDate);
        objRequest.setTillDate(mEndDate);
        objRequest.setStID(0);
        objRequest.setLeaveID(leaveType.getLeaveID());
        objRequest.setUserID(activeUserDetails.getUserDTL().getUserID());
        objRequest.setUserType(activeUserDetails.getUserDTL().getUserType());
        // The reason is sent untrimmed, while the confirmation dialog shows it trimmed.
        objRequest.setReason(etLeaveReason.getText().toString());
        objRequest.setDuration(duration);
        objRequest.setHalfdayDTL(adapterSelectedHalfDay.getHalfDayData());

        RetrofitAdapter.createService(ApiInterface.class)
                .PostLeaveRequest(objRequest)
                .enqueue(new Callback<BaseCommonResponse>() {
                    @Override
                    public void onResponse(Call<BaseCommonResponse> call, Response<BaseCommonResponse> response) {
                        hideLoadingDialog();
                        if (response.body() != null) {
                            listener.Success(response.body());
                        } else {
                            listener.Failed(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseCommonResponse> call, Throwable t) {
                        hideLoadingDialog();
                        listener.Failed(t.getMessage());
                    }
                });
    }
    /**
     * Shows the dates, the total and the trimmed reason for confirmation. Submit checks the
     * network before anything else, dismisses the dialog and posts leaveDayCount as the duration.
     */
    private void leaveApplicationDialog(){
        final Dialog dialog = new Dialog(ActivityLeaveAppForm.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(dialog.getWindow()!=null) {
            // A transparent window background lets the dialog layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_leave_application_confm);

        TextView tvFromDate =dialog.findViewById(R.id.tv_start_date);
        TextView tvEndDate=dialog.findViewById(R.id.tv_end_date);
        TextView tvTtlLeaves=dialog.findViewById(R.id.tv_ttl_leaves);
        TextView tvReason=dialog.findViewById(R.id.tv_reason);
        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);

        tvFromDate.setText(Constant.parseDate(mStartDate));
        tvEndDate.setText(Constant.parseDate(mEndDate));
        tvTtlLeaves.setText("Total Leave(s): "+leaveDayCount);
        tvReason.setText("Reason: "+etLeaveReason.getText().toString().trim());

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isNetworkAvailable()){
                    dialog.dismiss();
                    hitPostApi(leaveDayCount, new InfoCallBack<BaseCommonResponse>() {
                        @Override
                        public void Success(BaseCommonResponse info) {
                            // Error code 0 means the request was accepted, so the screen closes
                            // after the server message; any other code keeps the form open with
                            // the message shown.
                            if(info.getErrorCode()==0){
                                Toast.makeText(ActivityLeaveAppForm.this,info.getMessage(),Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                            else{
                                Toast.makeText(ActivityLeaveAppForm.this,info.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void Failed(String msg) {
                            Toast.makeText(ActivityLeaveAppForm.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else{
                    // Without a network the dialog stays open, so the user can retry Submit.
                    Toast.makeText(ActivityLeaveAppForm.this,Constant.INTERNET_CONNECTION,Toast.LENGTH_SHORT).show();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the terms, rules and notes text from the leave settings. The agree button is hidden,
     * so the cancel icon is the only way to close the dialog; agreement itself is recorded only by
     * the form's checkbox.
     */
    private void iAgreeDialog() {
        final Dialog dialog = new Dialog(ActivityLeaveAppForm.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(dialog.getWindow()!=null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_leave_term_conditions);

        ImageView ivCancel = dialog.findViewById(R.id.iv_cancel);
        TextView tvText = dialog.findViewById(R.id.tv_tc);
        TextView tvNote=dialog.findViewById(R.id.tv_rfl);
        TextView tvImpNote = dialog.findViewById(R.id.tv_imp_notes);

        // The three text views are filled from getTermCondition in the order terms, rules, notes.
        tvText.setText(leaveApplicationSettings.getTermCondition().getTC());
        tvNote.setText(leaveApplicationSettings.getTermCondition().getRules());
        tvImpNote.setText(leaveApplicationSettings.getTermCondition().getNotes());
        Button btnAgree = dialog.findViewById(R.id.btn_agree);
        // Hidden, so its empty click handler below is never reached by the user.
        btnAgree.setVisibility(View.GONE);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
