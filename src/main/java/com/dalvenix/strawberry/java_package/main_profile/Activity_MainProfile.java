/*
 * Shows the signed-in user's profile screen. It lists the accounts stored in the local user table
 * and fetches the profile from a remote endpoint through Retrofit, then fills text views, images
 * and a list of earlier schools from the reply. The active user and school are read as JSON from
 * preferences in initialiaze, and they feed the request URL and the add-account screen. A receiver
 * registered in initView and unregistered in onDestroy refreshes the account list when the AASP
 * action arrives. Logout clears the local tables and preferences, then restarts at the login
 * screen.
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
import com.dalvenix.strawberry.java_package.transport.TransportActivity;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.ChildDTL;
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
 * Holds the profile values from the last reply (name, images, phone, social links, role, edit
 * flags) so the Edit button can forward them to EditProfile. It also holds the views that setId
 * binds, which every later step reads.
 */
public class Activity_MainProfile extends BaseActivity {

    /**
     * Action string the receiver listens for; it is public so other screens can send it. It is not
     * final, so reassigning it after registration would stop the receiver from matching.
     */
    public static String AASP = "ActivityAddedSchoolListPassword";
    protected View view;
    /**
     * Both fields hold this activity so that anonymous listeners, where this means the listener,
     * can still reach it as a Context or as the adapter's owner.
     */
    private Activity_MainProfile activity_mainProfile = this;
    private Context context = this;
    /**
     * Filled by profile_info from the reply and passed as extras to EditProfile; each stays null
     * until a reply sets it.
     */
    private String user_name, cover_img, user_img, ph_no, fb_url, tw_url, li_url, class_role_name;
    private ScrollView scroll;
    private RelativeLayout  rel, rel_info2, rel_dob, rel_father, rel_mother, parent_co, rlChildDtl;
    private RelativeLayout rlTransportDetails;
    private UserInfo_database userInfo_database;
    private School_info_db school_info_db;
    private ArrayList<UserDTL2> user_latest_details;
    private ArrayList<Root> school_details;
    private CircleImageView userimg, profile_image, bg_imge2, ctvChildPhoto;
    private ImageView bg_imge;
    private RecyclerView recycler_view, previous_school_list;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * True while broadcastReceiver is registered; it guards against registering twice and
     * unregistering a receiver that was never registered.
     */
    private boolean broadCasting;
    /**
     * Parsed from the JSON kept in preferences under userDetails and schoolDetails; both are used
     * without null checks, so those preferences must be stored before this screen opens.
     */
    private BoardLogo activeUserDetails;
    private Root schoolInfo;
    private DatabaseAdapter databaseAdapter;
    private TextView dob, dob_date, father, mother, subject2, contact_us, dob_father, dob_mother, username,
            class_and_section,
            class_and_section2, mobile, admission, admission2, address, admission_date, done, add_p_school, tv_add_account, main_toolbar_title2, tv_logout, tv_fb_url, tv_tw_url, tv_li_url, name_profiler, name_profiler2, name_user;
    private AddedAccountAdapter addedAccountAdapter;
    private TextView tvChildName, tvChildDtl, tvChildClass, tvChildRollNo, tvChildAdmissionNo, tvChildDob, tvAppVersion;

    private RelativeLayout rl_social_media;

    /**
     * -1 until a reply carries UserImgReq; then both take the server's cover and profile image
     * values and go to EditProfile as extras.
     */
    private int isEditCoverPic = -1;
    private int isEditDP = -1;
    private ImageView ivSwitchAccInfo;

    /**
     * Supplies the layout that setId later searches for every view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_profile;
    }

    @Override
    protected void initView() {
        // setId must run first, because initialiaze, initial_process and setOnClickListener all
        // use views it binds. The Edit button stays hidden until profile_info has filled the
        // screen.
        setId();
         done.setVisibility(View.GONE);
        initialiaze();
        initial_process();
        setOnClickListener();
        onCreateBroadcast();
    }

    @Override
    protected void initListener() {
        // Opens the transport screen. This row is shown only when the profile reply's
        // isTransModification is true.
        rlTransportDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TransportActivity.class));
            }
        });
    }

    /**
     * Left empty; data is bound in onStart through profile_info instead.
     */
    @Override
    protected void bindDataWithUi() {

    }

    /**
     * Bound in setId and turned into a back button in initialiaze.
     */
    private ImageView logo;

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning from another screen rebuilds the account list with a
        // fresh adapter and requests the profile again. An empty user table leaves the list's
        // current adapter unchanged.
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
            addedAccountAdapter = new AddedAccountAdapter(context, user_latest_details, activity_mainProfile);
            recycler_view.setAdapter(addedAccountAdapter);
        }

        // Requesting the profile on each start lets edits made in EditProfile show up when the
        // user comes back.
        profile_info();
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the flag is checked first and reset afterwards.
        if (broadCasting) {
            unregisterReceiver(broadcastReceiver);
            broadCasting = false;
        }
        super.onDestroy();
    }

    /**
     * Registers broadcastReceiver for the AASP action only once per instance; a second call while
     * registered does nothing.
     */
    protected void onCreateBroadcast() {
        if (!broadCasting) {
            broadCasting = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AASP);

            registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Rebuilds the account list the same way onStart does, but only for the AASP action. Each
     * check runs in order, so a null intent or a null action is ignored before equals is called.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals(AASP)) {
                        if (userInfo_database.getRowCount() > 0) {
                            userInfo_database.LatestData();
                            user_latest_details = userInfo_database.updatedDateList();
                            // context here is the receiver's parameter, which shadows the activity
                            // field of the same name.
                            addedAccountAdapter = new AddedAccountAdapter(context, user_latest_details, activity_mainProfile);
                            recycler_view.setAdapter(addedAccountAdapter);
                        }
                    }
                }
            }
        }

    };

    private void setOnClickListener() {
        // Sends the values stored by the last profile reply to EditProfile. Any value the reply
        // lacked goes as null, and both edit flags go as -1 if UserImgReq was missing.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_MainProfile.this, EditProfile.class);
                intent.putExtra("user_name", user_name);
                intent.putExtra("cover_img", cover_img);
                intent.putExtra("user_img", user_img);
                intent.putExtra("ph_no", ph_no);
                intent.putExtra("fb_url", fb_url);
                intent.putExtra("tw_url", tw_url);
                intent.putExtra("li_url", li_url);
                intent.putExtra("class_role_name", class_role_name);
                intent.putExtra("isEditCoverPic", isEditCoverPic);
                intent.putExtra("isEditDP", isEditDP);
                startActivity(intent);
            }
        });


    }

    /**
     * Loads every stored school (the logout step reloads them when it runs). If this
     * fails, a toast is shown and school_details stays empty.
     */
    private void initial_process() {
        // A failure to read the school table is caught here. The screen still opens, and only the
        // labelling below runs.
        try {
            if (school_info_db.getRowCount() > 0) {
                school_info_db.LatestData();
                school_details = school_info_db.updatedDateList();
            }
        } catch (Exception e) {
            e.getStackTrace();
            // The toast is the only sign of the failure the user sees; school_details keeps the
            // empty list from initialiaze.
            Toast.makeText(activity_mainProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
        }

        // The Edit label and its colour are set here, but the button stays hidden until a profile
        // reply makes it visible.
        done.setText(getResources().getString(R.string.edit));
        done.setTextColor(getResources().getColor(R.color.app_color));

    }

    /**
     * Adapter for the earlier-school list. It is replaced whenever a reply carries one or more
     * StudiedIn entries.
     */
    private SchoolBindAdapter adapter;

    /**
     * Shared with every SchoolBindAdapter made in this class. profile_info clears and refills this
     * list instead of making a new one.
     */
    private ArrayList<StudiedIn> school_arraylist;

    /**
     * Reads the stored user and school, gets the tables from the application's DatabaseAdapter,
     * and preloads the account rows. It also sets up both RecyclerViews. The account adapter
     * itself is attached later in onStart.
     */
    private void initialiaze() {
        // Gson builds the user and school objects from the preference strings; the request URL and
        // the add-account screen depend on both.
        activeUserDetails = new Gson().fromJson(PreferenceUtils.getString("userDetails", this), BoardLogo.class);
        schoolInfo = new Gson().fromJson(PreferenceUtils.getString("schoolDetails", this), Root.class);
        school_arraylist = new ArrayList<>();
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();
        user_latest_details = new ArrayList<>();
        school_info_db = databaseAdapter.getSchool_info_db_table();
        school_details = new ArrayList<>();
        // LatestData is always called before updatedDateList in this class, here and in onStart
        // and the receiver.
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
        }
        main_toolbar_title2.setText(R.string.profile);

        // For user type 2 the parent, date-of-birth and second info rows are hidden; profile_info
        // shows the child card for the same type.
        if (activeUserDetails.getUserDTL().getUserType() == 2) {
            rel_info2.setVisibility(View.GONE);
            rel_father.setVisibility(View.GONE);
            rel_mother.setVisibility(View.GONE);
            rel_dob.setVisibility(View.GONE);

        }

        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Result code 200 is set before going back, so a caller that started this screen
               // for a result receives 200.
               setResult(200,new Intent());
                onBackPressed();
            }
        });

        // The adapter starts with the empty school_arraylist; fixed size and disabled nested
        // scrolling let the list sit inside the outer ScrollView.
        adapter = new SchoolBindAdapter(this, school_arraylist);
        previous_school_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        previous_school_list.setHasFixedSize(true);
        previous_school_list.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        // previous_school_list gets a default vertical manager here.
        mLayoutManager = new LinearLayoutManager(this);
        previous_school_list.setLayoutManager(mLayoutManager);

        // mLayoutManager is then pointed at a new instance for recycler_view. A LayoutManager can
        // serve only one RecyclerView, so the school list keeps the earlier one.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setNestedScrollingEnabled(false);
    }

    private void setId() {
        // The footer receives the index passed by the launching intent, or 0 when that extra is
        // absent.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 0));
        tvAppVersion = findViewById(R.id.tvAppVersion);
        tvAppVersion.setText("v2.0.0 (25)");
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        main_toolbar_title2.setTypeface(Constant.medium);

        parent_co = (RelativeLayout) findViewById(R.id.parent_co);

        userimg = (CircleImageView) findViewById(R.id.user_img);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);

        name_profiler2 = (TextView) findViewById(R.id.name_profiler2);
        name_profiler2.setTypeface(Constant.regular);
        name_user = (TextView) findViewById(R.id.name_user);
        bg_imge2 = (CircleImageView) findViewById(R.id.bg_imge2);

        dob = (TextView) findViewById(R.id.dob);
        dob.setTypeface(Constant.regular);
        dob_date = (TextView) findViewById(R.id.dob_date);
        dob_date.setTypeface(Constant.regular);

        dob_father = (TextView) findViewById(R.id.dob_father);
        dob_father.setTypeface(Constant.regular);

        dob_mother = (TextView) findViewById(R.id.dob_mother);
        dob_mother.setTypeface(Constant.regular);

        class_and_section2 = (TextView) findViewById(R.id.class_and_section2);
        class_and_section2.setTypeface(Constant.regular);

        father = (TextView) findViewById(R.id.father);
        father.setTypeface(Constant.regular);

        mother = (TextView) findViewById(R.id.mother);
        mother.setTypeface(Constant.regular);

        subject2 = (TextView) findViewById(R.id.subject);
        subject2.setTypeface(Constant.light);

        username = (TextView) findViewById(R.id.username);
        username.setTypeface(Constant.regular);

        class_and_section = (TextView) findViewById(R.id.class_and_section);
        class_and_section.setTypeface(Constant.regular);

        name_profiler = (TextView) findViewById(R.id.name_profiler);
        name_profiler.setTypeface(Constant.regular);

        mobile = (TextView) findViewById(R.id.mobile);
        mobile.setTypeface(Constant.regular);

        admission = (TextView) findViewById(R.id.admission);
        admission.setTypeface(Constant.regular);
        admission2 = (TextView) findViewById(R.id.admission2);
        admission2.setTypeface(Constant.regular);

        address = (TextView) findViewById(R.id.address);
        address.setTypeface(Constant.regular);

        contact_us = (TextView) findViewById(R.id.contact_us);
        contact_us.setTypeface(Constant.regular);

        admission_date = (TextView) findViewById(R.id.admission_date);
        admission_date.setTypeface(Constant.regular);

        done = (TextView) findViewById(R.id.done);
        bg_imge = (ImageView) findViewById(R.id.bg_imge);

        previous_school_list = (RecyclerView) findViewById(R.id.previous_school_list);
        tv_logout = (TextView) findViewById(R.id.tv_logout);
        tv_add_account = (TextView) findViewById(R.id.tv_add_account);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        rl_social_media = (RelativeLayout) findViewById(R.id.rl_social_media);
        tv_fb_url = (TextView) findViewById(R.id.tv_fb_url);
        tv_tw_url = (TextView) findViewById(R.id.tv_tw_url);
        tv_li_url = (TextView) findViewById(R.id.tv_li_url);

        rel_info2 = (RelativeLayout) findViewById(R.id.rel_info2);
        rel_father = (RelativeLayout) findViewById(R.id.rel_father);
        rel_mother = (RelativeLayout) findViewById(R.id.rel_mother);
        rel_dob = (RelativeLayout) findViewById(R.id.rel_dob);
        logo = findViewById(R.id.logo);
        ivSwitchAccInfo = (ImageView) findViewById(R.id.ivSwitchAccInfo);
        tvChildName = findViewById(R.id.tvChildName);
        tvChildClass = findViewById(R.id.tvChildClass);
        tvChildRollNo = findViewById(R.id.tvChildRollNo);
        tvChildAdmissionNo = findViewById(R.id.tvChildAdmissionNo);
        ctvChildPhoto = findViewById(R.id.ctvChildPhoto);

        tvChildDtl = findViewById(R.id.tvChildDtl);
        rlChildDtl = findViewById(R.id.rlChildDtl);

        tvChildDob = findViewById(R.id.tvChildDob);
        rlTransportDetails = findViewById(R.id.rlTransportDetails);


        // One listener serves both dialog buttons; only the positive button does any work.
        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // The school codes are read from the table before it is cleared below; if
                        // the order were reversed, an empty list would be sent.
                        APIRegisterDevice apiRegisterDevice = new APIRegisterDevice();
                        StringBuilder stringBuilderSCodes = new StringBuilder();
                        // Joins the school codes with commas and no trailing separator. For
                        // example, codes A, B and C give "A,B,C", and a single code gives "A". If
                        // school_details is empty, an empty string is sent. The list is reloaded here,
                        // so that a school added since the screen opened is included.
                        school_details = school_info_db.updatedDateList();
                        for (int count = 0; count < school_details.size(); count++) {
                            if (stringBuilderSCodes.length() > 0) {
                                stringBuilderSCodes.append(",");
                                stringBuilderSCodes.append(school_details.get(count).getSchoolCode());
                            } else {
                                stringBuilderSCodes.append(school_details.get(count).getSchoolCode());
                            }
                        }
                        // Right after this call, both tables and the shared preferences are wiped,
                        // so every stored account and the active user and school are dropped
                        // together.
                        apiRegisterDevice.LogoutUser(1, stringBuilderSCodes.toString(), "", "");
                        school_info_db.clearDatabase();
                        userInfo_database.clearDatabase();
                        new PreferenceUtils(getApplicationContext()).deleteSharedPreference();
                        Intent myIntent = new Intent(Activity_MainProfile.this, Activity_Login.class);
                        // Clearing the task means Back from the login screen cannot return to this
                        // profile or to any earlier screen.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout needs a network connection. Without one, a snackbar is shown and nothing
                // is cleared.
                if (isNetworkAvailable()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.Logout_all).setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                } else {
                    Snackbar.make(findViewById(android.R.id.content),
                            Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
            }
        });

        // The info icon opens a dialog that explains account switching.
        ivSwitchAccInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                informationDialog();
            }
        });

        add_p_school = (TextView) findViewById(R.id.add_p_school);
        add_p_school.setTypeface(Constant.medium);
        scroll = (ScrollView) findViewById(R.id.scroll);
        // Tapping the toolbar title scrolls the page back to its top.
        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        tv_add_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The school name and logo come from the stored school, but the code comes from
                // ConstantsResUserVar rather than from schoolInfo.
                String schName = schoolInfo.getSchoolName();
                String schLogo = schoolInfo.getLogo();
                String schCode = ConstantsResUserVar.SCHOOL_CODE_APP_USER;
                Intent intent = new Intent(Activity_MainProfile.this, ActivityAddedSchoolListUserName.class);
                intent.putExtra("SchoolName", schName);
                intent.putExtra("SchoolLogo", schLogo);
                intent.putExtra("schoolCode", schCode);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the loading dialog, then requests the profile with a GET URL built from the school
     * code, the API key constant, the user id and the user type. The values are joined without URL
     * encoding. Retrofit delivers both callbacks on the main thread, and each callback hides the
     * dialog.
     */
    private void profile_info() {
        showLoadingDialog();
        String url_str = "https://pro.schoolportal.example/api/user/MyProfile" + "?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType();
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.getAll_profile_info(url_str).enqueue(new Callback<MainProfileModel>() {
            @Override
            public void onResponse(Call<MainProfileModel> call, Response<MainProfileModel> response) {
                hideLoadingDialog();
                // A null body, such as after an error status, leaves the screen as it was with no
                // message shown.
                if (response.body() != null) {
                    // Any exception while filling the views is caught. The fields after the
                    // failing one stay unset, and the Edit button stays hidden.
                    try {

                        if (response.body().getProfile() != null) {
                            // The transport row is shown only when the reply allows transport
                            // changes.
                            rlTransportDetails.setVisibility(response.body().getProfile().isTransModification() ? View.VISIBLE : View.GONE);

                            // The photo path from the reply is appended to a fixed host prefix.
                            // Skipping both caches makes a newly uploaded photo appear on the next
                            // load.
                            Picasso.get()
                                    .load("https://pro.schoolportal.example" + response.body().getProfile().getPhoto())
                                    .placeholder(Generic.getIcNoProfileBig(context))
                                    .error(Generic.getIcNoProfileBig(context))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(bg_imge2);

                            // User type 2 fills the child card and the social links. Every other
                            // type fills class, admission, parent names and earlier schools
                            // instead.
                            if (activeUserDetails.getUserDTL().getUserType() == 2) {
                                ChildDTL childDTL = new ChildDTL();
                                tvChildDtl.setVisibility(View.VISIBLE);
                                rlChildDtl.setVisibility(View.VISIBLE);
                                childDTL = response.body().getProfile().getChildDTL();
                                class_role_name = response.body().getProfile().getRoleName();
                                subject2.setText(class_role_name);
                                // The child fields are set without null checks, so a reply that
                                // has no child details fails here and falls to the catch.
                                tvChildName.setText(childDTL.getName());
                                tvChildDob.setText(childDTL.getDOB());
                                tvChildAdmissionNo.setText(childDTL.getAdmissionNo());
                                tvChildClass.setText(childDTL.getClassName());
                                tvChildRollNo.setText(childDTL.getRollNo());
                                Picasso.get()
                                        .load("https://pro.schoolportal.example" + childDTL.getPhoto())
                                        .placeholder(Generic.getIcNoProfileBig(context))
                                        .error(Generic.getIcNoProfileBig(context))
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                        .into(ctvChildPhoto);

                                rl_social_media.setVisibility(View.VISIBLE);
                                fb_url = response.body().getProfile().getSocialMedia().getFacebook();
                                tw_url = response.body().getProfile().getSocialMedia().getTwitter();
                                li_url = response.body().getProfile().getSocialMedia().getLinkedIn();

                                // A null or empty link shows as "N/A"; the raw value is still
                                // stored for EditProfile.
                                tv_fb_url.setText(TextUtils.isEmpty(fb_url) ? "N/A" : fb_url);
                                tv_tw_url.setText(TextUtils.isEmpty(tw_url) ? "N/A" : tw_url);
                                tv_li_url.setText(!TextUtils.isEmpty(li_url) ? li_url : "N/A");
                            } else {
                                if (response.body().getProfile().getClassName() != null) {
                                    // The class name is trimmed and prefixed; for example, " 5A "
                                    // becomes "Class- 5A".
                                    class_role_name = String.format("%s%s", "Class- ", response.body().getProfile().getClassName().trim());
                                    subject2.setText(class_role_name);
                                }

                                if (response.body().getProfile().getAdmissionNo() != null) {
                                    admission2.setText(response.body().getProfile().getAdmissionNo());
                                }

                                // A null or empty admission date shows "N/A"; otherwise
                                // Constant.date_converter2 formats it.
                                if (!TextUtils.isEmpty(response.body().getProfile().getAdmissionDate())) {
                                    String admission_date_tv = Constant.date_converter2(response.body().getProfile().getAdmissionDate());
                                    admission_date.setText(admission_date_tv);
                                } else {
                                    admission_date.setText("N/A");
                                }

                                // The mother's name is shown only when present.
                                if (response.body().getProfile().getMotherName() != null) {
                                    dob_mother.setText(response.body().getProfile().getMotherName());

                                    String contact_mob;
                                    if (response.body().getProfile().getFrContact() != null) {
                                        contact_mob = response.body().getProfile().getFrContact();
                                    }

                                    if (response.body().getProfile().getMrContact() != null) {
                                        contact_mob = response.body().getProfile().getMrContact();
                                    }
                                    if (response.body().getProfile().getStContact() != null) {
                                        contact_mob = response.body().getProfile().getStContact();
                                    }
                                }

                                // Clearing first keeps repeated onStart calls from piling up
                                // duplicate schools.
                                school_arraylist.clear();
                                if (response.body().getProfile().getStudiedIn() != null && response.body().getProfile().getStudiedIn().size() > 0) {
                                    // Only city, from year, till year and school name are copied
                                    // into each new StudiedIn.
                                    for (int i = 0; i < response.body().getProfile().getStudiedIn().size(); i++) {
                                            StudiedIn studiedIn = new StudiedIn();
                                            studiedIn.setCity(response.body().getProfile().getStudiedIn().get(i).getCity());
                                            studiedIn.setFromYear(response.body().getProfile().getStudiedIn().get(i).getFromYear());
                                            studiedIn.setTillYear(response.body().getProfile().getStudiedIn().get(i).getTillYear());
                                            studiedIn.setSchoolName(response.body().getProfile().getStudiedIn().get(i).getSchoolName());
                                            school_arraylist.add(studiedIn);
                                    }

                                    // A new adapter is attached only when at least one school came
                                    // back.
                                    adapter = new SchoolBindAdapter(Activity_MainProfile.this, school_arraylist);
                                    previous_school_list.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            if (response.body().getProfile().getAddress() != null) {
                                address.setText(response.body().getProfile().getAddress());
                            }


                            if (!TextUtils.isEmpty(response.body().getProfile().getStContact())) {
                                // Builds the number with the school's country code, which carries its
                                // '+'. For example, "+44" and contact "12345" give "+44-12345". It is
                                // set only when the student contact is non-empty.
                                ph_no = String.format("%s%s%s", schoolInfo.getCountryCode(), "-", response.body().getProfile().getStContact());
                                mobile.setText(ph_no);
                            }

                            // The contact line prefers ContactMob and falls back to StContact. For
                            // example, an empty ContactMob, StContact "123", FrContact "456" and a
                            // null MrContact give "123\n456".
                            String contact_mob;
                            if (!TextUtils.isEmpty(response.body().getProfile().getContactMob())) {
                                contact_mob = response.body().getProfile().getContactMob();
                            } else {
                                contact_mob = response.body().getProfile().getStContact();
                            }

                            // The father's and mother's contacts are added on their own lines only
                            // when non-empty.
                            contact_us.setText(contact_mob +
                                    (TextUtils.isEmpty(response.body().getProfile().getFrContact()) ? "" : "\n" + response.body().getProfile().getFrContact()) +
                                    (TextUtils.isEmpty(response.body().getProfile().getMrContact()) ? "" : "\n" + response.body().getProfile().getMrContact()));

                            // cover_img is kept for EditProfile only when present. The cover image
                            // is loaded either way and falls back to ic_cover_image on error.
                            if (response.body().getProfile().getCoverImg() != null) {
                                cover_img = response.body().getProfile().getCoverImg();
                            }
                            Picasso.get()
                                    .load("https://pro.schoolportal.example" + response.body().getProfile().getCoverImg())
                                    .placeholder(R.drawable.ic_cover_image)
                                    .error(R.drawable.ic_cover_image)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(bg_imge);

                            // The name is both shown and kept for EditProfile.
                            if (response.body().getProfile().getName() != null) {
                                user_name = response.body().getProfile().getName();
                                name_profiler.setText(user_name);
                            }

                            // user_img keeps the relative photo path, without the host prefix.
                            if (response.body().getProfile().getPhoto() != null) {
                                user_img = response.body().getProfile().getPhoto();
                            }

                            if (response.body().getProfile().getFatherName() != null) {
                                dob_father.setText(response.body().getProfile().getFatherName());
                            }

                            if (response.body().getProfile().getUsername() != null) {
                                // The username is uppercased and prefixed with @; for example,
                                // "ab12" becomes "@AB12".
                                username.setText(String.format("%s%s", "@", response.body().getProfile().getUsername().toUpperCase()));
                            }

                            // If the converter returns null, the date-of-birth view keeps its
                            // previous text.
                            if (response.body().getProfile().getDOB() != null) {
                                String dob_tv = Constant.date_converter2(response.body().getProfile().getDOB());
                                if (dob_tv != null) {
                                    dob_date.setText(dob_tv);
                                }
                            }
                            // These two values decide the edit flags that EditProfile receives.
                            if (response.body().getProfile().getUserImgReq() != null) {
                                isEditCoverPic = response.body().getProfile().getUserImgReq().getCoverImg();
                                isEditDP = response.body().getProfile().getUserImgReq().getProfileImg();
                            }

                            // This is reached only when every step above finished without
                            // throwing, so the Edit button appears only after a full fill.
                            done.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<MainProfileModel> call, Throwable t) {
                // On a network failure, a toast is shown and the screen keeps whatever it showed
                // before.
                Toast.makeText(activity_mainProfile, Constant.server_error, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }

    /**
     * information dialog
     */
    private void informationDialog() {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show as the dialog's
            // edges.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The window's enter and exit animations come from the Animations style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.dialog_leave_term_conditions);

        TextView tvTCHeading = (TextView) dialog.findViewById(R.id.tvTCHeading);
        tvTCHeading.setText(R.string.information);

        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        TextView tvTc = (TextView) dialog.findViewById(R.id.tv_tc);
        TextView tv_in_heading = (TextView) dialog.findViewById(R.id.tv_in_heading);
        TextView tv_rfl_heading = (TextView) dialog.findViewById(R.id.tv_rfl_heading);

        tv_in_heading.setVisibility(View.GONE);
        tv_rfl_heading.setVisibility(View.GONE);

        SpannableString spannableString1 = new SpannableString(getString(R.string.switch_account_contact1));
        SpannableString spannableString2 = new SpannableString(getString(R.string.switch_account_contact2));

        StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD); // Span to make text bold
        StyleSpan boldSpan2 = new StyleSpan(Typeface.BOLD);

        // The first 12 characters of the first string and the first 20 of the second are made
        // bold. setSpan throws if either string resource is shorter than its range.
        spannableString1.setSpan(boldSpan1, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // make the leading characters bold
        spannableString2.setSpan(boldSpan2, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The two strings are joined with a blank line between them, and the bold spans are kept.
        tvTc.setText(TextUtils.concat(spannableString1, " \n\n", spannableString2));

        Button btn_agree = (Button) dialog.findViewById(R.id.btn_agree);
        // The agree button is hidden, and its listener does nothing.
        btn_agree.setVisibility(View.GONE);
        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is possible only through this icon or the dialog's default cancel
                // behaviour.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
