/*
 * Searches the inbox messages exchanged with one sender and opens a tapped result in the
 * conversation screen. The sender ID and type come from the launching intent. Pressing Enter with
 * non-blank text while a network is available builds a GET URL and enqueues a Retrofit call. The
 * callback copies the reply's sender details into _SenderModel and its message rows into
 * _AllMessageArrayList, then sets a new adapter. A row tap reads the sender from _SenderModel and
 * the message ID from the same list, so taps always refer to the most recent successful search.
 */
package com.dalvenix.strawberry.java_package.message.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.message.ActivityConversation;
import com.dalvenix.strawberry.java_package.message.AllMessages;
import com.dalvenix.strawberry.java_package.message.MessageInnerAdapter;
import com.dalvenix.strawberry.java_package.message.MessageInnerModel;
import com.dalvenix.strawberry.java_package.message.Sender;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SearchInboxActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher{
    private Context context;
    RecyclerView rv_search_items;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Passed to Generic.getCreateDialog when a search starts; the callbacks pass 0 to the same
     * call once a reply or failure arrives.
     */
    public static final int DIALOG_LOADING = 1 ;
    /**
     * These default to 0 when the intent lacks the extras, and they go into the search URL as they
     * are.
     */
    public int SenderID,SenderType;
    String userID,userType,schoolCode;
    ImageView iv_sg_back,iv_sg_cross;
    EditText et_sg_searchbar;
    String query;
    TextView iv_sg_no_record;
    private MessageInnerAdapter recycle_adapter;
    /**
     * Row positions from the touch listener index into this list, which matches the adapter
     * because the adapter is built from the same list.
     */
    ArrayList<AllMessages> _AllMessageArrayList = new ArrayList<AllMessages>();
    int S_MdlID = 1;
    /**
     * Overwritten by each search that returns results; the tap handler reads the sender from here
     * rather than from the intent fields.
     */
    Sender _SenderModel = new Sender();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gallery);
        setID();
        getvalue();
    }

    private void getvalue() {
        SenderID = getIntent().getIntExtra("SenderID",0);
        SenderType = getIntent().getIntExtra("SenderType",0);
    }

    private void setID() {
        context = SearchInboxActivity.this;
        iv_sg_back = (ImageView) findViewById(R.id.iv_sg_back);
        iv_sg_back.setImageResource(R.drawable.back);
        iv_sg_back.setOnClickListener(this);

        iv_sg_cross = (ImageView) findViewById(R.id.iv_sg_cross);

        iv_sg_cross.setOnClickListener(this);
        // The cross starts hidden because the field starts empty; onTextChanged toggles it
        // afterwards.
        iv_sg_cross.setVisibility(View.GONE);

        rv_search_items = (RecyclerView) findViewById(R.id.rv_sg_items);
        iv_sg_no_record = (TextView) findViewById(R.id.iv_sg_no_record);

        mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rv_search_items.setLayoutManager(mLayoutManager);

        rv_search_items.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(SearchInboxActivity.this,rv_search_items, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The local names shadow the activity fields, so the conversation opens with the
                // sender from the last reply, not the one from the intent.
                int SenderID = _SenderModel.getSenderID();
                int SenderType = _SenderModel.getSenderType();
                int MsgID = _AllMessageArrayList.get(position).getMsgID();
                Intent i = new Intent(context, ActivityConversation.class);
                i.putExtra("SenderID", SenderID);
                i.putExtra("SenderType", SenderType);
                i.putExtra("MsgId", MsgID);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        et_sg_searchbar = (EditText) findViewById(R.id.et_sg_searchbar);
        et_sg_searchbar.setHint("Search by Subject/ Has word");
        et_sg_searchbar.addTextChangedListener(this);
        et_sg_searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean flag = false;
                // Only an Enter key-down event is handled. When the keyboard sends its action with
                // a null event, or on Enter key-up, the method returns false and no search runs.
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Whitespace-only text counts as empty, but the query keeps the untrimmed
                    // text, so leading and trailing spaces are sent to the server.
                    if (!et_sg_searchbar.getText().toString().trim().isEmpty()) {
                        Generic.hideKeyboard(SearchInboxActivity.this, Generic.getViewContext(SearchInboxActivity.this));
                        query = et_sg_searchbar.getText().toString();
                        if (Connection.isNetworkAvailable()) {
                            getSearchInnerMessage();
                        } else {
                            Generic.setSnackBar(SearchInboxActivity.this, Constant.INTERNET_CONNECTION);
                        }
                    } else {
                        Generic.setSnackBar(SearchInboxActivity.this, "Field Can not be Empty");
                    }
                    // Returning true consumes the Enter press in both the search branch and the
                    // empty-field branch.
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_sg_back:
                finish();
                break;
            case R.id.iv_sg_cross:
                et_sg_searchbar.setText("");
                break;
        }
    }

    private void getSearchInnerMessage() {
        Generic.getCreateDialog(DIALOG_LOADING,context);
        // Only the query is URI-encoded; for example, "fee due" becomes "fee%20due". The school
        // code, key and IDs are inserted as they are.
        String url = "https://pro.school-portal.example/api/Message/SearchInbox?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key + "&SenderID=" + SenderID + "&SenderType=" + SenderType +
                "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER +
                "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER +
                "&query=" + Uri.encode(query);
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        // getInnerMessage takes the complete URL, so every parameter travels in the string built
        // above.
        Call<MessageInnerModel> messageCall = service.getInnerMessage(url);

        messageCall.enqueue(new retrofit2.Callback<MessageInnerModel>() {
            @Override
            public void onResponse(Call<MessageInnerModel> call, Response<MessageInnerModel> response) {
                // The dialog call with 0 runs before the status check, so it happens for every
                // response code.
                Generic.getCreateDialog(0, context);
                // A non-200 response changes nothing on screen, so the results of the previous
                // search stay visible.
                if (response.code() == 200) {
                    // Results are shown only when sender details exist and at least one message
                    // came back; otherwise the no-record text replaces the list.
                    if (response.body().getSenderDTL() != null && response.body().getAllMessages() != null && response.body().getAllMessages().size() > 0) {
                        rv_search_items.setVisibility(View.VISIBLE);
                        iv_sg_no_record.setVisibility(View.GONE);

                        // The list is cleared before it is refilled, so repeated searches do not
                        // accumulate rows.
                        _AllMessageArrayList.clear();

                        _SenderModel.setSenderID(response.body().getSenderDTL().getSenderID());
                        _SenderModel.setSenderType(response.body().getSenderDTL().getSenderType()); 
                        _SenderModel.setName(response.body().getSenderDTL().getName());
                        _SenderModel.setDesignation(response.body().getSenderDTL().getDesignation());
                        _SenderModel.setChildName(response.body().getSenderDTL().getChildName());
                        _SenderModel.setClassName(response.body().getSenderDTL().getClassName());
                        _SenderModel.setPhoto(response.body().getSenderDTL().getPhoto());
                        _SenderModel.setSentOn(response.body().getSenderDTL().getSentOn());
                        _SenderModel.setUnread(response.body().getSenderDTL().getUnread());

                        // Six fields of each returned message are copied into a new AllMessages
                        // object in reply order.
                        for (int j = 0; j < response.body().getAllMessages().size(); j++) {
                            AllMessages model = new AllMessages();
                            model.setMsgID(response.body().getAllMessages().get(j).getMsgID());
                            model.setMsgType(response.body().getAllMessages().get(j).getMsgType());
                            model.setSubject(response.body().getAllMessages().get(j).getSubject());
                            model.setAbbreviation(response.body().getAllMessages().get(j).getAbbreviation());
                            model.setHasRead(response.body().getAllMessages().get(j).getHasRead());
                            model.setSentOn(response.body().getAllMessages().get(j).getSentOn());

                            _AllMessageArrayList.add(model);
                        }
                        // A fresh adapter is set on every successful search instead of notifying
                        // the old one.
                        recycle_adapter = new MessageInnerAdapter(context,_AllMessageArrayList);
                        rv_search_items.setAdapter(recycle_adapter);

                    } else {
                        iv_sg_no_record.setVisibility(View.VISIBLE);
                        rv_search_items.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageInnerModel> call, Throwable t) {
                // On a network failure the dialog call runs with 0 and a snackbar appears; the
                // list and sender model stay as they were.
                Generic.getCreateDialog(0, context);
                Generic.setSnackBar(SearchInboxActivity.this, "Unable to load search results");
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The cross is shown while the field holds any text and hidden once it is empty.
        if (s.length() > 0)
            iv_sg_cross.setVisibility(View.VISIBLE);
        else
            iv_sg_cross.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
