/*
 * Shows one sent message thread and lets the user reply to it. On start it reads the message id
 * from the launching intent, binds the views, wires the reply box and loads the thread from the
 * server. getSentInner fetches the thread detail and fills three lists: the message list shown by
 * the RecyclerView adapter, the static recipients list, and the attachment URL list in
 * ConstantsResUserVar. Posting a reply sends the typed text, clears the box and reloads the thread
 * through getSentInner. The call order in initView matters: getSetId must bind the views before
 * initialize and textChanged use them, and initialize must create the lists before getSentInner
 * clears them.
 */
package com.dalvenix.strawberry.java_package.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.thought.Root;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.dalvenix.strawberry.global.ConstantsResUserVar.IP_ANDROID_ID;
import static com.dalvenix.strawberry.global.ConstantsResUserVar.SCHOOL_CODE_APP_USER;
import static com.dalvenix.strawberry.global.ConstantsResUserVar.USER_ID_APP_USER;
import static com.dalvenix.strawberry.global.ConstantsResUserVar.USER_TYPE_APP_USER;

public class ActivitySentInner extends BaseActivity {
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter recycle_adapter;
    /**
     * Set to the activity itself in an instance initializer, so the anonymous listeners below can
     * pass it where a Context is needed.
     */
    private Context context; {
        context = this;
    }

    private TextView main_toolbar_title2, name_user, tv_mailsubline, tv_rec_click;
    private CircleImageView profile_image;
    ImageView logo, iv_post_reply, iv_post_reply2;
    EditText et_reply;
    RecyclerView rv_sent_msg;
    /**
     * Read from the intent extra "MsgId" and used both in the detail request and in the reply
     * post.
     */
    int MsgId;
    public static final int DIALOG_LOADING = 1;
    /**
     * Static, so its contents outlive this activity instance and hold the recipients of the last
     * thread loaded; initialize replaces it and each load clears and refills it.
     */
    public static ArrayList<Recipients> _RecipientsArrayList = new ArrayList<>();
    /**
     * Message rows of the thread; SentInnerAdapter is given this same list reference each time an
     * adapter is built.
     */
    private ArrayList<AllMessages> _MsgDTLArrayList;
    RelativeLayout rl_img_post_reply;
    ImageView toprightIcon;
    View toolbar_add2;

    @Override
    protected void initView() {
        getvalue();
        getSetId();
        initialize();
        textChanged();
        getSentInner();
    }

    private void initialize() {
        toolbar_add2.setVisibility(View.VISIBLE);
        new FooterClickEvent(context,this,3);
        main_toolbar_title2.setText("Sent Message");
        // Bound here rather than in getSetId; it must be bound before the load callback writes the
        // subject into it.
        tv_mailsubline = (TextView) findViewById(R.id.tv_mailsubline);
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        _MsgDTLArrayList = new ArrayList<>();
        _RecipientsArrayList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rv_sent_msg.setLayoutManager(mLayoutManager);
        tv_rec_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recipients screen only after a load has added at least one recipient;
                // the intent carries no extras.
                if (_RecipientsArrayList.size() > 0){
                    Intent intent = new Intent();
                    intent.setClass(context, ActivityRecipientsList.class);
                    startActivity(intent);
                }
            }
        });
        rl_img_post_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check uses the untrimmed length, so text made only of spaces is
                // posted, while textChanged shows the idle icon for it.
                if (isNetworkAvailable()){
                    String MsgBody = et_reply.getText().toString();
                    // Both ids are sent as the stored strings and also parsed to int; parseInt
                    // throws NumberFormatException if either is not a decimal integer.
                    int UserID = Integer.parseInt(USER_ID_APP_USER);
                    int UserType = Integer.parseInt(USER_TYPE_APP_USER);
                    if (MsgBody.length() > 0){
                        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
                        Call<Root> call = apiService.post_message_reply(SCHOOL_CODE_APP_USER, Constant.key,
                                91,MsgId, 1, USER_ID_APP_USER, USER_TYPE_APP_USER,
                                MsgBody,1,IP_ANDROID_ID,"",UserID,UserType);
                        call.enqueue(new Callback<Root>() {
                            @Override
                            public void onResponse(Call<Root> call, Response<Root> response) {
                                if (response.isSuccessful()) {
                                    // Only an error code of 0 counts as success; the box is then
                                    // emptied, the icons return to the idle state and the thread
                                    // is reloaded so the new reply appears.
                                    if (response.body().getErrorCode() == 0) {
                                        et_reply.setText("");
                                        if (iv_post_reply.getVisibility() == View.GONE)
                                            iv_post_reply.setVisibility(View.VISIBLE);
                                        if (iv_post_reply2.getVisibility() == View.VISIBLE)
                                            iv_post_reply2.setVisibility(View.GONE);
                                        getSentInner();
                                    }
                                }
                            }
                            // A failed post shows nothing and leaves the typed text in the box.
                            @Override
                            public void onFailure(Call<Root> call, Throwable t) {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Swaps two icons by content: iv_post_reply2 is shown while the trimmed text is non-empty,
     * iv_post_reply otherwise. For example, typing "a" shows iv_post_reply2, while typing only "
     * " trims to length 0 and keeps iv_post_reply.
     */
    private void textChanged() {
        et_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_reply.getText().toString().trim().length() > 0){
                    if (iv_post_reply2.getVisibility() == View.GONE)
                        iv_post_reply2.setVisibility(View.VISIBLE);
                    if (iv_post_reply.getVisibility() == View.VISIBLE)
                        iv_post_reply.setVisibility(View.GONE);
                }else {
                    if (iv_post_reply2.getVisibility() == View.VISIBLE)
                        iv_post_reply2.setVisibility(View.GONE);
                    if (iv_post_reply.getVisibility() == View.GONE)
                        iv_post_reply.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sent_inner;
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the adapter's shared static player when the screen pauses; the null check covers
        // the case where no audio has been played yet.
        if(SentInnerAdapter.mediaPlayer!=null&& SentInnerAdapter.mediaPlayer.isPlaying()) {
            SentInnerAdapter.mediaPlayer.stop();
        }
    }


    @Override
    protected void bindDataWithUi() {

    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Builds a new adapter on every resume over the current list. On the first resume the list
        // may still be empty, because the request only fills it when its response arrives.
        recycle_adapter = new SentInnerAdapter(context,_MsgDTLArrayList);
        rv_sent_msg.setAdapter(recycle_adapter);
    }

    private void getSetId() {
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView) findViewById(R.id.name_user);
        logo = (ImageView) findViewById(R.id.logo);
        rv_sent_msg = (RecyclerView) findViewById(R.id.rv_sent_msg);
        tv_rec_click = findViewById(R.id.tv_rec_click);
        iv_post_reply2 = findViewById(R.id.iv_post_reply2);
        iv_post_reply = findViewById(R.id.iv_post_reply);
        et_reply = findViewById(R.id.et_reply);
        rl_img_post_reply = findViewById(R.id.rl_img_post_reply);
        // The reply container starts hidden, and this class never sets it visible again.
        rl_img_post_reply.setVisibility(View.GONE);
        toolbar_add2 = findViewById(R.id.toolbar_add2);
    }

    private void getvalue() {
        // Falls back to 0 when the extra is missing.
        MsgId = getIntent().getIntExtra("MsgId",0);
    }

    private void getSentInner() {
        // Cleared first so a reload does not duplicate rows; the recipients list is cleared too.
        _MsgDTLArrayList.clear();
        _RecipientsArrayList.clear();
        // The dialog is hidden in both onResponse and onFailure.
        showLoadingDialog();
        String url = "https://portal.example/api/Message/SentMsgDTL?" +
                "SchCode="+SCHOOL_CODE_APP_USER+
                "&key="+ Constant.key+
                "&MsgID="+MsgId+
                "&UserID="+USER_ID_APP_USER+
                "&UserType="+USER_TYPE_APP_USER;
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<SentModel> call = apiService.getSent(url);
        call.enqueue(new Callback<SentModel>() {
            @Override
            public void onResponse(Call<SentModel> call, retrofit2.Response<SentModel> response) {
                hideLoadingDialog();
                // Only HTTP 200 is handled; any other status leaves both lists as they were
                // cleared above and does not replace the adapter.
                if (response.code() == 200){
                    if (response.body().getMsgDTL() != null && response.body().getMsgDTL().size() > 0){
                        // This SentModel only holds the id and subject; only the subject is used,
                        // as the header text.
                        SentModel model = new SentModel();
                        model.setMsgID(response.body().getMsgID());
                        model.setSubject(response.body().getSubject());
                        tv_mailsubline.setText(model.getSubject());
                        // Copies each detail entry field by field into a new AllMessages. Subject,
                        // SenderID, SenderType and hasRead are not copied, so they keep their
                        // defaults of null or 0.
                        for (int i = 0 ; i < response.body().getMsgDTL().size(); i++){
                            AllMessages dtlModel = new AllMessages();
                            dtlModel.setMsgID(response.body().getMsgDTL().get(i).getMsgID());
                            dtlModel.setRplID(response.body().getMsgDTL().get(i).getRplID());
                            dtlModel.setMsgType(response.body().getMsgDTL().get(i).getMsgType());
                            dtlModel.setBody(response.body().getMsgDTL().get(i).getBody());
                            dtlModel.setFilePath(response.body().getMsgDTL().get(i).getFilePath());
                            dtlModel.setSentOn(response.body().getMsgDTL().get(i).getSentOn());
                            dtlModel.setSenderDTL(response.body().getMsgDTL().get(i).getSenderDTL());

                            _MsgDTLArrayList.add(dtlModel);
                        }
                        // Rebuilt on each load with one URL per message, in the same order as
                        // _MsgDTLArrayList, so index i in both lists is the same message. The
                        // fixed host is prefixed to the relative path, for example "/f/a.jpg"
                        // becomes host + "/f/a.jpg". A null FilePath gives an entry ending in
                        // "null".
                        ConstantsResUserVar.urlStringArrayList = new ArrayList<>();
                        for (AllMessages s : _MsgDTLArrayList) {
                            ConstantsResUserVar.urlStringArrayList.add("https://portal.example" + s.getFilePath());
                        }
                        // Recipients are read only when the thread has at least one message; an
                        // empty thread leaves the recipients list empty.
                        if (response.body().getRecipients() != null && response.body().getRecipients().size() > 0){
                            for (int i = 0 ;  i < response.body().getRecipients().size(); i++){
                                Recipients model1 = new Recipients();
                                model1.setReceiverID(response.body().getRecipients().get(i).getReceiverID());
                                model1.setReceiverType(response.body().getRecipients().get(i).getReceiverType());
                                model1.setName(response.body().getRecipients().get(i).getName());
                                model1.setPhoto(response.body().getRecipients().get(i).getPhoto());
                                model1.setChildName(response.body().getRecipients().get(i).getChildName());
                                model1.setClassName(response.body().getRecipients().get(i).getClassName());
                                model1.setDesignation(response.body().getRecipients().get(i).getDesignation());
                                model1.setHasRead(response.body().getRecipients().get(i).isHasRead());
                                model1.setReadAt(response.body().getRecipients().get(i).getReadAt());
                                _RecipientsArrayList.add(model1);
                            }
                        }
                        // A new adapter is attached after each load instead of notifying the old
                        // one.
                        recycle_adapter = new SentInnerAdapter(context,_MsgDTLArrayList);
                        rv_sent_msg.setAdapter(recycle_adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SentModel> call, Throwable t) {
                // On failure only the dialog is hidden; both lists stay empty after the clear
                // above.
                hideLoadingDialog();
            }
        });
    }



}
