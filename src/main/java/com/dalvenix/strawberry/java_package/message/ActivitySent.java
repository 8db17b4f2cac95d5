/*
 * Lists the messages sent by the logged-in user. onCreate binds the views, then wires the header,
 * footer, search and row taps, then starts the request. getSent fetches the sent messages with
 * Retrofit, copies them into _SentArrayList and only then attaches the adapter. Tapping a row
 * opens ActivitySentInner with that message's id. The back icon sets result code 200 before
 * leaving.
 */
package com.dalvenix.strawberry.java_package.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.message.search.SearchSentMessageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySent extends AppCompatActivity {
    /**
     * Dialog id passed to Generic.getCreateDialog when the request starts.
     */
    public static final int DIALOG_LOADING = 1;
    ImageView logo, toprightIcon,iv_searchicon;
    private CircleImageView profile_image;
    private TextView name_user,main_toolbar_title2;
    private Context context = this;
    RecyclerView rv_sent_msg;

    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter recycle_adapter;

    /**
     * Backs the adapter. Row positions index this list directly.
     */
    ArrayList<SentMessages> _SentArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent);
        // setId must run before initialize, which uses the bound views. The request starts last.
        setId();
        initialize();
        getSent();
    }
    private void setId() {
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);
        logo = findViewById(R.id.logo);
        toprightIcon = findViewById(R.id.toprightIcon);

        rv_sent_msg = findViewById(R.id.rv_sent_msg);
        iv_searchicon = (ImageView) findViewById(R.id.iv_searchicon);
    }
    private void initialize() {
        new FooterClickEvent(context, this, 3);//For Messages
        if (ConstantsResUserVar.NAME_DATABASE != null) name_user.setText(ConstantsResUserVar.NAME_DATABASE);

        main_toolbar_title2.setText("Sent Message");
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 200 is set only through this icon. Leaving with the system back button
                // keeps the default cancelled result.
                setResult(200, new Intent());
                onBackPressed();
            }
        });

        // Search opens SearchSentMessageActivity without extras.
        iv_searchicon.setVisibility(View.VISIBLE);
        iv_searchicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context,SearchSentMessageActivity.class);
                startActivity(i);
            }
        });

        _SentArrayList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sent_msg.setLayoutManager(mLayoutManager);

        // Opens the selected sent message
        rv_sent_msg.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(this, rv_sent_msg,new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Reads the id from the same list given to the adapter, so it matches the tapped
                // row.
                int MsgId =_SentArrayList.get(position).getMsgID();
                Intent ActivitySent_intent =new Intent(context,ActivitySentInner.class);
                ActivitySent_intent.putExtra("MsgId",MsgId);
                startActivity(ActivitySent_intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
    private void getSent() {
        // Shows the loading dialog for the duration of the request.
        Generic.getCreateDialog(DIALOG_LOADING, context);

        // The query carries the school code, API key and the logged-in user's id and type.
        String URL = "https://pro.app-host.example/api/Message/SentMessage?SchCode=" +
                ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" +
                Constant.key + "&UserID=" +
                ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" +
                ConstantsResUserVar.USER_TYPE_APP_USER;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call call = apiService.getSent(URL);
        call.enqueue(new Callback<SentModel>() {

            @Override
            public void onResponse(Call<SentModel> call, Response<SentModel> response) {
                // Called with 0 on both the response and failure paths, pairing with the
                // DIALOG_LOADING call made before the request.
                Generic.getCreateDialog(0, context);
                // Rows are built only for status 200 with a non-empty list. Any other status or an
                // empty list leaves the screen without an adapter and shows no toast.
                if (response.code()==200){
                    if (response.body().getSentMessages()!=null && response.body().getSentMessages().size()>0){
                        // Copies each server message field by field, including its recipients,
                        // into a new SentMessages, keeping response order.
                        for (int i = 0; i < response.body().getSentMessages().size(); i++) {
                            SentMessages _ModelSentMessages = new SentMessages();
                            _ModelSentMessages.setMsgID(response.body().getSentMessages().get(i).getMsgID());
                            _ModelSentMessages.setMsgType(response.body().getSentMessages().get(i).getMsgType());
                            _ModelSentMessages.setSubject(response.body().getSentMessages().get(i).getSubject());
                            _ModelSentMessages.setAbbreviation(response.body().getSentMessages().get(i).getAbbreviation());
                            _ModelSentMessages.setSentOn(response.body().getSentMessages().get(i).getSentOn());
                            _ModelSentMessages.setRecipients(response.body().getSentMessages().get(i).getRecipients());
                            _SentArrayList.add(_ModelSentMessages);
                        }
                        // Created after the loop, so the adapter starts with every sent message.
                        recycle_adapter = new SentAdapter(context, _SentArrayList);
                        rv_sent_msg.setAdapter(recycle_adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SentModel> call, Throwable t) {
                Generic.getCreateDialog(0, context);
                // Only a transport or parsing failure shows this toast.
                Toast.makeText(context, "Unable to load sent messages", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
