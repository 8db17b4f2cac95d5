/*
 * Runs a conversation-report screen that loads conversations through subclass hooks and narrows
 * them with a filter dialog or a popup menu. onCreate binds the views, reads the logged-in user's
 * active session from preferences and sets both date bounds to today. It then asks the subclass to
 * load with callAPI(0). The filter dialog fills the shared filter fields (dates, sender and
 * recipient codes, names, word) and calls callAPI(1). The menu sets searchBy and calls callAPI(0),
 * or waits for a typed query first. Both paths reset mPage to 1 and empty the static result list
 * before loading.
 */
package com.dalvenix.strawberry.java_package.conversation.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.conversation.adapter.AdapterConversationReport;
import com.dalvenix.strawberry.java_package.conversation.model.ModelConversation;
import com.dalvenix.strawberry.java_package.conversation.model.ModelMainConversation;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.widget.ECareDataPicker;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Subclasses supply the layout, the network call, the result handling and the list setup, and read
 * the public filter fields this class fills.
 */
public abstract class BaseActivityConversationReportSearch extends AppCompatActivity {

    EditText et_search;

    CircleImageView profile_image;
    TextView name_user;

    ImageView logo, iv_filter;
    TextView main_toolbar_title2, tv_start_date, tv_end_date;

    /**
     * Static, so one instance is shared by every instance of this screen and by any other class
     * that reads it.
     */
    public static ModelMainConversation modelMainConversationSearch = new ModelMainConversation();

    /**
     * Static result list shared across instances. onCreate and the menu empty it in place, while
     * Apply swaps in a new list object.
     */
    public static ArrayList<ModelConversation> modelConversationArrayListSearch = new ArrayList<>();
    RecyclerView rv_conv_report_search;

    LinearLayout ll_no_conversation;

    public int searchBy = 1; //1-- all 2--student 3--parent 4--teacher 5--subject or word
    /**
     * Filter codes set by the dialog's radio listeners: 0 for the first button of each group, then
     * 3, 2 and 1 for the second to fourth buttons.
     */
    public int sender, recipient;

    Context context = this;
    String query;


    String senderName, receiverName;

    protected abstract void setLayout();

    protected abstract void implementOnCreate();

    Spinner spin_leave_status;

    /**
     * Guards against attaching the search-box editor listener more than once. It only becomes true
     * once that listener has handled an editor action.
     */
    boolean hasOnEditorActionListener = false;


    /**
     * Created during field initialisation with this activity and a true flag, before onCreate
     * runs.
     */
    AdapterConversationReport adapterConversationReport = new AdapterConversationReport(this, true);

    public String hasWord = "";
    /**
     * Page index for the subclass's paging. Every new filter or menu choice sets it back to 1.
     */
    public int mPage = 1;

    /**
     * The "Filter" dates are what the dialog is editing. mStartDate and mEndDate take those values
     * only when Apply is pressed.
     */
    public String mEndDate = "", mFilterStartDate = "", mFilterEndDate = "", mStartDate = "";

    /**
     * Captured when the activity object is built. It is today's end date and the latest day the
     * date pickers allow.
     */
    public Calendar nowTime = Calendar.getInstance();

    /**
     * Start of the active session in milliseconds. It is the earliest day the date pickers allow.
     */
    public long mSessionStart = 0;
    private Calendar calendar;

    public BoardLogo activeUserDetails;

    // Formats a date as "day Mon, year"
    private String dateToShow(int day, int month, int year) {
        return String.valueOf(day) + " " + new SimpleDateFormat("MMM").format(new Date(year, month - 1, day)) + ", " + year;
    }

    /*********************
     * Creating activity
     *************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and the view fields read below
        // must be non-null after these two calls.
        setLayout();
        ButterKnife.bind(this);
        main_toolbar_title2.setVisibility(View.VISIBLE);
        main_toolbar_title2.setText("Conversation Report");
        et_search.setHint("Search by Subject/ Has word");
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 200 is set before leaving so the calling screen receives it from
                // onBackPressed's finish.
                Intent resultIntent = new Intent();
                setResult(200,resultIntent);
                onBackPressed();
            }
        });
        spin_leave_status.setVisibility(View.GONE);

        // The subclass hook runs after the toolbar is set up but before the dates and user details
        // below are filled in.
        implementOnCreate();

        calendar = Calendar.getInstance();
        String userDetails = PreferenceUtils.getString("userDetails", this);
        Gson gson = new Gson();
        // Parsed from the JSON stored under "userDetails". If that preference is absent, the
        // getActiveSession call on the next lines would fail.
        activeUserDetails = gson.fromJson(userDetails, BoardLogo.class);

        // Month and day are not zero-padded: day 5 of the third month gives year-3-5. The format
        // must be one Constant.parseDate and Generic.checkDateRange accept.
        mEndDate = nowTime.get(Calendar.YEAR) + "-" + (nowTime.get(Calendar.MONTH) + 1) + "-" + nowTime.get(Calendar.DAY_OF_MONTH);
        mSessionStart = Constant.getLongTimeDate(Constant.formateDt(activeUserDetails.getActiveSession().getSessionStart()));
        // Both range ends start at today, so the first load covers a single day.
        mFilterStartDate = mStartDate = mEndDate;
        mFilterEndDate = mEndDate;
        tv_start_date.setText(Constant.parseDate(mFilterStartDate));
        tv_end_date.setText(Constant.parseDate(mFilterEndDate));

        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopUp();
            }
        });

        // Footer index defaults to 6 when the launching intent does not carry one.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));

        // Initial state matches the menu's "All" choice: empty results, hidden search box,
        // searchBy 1, first load with page count 0.
        modelConversationArrayListSearch.clear();
        et_search.setVisibility(View.GONE);
        searchBy = 1;
        ll_no_conversation.setVisibility(View.GONE);
        callAPI(0);
    }


    /**
     * Builds a full-screen filter dialog. Dates chosen in it are stored in mFilterStartDate and
     * mFilterEndDate right away, and sender and recipient codes change as soon as a radio button
     * is checked. Names, word and the applied range are taken only when Apply is pressed.
     */
    private void showFilterPopUp() {
        // custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_msg_filter);
        // The copied attributes with MATCH_PARENT sizes are applied only after dialog.show(), at
        // the end of this method.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        ImageView ivCross = dialog.findViewById(R.id.ivCross);
        LinearLayout llFilterStart = dialog.findViewById(R.id.llFilterStart);
        LinearLayout llFilterEnd = dialog.findViewById(R.id.llFilterEnd);
        TextView tvFilterStartDate = dialog.findViewById(R.id.tvFilterStartDate);
        TextView tvFilterEnd = dialog.findViewById(R.id.tvFilterEnd);
        RelativeLayout rlApply = dialog.findViewById(R.id.rlApply);
        RelativeLayout rlClearAll = dialog.findViewById(R.id.rlClearAll);

        EditText etSenderName = dialog.findViewById(R.id.etSenderName);
        EditText etReceiverName = dialog.findViewById(R.id.etRecipientName);
        EditText etHasWord = dialog.findViewById(R.id.etHasWord);
        RadioGroup rgSender = dialog.findViewById(R.id.rgSender);
        RadioGroup rgRecipient = dialog.findViewById(R.id.rgRecipient);
        RadioGroup rgHasWord = dialog.findViewById(R.id.rgHasWord);

        RadioButton rgSenderRb1 = rgSender.findViewById(R.id.rgSenderRb1);
        RadioButton rgSenderRb2 = rgSender.findViewById(R.id.rgSenderRb2);
        RadioButton rgSenderRb3 = rgSender.findViewById(R.id.rgSenderRb3);
        RadioButton rgSenderRb4 = rgSender.findViewById(R.id.rgSenderRb4);
        RadioButton rgRecipientRb1 = rgRecipient.findViewById(R.id.rgRecipientRb1);
        RadioButton rgRecipientRb2 = rgRecipient.findViewById(R.id.rgRecipientRb2);
        RadioButton rgRecipientRb3 = rgRecipient.findViewById(R.id.rgRecipientRb3);
        RadioButton rgRecipientRb4 = rgRecipient.findViewById(R.id.rgRecipientRb4);
        RadioButton rgAnyRb1 = rgHasWord.findViewById(R.id.rgAnyRb1);
        RadioButton rgSpecificRb2 = rgHasWord.findViewById(R.id.rgSpecificRb2);


        // Shows the filter dates left from the last dialog, even if it was closed with the cross
        // instead of Apply.
        tvFilterStartDate.setText(Constant.parseDate(mFilterStartDate));
        tvFilterEnd.setText(Constant.parseDate(mFilterEndDate));

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        llFilterStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker on the current filter start, limited to the range from session
                // start to now.
                new ECareDataPicker(BaseActivityConversationReportSearch.this, false, mFilterStartDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isHoliday) {
                        // The new start is kept only if Generic.checkDateRange accepts it against
                        // the current end. Otherwise the old value stays and a toast is shown.
                        if (Generic.checkDateRange(date, mFilterEndDate)) {

                            tvFilterStartDate.setText(Constant.parseDate(date));
                            mFilterStartDate = date;
                        } else {
                            Toast.makeText(context, R.string.msg_greater_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());
            }
        });
        llFilterEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new ECareDataPicker(BaseActivityConversationReportSearch.this, false, mFilterEndDate, new ECareDataPicker.PickerCallback() {
                    @Override
                    public void onSelect(String date, boolean isHoliday) {
                        // Mirror of the start check: the new end is tested against the current
                        // start before it replaces mFilterEndDate.
                        if (Generic.checkDateRange(mFilterStartDate, date)) {
                            tvFilterEnd.setText(Constant.parseDate(date));
                            mFilterEndDate = date;
                        } else {
                            Toast.makeText(context, R.string.msg_less_date, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setDateValidation(mSessionStart, nowTime.getTimeInMillis());
            }
        });

        rgSender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case clears the typed sender name and shows the name box, except the first
                // button, which hides it.
                switch (rgSender.getCheckedRadioButtonId()) {
                    case R.id.rgSenderRb1:
                        sender = 0;
                        senderName = "";
                        etSenderName.setText("");
                        etSenderName.setVisibility(View.GONE);
                        // Choosing the first or second sender button re-enables every recipient
                        // button that the third or fourth may have disabled.
                        rgRecipientRb2.setEnabled(true);
                        rgRecipientRb1.setEnabled(true);
                        rgRecipientRb3.setEnabled(true);
                        rgRecipientRb4.setEnabled(true);
                        break;

                    case R.id.rgSenderRb2:
                        sender = 3;
                        senderName = "";
                        etSenderName.setText("");
                        etSenderName.setVisibility(View.VISIBLE);
                        rgRecipientRb2.setEnabled(true);
                        rgRecipientRb1.setEnabled(true);
                        rgRecipientRb3.setEnabled(true);
                        rgRecipientRb4.setEnabled(true);
                        break;

                    case R.id.rgSenderRb3:
                        sender = 2;
                        senderName = "";
                        etSenderName.setText("");
                        etSenderName.setVisibility(View.VISIBLE);
                        // Checking recipient button 2 here also runs the recipient listener below,
                        // so recipient becomes 3 and its name box is shown. The other recipient
                        // choices are then locked.
                        rgRecipientRb2.setChecked(true);
                        rgRecipientRb1.setEnabled(false);
                        rgRecipientRb3.setEnabled(false);
                        rgRecipientRb4.setEnabled(false);
                        break;
                    case R.id.rgSenderRb4:
                        sender = 1;
                        senderName = "";
                        etSenderName.setText("");
                        etSenderName.setVisibility(View.VISIBLE);
                        rgRecipientRb2.setChecked(true);
                        rgRecipientRb1.setEnabled(false);
                        rgRecipientRb3.setEnabled(false);
                        rgRecipientRb4.setEnabled(false);
                        break;

                }
            }
        });

        rgRecipient.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case resets the receiver name box and shows it, except the first button,
                // which hides it.
                switch (rgRecipient.getCheckedRadioButtonId()) {
                    case R.id.rgRecipientRb1:
                        recipient = 0;
                        senderName = "";
                        etReceiverName.setText("");
                        etReceiverName.setVisibility(View.GONE);
                        break;

                    case R.id.rgRecipientRb2:
                        recipient = 3;
                        senderName = "";
                        etReceiverName.setText("");
                        etReceiverName.setVisibility(View.VISIBLE);
                        break;

                    case R.id.rgRecipientRb3:
                        recipient = 2;
                        senderName = "";
                        etReceiverName.setText("");
                        etReceiverName.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rgRecipientRb4:
                        recipient = 1;
                        senderName = "";
                        etReceiverName.setText("");
                        etReceiverName.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });


        rgHasWord.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first button clears hasWord at once. The second only reveals the word box,
                // and its text becomes hasWord on Apply.
                switch (rgHasWord.getCheckedRadioButtonId()) {
                    case R.id.rgAnyRb1:
                        hasWord = "";
                        etHasWord.setVisibility(View.GONE);
                        etHasWord.setText("");
                        break;

                    case R.id.rgSpecificRb2:
                        etHasWord.setVisibility(View.VISIBLE);
                        etHasWord.setText("");
                        break;

                }
            }
        });

        rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the edited filter dates into the applied range and the on-screen labels,
                // and reads the three text boxes. Hidden boxes were emptied by their listeners, so
                // they contribute empty strings.
                dialog.dismiss();
                mStartDate = mFilterStartDate;
                mEndDate = mFilterEndDate;
                tv_start_date.setText(Constant.parseDate(mFilterStartDate));
                tv_end_date.setText(Constant.parseDate(mFilterEndDate));
                hasWord = etHasWord.getText().toString();
                senderName = etSenderName.getText().toString();
                receiverName = etReceiverName.getText().toString();
                // A fresh list object replaces the static reference instead of clearing it. Any
                // holder of the old reference keeps its old contents.
                modelConversationArrayListSearch = new ArrayList<>();
                mPage = 1;
                // Loads the first page with the new filters. This path passes 1, while the initial
                // load and menu loads pass 0.
                callAPI(1);
            }
        });

        rlClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking each group's first button lets the listeners above reset the codes and
                // hide the name boxes. Dates are left as they are, and nothing reloads until
                // Apply.
                rgSenderRb1.setChecked(true);
                rgRecipientRb1.setChecked(true);
                rgAnyRb1.setChecked(true);
                etHasWord.setText("");
                etSenderName.setText("");
                etReceiverName.setText("");

                etHasWord.setVisibility(View.GONE);
            }
        });
        dialog.show();
        // Window size is set after show so the full-screen width and height take effect on the
        // displayed window.
        dialog.getWindow().setAttributes(layoutParams);
    }


    /**
     * Implemented by subclasses to fetch results using the filter fields. The int is 0 from
     * onCreate and the menu, and 1 from Apply.
     */
    public abstract void callAPI(int pageCount);

    public abstract void onSuccessConversationSearch();

    public abstract void onFailureConversationSearch();

    /**********************
     * Creating PopupMenu which contains different filter
     *****************************/
    public void showMenu(View v) {
        // Popup with the menu_conv_search entries. A choice is acted on only when Connection
        // reports a network. Otherwise a snackbar is shown and no state changes.
        PopupMenu popup = new PopupMenu(this, v);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (Connection.isNetworkAvailable()) {

                    mPage = 1;

                    // Items are matched by exact title text, so renaming a menu title in the
                    // resource stops its branch from running.
                    if (item.getTitle().equals("All")) {
                        modelConversationArrayListSearch.clear();
                        // setData runs on the emptied list before the load, so the subclass can
                        // refresh the screen first.
                        setData();
                        et_search.setVisibility(View.GONE);
                        searchBy = 1;
                        ll_no_conversation.setVisibility(View.GONE);
                        callAPI(0);

                    } else if (item.getTitle().equals("Student")) {
                        modelConversationArrayListSearch.clear();
                        setData();
                        et_search.setVisibility(View.GONE);
                        searchBy = 2;
                        ll_no_conversation.setVisibility(View.GONE);
                        callAPI(0);

                    } else if (item.getTitle().equals("Parent")) {
                        modelConversationArrayListSearch.clear();
                        setData();
                        et_search.setVisibility(View.GONE);
                        searchBy = 3;
                        ll_no_conversation.setVisibility(View.GONE);
                        callAPI(0);
                    } else if (item.getTitle().equals("Teacher")) {
                        modelConversationArrayListSearch.clear();
                        setData();
                        et_search.setVisibility(View.GONE);
                        ll_no_conversation.setVisibility(View.GONE);
                        searchBy = 4;
                        callAPI(0);
                    } else if (item.getTitle().equals("Subject / Has word")) {
                        modelConversationArrayListSearch.clear();
                        setData();
                        et_search.setVisibility(View.VISIBLE);
                        et_search.setText("");
                        searchBy = 5;
                        ll_no_conversation.setVisibility(View.GONE);

                        // setOnEditorActionListener replaces any earlier listener, so picking this
                        // item again before the flag is set just installs an equal one.
                        if (!hasOnEditorActionListener)
                            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                                    boolean done = false;
                                    hasOnEditorActionListener = true;
                                    // Reacts to an Enter key-down event, or to a search/done
                                    // action from the soft keyboard that arrives with a null event.
                                    if ((event == null && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE))
                                            || (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                                        Generic.hideKeyboard(getApplicationContext(), Generic.getViewContext(BaseActivityConversationReportSearch.this));

                                        done = true;
                                        // The query is stored in the field so that callAPI can
                                        // read it.
                                        query = et_search.getText().toString();

                                        // An empty query shows a hint and callAPI(0) is not run.
                                        if (query.trim().isEmpty()) {
                                            Generic.setSnackBar(BaseActivityConversationReportSearch.this, "Please Enter Subject/Word to search");
                                            return done;

                                        }

                                        callAPI(0);
                                    }
                                    return done;
                                }
                            });
                    }

                } else {

                    Generic.setSnackBar(BaseActivityConversationReportSearch.this, Constant.INTERNET_CONNECTION);
                }

                // Returning false reports the item click as not consumed.
                return false;

            }
        });

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_conv_search, popup.getMenu());
        popup.show();
    }

    /**
     * Called before each menu-driven reload, after the shared result list has been emptied.
     */
    public abstract void setData();

    public abstract void setAdapter();

    public abstract void setRecyclerView();

    public abstract void onClickStartDate(View view);

    public abstract void onClickEndDate(View view);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }

        return super.dispatchTouchEvent(ev);
    }

}
