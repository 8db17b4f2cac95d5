/*
 * Edits one lesson plan passed in through the launching intent and sends the changed plan back to
 * the server. After the views are bound, one detail request fills the subject list, the plan's
 * text fields and the auditor checklist. Finding the plan's subject in that list starts a second
 * request that loads the classes taught for that subject. Subject, class and auditor choices are
 * held as ids in fields (sub_id, classIds, auditoryIds) rather than read back from the views, and
 * submit validates those fields and the text boxes before posting one request model. An optional
 * image or PDF, chosen through the crop screen or a content picker, is kept as raw bytes and sent
 * Base64-encoded only while hasAttachments is true.
 */
package com.dalvenix.strawberry.java_package.lessonPlan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dalvenix.strawberry.java_package.lessonPlan.adapter.AdapterAuditor;
import com.dalvenix.strawberry.java_package.lessonPlan.adapter.AdapterMultipleClassSelection;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanModel;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is also its own TextWatcher, so a single onTextChanged serves every registered
 * field and has to work out which field changed.
 */
public class EditLessonPlanActivity extends BaseActivity implements TextWatcher {

    private CustomTextView ctvFromDate, ctvToDate, ctvSelectSubject, ctvSelectClass, ctvAddFile;
    private Calendar nowTime = Calendar.getInstance();
    private ImageView ivFileRemove;
    /**
     * mStartDate and mEndDate hold the dates in the string form handed to the pickers and posted
     * unchanged. classIds is a comma-separated id list, and empty means no class is chosen.
     */
    private String mStartDate, mEndDate, classIds;
    private RecyclerView rvAuditor;
    private Context context;
    private Activity activity;
    /**
     * Session start and end as long values, used only to bound what the two date pickers allow.
     */
    private long mSessionStart, mSessionEnd = 0;
    private Button btnSubmit, btnReset;
    private EditText etTopic, etObjective, etResources, etLink, etActivity, etOtherResources, etIntroduction,
            etExtension, etClosure, etLearningOutcomes;
    private LessonPlanModel lessonPlanData;
    /**
     * Position in subjectsList of the chosen subject, -1 while none is chosen. It is set by the
     * detail load and by taps in the subject popup.
     */
    private int subject_index = -1;
    /**
     * Id of the chosen subject. -1 means none, which validData rejects before any post.
     */
    private int sub_id = -1;
    private ArrayList<SubjectsModel> subjectsList;
    private ArrayList<Classes> classesArrayList;
    private BoardLogo activeUserDetails;
    /**
     * Comma-separated auditor ids. They are first taken from the loaded plan and then rebuilt from
     * the checkboxes on each submit.
     */
    private String auditoryIds = "";
    private ArrayList<AuditorLstModel> auditorLst;
    private AdapterAuditor adapterAuditor;
    private LinearLayout llFile;
    /**
     * When true, postLessonPlan sends BYTE_ARRAY with filename and extension as a new attachment.
     * When false it sends back the plan's stored file name and the bytes are not used.
     */
    private boolean hasAttachments = false;
    private TextView tvTopicCount, tvResourcesCount, tvLinkCount, tvLActivityCount, tvOtherResourceCount,
            tvExtensionCount, tvClosureCount;

    /**
     * Raw bytes of the last file picked, filled by setFile or by the PDF branch of
     * onActivityResult.
     */
    private byte[] BYTE_ARRAY;
    private Uri uri;
    /**
     * extension keeps its leading dot, e.g. ".jpg", because postLessonPlan strips one character
     * before sending it.
     */
    private String filename = "", extension ="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_lesson_plan;
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this,this,6);
        // The logged-in user is stored as JSON under "userDetails". Its active session gives the
        // date bounds, and its user id goes into every request below.
        String userDetails = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);

        activity = this;
        context = this;

        // The plan to edit arrives as a parcelable extra named "Data". bindDataWithUi reads it
        // before any server data exists.
        lessonPlanData = getIntent().getParcelableExtra("Data");
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionStart()));
        mSessionEnd = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionEnd()));

        this.subjectsList = new ArrayList<>();
        this.classesArrayList = new ArrayList<>();
        this.auditorLst = new ArrayList<>();

        ctvFromDate = findViewById(R.id.ctvFromDate);
        ctvToDate = findViewById(R.id.ctvToDate);
        ctvSelectSubject = findViewById(R.id.ctvSelectSubject);
        ctvSelectClass = findViewById(R.id.ctvSelectClass);
        rvAuditor = findViewById(R.id.rvAuditor);

        etTopic = findViewById(R.id.etTopic);
        etObjective = findViewById(R.id.etObjective);
        etResources = findViewById(R.id.etResources);
        etLink = findViewById(R.id.etLink);
        etActivity = findViewById(R.id.etActivity);
        etOtherResources = findViewById(R.id.etOtherResources);
        etIntroduction = findViewById(R.id.etIntroduction);
        etExtension = findViewById(R.id.etExtension);
        etClosure = findViewById(R.id.etClosure);
        etLearningOutcomes = findViewById(R.id.etLearningOutcomes);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnReset = findViewById(R.id.btnReset);

        llFile = findViewById(R.id.llFile);
        ctvAddFile = findViewById(R.id.ctvAddFile);
        ivFileRemove = findViewById(R.id.ivFileRemove);

        tvTopicCount = findViewById(R.id.tvTopicCount);
        tvResourcesCount = findViewById(R.id.tvResourcesCount);
        tvLinkCount = findViewById(R.id.tvLinkCount);
        tvLActivityCount = findViewById(R.id.tvLActivityCount);
        tvOtherResourceCount = findViewById(R.id.tvOtherResourceCount);
        tvExtensionCount = findViewById(R.id.tvExtensionCount);
        tvClosureCount = findViewById(R.id.tvClosureCount);
    }

    @Override
    protected void initListener() {
        // Only these eight fields report changes to onTextChanged. etObjective and etIntroduction
        // have no watcher and so no live counter.
        etTopic.addTextChangedListener(this);
        etResources.addTextChangedListener(this);
        etLink.addTextChangedListener(this);
        etActivity.addTextChangedListener(this);
        etOtherResources.addTextChangedListener(this);
        etExtension.addTextChangedListener(this);
        etClosure.addTextChangedListener(this);
        etLearningOutcomes.addTextChangedListener(this);

        ctvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current start date and is limited to the session range.
                // A pick is kept only when the range check passes for the new start against the
                // current end; otherwise the old start stays and a message is shown.
                new ECareDataPicker(activity, false, mStartDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String mDate, boolean fromTime) {
                        if (Generic.checkDateRangeLessonPlan(mDate, mEndDate)) {
                            ctvFromDate.setText(Constant.parseDate(mDate));
                            mStartDate = mDate;
                        } else {
                            showSnackBar(context, getResources().getString(R.string.msg_greater_date_lesson_plan));
                        }
                    }
                }).setDateValidation(mSessionStart, mSessionEnd);
            }
        });

        ctvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the start picker: the new end is checked against the current start. The
                // two dates can therefore only be moved in an order that keeps that check passing.
                new ECareDataPicker(activity, false, mEndDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String mDate, boolean fromTime) {
                        if (Generic.checkDateRangeLessonPlan(mStartDate, mDate)) {
                            ctvToDate.setText(Constant.parseDate(mDate));
                            mEndDate = mDate;
                        } else {
                            showSnackBar(context, getResources().getString(R.string.msg_less_date_lesson_plan));
                        }
                    }
                }).setDateValidation(mSessionStart, mSessionEnd);
            }
        });

        ctvSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject popup opens only after the detail request has filled subjectsList.
                // Before that, taps do nothing.
                if (subjectsList.size() > 0) {
                    getSubjectListPopUp();
                }
            }
        });

        ctvSelectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classesArrayList is filled by getClassList once a subject is known. With no
                // subject, or no classes for it, a toast is shown instead of the popup.
                if (classesArrayList.size() > 0) {
                    getClassListPopUp();
                } else {
                    Toast.makeText(context, getString(R.string.no_class_assigned_weekly_plan), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Created here with the still-empty auditorLst, and bindDataWithUi later attaches it to
        // rvAuditor, so this setup must run first. Item taps need no handling because each row's
        // checked state is kept on its model.
        adapterAuditor = new AdapterAuditor(context, auditorLst, new IItemListener<AuditorLstModel>() {
            @Override
            public void onItemClick(AuditorLstModel auditorLstModel, int position) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids of checked auditors are joined with a leading comma and the first character
                // is then dropped: checked ids 3 and 7 give ",3,7", then "3,7". With none checked
                // the string stays empty and validData stops the post.
                auditoryIds = "";
                for (AuditorLstModel auditorLstModel : adapterAuditor.getData()) {
                    if (auditorLstModel.isChecked()) {
                        auditoryIds = auditoryIds + "," + auditorLstModel.getAudID();
                    }
                }
                if (!TextUtils.isEmpty(auditoryIds)) {
                    auditoryIds = auditoryIds.substring(1, auditoryIds.length());
                }
                if (validData()) {
                    // The id comes from lessonPlanData, which bindLessonPlanDtl has replaced with
                    // the server's detail model by the time a loaded plan is submitted.
                    postLessonPlan(lessonPlanData.getLPlnID());
                }
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAll();
            }
        });

        ctvAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // browseData opens only when checkPermission returns true for both permissions.
                // Otherwise onRequestPermissionsResult reopens it under request code 1000 once
                // both are granted.
                String[] permissionArrays = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (checkPermission(permissionArrays, 1000)) {
                    browseData();
                }
            }
        });

        ivFileRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the flag and the row are reset. The stored bytes stay in place but are no
                // longer sent.
                hasAttachments = false;
                llFile.setVisibility(View.GONE);
            }
        });
    }

    private void browseData() {
        // Choices are matched by their label text, so the strings in this array and in the checks
        // below must stay identical.
        final CharSequence[] items = {"Upload Image", "Upload Pdf/Doc", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Attachment!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Upload Image")) {
                    startPic();
                } else if (items[item].equals("Upload Pdf/Doc")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    // The result of this picker comes back to onActivityResult under request code
                    // 1008.
                    startActivityForResult(intent, 1008);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();

                }
            }
        });
        builder.show();
    }


    public void startPic() {
        // Opens the crop screen with output compressed at quality 90. Its result arrives in
        // onActivityResult under CropImage's own request code.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle("Crop")
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setOutputCompressQuality(90)
                .setCropMenuCropButtonIcon(R.drawable.ic_green_right_rounded)
                .start(this);
    }

    @Override
    protected void bindDataWithUi() {
        // With a plan, both dates are converted through lessonPlanParseDate into the form used by
        // the pickers and the post. sub_id is seeded so the detail response can find the matching
        // subject.
        if (lessonPlanData != null) {
            mStartDate = Constant.lessonPlanParseDate(lessonPlanData.getFromDate());
            mEndDate = Constant.lessonPlanParseDate(lessonPlanData.getTillDate());
            ctvSelectClass.setText(lessonPlanData.getClassesName());
            ctvSelectSubject.setText(lessonPlanData.getSubject());
            ctvFromDate.setText(Constant.parseDate(mStartDate));
            ctvToDate.setText(Constant.parseDate(mEndDate));
            sub_id = lessonPlanData.getSubID();
        } else {
            // Without a plan, the range defaults to today through tomorrow as year-month-day, with
            // Calendar's 0-based month raised by one and no zero padding. Adding a day moves
            // nowTime itself, so the end date is read after that shift.
            mStartDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1) + "-" + nowTime.get(Calendar.DAY_OF_MONTH);
            nowTime.add(Calendar.DAY_OF_MONTH, 1);
            mEndDate = +nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1) + "-" + nowTime.get(Calendar.DAY_OF_MONTH);
        }
        rvAuditor.setLayoutManager(new LinearLayoutManager(this));
        rvAuditor.setAdapter(adapterAuditor);
        rvAuditor.setNestedScrollingEnabled(false);
        // The detail request needs a connection. Without one, only a snackbar is shown and every
        // list stays empty.
        if (isNetworkAvailable()) {
            getLessonPlanData(lessonPlanData.getLPlnID());
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    /**
     * One GET returns subjects, plan detail and auditors together. Subjects are cleared first so
     * that a repeat call does not duplicate them.
     */
    private void getLessonPlanData(int LPlnID) {
        showLoadingDialog();
        subjectsList.clear();
        String URL = "https://pro.eschool.example/api/Teacher/LessonPlanDTL?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key="
                + Constant.key + "&LPlnID=" + LPlnID + "&TeacherID=" + activeUserDetails.getUserDTL().getUserID();
        Call<ClassSubjectModel> lessonPlanDataCall = RetrofitAdapter.createService(ApiInterface.class).getSubjectList(URL);
        lessonPlanDataCall.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                hideLoadingDialog();
                // A non-200 code or an empty body shows the server error. Otherwise each section
                // is handled only when present, so a partial reply still fills what it can.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getSubjects() != null && response.body().getSubjects().size() > 0) {
                        subjectsList.addAll(response.body().getSubjects());
                        // The plan's own subject is marked selected and remembered by index, and
                        // its classes are requested at once so the class popup works without
                        // re-picking the subject. Only the first match counts.
                        for (int j = 0; j < subjectsList.size(); j++) {
                            if (subjectsList.get(j).getSubID() == sub_id) {
                                subjectsList.get(j).setSelected(true);
                                subject_index = j;
                                getClassList(sub_id);
                                break;
                            }
                        }
                    }

                    if (response.body().getLessonPlans() != null) {
                        // auditoryIds is taken from the detail before the auditor list is
                        // processed, so the stored ids can pre-check the matching rows below.
                        auditoryIds = response.body().getLessonPlans().getAuditoryIds();
                        bindLessonPlanDtl(response.body().getLessonPlans());
                    }

                    if (response.body().getAuditorLst() != null) {
                        auditorLst.addAll(response.body().getAuditorLst());
                        if (!TextUtils.isEmpty(auditoryIds)) {
                            // An auditor is checked when its id equals any token of the stored
                            // list: "3,,7" checks auditors 3 and 7 and skips the empty token. A
                            // token that is not a number makes parseInt throw
                            // NumberFormatException.
                            String[] auditArray = auditoryIds.split(",");
                            for (int i = 0; i < auditorLst.size(); i++) {
                                for (int j = 0; j < auditArray.length; j++) {
                                    if (!TextUtils.isEmpty(auditArray[j]) && auditorLst.get(i).getAudID() == Integer.parseInt(auditArray[j])) {
                                        auditorLst.get(i).setChecked(true);
                                    }
                                }
                            }
                        }
                        adapterAuditor.setData(auditorLst);
                    }
                } else {
                    showSnackBar(context, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    private void bindLessonPlanDtl(LessonPlanModel lessonPlanDtl) {

        // Replaces the intent's plan with the server detail and copies its classIds. An edit that
        // keeps the same classes therefore passes validation without reopening the class popup.
        lessonPlanData = lessonPlanDtl;

        classIds = lessonPlanDtl.getClassIds();

        etTopic.setText(lessonPlanDtl.getTopic());
        etObjective.setText(lessonPlanDtl.getObjective());
        etResources.setText(lessonPlanDtl.getResources());
        etLink.setText(lessonPlanDtl.getYoutubeLinks());
        etActivity.setText(lessonPlanDtl.getKinestheticActivity());
        etOtherResources.setText(lessonPlanDtl.getOtherResources());
        etIntroduction.setText(lessonPlanDtl.getIntroduction());
        etExtension.setText(lessonPlanDtl.getExtensionTopic());
        etClosure.setText(lessonPlanDtl.getClosure());
        etLearningOutcomes.setText(lessonPlanDtl.getLearningOutcomes());

    }

    /**
     * Clears classesArrayList before the request, so the class popup only ever sees classes for
     * the latest subject. A reply with no classes leaves the list empty and shows no message.
     */
    private void getClassList(int SubID) {
        showLoadingDialog();
        classesArrayList.clear();
        Call<MyClassModel> callGetMyClassList = RetrofitAdapter.createService(ApiInterface.class).getClassList("https://pro.eschool.example/api/Teacher/MyClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key +
                "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&SubID=" + SubID);
        callGetMyClassList.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                hideLoadingDialog();
                if (response.code() == 200 && response.body() != null && response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                    for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                        // Only id and name are copied, into fresh Classes objects, so every class
                        // starts unchecked after a reload.
                        Classes obj = new Classes();
                        obj.setClassID(response.body().getMyClasses().get(i).getClassID());
                        obj.setClassName(response.body().getMyClasses().get(i).getClassName());
                        classesArrayList.add(obj);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyClassModel> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    private void getSubjectListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // Color 0 is fully transparent, so only the popup layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;   //style id
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tvHeading.setText("Select Subject");
        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Taps only move subject_index. sub_id and the labels change only when OK is pressed.
        selectSubjectAdapter selectClassAdapter = new selectSubjectAdapter(context, subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel item, int position) {
                subject_index = position;
            }
        });
        rv_class.setAdapter(selectClassAdapter);
        selectClassAdapter.notifyDataSetChanged();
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
                // OK is refused without a connection because picking a subject immediately
                // refetches its classes. A new subject clears classIds and resets the class label,
                // since classes chosen for the old subject no longer apply.
                if (isNetworkAvailable()) {
                    if (subject_index > -1) {
                        ctvSelectSubject.setText(subjectsList.get(subject_index).getShortName());
                        sub_id = subjectsList.get(subject_index).getSubID();
                        classIds = "";
                        ctvSelectClass.setText(R.string.select_class);
                        if (isNetworkAvailable()) {
                            getClassList(sub_id);
                        } else {
                            Generic.setSnackBar(activity, Constant.INTERNET_CONNECTION);
                        }
                    } else {
                        // Reached only while subject_index is still -1, i.e. no subject was ever
                        // loaded as selected or tapped.
                        ctvSelectSubject.setText(R.string.select_subject);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getClassListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;   //style id

        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tvHeading.setText("Select Classes");
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        LinearLayout ll_select_deselect_all = dialog.findViewById(R.id.ll_select_deselect_all);
        RelativeLayout rel_select_all = dialog.findViewById(R.id.rel_select_all);
        RelativeLayout rel_deselect_all = dialog.findViewById(R.id.rel_deselect_all);

        // The class popup reuses the subject popup's layout and only here shows the select-all and
        // deselect-all row.
        ll_select_deselect_all.setVisibility(View.VISIBLE);

        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final AdapterMultipleClassSelection adapterClassSelection = new AdapterMultipleClassSelection(context, classesArrayList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes item, int position) {
            }
        });

        rel_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select all and deselect all set the flag on classesArrayList's own objects,
                // which OK later reads. They then hand the same list back to the adapter to
                // redraw.
                for (int i = 0; i < classesArrayList.size(); i++) {
                    classesArrayList.get(i).setChecked(true);
                }
                adapterClassSelection.setmData(classesArrayList);
            }
        });

        rel_deselect_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < classesArrayList.size(); i++) {
                    classesArrayList.get(i).setChecked(false);
                }
                adapterClassSelection.setmData(classesArrayList);
            }
        });

        rv_class.setAdapter(adapterClassSelection);
        adapterClassSelection.notifyDataSetChanged();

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
                // classIds is cleared before the network check and rebuilt from scratch on every
                // accepted OK, joined like the auditor ids. The label shows the last checked class
                // plus a count of the rest: checked A, B and C give "C+2". With none checked, the
                // popup stays open with a toast and classIds stays empty.
                classIds = "";
                if (isNetworkAvailable()) {
                    int count = 0;
                    Classes classes = new Classes();
                    for (Classes classs : classesArrayList) {
                        if (classs.isChecked()) {
                            classIds = classIds + "," + classs.getClassID();
                            count = count + 1;
                            if (classes != null)
                                classes = classs;
                        }
                    }
                    if (count > 0) {
                        classIds = classIds.substring(1, classIds.length());
                        if (count > 1) {
                            String str = "+" + (count - 1);
                            ctvSelectClass.setText(classes.getClassName() + str);
                        } else {
                            ctvSelectClass.setText(classes.getClassName());
                        }
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, "Please select Class(s)", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Clears subject, classes, auditors and every text field, but leaves the dates and any picked
     * attachment as they were. Loaded classes and subjects stay in their lists and are only
     * unchecked.
     */
    private void resetAll() {
        sub_id = -1;

        ctvSelectSubject.setText(R.string.select_subject);
        ctvSelectClass.setText(R.string.select_class);
        classIds = "";

        for (int i = 0; i < classesArrayList.size(); i++) {
            classesArrayList.get(i).setChecked(false);
        }
        for (int i = 0; i < subjectsList.size(); i++) {
            subjectsList.get(i).setChecked(false);
        }
        etTopic.setText("");
        etObjective.setText("");
        etResources.setText("");

        auditoryIds = "";
        for (int i = 0; i < adapterAuditor.getData().size(); i++) {
            adapterAuditor.getData().get(i).setChecked(false);
        }
        adapterAuditor.notifyDataSetChanged();

        etLink.setText("");
        etActivity.setText("");
        etOtherResources.setText("");
        etIntroduction.setText("");
        etExtension.setText("");
        etClosure.setText("");
        etLearningOutcomes.setText("");

    }

    /**
     * Checks run in form order and stop at the first failure, which is the only one reported.
     * Link, activity, other resources, extension and closure are optional and not checked.
     */
    private boolean validData() {
        if (sub_id == -1) {
            showSnackBar(context, "Please select subject");
            return false;
        }

        if (TextUtils.isEmpty(classIds)) {
            showSnackBar(context, "Please select classes");
            return false;
        }

        if (TextUtils.isEmpty(etTopic.getText())) {
            showSnackBar(context, "Please enter topic");
            return false;
        }

        if (TextUtils.isEmpty(etObjective.getText())) {
            showSnackBar(context, "Please enter objective");
            return false;
        }

        if (TextUtils.isEmpty(etResources.getText())) {
            showSnackBar(context, "Please enter resources");
            return false;
        }

        if (TextUtils.isEmpty(auditoryIds)) {
            showSnackBar(context, "Please select Auditor");
            return false;
        }

        if (TextUtils.isEmpty(etIntroduction.getText())) {
            showSnackBar(context, "Please enter introduction");
            return false;
        }

        if (TextUtils.isEmpty(etLearningOutcomes.getText())) {
            showSnackBar(context, "Please enter learning outcomes");
            return false;
        }

        return true;
    }

    /**
     * Builds one request from the id fields, the two date strings and every text box. lId is the
     * plan id taken from the loaded detail.
     */
    private void postLessonPlan(int lId) {
        showLoadingDialog();
        LessonPlanRequestModel lessonPlanRequestModel = new LessonPlanRequestModel();
        lessonPlanRequestModel.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        lessonPlanRequestModel.setKey(Constant.key);
        lessonPlanRequestModel.setTeacherID(activeUserDetails.getUserDTL().getUserID());
        lessonPlanRequestModel.setlPlnID(lId);
        lessonPlanRequestModel.setClassID(classIds);
        lessonPlanRequestModel.setSubID(sub_id);
        lessonPlanRequestModel.setFromDate(mStartDate);
        lessonPlanRequestModel.setTillDate(mEndDate);
        lessonPlanRequestModel.setTopic(etTopic.getText().toString());
        lessonPlanRequestModel.setObjective(etObjective.getText().toString());
        lessonPlanRequestModel.setResources(etResources.getText().toString());
        lessonPlanRequestModel.setAuditory(auditoryIds);
        lessonPlanRequestModel.setYoutubeLinks(etLink.getText().toString());
        lessonPlanRequestModel.setKinestheticActivity(etActivity.getText().toString());
        lessonPlanRequestModel.setOtherResources(etOtherResources.getText().toString());
        lessonPlanRequestModel.setIntroduction(etIntroduction.getText().toString());
        lessonPlanRequestModel.setExtensionTopic(etExtension.getText().toString());
        lessonPlanRequestModel.setClosure(etClosure.getText().toString());
        lessonPlanRequestModel.setLearningOutcomes(etLearningOutcomes.getText().toString());

        if (hasAttachments){
            // With a new file, the file name field is blanked and the bytes go Base64-encoded,
            // with the extension minus its dot (".pdf" becomes "pdf"). Without one, the plan's
            // existing file name is sent back unchanged.
            lessonPlanRequestModel.setFileName("");
            AttachmentsInfo attachmentsInfo = new AttachmentsInfo();
            attachmentsInfo.setAttachment(Base64.encodeToString(BYTE_ARRAY, Base64.DEFAULT));
            attachmentsInfo.setFileExt(extension.substring(1));
            attachmentsInfo.setName(filename);
            lessonPlanRequestModel.setAttachmentsInfo(attachmentsInfo);
        } else {
            lessonPlanRequestModel.setFileName(lessonPlanData.getFileName());
        }
        Gson gson = new Gson();
        String request = gson.toJson(lessonPlanRequestModel);
        Call<CreateWeeklyPlanResponse> callAssignment = RetrofitAdapter.createService(ApiInterface.class).postAssignment(lessonPlanRequestModel);
        callAssignment.enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                // Only error code 0 shows the server message and closes the screen. Any other
                // reply just hides the loader and leaves the form open for another try.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    showSnackBar(context, "" + response.body().getMessage());
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions must be granted. The length check keeps the two array reads in range
        // when the result arrays are shorter than two.
        if (requestCode == 1000 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            browseData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop Image
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result carries either the output uri or an error. On success the attachment
            // flag is set before setFile, which turns it off again if the file is too large or
            // cannot be read.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                hasAttachments = true;
                llFile.setVisibility(View.VISIBLE);
                setFile(result.getUri());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1008){
            // A cancelled PDF pick returns here with a non-OK code and changes nothing.
            if (resultCode == RESULT_OK) {
                Uri uriPath = data.getData();
                if (uriPath != null && !uriPath.equals(Uri.EMPTY)) {
                    File file = new File(uriPath.getPath());
                        InputStream iStream = null;
                        try {
                            iStream = getContentResolver().openInputStream(uriPath);
                            // The stream is read in chunks until its end.
                            BYTE_ARRAY = readAll(iStream);

                            // A picked PDF always goes out named "Assignment" with ".pdf",
                            // whatever the chosen document was called.
                            filename = "Assignment";
                            extension = ".pdf";
                            hasAttachments = true;
                            llFile.setVisibility(View.VISIBLE);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // Both read-failure paths clear the attachment state the same way, so
                            // a failed read never leaves hasAttachments true.
                            hasAttachments = false;
                            uri = Uri.EMPTY;
                            filename = ""; extension = "";
                            showSnackBar(context, "Error");
                        } catch (IOException e) {
                            e.printStackTrace();
                            hasAttachments = false;
                            uri = Uri.EMPTY;
                            filename = ""; extension = "";
                            showSnackBar(context, "Error");
                        } finally {
                            // The stream is closed in finally so it is released on success and on
                            // both failures; an error while closing is ignored.
                            if (iStream != null) {
                                try {
                                    iStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                } else {
                    hasAttachments = false;
                    uri = Uri.EMPTY;
                    extension = "";
                    filename = "";
                    showSnackBar(context, "Error");
                }
            }
        }else {
            // Any request code other than the crop code and 1008 clears the attachment state and
            // shows a toast.
            hasAttachments = false;
            uri = Uri.EMPTY;
            extension = "";
            filename = "";
            Toast.makeText(this, "unable to load file", Toast.LENGTH_SHORT).show();
        }
    }

    private void setFile(Uri resultUri) {
        // Takes the crop output uri, checks its size, derives the name and extension, and loads
        // its bytes into BYTE_ARRAY for postLessonPlan.
        if (!TextUtils.isEmpty(resultUri.getPath())) {
            String path = resultUri.getPath();
            File compressedImgFile = new File(path);
            // Whole megabytes by integer division. A 5.9 MB file gives 5 and is refused, while a
            // 4.9 MB file gives 4 and is kept, so only files under 5 MB pass.
            long file_size = compressedImgFile.length() / (1024 * 1024);
            if (file_size < 5) {
                if (path.contains(".")) {
                    // For a path such as /dir/cropped.jpg this gives filename "cropped.jpg" and
                    // extension ".jpg". A path with no dot falls back to "attachment" and ".pdf".
                    filename = path.substring(path.lastIndexOf("/") + 1);
                    extension = path.substring(path.lastIndexOf("."));
                }  else {
                    extension = ".pdf";
                    filename = "attachment";
                }
                uri = resultUri;
                // the cropped image is sent as Base64 of these bytes
                try {
                    InputStream iStream = getContentResolver().openInputStream(resultUri);
                    if (iStream != null) {
                        // The buffer is sized from available() and filled by one read call.
                        // BYTE_ARRAY is replaced only when a stream actually opens.
                        byte[] inputData = new byte[iStream.available()];
                        iStream.read(inputData);
                        iStream.close();
                        BYTE_ARRAY = inputData;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    llFile.setVisibility(View.GONE);
                    hasAttachments = false;
                    showSnackBar(context, "Error");
                }
            } else {
                llFile.setVisibility(View.GONE);
                hasAttachments = false;
                showSnackBar(context, "File size should be less than 5MB");
            }
        } else {
            Toast.makeText(context, "unable to add file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The changed text is matched to a field by comparing its hash code with each watched
        // field's current text. The match updates that field's counter against its limit: 42
        // characters in the topic show "42 /500". Other resources allows 1000.
        if (charSequence.hashCode() == etTopic.getText().hashCode()) {
            int counts = etTopic.length();
            tvTopicCount.setText(counts + " /" + 500);
        }
        if (charSequence.hashCode() == etResources.getText().hashCode()) {
            int counts = etResources.length();
            tvResourcesCount.setText(counts + " /" + 500);
        }
        if (charSequence.hashCode() == etLink.getText().hashCode()) {
            int counts = etLink.length();
            tvLinkCount.setText(counts + " /" + 500);
        }
        if (charSequence.hashCode() == etActivity.getText().hashCode()) {
            int counts = etActivity.length();
            tvLActivityCount.setText(counts + " /" + 500);
        }
        if (charSequence.hashCode() == etOtherResources.getText().hashCode()) {
            int counts = etOtherResources.length();
            tvOtherResourceCount.setText(counts + " /" + 1000);
        }
        if (charSequence.hashCode() == etExtension.getText().hashCode()) {
            int counts = etExtension.length();
            tvExtensionCount.setText(counts + " /" + 500);
        }
        if (charSequence.hashCode() == etClosure.getText().hashCode()) {
            int counts = etClosure.length();
            tvClosureCount.setText(counts + " /" + 500);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public String setToolbarName() {
        // Title passed to the custom toolbar.
        return "Lesson Plan";
    }
}
