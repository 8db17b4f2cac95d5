package com.dalvenix.strawberry.adapter;

import android.content.Context;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.add_account.SchoolListAdapter;
import com.dalvenix.strawberry.java_package.help.ActivityHelpSchoolCode;
import com.dalvenix.strawberry.java_package.school_code.Activity_School_Code;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.Find_school.List_School;
import com.dalvenix.strawberry.model_class.Find_school.SchoolInfo;

import java.util.ArrayList;

/**
 * The find-school search of the school-code and help screens: SchoolListAdapter's rows and filter.
 * A picked school is verified by its code, by the screen that asked ("login" or "help").
 */
public class School_search_Adapter extends SchoolListAdapter {

    public School_search_Adapter(final Context context, ArrayList<SchoolInfo> schools, final String mode) {
        super(context, R.layout.search_school_code, new ArrayList<List_School>(schools), new IItemListener<List_School>() {
            @Override
            public void onItemClick(List_School school, int position) {
                if ("help".equals(mode)) {
                    ((ActivityHelpSchoolCode) context).FetchSchool_CodeFromServer2(school.getSchoolCode());
                } else {
                    ((Activity_School_Code) context).getItemList_verify_school_Api(school.getSchoolCode());
                }
            }
        });
    }
}
