/*
 * Lists the signed-in user's leave applications, lets a row be deleted through the server, and
 * opens the leave-type picker from the speed-dial button. Two independent requests feed the
 * screen. getLeaveSetting, run from bindDataWithUi, stores the leave setting that the speed dial
 * needs. getLeaveStatus, run from every onStart, refills the adapter and toggles the empty-state
 * label. Row deletion goes through getAPILeaveApplicationDelete, whose success callback removes
 * the clicked item from the adapter's own list. The user details parsed in initView supply the id
 * and type for the setting request, so they must be loaded before getLeaveSetting runs.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.IsPrExistModel;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.strawberry.java_package.leave.model.leaveStatus.ModelMainStatus;
import com.dalvenix.strawberry.java_package.leave.model.leaveStatus.ModelStatusDTL;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.leinardi.android.speeddial.SpeedDialView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTeacherLeaveStatus extends BaseActivity {
    private ImageView ivBack;
    private RecyclerView rvList;
    private AdapterTeacherLeaveStatus adapterLeaveStatus;
    private TextView tvTitle;
    /**
     * Parsed once from the stored user-details JSON; getLeaveSetting reads the user id and type
     * from it.
     */
    private BoardLogo activeUserDetails;
    private SpeedDialView mSpeedDialView;
    private CustomTextView tvNoLeave;
    /**
     * Stays null until getLeaveSetting receives a body with error code 0, and the speed dial
     * navigates only once it is set.
     */
    private ModelMainLeaveApplication leaveApplicationSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_leave_status;
    }

    @Override
    protected void initView() {

        String json = PreferenceUtils.getString("userDetails");
        // Gson builds the BoardLogo from the JSON saved under "userDetails".
        activeUserDetails = new Gson().fromJson(json, BoardLogo.class);

        tvNoLeave = findViewById(R.id.tvNoLeave);
        tvTitle = findViewById(R.id.main_toolbar_title2);
        rvList = findViewById(R.id.rv_list);
        ivBack = findViewById(R.id.logo);
        tvTitle.setText("Leave History");
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts empty and is filled by getLeaveStatus. The listener receives the
        // clicked row's item and asks the server to delete that application by its id.
        adapterLeaveStatus = new AdapterTeacherLeaveStatus(this, new ArrayList<>(), new IItemListener<ModelStatusDTL>() {
            @Override
            public void onItemClick(ModelStatusDTL item, int pos) {

                // The row is removed by the clicked item itself, so earlier removals cannot shift
                // it to another row.
                getAPILeaveApplicationDelete(item.getLvID(), new InfoCallBack<IsPrExistModel>() {
                    @Override
                    public void Success(IsPrExistModel result) {

                        // The adapter's own list is edited in place and handed back, so setData
                        // redraws every row.
                        ArrayList<ModelStatusDTL> data = adapterLeaveStatus.getData();
                        data.remove(item);
                        adapterLeaveStatus.setData(data);

                        // Deleting the last row, going from one item to zero, brings back the
                        // empty-state label.
                        if (adapterLeaveStatus.getData().size() == 0) {
                            tvNoLeave.setVisibility(View.VISIBLE);
                        } else {
                            tvNoLeave.setVisibility(View.GONE);
                        }
                        // The toast shows whatever message the server returned with the successful
                        // delete.
                        Toast.makeText(ActivityTeacherLeaveStatus.this, result.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void Failed(String msg) {
                        // Receives the transport failure message forwarded by
                        // getAPILeaveApplicationDelete.
                        Toast.makeText(ActivityTeacherLeaveStatus.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        rvList.setAdapter(adapterLeaveStatus);
        mSpeedDialView = findViewById(R.id.speedDial);

        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
        // Builds the shared side menu into this layout's menu list, just as the detail screen
        // does.
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), 14);

    }

    @Override
    protected void initListener() {


        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {


                // Navigation happens only after the setting has loaded. While the setting is still
                // null, for example after a failed setting request, the tap returns false and
                // nothing opens.
                if (leaveApplicationSettings != null) {
                    startActivity(new Intent(ActivityTeacherLeaveStatus.this, ActivityLeaveDetail.class)
                            .putExtra("LeaveSetting", leaveApplicationSettings));
                    return true;
                } else {

                    return false;

                }
            }

            @Override
            public void onToggleChanged(boolean isOpen) {

            }

        });

    }

    @Override
    protected void bindDataWithUi() {

        // Loaded once when the activity is built, unlike the status list, which reloads in
        // onStart.
        getLeaveSetting();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so returning from the application form shows
        // newly submitted leaves.
        getLeaveStatus();
    }

    void getLeaveSetting() {
        showLoadingDialog();

        // The query carries the school code, the shared key, and the user id and type taken from
        // activeUserDetails, so that object must already be parsed.
        String url = "https://pro.school.example/api/Leave/Setting?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&UserID=" +activeUserDetails.getUserDTL().getUserID()+ "&UserType="+ activeUserDetails.getUserDTL().getUserType();
        RetrofitAdapter.createService(ApiInterface.class).getLeaveSetting(url).enqueue(new Callback<ModelMainLeaveApplication>() {
            @Override
            public void onResponse(Call<ModelMainLeaveApplication> call, Response<ModelMainLeaveApplication> response) {
                hideLoadingDialog();

                // A null body or a non-zero error code hides the speed dial, so no application can
                // be started. A network failure only shows a toast and leaves the dial visible
                // with a null setting.
                if(response.body()!=null && response.body().getErrorCode() == 0){

                    leaveApplicationSettings=response.body();

                }else {

                    mSpeedDialView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ModelMainLeaveApplication> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(ActivityTeacherLeaveStatus.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //urlLeaveApplicationStatus
    public void getLeaveStatus() {
        showLoadingDialog();
        RetrofitAdapter.createService(ApiInterface.class).getLeaveApplicationStatus(ConstantResponseURL.urlLeaveApplicationStatus()).enqueue(new Callback<ModelMainStatus>() {
            @Override
            public void onResponse(Call<ModelMainStatus> call, Response<ModelMainStatus> response) {
                hideLoadingDialog();

                // With a null body or a non-zero error code, the current list and label stay as
                // they were.
                if (response.body() != null && response.body().getErrorCode() == 0) {

                    // A null or empty DTL clears the list and shows the label.
                    if (response.body().getDTL() != null && response.body().getDTL().size() > 0) {
                        tvNoLeave.setVisibility(View.GONE);
                        adapterLeaveStatus.setData(response.body().getDTL());
                    } else {
                        adapterLeaveStatus.setData(new ArrayList<>());
                        tvNoLeave.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<ModelMainStatus> call, Throwable t) {
                hideLoadingDialog();
                // The stack trace is printed before the generic server-error toast, since the
                // toast hides the cause.
                t.printStackTrace();
                Toast.makeText(ActivityTeacherLeaveStatus.this, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Deletes the application with the given id and reports the result through
     * responseInfoCallBack. Only a successful response with error code 0 reaches Success. Any
     * other response shows a fixed toast and calls neither callback method, so the caller's row
     * stays. A transport failure passes the throwable's message to Failed.
     */
    public void getAPILeaveApplicationDelete(int LID, InfoCallBack<IsPrExistModel> responseInfoCallBack) {
        RetrofitAdapter.createService(ApiInterface.class)
                .getLeaveApplicationDelete(ConstantResponseURL.urlLeaveApplicationDelete(LID, 3))
                .enqueue(new Callback<IsPrExistModel>() {
                    @Override
                    public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                        if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                            responseInfoCallBack.Success(response.body());
                        } else {
                            Toast.makeText(ActivityTeacherLeaveStatus.this, "Api Error", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                        responseInfoCallBack.Failed(t.getMessage());
                    }
                });
    }

}
