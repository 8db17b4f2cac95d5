/*
 * Base for the leave-report screens. onCreate reads ApplType from the intent, lets the subclass
 * set its layout, binds the views, fills in the toolbar and footer, then hands over to
 * onCreateImplement. Subclasses supply the layout, the adapter setup and the API callbacks
 * declared abstract here. The report models, both detail lists and arrayListPosition are static,
 * so every instance shares them and they outlive any one activity; subclasses clear and refill
 * them.
 */
package com.dalvenix.strawberry.java_package.leave_report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.leave_report.adapter.adapterPendingLeave;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelLeaveReportDTL;
import com.dalvenix.strawberry.java_package.leave_report.model.ModelMainLeaveReport;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public abstract class BaseActivityLeaveReport extends AppCompatActivity {
    public static ModelMainLeaveReport modelMainLeaveReport = new ModelMainLeaveReport();
    public static ModelMainLeaveReport modelMainLeaveReportSearch = new ModelMainLeaveReport();
    public static ArrayList<ModelLeaveReportDTL> modelLeaveReportDTLS = new ArrayList<>();
    public static ArrayList<ModelLeaveReportDTL> arrayListLeaveReportSearchDTLS = new ArrayList<>();
    /**
     * Index of the row acted on; onPostSuccessApproveRejectLeave reads it to remove that row from
     * modelLeaveReportDTLS.
     */
    public static int arrayListPosition;
    Context context = this;
    ImageView logo;
    adapterPendingLeave adapterPendingLeave;
    RelativeLayout rl_pending;
    RelativeLayout rl_approved;
    RelativeLayout rl_rejected;
    RecyclerView rv_status;
    TextView main_toolbar_title2;
    CircleImageView profile_image;
    TextView tv_pending;
    TextView tv_approved;
    TextView tv_rejected;
    ImageView iv_sorting;
    ImageView iv_searchicon1;
    View view_two;
    CustomTextView ctvNoLeave;
    TextView name_user;
    /**
     * Defaults to 2 and is replaced in onCreate by the intent's webviewType extra, whose default
     * is also 2.
     */
    int ApplType = 2;
    RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplType = getIntent().getIntExtra("webviewType", 2);
        // setView must run before ButterKnife.bind, because binding searches the content view it
        // sets, and the toolbar calls below need the bound fields.
        setView();
        ButterKnife.bind(this);
        main_toolbar_title2.setText("Applied Leaves");
        logo.setImageResource(R.drawable.back);
        view_two.setVisibility(View.VISIBLE);
        iv_sorting.setVisibility(View.VISIBLE);
        iv_sorting.setImageResource(R.drawable.ic_sort);
        iv_searchicon1.setVisibility(View.VISIBLE);
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));

        // Subclass work runs here, before rv_status receives its layout manager below.
        onCreateImplement();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_status.setLayoutManager(layoutManager);

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 200 with an empty Intent is set before going back, so it is the
                // result the calling screen gets.
                setResult(200, new Intent());
                onBackPressed();
            }
        });
    }

    abstract void setLeaveReportStatusAdaptor(int size);

    abstract void onCreateImplement();

    abstract void setView();

    public abstract void getAMILeaveSearchFailure();

    public abstract void getAMILeaveReportFailure();

    public abstract void getAPILeaveSearchSuccess();

    public abstract void getAPILeaveReportSuccess(int status);

    public abstract void onPostSuccessApproveRejectLeave(int position);

    public abstract void onPostFailureApproveRejectLeave();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Any touch while a view has focus hides the soft keyboard; the event is then dispatched
        // as usual, so taps still reach their views.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
