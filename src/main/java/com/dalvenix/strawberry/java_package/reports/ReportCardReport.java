/*
 * Loads the teacher's classes with their students from the server and shows each class as a tab
 * and page, with a search box that filters students by name. onCreate binds views with ButterKnife
 * and publishes the support FragmentManager in a static field used by ReportCardPager. It then
 * starts the network load; its callback copies the response into tryReportCard_classesArrayList
 * and builds the pager. Search builds tryReportCard_classesArrayList_Searching, sets the static
 * searching flag and rebuilds the pager, and the pages and fragments choose a list by that flag.
 * onDestroy resets the shared static state.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.reports.Model.Class_List_Main_model;
import com.dalvenix.strawberry.java_package.reports.Model.StudentInClass;
import com.dalvenix.strawberry.java_package.reports.Model.Students;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCardReport extends BaseActivity {


    TabLayout tabs;

    ViewPager viewPager;

    RelativeLayout parentCo;

    TextView main_toolbar_title2;

    TextView name_user;

    CircleImageView profile_image;

    ImageView back;

    ImageView ivSearch;

    EditText etSearch;

    TextView tv_student_not_found;

    RelativeLayout rel_recycler2;

    /**
     * Holds the class being assembled in the current search pass; it is reassigned for each class.
     */
    StudentInClass studentInClass_Search;
    ArrayList<Students> reportCardsArrayList_Search;

    /**
     * Public because ReportCardFragmentPager reads it through its activity.
     */
    public ArrayList<StudentInClass> tryReportCard_classesArrayList = new ArrayList<>();
    public ArrayList<StudentInClass> tryReportCard_classesArrayList_Searching = new ArrayList<>();

    ArrayList<Students> reportCardsArrayList = new ArrayList<>();
    /**
     * Static so that ReportCardPager can reach it from its constructor and getItem. It is set in
     * onCreate before any pager exists.
     */
    public static FragmentManager fragmentManager;
    /**
     * Static and read by both ReportCardPager and ReportCardFragmentPager to choose between the
     * full list and the filtered list.
     */
    public static boolean searching;
    /**
     * Milliseconds to wait after the last keystroke before filtering.
     */
    private final long DELAY = 700;
    /**
     * Replaced after each cancel, because a cancelled java.util.Timer accepts no further tasks.
     */
    private Timer timer = new Timer();
    private TextWatcher searchWatcher;

    public static final int DIALOG_LOADING = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_list_report;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // This must happen before the network callback calls setVPAdapter, since the
        // ReportCardPager constructor passes this manager to its superclass.
        fragmentManager = getSupportFragmentManager();

        initialize();
        initial_process();

        SubjectAssignmentReportCard();

        back.setImageResource(R.drawable.back);
        ivSearch.setImageResource(R.drawable.search);
    }

    public void onClickBack(){
        finish();
    }

    /**
     * The same click either opens the search box or closes it. Closing with text still in the box
     * only clears the text, so a second tap is needed to hide the box.
     */
    public void onClickSearch() {

        if (etSearch.getVisibility() == View.GONE) {
            Generic.showKeyboard(ReportCardReport.this, Generic.getViewContext(ReportCardReport.this));
            ivSearch.setImageResource(R.drawable.cross1);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.setHint("Search by Name");
            etSearch.requestFocus();

            // Removing the previous watcher before adding a new one stops repeated opens from
            // stacking watchers that would each schedule a search.
            etSearch.removeTextChangedListener(searchWatcher);
            etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // The not-found message is hidden until the delayed search decides again.
                    tv_student_not_found.setVisibility(View.GONE);
                    rel_recycler2.setVisibility(View.VISIBLE);
                    // Cancelling drops the search queued by the previous keystroke. With a 700 ms
                    // delay, typing "ann" quickly runs only the search for "ann".
                    timer.cancel();
                    timer = new Timer();
                    final String editableString = editable.toString();
                    timerTextChange(editableString);
                }

                private void timerTextChange(final String editableString) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // This runs on the Timer's background thread, so the work is passed to
                            // the UI thread before touching views.
                            runOnUiThreadTextChange(editableString);
                        }
                    }, DELAY);
                }

                private void runOnUiThreadTextChange(final String editableString) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Matching is a case-insensitive substring test on the student's name,
                            // so "an" matches both "Anna" and "Jordan".
                            if (editableString.length() > 0) {
                                searching = true;

                                // A new list object is assigned, so only pagers built after this
                                // point see the results.
                                tryReportCard_classesArrayList_Searching = new ArrayList<>();

                                tryReportCard_classesArrayList_Searching.clear();

                                for (StudentInClass studentInClass : tryReportCard_classesArrayList) {

                                    studentInClass_Search = new StudentInClass();
                                    reportCardsArrayList_Search = new ArrayList<>();

                                    if (studentInClass.getStudents() != null) {

                                        for (Students s : studentInClass.getStudents()) {

                                            if (s.getStudentName().toLowerCase().contains(editableString.toLowerCase())) {
                                                reportCardsArrayList_Search.add(s);
                                            }
                                        }
                                    }
                                    else{
                                        // Classes whose students are null are skipped and never
                                        // change the visibility of the grid or the message.
                                        continue;
                                    }

                                    // Only classes with at least one match become tabs. Example:
                                    // for "an" with class A [Anna, Bob] and class B [Carl], the
                                    // results hold A with [Anna] only.
                                    if(reportCardsArrayList_Search.size()>0){

                                        studentInClass_Search.setClassID(studentInClass.getClassID());
                                        studentInClass_Search.setClassName(studentInClass.getClassName());
                                        studentInClass_Search.setStudents(reportCardsArrayList_Search);
                                        tryReportCard_classesArrayList_Searching.add(studentInClass_Search);

                                        rel_recycler2.setVisibility(View.VISIBLE);
                                        tv_student_not_found.setVisibility(View.GONE);
                                    }
                                    else if (tryReportCard_classesArrayList_Searching.isEmpty()) {
                                        rel_recycler2.setVisibility(View.INVISIBLE);
                                        tv_student_not_found.setVisibility(View.VISIBLE);
                                    }
                                }

                                // The pager is rebuilt because ReportCardPager reads its count and
                                // titles by the searching flag, and an existing pager keeps
                                // references to the older lists.
                                viewPager.setAdapter(setVPAdapter());
                                tabs.setupWithViewPager(viewPager);
                            }
                            else {
                                // Empty text returns to the full list. Clearing the box through
                                // the close tap also reaches this branch after the delay.
                                searching = false;
                                viewPager.setAdapter(setVPAdapter());
                                tabs.setupWithViewPager(viewPager);
                            }
                        }
                    });

                }
            });
        } else {
            Generic.hideKeyboard(ReportCardReport.this, Generic.getViewContext(ReportCardReport.this));
            if (etSearch.getText().toString().trim().isEmpty()) {
                ivSearch.setImageResource(R.drawable.search);
                etSearch.setVisibility(View.GONE);
            } else
                etSearch.setText("");
        }
    }

    private PagerAdapter setVPAdapter() {
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still built.
        viewPager.setOffscreenPageLimit(0);
        return new ReportCardPager(tryReportCard_classesArrayList,tryReportCard_classesArrayList_Searching);
    }

    private void SubjectAssignmentReportCard() {

        // Called with DIALOG_LOADING here, and with 0 on each of the four outcomes below: success,
        // a non-"Ok" status, a non-200 code and a failure.
        Generic.getCreateDialog(DIALOG_LOADING, ReportCardReport.this);

        String url = "https://pro.school-portal.example/api/teacher/StudentInClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key="+Constant.key+"&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;

        ApiInterface RC = RetrofitAdapter.createService(ApiInterface.class);

        Call<Class_List_Main_model> userCall = RC.getClassListReort(url);

        // Retrofit on Android delivers these callbacks on the main thread, so views are updated
        // directly.
        userCall.enqueue(new Callback<Class_List_Main_model>() {
            @Override
            public void onResponse(Call<Class_List_Main_model> call, Response<Class_List_Main_model> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {

                        if(response.body().getStudentInClass()!=null && response.body().getStudentInClass().size()>0) {

                            // A new list is assigned only when classes arrive. An empty or null
                            // response keeps the previous list, which starts empty and gives zero
                            // tabs.
                            tryReportCard_classesArrayList = new ArrayList<>();

                            for(int i=0;i<response.body().getStudentInClass().size();i++){
                                // A new student list is made for each class; reusing one list
                                // would give every class the same combined students.
                                reportCardsArrayList = new ArrayList<>();
                                StudentInClass studentInClass = new StudentInClass();

                                studentInClass.setClassID(response.body().getStudentInClass().get(i).getClassID());
                                studentInClass.setClassName(response.body().getStudentInClass().get(i).getClassName());

                                // A class with no students keeps its student list unset. Its page
                                // then shows an empty grid, and search skips it.
                                if(response.body().getStudentInClass().get(i).getStudents()!=null && response.body().getStudentInClass().get(i).getStudents().size()>0){

                                    for(int j=0;j<response.body().getStudentInClass().get(i).getStudents().size();j++){
                                        Students students = new Students();

                                        students.setClassName(response.body().getStudentInClass().get(i).getStudents().get(j).getClassName());
                                        students.setPhoto(response.body().getStudentInClass().get(i).getStudents().get(j).getPhoto());
                                        students.setStudentName(response.body().getStudentInClass().get(i).getStudents().get(j).getStudentName());
                                        students.setUserID(response.body().getStudentInClass().get(i).getStudents().get(j).getUserID());
                                        students.setUserType(response.body().getStudentInClass().get(i).getStudents().get(j).getUserType());

                                        reportCardsArrayList.add(students);
                                    }

                                    studentInClass.setStudents(reportCardsArrayList);
                                }

                                tryReportCard_classesArrayList.add(studentInClass);
                            }

                        }
                        else {
                            Snackbar snackbar = Snackbar
                                    .make(parentCo, Constant.no_record_found, Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                        // This runs for both branches above, so the "no record" case still sets up
                        // an empty pager and styled tabs.
                        viewPager.setAdapter(setVPAdapter());
                        tabs.setupWithViewPager(viewPager);
                        // The selected indicator and selected text use app_color, while unselected
                        // tab text uses module.
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                        tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));

                        Generic.getCreateDialog(0, ReportCardReport.this);
                    }
                    else {
                        Generic.getCreateDialog(0, ReportCardReport.this);
                        Snackbar snackbar = Snackbar
                                .make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                } else {
                    Generic.getCreateDialog(0, ReportCardReport.this);
                    Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Class_List_Main_model> call, Throwable t) {
                Generic.getCreateDialog(0, ReportCardReport.this);
                Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void initial_process() {
        PreferenceUtils.setString("module_report_assignment", "Report Card", this);
    }

    private void initialize() {

        // The footer index comes from the launching intent and defaults to 6 when it is absent.
        new FooterClickEvent(ReportCardReport.this,ReportCardReport.this, getIntent().getIntExtra("footerIndex",6));

        main_toolbar_title2.setText(R.string.reportCard);

        // getEditTextFilter comes from BaseActivity and limits what can be typed into the search
        // box.
        etSearch.setFilters(new InputFilter[]{getEditTextFilter()});
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops a pending search so it cannot run after the views are gone.
        timer.cancel();
        // The static manager is cleared only if it still belongs to this activity, so a newer
        // instance that has already replaced it keeps its own.
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }
        tryReportCard_classesArrayList_Searching=null;
        // Reset because the flag is static and would otherwise make the next screen open in
        // filtered mode.
        searching = false;
    }
}
