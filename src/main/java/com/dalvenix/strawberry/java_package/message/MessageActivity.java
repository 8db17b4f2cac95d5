/*
 * Shows the signed-in user's message inbox and sent list in one RecyclerView with two tabs, and
 * pages in more rows from a web API as the user scrolls. onCreate reads the stored user and school
 * JSON, finds the views, installs the list listeners and, when online, requests the message
 * settings. A successful settings reply builds the compose speed dial when composing is allowed,
 * then loads inbox page 1. getInbox and getSent share pg, apiTotalItem, isLoading and
 * recycle_adapter, so only the tab that loaded last is shown and paged. Row taps open the inbox
 * thread or the sent message detail, and returning from a thread reloads the inbox.
 */
package com.dalvenix.strawberry.java_package.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.message.compose.ActivityComposeMessageSms;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends BaseActivity {


    /**
     * Holds the activity itself, so anonymous listeners and adapters can use it as their Context.
     */
    private Context context = this;
    public static final int DIALOG_LOADING = 1;
    /**
     * Static, so one popup instance is shared by every MessageActivity; onBackPressed dismisses it
     * first when it is showing.
     */
    public static PopupWindow _PopupWindow = new PopupWindow();
    TextView tv_inbox_tab, tv_sent_tab;
    RelativeLayout rl_inbox_tab, rl_sent_tab;
    BoardLogo activeUserDetails;
    Root schoolInfo;
    /**
     * Next page number to request. It starts at 1, goes up by one after each non-empty page, and
     * goes back to 1 on a tab tap or on return from a thread. Both tabs share it.
     */
    int pg = 1;
    CustomTextView ctvNoData;
    int pastVisiblesItems;
    /**
     * Stays 0 until the no-more-data snack bar has been shown once for the current tab, then
     * becomes 1; tab taps set it back to 0.
     */
    int isloadMore;
    int visibleItemCount;
    int totalItemCount;

    LinearLayoutManager mLayoutManager;
    /**
     * Total row count from the last inbox or sent reply, compared with the adapter's item count to
     * decide whether another page exists.
     */
    int apiTotalItem;
    /**
     * True while a page request is in flight, so the scroll listener does not start a second
     * request for the same page.
     */
    boolean isLoading;
    private RecyclerView inbox_recyclerview;
    /**
     * Whichever of InboxAdapter or SentAdapter is attached now; a page-1 load replaces it.
     */
    private RecyclerView.Adapter recycle_adapter;
    LinearLayout llInboxSentHeader;

    @Override
    protected int getLayoutId() {
        return R.layout.discuss;
    }

    /**
     * Left empty; view lookup and listeners are done by setId and initialize, which onCreate
     * calls.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }

    private TextView main_toolbar_title2;
    private RelativeLayout rel;
    private SpeedDialView mSpeedDialView;
    private boolean isCompose;
    ImageView toprightIcon, logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the tab views, tab labels and ctvNoData through MessageActivity_ViewBinding, which
        // also wires the tab clicks; this must run before anything touches those fields.
        ButterKnife.bind(this);
        // The footer index is 3 when the launching intent carries no footerIndex extra.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 3));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), -1);
        // The user and school records are stored as JSON strings and read back with Gson.
        // getMsgSetting, getInbox and getSent build their queries from both objects, so both must
        // parse to non-null values.
        String str = PreferenceUtils.getString("userDetails");
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(str, BoardLogo.class);

        String schoolDetails = PreferenceUtils.getString("schoolDetails", this);
        gson = new Gson();
        schoolInfo = gson.fromJson(schoolDetails, Root.class);
        setId();
        initialize();

        // Without a connection nothing is loaded, because the settings reply is the only path to
        // the first inbox page in onCreate.
        if (isNetworkAvailable()) {
            getMsgSetting();
        } else {
            Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
        }

        mSpeedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public boolean onMainActionSelected() {


                // User type 3 returns false and does not open the compose screen. Any other type
                // opens it directly in AppMsg mode and reports the click as handled.
                if (activeUserDetails.getUserDTL().getUserType() == 3) {
                    return false;
                } else {
                    Intent intent = new Intent(MessageActivity.this, ActivityComposeMessageSms.class);
                    intent.putExtra("MessageSMS", AppMsg);
                    startActivity(intent);
                    return true;
                }
            }

            @Override
            public void onToggleChanged(boolean isOpen) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(-1);
    }

    private boolean isAppMsg;
    private boolean isAppSMS;

    /**
     * Looks up the toolbar, list, speed dial and header views. The inbox/sent header starts hidden
     * and appears only when the settings reply allows composing.
     */
    private void setId() {
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        rel = (RelativeLayout) findViewById(R.id.rel);

        inbox_recyclerview = findViewById(R.id.rv_discussion);
        // Kept in mLayoutManager because the scroll listener reads its child count, item count and
        // first visible position.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        inbox_recyclerview.setLayoutManager(mLayoutManager);

        mSpeedDialView = findViewById(R.id.speedDial);

        logo = (ImageView) findViewById(R.id.logo);
        // The toolbar logo becomes a back arrow that runs the same back handling as the system
        // button.
        logo.setImageResource(R.drawable.back);

        toprightIcon = (ImageView) findViewById(R.id.toprightIcon);
        llInboxSentHeader = findViewById(R.id.ll_inbox_sent);
        llInboxSentHeader.setVisibility(View.GONE);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Sets the toolbar title and font, creates both message lists, and attaches the row-tap and
     * paging listeners to the single RecyclerView.
     */
    private void initialize() {
        main_toolbar_title2.setText(R.string.message);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        main_toolbar_title2.setTypeface(typeface);

        // Each list is created once and then cleared and refilled in place, so an adapter built on
        // it sees later additions after notifyDataSetChanged.
        _InboxArrayList = new ArrayList<>();
        _SentArrayList = new ArrayList<>();

        inbox_recyclerview.addOnItemTouchListener(new MainActivity.RecyclerTouchListener(MessageActivity.this, inbox_recyclerview, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (isNetworkAvailable()) {
                    // isInboxSelected decides which list the position indexes. It is only true
                    // after an inbox reply, so a tap before any load reaches the sent branch,
                    // where the size check stops it.
                    if (isInboxSelected) {
                        if (_InboxArrayList.size() > 0) {
                            int senderId = _InboxArrayList.get(position).getSenderID();
                            int senderType = _InboxArrayList.get(position).getSenderType();
                            Intent intent = new Intent(context, ActivityMessageInner.class);
                            intent.putExtra("SenderID", senderId);
                            intent.putExtra("SenderType", senderType);
                            // Request code 200 is matched in onActivityResult, which reloads the
                            // inbox when the thread screen closes.
                            startActivityForResult(intent, 200);
                        }
                    } else {
                        if (_SentArrayList.size() > 0) {
                            int msgId = _SentArrayList.get(position).getMsgID();
                            Intent intent = new Intent(context, ActivitySentInner.class);
                            intent.putExtra("MsgId", msgId);
                            startActivity(intent);
                        }

                    }
                } else {
                    Generic.setSnackBar(MessageActivity.this, Constant.INTERNET_CONNECTION);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        inbox_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked; upward scrolls and layout passes with dy of 0
                // never trigger paging.
                if (dy > 0) //check for scroll down
                {
                    // The child count is the number of attached rows, so child count plus first
                    // visible index reaching the item count means the last row is in view.
                    // Example: 6 rows attached from index 14 in a 20-item list gives 20 >= 20.
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Fires once the last item is on screen while scrolling down and no page request
                    // is pending. If apiTotalItem
                    // still differs from the adapter count, the next page (pg) of the current tab
                    // is fetched. Otherwise the "no more data" bar is shown only once until a tab
                    // tap resets isloadMore. Example: 20 items loaded out of 45 means page pg is
                    // requested.
                    if (!isLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (apiTotalItem != totalItemCount) {
                            if (isNetworkAvailable()) {
                                if (isInboxSelected) {
                                    getInbox(pg);
                                } else {
                                    getSent(pg);
                                }
                            } else {
                                Generic.setSnackBar(MessageActivity.this, Constant.INTERNET_CONNECTION);
                            }
                        } else {
                            if (isloadMore == 0) {
                                Generic.setSnackBar(MessageActivity.this, "No more data  !!!");
                                isloadMore = 1;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 200, including a cancel, restarts the inbox from page 1, so the
        // list is rebuilt from the server.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            pg = 1;
            getInbox(1);
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes the shared popup, then an open speed dial, and only then leaves the
        // screen.
        if (_PopupWindow.isShowing()) {
            _PopupWindow.dismiss();
            // setForeground on a RelativeLayout exists only from API 23, so older devices skip the
            // reset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rel.setForeground(null);
            }
        } else if (mSpeedDialView.isOpen()) {
            mSpeedDialView.close();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Adds up to two actions, one for each flag from the settings reply. Each selection opens the
     * compose screen with MessageSMS set to AppMsg (0) or SMS (1), then closes the speed dial.
     */
    private void initSpeedDial() {
        if (isAppMsg) {
            mSpeedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(R.id.fab_msg_label, R.drawable.ic_float_message)
                            .setFabBackgroundColor(getResources().getColor(R.color.app_color))
                            .setLabel("Only App Message")
                            .setLabelColor(getResources().getColor(R.color.module))
                            .setLabelBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, getTheme()))
                            .create());

        }

        if (isAppSMS) {
            // The SMS icon is loaded through AppCompatResources, which can also inflate vector
            // drawables on older API levels.
            Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_float_sms);
            mSpeedDialView.addActionItem(
                    new SpeedDialActionItem.Builder(R.id.fab_sms_label, drawable)
                            .setFabBackgroundColor(getResources().getColor(R.color.app_color))
                            .setLabel("SMS & App Message")
                            .setLabelColor(getResources().getColor(R.color.module))
                            .setLabelBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, getTheme()))
                            .create());
        }
        mSpeedDialView.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem actionItem) {
                switch (actionItem.getId()) {
                    case R.id.fab_msg_label:
                        Intent intent = new Intent(MessageActivity.this, ActivityComposeMessageSms.class);
                        intent.putExtra("MessageSMS", AppMsg);
                        startActivity(intent);
                        mSpeedDialView.close();
                        return true;
                    case R.id.fab_sms_label:
                        intent = new Intent(MessageActivity.this, ActivityComposeMessageSms.class);
                        intent.putExtra("MessageSMS", SMS);
                        startActivity(intent);
                        mSpeedDialView.close();
                        return true;
                    // Unknown ids fall through to return true without opening anything.
                    default:
                        break;
                }

                return true;
            }
        });
    }

    ArrayList<Sender> _InboxArrayList;
    ArrayList<SentMessages> _SentArrayList;

    /**
     * Both start false, and only a successful reply in getInbox or getSent flips them. Tab
     * styling, row taps and paging therefore follow the tab that loaded last.
     */
    boolean isInboxSelected = false;
    boolean isSentSelected = false;

    /**
     * Values passed as the MessageSMS extra to ActivityComposeMessageSms: AppMsg for app-only
     * messages, SMS for SMS plus app message.
     */
    private static final int AppMsg = 0, SMS = 1;

    /**
     * Tapping the tab that is already selected does nothing. Otherwise the paging state is reset
     * and page 1 is requested; the tab visibly switches only when the reply arrives.
     */
    public void onClick_rl_inbox_tab() {
        if (!isInboxSelected) {
            if (isNetworkAvailable()) {
                ctvNoData.setVisibility(View.GONE);
                apiTotalItem = 0;
                isloadMore = 0;
                pg = 1;
                getInbox(pg);
            } else {
                Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
            }
        }
    }

    /**
     * Same flow as the inbox tab, checked against isSentSelected and loading through getSent.
     */
    public void onClick_rl_sent_tab() {
        if (!isSentSelected) {
            if (isNetworkAvailable()) {
                ctvNoData.setVisibility(View.GONE);
                apiTotalItem = 0;
                isloadMore = 0;
                pg = 1;
                getSent(pg);
            } else {
                Generic.setSnackBar(this, Constant.INTERNET_CONNECTION);
            }
        }
    }

    /**
     * Requests one inbox page. Page 1 starts the list afresh and installs a new InboxAdapter;
     * later pages append to the same list and refresh the attached adapter.
     */
    private void getInbox(int pageno) {
        if (pageno == 1) {
            _InboxArrayList.clear();
            // Notifies only while the inbox adapter is attached, so the cleared list is not drawn
            // with stale rows. When the sent tab is showing, the attached adapter does not hold
            // this list.
            if (isInboxSelected && recycle_adapter != null)
                recycle_adapter.notifyDataSetChanged();
        }
        // Set before the request goes out, so scrolls during the wait cannot queue the same page
        // twice.
        isLoading = true;
        showLoadingDialog();

        // The query carries the school code, key, user id, user type and page number.
        String url = "https://api.school-portal.example/api/Message/Inbox?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key
                + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType()
                + "&pg=" + pageno;

        final ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        final Call<Message_Model> callRetro = apiService.getInbox((url));
        callRetro.enqueue(new Callback<Message_Model>() {
            @Override
            public void onResponse(@NonNull Call<Message_Model> call, Response<Message_Model> response) {
                hideLoadingDialog();
                isLoading = false;
                // Any reply other than 200 only clears the loading state; the lists, tabs and pg
                // stay as they were.
                if (response.code() == 200) {
                    apiTotalItem = response.body().getTotal();
                    if (response.body().getSender() != null && response.body().getSender().size() > 0) {
                        _InboxArrayList.addAll(response.body().getSender());
                        ctvNoData.setVisibility(View.GONE);
                        // pg goes up only when rows came back, so an empty page is asked for again
                        // on the next scroll to the end.
                        pg++;
                    } else {
                        if (pageno == 1) {
                            ctvNoData.setText("Inbox is Empty");
                            ctvNoData.setVisibility(View.VISIBLE);
                        } else if (apiTotalItem == _InboxArrayList.size()) {
                            Generic.setSnackBar(MessageActivity.this, "No more data!");
                        }
                    }

                    // The inbox is marked and styled as the selected tab only here, after data has
                    // arrived.
                    isInboxSelected = true;
                    isSentSelected = false;
                    tv_inbox_tab.setTextColor(getResources().getColor(R.color.app_color));
                    tv_sent_tab.setTextColor(getResources().getColor(R.color.white));
                    rl_inbox_tab.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
                    rl_sent_tab.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));

                    // Page 1 always attaches a fresh adapter; this is also how a switch from the
                    // sent tab swaps the list shown.
                    if (pageno == 1) {
                        recycle_adapter = new InboxAdapter(context, _InboxArrayList);
                        inbox_recyclerview.setAdapter(recycle_adapter);
                    } else {
                        recycle_adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Message_Model> call, @NonNull Throwable t) {
                hideLoadingDialog();
                isLoading = false;
            }
        });
    }


    /**
     * Mirrors getInbox for sent messages, using SentModel and SentAdapter. Unlike getInbox, page 1
     * clears the list without notifying the attached adapter first.
     */
    private void getSent(int pageno) {
        if (pageno == 1)
            _SentArrayList.clear();
        isLoading = true;
        showLoadingDialog();

        String url = "https://api.school-portal.example/api/Message/SentMessage?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key
                + "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType()
                + "&pg=" + pageno;

        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        Call<SentModel> callRetro = apiService.getSent((url));

        callRetro.enqueue(new Callback<SentModel>() {
            @Override
            public void onResponse(@NonNull Call<SentModel> call, Response<SentModel> response) {
                hideLoadingDialog();
                isLoading = false;
                if (response.code() == 200) {
                    // The total replaces any value left from the inbox, so paging checks now
                    // measure the sent list.
                    apiTotalItem = response.body().getTotal();
                    if (response.body().getSentMessages() != null && response.body().getSentMessages().size() > 0) {
                        _SentArrayList.addAll(response.body().getSentMessages());
                        ctvNoData.setVisibility(View.GONE);
                        pg++;
                    } else {
                        if (pageno == 1) {
                            ctvNoData.setText("Sentbox is Empty");
                            ctvNoData.setVisibility(View.VISIBLE);
                        } else if (apiTotalItem == _SentArrayList.size()) {
                            Generic.setSnackBar(MessageActivity.this, "No more data!");
                        }
                    }
                    // Marks and styles the sent tab as selected only after its data has arrived.
                    isInboxSelected = false;
                    isSentSelected = true;
                    tv_sent_tab.setTextColor(getResources().getColor(R.color.app_color));
                    tv_inbox_tab.setTextColor(getResources().getColor(R.color.white));
                    rl_sent_tab.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));
                    rl_inbox_tab.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));

                    // A fresh SentAdapter on page 1 also replaces an attached InboxAdapter.
                    if (pageno == 1) {
                        recycle_adapter = new SentAdapter(context, _SentArrayList);
                        inbox_recyclerview.setAdapter(recycle_adapter);
                    } else {
                        recycle_adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SentModel> call, @NonNull Throwable t) {
                // Clears the loading state only; the sent list and pg keep their values.
                hideLoadingDialog();
                isLoading = false;
            }
        });
    }

    /**
     * Fetches which kinds of message the user may send, applies them to the speed dial, and then
     * starts the inbox load.
     */
    private void getMsgSetting() {
        String url = "https://api.school-portal.example/api/Message/Setting?SchCode=" + schoolInfo.getSchoolCode() + "&key=" + Constant.key +
                "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType();

        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        Call<Message_Model> callRetro = apiService.getMessageSetting((url));

        callRetro.enqueue(new Callback<Message_Model>() {
            @Override
            public void onResponse(@NonNull Call<Message_Model> call, Response<Message_Model> response) {
                // A successful HTTP reply with errorCode 0 counts as success. Any other outcome,
                // including onFailure, leaves the speed dial unset and the inbox unloaded.
                if (response.isSuccessful() && response.body().getErrorCode() == 0) {
                    isAppMsg = response.body().isOnlyMsg();
                    isAppSMS = response.body().isMsgWithSMS();
                    // When composing is allowed, the inbox/sent header and the speed dial are
                    // shown. Otherwise the speed dial is hidden and the tab header stays hidden.
                    if (response.body().isCompose()) {
                        isCompose = true;
                        llInboxSentHeader.setVisibility(View.VISIBLE);
                        initSpeedDial();
                        mSpeedDialView.setVisibility(View.VISIBLE);
                    } else {
                        mSpeedDialView.setVisibility(View.GONE);
                    }
                    // The first inbox page is requested only after the settings are applied,
                    // whatever the compose flag says.
                    getInbox(1);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Message_Model> call, @NonNull Throwable t) {

            }
        });

    }
}
