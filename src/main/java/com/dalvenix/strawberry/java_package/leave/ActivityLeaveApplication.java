/*
 * Runs a leave screen: a form for requesting leave and a tab that lists earlier requests, built on
 * a base activity that supplies the views, date fields and API helper. Leave settings are fetched
 * unless a response with status ok is already held. Their success callback seeds both dates and
 * the current day from the server date and reads the day limit. Date pickers bounded by backward
 * and forward day counts update a date and recompute the day count, which Done checks against the
 * limit before a confirmation dialog posts the request. The two tabs swap the form and the status
 * list, and the list is reloaded from the API on each visit.
 */
package com.dalvenix.strawberry.java_package.leave;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.leave.adapter.AdapterLeaveReasonList;
import com.dalvenix.strawberry.java_package.leave.adapter.AdapterLeaveStatus;
import com.dalvenix.strawberry.java_package.leave.model.postLeave.ModelPostRequestLeave;
import com.dalvenix.strawberry.widget.ECareDataPicker;

public class ActivityLeaveApplication extends BaseActivityLeaveApplication {

    /**
     * Maximum days per request, read from the leave terms in onGetSuccessLeaveApplication; it
     * stays 0 until then, so Done refuses every request because leaveDayCount starts at 1.
     */
    private int dayLimit;
    /**
     * Day count from Generic.getDateDiff over mStartDate and mEndDate; starts at 1 to match the
     * initially equal dates and is sent truncated to an int.
     */
    private Double leaveDayCount = 1d;
    /**
     * One request object is reused; the submit handler sets every field it sends before each post.
     */
    ModelPostRequestLeave modelPostRequestLeave = new ModelPostRequestLeave();

    @Override
    public void setView() {
        setContentView(R.layout.activity_leave_application);
    }

    @Override
    void onStartDateSelect(int dayOfMonth, int monthOfYear, int year) {
        // Rejects a start date later than the stored end date by comparing year, then month, then
        // day. monthOfYear is zero-based, hence the +1 against the one-based endMonth: with
        // endMonth 3, a picker index of 3 gives 4 > 3 and is rejected.
        if (year > endYear) {
            Toast.makeText(this, "From Date Should Not be greater then To Date", Toast.LENGTH_SHORT).show();
        } else if (year == endYear && (monthOfYear + 1) > endMonth) {
            Toast.makeText(this, "From Date Should Not be greater then To Date", Toast.LENGTH_SHORT).show();
        } else if (year == endYear && (monthOfYear + 1) == endMonth && dayOfMonth > endDate) {
            Toast.makeText(this, "From Date Should Not be greater than To Date", Toast.LENGTH_SHORT).show();
        } else {
            // The month is stored one-based, the form the end-date checks and dateToShow expect.
            startDate = dayOfMonth;
            startMonth = monthOfYear + 1;
            startYear = year;
            tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
        }
    }

    @Override
    void onEndDateSelect(int dayOfMonth, int monthOfYear, int year) {
        // Mirror of the start check: rejects an end date earlier than the stored start, year
        // first, then month, then day.
        if (year < startYear) {
            Toast.makeText(this, "From Date Should Not be greater than To Date", Toast.LENGTH_SHORT).show();
        } else if (year == startYear && (monthOfYear + 1) < startMonth) {
            Toast.makeText(this, "From Date Should Not be greater than To Date", Toast.LENGTH_SHORT).show();
        } else if (year == startYear && (monthOfYear + 1) == startMonth && dayOfMonth < startDate) {
            Toast.makeText(this, "From Date Should Not be greater than To Date", Toast.LENGTH_SHORT).show();
        } else {
            endDate = dayOfMonth;
            endMonth = monthOfYear + 1;
            endYear = year;
            tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
        }
    }

    @Override
    protected void onCreateImplement() {
        // With openStatus true the keyboard stays hidden and a simulated click on the status tab
        // opens it at once; otherwise the keyboard is shown and the view pans for typing a reason.
        if (getIntent().getBooleanExtra("openStatus", false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            findViewById(R.id.rl_status).callOnClick();
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Settings are fetched only when no response is held or its status is not ok, compared
        // case-insensitively.
        if (modelMainLeaveApplication == null || modelMainLeaveApplication.getStatus() == null ||
                !modelMainLeaveApplication.getStatus().equalsIgnoreCase("ok")) {
            apiLeaveApplication.getAPILeaveApplication(this, Generic.getViewContext(this));
        }
    }

    @Override
    void setLeaveReasonAdaptor() {

        // A fresh adapter is created on each call, replacing any earlier list of reasons.
        adapterLeaveReasonList = new AdapterLeaveReasonList();
        rv_radio.setAdapter(adapterLeaveReasonList);
    }

    @Override
    void setLeaveReasonRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_radio.setLayoutManager(layoutManager);
    }


    @Override
    void setLeaveStatusAdaptor() {
        // Built on each successful status response, so the list always reflects the latest fetch.
        adapterLeaveStatus = new AdapterLeaveStatus(this);
        rv_status.setAdapter(adapterLeaveStatus);
    }

    @Override
    void setLeaveStatusRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_status.setLayoutManager(layoutManager);
    }


    @Override
    public void onClickLeaveRequest(View v) {
        // Shows the form and Done, hides the status list, empty-state text and status header, and
        // swaps tab colours; setBackground needs API 16, so older devices get plain colours.
        done.setVisibility(View.VISIBLE);
        ll_leave_request.setVisibility(View.VISIBLE);
        rv_status.setVisibility(View.GONE);
        tvNoLeave.setVisibility(View.GONE);
        rlStatus.setVisibility(View.GONE);
        tv_leave_request.setTextColor(getResources().getColor(R.color.app_color));
        tv_status.setTextColor(getResources().getColor(R.color.white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rl_leave_request.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
            rl_status.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
        } else {
            rl_leave_request.setBackgroundColor(getResources().getColor(R.color.white));
            rl_status.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // Retries the settings fetch when the earlier one has not produced an ok response.
        if (modelMainLeaveApplication == null || modelMainLeaveApplication.getStatus() == null ||
                !modelMainLeaveApplication.getStatus().equalsIgnoreCase("ok")) {
            apiLeaveApplication.getAPILeaveApplication(this, Generic.getViewContext(this));
        }
    }

    @Override
    public void onClickLeaveStatus(View v) {
        // Hides the keyboard and form and shows the status list; the list is requested again on
        // every visit, with the adapter attached later in onGetSuccessStatus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        done.setVisibility(View.GONE);
        ll_leave_request.setVisibility(View.GONE);
        rv_status.setVisibility(View.VISIBLE);
        rlStatus.setVisibility(View.VISIBLE);
        tv_leave_request.setTextColor(getResources().getColor(R.color.white));
        tv_status.setTextColor(getResources().getColor(R.color.app_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rl_leave_request.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
            rl_status.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
        } else {
            rl_leave_request.setBackgroundColor(getResources().getColor(R.color.transparent));
            rl_status.setBackgroundColor(getResources().getColor(R.color.white));
        }
        setLeaveStatusRecyclerView();
        apiLeaveApplication.getAPILeaveApplicationStatus(this, Generic.getViewContext(this));
    }

    @OnClick(R.id.done)
    public void onClickDone() {
        // The limit check comes first. With a limit of 3, a count of 4.0 shows the toast and 3.0
        // goes on to the network check.
        if (leaveDayCount > dayLimit) {
            Toast.makeText(this, "Can't Apply Leave For More Than " + dayLimit + " Days", Toast.LENGTH_SHORT).show();
        } else {
            if (Connection.isNetworkAvailable()) {
                leave_application_dialog();
            } else {
                Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.tv_tc)
    public void onClickTC() {
        if (Connection.isNetworkAvailable()) {
            // The terms dialog needs the settings response with its terms part; without it a
            // server error toast is shown.
            if (modelMainLeaveApplication == null || modelMainLeaveApplication.getTermCondition() == null) {
                Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
            } else {
                i_agree_dialog();
            }
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    private void leave_application_dialog() {

        // Confirmation dialog echoing the chosen dates, the day count text and the trimmed reason;
        // the dialog is handed to the post so its callbacks can dismiss it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations; //style id
        dialog.setContentView(R.layout.dialog_leave_application_confm);
        ((TextView) dialog.findViewById(R.id.tv_start_date)).setText(Constant.parseDate(mStartDate));
        ((TextView) dialog.findViewById(R.id.tv_end_date)).setText(Constant.parseDate(mEndDate));
        ((TextView) dialog.findViewById(R.id.tv_ttl_leaves)).setText("Total Leave(s): " + tv_number_days.getText().toString());
        ((TextView) dialog.findViewById(R.id.tv_reason)).setText("Reason: " + et_response.getText().toString().trim());

        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connection.isNetworkAvailable()) {
                    // Request fields come from the logged-in user's globals; the user id string is
                    // parsed for both ids, so a non-numeric id throws NumberFormatException.
                    modelPostRequestLeave.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                    modelPostRequestLeave.setKey(Constant.key);
                    modelPostRequestLeave.setStID(Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
                    modelPostRequestLeave.setUserID(Integer.parseInt(ConstantsResUserVar.USER_ID_APP_USER));
                    modelPostRequestLeave.setFromDate(mStartDate);
                    modelPostRequestLeave.setTillDate(mEndDate);
                    // Fractional counts are truncated, so 2.0 is sent as 2.
                    modelPostRequestLeave.setDuration(leaveDayCount.intValue());
                    modelPostRequestLeave.setReason(et_response.getText().toString().trim());
                    apiLeaveApplication.postAPIRequestLeave(ActivityLeaveApplication.this, modelPostRequestLeave, dialog);
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void onClickStartDate(View v) {
        try {
            // Picker bounds are set only once, on first open, as now minus backwardDays and plus
            // forwardDays multiples of timestampOneDay. If settings never loaded, the resulting
            // exception is caught below and a server error toast is shown.
            if (timestampBack == 0 || timestampforward == 0) {
                long c = System.currentTimeMillis();
                timestampBack = c - (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getBackwardDays());
                timestampforward = c + (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getForwardDays());
            }

            new ECareDataPicker(this, false, new ECareDataPicker.PickerCallback() {
                @Override
                public void onSelect(String date, boolean isBackward) {
                    // The date is accepted only if Generic.checkDateRange approves it against the
                    // current end date; the count is then shown as a double, e.g. "3.0".
                    if (Generic.checkDateRange(date, mEndDate)) {
                        tv_start_date.setText(Constant.parseDate(date));
                        mStartDate = date;
                        leaveDayCount = Generic.getDateDiff(mStartDate, mEndDate);
                        tv_number_days.setText("" + String.valueOf(leaveDayCount));
                    } else
                        Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                }

            }, timestampBack, timestampforward);

        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickEndDate(View v) {

        try {

            // Same one-time bound setup as the start picker, so whichever picker opens first fixes
            // the range for both.
            if (timestampBack == 0 || timestampforward == 0) {
                long c = System.currentTimeMillis();
                timestampBack = c - (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getBackwardDays());
                timestampforward = c + (timestampOneDay * modelMainLeaveApplication.getLeaveTerms().getForwardDays());
            }

            new ECareDataPicker(this, false, new ECareDataPicker.PickerCallback() {
                @Override
                public void onSelect(String date, boolean isBackward) {
                    // Here the new date is the end of the range, checked against the stored start
                    // date.
                    if (Generic.checkDateRange(mStartDate, date)) {
                        tv_end_date.setText(Constant.parseDate(date));
                        mEndDate = date;
                        leaveDayCount = Generic.getDateDiff(mStartDate, mEndDate);
                        tv_number_days.setText("" + String.valueOf(leaveDayCount));
                    } else
                        Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();

                }
            }, timestampBack, timestampforward);

        } catch (Exception e) {
            e.getStackTrace();
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void i_agree_dialog() {

        // Read-only terms dialog; the agree button is hidden and only the close icon dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations; //style id
        dialog.setContentView(R.layout.dialog_leave_term_conditions);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        TextView tv_tc = (TextView) dialog.findViewById(R.id.tv_tc);
        TextView tv_rfl = (TextView) dialog.findViewById(R.id.tv_rfl);
        TextView tv_imp_notes = (TextView) dialog.findViewById(R.id.tv_imp_notes);
        // Null or empty terms, rules and notes are shown as an empty string.
        tv_tc.setText(TextUtils.isEmpty(modelMainLeaveApplication.getTermCondition().getTC()) ? "" : modelMainLeaveApplication.getTermCondition().getTC());
        tv_rfl.setText(TextUtils.isEmpty(modelMainLeaveApplication.getTermCondition().getRules()) ? "" : modelMainLeaveApplication.getTermCondition().getRules());
        tv_imp_notes.setText(TextUtils.isEmpty(modelMainLeaveApplication.getTermCondition().getNotes()) ? "" : modelMainLeaveApplication.getTermCondition().getNotes());
        Button btn_agree = (Button) dialog.findViewById(R.id.btn_agree);
        btn_agree.setVisibility(View.GONE);
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onGetSuccessLeaveApplication() {

        // The server date seeds both picked dates and the current day; each part is formatted
        // separately and parsed, e.g. "dd" giving "07" becomes 7.
        mStartDate = mEndDate = Constant.formateDt(modelMainLeaveApplication.getServerDate());
        currentDay = startDate = endDate = Integer.parseInt(DateFormat.format("dd", convertToDate(modelMainLeaveApplication.getServerDate())).toString());
        currentMonth = startMonth = endMonth = Integer.parseInt(DateFormat.format("MM", convertToDate(modelMainLeaveApplication.getServerDate())).toString());
        currentYear = startYear = endYear = Integer.parseInt(DateFormat.format("yyyy", convertToDate(modelMainLeaveApplication.getServerDate())).toString());
        dayLimit = modelMainLeaveApplication.getLeaveTerms().getDaysLimit();
        tv_start_date.setText(dateToShow(startDate, startMonth, startYear));
        tv_end_date.setText(dateToShow(endDate, endMonth, endYear));
        // The reason list is built only after settings arrive.
        setLeaveReasonAdaptor();
    }

    /**
     * Nothing happens on failure; opening the request tab retries the fetch.
     */
    @Override
    public void onGetFailureLeaveApplication() {

    }

    @Override
    public void onGetSuccessStatus() {
        // Hides the empty-state text and attaches a freshly built status adapter.
        tvNoLeave.setVisibility(View.GONE);
        setLeaveStatusAdaptor();
    }

    @Override
    public void onGetFailureStatus() {
    }

    @Override
    public void onNoLeaveStatus() {
        // Shown when the status call reports no leaves.
        tvNoLeave.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetSuccessDelete() {
        // After a delete the status tab is reselected and the list reloaded, like
        // onClickLeaveStatus but without touching keyboard, Done or status header visibility.
        ll_leave_request.setVisibility(View.GONE);
        rv_status.setVisibility(View.VISIBLE);
        tv_leave_request.setTextColor(getResources().getColor(R.color.white));
        tv_status.setTextColor(getResources().getColor(R.color.app_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rl_leave_request.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_rounded));
            rl_status.setBackground(getResources().getDrawable(R.drawable.background_box_rectangle_white));
        } else {
            rl_leave_request.setBackgroundColor(getResources().getColor(R.color.transparent));
            rl_status.setBackgroundColor(getResources().getColor(R.color.white));
        }
        setLeaveStatusRecyclerView();
        apiLeaveApplication.getAPILeaveApplicationStatus(this, Generic.getViewContext(this));
    }

    @Override
    public void onGetFailureDelete() {

    }

    /**
     * Both outcomes close the confirmation dialog passed through postAPIRequestLeave; the form
     * keeps its values.
     */
    @Override
    public void onPostSuccessRequestLeave(Dialog myDiag) {

        myDiag.dismiss();
    }

    @Override
    public void onPostFailureRequestLeave(Dialog myDiag) {
        myDiag.dismiss();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Done is enabled only when the trimmed reason has at least two characters and the terms
        // checkbox is ticked: "ok" enables it, "a" does not.
        if (et_response.getText().toString().trim().length() > 1 && cb_leave_tc.isChecked()) {
            done.setTextColor(getResources().getColor(R.color.app_color));
            done.setClickable(true);
        } else {
            done.setTextColor(getResources().getColor(R.color.module));
            done.setClickable(false);
        }
        // When the typed text differs from leave_reson, a fresh reason adapter replaces the
        // current one.
        if (!leave_reson.equals(et_response.getText().toString())) {
            adapterLeaveReasonList = new AdapterLeaveReasonList();
            rv_radio.setAdapter(adapterLeaveReasonList);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
