/*
 * Feeds the staff portfolio ViewPager with one fragment per tab header. The tab list drives
 * everything: getCount is its size, getPageTitle is its tab name, and getItem picks the fragment
 * class from the header ID at that position, not from the position itself. Each fragment gets one
 * part of the shared TabHeaderModel as a Parcelable argument. The key used must match the one that
 * fragment reads back in its bindDataWithUi.
 */
package com.dalvenix.strawberry.java_package.portfolio.staffPortfolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.TabHeaderModel;

import java.util.ArrayList;

public class StaffPortfolioPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private ArrayList<TabHeaderModel> tabHeaderArrayList;
    /**
     * Holds the data for every tab; getItem hands each fragment only the part it shows.
     */
    private TabHeaderModel tabHeaderModel;
    private Classmate staffDtl;

    public StaffPortfolioPagerAdapter(FragmentManager fm, ArrayList<TabHeaderModel> tabHeaderArrayList, TabHeaderModel tabHeaderModel, Classmate staffDtl) {
        super(fm);
        this.fm = fm;
        this.tabHeaderArrayList = tabHeaderArrayList;
        this.tabHeaderModel = tabHeaderModel;
        this.staffDtl = staffDtl;
    }

    /**
     * Header IDs map as follows: 0 is the profile, 1 attendance, 2 syllabus, 3 the marks web view,
     * 4 the timetable and 5 salary. For example, headers with IDs [0, 3, 5] put the marks page at
     * position 1 and salary at position 2. Any other ID falls to the default branch.
     */
    @Override
    public Fragment getItem(int position) {
        FragmentTransaction fragTransaction = fm.beginTransaction();
        int type = tabHeaderArrayList.get(position).getHeaderId();
        switch (type) {
            case 0:
                StaffPortfolioProfileFragment fragment0 = new StaffPortfolioProfileFragment();
                Bundle bndl0 = new Bundle();
                // "StaffInfo" is the key StaffPortfolioProfileFragment reads. The marks page in
                // case 3 reads the same key and receives the same details object.
                bndl0.putParcelable("StaffInfo", tabHeaderModel.getDetails());
                fragment0.setArguments(bndl0);
                fragTransaction.detach(fragment0);
                fragTransaction.attach(fragment0);
                fragTransaction.commitAllowingStateLoss();
                return fragment0;
            case 1:
                StaffPortfolioAttFragment fragment1 = new StaffPortfolioAttFragment();
                Bundle bndl1 = new Bundle();
                bndl1.putParcelable("StaffAtt", tabHeaderModel.getAttendanceDTL());
                fragment1.setArguments(bndl1);
                fragTransaction.detach(fragment1);
                fragTransaction.attach(fragment1);
                fragTransaction.commitAllowingStateLoss();
                return fragment1;
            case 2:
                StaffPortfolioSyllabusFragment fragment2 = new StaffPortfolioSyllabusFragment();
                Bundle bndl2 = new Bundle();
                // Keys differ per tab ("StaffAtt", "StaffSlab", "StaffTimetable", "staffSalary")
                // and are case-sensitive. Each must match the key the target fragment passes to
                // getParcelable.
                bndl2.putParcelable("StaffSlab", tabHeaderModel.getSlabSummery());
                fragment2.setArguments(bndl2);
                fragTransaction.detach(fragment2);
                fragTransaction.attach(fragment2);
                fragTransaction.commitAllowingStateLoss();
                return fragment2;
            case 3:
                StaffPortfolioMarksWebViewFragment fragment3 = new StaffPortfolioMarksWebViewFragment();
                Bundle bndl3 = new Bundle();
                bndl3.putParcelable("StaffInfo", tabHeaderModel.getDetails());
                fragment3.setArguments(bndl3);
                fragTransaction.detach(fragment3);
                fragTransaction.attach(fragment3);
                fragTransaction.commitAllowingStateLoss();
                return fragment3;
            case 4:
                StaffPortfolioTimetableFragment fragment4 = new StaffPortfolioTimetableFragment();
                Bundle bndl4 = new Bundle();
                bndl4.putParcelable("StaffTimetable", tabHeaderModel.getTimetableSummary());
                fragment4.setArguments(bndl4);
                fragTransaction.detach(fragment4);
                fragTransaction.attach(fragment4);
                fragTransaction.commitAllowingStateLoss();
                return fragment4;
            case 5:
                StaffPortfolioSalaryFragment fragment5 = new StaffPortfolioSalaryFragment();
                Bundle bndl5 = new Bundle();
                bndl5.putParcelable("staffSalary", tabHeaderModel.getSalaryStructure());
                fragment5.setArguments(bndl5);
                fragTransaction.detach(fragment5);
                fragTransaction.attach(fragment5);
                fragTransaction.commitAllowingStateLoss();
                return fragment5;
            // This fragment is created without arguments, so its bindDataWithUi finds no bundle
            // and leaves every field as the layout set it.
            default:
                StaffPortfolioProfileFragment fragmentDefault = new StaffPortfolioProfileFragment();
                fragTransaction.detach(fragmentDefault);
                fragTransaction.attach(fragmentDefault);
                fragTransaction.commitAllowingStateLoss();
                return fragmentDefault;
        }
    }

    /**
     * getCount and getPageTitle read the same list as getItem, so every position the pager asks
     * for is an index into that list.
     */
    @Override
    public int getCount() {
        return tabHeaderArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabHeaderArrayList.get(position).getTabName();
    }
}
