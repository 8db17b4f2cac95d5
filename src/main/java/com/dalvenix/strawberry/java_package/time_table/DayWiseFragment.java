/*
 * Shows the timetable one weekday at a time, using an inner tab strip and a frame. When its view
 * is created, it adds one tab per entry in Activity_TimeTable.daywisearraylit, labelled with the
 * server's day name, and puts MondayFragment into the frame. Each tab selection then replaces the
 * frame's content with the weekday fragment matching the tab's position. It depends on the
 * activity having filled daywisearraylit first, which the activity ensures by attaching its pager
 * only after the response is parsed.
 */
package com.dalvenix.strawberry.java_package.time_table;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvenix.strawberry.R;

public class DayWiseFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewpager;
    public static final int DIALOG_LOADING = 1;

    private FrameLayout simpleFrameLayout;




    public DayWiseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.day_wise_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        simpleFrameLayout = (FrameLayout) view.findViewById(R.id.simpleFrameLayout);
        tabLayout = (TabLayout) view.findViewById(R.id.simpleTabLayout);

        // If daywisearraylit is null, the catch logs the error and the listener below is still
        // attached, leaving no tabs.
        try {
            // One tab per server day in server order, so a tab's position equals that day's index
            // in daywisearraylit.
            for (int i = 0; i < Activity_TimeTable.daywisearraylit.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(Activity_TimeTable.daywisearraylit.get(i).getDay()));
            }
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            // The first tab is selected when it is added, before the listener exists, so the first
            // page is placed here by hand; MondayFragment matches position 0 in the switch below.
            MondayFragment fragment2 = new MondayFragment();
            // Uses the activity's fragment manager, so the container id is looked up in the
            // activity's view tree, which includes this fragment's layout.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.simpleFrameLayout, fragment2);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commitAllowingStateLoss lets this run even after the activity state has been saved,
            // at the cost of the change possibly being lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e){
            e.printStackTrace();
        }


        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                Fragment fragment = null;
                // Positions 0 to 5 map to Monday through Saturday, and 6 or any higher position
                // falls to Sunday. This matches the activity filling its weekday lists by
                // position, Monday first.
                switch (position) {
                    case 0:
                        fragment = new MondayFragment();
                        break;
                    case 1:
                        fragment = new TuesdayFragment();
                        break;
                    case 2:
                        fragment = new WednessdayFragment();
                        break;
                    case 3:
                        fragment = new ThursdayFragment();
                        break;
                    case 4:
                        fragment = new FridayFragment();
                        break;
                    case 5:
                        fragment = new SaturdayFragment();
                        break;
                    default:
                        fragment = new SundayFragment();
                        break;

                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.simpleFrameLayout, fragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
