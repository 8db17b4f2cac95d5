/*
 * Shows one half-day entry per date and returns the entries to the screen that opened it. initView
 * reads the start and end dates, a view flag and an optional prepared list from the launching
 * Intent. A non-empty list is shown as given; otherwise Generic.getDates builds entries from the
 * two dates. Pressing OK sends the adapter's entries back under "halfDayData" with result code
 * RESULT and closes. If the adapter is never created, a toast is shown and OK just closes without
 * setting a result.
 */
package com.dalvenix.strawberry.java_package.leave.teacherLeave;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.leave.model.ModelHalfDayDTL;

import java.util.ArrayList;

public class ActivityHalfDaySelection extends BaseActivity {
    /**
     * Result code the caller must match in onActivityResult; it is a custom value rather than
     * RESULT_OK.
     */
    public static final int RESULT = 4000;
    private RecyclerView rvList;
    private TextView tvOk;
    private TextView tvTitle;
    private AdapterHalfDay adapterHalfDay;
    private String startDate, endDate;
    private ArrayList<ModelHalfDayDTL> halfDayDTLArrayList=new ArrayList<>();
    private boolean isView=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_half_day_selection;
    }

    @Override
    protected void initView() {
        rvList = findViewById(R.id.rv_list);
        tvOk = findViewById(R.id.tv_ok);
        tvTitle=findViewById(R.id.tvTitle);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        startDate = getIntent().getStringExtra("startDt");
        endDate = getIntent().getStringExtra("endDt");
        // When true only the title changes here; the flag is also handed to the adapter.
        isView=getIntent().getBooleanExtra("isView",false);
        if (isView){
            tvTitle.setText("HalfDay Detail(s)");
        }
        try {
            // Reuse passed half-day data if present, otherwise build one entry per date in the range
            halfDayDTLArrayList=getIntent().getParcelableArrayListExtra("leaveData");
            // An empty passed list is treated like a missing one, so the entries are rebuilt from
            // the dates.
            if (halfDayDTLArrayList!=null && halfDayDTLArrayList.size()>0){
                adapterHalfDay = new AdapterHalfDay(this, halfDayDTLArrayList,isView);
            }
            else {
                // startDate and endDate may be null if the caller omitted them; any exception ends
                // up in the catch below.
                ArrayList<ModelHalfDayDTL> dates = Generic.getDates(startDate, endDate);
                adapterHalfDay = new AdapterHalfDay(this, dates,isView);
            }

            rvList.setAdapter(adapterHalfDay);
        }catch(Exception ex){
            ex.printStackTrace();
            Toast.makeText( ActivityHalfDaySelection.this, Constant.server_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void initListener() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterHalfDay == null) {
                    onBackPressed();
                    return;
                }
                // Copying gives the result Intent a separate list from the one the adapter holds.
                ArrayList<ModelHalfDayDTL> arrayList = new ArrayList<>(adapterHalfDay.getData());
                Intent returnIntent = new Intent();
                returnIntent.putExtra("halfDayData",arrayList);
                // The result is set before the screen closes so that it reaches the caller.
                setResult(RESULT,returnIntent);
                onBackPressed();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }
}
