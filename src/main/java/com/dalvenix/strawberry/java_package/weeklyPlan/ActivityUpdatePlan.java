/*
 * Lets the user edit one day's plan, made of home work and class work. Each part has a topic, a
 * description, an oral/written method and file attachments. The plan, its list position and an
 * optional type arrive as intent extras. Listeners write every edit straight into tempPlan, whose
 * work plan 0 feeds the home section and work plan 1 the class section. Picked images and PDFs
 * become attachment entries in the two adapters. On save, an empty type returns the whole plan to
 * the caller; a set type Base64-encodes the new files and sends only the matching work plan to the
 * server.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.weeklyPlan.adapter.AdapterWeeklyFileAttachment;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.DayPlansInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.UpdatePlanRequest;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WorkPlansInfo;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.utils.PathUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityUpdatePlan extends BaseActivity {

    private TextView tvHomeWork, tvClassWork;
    /**
     * Shared model that every listener mutates in place; its work plan list must hold at least two
     * entries, because index 0 and index 1 are read without a size check.
     */
    private DayPlansInfo tempPlan;
    private EditText etHomeUnit, etHomeDescription, etClassUnit, etClassDescription;
    private CheckBox cbWrittenHome, cbOralHome, cbOralWork, cbWrittenWork;
    private Button btnSave;
    private View classView, homeView;
    /**
     * Echoed back to the caller on save so it can replace the plan at that index; initView
     * overwrites it with the extra, defaulting to 0.
     */
    private int itemPosition = -1;
    /**
     * Empty (or a null extra) selects the local-edit mode that returns the plan to the caller;
     * "home_work" or "class_work" selects the server update and hides the other section.
     */
    private String type = "";
    private TextView tvClassAddFile, tvHomeAddFile;
    private RecyclerView rvClassFile, rvHomeFile;
    private AdapterWeeklyFileAttachment adapterAttachmentClass, adapterAttachmentHome;
    /**
     * typeOfPicker remembers which section started a file pick, because the chosen file only comes
     * back later in a separate callback (onActivityResult).
     */
    private String typeOfPicker = "", path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_plan;
    }

    /**
     * Must run before initListener and bindDataWithUi, since both dereference tempPlan and the
     * views looked up here.
     */
    @Override
    protected void initView() {
        initCustomToolbar();
        tempPlan = getIntent().getParcelableExtra("plans");
        itemPosition = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        tvHomeWork = findViewById(R.id.tv_home_work);
        tvClassWork = findViewById(R.id.tv_class_work);
        btnSave = findViewById(R.id.btn_save);

        // The home and class sections reuse the same child IDs, so each lookup is scoped to its
        // container view to get the right widget.
        homeView = findViewById(R.id.ll_home_work);
        cbWrittenHome = homeView.findViewById(R.id.cb_written);
        cbOralHome = homeView.findViewById(R.id.cb_oral);
        etHomeUnit = homeView.findViewById(R.id.et_unit_topic);
        etHomeDescription = homeView.findViewById(R.id.et_description);
        tvHomeAddFile = homeView.findViewById(R.id.tv_add_file);
        rvHomeFile = homeView.findViewById(R.id.rv_file);
        rvHomeFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        classView = findViewById(R.id.ll_class_work);
        cbWrittenWork = classView.findViewById(R.id.cb_written);
        cbOralWork = classView.findViewById(R.id.cb_oral);
        etClassUnit = classView.findViewById(R.id.et_unit_topic);
        etClassDescription = classView.findViewById(R.id.et_description);
        tvClassAddFile = classView.findViewById(R.id.tv_add_file);
        rvClassFile = classView.findViewById(R.id.rv_file);
        rvClassFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initListener() {
        tvHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the visibility before flipping it, so the arrow follows the old state: a
                // section that was visible collapses and shows the down arrow.
                int size = findViewById(R.id.ll_home_work).getVisibility();
                findViewById(R.id.ll_home_work).setVisibility(size == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvHomeWork.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_work, 0, size == View.VISIBLE ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up, 0);

            }
        });
        tvClassWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = findViewById(R.id.ll_class_work).getVisibility();
                findViewById(R.id.ll_class_work).setVisibility(size == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvClassWork.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_work, 0, size == View.VISIBLE ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up, 0);

            }
        });

        findViewById(R.id.tv_skip).setVisibility(View.GONE);

        // method: 1 = oral, 2 = written, 3 = both
        cbOralHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbOralHome.isChecked() && cbWrittenHome.isChecked())
                    tempPlan.getWorkPlans().get(0).setMethod(3);
                else if (cbOralHome.isChecked())
                    tempPlan.getWorkPlans().get(0).setMethod(1);
                else
                    tempPlan.getWorkPlans().get(0).setMethod(2);
            }
        });

        // Mirrors the oral listener with the roles swapped, so the stored method matches both
        // boxes whichever one was clicked last.
        cbWrittenHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbOralHome.isChecked() && cbWrittenHome.isChecked())
                    tempPlan.getWorkPlans().get(0).setMethod(3);
                else if (cbWrittenHome.isChecked())
                    tempPlan.getWorkPlans().get(0).setMethod(2);
                else
                    tempPlan.getWorkPlans().get(0).setMethod(1);
            }
        });

        // Same mapping as the home section, but written to work plan 1, the class work.
        cbOralWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbOralWork.isChecked() && cbWrittenWork.isChecked())
                    tempPlan.getWorkPlans().get(1).setMethod(3);
                else if (cbOralWork.isChecked())
                    tempPlan.getWorkPlans().get(1).setMethod(1);
                else
                    tempPlan.getWorkPlans().get(1).setMethod(2);
            }
        });

        cbWrittenWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbOralWork.isChecked() && cbWrittenWork.isChecked())
                    tempPlan.getWorkPlans().get(1).setMethod(3);
                else if (cbWrittenWork.isChecked())
                    tempPlan.getWorkPlans().get(1).setMethod(2);
                else
                    tempPlan.getWorkPlans().get(1).setMethod(1);
            }
        });

        // Copies the whole field text on every keystroke, so tempPlan always holds the current
        // topic without a separate read on save.
        etHomeUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tempPlan.getWorkPlans().get(0).setTopic(etHomeUnit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etHomeDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tempPlan.getWorkPlans().get(0).setDescription(etHomeDescription.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etClassUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tempPlan.getWorkPlans().get(1).setTopic(etClassUnit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etClassDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tempPlan.getWorkPlans().get(1).setDescription(etClassDescription.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both add-file labels share one picker flow; the string passed here later routes the
        // result to the class or home adapter in setFile.
        tvClassAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddFile("class_work");
            }
        });
        tvHomeAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddFile("home_work");
            }
        });

        // The adapter is built on the work plan's own attachment list; removals through
        // removeItemData are reflected wherever that list is later read.
        adapterAttachmentClass = new AdapterWeeklyFileAttachment(this, tempPlan.getWorkPlans().get(1).getAttachments(), new IItemListener<AttachmentsInfo>() {
            @Override
            public void onItemClick(AttachmentsInfo Item, int pos) {
                adapterAttachmentClass.removeItemData(pos);
            }
        });
        rvClassFile.setAdapter(adapterAttachmentClass);
        adapterAttachmentHome = new AdapterWeeklyFileAttachment(this, tempPlan.getWorkPlans().get(0).getAttachments(), new IItemListener<AttachmentsInfo>() {
            @Override
            public void onItemClick(AttachmentsInfo Item, int pos) {
                adapterAttachmentHome.removeItemData(pos);
            }
        });
        rvHomeFile.setAdapter(adapterAttachmentHome);

        // Without a type, the edited plan and its position go back to the caller through setResult
        // and nothing reaches the server; otherwise the update call is made.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(type)) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("plans", tempPlan);
                    mIntent.putExtra("position", itemPosition);
                    setResult(RESULT_OK, mIntent);
                    onBackPressed();
                } else
                    hitUpdatePlanApi();
            }
        });

    }

    /**
     * Sends one work plan, chosen by type: "home_work" sends index 0, and any other non-empty type
     * sends index 1. Before sending, the adapter's attachment list is normalised and encoded and
     * stored back on that work plan.
     */
    private void hitUpdatePlanApi() {
        showLoadingDialog();
        UpdatePlanRequest mRequest = new UpdatePlanRequest();
        mRequest.setUserID(ConstantsResUserVar.USER_ID_APP_USER);
        mRequest.setKey(Constant.key);
        mRequest.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        if (type.equalsIgnoreCase("home_work")) {
            // The adapter's list is run through validAttachmentData so that null fields become
            // empty strings and newly picked files carry Base64 content before serialisation.
            ArrayList<AttachmentsInfo> data1 = validAttachmentData(adapterAttachmentHome.getmData());
            tempPlan.getWorkPlans().get(0).setAttachments(data1);
            mRequest.setPlansInfo(tempPlan.getWorkPlans().get(0));
        } else {
            ArrayList<AttachmentsInfo> data1 = validAttachmentData(adapterAttachmentClass.getmData());
            tempPlan.getWorkPlans().get(1).setAttachments(data1);
            mRequest.setPlansInfo(tempPlan.getWorkPlans().get(1));
        }

        RetrofitAdapter.createService(ApiInterface.class).updatePlan(mRequest).enqueue(new retrofit2.Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                // Success needs an HTTP success, a body and errorCode 0. Otherwise the server's
                // message is shown, or the generic server error when there is no body.
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                    setResult(RESULT_OK);
                    onBackPressed();
                } else
                    Toast.makeText(ActivityUpdatePlan.this, response.body() != null ? response.body().getMessage() : Constant.server_error, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(ActivityUpdatePlan.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
        // enqueue returns at once, so this runs before either callback. A later successful
        // response replaces it with RESULT_OK, while a failure leaves RESULT_CANCELED in place.
        setResult(RESULT_CANCELED);
    }

    // Replaces null fields with empty strings and Base64-encodes newly picked files
    private ArrayList<AttachmentsInfo> validAttachmentData(ArrayList<AttachmentsInfo> mData) {
        // Mutates and returns the same list. Entries that carry a Uri, meaning files picked in
        // this screen, have their attachment field replaced with the encoded file bytes.
        // Base64.DEFAULT wraps the output with line breaks.
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getAttachment() == null)
                    mData.get(i).setAttachment("");
                if (mData.get(i).getUri() != null) {
                    String encodeFile = Base64.encodeToString(uriToByte(mData.get(i).getUri()), Base64.DEFAULT);
                    mData.get(i).setAttachment(encodeFile);
                }
                if (mData.get(i).getFileUrl() == null)
                    mData.get(i).setFileUrl("");
                if (mData.get(i).getFileExt() == null)
                    mData.get(i).setFileExt("");
            }
            return mData;
        } else {
            ArrayList<AttachmentsInfo> mNewData = new ArrayList<AttachmentsInfo>();
            AttachmentsInfo mInfo = new AttachmentsInfo();
            mInfo.setFileExt("");
            mInfo.setFileUrl("");
            mInfo.setAttachment("");
            return mNewData;
        }
    }

    @Override
    protected void bindDataWithUi() {

        // With a type, only the matching section and its header stay visible; with no type, both
        // sections stay as laid out.
        if (!TextUtils.isEmpty(type)) {
            tvHomeWork.setVisibility(type.equalsIgnoreCase("home_work") ? View.VISIBLE : View.GONE);
            homeView.setVisibility(type.equalsIgnoreCase("home_work") ? View.VISIBLE : View.GONE);

            tvClassWork.setVisibility(type.equalsIgnoreCase("class_work") ? View.VISIBLE : View.GONE);
            classView.setVisibility(type.equalsIgnoreCase("class_work") ? View.VISIBLE : View.GONE);
        }

        ((TextView) findViewById(R.id.tv_day)).setText(tempPlan.getDayName());
        // A date containing "T" is treated as a timestamp, converted through date_converter2 and
        // followed by its weekday in brackets. Any other value is shown as received.
        if (tempPlan.getPlanDate().contains("T")) {
            String updatedDate = Constant.date_converter2(tempPlan.getPlanDate());
            ((TextView) findViewById(R.id.tv_date)).setText(updatedDate + " (" + Generic.getWeekDay(tempPlan.getPlanDate()) + ")");
        } else
            ((TextView) findViewById(R.id.tv_date)).setText(tempPlan.getPlanDate());

        etHomeUnit.setText(tempPlan.getWorkPlans().get(0).getTopic());
        etHomeDescription.setText(tempPlan.getWorkPlans().get(0).getDescription());

        etClassUnit.setText(tempPlan.getWorkPlans().get(1).getTopic());
        etClassDescription.setText(tempPlan.getWorkPlans().get(1).getDescription());

        // Method values other than 1, 2 or 3 leave both boxes unchecked.
        switch (tempPlan.getWorkPlans().get(0).getMethod()) {
            case 1:
                cbOralHome.setChecked(true);
                break;
            case 2:
                cbWrittenHome.setChecked(true);
                break;
            case 3:
                cbOralHome.setChecked(true);
                cbWrittenHome.setChecked(true);
                break;
        }

        switch (tempPlan.getWorkPlans().get(1).getMethod()) {
            case 1:
                cbOralWork.setChecked(true);
                break;
            case 2:
                cbWrittenWork.setChecked(true);
                break;
            case 3:
                cbOralWork.setChecked(true);
                cbWrittenWork.setChecked(true);
                break;
        }


    }

    @Override
    public String setToolbarName() {
        return getString(R.string.title_weekly_plan);
    }

    /**
     * Request code 1000 is the one onRequestPermissionsResult checks before opening the attachment
     * dialog, so the two must stay equal.
     */
    public void onAddFile(String typeOfPicker) {
        this.typeOfPicker = typeOfPicker;
        if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000))
            selectImage();
    }

    /**
     * The cropper returns through onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE, where
     * the cropped image's Uri is handed to setFile.
     */
    public void startPic() {
        CropImage
                .activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle("Crop")
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setCropMenuCropButtonIcon(R.drawable.ic_green_right_rounded)
                .start(ActivityUpdatePlan.this);
    }

    private void selectImage() {

        // onClick matches these labels by string equality, so renaming one here means renaming its
        // comparison below.
        final CharSequence[] items = {"Upload Image", "Upload Doc", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityUpdatePlan.this);
        builder.setTitle("Add Attachment!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Upload Image")) {
                    startPic();
                } else if (items[item].equals("Upload Doc")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("application/pdf");
                    // Request code 1008 is what onActivityResult uses to tell a document pick from
                    // a crop result.
                    startActivityForResult(intent, 1008);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both camera and storage must be granted, in the order requested; if either is denied,
        // nothing happens.
        if (requestCode == 1000 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
            selectImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled crop (any result other than OK or the cropper's error code) is ignored
        // without a message.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                setFile(typeOfPicker, resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                Uri ResultUri = data.getData();
                if (ResultUri != null && (!ResultUri.equals(Uri.EMPTY))) {
                    String url = PathUtils.getRealPath(getApplicationContext(), data.getData());
                    if (TextUtils.isEmpty(url)) {
                        setFile(typeOfPicker, ResultUri);
                    } else {
                        setFile(typeOfPicker, Uri.parse(url));
                    }
                } else
                    Toast.makeText(ActivityUpdatePlan.this, "Error", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(ActivityUpdatePlan.this, "unable to load file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The name and extension come from the Uri path. Example: "/docs/week1.pdf" gives name
     * "week1.pdf", and ext ".pdf" becomes fileExt "pdf". A path without a dot falls back to name
     * "attachment" and extension "pdf".
     */
    public void setFile(String typeOfPicker, Uri fileUri) {
        if (!TextUtils.isEmpty(fileUri.getPath())) {
            String path = fileUri.getPath();
            String ext = ".pdf", fileName = "attachment";
            if (path.contains(".")) {
                fileName = path.substring(path.lastIndexOf("/") + 1);
                ext = path.substring(path.lastIndexOf("."));
            }
            AttachmentsInfo attachmentsInfoClass = new AttachmentsInfo();
            attachmentsInfoClass.setFileExt(ext.substring(1, ext.length()));
            attachmentsInfoClass.setName(fileName);
            // Keeping the Uri marks the entry as new, so validAttachmentData will read and encode
            // its bytes on save.
            attachmentsInfoClass.setUri(fileUri);
            // An unrecognised picker type adds the file to neither list.
            switch (typeOfPicker) {
                case "class_work":
                    adapterAttachmentClass.setItemData(attachmentsInfoClass);
                    break;
                case "home_work":
                    adapterAttachmentHome.setItemData(attachmentsInfoClass);
                    break;
            }
        } else
            Toast.makeText(ActivityUpdatePlan.this, "unable to add file", Toast.LENGTH_SHORT).show();
    }

    /**
     * Walks every day, work plan and attachment, and writes the Base64 of each attachment's file
     * into that attachment of the passed list. Every attachment must have a non-null Uri; entries
     * equal to Uri.EMPTY are skipped.
     */
    private ArrayList<DayPlansInfo> prepareUploadingData(ArrayList<DayPlansInfo> mData) {
        ArrayList<DayPlansInfo> newData = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            ArrayList<WorkPlansInfo> mWorkList = mData.get(i).getWorkPlans();
            for (int j = 0; j < mWorkList.size(); j++) {
                ArrayList<AttachmentsInfo> mAttach = mWorkList.get(j).getAttachments();
                for (int k = 0; k < mAttach.size(); k++) {
                    Uri mUri = mAttach.get(k).getUri();
                    if (!mUri.equals(Uri.EMPTY)) {
                        String encodeFile = Base64.encodeToString(uriToByte(mUri), Base64.DEFAULT);
                        mData.get(i).getWorkPlans().get(j).getAttachments().get(k).setAttachment(encodeFile);
                    }
                }
            }
        }
        return newData;
    }

}
