/*
 * Pager adapter for the student subject-wise view, with one StuSubjectAssignmentFragment per
 * subject. Each page gets that subject's assignments as a parcelable list plus the shared storage
 * path. Its tab title is the subject name.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class StuAssignmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<SubjectAssignments> SubjectAssignments;
    private String awsPath;
    private FragmentManager fm;

    public StuAssignmentPagerAdapter(FragmentManager fm, ArrayList<SubjectAssignments> subjectAssignments, String awsPath) {
        super(fm);
        this.fm = fm;
        SubjectAssignments = subjectAssignments;
        this.awsPath = awsPath;
    }

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
     * position yet, so the arguments reflect the list as it was when the page was first made.
     */
    @Override
    public Fragment getItem(int position) {
        StuSubjectAssignmentFragment fragment = new StuSubjectAssignmentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("AssignmentData", SubjectAssignments.get(position).getAssignments());
        bundle.putString("awsPath", awsPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return SubjectAssignments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return SubjectAssignments.get(position).getSubject();
    }
}
