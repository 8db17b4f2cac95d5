/*
 * Lets the user search students by name and shows the matches in a grid. Pressing Enter or the
 * keyboard action sends the trimmed text through APIAttendanceReport.getSearch, but only when the
 * field is not blank and the network is available. Results are not passed back as arguments.
 * onSuccessSearch reads the static list BaseActivityAttendanceReport.modelResultBeanArrayList and
 * wraps it in a CustomAdapterGridStudentSearch. Views are bound in onCreate before any listener
 * can fire.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.studentSearch;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.attendanceReport.BaseActivityAttendanceReport;
import com.dalvenix.strawberry.java_package.attendanceReport.apiAttendanceReport.APIAttendanceReport;

import java.util.ArrayList;

public class ActivityStudentSearch extends AppCompatActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.grid_class)
    GridView grid_class;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_sg_back)
    ImageView iv_sg_back;
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;
    @BindView(R.id.iv_cross)
    ImageView iv_cross;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student);
        // Must follow setContentView so the bound views exist. Every annotated field is null
        // before this call.
        ButterKnife.bind(this);
        iv_sg_back.setImageResource(R.drawable.back);
        // Keyboard actions from the search field are routed to onEditorAction below.
        et_search.setOnEditorActionListener(this);

        et_search.setHint("Search by Name");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cross shows while the field holds any text and hides once it is empty.
                if (s.length() > 0) {
                    iv_cross.setVisibility(View.VISIBLE);
                } else {
                    iv_cross.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.iv_cross)
    public void onClickCross() {
        // Any text, whitespace included, is cleared. setText("") fires onTextChanged with empty
        // text, which hides the cross.
        if (et_search.getText().toString().length() > 0) {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_sg_back)
    public void onClickSGBack() {
        onBackPressed();
    }

    /**
     * A null list is replaced with an empty one before the adapter is built, so its getCount can
     * call size(). Null and empty both show the no-record label. A list of 3 hides it.
     */
    private void setAdapter() {
        if (BaseActivityAttendanceReport.modelResultBeanArrayList == null) {
            BaseActivityAttendanceReport.modelResultBeanArrayList = new ArrayList<>();
            tv_no_record.setVisibility(View.VISIBLE);
        } else if (BaseActivityAttendanceReport.modelResultBeanArrayList.size() > 0) {
            tv_no_record.setVisibility(View.GONE);
        } else {
            tv_no_record.setVisibility(View.VISIBLE);
        }

        CustomAdapterGridStudentSearch customAdapterGridStudentSearch = new CustomAdapterGridStudentSearch(ActivityStudentSearch.this, BaseActivityAttendanceReport.modelResultBeanArrayList);
        grid_class.setAdapter(customAdapterGridStudentSearch);
    }

    /**
     * The shared static list must already hold the new results when this is called, because the
     * grid is rebuilt from that list.
     */
    public void onSuccessSearch() {
        setAdapter();
    }

    public void onFailureSearch() {
    }

    /**
     * A hardware Enter press arrives twice, as ACTION_DOWN and then ACTION_UP. The UP event
     * returns false, so the search is sent only once. A null event comes from a keyboard action
     * button, and any actionId is accepted. Returning true consumes the event, including when only
     * a snackbar is shown.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getAction() != KeyEvent.ACTION_DOWN))) {
            return false;
        } else if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // The emptiness check uses the same trimmed text as the query sent, so
            // spaces-only input shows the empty-field warning.
            if (!et_search.getText().toString().trim().isEmpty()) {
                Generic.hideKeyboard(getApplicationContext(), Generic.getViewContext(ActivityStudentSearch.this));
                if (Connection.isNetworkAvailable()) {
                    new APIAttendanceReport().getSearch(this, String.valueOf(et_search.getText().toString().trim()));
                } else {
                    Generic.setSnackBar(ActivityStudentSearch.this, Constant.INTERNET_CONNECTION);
                }
            } else {
                Generic.setSnackBar(ActivityStudentSearch.this, "Field Can not be Empty");
            }
            return true;
        }
        return false;
    }
}
