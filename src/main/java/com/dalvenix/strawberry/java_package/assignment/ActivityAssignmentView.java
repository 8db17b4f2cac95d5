/*
 * Shows one assignment received as JSON in the intent, either read-only or, when the "isEdit"
 * extra is true, as an editable form that is posted back to the server. initView reads the extras
 * and the stored user details, builds the submissions adapter and registers a receiver.
 * initListener wires the buttons, and bindDataWithUi picks which views appear from isEdit and the
 * user type. File actions prepend awsPath to the file name when it is set and a fixed host
 * otherwise. A picked PDF is kept in memory as bytes until updateAssignment sends it
 * Base64-encoded, and a BROADCAST_ASSIGN broadcast marks the shown assignment as submitted.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.DownloadType;
import com.dalvenix.strawberry.common.DownloadUtils;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanRequest;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.dalvenix.strawberry.api_response.Constant.INTERNET_CONNECTION;
import static com.dalvenix.strawberry.api_response.Constant.date_converter2;
import static com.dalvenix.strawberry.api_response.Constant.formateDt;
import static com.dalvenix.strawberry.api_response.Constant.key;
import static com.dalvenix.strawberry.api_response.Constant.no_data_found;
import static com.dalvenix.strawberry.api_response.Constant.parseDate;
import static com.dalvenix.strawberry.api_response.Constant.server_error;
import static com.dalvenix.strawberry.global.ConstantsResUserVar.SCHOOL_CODE_APP_USER;

/**
 * Screen for a single assignment. The base class supplies the layout id, the toolbar name and the
 * initView, initListener and bindDataWithUi hooks.
 */
public class ActivityAssignmentView extends BaseActivity {

    private LinearLayout llMain, llViewDownload, llStatus, llSubmittedList, llFile;
    private TextView tvData, tvSubject, tvTitle, tvSubmittedDate, tvAssignmentDate, tvSubmittedCount;
    private CustomTextView ctvDownload, ctvSubmit, ctvSubmited, ctvView, ctvAssignmentDt, ctvSubmissionDt, ctvAddFile;
    private EditText etTitle, etDescription;
    private CheckBox cbActive;
    private Button btnUpdate;
    private ImageView ivFileRemove;
    /**
     * Assignment parsed from the "AssignmentData" extra. Gson yields null for a missing extra, and
     * bindDataWithUi then hides the main layout.
     */
    private Sub_Assi assignmentData;
    /**
     * Prefix joined directly to file names, so it must end with whatever separator the server
     * expects. When it is empty, a fixed host is used instead.
     */
    private String awsPath;
    /**
     * Logged-in user, parsed from the "userDetails" preference. Its user type decides whether the
     * submit button or the submissions button is shown in read-only mode.
     */
    private BoardLogo activeUserDetails;
    private Context context;
    private SubmittedAssignmentAdapter submittedAssignmentAdapter;
    private RecyclerView rvData;
    /**
     * Cached submissions for this assignment. It is created in bindDataWithUi, and while it is
     * non-empty, further taps on the submissions button reuse it instead of fetching again.
     */
    private ArrayList<SubmittedAssignStudentListModel> studentList;
    /**
     * Assignment and submission dates as returned by formateDt or by the picker. Each picker
     * accepts a new value only when Generic.checkDateRange(start, end) returns true against the
     * other date, once that date is set.
     */
    private String mStartDate, mEndDate;
    /**
     * isFileRemoved becomes true once the remove icon is tapped and is sent with the update, so
     * the server knows to drop the existing file.
     */
    private boolean isEdit = false, isFileRemoved = false;
    /**
     * Set by setFile and reset to Uri.EMPTY whenever a pick fails.
     */
    private Uri uri;
    /**
     * Bytes of the picked PDF. They are read only by updateAssignment, and only while
     * hasAttachment is true.
     */
    byte[] BYTE_ARRAY;
    /**
     * The extension keeps its leading dot, because updateAssignment strips the first character. It
     * must be non-empty whenever hasAttachment is true, or substring(1) throws.
     */
    private String filename = "", extension = "";
    /**
     * True only after a PDF has been read in full. Removing the file or any failed pick sets it
     * back to false.
     */
    private boolean hasAttachment;
    /**
     * Action of the broadcast that marks the assignment as submitted. The same string must be used
     * by whoever sends it.
     */
    public static String BROADCAST_ASSIGN = "assignment_submitted";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment_view;
    }

    @Override
    protected void initView() {
        // Kept for the anonymous listeners and callbacks, where "this" would refer to the
        // listener.
        context = this;
        initCustomToolbar();
        // Footer index comes from the "footerIndex" extra and defaults to 6 when absent.
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        String str = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(str, BoardLogo.class);
        String asgData = getIntent().getStringExtra("AssignmentData");
        awsPath = getIntent().getStringExtra("awsPath");
        assignmentData = new Gson().fromJson(asgData, Sub_Assi.class);
        // Defaults to false, so callers that omit the extra get the read-only layout.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        tvAssignmentDate = findViewById(R.id.tvAssignmentDate);
        tvData = findViewById(R.id.tvData);
        tvSubject = findViewById(R.id.tvSubject);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubmittedDate = findViewById(R.id.tvSubmittedDate);
        ctvDownload = findViewById(R.id.ctvDownload);
        ctvSubmit = findViewById(R.id.ctvSubmit);
        ctvSubmited = findViewById(R.id.ctvSubmited);
        ctvView = findViewById(R.id.ctvView);
        llMain = findViewById(R.id.llMain);
        llViewDownload = findViewById(R.id.llViewDownload);
        llStatus = findViewById(R.id.llStatus);
        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        ctvAssignmentDt = findViewById(R.id.ctvAssignmentDt);
        ctvSubmissionDt = findViewById(R.id.ctvSubmissionDt);
        cbActive = findViewById(R.id.cbActive);
        btnUpdate = findViewById(R.id.btnUpdate);
        llFile = findViewById(R.id.llFile);
        ivFileRemove = findViewById(R.id.ivFileRemove);
        ctvAddFile = findViewById(R.id.ctvAddFile);
        tvSubmittedCount = findViewById(R.id.tvSubmittedCount);
        llSubmittedList = findViewById(R.id.llSubmittedList);
        rvData = findViewById(R.id.rvData);
        // The adapter starts empty and is filled by getSubmitAssignList. In this listener the
        // position argument is treated as an action code: 0 opens the submission viewer, 1
        // downloads the submitted file, and any other value does nothing.
        submittedAssignmentAdapter = new SubmittedAssignmentAdapter(context, new ArrayList<>(), new IItemListener
                <SubmittedAssignStudentListModel>() {
            @Override
            public void onItemClick(SubmittedAssignStudentListModel item, int position) {
                if (position == 0) {
                    // Passes the file name, the submission text and awsPath, so the viewer can
                    // build the file address itself.
                    context.startActivity(new Intent(context, ViewSubmittedAssignmentActivity.class)
                            .putExtra("url", item.getAsgFile())
                            .putExtra("asgdata", item.getAsgData())
                            .putExtra("awsPath", awsPath));
                } else if (position == 1) {
                    // A submission without a file shows a message instead of starting a download.
                    if (!TextUtils.isEmpty(item.getAsgFile())) {
                        // An empty awsPath means the file lives on the host the viewer uses.
                        // Otherwise it is appended to awsPath, e.g. "base/" + "a.pdf"
                        // gives "base/a.pdf".
                        if (TextUtils.isEmpty(awsPath)) {
                            DownloadFile("https://files.school.example/" + item.getAsgFile());
                        } else {
                            DownloadFile(awsPath + item.getAsgFile());
                        }
                    } else {
                        showSnackBar(ActivityAssignmentView.this, "No Attachment Found.");
                    }
                }
            }
        });

        // Registered here and unregistered in onDestroy. The two calls are paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ASSIGN);
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void initListener() {
        // The layout manager and adapter are attached on every tap. The list is fetched only while
        // studentList is empty, so it relies on bindDataWithUi having created the list first.
        ctvSubmited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    rvData.setLayoutManager(new LinearLayoutManager(ActivityAssignmentView.this));
                    rvData.setAdapter(submittedAssignmentAdapter);
                    if (studentList.size() == 0)
                        getSubmitAssignList();
                } else
                    Toast.makeText(context, INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            }
        });

        // Same address rule as the submission download, but with the assignment's own file.
        // DownloadFile then handles permissions and network checks.
        ctvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(awsPath))
                    DownloadFile("https://pro.assignments-portal.example/" + assignmentData.getAsgFile());
                else
                    DownloadFile(awsPath + assignmentData.getAsgFile());
            }
        });

        // Opens the submission screen only if the assignment is not yet marked submitted and
        // Generic.checkDateRange(today, submitDt) is true. Otherwise it shows the last submission
        // date or an already-submitted message.
        ctvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date dt = Calendar.getInstance().getTime();
                // Today is formatted in the same "yyyy-MM-dd" pattern that formateDt is expected
                // to produce, so both strings are compared on equal terms.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String today = dateFormat.format(dt);
                String submitDt = formateDt(assignmentData.getSubmitDate());
                // The flag can change while this screen is open, through broadcastReceiver, so a
                // second tap after submitting shows the already-submitted message.
                if (!assignmentData.isSubmitted()) {
                    boolean isSubmite = Generic.checkDateRange(today, submitDt);
                    if (isSubmite) {
                        Intent intent = new Intent(context, ActivityAssignmentSubmit.class);
                        intent.putExtra("AssignmentData", new Gson().toJson(assignmentData));
                        startActivity(intent);
                    } else {
                        showSnackBar(ActivityAssignmentView.this, "Sorry, the last date of submission was " + date_converter2(assignmentData.getSubmitDate()));
                    }
                } else {
                    showSnackBar(ActivityAssignmentView.this, "Assignment already Submitted");
                }
            }
        });

        // Any address containing ".pdf" is handed to an installed PDF viewer. Every other address
        // is URL-encoded and passed as a query parameter to Google's online document viewer.
        ctvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String filePath;
                    if (TextUtils.isEmpty(awsPath))
                        filePath = "https://pro.assignments-portal.example/" + assignmentData.getAsgFile();
                    else
                        filePath = awsPath + assignmentData.getAsgFile();

                    if (filePath.contains(".pdf")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(filePath), "application/pdf");
                        // NO_HISTORY keeps the viewer off the back stack, and the read grant lets
                        // a content viewer open the URI.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(filePath);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Sends the edited form. The ids come from the original assignmentData, and the other
        // values come from the fields and pickers.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateAssignment(assignmentData);
            }
        });

        // With no submission date set yet, any date is accepted. Otherwise a date that fails the
        // range check is rejected, and the previous start date and its label stay as they were.
        ctvAssignmentDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityAssignmentView.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isDateSelected) {
                        if (mEndDate == null) {
                            ctvAssignmentDt.setText(parseDate(date));
                            mStartDate = date;
                        } else {
                            boolean b = Generic.checkDateRange(date, mEndDate);
                            if (b) {
                                ctvAssignmentDt.setText(parseDate(date));
                                mStartDate = date;
                            } else {
                                Toast.makeText(context, R.string.msg_assignment_greater_date, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

        // Mirror of the start-date picker: a date that fails the check against mStartDate is
        // rejected, leaving mEndDate unchanged.
        ctvSubmissionDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityAssignmentView.this, true, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isDateSelected) {
                        if (mStartDate == null) {
                            ctvSubmissionDt.setText(parseDate(date));
                            mEndDate = date;
                        } else {
                            boolean b = Generic.checkDateRange(mStartDate, date);
                            if (b) {
                                ctvSubmissionDt.setText(parseDate(date));
                                mEndDate = date;
                            } else {
                                Toast.makeText(context, R.string.msg_assignment_less_date, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
        // Hides the file row, drops any newly picked attachment and flags the existing file for
        // removal. The bytes stay in BYTE_ARRAY but are no longer sent.
        ivFileRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFile.setVisibility(View.GONE);
                hasAttachment = false;
                isFileRemoved = true;
            }
        });
        // The picker is launched only if the base class's checkPermission returns true for request
        // code 1000. Its result comes back under request code 1008 to onActivityResult.
        ctvAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1000)) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    startActivityForResult(intent, 1008);
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // A fresh list for each bind, so the submissions button fetches again after a rebind.
        studentList = new ArrayList<>();
        if (assignmentData != null) {
            tvSubject.setText(assignmentData.getSubject());
            // Edit mode swaps each read-only text view for its editable counterpart and shows the
            // status row with the active checkbox.
            if (isEdit) {
                etTitle.setVisibility(View.VISIBLE);
                etDescription.setVisibility(View.VISIBLE);
                ctvAssignmentDt.setVisibility(View.VISIBLE);
                ctvSubmissionDt.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.VISIBLE);

                tvTitle.setVisibility(View.GONE);
                tvData.setVisibility(View.GONE);
                tvAssignmentDate.setVisibility(View.GONE);
                tvSubmittedDate.setVisibility(View.GONE);


                etTitle.setText(assignmentData.getTitle());
                etDescription.setText(assignmentData.getAsgData());
                cbActive.setChecked(assignmentData.isActive());
                // Places the cursor after the prefilled title.
                etTitle.setSelection(etTitle.getText().length());
                if (!TextUtils.isEmpty(assignmentData.getAsgFile()))
                    llFile.setVisibility(View.VISIBLE);
                else
                    llFile.setVisibility(View.GONE);

                // Dates are normalized with formateDt for sending and for range checks, and
                // parseDate formats them for display.
                mStartDate = formateDt(assignmentData.getAsgDate());
                mEndDate = formateDt(assignmentData.getSubmitDate());
                ctvSubmissionDt.setText(parseDate(mEndDate));
                ctvAssignmentDt.setText(parseDate(mStartDate));
                // Teachers editing the assignment cannot submit it, so the submit button is
                // hidden.
                ctvSubmit.setVisibility(View.GONE);
            } else {
                etTitle.setVisibility(View.GONE);
                etDescription.setVisibility(View.GONE);
                ctvAssignmentDt.setVisibility(View.GONE);
                ctvSubmissionDt.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);

                tvTitle.setVisibility(View.VISIBLE);
                tvData.setVisibility(View.VISIBLE);
                tvAssignmentDate.setVisibility(View.VISIBLE);
                tvSubmittedDate.setVisibility(View.VISIBLE);

                tvTitle.setText(assignmentData.getTitle());
                tvData.setText(assignmentData.getAsgData());
                tvAssignmentDate.setText(date_converter2(assignmentData.getAsgDate()));
                tvSubmittedDate.setText(date_converter2(assignmentData.getSubmitDate()));

                // View and download are offered only when the assignment has a file name.
                if (!TextUtils.isEmpty(assignmentData.getAsgFile())) {
                    ctvView.setVisibility(View.VISIBLE);
                    ctvDownload.setVisibility(View.VISIBLE);
                } else {
                    ctvView.setVisibility(View.GONE);
                    ctvDownload.setVisibility(View.GONE);
                }

                // When getUserType() returns 3, the submissions button replaces the submit button.
                // For other types the submissions button is hidden and submit keeps its layout
                // visibility.
                if (activeUserDetails.getUserDTL().getUserType() == 3) {
                    ctvSubmit.setVisibility(View.GONE);
                    ctvSubmited.setVisibility(View.VISIBLE);
                } else
                    ctvSubmited.setVisibility(View.GONE);
            }
        } else {
            // With no assignment data the whole content is hidden and a server-error toast is
            // shown.
            llMain.setVisibility(View.GONE);
            Toast.makeText(this, server_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String setToolbarName() {
        return "Assignment";
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView.
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * On API 16 and above, Dexter requests both storage permissions first. onPermissionsChecked
     * starts the download after checking the network, without inspecting which permissions were
     * granted. Below API 16 the download starts directly after the network check.
     */
    private void DownloadFile(String fileUrl) {
        if (Build.VERSION.SDK_INT >= 16) {

            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (isNetworkAvailable()) {
                                new DownloadUtils(ActivityAssignmentView.this, fileUrl, DownloadType.ASSIGNMENT).startDownload();
                            } else
                                Toast.makeText(context, INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues the request without showing any rationale to the user.
                            token.continuePermissionRequest();
                        }
                    }).
                    withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(ActivityAssignmentView.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .onSameThread()
                    .check();
        } else {

            if (isNetworkAvailable()) {
                new DownloadUtils(ActivityAssignmentView.this, fileUrl, DownloadType.ASSIGNMENT).startDownload();
            } else
                Toast.makeText(context, INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any broadcast with the registered action sets the in-memory flag. The change is not saved,
     * so it lasts only as long as this assignmentData object.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            assignmentData.setSubmitted(true);
        }
    };

    /**
     * Only request code 1008 is handled. A result that is not RESULT_OK for that code, such as a
     * cancel, changes nothing. Any other request code falls through to the last branch, which
     * clears the attachment state and shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK) {
                Uri fileUri = data.getData();
                // A null or empty URI clears the attachment state instead of trying to read it.
                if (fileUri != null && !fileUri.equals(Uri.EMPTY)) {
                    File file = new File(fileUri.getPath());
                    InputStream iInputStream = null;
                    try {
                        iInputStream = getContentResolver().openInputStream(fileUri);
                        // The stream is read to its end, so the whole PDF is held in memory.
                        // The name is fixed to "Assignment" and the extension to ".pdf", with
                        // its leading dot.
                        byte[] bytesArray = readAll(iInputStream);
                        this.BYTE_ARRAY = bytesArray;
                        this.filename = "Assignment";
                        this.extension = ".pdf";
                        hasAttachment = true;
                        llFile.setVisibility(View.VISIBLE);
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                        hasAttachment = false;
                        extension = "";
                        filename = "";
                        uri = Uri.EMPTY;
                        showSnackBar(context, "Error");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        hasAttachment = false;
                        extension = "";
                        filename = "";
                        uri = Uri.EMPTY;
                        showSnackBar(context, "Error");
                    } finally {
                        // The stream is closed whether reading succeeded or failed, and an error
                        // while closing is ignored.
                        if (iInputStream != null) {
                            try {
                                iInputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else {
                    hasAttachment = false;
                    extension = "";
                    filename = "";
                    uri = Uri.EMPTY;
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            hasAttachment = false;
            extension = "";
            filename = "";
            uri = Uri.EMPTY;
            Toast.makeText(this, "unable to load file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the name from the last "/" segment and the extension from the last ".", dot included.
     * For example, "/docs/report.pdf" gives filename "report.pdf" and extension ".pdf". A path
     * without a dot gets "attachment" and "pdf" with no dot, and an empty path only shows a toast.
     */
    private void setFile(Uri fileUri) {
        if (!TextUtils.isEmpty(fileUri.getPath())) {
            String path = fileUri.getPath();
            if (path.contains(".")) {
                filename = path.substring(path.lastIndexOf("/") + 1);
                extension = path.substring(path.lastIndexOf("."));
            } else {
                extension = "pdf";
                filename = "attachment";
            }
            uri = fileUri;
        } else
            Toast.makeText(context, "unable to add file", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the update request from the original ids, the edited fields, both picker dates, the
     * existing file name, the removal flag and the active box. The mode is fixed at 2. A new
     * attachment is added only when hasAttachment is true, and the call runs asynchronously while
     * the loading dialog is shown.
     */
    private void updateAssignment(Sub_Assi assignmentResult) {
        showLoadingDialog();

        CreateWeeklyPlanRequest request = new CreateWeeklyPlanRequest();
        request.setSchCode(SCHOOL_CODE_APP_USER);
        request.setKey(key);
        request.setMode(2);
        request.setAsgID(assignmentResult.getAsgID());
        request.setTeacherID(assignmentResult.getUserID());
        request.setClassID(assignmentResult.getClassID());
        request.setSubjectID(assignmentResult.getSubjectID());
        // Title and description are trimmed, so leading and trailing whitespace is never sent.
        request.setTitle(etTitle.getText().toString().trim());
        request.setData(etDescription.getText().toString().trim());
        request.setAsgDate(mStartDate);
        request.setSubmitDate(mEndDate);
        // The existing file name is always sent, and fileRemoved tells the server whether to drop
        // it.
        request.setFile(assignmentResult.getAsgFile());
        request.setFileRemoved(isFileRemoved);
        request.setActive(cbActive.isChecked());
        if (hasAttachment) {
            AttachmentsInfo attachmentsInfo = new AttachmentsInfo();
            // Base64.DEFAULT wraps lines every 76 characters, so the encoded text contains
            // newlines.
            attachmentsInfo.setAttachment(Base64.encodeToString(BYTE_ARRAY, Base64.DEFAULT));
            // Drops the leading dot, so ".pdf" is sent as "pdf".
            attachmentsInfo.setFileExt(extension.substring(1));
            attachmentsInfo.setName(filename);
            request.setAttachmentsInfo(attachmentsInfo);
        }
        RetrofitAdapter.createService(ApiInterface.class)
                .postAssignment(request)
                .enqueue(new Callback<CreateWeeklyPlanResponse>() {
                    @Override
                    public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                        hideLoadingDialog();
                        // Only errorCode 0 closes the screen with RESULT_OK and a "result" extra
                        // of "hitApi". A null body or another code just hides the dialog and keeps
                        // the form open.
                        if (response.body() != null) {
                            if (response.body().getErrorCode() == 0) {
                                Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("result", "hitApi");
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                        // A network failure only hides the dialog, and the user gets no message.
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Clears the cache before fetching so the results are not appended twice. The report address
     * carries SchCode, key and AsgID as query parameters, joined without URL-encoding.
     */
    private void getSubmitAssignList() {
        studentList.clear();
        showLoadingDialog();
        String url = "https://pro.assignments-portal.example/api/Academic/AssignmnetSubmissionRPT"
                + "?SchCode=" + SCHOOL_CODE_APP_USER
                + "&key=" + key
                + "&AsgID=" + assignmentData.getAsgID();
        RetrofitAdapter.createService(ApiInterface.class)
                .getSubmittedAssignmentList(url)
                .enqueue(new Callback<SubmitAssignResponse>() {
                    @Override
                    public void onResponse(Call<SubmitAssignResponse> call, Response<SubmitAssignResponse> response) {
                        hideLoadingDialog();
                        if (response.body() != null) {
                            if (response.body().getErrorCode() == 0) {
                                // For example, getSubmittedBy() of 12 and getTotalStudent() of 30
                                // show "Submitted  (12/30)". The count is updated even when the
                                // list turns out to be empty.
                                tvSubmittedCount.setText("Submitted  (" + response.body().getSubmittedBy() + "/" + response.body().getTotalStudent() + ")");
                                if (response.body().getStudentList() != null && response.body().getStudentList().size() > 0) {
                                    llSubmittedList.setVisibility(View.VISIBLE);
                                    // The same list instance that the click handler checks is
                                    // handed to the adapter, so a non-empty result stops
                                    // refetching.
                                    studentList.addAll(response.body().getStudentList());
                                    submittedAssignmentAdapter.setData(studentList);
                                } else {
                                    showSnackBar(ActivityAssignmentView.this, no_data_found);
                                }
                            }
                        } else {
                            showSnackBar(ActivityAssignmentView.this, server_error);
                        }
                    }

                    @Override
                    public void onFailure(Call<SubmitAssignResponse> call, Throwable t) {
                        hideLoadingDialog();
                        // Shows the throwable's message, which may be null.
                        showSnackBar(ActivityAssignmentView.this, t.getMessage());
                    }
                });
    }
}
