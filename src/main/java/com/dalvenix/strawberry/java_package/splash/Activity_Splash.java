/*
 * Splash screen that waits briefly and then decides which screen opens next. On start it publishes
 * the device's Android ID to a shared global and opens the school and user tables. It reads any
 * push-notification payload from the launch intent into modelNotificationBody, then starts a
 * one-second timer if schools are stored or a two-second timer if not. When the timer fires, the
 * first user row decides the route: an authenticated user goes to MainActivity with that user's
 * school saved to preferences and the global school code, and anyone else goes to the login
 * screen. A notification can first switch the active user and passes its module id on as the
 * "MdId" extra.
 */
package com.dalvenix.strawberry.java_package.splash;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.fcm.model.ModelNotificationBody;
import com.dalvenix.strawberry.java_package.login.Activity_Login;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Splash extends BaseActivity {

    /**
     * User table from the application's DatabaseAdapter, set in initView; read to pick a user and
     * written through updateIsActiveValue when a notification names one.
     */
    private UserInfo_database userInfo_database;
    /**
     * School table; its row count picks which timer runs, and selectedSchoolDetails supplies the
     * Root that is stored as "schoolDetails".
     */
    private School_info_db school_info_db;
    /**
     * Latest query result on the user table; element 0 is the user whose school code and
     * authentication flag decide the route. Each query replaces the list.
     */
    private ArrayList<UserDTL2> user_latest_details;
    /**
     * Payload taken from the launch intent extras; it stays null for a normal launch, and the
     * timer's onFinish uses that null to choose the plain route over the notification route.
     */
    private ModelNotificationBody modelNotificationBody;

    /**
     * Holds this activity so the preference and snackbar calls inside anonymous timer and Retrofit
     * callbacks get an activity context.
     */
    private Context context = this;
    /**
     * Delay in milliseconds for the timer that hitSchoolDetails starts after a good response.
     */
    private int SPLASH_TIME_OUT = 2000;
    /**
     * Stored so onDestroy can cancel the pending timer; it holds the timer started in initView.
     */
    private CountDownTimer splashTimer;

    /**
     * Does setup, then leaves the routing to a timer; the routing runs later in onFinish on the
     * main thread, not inside this method.
     */
    @Override
    protected void initView() {
        // Shared global read by other code; it is set before any routing so it is ready when later
        // screens open.
        ConstantsResUserVar.IP_ANDROID_ID = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        initialization();

        // Casting relies on the manifest declaring AppController as the application class; the
        // tables must be in place before the timers below read them.
        DatabaseAdapter adapter = ((AppController) getApplication()).getAdapter();
        school_info_db = adapter.getSchool_info_db_table();
        userInfo_database = adapter.getUser_info_db_table();
        user_latest_details = new ArrayList<>();
        // Read notification data passed in when the app is opened from an FCM notification
        if (getIntent().getExtras() != null) {
            // Each recognised key replaces modelNotificationBody, so if several are present the
            // last one visited wins, and Bundle key order is not guaranteed.
            for (String key : getIntent().getExtras().keySet()) {
                // Bundle.getString returns null when the value is not a String, such as a
                // Parcelable under "FCM_DATA", which is why that branch does not test the value.
                String value = getIntent().getExtras().getString(key);
                Log.v("okhttp FCM Click", "Key: " + key + " Value: " + value);
                // Flat payload: the school code is the trigger key, and module, user id and type
                // are read from sibling extras by exact key, so any of them may be null.
                if (key.equalsIgnoreCase("SchCode") && !TextUtils.isEmpty(value)) {
                    modelNotificationBody = new ModelNotificationBody();
                    modelNotificationBody.setSchCode(value);
                    modelNotificationBody.setModuleID(getIntent().getExtras().getString("ModuleID"));
                    modelNotificationBody.setUserID(getIntent().getExtras().getString("UserID"));
                    modelNotificationBody.setUserType(getIntent().getExtras().getString("UserType"));
                } else if (key.equalsIgnoreCase("Data") && !TextUtils.isEmpty(value)) {
                    modelNotificationBody = new ModelNotificationBody();
                    // The "Data" extra carries the whole payload as JSON, and Gson fills the same
                    // model from it, replacing the object made just above.
                    modelNotificationBody = new Gson().fromJson(value, ModelNotificationBody.class);
                } else if (key.equalsIgnoreCase("FCM_DATA"))
                    modelNotificationBody = getIntent().getParcelableExtra(key);
            }
        }
        // Stored schools mean the app has been set up before, so routing runs after one second;
        // with none, the two-second timer below always opens login.
        if (school_info_db.getRowCount() > 0) {
            // A total of 1000 ms with a 1000 ms interval means onTick does no work and only
            // onFinish matters.
            splashTimer = new CountDownTimer(1000, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    school_info_db.LatestData();
                    school_info_db.updatedDateList();
                    // Element 0 of this list is treated as the current user everywhere below.
                    user_latest_details = userInfo_database.updatedDateList();
                    if (user_latest_details != null && user_latest_details.size() > 0) {
                        // Launched without a notification: route purely on the stored current
                        // user.
                        if (modelNotificationBody == null) {
                            // The flag is compared with the string "1"; any other value sends the
                            // user to login.
                            if (user_latest_details.get(0).getIsAuthenticated().equals("1")) {
                                ArrayList<Root> roots = school_info_db.selectedSchoolDetails(user_latest_details.get(0).getSchool_code());
                                // Saves the user's school as JSON for later screens and puts its
                                // code in upper case into the global, so a stored code "ab12c"
                                // becomes "AB12C".
                                PreferenceUtils.setString("schoolDetails", new Gson().toJson(roots.get(0)), context);
                                ConstantsResUserVar.SCHOOL_CODE_APP_USER = roots.get(0).getSchoolCode().toUpperCase();
                                Intent i = new Intent(Activity_Splash.this, MainActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes the splash and any
                                // earlier activities from the task, so Back from MainActivity
                                // leaves the app.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                finish();
                                overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
                            } else {
                                Intent i = new Intent(Activity_Splash.this, Activity_Login.class);
                                startActivity(i);
                                finish();
                                overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
                            }
                        } else {
                            // The notification route runs only if the notified school is stored
                            // locally; otherwise it falls through to the plain route below.
                            ArrayList<Root> roots = school_info_db.selectedSchoolDetails(modelNotificationBody.getSchCode());
                            if(roots != null && roots.size() > 0) {
                                // Three cases: type "0" and id "0" picks an active user of the
                                // school, a nonzero type with id "0" picks an active user of that
                                // type, and anything else looks for that exact user. For example,
                                // UserType "2" with UserID "0" takes the second case. The literal
                                // goes first so a null getter does not throw.
                                if ("0".equalsIgnoreCase(modelNotificationBody.getUserType()) && "0".equalsIgnoreCase(modelNotificationBody.getUserID())) {
                                    // Switching only happens if the query finds a match; the first
                                    // match's id and type are passed to updateIsActiveValue.
                                    user_latest_details = userInfo_database.getActiveUserFromParticularSchool(modelNotificationBody.getSchCode());
                                    if (user_latest_details.size() > 0)
                                        userInfo_database.updateIsActiveValue(modelNotificationBody.getSchCode(), user_latest_details.get(0).getUserID(),
                                                user_latest_details.get(0).getUserType());
                                } else if (!"0".equalsIgnoreCase(modelNotificationBody.getUserType()) && "0".equalsIgnoreCase(modelNotificationBody.getUserID())) {
                                    user_latest_details = userInfo_database.getActiveUserFromParticularSchoolAndUserType(modelNotificationBody.getSchCode(),
                                            modelNotificationBody.getUserType() + "");
                                    if (user_latest_details.size() > 0)
                                        userInfo_database.updateIsActiveValue(modelNotificationBody.getSchCode(), user_latest_details.get(0).getUserID(),
                                                user_latest_details.get(0).getUserType());
                                } else if (userInfo_database.getParticularUserIsAddedByIdType(modelNotificationBody.getSchCode(), modelNotificationBody.getUserID() + "",
                                        modelNotificationBody.getUserType() + ""))
                                    userInfo_database.updateIsActiveValue(modelNotificationBody.getSchCode(), modelNotificationBody.getUserID() + "",
                                            modelNotificationBody.getUserType() + "");

                                // Re-reads the users after any switch so element 0 reflects it;
                                // the school is then reloaded from that user's code, which can
                                // differ from the notified school when no matching user was found.
                                user_latest_details = userInfo_database.updatedDateList();
                                roots = school_info_db.selectedSchoolDetails(user_latest_details.get(0).getSchool_code());
                                PreferenceUtils.setString("schoolDetails", new Gson().toJson(roots.get(0)), context);
                                ConstantsResUserVar.SCHOOL_CODE_APP_USER = roots.get(0).getSchoolCode().toUpperCase();

                                if (user_latest_details != null && user_latest_details.size() > 0 && user_latest_details.get(0).getIsAuthenticated().equals("1")) {
                                    Intent i = new Intent(Activity_Splash.this, MainActivity.class);
                                    // The notification's module id goes to MainActivity under
                                    // "MdId".
                                    i.putExtra("MdId", modelNotificationBody.getModuleID());
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                    overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
                                } else
                                    openLoginActivity();
                            } else {
                                // The notified school is not stored: route as on a normal launch,
                                // without "MdId".
                                ArrayList<Root> roots1 = school_info_db.selectedSchoolDetails(user_latest_details.get(0).getSchool_code());
                                PreferenceUtils.setString("schoolDetails", new Gson().toJson(roots1.get(0)), context);
                                ConstantsResUserVar.SCHOOL_CODE_APP_USER = roots1.get(0).getSchoolCode().toUpperCase();
                                if (user_latest_details.get(0).getIsAuthenticated().equals("1")) {
                                    Intent i = new Intent(Activity_Splash.this, MainActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                    overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
                                } else {
                                    Intent i = new Intent(Activity_Splash.this, Activity_Login.class);
                                    startActivity(i);
                                    finish();
                                    overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
                                }
                            }
                        }
                    } else
                        openLoginActivity();

                }

            }.start();

        } else {
            // No school stored: wait two seconds, then open login.
            splashTimer = new CountDownTimer(2000, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    openLoginActivity();
                }

            }.start();

        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash;
    }


    /**
     * Fetches a school's details by code through Retrofit. A response counts as good only with a
     * body, ErrorCode 0, status "Ok" and a non-empty code; it is then saved the same way the
     * timers save a stored school, and routing runs after SPLASH_TIME_OUT.
     */
    private void hitSchoolDetails(String sCODE) {
        showLoadingDialog();
        String url = "https://pro.school-portal.example/api/school/DTL?SchCode=" + sCODE +"&key=" + Constant.key;
        ApiInterface apiRequest = RetrofitAdapter.createService(ApiInterface.class);
        Call<Root> call = apiRequest.getverifyDetails(url);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                // The loading dialog is hidden first so it closes on every response path.
                hideLoadingDialog();
                // An HTTP error, an empty body or a nonzero ErrorCode all show the server error
                // and close the splash.
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                    // The status check ignores case, so "OK" and "ok" also pass; a good code with
                    // another status shows the error but keeps the activity open.
                    if (response.body().getStatus().equalsIgnoreCase("Ok") && !TextUtils.isEmpty(response.body().getSchoolCode())) {
                        PreferenceUtils.setString("schoolDetails", new Gson().toJson(response.body()), context);
                        ConstantsResUserVar.SCHOOL_CODE_APP_USER = response.body().getSchoolCode().toUpperCase();
                        new CountDownTimer(SPLASH_TIME_OUT, 1000) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                if (school_info_db.getRowCount() > 0) {
                                    // With users stored, the notification's three cases are
                                    // applied as in initView; here the getters are called directly
                                    // on the payload values.
                                    if (userInfo_database.getRowCount() > 0) {
                                        if (modelNotificationBody != null) {
                                            if (modelNotificationBody.getUserType().equalsIgnoreCase("0") && modelNotificationBody.getUserID().equalsIgnoreCase("0")) {
                                                user_latest_details = userInfo_database.getActiveUserFromParticularSchool(modelNotificationBody.getSchCode());
                                                if (user_latest_details.size() > 0)
                                                    userInfo_database.updateIsActiveValue(modelNotificationBody.getSchCode(), user_latest_details.get(0).getUserID(),
                                                            user_latest_details.get(0).getUserType());
                                            } else if (!modelNotificationBody.getUserType().equalsIgnoreCase("0") && modelNotificationBody.getUserID().equalsIgnoreCase("0")) {
                                                user_latest_details = userInfo_database.getActiveUserFromParticularSchoolAndUserType(modelNotificationBody.getSchCode(),
                                                        modelNotificationBody.getUserType() + "");
                                                if (user_latest_details.size() > 0)
                                                    userInfo_database.updateIsActiveValue(modelNotificationBody.getSchCode(), user_latest_details.get(0).getUserID(),
                                                            user_latest_details.get(0).getUserType());
                                            } else if (userInfo_database.getParticularUserIsAddedByIdType(modelNotificationBody.getSchCode(), modelNotificationBody.getUserID() + "",
                                                    modelNotificationBody.getUserType() + ""))
                                                userInfo_database.updateIsActiveValue(modelNotificationBody.getSchCode(), modelNotificationBody.getUserID() + "",
                                                        modelNotificationBody.getUserType() + "");
                                        }
                                        // Re-read after any switch; an empty result skips
                                        // navigation, and the finish below still closes the
                                        // splash.
                                        user_latest_details = userInfo_database.updatedDateList();
                                        if (user_latest_details != null && user_latest_details.size() > 0) {
                                            if (user_latest_details.get(0).getIsAuthenticated().equals("1")) {
                                                Intent i = new Intent(Activity_Splash.this, MainActivity.class);
                                                if (modelNotificationBody != null) {
                                                    i.putExtra("MdId", modelNotificationBody.getModuleID());
                                                }
                                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(i);
                                                finish();
                                                overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
                                            } else {
                                                Intent i = new Intent(Activity_Splash.this, Activity_Login.class);
                                                startActivity(i);
                                                finish();
                                                overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
                                            }
                                        }

                                    } else if (school_info_db.getRowCount() > 0) {
                                        // Schools but no users: the "find_school_code" preference
                                        // is set to false before login opens.
                                        PreferenceUtils.setBoolean("find_school_code", false);
                                        Intent i = new Intent(Activity_Splash.this, Activity_Login.class);
                                        startActivity(i);
                                        finish();
                                        overridePendingTransition(R.anim.right_to_left_quiz, R.anim.slide_out);
                                    } else {
                                        openLoginActivity();
                                    }
                                    // Ends the splash after any outcome of the user-count check,
                                    // including an empty user list where no screen was started.
                                    finish();
                                } else
                                    openLoginActivity();
                            }

                        }.start();
                    } else
                        showSnackBar(context, Constant.server_error);
                } else {
                    // A failed response closes the splash after showing the error.
                    showSnackBar(context, Constant.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
                finish();
            }
        });
    }

    /**
     * Shared route to login; it uses a fade animation instead of the slide used elsewhere.
     */
    private void openLoginActivity() {
        Intent intent = new Intent(Activity_Splash.this, Activity_Login.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Empty hook called from initView before the tables are opened.
     */
    private void initialization() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from starting another screen after this activity is
        // destroyed.
        if (splashTimer != null)
            splashTimer.cancel();
        super.onDestroy();
    }
}
