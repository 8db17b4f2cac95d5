/*
 * Fetches the school's staff list once, when the view is built, and shows it in a two-column grid.
 * hitTeacherList sends the school code, key and current user id with the request. A successful,
 * non-empty list replaces the adapter data. An empty list or a non-zero error code shows the
 * server's message, and an unsuccessful response or missing body shows "Api Error".
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.coordinatorWeeklyPlan;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.teacherList.TeacherMainModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentWTeacherList extends BaseFragment {
    private View mView;
    private RecyclerView rvMain;
    private AdapterTeacherList adapterTeacherList;
    public FragmentWTeacherList() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView= inflater.inflate(R.layout.fragment_wteacher_list, container, false);
        init();
        return mView;
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initView() {
        rvMain = mView.findViewById(R.id.rv_main);
        // The grid has two columns. The adapter starts with an empty list and is filled only when
        // hitTeacherList returns teachers.
        rvMain.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapterTeacherList = new AdapterTeacherList(getContext(),new ArrayList<>());
        rvMain.setAdapter(adapterTeacherList);
        hitTeacherList();
    }

    @Override
    protected void initListener() {

    }


    void hitTeacherList() {
        if (getActivity() == null) return;
        ((BaseActivity)getActivity()).showLoadingDialog();
        // Holds the query that follows the school-code parameter name; that name and the endpoint
        // are prepended in the call below.
        String url =   ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER ;
        RetrofitAdapter.createService(ApiInterface.class).getAllteachers("https://pro.school-portal.example/api/teacher/StaffList?SchCode="+url).enqueue(new Callback<TeacherMainModel>() {
            @Override
            public void onResponse(Call<TeacherMainModel> call, Response<TeacherMainModel> response) {
                // Skips all UI work when the response arrives after the fragment has left its
                // activity.
                if (getActivity() == null) return;
                ((BaseActivity)getActivity()).hideLoadingDialog();
                if (response.isSuccessful() && response.body()!=null) {
                    if (response.body().getErrorCode() == 0) {
                            // A non-empty list goes to the adapter. A null or empty list shows the
                            // server message and leaves the grid as it was.
                            if(response.body().getAllTeacher()!=null&&response.body().getAllTeacher().size()>0){
                                adapterTeacherList.setmData(response.body().getAllTeacher());
                            }else{
                                Toast.makeText(getContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            }
                    } else {
                        Toast.makeText(getContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getContext(), "Api Error", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<TeacherMainModel> call, Throwable t) {
                // A network failure only hides the loading dialog; no message is shown and the
                // grid stays empty.
                if (getActivity() == null) return;
                ((BaseActivity)getActivity()).hideLoadingDialog();
            }
        });
    }

}
