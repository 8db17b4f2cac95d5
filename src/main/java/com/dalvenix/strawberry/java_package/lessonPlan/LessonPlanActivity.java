/*
 * Shows a teacher's lesson plans and lets them be filtered by date range, status, class or
 * subject. Setup restores the signed-in user from preferences, sets both range ends to today and
 * loads page 1 of the unfiltered list. Picking a filter from the menu stores the mode in
 * FILTER_TYPE and shows the matching filter row. From then on every change to dates, status,
 * classes or subjects calls the filter endpoint with all the shared filter fields at once. Class
 * and subject modes first load their choice lists, which the popups mark in place and join into
 * comma-separated IDs. The floating action opens the create screen, and deleteLessonPlan posts a
 * delete action and reports back through a callback.
 */
package com.dalvenix.strawberry.java_package.lessonPlan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.ClassSubjectModel;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.strawberry.java_package.lessonPlan.adapter.AdapterLessonPlan;
import com.dalvenix.strawberry.java_package.lessonPlan.adapter.AdapterMultipleClassSelection;
import com.dalvenix.strawberry.java_package.lessonPlan.adapter.AdapterMultipleSubjectSelection;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanActionModel;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanListResponse;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanModel;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;
import com.leinardi.android.speeddial.SpeedDialView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which supplies the unqualified helpers used below such as
 * showLoadingDialog, hideLoadingDialog, showSnackBar and isNetworkAvailable; this class overrides
 * its hooks for layout, view lookup, listeners and first data load.
 */
public class LessonPlanActivity extends BaseActivity {

    /**
     * Both hold this instance; the anonymous listeners use them because inside those classes this
     * would name the listener, not the activity.
     */
    private Activity activity;
    private Context context;
    private RecyclerView rvData;
    private AdapterLessonPlan adapterLessonPlan;
    private LinearLayout llDateRange, llClasses, llSubject, llStatus;
    private TextView tvFromDate, tvToDate, ctvClass, ctvSubject;
    /**
     * Dates as text built from year, month and day with no zero padding; both start as today and
     * are sent as From and Till on every filter request.
     */
    private String mStartDate, mEndDate;
    /**
     * Long forms of the active session's start and end, handed to each date picker as its limits.
     */
    private long mSessionStart, mSessionEnd = 0;
    /**
     * Filled by getMyClasses and shared with the class popup, whose checkboxes set each entry's
     * checked flag in place.
     */
    private ArrayList<Classes> classesArrayList;
    /**
     * Initial backing list given to the adapter; later results go in through setData instead.
     */
    private ArrayList<LessonPlanModel> lessonPlansList;
    /**
     * Filled by getMySubject and shared with the subject popup, which marks entries checked in
     * place.
     */
    private ArrayList<SubjectsModel> subjectsList;
    private Spinner spLeaveStatus;
    /**
     * Index of the chosen status row, sent as the Status parameter of every filter request; stays
     * 0 until the spinner reports a selection.
     */
    private int spinnerPosition;
    private CustomTextView ctvNoData;
    private SpeedDialView mSpeedDialView;
    /**
     * Captured when the activity object is created, so today is fixed at that moment.
     */
    private Calendar nowTime = Calendar.getInstance();
    private BoardLogo activeUserDetails;

    /**
     * These values are written into FILTER_TYPE and sent as the Filter query parameter.
     */
    public static final String FILTER_BY_DATE = "date";
    public static final String FILTER_BY_STATUS = "status";
    public static final String FILTER_BY_CLASS = "class";
    public static final String FILTER_BY_SUBJECT = "subject";
    /**
     * Empty until a filter is picked from the menu; the date and status listeners check it so they
     * refetch through the filter endpoint only once a filter mode is active.
     */
    private String FILTER_TYPE = "";
    /**
     * Comma-joined IDs chosen in the popups, such as "4,7,9"; each is reset to empty at the start
     * of every OK press in its popup.
     */
    private String classIds = "", subjectId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_plan;
    }


    @Override
    protected void initView() {
        initCustomToolbar();
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, findViewById(R.id.menu_recyclerview), 34);
        new FooterClickEvent(this, this, 6);

        // Restores the signed-in user saved as JSON under "userDetails"; the entry must be
        // present, as the lines below read the session and user ID from the result directly.
        String json = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(json, BoardLogo.class);

        activity = this;
        context = this;

        // Session bounds are parsed from the stored strings into long values that later limit both
        // date pickers.
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionStart()));
        mSessionEnd = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionEnd()));

        // Builds today's date as year-month-day with a one-based month and no padding, so the
        // third month's fifth day ends in "-3-5"; both range ends start equal.
        mStartDate = mEndDate = nowTime.get(Calendar.YEAR) + "-"
                + (nowTime.get(Calendar.MONTH) + 1)
                + "-" + nowTime.get(Calendar.DATE);

        mSpeedDialView = findViewById(R.id.mSpeedDialView);
        llDateRange = findViewById(R.id.llDateRange);
        llClasses = findViewById(R.id.llClasses);
        llSubject = findViewById(R.id.llSubject);
        llStatus = findViewById(R.id.llStatus);
        tvFromDate = findViewById(R.id.tvFromDate);
        tvToDate = findViewById(R.id.tvToDate);
        ctvClass = findViewById(R.id.ctvClass);
        ctvSubject = findViewById(R.id.ctvSubject);
        spLeaveStatus = findViewById(R.id.spLeaveStatus);
        rvData = findViewById(R.id.rvData);
        ctvNoData = findViewById(R.id.ctvNoData);
        lessonPlansList = new ArrayList<>();
        classesArrayList = new ArrayList<>();
        subjectsList = new ArrayList<>();
        adapterLessonPlan = new AdapterLessonPlan(context, lessonPlansList, false);
    }

    @Override
    protected void initListener() {
        // The main floating action opens the create screen; the toggle callback does nothing.
        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {
                startActivity(new Intent(context, CreateLessonPlanActivity.class));
                return true;
            }

            @Override
            public void onToggleChanged(boolean isOpen) {

            }
        });

        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker on the current start date. A pick is kept only if
                // Generic.checkDateRange accepts it against the current end; then the label and
                // mStartDate change and, with a filter mode active, the filtered list is fetched
                // again.
                ECareDataPicker dataPicker = new ECareDataPicker(activity, false, mStartDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String str, boolean isSelected) {
                        if (Generic.checkDateRange(str, mEndDate)) {
                            tvFromDate.setText(Constant.parseDate(str));
                            mStartDate = str;
                            if(!TextUtils.isEmpty(FILTER_TYPE)) {
                                getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                                // Runs right after the request is queued, so the old rows vanish
                                // while the response is awaited; the Retrofit callback fills the
                                // list later on the main thread.
                                adapterLessonPlan.setData(new ArrayList<>());
                            }
                        } else {
                            // A rejected pick leaves mStartDate and the label unchanged.
                            showSnackBar(context, getResources().getString(R.string.msg_greater_date));
                        }
                    }
                });
                // Passes the session start and end to the picker as its limits.
                dataPicker.setDateValidation(mSessionStart, mSessionEnd);
            }
        });

        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the start picker: the picked end is checked against the current start,
                // and a rejected pick leaves mEndDate unchanged and shows a message.
                ECareDataPicker dataPicker = new ECareDataPicker(activity, false, mEndDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String str, boolean isSelected) {
                        if (Generic.checkDateRange(mStartDate, str)) {
                            tvToDate.setText(Constant.parseDate(str));
                            mEndDate = str;
                            if(!TextUtils.isEmpty(FILTER_TYPE)) {
                                getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                                adapterLessonPlan.setData(new ArrayList<>());
                            }
                        } else {
                            showSnackBar(context, getResources().getString(R.string.msg_less_date));
                        }
                    }
                });
                dataPicker.setDateValidation(mSessionStart, mSessionEnd);
            }
        });
        ctvClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The class list is filled asynchronously by getMyClasses after the class filter
                // is chosen, so until that response arrives, or if it returned nothing, this shows
                // a toast instead of the popup.
                if (classesArrayList.size() > 0) {
                    getClassListPopUp();
                } else {
                    Toast.makeText(context, getString(R.string.no_class_assigned_weekly_plan), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ctvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule for subjects: the popup opens only once getMySubject has added at
                // least one entry.
                if (subjectsList.size() > 0) {
                    getSubjectListPopUp();
                } else {
                    Toast.makeText(context, getString(R.string.no_subject_assigned_lesson_plan), Toast.LENGTH_SHORT).show();
                }
            }
        });
        spLeaveStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.app_color));
                spinnerPosition = position;
                // A Spinner also reports its initial selection when laid out; with no filter mode
                // set yet that report only records the position and sends no request.
                if(!TextUtils.isEmpty(FILTER_TYPE)) {
                    getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                    adapterLessonPlan.setData(new ArrayList<>());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    protected void bindDataWithUi() {
        tvFromDate.setText(Constant.parseDate(mStartDate));
        tvToDate.setText(Constant.parseDate(mEndDate));
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapterLessonPlan);
        // Loads page 1 of the unfiltered list; the filter endpoint is used only after a filter is
        // picked.
        getLessonPlanData(1);
    }

    @Override
    public String setToolbarName() {
        // The title comes from the launching intent's "pagetitle" extra and is null if the caller
        // did not set it.
        return getIntent().getStringExtra("pagetitle");
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * search menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // Handled items still fall through to the superclass call, whose result is returned.
        switch (mi.getItemId()) {
            case R.id.menu_filter:
                showFilterMenu();
                break;

            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(mi);
    }

    public void showFilterMenu() {
        final PopupMenu popup = new PopupMenu(this, findViewById(R.id.menu_filter));
        try {
            // Reflection apis to enforce show icon
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                // Looks up PopupMenu's private mPopup field and calls setForceShowIcon(true) on it
                // by name so menu icons appear; any reflection failure is caught and printed, and
                // the menu still shows, just without forced icons.
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.getMenuInflater().inflate(R.menu.filter_menu_lesson_plan, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every item click is passed to setFilterAction and reported as handled.
                setFilterAction(item.getItemId());
                return true;
            }
        });
        popup.show();
    }

    public void setFilterAction(int menuID) {
        // Each case shows one filter row, hides the other three, stores the mode and clears the
        // list. Date and status cases fetch at once with the current shared values; class and
        // subject cases reset their label to "Select", hide the no-data text and load the choices,
        // leaving the fetch to the popup's OK.
        switch (menuID) {

            case R.id.menu_by_date_range:
                llDateRange.setVisibility(View.VISIBLE);
                llClasses.setVisibility(View.GONE);
                llSubject.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                FILTER_TYPE = FILTER_BY_DATE;
                // Uses whatever classIds, subjectId and spinnerPosition remain from earlier
                // filters; they are sent alongside the date range.
                getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                adapterLessonPlan.setData(new ArrayList<>());
                break;

            case R.id.menu_by_status:
                llDateRange.setVisibility(View.GONE);
                llClasses.setVisibility(View.GONE);
                llSubject.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                FILTER_TYPE = FILTER_BY_STATUS;
                // Resets the status choice to the first entry, then fetches with that same
                // status.
                spLeaveStatus.setSelection(0);
                // Set directly too, so the request below uses 0 without waiting for the spinner
                // listener.
                spinnerPosition = 0;
                getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                adapterLessonPlan.setData(new ArrayList<>());
                break;
            case R.id.menu_by_class:
                llDateRange.setVisibility(View.GONE);
                llClasses.setVisibility(View.VISIBLE);
                llSubject.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                ctvNoData.setVisibility(View.GONE);
                ctvClass.setText("Select");
                FILTER_TYPE = FILTER_BY_CLASS;
                // Clears and reloads classesArrayList with new Classes objects, so earlier checked
                // flags do not carry over.
                getMyClasses();
                adapterLessonPlan.setData(new ArrayList<>());
                break;

            case R.id.menu_by_subject:
                llDateRange.setVisibility(View.GONE);
                llClasses.setVisibility(View.GONE);
                llSubject.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
                ctvNoData.setVisibility(View.GONE);
                ctvSubject.setText("Select");
                FILTER_TYPE = FILTER_BY_SUBJECT;
                // Clears subjectsList and refills it from the response.
                getMySubject();
                adapterLessonPlan.setData(new ArrayList<>());
                break;

        }
        clearListData();
    }

    public void clearListData() {
    }

    /**
     * Get lesson plan data
     */
    private void getLessonPlanData(int pageNo) {
        ctvNoData.setVisibility(View.GONE);
        showLoadingDialog();
        // Values are concatenated into the URL as stored, with no encoding step.
        String hitLessonPlanListURL = "https://school-app.example/api/Teacher/LessonPlanList?SchCode=" +
                ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&"
                + "key=" + Constant.key + "&"
                + "TeacherID=" + activeUserDetails.getUserDTL().getUserID() + "&"
                + "pg=" + pageNo;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<LessonPlanListResponse> responseCall = apiInterface.getLessonPlanList(hitLessonPlanListURL);
        responseCall.enqueue(new Callback<LessonPlanListResponse>() {
            @Override
            public void onResponse(Call<LessonPlanListResponse> call, Response<LessonPlanListResponse> response) {
                hideLoadingDialog();
                // Retrofit gives a null body for non-success statuses, so those responses land in
                // the server error branch.
                if (response.body() != null) {
                    if (response.body().getLessonPlans() != null && response.body().getLessonPlans().size() > 0) {
                        adapterLessonPlan.setData(response.body().getLessonPlans());
                    } else {
                        ctvNoData.setVisibility(View.VISIBLE);
                        adapterLessonPlan.setData(new ArrayList<>());
                    }
                } else {
                    showSnackBar(context, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<LessonPlanListResponse> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    /**
     * Get lesson plan data
     */
    private void getLessonPlanFilterData(String FromDate, String TillDate, String ClassIds, String SubIds, int status, int pageNo) {
        ctvNoData.setVisibility(View.GONE);
        showLoadingDialog();
        String hitLessonPlanListURL = "https://school-app.example/api/Teacher/LessonPlanFilter?SchCode=" +
                ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&"
                + "key=" + Constant.key + "&"
                + "TeacherID=" + activeUserDetails.getUserDTL().getUserID() + "&"
                + "Filter=" + FILTER_TYPE + "&"
                + "From=" + FromDate + "&"
                + "Till=" + TillDate + "&"
                + "ClassIds=" + ClassIds + "&"
                + "SubIds=" + SubIds + "&"
                + "Status=" + status + "&"
                + "pg=" + pageNo;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // Reuses the getLessonPlanList call with the full filter URL, so both list requests share
        // one response type.
        Call<LessonPlanListResponse> responseCall = apiInterface.getLessonPlanList(hitLessonPlanListURL);
        responseCall.enqueue(new Callback<LessonPlanListResponse>() {
            @Override
            public void onResponse(Call<LessonPlanListResponse> call, Response<LessonPlanListResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getLessonPlans() != null && response.body().getLessonPlans().size() > 0) {
                        adapterLessonPlan.setData(response.body().getLessonPlans());
                    } else {
                        ctvNoData.setVisibility(View.VISIBLE);
                        adapterLessonPlan.setData(new ArrayList<>());
                    }
                } else {
                    showSnackBar(context, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<LessonPlanListResponse> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    /**
     * Get My Classes
     */
    private void getMyClasses() {
        showLoadingDialog();
        classesArrayList.clear();
        String hitMyClassURL = "https://school-app.example/api/Teacher/MyClass?SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&"
                + "key=" + Constant.key + "&"
                + "UserID=" + activeUserDetails.getUserDTL().getUserID();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<MyClassModel> call = apiService.getClassList(hitMyClassURL);
        call.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                hideLoadingDialog();
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                        for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                            Classes classes = new Classes();
                            classes.setClassID(response.body().getMyClasses().get(i).getClassID());
                            classes.setClassName(response.body().getMyClasses().get(i).getClassName());
                            classesArrayList.add(classes);
                        }
                    }
                } else {
                    showSnackBar(context, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<MyClassModel> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    /**
     * Get My Subject List
     */
    private void getMySubject() {
        showLoadingDialog();
        subjectsList.clear();
        String hitMyClassURL = "https://school-app.example/api/Teacher/MySubjects?SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&"
                + "key=" + Constant.key + "&"
                + "UserID=" + activeUserDetails.getUserDTL().getUserID();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<ClassSubjectModel> call = apiService.getSubjectList(hitMyClassURL);
        call.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                hideLoadingDialog();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getErrorCode() == 0 && response.body().getMySubjects() != null && response.body().getMySubjects().size() > 0) {
                            // Adds the response objects themselves, so the popup's checked flags
                            // are set on these same instances.
                            subjectsList.addAll(response.body().getMySubjects());
                        } else {
                            showSnackBar(context, "No data found!!");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    /**
     * Get class list pop up
     */
    private void getClassListPopUp() {
        AdapterMultipleClassSelection adapterClassSelection;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams layoutParams;
        layoutParams = dialog.getWindow().getAttributes();
        layoutParams.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvHeading.setText("Select Classes");
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        LinearLayout llSelectDeselectAll = dialog.findViewById(R.id.ll_select_deselect_all);
        RelativeLayout relSelectAll = dialog.findViewById(R.id.rel_select_all);
        RelativeLayout relDeselectAll = dialog.findViewById(R.id.rel_deselect_all);
        llSelectDeselectAll.setVisibility(View.VISIBLE);
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapterClassSelection = new AdapterMultipleClassSelection(context, classesArrayList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes classes, int position) {

            }
        });

        relSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks every class checked in place and hands the same list object back to the
                // adapter to redraw.
                for (int i = 0; i < classesArrayList.size(); i++) {
                    classesArrayList.get(i).setChecked(true);
                }
                adapterClassSelection.setmData(classesArrayList);
            }
        });

        relDeselectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every checked flag in place, then redraws from the same list.
                for (int i = 0; i < classesArrayList.size(); i++) {
                    classesArrayList.get(i).setChecked(false);
                }
                adapterClassSelection.setmData(classesArrayList);
            }
        });
        rvClass.setAdapter(adapterClassSelection);
        adapterClassSelection.notifyDataSetChanged();
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK rebuilds classIds from scratch; the rebuild and fetch happen only when a
                // network is available.
                classIds = "";
                if (isNetworkAvailable()) {
                    int count = 0;
                    Classes classes = new Classes();
                    // Appends each checked ID with a leading comma and keeps the last checked
                    // entry for the label, so checked IDs 4, 7 and 9 give ",4,7,9".
                    for (Classes classes1 : classesArrayList) {
                        if (classes1.isChecked()) {
                            classIds = classIds + "," + classes1.getClassID();
                            count++;
                            if (classes != null) {
                                classes = classes1;
                            }
                        }
                    }
                    if (count > 0) {
                        // Drops the leading comma, so ",4,7,9" becomes "4,7,9".
                        classIds = classIds.substring(1, classIds.length());
                        // The label shows the last checked class name plus the count of the
                        // others: three checked give the name followed by "+2", and one checked
                        // shows the name alone.
                        if (count > 1) {
                            count--;
                            String counts = "+" + count;
                            ctvClass.setText(classes.getClassName() + counts);
                        } else {
                            ctvClass.setText(classes.getClassName());
                        }
                        // Sends an empty SubIds here, so a subject choice kept from before is not
                        // part of this request even though subjectId still holds it.
                        getLessonPlanFilterData(mStartDate, mEndDate, classIds, "", spinnerPosition, 1);
                        dialog.dismiss();
                    } else {
                        // With nothing checked the dialog stays open and classIds stays empty.
                        Toast.makeText(context, "Please select Class(s)", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Get subject list
     */
    private void getSubjectListPopUp() {
        AdapterMultipleSubjectSelection adapterSubjectSelection;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams layoutParams;
        layoutParams = dialog.getWindow().getAttributes();
        layoutParams.windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvHeading.setText("Select Subject(s)");
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        LinearLayout llSelectDeselectAll = dialog.findViewById(R.id.ll_select_deselect_all);
        RelativeLayout relSelectAll = dialog.findViewById(R.id.rel_select_all);
        RelativeLayout relDeselectAll = dialog.findViewById(R.id.rel_deselect_all);
        llSelectDeselectAll.setVisibility(View.VISIBLE);
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapterSubjectSelection = new AdapterMultipleSubjectSelection(context, subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel subjectsModel, int position) {

            }
        });

        relSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < subjectsList.size(); i++) {
                    subjectsList.get(i).setChecked(true);
                }
                adapterSubjectSelection.setmData(subjectsList);
            }
        });

        relDeselectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < subjectsList.size(); i++) {
                    subjectsList.get(i).setChecked(false);
                }
                adapterSubjectSelection.setmData(subjectsList);
            }
        });
        rvClass.setAdapter(adapterSubjectSelection);
        adapterSubjectSelection.notifyDataSetChanged();
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subjectId = "";
                if (isNetworkAvailable()) {
                    int count = 0;
                    SubjectsModel classes = new SubjectsModel();
                    for (SubjectsModel classes1 : subjectsList) {
                        if (classes1.isChecked()) {
                            // Joins checked subject IDs the same way: IDs 2 and 5 give ",2,5",
                            // then "2,5", and a label of the last checked short name plus "+1".
                            subjectId = subjectId + "," + classes1.getSubID();
                            count++;
                            if (classes != null) {
                                classes = classes1;
                            }
                        }
                    }
                    if (count > 0) {
                        subjectId = subjectId.substring(1, subjectId.length());
                        if (count > 1) {
                            count--;
                            String counts = "+" + count;
                            ctvSubject.setText(classes.getShortName() + counts);
                        } else {
                            ctvSubject.setText(classes.getShortName());
                        }
                        // Unlike the class popup, this passes the current classIds along with the
                        // subject IDs.
                        getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, "Please select Subject(s)", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Deletes a plan and reports to the caller. A null body is routed to Failed with the server
     * error text. With errorCode 0 the caller's Success runs; with any other code no callback
     * runs, and in both cases the server's message is toasted. On Failed a server-error toast
     * shows and the error text is forwarded.
     */
    public void deleteLessonPlan(int lessonPlanId, InfoCallBack<CreateWeeklyPlanResponse> callBack) {
        hitLessonPlanDeleteApi(lessonPlanId, new InfoCallBack<CreateWeeklyPlanResponse>() {
            @Override
            public void Success(CreateWeeklyPlanResponse response) {
                if (response == null) {
                    Failed(Constant.server_error);
                    return;
                }
                if (response.getErrorCode() == 0) {
                    callBack.Success(response);
                }
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Failed(String error) {
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                callBack.Failed(error);
            }
        });
    }

    /**
     * Posts a LessonPlanActionModel carrying school code, key, plan ID, user ID and action code 3.
     * Any HTTP response goes to Success with its body, which Retrofit leaves null for non-success
     * statuses; only a transport failure reaches Failed, with the exception message.
     */
    private void hitLessonPlanDeleteApi(int lessonPlanId, InfoCallBack<CreateWeeklyPlanResponse> infoCallBack) {
        showLoadingDialog();
        LessonPlanActionModel planActionModel = new LessonPlanActionModel();
        planActionModel.setSchoolCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        planActionModel.setKey(Constant.key);
        planActionModel.setLPlnID(lessonPlanId);
        planActionModel.setUserID(activeUserDetails.getUserDTL().getUserID());
        planActionModel.setAction(3);

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<CreateWeeklyPlanResponse> responseCall = apiInterface.postLessonPlanAction(planActionModel);
        responseCall.enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();
                infoCallBack.Success(response.body());
            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {
                hideLoadingDialog();
                infoCallBack.Failed(t.getMessage());
            }
        });
    }

}
