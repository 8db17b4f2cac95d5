/*
 * Lists the teachers for the logged-in user's class in a grid, with a two-segment toggle between
 * subject teachers and all teachers. initView reads the stored user details and teacher submenu
 * JSON from preferences. From submenu IDs 8 and 9 it picks labels, the title, whether the toggle
 * shows, and which list starts visible (subAll). initial_process builds the adapter over the
 * subject list, and teacherList later fills both lists from one response and shows one. The click
 * listeners swap the adapter's list and restyle the segments.
 */
package com.dalvenix.strawberry.java_package.teacherList;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_TeacherList extends BaseActivity {
    private BoardLogo activeUserDetails;
    private RelativeLayout rel;
    private GridView gridview;
    private RelativeLayout rel_recycler;
    private RelativeLayout rel_all_visible;
    private RelativeLayout my_visible_rel;
    private TextView main_toolbar_title2;
    private TextView all;
    private TextView my;
    private TeacherAdapter teacherAdapter;
    private RelativeLayout rel_all_my;
    private Typeface regular;
    private Typeface medium;
    private Context context = this;
    /**
     * Filled from getSubTeacher in the response and shown by the left segment.
     */
    private ArrayList<Classmate> subjectTeacherarraylist = new ArrayList<Classmate>();
    /**
     * Filled from getAllTeacher and shown by the right segment.
     */
    private ArrayList<Classmate> allTeacherarraylist = new ArrayList<Classmate>();
    private ArrayList<Menu.SubMenu> mSubMenu;
    /**
     * Counts matched submenus with IDs 8 and 9; it decides below whether the toggle is shown.
     */
    private int menuCount = 0;
    /**
     * 2 makes the response handler show all teachers; any other value shows subject teachers.
     */
    private int subAll = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherlist;
    }

    @Override
    protected void initListener() {

        // The left segment shows the subject-teacher list, despite its label field being named
        // all.
        rel_all_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_all_visible.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
                all.setTextColor(getResources().getColor(R.color.app_color));

                my_visible_rel.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));
                my.setTextColor(getResources().getColor(R.color.white));
                teacherAdapter.setClassMateArrayList(subjectTeacherarraylist);
                all.setTypeface(medium);
                my.setTypeface(regular);
                // Scrolls to the top so the newly shown list starts at its first item.
                gridview.smoothScrollToPosition(0);
            }
        });
        // The right segment shows the all-teachers list.
        my_visible_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_visible_rel.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));
                my.setTextColor(getResources().getColor(R.color.app_color));

                rel_all_visible.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));
                all.setTextColor(getResources().getColor(R.color.white));
                my.setTypeface(medium);
                all.setTypeface(regular);
                teacherAdapter.setClassMateArrayList(allTeacherarraylist);
                gridview.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    protected void initView() {

        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 10);
        mSubMenu = getIntent().getParcelableArrayListExtra("subMenu");

        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);

        rel = (RelativeLayout) findViewById(R.id.rel);
        rel_all_my = (RelativeLayout) findViewById(R.id.rel_all_my);

        rel_all_visible = (RelativeLayout) findViewById(R.id.rel_all_visible);
        my_visible_rel = (RelativeLayout) findViewById(R.id.my_visible_rel);
        all = (TextView) findViewById(R.id.all);
        my = (TextView) findViewById(R.id.my);
        gridview = (GridView) findViewById(R.id.gridview);
        rel_recycler = (RelativeLayout) findViewById(R.id.rel_recycler);
        // reading user data saved in shared preference
        String userDetails = PreferenceUtils.getString("userDetails", this);

        // Its class ID is later put into the teacher request URL.
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);

        setFonts();

        String menuJsonString = PreferenceUtils.getString("teachersSubMenu");
        // Gson returns null for a null string, which the check below handles; getSubMenu itself is
        // not null-checked.
        menu = new Gson().fromJson(menuJsonString, Menu.class);

        if (menu != null) {
            // When both IDs appear, the later one sets the title and subAll; both are overwritten
            // below anyway.
            for (final Menu.SubMenu subMenu : menu.getSubMenu()) {
                if (subMenu.getS_MdlID() == 8) {
                    all.setText(subMenu.getSubModule());
                    main_toolbar_title2.setText(subMenu.getSubModule());
                    menuCount++;
                    subAll = 0;
                }
                if (subMenu.getS_MdlID() == 9) {
                    my.setText(subMenu.getSubModule());
                    main_toolbar_title2.setText(subMenu.getSubModule());
                    menuCount++;
                    subAll = 2;
                }

            }
        }

        // Example: only ID 9 present gives menuCount 1 and subAll 2, so the toggle is hidden and
        // the grid shows all teachers under that submenu's title. With none or both present, fixed
        // labels are used and the subject list comes first.
        if (menuCount == 0 || menuCount >= 2) {
            subAll = 0;
            main_toolbar_title2.setText(R.string.teacherList);
            all.setText("Subject Teacher(s)");
            my.setText("All Teachers");

        } else {
            rel_all_my.setVisibility(View.GONE);
        }


        // Creates teacherAdapter, which the click listeners and response handler dereference.
        initial_process();
    }

    @Override
    protected void bindDataWithUi() {
        // The request is made here rather than in initView.
        teacherList();
    }

    private void setFonts() {
        medium = Typeface.createFromAsset(getAssets(),
                "font/Ubuntu-Medium.ttf");
        regular = Typeface.createFromAsset(getAssets(),
                "font/Ubuntu-Regular.ttf");

        main_toolbar_title2.setTypeface(medium);
        all.setTypeface(medium);
        my.setTypeface(regular);
    }

    //Call ApI Teacher List
    private void teacherList() {
        showLoadingDialog();

        // Keyed by school code, key and the stored user's class ID.
        String url = "https://portal.example/api/user/Teachers?SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key
                + "&ClassID=" + activeUserDetails.getUserDTL().getClassID();

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<TeacherMainModel> call = apiInterface.getAllteachers(url);
        call.enqueue(new Callback<TeacherMainModel>() {
            @Override
            public void onResponse(Call<TeacherMainModel> call, Response<TeacherMainModel> response) {

                hideLoadingDialog();

                // An unsuccessful reply only dismisses the dialog; the grid keeps its current
                // list.
                if (response.isSuccessful()) {

                    if (response.body() != null && response.body().getAllTeacher() != null) {
                        // Appends to the existing lists; they are never cleared here.
                        allTeacherarraylist.addAll(response.body().getAllTeacher());
                    }

                    if (response.body() != null && response.body().getSubTeacher() != null) {
                        subjectTeacherarraylist.addAll(response.body().getSubTeacher());
                    }
                    // Shows the list chosen by the submenu setup, even though both are filled.
                    if (subAll == 2) {
                        teacherAdapter.setClassMateArrayList(allTeacherarraylist);
                    } else {
                        teacherAdapter.setClassMateArrayList(subjectTeacherarraylist);
                    }

                }
            }

            @Override
            public void onFailure(Call<TeacherMainModel> call, Throwable throwable) {
                // Failure shows a server-error toast and leaves the grid as it was.
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });

    }

    private void initial_process() {
        // Initial styling matches the left segment, the subject-teacher list, being selected.
        rel_all_my.setBackgroundColor(getResources().getColor(R.color.app_color));
        all.setTextColor(getResources().getColor(R.color.app_color));
        my.setTextColor(getResources().getColor(R.color.white));
        // The adapter starts on the still-empty subject list and is filled once the response
        // arrives.
        teacherAdapter = new TeacherAdapter(context, subjectTeacherarraylist, false);
        gridview.setAdapter(teacherAdapter);

    }

    /**
     * Parsed from the stored submenu JSON in initView.
     */
    Menu menu;

    @Override
    protected void onResume() {
        super.onResume();
        // Menu ID 10 matches the one passed to setMainMenuForAll in initView.
        MainMenu.getPositionFromMID(10);
    }
}
