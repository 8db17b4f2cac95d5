/*
 * Collects a weekly plan's name, class, subject and start and end dates, asks the server whether a
 * plan already exists for that combination, and then hands the choices to ActivityCreatePlan. The
 * class list is fetched once while the view is built. Confirming a class in its popup clears the
 * subject choice and fetches that class's subjects, so the subject popup depends on both requests
 * having returned. row_index and subject_index are the shared state that ties the popups,
 * validation, the existence check and the launch intent together, with -1 meaning no choice.
 * Continue runs validate, then hitValidateApi, then a confirmation dialog whose OK starts the next
 * screen with request code 2005, and a RESULT_OK return for that code resets the form.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendance.adapter.selectSubjectAdapter;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.ClassSubjectModel;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.strawberry.java_package.leave_report.searchLeaveReport.select_class_adapter;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.IsExistWeeklyPlanInfo;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCreateWeeklyPlan extends BaseActivity {

    private Context context;
    /**
     * Positions of the confirmed class in classesArrayList and the confirmed subject in
     * subjectsList, with -1 meaning none. validate, the subject selector guard and the result
     * reset all rely on that value.
     */
    public int row_index, subject_index;
    private TextView tvStartDate, tvEndDate;
    /**
     * Raw strings as returned by the date picker. These, not the formatted label text, are sent to
     * the server and put in the intent. They are null until picked and go back to null after a
     * successful plan creation.
     */
    private String mStartDate, mEndDate;
    /**
     * Subject ID of the confirmed subject, reset to 0 whenever a new subject list is requested.
     */
    private int sub_id = 0;
    /**
     * Filled only by getClassList. While it is empty, the class selector shows a toast instead of
     * a popup.
     */
    private ArrayList<Classes> classesArrayList = new ArrayList<>();
    /**
     * Logged-in user parsed from the stored userDetails JSON. getSubjectList reads its user ID.
     */
    private BoardLogo activeUserDetails;
    /**
     * Subjects of the confirmed class, cleared each time a class is confirmed and refilled when
     * the subject request returns.
     */
    private ArrayList<SubjectsModel> subjectsList = new ArrayList<>();
    private EditText etPlanName;
    private CustomTextView ctvSelectSubject, ctv_select_class;
    boolean isSubject = false;

    @Override
    protected void initView() {
        context = this;
        initCustomToolbar();
        // Must be parsed before getSubjectList can run, since that request reads the user ID from
        // activeUserDetails.
        String json = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(json, BoardLogo.class);
        new FooterClickEvent(this, this, 100);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), 25);

        etPlanName = findViewById(R.id.et_plan_name);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);

        ctv_select_class = findViewById(R.id.ctv_select_class);
        ctvSelectSubject = findViewById(R.id.ctv_select_subject);
        // Both start at -1 so nothing counts as selected until a popup's OK confirms a row.
        row_index = -1;
        subject_index = -1;
        isSubject = getIntent().getBooleanExtra("isSubject", false);

        // getClassList is called only here. If the device is offline at this point, the class list
        // stays empty and the class selector keeps showing its no-class toast for as long as this
        // screen runs.
        if (isNetworkAvailable()) {
            getClassList();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    @Override
    protected void initListener() {
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityCreateWeeklyPlan.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isCancel) {
                        // With no end date yet, any start date is accepted. Otherwise the pair
                        // must pass Generic.checkDateRange(start, end), and a rejected pick leaves
                        // the previous start date and its label unchanged.
                        if (mEndDate == null) {
                            // The label shows Constant.parseDate's form of the date, while
                            // mStartDate keeps the raw picker string.
                            tvStartDate.setText(Constant.parseDate(date));
                            mStartDate = date;
                        } else {
                            if (Generic.checkDateRange(date, mEndDate)) {
                                tvStartDate.setText(Constant.parseDate(date));
                                mStartDate = date;
                            } else {
                                Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityCreateWeeklyPlan.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isCancel) {
                        // Mirrors the start date handler: with no start date any end date is
                        // accepted, otherwise checkDateRange(start, end) must pass or the old end
                        // date is kept and a toast is shown.
                        if (mStartDate == null) {
                            tvEndDate.setText(Constant.parseDate(date));
                            mEndDate = date;
                        } else {
                            if (Generic.checkDateRange(mStartDate, date)) {
                                tvEndDate.setText(Constant.parseDate(date));
                                mEndDate = date;
                            } else {
                                Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
        findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The existence check runs only once every field is filled, so row_index and
                // subject_index point at real entries when the callback reads them.
                if (validate()) {
                    hitValidateApi(new InfoCallBack<IsExistWeeklyPlanInfo>() {
                        @Override
                        public void Success(IsExistWeeklyPlanInfo response) {
                            // A plan that already exists for this class, subject and date range
                            // stops the flow with a toast. Otherwise the confirmation dialog shows
                            // the class name, the subject's full name and the two displayed dates.
                            if (response.isHasCreated()) {
                                Toast.makeText(context, "already created", Toast.LENGTH_SHORT).show();
                            } else {
                                SpannableString className = setBold(classesArrayList.get(row_index).getClassName());
                                SpannableString subjectName = setBold(subjectsList.get(subject_index).getSubjectName());
                                SpannableString fromDate = setBold(tvStartDate.getText().toString());
                                SpannableString endName = setBold(tvEndDate.getText().toString());
                                SuccessAlertPopup("", "You are creating weekly plan for" + "\n" + "Class " + className + ", " + "Subject " + subjectName + "\n" + fromDate + " " + "to" + " " + endName);
                            }
                        }

                        @Override
                        public void Failed(String error) {
                            // Any failure, whether an HTTP error, a non-zero error code or a
                            // network fault, arrives here as the same server error text.
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


        ctv_select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is filled asynchronously by getClassList, so tapping before that
                // request returns also gives the no-class toast.
                if (classesArrayList.size() > 0) {
                    getClassListPopUp();
                } else {
                    Toast.makeText(context, getString(R.string.no_class_assigned_weekly_plan), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ctvSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions are needed. subjectsList is filled asynchronously after a class
                // is confirmed, so a tap with no class chosen, or before the subject request
                // returns, shows the select-class toast.
                if (subjectsList.size() > 0 && row_index != -1) {
                    getSubjectListPopUp();
                } else {
                    Toast.makeText(context, R.string.please_select_class, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private boolean validate() {
        // Checks run in form order and stop at the first missing field, so only one toast appears
        // per press. The date checks use isEmpty, which treats null as empty.
        if (TextUtils.isEmpty(etPlanName.getText().toString())) {
            Toast.makeText(context, "Please Enter Plan Name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (row_index == -1) {
            Toast.makeText(context, "Please Select Class", Toast.LENGTH_SHORT).show();
            return false;
        } else if (subject_index == -1) {
            Toast.makeText(context, "Please Select Subject", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(mStartDate)) {
            Toast.makeText(context, "Please Select Start Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(mEndDate)) {
            Toast.makeText(context, "Please Select End Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void hitValidateApi(final InfoCallBack<IsExistWeeklyPlanInfo> callBack) {
        showLoadingDialog();
        // The query carries the school code, the user, the class ID and subject ID at the
        // confirmed indices, and the raw picker date strings.
        String url = "https://pro.schoolportal.example//api/WeeklyPlan/hasCreated?key=" + Constant.key + "&SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&ClassID=" + classesArrayList.get(row_index).getClassID() + "&SubID=" + subjectsList.get(subject_index).getSubID() + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&FromDate=" + mStartDate + "&EndDate=" + mEndDate;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);

        // Retrofit on Android delivers these callbacks on the main thread, so the callback can
        // touch views and show toasts directly.
        apiInterface.isExistWeeklyPlan(url).enqueue(new Callback<IsExistWeeklyPlanInfo>() {
            @Override
            public void onResponse(Call<IsExistWeeklyPlanInfo> call, Response<IsExistWeeklyPlanInfo> response) {
                // The loading dialog is hidden before the callback runs on both paths, so a toast
                // or the confirmation dialog appears over a cleared screen.
                hideLoadingDialog();
                // The response passes only when HTTP succeeds and the body's error code is 0.
                // Anything else goes to Failed with Constant.server_error.
                if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                    callBack.Success(response.body());
                } else callBack.Failed(Constant.server_error);
            }

            @Override
            public void onFailure(Call<IsExistWeeklyPlanInfo> call, Throwable t) {
                hideLoadingDialog();
                callBack.Failed(Constant.server_error);
            }
        });
    }

    /**
     * mainTitle fills the main text, which the continue flow passes as empty, and message fills
     * the sub text. The layout's single done button is hidden in favour of the OK and Cancel row.
     */
    void SuccessAlertPopup(String mainTitle, final String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_attention);

        LinearLayout ll_yes_no;
        TextView tv_done, tv_sub_text, tv_main_text, tv_heading;

        ll_yes_no = dialog.findViewById(R.id.ll_yes_no);
        tv_done = dialog.findViewById(R.id.tv_done);
        tv_sub_text = dialog.findViewById(R.id.tv_sub_text);
        tv_main_text = dialog.findViewById(R.id.tv_main_text);
        tv_heading = dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Confirmation");
        tv_main_text.setText(mainTitle);

        tv_sub_text.setText(message);

        tv_done.setVisibility(View.GONE);
        ll_yes_no.setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tv_ok)).setText(R.string.ok);
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setText(R.string.cancel);

        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passes the plan name, the selected Classes and SubjectsModel objects as
                // Parcelables under the class_id and subject_id keys, and the raw dates. 2005 is
                // the request code that onActivityResult checks before resetting the form.
                startActivityForResult(new Intent(ActivityCreateWeeklyPlan.this, ActivityCreatePlan.class)
                        .putExtra("plan_name", etPlanName.getText().toString())
                        .putExtra("class_id", (Parcelable) classesArrayList.get(row_index))
                        .putExtra("subject_id", (Parcelable) subjectsList.get(subject_index))
                        .putExtra("start_date", mStartDate)
                        .putExtra("end_date", mEndDate), 2005);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, so every field keeps its value and continue can
                // be pressed again.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Requests the user's classes with isSubject=1 and copies only each entry's ID and name into
     * new Classes objects. Generic.getCreateDialog is called with 1 before the request and with 0
     * in both callbacks.
     */
    void getClassList() {
        Generic.getCreateDialog(1, context);
        classesArrayList.clear();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        String url = "https://pro.schoolportal.example/api/Teacher/ClassToMarkAtt?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&isSubject=1";
        apiInterface.getClassList(url).enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                Generic.getCreateDialog(0, context);
                // A non-200 response or a null or empty class list leaves classesArrayList empty,
                // with no message shown.
                if (response.code() == 200) {
                    if (response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                        for (int j = 0; j < response.body().getMyClasses().size(); j++) {
                            Classes classes = new Classes();
                            classes.setClassID(response.body().getMyClasses().get(j).getClassID());
                            classes.setClassName(response.body().getMyClasses().get(j).getClassName());
                            classesArrayList.add(classes);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyClassModel> call, Throwable t) {
                Generic.getCreateDialog(0, context);
            }
        });
    }

    /**
     * Runs after a class is confirmed. sub_id and subjectsList are cleared first, so the previous
     * class's subjects are gone while the request is in flight.
     */
    void getSubjectList(int class_id) {
        sub_id = 0;
        Generic.getCreateDialog(1, context);
        subjectsList.clear();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        String url = "https://pro.schoolportal.example/api/Teacher/ClassSubject?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&ClassID=" + class_id;

        apiInterface.getSubjectList(url).enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                Generic.getCreateDialog(0, context);
                if (response.code() == 200) {
                    // A null subject list from the server leaves subjectsList empty, and the
                    // subject selector then keeps showing the select-class toast.
                    if (response.body().getSubjects() != null) {
                        subjectsList.addAll(response.body().getSubjects());
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                Generic.getCreateDialog(0, context);
            }
        });
    }


    private void getClassListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A one-element array lets the anonymous listener change the pending row. It starts at the
        // confirmed row, so pressing OK without tapping keeps the current class. Example: with
        // row_index 2, tapping row 4 and then Cancel leaves row_index at 2, while tapping row 4
        // and then OK sets it to 4 and reloads subjects for that class.
        final int[] pendingRow = {row_index};
        select_class_adapter select_class_adapter = new select_class_adapter(this, classesArrayList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes selected_class, int rowIndex) {
                // A tapped row is held until OK is pressed. OK applies it to row_index together
                // with the label change and the subject reload.
                pendingRow[0] = rowIndex;
            }
        });
        rv_class.setAdapter(select_class_adapter);
        select_class_adapter.notifyDataSetChanged();
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, OK only shows a toast and the dialog stays open, because
                // confirming a class starts the subject fetch.
                if (isNetworkAvailable()) {
                    row_index = pendingRow[0];
                    if (row_index > -1) {
                        // A new class makes the old subject choice invalid, so the subject label,
                        // subject_index and subjectsList are reset before the fetch starts.
                        ctvSelectSubject.setText(getString(R.string.select_subject));
                        subject_index = -1;
                        subjectsList.clear();
                        ctv_select_class.setText(classesArrayList.get(row_index).getClassName());
                        if (isNetworkAvailable()) {
                            getSubjectList(classesArrayList.get(row_index).getClassID());
                        } else {
                            Generic.setSnackBar(ActivityCreateWeeklyPlan.this, Constant.INTERNET_CONNECTION);
                        }

                    } else {
                        // pendingRow is still -1 only when no class was confirmed before and no
                        // row was tapped, so the placeholder label stays.
                        ctv_select_class.setText(getString(R.string.select_class));
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    private void getSubjectListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        // Reuses the class popup layout, with only the heading changed to mark it as the subject
        // list.
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tv_heading.setText("Select Subject");
        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts at the confirmed subject, so OK without a tap keeps the current choice, in the
        // same way pendingRow works for classes.
        final int[] pendingSubject = {subject_index};
        selectSubjectAdapter selectSubjectAdapter = new selectSubjectAdapter(this, subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel selected_class, int rowIndex) {
                // A tapped subject is held until OK is pressed, the same way the class popup
                // holds its row.
                pendingSubject[0] = rowIndex;
            }
        });
        rv_class.setAdapter(selectSubjectAdapter);
        selectSubjectAdapter.notifyDataSetChanged();
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the class popup, OK is refused while offline and the dialog stays open.
                if (isNetworkAvailable()) {
                    subject_index = pendingSubject[0];
                    if (subject_index > -1) {
                        // The label shows the subject's short name, while the confirmation message
                        // built on continue uses its full subject name.
                        ctvSelectSubject.setText(subjectsList.get(subject_index).getShortName());
                        // sub_id follows the confirmed subject, and the existence check reads the
                        // ID from subjectsList directly.
                        sub_id = subjectsList.get(subject_index).getSubID();
                        if (!isNetworkAvailable()) {
                            Generic.setSnackBar(ActivityCreateWeeklyPlan.this, Constant.INTERNET_CONNECTION);
                        }
                    } else {
                        ctvSelectSubject.setText(R.string.select_subject);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The form resets only when ActivityCreatePlan returns RESULT_OK for request 2005.
        // Placeholder labels come back and the indices and dates are cleared, so validate fails
        // until the user chooses again. subjectsList and sub_id keep their values, but a row_index
        // of -1 keeps the subject popup closed.
        if (requestCode == 2005 && resultCode == RESULT_OK) {
            etPlanName.setText(null);
            ctv_select_class.setText(getResources().getString(R.string.lbl_select_class));
            ctvSelectSubject.setText(getResources().getString(R.string.lbl_subject));
            row_index = -1;
            subject_index = -1;
            tvStartDate.setText(getResources().getString(R.string.lbl_start_date));
            tvEndDate.setText(getResources().getString(R.string.lbl_end_date));
            mStartDate = null;
            mEndDate = null;
        }
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_weekly_plan;
    }

    @Override
    public String setToolbarName() {
        return "Weekly Plan";
    }
}
