/*
 * Lets the user search sent SMS records by mobile number and lists the matches. initView reads the
 * stored school details, which supply the country code, and then setID wires the views. Pressing
 * the keyboard's search action with non-blank text calls getSearchSMS_Rpt. That method empties the
 * shared list, sends one asynchronous request, and on a non-empty reply fills the list and
 * attaches a new AdapterSMS_Rpt, or else shows the no-record text. The back icon closes the
 * screen, and the cross icon only clears the search box.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.sms.SMSs;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Search by mobile number
public class Activity_Search_SMS_Report extends BaseActivity implements View.OnClickListener {
    public static final int DIALOG_LOADING = 1;
    ImageView iv_sg_back;
    ImageView iv_sg_cross;
    RecyclerView rv_sg_items;
    String query;
    EditText et_sg_searchbar;
    /**
     * Replaced by the body of each non-empty reply.
     */
    SMS_Model _sms_model = new SMS_Model();
    Context context = this;
    /**
     * Shared list: it is cleared at the start of every search and refilled from the reply, and the
     * adapter built in the callback holds this same list object.
     */
    private ArrayList<SMSs> _smsRptArrayList = new ArrayList<>();
    AdapterSMS_Rpt adapterSMS_rpt;
    TextView iv_sg_no_record;
    public int SenderType, SenderID;
    /**
     * Parsed in initView from the stored JSON; getSearchSMS_Rpt reads its country code, so it must
     * be set before any search runs.
     */
    private Root schoolInfo;



    @Override
    protected void initView() {
        String retrievedDetails = PreferenceUtils.getString("schoolDetails", this);
        Gson gson = new Gson();
        schoolInfo = gson.fromJson(retrievedDetails, Root.class);
        setID();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_gallery;
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }

    private void setID() {
        iv_sg_back = findViewById(R.id.iv_sg_back);
        iv_sg_back.setImageResource(R.drawable.back);
        iv_sg_back.setOnClickListener(this);
        iv_sg_cross = findViewById(R.id.iv_sg_cross);
        iv_sg_cross.setOnClickListener(this);
        rv_sg_items = findViewById(R.id.rv_sg_items);
        iv_sg_no_record = findViewById(R.id.iv_sg_no_record);
        et_sg_searchbar = findViewById(R.id.et_sg_searchbar);
        et_sg_searchbar.setHint("Search By Mobile No.");
        // Typed input is capped at 10 characters, and the phone input type brings up a numeric
        // keypad.
        int maxLengthofEditText = 10;
        et_sg_searchbar.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthofEditText)});
        et_sg_searchbar.setInputType(InputType.TYPE_CLASS_PHONE);
        et_sg_searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. It returns true even for blank text, so a
                // blank or whitespace-only query is consumed and does nothing. Other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query = et_sg_searchbar.getText().toString();
                    // Only the blank check trims; the query is sent exactly as typed.
                    if (query.trim().length() > 0) {
                        hideSoftInputKeyboard();
                        if (isNetworkAvailable()) {
                            getSearchSMS_Rpt();
                        } else {
                            showSnackBar(Activity_Search_SMS_Report.this, Constant.INTERNET_CONNECTION);
                        }
                    }
                    return true;
                }
                return false;
            }
        });


        // Vertical list, not reversed, so rows appear in the order the reply gives.
        RecyclerView.LayoutManager _layout_manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_sg_items.setLayoutManager(_layout_manager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sg_back:
                finish();
                break;
            case R.id.iv_sg_cross:
                // Clearing the box leaves the current results on screen.
                et_sg_searchbar.setText("");
                break;
        }
    }

    private void getSearchSMS_Rpt() {
        showLoadingDialog();
        // Emptying the list and notifying the old adapter removes the previous results while the
        // new request runs. The adapter is null until the first non-empty reply, hence the check.
        _smsRptArrayList.clear();
        if (adapterSMS_rpt != null) adapterSMS_rpt.notifyDataSetChanged();
        String BASE_URL = "https://portal.example/API/Message/SMSSearchMob?SchCode=";
        // The country code and query are joined with no separator and URL-encoded, so a "+" in the
        // country code stays a "+". For example, 44 and 7700900123 give mobile=447700900123.
        String Api = BASE_URL + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key+"&mobile="+android.net.Uri.encode(schoolInfo.getCountryCode()+query);
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        Call<SMS_Model> Rpt_Call = service.getSMS_RPT_Data(Api);
        Rpt_Call.enqueue(new Callback<SMS_Model>() {
            @Override
            public void onResponse(Call<SMS_Model> call, Response<SMS_Model> response) {
                hideLoadingDialog();
                // Only a 200 reply changes the views. Any other code just closes the loading
                // dialog, and the list emptied for this search stays empty.
                switch (response.code()) {
                    case 200:
                        if (response.body().getSMSs() != null && response.body().getSMSs().size() > 0) {
                            rv_sg_items.setVisibility(View.VISIBLE);
                            _sms_model = response.body();

                            _smsRptArrayList.addAll(_sms_model.getSMSs());
                            // A new adapter is attached on every non-empty reply instead of
                            // notifying the old one.
                            adapterSMS_rpt = new AdapterSMS_Rpt(Activity_Search_SMS_Report.this,_smsRptArrayList);
                            rv_sg_items.setAdapter(adapterSMS_rpt);
                            iv_sg_no_record.setVisibility(View.GONE);
                        } else {
                            // An empty or missing SMS list shows the no-record text and hides the
                            // list.
                            iv_sg_no_record.setVisibility(View.VISIBLE);
                            rv_sg_items.setVisibility(View.GONE);

                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<SMS_Model> call, Throwable t) {
                // A failure closes the dialog and shows no message; the list emptied for this
                // search stays empty.
                hideLoadingDialog();
            }
        });

    }

}
