/*
 * Shows the day-by-day entries of one weekly plan and, depending on the "mode" extra, either lets
 * the user submit a newly drafted plan or loads an existing plan from the server. In SUBMIT mode
 * the plans, name, class, subject and dates arrive in the intent, and the submit button
 * Base64-encodes attachment files into those plans before posting a create request. In VIEW,
 * APPROVAL and STUDENT modes, the plan summary in the intent drives a detail request, and its day
 * plans and storage path fill the adapter. Row taps and edits open ActivityUpdatePlan for a
 * result: request code 1001 patches one row in place, while 1002 reloads the whole plan from the
 * server.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.weeklyPlan.adapter.AdapterWeeklyPlanDetails;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanRequest;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.DayPlansInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WeeklyDTLInfo;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WeeklyPlanListHomeResponse;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WorkPlansInfo;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.WeeklyEditItemListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWeeklyPlanDetailsList extends BaseActivity implements IItemListener<DayPlansInfo>, WeeklyEditItemListener<DayPlansInfo> {

    /**
     * Selects behaviour in initView, onBackPressed and setToolbarName; initView overwrites it from
     * the intent before the others can run, and the recognised values are "SUBMIT", "VIEW",
     * "APPROVAL" and "STUDENT".
     */
    private String mode = "";
    private Button btnSubmit;
    private TextView tvDateRange;
    private RecyclerView rvPlanDetails;
    /**
     * Set only in SUBMIT mode; the submit button ignores clicks while this is null, and
     * prepareUploadingData writes encoded attachment content into these same objects before they
     * are sent.
     */
    private ArrayList<DayPlansInfo> plansInfos;
    private AdapterWeeklyPlanDetails adapterWeeklyPlanDetails;
    private Classes mClass;
    private SubjectsModel mSubject;
    /**
     * SUBMIT-mode plan metadata, used both to build the create request and to compose the success
     * toast.
     */
    private String mPlanName, mStartDate, mEndDate;
    /**
     * Storage path returned by the detail request; it stays null in SUBMIT mode, so the adapter
     * receives null there.
     */
    private String awsPath;
    /**
     * Plan summary read from the intent in VIEW and STUDENT modes only; setToolbarName reads its
     * title for STUDENT, and a 1002 result reloads this plan.
     */
    private WeeklyPlanListHomeResponse.WeeklyPlanList bean;
    private boolean isItemUpdate = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_plan_details_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Read first because the adapter below is constructed with the mode.
        mode = getIntent().getStringExtra("mode");

        new FooterClickEvent(this, this, 25);
        rvPlanDetails = (RecyclerView) findViewById(R.id.rv_plan_details);
        rvPlanDetails.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; SUBMIT fills it at once from the intent, while the other modes
        // fill it only when hitPlanList's response arrives. This activity is passed twice, as the
        // row click listener and as the edit listener.
        adapterWeeklyPlanDetails = new AdapterWeeklyPlanDetails(this, new ArrayList<>(), mode, this, this);
        rvPlanDetails.setAdapter(adapterWeeklyPlanDetails);
        rvPlanDetails.setNestedScrollingEnabled(false);

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvDateRange = (TextView) findViewById(R.id.tv_date_range);

        // SUBMIT shows the submit button and hides the date header; the three server-backed modes
        // hide the button.
        switch (mode) {
            case "SUBMIT":
                tvDateRange.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                plansInfos = getIntent().getParcelableArrayListExtra("plans");
                mPlanName = getIntent().getStringExtra("plan_name");
                mClass = getIntent().getParcelableExtra("class_id");
                mSubject = getIntent().getParcelableExtra("subject_id");
                mStartDate = getIntent().getStringExtra("start_date");
                mEndDate = getIntent().getStringExtra("end_date");
                // No detail request runs in this mode, so awsPath is still null here.
                adapterWeeklyPlanDetails.setmData(plansInfos, awsPath);
                break;
            case "VIEW":
                tvDateRange.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                bean = getIntent().getParcelableExtra("plans");
                // The header text is the title followed by the converted from and end dates in
                // parentheses, and the title is also passed separately to setBold.
                String fromDate = Constant.date_converter2(bean.getFromDate());
                String endDate = Constant.date_converter2(bean.getEndDate());
                hitPlanList(bean);
                tvDateRange.setText(setBold(bean.getTitle(), bean.getTitle() + " (" + fromDate + " to " + endDate + ")"));
                break;
            case "APPROVAL":
                tvDateRange.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                WeeklyPlanListHomeResponse.WeeklyPlanList approvalPlan = getIntent().getParcelableExtra("plans");
                String _fromDate = Constant.date_converter2(approvalPlan.getFromDate());
                String _toDate = Constant.date_converter2(approvalPlan.getEndDate());
                tvDateRange.setText(setBold(approvalPlan.getTitle(), approvalPlan.getTitle() + " (" + _fromDate + " to " + _toDate + ")"));
                hitPlanList(approvalPlan);
                break;
            case "STUDENT":
                // STUDENT hides the header; the plan title appears as the toolbar name instead,
                // through setToolbarName.
                tvDateRange.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                bean = getIntent().getParcelableExtra("plans");
                String _stdFromDate = Constant.date_converter2(bean.getFromDate());
                String _stdToDate = Constant.date_converter2(bean.getEndDate());
                hitPlanList(bean);
                break;
        }
        // By this point mode is set, and bean is set in VIEW and STUDENT modes, both of which
        // setToolbarName depends on.
        initCustomToolbar();
    }

    @Override
    public void onBackPressed() {
        // Only a plan being drafted asks for confirmation, since finishing drops the unsent plans;
        // every other mode closes immediately.
        if (mode.equalsIgnoreCase("SUBMIT"))
            alertDialog();
        else
            finish();
    }

    /**
     * Discard closes the activity without submitting, while Cancel only dismisses the dialog and
     * keeps the draft.
     */
    private void alertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.discard_msg);
        builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public String setToolbarName() {
        // STUDENT shows the plan's own title and VIEW shows "Weekly Plan"; SUBMIT and APPROVAL
        // both fall through to "Details".
        return mode.equalsIgnoreCase("STUDENT") ? bean.getTitle() : mode.equalsIgnoreCase("VIEW") ? "Weekly Plan" : "Details";
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // prepareUploadingData must run before the request is built because it stores each
                // attachment's encoded content in place on this same list, which is then sent as
                // the day plans.
                if (plansInfos != null) {
                    prepareUploadingData(plansInfos);
                    hitUploadWorkPlanApi(plansInfos);
                }
            }
        });
    }


    /**
     * Builds the create request from the SUBMIT-mode fields plus the signed-in user's school code
     * and id, then posts it asynchronously; the loading dialog stays up until either callback
     * runs.
     */
    private void hitUploadWorkPlanApi(ArrayList<DayPlansInfo> plansInfos) {
        showLoadingDialog();

        CreateWeeklyPlanRequest request = new CreateWeeklyPlanRequest();
        request.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        request.setKey(Constant.key);
        request.setClassID(mClass.getClassID());
        request.setSubID(mSubject.getSubID());
        request.setUserID(ConstantsResUserVar.USER_ID_APP_USER);
        request.setTitle(mPlanName);
        request.setFromDate(mStartDate);
        request.setEndDate(mEndDate);
        request.setDayPlans(plansInfos);

        RetrofitAdapter.createService(ApiInterface.class)
                .creteWeeklyPlan(request)
                .enqueue(new Callback<CreateWeeklyPlanResponse>() {
                    @Override
                    public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                        hideLoadingDialog();
                        // Success needs an HTTP success, a body and errorCode 0; the user then
                        // sees a summary, RESULT_OK goes back to the caller and the screen closes,
                        // otherwise the screen stays open so the user can retry.
                        if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {

                            String msg = "You have successfully submitted " + mPlanName
                                    + " for " + mClass.getClassName() + ", Subject " + mSubject.getSubjectName()
                                    + " " + mStartDate + " to " + mEndDate;
                            Toast.makeText(ActivityWeeklyPlanDetailsList.this, msg, Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Falls back to the generic server error text when there is no body to
                            // read a message from.
                            String error = response.body() != null ? response.body().getMessage() : Constant.server_error;
                            Toast.makeText(ActivityWeeklyPlanDetailsList.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(ActivityWeeklyPlanDetailsList.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }





    /**
     * Walks every day, work plan and attachment. Each attachment whose Uri is not Uri.EMPTY has
     * its content read as bytes and Base64-encoded into the attachment field, while Uri.EMPTY
     * entries are left untouched. All edits are made on the passed list's own objects.
     */
    private ArrayList<DayPlansInfo> prepareUploadingData(ArrayList<DayPlansInfo> plansInfos) {
        ArrayList<DayPlansInfo> plansArrayList = new ArrayList<>();

        for (int i = 0; i < plansInfos.size(); i++) {
            ArrayList<WorkPlansInfo> workPlansInfos = plansInfos.get(i).getWorkPlans();
            for (int j = 0; j < workPlansInfos.size(); j++) {
                ArrayList<AttachmentsInfo> attachmentsInfos = workPlansInfos.get(j).getAttachments();
                for (int k = 0; k < attachmentsInfos.size(); k++) {
                    Uri uri = attachmentsInfos.get(k).getUri();
                    if (!uri.equals(Uri.EMPTY)) {
                        byte[] bytes = uriToByte(uri);
                        // Base64.DEFAULT inserts line breaks into long output, so the encoded
                        // string sent to the server contains newlines.
                        String encode = Base64.encodeToString(bytes, Base64.DEFAULT);

                        plansInfos.get(i).getWorkPlans().get(j).getAttachments().get(k).setAttachment(encode);
                    }
                }
            }
        }
        return plansArrayList;
    }

    /*--------------- Api Call for Weekly Plan and Plan Details ---------------*/

    private void hitPlanList(WeeklyPlanListHomeResponse.WeeklyPlanList planList) {
        // Fetches the full plan by its WPID, then replaces the adapter's rows with the returned
        // day plans and storage path; on an error code or missing body only a "No Data Found"
        // toast appears and the current rows stay.
        showLoadingDialog();
        RetrofitAdapter.createService(ApiInterface.class).weeklyDTL(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, planList.getWPID()).enqueue(new Callback<WeeklyDTLInfo>() {
            @Override
            public void onResponse(Call<WeeklyDTLInfo> call, Response<WeeklyDTLInfo> response) {
                hideLoadingDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                    awsPath = response.body().getAWS_Path();
                    adapterWeeklyPlanDetails.setmData(response.body().getPlanDTL().getPlansInfo(), awsPath);
                } else {
                    Toast.makeText(ActivityWeeklyPlanDetailsList.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WeeklyDTLInfo> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(ActivityWeeklyPlanDetailsList.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(DayPlansInfo item, int position) {
        // Request code 1001; the position travels with the item so the result can be written back
        // to the same row.
        startActivityForResult(new Intent(this, ActivityUpdatePlan.class).putExtra("plans", item).putExtra("position", position), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replaces one row locally from the returned plan; the position falls back to 0 if the
        // extra is absent.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            int pos = data.getIntExtra("position", 0);
            DayPlansInfo info = data.getParcelableExtra("plans");
            adapterWeeklyPlanDetails.updateData(pos, info);
        }

        // Refetches the whole plan from the server rather than patching a single row.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            hitPlanList(bean);
        }
    }

    @Override
    public void onEditItem(DayPlansInfo item, int position, String type) {
        isItemUpdate = true;
        // The type string supplied by the adapter is forwarded to ActivityUpdatePlan, and the
        // result returns under request code 1002.
        startActivityForResult(new Intent(this, ActivityUpdatePlan.class).putExtra("plans", item).putExtra("type", type).putExtra("position", position), 1002);
    }

}
