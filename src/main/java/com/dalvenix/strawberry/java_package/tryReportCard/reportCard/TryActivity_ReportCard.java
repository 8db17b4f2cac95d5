/*
 * Loads and shows report cards grouped by class for one user. initView parses the stored user
 * details, picks the footer by user type, sets up menu and footer, and then, when online, requests
 * the report card details. The response is copied into TryReportCard_Classes objects in a static
 * list that TryFragmentReportCard reads by tab position, and the pager and tabs are attached only
 * after that list is filled. User types 1 and 2 see their own cards; any other type gets the user
 * and the header details from intent extras.
 */
package com.dalvenix.strawberry.java_package.tryReportCard.reportCard;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalvenix.strawberry.java_package.reportCard.MainReportCardModel;
import com.dalvenix.strawberry.java_package.teacherList.ShortProfile;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TryActivity_ReportCard extends BaseActivity {
    /**
     * Static, so it holds the manager of whichever instance last ran initView.
     */
    public static FragmentManager fragmentManager;
    /**
     * Replaced on every successful response; fragments index it by position, so it must be filled
     * before the pager adapter is set.
     */
    public static ArrayList<TryReportCard_Classes> tryReportCard_classesArrayList = new ArrayList<>();
    TabLayout tabs;
    ViewPager viewPager;
    LinearLayout parentCo;
    TextView main_toolbar_title2;
    ViewStub layout_stub;
    TextView ctv_rpt_card_user_name;
    TextView ctv_rpt_card_user_class;
    LinearLayout ll_rpt_card_user_info;
    CircleImageView ctv_rpt_card_user_photo;
    ImageView logo;
    /**
     * Reassigned for each class in the response loop, so no two classes share one report card
     * list.
     */
    ArrayList<TryReportCards> reportCardsArrayList = new ArrayList<>();
    String rpt_card_stu_name, rpt_card_stu_class, rpt_card_stu_photo;
    /**
     * ID of the user whose cards are requested; set before the request URL is built.
     */
    int user_id_rpt;
    private Context context = this;
    private BoardLogo activeUserDetails;
    private String awsPath;

    public String getAwsPath() {
        return awsPath;
    }

    public void setAwsPath(String awsPath) {
        this.awsPath = awsPath;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_card;
    }


    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        // User details are parsed before anything else because the footer, the menu and the user
        // ID all depend on the user type, and ButterKnife.bind must run before any bound view
        // field is touched.
        String user_details = PreferenceUtils.getString("userDetails", TryActivity_ReportCard.this);
        activeUserDetails = new Gson().fromJson(user_details, BoardLogo.class);
        ButterKnife.bind(TryActivity_ReportCard.this);

        if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 2) {

            layout_stub.setLayoutResource(R.layout.footer3);
        } else {
            layout_stub.setLayoutResource(R.layout.footer_without_strip);
        }
        // The stub can be inflated only once, so the layout is chosen first.
        layout_stub.inflate();

        fragmentManager = getSupportFragmentManager();

        // initialize sets the toolbar title before the request path, which may hide that title for
        // other user types.
        initialize();

        initial_process();

        // When offline no request is made and the pager never gets an adapter; only the snackbar
        // is shown.
        if (isNetworkAvailable()) {
            SubjectAssignmentReportCard();
        } else {
            Generic.setSnackBar(TryActivity_ReportCard.this, Constant.INTERNET_CONNECTION);
        }
    }

    private PagerAdapter setVPAdapter() {
        return new TryReportCardPagerAdapter();
    }


    /**
     * Shows the loading dialog, resolves the user ID and header, then queues an async request
     * whose callbacks hide the dialog and build the class list and the tabs.
     */
    private void SubjectAssignmentReportCard() {

        showLoadingDialog();

        // For other user types the ID comes from the "user_id_rpt_card" extra, which is 0 when
        // absent, and the student header replaces the toolbar title.
        if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 2) {
            user_id_rpt = activeUserDetails.getUserDTL().getUserID();
        } else {
            user_id_rpt = getIntent().getIntExtra("user_id_rpt_card", 0);
            ll_rpt_card_user_info.setVisibility(View.VISIBLE);
            main_toolbar_title2.setVisibility(View.GONE);
            rpt_card_stu_name = getIntent().getStringExtra("user_name_rpt_card");
            rpt_card_stu_class = getIntent().getStringExtra("user_class_rpt_card");
            rpt_card_stu_photo = getIntent().getStringExtra("user_photo_rpt_card");
            ctv_rpt_card_user_name.setText(rpt_card_stu_name);
            // Prefixed with a comma so the class reads after the name, as in "Asha" followed by ",
            // 7A".
            ctv_rpt_card_user_class.setText(", " + rpt_card_stu_class);
            // The photo extra is appended to the server base path; the no-profile icon is shown
            // both while loading and on error.
            Picasso.get().load("https://portal.school.example" + rpt_card_stu_photo)
                    .placeholder(Generic.getIcNoProfileBig(context))
                    .error(Generic.getIcNoProfileBig(context)).into(ctv_rpt_card_user_photo);

            // Network is checked once here; if offline now, the photo never gets a click listener.
            if (isNetworkAvailable()) {
                ctv_rpt_card_user_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, ShortProfile.class);
                        intent.putExtra("userType", 1);
                        intent.putExtra("userID", user_id_rpt);
                        // The profile target is saved in preferences as a student with this ID,
                        // matching the extras passed to ShortProfile.
                        PreferenceUtils.setString("who_profile", "student", context);
                        PreferenceUtils.setInt("user_userid", user_id_rpt, context);
                        PreferenceUtils.setInt("user_usertype", 1, context);
                        context.startActivity(intent);
                    }
                });
            } else {
                Generic.setSnackBar(TryActivity_ReportCard.this, Constant.INTERNET_CONNECTION);
            }

            logo.setImageResource(R.drawable.back);
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Result code 200 is set before leaving, so the calling screen receives it.
                    setResult(200, new Intent());
                    onBackPressed();
                }
            });
        }

        // The query carries the school code, the key and the user ID; a missing extra sends
        // UserID=0.
        String reportCardURL = "https://portal.school.example/api/ReportCard/Dtl?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + user_id_rpt;
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);

        Call<MainReportCardModel> getReportCard = apiInterface.getReportCard(reportCardURL);

        // Retrofit runs the call in the background and delivers these callbacks on the main
        // thread, so views are updated here directly.
        getReportCard.enqueue(new Callback<MainReportCardModel>() {
            @Override
            public void onResponse(Call<MainReportCardModel> call, Response<MainReportCardModel> response) {
                // The dialog is closed first, whatever the outcome.
                hideLoadingDialog();

                // Only HTTP 200 is handled; any other code just closes the dialog.
                if (response.code() == 200) {
                    // Status is compared without case, so "OK" and "ok" also pass.
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        setAwsPath(response.body().getAWS_Path());
                        if (response.body().getClasses() != null && response.body().getClasses().size() > 0) {
                            // A fresh list stops classes from an earlier load from carrying over.
                            tryReportCard_classesArrayList = new ArrayList<>();
                            for (int i = 0; i < response.body().getClasses().size(); i++) {
                                reportCardsArrayList = new ArrayList<>();
                                TryReportCard_Classes tryReportCard_classes = new TryReportCard_Classes();
                                tryReportCard_classes.setAcademicYear(response.body().getClasses().get(i).getAcademicYear());
                                tryReportCard_classes.setClassID(response.body().getClasses().get(i).getClassID());
                                tryReportCard_classes.setClassName(response.body().getClasses().get(i).getClassName());
                                tryReportCard_classes.setIsCur(response.body().getClasses().get(i).getIsCur());
                                tryReportCard_classes.setYrID(response.body().getClasses().get(i).getYrID());

                                // A class without report cards never gets setReportCards called,
                                // but is still added to the list below.
                                if (response.body().getClasses().get(i).getReportCards() != null && response.body().getClasses().get(i).getReportCards().size() > 0) {
                                    for (int j = 0; j < response.body().getClasses().get(i).getReportCards().size(); j++) {

                                        TryReportCards tryReportCards = new TryReportCards();

                                        tryReportCards.setBackFileName(response.body().getClasses().get(i).getReportCards().get(j).getBackFileName());
                                        tryReportCards.setExamName(response.body().getClasses().get(i).getReportCards().get(j).getExamName());
                                        tryReportCards.setFileName(response.body().getClasses().get(i).getReportCards().get(j).getFileName());
                                        tryReportCards.setFrontFileName(response.body().getClasses().get(i).getReportCards().get(j).getFrontFileName());
                                        tryReportCards.setUpdatedOn(response.body().getClasses().get(i).getReportCards().get(j).getUpdatedOn());
                                        tryReportCards.setViewMode(response.body().getClasses().get(i).getReportCards().get(j).getViewMode());
                                        reportCardsArrayList.add(tryReportCards);
                                    }
                                    tryReportCard_classes.setReportCards(reportCardsArrayList);
                                }
                                tryReportCard_classesArrayList.add(tryReportCard_classes);
                            }
                        } else {
                            // An empty class list still reaches the pager setup below, with a
                            // no-records snackbar.
                            tryReportCard_classesArrayList = new ArrayList<>();
                            Snackbar.make(parentCo, Constant.no_record_found, Snackbar.LENGTH_LONG).show();
                        }

                        // Runs after the list is final, so each fragment created by the pager
                        // reads the filled static list.
                        viewPager.setAdapter(setVPAdapter());
                        tabs.setupWithViewPager(viewPager);
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                        // Unselected tabs use the module colour and the selected tab uses
                        // app_color.
                        tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                    } else {
                        // A 200 reply whose status is not "Ok" is shown as a server error.
                        Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MainReportCardModel> call, Throwable t) {
                // A failed call closes the loading dialog and shows the server error message.
                hideLoadingDialog();
                Snackbar.make(parentCo, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void initial_process() {
        // Records "Report Card" as the current module under module_report_assignment.
        PreferenceUtils.setString("module_report_assignment", "Report Card", context);
        PreferenceUtils.getInt("position_menu", context);
    }

    private void initialize() {
        if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 2) {
            // Only user types 1 and 2 get the side menu, highlighted for menu ID 11.
            MainMenu.getInstanceMainMenu().setMainMenuForAll(context, ((RecyclerView) findViewById(R.id.menu_recyclerview)), 11);
        }
        // The footer highlight comes from the "footerIndex" extra, 6 when absent.
        new FooterClickEvent(context, TryActivity_ReportCard.this, getIntent().getIntExtra("footerIndex", 6));

        main_toolbar_title2.setText(R.string.reportCard);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, types 1 and 2 re-select menu ID 11 so the menu highlight matches this
        // screen.
        if (activeUserDetails.getUserDTL().getUserType() == 1 || activeUserDetails.getUserDTL().getUserType() == 2) {
            MainMenu.getPositionFromMID(11);
        }
    }
}
