/*
 * Shows a staff member's profile screen and hosts account switching, adding an account and logout.
 * initView sets up views and listeners, opens the local user and school tables, and parses the
 * logged-in user and school JSON from preferences. onStart needs initView to have run, because it
 * uses the database handle and views set up there. Each time the screen becomes visible, onStart
 * rebuilds the stored-accounts list and requests the profile again. The response fills the views
 * and the fields later sent to EditProfile. A receiver registered once per instance refreshes the
 * accounts list on the AASP action and is removed in onDestroy.
 */
package com.dalvenix.strawberry.java_package.main_profile;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.add_account.ActivityAddedSchoolListUserName;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.login.Activity_Login;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.registerDevice.APIRegisterDevice;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base activity gets the layout from getLayoutId and calls initView for setup; the other two
 * base hooks are left empty here.
 */
public class StaffProfile extends BaseActivity {
    private TextView marital_st;
    private TextView f_h_name_t;
    protected View view;
    private UserInfo_database userInfo_database;
    private TextView mobile;
    private TextView mother;
    private TextView doa;
    private TextView doa_date;
    private TextView dob_date;
    private TextView address;
    private TextView username;
    private TextView email;
    private TextView email_id;
    private TextView dob;
    private TextView dob_father;
    private TextView dob_mother;
    private TextView father;
    private TextView class_and_section;
    private TextView class_and_section2;
    private TextView main_toolbar_title2;
    private TextView text_address;
    private TextView contact_us;
    private TextView contact_us_add;
    private TextView name_user;
    private TextView tv_role_name;
    private TextView name_profiler;
    private CircleImageView userimg;
    private CircleImageView profile_image;
    private ImageView rel_bg;
    private CircleImageView rel_bg2;
    /**
     * These five strings are filled only by a successful profile response and are sent as extras
     * to EditProfile; before that they are null.
     */
    private String user_name;
    private String cover_img;
    private String user_img;
    private String ph_no;
    private String class_role_name;
    private RecyclerView recycler_view;
    private AddedAccountAdapter addedAccountAdapter;
    private RecyclerView.LayoutManager mLayoutManager1;
    private ArrayList<UserDTL2> user_latest_details;
    private TextView done;
    private TextView tvQualification;
    private TextView p_address;
    private ArrayList<StudiedIn> school_arraylist;
    private RecyclerView previous_school_list;
    private RecyclerView.LayoutManager mLayoutManager;
    private SchoolBindAdapter adapter;
    /**
     * Action string that onCreateBroadcast registers and the receiver matches; a broadcast with
     * this action makes the screen reload the added-accounts list.
     */
    public static String AASP = "ActivityAddedSchoolListPassword";
    private RelativeLayout parent_co;
    private TextView add_p_school;
    private DatabaseAdapter databaseAdapter;
    private ScrollView scroll;
    private RelativeLayout rel;
    private School_info_db school_info_db;
    private TextView tv_nationality;
    private TextView tv_religion;
    private TextView text_p_address;
    private RelativeLayout rl_my_questions;
    private ImageView logo;
    /**
     * Stays at -1 until a profile response carries UserImgReq. It is then overwritten with the
     * server's flag and sent to EditProfile.
     */
    private int isEditCoverPic = -1;
    private int isEditDP = -1;

    /**
     * Both fields refer to this activity, so anonymous listeners and callbacks can pass the
     * activity without writing StaffProfile.this.
     */
    private StaffProfile staffProfile = this;
    private Context context = this;
    /**
     * Parsed from the "userDetails" preference in initial_process; profile_info reads the user id
     * and type from it.
     */
    private BoardLogo activeUserDetails;
    /**
     * Parsed from the "schoolDetails" preference; the add-account click reads the school name,
     * logo and code from it.
     */
    private Root schoolInfo;
    /**
     * List of stored schools; the logout handler joins their codes before the school table is
     * cleared.
     */
    private ArrayList<Root> school_details;
    private TextView tvAppVersion;
    private ImageView ivSwitchAccInfo;

    /**
     * Left empty; data is bound in profile_info once the network response arrives.
     */
    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.staff_profile;
    }

    /**
     * Left empty; listeners are attached in setId and setOnClickListener instead.
     */
    @Override
    protected void initListener() {

    }

    /**
     * The fields are read inside onClick, so EditProfile receives the values from the most recent
     * profile response at the time of the click.
     */
    private void setOnClickListener() {
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StaffProfile.this, EditProfile.class);
                intent.putExtra("user_name", user_name);
                intent.putExtra("cover_img", cover_img);
                intent.putExtra("user_img", user_img);
                intent.putExtra("ph_no", ph_no);
                intent.putExtra("class_role_name", class_role_name);
                intent.putExtra("isEditCoverPic", isEditCoverPic);
                intent.putExtra("isEditDP", isEditDP);

                startActivity(intent);
            }
        });
    }

    /**
     * Reads the two preference JSON strings into model objects, then checks the local tables.
     * Failures in the table checks are swallowed, so the screen still opens if a query throws.
     */
    private void initial_process() {
        String strUserDetail = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(strUserDetail, BoardLogo.class);

        String strSchoolDetail = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(strSchoolDetail, Root.class);

        try {
            // When at least one user row exists, applies the medium font to the name and saves
            // ConstantsResUserVar.NAME_DATABASE under "short_name".
            if (userInfo_database.getRowCount() > 0) {
                name_user.setTypeface(Constant.medium);
                PreferenceUtils.setString("short_name", ConstantsResUserVar.NAME_DATABASE, context);
            }
        } catch (Exception e) {

        }

        // If this query fails, school_details keeps the empty list from initialiaze; logout
        // reloads the list when it runs.
        try {
            // school_details is replaced only when the table has rows; an empty table leaves the
            // list created in initialiaze.
            if (school_info_db.getRowCount() > 0) {
                school_info_db.LatestData();
                school_details = school_info_db.updatedDateList();
            }
        } catch (Exception e) {

        }

        // Only the label and style are set here; onStart and profile_info control whether the edit
        // button is visible.
        done.setText(getResources().getString(R.string.edit));
        done.setTextColor(getResources().getColor(R.color.app_color));
        done.setTextSize(15);
        done.setTypeface(Constant.regular);
    }

    @Override
    protected void initView() {
        // The order matters. setId must run first, because initialiaze uses the toolbar title,
        // back logo and both RecyclerViews found there. initial_process uses done and name_user.
        setId();
        initialiaze();
        initial_process();
        setOnClickListener();
        onCreateBroadcast();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds the accounts adapter on every start, so an account added on another screen
        // appears when the user comes back.
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
            addedAccountAdapter = new AddedAccountAdapter(context, user_latest_details, staffProfile);
            recycler_view.setAdapter(addedAccountAdapter);
        }
        // Hidden until the success branch of profile_info shows it again, so a failed or pending
        // request leaves editing unavailable.
        done.setVisibility(View.GONE);
        // The profile is fetched on every start, not only on first creation.
        profile_info();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialiaze() {
        school_arraylist = new ArrayList<>();

        // Casts the application object to AppController; the shared DatabaseAdapter supplies both
        // table helpers used by this screen.
        databaseAdapter = ((AppController) getApplication()).getAdapter();

        userInfo_database = databaseAdapter.getUser_info_db_table();
        user_latest_details = new ArrayList<>();

        school_info_db = databaseAdapter.getSchool_info_db_table();
        school_details = new ArrayList<>();

        // Loads the current user list here; the adapter that shows it is attached in onStart.
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();

        }


        main_toolbar_title2.setText(R.string.profile);
        logo.setImageResource(R.drawable.back);

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before onBackPressed finishes the activity, so the caller
                // receives result code 200.
                setResult(200, new Intent());
                onBackPressed();
            }
        });

        // Bound to school_arraylist, which starts empty and is not filled anywhere in this class.
        adapter = new SchoolBindAdapter(this, school_arraylist);
        previous_school_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Nested scrolling is turned off so the list scrolls with the enclosing ScrollView instead
        // of on its own.
        previous_school_list.setHasFixedSize(true);
        previous_school_list.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(this);
        mLayoutManagers.setReverseLayout(true);

        mLayoutManager = new LinearLayoutManager(this);
        previous_school_list.setLayoutManager(mLayoutManager);

        // Vertical and not reversed, so accounts show in the order that updatedDateList returns
        // them.
        mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager1);
        recycler_view.setNestedScrollingEnabled(false);


    }

    private boolean broadCasting = false;
    /**
     * Runs on the main thread for broadcasts with the AASP action while registered. Inside
     * onReceive, the name context refers to the receiver's parameter, and that is what the new
     * adapter gets.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts with no intent or no action are ignored before the action string is
            // compared.
            if (intent != null && intent.getAction() != null) {
                // Refresh the added accounts list when an account is added
                if (intent.getAction().equals(AASP)) {

                    if (userInfo_database.getRowCount() > 0) {
                        userInfo_database.LatestData();
                        user_latest_details = userInfo_database.updatedDateList();
                        addedAccountAdapter = new AddedAccountAdapter(context, user_latest_details, staffProfile);
                        recycler_view.setAdapter(addedAccountAdapter);
                    }
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        // The guard matters because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        if (broadCasting) {
            unregisterReceiver(broadcastReceiver);
            broadCasting = false;
        }
        super.onDestroy();
    }

    protected void onCreateBroadcast() {
        // The flag prevents registering the same receiver twice if this method is called again.
        if (!broadCasting) {
            broadCasting = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AASP);
            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Finds every view and wires the footer, logout, info, scroll-to-top and add-account clicks.
     */
    private void setId() {

        // The footer handler gets the "footerIndex" extra, which defaults to 0 when absent; the
        // instance is not kept in a field.
        new FooterClickEvent(context, staffProfile, getIntent().getIntExtra("footerIndex", 0));

        tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText("v2.0.0 (25)");


        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        main_toolbar_title2.setTypeface(Constant.medium);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        userimg = (CircleImageView) findViewById(R.id.user_img);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView) findViewById(R.id.name_user);
        tv_role_name = (TextView) findViewById(R.id.tv_role_name);
        rel_bg = (ImageView) findViewById(R.id.bg_imge);
        rel_bg2 = (CircleImageView) findViewById(R.id.bg_imge2);
        dob = (TextView) findViewById(R.id.dob);
        dob_date = (TextView) findViewById(R.id.dob_date);
        // Field names do not match their view ids. dob_father is bound to R.id.doj, dob_mother to
        // R.id.doj_date (later filled with the joining date), and father to R.id.sex (later filled
        // with gender).
        dob_father = (TextView) findViewById(R.id.doj);

        dob_mother = (TextView) findViewById(R.id.doj_date);
        class_and_section2 = (TextView) findViewById(R.id.gender);
        father = (TextView) findViewById(R.id.sex);
        mother = (TextView) findViewById(R.id.f_h_name);

        username = (TextView) findViewById(R.id.username);
        f_h_name_t = (TextView) findViewById(R.id.f_h_name_t);
        marital_st = (TextView) findViewById(R.id.marital_st);
        doa = (TextView) findViewById(R.id.doa);
        doa_date = (TextView) findViewById(R.id.doa_date);
        text_p_address = (TextView) findViewById(R.id.text_p_address);

        name_profiler = (TextView) findViewById(R.id.name_profiler);
        mobile = (TextView) findViewById(R.id.mobile);
        address = (TextView) findViewById(R.id.address);
        text_address = (TextView) findViewById(R.id.text_address);
        contact_us = (TextView) findViewById(R.id.contact_us);
        contact_us_add = (TextView) findViewById(R.id.contact_us_add);
        email = (TextView) findViewById(R.id.email);
        tv_nationality = findViewById(R.id.tv_nationality);
        tv_religion = findViewById(R.id.tv_religion);
        email_id = (TextView) findViewById(R.id.email_id);

        // This local shadows the view field; it is the add-account text, and its click is set near
        // the end of this method.
        final TextView view = (TextView) findViewById(R.id.tv_add_account);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        done = (TextView) findViewById(R.id.done);
        tvQualification = findViewById(R.id.tvQualification);
        previous_school_list = (RecyclerView) findViewById(R.id.previous_school_list);
       // Declared final so the anonymous click listener below can capture it.
       final TextView logout = (TextView) findViewById(R.id.tv_logout);
        rl_my_questions = (RelativeLayout) findViewById(R.id.rl_my_questions);
       logo = (ImageView) findViewById(R.id.logo);
        ivSwitchAccInfo = (ImageView) findViewById(R.id.ivSwitchAccInfo);


        // On "Yes": log out from all stored schools, clear local data and return to login
        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button is handled; pressing "No" does nothing here and the
                // dialog simply closes.
                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:


                        APIRegisterDevice apiRegisterDevice = new APIRegisterDevice();

                        StringBuilder sb = new StringBuilder();

                        // Joins the school codes with commas, with no leading or trailing
                        // separator. For example, codes A1, B2 and C3 give "A1,B2,C3", and an
                        // empty list gives "". The list is reloaded so that a school added since
                        // the screen opened is included.
                        school_details = school_info_db.updatedDateList();
                        for (int i = 0; i < school_details.size(); i++) {

                            if (sb.length() > 0) {
                                sb.append(",");
                                sb.append(school_details.get(i).getSchoolCode());

                            } else {
                                sb.append(school_details.get(i).getSchoolCode());
                            }
                        }

                        // Local data is cleared on the next lines without checking any result from
                        // this call.
                        apiRegisterDevice.LogoutUser(1, sb.toString(), "", "");


                        // The school codes were read above before this clear; reversing the order
                        // would send an empty code list.
                        school_info_db.clearDatabase();
                        userInfo_database.clearDatabase();
                        new PreferenceUtils(getApplicationContext()).deleteSharedPreference();

                        Intent intent = new Intent(StaffProfile.this, Activity_Login.class);
                        // Starts login in a fresh task and removes this screen from the back
                        // stack, so Back from login cannot return to the profile.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        break;
                }
            }
        };


        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection, a Snackbar appears and the confirmation dialog is never
                // shown, so logout only starts while online.
                if (isNetworkAvailable()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.Logout_all).setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                } else {
                    Snackbar.make(findViewById(android.R.id.content), Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();

                }
            }
        });

        ivSwitchAccInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    informationDialog();
            }
        });


        add_p_school = (TextView) findViewById(R.id.add_p_school);
        add_p_school.setTypeface(Constant.medium);


        scroll = (ScrollView) findViewById(R.id.scroll);

        // Tapping the toolbar title scrolls the page back to the top.
        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the active school's name, logo and code, taken from the preference JSON,
                // to the add-account flow.
                String schoolName = schoolInfo.getSchoolName();
                String schoolLogo = schoolInfo.getLogo();
                String schoolCode = schoolInfo.getSchoolCode();

                Intent intent = new Intent(StaffProfile.this, ActivityAddedSchoolListUserName.class);
                intent.putExtra("SchoolName", schoolName);
                intent.putExtra("SchoolLogo", schoolLogo);
                intent.putExtra("schoolCode", schoolCode);
                startActivity(intent);

            }
        });



    }

    /**
     * Shows the loading dialog, then sends the request asynchronously. Both callbacks hide the
     * dialog first, and Retrofit on Android runs them on the main thread, so views can be updated
     * directly.
     */
    private void profile_info() {
        showLoadingDialog();
        // Values are joined into the query without encoding. For example, school code ABC, user id
        // 12 and type 3 give "...MyProfile?SchCode=ABC&key=<key>&UserID=12&UserType=3".
        String profileURL = "https://api.schoolapp.example/api/user/MyProfile?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType();
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<MainProfileModel> myProfileCall = apiService.getAll_profile_info(profileURL);

        myProfileCall.enqueue(new Callback<MainProfileModel>() {
            @Override
            public void onResponse(Call<MainProfileModel> call, Response<MainProfileModel> response) {
                hideLoadingDialog();

                // Views are filled only for a non-null body with ErrorCode 0 and a non-null
                // profile; every other case shows the server-error toast.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    if (response.body().getProfile() != null) {
                        // TextUtils.isEmpty is true for both null and "", so either case stores ""
                        // as the phone number.
                        if (TextUtils.isEmpty(response.body().getProfile().getMobile())) {
                            ph_no = "";
                            mobile.setText(ph_no);
                        } else {
                            ph_no = response.body().getProfile().getMobile();
                            mobile.setText(ph_no);
                        }


                        // Joins four parts with single spaces, and concatenation turns a null part
                        // into "null". For example, "Mr", "A", "" and "B" give "Mr A  B", with a
                        // double space.
                        user_name = response.body().getProfile().getTitle() + " " + response.body().getProfile().getFName() + " " + response.body().getProfile().getMName() + " " + response.body().getProfile().getLName();


                        // A username of "jdoe" is shown as "@JDOE"; an empty or null username
                        // shows "N/A".
                        username.setText(TextUtils.isEmpty(response.body().getProfile().getUsername()) ? "N/A" : "@" + String.format("%s", response.body().getProfile().getUsername().toUpperCase()));

                        name_profiler.setText(user_name);


                        // Stored raw, so EditProfile receives null when the designation is
                        // missing, while the label below shows "N/A".
                        class_role_name = response.body().getProfile().getDesignation();

                        // Each date goes through Constant.date_converter2 only when present;
                        // otherwise "N/A" is shown.
                        dob_date.setText(TextUtils.isEmpty(response.body().getProfile().getDOB()) ? "N/A" : Constant.date_converter2(response.body().getProfile().getDOB()));
                        tvQualification.setText(TextUtils.isEmpty(response.body().getProfile().getQualification()) ? "N/A" : response.body().getProfile().getQualification());

                        // The server returns a relative path, which is appended to the host.
                        // Caching is bypassed in memory and on the network, so a changed cover
                        // shows on the next start. The raw path is kept for EditProfile.
                        if (response.body().getProfile().getCoverImg() != null) {
                            Picasso.get()
                                    .load("https://api.schoolapp.example" + response.body().getProfile().getCoverImg())
                                    .placeholder(Generic.getIcNoCoverPhoto(context))
                                    .error(Generic.getIcNoCoverPhoto(context))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(rel_bg);
                            cover_img = response.body().getProfile().getCoverImg();


                        }

                        // The photo goes into rel_bg2, with the same host prefix and no-cache
                        // policies as the cover image.
                        if (response.body().getProfile().getPhoto() != null) {
                            user_img = response.body().getProfile().getPhoto();
                            Picasso.get()
                                    .load("https://api.schoolapp.example" + response.body().getProfile().getPhoto())
                                    .placeholder(Generic.getIcNoProfileBig(context))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                    .error(Generic.getIcNoProfileBig(context))
                                    .into(rel_bg2);
                        }

                        // Every text field below follows the same rule: an empty or null value
                        // shows "N/A".
                        text_address.setText(TextUtils.isEmpty(response.body().getProfile().getAddress()) ? "N/A" : response.body().getProfile().getAddress());

                        tv_role_name.setText(TextUtils.isEmpty(response.body().getProfile().getDesignation()) ? "N/A" : response.body().getProfile().getDesignation());


                        marital_st.setText(TextUtils.isEmpty(response.body().getProfile().getMaritalStatus()) ? "N/A" : response.body().getProfile().getMaritalStatus());

                        doa_date.setText(TextUtils.isEmpty(response.body().getProfile().getDOAnniversary()) ? "N/A" : Constant.date_converter2(response.body().getProfile().getDOAnniversary()));

                        father.setText(TextUtils.isEmpty(response.body().getProfile().getGender()) ? "N/A" : response.body().getProfile().getGender());

                        f_h_name_t.setText(TextUtils.isEmpty(response.body().getProfile().getFatherHusbandName()) ? "N/A" : response.body().getProfile().getFatherHusbandName());

                        tv_nationality.setText(TextUtils.isEmpty(response.body().getProfile().getNationality()) ? "N/A" : response.body().getProfile().getNationality());
                        tv_religion.setText(TextUtils.isEmpty(response.body().getProfile().getReligion()) ? "N/A" : response.body().getProfile().getReligion());
                        dob_mother.setText(TextUtils.isEmpty(response.body().getProfile().getDOJ()) ? "N/A" : Constant.date_converter2(response.body().getProfile().getDOJ()));

                        text_p_address.setText(TextUtils.isEmpty(response.body().getProfile().getP_Address()) ? "N/A" : response.body().getProfile().getP_Address());

                        email_id.setText(TextUtils.isEmpty(response.body().getProfile().getEmailID()) ? "N/A" : response.body().getProfile().getEmailID());

                        // The phone number comes first, then each non-empty extra number on its
                        // own line. For example, "111", an empty father/husband number and
                        // emergency "222" give "111\n222". An empty phone makes the text start
                        // with a newline.
                        contact_us_add.setText(ph_no
                                + (TextUtils.isEmpty(response.body().getProfile().getFatherHusbandMob()) ? "" : ("\n" + response.body().getProfile().getFatherHusbandMob()))
                                + (TextUtils.isEmpty(response.body().getProfile().getEmergencyContactNo()) ? "" : ("\n" + response.body().getProfile().getEmergencyContactNo())));

                        // This is the only place the edit button becomes visible again after
                        // onStart hid it.
                        done.setVisibility(View.VISIBLE);

                        // Without UserImgReq, both edit flags keep their earlier values, which are
                        // -1 on the first load.
                        if (response.body().getProfile().getUserImgReq() != null) {

                            isEditCoverPic = response.body().getProfile().getUserImgReq().getCoverImg();

                            isEditDP = response.body().getProfile().getUserImgReq().getProfileImg();


                        }

                    } else {

                        Toast.makeText(staffProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(staffProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MainProfileModel> call, Throwable t) {
                hideLoadingDialog();
                // Network or parsing failures show the same generic server-error toast as an error
                // response.
                Toast.makeText(staffProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Builds a one-off information dialog on the terms-and-conditions layout, hiding its extra
     * headings and agree button and showing the two switch-account contact texts.
     */
    private void informationDialog() {

        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must be called before setContentView, or Android throws an
        // exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_leave_term_conditions);
        TextView tvTermHeading = dialog.findViewById(R.id.tvTCHeading);
        tvTermHeading.setText(R.string.information);
        ImageView imCal = dialog.findViewById(R.id.iv_cancel);
        TextView tvContent = dialog.findViewById(R.id.tv_tc);

        TextView tvContentInformation = dialog.findViewById(R.id.tv_in_heading);
        TextView tvContentRfl = dialog.findViewById(R.id.tv_rfl_heading);
        tvContentInformation.setVisibility(View.GONE);
        tvContentRfl.setVisibility(View.GONE);

        SpannableString contact1 = new SpannableString(getString(R.string.switch_account_contact1));
        SpannableString contact2 = new SpannableString(getString(R.string.switch_account_contact2));
        StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD);
        StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);
        // The strings must be at least 12 and 20 characters long, because setSpan throws
        // IndexOutOfBoundsException when the end index exceeds the text length.
        contact1.setSpan(boldSpan1, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contact2.setSpan(boldSpan2, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TextUtils.concat keeps the bold spans of both parts in the combined text.
        tvContent.setText(TextUtils.concat(contact1, " \n\n", contact2));


        Button agree = (Button) dialog.findViewById(R.id.btn_agree);
        agree.setVisibility(View.GONE);
        agree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


            }
        });


        // The cancel icon is the only control this code sets to close the dialog.
        imCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
