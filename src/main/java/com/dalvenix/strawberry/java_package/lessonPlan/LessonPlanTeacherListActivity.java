/*
 * Shows a grid of staff members for the lesson plan screen, fetched once over the network and
 * narrowed as the user types in a search field. initView reads the stored user record, binds the
 * views, sets the title and fonts, then sends the request only if the network is available;
 * otherwise it shows a snackbar. Each staff record in the response is copied into a Classmate
 * item, and the items feed a new adapter for the grid. Search text is passed to that adapter's
 * filter, and hasEmpty implements the adapter's listener callback by toggling the no-record image.
 */
package com.dalvenix.strawberry.java_package.lessonPlan;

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
import com.dalvenix.strawberry.java_package.lessonPlan.adapter.LessonPlanTeacherAdapter;
import com.dalvenix.strawberry.java_package.teacherList.TeacherAdapter;
import com.dalvenix.strawberry.java_package.teacherList.TeacherMainModel;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class LessonPlanTeacherListActivity extends BaseActivity implements View.OnClickListener, LessonPlanTeacherAdapter.DataListener {

    private GridView gridview;
    /**
     * Stays null until a response with at least one staff record arrives, so calls made from the
     * text watcher before then throw inside their try blocks and are caught there.
     */
    private LessonPlanTeacherAdapter adapter;
    /**
     * Parsed in initView; its user ID goes into the staff request, so it must be set before
     * teacherList runs.
     */
    private BoardLogo activeUserDetails;
    private Context context = this;
    /**
     * Responses only append to this list and never clear it, and the same list instance is handed
     * to the adapter.
     */
    private ArrayList<Classmate> allTeacherarraylist = new ArrayList<>();
    private RelativeLayout rel_recycler, rel, parent_co;
    private ImageView search, back;
    private EditText etSearch;
    private TextView main_toolbar_title2, name_user;
    private CircleImageView profile_image;

    private Typeface regular, medium;

    @Override
    protected void initView() {
        // The user record is stored as a JSON string under "userDetails" and turned back into a
        // BoardLogo with Gson.
        String userDetailStr = PreferenceUtils.getString("userDetails", LessonPlanTeacherListActivity.this);
        activeUserDetails = new Gson().fromJson(userDetailStr, BoardLogo.class);

        // setId must run first because intialize, setFonts and the snackbar below all use views
        // that it looks up.
        setId();
        intialize();
        setFonts();
        initial_process();
        if (isNetworkAvailable()) {
            teacherList();
        } else {
            // parent_co, bound in setId, is the view the snackbar attaches to; no request is made
            // here, so the grid stays empty.
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }


        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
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
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {


                try {
                    // Filters again once the edit settles, but only while the adapter reports
                    // items, so each keystroke can filter twice.
                    if (adapter.getCount() > 0) {
                        String text = etSearch.getText().toString()
                                .toLowerCase(Locale.getDefault());
                        adapter.filter(text);
                    }
                } catch (Exception e2) {

                    e2.printStackTrace();
                }

            }
        });


        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus (for example from requestFocus in onClick) shows the soft
                // keyboard, and losing it hides the keyboard.
                if (hasFocus) {
                    showSoftInputKeyboard();
                } else {
                    hideSoftInputKeyboard();
                }

            }
        });

    }

    private void setFonts() {
        Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        // Only the medium typeface is applied, and only to the toolbar title and the user name.
        medium = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        regular = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Regular.ttf");

        main_toolbar_title2.setTypeface(medium);
        name_user.setTypeface(medium);
    }


    /**
     * Shows the loading dialog, builds a GET URL from the school code, the API key and the current
     * user ID, and sends it asynchronously; both callbacks hide the dialog before anything else.
     */
    private void teacherList() {
        showLoadingDialog();
        ApiInterface as = RetrofitAdapter.createService(ApiInterface.class);
        String urlStr = "https://pro.schoolapp.example/api/teacher/StaffList?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key +
                "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        as.getAllteachers(urlStr).enqueue(new retrofit2.Callback<TeacherMainModel>() {
            @Override
            public void onResponse(Call<TeacherMainModel> call, Response<TeacherMainModel> response) {
                hideLoadingDialog();
                // A null body leads to the server-error toast, and a null or empty staff list
                // leads to the no-data toast; in both cases the adapter is left unset.
                if (response.body() != null) {
                    if (response.body().getAllTeacher() != null && response.body().getAllTeacher().size() > 0) {
                        // Copies name, photo, user ID, user type and designation for each staff
                        // record; subject is always set to an empty string.
                        for (int i = 0; i < response.body().getAllTeacher().size(); i++) {
                            Classmate classmate = new Classmate();
                            classmate.setName(response.body().getAllTeacher().get(i).getName());
                            classmate.setPhoto(response.body().getAllTeacher().get(i).getPhoto());
                            classmate.setUserID(response.body().getAllTeacher().get(i).getUserID());
                            classmate.setUserType(response.body().getAllTeacher().get(i).getUserType());
                            classmate.setSubject("");
                            classmate.setDesignation(response.body().getAllTeacher().get(i).getDesignation());
                            allTeacherarraylist.add(classmate);
                        }

                        // A fresh adapter is created and attached on each successful response.
                        adapter = new LessonPlanTeacherAdapter(context, allTeacherarraylist);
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
                hideLoadingDialog();
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();

            }
        });

    }


    private void intialize() {
        String pageTitle = getIntent().getStringExtra("pagetitle");
        // Falls back to "Teachers List" when the "pagetitle" extra is missing or empty.
        main_toolbar_title2.setText(TextUtils.isEmpty(pageTitle) ? "Teachers List" : pageTitle);
    }

    private void setId() {
        // FooterClickEvent is built with the index from the "footerIndex" extra, or 6 when that
        // extra is absent.
        FooterClickEvent fce = new FooterClickEvent(context, this, (getIntent().getIntExtra("footerIndex", 6)));

        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView) findViewById(R.id.name_user);
        rel = (RelativeLayout) findViewById(R.id.rel);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        gridview = (GridView) findViewById(R.id.gridview);
        rel_recycler = (RelativeLayout) findViewById(R.id.rel_recycler);

        // The toolbar's left logo view is reused as a back button that finishes the activity.
        back = (ImageView) findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // The toolbar's right icon becomes the search toggle that onClick handles.
        search = (ImageView) findViewById(R.id.toprightIcon);
        search.setImageResource(R.drawable.search);
        search.setOnClickListener(this);
        etSearch = (EditText) findViewById(R.id.et_search_ctb);
    }


    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_lst;
    }

    @Override
    protected void initListener() {

    }


    private void initial_process() {


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.toprightIcon:
                // The first tap shows the field, swaps the icon to a cross and focuses the field.
                // The next tap clears the text, which fires the text watcher with "" and resets
                // the filter, then restores the icon and hides both the keyboard and the field.
                if (etSearch.getVisibility() == View.GONE) {
                    Generic.showKeyboard(context, Generic.getViewContext(LessonPlanTeacherListActivity.this));
                    search.setImageResource(R.drawable.cross1);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.requestFocus();
                } else {
                    etSearch.setText("");
                    search.setImageResource(R.drawable.search);
                    Generic.hideKeyboard(context, Generic.getViewContext(LessonPlanTeacherListActivity.this));
                    etSearch.setVisibility(View.GONE);


                }

                break;
        }
    }


    @Override
    public void hasEmpty(boolean status) {
        // true shows the no-record image; false removes it from the layout.
        findViewById(R.id.iv_sg_no_record).setVisibility(status ? View.VISIBLE : View.GONE);
    }

}
