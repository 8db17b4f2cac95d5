/*
 * Pager adapter for the staff screen that builds one Staff_Assign_Fragment per class. The page
 * count and tab titles come straight from the static list in Activity_Staff_Assignment. Each page
 * is told only its index and the storage path, so that list must be filled before the pager asks
 * for its count.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

public class Staff_AssignmentPagerAdapter extends FragmentPagerAdapter {

    private String awsPath;

    Staff_AssignmentPagerAdapter(String awsPath) {
        super(Activity_Staff_Assignment.fragmentManager);
        this.awsPath = awsPath;
    }

    @Override
    public Fragment getItem(int position) {
        Staff_Assign_Fragment fragment = new Staff_Assign_Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("awsPath", awsPath);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return Activity_Staff_Assignment.assignmentsArrayList2.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Activity_Staff_Assignment.assignmentsArrayList2.get(position).getClassName();
    }
}
