/*
 * Shows the signed-in student's weekly plans in a list and lets them filter it by start date and
 * by subjects. initView parses the stored user record and attaches an empty adapter, and
 * bindDataWithUi then loads page 1 with no filter. The date picker and the subject dialog both
 * call hitWeeklyPlanHomeListApi with the shared fields subIds and mStartDate, so each filter
 * reuses the other's last value. Subjects are fetched once into subjectsList, whose selected flags
 * are shared by the dialog, the OK handler and the filter reset. Tapping a plan opens a details
 * screen in student mode.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.studentWeeklyPlan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityWeeklyPlanDetailsList;
import com.dalvenix.strawberry.java_package.weeklyPlan.adapter.AdapterMultipleSubjectSelection;
import com.dalvenix.strawberry.java_package.weeklyPlan.adapter.AdapterWeeklyPlanList;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WeeklyPlanListHomeResponse;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityStuWeeklyPlan extends BaseActivity implements IItemListener<WeeklyPlanListHomeResponse.WeeklyPlanList> {

    /**
     * Parsed from the "userDetails" preference JSON in initView; getSubjectList reads the user id
     * from it.
     */
    private BoardLogo activeUserDetails;

    private RecyclerView rvStuWeeklyPlan;
    AdapterWeeklyPlanList adapterStuWeeklyPlanList;
    Context context;
    private CustomTextView ctvSelectSubject;
    CustomTextView ctvNoData;
    /**
     * Filled by getSubjectList and then reused, so later taps on the subject label open the dialog
     * without another request; each model's selected flag holds the current choice.
     */
    private ArrayList<SubjectsModel> subjectsList = new ArrayList<>();
    public int subject_index;
    LinearLayout llStuFilter;
    private TextView tvStartDate;
    /**
     * Raw date string from the picker, sent to the API, while tvStartDate shows the
     * Constant.parseDate form; it stays null until a date is picked, so a subject query made first
     * sends a null date.
     */
    private String mStartDate;
    /**
     * Comma-separated subject ids such as "3,7"; the date-picker query sends it as-is, so before
     * any subject is chosen it sends "" where the unfiltered loads send null.
     */
    String subIds = "";
    RelativeLayout rlMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_plan_list;
    }

    @Override
    public String setToolbarName() {
        return "Weekly Plan";
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        context = this;
        initCustomToolbar();
        String userDetails = PreferenceUtils.getString("userDetails", this);
        Gson mGson = new Gson();
        activeUserDetails = mGson.fromJson(userDetails, BoardLogo.class);
        rvStuWeeklyPlan = (RecyclerView) findViewById(R.id.rv_weekly_plan);
        rlMain = (RelativeLayout) findViewById(R.id.rl_main);
        llStuFilter = (LinearLayout) findViewById(R.id.ll_stu_filter);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        ctvSelectSubject = (CustomTextView) findViewById(R.id.ctv_select_subject);
        ctvNoData = (CustomTextView) findViewById(R.id.iv_sg_no_record);

        // Reset to -1 here and again when the filter panel is opened.
        subject_index = -1;

        // Starts with an empty response so the list shows nothing until the first API reply
        // replaces it.
        adapterStuWeeklyPlanList = new AdapterWeeklyPlanList(this, new WeeklyPlanListHomeResponse(), this);
        rvStuWeeklyPlan.setLayoutManager(new LinearLayoutManager(this));
        rvStuWeeklyPlan.setNestedScrollingEnabled(false);
        rvStuWeeklyPlan.setAdapter(adapterStuWeeklyPlanList);

        new FooterClickEvent(this, this, 100);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), 25);
    }

    @Override
    protected void initListener() {

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ECareDataPicker(ActivityStuWeeklyPlan.this, false, tvStartDate.getText().toString(), new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean nextDate) {
                        tvStartDate.setText(Constant.parseDate(date));
                        mStartDate = date;
                        // A date change reloads page 1 with the current subIds, so a subject
                        // filter chosen earlier stays applied.
                        hitWeeklyPlanHomeListApi(ConstantsResUserVar.USER_ID_APP_USER, subIds, mStartDate, 1);
                    }
                });
            }
        });
        ctvSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the cached subjects when present; otherwise fetches them, and the fetch
                // opens the dialog itself on success.
                if (subjectsList.size() > 0) {
                    getSubjectListPopUp();
                } else {
                    getSubjectList();
                }
            }
        });


    }

    @Override
    protected void bindDataWithUi() {
        // First load: null subjects and null date ask for the unfiltered list, page 1.
        hitWeeklyPlanHomeListApi(ConstantsResUserVar.USER_ID_APP_USER, null, null, 1);
    }

    /**
     * Keeps the loading dialog up until a reply or a failure. On a successful reply with error
     * code 0 it shows the returned plans, or clears the list and shows the no-data label when the
     * list is empty. Any other reply with a body toasts the server message; a reply with no body
     * only hides the loader. Every caller here passes page 1.
     */
    private void hitWeeklyPlanHomeListApi(String userId, String subiDs, String fromDateSt, int pageNo) {
        showLoadingDialog();

        RetrofitAdapter.createService(ApiInterface.class).weeklyPlanHomeStudentList(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, userId, subiDs, fromDateSt, pageNo).enqueue(new retrofit2.Callback<WeeklyPlanListHomeResponse>() {
            @Override
            public void onResponse(Call<WeeklyPlanListHomeResponse> call, Response<WeeklyPlanListHomeResponse> response) {
                hideLoadingDialog();
                // Needs an HTTP success, a parsed body and an error code of 0 before the list is
                // read.
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                    if (response.body().getWeeklyPlanList().size() > 0) {
                        ctvNoData.setVisibility(View.GONE);
                        adapterStuWeeklyPlanList.setmData(response.body());
                    } else {
                        ctvNoData.setVisibility(View.VISIBLE);
                        // Replaces old rows with an empty response so results from an earlier
                        // filter don't stay on screen.
                        adapterStuWeeklyPlanList.setmData(new WeeklyPlanListHomeResponse());
                    }
                } else if (response.body() != null) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WeeklyPlanListHomeResponse> call, Throwable t) {
                hideLoadingDialog();
                // Network or parse failures surface the throwable's message as a toast.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(WeeklyPlanListHomeResponse.WeeklyPlanList itemData, int position) {
        // Sends the clicked plan under "plans" with mode "STUDENT"; putExtra with an object needs
        // the plan type to be Serializable or Parcelable.
        startActivity(new Intent(this, ActivityWeeklyPlanDetailsList.class).putExtra("mode","STUDENT").putExtra("plans",itemData));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible; selections are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;


            // Hiding the panel reloads the unfiltered list. Showing it empties the list and resets
            // labels and subject selections, so nothing shows until a date or subjects are chosen.
            // mStartDate keeps its earlier value, and subIds is emptied on show.
            case R.id.menu_filter:
                // Asks the system to rebuild the options menu after the toggle.
                this.invalidateOptionsMenu();
                if (llStuFilter.getVisibility() == View.VISIBLE) {
                    llStuFilter.setVisibility(View.GONE);
                    hitWeeklyPlanHomeListApi(ConstantsResUserVar.USER_ID_APP_USER, null, null, 1);
                } else {
                    llStuFilter.setVisibility(View.VISIBLE);
                    subIds = "";
                    adapterStuWeeklyPlanList.setmData(new WeeklyPlanListHomeResponse());
                    tvStartDate.setText("Start Date");
                    ctvSelectSubject.setText("Select Subject");
                    for (int i = 0; i < subjectsList.size(); i++)
                        subjectsList.get(i).setSelected(false);
                    subject_index = -1;
                }

                break;
        }

        // The base class still sees every item after the cases above have run.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a no-title dialog over the cached subjectsList with Select all and Deselect all
     * buttons that set every flag and refresh the adapter. Cancel only dismisses, so flags changed
     * in the dialog stay set in subjectsList for the next open. OK turns the selected flags into
     * subIds, labels the filter and reloads page 1.
     */
    private void getSubjectListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Applies the shared animation style to the dialog's window.
        lp.windowAnimations = R.style.Animations;

        dialog.setContentView(R.layout.custom_popup_select_class);
        TextView tvHeading = (TextView) dialog.findViewById(R.id.tv_heading);
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvHeading.setText("Select Subject");
        final TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        final LinearLayout llSelectDeselectAll = (LinearLayout) dialog.findViewById(R.id.ll_select_deselect_all);
        final RelativeLayout relSelectAll = (RelativeLayout) dialog.findViewById(R.id.rel_select_all);
        final RelativeLayout relDeselectAll = (RelativeLayout) dialog.findViewById(R.id.rel_deselect_all);
        llSelectDeselectAll.setVisibility(View.VISIBLE);
        rvClass.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The item callback is empty; the OK handler reads each model's isSelected flag instead.
        final AdapterMultipleSubjectSelection adapterSubjectSelection = new AdapterMultipleSubjectSelection(context, subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel model, int position) {

            }
        });

        relSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < subjectsList.size(); i++) {
                    subjectsList.get(i).setSelected(true);
                }
                adapterSubjectSelection.setmData(subjectsList);
            }
        });

        relDeselectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < subjectsList.size(); i++) {
                    subjectsList.get(i).setSelected(false);
                }
                adapterSubjectSelection.setmData(subjectsList);
            }
        });

        rvClass.setAdapter(adapterSubjectSelection);
        adapterSubjectSelection.notifyDataSetChanged();
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subIds is emptied after the network check. With no connection it keeps its
                // earlier value.
                if (isNetworkAvailable()) {
                    subIds = "";
                    SubjectsModel subjectsModel = new SubjectsModel();
                    int selectedCount = 0;
                    // collect the selected subject ids; the last selected one labels the filter
                    for (SubjectsModel subModel : subjectsList) {
                        if (subModel.isSelected()) {
                            subIds += "," + subModel.getSubID();
                            selectedCount++;
                            if (subjectsModel != null)
                                subjectsModel = subModel;
                        }
                    }
                    if (selectedCount > 0) {
                        // drop the leading comma
                        subIds = subIds.substring(1, subIds.length());
                        if (selectedCount > 1) {
                            // Example: with three subjects selected and the last one's short name
                            // "MATH", the label becomes "MATH+2".
                            String count = "+" + (selectedCount - 1);
                            ctvSelectSubject.setText(subjectsModel.getShortName() + count);
                        } else
                            ctvSelectSubject.setText(subjectsModel.getShortName());
                        // Uses the last picked date, or null if none was picked.
                        hitWeeklyPlanHomeListApi(ConstantsResUserVar.USER_ID_APP_USER, subIds, mStartDate, 1);
                        dialog.dismiss();
                    } else {
                        // The dialog stays open so a subject can still be chosen.
                        Toast.makeText(context, "Please select subject(s)", Toast.LENGTH_SHORT).show();
                    }
                } else Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the cache, then requests the student's subjects by school code, key and user id,
     * putting Generic.getCreateDialog(1, ...) before the request and getCreateDialog(0, ...) in
     * both callbacks. A 200 reply with a subjects list fills the cache and opens the dialog, or
     * toasts "No subject found" when that list is empty. A failure only runs getCreateDialog(0,
     * ...), with no message.
     */
    void getSubjectList() {
        Generic.getCreateDialog(1, context);
        // Clearing first keeps a repeat fetch from adding the same subjects twice.
        subjectsList.clear();
        String queryParams = "https://portal.example/api/Academic/StudentSubject?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        RetrofitAdapter.createService(ApiInterface.class).getSubjectList(queryParams).enqueue(new retrofit2.Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, Response<ClassSubjectModel> response) {
                Generic.getCreateDialog(0, context);
                // Only HTTP 200 counts as success; other codes run nothing further.
                if (response.code() == 200 && response.body().getSubjects() != null) {
                    subjectsList.addAll(response.body().getSubjects());
                    if (subjectsList.size() > 0) {
                        getSubjectListPopUp();
                    } else Toast.makeText(context, "No subject found", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {

                Generic.getCreateDialog(0, context);
            }
        });
    }


}
