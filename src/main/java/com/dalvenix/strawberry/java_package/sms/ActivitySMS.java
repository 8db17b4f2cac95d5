/*
 * Shows the user's SMS messages for a date range that ends today. onCreate looks up the views,
 * sets up the toolbar, menu, footer and list layout, and then fetches messages only when a network
 * is available; otherwise it shows a snackbar. getSMS builds a query URL from the stored school
 * code, user ID and user type, sends it with Retrofit, copies each returned item into
 * _SMSArrayList and gives that list to a new SMSAdapter. The back icon sets result 200 and leaves,
 * and the search icon opens ActivitySearchSMS.
 */
package com.dalvenix.strawberry.java_package.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySMS extends AppCompatActivity {
    public static final int DIALOG_LOADING = 1;
    /**
     * Points to this activity, and is handed to the dialog, menu, footer and adapter helpers.
     */
    private Context context = this;

    private CircleImageView profile_image;
    private TextView name_user, main_toolbar_title2;
    ImageView logo, toprightIcon, iv_searchicon;
    RecyclerView rv_sms;
    /**
     * getSMS refills this list and clears it first, so a repeated call does not add duplicates.
     */
    ArrayList<SMSs> _SMSArrayList = new ArrayList<>();
    private RecyclerView.Adapter recycle_adapter;
    private RecyclerView.LayoutManager mLayoutManager, mLayoutManager1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_conversation);
        // setId must run before initialize, which uses main_toolbar_title2, logo, iv_searchicon
        // and rv_sms; in the other order those views would still be null.
        setId();
        initialize();
        // Without a network no request is sent, so rv_sms gets no adapter and the snackbar is the
        // only feedback.
        if (Connection.isNetworkAvailable()) {
            getSMS();

        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }

    }


    private void setId() {
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);
        logo = findViewById(R.id.logo);
        toprightIcon = findViewById(R.id.toprightIcon);
        rv_sms = findViewById(R.id.rv_sms);
        iv_searchicon = findViewById(R.id.iv_searchicon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the same 16 that initialize gives setMainMenuForAll, each time the screen returns
        // to the front.
        MainMenu.getPositionFromMID(16);
    }

    private void initialize() {
        // The new instance is not kept; only the constructor call is used.
        new FooterClickEvent(context, this, 100);
        RecyclerView menu = (RecyclerView) findViewById(R.id.menu_recyclerview);
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, menu, 16);
        main_toolbar_title2.setText("SMS");
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before onBackPressed finishes the activity, or the caller
                // would not receive code 200.
                setResult(200, new Intent());
                onBackPressed();
            }
        });

        iv_searchicon.setVisibility(View.VISIBLE);

        iv_searchicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ActivitySMS.this, ActivitySearchSMS.class);
                startActivity(intent);
            }
        });

        // The layout manager is attached before any adapter, so the list can draw as soon as
        // getSMS sets one.
        mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sms.setLayoutManager(mLayoutManager1);

    }


    private void getSMS() {
        _SMSArrayList.clear();
        // This is paired with the getCreateDialog calls that pass 0 in both callbacks, so the
        // dialog is handled on success and on failure.
        Generic.getCreateDialog(DIALOG_LOADING, context);

        // The last 30 days up to today, as far back as the search screen's date picker reaches.
        String sms_url = "https://pro.school-app.example/api/Message/SMSDTL?"
                + "SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&SenderID=0&SenderType=0&SMSType=0" + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&FromDate=" + new java.text.SimpleDateFormat("yyyy-M-d").format(new java.util.Date(System.currentTimeMillis() - 2592000000L)) + "&TillDate=" + new java.text.SimpleDateFormat("yyyy-M-d").format(new java.util.Date());


        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);

        // getSMS receives the whole URL built above, with its query string included.
        Call<SMSModule> call = service.getSMS(sms_url);

        // Retrofit on Android runs the request off the main thread and calls onResponse or
        // onFailure on the main thread, so the callbacks can update views.
        call.enqueue(new Callback<SMSModule>() {
            @Override
            public void onResponse(Call<SMSModule> call, Response<SMSModule> response) {
                Generic.getCreateDialog(0, context);
                // Only HTTP 200 fills the list; any other status closes the dialog and leaves the
                // screen unchanged, with no message.
                if (response.code() == 200) {
                    if (response.body().getSMSs() != null) {
                        // A null or empty list sets no adapter, so no rows appear.
                        if (response.body().getSMSs().size() > 0) {
                            for (int i = 0; i < response.body().getSMSs().size(); i++) {
                                // Each returned item is copied into a new SMSs, and only the seven
                                // fields set below reach the adapter.
                                SMSs smSs = new SMSs();
                                smSs.setSMSType(response.body().getSMSs().get(i).getSMSType());
                                smSs.setText(response.body().getSMSs().get(i).getText());
                                smSs.setSenderName(response.body().getSMSs().get(i).getSenderName());
                                smSs.setDesignation(response.body().getSMSs().get(i).getDesignation());
                                smSs.setPhoto(response.body().getSMSs().get(i).getPhoto());
                                smSs.setSentOn(response.body().getSMSs().get(i).getSentOn());
                                smSs.setStatus(response.body().getSMSs().get(i).getStatus());
                                _SMSArrayList.add(smSs);

                            }
                            // The adapter is built after every item has been added, and it
                            // replaces any earlier adapter on rv_sms.
                            recycle_adapter = new SMSAdapter(context, _SMSArrayList);
                            rv_sms.setAdapter(recycle_adapter);

                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<SMSModule> call, Throwable t) {
                // A network or parsing failure closes the dialog and shows a message. The list
                // stays empty.
                Generic.getCreateDialog(0, context);
                Generic.setSnackBar(ActivitySMS.this, Constant.server_error);
            }
        });

    }

}
