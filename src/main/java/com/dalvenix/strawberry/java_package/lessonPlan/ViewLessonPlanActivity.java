/*
 * Shows one lesson plan's full details loaded from the server and, when the isRpt extra is true
 * and the plan's status is 0 or 2, lets the user approve or reject it. The plan passed in the
 * "Data" extra supplies only the ID for the detail request. The response then replaces
 * lessonPlanData, sets awsPath and fills the text views. The attachment click and the action post
 * both read that replaced plan. Approve or Reject opens a confirm dialog whose OK posts the action
 * with the user ID from the stored login, and success hides the action row.
 */
package com.dalvenix.strawberry.java_package.lessonPlan;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.ClassSubjectModel;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanActionModel;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanModel;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewLessonPlanActivity extends BaseActivity {
    private Context context;
    private Activity activity;
    private BoardLogo activeUserDetails;
    /**
     * Holds the intent's plan until the detail response arrives, then the server's copy; the
     * attachment click and postLessonPlanAction read whichever is current.
     */
    private LessonPlanModel lessonPlanData;
    /**
     * Prefix for the attachment URL, taken from the detail response; while it is null or empty the
     * click falls back to the fixed host.
     */
    private String awsPath;
    private TextView tvSubjectDate, tvTopic, tvObjectives, tvResources, tvAuditory, tvLink, tvActivity, tvOtherResources,
            tvIntroductions, tvExtension, tvClosure, tvLearningOutcomes,tvApprove,tvReject,tvRejectedBy,tvComments;
    private LinearLayout llFile,llAction,llRejectedBy;
    /**
     * Read from the intent with a default of false; only when it is true can the approve/reject
     * row be shown.
     */
    private boolean isRpt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_lesson_plan;
    }

    @Override
    public String setToolbarName() {
        return "Details";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        FooterClickEvent footerClickEvent = new FooterClickEvent(ViewLessonPlanActivity.this, ViewLessonPlanActivity.this, 6);
        // The stored login JSON is parsed once here into BoardLogo, and postLessonPlanAction later
        // takes the user ID from it.
        String userDetails = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(userDetails, BoardLogo.class);
        activity = this;
        context = this;

        // If the extra is absent this stays null, and bindDataWithUi then requests nothing, so
        // every field keeps its layout text.
        lessonPlanData = getIntent().getParcelableExtra("Data");
        isRpt = getIntent().getBooleanExtra("isRpt",false);
        tvSubjectDate = findViewById(R.id.tvSubjectDate);
        tvTopic = findViewById(R.id.tvTopic);
        tvObjectives = findViewById(R.id.tvObjectives);
        tvResources = findViewById(R.id.tvResources);
        tvAuditory = findViewById(R.id.tvAuditory);
        tvLink = findViewById(R.id.tvLink);
        tvActivity = findViewById(R.id.tvActivity);
        tvOtherResources = findViewById(R.id.tvOtherResources);
        tvIntroductions = findViewById(R.id.tvIntroductions);
        tvExtension = findViewById(R.id.tvExtension);
        tvClosure = findViewById(R.id.tvClosure);
        tvLearningOutcomes = findViewById(R.id.tvLearningOutcomes);
        llFile = findViewById(R.id.llFile);
        llAction = findViewById(R.id.llAction);
        tvApprove = findViewById(R.id.tvApprove);
        tvReject = findViewById(R.id.tvReject);
        llRejectedBy = findViewById(R.id.llRejectedBy);
        tvRejectedBy = findViewById(R.id.tvRejectedBy);
        tvComments = findViewById(R.id.tvComments);

    }

    @Override
    protected void initListener() {
        llFile.setOnClickListener(v->{
            String path = awsPath;
            // TextUtils.isEmpty is true for both null and "", so the fallback host is used before
            // the detail response arrives or when it carried no path.
            if (TextUtils.isEmpty(awsPath))
                path = "https://pro.school.example/";
            String url = path + lessonPlanData.getAttachment().getFileUrl();
            startActivity(new Intent(context, LessonPlanWebViewActivity.class)
                    .putExtra("url", url).putExtra("title","Attachment"));
        });

        // Action code 1 means approve and 2 means reject; the code flows through the dialog into
        // the request's action field.
        tvApprove.setOnClickListener(v->{
            showLessonPlanActionDialog(1);
        });

        tvReject.setOnClickListener(v->{
            showLessonPlanActionDialog(2);
        });
    }

    @Override
    protected void bindDataWithUi() {
        // With no network only a snackbar is shown and nothing retries later, so the screen stays
        // unfilled.
        if (lessonPlanData != null){
            if (isNetworkAvailable()){
                getLessonPlanDetails(lessonPlanData.getLPlnID());
            } else
                showSnackBar(context, Constant.INTERNET_CONNECTION);
        }
    }

    /*** Get Lesson Plan Details ***/
    private void getLessonPlanDetails(int plnID) {
        showLoadingDialog();
        String URL = "https://pro.school.example/api/Teacher/LessonPlanDTL?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key + "&LPlnID=" + plnID;
        // The detail request goes through getSubjectList with the full URL, and the body is read
        // as ClassSubjectModel, which here supplies getLessonPlans and getAWS_Path.
        Call<ClassSubjectModel> call = RetrofitAdapter.createService(ApiInterface.class).getSubjectList(URL);
        call.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                // Hiding the loader before any branch means every outcome, success or error,
                // dismisses it.
                hideLoadingDialog();
                if (response.body() != null) {
                    // A non-zero error code or a null lesson plan leaves the fields unbound and
                    // shows the server error message.
                    if (response.body().getErrorCode() == 0) {
                        if (response.body().getLessonPlans() != null) {
                            // awsPath is only updated when a plan came back, so a failed call
                            // leaves the fallback host in use.
                            awsPath = response.body().getAWS_Path();
                            bindLessonPlanDtl(response.body().getLessonPlans());
                        } else
                            showSnackBar(context, Constant.server_error);
                    } else
                        showSnackBar(context, Constant.server_error);
                } else
                    showSnackBar(context, Constant.server_error);
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    /*** Bind Lesson Plan Data with UI ***/
    private void bindLessonPlanDtl(LessonPlanModel lessonPlan) {
        // Replacing the intent copy means later clicks use the server's attachment, ID and status.
        lessonPlanData = lessonPlan;
        // Produces "Subject (from to till)", for example "Maths (A to B)" when the subject is
        // Maths and the dates are A and B.
        tvSubjectDate.setText(lessonPlan.getSubject() + " (" + lessonPlan.getFromDate() + " to " + lessonPlan.getTillDate() + ")");
        tvTopic.setText(lessonPlan.getTopic());
        tvObjectives.setText(lessonPlan.getObjective());
        tvResources.setText(lessonPlan.getResources());
        tvLink.setText(lessonPlan.getYoutubeLinks());
        tvActivity.setText(lessonPlan.getKinestheticActivity());
        tvOtherResources.setText(lessonPlan.getOtherResources());
        tvIntroductions.setText(lessonPlan.getIntroduction());
        tvExtension.setText(lessonPlan.getExtensionTopic());
        tvClosure.setText(lessonPlan.getClosure());
        tvLearningOutcomes.setText(lessonPlan.getLearningOutcomes());

        // A comma list becomes bullet lines: "a,b" gives "• a\n• b\n", keeping any spaces after
        // commas and a trailing newline. Empty or null text leaves the view unchanged.
        if (!TextUtils.isEmpty(lessonPlan.getAuditoryTxt())) {
            String txt = "";
            String[] strSplit = lessonPlan.getAuditoryTxt().split(",");
            for (String aStrSplit : strSplit) {
                txt = txt + "\u2022 " + aStrSplit + "\n";
            }
            tvAuditory.setText(txt);
        }

        if (lessonPlan.getAttachment() != null)
            llFile.setVisibility(View.VISIBLE);
        else
            llFile.setVisibility(View.GONE);

        // With isRpt true and status 0 or 2, the action row shows and the rejected-by block is
        // hidden. Otherwise actions are hidden, and only status 2 fills and shows who rejected the
        // plan and their comments; other statuses leave the rejected-by block as the layout sets
        // it.
        if (isRpt&&(lessonPlan.getStatus()==0||lessonPlan.getStatus()==2)){
            llAction.setVisibility(View.VISIBLE);
            llRejectedBy.setVisibility(View.GONE);
        } else {
            llAction.setVisibility(View.GONE);
            if (lessonPlan.getStatus()==2){
                llRejectedBy.setVisibility(View.VISIBLE);
                tvRejectedBy.setText(lessonPlan.getActionTakenBy());
                tvComments.setText(lessonPlan.getRejectionComments());
            }
        }
    }

    /**
     * A new dialog is built on each click, so the remark field always starts empty.
     */
    private void showLessonPlanActionDialog(int action) {
        Dialog dialog = new Dialog(ViewLessonPlanActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_with_remark_lesson_plan);

        TextView tvHeading = dialog.findViewById(R.id.tvHeading);
        TextView tvSubHeading = dialog.findViewById(R.id.tvSubHeading);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        EditText etRemark = dialog.findViewById(R.id.etRemark);

        // Only codes 1 and 2 are passed in; any other code would keep the layout's default
        // heading.
        switch (action) {
            case 1:
                tvHeading.setText("Approve Plan");
                etRemark.setVisibility(View.GONE);
                tvSubHeading.setVisibility(View.VISIBLE);
                tvSubHeading.setText("Are you sure, You want to Approve the Lesson Plan ?");
                break;
            case 2:
                tvHeading.setText("Reject Plan");
                etRemark.setVisibility(View.VISIBLE);
                tvSubHeading.setVisibility(View.VISIBLE);
                tvSubHeading.setText("Are you sure, You want to reject the Lesson Plan ?");
                break;
        }

        tvCancel.setOnClickListener(view -> dialog.dismiss());

        tvOk.setOnClickListener(view -> {
            // A remark is required only for reject, and the dialog stays open until one is given.
            // Approve sends the hidden field's text, which is empty unless something was typed.
            if (action==2 && TextUtils.isEmpty(etRemark.getText()))
                showSnackBar(context,"Please enter remark");
            else {
                // The post runs asynchronously, so the dialog closes at once and the loading
                // dialog shows progress instead.
                postLessonPlanAction(action, etRemark.getText().toString());
                dialog.dismiss();
            }
        });

        dialog.show();
        // The size is applied after show() so the shown window spans the full width with its
        // height fitted to the content.
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    /*** Action on Lesson Plan ***/
    private void postLessonPlanAction(int action, String remark) {
        showLoadingDialog();
        LessonPlanActionModel actionModel = new LessonPlanActionModel();
        actionModel.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        actionModel.setKey(Constant.key);
        // By this point this is normally the server copy set in bindLessonPlanDtl, so the posted
        // ID matches the plan shown.
        actionModel.setLPlnID(lessonPlanData.getLPlnID());
        actionModel.setUserID(activeUserDetails.getUserDTL().getUserID());
        actionModel.setAction(action);
        // The remark is sent as rejection comments for both actions, so an approve posts the
        // field's text, normally empty.
        actionModel.setRejectionComments(remark);

        Call<CreateWeeklyPlanResponse> call = RetrofitAdapter.createService(ApiInterface.class).postLessonPlanAction(actionModel);
        call.enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        // Prefixing "" turns a null message into the text "null" instead of
                        // passing null to showSnackBar.
                        showSnackBar(context, ""+response.body().getMessage());
                        // Success hides only the action row so the plan cannot be acted on again
                        // here. The status text and rejected-by block are not refreshed.
                        llAction.setVisibility(View.GONE);
                    } else
                        showSnackBar(context, ""+response.body().getMessage());
                } else
                    showSnackBar(context, Constant.server_error);
            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }
}
