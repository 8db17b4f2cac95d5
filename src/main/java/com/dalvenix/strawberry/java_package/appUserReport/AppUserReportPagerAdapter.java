package com.dalvenix.strawberry.java_package.appUserReport;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.TabHeaderModel;

import java.util.ArrayList;

/**
 * One count page per tab; the tab's header id (0 Overall .. 3 Student) picks its row of the
 * reply's device users, in reply order.
 */
public class AppUserReportPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<TabHeaderModel> tabHeaderArrayList;
    private final ArrayList<DeviceUsers> deviceUsers;

    public AppUserReportPagerAdapter(FragmentManager fm, ArrayList<TabHeaderModel> tabHeaderArrayList, ArrayList<DeviceUsers> deviceUsers) {
        super(fm);
        this.tabHeaderArrayList = tabHeaderArrayList;
        this.deviceUsers = deviceUsers;
    }

    @Override
    public Fragment getItem(int position) {
        int headerId = tabHeaderArrayList.get(position).getHeaderId();
        // A reply with fewer rows than tabs leaves the extra pages empty.
        return AppUserReportFragment.newInstance(headerId < deviceUsers.size() ? deviceUsers.get(headerId) : null);
    }

    @Override
    public int getCount() {
        return tabHeaderArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabHeaderArrayList.get(position).getTabName();
    }
}
