/*
 * Drives the main dashboard. It restores the signed-in user and school from the local databases
 * and checks the stored credentials with the server again. From that reply it builds the module
 * and report menus, the twelve-month session list and the paged recent-updates feed. The calls
 * must run in this order: initlialiZe (databases, lists, listeners), then
 * prepare_user_info_details (user and school rows, saved school JSON), then onCreateActivity,
 * because each reads state the one before sets. onCreateActivity starts getIsAuthenticateAPI,
 * whose success path caches the reply and ends by requesting the first updates page. A rejected
 * login opens a dialog that calls getIsAuthenticateAPI again with placeCondition 1, and the menu,
 * report and session lists are static, so every instance sees the latest values.
 */
package com.dalvenix.strawberry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.CalenderInstance;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.askForSearch.activity.SearchActivity;
import com.dalvenix.strawberry.java_package.assignment.ActivityAssignmentSelection;
import com.dalvenix.strawberry.java_package.assignment.StuAssignmentActivity;
import com.dalvenix.strawberry.java_package.board.AdapterRecentUpdate;
import com.dalvenix.strawberry.java_package.board.CurrentUpdatesModel;
import com.dalvenix.strawberry.java_package.board.MenuListModel;
import com.dalvenix.strawberry.java_package.board.ReportModel;
import com.dalvenix.strawberry.java_package.board.StaffRPT;
import com.dalvenix.strawberry.java_package.board.Update;
import com.dalvenix.strawberry.java_package.circular.Activity_Circular;
import com.dalvenix.strawberry.java_package.lessonPlan.LessonPlanActivity;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.dalvenix.strawberry.java_package.notice.Activity_Notice;
import com.dalvenix.strawberry.java_package.school_code.Activity_School_Code;
import com.dalvenix.strawberry.java_package.zohoSupport.ZohoWebViewActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayoutDirection;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Abstract, so a concrete screen supplies the layout and binds the view fields before these
 * methods run; initlialiZe registers it for app bar offset changes.
 */
public abstract class BaseMainActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    public static final int DIALOG_LOADING = 1;
    public static final int MY_PERMISSIONS_REQUEST_Camera = 200;
    /**
     * Static, so one player is shared by every instance; onCreateActivity releases the old one
     * before making a new one, which matters because a top swipe reruns it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Holds only the modules that got a drawn row, in the same order as menuListModelArrayList, so
     * row i and menuArrayList entry i describe the same module.
     */
    public static ArrayList<Menu> menuArrayList;
    public static ArrayList<MenuListModel> menuListModelArrayList;
    /**
     * Holds only the StaffRPT entries that got a report row, index-aligned with ModelArrayList;
     * once it is non-empty, getIsAuthenticateAPI skips rebuilding the reports.
     */
    public static ArrayList<StaffRPT> reportsArrayListArrayList;
    public static School_info_db school_info_db;
    /**
     * Filled together by getIsAuthenticateAPI, one entry per session month, so entry i of the
     * month list and entry i of the year list describe the same month.
     */
    public static ArrayList<Integer> session_month_list, session_year_list;
    /**
     * Localized month names appended by switch_case_month in the same order as session_month_list.
     */
    public static ArrayList<String> session_month_string_list = new ArrayList<>();
    /**
     * When true, the next successful login rebuilds the module menu; it is set to false once a
     * reply with at least one module arrives.
     */
    boolean isFirstTime_menu;
    public BoardLogo boardLogo;
    /**
     * Module ID to open when the next recent-updates reply arrives; getRecentUpdateDetails empties
     * it after use.
     */
    public String mdId;
    public ViewGroup viewGroup;
    /**
     * School details parsed from the schoolDetails preference; onCreateActivity takes the school
     * code for the login request from it.
     */
    Root schoolInfo;
    CustomTextView ctvNoRecentUpdate;
    RelativeLayout main_toolbar_layout, principal_report;
    TextView name_user, school_name, main_toolbar_title;
    ImageView logo, profile_image, iv_searchicon, ivZohoSupport;
    RecyclerView reports_menu, menu_recyclerview, rvRecentUpdate;
    View viewLine;
    SwipyRefreshLayout swipyrefreshlayout;
    /**
     * Total number of updates reported by the server; allRecentUpdate compares it with the loaded
     * list size to decide whether another page exists.
     */
    int recentUpdateCount = 0;
    /**
     * Login reply read back from the cached JSON; its user details supply the role, user ID and
     * user type in the updates query.
     */
    private BoardLogo activeUserDetails;
    /**
     * Layout rules for the empty-updates label, created in onCreateActivity and given margins and
     * centring by user type after login.
     */
    private RelativeLayout.LayoutParams params;
    private LinearLayoutManager mLayoutManager;
    public Context context = this;
    private UserInfo_database userInfo_database;

    /**
     * Rows loaded by prepare_user_info_details; element 0 is the school shown in the header.
     */
    private ArrayList< Root > school_details;
    /**
     * Latest user rows; element 0 supplies the stored username, password and full name.
     */
    private ArrayList< UserDTL2 > user_latest_details;

    /**
     * Report rows for the reports list, index-aligned with reportsArrayListArrayList.
     */
    private ArrayList< ReportModel > ModelArrayList;
    private RecyclerView.Adapter adapter_recycle_question;

    /**
     * Page of recent updates to request, starting at 1; page 1 throws away the list built so far.
     */
    private int pg = 1;

    /**
     * Every update loaded so far across pages; each page's results are appended here.
     */
    private ArrayList< Update > updateArrayList = new ArrayList<>();
    private AdapterRecentUpdate adapterRecentUpdate;

    /**
     * Service for the login and recent-update calls, created once per instance.
     */
    private ApiInterface interfaceRetrofit = RetrofitAdapter.createService(ApiInterface.class);
    /**
     * Server time from the last good updates reply, passed to the adapter with the items.
     */
    private String serverDatetime;
    /**
     * Set to 1 when the change-credentials dialog is shown, so further rejected logins do not
     * stack more dialogs; onResume sets it back to 0.
     */
    private int isDialogOpen = 0;

    /**
     * Initialises the views; subclasses override it.
     */
    void init () {}

    /**
     * This function is used
     * to call API of user session details
     * and set logo, schoolName, title and image.
     */
    void onCreateActivity () {

        // Reads the JSON that prepare_user_info_details saves, so that method must have run first
        // or there is no school code to send.
        String schoolDetails = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(schoolDetails, Root.class);

        // Nested scrolling is turned off so the updates list scrolls with its parent instead of on
        // its own.
        rvRecentUpdate.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvRecentUpdate.setLayoutManager(mLayoutManager);

        // The player is static, so the previous one is released before it is replaced.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Every full reload restarts paging at the first page.
        pg = 1;
        if (isNetworkAvailable()) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Sends the stored credentials again; placeCondition 0 with a null dialog marks this
            // as the automatic check rather than a dialog retry. The school code is uppercased to
            // match the form prepare_user_info_details stores.
            getIsAuthenticateAPI(schoolInfo.getSchoolCode().toUpperCase(),
                    user_latest_details.get(0).getUser_name_id(), user_latest_details.get(0).getPassword(), 0, null);
        } else {
            Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        }

        // Ends the spinner that a top swipe turned on; the login request keeps running in the
        // background.
        if (swipyrefreshlayout.isRefreshing()) {

            swipyrefreshlayout.setRefreshing(false);
        }

        // init and setInitialProcess run as soon as the request is queued, before any reply, so
        // they cannot rely on login data.
        init();
        setInitialProcess();

    }

    private void getRecentUpdateDetails () {
        // The loading dialog is hidden again in both callbacks.
        showLoadingDialog();
        // Page 1 starts a new list; later pages append to the existing one.
        if (pg == 1) {
            updateArrayList = new ArrayList<>();
        }
        // The query carries the school code, key, role name, user ID, user type and page, so
        // activeUserDetails must already be set by a successful login.
        String apiUrl = "https://portal.schoolboard.example/api/School/CurrentUpdates?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&RoleName=" + activeUserDetails.getUserDTL().getRoleName() + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType() + "&pg=" + pg;
        interfaceRetrofit.getRecentUpdate(apiUrl).enqueue(new Callback< CurrentUpdatesModel >() {
            @Override
            public void onResponse (Call< CurrentUpdatesModel > call, Response< CurrentUpdatesModel > response) {
                hideLoadingDialog();

                // A pending module ID is opened once the reply arrives, whatever the reply holds;
                // emptying mdId afterwards stops later pages and refreshes from opening it again.
                if (!TextUtils.isEmpty(mdId)) {
                    switch (mdId) {
                        // ID 1 opens notices, 3 circulars, 16 messages, and 34 the lesson plan
                        // screen with its page title passed as an extra.
                        case "1":
                            Intent noticeIntent = new Intent(context, Activity_Notice.class);
                            startActivity(noticeIntent);
                            break;

                        case "3":
                            Intent circularIntent = new Intent(context, Activity_Circular.class);
                            startActivity(circularIntent);
                            break;

                        case "16":
                            Intent intent2 = new Intent(context, MessageActivity.class);
                            startActivity(intent2);
                            break;

                        case "12":
                            Intent intent1;
                            // For module 12, user type 3 goes to ActivityAssignmentSelection and
                            // every other type to StuAssignmentActivity.
                            if (activeUserDetails.getUserDTL().getUserType() != 3) {
                                intent1 = new Intent(context, StuAssignmentActivity.class);
                            } else {
                                intent1 = new Intent(context, ActivityAssignmentSelection.class);
                            }
                            startActivity(intent1);
                            break;
                        case "34":
                            Intent intent5 = new Intent(context, LessonPlanActivity.class);
                            intent5.putExtra("pagetitle", "Lesson Plan");
                            startActivity(intent5);
                            break;
                    }
                    mdId = "";
                }


                if (response.body() != null) {
                    // A good page needs errorCode 0 and a non-null updates list; the page is
                    // appended and a new adapter is built over the whole list with the server time
                    // and AWS path. Example: if the total is 25 and two pages of 10 are loaded,
                    // the adapter holds 20 items and recentUpdateCount is 25.
                    if (response.body().getErrorCode() == 0 && response.body().getUpdates() != null) {
                        recentUpdateCount = response.body().getTotal();
                        serverDatetime = response.body().getServerDateTime();
                        updateArrayList.addAll(response.body().getUpdates());
                        adapterRecentUpdate = new AdapterRecentUpdate(context, updateArrayList, serverDatetime, response.body().getAWS_Path());
                    } else {
                        // After a failed first page an empty adapter replaces the old one. After a
                        // failed later page the adapter from the previous page is kept and set
                        // again, so the loaded items stay visible.
                        if (pg == 1)
                            adapterRecentUpdate = new AdapterRecentUpdate(context, new ArrayList<>(), "", "");
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (pg == 1)
                        adapterRecentUpdate = new AdapterRecentUpdate(context, new ArrayList<>(), "", "");
                    Toast.makeText(context, "" + Constant.server_error, Toast.LENGTH_SHORT).show();
                }
                rvRecentUpdate.setAdapter(adapterRecentUpdate);


                // The empty label appears only when the first page brings nothing; an empty later
                // page leaves the earlier items on screen.
                if (pg == 1 && updateArrayList.size() == 0) {
                    ctvNoRecentUpdate.setVisibility(View.VISIBLE);
                } else {
                    ctvNoRecentUpdate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure (Call< CurrentUpdatesModel > call, Throwable t) {
                // On a network failure the list and adapter are left as they were.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }

    /**
     * Loads the school logo, name and city
     * and stores the current date.
     */

    private void setInitialProcess () {
        // A random query value gives each load a new URL, and together with the no-cache policies
        // this makes the logo download again every time.
        double getRandomNumber = Math.random();
        String imagePath = "https://portal.schoolboard.example" + school_details.get(0).getLogo() + "?" + getRandomNumber;
        Picasso.get().load(imagePath).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(logo);

        // The toolbar title shows the school's city, while school_name shows its name.
        school_name.setText(school_details.get(0).getSchoolName());
        main_toolbar_title.setText(school_details.get(0).getCity());

        // Today's date is copied into the shared CalenderInstance fields.
        Calendar calendar = Calendar.getInstance();
        CalenderInstance.currentYear = calendar.get(Calendar.YEAR);
        CalenderInstance.currentMonth = calendar.get(Calendar.MONTH);
        CalenderInstance.currentDateDD = calendar.get(Calendar.DATE);

        // Calendar.MONTH counts from zero, so 1 is added: in March the calendar gives 2 and the
        // stored value is 3. The same month is written under three keys.
        PreferenceUtils.setInt("current_month_dynamic", (CalenderInstance.currentMonth + 1));
        PreferenceUtils.setInt("month_position", (CalenderInstance.currentMonth + 1));
        PreferenceUtils.setInt("current_month", (CalenderInstance.currentMonth + 1));
        PreferenceUtils.setInt("current_year", (CalenderInstance.currentYear));
        PreferenceUtils.setInt("current_date", (CalenderInstance.currentDateDD));

    }

    /**
     * Creates the shared lists and database handles and wires the swipe and app bar listeners;
     * prepare_user_info_details and onCreateActivity use all of these. The static lists are
     * replaced, so earlier menu contents are dropped.
     */
    void initlialiZe () {

        menuArrayList = new ArrayList<>();
        reportsArrayListArrayList = new ArrayList<>();
        ModelArrayList = new ArrayList<>();
        menuListModelArrayList = new ArrayList<>();

        // Both tables come from the database adapter held by the AppController application object.
        DatabaseAdapter adapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = adapter.getUser_info_db_table();
        school_info_db = adapter.getSchool_info_db_table();

        user_latest_details = new ArrayList<>();
        school_details = new ArrayList<>();
        session_year_list = new ArrayList<>();
        session_month_list = new ArrayList<>();
        session_month_string_list = new ArrayList<>();

        // A bottom swipe asks for the next page of updates, and a top swipe reloads everything
        // through onCreateActivity. Both are posted to Generic's handler, so they run after the
        // current touch handling ends.
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh (SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    Generic.getHandler().post(new Runnable() {
                        public void run () {
                            // The bottom spinner stops at once; a page request shows the loading
                            // dialog instead.
                            if (swipyrefreshlayout.isRefreshing()) {
                                swipyrefreshlayout.setRefreshing(false);
                            }

                            allRecentUpdate();

                        }
                    });
                } else if (direction == SwipyRefreshLayoutDirection.TOP) {
                    Generic.getHandler().post(new Runnable() {
                        public void run () {
                            // The spinner stays on until onCreateActivity turns it off.
                            swipyrefreshlayout.setRefreshing(true);
                            onCreateActivity();

                        }
                    });
                }
            }
        });

        // The layout must contain a view with id appbar, and this activity is added as its offset
        // listener.
        AppBarLayout mAppBarLayout = findViewById(R.id.appbar);
        mAppBarLayout.addOnOffsetChangedListener(this);

    }

    /**
     * This function is called
     * after onStart.
     */
    @Override
    protected void onResume () {
        super.onResume();
        MainMenu.getPositionFromMID(-1);
        // Clearing the flag lets a later rejected login open the credentials dialog again.
        if (isDialogOpen != 0) {
            isDialogOpen = 0;
        }
    }

    /**
     * Checks the credentials and, on success, refreshes the cached user, menus, reports, session
     * months and preferences, then requests the first updates page. placeCondition 1 means the
     * call came from the change-credentials dialog, which is dismissed on success; with 0 the
     * dialog argument is not used.
     */
    public void getIsAuthenticateAPI (final String schoolCode, final String userName, final String password, final int placeCondition, final Dialog dialog) {
        showLoadingDialog();
        interfaceRetrofit.passwordVerify(schoolCode, Constant.key, userName, password).enqueue(new Callback< BoardLogo >() {
            @Override
            public void onResponse (Call< BoardLogo > call, Response< BoardLogo > response) {
                hideLoadingDialog();

                // Only HTTP 200 with a body counts as an answer, and anything else shows the
                // server error; an answer with a non-zero errorCode is dropped without a message.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        boardLogo = response.body();
                        // isAuthenticate false means the credentials were rejected and leads to
                        // the else branch near the end.
                        if (boardLogo.getIsAuthenticate()) {
                            if (placeCondition == 1) {
                                // A dialog retry is accepted only if the new credentials belong to
                                // the stored user ID and user type; otherwise the reply is ignored
                                // and the dialog stays open. The numeric IDs get an empty-string
                                // prefix so both sides are compared as text.
                                if (ConstantsResUserVar.USER_ID_APP_USER.equals("" + boardLogo.getUserDTL().getUserID()) && ConstantsResUserVar.USER_TYPE_APP_USER.equals("" + boardLogo.getUserDTL().getUserType())) {
                                    // Saves the new username and password to the user row with the
                                    // current time, then puts them in the globals that later calls
                                    // read.
                                    userInfo_database.update_UsernamePassword(schoolCode, userName, password, ConstantsResUserVar.USER_ID_APP_USER, ConstantsResUserVar.USER_TYPE_APP_USER, Constant.getDateTime());
                                    userInfo_database.updatedDateList();

                                    ConstantsResUserVar.USER_PASSWORD_APP_USER = password;
                                    ConstantsResUserVar.USER_NAME_APP_USER = userName;

                                    dialog.dismiss();

                                } else {
                                    return;
                                }
                            }

                            // This method only makes the search icon and its divider visible, so
                            // once a login enables search they stay shown.
                            if (boardLogo.getUserDTL().getSearchEnabled()) {
                                iv_searchicon.setVisibility(View.VISIBLE);
                                viewLine.setVisibility(View.VISIBLE);
                            }
                            // Caches the menu and the whole reply as JSON; activeUserDetails is
                            // parsed back from that cache, so it is a separate object from
                            // boardLogo.
                            PreferenceUtils.setString("allMenu", new Gson().toJson(boardLogo.getMenu()));
                            PreferenceUtils.setString("userDetails", new Gson().toJson(boardLogo), context);
                            String userDetails = PreferenceUtils.getString("userDetails");
                            activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);
                            PreferenceUtils.setString("userFirstName", boardLogo.getUserDTL().getFirstName(), context);
                            setMenu();
                            // A null photo becomes an empty path, so the URL never ends in the
                            // text null; the no-profile image covers the loading state and errors.
                            String userPhoto = "";
                            if (boardLogo.getUserDTL().getPhoto() != null) {
                                userPhoto = boardLogo.getUserDTL().getPhoto();
                            }
                            Picasso.get()
                                    .load("https://portal.schoolboard.example" + userPhoto)
                                    .placeholder(Generic.getIcNoProfileBig(context))
                                    .error(Generic.getIcNoProfileBig(context))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(profile_image);

                            ConstantsResUserVar.PHOTO_PATH_DATABASE = userPhoto;

                            // Session start and end are stored as timestamps converted by Generic,
                            // only when the reply has an active session.
                            if (boardLogo.getActiveSession() != null) {
                                PreferenceUtils.setLong("TimeStampSessionStart", Generic.convertApiDateTimeToTimeStamp(boardLogo.getActiveSession().getSessionStart()), context);
                                PreferenceUtils.setLong("TimeStampSessionEnd", Generic.convertApiDateTimeToTimeStamp(boardLogo.getActiveSession().getSessionEnd()), context);
                            }

                            // The module menu is rebuilt only when isFirstTime_menu is set and the
                            // reply has modules. The submenu keys are cleared first, so a module
                            // missing from this reply leaves no old submenu behind.
                            if (isFirstTime_menu) {
                                if (boardLogo.getMenu() != null && boardLogo.getMenu().size() > 0) {
                                    isFirstTime_menu = false;
                                    menuArrayList.clear();

                                    PreferenceUtils.setString("attendanceSubMenu", null);
                                    PreferenceUtils.setString("librarySubmenu", null);
                                    PreferenceUtils.setString("reportCardSubMenu", null);
                                    PreferenceUtils.setString("reportCardSubMenu", null);
                                    PreferenceUtils.setString("teachersSubMenu", null);

                                    // Modules 21, 7, 11 and 10 that carry a submenu are also saved
                                    // whole as JSON, each under its own key.
                                    for (Menu menu : boardLogo.getMenu()) {
                                        // Only a module that gets a drawn row is tappable, at that row's index.
                                        int drawn = menuListModelArrayList.size();
                                        addSwitchCaseMenuModel(menu.getMdlID(), menu.getModule());
                                        if (menuListModelArrayList.size() > drawn) menuArrayList.add(menu);

                                        if (menu.getMdlID() == 21) {
                                            if (menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("attendanceSubMenu", new Gson().toJson(menu));
                                            }
                                        }
                                        if (menu.getMdlID() == 7) {
                                            if (menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("librarySubmenu", new Gson().toJson(menu));
                                            }
                                        }
                                        if (menu.getMdlID() == 11) {
                                            if (menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("reportCardSubMenu", new Gson().toJson(menu));
                                            }
                                        }
                                        if (menu.getMdlID() == 10) {
                                            if (menu.getSubMenu() != null) {
                                                PreferenceUtils.setString("teachersSubMenu", new Gson().toJson(menu));
                                            }
                                        }
                                    }
                                }
                            }
                            // MainMenu receives menu_recyclerview after every successful login,
                            // whether or not the lists were rebuilt.
                            MainMenu.getInstanceMainMenu().setMainMenuRVAndAdapter(context, menu_recyclerview, -1);

                            // Report rows are handled only when the reply has staff reports; this
                            // method makes the report views visible but never hides them.
                            if (boardLogo.getStaffRPT() != null && boardLogo.getStaffRPT().size() > 0) {
                                if (reports_menu.getVisibility() == View.GONE) {

                                    reports_menu.setVisibility(View.VISIBLE);
                                }

                                if (principal_report.getVisibility() == View.GONE) {

                                    principal_report.setVisibility(View.VISIBLE);
                                }

                                // The report lists are built only while empty. Each report is kept
                                // only if it got a row, so row i matches report i, as with the
                                // module menu.
                                if (reportsArrayListArrayList.size() == 0) {
                                    for (StaffRPT report : boardLogo.getStaffRPT()) {
                                        int drawn = ModelArrayList.size();
                                        addSwitchCaseReportMenuModel(report.getRptID(), report.getTitle());
                                        if (ModelArrayList.size() > drawn) reportsArrayListArrayList.add(report);
                                    }
                                    MainMenu.getInstanceMainMenu().setReportMenuRVAndAdapter(context, reports_menu, ModelArrayList, -1);
                                }

                            }

                            String sessionStartSplit = null;
                            if (boardLogo.getActiveSession() != null) {
                                sessionStartSplit = boardLogo.getActiveSession().getSessionStart();
                            }
                            // With a session start date, the raw start and end dates and the start
                            // year and month are saved, and the month lists are rebuilt from
                            // scratch.
                            if (sessionStartSplit != null) {
                                PreferenceUtils.setString("SessionStartDate", boardLogo.getActiveSession().getSessionStart(), context);
                                PreferenceUtils.setString("SessionEndDate", boardLogo.getActiveSession().getSessionEnd(), context);

                                String yearStart = Constant.date_converterYear(sessionStartSplit);
                                PreferenceUtils.setString("session_start_y", yearStart, context);
                                String monthStart = Constant.date_converterMonth2(sessionStartSplit);
                                PreferenceUtils.setString("session_start_m", monthStart, context);
                                // The month from date_converterMonth2 is used as a 1-based month
                                // number by the loop below.
                                int monthStartNew = Integer.parseInt(monthStart);
                                int yearStartNew = Integer.parseInt(yearStart);

                                // Build the twelve months of the session, rolling over into the next year after December
                                session_month_list.clear();
                                session_year_list.clear();
                                session_month_string_list.clear();
                                // Example: a session starting in month 4 of year Y gives months 4
                                // to 12 in year Y for i from 0 to 8. At i 9 the month is 12, so it
                                // becomes 12 - 11 = 1 in year Y + 1, and months 2 and 3 follow. A
                                // start in month 12 gives 12 in Y, then 1 to 11 in Y + 1.
                                for (int i = 0; i < 12; i++) {
                                    // A month above 11 is recorded unchanged on the first pass; on
                                    // a later pass 11 is subtracted and the year moves forward by
                                    // one.
                                    if (monthStartNew > 11) {
                                        if (i > 0) {
                                            monthStartNew = monthStartNew - 11;
                                            session_month_list.add(monthStartNew);
                                            yearStartNew = yearStartNew + 1;
                                            session_year_list.add(yearStartNew);
                                            switch_case_month(monthStartNew);
                                        } else {
                                            session_month_list.add(monthStartNew);
                                            session_year_list.add(yearStartNew);
                                            switch_case_month(monthStartNew);
                                        }

                                    } else if (i > 0) {
                                        monthStartNew = monthStartNew + 1;
                                        session_month_list.add(monthStartNew);
                                        session_year_list.add(yearStartNew);
                                        switch_case_month(monthStartNew);

                                    } else {
                                        session_month_list.add(monthStartNew);
                                        session_year_list.add(yearStartNew);
                                        switch_case_month(monthStartNew);
                                    }

                                }
                                // The end year and month are saved only when an end date exists;
                                // the end month goes through date_converterMonth, while the start
                                // month used date_converterMonth2.
                                String sessionEndSplit = boardLogo.getActiveSession().getSessionEnd();
                                if (sessionEndSplit != null) {
                                    PreferenceUtils.setString("session_end_y", Constant.date_converterYear(sessionEndSplit), context);
                                    PreferenceUtils.setString("session_end_m", Constant.date_converterMonth(sessionEndSplit), context);
                                }

                                // year_id stores the active session's year ID for other screens to
                                // read from preferences.
                                PreferenceUtils.setInt("year_id", boardLogo.getActiveSession().getYrID(), context);

                            }

                            // For user type 3 the empty-updates label sits 100 pixels below the
                            // top, centred horizontally; for other types it is centred in its
                            // parent.
                            if (boardLogo.getUserDTL().getUserType() == 3) {
                                params.setMargins(0, 100, 0, 0);
                                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                            } else {
                                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                            }
                            ctvNoRecentUpdate.setLayoutParams(params);

                            // The first updates page is requested only after a successful login,
                            // because its query needs activeUserDetails.
                            getRecentUpdateDetails();
                        } else {
                            // A rejected login shows a message and, unless the dialog is already
                            // open, asks for new credentials.
                            showSnackBar(context, "Incorrect username or password !!!");

                            if (isDialogOpen == 0) {

                                // For user types 1 and 3 the stored full name is shown with each
                                // pipe turned into a comma; for other types a suffix from
                                // resources is added to the name.
                                if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1") || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("3")) {
                                    ChangeUsernamePasswordCondition(user_latest_details.get(0).getFull_name().replace("|", ", "));

                                } else {
                                    //Parent
                                    ChangeUsernamePasswordCondition(user_latest_details.get(0).getFull_name() + context.getResources().getString(R.string.parent_comma));
                                }
                            }
                        }
                    }
                } else
                    showSnackBar(context, Constant.server_error);
            }

            @Override
            public void onFailure (Call< BoardLogo > call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    /**
     * Builds the credentials dialog, where the user can log in with a new username and password or
     * log out; fullName fills the description. isDialogOpen is set to 1 just before show, so
     * getIsAuthenticateAPI does not open a second dialog.
     */
    private void ChangeUsernamePasswordCondition (String fullName) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_change_username_password);
        // Neither an outside tap nor back closes the dialog, so the user must log in or log out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final ImageView invisible_password = dialog.findViewById(R.id.invisible_password);
        final ImageView visible_password = dialog.findViewById(R.id.visible_password);
        invisible_password.setImageResource(R.drawable.ic_eye_invisible);
        visible_password.setImageResource(R.drawable.ic_eye_visible);
        TextView tv_title, tv_description, tv_login, tvLogout;
        final EditText et_enter_password, et_enter_username;
        tv_title = dialog.findViewById(R.id.tv_title);
        tv_description = dialog.findViewById(R.id.tv_description);
        tv_login = dialog.findViewById(R.id.tv_login);
        tvLogout = dialog.findViewById(R.id.tvLogout);
        et_enter_password = dialog.findViewById(R.id.et_enter_password);
        et_enter_username = dialog.findViewById(R.id.et_enter_username);


        // Tapping the visible eye masks the password again, tints the field's icons with the app
        // colour and moves the cursor back to the end.
        visible_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                invisible_password.setVisibility(View.VISIBLE);
                visible_password.setVisibility(View.GONE);
                setTextViewDrawableColor(et_enter_password, getResources().getColor(R.color.app_color));
                et_enter_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_enter_password.setSelection(et_enter_password.length());
            }
        });

        // Tapping the hidden eye shows the password as plain text and keeps the cursor at the end.
        invisible_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                visible_password.setVisibility(View.VISIBLE);
                invisible_password.setVisibility(View.GONE);
                et_enter_password.setTransformationMethod(new TAsteriskPasswordTransformationMethod());
                et_enter_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_enter_password.setSelection(et_enter_password.length());
            }
        });

        // Typing resets the field from the red error look that the login button sets back to the
        // normal colour and box.
        et_enter_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {


                et_enter_username.setTextColor(getResources().getColor(R.color.module));
                et_enter_username.setBackground(getResources().getDrawable(R.drawable.edit_text_box_round_app_color));
            }

            @Override
            public void afterTextChanged (Editable s) {


            }
        });

        et_enter_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {


                et_enter_password.setTextColor(getResources().getColor(R.color.module));
                et_enter_password.setBackground(getResources().getDrawable(R.drawable.edit_text_box_round_app_color));
            }

            @Override
            public void afterTextChanged (Editable s) {


            }
        });

        // Logout clears both local tables and all shared preferences, then starts
        // Activity_School_Code in a new task that replaces the current one, so back cannot return
        // here.
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {

                school_info_db.clearDatabase();
                userInfo_database.clearDatabase();
                PreferenceUtils preferenceUtils = new PreferenceUtils(getApplicationContext());
                preferenceUtils.deleteSharedPreference();
                Intent intent = new Intent(BaseMainActivity.this, Activity_School_Code.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dialog.dismiss();
                startActivity(intent);
            }
        });

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {

                // Each empty field is marked red. A request is sent only when both fields have
                // text after trimming, but the untrimmed text is what gets sent.
                if (et_enter_username.getText().toString().trim().length() == 0) {
                    et_enter_username.setTextColor(getResources().getColor(R.color.red));
                    et_enter_username.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));
                }

                if (et_enter_password.getText().toString().trim().length() == 0) {
                    et_enter_password.setTextColor(getResources().getColor(R.color.red));
                    et_enter_password.setBackground(getResources().getDrawable(R.drawable.school_code_box_red));

                } else if (et_enter_username.getText().toString().trim().length() != 0) {
                    // Passing placeCondition 1 and the dialog lets a successful reply check that
                    // it is the same user and close the dialog.
                    getIsAuthenticateAPI(ConstantsResUserVar.SCHOOL_CODE_APP_USER, et_enter_username.getText().toString(), et_enter_password.getText().toString(), 1, dialog);
                }
            }
        });

        tv_description.setText(String.format(context.getString(R.string.change_username_password_description), fullName));

        isDialogOpen = 1;
        dialog.show();
    }

    /**
     * Tints every non-null compound drawable of the field with SRC_IN, which keeps each icon's
     * shape and replaces its colour.
     */
    public void setTextViewDrawableColor (EditText textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    // Add menuModels in arrayList
    private void addSwitchCaseMenuModel (int mdlID, String module) {

        // Each listed module ID adds one row with its icon and the server's title. ID 24 and any
        // ID outside 1 to 35 add nothing, which is how getIsAuthenticateAPI tells a drawn module
        // from a skipped one. Several IDs share an icon, such as 5 and 21, or 25, 30 and 34.
        switch (mdlID) {
            case 1:
                addMenuToArrayList(R.drawable.ic_notice_test, module);
                break;
            case 2:
                addMenuToArrayList(R.drawable.photo_icon, module);
                break;
            case 3:
                addMenuToArrayList(R.drawable.circular_default, module);
                break;
            case 4:
                addMenuToArrayList(R.drawable.syllabus, module);
                break;
            case 5:
                addMenuToArrayList(R.drawable.attendance, module);
                break;
            case 21:
                addMenuToArrayList(R.drawable.attendance, module);
                break;
            case 6:
                addMenuToArrayList(R.drawable.timetable, module);
                break;
            case 7:
                addMenuToArrayList(R.drawable.library, module);
                break;
            case 8:
                addMenuToArrayList(R.drawable.activity_calender, module);
                break;
            case 9:
                addMenuToArrayList(R.drawable.classmate_unselected, module);
                break;
            case 10:
                addMenuToArrayList(R.drawable.teacher_unselected, module);
                break;
            case 11:
                addMenuToArrayList(R.drawable.report_card_unselected, module);
                break;
            case 12:
                addMenuToArrayList(R.drawable.assignment_unselected, module);
                break;
            case 13:
                addMenuToArrayList(R.drawable.birthday, module);
                break;
            case 14:
                addMenuToArrayList(R.drawable.leave_request, module);
                break;
            case 15:
                addMenuToArrayList(R.drawable.ic_fee_menu, module);
                break;
            case 16:
                addMenuToArrayList(R.drawable.ic_sms, module);
                break;
            case 17:
                addMenuToArrayList(R.drawable.ic_guard, module);
                break;
            case 18:
                addMenuToArrayList(R.drawable.ic_add_more_number, module);
                break;
            case 19:
                addMenuToArrayList(R.drawable.ic_website, module);
                break;

            case 20:
                addMenuToArrayList(R.drawable.ic_appinment, module);
                break;
            case 22:
                addMenuToArrayList(R.drawable.thoughts, module);
                break;

            case 23:
                addMenuToArrayList(R.drawable.ic_all_my_question, module);
                break;

            case 25:
                addMenuToArrayList(R.drawable.ic_weekly_plan, module);
                break;

            case 26:
                addMenuToArrayList(R.drawable.ic_marks_entry, module);
                break;

            case 27:
                addMenuToArrayList(R.drawable.ic_bus_location, module);
                break;

            case 28:
                addMenuToArrayList(R.drawable.ic_nav_servey, module);
                break;

            case 29:
                addMenuToArrayList(R.drawable.ic_payslip, module);
                break;

            case 30:
                addMenuToArrayList(R.drawable.ic_weekly_plan, module);
                break;

            case 31:
                addMenuToArrayList(R.drawable.ic_student_medical_history, module);
                break;

            case 32:
                addMenuToArrayList(R.drawable.ic_ncert_icon, module);
                break;

            case 33:
                addMenuToArrayList(R.drawable.ic_assessment, module);
                break;

            case 34:
                addMenuToArrayList(R.drawable.ic_weekly_plan, module);
                break;
            case 35:
                addMenuToArrayList(R.drawable.ic_gc_icon, module);
                break;

        }
    }

    // This is add model in Arraylist
    private void addMenuToArrayList (int icon, String option) {
        // Appends one row to the static menu list, so rows appear in call order.
        MenuListModel menuModel = new MenuListModel();
        menuModel.setIcon(icon);
        menuModel.setOption(option);
        menuListModelArrayList.add(menuModel);
    }

    private void addSwitchCaseReportMenuModel (int rptID, String title) {
        // Report IDs 1 to 12 each add a row, and any other ID adds nothing, so that report is left
        // out of reportsArrayListArrayList; IDs 9 and 12 share an icon.
        switch (rptID) {
            case 1:
                addReportMenuToArrayList(R.drawable.student_rc_report, title);
                break;
            case 2:
                addReportMenuToArrayList(R.drawable.statical_report, title);
                break;
            case 3:
                addReportMenuToArrayList(R.drawable.teacher_report, title);
                break;
            case 4:
                addReportMenuToArrayList(R.drawable.sms_report, title);
                break;
            case 5:
                addReportMenuToArrayList(R.drawable.ic_time_table_report, title);
                break;
            case 6:
                addReportMenuToArrayList(R.drawable.ic_executive_attendance, title);
                break;
            case 7:
                addReportMenuToArrayList(R.drawable.ic_fee_report, title);
                break;
            case 8:
                addReportMenuToArrayList(R.drawable.ic_conve_report, title);
                break;
            case 9:
                addReportMenuToArrayList(R.drawable.ic_weekly_plan_report, title);
                break;
            case 10:
                addReportMenuToArrayList(R.drawable.ic_survey_report, title);
                break;
            case 11:
                addReportMenuToArrayList(R.drawable.ic_bank_statement, title);
                break;
            case 12:
                addReportMenuToArrayList(R.drawable.ic_weekly_plan_report, title);
                break;
        }
    }

    // This is add model in Arraylist
    private void addReportMenuToArrayList (int icon, String option) {
        ReportModel menuModel = new ReportModel();
        menuModel.setReport_icon(icon);
        menuModel.setReport_title(option);
        // Appends to the instance's report row list, which setReportMenuRVAndAdapter receives.
        ModelArrayList.add(menuModel);
    }

    private void switch_case_month (int monthStart) {
        // Maps a 1-based month to its localized name and appends it. A value outside 1 to 12 adds
        // nothing, which would leave the name list shorter than session_month_list.
        switch (monthStart) {
            case 1:
                session_month_string_list.add(getResources().getString(R.string.jan));
                break;
            case 2:
                session_month_string_list.add(getResources().getString(R.string.feb));
                break;
            case 3:
                session_month_string_list.add(getResources().getString(R.string.mar));
                break;
            case 4:
                session_month_string_list.add(getResources().getString(R.string.apr));
                break;
            case 5:
                session_month_string_list.add(getResources().getString(R.string.may));
                break;
            case 6:
                session_month_string_list.add(getResources().getString(R.string.jun));
                break;
            case 7:
                session_month_string_list.add(getResources().getString(R.string.jul));
                break;
            case 8:
                session_month_string_list.add(getResources().getString(R.string.aug));
                break;
            case 9:
                session_month_string_list.add(getResources().getString(R.string.sep));
                break;
            case 10:
                session_month_string_list.add(getResources().getString(R.string.oct));
                break;
            case 11:
                session_month_string_list.add(getResources().getString(R.string.nov));
                break;
            case 12:
                session_month_string_list.add(getResources().getString(R.string.dec));
                break;
        }
    }

    void setMenu () {
        // footerIndex comes from the launching intent and defaults to 0 when it is absent.
        int clickIndex = getIntent().getIntExtra("footerIndex", 0);
        new FooterClickEvent(context, this, clickIndex);
        // The menu taps are listened to once, from MainActivity.initListener: a listener added on
        // every login reply would open a tapped module once per reply.
    }

    public void iv_searchicon1 () {

        // Opens SearchActivity; the icon that leads here is shown only for users with search
        // enabled.
        Intent intent = new Intent(context, SearchActivity.class);
        startActivity(intent);
    }

    public void ivZohoSupport () {

        Intent intent = new Intent(context, ZohoWebViewActivity.class);
        startActivity(intent);
    }

    /**
     * Copies the latest user and school rows into the fields and the ConstantsResUserVar globals.
     * With a stored user, the school is found by that user's school code, saved as the
     * schoolDetails JSON that onCreateActivity reads, and its theme colour applied. With no user,
     * only the school code of the latest school row is set.
     */
    void prepare_user_info_details () {

        if (userInfo_database.getRowCount() > 0) {

            // LatestData is called before the list is read, and element 0 of the list is taken as
            // the current user.
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();

            String school_code = user_latest_details.get(0).getSchool_code();
            String user_id = user_latest_details.get(0).getUserID();
            String user_type = user_latest_details.get(0).getUserType();
            user_latest_details.get(0).getPhoto();
            String name = user_latest_details.get(0).getName();
            user_latest_details.get(0).getFull_name();
            user_latest_details.get(0).getCategory_id();
            String classId = "" + user_latest_details.get(0).getClassID();

            ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_code;
            ConstantsResUserVar.USER_ID_APP_USER = user_id;
            ConstantsResUserVar.USER_TYPE_APP_USER = user_type;
            ConstantsResUserVar.NAME_DATABASE = name;
            // The stored username and password go into the globals; onCreateActivity sends them to
            // the server again.
            ConstantsResUserVar.USER_NAME_APP_USER = user_latest_details.get(0).getUser_name_id();
            ConstantsResUserVar.USER_PASSWORD_APP_USER = user_latest_details.get(0).getPassword();

            if (school_info_db.getRowCount() > 0) {
                school_info_db.LatestData();

                school_details = school_info_db.selectedSchoolDetails(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                PreferenceUtils.setString("schoolDetails", new Gson().toJson(school_details.get(0)), context);
                String code = school_details.get(0).getSchoolCode();
                // The school row's own code replaces the user's code, uppercased.
                ConstantsResUserVar.SCHOOL_CODE_APP_USER = code.toUpperCase();
                PreferenceUtils.setColor(school_details.get(0).getThemColor(), this);
            }

        } else {

            if (school_info_db.getRowCount() > 0) {
                school_info_db.LatestData();

                // Without a user row, element 0 of the school list supplies the school code alone.
                school_details = school_info_db.updatedDateList();
                ConstantsResUserVar.SCHOOL_CODE_APP_USER = school_details.get(0).getSchoolCode();
            }

        }
    }

    /**
     * Requests the next page only while fewer updates are loaded than the server's total. Example:
     * with a total of 25 and 20 loaded, pg goes from 2 to 3; with all 25 loaded nothing happens.
     * Without a network pg is not advanced, so a later swipe retries the same page.
     */
    private void allRecentUpdate () {
        // A hidden refresh layout is made visible before paging.
        if (swipyrefreshlayout.getVisibility() == View.INVISIBLE) {
            swipyrefreshlayout.setVisibility(View.VISIBLE);
        }
        swipyrefreshlayout.setRefreshing(false);
        if (recentUpdateCount != updateArrayList.size()) {
            if (isNetworkAvailable()) {
                pg++;
                getRecentUpdateDetails();
            } else {
                Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Back closes the activity directly, and the key is still passed on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent (MotionEvent event) {
        // Any touch while a view has focus hides the soft keyboard, then the event is dispatched
        // normally, so taps still reach their views.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showSnackBar (Context context, String msg) {
        // The context must be an Activity, since the bar attaches to its content root view.
        Snackbar.make(((Activity) context).findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A password transformation that shows each character as an asterisk while keeping the text's
     * length.
     */
    private class TAsteriskPasswordTransformationMethod implements TransformationMethod {

        @Override
        public CharSequence getTransformation (CharSequence source, View view) {
            return new PassWordCharSequence(source);
        }

        @Override
        public void onFocusChanged (View view, CharSequence sourceText, boolean focused, int direction,
                                    Rect previouslyFocusedRect) {

        }

        private class PassWordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PassWordCharSequence (CharSequence source) {
                mSource = source;
            }

            @Override
            public int length () {
                return mSource.length();
            }

            @Override
            public CharSequence subSequence (int start, int end) {
                return mSource.subSequence(start, end);
            }

            /**
             * Every position reads as an asterisk, whatever the source character is.
             */
            @Override
            public char charAt (int index) {
                return '*';
            }
        }
    }

    /**
     * Fetches the school's details, saves them into the school table and then reloads the user and
     * school data through prepare_user_info_details. This method creates its own Retrofit service
     * for the call.
     */
    void hitSchoolDetails (final String schCode) {
        final String apiUrl = "https://portal.schoolboard.example/api/school/DTL?SchCode=" + schCode + "&key=" + Constant.key;
        ApiInterface interfaceRetrofit = RetrofitAdapter.createService(ApiInterface.class);
        interfaceRetrofit.getverifyDetails(apiUrl).enqueue(new Callback< Root >() {
            @Override
            public void onResponse (Call< Root > call, Response< Root > response) {

                // Only a successful HTTP reply whose status is Ok, in any case, is stored. A body
                // without that status is ignored silently, while HTTP errors and network failures
                // show the server error.
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                            try {
                                // Null text fields become empty strings before they are stored;
                                // the marks URLs and the update time are stored as received.
                                String logo = response.body().getLogo() == null ? "" : response.body().getLogo();
                                String logoSource = response.body().getLogoScName() == null ? "" : response.body().getLogoScName();
                                String websiteURL = response.body().getWebSite() == null ? "" : response.body().getWebSite();
                                String contact_email = response.body().getContactEmail() == null ? "" : response.body().getContactEmail();
                                String support_email = response.body().getSupportEmail() == null ? "" : response.body().getSupportEmail();
                                String support_phone = response.body().getSupportPhone() == null ? "" : response.body().getSupportPhone();
                                String sch_add1 = response.body().getSchAdd_1() == null ? "" : response.body().getSchAdd_1();
                                String sch_add2 = response.body().getSchAdd_2() == null ? "" : response.body().getSchAdd_2();
                                String theme_color = response.body() == null ? "" : (response.body().getThemColor() == null ? "" : response.body().getThemColor());

                                String city = response.body().getCity() == null ? "" : response.body().getCity();
                                String smsProviderId = response.body().getSMS_Prvd_ID() == null ? "" : response.body().getSMS_Prvd_ID();
                                String countryCode = response.body().getCountryCode() == null ? "" : response.body().getCountryCode();

                                String addMobileUrl = response.body().getAdditionalMobileURL() == null ? "" : response.body().getAdditionalMobileURL();
                                String feePaymentUrl = response.body().getFeePayemtURL() == null ? "" : response.body().getFeePayemtURL();
                                String FeeReportUrl = response.body().getFeeReportURL() == null ? "" : response.body().getFeeReportURL();

                                response.body().getSMSService();
                                String schoolMarks = response.body().getMarksEntryURL();
                                String assessMentMarks = response.body().getAssessmentMarksURL();
                                String schlUpdatedOn = response.body().getSchUpdatedOn();

                                // The active and quiz flags are stored as ints in preferences.
                                int palmBoard = response.body().getActive();
                                int quiz = response.body().getPlmQuiz();

                                PreferenceUtils.setInt("palmboard", palmBoard, context);
                                PreferenceUtils.setInt("quiz", quiz, context);
                                school_info_db.updateSchoolRecord(response.body().getSchoolCode(), logoSource, logo, websiteURL, response.body().getSchoolName(),
                                        support_email, support_phone, contact_email, sch_add1, sch_add2, theme_color, Constant.getDateTime()
                                        , city, countryCode, smsProviderId, addMobileUrl, feePaymentUrl, FeeReportUrl, schoolMarks, assessMentMarks,
                                        schlUpdatedOn);
                                // Reloading after the table update puts the new school data into
                                // the globals and the saved JSON.
                                prepare_user_info_details();

                            } catch (Exception e) {
                                // Any exception while saving is printed and otherwise ignored, so
                                // the screen stays as it was.
                                e.printStackTrace();
                            }

                        }
                    }
                } else {


                    showSnackBar(context, Constant.server_error);


                }
            }

            @Override
            public void onFailure (Call< Root > call, Throwable t) {
                showSnackBar(context, Constant.server_error);
            }
        });
    }
}
