/*
 * Supplies the ViewPager with one ReportCardFragmentPager per class. The page count and tab titles
 * are read from the full list or the filtered list, chosen by ReportCardReport.searching at the
 * moment of each call. The activity therefore builds a new pager each time that flag or the lists
 * change. The static ReportCardReport.fragmentManager must be set before a pager is constructed.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.dalvenix.strawberry.java_package.reports.Model.StudentInClass;

import java.util.ArrayList;

public class ReportCardPager extends FragmentPagerAdapter{

    private ArrayList<StudentInClass> tryReportCard_classesArrayList;

    private ArrayList<StudentInClass> tryReportCard_classesArrayList_Searching;

    /**
     * The pager keeps the references it is given. Because the activity assigns new list objects on
     * each load and search, any older pager keeps pointing at the previous lists.
     */
    ReportCardPager(ArrayList<StudentInClass> tryReportCard_classesArrayList,ArrayList<StudentInClass> tryReportCard_classesArrayList_Searching) {
        super(ReportCardReport.fragmentManager);
        this.tryReportCard_classesArrayList = tryReportCard_classesArrayList;
        this.tryReportCard_classesArrayList_Searching = tryReportCard_classesArrayList_Searching;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call makes a new fragment that carries only its index. The fragment looks up its
        // students from the activity itself.
        ReportCardFragmentPager reportCardFragmentPager = new ReportCardFragmentPager();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        reportCardFragmentPager.setArguments(bundle);

        // Detach and attach are queued in one transaction on the activity's manager.
        // commitAllowingStateLoss lets this commit even after the activity has saved its state.
        FragmentTransaction ft = ReportCardReport.fragmentManager.beginTransaction();
        ft.detach(reportCardFragmentPager);
        ft.attach(reportCardFragmentPager);
        ft.commitAllowingStateLoss();

        return reportCardFragmentPager;
    }

    @Override
    public int getCount() {
        // This must use the same list as ReportCardFragmentPager, so that every index up to
        // count-1 is valid for the fragment's get(position).
        if(ReportCardReport.searching)
            return tryReportCard_classesArrayList_Searching.size();
        else
            return tryReportCard_classesArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position is assumed to be below getCount, which indexes the same list.
        if(ReportCardReport.searching)
            return tryReportCard_classesArrayList_Searching.get(position).getClassName();
        else
            return tryReportCard_classesArrayList.get(position).getClassName();
    }
}
