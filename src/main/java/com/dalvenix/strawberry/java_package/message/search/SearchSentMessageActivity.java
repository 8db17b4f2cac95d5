/*
 * Lets the user search their sent messages by a typed phrase and open any result. Pressing Enter
 * in the search field checks for blank input and a network connection, then getSearchSentMessage
 * sends the encoded query, together with the stored school code and user ID and type, to the
 * server through Retrofit. The results are copied into _SentArrayList, which backs a new
 * SentAdapter and is also read by the row touch listener to find the tapped message's ID. Edits to
 * the field show or hide a cross button that clears it.
 */
package com.dalvenix.strawberry.java_package.message.search;

import android.content.Context;
import android.content.Intent;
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
import com.dalvenix.strawberry.java_package.message.ActivitySentInner;
import com.dalvenix.strawberry.java_package.message.SentAdapter;
import com.dalvenix.strawberry.java_package.message.SentMessages;
import com.dalvenix.strawberry.java_package.message.SentModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchSentMessageActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    /**
     * Holds this activity, set in onCreate, and is used by the dialog helper, the adapter and the
     * Intent built in the row click listener.
     */
    private Context context;
    ImageView iv_sg_back,iv_sg_cross;
    RecyclerView rv_search_items;
    private RecyclerView.LayoutManager mLayoutManager;
    private SentAdapter recycle_adapter;
    EditText et_sg_searchbar;
    String schoolCode;
    public int SenderID,SenderType;
    TextView iv_sg_no_record;
    String query;
    /**
     * Row positions from the RecyclerView index this list directly, so it must hold the same items
     * the adapter shows; the list is cleared and refilled on each non-empty result and handed to
     * the new adapter.
     */
    ArrayList<SentMessages> _SentArrayList = new ArrayList<>();

    /**
     * Passed to Generic.getCreateDialog when a search starts; both callbacks pass 0 once the call
     * ends.
     */
    public final static int DIALOG_LOADING = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gallery);
        context = this;
        // Must run after setContentView, because it looks up views in that layout.
        setID();
    }

    private void setID() {
        iv_sg_back=findViewById(R.id.iv_sg_back);
        iv_sg_back.setImageResource(R.drawable.back);
        iv_sg_back.setOnClickListener(this);
        iv_sg_cross = (ImageView)findViewById(R.id.iv_sg_cross);
        iv_sg_cross.setOnClickListener(this);
        // Starts hidden because the field starts empty; onTextChanged shows it once text is typed.
        iv_sg_cross.setVisibility(View.GONE);
        rv_search_items = (RecyclerView)findViewById(R.id.rv_sg_items);
        iv_sg_no_record = (TextView)findViewById(R.id.iv_sg_no_record);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_search_items.setLayoutManager(mLayoutManager);
        // Calling the recyclerTouchListener to determine which item of recycler view is clicked//
        rv_search_items.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(this, rv_search_items, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes _SentArrayList, so tapping the third row gives position 2
                // and opens the message stored at index 2.
                int MSgId = _SentArrayList.get(position).getMsgID();
                Intent i = new Intent(context, ActivitySentInner.class);
                i.putExtra("MsgId", MSgId);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        et_sg_searchbar = (EditText) findViewById(R.id.et_sg_searchbar);
        et_sg_searchbar.setHint("Search by Subject/ Has word");
        // Each edit to the field then reaches onTextChanged in this activity.
        et_sg_searchbar.addTextChangedListener(this);

        et_sg_searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The null check keeps the key code checks from running when no key event comes
                // with the action. Only an Enter key-down starts a search, so the matching key-up
                // does not run it a second time.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Perform action on key press
                    if (!et_sg_searchbar.getText().toString().trim().isEmpty()) {
                        Generic.hideKeyboard(SearchSentMessageActivity.this, Generic.getViewContext(SearchSentMessageActivity.this));
                        query = et_sg_searchbar.getText().toString();
                        if (Connection.isNetworkAvailable()) {
                            // Hides any no-record message left by an earlier search before the new
                            // request.
                            iv_sg_no_record.setVisibility(View.GONE);
                            getSearchSentMessage();
                        } else {
                            Generic.setSnackBar(SearchSentMessageActivity.this, Constant.INTERNET_CONNECTION);
                        }
                    }else {
                        Generic.setSnackBar(SearchSentMessageActivity.this,"Field Can not be Empty");
                    }
                    // Returning true consumes the Enter key-down; other actions return false and
                    // get the field's default handling.
                    return true;}
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id. iv_sg_back:
                finish();
                break;
            case R.id. iv_sg_cross:
                // Clearing the text calls onTextChanged with an empty field, which hides the cross
                // again.
                et_sg_searchbar.setText("");
                break;
        }
    }

    private void getSearchSentMessage(){
        Generic.getCreateDialog(DIALOG_LOADING, context);
        String encodedQuery = query;
        try {
            // Encoding turns spaces into '+' and escapes '&' and '=', so "exam & fees" becomes
            // "exam+%26+fees" and cannot break into extra URL parameters.
            encodedQuery = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available; fall back to the raw query
        }
        String strUrl1 = "https://pro.school-app.example/api/Message/SearchSentMessage?SchCode="+ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key="+Constant.key+
                "&UserID="+ConstantsResUserVar.USER_ID_APP_USER+"&UserType="+ConstantsResUserVar.USER_TYPE_APP_USER+
                "&query="+encodedQuery;
        // The complete URL is passed to getSent. enqueue runs the request in the background, and
        // on Android Retrofit calls back on the main thread, so the callbacks can change views
        // directly.
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        Call<SentModel> call = service.getSent(strUrl1);
        call.enqueue(new Callback<SentModel>() {
            @Override
            public void onResponse(Call<SentModel> call, Response<SentModel> response) {
                // The loading dialog is closed before the response is checked.
                Generic.getCreateDialog(0, context);
                // A non-200 status leaves the list and the no-record message as they were.
                if (response.code() == 200) {
                    if (response.body().getSentMessages() != null && response.body().getSentMessages().size() > 0) {
                        rv_search_items.setVisibility(View.VISIBLE);
                        // Drop the results of any earlier search
                        _SentArrayList.clear();
                        for (int i = 0; i < response.body().getSentMessages().size(); i++) {
                            // Each server item is copied field by field into a new SentMessages
                            // object.
                            SentMessages  sendData = new SentMessages();
                            sendData.setMsgID(response.body().getSentMessages().get(i).getMsgID());
                            sendData.setMsgType(response.body().getSentMessages().get(i).getMsgType());
                            sendData.setSubject(response.body().getSentMessages().get(i).getSubject());
                            sendData.setAbbreviation(response.body().getSentMessages().get(i).getAbbreviation());
                            sendData.setSentOn(response.body().getSentMessages().get(i).getSentOn());
                            sendData.setRecipients(response.body().getSentMessages().get(i).getRecipients());

                            _SentArrayList.add(sendData);
                        }
                        // A new adapter is built for each successful search, bound to the same
                        // refilled list.
                        recycle_adapter = new SentAdapter(context, _SentArrayList);
                        rv_search_items.setAdapter(recycle_adapter);
                    } else {
                        // A missing or empty result shows the no-record text and hides the list.
                        iv_sg_no_record.setVisibility(View.VISIBLE);
                        rv_search_items.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<SentModel> call, Throwable t) {
                // A network failure only closes the loading dialog and shows no message.
                Generic.getCreateDialog(0, context);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The cross is shown whenever the field holds any text, whatever this edit inserted.
        if(s.length() > 0) {
            iv_sg_cross.setVisibility(View.VISIBLE);
        }else{
            iv_sg_cross.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
