/*
 * Sends this device's Firebase token to the school API when a user signs in, and removes it when
 * they log out. Both calls stop quietly when no token is available, and both send the request
 * asynchronously through a Retrofit ApiInterface. An accepted reply, meaning ErrorCode 0 and
 * Status "ok" in any case, is stored in the static BaseActivityLeaveApplication.isPrExistModel,
 * which is state shared with the rest of the app.
 */
package com.dalvenix.strawberry.registerDevice;

import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.IsPrExistModel;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.java_package.leave.BaseActivityLeaveApplication;
import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIRegisterDevice {

    public void postAPIRegisterDevice(String schCode,String userId,String userType){
        // With no instance or token the method returns at once. Nothing is sent and the caller is
        // not told.
        if (FirebaseInstanceId.getInstance() == null || FirebaseInstanceId.getInstance().getToken() == null) {
            return;
        }
        ModelPostRegisterDevice modelPostRegisterDevice = new ModelPostRegisterDevice();
        modelPostRegisterDevice.setSchoolCode(schCode);//"SchoolCode": "DEMO",
        modelPostRegisterDevice.setKey(Constant.key);
        modelPostRegisterDevice.setDeviceID(FirebaseInstanceId.getInstance().getToken());//"DeviceID": "1234567890abcdef",
        // DeviceType is fixed at 1, the same value the logout URLs send.
        modelPostRegisterDevice.setDeviceType(1);
        // userId and userType must be decimal integer strings. Otherwise Integer.parseInt throws
        // NumberFormatException here, before any request is queued.
        modelPostRegisterDevice.setUserID(Integer.parseInt(userId));//"UserID": 2,
        modelPostRegisterDevice.setUserType(Integer.parseInt(userType));//"UserType": 0
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // enqueue returns at once, and the reply is handled later in the callback, so the shared
        // model is not updated when this method returns.
        apiInterface.postAPIRegisterDevice(modelPostRegisterDevice).enqueue(new Callback<IsPrExistModel>() {
            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {
                        BaseActivityLeaveApplication.isPrExistModel = response.body();
                    }
                }
            }

            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * iUserType chooses the endpoint. For 0, logout sends UserID and UserType as well. Any other
     * value calls LogOutAll with just the school code, key and device token. userType, the string,
     * is used only in the first case.
     */
    public void LogoutUser(int iUserType,String schCode,String userId,String userType){
        if (FirebaseInstanceId.getInstance() == null || FirebaseInstanceId.getInstance().getToken() == null) {
            return;
        }
        String url = "";
        if (iUserType == 0) {
            // Values are joined into the query string as they are. The token is read from Firebase
            // again at this point.
            url = "https://api.school.example/api/user/logout?" + "SchCode=" + schCode + "&key=" + Constant.key + "&UserID=" + userId + "&UserType=" + userType + "&DeviceID=" + FirebaseInstanceId.getInstance().getToken() + "&DeviceType=1";

        } else {
            url = "https://api.school.example/api/user/LogOutAll?" + "SchCode=" + schCode + "&key=" + Constant.key + "&DeviceID=" + FirebaseInstanceId.getInstance().getToken() + "&DeviceType=1";

        }
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        apiService.getLogoutUserResponse(url).enqueue(new Callback<IsPrExistModel>() {
            @Override
            public void onResponse(Call<IsPrExistModel> call, Response<IsPrExistModel> response) {
                // Retrofit leaves body() null for a non-2xx reply, so this check also skips failed
                // HTTP statuses.
                if (null != response.body()) {
                    if (response.body().getErrorCode() == 0 && response.body().getStatus().equalsIgnoreCase("ok")) {
                        BaseActivityLeaveApplication.isPrExistModel = response.body();
                    }
                }
            }

            // Network and parsing failures are ignored here, without any logging.
            @Override
            public void onFailure(Call<IsPrExistModel> call, Throwable t) {
            }
        });
    }
}
