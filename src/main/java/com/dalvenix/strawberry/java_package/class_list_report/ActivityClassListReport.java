/*
 * Shows the user's classes as tabs in a ViewPager, each listing its students, with a debounced
 * name search over them. onCreate binds views, reads the page title and footer index from the
 * intent, then fetches the classes with Retrofit. The response is copied into classesArrayList and
 * handed to a new ClassListPagerAdapter. Each edit in the search box restarts a Timer, and 700 ms
 * after the last edit the classes are filtered on the UI thread into classesArrayList_Searching
 * and the adapter is rebuilt. The searching flag and title are public statics, so their values
 * outlive an instance, and onDestroy resets searching and cancels the timer.
 */
package com.dalvenix.strawberry.java_package.class_list_report;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.board.MenuListModel;
import com.dalvenix.strawberry.java_package.reports.ClassListPagerAdapter;
import com.dalvenix.strawberry.java_package.reports.Model.Class_List_Main_model;
import com.dalvenix.strawberry.java_package.reports.Model.StudentInClass;
import com.dalvenix.strawberry.java_package.reports.Model.Students;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityClassListReport extends AppCompatActivity {

    /**
     * Full class list from the last successful response; it is replaced by a new list on each load
     * rather than cleared, so every reload must be followed by a new adapter, which onResponse
     * does.
     */
    public ArrayList<StudentInClass> classesArrayList = new ArrayList<>();
    /**
     * Search results, cleared in place on every non-empty query; holds new StudentInClass objects
     * carrying only the class ID, name and matching students, so boy and girl counts are not
     * copied here.
     */
    public ArrayList<StudentInClass> classesArrayList_Searching = new ArrayList<>();
    /**
     * True only while a non-empty query is applied; reset to false for an empty query and in
     * onDestroy so a later instance starts unfiltered.
     */
    public static boolean searching;
    /**
     * Scratch list and class object for the search loop, both recreated for every class examined.
     */
    ArrayList<Students> reportCardsArrayList_Search;
    StudentInClass studentInClass_Search;
    /*
     * TAB LAYOUT
     * */
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /*
     * MY ACTIONAL BAR
     * */

    @BindView(R.id.parent_co)
    RelativeLayout parentCo;
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.logo)
    ImageView back;
    @BindView(R.id.toprightIcon)
    ImageView search;
    @BindView(R.id.et_search_ctb)
    EditText etSearch;
    /**
     * Passed to Generic.getCreateDialog before the request; the callbacks call it again with 0.
     */
    public static final int DIALOG_LOADING = 1;

    /*MENU*/
    ArrayList<Menu> menu_arraylist_moduleid;
    ArrayList<MenuListModel> menu_arraylist;

    /*TITLE TOOLBAR*/
    public static String title;

    /**
     * Per-class student list used while parsing; reassigned for each class so every StudentInClass
     * keeps its own list.
     */
    ArrayList<Students> reportCardsArrayList = new ArrayList<>();
    private Context context = this;
    public static FragmentManager fragmentManager;
    /**
     * Replaced on every edit, because a cancelled java.util.Timer throws IllegalStateException if
     * asked to schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Debounce window: a search runs only after this long passes with no further edit.
     */
    private final long DELAY = 700L; // milliseconds

    /*
        *ON CREATE
        * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list_report);
        // Must run before initialize, which writes main_toolbar_title2; unbound fields would be
        // null there.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // initialize sets the static title before the request, and setVPAdapter reads it when the
        // response arrives.
        initialize();
        initial_process();
        SubjectAssignmentReportCard();
        back.setImageResource(R.drawable.back);
        search.setImageResource(R.drawable.search);
    }

    /*
        *ON CLICK OPERATION
    * */

    @OnClick(R.id.logo)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.toprightIcon)
    public void onClickSearch() {
        // Toggle: a hidden box is shown with a text watcher attached; a visible one is cleared and
        // hidden.
        if (etSearch.getVisibility() == View.GONE) {
            Generic.showKeyboard(context, Generic.getViewContext(this));
            search.setImageResource(R.drawable.cross1);
            etSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
            etSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // user typed: start the timer
                    timer.cancel();
                    timer = new Timer();
                    timerTextChange(s.toString());
                }

                private void timerTextChange(final String editableString) {
                    timer.schedule(new TimerTask() {

                        public void run() {
                            // TimerTask runs on the Timer's background thread, so view work is
                            // posted to the UI thread.
                            runOnUiThreadTextChange(editableString);
                        }

                    }, DELAY);

                }

                private void runOnUiThreadTextChange(final String editableString) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // An empty query turns searching off and shows the unfiltered list.
                            if (editableString.length() > 0) {
                                searching = true;
                                classesArrayList_Searching.clear();
                                // Case-insensitive substring match on student names; classes with
                                // no matches or a null student list are left out. Example: query
                                // "an" over class A {Anna, Ben} and class B {Tom} gives only class
                                // A with [Anna].
                                for (StudentInClass obj : classesArrayList) {
                                    studentInClass_Search = new StudentInClass();
                                    reportCardsArrayList_Search = new ArrayList<>();
                                    if (obj.getStudents() != null) {
                                        for (Students obj2 : obj.getStudents()) {
                                            if (obj2.getStudentName().toLowerCase().contains(editableString.toLowerCase())) {
                                                reportCardsArrayList_Search.add(obj2);
                                            }
                                        }
                                        if (reportCardsArrayList_Search.size() > 0) {

                                            studentInClass_Search.setClassID(obj.getClassID());
                                            studentInClass_Search.setClassName(obj.getClassName());
                                            studentInClass_Search.setStudents(reportCardsArrayList_Search);
                                            classesArrayList_Searching.add(studentInClass_Search);
                                        }
                                    }
                                }

                                // A new adapter is set rather than notifying the old one, and tabs
                                // are re-linked because setAdapter replaced the pager's content.
                                viewPager.setAdapter(setVPAdapter());
                                tabs.setupWithViewPager(viewPager);
                            } else {
                                searching = false;
                                viewPager.setAdapter(setVPAdapter());
                                tabs.setupWithViewPager(viewPager);
                            }
                            // The "not found" view is shown only when a search is active and
                            // matched no class.
                            findViewById(R.id.tv_student_not_found).setVisibility(searching && classesArrayList_Searching.isEmpty() ? View.VISIBLE : View.GONE);

                        }
                    });
                }
            });
        } else {
            // Clearing the text fires afterTextChanged with an empty string, so after the delay
            // searching becomes false and the full list returns.
            etSearch.setText("");
            search.setImageResource(R.drawable.search);
            Generic.hideKeyboard(context, Generic.getViewContext(this));
            etSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh ClassListPagerAdapter over both lists; the third argument is true when no
     * page title came with the intent.
     */
    private PagerAdapter setVPAdapter() {
        PagerAdapter adapter = null;
        viewPager.setOffscreenPageLimit(0);
        adapter = new ClassListPagerAdapter(classesArrayList, classesArrayList_Searching, TextUtils.isEmpty(title));
        return adapter;
    }

    /*
        *SUBJECT ASSIGNMENT REPORT CARD
        * */
    private void SubjectAssignmentReportCard() {
        Generic.getCreateDialog(DIALOG_LOADING, context);
        // Query parameters carry the school code, API key and user ID from global state.
        String url = "https://pro.school-portal.example/api/teacher/StudentInClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        Call<Class_List_Main_model> register = service.getClassListReort(url);
        // Runs the request asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so they may touch views.
        register.enqueue(new Callback<Class_List_Main_model>() {
            @Override
            public void onFailure(Call<Class_List_Main_model> call, Throwable t) {
                Generic.getCreateDialog(0, context);
                Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<Class_List_Main_model> call, Response<Class_List_Main_model> response) {
                Generic.getCreateDialog(0, context);
                // Only HTTP 200 is handled; other codes end after the dialog call above.
                if (response.code() == 200) {

                    // The status is compared case-insensitively with "Ok"; any other status shows
                    // the server error.
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        if (response.body().getStudentInClass() != null && response.body().getStudentInClass().size() > 0) {
                            // A new list is made here, so classesArrayList keeps its previous
                            // contents when the response holds no classes.
                            classesArrayList = new ArrayList<>();
                            for (int pos = 0; pos < response.body().getStudentInClass().size(); pos++) {
                                //inner Object
                                reportCardsArrayList = new ArrayList<>();
                                // Each class is copied field by field; its student list is set
                                // only when non-empty, so a class with no students keeps whatever
                                // StudentInClass holds by default, which the search loop skips if
                                // null.
                                StudentInClass model = new StudentInClass();
                                model.setClassID(response.body().getStudentInClass().get(pos).getClassID());
                                model.setClassName(response.body().getStudentInClass().get(pos).getClassName());
                                model.setBoys(response.body().getStudentInClass().get(pos).getBoys());
                                model.setGirls(response.body().getStudentInClass().get(pos).getGirls());

                                if (response.body().getStudentInClass().get(pos).getStudents() != null && response.body().getStudentInClass().get(pos).getStudents().size() > 0) {
                                    for (int i = 0; i < response.body().getStudentInClass().get(pos).getStudents().size(); i++) {
                                        Students obj = new Students();
                                        obj.setClassName(response.body().getStudentInClass().get(pos).getStudents().get(i).getClassName());
                                        obj.setPhoto(response.body().getStudentInClass().get(pos).getStudents().get(i).getPhoto());
                                        obj.setStudentName(response.body().getStudentInClass().get(pos).getStudents().get(i).getStudentName());
                                        obj.setUserID(response.body().getStudentInClass().get(pos).getStudents().get(i).getUserID());
                                        obj.setUserType(response.body().getStudentInClass().get(pos).getStudents().get(i).getUserType());
                                        reportCardsArrayList.add(obj);
                                    }
                                    model.setStudents(reportCardsArrayList);
                                }

                                classesArrayList.add(model);
                            }

                        } else {
                            Snackbar.make(parentCo, context.getString(R.string.class_list_not_available), Snackbar.LENGTH_LONG).show();
                        }
                        // Also runs when the list is empty, so the pager shows whatever
                        // classesArrayList holds.
                        viewPager.setAdapter(setVPAdapter());
                        tabs.setupWithViewPager(viewPager);
                        // Indicator and selected text use app_color, unselected text uses module.
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                        tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                        Generic.getCreateDialog(0, context);

                    } else {
                        Generic.getCreateDialog(0, context);
                        Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /*
        *INITIAL PROCESS
        * */

    private void initial_process() {
        // Stores "Report Card" under this preference key only when a database name is set.
        if (ConstantsResUserVar.NAME_DATABASE != null) {
            PreferenceUtils.setString("module_report_assignment", "Report Card", context);
        }
    }

    /*
      *INITIALIZATION
      * */
    private void initialize() {
        // Footer index defaults to 6 when the intent has no such extra.
        int footer_id = getIntent().getIntExtra("footerIndex", 6);
        new FooterClickEvent(context, this, footer_id);
        menu_arraylist_moduleid = new ArrayList<>();
        menu_arraylist = new ArrayList<>();
        // A missing or empty title falls back to the class list report string.
        title = getIntent().getStringExtra("pagetitle");
        if (TextUtils.isEmpty(title)) {
            main_toolbar_title2.setText(R.string.class_lst_rpt);
        } else {
            main_toolbar_title2.setText(title);
        }
        menu_arraylist = new ArrayList<>();
        // Assigns references to MainActivity's static lists.
        menu_arraylist = MainActivity.menuListModelArrayList;
        menu_arraylist_moduleid = MainActivity.menuArrayList;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending search so it cannot touch views after the activity is gone.
        timer.cancel();
        searching = false;
        reportCardsArrayList_Search = null;
    }
}
