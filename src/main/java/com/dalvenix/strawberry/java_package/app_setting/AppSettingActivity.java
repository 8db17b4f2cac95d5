/*
 * Sets up the settings screen through BaseActivity's hooks. initView parses the stored user, sets
 * up the vertical list, footer and side menu, and attaches an adapter over an empty list;
 * bindDataWithUi then calls hitGetSettingApi, which needs activeUserDetails and adapterAppSetting
 * from initView. The fetch shows a loading dialog, requests the AppSeting endpoint with the school
 * code, role name and device token, and appends the returned modules to the list the adapter
 * shares. Each toggle is then sent row by row by AdapterAppSetting.
 */
package com.dalvenix.strawberry.java_package.app_setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings screen. Fetches the module list once and hands toggling to AdapterAppSetting, and keeps
 * the Vibration switch.
 */
public class AppSettingActivity extends BaseActivity {
    RecyclerView rvSetting;
    AdapterAppSetting adapterAppSetting;
    LinearLayoutManager layoutManager;
    ArrayList<AppSettingModel> settingModelArrayList;
    Context context = this;

    /**
     * Parsed from the stored "userDetails" JSON in initView; hitGetSettingApi reads the role name
     * from it.
     */
    BoardLogo activeUserDetails;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomToolbar();

        String userDetails = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();

        activeUserDetails = gson.fromJson(userDetails, BoardLogo.class);

        rvSetting = (RecyclerView)findViewById(R.id.rv_setting);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvSetting.setLayoutManager(layoutManager);

        new FooterClickEvent(context,this,4);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context,((RecyclerView) findViewById(R.id.menu_recyclerview)),-1);

        // The list is made before the adapter and never replaced, since the adapter holds this
        // same reference; later addAll calls become visible through notifyDataSetChanged.
        settingModelArrayList = new ArrayList<>();

        adapterAppSetting = new AdapterAppSetting(context, settingModelArrayList);
        rvSetting.setAdapter(adapterAppSetting);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initListener() {
        // The Vibration switch keeps "vibration" in "pref_notification" as NotificationSettings does
        // (on by default); MyFirebaseMessagingService reads it.
        final SharedPreferences pref = getSharedPreferences("pref_notification", MODE_PRIVATE);
        Switch swVibration = (Switch) findViewById(R.id.sw_vibration);
        swVibration.setChecked(pref.getBoolean("vibration", true));
        swVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pref.edit().putBoolean("vibration", isChecked).apply();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        hitGetSettingApi();

    }

    @Override
    public String setToolbarName() {
        return "Settings";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Result code 200 with an empty Intent is set before leaving, so the calling screen
            // receives it when this activity finishes.
            setResult(200, new Intent());
            onBackPressed();
        }

        // Runs for every item, including home after it has been handled above.
        return super.onOptionsItemSelected(item);
    }

    void hitGetSettingApi() {
        // Hidden again in both callbacks, so the dialog closes on any reply or failure.
        showLoadingDialog();
        String str = "https://school-portal.example/api/PushNotification/AppSeting?key=" + Constant.key +
                "&SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&RoleName=" + activeUserDetails.getUserDTL().getRoleName() +
                "&DeviceType=1" +
                "&DeviceID=" + FirebaseInstanceId.getInstance().getToken();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getAppSetting(str).enqueue(new Callback<AppSettingResponse>() {
            @Override
            public void onResponse(Call<AppSettingResponse> call, Response<AppSettingResponse> response) {
                hideLoadingDialog();
                // A null body, a non-zero ErrorCode or a null ModuleList each leave the list
                // unchanged, and notifyDataSetChanged still runs below.
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        if (response.body().getModuleList() != null) {

                            // Appends rather than replaces: a second successful fetch would add
                            // the same modules again after the first set.
                            settingModelArrayList.addAll(response.body().getModuleList());
                        }
                    }
                }

                adapterAppSetting.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<AppSettingResponse> call, Throwable t) {
                hideLoadingDialog();
                // Only a failed call shows a toast; a reply with a non-zero ErrorCode just leaves
                // the list empty.
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
