/*
 * Supplies one TryFragmentReportCard page per class in the activity's static class list, using the
 * activity's static fragment manager. Each page gets its tab index as the "position" argument. Tab
 * titles put the class name and academic year on two lines.
 */
package com.dalvenix.strawberry.java_package.tryReportCard.reportCard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

public class TryReportCardPagerAdapter extends FragmentPagerAdapter {

    TryReportCardPagerAdapter() {
        // The manager comes from a static field of the activity, so that field must be set before
        // this adapter is built.
        super(TryActivity_ReportCard.fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new TryFragmentReportCard();

        Bundle args = new Bundle();
        // Passes the index of this page's class in the shared class list.
        args.putInt("position", position);
        fragment.setArguments(args);
        FragmentTransaction transaction = TryActivity_ReportCard.fragmentManager.beginTransaction();
        transaction.detach(fragment);
        transaction.attach(fragment);
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the static class list, so that list must be filled before the
        // pager asks for its count.
        return TryActivity_ReportCard.tryReportCard_classesArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // title is generated based on position of the tab.
        String title;
        // A class named "Class 5" gives a title of "Class 5" followed by a newline and that
        // class's academic year.
        title = TryActivity_ReportCard.tryReportCard_classesArrayList.get(position).getClassName()+"\n"+TryActivity_ReportCard.tryReportCard_classesArrayList.get(position).getAcademicYear();
        return title;
    }

}
