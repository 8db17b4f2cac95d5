/*
 * Builds the four pages of a class's day-list pager. Each page is a FragmentAttendanceStatus made
 * from the stored context and the page position.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvenix.strawberry.java_package.attendanceReport.fragment.FragmentAttendanceStatus;

/**
 * The four status pages of a class's day list: All, Present, Absent, Leave (positions 0 to 3).
 */
public class PagerAdapterAttendanceReport extends FragmentPagerAdapter {
    private final Context context;

    public PagerAdapterAttendanceReport(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet.
        return FragmentAttendanceStatus.newInstance(context, position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
