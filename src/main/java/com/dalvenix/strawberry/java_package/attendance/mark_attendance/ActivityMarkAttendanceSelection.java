/*
 * Shows the attendance choices allowed for the current user and opens the marking screen in the
 * chosen mode. initView reads the attendanceSubMenu preference as a Menu and reveals a label for
 * each recognized sub-module. initListener then wires both labels, so it needs the views that
 * initView finds. Either tap starts ActivityMarkAttendance and closes this screen.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;
import com.google.gson.Gson;

public class ActivityMarkAttendanceSelection extends BaseActivity {

    Context context = this;
    TextView ctvClassAtt, ctvSubjectAtt;
    Menu menu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_attendance_selection;
    }

    @Override
    protected void initView() {
        // Expects the preference to hold a serialized Menu whose sub-menu list is present, because
        // the loop below reads it directly.
        String msg = PreferenceUtils.getString("attendanceSubMenu");
        menu = new Gson().fromJson(msg, Menu.class);

        ctvClassAtt = (TextView) findViewById(R.id.ctv_class_att);
        ctvSubjectAtt = (TextView) findViewById(R.id.ctv_subject_att);

        for (Menu.SubMenu item : menu.getSubMenu()) {
            // Only ids 6 and 7 set text and visibility; other ids are skipped, and a repeated id
            // overwrites the earlier label text.
            switch (item.getS_MdlID()) {
                case 6: //Class Attendance
                    ctvClassAtt.setText(item.getSubModule());
                    ctvClassAtt.setVisibility(View.VISIBLE);
                    break;
                case 7: //Subject Attendance
                    ctvSubjectAtt.setText(item.getSubModule());
                    ctvSubjectAtt.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        ctvSubjectAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isSubject extra set to true selects subject mode; finish removes this
                // screen, so Back does not return to it.
                startActivity(new Intent(context, ActivityMarkAttendance.class).putExtra("isSubject", true));
                finish();
            }
        });

        ctvClassAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is sent here, so the target sees isSubject as absent.
                startActivity(new Intent(context, ActivityMarkAttendance.class));
                finish();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }
}
