/*
 * Shows how many SMS messages each staff member sent over a chosen date range. On start it reads
 * the logged-in user's stored details, sets both dates to today and fetches the staff list. The
 * user must pick an entry from that list, either one person or "All", before any report is
 * requested. Picking a staff entry, or changing either date once an entry is picked, calls the
 * report request with the current dates. The result is sorted by SMS total, and tapping the count
 * header flips the sort direction.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.java_package.teacherList.TeacherMainModel;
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

public class SmsUsesByTeacherActivity extends BaseActivity {

    /**
     * Both dates are year-month-day strings without zero padding, built the same way as the end
     * date below. They are sent unchanged as the report's FromDate and ToDate parameters.
     */
    private String title, mStartDate, mEndDate;
    private Calendar nowTime = Calendar.getInstance();
    /**
     * Start of the active session in milliseconds. Both date pickers use it as their earliest
     * allowed date; their latest allowed date is the moment nowTime was captured.
     */
    private long mSessionStart = 0;
    private BoardLogo activeUserDetails;
    private RecyclerView rvData;
    private Context context;
    private CustomTextView tvFromDate, tvToDate, ctvSelectStaff, tvSmsCount;
    /**
     * staffArrayList feeds the staff popup, with the synthetic "All" entry first.
     * smsCountByStaffArrayList holds the rows of the last report and is re-sorted in place when
     * the header is tapped.
     */
    private ArrayList<Classmate> staffArrayList, smsCountByStaffArrayList;
    /**
     * -1 means no staff entry has been picked yet, so date changes only show a toast. 0 is the
     * "All" entry's ID.
     */
    private int userId = -1;
    /**
     * True sorts totals ascending and false sorts them descending. The same flag drives the sort
     * after each fetch.
     */
    private boolean isOrderByCount = true;
    private SmsUsedByTeacherAdapter smsUsedByTeacherAdapter;
    private LinearLayout llHeading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_uses_by_teacher;
    }

    @Override
    protected void initView() {
        context = this;

        title = getIntent().getStringExtra("title");
        initCustomToolbar();
        new FooterClickEvent(this, this, 6);

        tvFromDate = findViewById(R.id.tvFromDate);
        tvToDate = findViewById(R.id.tvToDate);
        ctvSelectStaff = findViewById(R.id.ctvSelectStaff);
        rvData = findViewById(R.id.rvData);
        tvSmsCount = findViewById(R.id.tvSmsCount);
        llHeading = findViewById(R.id.llHeading);

        String userDetails = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);

        // Calendar.MONTH is zero-based, so 1 is added. Day and month are not padded, so the fifth
        // of March is written as "-3-5".
        mEndDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1) + "-" + nowTime.get(Calendar.DAY_OF_MONTH);
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionStart()));
        // The range starts as a single day, today, until the user moves either end.
        mStartDate = mEndDate;

        tvFromDate.setText(Constant.parseDate(mStartDate));
        tvToDate.setText(Constant.parseDate(mEndDate));

        staffArrayList = new ArrayList<>();

        rvData.setLayoutManager(new LinearLayoutManager(this));
        // The click listener is empty, so report rows only display data.
        smsUsedByTeacherAdapter = new SmsUsedByTeacherAdapter(this, new ArrayList<>(), new IItemListener<Classmate>() {
            @Override
            public void onItemClick(Classmate item, int position) {

            }
        });
        rvData.setAdapter(smsUsedByTeacherAdapter);
        // The staff list is fetched at once so the popup can open on the first tap.
        getTeacherList(activeUserDetails.getUserDTL().getUserID() + "");
    }


    @Override
    protected void bindDataWithUi() {
    }

    @Override
    protected void initListener() {
        tvFromDate.setOnClickListener(view -> {
            new ECareDataPicker(SmsUsesByTeacherActivity.this, false, mStartDate, (selectedMonthYear, isConfirm) -> {
                // The new start date is kept only if the range check against the current end date
                // passes. Otherwise the label and the stored value stay unchanged.
                if (Generic.checkDateRange(selectedMonthYear, mEndDate)) {
                    tvFromDate.setText(Constant.parseDate(selectedMonthYear));
                    mStartDate = selectedMonthYear;
                    if (userId != -1)
                        hitSmsCountByTeacherApi(userId);
                    else Toast.makeText(context, "Please select staff", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                }
            }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());
        });

        tvToDate.setOnClickListener(view -> {
            new ECareDataPicker(SmsUsesByTeacherActivity.this, false, mEndDate, (selectedMonthYear, isConfirm) -> {
                // Same rule as the start picker, with the selected value checked as the end of the
                // range.
                if (Generic.checkDateRange(mStartDate, selectedMonthYear)) {
                    tvToDate.setText(Constant.parseDate(selectedMonthYear));
                    mEndDate = selectedMonthYear;
                    if (userId != -1)
                        hitSmsCountByTeacherApi(userId);
                    else Toast.makeText(context, "Please select staff", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                }
            }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());
        });

        ctvSelectStaff.setOnClickListener(v -> {
            // If the earlier fetch failed or returned nothing, the list is still empty, so the tap
            // retries the fetch instead of opening an empty popup.
            if (staffArrayList.size() > 0) showPopUpStaffList();
            else getTeacherList(activeUserDetails.getUserDTL().getUserID() + "");
        });

        tvSmsCount.setOnClickListener(v -> {
            if (smsCountByStaffArrayList != null && smsCountByStaffArrayList.size() > 0) {
                // The flag is flipped before sorting. With totals 5, 2 and 9 shown ascending as 2,
                // 5, 9, one tap sets the flag false and re-sorts them as 9, 5, 2.
                isOrderByCount = !isOrderByCount;

                if (isOrderByCount)
                    tvSmsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort, 0);
                else
                    tvSmsCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_r, 0);

                Collections.sort(smsCountByStaffArrayList, new Comparator<Classmate>() {
                    @Override
                    public int compare(Classmate o1, Classmate o2) {
                        // The comparator subtracts the two SMS totals. Flag false puts the larger
                        // total first; flag true puts the smaller total first.
                        if (!isOrderByCount)
                            return o2.getTotalSMS() - o1.getTotalSMS();
                        return o1.getTotalSMS() - o2.getTotalSMS();
                    }
                });

                // The adapter receives the list that was just sorted in place.
                smsUsedByTeacherAdapter.setData(smsCountByStaffArrayList);
            }
        });
    }


    @Override
    public String setToolbarName() {
        return title;
    }

    private void getTeacherList(String userId) {
        // The list is cleared before the request so a retry does not add duplicate entries. The
        // popup adapter holds this same list object.
        staffArrayList.clear();
        showLoadingDialog();
        String url = "https://portal.school-app.example/api/teacher/StaffList?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + userId;

        RetrofitAdapter.createService(ApiInterface.class).getAllteachers(url).enqueue(new CancelableCallback<TeacherMainModel>() {
            @Override
            public void onSuccess(Call<TeacherMainModel> call, Response<TeacherMainModel> response) {
                // The loading dialog is hidden on every response path, including an empty or null
                // body.
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getAllTeacher() != null && response.body().getAllTeacher().size() > 0) {
                        // The "All" entry, with user ID 0 and a blank designation, is prepended
                        // only when the server returns at least one teacher.
                        Classmate classmate = new Classmate();
                        classmate.setName("All");
                        classmate.setUserID(0);
                        classmate.setDesignation("");
                        staffArrayList.add(classmate);
                        staffArrayList.addAll(response.body().getAllTeacher());
                    } else
                        Toast.makeText(context, Constant.no_data_found, Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hitSmsCountByTeacherApi(int userId) {   //DETAIL REPORT OF SMS SEND BY STAFF
        // A fresh list is created before the request. If the request fails or the body is null,
        // this list stays empty, and tapping the sort header does nothing.
        smsCountByStaffArrayList = new ArrayList<>();
        // The column heading becomes visible as soon as any report is requested.
        llHeading.setVisibility(View.VISIBLE);

        showLoadingDialog();
        String url = "https://portal.school-app.example/api/Message/SMSUsesRPT?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key
                + "&FromDate=" + mStartDate + "&ToDate=" + mEndDate + "&UserID=" + userId;

        // The same service method and response type as the staff list are used here, but the rows
        // are read through getUsesRPT.
        RetrofitAdapter.createService(ApiInterface.class).getAllteachers(url).enqueue(new CancelableCallback<TeacherMainModel>() {
            @Override
            public void onSuccess(Call<TeacherMainModel> call, Response<TeacherMainModel> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getUsesRPT() != null && response.body().getUsesRPT().size() > 0) {

                        // The rows are sorted by the current direction before being copied, so a
                        // new result keeps the order the user last chose.
                        Collections.sort(response.body().getUsesRPT(), new Comparator<Classmate>() {
                            @Override
                            public int compare(Classmate o1, Classmate o2) {
                                if (!isOrderByCount)
                                    return o2.getTotalSMS() - o1.getTotalSMS();
                                return o1.getTotalSMS() - o2.getTotalSMS();
                            }
                        });
                        smsCountByStaffArrayList.addAll(response.body().getUsesRPT());
                        smsUsedByTeacherAdapter.setData(smsCountByStaffArrayList);
                    } else {
                        Toast.makeText(context, Constant.no_data_found, Toast.LENGTH_SHORT).show();
                        // An empty result clears the rows of the previous report instead of
                        // leaving them on screen.
                        smsUsedByTeacherAdapter.setData(new ArrayList<>());
                    }
                } else
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showPopUpStaffList() {
        //for select staff popup
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_staff);

        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rvStaff = dialog.findViewById(R.id.rvStaff);

        // The current selection is passed so the popup can highlight it. The adapter keeps it as a
        // fixed value, which is why a new adapter is built on each open.
        TeacherListAdapter teacherListAdapter = new TeacherListAdapter(context, staffArrayList, userId, new IItemListener<Classmate>() {
            @Override
            public void onItemClick(Classmate item, int position) {
                // The selection is stored first because the report request and later date changes
                // read it. The report is then fetched with the current date range.
                userId = item.getUserID();
                ctvSelectStaff.setText(item.getName());
                hitSmsCountByTeacherApi(userId);
                dialog.dismiss();
            }
        });

        rvStaff.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvStaff.setAdapter(teacherListAdapter);

        dialog.show();
    }
}
