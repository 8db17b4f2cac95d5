/*
 * Shows the leave balances passed in from the previous screen and lets the user pick one leave
 * type before moving on to the application form. initView reads the ModelMainLeaveApplication from
 * the "LeaveSetting" extra. It feeds that object's leave details to the spinner, behind a
 * placeholder entry, and also to the balance list. The Next handler in initListener maps the
 * spinner choice back onto that same list. The chosen leave type and the whole setting object go
 * forward to ActivityLeaveAppForm, and this screen then finishes.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.leave.model.ModelLeaveType;
import com.dalvenix.strawberry.java_package.leave.model.leaveApplication.ModelMainLeaveApplication;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import java.util.ArrayList;

public class ActivityLeaveDetail extends BaseActivity {

    Spinner spinLeaveType;
    RecyclerView rvList;
    AdapterLeaveTypeDtl adapterLeaveTypeDtl;
    spinLeaveTypeAdapter spinLeaveTypeAdapter;
    TextView tvTitle;
    /**
     * Set in initView from the launching intent; both adapters and the Next handler read its leave
     * details list.
     */
    ModelMainLeaveApplication leaveApplicationSettings;
    TextView tvDone;
    private ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_detail;
    }

    @Override
    protected void initView() {

        // Both adapters below are built from this object's leave details, so it is read before any
        // list setup.
        leaveApplicationSettings = getIntent().getParcelableExtra("LeaveSetting");


        // The footer index comes from the launching intent, with 6 used when the extra is absent.
        new FooterClickEvent(this,this,getIntent().getIntExtra("footerIndex",6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(this, (RecyclerView) findViewById(R.id.menu_recyclerview), 14);
        spinLeaveType = findViewById(R.id.spin_leave_type);
        rvList = findViewById(R.id.rv_list);
        tvTitle = findViewById(R.id.main_toolbar_title2);
        tvDone = findViewById(R.id.done);

        back = findViewById(R.id.logo);
        back.setImageResource(R.drawable.back);

        // The toolbar's done slot is relabelled so it acts as the Next button handled in
        // initListener.
        tvDone.setText("Next");
        tvTitle.setText("Leave");
        tvDone.setTextColor(getResources().getColor(R.color.app_color));
        rvList.setLayoutManager(new LinearLayoutManager(this));

        //default list for spinner
        ModelLeaveType dd = new ModelLeaveType();
        dd.setShow(false);
        // The id -1 and zero totals mark this row as a placeholder. Position 0 is the placeholder,
        // so each real leave type sits one position higher in the spinner than in
        // getLeaveDetails(); the Next handler relies on that offset.
        dd.setLeaveID(-1);
        dd.setLeaveType("Select leave type");
        dd.setTotal(0.0);
        dd.setTaken(0.0);
        ArrayList<ModelLeaveType>list=new ArrayList<>();
        list.add(dd);
        list.addAll(leaveApplicationSettings.getLeaveDetails());
        spinLeaveTypeAdapter = new spinLeaveTypeAdapter(this, R.layout.spinner_item, list);
        spinLeaveTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinLeaveType.setAdapter(spinLeaveTypeAdapter);

        // The balance list gets the leave details without the placeholder, so its rows line up
        // with getLeaveDetails() indexes directly.
        adapterLeaveTypeDtl = new AdapterLeaveTypeDtl(this, leaveApplicationSettings.getLeaveDetails());
        rvList.setAdapter(adapterLeaveTypeDtl);
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check leave selected
                if (spinLeaveType.getSelectedItemPosition() > 0) {

                    // Subtracting 1 undoes the placeholder offset, so spinner position 2 reads
                    // getLeaveDetails().get(1). A type passes only while taken is strictly below
                    // total, so 12.0 taken of 12.0 total shows the balance toast.
                    if (leaveApplicationSettings.getLeaveDetails().get(spinLeaveType.getSelectedItemPosition()-1).getTaken() <
                            leaveApplicationSettings.getLeaveDetails().get(spinLeaveType.getSelectedItemPosition() - 1).getTotal()) {

                        // The selected leave type and the full setting travel together, because
                        // the form needs both.
                        startActivity(new Intent(ActivityLeaveDetail.this, ActivityLeaveAppForm.class)
                                .putExtra("LeaveData", (Parcelable) leaveApplicationSettings.getLeaveDetails().get(spinLeaveType.getSelectedItemPosition() - 1))
                                .putExtra("LeaveSetting", leaveApplicationSettings));
                        // Finishing takes this picker off the back stack, so backing out of the
                        // form skips it.
                        finish();
                    } else {
                        Toast.makeText(ActivityLeaveDetail.this, "Insufficient balance", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when the placeholder at position 0 is still selected.
                    Toast.makeText(ActivityLeaveDetail.this, "Please select Leave ", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

}
