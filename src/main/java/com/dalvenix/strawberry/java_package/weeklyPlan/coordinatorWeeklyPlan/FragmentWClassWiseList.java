/*
 * Lets a user browse weekly plans in one of two ways: for a single teacher passed in the fragment
 * arguments, or by picking a class and then a subject. With a "user_id" argument the picker row is
 * hidden and plans load at once for that teacher. Without one, the class list is fetched at start.
 * Confirming a class in its popup resets the subject and fetches that class's subjects, and
 * confirming a subject fetches plans for the class and subject. row_index, subject_index, sub_id
 * and the two lists are shared across these steps, so a subject can only be picked after a class.
 * Tapping a plan opens its details screen in approval mode.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.coordinatorWeeklyPlan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendance.adapter.selectSubjectAdapter;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.ClassSubjectModel;
import com.dalvenix.strawberry.java_package.attendance.mark_attendance.SubjectsModel;
import com.dalvenix.strawberry.java_package.leave_report.searchLeaveReport.select_class_adapter;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.MyClassModel;
import com.dalvenix.strawberry.java_package.weeklyPlan.ActivityWeeklyPlanDetailsList;
import com.dalvenix.strawberry.java_package.weeklyPlan.adapter.AdapterWeeklyPlanList;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.WeeklyPlanListHomeResponse;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentWClassWiseList extends BaseFragment implements IItemListener<WeeklyPlanListHomeResponse.WeeklyPlanList> {

    private View mView;
    LinearLayout llSelection;
    private RecyclerView rvMain;
    private AdapterWeeklyPlanList adapterWeeklyPlanList;
    CustomTextView ctvNoData;


    /**
     * User details stored as JSON under "userDetails" in preferences. Its user id is used for the
     * subject request, while the class and plan requests use ConstantsResUserVar.USER_ID_APP_USER.
     */
    private BoardLogo activeUserDetails;
    /**
     * Starts as "" so the initial plan load in initView runs only when the arguments supply a
     * non-empty "user_id".
     */
    private String teacherId="";


    public FragmentWClassWiseList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView= inflater.inflate(R.layout.fragment_wclass_wise_list, container, false);
        init();
        return mView;
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initView() {
        String json =  PreferenceUtils.getString("userDetails",getContext());
        // Parsed here because getSubjectList reads the user id from it later.
        activeUserDetails = new Gson().fromJson(json,BoardLogo.class);
        llSelection =mView.findViewById(R.id.ll_selection);
        ctv_select_class =  mView.findViewById(R.id.ctv_select_class);
        ctvSelectSubject =  mView.findViewById(R.id.ctv_select_subject);
        ctvNoData = mView.findViewById(R.id.iv_sg_no_record);
        // Any arguments switch to teacher mode: the class and subject row is hidden and no class
        // list is fetched. getString returns null when the key is absent, and TextUtils.isEmpty
        // below treats that like an empty string, so no plans load either.
        if(getArguments()!=null){
            teacherId = getArguments().getString("user_id");
            llSelection.setVisibility(View.GONE);
        }else{
            // Without a network the class list stays empty, so a later tap on the class picker
            // shows the no-class popup instead of a list.
            if(((BaseActivity)getActivity()).isNetworkAvailable()){
                getClassList();
            }else{
                Generic.setSnackBar(getActivity(),Constant.INTERNET_CONNECTION);
            }
        }
        rvMain = mView.findViewById(R.id.rv_main);
        rvMain.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty response so the list is attached before any request
        // returns; later results are handed in through setmData.
        adapterWeeklyPlanList = new AdapterWeeklyPlanList(getContext(), new WeeklyPlanListHomeResponse(), this);
        rvMain.setAdapter(adapterWeeklyPlanList);
        // Teacher mode uses type 1 with only the teacher id and null class and subject. Picker
        // mode calls the same method with type 2 from the subject popup.
        if(!TextUtils.isEmpty(teacherId)){
            hitWeeklyPlanHomeListApi(1,teacherId,null,null,ConstantsResUserVar.USER_ID_APP_USER,1);
        }
    }



    @Override
    protected void initListener() {
        ctv_select_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty class list shows the attention popup instead of an empty picker. The
                // list is empty whether the fetch failed, returned nothing or has not finished
                // yet.
                if (classesArrayList.size() > 0)
                    getClassListPopUp();
                else
                    SuccessAlertPopup("",getString(R.string.no_class_assigned_for_weekly));
            }
        });

        ctvSelectSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // row_index stays -1 until a class is confirmed with OK. That guarantees the
                // subject popup can safely index classesArrayList with it.
                if(row_index==-1)
                    Toast.makeText(getContext(), "Please select class", Toast.LENGTH_SHORT).show();
                else if (subjectsList.size()>0)
                    getSubjectListPopUp();
                else
                    Toast.makeText(getContext(), R.string.no_subject_assigned, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shared by both modes. It sends the school code and key with the caller's type, ids, user id
     * and importantType, and keeps a loading dialog up until a callback arrives.
     */
    public void hitWeeklyPlanHomeListApi(int type, String teacherId, String classId, String subjectId, String userId, int importantType) {
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).showLoadingDialog();
        RetrofitAdapter.createService(ApiInterface.class).weeklyPlanHomeList(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key,
                type, teacherId, classId, subjectId, userId, importantType)
                .enqueue(new Callback<WeeklyPlanListHomeResponse>() {
                    @Override
                    public void onResponse(Call<WeeklyPlanListHomeResponse> call, Response<WeeklyPlanListHomeResponse> response) {
                        // The callback can arrive after the fragment has left its activity;
                        // returning here skips the cast to BaseActivity and all UI work.
                        if (getActivity() == null) return;
                        ((BaseActivity) getActivity()).hideLoadingDialog();
                        // Success needs an HTTP success code, a non-null body and an error code of
                        // 0. Anything else shows the body's message, or "Api Error" when there is
                        // no body.
                        if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                            // An empty list swaps in a blank response, so plans from an earlier
                            // class or subject do not stay on screen, and it reveals the no-data
                            // view.
                            if(response.body().getWeeklyPlanList().size()>0){
                                adapterWeeklyPlanList.setmData(response.body());
                                ctvNoData.setVisibility(View.GONE);
                            }else{
                                adapterWeeklyPlanList.setmData(new WeeklyPlanListHomeResponse());
                                ctvNoData.setVisibility(View.VISIBLE);
                            }


                        } else {
                            Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : "Api Error", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<WeeklyPlanListHomeResponse> call, Throwable t) {
                        if (getActivity() == null) return;
                        ((BaseActivity) getActivity()).hideLoadingDialog();
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private CustomTextView ctv_select_class;
    private CustomTextView ctvSelectSubject;
    /**
     * Filled only by getClassList. Positions in this list are the row_index values chosen in the
     * class popup.
     */
    private ArrayList<Classes> classesArrayList = new ArrayList<>();

    /**
     * Integer due to only one select class is required
     */
    public int row_index = -1;
    /**
     * Index into subjectsList. It is reset to -1 whenever a new class is committed.
     */
    public int subject_index = -1;
    private ArrayList<SubjectsModel> subjectsList = new ArrayList<>();
    /**
     * Subject id sent with type 2 requests. It is 0 until a subject is confirmed.
     */
    private int sub_id = 0;

    void getClassList() {
        if (getActivity() == null) return;
        ((BaseActivity) getActivity()).showLoadingDialog();
        // Cleared first so a repeated call does not append duplicate classes.
        classesArrayList.clear();
        String classUrl = "https://pro.school-portal.example/api/Teacher/ClassToMarkAtt?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER
                + "&isSubject=1";
        Call<MyClassModel> call = RetrofitAdapter.createService(ApiInterface.class).getClassList(classUrl);
        call.enqueue(new Callback<MyClassModel>() {
            @Override
            public void onResponse(Call<MyClassModel> call, retrofit2.Response<MyClassModel> response) {
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).hideLoadingDialog();
                // Only HTTP 200 copies rows, and any other code leaves the list empty without a
                // message. Each row is copied into a new Classes holding just its id and name.
                if (response.code() == 200) {
                    if (response.body().getMyClasses() != null && response.body().getMyClasses().size() > 0) {
                        for (int i = 0; i < response.body().getMyClasses().size(); i++) {
                            Classes classes = new Classes();
                            classes.setClassID(response.body().getMyClasses().get(i).getClassID());
                            classes.setClassName(response.body().getMyClasses().get(i).getClassName());
                            classesArrayList.add(classes);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyClassModel> call, Throwable t) {
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).hideLoadingDialog();
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void getClassListPopUp() {
        if (getActivity() == null) return;
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        rv_class.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The tap is written to a one-element array rather than to row_index, so Cancel leaves the
        // earlier choice intact. Example: with row_index 2, tapping position 0 and then Cancel
        // keeps 2, while tapping 0 and then OK commits 0.
        final int[] picked = {row_index};
        select_class_adapter classAdapter = new select_class_adapter(getContext(), classesArrayList, new IItemListener<Classes>() {
            @Override
            public void onItemClick(Classes data, int position) {
                picked[0] = position;
            }
        });
        rv_class.setAdapter(classAdapter);
        classAdapter.notifyDataSetChanged();
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, OK shows a toast and the dialog stays open with the pending
                // tap.
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    row_index = picked[0];
                    // Committing a class discards the previous subject. The subject label,
                    // subject_index and subjectsList are reset, and the plan list is blanked,
                    // before the new class's subjects are requested.
                    if (row_index > -1) {
                        ctvSelectSubject.setText(getString(R.string.select_subject));
                        subject_index =-1;
                        subjectsList.clear();
                        ctv_select_class.setText(classesArrayList.get(row_index).getClassName());
                        if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                            adapterWeeklyPlanList.setmData(new WeeklyPlanListHomeResponse());
                            getSubjectList(classesArrayList.get(row_index).getClassID());
                        }else {
                            Generic.setSnackBar(getActivity(),Constant.INTERNET_CONNECTION);
                        }
                    } else
                        ctv_select_class.setText(getString(R.string.select_class));
                    dialog.dismiss();
                } else
                    Toast.makeText(getContext(),Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();

            }
        });
    }

    void getSubjectList(int classId) {
        // sub_id is reset and subjectsList cleared before the request. Until the request returns,
        // the subject picker reports that no subjects are assigned.
        sub_id = 0;
        Generic.getCreateDialog(1, getContext());
        subjectsList.clear();
        // Unlike the class request, the user id here comes from activeUserDetails, which initView
        // reads from preferences.
        String subjectUrl = "https://pro.school-portal.example/api/Teacher/ClassSubject?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + activeUserDetails.getUserDTL().getUserID()
                + "&ClassID="+classId+"";
        Call<ClassSubjectModel> call = RetrofitAdapter.createService(ApiInterface.class).getSubjectList(subjectUrl);
        call.enqueue(new Callback<ClassSubjectModel>() {
            @Override
            public void onResponse(Call<ClassSubjectModel> call, retrofit2.Response<ClassSubjectModel> response) {
                Generic.getCreateDialog(0, getContext());
                // Only HTTP 200 with a non-null subject list adds entries. Other codes and
                // failures leave the list empty and show no message.
                if (response.code() == 200) {
                    if (response.body().getSubjects() != null) {
                        subjectsList.addAll(response.body().getSubjects());
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassSubjectModel> call, Throwable t) {
                Generic.getCreateDialog(0, getContext());
            }
        });
    }


    private void getSubjectListPopUp() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_class);
        RecyclerView rv_class = dialog.findViewById(R.id.rv_class);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView stTv_heading = dialog.findViewById(R.id.tv_heading);
        // Reuses the class popup layout with its heading changed.
        stTv_heading.setText("Select Subject");
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        rv_class.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Taps write subject_index directly, so a tap is kept even when Cancel closes the dialog.
        // The label and sub_id change only on OK.
        selectSubjectAdapter classAdapter = new selectSubjectAdapter(getContext(), subjectsList, new IItemListener<SubjectsModel>() {
            @Override
            public void onItemClick(SubjectsModel data, int position) {
                subject_index = position;
            }
        });
        rv_class.setAdapter(classAdapter);
        classAdapter.notifyDataSetChanged();
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                    // row_index is set by this point, because the subject picker opens only after
                    // a class is confirmed. Example: class id 7 and subject id 12 are sent as "7"
                    // and "12" with type 2 and a null teacher id.
                    if (subject_index > -1) {
                        ctvSelectSubject.setText(subjectsList.get(subject_index).getShortName());
                        sub_id = subjectsList.get(subject_index).getSubID();
                        if (((BaseActivity) getActivity()).isNetworkAvailable()) {
                            hitWeeklyPlanHomeListApi(2,null,classesArrayList.get(row_index).getClassID()+"",sub_id+"", ConstantsResUserVar.USER_ID_APP_USER,1);
                        }else {
                            Generic.setSnackBar(getActivity(),Constant.INTERNET_CONNECTION);
                        }
                    } else
                        ctvSelectSubject.setText(R.string.select_subject);
                    dialog.dismiss();
                } else
                    Toast.makeText(getContext(),Constant.INTERNET_CONNECTION,Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Shows the attention layout with the given texts. Its single Done button is hidden, and both
     * OK and Cancel only dismiss the dialog.
     */
    void SuccessAlertPopup(String mainText, String subText) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;

        dialog.setContentView(R.layout.custom_popup_attention);
        LinearLayout llYesNo = dialog.findViewById(R.id.ll_yes_no);
        TextView tv_done = dialog.findViewById(R.id.tv_done);
        TextView stTv_subText = dialog.findViewById(R.id.tv_sub_text);
        TextView stTv_mainText = dialog.findViewById(R.id.tv_main_text);
        TextView stTv_heading = dialog.findViewById(R.id.tv_heading);
        stTv_heading.setText(R.string.attention);
        stTv_mainText.setText(mainText);
        stTv_subText.setText(subText);
        tv_done.setVisibility(View.GONE);
        llYesNo.setVisibility(View.VISIBLE);
        TextView stTvok = dialog.findViewById(R.id.tv_ok);
        TextView stTvcancel = dialog.findViewById(R.id.tv_cancel);
        stTvok.setText(R.string.ok);
        stTvcancel.setText(R.string.cancel);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(WeeklyPlanListHomeResponse.WeeklyPlanList data, int position) {
        // Passes the tapped plan under "plans", together with mode "APPROVAL", to the details
        // screen.
        startActivity(new Intent(getContext(), ActivityWeeklyPlanDetailsList.class)
                .putExtra("mode","APPROVAL")
                .putExtra("plans",data));
    }
}
