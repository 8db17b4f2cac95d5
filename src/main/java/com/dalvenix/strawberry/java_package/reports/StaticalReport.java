/*
 * Loads the school-wide statistical report once, in bindDataWithUi, and fills the student, teacher
 * and transport lines from it. The staff section goes into the static lists teachertArrayList and
 * deptWiseStaffArrayList. A fresh TeacherFragment is then placed in fl_staff, which reads those
 * lists together with DeptWiseStaffStatisticalAdapter. The lists must therefore be filled before
 * the fragment is added, which showReport does in that order.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.view.View;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.reports.Model.DeptWiseStaff;
import com.dalvenix.strawberry.java_package.reports.Model.Root_Staticals;
import com.dalvenix.strawberry.java_package.reports.Model.StaffStatistical;
import com.dalvenix.strawberry.java_package.reports.Model.StudentStatistical;
import com.dalvenix.strawberry.java_package.reports.Model.TeacherStatistical;
import com.dalvenix.strawberry.java_package.reports.Model.TransporStatistical;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Statistical report (principal's sub-report 4): school-wide counts of students, teachers and
 * transport, and the staff by department (TeacherFragment's pie, fed by the static lists).
 */
public class StaticalReport extends BaseActivity {
    /**
     * One entry per department, read by DeptWiseStaffStatisticalAdapter and by TeacherFragment.
     */
    public static ArrayList<DeptWiseStaff> deptWiseStaffArrayList = new ArrayList<>();
    /**
     * The staff total sits in element 0; TeacherFragment writes it in the middle of its pie.
     */
    public static ArrayList<StaffStatistical> teachertArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statical_report;
    }

    @Override
    public String setToolbarName() {
        return "Statistical Report";
    }

    @Override
    protected void initView() {
        initCustomToolbar();
        new FooterClickEvent(this, this, getIntent().getIntExtra("footerIndex", 6));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {
        // Without a network the report is not requested, and the text views keep their layout
        // content.
        if (!isNetworkAvailable()) {
            showSnackBar(this, Constant.INTERNET_CONNECTION);
            return;
        }
        showLoadingDialog();
        String url = "https://pro.school-portal.example/api/report/Executive?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;
        RetrofitAdapter.createService(ApiInterface.class).staticalsReports(url).enqueue(new Callback<Root_Staticals>() {
            @Override
            public void onResponse(Call<Root_Staticals> call, Response<Root_Staticals> response) {
                hideLoadingDialog();
                // Only a successful reply with ErrorCode 0 is shown; anything else shows the
                // server error.
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                    showReport(response.body());
                } else {
                    showSnackBar(StaticalReport.this, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<Root_Staticals> call, Throwable t) {
                hideLoadingDialog();
                showSnackBar(StaticalReport.this, Constant.server_error);
            }
        });
    }

    /**
     * Each section is null-checked, so a section missing from the reply leaves its text view
     * unchanged instead of failing.
     */
    private void showReport(Root_Staticals report) {
        StudentStatistical student = report.getStudentStatistical();
        if (student != null) {
            ((TextView) findViewById(R.id.tv_students)).setText("Students: " + student.getTotal() + "  (Boys " + student.getBoys() + ", Girls " + student.getGirls() + ")");
        }
        TeacherStatistical teacher = report.getTeacherStatistical();
        if (teacher != null) {
            ((TextView) findViewById(R.id.tv_teachers)).setText("Teachers: " + teacher.getTotal() + "  (Male " + teacher.getMale() + ", Female " + teacher.getFemale() + ")");
        }
        TransporStatistical transport = report.getTransporStatistical();
        if (transport != null) {
            ((TextView) findViewById(R.id.tv_transport)).setText("Transport: " + transport.getTotal() + "  (School bus " + transport.getSchoolBus() + ", Self " + transport.getSelfConvene() + ")");
        }
        // Both static lists are cleared before filling, so a second load does not add its
        // departments to the first load's.
        deptWiseStaffArrayList.clear();
        teachertArrayList.clear();
        StaffStatistical staff = report.getStaffStatistical();
        if (staff != null) {
            // The staff object becomes element 0, which is where TeacherFragment reads the total.
            teachertArrayList.add(staff);
            if (staff.getDeptwise() != null) deptWiseStaffArrayList.addAll(staff.getDeptwise());
        }
        // With no departments the staff area is hidden; the fragment is still put in place below.
        findViewById(R.id.fl_staff).setVisibility(deptWiseStaffArrayList.isEmpty() ? View.GONE : View.VISIBLE);
        // Replacing the fragment on every load gives a new TeacherFragment that reads the freshly
        // filled lists. commitAllowingStateLoss avoids the IllegalStateException that commit
        // throws if the reply arrives after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_staff, new TeacherFragment()).commitAllowingStateLoss();
    }
}
