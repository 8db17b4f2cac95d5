/*
 * Shows one day's staff attendance report. It reads the saved school and user JSON, asks the
 * server for the staff types, and then asks for the attendance rows of the chosen date. Those rows
 * are split into all, present and absent lists. Three tabs pick which list the shared adapter
 * shows, and mType remembers the tab so search and later reloads use the same list. A name search,
 * an A–Z/Z–A toggle and a staff-type popup all work on these lists. Each successful reload
 * rebuilds the lists and reapplies the tab, the sort order and the search text.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.staffAttendanceRpt;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.attendanceReport.model.StaffTypeModel;
import com.dalvenix.strawberry.java_package.attendanceReport.model.StaffTypeResponse;
import com.dalvenix.strawberry.java_package.executiveAttendance.adapter.AdapterExecutiveAttendance;
import com.dalvenix.strawberry.java_package.executiveAttendance.model.ModelDTL;
import com.dalvenix.strawberry.java_package.executiveAttendance.model.ModelMainExecutiveAttendance;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityStaffAttendanceRpt extends BaseActivity {

    private TextView tvNoData,tvPresent,tvAbsent,tvAll,tvAtoZ,tvSort;
    private Button btnDate;
    private View viewLine;
    private ImageView ivBack,ivFilter,ivSearch;
    private EditText etSearch;
    private ImageView toprightIcon;
    private BoardLogo activeUserDetails;
    private Root schoolInfo;
    private AdapterExecutiveAttendance adapterAttendance;
    private RelativeLayout rlMain,rlPresent,rlAbsent,rlAll;
    /**
     * Staff types returned by the staff-type request, filled once in bindDataWithUi and read by
     * the filter popup to build its menu; until that response arrives the list is empty and the
     * popup offers only "All Staff".
     */
    private ArrayList<StaffTypeModel> staffList;
    private LinearLayout llReverse;
    /**
     * True while the lists are in reverse of the server order (Z to A); it starts false and is
     * flipped only by the llReverse click.
     */
    private boolean isReverse=false;

    /**
     * mDate holds the date sent to the attendance request, either the yyyy-M-d text built in
     * initView or the text returned by the date picker.
     */
    private String mDate,mStaffType;
    /**
     * Selected tab: 0 is all staff, 1 present, 2 absent; it picks the list used by search, by the
     * tab-reload after a request, and by the filter and date reloads.
     */
    private int mType;
    /**
     * Null until the first attendance request starts, then replaced by new lists at the start of
     * each request; present and absent together split all by getIsPrasent.
     */
    private ArrayList<ModelDTL> allStaffArrayList,presentStaffArrayList,absentStaffArrayList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_attendance_rpt;
    }

    @Override
    protected void initView() {
        // Both preference strings are parsed with Gson; the school code and user id they give are
        // put into the request URLs, so these values must be saved before this screen opens.
        String schoolDetails=PreferenceUtils.getString("schoolDetails", this);
        schoolInfo=   new Gson().fromJson(schoolDetails, Root.class);

        String userData=PreferenceUtils.getString("userDetails", this);
        activeUserDetails=   new Gson().fromJson(userData, BoardLogo.class);

        TextView tvTitle= findViewById(R.id.tvTitle);
        btnDate= findViewById(R.id.btn_date);
        RecyclerView rvExecutiveList= findViewById(R.id.rv_executive_list);
        toprightIcon= findViewById(R.id.toprightIcon);
        llReverse= findViewById(R.id.llReverse);
        rlMain= findViewById(R.id.rlMain);
        rlPresent= findViewById(R.id.rl_present);
        rlAbsent= findViewById(R.id.rl_absent);
        rlAll= findViewById(R.id.rl_all);
        tvAll= findViewById(R.id.tv_all);
        tvAbsent= findViewById(R.id.tv_absent);
        tvPresent= findViewById(R.id.tv_present);

        ivBack=findViewById(R.id.ivBack);
        ivFilter=findViewById(R.id.ivFilter);
        ivSearch=findViewById(R.id.ivSearch);
        tvNoData=findViewById(R.id.tv_no_record);
        viewLine=findViewById(R.id.view_two);
        etSearch=findViewById(R.id.etSearch);
        tvAtoZ=findViewById(R.id.tvAtoZ);
        tvSort=findViewById(R.id.tvSort);

        tvTitle.setText("Staff's Attendance");

        Calendar calendar = Calendar.getInstance();
        // API date format: yyyy-M-d
        String todayDate  = calendar.get(Calendar.YEAR)  + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) ;

        mDate  = todayDate;
        // show today's date, month and year
        btnDate.setText(dateToShow(calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.YEAR)));

        rvExecutiveList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; rows only arrive through setData once the attendance response
        // is handled.
        adapterAttendance=new AdapterExecutiveAttendance(this,new ArrayList<ModelDTL>(),3);
        rvExecutiveList.setAdapter(adapterAttendance);

        //  *******      FOOTER LISTENER     ********
        new FooterClickEvent(this,this,getIntent().getIntExtra("footerIndex",6));

        ivBack.setImageResource(R.drawable.back);
        ivFilter.setImageResource(R.drawable.ic_filter);
        ivFilter.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListener() {

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mType is set before etSearch is cleared below, so the afterTextChanged call that
                // clearing triggers already uses this tab's list.
                mType=0;
                tvAll.setTextColor(getResources().getColor(R.color.app_color));
                tvPresent.setTextColor(getResources().getColor(R.color.white));
                tvAbsent.setTextColor(getResources().getColor(R.color.white));
                rlAbsent.setBackgroundResource(R.drawable.background_shape_right_section_unselected);
                rlAll.setBackgroundResource(R.drawable.background_shape_left_section_selected);
                rlPresent.setBackgroundResource(R.drawable.background_box_rectangle_rounded);

                // The null check below covers a click made before any attendance request has
                // created the lists.
                adapterAttendance.setData(allStaffArrayList);
                etSearch.setText("");
                if(allStaffArrayList!=null && allStaffArrayList.size()>0){
                    tvNoData.setVisibility(View.GONE);
                }
                else{
                    tvNoData.setVisibility(View.VISIBLE);
                }

            }
        });

        rlPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the All tab, for the present list with mType 1.
                mType=1;
                tvAll.setTextColor(getResources().getColor(R.color.white));
                tvPresent.setTextColor(getResources().getColor(R.color.app_color));
                tvAbsent.setTextColor(getResources().getColor(R.color.white));
                rlAbsent.setBackgroundResource(R.drawable.background_shape_right_section_unselected);
                rlAll.setBackgroundResource(R.drawable.background_shape_left_section_unselected);
                rlPresent.setBackgroundResource(R.drawable.background_box_rectangle_white);

                adapterAttendance.setData(presentStaffArrayList);
                etSearch.setText("");
                if(presentStaffArrayList!=null && presentStaffArrayList.size()>0){
                    tvNoData.setVisibility(View.GONE);
                }
                else{
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        });

        rlAbsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the All tab, for the absent list with mType 2.
                mType=2;
                tvAll.setTextColor(getResources().getColor(R.color.white));
                tvPresent.setTextColor(getResources().getColor(R.color.white));
                tvAbsent.setTextColor(getResources().getColor(R.color.app_color));
                rlAbsent.setBackgroundResource(R.drawable.background_shape_right_section_selected);
                rlAll.setBackgroundResource(R.drawable.background_shape_left_section_unselected);
                rlPresent.setBackgroundResource(R.drawable.background_box_rectangle_rounded);

                adapterAttendance.setData(absentStaffArrayList);
                etSearch.setText("");
                if(absentStaffArrayList!=null && absentStaffArrayList.size()>0){
                    tvNoData.setVisibility(View.GONE);
                }
                else{
                    tvNoData.setVisibility(View.VISIBLE);
                }

            }
        });

        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on mDate; on select the date is stored, shown through
                // Constant.parseDate and reloaded for the current tab with an empty StaffType, so
                // a staff type chosen in the filter menu is not carried into this request.
                new ECareDataPicker(ActivityStaffAttendanceRpt.this, false, mDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isCancel) {
                        mDate=date;
                        btnDate.setText(Constant.parseDate(date));
                        hitStaffAttRptApi(mDate, "", mType);
                    }
                });
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three states: a hidden box is opened and the filter icon hidden; an open empty
                // box is closed and the filter icon restored; an open box with text is only
                // cleared.
                if(etSearch.getVisibility()==View.GONE){
                    ivSearch.setImageResource(R.drawable.cross1);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setHint("Search by Name");
                    etSearch.requestFocus();
                    ivFilter.setVisibility(View.GONE);
                }
                else if(etSearch.getText().toString().trim().isEmpty()) {
                    ivSearch.setImageResource(R.drawable.search);
                    etSearch.setVisibility(View.GONE);
                    ivFilter.setVisibility(View.VISIBLE);
                } else{
                    // Clearing the text keeps the box open, and afterTextChanged then restores the
                    // whole list of the current tab.
                    etSearch.setText("");
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For the current tab, empty text restores the full list and any other text runs
                // the prefix filter; an mType outside 0 to 2 leaves the adapter unchanged.
                switch (mType){
                    case 0:
                        if (TextUtils.isEmpty(s.toString()))
                            adapterAttendance.setData(allStaffArrayList);
                        else
                            filter(s.toString(),allStaffArrayList);
                        break;
                    case 1:
                        if (TextUtils.isEmpty(s.toString()))
                            adapterAttendance.setData(presentStaffArrayList);
                        else
                            filter(s.toString(),presentStaffArrayList);
                        break;
                    case 2:
                        if (TextUtils.isEmpty(s.toString()))
                            adapterAttendance.setData(absentStaffArrayList);
                        else
                            filter(s.toString(),absentStaffArrayList);
                        break;
                }

            }
        });

        llReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three lists are reversed in place, so a tab opened later also shows the new
                // order. isReverse tracks the label and reverses lists loaded later.
                Collections.reverse(allStaffArrayList);
                Collections.reverse(presentStaffArrayList);
                Collections.reverse(absentStaffArrayList);
                // When the search box holds text, the rows shown come from the separate list built
                // by filter, so their order is not changed here.
                adapterAttendance.notifyDataSetChanged();
                // The labels show the order after this click: lists that were A to Z become Z to A
                // and isReverse becomes true, and a second click turns both back.
                if(isReverse){
                    tvAtoZ.setText(getResources().getString(R.string.a_to_z));
                    tvSort.setText(getResources().getString(R.string.sort_a_z));
                    isReverse=false;
                }
                else{
                    tvAtoZ.setText(getResources().getString(R.string.z_to_a));
                    tvSort.setText(getResources().getString(R.string.sort_z_a));
                    isReverse=true;
                }
            }
        });
    }

    /**
     * Keeps the rows whose name starts with the text, ignoring case, in the order of the source
     * list, and hands the new list to the adapter; the source list itself is never changed. For
     * example, the text "ab" keeps a row named "Abc Xyz" but drops one named "Xyz Abc".
     */
    void filter(String text, ArrayList<ModelDTL> temp) {
        ArrayList<ModelDTL> filterArray = new ArrayList<>();
        for (ModelDTL modelDTL : temp) {
            if (modelDTL.getName().toLowerCase().startsWith(text.toLowerCase())) {
                filterArray.add(modelDTL);
            }
        }
        adapterAttendance.setData(filterArray);
    }


    @Override
    protected void bindDataWithUi() {
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(ActivityStaffAttendanceRpt.this, view);
                popup.getMenu().add(0, 0, 0,"All Staff");
                // Item id 0 stands for "All Staff" and every other item uses the staff type's
                // StaffTypeID as its id, so a staff type whose id is 0 would be read as "All
                // Staff".
                for(int i=0;i<staffList.size();i++){
                    popup.getMenu().add(0, staffList.get(i).getStaffTypeID(), 0,staffList.get(i).getStaff_Type());
                }

                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Id 0 sends an empty StaffType; any other id is sent as its text, so a
                        // staff type with id 4 sends "4". The current date and tab are kept.
                        if(item.getItemId()==0){
                            hitStaffAttRptApi(mDate, "", mType);
                        }
                        else {
                            hitStaffAttRptApi(mDate, "" + item.getItemId(), mType);
                        }
                        return false;
                    }
                });
            }
        });

        // The staff types are loaded first. Attendance is requested only when that response has
        // error code 0 and at least one staff type; otherwise a toast shows the server message or
        // "No staff found !" and no attendance request is made.
        mType=0;
        staffList =new ArrayList<>();
        hitStaffTypeListApi(new InfoCallBack<StaffTypeResponse>() {
            @Override
            public void Success(StaffTypeResponse response) {
                if(response.getErrorCode()==0) {
                    if (response.getStaffType() != null && response.getStaffType().size() > 0) {
                        staffList.addAll(response.getStaffType());
                        hitStaffAttRptApi(mDate, "", mType);
                    }
                    else{
                        Toast.makeText(ActivityStaffAttendanceRpt.this, "No staff found !", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(ActivityStaffAttendanceRpt.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void Failed(String msg) {
                Toast.makeText(ActivityStaffAttendanceRpt.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // convert date format from month, day and year to customised date
    private String dateToShow(int date, int month, int year) {

        // Only the month name is taken from the Date, formatted with the default locale. For day 5
        // and month 3 in an English locale, the text starts "5 Mar " and is followed by the year.
        return String.valueOf(date)+" "+   new SimpleDateFormat("MMM").format(new Date(year, month-1, date))+" "+year;
    }

    /**
     * Builds the request URL from the school code, the date, Constant.key, the user id and
     * staffType; an empty staffType leaves that parameter empty. The type argument picks which
     * list is shown once the response arrives.
     */
    private void hitStaffAttRptApi(String date, String staffType, final int type) {
        allStaffArrayList =new ArrayList<>();
        presentStaffArrayList =new ArrayList<>();
        absentStaffArrayList =new ArrayList<>();

        showLoadingDialog();
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        service.getStaffAttendanceRpt("https://school-portal.example/api/Teacher/AttRpt?SchCode="+schoolInfo.getSchoolCode()+"&AttDate="+date+"&key="+Constant.key
        +"&UserID="+activeUserDetails.getUserDTL().getUserID()+"&StaffType="+staffType).
                enqueue(new Callback<ModelMainExecutiveAttendance>() {
                    @Override
                    public void onResponse(Call<ModelMainExecutiveAttendance> call, Response<ModelMainExecutiveAttendance> response) {
                        // The loading dialog is hidden before the response is checked, so it
                        // closes whether or not the rows are used.
                        hideLoadingDialog();

                        // Only a successful response with error code 0 fills the lists; for any
                        // other response setData is not called and the three lists stay empty.
                        if(response.isSuccessful() && response.body().getErrorCode()==0){

                            allStaffArrayList.addAll(response.body().getDTL());

                            // Each row goes into exactly one of present or absent, so their sizes
                            // always add up to the size of the all list.
                            for(ModelDTL item:response.body().getDTL()){
                                if(item.getIsPrasent()){
                                    presentStaffArrayList.add(item);
                                }
                                else {
                                    absentStaffArrayList.add(item);
                                }
                            }
                            // Keeps a reload in the order the labels show: while isReverse is
                            // true, rows A, B, C from the server are stored as C, B, A in each
                            // list.
                            if(isReverse){
                                Collections.reverse(allStaffArrayList);
                                Collections.reverse(presentStaffArrayList);
                                Collections.reverse(absentStaffArrayList);
                            }
                            switch (type){
                                case 0:
                                    adapterAttendance.setData(allStaffArrayList);
                                    if(allStaffArrayList.size()>0)
                                        tvNoData.setVisibility(View.GONE);
                                    else
                                        tvNoData.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    adapterAttendance.setData(presentStaffArrayList);
                                    if(presentStaffArrayList.size()>0)
                                        tvNoData.setVisibility(View.GONE);
                                    else
                                        tvNoData.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    adapterAttendance.setData(absentStaffArrayList);
                                    if(absentStaffArrayList.size()>0)
                                        tvNoData.setVisibility(View.GONE);
                                    else
                                        tvNoData.setVisibility(View.VISIBLE);
                                    break;
                            }
                            // Reapplies any search text to the list for this tab, so a reload made
                            // while searching still shows only the matching rows.
                            String query = etSearch.getText().toString();
                            if (!TextUtils.isEmpty(query))
                                filter(query, type==1 ? presentStaffArrayList : type==2 ? absentStaffArrayList : allStaffArrayList);
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelMainExecutiveAttendance> call, Throwable t) {
                        // On a network failure only the dialog is hidden; no message is shown, and
                        // the lists stay the empty ones created at the start of the request.
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Passes any non-null body to Success even when its error code is not 0, so the caller must
     * check it. A null body reports Constant.server_error and a network failure reports the
     * exception message through Failed. The loading dialog is hidden in every case.
     */
    private void  hitStaffTypeListApi(final InfoCallBack<StaffTypeResponse> callBack) {
        showLoadingDialog();
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        service.getStaffType("https://school-portal.example/api/Teacher/StaffType?SchCode="+schoolInfo.getSchoolCode()+"&key="+Constant.key).
                enqueue(new Callback<StaffTypeResponse>() {
                    @Override
                    public void onResponse(Call<StaffTypeResponse> call, Response<StaffTypeResponse> response) {
                        hideLoadingDialog();
                        if (response.body() != null) callBack.Success(response.body());
                        else callBack.Failed(Constant.server_error);
                    }

                    @Override
                    public void onFailure(Call<StaffTypeResponse> call, Throwable t) {
                        hideLoadingDialog();
                        callBack.Failed(t.getMessage());
                    }
                });
    }
}
