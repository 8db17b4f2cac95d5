package com.dalvenix.strawberry.java_package.activity_calender.grid_calender;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.java_package.attendance.TryGetFragMonth;

/**
 * The twelve session months of the grid calendar. Pages are the shared static month fragments,
 * the same instances FragmentApi2 detaches and re-attaches to refresh them.
 */
public class GridPagerAdapter extends FragmentPagerAdapter {
    public GridPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TryGetFragMonth.tab_a;
            case 1:
                return TryGetFragMonth.tab2_b;
            case 2:
                return TryGetFragMonth.tab_c;
            case 3:
                return TryGetFragMonth.tab_d;
            case 4:
                return TryGetFragMonth.tab_e;
            case 5:
                return TryGetFragMonth.tab_f;
            case 6:
                return TryGetFragMonth.tab_g;
            case 7:
                return TryGetFragMonth.tab_h;
            case 8:
                return TryGetFragMonth.tab_i;
            case 9:
                return TryGetFragMonth.tab_j;
            case 10:
                return TryGetFragMonth.tab_k;
            case 11:
                return TryGetFragMonth.tab_l;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the session month names, position for position.
        return MainActivity.session_month_string_list.get(position);
    }

    @Override
    public int getCount() {
        return 12;
    }
}
