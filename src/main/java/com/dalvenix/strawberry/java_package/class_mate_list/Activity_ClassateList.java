/*
 * Shows the signed-in user's classmates in a grid, using the user details saved as JSON in
 * preferences and a classmates list fetched over the network. initView fixes the order of the
 * steps: bind views, create the empty shared list, set the toolbar font, start the request if a
 * connection exists, then attach a grid adapter over that list. The asynchronous callback appends
 * the parsed classmates to the same list and attaches a fresh adapter. Tapping the toolbar title
 * scrolls the grid back to its first cell.
 */
package com.dalvenix.strawberry.java_package.class_mate_list;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_ClassateList extends BaseActivity implements View.OnClickListener {
    public static List<Date> listOfDates;
    private TextView class_name;
    private TextView name_user;
    private TextView done;
    private RelativeLayout parent_co,rel_main2;
    /**
     * Created in initialize and shared by every adapter this screen builds, so the callback's
     * appends reach the grid that is shown.
     */
    private ArrayList<Classmate> classmate_list;
    private CircleImageView userimg;
    private CircleImageView profile_image;
    private Context context = this;
    private EditText enter_authorname, enterthought;
    private String authorname;
    private RelativeLayout rel;
    private ScrollView rel_recycler;
    private BoardLogo activeUserDetails;
    private RelativeLayout rel_main1;
    private GridView classmate;
    private TextView main_toolbar_title2;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Order matters: setId must bind main_toolbar_title2 before initialize and setFonts use it,
     * and initialize must create classmate_list before the request callback or setAdapter touches
     * it.
     */
    @Override
    protected void initView() {
        String my_userDetails = PreferenceUtils.getString("userDetails", this);
        // The parsed user supplies the ClassID and UserID that classmateList puts into the request
        // URL, so it must be set before that call.
        activeUserDetails = new Gson().fromJson(my_userDetails, BoardLogo.class);
        setId();
        initialize();
        setFonts();
        if (isNetworkAvailable()) {
            classmateList();
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
        // Runs before the request returns, so the grid starts empty over the shared
        // classmate_list. The callback later swaps in a new Custom_GridAdapter over the same list.
        setAdapter();
    }
    private void setFonts() {
        main_toolbar_title2.setTypeface(Constant.medium);
    }

    private void setAdapter() {
        Custom_GridAdapter customAdapterGrid = new Custom_GridAdapter(Activity_ClassateList.this,classmate_list);
        classmate.setAdapter(customAdapterGrid);
    }

    /**
     * Shows a loading dialog, then requests the classmates asynchronously; both outcomes close the
     * dialog.
     */
    private void classmateList() {
        showLoadingDialog();
        // The query string carries the app's school code, the API key and the active user's class
        // and user IDs.
        String url = "https://pro.campusportal.example/api/user/Classmates?SchCode="+ ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key=" + Constant.key + "&ClassID="  + activeUserDetails.getUserDTL().getClassID()+"&UserID="+activeUserDetails.getUserDTL().getUserID() ;
        Call<MainModelClassmate> call = RetrofitAdapter.createService(ApiInterface.class).getAllclassmate(url);
        // With Retrofit on Android these callbacks are delivered on the main thread, so they may
        // update views directly.
        call.enqueue(new Callback<MainModelClassmate>() {
            @Override
            public void onResponse(Call<MainModelClassmate> call, Response<MainModelClassmate> response) {
                // Closed first, so the dialog goes away whatever the response code turns out to
                // be.
                hideLoadingDialog();
                if (response.code() == 200) {
                    // The status is compared ignoring case, so "OK" and "ok" also count as
                    // success; any other status shows the server error Snackbar.
                    if (response.body().getStatus().equalsIgnoreCase("Ok")) {
                        try {
                            // An empty classmates array leaves the list and the grid as they are.
                            if (response.body().getClassmates().size() >0){
                                // Each entry is copied into a new Classmate, but only its name,
                                // photo, UserID and UserType; TotalSMS, Subject and Designation
                                // keep their defaults. Entries are appended to the existing list,
                                // not swapped in.
                                for (int i=0;i<response.body().getClassmates().size();i++){
                                    Classmate classmate=new Classmate();
                                    classmate.setName(response.body().getClassmates().get(i).getName());
                                    classmate.setPhoto(response.body().getClassmates().get(i).getPhoto());
                                    classmate.setUserID(response.body().getClassmates().get(i).getUserID());
                                    classmate.setUserType(response.body().getClassmates().get(i).getUserType());
                                    classmate_list.add(classmate);
                                }
                            // Here classmate is the GridView field, since the loop variable is out
                            // of scope. The new adapter makes the grid read the new size, so three
                            // fetched classmates give getCount() 3 and three cells.
                            classmate.setAdapter(new Custom_GridAdapter(context,classmate_list));
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
            // On a network or parsing failure only the loading dialog is closed; no message is
            // shown.
            @Override
            public void onFailure(Call<MainModelClassmate> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    private void initialize() {
        classmate_list = new ArrayList<Classmate>();
        main_toolbar_title2.setText(R.string.classmates);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the same menu id, 9, that setId hands to setMainMenuForAll.
        MainMenu.getPositionFromMID(9);
    }

    private void setId() {
        // The footer index comes from the launching intent and falls back to 6 when the extra is
        // absent.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 9);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        userimg = (CircleImageView) findViewById(R.id.user_img);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView) findViewById(R.id.name_user);
        rel = (RelativeLayout) findViewById(R.id.rel);
        rel_main1 = (RelativeLayout) findViewById(R.id.rel_main1);
        classmate= (GridView) findViewById(R.id.grid_class);
        main_toolbar_title2.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classmatelist;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_toolbar_title2:
                // Scrolls to position 0 with a zero top offset over 500 ms.
                classmate.smoothScrollToPositionFromTop(0,0, 500);
                break;
        }
    }
}
