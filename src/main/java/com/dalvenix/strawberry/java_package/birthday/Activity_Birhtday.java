/*
 * Fetches birthdays for the signed-in user's class and keeps only the current month's group. That
 * group is shown twice: as a RecyclerView list and as a swipeable carousel of ItemFragment pages.
 * The request runs only when online. A null body, a nonzero error code or a failure each end in a
 * server-error snackbar. CarouselPagerAdapter both creates the pages and listens to scrolling. It
 * finds the two pages in motion by their fragment tags and rescales them.
 */
package com.dalvenix.strawberry.java_package.birthday;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This month's birthdays: a carousel of photos (ItemFragment pages, the centred one full size)
 * above the list of names and dates. The month's group of the reply becomes Constant.list_today,
 * which both read.
 */
public class Activity_Birhtday extends BaseActivity {
    /**
     * A centred page draws at 1.0 and side pages at 0.7. DIFF_SCALE, 0.3, is the span a full swipe
     * moves across.
     */
    private static final float BIG_SCALE = 1.0f, SMALL_SCALE = 0.7f, DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private Context context = this;
    private ViewPager carousel;
    private RecyclerView rv_birthday;
    private TextView main_toolbar_title2, tv_no_birthday;
    private RelativeLayout parent_co;
    private BoardLogo activeUserDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_birthday_month;
    }

    @Override
    protected void initView() {
        // Parsed once here. birthdayList later reads the class and user IDs from it.
        activeUserDetails = new Gson().fromJson(PreferenceUtils.getString("userDetails", context), BoardLogo.class);
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 13);
        parent_co = findViewById(R.id.parent_co);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        main_toolbar_title2.setText(R.string.birthday);
        main_toolbar_title2.setTypeface(Constant.medium);
        carousel = findViewById(R.id.carousel_pager);
        rv_birthday = findViewById(R.id.rv_birthday);
        tv_no_birthday = findViewById(R.id.tv_no_birthday);
        tv_no_birthday.setText("No birthdays this month");
        rv_birthday.setLayoutManager(new LinearLayoutManager(context));
        rv_birthday.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        ImageView logo = findViewById(R.id.logo);
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // Offline, no request is sent and the screen stays empty apart from the snackbar.
        if (isNetworkAvailable()) {
            birthdayList();
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(13);
    }

    private void birthdayList() {
        // Both callbacks hide this dialog, so every outcome clears it.
        showLoadingDialog();
        String url = "https://school-portal.example/api/User/Birthdays?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key + "&ClassID=" + activeUserDetails.getUserDTL().getClassID()
                + "&UserID=" + activeUserDetails.getUserDTL().getUserID();
        RetrofitAdapter.createService(ApiInterface.class).getBirthdayDetails(url).enqueue(new Callback<Birthday_main_model>() {
            @Override
            public void onResponse(Call<Birthday_main_model> call, Response<Birthday_main_model> response) {
                hideLoadingDialog();
                // Only a present body with error code 0 counts as success. A Retrofit HTTP error
                // gives a null body and falls to the else branch.
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    showBirthdays(thisMonth(response.body().getMonthWise()));
                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Birthday_main_model> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The reply's group for the current month (MonthNo 1 to 12), or an empty list. ItemFragment
     * reads the month back from "current_month".
     */
    private ArrayList<ThisMonth> thisMonth(ArrayList<MonthWise> months) {
        // Calendar.MONTH is 0-based, so March gives 2 + 1 = 3, matching MonthNo.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        PreferenceUtils.setInt("current_month", month, context);
        if (months != null) {
            for (MonthWise monthWise : months) {
                // The first group for this month with a non-null list is returned. A group whose
                // list is null is skipped.
                if (monthWise.getMonthNo() == month && monthWise.getThisMonth() != null) {
                    return monthWise.getThisMonth();
                }
            }
        }
        // Returning a fresh empty list means showBirthdays never sees null.
        return new ArrayList<>();
    }

    private void showBirthdays(ArrayList<ThisMonth> list) {
        // Set before the adapters are built, so every page created from here on reads this month's
        // list.
        Constant.list_today = list;
        boolean empty = list.isEmpty();
        tv_no_birthday.setVisibility(empty ? View.VISIBLE : View.GONE);
        // With no birthdays the carousel is hidden and the message shown. Both adapters are still
        // set, with zero items.
        carousel.setVisibility(empty ? View.GONE : View.VISIBLE);
        rv_birthday.setAdapter(new BirthdayMonthAdapter(context, list));
        // The page count is fixed when the adapter is built. New data needs a new adapter.
        CarouselPagerAdapter adapter = new CarouselPagerAdapter(getSupportFragmentManager(), list.size());
        carousel.setAdapter(adapter);
        // The adapter also acts as the scroll listener, so it can rescale pages while the pager
        // moves.
        carousel.addOnPageChangeListener(adapter);
        // Neighbours stay in view beside the centred photo.
        carousel.setOffscreenPageLimit(3);
        // A negative margin of a third of the screen width pulls the neighbours in over the centre
        // page's edges. For example, 1080 px wide gives -1080 / 3 = -360.
        carousel.setPageMargin(-getResources().getDisplayMetrics().widthPixels / 3);
    }

    /**
     * One ItemFragment per birthday; while swiping, the page leaving the centre shrinks and the
     * one arriving grows.
     */
    private class CarouselPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        private final int count;

        CarouselPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            // Only the page at the pager's current item starts full size. The others start at 0.7
            // until a swipe rescales them.
            return ItemFragment.newInstance(context, position, position == carousel.getCurrentItem() ? BIG_SCALE : SMALL_SCALE);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the swipe, and positionOffset runs from 0 to 1 toward
            // the next page. At 0.5 both pages are 0.85: 1.0 - 0.15 and 0.7 + 0.15.
            CarouselLinearLayout current = root(position), next = root(position + 1);
            // Either root is null when its fragment or view does not exist yet, such as position +
            // 1 past the last page. Scaling is then skipped.
            if (current != null) current.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
            if (next != null) next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
        }

        /**
         * All scaling happens in onPageScrolled, so selection needs no extra work.
         */
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>".
        private CarouselLinearLayout root(int position) {
            // The adapter keeps no references to its fragments, so each page is found through the
            // FragmentManager by tag.
            Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + carousel.getId() + ":" + position);
            // Returns null until the fragment has created its view.
            return page == null || page.getView() == null ? null : (CarouselLinearLayout) page.getView().findViewById(R.id.root_container);
        }
    }
}
