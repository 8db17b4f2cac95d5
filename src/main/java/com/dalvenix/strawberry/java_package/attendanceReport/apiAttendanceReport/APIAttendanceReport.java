/*
 * Runs three asynchronous Retrofit requests for the attendance report screens: one student's
 * attendance over a date range, one class's attendance on a date, and a student search. Each
 * builds its URL with ConstantResponseURL and enqueues the call. On an HTTP 200 with a body, the
 * parsed model is written into static fields of BaseActivityAttendanceReport and then the calling
 * screen's success method runs; any other outcome calls its failure method. The screens read the
 * data from those shared static fields, not from a parameter, so the static writes must come
 * before the success call.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.apiAttendanceReport;

import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.attendanceReport.BaseActivityAttendanceReport;
import com.dalvenix.strawberry.java_package.attendanceReport.attendenceReportDetails.ActivityAttendanceReportDetail;
import com.dalvenix.strawberry.java_package.attendanceReport.fragment.FragmentAttendanceStatus;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelMainClassAtt;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelMainStudentAtt;
import com.dalvenix.strawberry.java_package.attendanceReport.model.ModelStudentSearch.ModelStudentSearch;
import com.dalvenix.strawberry.java_package.attendanceReport.studentSearch.ActivityStudentSearch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIAttendanceReport {
    /**
     * Dialog id passed to Generic.getCreateDialog when getClassAtt starts; both of its callbacks
     * pass 0 instead.
     */
    public static final int DIALOG_LOADING = 1;

    /*ANCHOR: getStudentAtt*/
    public void getStudentAtt(final ActivityAttendanceReportDetail activityAttendanceReportDetail, int userID,String start, String end) {
        ApiInterface mApiInterface = RetrofitAdapter.createService(ApiInterface.class);
        // The whole request URL is built from userID and the start and end strings, which are
        // passed through unchanged.
        Call<ModelMainStudentAtt> modelMainStudentAttCall = mApiInterface.getStudentAtt(ConstantResponseURL.urlStudentAtt(userID,start,end));
        modelMainStudentAttCall.enqueue(new Callback<ModelMainStudentAtt>() {
            @Override
            public void onResponse(Call<ModelMainStudentAtt> call, Response<ModelMainStudentAtt> response) {

                // Only exactly 200 counts as success; other 2xx codes such as 204 go to the
                // failure path.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // Both the whole model and its attendance list are stored first, because
                        // onSuccessStudentAtt reads them from these static fields.
                        BaseActivityAttendanceReport.modelMainStudentAtt = response.body();
                        BaseActivityAttendanceReport.modelAttendanceArrayList = response.body().getAttendance();
                        activityAttendanceReportDetail.onSuccessStudentAtt();

                    } else {
                        activityAttendanceReportDetail.onFailureStudentAtt();
                    }
                } else {
                    activityAttendanceReportDetail.onFailureStudentAtt();
                }
            }

            @Override
            public void onFailure(Call<ModelMainStudentAtt> call, Throwable t) {
                // Network and parsing errors also reach the screen's failure method, and the stack
                // trace is printed.
                activityAttendanceReportDetail.onFailureStudentAtt();
                t.printStackTrace();
            }
        });
    }

    /*ANCHOR: getClassAtt*/
    public void getClassAtt(final FragmentAttendanceStatus fragmentAttendanceStatus, int classId, String date) {
        // Empties the shared list in place before the request, so anything holding this list
        // object sees no rows while loading; on success the field is pointed at the response's
        // list instead.
        BaseActivityAttendanceReport.modelAttReportAllArrayList.clear();
        // Called with the fragment's context.
        Generic.getCreateDialog(DIALOG_LOADING, fragmentAttendanceStatus.getContext());
        ApiInterface mApiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ModelMainClassAtt> modelMainClassAttCall = mApiInterface.getClassAtt(ConstantResponseURL.urlClassAtt(classId,date));
        modelMainClassAttCall.enqueue(new Callback<ModelMainClassAtt>() {
            @Override
            public void onResponse(Call<ModelMainClassAtt> call, Response<ModelMainClassAtt> response) {
                // This runs first on every response, including non-200 ones.
                Generic.getCreateDialog(0, fragmentAttendanceStatus.getContext());
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // A body missing either the class name or the report list is treated as a
                        // failure, and the shared fields are left as they were.
                        if(response.body().getClassName()!=null && response.body().getAttReport()!=null) {
                            BaseActivityAttendanceReport.modelMainClassAtt = response.body();
                            BaseActivityAttendanceReport.modelAttReportAllArrayList = response.body().getAttReport();
                            fragmentAttendanceStatus.onSuccessClassAtt();
                        }else {
                            fragmentAttendanceStatus.onFailureClassAtt();
                        } }else {
                        fragmentAttendanceStatus.onFailureClassAtt();
                    }

                } else {
                    fragmentAttendanceStatus.onFailureClassAtt();

                }
            }

            @Override
            public void onFailure(Call<ModelMainClassAtt> call, Throwable t) {
                // Called with 0 here as well, so both callbacks make the same dialog call.
                Generic.getCreateDialog(0, fragmentAttendanceStatus.getContext());
                fragmentAttendanceStatus.onFailureClassAtt();
                t.printStackTrace();
            }
        });
    }

    /*ANCHOR : getSearch*/
    public void getSearch(final ActivityStudentSearch activityStudentSearch, String searchKey) {
        // Unlike getClassAtt, no dialog is shown and nothing is cleared, so results from an
        // earlier search stay in the shared fields if this one fails.
        ApiInterface mAPiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ModelStudentSearch> modelStudentSearchCall = mAPiInterface.getStudentSearch(ConstantResponseURL.urlSearchStudent(searchKey));
        modelStudentSearchCall.enqueue(new Callback<ModelStudentSearch>() {
            @Override
            public void onResponse(Call<ModelStudentSearch> call, Response<ModelStudentSearch> response) {

                if (response.code() == 200) {
                    if (response.body() != null) {
                        BaseActivityAttendanceReport.modelStudentSearch = response.body();
                        // Reads the result list from the model stored just above.
                        BaseActivityAttendanceReport.modelResultBeanArrayList = BaseActivityAttendanceReport.modelStudentSearch.getResult();
                        activityStudentSearch.onSuccessSearch();
                    } else {
                        activityStudentSearch.onFailureSearch();
                    }
                } else {
                    activityStudentSearch.onFailureSearch();
                }
            }

            @Override
            public void onFailure(Call<ModelStudentSearch> call, Throwable t) {
                // This failure path prints no stack trace.
                activityStudentSearch.onFailureSearch();
            }
        });

    }
}
