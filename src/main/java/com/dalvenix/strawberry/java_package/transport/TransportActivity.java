/*
 * Shows and edits the logged-in user's transport details. initView parses the stored user JSON,
 * finds the views and, when online, fetches vehicle types and the saved record; bindData then
 * fills the fields read-only. Tapping the toolbar's Edit turns on edit mode, which unlocks the
 * inputs and the vehicle picker and shows Submit. Submit builds a new TransDetailsModel from the
 * inputs plus values copied from the fetched record, posts it, and returns to read-only on
 * success. vehiclesModelArrayList, TransDetails, subject_index and VehicleTypeID are shared
 * between the fetch, the picker dialog and submit.
 */
package com.dalvenix.strawberry.java_package.transport;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransportActivity extends BaseActivity {

    private LinearLayout llSelfInfo, llDriverInfo;

    private EditText etDriverName, etDriverMobNo, etDriverLicNo, etDriverAddress;
    private EditText etName, etMobNo;
    private TextView tvTpoRight;
    private Button btnSubmit;

    /**
     * Initialized during construction to the activity itself; used for toasts and as the dialog's
     * context.
     */
    private Context context = this;

    /**
     * Filled only by getTransportDetails, which empties it first, so a repeat fetch does not
     * duplicate entries.
     */
    private ArrayList<TransVehiclesModel> vehiclesModelArrayList;
    private CustomTextView ctvSelectVehicle;
    /**
     * Index into vehiclesModelArrayList of the chosen vehicle, -1 while nothing is chosen. It is
     * set by the adapter callback and by bindData, and is not reset when the picker reopens, so
     * pressing OK without a new tap reuses the earlier index.
     */
    private int subject_index = -1;
    /**
     * Starts as an empty model so submit can copy its fields before or without a successful fetch;
     * those getters then return null.
     */
    private TransDetailsModel TransDetails;
    private BoardLogo activeUserDetails;
    /**
     * Gates the vehicle picker; the text inputs are locked and unlocked separately by readOnlyData
     * and editModeData.
     */
    private boolean isEditMode = false;
    /**
     * Vehicle type ID sent on submit; it stays 0 until bindData finds a match or the picker's OK
     * sets it.
     */
    private int VehicleTypeID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transport;
    }

    @Override
    public String setToolbarName() {
        return "Transport Details";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, 6);

        vehiclesModelArrayList = new ArrayList<>();
        TransDetails = new TransDetailsModel();

        // activeUserDetails must be parsed before getTransportDetails runs, because the request
        // URL and later the submit payload both read the user ID from it.
        String student_Details = PreferenceUtils.getString("userDetails", this);

        activeUserDetails = new Gson().fromJson(student_Details, BoardLogo.class);

        llSelfInfo = findViewById(R.id.llSelfInfo);
        llDriverInfo = findViewById(R.id.llDriverInfo);
        tvTpoRight = (TextView) findViewById(R.id.toolbar_right);

        etDriverName = (EditText) findViewById(R.id.etDriverName);
        etDriverMobNo = (EditText) findViewById(R.id.etDriverMobNo);
        etDriverLicNo = (EditText) findViewById(R.id.etDriverLicNo);
        etDriverAddress = (EditText) findViewById(R.id.etDriverAddress);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        etName = (EditText) findViewById(R.id.etName);
        etMobNo = (EditText) findViewById(R.id.etMobNo);

        // The screen opens in read-only mode with Edit offered in the toolbar.
        tvTpoRight.setText("Edit");
        tvTpoRight.setVisibility(View.VISIBLE);
        ctvSelectVehicle = findViewById(R.id.ctvSelectVehicle);

        // Offline, no fetch is made, so the list stays empty and the picker later only shows "No
        // Data Found.".
        if (isNetworkAvailable()) {
            getTransportDetails();
        } else {
            Generic.setSnackBar(TransportActivity.this, Constant.INTERNET_CONNECTION);
        }


    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

        ctvSelectVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps outside edit mode are ignored. An empty list means the fetch failed or
                // returned no vehicles.
                if (isEditMode) {
                    if (vehiclesModelArrayList.size() > 0) {
                        getTransportTypePopUp();
                    } else {
                        Toast.makeText(context, "No Data Found.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh model is built instead of editing TransDetails, so the fetched record
                // stays the source for fields the screen does not show.
                TransDetailsModel transDetailsModel = new TransDetailsModel();

                transDetailsModel.setStID(activeUserDetails.getUserDTL().getUserID());
                transDetailsModel.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                transDetailsModel.setKey(Constant.key);
                transDetailsModel.setVehicleTypeID(VehicleTypeID);
                // The vehicle number is always sent as an empty string.
                transDetailsModel.setVehicleNumber("");

                // The branch is chosen by the displayed vehicle name, not by VehicleTypeID. For
                // "Self" in any case, name and mobile come from the self inputs while licence and
                // address are copied from the fetched record; any other name takes all four driver
                // inputs.
                if (ctvSelectVehicle.getText().toString().equalsIgnoreCase("self")) {
                    transDetailsModel.setDriverName(etName.getText().toString());
                    transDetailsModel.setDriverMob(etMobNo.getText().toString());
                    transDetailsModel.setDriverDrivingLNo(TransDetails.getDriverDrivingLNo());
                    transDetailsModel.setDriverAdd(TransDetails.getDriverAdd());
                } else {
                    transDetailsModel.setDriverName(etDriverName.getText().toString());
                    transDetailsModel.setDriverMob(etDriverMobNo.getText().toString());
                    transDetailsModel.setDriverAdd(etDriverAddress.getText().toString());
                    transDetailsModel.setDriverDrivingLNo(etDriverLicNo.getText().toString());
                }

                // Aadhaar, voter ID and all transporter fields have no inputs here, so they are
                // copied unchanged from the fetched record.
                transDetailsModel.setDriverAadharNumber(TransDetails.getDriverAadharNumber());
                transDetailsModel.setDriverVoterIDNo(TransDetails.getDriverVoterIDNo());

                transDetailsModel.setTransporterName(TransDetails.getTransporterName());
                transDetailsModel.setTransporterMob(TransDetails.getTransporterMob());
                transDetailsModel.setTransporterAdd(TransDetails.getTransporterAdd());
                transDetailsModel.setTransporterAadharNumber(TransDetails.getTransporterAadharNumber());
                transDetailsModel.setTransporterVoterIDNo(TransDetails.getTransporterVoterIDNo());
                transDetailsModel.setTransporterDrivingLNo(TransDetails.getTransporterDrivingLNo());


                // updateTransformDtl calls Success only for a body with ErrorCode 0, which locks
                // the fields again and swaps Submit back for Edit. On Failed, edit mode and Submit
                // stay so the user can retry.
                updateTransformDtl(transDetailsModel, new InfoCallBack<TransportDetailsResponse>() {
                    @Override
                    public void Success(TransportDetailsResponse object) {
                        isEditMode = false;
                        readOnlyData();

                        btnSubmit.setVisibility(View.GONE);
                        tvTpoRight.setVisibility(View.VISIBLE);
                        Toast.makeText(context, "" + object.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void Failed(String failedStr) {
                        Toast.makeText(context, "" + failedStr, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        tvTpoRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocks the inputs and picker; Submit replaces Edit until a successful save.
                isEditMode = true;
                editModeData();

                tvTpoRight.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);

            }
        });
    }

    private void getTransportDetails() {

        showLoadingDialog();
        // Cleared before the request rather than in the callback, so the list is empty while the
        // call is in flight.
        vehiclesModelArrayList.clear();

        String url = "https://pro.ecare-portal.example/api/User/TransDetails?" +
                "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&" +
                "key=" + Constant.key + "&" +
                "UserID=" + activeUserDetails.getUserDTL().getUserID();


        RetrofitAdapter.createService(ApiInterface.class)
                .getTransportDetails(url)
                .enqueue(new Callback<TransportDetailsResponse>() {
                    @Override
                    public void onResponse(Call<TransportDetailsResponse> call, Response<TransportDetailsResponse> response) {
                        // The loading dialog is hidden first in both callbacks, so it closes on
                        // every outcome.
                        hideLoadingDialog();
                        // Success needs a non-null body with ErrorCode 0. Within that, the vehicle
                        // list must be non-empty before the record is looked at. If the list is
                        // filled but the record is null, bindData is skipped and the fields stay
                        // blank.
                        if (response.body() != null && response.body().getErrorCode() == 0) {

                            if (response.body().getTransVehicles() != null && response.body().getTransVehicles().size() > 0) {
                                vehiclesModelArrayList.addAll(response.body().getTransVehicles());

                                TransDetailsModel details = response.body().getTransDetails();
                                if (details != null) {
                                    TransDetails = details;
                                    bindData();
                                }
                            } else {
                                Toast.makeText(context, Constant.no_data_found, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<TransportDetailsResponse> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getTransportTypePopUp() {

        Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);

        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);

        tv_heading.setText("Select Vehicle");

        rv_class.setLayoutManager(new LinearLayoutManager(TransportActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter callback only records the tapped position; nothing on screen changes until
        // OK is pressed.
        selectTransportTypeAdapter selectClassNameAdapter = new selectTransportTypeAdapter(TransportActivity.this, vehiclesModelArrayList, new IItemListener<TransVehiclesModel>() {
            @Override
            public void onItemClick(TransVehiclesModel itemModel, int position) {
                subject_index = position;
            }
        });
        rv_class.setAdapter(selectClassNameAdapter);
        selectClassNameAdapter.notifyDataSetChanged();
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
                // Offline, OK only shows a toast and leaves the dialog open, even though the
                // branch below makes no request.
                if (isNetworkAvailable()) {
                    // With a choice, the panel is switched on its name ("self" shows the self
                    // inputs, anything else the driver inputs), and the name and ID are stored for
                    // submit. For example, tapping {2, "Van"} shows the driver panel, sets the
                    // text to "Van" and VehicleTypeID to 2.
                    if (subject_index > -1) {
                        if (vehiclesModelArrayList.get(subject_index).getVehicleType().equalsIgnoreCase("self")) {
                            llSelfInfo.setVisibility(View.VISIBLE);
                            llDriverInfo.setVisibility(View.GONE);
                        } else {
                            llSelfInfo.setVisibility(View.GONE);
                            llDriverInfo.setVisibility(View.VISIBLE);
                        }
                        ctvSelectVehicle.setText(vehiclesModelArrayList.get(subject_index).getVehicleType());
                        VehicleTypeID = vehiclesModelArrayList.get(subject_index).getVehicleTypeID();


                        if (!isNetworkAvailable()) {
                            Generic.setSnackBar(TransportActivity.this, Constant.INTERNET_CONNECTION);
                        }
                    } else {
                        // With no choice yet, the picker shows the select_subject string and
                        // VehicleTypeID keeps its earlier value.
                        ctvSelectVehicle.setText(R.string.select_subject);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * In Android, setFocusable(false) also clears focusable-in-touch-mode, which is why
     * editModeData must restore both flags.
     */
    private void readOnlyData() {
        etName.setFocusable(false);
        etName.setClickable(false);
        etMobNo.setFocusable(false);
        etMobNo.setClickable(false);

        etDriverName.setFocusable(false);
        etDriverName.setClickable(false);
        etDriverLicNo.setFocusable(false);
        etDriverLicNo.setClickable(false);
        etDriverAddress.setFocusable(false);
        etDriverAddress.setClickable(false);
        etDriverMobNo.setFocusable(false);
        etDriverMobNo.setClickable(false);
    }

    /**
     * Unlocks the self and driver inputs that submit sends.
     */
    private void editModeData() {
        // Both focus flags are set, because readOnlyData's setFocusable(false) cleared the
        // touch-mode one, and without it taps would not open the keyboard.
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.setClickable(true);
        etMobNo.setFocusable(true);
        etMobNo.setFocusableInTouchMode(true);
        etMobNo.setClickable(true);

        etDriverName.setFocusable(true);
        etDriverName.setFocusableInTouchMode(true);
        etDriverName.setClickable(true);
        etDriverLicNo.setFocusable(true);
        etDriverLicNo.setFocusableInTouchMode(true);
        etDriverLicNo.setClickable(true);
        etDriverAddress.setFocusable(true);
        etDriverAddress.setFocusableInTouchMode(true);
        etDriverAddress.setClickable(true);
        etDriverMobNo.setFocusable(true);
        etDriverMobNo.setFocusableInTouchMode(true);
        etDriverMobNo.setClickable(true);
    }

    /**
     * Locks the inputs first, then walks the whole vehicle list looking for the record's
     * VehicleTypeID. For example, with [{1,"Self"}, {2,"Van"}] and a record ID of 2, subject_index
     * becomes 1, the driver panel shows and the picker reads "Van". With no match, neither panel
     * is toggled and the selection state is left as it was; with duplicate IDs the last match
     * wins.
     */
    private void bindData() {
        readOnlyData();

        int vehicleTypeID = TransDetails.getVehicleTypeID();

        for (int i = 0; i < vehiclesModelArrayList.size(); i++) {
            if (vehiclesModelArrayList.get(i).getVehicleTypeID() == vehicleTypeID) {
                subject_index = i;

                if (vehiclesModelArrayList.get(subject_index).getVehicleType().equalsIgnoreCase("self")) {
                    llSelfInfo.setVisibility(View.VISIBLE);
                    llDriverInfo.setVisibility(View.GONE);
                } else {
                    llSelfInfo.setVisibility(View.GONE);
                    llDriverInfo.setVisibility(View.VISIBLE);
                }
                VehicleTypeID = vehiclesModelArrayList.get(i).getVehicleTypeID();
                ctvSelectVehicle.setText(vehiclesModelArrayList.get(i).getVehicleType());
                // The self inputs are filled only when a match is found, and they read the same
                // driver name and mobile fields as the driver inputs.
                etName.setText(TransDetails.getDriverName());
                etMobNo.setText(TransDetails.getDriverMob());
            }
        }

        // The driver inputs are filled whether or not a vehicle matched.
        etDriverName.setText(TransDetails.getDriverName());
        etDriverLicNo.setText(TransDetails.getDriverDrivingLNo());
        etDriverAddress.setText(TransDetails.getDriverAdd());
        etDriverMobNo.setText(TransDetails.getDriverMob());
    }

    /**
     * Posts the model and reports through the callback: ErrorCode 0 calls Success, any other code
     * calls Failed with the server message. A null body or a transport failure only shows a toast
     * and calls neither, so the caller stays in edit mode.
     */
    private void updateTransformDtl(TransDetailsModel transDetailsModel, InfoCallBack<TransportDetailsResponse> infoCallBack) {

        showLoadingDialog();

        RetrofitAdapter.createService(ApiInterface.class)
                .updateUpdateTransDetails(transDetailsModel)
                .enqueue(new Callback<TransportDetailsResponse>() {
                    @Override
                    public void onResponse(Call<TransportDetailsResponse> call, Response<TransportDetailsResponse> response) {
                        hideLoadingDialog();
                        if (response.body() != null) {

                            if (response.body().getErrorCode() == 0) {
                                infoCallBack.Success(response.body());
                            } else {
                                infoCallBack.Failed("" + response.body().getMessage());
                            }
                        } else {
                            Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<TransportDetailsResponse> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
