/*
 * Shows every message received from one sender, reached with that sender's id and type as intent
 * extras. initView reads the extras, sets up the views and listeners, then fetches the messages
 * with Retrofit when a network is available. The response fills a shared Sender model and the
 * message list, sets the header (name, photo, subtitle) and creates the adapter. Tapping a row
 * opens ActivityConversation, passing the ids and sender details from that same model. The search
 * icon opens SearchInboxActivity for the current sender.
 */
package com.dalvenix.strawberry.java_package.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.message.search.SearchInboxActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMessageInner extends BaseActivity {
    /**
     * Held as a field so that anonymous listeners and callbacks can use the activity as a Context.
     */
    private Context context = this;
    private ArrayList<AllMessages> _AllMessageArrayList;
    private ImageView iv_back,iv_searchicon;
    private RecyclerView inbox_inner_recyclerview;
    private TextView name_user, tv_time_ago, tv_user_name;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter recycle_adapter;
    private CircleImageView profile_image,iv_profile_picture;
    private RelativeLayout rl_c_profile_item;
    /**
     * Start as the intent extras and are overwritten with the server's values once the response
     * arrives, so later search and conversation intents carry those values.
     */
    public int SenderID, SenderType;
    /**
     * Filled only in onResponse. The adapter is also set only there, so a row tap always reads a
     * filled model.
     */
    private Sender _SenderModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_inner ;
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initView() {
        // Runs first because the search intent and the request URL both read SenderID and
        // SenderType.
        getvalue();
        initialize();
        // When offline, only a toast is shown and the list stays without an adapter.
        if (isNetworkAvailable())
            getInnerMessage();
        else
            Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initListener() {

    }

    private void initialize() {
        _SenderModel =new Sender();
       new FooterClickEvent(context, this, 3);//For Messages
        _AllMessageArrayList = new ArrayList<>();
        inbox_inner_recyclerview = (RecyclerView) findViewById(R.id.rv_discussion);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        inbox_inner_recyclerview.setLayoutManager(mLayoutManager);

        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        rl_c_profile_item = (RelativeLayout) findViewById(R.id.rl_c_profile_item);
        iv_profile_picture = (CircleImageView) findViewById(R.id.iv_profile_picture);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_time_ago = (TextView) findViewById(R.id.tv_time_ago);
        rl_c_profile_item.setBackgroundColor(getResources().getColor(R.color.grey_light));

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setImageResource(R.drawable.back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_searchicon = (ImageView) findViewById(R.id.iv_searchicon);
        iv_searchicon.setVisibility(View.VISIBLE);
        iv_searchicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, SearchInboxActivity.class);
                i.putExtra("SenderID", SenderID);
                i.putExtra("SenderType", SenderType);
                startActivity(i);
            }
        });

        name_user = findViewById(R.id.name_user);

        // The user-name header is set only when a stored name exists; otherwise it keeps its
        // layout text.
        if (ConstantsResUserVar.NAME_DATABASE != null) {
            name_user.setText(ConstantsResUserVar.NAME_DATABASE);
        }

        inbox_inner_recyclerview.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(this, inbox_inner_recyclerview, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes the same list that is handed to the adapter, so rows and
                // entries line up.
                int MsgId = _AllMessageArrayList.get(position).getMsgID();
                Intent Conversation_intent = new Intent(context, ActivityConversation.class);
                Conversation_intent.putExtra("SenderID", SenderID);
                Conversation_intent.putExtra("SenderType", SenderType);
                Conversation_intent.putExtra("MsgId", MsgId);
                Conversation_intent.putExtra("sender_photo", _SenderModel.getPhoto());
                Conversation_intent.putExtra("sender_name", _SenderModel.getName());
                Conversation_intent.putExtra("subject_message",_AllMessageArrayList.get(position).getSubject());
                // Chooses the subtitle extra by sender type: 3 sends the designation, 2 sends
                // child and class names through the InboxList format string, and any other type
                // sends the class name.
                if (_SenderModel.getSenderType()==3){
                    Conversation_intent.putExtra("sender_class_designation", _SenderModel.getDesignation());
                }
                else if (_SenderModel.getSenderType()==2){
                    Conversation_intent.putExtra("sender_class_designation", Generic.stringFormat2String(R.string.InboxList, _SenderModel.getChildName(), _SenderModel.getClassName()));
                }
                else
                    Conversation_intent.putExtra("sender_class_designation",_SenderModel.getClassName());
                startActivity(Conversation_intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }

        }));
    }

    private void getvalue() {
        // A missing extra gives 0 for both values.
        SenderID = getIntent().getIntExtra("SenderID", 0);
        SenderType = getIntent().getIntExtra("SenderType", 0);
    }

    private void getInnerMessage() {
        showLoadingDialog();
        // The query carries the school code, API key, sender id and type, and the logged-in user's
        // id and type.
        String URL = "https://pro.app-host.example/api/Message/From?SchCode=" +
                ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" +
                Constant.key + "&SenderID=" +
                SenderID + "&SenderType=" +
                SenderType + "&UserID=" +
                ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" +
                ConstantsResUserVar.USER_TYPE_APP_USER;

        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call call = apiService.getInnerMessage(URL);
        call.enqueue(new Callback<MessageInnerModel>() {

            @Override
            public void onResponse(Call<MessageInnerModel> call, Response<MessageInnerModel> response) {
                // The dialog is hidden before any branch, so neither outcome leaves it showing.
                hideLoadingDialog();
                // A missing body, missing sender details or empty message list all give the same
                // server_error toast, and nothing is rendered.
                if (response.body() == null || response.body().getSenderDTL() == null || response.body().getAllMessages().size() <= 0) {
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                _SenderModel.setSenderID(response.body().getSenderDTL().getSenderID());
                _SenderModel.setSenderType(response.body().getSenderDTL().getSenderType());
                _SenderModel.setName(response.body().getSenderDTL().getName());
                _SenderModel.setDesignation(response.body().getSenderDTL().getDesignation());
                _SenderModel.setChildName(response.body().getSenderDTL().getChildName());
                _SenderModel.setClassName(response.body().getSenderDTL().getClassName());
                _SenderModel.setPhoto(response.body().getSenderDTL().getPhoto());
                _SenderModel.setSentOn(response.body().getSenderDTL().getSentOn());
                _SenderModel.setUnread(response.body().getSenderDTL().getUnread());

                // Each server message is copied field by field into a new AllMessages and
                // appended, which keeps response order.
                for (int i = 0; i < response.body().getAllMessages().size(); i++) {
                    AllMessages _ModelAllMessages = new AllMessages();
                    _ModelAllMessages.setMsgID(response.body().getAllMessages().get(i).getMsgID());
                    _ModelAllMessages.setMsgType(response.body().getAllMessages().get(i).getMsgType());
                    _ModelAllMessages.setSubject(response.body().getAllMessages().get(i).getSubject());
                    _ModelAllMessages.setAbbreviation(response.body().getAllMessages().get(i).getAbbreviation());
                    _ModelAllMessages.setHasRead(response.body().getAllMessages().get(i).getHasRead());
                    _ModelAllMessages.setSentOn(response.body().getAllMessages().get(i).getSentOn());
                    _AllMessageArrayList.add(_ModelAllMessages);
                }

                SenderID = _SenderModel.getSenderID();
                SenderType = _SenderModel.getSenderType();

                tv_user_name.setText(_SenderModel.getName());
                // The photo value is appended to the host as a path. The no-profile image serves
                // both while loading and on failure.
                Picasso.get()
                        .load("https://pro.app-host.example" + _SenderModel.getPhoto())
                        .placeholder(Generic.getIcNoProfileBig(context))
                        .error(Generic.getIcNoProfileBig(context))
                        .into(iv_profile_picture);

                // Subtitle by sender type: 1 shows the class name, 2 shows "Parent of
                // <child>(<class>)", and any other type shows the designation.
                if (_SenderModel.getSenderType()==1)
                    tv_time_ago.setText(_SenderModel.getClassName());
                else if (_SenderModel.getSenderType()==2)
                    tv_time_ago.setText("Parent of "+_SenderModel.getChildName()+"("+_SenderModel.getClassName()+")");
                else
                    tv_time_ago.setText(_SenderModel.getDesignation());

                // The adapter is built only after the list is filled, so it starts with every
                // message.
                recycle_adapter = new MessageInnerAdapter(context, _AllMessageArrayList);
                inbox_inner_recyclerview.setAdapter(recycle_adapter);
            }

            @Override
            public void onFailure(Call<MessageInnerModel> call, Throwable t) {
                hideLoadingDialog();
                // A network or parsing failure gets the same toast as an empty response.
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
