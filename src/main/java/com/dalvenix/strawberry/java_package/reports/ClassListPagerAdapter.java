/*
 * Pages through classes for the class list report, with one ClassListFragmentPager per class,
 * using the fragment manager held statically by ActivityClassListReport. The static searching flag
 * picks between the full class list and the search results for both the page count and the titles.
 * Count and titles therefore follow whichever list the flag selects at the moment they are asked
 * for.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.dalvenix.strawberry.java_package.class_list_report.ActivityClassListReport;
import com.dalvenix.strawberry.java_package.reports.Model.StudentInClass;

import java.util.ArrayList;

public class ClassListPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<StudentInClass> classesArrayList;
    private ArrayList<StudentInClass> classesArrayList_Searching;

    private boolean isProfile = false;


    public ClassListPagerAdapter(ArrayList<StudentInClass> classesArrayList, ArrayList<StudentInClass> classesArrayList_Searching, boolean isProfile) {
        super(ActivityClassListReport.fragmentManager);
        this.classesArrayList = classesArrayList;
        this.classesArrayList_Searching = classesArrayList_Searching;
        this.isProfile = isProfile;
    }

    @Override
    public Fragment getItem(int position) {

        ClassListFragmentPager myFragment = new ClassListFragmentPager();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isProfile", isProfile);
        myFragment.setArguments(bundle);
        // Each new fragment is detached and reattached in a transaction committed with state loss
        // allowed, so the commit doesn't throw after the activity's state is saved.
        FragmentTransaction tr = ActivityClassListReport.fragmentManager.beginTransaction();
        tr.detach(myFragment);
        tr.attach(myFragment);
        tr.commitAllowingStateLoss();
        return myFragment;

    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        if (ActivityClassListReport.searching)
            return classesArrayList_Searching != null ? classesArrayList_Searching.size() : 0;
        else
            return classesArrayList != null ? classesArrayList.size() : 0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles read the same list that getCount used, so position stays within range while the
        // flag is unchanged.
        if (ActivityClassListReport.searching)
            return classesArrayList_Searching.get(position).getClassName();
        else
            return classesArrayList.get(position).getClassName();
    }

}
