/*
 * Fetches one staff member's profile from the school server and shows it on a read-only screen.
 * initView reads the staff id and type from the intent and looks up the anniversary row.
 * bindDataWithUi then calls hitStaffDetailsApi, which shows a loading dialog, queues a Retrofit
 * request and reports back through an InfoCallBack. On success, bindElement loads the images and
 * fills the text views. It hides the anniversary row unless the marital status is married.
 */
package com.dalvenix.strawberry.java_package.askForSearch.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.askForSearch.Web.ApiClient;
import com.dalvenix.strawberry.java_package.askForSearch.Web.ApiInterface;
import com.dalvenix.strawberry.java_package.askForSearch.model.StaffDetailsInfo;
import com.dalvenix.strawberry.java_package.askForSearch.utils.DateUtils;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherDetailsActivity extends BaseActivity {
    private int userId, userType;
    /**
     * Placeholder for any null or empty field on this screen.
     */
    private String DEFAULT_TEXT = "NA";
    /**
     * The container of the anniversary row. It is looked up once in initView and used only to hide
     * the row in bindElement.
     */
    private LinearLayout llDoa;
    Context context = TeacherDetailsActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        userId = getIntent().getIntExtra("user_id", 0);
        userType = getIntent().getIntExtra("user_type", 0);
        // This lookup needs the layout from getLayoutId to be in place already, and bindElement
        // later relies on this field.
        llDoa = (LinearLayout)findViewById(R.id.llDoa);
    }

    @Override
    protected void bindDataWithUi() {

        hitStaffDetailsApi(new InfoCallBack<StaffDetailsInfo>() {
            @Override
            public void Success(StaffDetailsInfo staffDetailsInfo) {
                StaffDetailsInfo.ProfileBean profileBean = staffDetailsInfo.getProfile();
                // A missing profile block binds nothing and shows no message.
                if (profileBean != null) {
                    bindElement(profileBean);
                }
            }

            @Override
            public void Failed(String error) {

                Toast.makeText(TeacherDetailsActivity.this, error, Toast.LENGTH_SHORT).show();

            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_details;
    }

    @Override
    protected void initListener() {

    }

    private void bindElement(StaffDetailsInfo.ProfileBean profileBean) {
        Picasso.get().load("https://pro.school-portal.example" + profileBean.getCoverImg()).error(R.drawable.shape_rect_trans)
                .placeholder(R.drawable.shape_rect_trans)
                .into((ImageView) findViewById(R.id.iv_banner_image));
        Picasso.get()
                .load("https://pro.school-portal.example" + profileBean.getPhoto()).placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context)).into((CircleImageView) findViewById(R.id.iv_user_image));
        ((TextView) findViewById(R.id.tvQualification)).setText(!TextUtils.isEmpty(profileBean.getQualification()) ? profileBean.getQualification() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_designation)).setText(!TextUtils.isEmpty(profileBean.getDesignation()) ? profileBean.getDesignation() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_name)).setText(!TextUtils.isEmpty(profileBean.getName()) ? profileBean.getName() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_id)).setText(!TextUtils.isEmpty(profileBean.getUsername()) ? ("@" + profileBean.getUsername()).toUpperCase() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_doj)).setText(!TextUtils.isEmpty(profileBean.getDOJ()) ? Constant.date_converter2(DateUtils.formatDate(profileBean.getDOJ())) : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_dob)).setText(!TextUtils.isEmpty(profileBean.getDOB()) ? Constant.date_converter2(DateUtils.formatDate(profileBean.getDOB())) : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_gender)).setText(!TextUtils.isEmpty(profileBean.getGender()) ? profileBean.getGender() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_father_husband_name)).setText(!TextUtils.isEmpty(profileBean.getFatherHusbandName()) ? profileBean.getFatherHusbandName() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_marital_status)).setText(!TextUtils.isEmpty(profileBean.getMaritalStatus()) ? profileBean.getMaritalStatus() : DEFAULT_TEXT);
        // The test ignores letter case and is false when the status is null. A married staff
        // member with no anniversary date still shows the row, filled with DEFAULT_TEXT.
        if("Married".equalsIgnoreCase(profileBean.getMaritalStatus())){
            ((TextView) findViewById(R.id.tv_doa)).setText(!TextUtils.isEmpty(profileBean.getDOAnniversary()) ? Constant.date_converter2(profileBean.getDOAnniversary()) : DEFAULT_TEXT);
        }
        else{
            // GONE removes the whole row from the layout, so the fields below move up.
            llDoa.setVisibility(View.GONE);
        }
         ((TextView) findViewById(R.id.tvStaffAddress)).setText(!TextUtils.isEmpty(profileBean.getAddress()) ? profileBean.getAddress() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_staff_permanent_address)).setText(!TextUtils.isEmpty(profileBean.getP_Address()) ? profileBean.getP_Address() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_contact_1)).setText(!TextUtils.isEmpty(profileBean.getMobile()) ? profileBean.getMobile() : DEFAULT_TEXT);
        // An empty alternate number makes the view INVISIBLE, which keeps its space, and the next
        // line still writes the placeholder into it.
        findViewById(R.id.tv_contact_2).setVisibility(!TextUtils.isEmpty(profileBean.getAlternateMobile()) ? View.VISIBLE : View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_contact_2)).setText(!TextUtils.isEmpty(profileBean.getAlternateMobile()) ? profileBean.getAlternateMobile() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_email)).setText(!TextUtils.isEmpty(profileBean.getEmailID()) ? profileBean.getEmailID() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tvEmergencyContact)).setText(!TextUtils.isEmpty(profileBean.getEmergencyContactNo()) ? profileBean.getEmergencyContactNo() : DEFAULT_TEXT);
    }

    /**
     * Sends the staff request and calls the InfoCallBack exactly once. The loading dialog is
     * hidden on every path before the callback runs.
     */
    private void hitStaffDetailsApi(InfoCallBack<StaffDetailsInfo> infoCallBack) {

        showLoadingDialog();

        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<StaffDetailsInfo> infoCall = service.getStaffDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, userId, userType);
        infoCall.enqueue(new Callback<StaffDetailsInfo>() {
            @Override
            public void onResponse(Call<StaffDetailsInfo> call, Response<StaffDetailsInfo> response) {
                hideLoadingDialog();
                // Only the presence of a parsed body is checked here, and the HTTP status code is
                // not checked.
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        infoCallBack.Success(response.body());
                    } else {
                        // A non-zero errorCode passes the server's own message on to the toast.
                        infoCallBack.Failed(response.body().getMessage());
                    }
                } else {
                    // A missing body gives the generic server error text.
                    infoCallBack.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<StaffDetailsInfo> call, Throwable t) {
                hideLoadingDialog();
                // Network and parse failures also give the generic server error text.
                infoCallBack.Failed(Constant.server_error);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // The up arrow acts as back, and the event still goes on to the superclass handler.
        if (mi.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(mi);
    }

    @Override
    public String setToolbarName() {
        return "Profile";
    }
}
