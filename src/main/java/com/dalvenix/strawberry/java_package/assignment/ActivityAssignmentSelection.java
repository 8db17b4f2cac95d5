/*
 * Shows a two-option menu: one text view opens ActivityPostAssignment, the other opens
 * Activity_Staff_Assignment. The views are found in initView and their click listeners are
 * attached in initListener, so both fields must be set before the listeners are added.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.content.Intent;
import android.view.View;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;

public class ActivityAssignmentSelection extends BaseActivity {

    private CustomTextView ctvPostAssignment;
    private CustomTextView ctvViewAssignment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assignment_selection;
    }

    @Override
    protected void initView() {
        ctvPostAssignment= (CustomTextView)findViewById(R.id.ctvPostAssignment);
        ctvViewAssignment= (CustomTextView)findViewById(R.id.ctvViewAssignment);

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {
        ctvPostAssignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityAssignmentSelection.this, ActivityPostAssignment.class);
                startActivity(intent);
                // finish() removes this menu from the back stack, so pressing back on the opened
                // screen skips past it.
                finish();
            }
        });
        ctvViewAssignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityAssignmentSelection.this, Activity_Staff_Assignment.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
