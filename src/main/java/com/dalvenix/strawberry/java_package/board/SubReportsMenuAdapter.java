/*
 * Fills each row of the report submenu from a list of SubReports and sends taps to report screens.
 * getView inflates or reuses a row, sets its title, picks an icon by the row's SRptID and attaches
 * a click listener that switches on that same ID. IDs 1 to 7 and 9 to 13, plus 101, open screens
 * through the IntentCalling singleton. IDs 102 to 105 start SMS report activities directly,
 * passing the row title as the "title" extra. Any other ID opens nothing when tapped and shows no
 * icon.
 */
package com.dalvenix.strawberry.java_package.board;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.IntentCalling;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.sms.sms_report.DailyConsumptionSmsActivity;
import com.dalvenix.strawberry.java_package.sms.sms_report.SmsBalanceInfoActivity;
import com.dalvenix.strawberry.java_package.sms.sms_report.SmsRechargeLogActivity;
import com.dalvenix.strawberry.java_package.sms.sms_report.SmsUsesByTeacherActivity;

import java.util.ArrayList;

/*
* This adapter will set the data on the sub menu of report portion.
 */
class SubReportsMenuAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and as the context for every IntentCalling call and startActivity
     * below.
     */
    private Context mContext;
    /**
     * Kept by reference, so the row count and every row lookup by position read the caller's
     * current list contents.
     */
    private ArrayList<SubReports> subReportsArrayList;

    SubReportsMenuAdapter(Context mContext, ArrayList<SubReports> subReportsArrayList) {
        this.mContext = mContext;
        this.subReportsArrayList = subReportsArrayList;
    }

    @Override
    public int getCount() {
        // One row per list entry, so an empty list shows an empty menu.
        return subReportsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed here; getView and the click listener read subReportsArrayList
        // by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row view is reused as is, so everything row-specific below must be set again
        // on each call.
        if (view == null)
            view = LayoutInflater.from(mContext).inflate(R.layout.sub_report_list_item, viewGroup, false);

        // The listener is replaced on every bind, not only at inflation, because it captures
        // position; without this a recycled row would open the report of the row it showed before.
        view.findViewById(R.id.linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is looked up when the tap happens. For example, a row with SRptID 7 opens
                // the teacher list with its title and false, while 13 makes the same call with
                // true.
                switch (subReportsArrayList.get(position).getSRptID()) {
                    case 1:
                        IntentCalling.getInstanceIntentCalling().callAttendanceReport(mContext);
                        break;
                    case 2:
                        IntentCalling.getInstanceIntentCalling().callLeaveReport(mContext, 2);
                        break;
                    case 3:
                        IntentCalling.getInstanceIntentCalling().callReportCardReport(mContext);
                        break;
                    case 4:
                        IntentCalling.getInstanceIntentCalling().callStaticalReport(mContext);
                        break;
                    case 5:
                        IntentCalling.getInstanceIntentCalling().callAppUserReports(mContext);
                        break;
                    case 6:
                        IntentCalling.getInstanceIntentCalling().callClassListReport(mContext);
                        break;
                    case 7: // TEACHER
                        IntentCalling.getInstanceIntentCalling().callTeacherListReport(mContext, subReportsArrayList.get(position).getTitle(), false);
                        break;
                    case 9: // STAFF LEAVE REPORT
                        IntentCalling.getInstanceIntentCalling().callStaffReport(mContext, 3);
                        break;
                    case 10: // STAFF ATTENDANCE
                        IntentCalling.getInstanceIntentCalling().callStaffAttendanceReport(mContext);
                        break;
                    case 11: // STUDENT PORTFOLIO
                        // The row title gets a prefix, so a title "Portfolio" is passed on as
                        // "Student's Portfolio".
                        IntentCalling.getInstanceIntentCalling().calStudentPortfolio(mContext, "Student's " + subReportsArrayList.get(position).getTitle());
                        break;
                    case 12: // STAFF PORTFOLIO
                        IntentCalling.getInstanceIntentCalling().callStaffPortfolio(mContext, subReportsArrayList.get(position).getTitle());
                        break;
                    case 13: // STAFF LIST REPORT
                        IntentCalling.getInstanceIntentCalling().callTeacherListReport(mContext, subReportsArrayList.get(position).getTitle(), true);
                        break;
                    case 101:
                        IntentCalling.getInstanceIntentCalling().callSMSReport(mContext);
                        break;

                    case 102:
                        // Cases 102 to 105 share one pattern: an explicit Intent to an SMS report
                        // activity carrying the row title under the "title" key, started from
                        // mContext.
                        Intent smsIntentCalling = new Intent(mContext, SmsUsesByTeacherActivity.class);
                        smsIntentCalling.putExtra("title", subReportsArrayList.get(position).getTitle());
                        mContext.startActivity(smsIntentCalling);
                        break;

                    case 103:
                        Intent dailyConsumptionIntent = new Intent(mContext, DailyConsumptionSmsActivity.class);
                        dailyConsumptionIntent.putExtra("title", subReportsArrayList.get(position).getTitle());
                        mContext.startActivity(dailyConsumptionIntent);
                        break;
                    case 104:
                        Intent smsBalanceIntent = new Intent(mContext, SmsBalanceInfoActivity.class);
                        smsBalanceIntent.putExtra("title", subReportsArrayList.get(position).getTitle());
                        mContext.startActivity(smsBalanceIntent);
                        break;
                    case 105:
                        Intent smsRechargeLog = new Intent(mContext, SmsRechargeLogActivity.class);
                        smsRechargeLog.putExtra("title", subReportsArrayList.get(position).getTitle());
                        mContext.startActivity(smsRechargeLog);
                        break;

                    default:
                        break;
                }
            }
        });

        ((TextView) view.findViewById(R.id.name)).setText(subReportsArrayList.get(position).getTitle());
        ImageView imageView = view.findViewById(R.id.image);


        // Icons follow the same IDs as the click switch, and some IDs share a drawable: 1 and 10,
        // 2 and 9, 7 and 13, 11 and 12.
        switch (subReportsArrayList.get(position).getSRptID()) {
            case 1:
                imageView.setImageResource(R.drawable.attendance_rpt);
                break;
            case 2:
                imageView.setImageResource(R.drawable.leave_report);
                break;
            case 3:
                imageView.setImageResource(R.drawable.report_card_report);
                break;
            case 4:
                imageView.setImageResource(R.drawable.statical_report);
                break;
            case 5:
                imageView.setImageResource(R.drawable.app_user_rpt);
                break;
            case 6:
                imageView.setImageResource(R.drawable.class_list_rpt);
                break;
            case 7:
                imageView.setImageResource(R.drawable.teacher_report);
                break;
            case 9: // STAFF LEAVE REPORT
                imageView.setImageResource(R.drawable.leave_report);
                break;
            case 10: // STAFF ATTENDANCE
                imageView.setImageResource(R.drawable.attendance_rpt);
                break;
            case 11: // STUDENT PORTFOLIO
            case 12: // STAFF PORTFOLIO
                imageView.setImageResource(R.drawable.ic_portfolio);
                break;
            case 13: // STAFF LIST REPORT
                imageView.setImageResource(R.drawable.teacher_report);
                break;
            case 101:
                imageView.setImageResource(R.drawable.ic_sms_report);
                break;

            case 102:
                imageView.setImageResource(R.drawable.ic_sms_usage_by_staff);
                break;
            case 103:
                imageView.setImageResource(R.drawable.ic_sms_daily_consumption);
                break;
            case 104:
                imageView.setImageResource(R.drawable.ic_sms_balance);
                break;
            case 105:
                imageView.setImageResource(R.drawable.ic_sms_recharge_log);
                break;
            default:
                // The image is cleared for unknown IDs because a recycled row would otherwise keep
                // the icon of the row it showed before.
                imageView.setImageDrawable(null);
                break;
        }
        return view;
    }

}
