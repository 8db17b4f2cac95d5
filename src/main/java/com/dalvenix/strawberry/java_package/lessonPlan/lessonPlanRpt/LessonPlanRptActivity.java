/*
 * Shows one teacher's lesson plans as a list and lets the user narrow the list by date range,
 * classes, subjects or status. Setup reads the stored user details and the teacher id and name
 * from the launching intent, then loads an unfiltered first page. Choosing an item in the filter
 * popup sets FILTER_TYPE and shows only that filter's row. It then either requests filtered data
 * at once or fetches the teacher's classes or subjects into lists that the selection dialogs later
 * edit in place. Once FILTER_TYPE is set, each change to a date, the status spinner or a dialog
 * selection sends a new filter request built from the shared fields mStartDate, mEndDate,
 * classIds, subjectId and spinnerPosition.
 */
package com.dalvenix.strawberry.java_package.lessonPlan.lessonPlanRpt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanListResponse;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanModel;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen wiring comes from BaseActivity hooks: getLayoutId supplies the layout, initView finds
 * views and sets up state, initListener attaches handlers, and bindDataWithUi fills the UI and
 * starts the first load.
 */
public class LessonPlanRptActivity extends BaseActivity {

    private Context context;
    private Activity activity;
    private BoardLogo activeUserDetails;
    /**
     * Active session bounds as longs, handed to each date picker through setDateValidation so that
     * chosen dates stay inside the session.
     */
    private long mSessionStart, mSessionEnd = 0;
    private RecyclerView rvData;
    private LinearLayout llDateRange, llClasses, llSubject, llStatus;
    private TextView tvFromDate, tvToDate, ctvClass, ctvSubject, toolbar_subTitle;
    private CustomTextView ctvNoData;
    private Spinner spLeaveStatus;
    /**
     * Captured once when the activity is created; both ends of the range start on this day.
     */
    private Calendar nowTime = Calendar.getInstance();
    private String mStartDate;
    private String mEndDate;
    /**
     * Empty until a filter is chosen in the popup. Handlers check it, so date and status changes
     * send requests only after a filter mode exists. It is sent as the Filter query value: "date",
     * "class", "subject" or "status".
     */
    private String FILTER_TYPE = "";
    private AdapterLessonPlan adapterLessonPlan;
    /**
     * spinnerPosition is the selected index of the status spinner and is sent unchanged as the
     * Status value; teacherId comes from the intent extra "id", or 0 when that extra is absent.
     */
    private int spinnerPosition, teacherId;
    /**
     * Comma-joined ids built by the dialogs' OK buttons, for example "4,7,9"; an empty string
     * means nothing is selected.
     */
    private String classIds = "", subjectId = "", teacherName;
    private ArrayList<LessonPlanModel> lessonPlansList;
    /**
     * Filled by getMyClasses and getMySubject. The dialogs bind to these same list objects, so
     * checked flags set in a dialog stay on the items until the next fetch clears the list.
     */
    private ArrayList<Classes> classesArrayList;
    private ArrayList<SubjectsModel> subjectsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_plan_rpt;
    }

    @Override
    protected void initView() {
        initCustomToolbar();

        // Sets up the shared main menu on this screen's menu RecyclerView.
        MainMenu.getInstanceMainMenu().setMainMenuForAll(LessonPlanRptActivity.this,
                findViewById(R.id.menu_recyclerview),
                34);

        // Footer click handling is attached by constructing FooterClickEvent with this activity;
        // the object is not kept in a field.
        new FooterClickEvent(LessonPlanRptActivity.this, LessonPlanRptActivity.this, 6);

        // Logged-in user details are stored as JSON in preferences and parsed with Gson; the
        // active session read below comes from this object.
        String json = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(json, BoardLogo.class);

        teacherId = getIntent().getIntExtra("id", 0);
        teacherName = getIntent().getStringExtra("name");
        // The anonymous listeners below use these fields in place of LessonPlanRptActivity.this.
        activity = LessonPlanRptActivity.this;
        context = LessonPlanRptActivity.this;

        // Session start and end strings are reformatted by Constant.formateDt and then turned into
        // longs by Constant.getLongTimeDate.
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionStart()));
        mSessionEnd = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionEnd()));
        // Calendar.MONTH counts from zero, hence the +1. Parts are not zero-padded, so a
        // single-digit month or day stays one digit in the year-month-day string.
        mStartDate = mEndDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1) + "-" + nowTime.get(Calendar.DATE);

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
        toolbar_subTitle = findViewById(R.id.toolbar_subTitle);
        // The subtitle is made visible here and receives the teacher name in bindDataWithUi.
        toolbar_subTitle.setVisibility(View.VISIBLE);
        ctvNoData = findViewById(R.id.ctvNoData);

        lessonPlansList = new ArrayList<>();
        classesArrayList = new ArrayList<>();
        subjectsList = new ArrayList<>();

        // Created here but attached to rvData only in bindDataWithUi; the third argument is passed
        // through as true.
        adapterLessonPlan = new AdapterLessonPlan(context, lessonPlansList, true);
    }

    @Override
    protected void initListener() {
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the current start date. A chosen date is accepted only if
                // Generic.checkDateRange allows it against the current end date; otherwise a
                // snackbar is shown and mStartDate stays unchanged.
                new ECareDataPicker(activity, false, mStartDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isDelete) {
                        if (Generic.checkDateRange(date, mEndDate)) {
                            tvFromDate.setText(Constant.parseDate(date));
                            mStartDate = date;
                            if (!TextUtils.isEmpty(FILTER_TYPE)) {
                                // The request is queued asynchronously, so the clearing on the
                                // next line runs first and empties the list while it loads. The
                                // response then refills the list or shows the no-data label.
                                getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                                adapterLessonPlan.setData(new ArrayList<>());
                            }

                        } else
                            showSnackBar(context, getResources().getString(R.string.msg_greater_date));
                    }
                }).setDateValidation(mSessionStart, mSessionEnd);
            }
        });

        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ECareDataPicker(activity, false, mEndDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isDelete) {
                        // Mirrors the start-date check: the new end date is tested against the
                        // current start date before it replaces mEndDate.
                        if (Generic.checkDateRange(mStartDate, date)) {
                            tvToDate.setText(Constant.parseDate(date));
                            mEndDate = date;
                            if (!TextUtils.isEmpty(FILTER_TYPE)) {
                                getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                                adapterLessonPlan.setData(new ArrayList<>());
                            }
                        } else
                            showSnackBar(context, getResources().getString(R.string.msg_less_date));
                    }
                }).setDateValidation(mSessionStart, mSessionEnd);
            }
        });

        ctvClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Classes exist only after the class filter has been chosen and getMyClasses has
                // answered. Until then, or when the teacher has no classes, a toast is shown in
                // place of the dialog.
                if (classesArrayList.size() > 0)
                    getClassListPopUp();
                else
                    Toast.makeText(context, getString(R.string.no_class_assigned_weekly_plan), Toast.LENGTH_SHORT).show();
            }
        });

        ctvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the class button: the list is filled by getMySubject after the
                // subject filter is chosen.
                if (subjectsList.size() > 0)
                    getSubjectListPopUp();
                else
                    Toast.makeText(context, getString(R.string.no_subject_assigned_lesson_plan), Toast.LENGTH_SHORT).show();
            }
        });

        spLeaveStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(getResources().getColor(R.color.app_color));
                spinnerPosition = i;
                // A spinner reports a selection when it is first laid out. With FILTER_TYPE still
                // empty, that call only records the position and sends nothing.
                if (!TextUtils.isEmpty(FILTER_TYPE)) {
                    getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                    adapterLessonPlan.setData(new ArrayList<>());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    protected void bindDataWithUi() {
        // The subtitle shows the teacher name from the intent inside parentheses.
        toolbar_subTitle.setText("(" + teacherName + ")");
        tvFromDate.setText(Constant.parseDate(mStartDate));
        tvToDate.setText(Constant.parseDate(mEndDate));
        rvData.setLayoutManager(new LinearLayoutManager(LessonPlanRptActivity.this));
        rvData.setAdapter(adapterLessonPlan);
        // The first load ignores every filter and asks for page 1 of all the teacher's lesson
        // plans.
        getLessonPlanData(teacherId, 1);
    }

    /**
     * Requests one page of the teacher's lesson plans with no filters. A non-empty result replaces
     * the adapter data, and an empty or missing list clears it and shows the no-data label. A
     * missing body or a failed call shows a server error snackbar and leaves the current rows in
     * place.
     */
    private void getLessonPlanData(int teacherId, int pageNo) {
        // Hidden before each request so that an earlier no-data state does not stay on screen
        // during loading.
        ctvNoData.setVisibility(View.GONE);
        showLoadingDialog();
        String url = "https://portal.example/api/" +
                "Teacher/LessonPlanList?SchCode=" +
                ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&TeacherID=" + teacherId + "&pg=" + pageNo;

        // The full URL is passed to getLessonPlanList, the same call the filter request uses, so
        // both responses parse into LessonPlanListResponse.
        Call<LessonPlanListResponse> call = RetrofitAdapter.createService(ApiInterface.class)
                .getLessonPlanList(url);
        call.enqueue(new Callback<LessonPlanListResponse>() {
            @Override
            public void onResponse(Call<LessonPlanListResponse> call, Response<LessonPlanListResponse> response) {
                hideLoadingDialog();
                // Retrofit leaves body null for non-2xx responses, so those responses land on the
                // server error branch.
                if (response.body() != null) {
                    if (response.body().getLessonPlans() != null && response.body().getLessonPlans().size() > 0) {
                        adapterLessonPlan.setData(response.body().getLessonPlans());
                    } else {
                        // The empty list is still applied, so earlier rows disappear at the same
                        // time the label appears.
                        ctvNoData.setVisibility(View.VISIBLE);
                        adapterLessonPlan.setData(new ArrayList<>());
                    }

                } else {
                    showSnackBar(context, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<LessonPlanListResponse> call, Throwable t) {
                // The loading dialog is closed on the failure path as well as on the response
                // path.
                hideLoadingDialog();
                showSnackBar(context, Constant.server_error);
            }
        });
    }

    /**
     * Handles results the same way as getLessonPlanData. teacherId comes from the field, not from
     * a parameter.
     */
    private void getLessonPlanFilterData(String from, String till, String classIds, String subIds, int status, int pageNo) {
        ctvNoData.setVisibility(View.GONE);
        showLoadingDialog();

        // Every field goes into the query on each request, not only the one FILTER_TYPE names.
        // Filter carries FILTER_TYPE, From and Till the dates, ClassIds and SubIds the comma
        // lists, and Status the spinner index.
        String url = "https://portal.example/api/" +
                "Teacher/LessonPlanFilter?SchCode=" +
                ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&TeacherID=" + teacherId + "&Filter=" + FILTER_TYPE +
                "&From=" + from + "&Till=" + till + "&ClassIds=" + classIds + "&SubIds=" + subIds + "&Status=" + status + "&pg=" + pageNo;

        Call<LessonPlanListResponse> call = RetrofitAdapter.createService(ApiInterface.class)
                .getLessonPlanList(url);
        call.enqueue(new Callback<LessonPlanListResponse>() {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu whose filter item opens the filter popup.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // After a known item is handled, the superclass result is still returned, whatever the
        // item is.
        switch (id) {
            case R.id.menu_filter:
                showFilterMenu();
                break;
            case android.R.id.home:
                // The toolbar home item acts like the back button.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showFilterMenu() {
        // The popup is anchored to the view of the toolbar filter item.
        PopupMenu popup = new PopupMenu(LessonPlanRptActivity.this, findViewById(R.id.menu_filter));
        // Force the popup menu to show item icons via its internal helper
        try {
            // If the mPopup field or its setForceShowIcon method cannot be reached, the exception
            // is printed and the menu is still inflated and shown, just without forced icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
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

                // Each item click is handed to setFilterAction and reported as consumed.
                setFilterAction(item.getItemId());
                return true;
            }
        });

        popup.show();
    }

    /**
     * Switches the filter mode. Each case shows only its own filter row, stores FILTER_TYPE and
     * clears the list. Date and status request filtered data at once. Class and subject reset
     * their label to "Select" and fetch the options, and data is requested only after the user
     * confirms the dialog.
     */
    public void setFilterAction(int id) {
        switch (id) {
            case R.id.menu_by_date_range:
                llDateRange.setVisibility(View.VISIBLE);
                llClasses.setVisibility(View.GONE);
                llSubject.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                FILTER_TYPE = "date";
                // Uses the current range, which is today to today until a date is picked.
                getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                adapterLessonPlan.setData(new ArrayList<>());
                break;

            case R.id.menu_by_class:
                llDateRange.setVisibility(View.GONE);
                llClasses.setVisibility(View.VISIBLE);
                llSubject.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                // The no-data label is hidden because no lesson plan request is made until classes
                // are chosen.
                ctvNoData.setVisibility(View.GONE);
                ctvClass.setText("Select");
                FILTER_TYPE = "class";
                // The fetch runs in the background; the user opens the class dialog afterwards
                // through ctvClass, which checks that the list has been filled.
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
                FILTER_TYPE = "subject";
                getMySubject();
                adapterLessonPlan.setData(new ArrayList<>());
                break;

            case R.id.menu_by_status:
                llDateRange.setVisibility(View.GONE);
                llClasses.setVisibility(View.GONE);
                llSubject.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                FILTER_TYPE = "status";
                // setSelection does not write spinnerPosition itself; only onItemSelected does,
                // and only when the selection actually changes. spinnerPosition is therefore set
                // here so the request just below carries the reset status.
                spLeaveStatus.setSelection(0);
                spinnerPosition = 0;
                getLessonPlanFilterData(mStartDate, mEndDate, classIds, subjectId, spinnerPosition, 1);
                adapterLessonPlan.setData(new ArrayList<>());
                break;
        }
    }

    private void getMyClasses() {
        showLoadingDialog();
        // Cleared before the request, so a failed or empty reply leaves no classes and the class
        // button shows its toast.
        classesArrayList.clear();
        String url = "https://portal.example/api/" +
                "Teacher/MyClass?SchCode=" +
                ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + teacherId;

        Call<MyClassModel> call = RetrofitAdapter.createService(ApiInterface.class)
                .getClassList(url);
        call.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, Response<MyClassModel> response) {
                hideLoadingDialog();

                // Only an HTTP 200 with a body fills the list. Anything else, including onFailure,
                // leaves it empty and reports a server error.
                if (response.code() == 200 && response.body() != null) {

                    if (response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                        // Each entry is copied into a new Classes object holding only the id and
                        // the name; these are the objects the selection dialog marks as checked.
                        for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                            Classes classes = new Classes();
                            classes.setClassID(response.body().getMyClasses().get(i).getClassID());
                            classes.setClassName(response.body().getMyClasses().get(i).getClassName());
                            classesArrayList.add(classes);
                        }
                    }
                } else {
                    // Non-200 codes show the error and leave the just-cleared list empty.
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

    private void getMySubject() {
        showLoadingDialog();
        subjectsList.clear();

        String url = "https://portal.example/api/" +
                "Teacher/MySubjects?SchCode=" +
                ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + teacherId;

        Call<ClassSubjectModel> call = RetrofitAdapter.createService(ApiInterface.class).getSubjectList(url);
        call.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                hideLoadingDialog();
                if (response.code() == 200 && response.body() != null) {
                    // Subjects are kept only when the body reports errorCode 0 with a non-empty
                    // list. Otherwise a "No data found!!" snackbar is shown and the list stays
                    // empty.
                    if (response.body().getErrorCode() == 0 && response.body().getMySubjects() != null
                            && response.body().getMySubjects().size() > 0) {
                        subjectsList.addAll(response.body().getMySubjects());

                    } else {
                        showSnackBar(context, "No data found!!");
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
     * Builds a multi-select dialog over classesArrayList. Select all and deselect all set every
     * item's checked flag and refresh the adapter, and OK turns the checked items into classIds
     * and runs the filter.
     */
    private void getClassListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);

        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_heading.setText("Select Classes");
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        LinearLayout ll_select_deselect_all = dialog.findViewById(R.id.ll_select_deselect_all);
        RelativeLayout rel_select_all = dialog.findViewById(R.id.rel_select_all);
        RelativeLayout rel_deselect_all = dialog.findViewById(R.id.rel_deselect_all);

        ll_select_deselect_all.setVisibility(View.VISIBLE);

        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The item listener is empty; the OK button reads each item's checked flag straight from
        // classesArrayList.
        final AdapterMultipleClassSelection adapterClassSelection = new AdapterMultipleClassSelection(context, classesArrayList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes item, int position) {

            }
        });


        rel_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < classesArrayList.size(); i++) {
                    classesArrayList.get(i).setChecked(true);
                }

                // The adapter gets the same list back, so it redraws with the new flags.
                adapterClassSelection.setmData(classesArrayList);
            }
        });

        rel_deselect_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < classesArrayList.size(); i++) {
                    classesArrayList.get(i).setChecked(false);
                }

                adapterClassSelection.setmData(classesArrayList);
            }
        });

        rv_class.setAdapter(adapterClassSelection);
        adapterClassSelection.notifyDataSetChanged();

        // The cancel and OK listeners are attached after show; clicks can only arrive later on the
        // main thread, by which time they are in place.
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
                // Reset on every OK press before any check, and rebuilt only when at least one
                // class is checked.
                classIds = "";
                if (isNetworkAvailable()) {
                    Classes c = new Classes();
                    int i = 0;
                    // Walks the list in order, prefixing each checked id with a comma and counting
                    // matches. c is replaced by each checked class, so it ends as the last one;
                    // for example, checked ids 4, 7 and 9 give ",4,7,9" and i = 3.
                    for (Classes obj : classesArrayList) {
                        if (obj.isChecked()) {
                            classIds = classIds + "," + obj.getClassID();
                            i++;
                            if (c != null)
                                c = obj;
                        }
                    }

                    // With no class checked, the dialog stays open with a toast and classIds stays
                    // empty.
                    if (i > 0) {

                        // Drops the leading comma, so ",4,7,9" becomes "4,7,9". The label then
                        // shows the last checked class name followed by "+2" for the other two.
                        classIds = classIds.substring(1, classIds.length());
                        if (i > 1) {
                            String b = "+" + (i - 1);
                            ctvClass.setText(c.getClassName() + b);
                        } else {
                            ctvClass.setText(c.getClassName());
                        }

                        // Class confirmation sends an empty subject list, while the subject dialog
                        // sends the current classIds.
                        getLessonPlanFilterData(mStartDate, mEndDate, classIds, "", spinnerPosition, 1);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, "Please select Class(s)", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without a connection, the dialog stays open and classIds stays empty.
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Same dialog layout and flow as the class picker, but over subjectsList. OK builds subjectId
     * from getSubID and labels the choice with short names.
     */
    private void getSubjectListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);

        TextView tv_heading = dialog.findViewById(R.id.tv_heading);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_heading.setText("Select Subject(s)");
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        LinearLayout ll_select_deselect_all = dialog.findViewById(R.id.ll_select_deselect_all);
        RelativeLayout rel_select_all = dialog.findViewById(R.id.rel_select_all);
        RelativeLayout rel_deselect_all = dialog.findViewById(R.id.rel_deselect_all);

        ll_select_deselect_all.setVisibility(View.VISIBLE);

        rv_class.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        final AdapterMultipleSubjectSelection adapterSubjectSelection = new AdapterMultipleSubjectSelection(context, subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel model, int position) {

            }
        });


        rel_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < subjectsList.size(); i++) {
                    subjectsList.get(i).setChecked(true);
                }

                // Hands back the same list so the rows redraw with every flag set.
                adapterSubjectSelection.setmData(subjectsList);
            }
        });

        rel_deselect_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < subjectsList.size(); i++) {
                    subjectsList.get(i).setChecked(false);
                }
                adapterSubjectSelection.setmData(subjectsList);
            }
        });

        rv_class.setAdapter(adapterSubjectSelection);
        adapterSubjectSelection.notifyDataSetChanged();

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
                subjectId = "";
                if (isNetworkAvailable()) {
                    // Same counting as in the class dialog: c is replaced by each checked subject
                    // and i counts them.
                    SubjectsModel c = new SubjectsModel();
                    int i = 0;
                    for (SubjectsModel obj : subjectsList) {
                        if (obj.isChecked()) {
                            subjectId = subjectId + "," + obj.getSubID();
                            i++;
                            if (c != null)
                                c = obj;
                        }
                    }

                    if (i > 0) {
                        // With subjects 2 and 5 checked, ",2,5" becomes "2,5", and the label reads
                        // the last subject's short name plus "+1".
                        subjectId = subjectId.substring(1, subjectId.length());

                        if (i > 1) {
                            String b = "+" + (i - 1);
                            ctvSubject.setText(c.getShortName() + b);
                        } else {
                            ctvSubject.setText(c.getShortName());
                        }
                        // Sends both the subject ids and whatever classIds currently holds.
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

    @Override
    public String setToolbarName() {
        // Title text for the BaseActivity toolbar; the teacher name goes in the subtitle.
        return "Lesson Plan";
    }

    @Override
    public boolean showToolbar() {
        // Tells BaseActivity to show its toolbar on this screen.
        return true;
    }
}
