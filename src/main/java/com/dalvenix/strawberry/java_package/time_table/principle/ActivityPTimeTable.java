/*
 * Principal-side screen that lets the user pick either a class or a staff member whose timetable
 * to open, with two tabs sharing one RecyclerView. onCreate binds views with ButterKnife, styles
 * the toolbar, builds the footer menu and loads the class list. Each tab click swaps the
 * RecyclerView's layout manager and fetches its list with Retrofit. Results go into the static
 * fields _ClassList and contactsArrayList, which AdapterClasses and AdapterTeacherList read
 * directly, so a list must be assigned before its adapter is attached. Empty-state labels are
 * toggled from each response.
 */
package com.dalvenix.strawberry.java_package.time_table.principle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.Menu.MenuAdapterRecycler;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.board.MenuListModel;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;
import com.dalvenix.strawberry.java_package.teacherList.TeacherMainModel;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityPTimeTable extends BaseActivity {

    /**
     * Field initializers run during construction, so these managers are built with the activity as
     * their context before onCreate; each is reused on rv_classes whenever its tab is reselected.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so it fits this field type; it lays
     * teacher tiles out in two columns.
     */
    LinearLayoutManager linearLayoutManagerTeacher = new GridLayoutManager(this, 2);

    @BindView(R.id.rv_classes)
    RecyclerView rv_classes;

    @BindView(R.id.rl_class)
    RelativeLayout rl_class;
    @BindView(R.id.tv_class)
    TextView tv_class;

    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;

    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;

    @BindView(R.id.name_user)
    TextView name_user;

    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    @BindView(R.id.ctv_no_class)
    CustomTextView ctv_no_class;

    @BindView(R.id.ctv_no_teacher)
    CustomTextView ctv_no_teacher;

    @BindView(R.id.logo)
    ImageView logo;

    private RecyclerView menu_recyclerview;
    private RecyclerView.Adapter adapter_recycle;
    private RecyclerView.LayoutManager mLayoutManager;
    ArrayList<MenuListModel> menu_arraylist;
    private Context context = ActivityPTimeTable.this;


    private AdapterClasses adapter;
    private AdapterTeacherList adaptereacherList;

    /**
     * Static so that AdapterTeacherList can read the staff list without holding a reference to
     * this activity.
     */
    static ArrayList<Classmate> contactsArrayList;
    static Classes _ClassesModel;

    /**
     * Read directly by AdapterClasses for both its row count and its row contents.
     */
    public static ArrayList<Classes> _ClassList;

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_principle_timetable;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void bindDataWithUi() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh static list is created on every onCreate, so any earlier instance's list is
        // dropped here.
        _ClassList = new ArrayList<>();

        // Every @BindView field stays null until this call, so all view access below must come
        // after it.
        ButterKnife.bind(this);

        main_toolbar_title2.setText(R.string.timetable);
        logo.setImageResource(R.drawable.back);

        Typeface type = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        main_toolbar_title2.setTypeface(type);
        _ClassList.clear();
        // Created here so that getTeacherList can call clear() on it without a null check.
        contactsArrayList = new ArrayList<>();
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getBottomItems();

        // The class tab is the one loaded at start-up; without a connection nothing is fetched and
        // only a snackbar is shown.
        if (isNetworkAvailable()) {
            getClassList();
        } else {
            Generic.setSnackBar(ActivityPTimeTable.this, Constant.INTERNET_CONNECTION);
        }

    }

    //initialize footer
    private void getBottomItems() {
        menu_recyclerview = (RecyclerView) findViewById(R.id.menu_recyclerview);
        menu_arraylist = new ArrayList<>();
        //get Data From Static Model...
        menu_arraylist = MainActivity.menuListModelArrayList;
        menu_recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        menu_recyclerview.setLayoutManager(mLayoutManager);
        // The value 100 passed here matches the default footerIndex extra and the value stored
        // under "position_menu" below, so keep these in step when changing it.
        adapter_recycle = new MenuAdapterRecycler(this, menu_arraylist, 100);
        menu_recyclerview.setAdapter(adapter_recycle);
        menu_recyclerview.setNestedScrollingEnabled(false);

        FooterClickEvent fce = new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 100));


        MainMenu mm = MainMenu.getInstanceMainMenu();
        int colorCode = -1;
        mm.setMainMenuForAll(context, ((RecyclerView) findViewById(R.id.menu_recyclerview)), colorCode);
        PreferenceUtils.setInt("position_menu", 100, context);

    }

    @OnClick(R.id.rl_class)
    public void onClickClass() {
        if (isNetworkAvailable()) {
            getClassList();
            // The list is hidden until the response arrives, so rows from the other tab aren't
            // shown while the request is in flight.
            rv_classes.setVisibility(View.GONE);
            rl_class.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
            rl_teacher.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));
            tv_class.setTextColor(getResources().getColor(R.color.app_color));
            tv_teacher.setTextColor(getResources().getColor(R.color.white));

        } else {
            Generic.setSnackBar(ActivityPTimeTable.this, Constant.INTERNET_CONNECTION);
        }
    }

    @OnClick(R.id.rl_teacher)
    public void onClickTeacher() {
        if (isNetworkAvailable()) {
            getTeacherList();
            rv_classes.setVisibility(View.GONE);
            rl_class.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));
            rl_teacher.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));
            tv_class.setTextColor(getResources().getColor(R.color.white));
            tv_teacher.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            Generic.setSnackBar(ActivityPTimeTable.this, Constant.INTERNET_CONNECTION);
        }
    }

    /**
     * GET Class List
     */
    void getClassList() {
        // Sets the linear layout and empties the shared list before the request, so an adapter
        // that is still attached reports zero rows while loading; the URL carries the school code,
        // key and user ID as query parameters.
        showLoadingDialog();
        setRecyclerViewClasses();
        _ClassList.clear();
        String urlClass = "https://school-portal.example/api/Teacher/MyClass?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        Call<MyClassModel> call = apiService.getClassList(urlClass);
        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched directly inside them.
        call.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, retrofit2.Response<MyClassModel> response) {
                hideLoadingDialog();
                // When the body is null, the loading dialog is closed but the list and labels keep
                // whatever state they already had.
                if (response.body() != null) {
                    if (response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                        // The static field is assigned before the adapter is created because
                        // AdapterClasses reads _ClassList, not a list passed to it.
                        _ClassList = response.body().getMyClasses();
                        adapter = new AdapterClasses(context);
                        rv_classes.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        rv_classes.setVisibility(View.VISIBLE);
                        ctv_no_class.setVisibility(View.GONE);
                        ctv_no_teacher.setVisibility(View.GONE);
                    } else {
                        rv_classes.setVisibility(View.GONE);
                        ctv_no_class.setVisibility(View.VISIBLE);
                        ctv_no_teacher.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<MyClassModel> call, Throwable t) {
                // On a network or parsing failure only a toast is shown, and the views are left as
                // they were.
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * GET Teacher List
     */
    private void getTeacherList() {
        // Mirrors getClassList for staff: it switches to the two-column grid, clears the shared
        // staff list and fetches StaffList with the same query parameters.
        showLoadingDialog();
        setRecyclerViewTeachers();
        contactsArrayList.clear();
        String urlTeacherList = "https://school-portal.example/api/teacher/StaffList?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<TeacherMainModel> call = apiService.getAllteachers(urlTeacherList);
        call.enqueue(new Callback<TeacherMainModel>() {
            @Override
            public void onResponse(Call<TeacherMainModel> call, retrofit2.Response<TeacherMainModel> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getAllTeacher() != null && response.body().getAllTeacher().size() > 0) {
                        // Assigned before the adapter is attached because AdapterTeacherList reads
                        // contactsArrayList directly.
                        contactsArrayList = response.body().getAllTeacher();
                        adaptereacherList = new AdapterTeacherList(context);
                        rv_classes.setAdapter(adaptereacherList);
                        adaptereacherList.notifyDataSetChanged();
                        rv_classes.setVisibility(View.VISIBLE);

                        ctv_no_class.setVisibility(View.GONE);
                        ctv_no_teacher.setVisibility(View.GONE);
                    } else {
                        rv_classes.setVisibility(View.GONE);
                        ctv_no_class.setVisibility(View.GONE);
                        ctv_no_teacher.setVisibility(View.VISIBLE);

                    }
                }

            }

            @Override
            public void onFailure(Call<TeacherMainModel> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * linear layout for recyclerview
     */
    private void setRecyclerViewClasses() {
        rv_classes.setLayoutManager(linearLayoutManager);
    }

    /**
     * grid layout for recyclerview
     */
    private void setRecyclerViewTeachers() {
        rv_classes.setLayoutManager(linearLayoutManagerTeacher);

    }

}
