/*
 * Supplies the fragment for each portfolio tab, choosing the fragment type by the header id of the
 * tab at that position rather than by the position itself. Each fragment gets a Bundle of
 * arguments taken from the shared TabHeaderModel that holds the response sections, plus the intent
 * student record for tabs that need it. Tab count and titles come from the list the activity
 * built, so a new tab needs both a list entry and a matching case here.
 */
package com.dalvenix.strawberry.java_package.portfolio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.dalvenix.strawberry.java_package.portfolio.portfolioFragment.StuAcademicWebViewFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioFragment.StuPortfolioAttendanceFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioFragment.StuPortfolioFeeFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioFragment.StuPortfolioLibraryFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioFragment.StuPortfolioMedicalFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioFragment.StuPortfolioProfileFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioFragment.StuPortfolioTransportFragment;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.TabHeaderModel;
import com.dalvenix.strawberry.java_package.reports.Model.Students;

import java.util.ArrayList;

public class StudentPortfolioPagerAdapter extends FragmentPagerAdapter {


    private FragmentManager fm;
    private ArrayList<TabHeaderModel> tabHeaderArrayList;
    private TabHeaderModel tabHeaderModel;
    private Students studentDtl;

    /**
     * Keeps references to the caller's list, model and student rather than copies, so changes to
     * the activity's list show up here.
     */
    public StudentPortfolioPagerAdapter(FragmentManager fm, ArrayList<TabHeaderModel> tabHeaderArrayList , TabHeaderModel tabHeaderModel,Students studentDtl) {
        super(fm);
        this.fm=fm;
        this.tabHeaderArrayList=tabHeaderArrayList;
        this.tabHeaderModel =tabHeaderModel;
        this.studentDtl=studentDtl;
    }

    /**
     * FragmentPagerAdapter calls this when a page has no fragment yet. Each call creates a new
     * fragment and fills its arguments from the model given at construction.
     */
    @Override
    public Fragment getItem(int position) {

        // A transaction is opened on every call and committed in every branch with
        // commitAllowingStateLoss, which does not throw when the activity state has already been
        // saved.
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Worked example: position 5 reads header id 6 from the list and lands in the transport
        // case, not the medical one.
        switch(tabHeaderArrayList.get(position).getHeaderId()){

            case 0:
                StuPortfolioProfileFragment stuPortfolioProfileFragment =new StuPortfolioProfileFragment();
                Bundle stuBundle = new Bundle();
                // Under the key "StuInfo" this tab gets the response details, while the
                // attendance, academic and fee tabs get the intent Students record under the same
                // key. Each fragment has to read the type its own tab supplies.
                stuBundle.putParcelable("StuInfo", tabHeaderModel.getDetails());
                stuPortfolioProfileFragment.setArguments(stuBundle);
                fragmentTransaction.detach(stuPortfolioProfileFragment);
                fragmentTransaction.attach(stuPortfolioProfileFragment);
                fragmentTransaction.commitAllowingStateLoss();
                return stuPortfolioProfileFragment;

            case 1:
                StuPortfolioAttendanceFragment attendance =new StuPortfolioAttendanceFragment();
                Bundle attBundle = new Bundle();
                attBundle.putParcelable("StuAtt", tabHeaderModel.getAttendanceDTL());
                // Attendance, academic and fee tabs all receive the academic-year list from the
                // response.
                attBundle.putParcelableArrayList("AcademicYear", tabHeaderModel.getAcademicYear());
                attBundle.putParcelable("StuInfo", studentDtl);
                attendance.setArguments(attBundle);
                fragmentTransaction.detach(attendance);
                fragmentTransaction.attach(attendance);
                fragmentTransaction.commitAllowingStateLoss();
                return attendance;

          case 2:
                StuAcademicWebViewFragment stuAcademicWebViewFragment =new StuAcademicWebViewFragment();
                Bundle academic = new Bundle();
                academic.putParcelableArrayList("AcademicYear", tabHeaderModel.getAcademicYear());
                academic.putParcelable("StuInfo", studentDtl);
                stuAcademicWebViewFragment.setArguments(academic);
                fragmentTransaction.detach(stuAcademicWebViewFragment);
                fragmentTransaction.attach(stuAcademicWebViewFragment);
                fragmentTransaction.commitAllowingStateLoss();
                return stuAcademicWebViewFragment;

            case 3:
                StuPortfolioFeeFragment stuPortfolioFeeFragment =new StuPortfolioFeeFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("StuFee", tabHeaderModel.getFeeSummery());
                bundle.putParcelableArrayList("AcademicYear", tabHeaderModel.getAcademicYear());
                bundle.putParcelable("StuInfo", studentDtl);
                stuPortfolioFeeFragment.setArguments(bundle);
                fragmentTransaction.detach(stuPortfolioFeeFragment);
                fragmentTransaction.attach(stuPortfolioFeeFragment);
                fragmentTransaction.commitAllowingStateLoss();
                return stuPortfolioFeeFragment;

          case 4:
                StuPortfolioLibraryFragment stuPortfolioLibraryFragment =new StuPortfolioLibraryFragment();
                Bundle library = new Bundle();
                // The library tab reads the sections the activity stored with setBookTransaction.
                library.putParcelable("StuLibrary", tabHeaderModel.getBookTransaction());
                stuPortfolioLibraryFragment.setArguments(library);
                fragmentTransaction.detach(stuPortfolioLibraryFragment);
                fragmentTransaction.attach(stuPortfolioLibraryFragment);
                fragmentTransaction.commitAllowingStateLoss();
                return stuPortfolioLibraryFragment;

            // Sends the model's medical history as a list. This case runs only when a tab entry
            // carries header id 5.
            case 5:
                StuPortfolioMedicalFragment stuPortfolioMedicalFragment =new StuPortfolioMedicalFragment();
                Bundle stuMedical = new Bundle();
                stuMedical.putParcelableArrayList("StuMedical", tabHeaderModel.getMedicalHistory());
                stuPortfolioMedicalFragment.setArguments(stuMedical);
                fragmentTransaction.detach(stuPortfolioMedicalFragment);
                fragmentTransaction.attach(stuPortfolioMedicalFragment);
                fragmentTransaction.commitAllowingStateLoss();
                return stuPortfolioMedicalFragment;

            case 6:
                StuPortfolioTransportFragment stuPortfolioTransportFragment =new StuPortfolioTransportFragment();
                Bundle transport = new Bundle();
                // The transport tab receives the transport details stored from the response.
                transport.putParcelable("StuTransport", tabHeaderModel.getTransDetails());
                stuPortfolioTransportFragment.setArguments(transport);
                fragmentTransaction.detach(stuPortfolioTransportFragment);
                fragmentTransaction.attach(stuPortfolioTransportFragment);
                fragmentTransaction.commitAllowingStateLoss();
                return stuPortfolioTransportFragment;
        }
        // Unknown header id: fall back to an empty profile tab
        StuPortfolioProfileFragment stuHomeFragmentBaseTab =new StuPortfolioProfileFragment();
        // The fallback fragment is given no arguments at all.
        fragmentTransaction.detach(stuHomeFragmentBaseTab);
        fragmentTransaction.attach(stuHomeFragmentBaseTab);
        fragmentTransaction.commitAllowingStateLoss();
        return stuHomeFragmentBaseTab;
    }




    @Override
    public int getCount() {

        // Tab count is the current size of the shared list, six as the activity builds it.
        return tabHeaderArrayList.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the same list entries, so each title stays matched to the header id
        // that chose its fragment.
        return tabHeaderArrayList.get(position).getTabName();
    }

}
