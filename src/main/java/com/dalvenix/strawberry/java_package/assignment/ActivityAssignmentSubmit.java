/*
 * Lets a student send a written answer and at most one attached file for an assignment passed in
 * as JSON through the launching intent. initView parses the assignment, the signed-in user and the
 * school from JSON, and bindDataWithUi then shows the assignment. The camera path (crop, then
 * setFile) and the document picker path (onActivityResult under 1008) both fill the same shared
 * state: BYTE_ARRAY, filename, extension and hasAttachments. Once the user confirms,
 * submitAssignment reads that state, sends it with Retrofit and finishes the screen only when the
 * server reports error code 0.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanRequest;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for submitting one assignment; the layout, toolbar title and the three init hooks are
 * supplied to BaseActivity.
 */
public class ActivityAssignmentSubmit extends BaseActivity {
    /**
     * Parsed from the "AssignmentData" intent extra in initView; bindDataWithUi and
     * submitAssignment both read it, so initView must run before them.
     */
    private Sub_Assi assignmentData;
    private TextView tvAssignmentDate, tvData, tvSubject, tvTitle, tvSubmittedDate;


    private CustomTextView ctvCamera, ctvBrowsePhoto;
    private EditText etAsgData;
    private ImageView ivSubmitEnable, ivSubmitDisable, ivFileRemove;
    private LinearLayout llFile;
    private Context context;
    /**
     * The only switch submitAssignment checks before packing an attachment; BYTE_ARRAY, filename
     * and extension count only while this is true.
     */
    private boolean hasAttachments = false;
    /**
     * Sent as the attachment name, either taken from the cropped file's path or fixed to
     * "Assignment" or "attachment".
     */
    private String filename="";
    /**
     * Kept with its leading dot, for example ".jpg"; submitAssignment strips the dot before
     * sending.
     */
    private String extension="";
    /**
     * Last URI handed to setFile; it is set to Uri.EMPTY when reading a file fails.
     */
    private Uri uri;
    /**
     * Raw bytes of the most recently read file, Base64-encoded only at submit time.
     */
    private byte[] BYTE_ARRAY;
    private BoardLogo activeUserDetails;
    private Root schoolInfo;

    /**
     * Everything runs inside one try block, so an exception in any step, such as a JSON parse,
     * stops the remaining view lookups and is only printed.
     */
    @Override
    protected void initView() {
        try {
            context = this;
            initCustomToolbar();
            // Example: an extra holding a JSON object for Sub_Assi becomes assignmentData; a null
            // extra makes Gson return null.
            String assgnmentData = getIntent().getStringExtra("AssignmentData");
            assignmentData = new Gson().fromJson(assgnmentData, Sub_Assi.class);
            // The user and school records are read from preferences stored under "userDetails" and
            // "schoolDetails", then parsed into BoardLogo and Root.
            String userData = PreferenceUtils.getString("userDetails", context);
            activeUserDetails = new Gson().fromJson(userData, BoardLogo.class);
            String school = PreferenceUtils.getString("schoolDetails", context);
            schoolInfo = new Gson().fromJson(school, Root.class);
            tvAssignmentDate = (TextView) findViewById(R.id.tvAssignmentDate);
            tvData = (TextView) findViewById(R.id.tvData);
            tvSubject = (TextView) findViewById(R.id.tvSubject);
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            tvSubmittedDate = (TextView) findViewById(R.id.tvSubmittedDate);
            ctvCamera = (CustomTextView) findViewById(R.id.ctvCamera);
            ctvBrowsePhoto = findViewById(R.id.ctv_browse_photo);
            etAsgData = findViewById(R.id.etAsgData);
            ivSubmitEnable = findViewById(R.id.ivSubmitEnable);
            ivSubmitDisable = findViewById(R.id.ivSubmitDisable);
            llFile = findViewById(R.id.llFile);
            ivFileRemove = findViewById(R.id.ivFileRemove);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        // Shared by both buttons of the confirmation dialog; only the positive button starts the
        // upload, and the negative one just lets the dialog close.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    //Yes button clicked
                    submitAssignment();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    break;
            }
        };

        // Opens a document picker, but only when checkPermission returns true for camera and
        // storage under request code 1000.
        ctvBrowsePhoto.setOnClickListener(v -> {
            if (checkPermission(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1000)) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                String[] mimeTypes = {"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/msword", "application/pdf"};

                // EXTRA_MIME_TYPES needs KitKat or later; below it the picker is limited to the
                // "application/pdf" type set above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }
                // The result comes back under 1008, where the attachment is named "Assignment"
                // with the extension of the picked type, or ".pdf" when that type is unknown.
                startActivityForResult(intent, 1008);
            }
        });

        // Launches the crop flow behind the same permission check as the document picker.
        ctvCamera.setOnClickListener(v -> {
            if (checkPermission(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1000)) {
                startPic();
            }
        });

        // Submission needs text or an attachment, then a network connection, then a confirmation,
        // in that order.
        ivSubmitEnable.setOnClickListener(v -> {
            // TextUtils.isEmpty only catches zero-length text, so text made only of spaces counts
            // as an answer.
            if (TextUtils.isEmpty(etAsgData.getText().toString()) && !hasAttachments) {
                Toast.makeText(context, "Please Enter Assignment Data or Select a File", Toast.LENGTH_SHORT).show();
            } else {
                if (isNetworkAvailable()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setMessage("Are you sure to Submit the Assignment as you will not be able to EDIT or RE-SUBMIT the Assignment once Submitted!")
                            .setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                    builder.show();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Only clears the flag and hides the file row; the bytes in BYTE_ARRAY stay in memory but
        // are no longer sent.
        ivFileRemove.setOnClickListener(view -> {
            hasAttachments=false;
            llFile.setVisibility(View.GONE);
        });

    }

    /**
     * Copies the parsed assignment into the text views; both dates pass through
     * Constant.date_converter2 before display.
     */
    @Override
    protected void bindDataWithUi() {
        tvSubject.setText(assignmentData.getSubject());
        tvTitle.setText(assignmentData.getTitle());
        tvData.setText(assignmentData.getAsgData());
        tvAssignmentDate.setText(Constant.date_converter2(assignmentData.getAsgDate()));
        tvSubmittedDate.setText(Constant.date_converter2(assignmentData.getSubmitDate()));
    }

    /**
     * Shows the loading dialog first; each path through the callbacks hides it again.
     */
    private void submitAssignment() {
        showLoadingDialog();
        CreateWeeklyPlanRequest request = new CreateWeeklyPlanRequest();
        request.setSchCode(schoolInfo.getSchoolCode());
        request.setKey(Constant.key);
        request.setAsgID(assignmentData.getAsgID());
        // The user ID is turned into a string by concatenating it with an empty string.
        request.setUserID("" + activeUserDetails.getUserDTL().getUserID());
        request.setData(etAsgData.getText().toString());
        // extension always holds a leading dot whenever hasAttachments is true, so substring(1)
        // turns ".jpg" into "jpg".
        if (hasAttachments) {
            AttachmentsInfo info = new AttachmentsInfo();
            // Base64.DEFAULT wraps output lines every 76 characters.
            info.setAttachment(Base64.encodeToString(BYTE_ARRAY, Base64.DEFAULT));
            info.setFileExt(extension.substring(1));
            info.setName(filename);
            request.setAttachmentsInfo(info);
        }

        // The call is enqueued, so the callbacks below run later, after this method has returned.
        RetrofitAdapter.createService(ApiInterface.class).submitAssignment(request).enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                ActivityAssignmentSubmit.this.hideLoadingDialog();
                // A null body or a non-zero error code only hides the loader; the screen stays
                // open and the typed text and attachment are kept.
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // On success a broadcast with action
                        // ActivityAssignmentView.BROADCAST_ASSIGN goes out before finish(), so any
                        // receiver registered for it can react.
                        Intent broadCastIntent = new Intent();
                        broadCastIntent.setAction(ActivityAssignmentView.BROADCAST_ASSIGN);
                        sendBroadcast(broadCastIntent);
                        ActivityAssignmentSubmit.this.finish();
                    }
                }
            }

            // Network failure only hides the loader, with no message to the user.
            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                ActivityAssignmentSubmit.this.hideLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment_submit;
    }

    @Override
    public String setToolbarName() {
        return "Submit Assignment";
    }

    /**
     * Opens the crop screen with guidelines and a rectangular frame, saving at JPEG quality 90;
     * the result returns under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startPic() {
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setActivityTitle("Crop").setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done").setOutputCompressQuality(90).setCropMenuCropButtonIcon(R.drawable.ic_green_right_rounded).start(this);

    }

    /**
     * Handles the answer for request code 1000, the code both attach buttons use when asking for
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // grantResults follows the order the permissions were requested in: index 0 is CAMERA
            // and index 1 is WRITE_EXTERNAL_STORAGE; length > 1 guards the index 1 read.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                }
            }
        }
    }

    /**
     * Builds a three-choice attachment dialog and dispatches on the chosen label's text, not on
     * its index.
     */
    private void selectImage() {
        final CharSequence[] items = {"Upload Image", "Upload Doc",
                "Cancel"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Add Attachment!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // An image picked here returns under request code 1009, and a document under 1008.
                if (items[item].equals("Upload Image")) {
                    // take photo from gallery
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, 1009);
                } else if (items[item].equals("Upload Doc")) {
                    //open file manager
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    String[] mimeTypes = {"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "application/msword", "application/pdf"};

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    }
                    startActivityForResult(intent, 1008);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Sorts results by request code: crop output goes to setFile, and picked documents are read
     * directly here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // getActivityResult is called before resultCode is checked, so result is available to the
        // error branch too.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                setFile(resultUri);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1008) {
            // A cancelled picker, meaning any result other than RESULT_OK, is ignored without a
            // message.
            if (resultCode == Activity.RESULT_OK) {
                Uri fileUri = data.getData();
                // Both a missing URI and Uri.EMPTY are treated as no selection.
                if ((fileUri == null) || fileUri.equals(Uri.EMPTY)) {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                } else {
                    new File(fileUri.getPath());
                    // try-with-resources closes the stream even when readAll throws.
                    try (InputStream iStream = getContentResolver().openInputStream(fileUri)) {
                        byte[] inputData = readAll(iStream);
                        BYTE_ARRAY = inputData;
                        // Example: picking a Word file reports "application/msword", so the
                        // attachment is sent as "Assignment" with extension ".doc".
                        filename = "Assignment";
                        extension=getDocExtension(fileUri);
                        hasAttachments=true;
                        llFile.setVisibility(View.VISIBLE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        hasAttachments=false;
                        extension="";
                        filename="";
                        uri=Uri.EMPTY;
                        showSnackBar(context,"Error");
                    } catch (IOException e) {
                        e.printStackTrace();
                        hasAttachments=false;
                        extension="";
                        filename="";
                        uri=Uri.EMPTY;
                        showSnackBar(context,"Error");
                    }
                }
            }
        } else {
            // Every request code other than the crop code and 1008 ends here.
            Toast.makeText(this, "unable to load file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts the cropped image at fileUri if its size is under 5MB, takes its name and extension
     * from the path, and loads its bytes.
     */
    private void setFile(Uri fileUri) {
        // An empty or null path skips the size check and hides the file row.
        if (!TextUtils.isEmpty(fileUri.getPath())) {
            String path = fileUri.getPath();
            // whole megabytes, so anything from 5MB up is rejected
            if (new File(path).length() / (1024L * 1024L) < 5.0) {
                // Example: "/cache/cropped12.jpg" gives filename "cropped12.jpg" and extension
                // ".jpg"; a path with no dot falls back to "attachment" with ".pdf".
                if(path.contains(".")){
                        filename = path.substring(path.lastIndexOf("/")+1);
                        extension = path.substring(path.lastIndexOf("."));
                }else{
                    extension=".pdf";
                    filename="attachment";
                }
            // The bytes are read through the content resolver, not from the File used for the size
            // check.
            try (InputStream iStream = getContentResolver().openInputStream(fileUri)) {
                byte[] inputData = readAll(iStream);
                BYTE_ARRAY = inputData;
                hasAttachments=true;
                llFile.setVisibility(View.VISIBLE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                hasAttachments=false;
                extension="";
                filename="";
                uri=Uri.EMPTY;
                showSnackBar(context,"Error");
            } catch (IOException e) {
                e.printStackTrace();
                hasAttachments=false;
                extension="";
                filename="";
                uri=Uri.EMPTY;
                showSnackBar(context,"Error");
            }
            // Runs after either catch block as well, so uri ends up holding fileUri even when
            // reading failed.
            uri=fileUri;
            } else {
                // Example: a file of 5,242,880 bytes divides to exactly 5, so it is rejected here.
                llFile.setVisibility(View.GONE);
                Toast.makeText(context, "File size should be less than 5MB", Toast.LENGTH_SHORT).show();
            }
        } else {
            llFile.setVisibility(View.GONE);
            Toast.makeText(context, "unable to upload file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the resolver's MIME type to an extension with a leading dot, so that submitAssignment
     * can strip it.
     */
    private String getDocExtension(Uri fileUri) {
        // A URI with no reported type, or a type the map does not know, gives an empty extension
        // and falls back to ".pdf".
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(fileUri));
        return TextUtils.isEmpty(ext) ? ".pdf" : "." + ext;
    }

    /**
     * Returns false when reading the length throws, and otherwise true only when the size is at
     * most 5MB.
     */
    private boolean validateFielSize(String path) {
        long length;
        try {
            File file = new File(path);
            length = file.length();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Floating-point division keeps fractions, for example 5,505,024 bytes becomes 5.25 MB.
        double fileSize = (double) length / 1024;
        double file_size_in_mb = fileSize / 1024;
        // Exactly 5.0 MB passes, because only sizes strictly greater than 5 are refused.
        if (file_size_in_mb > 5)
            return false;
        else
            return true;
    }
}
