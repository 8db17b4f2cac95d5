/*
 * Supplies a twelve-page month pager, serving the shared fragments from TryGetFragMonth and
 * titling each page from MainActivity.session_month_string_list.
 */
package com.dalvenix.strawberry.java_package.attendance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvenix.strawberry.MainActivity;

public class TryViewPagerAdapter extends FragmentPagerAdapter {
    public TryViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Position n returns TryGetFragMonth.tab(n+1), the same static instance every time; positions
     * outside 0 to 11 return null.
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return TryGetFragMonth.tab1;
            case 1:
                return TryGetFragMonth.tab2;
            case 2:
                return TryGetFragMonth.tab3;
            case 3:
                return TryGetFragMonth.tab4;
            case 4:
                return TryGetFragMonth.tab5;
            case 5:
                return TryGetFragMonth.tab6;
            case 6:
                return TryGetFragMonth.tab7;
            case 7:
                return TryGetFragMonth.tab8;
            case 8:
                return TryGetFragMonth.tab9;
            case 9:
                return TryGetFragMonth.tab10;
            case 10:
                return TryGetFragMonth.tab11;
            case 11:
                return TryGetFragMonth.tab12;

        }
        return null;
    }


    /**
     * Titles come from the session month list by position, so that list must hold at least twelve
     * entries. -1 and positions above 11 fall back to "Month".
     */
    @Override
    public CharSequence getPageTitle(int position) {

        if(position == -1 || position>11){
            return "Month";
        }

        CharSequence tab_title= MainActivity.session_month_string_list.get(position);

        return tab_title;
    }

    /**
     * Fixed at twelve to match the cases in getItem.
     */
    @Override
    public int getCount() {
        return 12;
    }

}
