/*
 * Fetches the assignments for the school code and user ID held in ConstantsResUserVar and shows
 * them grouped by class in a tabbed view pager. It also lets a caller delete one assignment by ID.
 * On creation it binds the views and resets the shared static lists. It then sets up the footer
 * and side menu, and either starts the fetch or, with no network, shows a snackbar. The fetch
 * copies each class and its assignments into Staff_Classes_Model and Sub_Assi objects in the
 * static assignmentsArrayList2, then attaches a Staff_AssignmentPagerAdapter built from the
 * response's AWS_Path. deleteAssignment wraps the caller's InfoCallBack around
 * hitApiDeleteAssignment, and a RESULT_OK for request code 1 runs the fetch again.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.tryReportCard.reportCard.TryReportCards;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Staff_Assignment extends BaseActivity {
    /**
     * Public and static, so it is reachable without an instance; it is replaced by a new list for
     * every class the fetch reads, so afterwards it holds the last class's assignments.
     */
    public static ArrayList<Sub_Assi> subjectAssignmentsArrayList;
    /**
     * Public static list of classes built by each fetch; it is reset in initialize and rebuilt
     * from scratch on each successful response.
     */
    public static ArrayList<Staff_Classes_Model> assignmentsArrayList2;
    /**
     * Static, assigned in initView on each creation of this activity.
     */
    public static FragmentManager fragmentManager;
    ArrayList<TryReportCards> reportCardsArrayList = new ArrayList<>();
    private Context context = this;

    TabLayout tabs;
    ViewPager viewPager;
    TextView main_toolbar_title2, name_user;
    LinearLayout parentCo;
    RelativeLayout rel;
    CircleImageView profile_image;
    CustomTextView ctv_no_asignment;
    private boolean isDelete = false;

    @Override
    protected void initView() {
        // Binding must come first because initialize writes to main_toolbar_title2, which is only
        // set once the ButterKnife binding has filled the fields.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        initialize();
        if (isNetworkAvailable()) {
            staff_assignment();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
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
        // The generated ViewBinding looks up tabs, viewpager, rel and the other ids inside this
        // layout.
        return R.layout.activity_birthday;
    }


    /**
     * Wraps the attachment base path from the response in a new pager adapter; a fresh adapter is
     * built on every successful fetch.
     */
    private PagerAdapter setVPAdapter(String AWS_Path) {

        return new Staff_AssignmentPagerAdapter(AWS_Path);
    }

    /**
     * Shows the loading dialog, sends the GET and hides the dialog in both callbacks. Outcomes:
     * null body shows nothing further, a nonzero error code or any exception shows the
     * server-error snackbar, an empty class list shows the no-assignment notice, and otherwise the
     * pager is filled.
     */
    private void staff_assignment() {

        showLoadingDialog();
        // School code, key and user ID are joined into the query string by plain concatenation,
        // and the whole URL is handed to the service method.
        String updatedUrl = "https://api.school-portal.example/api/Academic/StaffAssignment?" +
                "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        RetrofitAdapter.createService(ApiInterface.class).getStaffAssignmentDetails(updatedUrl).enqueue(new Callback<Staff_Assign_Main_Model>() {
            @Override
            public void onResponse(Call<Staff_Assign_Main_Model> call, Response<Staff_Assign_Main_Model> response) {

                hideLoadingDialog();

                // A response without a body, such as an unsuccessful HTTP status, only hides the
                // dialog and leaves the screen unchanged.
                if (response.body() != null) {

                    if (response.body().getErrorCode() == 0) {
                        try {

                            if (response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {

                                assignmentsArrayList2 = new ArrayList<>();

                                for (int classAssignment = 0; classAssignment < response.body().getMyClasses().size(); classAssignment++) {
                                    // A fresh list per class keeps each Staff_Classes_Model from
                                    // sharing another class's assignments.
                                    subjectAssignmentsArrayList = new ArrayList<>();

                                    Staff_Classes_Model staff_assignments = new Staff_Classes_Model();

                                    staff_assignments.setClassID(response.body().getMyClasses().get(classAssignment).getClassID());
                                    staff_assignments.setClassName(response.body().getMyClasses().get(classAssignment).getClassName());

                                    if (response.body().getMyClasses().get(classAssignment).getAssignment() != null) {

                                        // A non-null but empty assignment list skips
                                        // setAssignment, so that class keeps whatever default
                                        // Staff_Classes_Model gives it.
                                        if (response.body().getMyClasses().get(classAssignment).getAssignment().size() > 0) {

                                            for (int subject = 0; subject < response.body().getMyClasses().get(classAssignment).getAssignment().size(); subject++) {

                                                Sub_Assi subjectAssignment = new Sub_Assi();

                                                subjectAssignment.setAsgID(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getAsgID());
                                                subjectAssignment.setAsgData(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getAsgData());
                                                subjectAssignment.setAsgDate(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getAsgDate());
                                                subjectAssignment.setAsgFile(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getAsgFile());
                                                subjectAssignment.setHasAttachment(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getHasAttachment());
                                                subjectAssignment.setPhoto(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getPhoto());
                                                // A null subject or title throws here. The outer
                                                // catch then drops the whole response and shows the
                                                // server error; neither the pager nor the empty
                                                // notice is shown.
                                                subjectAssignment.setSubject(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getSubject().trim());
                                                subjectAssignment.setTitle(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getTitle().trim());
                                                subjectAssignment.setUpdateBy(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getUpdateBy());
                                                subjectAssignment.setUploadedOn(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getUploadedOn());
                                                subjectAssignment.setUserID(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getUserID());
                                                subjectAssignment.setUserType(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getUserType());
                                                subjectAssignment.setSubmitDate(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getSubmitDate());
                                                subjectAssignment.setActive(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).isActive());
                                                // The class ID comes from the enclosing class, not
                                                // from the assignment entry.
                                                subjectAssignment.setClassID(response.body().getMyClasses().get(classAssignment).getClassID());
                                                subjectAssignment.setSubjectID(response.body().getMyClasses().get(classAssignment).getAssignment().get(subject).getSubjectID());
                                                subjectAssignmentsArrayList.add(subjectAssignment);
                                            }
                                            staff_assignments.setAssignment(subjectAssignmentsArrayList);

                                        }

                                    } else {
                                        // A null assignment list yields a one-element list holding
                                        // null; for example, two classes where the first has three
                                        // assignments and the second has none give [[a, b, c],
                                        // [null]].
                                        subjectAssignmentsArrayList.add(null);
                                        staff_assignments.setAssignment(subjectAssignmentsArrayList);
                                    }
                                    assignmentsArrayList2.add(staff_assignments);
                                }

                                // Errors while attaching the adapter or styling the tabs are only
                                // logged, so the snackbar from the outer catch is not shown for
                                // them.
                                try {
                                    viewPager.setAdapter(setVPAdapter(response.body().getAWS_Path()));
                                    // Tabs take their labels from the adapter's page titles, so
                                    // the adapter must be set before this call.
                                    tabs.setupWithViewPager(viewPager);

                                    tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                                    // The first color is for unselected tab text and the second
                                    // for the selected tab.
                                    tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ctv_no_asignment.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Snackbar.make(rel, Constant.server_error, Snackbar.LENGTH_LONG).show();
                        }

                    } else {
                        Snackbar.make(rel, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Staff_Assign_Main_Model> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(rel, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Both static lists are emptied here so a new instance never shows data from an earlier one
     * before its own fetch returns.
     */
    private void initialize() {
        assignmentsArrayList2 = new ArrayList<>();
        subjectAssignmentsArrayList = new ArrayList<>();
        // Footer index defaults to 6 when the launching intent has no footerIndex extra.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu mainMenu = MainMenu.getInstanceMainMenu();
        mainMenu.setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 12);
        main_toolbar_title2.setText(R.string.assignments);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Passes 12, the same menu ID given to setMainMenuForAll in initialize.
        MainMenu.getPositionFromMID(12);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The caller's callback gets Success only when the response has error code 0. A null body or a
     * transport failure calls Failed, and a nonzero error code only shows the server message in a
     * toast and never calls back.
     */
    public void deleteAssignment(int Id, final InfoCallBack<CreateWeeklyPlanResponse> deletedClicked) {
        InfoCallBack<CreateWeeklyPlanResponse> callback = new InfoCallBack<CreateWeeklyPlanResponse>() {
            @Override
            public void Success(CreateWeeklyPlanResponse data) {
                // an unsuccessful HTTP response arrives without a body
                if (data == null) {
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    deletedClicked.Failed(Constant.server_error);
                    return;
                }
                if (data.getErrorCode() == 0) {
                    // Success is delivered before the toast, so the caller can update its list
                    // first.
                    deletedClicked.Success(data);
                    Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void Failed(String err) {
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                deletedClicked.Failed(err);
            }

        };
        hitApiDeleteAssignment(Id, callback);
    }


    /**
     * Sends the assignment ID, school code and key as the request body. The raw body, possibly
     * null, is passed straight to the wrapper callback, which is where null and error codes are
     * sorted out.
     */
    private void hitApiDeleteAssignment(int asgId, final InfoCallBack<CreateWeeklyPlanResponse> deletedClicked) {
        showLoadingDialog();

        Assignments model = new Assignments();
        model.setAsgID(asgId);
        model.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
        model.setKey(Constant.key);

        RetrofitAdapter.createService(ApiInterface.class).deleteAssignment(model).enqueue(new Callback<CreateWeeklyPlanResponse>() {
            @Override
            public void onResponse(Call<CreateWeeklyPlanResponse> call, Response<CreateWeeklyPlanResponse> response) {
                hideLoadingDialog();

                deletedClicked.Success(response.body());

            }

            @Override
            public void onFailure(Call<CreateWeeklyPlanResponse> call, Throwable t) {

                hideLoadingDialog();

                // The throwable's message may be null; the wrapper shows the generic server-error
                // toast whatever it is.
                deletedClicked.Failed(t.getMessage());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK reloads the list, which rebuilds both static lists
        // and replaces the pager adapter.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                data.getStringExtra("result");
                staff_assignment();
            }
        }
    }

}
