/*
 * Opens a screen that only shows the leave_report layout, with no data loading or listeners of its
 * own.
 */
package com.dalvenix.strawberry.java_package.leave_report;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvenix.strawberry.R;

public class LeaveReport extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leave_report);

    }
}
