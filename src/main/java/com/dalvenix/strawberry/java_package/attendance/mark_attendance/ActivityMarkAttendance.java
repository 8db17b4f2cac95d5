/*
 * Drives a screen where a teacher picks a class (and, when the intent's isSubject flag is set, a
 * subject), loads that class's students, and saves their attendance. Class, subject and student
 * lists come from GET requests whose full URLs are built here, and each response only fills in
 * activity state, so the flow runs in this order: classes on start, then subjects or students
 * after a pick, then save. Save opens a summary of counts by status and submits through
 * MarkAttendanceApi. When absentees exist and a template allows it, the code next offers SMS to
 * guardians: it fetches a token, then posts one message per absentee.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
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
import com.dalvenix.strawberry.java_package.leave_report.searchLeaveReport.select_class_adapter;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;
import com.dalvenix.strawberry.java_package.message.compose.SMSTokenResponse;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMarkAttendance extends BaseActivity {
    /**
     * Holds the activity itself so that anonymous listeners, where this means the listener, can
     * still pass a Context.
     */
    private Context context = this;
    private RecyclerView rv_stu_att;
    private CustomTextView ctv_select_class, ctvSelectSubject;
    /**
     * These are -1 while nothing is picked. The class picker's OK and the subject picker's item
     * clicks set them, and they index classesArrayList and subjectsList directly.
     */
    public int row_index, subject_index;
    private TextView save;
    private TextView main_toolbar_title;
    private ArrayList<Classes> classesArrayList = new ArrayList<>();
    private ArrayList<SubjectsModel> subjectsList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Static, so it outlives this activity instance. Each adapter built here gets this same list
     * object, and both the save summary and the SMS builder read statuses from it.
     */
    public static ArrayList<StudentList> studentListArrayList = new ArrayList<>();
    private adapter_mark_attendance adapterMarkAttendance;
    /**
     * Stays null until the first student list loads with errorCode 0. Save is only made visible
     * after that load, so the summary and save paths can read it without a null check.
     */
    private MarkAttModel markAttModel;
    /**
     * Chooses subject-wise mode: it shows the subject picker and routes a class pick to
     * getSubjectList instead of getStudentList.
     */
    boolean isSubject = false;
    /**
     * Set only by the loop in showAlertPopup. absentCount is read again later, in the save success
     * callback, to decide whether to offer SMS.
     */
    private int absentCount;
    private int leaveCount;
    private int presentCount;
    private int naCount;
    private int lateCount;
    private BoardLogo activeUserDetails;

    /**
     * The int form of isSubject (1 or 0). It is sent as the isSubject query value when loading
     * classes.
     */
    private int isSub = 0;
    /**
     * The subject id sent with both the student-list request and the save. It stays 0 in class
     * mode, and getSubjectList resets it to 0 whenever a new class is picked.
     */
    private int sub_id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_attendance;
    }

    @Override
    protected void initView() {
        // An intent without the extra defaults to class-wise attendance.
        isSubject = getIntent().getBooleanExtra("isSubject", false);
        // The stored user-details JSON is parsed into activeUserDetails. Its UserID is used for
        // the subject request and the SMS request, while the class request takes the user id from
        // ConstantsResUserVar.
        String userdetails = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(userdetails, BoardLogo.class);
        // Start with nothing picked, so the subject picker refuses to open until a class is
        // applied.
        row_index = -1;
        subject_index = -1;
        layoutManager = new LinearLayoutManager(context);
        rv_stu_att = (RecyclerView) findViewById(R.id.rv_stu_att);
        ctv_select_class = (CustomTextView) findViewById(R.id.ctv_select_class);
        ctvSelectSubject = (CustomTextView) findViewById(R.id.ctv_select_subject);
        main_toolbar_title = findViewById(R.id.main_toolbar_title2);
        save = findViewById(R.id.done);
        if (isSubject) {
            isSub = 1;
            ctvSelectSubject.setVisibility(View.VISIBLE);
            main_toolbar_title.setText(R.string.today_subject_att);
        } else {
            ctvSelectSubject.setVisibility(View.GONE);
            main_toolbar_title.setText(R.string.today_att);
            isSub = 0;
        }
        save.setText(R.string.save);
        // Save stays hidden until getStudentList loads students for a class whose attendance is
        // not yet marked.
        save.setVisibility(View.GONE);
        save.setTextColor(getResources().getColor(R.color.app_color));

        rv_stu_att.setLayoutManager(layoutManager);

        // The footer index comes from the intent, falling back to 6 when the extra is absent.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 21);
    }

    @Override
    protected void initListener() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the student list has been emptied since save was shown, the tap just hides
                // save instead of opening the summary.
                if (studentListArrayList.size() > 0) {
                    showAlertPopup();
                } else {
                    save.setVisibility(View.GONE);
                }
            }
        });
        ctv_select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The class list is filled asynchronously by getClassList. A tap before it
                // arrives, or after an empty or failed load, shows the no-class alert.
                if (classesArrayList.size() > 0) {
                    getClassListPopUp();
                } else {
                    SuccessAlertPopup("", getString(R.string.no_class_assigned));
                }
            }
        });


        ctvSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions are needed: subjects exist only after a class is applied, and
                // the popup's OK indexes classesArrayList with row_index.
                if (subjectsList.size() > 0 && row_index != -1) {
                    getSubjectListPopUp();
                } else {
                    Toast.makeText(context, R.string.please_select_class, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // Classes are requested once when the screen binds. If offline, only a snackbar is shown
        // and the class list stays empty.
        if (isNetworkAvailable()) {
            getClassList(isSub);
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }


    /**
     * Rebuilds classesArrayList from the server, keeping only each entry's ID and name. A non-200
     * code or a failure leaves the list empty after the loading dialog closes.
     */
    void getClassList(int isSub) {
        showLoadingDialog();
        // Cleared before the request, so a reload never stacks onto entries from an earlier call.
        classesArrayList.clear();
        String SERVER_REQUEST_CLASS_LIST =
                "https://api.school-app.example/api/Teacher/ClassToMarkAtt?" +
                        "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                        "&key=" + Constant.key +
                        "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER+
                        "&isSubject="+isSub;

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<MyClassModel> call = apiInterface.getClassList(SERVER_REQUEST_CLASS_LIST);
        call.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                int code = response.code();
                hideLoadingDialog();
                // A 200 with a null or empty class array adds nothing. It is reported to the user
                // later, through the no-class alert on tap.
                if (code == 200) {
                    if (response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                        for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                            Classes classes = new Classes();
                            classes.setClassID((response.body().getMyClasses().get(i)).getClassID());
                            classes.setClassName((response.body().getMyClasses().get(i)).getClassName());
                            classesArrayList.add(classes);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyClassModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Loads the subjects for one class into subjectsList. The list is only read when the subject
     * picker opens, so nothing on screen changes when the response arrives.
     */
    void getSubjectList(int classID) {
        // Reset first so a subject id from the previously picked class cannot be sent with the new
        // class.
        sub_id = 0;
        showLoadingDialog();
        subjectsList.clear();
        String SERVER_REQUEST_CLASS_LIST =
                "https://api.school-app.example/api/Teacher/ClassSubject?" +
                        "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                        "&key=" + Constant.key +
                        "&UserID=" + activeUserDetails.getUserDTL().getUserID() +
                        "&ClassID=" + classID;

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ClassSubjectModel> call = apiInterface.getSubjectList(SERVER_REQUEST_CLASS_LIST);
        call.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                hideLoadingDialog();
                int code = response.code();
                if (code == 200) {
                    if (response.body().getSubjects() != null) {
                        // A 200 response appends all returned subjects as they are. A null array
                        // leaves the list empty, and the subject picker then shows the
                        // select-class toast.
                        subjectsList.addAll(response.body().getSubjects());
                    }

                }
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Opens the confirm-save dialog with a count per status, then submits on OK. Counts are
     * recomputed from studentListArrayList on every open, so edits made to the list since the last
     * open are reflected.
     */
    void showAlertPopup() {
        // Zeroed first because the counters are fields and would otherwise accumulate across
        // repeated opens.
        naCount = 0;
        lateCount = 0;
        leaveCount = 0;
        absentCount = 0;
        presentCount = 0;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_alert);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        LinearLayout llLate = dialog.findViewById(R.id.llLate);

        TextView tv_present_count = dialog.findViewById(R.id.tv_present_count);
        TextView tv_absent_count = dialog.findViewById(R.id.tv_absent_count);
        TextView leave_day = dialog.findViewById(R.id.leave_day);
        TextView na_day = dialog.findViewById(R.id.na_day);
        TextView late_day = dialog.findViewById(R.id.late_day);

        // Status: 1 present (late when isLate == 1), 2 absent, 3 leave, 4 not available
        for (int i = 0; i < studentListArrayList.size(); i++) {
            // Worked example: statuses 1 (isLate 0), 1 (isLate 1), 2, 2 and 4 give present 1, late
            // 1, absent 2, leave 0 and not available 1. A status-1 entry whose isLate is neither 0
            // nor 1 falls through every branch and is counted nowhere.
            if (studentListArrayList.get(i).getStatus() == 1 && studentListArrayList.get(i).getIsLate() == 0) {
                presentCount++;
            } else if (studentListArrayList.get(i).getStatus() == 2) {
                absentCount++;
            } else if (studentListArrayList.get(i).getStatus() == 3) {
                leaveCount++;
            }else if (studentListArrayList.get(i).getStatus() == 1 && studentListArrayList.get(i).getIsLate() == 1) {
                lateCount++;
            }else if (studentListArrayList.get(i).getStatus() == 4) {
                naCount++;
            }
        }

        tv_present_count.setText("" + presentCount);
        tv_absent_count.setText("" + absentCount);
        leave_day.setText("" + leaveCount);
        late_day.setText("" + lateCount);
        na_day.setText("" + naCount);

        // The late row appears only when the loaded model enables late marking. The late count is
        // still computed either way.
        if(markAttModel.isLateEnable())
            llLate.setVisibility(View.VISIBLE);
        else
            llLate.setVisibility(View.GONE);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkAvailable()) {
                    // The save goes through MarkAttendanceApi's hitMarkAttApi task, with the class
                    // id and sub_id passed as strings (sub_id is 0 in class mode). The callbacks
                    // below run once the server answers.
                    new MarkAttendanceApi(ActivityMarkAttendance.this, new MarkAttendanceApi.ApiListener() {
                        @Override
                        public void onSuccess(String message) {
                            Toast.makeText(ActivityMarkAttendance.this, message, Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            // The local model is marked and the adapter is rebuilt with hasMarked
                            // true, mirroring what a fresh load of an already-marked class would
                            // show.
                            markAttModel.setHasMarked(true);
                            save.setVisibility(View.GONE);
                            adapterMarkAttendance = new adapter_mark_attendance(context, studentListArrayList, markAttModel.getHasMarked(), markAttModel.isLateEnable());
                            rv_stu_att.setAdapter(adapterMarkAttendance);
                            adapterMarkAttendance.notifyDataSetChanged();

                            // SMS is skipped when there are no absentees, or in subject mode with
                            // an empty template. Example: class mode with absentCount 2 opens
                            // SmsAlertPopup, while subject mode with an empty template shows the
                            // locked alert even with absentees. absentCount here is the value
                            // counted when this dialog opened.
                            if ((isSubject && TextUtils.isEmpty(markAttModel.getSMSTemp())) ||
                                    absentCount <= 0) {

                                if (!isSubject) {
                                    // The class-mode locked message names the class, and the
                                    // subject-mode one below names the subject at subject_index.
                                    SuccessAlertPopup("", String.format(context.getResources().getString(R.string.attendance_locked_alert), "" + classesArrayList.get(row_index).getClassName()));
                                } else {
                                    SuccessAlertPopup("", String.format(context.getResources().getString(R.string.attendance_locked_alert_for_subject), "" + subjectsList.get(subject_index).getSubjectName()));
                                }
                            } else {
                                SmsAlertPopup();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            Toast.makeText(ActivityMarkAttendance.this, message, Toast.LENGTH_LONG).show();
                        }
                    }).new hitMarkAttApi().execute("" + classesArrayList.get(row_index).getClassID(), "" + sub_id);
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Class picker. Item taps record a pending pick; OK then applies it as row_index.
     */
    private void getClassListPopUp() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Select Class");
        final RecyclerView rv_class = (RecyclerView) dialog.findViewById(R.id.rv_class);
        final TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Seeded with the current row_index, so pressing OK without tapping an item re-applies the
        // current class and reloads its data.
        final int[] picked = {row_index};
        final select_class_adapter select_class_adapter = new select_class_adapter(this, classesArrayList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes object, int index) {
                picked[0] = index;
            }
        });
        rv_class.setAdapter(select_class_adapter);
        select_class_adapter.notifyDataSetChanged();
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked before the pick is applied. Offline, the dialog stays
                // open and row_index is unchanged.
                if (isNetworkAvailable()) {
                    row_index = picked[0];
                    if (row_index > -1) {
                        // A new class invalidates the old subject choice, so the label,
                        // subject_index and the cached subjects are all reset before any reload.
                        ctvSelectSubject.setText(getString(R.string.select_subject));
                        subject_index = -1;
                        subjectsList.clear();
                        ctv_select_class.setText(classesArrayList.get(row_index).getClassName());
                        if (isNetworkAvailable()) {
                            // In subject mode, students are not loaded until a subject is also
                            // chosen. In class mode they load right away with subject id 0.
                            if (isSubject) {
                                getSubjectList(classesArrayList.get(row_index).getClassID());
                            } else {
                                getStudentList(classesArrayList.get(row_index).getClassID(), 0);
                            }
                        } else {
                            Generic.setSnackBar(ActivityMarkAttendance.this, Constant.INTERNET_CONNECTION);
                        }
                    } else {
                        // OK with no item picked, while row_index was still -1, only restores the
                        // placeholder label.
                        ctv_select_class.setText(getString(R.string.select_class));
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Subject picker using the same layout as the class picker. Unlike the class picker, item taps
     * write subject_index straight away, so a tapped index remains even if the dialog is
     * cancelled.
     */
    private void getSubjectListPopUp() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Select Subject");
        final RecyclerView rv_class = (RecyclerView) dialog.findViewById(R.id.rv_class);
        final TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final selectSubjectAdapter selectSubjectAdapter = new selectSubjectAdapter(this, subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel object, int index) {
                subject_index = index;
            }
        });
        rv_class.setAdapter(selectSubjectAdapter);
        selectSubjectAdapter.notifyDataSetChanged();
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    // OK with no tap leaves subject_index at -1 (it is reset on each class pick),
                    // so the user is prompted and the label is restored.
                    if (subject_index > -1) {
                        ctvSelectSubject.setText(subjectsList.get(subject_index).getShortName());
                        // sub_id is set here, before the student request, because the later save
                        // reuses it.
                        sub_id = subjectsList.get(subject_index).getSubID();
                        if (isNetworkAvailable()) {
                            dialog.dismiss();
                            // The dialog closes only on this branch. If the second network check
                            // fails, it stays open with the label and sub_id already updated.
                            getStudentList(classesArrayList.get(row_index).getClassID(), sub_id);
                        } else {
                            Generic.setSnackBar(ActivityMarkAttendance.this, Constant.INTERNET_CONNECTION);
                        }
                    } else {
                        Toast.makeText(context, "Please Select Subject", Toast.LENGTH_SHORT).show();
                        ctvSelectSubject.setText(R.string.select_subject);
                    }
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the students for a class (and subject), rebuilds markAttModel and the list adapter,
     * and decides whether save is offered. A failure leaves the list empty and shows a
     * server-error toast.
     */
    void getStudentList(int classID, int SubID) {
        showLoadingDialog();
        // Save is hidden and the shared list cleared before the request, so a stale list cannot be
        // saved against the new class or subject.
        save.setVisibility(View.GONE);
        studentListArrayList.clear();
        String SERVER_REQUEST_CLASS_LIST =
                "https://api.school-app.example/api/Teacher/StudentListToMark?" +
                        "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                        "&key=" + Constant.key +
                        "&ClassID=" + classID +
                        "&SubID=" + SubID;

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<MarkAttModel> call = apiInterface.getStudentListToMark(SERVER_REQUEST_CLASS_LIST);

        call.enqueue(new Callback<MarkAttModel>() {
            @Override
            public void onResponse(Call<MarkAttModel> call, Response<MarkAttModel> response) {
                hideLoadingDialog();
                // A null body or a non-zero errorCode leaves the list empty and the old adapter in
                // place, with no message to the user.
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        // A fresh model is built from the response fields, replacing any model
                        // from an earlier class.
                        markAttModel = new MarkAttModel();
                        markAttModel.setClassID(response.body().getClassID());
                        markAttModel.setHasMarked(response.body().getHasMarked());
                        markAttModel.setHasSMSSent(response.body().getHasSMSSent());
                        markAttModel.setSMSTemp(response.body().getSMSTemp());
                        markAttModel.setSMSType(response.body().getSMSType());
                        markAttModel.setLateEnable(response.body().isLateEnable());
                        studentListArrayList.addAll(response.body().getStudentList());
                        // Save appears only for an unmarked class with at least one student. An
                        // unmarked empty class shows neither save nor an alert.
                        if (studentListArrayList.size() > 0 && !markAttModel.getHasMarked()) {
                            save.setVisibility(View.VISIBLE);
                        } else if (markAttModel.getHasMarked()) {
                            save.setVisibility(View.GONE);
                            // The alert always names the class at row_index, in subject mode too.
                            SuccessAlertPopup("", String.format(context.getResources().getString(R.string.attendance_locked_alert), "" + classesArrayList.get(row_index).getClassName()));

                        }
                        // The adapter gets the shared list plus the marked and late-enabled flags
                        // of this load.
                        adapterMarkAttendance = new adapter_mark_attendance(context, studentListArrayList, markAttModel.getHasMarked(), markAttModel.isLateEnable());
                        rv_stu_att.setAdapter(adapterMarkAttendance);
                    }
                }


            }

            @Override
            public void onFailure(Call<MarkAttModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks whether to text guardians of absentees. Cancel and a completed send both end on the
     * locked alert. OK runs two calls in sequence, because the send needs the token that the first
     * call returns.
     */
    void SmsAlertPopup() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_sms_alert);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining SMS still confirms the save, with the class-named locked alert.
                SuccessAlertPopup("", String.format(context.getResources().getString(R.string.attendance_locked_alert), "" + classesArrayList.get(row_index).getClassName()));
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkAvailable()) {
                    SMSTokenResponse request = new SMSTokenResponse();
                    request.setUsername(getResources().getString(R.string.sms_username));
                    request.setPassword(getResources().getString(R.string.sms_password));
                    // The token request is built from the SMS username and password string
                    // resources. Its authentication token is passed to the send call only inside
                    // this success callback.
                    hitSMSTokenApi(request, new InfoCallBack<SMSTokenResponse>() {
                        @Override
                        public void Success(SMSTokenResponse response1) {
                            SendAbsenteeSmsRequest response = new SendAbsenteeSmsRequest();
                            ArrayList<SmsDataModel> listSMS = new ArrayList<>();
                            // One SMS per absent student with a guardian mobile; "S____" in the template is the student's name
                            for (int i = 0; i < studentListArrayList.size(); i++) {
                                if (studentListArrayList.get(i).getStatus() == 2) {
                                    if (!TextUtils.isEmpty(studentListArrayList.get(i).getContactMob())) {
                                        SmsDataModel myModel = new SmsDataModel();
                                        myModel.setMobile(studentListArrayList.get(i).getContactMob());
                                        myModel.setRCPTID(studentListArrayList.get(i).getStID());
                                        myModel.setRCPTType(2);
                                        // The template from the loaded model is personalised per
                                        // student. Only absentees with a non-empty guardian mobile
                                        // get an entry.
                                        myModel.setSMS(markAttModel.getSMSTemp().replace("S____", studentListArrayList.get(i).getStName()));
                                        listSMS.add(myModel);
                                    }
                                }
                            }

                            // Sender details come from the parsed user details and
                            // ConstantsResUserVar. Device, unicode flag and recipient type are
                            // fixed values.
                            response.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                            response.setSMSType(markAttModel.getSMSType());
                            response.setUID(activeUserDetails.getUserDTL().getUserID());
                            response.setUType(activeUserDetails.getUserDTL().getUserType());
                            response.setDevice(1);
                            response.setIsUnicode(0);
                            response.setIPAddress(ConstantsResUserVar.IP_ANDROID_ID);
                            response.setData(listSMS);

                            // When no absentee has a mobile, nothing is sent and the SMS dialog
                            // stays open after the toast.
                            if (listSMS.size() > 0) {
                                hitSendAbsenteeSmsApi(response, response1.getAuthenticationToken(), new InfoCallBack<SMSTokenResponse>() {
                                    @Override
                                    public void Success(SMSTokenResponse response) {
                                        Toast.makeText(ActivityMarkAttendance.this, response.getMessage(), Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        SuccessAlertPopup(getString(R.string.sms_sent_successfully), String.format(context.getResources().getString(R.string.attendance_locked_alert), "" + classesArrayList.get(row_index).getClassName()));
                                    }

                                    @Override
                                    public void Failed(String message) {
                                        Toast.makeText(ActivityMarkAttendance.this, message, Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                Toast.makeText(ActivityMarkAttendance.this, "Guardian mobile number of all the absentees is not in the database So you are not allowed to send sms.", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void Failed(String message) {
                            Toast.makeText(ActivityMarkAttendance.this, message, Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.show();
    }

    /**
     * Wraps the token POST into InfoCallBack. Success fires only for a body with errorCode 0, a
     * non-zero code passes the server's message, and a null body (as Retrofit gives for non-2xx
     * codes) or a transport failure passes the generic server error. No loading dialog is shown
     * for this step.
     */
    private void hitSMSTokenApi(SMSTokenResponse request, final InfoCallBack<SMSTokenResponse> infoCallBack) {
        Call<SMSTokenResponse> callGetToken = RetrofitAdapter.createSMSService(ApiInterface.class).getSMSToken(request);
        callGetToken.enqueue(new Callback<SMSTokenResponse>() {
            @Override
            public void onResponse(Call<SMSTokenResponse> call, Response<SMSTokenResponse> response) {
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        infoCallBack.Success(response.body());
                    } else {
                        infoCallBack.Failed(response.body().getMessage());
                    }
                } else {
                    infoCallBack.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SMSTokenResponse> call, Throwable t) {
                infoCallBack.Failed(Constant.server_error);
            }
        });
    }

    /**
     * Posts the absentee messages with the token alongside the request. It maps results to
     * InfoCallBack the same way as the token call, but wraps the request in the loading dialog,
     * which is hidden on every path.
     */
    private void hitSendAbsenteeSmsApi(SendAbsenteeSmsRequest request, String token, final InfoCallBack<SMSTokenResponse> infoCallBack) {
        showLoadingDialog();
        Call<SMSTokenResponse> call = RetrofitAdapter.createSMSService(ApiInterface.class).sendAbsenteeSMS(request, token);
        call.enqueue(new Callback<SMSTokenResponse>() {
            @Override
            public void onResponse(Call<SMSTokenResponse> call, Response<SMSTokenResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        infoCallBack.Success(response.body());
                    } else {
                        // Appending an empty string turns a null server message into the text null
                        // instead of passing null on.
                        infoCallBack.Failed(response.body().getMessage() + "");
                    }
                } else {
                    infoCallBack.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SMSTokenResponse> call, Throwable t) {
                hideLoadingDialog();
                infoCallBack.Failed(Constant.server_error);
            }
        });
    }

    /**
     * Shared single-button notice on the attention layout. The title is always the fixed attention
     * string, the heading parameter goes into the main text (empty in most calls here), and the
     * yes/no row is hidden so only Done is shown.
     */
    void SuccessAlertPopup(String heading, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_attention);
        LinearLayout ll_yes_no = dialog.findViewById(R.id.ll_yes_no);
        TextView tv_done = dialog.findViewById(R.id.tv_done);
        TextView tv_sub_text = dialog.findViewById(R.id.tv_sub_text);
        TextView tv_main_text = dialog.findViewById(R.id.tv_main_text);
        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        tv_heading.setText(R.string.attention);
        tv_main_text.setText(heading);
        tv_sub_text.setText(msg);
        tv_done.setVisibility(View.VISIBLE);
        ll_yes_no.setVisibility(View.GONE);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
