/*
 * Shows the logged-in staff user's syllabus as tabs in a pager. When a network connection is
 * present, initView binds the views, sets up the footer, side menu and title, then calls
 * teacherSyllabus. That call fetches the syllabus, fills the public static t_s_ArrayList, and
 * attaches a fresh SyllabusPagerAdapter to viewPager and tabs. The static list and fragmentManager
 * outlive each instance and are open to other classes. The list is emptied at the start of each
 * fetch and on back press.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import android.content.Context;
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
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.tryReportCard.reportCard.TryReportCards;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Teacher_Syllabus extends BaseActivity {

    public static FragmentManager fragmentManager;
    /**
     * Static, so its entries outlive this activity until teacherSyllabus or onBackPressed clears
     * them; response entries are appended here before the pager adapter is attached.
     */
    public static ArrayList<Teacher_Syllabus_Model> t_s_ArrayList = new ArrayList<>();
    ArrayList<TryReportCards> reportCardsArrayList = new ArrayList<>();
    private Context context = this;

    // bound by Teacher_Syllabus_ViewBinding
    TabLayout tabs;
    ViewPager viewPager;
    LinearLayout parentCo;
    RelativeLayout rel;
    TextView main_toolbar_title2;
    TextView name_user;
    CircleImageView profile_image;
    CustomTextView ctvNoDataFound;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_birthday;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Must run before initialize, which writes to main_toolbar_title2. ctvNoDataFound is not
        // among the bound fields, so it is looked up by hand below.
        ButterKnife.bind(this);

        // Static field, replaced by each new instance of this activity.
        fragmentManager = getSupportFragmentManager();
        initialize();

        ctvNoDataFound = (CustomTextView) findViewById(R.id.ctv_no_asignment);
        ctvNoDataFound.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.no_syllabus, 0, 0);
        ctvNoDataFound.setText(getResources().getString(R.string.no_syllabus_available));

        // With no network, no request is made and the pager never gets an adapter.
        if (isNetworkAvailable()) {
            teacherSyllabus();
        } else {
            Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void bindDataWithUi() {

    }

    private PagerAdapter setVPAdapter() {
        final SyllabusPagerAdapter vpAdapter = new SyllabusPagerAdapter();
        return vpAdapter;
    }

    private void teacherSyllabus() {
        // Emptied first so a repeated fetch does not append duplicate entries to the shared list.
        t_s_ArrayList.clear();
        showLoadingDialog();
        // The full query string is built here (school code, key, user ID) and passed whole to
        // getTeacherSyllabus.
        String url = "https://portal.example/api/Academic/StaffSyllabus?SchCode="
                + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key
                + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER;

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<Teacher_Syllabus_Main_Model> call = apiInterface.getTeacherSyllabus(url);
        // Asynchronous; Retrofit on Android delivers these callbacks on the main thread, so views
        // are touched directly.
        call.enqueue(new Callback<Teacher_Syllabus_Main_Model>() {
            @Override
            public void onResponse(Call<Teacher_Syllabus_Main_Model> call, Response<Teacher_Syllabus_Main_Model> response) {

                hideLoadingDialog();
                // A null body, as with a non-2xx reply, only dismisses the dialog; the no-data
                // view is not shown and no adapter is set.
                if (response.body() != null) {
                    // A null or empty list shows the no-data view, but the adapter is still
                    // attached below.
                    if (response.body().getSyllabus() != null && response.body().getSyllabus().size() > 0) {
                        t_s_ArrayList.addAll(response.body().getSyllabus());
                    } else {
                        ctvNoDataFound.setVisibility(View.VISIBLE);
                    }
                    // Set after the list is filled so the new adapter sees the entries;
                    // setupWithViewPager then builds the tabs from it.
                    viewPager.setAdapter(setVPAdapter());
                    tabs.setupWithViewPager(viewPager);
                    tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_color));
                    // First colour is for unselected tab text, second for the selected tab.
                    tabs.setTabTextColors(getResources().getColor(R.color.module), getResources().getColor(R.color.app_color));
                }

            }

            @Override
            public void onFailure(Call<Teacher_Syllabus_Main_Model> call, Throwable throwable) {
                // Failure dismisses the dialog and shows the no-data view.
                hideLoadingDialog();
                ctvNoDataFound.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initialize() {

        // footerIndex defaults to 6 when the intent lacks it; menu ID 4 matches the one reselected
        // in onResume.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 4);
        main_toolbar_title2.setText(R.string.syllabus);


    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(4);
    }

    public void onBackPressed() {
        // Clears the static list so the entries do not stay in memory after leaving the screen.
        t_s_ArrayList.clear();
        super.onBackPressed();
    }
}
