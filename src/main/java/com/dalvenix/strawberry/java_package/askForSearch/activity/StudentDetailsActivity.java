/*
 * Fetches one student's profile from the school server and fills a read-only profile screen with
 * it. initView reads the student id and type from the launching intent, and bindDataWithUi passes
 * them to hitStudentDetailsApi. That method shows a loading dialog and queues a Retrofit request.
 * It hides the dialog and reports back through an InfoCallBack, either Success with the parsed
 * StudentDetailsInfo or Failed with a message. On success, bindElement loads the cover and profile
 * images with Picasso and writes every text field, falling back to DEFAULT_TEXT. A failure only
 * shows a toast.
 */
package com.dalvenix.strawberry.java_package.askForSearch.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.askForSearch.Web.ApiClient;
import com.dalvenix.strawberry.java_package.askForSearch.Web.ApiInterface;
import com.dalvenix.strawberry.java_package.askForSearch.model.StudentDetailsInfo;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentDetailsActivity extends BaseActivity {
    /**
     * Filled from the "user_id" and "user_type" intent extras, which default to 0 when absent, and
     * sent unchanged as the last two arguments of the details request.
     */
    private int userId, userType;
    /**
     * Placeholder written into any text view whose source field is null or empty, because
     * TextUtils.isEmpty is true for both.
     */
    private String DEFAULT_TEXT = "N/A";
    /**
     * Bound to this activity when the instance is created; bindElement uses it to fetch the
     * default profile drawable.
     */
    Context context = StudentDetailsActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        initCustomToolbar();
        // These must be read before bindDataWithUi runs, because hitStudentDetailsApi reads the
        // fields when it builds the request.
        userId = getIntent().getIntExtra("user_id", 0);
        userType = getIntent().getIntExtra("user_type", 0);
    }

    @Override
    protected void bindDataWithUi() {
        // The callback runs asynchronously after the request finishes, so the views keep their
        // layout defaults until bindElement is called.
        hitStudentDetailsApi(new InfoCallBack<StudentDetailsInfo>() {
            @Override
            public void Success(StudentDetailsInfo studentDetailsInfo) {
                StudentDetailsInfo.DetailsBean detailsBean = studentDetailsInfo.getDetails();
                // A reply with no details block passes the success check in hitStudentDetailsApi
                // but binds nothing, and no message is shown.
                if (detailsBean != null) {
                    bindElement(detailsBean);
                }
            }

            @Override
            public void Failed(String error) {
                // The error text is Constant.server_error in every failure path of
                // hitStudentDetailsApi.
                Toast.makeText(StudentDetailsActivity.this, error, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_details;
    }

    @Override
    protected void initListener() {

    }

    private void bindElement(StudentDetailsInfo.DetailsBean detailsBean) {
        // The server returns a relative image path that is appended to the fixed host. A
        // transparent shape is shown while loading and stays if the load fails.
        Picasso.get().load("https://pro.school-portal.example" + detailsBean.getCoverImg())
                .error(R.drawable.shape_rect_trans)
                .placeholder(R.drawable.shape_rect_trans)
                .into((ImageView) findViewById(R.id.iv_banner_image));

        // Uses the large no-profile drawable both while the photo loads and when it cannot be
        // loaded.
        Picasso.get()
                .load("https://pro.school-portal.example" + detailsBean.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into((CircleImageView) findViewById(R.id.iv_user_image));

        ((TextView) findViewById(R.id.tv_student_name)).setText(!TextUtils.isEmpty(detailsBean.getName()) ? detailsBean.getName() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_class)).setText(!TextUtils.isEmpty(detailsBean.getClassName()) ? detailsBean.getClassName() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_user_id)).setText(!TextUtils.isEmpty(detailsBean.getUsername()) ? "@" + detailsBean.getUsername().toUpperCase() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_contact_no)).setText(!TextUtils.isEmpty(detailsBean.getContactMobile()) ? detailsBean.getContactMobile() : DEFAULT_TEXT);

        ((TextView) findViewById(R.id.tv_admission_no)).setText(!TextUtils.isEmpty(detailsBean.getAdmissionNo()) ? detailsBean.getAdmissionNo() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_date_of_admission)).setText(!TextUtils.isEmpty(detailsBean.getAdmissionDate()) ?
                Constant.date_converter2(detailsBean.getAdmissionDate()) : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_student_dob)).setText(!TextUtils.isEmpty(detailsBean.getDOB()) ? Constant.date_converter2(detailsBean.getDOB()) : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_gender)).setText(!TextUtils.isEmpty(detailsBean.getGender()) ? detailsBean.getGender() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_nationality)).setText(!TextUtils.isEmpty(detailsBean.getNationality()) ? detailsBean.getNationality() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_religion)).setText(!TextUtils.isEmpty(detailsBean.getReligion()) ? detailsBean.getReligion() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id._tv_student_address)).setText(!TextUtils.isEmpty(detailsBean.getAddress()) ? detailsBean.getAddress() : DEFAULT_TEXT);

        ((TextView) findViewById(R.id.tv_father_name)).setText(!TextUtils.isEmpty(detailsBean.getFatherName()) ? detailsBean.getFatherName() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_father_dob)).setText(!TextUtils.isEmpty(detailsBean.getFatherDOB()) ?
                Constant.date_converter2(detailsBean.getFatherDOB()) : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_father_profession)).setText(!TextUtils.isEmpty(detailsBean.getFatherProfession()) ? detailsBean.getFatherProfession() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_father_designation)).setText(!TextUtils.isEmpty(detailsBean.getFatherDesignation()) ? detailsBean.getFatherDesignation() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_father_office_address)).setText(!TextUtils.isEmpty(detailsBean.getFatherOfficeAddress()) ? detailsBean.getFatherOfficeAddress() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id._tv_father_email_id_1)).setText(!TextUtils.isEmpty(detailsBean.getFatherEmail_1()) ? detailsBean.getFatherEmail_1() : DEFAULT_TEXT);
        // An empty second email makes the view INVISIBLE rather than GONE, so it keeps its space
        // in the layout. The next line still writes DEFAULT_TEXT into it.
        findViewById(R.id._tv_father_email_id_2).setVisibility(!TextUtils.isEmpty(detailsBean.getFatherEmail_2()) ? View.VISIBLE : View.INVISIBLE);
        ((TextView) findViewById(R.id._tv_father_email_id_2)).setText(!TextUtils.isEmpty(detailsBean.getFatherEmail_2()) ? detailsBean.getFatherEmail_2() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_father_contact_1)).setText(!TextUtils.isEmpty(detailsBean.getFatherMob_1()) ? detailsBean.getFatherMob_1() : DEFAULT_TEXT);
        // The second father number follows the same rule: it stays invisible but keeps its space
        // when empty.
        findViewById(R.id.tv_father_contact_2).setVisibility(!TextUtils.isEmpty(detailsBean.getFatherMob_2()) ? View.VISIBLE : View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_father_contact_2)).setText(!TextUtils.isEmpty(detailsBean.getFatherMob_2()) ? detailsBean.getFatherMob_2() : DEFAULT_TEXT);

        ((TextView) findViewById(R.id.tv_mother_name)).setText(!TextUtils.isEmpty(detailsBean.getMotherName()) ? detailsBean.getMotherName() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_mother_dob)).setText(!TextUtils.isEmpty(detailsBean.getMotherDOB()) ? Constant.date_converter2(detailsBean.getMotherDOB()) : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_mother_profession)).setText(!TextUtils.isEmpty(detailsBean.getMotherProfession()) ? detailsBean.getMotherProfession() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_mother_res_address)).setText(!TextUtils.isEmpty(detailsBean.getMotherResidentialAddress()) ? detailsBean.getMotherResidentialAddress() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_mother_contact_1)).setText(!TextUtils.isEmpty(detailsBean.getMotherMob_1()) ? detailsBean.getMotherMob_1() : DEFAULT_TEXT);
        // The condition is written the other way round from the father rows but gives the same
        // result: invisible when empty, visible otherwise.
        findViewById(R.id.tv_mother_contact_2).setVisibility(TextUtils.isEmpty(detailsBean.getMotherMob_2()) ? View.INVISIBLE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_mother_contact_2)).setText(!TextUtils.isEmpty(detailsBean.getMotherMob_2()) ? detailsBean.getMotherMob_2() : DEFAULT_TEXT);

        ((TextView) findViewById(R.id.tv_father_contact_1)).setText(!TextUtils.isEmpty(detailsBean.getFatherMob_1()) ? detailsBean.getFatherMob_1() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_parent_anniversary_date)).setText(!TextUtils.isEmpty(detailsBean.getParentAnniversaryDate()) ?
                Constant.date_converter2(detailsBean.getParentAnniversaryDate()) : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_parent_contact)).setText(!TextUtils.isEmpty(detailsBean.getContactPerson()) ? detailsBean.getContactPerson() : DEFAULT_TEXT);
        ((TextView) findViewById(R.id.tv_contact_add_no)).setText(!TextUtils.isEmpty(detailsBean.getAdditionalMobile()) ? detailsBean.getAdditionalMobile() : DEFAULT_TEXT);
    }

    /**
     * Sends the details request and turns the outcome into exactly one InfoCallBack call. HTTP
     * errors, bad status values and network failures all go to Failed.
     */
    private void hitStudentDetailsApi(InfoCallBack<StudentDetailsInfo> infoCallBack) {
        // Each path below hides this dialog before calling the callback, so the dialog is gone
        // before the callback runs.
        showLoadingDialog();

        // A new service proxy is built on each call from the client returned by
        // ApiClient.getClient.
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // The request carries the school code of the signed-in app user, the API key and the two
        // ids taken from the intent.
        Call<StudentDetailsInfo> studentDetailsCall = service.getStudentDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER,
                Constant.key, userId, userType);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, which lets the callback touch views.
        studentDetailsCall.enqueue(new Callback<StudentDetailsInfo>() {
            @Override
            public void onResponse(Call<StudentDetailsInfo> call, Response<StudentDetailsInfo> response) {
                hideLoadingDialog();
                // Success needs all four checks to pass: an HTTP 2xx status, a parsed body, an
                // errorCode of 0 and a status equal to "ok" in any letter case.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {
                    infoCallBack.Success(response.body());
                } else {
                    // Any failed check gives the same generic message, and the server's own text
                    // is not shown.
                    infoCallBack.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<StudentDetailsInfo> call, Throwable t) {
                hideLoadingDialog();
                // Called for network errors and for bodies that cannot be parsed.
                infoCallBack.Failed(Constant.server_error);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar gets no extra menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // The toolbar's up arrow acts like the back button, and the event still reaches the
        // superclass afterwards.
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
