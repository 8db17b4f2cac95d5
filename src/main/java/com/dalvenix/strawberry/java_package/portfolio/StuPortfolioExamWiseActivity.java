/*
 * Shows one student's marks and grades for one exam system in a given year. initView reads the
 * year id, student and term from the Intent and sets up four lists with empty adapters: a
 * horizontal heading list above a vertical detail list, for both marks and grades. When both term
 * and student are present, bindDataWithUi shows the term name and requests academic performance
 * from the server. A reply with error code 0 fills all four adapters through bindData. A failed or
 * rejected reply only closes the loading dialog, leaving the lists empty.
 */
package com.dalvenix.strawberry.java_package.portfolio;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.StuTermHeadingAdapter;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.StuTermWiseAdapter;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.AcademicPerformance;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.ValueObject;
import com.dalvenix.strawberry.java_package.reports.Model.Students;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuPortfolioExamWiseActivity extends BaseActivity {
    private TextView tvTermName,tvHeading1;
    private RecyclerView rvGradeDetail,rvMarksDetail,rvGradeHeading,rvMarksHeading;
    private ImageView ivCross;
    private LinearLayout llHeading1;
    private StuTermWiseAdapter stuMarksAdapter,stuGradeAdapter;
    private StuTermHeadingAdapter stuMarksHeadingAdapter,stuGradeHeadingAdapter;
    private ValueObject termDtl;
    private Students studentDtl;
    private int yrId;

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing, and that value is still sent in the request.
        yrId=getIntent().getIntExtra("yrID",0);
        studentDtl=getIntent().getParcelableExtra("StuInfo");
        termDtl=getIntent().getParcelableExtra("TermDtl");
        tvTermName=findViewById(R.id.tvTermName);
        rvMarksHeading=findViewById(R.id.rvMarksHeading);
        rvMarksDetail=findViewById(R.id.rvMarksDetail);
        rvGradeHeading=findViewById(R.id.rvGradeHeading);
        rvGradeDetail=findViewById(R.id.rvGradeDetail);
        ivCross=findViewById(R.id.ivCross);
        tvHeading1=findViewById(R.id.tvHeading1);
        llHeading1=findViewById(R.id.llHeading1);
        // With nested scrolling off, the detail lists do not take part in nested scrolling with a
        // scrolling parent.
        rvMarksDetail.setNestedScrollingEnabled(false);
        rvGradeDetail.setNestedScrollingEnabled(false);
        rvMarksHeading.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rvGradeHeading.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rvMarksDetail.setLayoutManager(new LinearLayoutManager(this));
        rvGradeDetail.setLayoutManager(new LinearLayoutManager(this));
        // The adapters are created empty before any reply arrives, so bindData only swaps their
        // data. The boolean selects the marks variant (true) or the grade variant (false).
        stuMarksHeadingAdapter=new StuTermHeadingAdapter(this,true,new ArrayList<>(),null);
        stuGradeHeadingAdapter=new StuTermHeadingAdapter(this,false,new ArrayList<>(),null);
        stuMarksAdapter=new StuTermWiseAdapter(this,true,new ArrayList<>());
        stuGradeAdapter=new StuTermWiseAdapter(this,false,new ArrayList<>());
        rvMarksHeading.setAdapter(stuMarksHeadingAdapter);
        rvMarksDetail.setAdapter(stuMarksAdapter);
        rvGradeHeading.setAdapter(stuGradeHeadingAdapter);
        rvGradeDetail.setAdapter(stuGradeAdapter);
    }

    @Override
    protected void initListener() {
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // Skips the request when either extra is missing, because the URL needs the student's user
        // id and the term's exam system id.
        if (termDtl != null && studentDtl != null) {
            tvTermName.setText(termDtl.getExamSystemName());
            hitExamDtlApi(yrId,termDtl.getExamSystemId());
        }
    }

    /**
     * For each of the four sections, a null or empty result becomes a fresh empty list, so every
     * adapter always receives a list.
     */
    private void bindData(AcademicPerformance academicPerformance) {
        if (academicPerformance.getTermList() != null && academicPerformance.getTermList().size() > 0) {
            stuMarksHeadingAdapter.SetData(true,academicPerformance.getTermList());
        } else {
            stuMarksHeadingAdapter.SetData(true,new ArrayList<>());
        }
        // The grade heading text and heading row are hidden when there are no grade exams. The
        // marks heading is never hidden.
        if (academicPerformance.getGradeExams() != null && academicPerformance.getGradeExams().size() > 0) {
            tvHeading1.setVisibility(View.VISIBLE);
            llHeading1.setVisibility(View.VISIBLE);
            stuGradeHeadingAdapter.SetData(false,academicPerformance.getGradeExams());
        } else {
            tvHeading1.setVisibility(View.GONE);
            llHeading1.setVisibility(View.GONE);
            stuGradeHeadingAdapter.SetData(false, new ArrayList<>());
        }

        // Each detail list is hidden when its data is empty, as well as being emptied.
        if (academicPerformance.getTermWiseMarks() != null && academicPerformance.getTermWiseMarks().size() > 0) {
            rvMarksDetail.setVisibility(View.VISIBLE);
            stuMarksAdapter.SetData(true,academicPerformance.getTermWiseMarks());
        } else {
            rvMarksDetail.setVisibility(View.GONE);
            stuMarksAdapter.SetData(true, new ArrayList<>());
        }
        if (academicPerformance.getTermWiseGrade() != null && academicPerformance.getTermWiseGrade().size() > 0) {
            rvGradeDetail.setVisibility(View.VISIBLE);
            stuGradeAdapter.SetData(false,academicPerformance.getTermWiseGrade());
        } else {
            rvGradeDetail.setVisibility(View.GONE);
            stuGradeAdapter.SetData(false, new ArrayList<>());
        }
    }

    /**
     * Builds the full request URL with the school code, key, user id, year id and exam system id
     * as query parameters, and hands it to the Retrofit call.
     */
    private void hitExamDtlApi(int yrId,int examId) {
        // Shown here and closed in both callbacks, so the dialog goes away whether the request
        // succeeds or fails.
        showLoadingDialog();
        String url="https://pro.schoolportal.example/api/Academic/AcademicPerformanceYrID?SchCode="+ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+ Constant.key+"&UserID="+studentDtl.getUserID()+"&YrID="+yrId+"&ExmSysID="+examId;
        ApiInterface apiInterface=RetrofitAdapter.createService(ApiInterface.class);
        Call<AcademicPerformance> call=apiInterface.getStuPortfolioAcademicPerformanceYrID(url);
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, which lets bindData update views.
        call.enqueue(new Callback<AcademicPerformance>() {
            @Override
            public void onResponse(Call<AcademicPerformance> call, Response<AcademicPerformance> response) {
                hideLoadingDialog();
                // An empty body or a non-zero error code leaves the lists as they were.
                if (response.body() != null && response.body().getErrorCode()==0) {
                    bindData(response.body());
                }
            }

            @Override
            public void onFailure(Call<AcademicPerformance> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stu_portfolio_exam_wise;
    }
}
