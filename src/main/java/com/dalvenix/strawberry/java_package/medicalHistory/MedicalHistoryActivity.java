/*
 * Shows and edits the signed-in student's medical card. initView reads the stored user, locks the
 * form fields and, when a network is available, fetches the card and fills the fields and the
 * yes/no radio group. Tapping the toolbar's "Edit" unlocks the fields and swaps it for Submit.
 * Submit copies the fields and isYesNo into a MedicalCardModel and posts it, and on success it
 * locks the form again and restores "Edit". The radio listener is the only place isYesNo changes,
 * so the submitted flag always follows the last checked button.
 */
package com.dalvenix.strawberry.java_package.medicalHistory;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

public class MedicalHistoryActivity extends BaseActivity {
    private Context context = this;
    private BoardLogo activeUserDetails;
    private EditText etSufferingFrom, etName, etAddress, etMobNo, etDrugName;
    private RadioGroup rgYesNo;
    private TextView tvTpoRight;
    private Button btnSubmit;
    /**
     * isYesNo starts false, so unless a radio button is checked the card is submitted as not fit
     * for games.
     */
    private boolean isEditMode = false, isYesNo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_history;
    }

    @Override
    protected void bindDataWithUi() {

    }

    /**
     * The views used here are looked up in initView, so initView must run first or these listener
     * calls would hit null fields.
     */
    @Override
    protected void initListener() {
        tvTpoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEditMode = true;
                editModeData();
                tvTpoRight.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalCardModel cardModel = new MedicalCardModel();
                // The student id comes from the user details parsed in initView, and the school
                // code and key come from shared constants rather than the form.
                cardModel.setStID(activeUserDetails.getUserDTL().getUserID());
                cardModel.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                cardModel.setKey(Constant.key);

                cardModel.setSufferingFrom(etSufferingFrom.getText().toString());
                cardModel.setEmrName(etName.getText().toString());
                cardModel.setEmrContact(etMobNo.getText().toString());
                cardModel.setEmrAddress(etAddress.getText().toString());
                cardModel.setDrugAllergy(etDrugName.getText().toString());
                cardModel.setPhysicallyFitForGame(isYesNo);
                // Success is reached only when the server returns error code 0; Failed receives
                // the server's message for any other code.
                updateTransformDtl(cardModel, new InfoCallBack<MedicalHistoryResponse>() {
                    @Override
                    public void Success(MedicalHistoryResponse response) {
                        // A successful save returns the screen to its read-only state with "Edit"
                        // visible again.
                        isEditMode = false;
                        readOnlyData();
                        btnSubmit.setVisibility(View.GONE);
                        tvTpoRight.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void Failed(String error) {
                        // On failure the form stays editable with Submit shown, so the user can
                        // correct the fields and retry.
                        Toast.makeText(context, "" + error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        rgYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb1 = rgYesNo.findViewById(R.id.rb1);
                RadioButton rb2 = rgYesNo.findViewById(R.id.rb2);
                // The switch reads the group's current selection. Any id other than rb1 or rb2
                // leaves the colours and isYesNo unchanged.
                switch (rgYesNo.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        rb1.setTextColor(context.getResources().getColor(R.color.app_color));
                        rb2.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        // rb1 means fit for games. The fetch maps a true flag to rb1 and a false
                        // flag to rb2.
                        isYesNo = true;
                        break;
                    case R.id.rb2:
                        rb2.setTextColor(context.getResources().getColor(R.color.app_color));
                        rb1.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                        isYesNo = false;
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        FooterClickEvent footerClickEvent = new FooterClickEvent(this, this, 6);
        String userData = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(userData, BoardLogo.class);
        tvTpoRight = findViewById(R.id.toolbar_right);
        tvTpoRight.setText("Edit");
        tvTpoRight.setVisibility(View.VISIBLE);

        btnSubmit = findViewById(R.id.btnSubmit);
        etSufferingFrom = findViewById(R.id.etSufferingFrom);
        etName = findViewById(R.id.etName);
        etAddress = findViewById(R.id.etAddress);
        etMobNo = findViewById(R.id.etMobNo);
        etDrugName = findViewById(R.id.etDrugName);
        rgYesNo = findViewById(R.id.rgYesNo);
        // The fields are locked before the fetch so loaded data is shown read-only until "Edit" is
        // tapped.
        readOnlyData();
        if (isNetworkAvailable()) {
            getMedicalDetails();

        } else {
            // Without a network no fetch is made, and the fields stay empty and locked.
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }
    }

    @Override
    public String setToolbarName() {
        return "Student’s Medical History";
    }

    private void getMedicalDetails() {
        showLoadingDialog();
        // The card is requested by school code, key and user id passed as query parameters on a
        // full URL.
        final String MedicalUrl = "https://pro.school-portal.example/api/User/MedicalCard?" +
                "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key +
                "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        apiService.getMedicalDetails(MedicalUrl).enqueue(new retrofit2.Callback<MedicalHistoryResponse>() {
            @Override
            public void onResponse(Call<MedicalHistoryResponse> call, Response<MedicalHistoryResponse> response) {
                hideLoadingDialog();
                // A null body shows the generic server error. A body with no card shows "No data
                // found" and leaves the fields empty.
                if (response.body() != null) {
                    if (response.body().getMedicalCard() != null) {
                        etSufferingFrom.setText(response.body().getMedicalCard().getSufferingFrom());
                        etName.setText(response.body().getMedicalCard().getEmrName());
                        etAddress.setText(response.body().getMedicalCard().getEmrAddress());
                        etMobNo.setText(response.body().getMedicalCard().getEmrContact());
                        etDrugName.setText(response.body().getMedicalCard().getDrugAllergy());
                        if (response.body().getMedicalCard().isPhysicallyFitForGame()) {
                            // RadioGroup.check fires the checked-change listener once one is set,
                            // which updates the colours and isYesNo to match the loaded flag.
                            rgYesNo.check(R.id.rb1);
                        } else rgYesNo.check(R.id.rb2);
                    } else Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<MedicalHistoryResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * setFocusable(false) also clears focusability in touch mode, so tapping these fields no
     * longer brings up the keyboard.
     */
    private void readOnlyData() {

        etName.setFocusable(false);
        etName.setClickable(false);
        etMobNo.setFocusable(false);
        etMobNo.setClickable(false);
        etSufferingFrom.setFocusable(false);
        etSufferingFrom.setClickable(false);
        etAddress.setFocusable(false);
        etAddress.setClickable(false);
        etDrugName.setFocusable(false);
        etDrugName.setClickable(false);
        // Each radio button is locked individually, because the group itself does not block taps
        // on its children.
        for (int i = 0; i < rgYesNo.getChildCount(); i++) {
            rgYesNo.getChildAt(i).setClickable(false);
        }
    }

    private void editModeData() {

        etName.setFocusable(true);
        // Focusable in touch mode must be restored explicitly, because the earlier
        // setFocusable(false) cleared it and setFocusable(true) alone does not bring it back.
        etName.setFocusableInTouchMode(true);
        etName.setClickable(true);
        etMobNo.setFocusable(true);
        etMobNo.setFocusableInTouchMode(true);
        etMobNo.setClickable(true);
        etSufferingFrom.setFocusable(true);
        etSufferingFrom.setFocusableInTouchMode(true);
        etSufferingFrom.setClickable(true);
        etAddress.setFocusable(true);
        etAddress.setFocusableInTouchMode(true);
        etAddress.setClickable(true);
        etDrugName.setFocusable(true);
        etDrugName.setFocusableInTouchMode(true);
        etDrugName.setClickable(true);
        for (int i = 0; i < rgYesNo.getChildCount(); i++) {
            rgYesNo.getChildAt(i).setClickable(true);

        }
    }

    /**
     * The loading dialog is hidden on every outcome. When the body is null or the call fails, a
     * toast is shown and infoCallBack is not called, so the caller's screen stays in edit mode.
     */
    private void updateTransformDtl(MedicalCardModel cardModel, final InfoCallBack<MedicalHistoryResponse> infoCallBack) {
        showLoadingDialog();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        apiService.updateUpdateMedicalDetails(cardModel).enqueue(new retrofit2.Callback<MedicalHistoryResponse>() {
            @Override
            public void onResponse(Call<MedicalHistoryResponse> call, Response<MedicalHistoryResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    // An error code of 0 is treated as success and any other value as failure.
                    if (response.body().getErrorCode() == 0)
                        infoCallBack.Success(response.body());
                    else
                        infoCallBack.Failed("" + response.body().getMessage());
                } else
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<MedicalHistoryResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
