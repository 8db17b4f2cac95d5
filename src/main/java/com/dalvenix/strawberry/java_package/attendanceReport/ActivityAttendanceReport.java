/*
 * Report screen opened from the summary grid, using the base class's bound views and pager. It
 * takes the class list, the tapped position and the date from the launching intent. Changing the
 * date or the selected class calls sendBroadCast, so the tab fragments reload.
 */
package com.dalvenix.strawberry.java_package.attendanceReport;

import android.view.View;
import android.widget.AdapterView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.attendanceReport.adapter.spinAttReportMyClassesAdapter;
import com.dalvenix.strawberry.widget.ECareDataPicker;

//<---------------FOR PRINCIPAL----------------->
public class ActivityAttendanceReport extends BaseActivityAttendanceReport {

    /**
     * Called by the base onCreate before ButterKnife binds, so the layout must be set here or no
     * views can be found.
     */
    @Override
    void setView() {
        setContentView(R.layout.activity_principal_report_attendance);
    }

    @Override
    public void onSuccessMyClasses() {

    }

    @Override
    public void onFailuresMyClasses() {

    }

    /**
     * Extras come from ActivityAttendanceSummary under the same keys; position falls back to -1
     * when it is absent.
     */
    @Override
    protected void onImplementation() {
        //---------------Click Events-------------------

        MyClasses = getIntent().getParcelableArrayListExtra("classList");
        position = getIntent().getIntExtra("position", -1);
        dateString = getIntent().getStringExtra("date");

        btn_date.setText(Constant.parseDate(dateString));
        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 and the current time as the last two picker arguments; the summary
                // screen limits the same picker with setDateValidation.
                new ECareDataPicker(ActivityAttendanceReport.this, false, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String selectedDate, boolean isChanged) {
                        dateString = selectedDate;
                        btn_date.setText(Constant.parseDate(selectedDate));
                        // dateString is updated before the broadcast, because sendBroadCast reads
                        // it for the fragments.
                        sendBroadCast();
                    }
                }, 0, System.currentTimeMillis());

            }
        });

//----------------------------------------------Class DropDown list------------------------------------------------


        spinAttReportMyClassesAdapter = new spinAttReportMyClassesAdapter(this, R.layout.spinner_item, MyClasses);
        spinAttReportMyClassesAdapter.setDropDownViewResource(R.layout.spinner_item);
        spin_smstype.setAdapter(spinAttReportMyClassesAdapter);
        // A spinner usually reports its first selection to the listener after layout, so a
        // broadcast also goes out when the screen opens.
        spin_smstype.setSelection(position);
        spin_smstype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position parameter hides the field of the same name, which keeps its value
                // from the intent.
                sendBroadCast();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
