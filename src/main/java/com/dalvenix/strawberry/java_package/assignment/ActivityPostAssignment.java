/*
 * Lets a teacher post an assignment: on start it loads the teacher's classes, then two popup
 * dialogs pick a class and one of that class's subjects, two date pickers set the assignment and
 * submission dates against each other, and an optional PDF is read whole into memory. Submit runs
 * validate and then postAssignment, which builds a CreateWeeklyPlanRequest from the chosen items
 * and fields and sends it. On a success code the form is reset by clearData. The indexes row_index
 * and subject_index point into classesArrayList and subjectsList, with -1 meaning nothing chosen,
 * so a class must be chosen before a subject, and choosing a new class drops the subject and
 * reloads the subject list.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanRequest;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.Deflater;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPostAssignment extends BaseActivity {

    private CustomTextView ctvSelectClass, ctvSelectSubject, ctvAssignmentDt, ctvSubmissionDt,ctvAddFile;
    private BoardLogo activeUserDetails;
    private EditText etTitle, etDescription;
    private CheckBox cbActive;
    /**
     * Filled only by getClassList, and row_index indexes into it. It stays empty while the request
     * is in flight or after it fails.
     */
    private ArrayList<Classes> classesArrayList = new ArrayList<>();
    private ArrayList<SubjectsModel> subjectsList = new ArrayList<>();
    private Context context = this;
    /**
     * -1 means no class is chosen. Only OK in the class popup sets it, and clearData resets it to
     * -1.
     */
    private int row_index = -1;
    /**
     * -1 means no subject is chosen. It is reset to -1 whenever a new class is confirmed and by
     * clearData, so it never points into a stale subject list.
     */
    private int subject_index = -1;
    /**
     * Set from the chosen subject and reset to 0 when subjects are reloaded. postAssignment reads
     * the subject ID from subjectsList instead.
     */
    private int sub_id = 0;
    private Button btnSubmit;
    /**
     * Raw date strings from the picker, null until picked. Each picker checks its new date against
     * the other one only when the other is not null.
     */
    private String mStartDate, mEndDate;
    private Uri uri;
    private LinearLayout llFile;
    /**
     * Decides whether postAssignment adds BYTE_ARRAY as an attachment. The remove icon clears only
     * this flag and hides the file row.
     */
    private boolean hasAttachments = false;
    private String filename = "";
    private String extension = "";
    private ImageView ivFileRemove;
    /**
     * Whole contents of the picked file, read in onActivityResult. It is not cleared on removal or
     * failure, but it is only sent while hasAttachments is true.
     */
    private byte[] BYTE_ARRAY;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_assignment;
    }

    @Override
    public String setToolbarName() {
        return "Post Assignment";
    }

    @Override
    protected void initView() {

        initCustomToolbar();
        // User details are kept as JSON under the "userDetails" key and decoded into BoardLogo.
        // The user ID inside is put into all three requests this screen makes.
        String stringSubjectData = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(stringSubjectData, BoardLogo.class);

        ctvSelectClass = findViewById(R.id.ctvSelectClass);
        ctvSelectSubject = findViewById(R.id.ctvSelectSubject);
        ctvAssignmentDt = findViewById(R.id.ctvAssignmentDt);
        ctvSubmissionDt = findViewById(R.id.ctvSubmissionDt);
        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        btnSubmit = findViewById(R.id.btnSubmit);
        llFile = findViewById(R.id.llFile);
        ctvAddFile = findViewById(R.id.ctvAddFile);
        ivFileRemove = findViewById(R.id.ivFileRemove);
        cbActive = findViewById(R.id.cbActive);

        // Falls back to footer index 6 when the launching intent carries no "footerIndex" extra.
        int ActivePosition = getIntent().getIntExtra("footerIndex", 6);
        new FooterClickEvent(this, ActivityPostAssignment.this, ActivePosition);

        RecyclerView menu_recyclerview = findViewById(R.id.menu_recyclerview);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(ActivityPostAssignment.this, menu_recyclerview, 12);


        // Classes are loaded once, here. If the device is offline only a snackbar is shown, and
        // the class picker then reports that no class is assigned because the list stays empty.
        if (isNetworkAvailable())
            getClassList();
        else
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

        ctvSelectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means the load failed, returned nothing, or has not finished yet,
                // so a toast is shown instead of an empty dialog.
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
                // There are three cases. With a class and subjects loaded, the popup opens. With a
                // class but an empty list (no subjects, or the request not yet answered), a "no
                // subject" toast is shown. With no class chosen, the user is asked to pick one
                // first.
                if (subjectsList.size() > 0 && row_index != -1) {
                    getSubjectListPopUp();
                } else if (row_index != -1) {
                    Toast.makeText(context, getString(R.string.no_subject_assigned), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.please_select_class, Toast.LENGTH_SHORT).show();
                }
            }
        });

        ctvAssignmentDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityPostAssignment.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean from) {
                        // With no submission date yet, any assignment date is accepted. Otherwise
                        // Generic.checkDateRange gets the new date as start and mEndDate as end,
                        // and a rejected date leaves the earlier value and label unchanged.
                        if (mEndDate == null) {
                            ctvAssignmentDt.setText(Constant.parseDate(date));
                            mStartDate = date;
                        } else {
                            if (Generic.checkDateRange(date, mEndDate)) {
                                ctvAssignmentDt.setText(Constant.parseDate(date));
                                mStartDate = date;
                            } else {
                                Toast.makeText(context, R.string.msg_assignment_greater_date, Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                });
            }
        });

        ctvSubmissionDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityPostAssignment.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean from) {
                        // This mirrors the assignment picker: checkDateRange gets mStartDate as
                        // start and the new date as end, and a rejected date keeps the previous
                        // submission date.
                        if (mStartDate == null) {
                            ctvSubmissionDt.setText(Constant.parseDate(date));
                            mEndDate = date;

                        } else {

                            if (Generic.checkDateRange(mStartDate, date)) {
                                ctvSubmissionDt.setText(Constant.parseDate(date));
                                mEndDate = date;
                            } else {
                                Toast.makeText(context, R.string.msg_assignment_less_date, Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                });
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked before validation, so an offline tap shows only the
                // connection message even when fields are missing.
                if (isNetworkAvailable()) {
                    if (validate()) {
                        postAssignment();
                    }
                } else {
                    showSnackBar(context, Constant.INTERNET_CONNECTION);
                }
            }
        });

        ctvAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when checkPermission reports both storage permissions
                // granted. The request code 1000 goes with that permission request.
                String[] permissionStorage = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (checkPermission(permissionStorage, 1000)) {
                    // ACTION_GET_CONTENT restricted to the PDF MIME type. The chosen content
                    // arrives in onActivityResult under request code 1008.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    startActivityForResult(intent, 1008);
                }

            }
        });

        ivFileRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag and the row visibility change here. filename, extension and
                // BYTE_ARRAY keep their values but are ignored while the flag is false.
                hasAttachments = false;
                llFile.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Checks run in the order class, subject, assignment date, submission date, title,
     * description. The first failure shows its own toast and returns false, so only one message
     * shows per tap. Title and description are tested only for being empty.
     */
    private boolean validate() {
        if (row_index == -1) {
            Toast.makeText(context, "Please Select Class", Toast.LENGTH_SHORT).show();
            return false;
        } else if (subject_index == -1) {
            Toast.makeText(context, "Please Select Subject", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(mStartDate)) {
            Toast.makeText(context, "Please Select Assignment Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(mEndDate)) {
            Toast.makeText(context, "Please Select Submission Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etTitle.getText().toString())) {
            Toast.makeText(context, "Please Enter Title", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etDescription.getText().toString())) {
            Toast.makeText(context, "Please Enter Assignment", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * A tapped row is held until OK, which sets row_index, updates the label and reloads subjects.
     * Cancel keeps the earlier class.
     */
    private void getClassListPopUp() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        final RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A one-element array lets the anonymous listener write the pending choice. It starts at
        // the current row_index, so OK with no tap keeps the current class and re-runs the reload.
        final int[] pendingRow = {row_index};
        select_class_adapter select_class_adapter = new select_class_adapter(this, classesArrayList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes item, int position) {
                pendingRow[0] = position;
            }
        });
        rv_class.setAdapter(select_class_adapter);
        select_class_adapter.notifyDataSetChanged();

        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK needs a network connection because confirming a class triggers a subject
                // request. When offline the toast shows and the dialog stays open.
                if (isNetworkAvailable()) {
                    row_index = pendingRow[0];
                    if (row_index > -1) {
                        ctvSelectSubject.setText(getString(R.string.select_subject));
                        // Subject choice and list are cleared before the reload because
                        // subject_index refers to the old class's list. Until getSubjectList
                        // answers, the subject picker sees an empty list.
                        subject_index = -1;
                        subjectsList.clear();
                        ctvSelectClass.setText(classesArrayList.get(row_index).getClassName());
                        if (isNetworkAvailable())
                            getSubjectList(classesArrayList.get(row_index).getClassID());
                        else
                            Generic.setSnackBar(ActivityPostAssignment.this, Constant.INTERNET_CONNECTION);
                    } else {
                        ctvSelectClass.setText(getString(R.string.select_class));
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Reuses the class popup layout with a new heading. A tapped row is held until OK sets
     * subject_index; Cancel keeps the earlier subject.
     */
    private void getSubjectListPopUp() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        final RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        // Needed because this dialog shares the class popup layout, whose heading is for classes.
        tv_heading.setText("Select Subject");
        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Same one-element holder as the class popup. Seeding it with subject_index means OK
        // without a tap keeps the current subject.
        final int[] pendingSubject = {subject_index};
        selectSubjectAdapter selectSubjectAdapter = new selectSubjectAdapter(this, subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel item, int position) {
                pendingSubject[0] = position;
            }
        });
        rv_class.setAdapter(selectSubjectAdapter);
        selectSubjectAdapter.notifyDataSetChanged();
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    subject_index = pendingSubject[0];
                    if (subject_index > -1) {
                        ctvSelectSubject.setText(subjectsList.get(subject_index).getShortName());
                        // The label shows the subject's short name, and sub_id keeps its ID
                        // alongside subject_index.
                        sub_id = subjectsList.get(subject_index).getSubID();
                        if (!isNetworkAvailable())
                            Generic.setSnackBar(ActivityPostAssignment.this, Constant.INTERNET_CONNECTION);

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

    private void getClassList() {
        showLoadingDialog();
        // Clearing first means the list is empty, and the class picker shows its toast, while the
        // request is pending.
        classesArrayList.clear();
        // The request URL is built by string concatenation from the school code, key and user ID,
        // with isSubject=1 added.
        String url = "https://school.example/api/" + "Teacher/" + "ClassToMarkAtt?" + "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID="
                + activeUserDetails.getUserDTL().getUserID()+ "&isSubject=1";
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<MyClassModel> class_list = apiService.getClassList(url);
        class_list.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                hideLoadingDialog();
                // Only a 200 with a body and a non-null class list is used. Each entry is copied
                // into a new Classes holding just its ID and name. Other codes leave the list
                // empty with no message shown.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getMyClasses() != null) {
                        if (response.body().getMyClasses().size() > 0) {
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
                // Only the loading dialog is hidden, so a failed load shows up later as the "no
                // class assigned" toast.
                hideLoadingDialog();
            }
        });

    }

    private void getSubjectList(int classID) {
        // sub_id is reset together with subjectsList so it cannot carry a subject from the
        // previously chosen class.
        sub_id = 0;
        showLoadingDialog();
        subjectsList.clear();
        String url = "https://school.example/api/" + "Teacher/" + "ClassSubject?" +
                "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&ClassID=" + classID;
        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        Call<ClassSubjectModel> subject_list = apiService.getSubjectList(url);
        subject_list.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                hideLoadingDialog();
                // Subjects are appended as received onto the list cleared above, and subject_index
                // then indexes into them.
                if (response.code() == 200 && response.body().getSubjects() != null) {
                    subjectsList.addAll(response.body().getSubjects());
                }

            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                // On failure subjectsList stays empty, so the subject picker reports that no
                // subject is assigned.
                hideLoadingDialog();

            }
        });

    }

    /**
     * Called only after validate passed, so row_index and subject_index are both at least 0 and
     * valid for their lists.
     */
    private void postAssignment() {
        showLoadingDialog();
        final CreateWeeklyPlanRequest createWeeklyPlanRequest = new CreateWeeklyPlanRequest();
        createWeeklyPlanRequest.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        createWeeklyPlanRequest.setKey(Constant.key);
        createWeeklyPlanRequest.setMode(1);
        createWeeklyPlanRequest.setTeacherID(activeUserDetails.getUserDTL().getUserID());

        // Class and subject IDs are read through the chosen indexes rather than from sub_id.
        createWeeklyPlanRequest.setClassID(classesArrayList.get(row_index).getClassID());
        createWeeklyPlanRequest.setSubjectID(subjectsList.get(subject_index).getSubID());
        // Title and description are trimmed here, although validate checked them untrimmed.
        createWeeklyPlanRequest.setTitle(etTitle.getText().toString().trim());
        createWeeklyPlanRequest.setAsgDate(mStartDate);
        createWeeklyPlanRequest.setSubmitDate(mEndDate);
        createWeeklyPlanRequest.setData(etDescription.getText().toString().trim());
        // The Active checkbox value is sent as is, and clearData leaves it untouched between
        // posts.
        createWeeklyPlanRequest.setActive(cbActive.isChecked());
        if (hasAttachments) {
            AttachmentsInfo attachmentsInfo = new AttachmentsInfo();
            // Base64.DEFAULT wraps lines at 76 characters and adds line breaks.
            // For example, a 100-byte file encodes to 136 characters, sent as a 76-character line
            // and a 60-character line.
            attachmentsInfo.setAttachment(Base64.encodeToString(BYTE_ARRAY, Base64.DEFAULT));
            // extension holds a leading dot, which is dropped here. For example ".pdf" becomes
            // "pdf".
            attachmentsInfo.setFileExt(extension.substring(1));
            attachmentsInfo.setName(filename);
            createWeeklyPlanRequest.setAttachmentsInfo(attachmentsInfo);
        }
        new Gson().toJson(createWeeklyPlanRequest);
        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        // Retrofit sends createWeeklyPlanRequest as the request object, and the callback runs once
        // the reply or an error arrives.
        Call<CreateWeeklyPlanResponse> createWeeklyPlanResponseCall = apiService.postAssignment(createWeeklyPlanRequest);
        createWeeklyPlanResponseCall.enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                // Only errorCode 0 counts as success: the server message is shown and the form is
                // reset. Any other code, an empty body or a failure only hides the loading dialog,
                // so the entered data stays for another try.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    showSnackBar(context, response.body().getMessage());
                    clearData();
                }

            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
            }
        });

    }

    /**
     * Deflates data at the highest compression level. Each deflate call fills at most 4096 bytes
     * of buffer, so the loop repeats until the compressor reports it is finished. For example,
     * 10,000 compressed bytes take three passes of 4096, 4096 and 1808. Exceptions are swallowed,
     * and whatever was written by then is returned.
     */
    public byte[] compressByteArray(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setLevel(Deflater.BEST_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!deflater.finished()) {
                int bytesCompressed = deflater.deflate(buffer);
                outputStream.write(buffer, 0, bytesCompressed);
            }
        } catch (Exception e) {
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
        return outputStream.toByteArray();
    }

    /**
     * Resets choices, dates, text and attachment so the next post starts blank. classesArrayList
     * and subjectsList are kept, so the class picker works without reloading, and the subject
     * picker asks for a class because row_index is -1.
     */
    private void clearData() {
        subject_index = -1;
        row_index = -1;

        mEndDate = null;
        mStartDate = null;
        hasAttachments = false;
        ctvSelectClass.setText(getString(R.string.select_class));
        ctvSelectSubject.setText(R.string.select_subject);
        llFile.setVisibility(View.GONE);
        etTitle.setText("");
        etDescription.setText("");
        ctvAssignmentDt.setText("Assignment Date");
        ctvSubmissionDt.setText("Submission Date");
    }

    /**
     * Returns false when the file at path exceeds 5 MB in binary units or an exception occurs, and
     * true otherwise. For example, 5,242,880 bytes gives exactly 5.0 MB and passes, while one byte
     * more fails. File.length returns 0 for a missing file, so a missing path passes.
     */
    private boolean validateFielSize(String path) {
        try
        {


            File file = new File(path);
            // Get length of file in bytes
            long fileSizeInBytes = file.length();
            // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
            double fileSizeInKB = fileSizeInBytes / 1024.0;
            // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
            double fileSizeInMB = fileSizeInKB / 1024;

            if (fileSizeInMB > 5)
            {
                return false;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for 1008 without RESULT_OK changes nothing, so an earlier attachment remains.
        // Any other request code clears the attachment fields and shows "unable to load file".
        if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                Uri fileUri = data.getData();
                if (fileUri != null && !fileUri.equals(Uri.EMPTY)) {
                    new File(fileUri.getPath());
                    try {
                        // The content is opened through the ContentResolver by URI, which works
                        // for content URIs that have no real file path.
                        InputStream iStream = getContentResolver().openInputStream(fileUri);
                        try {
                            // The whole stream goes into BYTE_ARRAY at once, and the stream is
                            // closed in finally even when reading throws.
                            BYTE_ARRAY = readAll(iStream);
                        } finally {
                            iStream.close();
                        }
                        // Name and extension are fixed values, not taken from the picked file.
                        // postAssignment relies on extension starting with a dot.
                        filename = "Assignment";
                        extension = ".pdf";
                        hasAttachments = true;
                        llFile.setVisibility(View.VISIBLE);

                    } catch (FileNotFoundException e) {
                        // Attachment fields are cleared and a generic error snackbar is shown.
                        // BYTE_ARRAY and the file row visibility keep their previous state.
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
                    // A null or empty URI is treated like a read failure.
                    hasAttachments = false;
                    extension = "";
                    filename = "";
                    uri = Uri.EMPTY;
                    showSnackBar(context, "Error");

                }

            }
        } else {
            hasAttachments = false;
            extension = "";
            filename = "";
            uri = Uri.EMPTY;
            Toast.makeText(this, "unable to load file", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Size is measured in whole megabytes by integer division, so anything under 5 full MB passes.
     * For example, 5,242,879 bytes gives 4 and is accepted, while 5,767,168 bytes gives 5 and is
     * rejected.
     */
    private void setFile(Uri uri) {
        if (!TextUtils.isEmpty(uri.getPath())) {
            String filePath = uri.getPath();
            File file = new File(filePath);
            long length = file.length();
            long fileSizeInMB = length / (1024 * 1024);
            if (fileSizeInMB < 5) {
                // Name is the text after the last '/' and extension runs from the last '.'
                // including the dot. For example "/docs/hw.pdf" gives "hw.pdf" and ".pdf". With no
                // dot, fixed defaults are used and that extension has no leading dot.
                if (filePath.contains(".")) {
                    filename = filePath.substring(filePath.lastIndexOf("/") + 1);
                    extension = filePath.substring(filePath.lastIndexOf("."));
                } else {
                    extension = "pdf";
                    filename = "attachment";
                }
                this.uri = uri;
            } else {
                llFile.setVisibility(View.GONE);
                hasAttachments = false;
                showSnackBar(context, "File size should be less than 5MB");

            }

        } else {
            Toast.makeText(context, "unable to add file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies a URI that has an authority into a temporary file and returns that file's path. It
     * returns null when the URI has no authority or the open or copy throws an IOException, and
     * the input stream is closed either way.
     */
    public static String getPathFromInputStreamUri(Context context, Uri uri) {
        InputStream inputStream = null;
        String filePath = null;

        if (uri.getAuthority() != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                File photoFile = createTemporalFileFrom(inputStream);
                filePath = photoFile.getPath();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /**
     * Streams the input into the temporary file in 8 KB chunks until read returns -1. For a null
     * stream nothing is created and null is returned.
     */
    private static File createTemporalFileFrom(InputStream inputStream) throws IOException {
        File targetFile = null;
        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];
            targetFile = createTemporalFile();
            OutputStream outputStream = new FileOutputStream(targetFile);
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();

            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return targetFile;
    }

    /**
     * The name is fixed in the external storage root, so each copy overwrites the previous one.
     */
    private static File createTemporalFile() {
        return new File(Environment.getExternalStorageDirectory(), "temp.pdf");
    }


}
