/*
 * Android screen that loads teachers from one of two web API endpoints and shows them in a grid
 * with a search box that can be opened and closed. initView reads the logged-in user from JSON
 * saved in preferences and two intent flags, binds the views, sets fonts, and starts the request
 * only when a network is available. The Retrofit callback turns each returned teacher into a
 * Classmate, builds the TeacherAdapter over that list and attaches it to the grid. After that, the
 * text watcher and the search icon drive the adapter's filter, and the adapter reports empty
 * results back through hasEmpty.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.java_package.teacherList.TeacherAdapter;
import com.dalvenix.strawberry.java_package.teacherList.TeacherMainModel;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherListReport extends BaseActivity implements View.OnClickListener, TeacherAdapter.DataListener {

    private RelativeLayout parent_co;
    private GridView gridview;
    /**
     * Initialising with this works here because field initialisers run on the activity instance,
     * so callbacks can use it as their Context.
     */
    private Context context = this;
    private Typeface medium, regular;
    private BoardLogo activeUserDetails;
    private TextView main_toolbar_title2, name_user;
    private CircleImageView profile_image;
    private RelativeLayout rel, rel_recycler;
    private ImageView back, search;
    private EditText etSearch;
    private TeacherAdapter adapter;
    /**
     * Filled by the response callback and then handed to the adapter, which filters over it.
     */
    private ArrayList<Classmate> allTeacherarraylist = new ArrayList<>();
    /**
     * isValue is only passed on to the adapter; isForClassTeacher picks the endpoint and decides
     * whether subjects are kept.
     */
    private boolean isValue = false, isForClassTeacher = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_lst;
    }

    @Override
    protected void initView() {
        // The saved JSON is turned into a BoardLogo whose user details later supply the UserID for
        // the request and the search-enabled flag for the adapter.
        String active_user = PreferenceUtils.getString("userDetails", TeacherListReport.this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(active_user, BoardLogo.class);
        isValue = getIntent().getBooleanExtra("isValue", false);
        isForClassTeacher = getIntent().getBooleanExtra("isForClassTeacher", false);

        // setId must run first, because intialize and setFonts use the toolbar views it looks up.
        setId();
        intialize();
        setFonts();
        initial_process();


        // When offline only a snackbar is shown. The adapter then stays null, so the watcher's
        // filter calls throw and are caught and logged by its try blocks.
        if (isNetworkAvailable()) {
            teacherList();
        } else {
            Snackbar snackbar = Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
            snackbar.show();
        }

        etSearch.addTextChangedListener(new TextWatcher() {

            // Each edit lower-cases the query with the device locale and filters here, and filters
            // again in afterTextChanged, so one keystroke runs the filter twice.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // When user changed the Text
                String text = etSearch.getText().toString()
                        .toLowerCase(Locale.getDefault());
                try {
                    adapter.filter(text);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                try {
                    // Filtering in this callback is skipped while the adapter holds no rows.
                    if (adapter.getCount() > 0) {
                        // When user changed the Text
                        String text = etSearch.getText().toString()
                                .toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Focus gained or lost opens or closes the soft keyboard, so hiding the box also dismisses
        // the keyboard.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftInputKeyboard();
                } else {
                    hideSoftInputKeyboard();
                }
            }
        });

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }

    private void setFonts() {
        Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        medium = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        regular = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Regular.ttf");

        main_toolbar_title2.setTypeface(medium);
        name_user.setTypeface(medium);
    }

    private void teacherList() {

        showLoadingDialog();

        String URL = "";
        // The staff list request also sends the active user's UserID. The class-teacher request
        // sends only the school code and key.
        if (!isForClassTeacher)
            URL = "https://pro.schoolcare.example/api/teacher/StaffList?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        else
            URL = "https://pro.schoolcare.example/api/Teacher/ClassTeacher?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;
        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        Call<TeacherMainModel> call = apiService.getAllteachers(URL);

        call.enqueue(new Callback<TeacherMainModel>() {
            @Override
            public void onResponse(Call<TeacherMainModel> call, Response<TeacherMainModel> response) {
                // The loading dialog is dismissed before any branch, so it closes on success, on
                // an empty result and on a null body.
                hideLoadingDialog();

                if (response.body() != null) {
                    // A null or empty teacher list shows the no-data toast and leaves the grid
                    // without an adapter. A null body, which Retrofit returns for non-success
                    // responses, shows the server-error toast instead.
                    if (response.body().getAllTeacher() != null && response.body().getAllTeacher().size() > 0) {
                        for (int i = 0; i < response.body().getAllTeacher().size(); i++) {
                            Classmate teacherModel = new Classmate();
                            teacherModel.setName(response.body().getAllTeacher().get(i).getName());
                            teacherModel.setPhoto(response.body().getAllTeacher().get(i).getPhoto());
                            teacherModel.setUserID(response.body().getAllTeacher().get(i).getUserID());
                            teacherModel.setUserType(response.body().getAllTeacher().get(i).getUserType());
                            // Subjects are copied only in class-teacher mode. Otherwise an empty
                            // string is stored, so the field is never left null.
                            if (isForClassTeacher)
                                teacherModel.setSubject(response.body().getAllTeacher().get(i).getSubject());
                            else
                                teacherModel.setSubject("");
                            teacherModel.setDesignation(response.body().getAllTeacher().get(i).getDesignation());
                            allTeacherarraylist.add(teacherModel);
                        }
                        // This activity is passed as the DataListener, so the adapter can call
                        // hasEmpty. The flags passed in are the user's search-enabled setting, a
                        // fixed true, isValue and isForClassTeacher.
                        adapter = new TeacherAdapter(context, allTeacherarraylist, TeacherListReport.this, activeUserDetails.getUserDTL().getSearchEnabled(), true, isValue, isForClassTeacher);
                        gridview.setAdapter(adapter);
                    } else {
                        Toast.makeText(context, Constant.no_data_found, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TeacherMainModel> call, Throwable t) {
                // Network or parsing failures end up here and show the same server-error toast as
                // a null body.
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void intialize() {
        String pagetitle = getIntent().getStringExtra("pagetitle");
        // If the caller sends no "pagetitle" or an empty one, the title falls back to "Teachers
        // List".
        main_toolbar_title2.setText(TextUtils.isEmpty(pagetitle) ? "Teachers List" : pagetitle);
    }

    private void initial_process() {
    }

    private void setId() {

        // When the intent carries no footerIndex, 6 is used for the footer.
        int footerIndex = getIntent().getIntExtra("footerIndex", 6);
        new FooterClickEvent(context, this, footerIndex);

        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);
        rel = findViewById(R.id.rel);
        parent_co = findViewById(R.id.parent_co);
        gridview = findViewById(R.id.gridview);
        rel_recycler = findViewById(R.id.rel_recycler);
        // The toolbar's left icon is reused as a back button that just closes the screen.
        back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar's right icon toggles the search box, and onClick swaps its image between
        // search and close.
        search = findViewById(R.id.toprightIcon);
        search.setImageResource(R.drawable.search);
        search.setOnClickListener(this);
        etSearch = findViewById(R.id.et_search_ctb);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.toprightIcon:
                // A hidden box is shown, focused and given the keyboard. A visible box is first
                // cleared, which fires the watcher with an empty query, and then hidden.
                if (etSearch.getVisibility() == View.GONE) {
                    Generic.showKeyboard(context, Generic.getViewContext(TeacherListReport.this));
                    search.setImageResource(R.drawable.cross1);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.requestFocus();
                } else {
                    etSearch.setText("");
                    search.setImageResource(R.drawable.search);
                    Generic.hideKeyboard(context, Generic.getViewContext(TeacherListReport.this));
                    etSearch.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void hasEmpty(boolean empty) {
        // The adapter calls this through DataListener; true shows the no-record image and false
        // hides it.
        findViewById(R.id.iv_sg_no_record).setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
