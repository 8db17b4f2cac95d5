/*
 * Collects a teacher's lesson plan on one form and posts it to the server. On start, the stored
 * user JSON supplies the session bounds and user id, the default range is today to tomorrow, and
 * one request fills the subject and auditor lists. A subject must be confirmed before classes
 * exist, because confirming it fetches that subject's classes and clears any class choice.
 * Optional attachments arrive through onActivityResult, either a cropped image read by setFile or
 * a picked PDF, and sit in shared fields until submit. Submit joins the checked auditor ids, runs
 * validData, then postLessonPlan sends the form with any attachment as Base64 and closes the
 * screen on errorCode 0.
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
 * The activity overrides the base hooks getLayoutId, initView, initListener and bindDataWithUi,
 * and also acts as the single TextWatcher for several text fields, so onTextChanged has to work
 * out which field changed before refreshing its character counter.
 */
public class CreateLessonPlanActivity extends BaseActivity implements TextWatcher {

    private Button btnSubmit, btnReset;
    private CustomTextView ctvFromDate, ctvToDate, ctvSelectSubject, ctvSelectClass;
    private RecyclerView rvAuditor;
    private Context context;
    private Activity activity;
    private BoardLogo activeUserDetails;
    /**
     * Holds the moment of creation at first; initView advances it by one day to build the default
     * end date, so after that it no longer holds the current day.
     */
    private Calendar nowTime = Calendar.getInstance();
    /**
     * Dates are year-month-day strings without zero padding, built in initView and replaced by
     * picker selections; both are sent unchanged in the request.
     */
    private String mStartDate, mEndDate;
    /**
     * Session bounds as long values taken from the stored active session and passed to each date
     * picker's setDateValidation; both are assigned in initView.
     */
    private long mSessionStart, mSessionEnd = 0;
    private ArrayList<SubjectsModel> subjectsList;
    /**
     * subject_index is the row last tapped in the subject popup, -1 before any tap; sub_id is the
     * confirmed subject's id and stays -1 until OK commits one, which validData treats as no
     * subject chosen.
     */
    private int subject_index = -1, sub_id = -1;
    private ArrayList<Classes> classesArrayList;
    /**
     * Comma-joined ids of the checked classes, such as "12,15"; emptied whenever the subject
     * changes, the class OK is pressed, or the form resets.
     */
    private String classIds;
    private EditText etTopic, etObjective, etResources, etLink, etActivity, etOtherResources, etIntroduction, etExtension, etClosure, etLearningOutcomes;
    private AdapterAuditor adapterAuditor;
    private ArrayList<AuditorLstModel> auditorLst;
    /**
     * Comma-joined ids of the checked auditors, rebuilt from the adapter's items on each submit
     * click.
     */
    private String auditoryIds = "";
    private TextView tvTopicCount, tvResourcesCount, tvLinkCount, tvLActivityCount, tvOtherResourceCount, tvExtensionCount, tvClosureCount;
    private LinearLayout llFile;
    /**
     * Set when an attachment loads and cleared by the remove button or by load errors;
     * postLessonPlan adds BYTE_ARRAY, filename and extension to the request only while it is true.
     */
    private boolean hasAttachments = false;
    private byte[] BYTE_ARRAY;
    /**
     * extension keeps its leading dot, for example ".jpg", and postLessonPlan strips that dot with
     * substring(1) before sending.
     */
    private String filename = "", extension = "";
    private CustomTextView ctvAddFile;
    private Uri uri;
    private ImageView ivFileRemove;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_lesson_plan;
    }

    @Override
    public String setToolbarName() {
        return "Lesson Plan";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, 6);

        // The logged-in user's details are stored as JSON in preferences and parsed into
        // BoardLogo; the session dates and the user id used by every request come from this
        // object.
        String userDetail = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(userDetail, BoardLogo.class);

        activity = CreateLessonPlanActivity.this;
        context = CreateLessonPlanActivity.this;
        // Session start and end pass through formateDt and then getLongTimeDate to become the long
        // values that bound both date pickers.
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionStart()));
        mSessionEnd = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionEnd()));
        // Calendar months are zero-based, so one is added; the fields are not zero padded, so
        // month three is written as 3 rather than 03.
        mStartDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1) + "-" + nowTime.get(Calendar.DAY_OF_MONTH);
        // Advancing the shared calendar by one day makes the default range today to tomorrow; this
        // must come after mStartDate is built or both dates would be tomorrow.
        nowTime.add(Calendar.DATE, 1);
        mEndDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1) + "-" + nowTime.get(Calendar.DAY_OF_MONTH);

        // The lists start empty and are filled later by network callbacks; the adapters created in
        // initListener and the popups work on these same list objects.
        subjectsList = new ArrayList<>();
        classesArrayList = new ArrayList<>();
        auditorLst = new ArrayList<>();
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
        // One watcher is attached to eight fields and onTextChanged decides which counter to
        // update; etObjective and etIntroduction get no watcher and have no counter.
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
            public void onClick(View view) {

                // The picker opens at the current start date and limits the choice to the session
                // range. The new start is kept only if checkDateRangeLessonPlan accepts it against
                // the current end date; otherwise the old start stays and a message shows.
                new ECareDataPicker(activity, false, mStartDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean status) {
                        if (Generic.checkDateRangeLessonPlan(date, mEndDate)) {
                            ctvFromDate.setText(Constant.parseDate(date));
                            mStartDate = date;
                        } else {
                            showSnackBar(context, getResources().getString(R.string.msg_greater_date_lesson_plan));
                        }
                    }
                }).setDateValidation(mSessionStart, mSessionEnd);

            }
        });

        ctvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The end picker mirrors the start picker: the new end is checked against the
                // current start, so each change moves one end of the range and must keep it valid
                // on its own.
                new ECareDataPicker(activity, false, mEndDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean status) {

                        if (Generic.checkDateRangeLessonPlan(mStartDate, date)) {
                            ctvToDate.setText(Constant.parseDate(date));
                            mEndDate = date;
                        } else {
                            showSnackBar(context, getResources().getString(R.string.msg_less_date_lesson_plan));
                        }
                    }
                }).setDateValidation(mSessionStart, mSessionEnd);


            }
        });

        ctvSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject popup opens only after getLessonPlanData has filled subjectsList;
                // before that, or when the server sent no subjects, a tap does nothing.
                if (subjectsList.size() > 0) {
                    getSubjectListPopUp();
                }
            }
        });

        ctvSelectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // classesArrayList is filled by getClassList only after a subject is confirmed, so
                // tapping class first shows the no-class toast.
                if (classesArrayList.size() > 0) {
                    getClassListPopUp();
                } else {
                    Toast.makeText(context, getString(R.string.no_class_assigned_weekly_plan), Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Auditor check state is kept on the AuditorLstModel items themselves, so the click
        // callback is empty and submit reads isChecked from adapterAuditor.getData().
        adapterAuditor = new AdapterAuditor(context, auditorLst, new IItemListener<AuditorLstModel>() {
            @Override
            public void onItemClick(AuditorLstModel classes, int pos) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Auditor ids are rebuilt from scratch on every click with a comma before each id;
                // for checked ids 4 and 9 the loop yields ",4,9" and the substring below drops the
                // first comma to give "4,9".
                auditoryIds = "";
                for (AuditorLstModel auditorLst : adapterAuditor.getData()) {
                    if (auditorLst.isChecked()) {
                        auditoryIds = auditoryIds + "," + auditorLst.getAudID();
                    }
                }

                if (!TextUtils.isEmpty(auditoryIds)) {
                    auditoryIds = auditoryIds.substring(1, auditoryIds.length());
                }

                // validData has to run after auditoryIds is rebuilt, because one of its checks is
                // that this string is not empty.
                if (validData()) {
                    postLessonPlan();
                }
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetAll();
            }
        });

        ctvAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses request code 1000 for camera and storage; if checkPermission returns false,
                // browseData is reached only through onRequestPermissionsResult once both grants
                // arrive under the same code.
                if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000)) {
                    browseData();
                }
            }
        });

        ivFileRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag and hiding the row is enough to drop the attachment, since
                // postLessonPlan reads the bytes only when hasAttachments is true; the old bytes
                // and name stay in the fields until replaced.
                hasAttachments = false;
                llFile.setVisibility(View.GONE);
            }
        });
    }

    private void browseData() {

        // Choices are matched by their label text in the click handler below, so a label changed
        // here has to change there as well.
        final CharSequence[] items = {"Upload Image", "Upload Pdf/Doc", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Attachment!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Upload Image")) {
                    startPic();
                } else if (items[item].equals("Upload Pdf/Doc")) {
                    // The document picker is limited to PDF and reports back under request code
                    // 1008, which onActivityResult reads fully into BYTE_ARRAY.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    startActivityForResult(intent, 1008);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Opens the crop screen with a rectangular crop and output quality 90; the cropped image comes
     * back through onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE and is loaded
     * by setFile.
     */
    public void startPic() {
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
        // Shows the default range computed in initView, converted for display by parseDate.
        ctvFromDate.setText(Constant.parseDate(mStartDate));
        ctvToDate.setText(Constant.parseDate(mEndDate));

        // adapterAuditor is created in initListener, so this line relies on that method having run
        // first.
        rvAuditor.setLayoutManager(new LinearLayoutManager(this));
        rvAuditor.setAdapter(adapterAuditor);
        rvAuditor.setNestedScrollingEnabled(false);

        // Subjects and auditors load only if the network is available at this moment; nothing
        // retries, so without it both lists stay empty and subject selection does nothing.
        if (isNetworkAvailable()) {
            getLessonPlanData();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    private void getLessonPlanData() {
        // One request returns both subjects and auditors. subjectsList is cleared before the call,
        // while auditorLst is appended to without clearing.
        showLoadingDialog();
        subjectsList.clear();
        final String strUrl = "https://pro.school-portal.example/api/Teacher/CreateLessonPlan?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&TeacherID=" + activeUserDetails.getUserDTL().getUserID();
        Call<ClassSubjectModel> call = RetrofitAdapter.createService(ApiInterface.class).getSubjectList(strUrl);
        call.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                hideLoadingDialog();
                // Only HTTP 200 with a body is used; other codes, a null body and null lists are
                // ignored without a message, leaving the selections empty.
                if (response.code() == 200) {
                    if (response.body() != null) {

                        if (response.body().getSubjects() != null) {
                            subjectsList.addAll(response.body().getSubjects());
                        }

                        if (response.body().getAuditorLst() != null) {
                            auditorLst.addAll(response.body().getAuditorLst());
                            // setData hands the filled list to the adapter so the auditor
                            // checkboxes appear.
                            adapterAuditor.setData(auditorLst);
                        }


                    }
                }
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    private void getClassList(final int subId) {
        // Fetches the teacher's classes for the given subject id. classesArrayList is cleared
        // before the call, so the classes of a previously chosen subject are gone even if this
        // request fails.
        showLoadingDialog();
        classesArrayList.clear();
        final String strUrl = "https://pro.school-portal.example/api/Teacher/MyClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&SubID=" + subId;
        Call<MyClassModel> call = RetrofitAdapter.createService(ApiInterface.class).getClassList(strUrl);
        call.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                hideLoadingDialog();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                            // Each server entry is copied into a new Classes holding only id and
                            // name, so no check state from an earlier fetch carries over.
                            for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                                Classes classes = new Classes();
                                classes.setClassID(response.body().getMyClasses().get(i).getClassID());
                                classes.setClassName(response.body().getMyClasses().get(i).getClassName());
                                classesArrayList.add(classes);
                            }
                        }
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
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;

        // The subject and class popups share this layout; the subject popup uses only the heading,
        // the list and the two buttons.
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);

        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);

        tvHeading.setText("Select Subject");
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Taps only record the row index in subject_index and nothing is committed until OK; the
        // index is a field, so it survives closing and reopening the popup.
        selectSubjectAdapter adapter = new selectSubjectAdapter(context, subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel crrLesson, int pos) {
                subject_index = pos;
            }
        });

        rvClass.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK requires the network because confirming a subject immediately fetches its
                // classes; offline, the dialog stays open and a toast shows.
                if (isNetworkAvailable()) {
                    // A recorded index commits the subject: its short name is shown, sub_id is
                    // set, and the class choice is cleared because classes depend on the subject.
                    // With no tap yet, the label returns to the placeholder while sub_id keeps its
                    // earlier value.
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
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;

        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);

        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvHeading.setText("Select Classes");

        TextView tvOk = dialog.findViewById(R.id.tv_ok);

        // The select-all and deselect-all row is made visible only in the class popup; the subject
        // popup leaves it as the layout defines it.
        LinearLayout llSelectDeselectAll = dialog.findViewById(R.id.ll_select_deselect_all);
        RelativeLayout relSelectAll = dialog.findViewById(R.id.rel_select_all);
        RelativeLayout relDeselectAll = dialog.findViewById(R.id.rel_deselect_all);
        llSelectDeselectAll.setVisibility(View.VISIBLE);

        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter works on classesArrayList itself, so check marks are stored on the Classes
        // objects, survive closing the dialog, and are what OK reads.
        final AdapterMultipleClassSelection adapterClassSelection = new AdapterMultipleClassSelection(context, classesArrayList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes crrLesson, int pos) {

            }
        });

        relSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Select all and deselect all set the flag on every item, then pass the same list
                // back through setmData to refresh the rows.
                for (int i = 0; i < classesArrayList.size(); i++) {
                    classesArrayList.get(i).setChecked(true);
                }
                adapterClassSelection.setmData(classesArrayList);
            }
        });

        relDeselectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < classesArrayList.size(); i++) {
                    classesArrayList.get(i).setChecked(false);
                }
                adapterClassSelection.setmData(classesArrayList);
            }
        });

        rvClass.setAdapter(adapterClassSelection);
        adapterClassSelection.notifyDataSetChanged();
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // classIds is emptied before the network check, so pressing OK offline also drops
                // the previous class choice.
                classIds = "";
                if (isNetworkAvailable()) {

                    int i = 0;
                    Classes mc = new Classes();
                    // Builds a string with a comma before each checked id while i counts the
                    // checked classes; mc ends as the last checked class in list order.
                    for (Classes model : classesArrayList) {
                        if (model.isChecked()) {
                            classIds = classIds + "," + model.getClassID();
                            i++;
                            if (mc != null) {
                                mc = model;
                            }
                        }
                    }
                    // The label shows the last checked class plus a count of the others: with 6A,
                    // 6B and 7A checked, the leading comma is dropped from classIds and the label
                    // reads 7A+2; with one class it shows just that name. With none checked,
                    // classIds stays empty and the dialog stays open.
                    if (i > 0) {
                        classIds = classIds.substring(1, classIds.length());
                        if (i > 1) {
                            String d = "+" + (i - 1);
                            ctvSelectClass.setText(mc.getClassName() + d);
                        } else {
                            ctvSelectClass.setText(mc.getClassName());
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

    private void resetAll() {
        // Returns the selections and text to an empty form; the dates, the loaded subject, class
        // and auditor lists, and any attachment are kept. Clearing watched fields passes through
        // onTextChanged, so their counters drop to 0.
        sub_id = -1;
        ctvSelectSubject.setText(R.string.select_subject);
        ctvSelectClass.setText(R.string.select_class);
        classIds = "";

        // Class check marks are cleared on the list items so the next class popup opens with none
        // checked.
        for (int i = 0; i < classesArrayList.size(); i++) {
            classesArrayList.get(i).setChecked(false);
        }

        etTopic.setText("");
        etObjective.setText("");
        etResources.setText("");

        auditoryIds = "";
        // Auditor check marks live on the adapter's items, so they are cleared there and the
        // adapter notified to redraw.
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

    private boolean validData() {
        // Checks run in form order and stop at the first failure, so one message shows at a time.
        // Required are a subject, at least one class, topic, objective, resources, an auditor,
        // introduction and learning outcomes; link, activity, other resources, extension, closure
        // and the attachment are optional. Dates are checked when picked, not here.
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

    private void postLessonPlan() {
        showLoadingDialog();

        // Request fields are copied from the form state at submit time; classIds and auditoryIds
        // go as comma-joined id strings and the dates as their raw year-month-day strings.
        LessonPlanRequestModel requestModel = new LessonPlanRequestModel();
        requestModel.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        requestModel.setKey(Constant.key);
        requestModel.setTeacherID(activeUserDetails.getUserDTL().getUserID());
        requestModel.setClassID(classIds);
        requestModel.setSubID(sub_id);
        requestModel.setFromDate(mStartDate);
        requestModel.setTillDate(mEndDate);

        requestModel.setTopic(etTopic.getText().toString());
        requestModel.setObjective(etObjective.getText().toString());
        requestModel.setResources(etResources.getText().toString());
        requestModel.setAuditory(auditoryIds);
        requestModel.setYoutubeLinks(etLink.getText().toString());
        requestModel.setKinestheticActivity(etActivity.getText().toString());
        requestModel.setOtherResources(etOtherResources.getText().toString());
        requestModel.setIntroduction(etIntroduction.getText().toString());
        requestModel.setExtensionTopic(etExtension.getText().toString());
        requestModel.setClosure(etClosure.getText().toString());
        requestModel.setLearningOutcomes(etLearningOutcomes.getText().toString());

        // The file name on the request itself is always empty; when there is an attachment its
        // name is carried inside AttachmentsInfo.
        requestModel.setFileName("");

        // The bytes are Base64-encoded with default flags, and extension.substring(1) strips the
        // leading dot, so ".pdf" is sent as "pdf".
        if (hasAttachments) {
            AttachmentsInfo attachmentsInfo = new AttachmentsInfo();
            attachmentsInfo.setAttachment(Base64.encodeToString(BYTE_ARRAY, Base64.DEFAULT));
            attachmentsInfo.setFileExt(extension.substring(1));
            attachmentsInfo.setName(filename);
            requestModel.setAttachmentsInfo(attachmentsInfo);
        }

        Gson gson = new Gson();
        String json = gson.toJson(requestModel);

        // The request goes through postAssignment and the reply is parsed as
        // CreateWeeklyPlanResponse.
        final Call<CreateWeeklyPlanResponse> call = RetrofitAdapter.createService(ApiInterface.class).postAssignment(requestModel);
        call.enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    // Only errorCode 0 shows the server message and closes the screen; any other
                    // code or an empty body leaves the form open with no message.
                    if (response.body().getErrorCode() == 0) {
                        showSnackBar(context, response.body().getMessage());
                        finish();
                    }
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
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 is the request code used when asking for the camera and storage permissions. Both
        // results must be granted, in the order CAMERA then WRITE_EXTERNAL_STORAGE, as
        // requested.
        if (requestCode == 1000 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            browseData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Crop results: success marks an attachment, shows the file row and loads the bytes
        // through setFile, which undoes both on a size or read error; a crop error shows its
        // message; a cancelled crop changes nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                hasAttachments = true;
                llFile.setVisibility(View.VISIBLE);
                setFile(result.getUri());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                Uri patedDocumentUri = data.getData();
                if (patedDocumentUri != null && !patedDocumentUri.equals(Uri.EMPTY)) {
                    File file = new File(patedDocumentUri.getPath());
                    try {
                        InputStream iStream = getContentResolver().openInputStream(patedDocumentUri);
                        byte[] inputData;
                        try {
                            inputData = readAll(iStream);
                        } finally {
                            // Closing in finally releases the stream even when readAll throws,
                            // after which the outer catch clears the attachment fields.
                            iStream.close();
                        }
                        BYTE_ARRAY = inputData;
                        filename = "Assignment";
                        extension = ".pdf";
                        hasAttachments = true;
                        llFile.setVisibility(View.VISIBLE);


                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        hasAttachments = false;
                        extension = "";
                        filename = "";
                        uri = Uri.EMPTY;
                        showSnackBar(context, "Error");

                    } catch (IOException e) {
                        e.printStackTrace();
                        hasAttachments = false;
                        extension = "";
                        filename = "";
                        uri = Uri.EMPTY;
                        showSnackBar(context, "Error");
                    }
                } else {
                    hasAttachments = false;
                    extension = "";
                    filename = "";
                    uri = Uri.EMPTY;
                    showSnackBar(context, "Error");
                }
            }
        } else {
            // Any other request code reaching this method clears the attachment flag, name and
            // extension and shows a toast.
            hasAttachments = false;
            extension = "";
            filename = "";
            uri = Uri.EMPTY;
            Toast.makeText(this, "unable to load file", Toast.LENGTH_SHORT).show();
        }
    }

    private void setFile(Uri pathUri) {
        // The uri's path is treated as a local file to check the size and derive the name, while
        // the bytes are read through the content resolver.
        if (!TextUtils.isEmpty(pathUri.getPath())) {
            String path = pathUri.getPath();
            File file = new File(path);
            // Size is compared in whole megabytes by integer division, so any file below 5 ×
            // 1,048,576 bytes passes: 4.9 MB gives 4 and is accepted, 5.2 MB gives 5 and is
            // rejected. A path with no file behind it has length 0 and passes.
            if (file.length() / (1024 * 1024) < 5) {
                // With a dot in the path, the name is the text after the last slash and the
                // extension starts at the last dot: "/cache/crop_12.jpg" gives "crop_12.jpg" and
                // ".jpg". Without a dot, fixed defaults are used.
                if (path.contains(".")) {
                    filename = path.substring(path.lastIndexOf("/") + 1);
                    extension = path.substring(path.lastIndexOf("."));
                } else {
                    extension = ".pdf";
                    filename = "attachment";
                }
                uri = pathUri;
                // the cropped image is sent as Base64 of these bytes
                try {
                    InputStream iStream = getContentResolver().openInputStream(pathUri);
                    BYTE_ARRAY = new byte[iStream.available()];
                    iStream.read(BYTE_ARRAY);
                    iStream.close();
                } catch (IOException e) {
                    // Clearing hasAttachments keeps postLessonPlan from encoding whatever
                    // BYTE_ARRAY holds after a failed read.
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
        // The shared watcher isn't told which field changed, so it compares the hash code of the
        // changed text with each watched field's Editable and writes the matching field's length
        // and shown limit, for example "12 /500"; other resources shows 1000 and the rest 500.
        // etLearningOutcomes has a watcher but no branch, so it updates no counter.
        if (charSequence.hashCode() == etTopic.getText().hashCode()) {
            int length = etTopic.length();
            tvTopicCount.setText(length + " /500");
        }
        if (charSequence.hashCode() == etResources.getText().hashCode()) {
            int length = etResources.length();
            tvResourcesCount.setText(length + " /500");
        }
        if (charSequence.hashCode() == etLink.getText().hashCode()) {
            int length = etLink.length();
            tvLinkCount.setText(length + " /500");
        }
        if (charSequence.hashCode() == etActivity.getText().hashCode()) {
            int length = etActivity.length();
            tvLActivityCount.setText(length + " /500");
        }
        if (charSequence.hashCode() == etOtherResources.getText().hashCode()) {
            int length = etOtherResources.length();
            tvOtherResourceCount.setText(length + " /1000");
        }
        if (charSequence.hashCode() == etExtension.getText().hashCode()) {
            int length = etExtension.length();
            tvExtensionCount.setText(length + " /500");
        }
        if (charSequence.hashCode() == etClosure.getText().hashCode()) {
            int length = etClosure.length();
            tvClosureCount.setText(length + " /500");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
