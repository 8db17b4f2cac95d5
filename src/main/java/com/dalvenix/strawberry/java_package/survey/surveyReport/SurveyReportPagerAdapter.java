/*
 * Feeds one FragmentSurveyResult page per pie row of a report response. Each page gets both full
 * lists along with its own position and user type.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public class SurveyReportPagerAdapter extends FragmentPagerAdapter {

    private SurveyReportResponse mSurveyReportResponse;
    public SurveyReportPagerAdapter(SurveyReportResponse mSurveyReportResponse)
    {
        // Relies on the activity's static fragment manager being set before this adapter is built.
        super(ActivitySurveyReport.fmanager);
        this.mSurveyReportResponse=mSurveyReportResponse;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle mBundle= new Bundle();
        // A row with user type 0 is the all-users page.
        if(mSurveyReportResponse.getPieResponse().get(position).getUsertype()==0) {
            mBundle.putBoolean("isAll",true);
        }else {
            mBundle.putBoolean("isAll", false);
        }

        // Every page receives the whole lists and uses index to find its own row.
        mBundle.putParcelableArrayList("pieData",mSurveyReportResponse.getPieResponse());
        mBundle.putParcelableArrayList("optionData",mSurveyReportResponse.getOptions());
        mBundle.putInt("userType",mSurveyReportResponse.getPieResponse().get(position).getUsertype());
        mBundle.putInt("index",position);
        FragmentSurveyResult resultSurvey= new FragmentSurveyResult();
        resultSurvey.setArguments(mBundle);

        return resultSurvey;
    }



    @Override
    public int getCount() {
        // One page per pie row; the page title is that row's Name.
        return mSurveyReportResponse.getPieResponse().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSurveyReportResponse.getPieResponse().get(position).getName();
    }

}
