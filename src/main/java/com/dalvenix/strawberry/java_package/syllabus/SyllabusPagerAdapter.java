/*
 * Pager adapter that creates one T_Syllabus_Fragment per entry in Teacher_Syllabus.t_s_ArrayList
 * and titles each page with its class name. It reads Teacher_Syllabus's static fragmentManager and
 * list, so both must be set before this adapter is built.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

/**
 * SyllabusPagerAdapter is used to create and manage the Fragments for Pager.
 */

public class SyllabusPagerAdapter extends FragmentPagerAdapter {

    SyllabusPagerAdapter() {
        super(Teacher_Syllabus.fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets a new fragment that carries only its index; the fragment looks up its
        // class by that index.
        Fragment f = new T_Syllabus_Fragment();
        Bundle data = new Bundle();
        data.putInt("position", position);
        f.setArguments(data);
        FragmentTransaction ft = Teacher_Syllabus.fragmentManager.beginTransaction();
        ft.detach(f);
        ft.attach(f);
        ft.commitAllowingStateLoss();
        return f;
    }

    @Override
    public int getCount() {
        return Teacher_Syllabus.t_s_ArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
            return Teacher_Syllabus.t_s_ArrayList.get(position).getClassName();
    }
}
