/*
 * Supplies one AssignmetFragment page per entry in ActivityAssignmentStudent.assignmentsArrayList2
 * and titles each page with that entry's subject. Each fragment receives its position and awsPath
 * through its arguments Bundle.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

public class AssignmentPagerAdapter extends FragmentPagerAdapter
{
    private String awsPath;

    AssignmentPagerAdapter(String awsPath)
    {
        // ActivityAssignmentStudent's static fragmentManager must already be set when this
        // constructor runs.
        super(ActivityAssignmentStudent.fragmentManager);
        this.awsPath = awsPath;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment f = new AssignmetFragment();
        // The page's data is passed only through the arguments Bundle, so the fragment reads
        // "position" and "awsPath" from there.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("awsPath", awsPath);
        f.setArguments(args);

        return f;
    }

    @Override
    public int getCount()
    {
        // Page count follows the static list, so changing that list needs notifyDataSetChanged.
        return ActivityAssignmentStudent.assignmentsArrayList2.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {

        return ActivityAssignmentStudent.assignmentsArrayList2.get(position).getSubject();
    }

}
