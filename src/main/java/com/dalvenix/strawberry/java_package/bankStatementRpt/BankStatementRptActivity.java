/*
 * Lets the user choose a bank account, a salary month and a cheque number, then fetches and lists
 * bank statement rows with a net salary total. initView starts one request that fills the month
 * and account lists. Once both an account and a month are chosen, either picker fetches the cheque
 * numbers for that pair. The Show button checks all three choices before requesting the statement.
 * The ids yrId, bankId and chequeId are shared by the pickers and the Show button. All three
 * requests parse into MonthYearSalAccountResponse and run asynchronously through Retrofit's
 * enqueue, with a loading dialog shown until the callback runs.
 */
package com.dalvenix.strawberry.java_package.bankStatementRpt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.payment.SessionDataModel;
import com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter.AdapterSelectYearAttendance;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankStatementRptActivity extends BaseActivity {

    private String title;
    private Context context;
    private CustomTextView ctvSelectMonth;
    private RecyclerView rvBankStatement;
    private AdapterBankStatement adapterBankStatement;
    private LinearLayout llHeading;
    private Button btnShow;
    private LinearLayout llNetSalary;
    private TextView tvNetSalary;

    private CustomTextView ctvSelectAcc;
    /**
     * Filled by the network callbacks. MonthYear and BankAccount are appended to once, from the
     * initial load, while ChequeLst is replaced on every cheque fetch.
     */
    private ArrayList<SessionDataModel> MonthYear;
    private ArrayList<BankAccountModel> BankAccount;
    private ArrayList<ChequeLstModel> ChequeLst;

    /**
     * Each of the three ids uses -1 for nothing chosen; the cheque picker and the Show button test
     * for it before going on.
     */
    private int yrId = -1;
    private int bankId = -1;
    private int chequeId = -1;
    /**
     * Name of the chosen account, kept so that the month picker can send it as AccName when it
     * fetches cheques.
     */
    private String bankAccName;
    private CustomTextView ctvSelectCheque;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_statement_rpt;
    }

    @Override
    protected void initView() {
        context = this;
        title = getIntent().getStringExtra("pagetitle");
        initCustomToolbar();
        new FooterClickEvent(this, BankStatementRptActivity.this, 6);

        ctvSelectAcc = findViewById(R.id.ctvSelectAcc);
        ctvSelectMonth = findViewById(R.id.ctvSelectMonth);
        ctvSelectCheque = findViewById(R.id.ctvSelectCheque);
        rvBankStatement = findViewById(R.id.rvBankStatement);
        llHeading = findViewById(R.id.llHeading);
        btnShow = findViewById(R.id.btnShow);
        tvNetSalary = findViewById(R.id.tvNetSalary);
        llNetSalary = findViewById(R.id.llNetSalary);

        MonthYear = new ArrayList<>();
        BankAccount = new ArrayList<>();
        ChequeLst = new ArrayList<>();

        // Asynchronous, so the lists stay empty until the callback runs; tapping a picker before
        // then shows "No data found".
        getMonthYearSalAccount();
    }

    @Override
    protected void initListener() {
        ctvSelectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the total and heading and clears the table so an old report is not left on
                // screen against a changed selection.
                llNetSalary.setVisibility(View.GONE);
                llHeading.setVisibility(View.GONE);
                adapterBankStatement.setData(new ArrayList<>());
                if (MonthYear.size() > 0) {
                    getYearListPopUp(MonthYear);
                } else {
                    Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ctvSelectAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llNetSalary.setVisibility(View.GONE);
                llHeading.setVisibility(View.GONE);
                adapterBankStatement.setData(new ArrayList<>());
                if (BankAccount.size() > 0) {
                    getBankAccPopUp(BankAccount);
                } else
                    Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
            }
        });

        ctvSelectCheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterBankStatement.setData(new ArrayList<>());
                llNetSalary.setVisibility(View.GONE);
                llHeading.setVisibility(View.GONE);
                // Cheque numbers are only fetched once both an account and a month are chosen, so
                // those are checked first to give a precise message.
                if (bankId == -1) {
                    Toast.makeText(context, "Please select bank account", Toast.LENGTH_SHORT).show();
                } else if (yrId == -1) {
                    Toast.makeText(context, "Please select salary month", Toast.LENGTH_SHORT).show();
                } else if (ChequeLst.size() > 0) {
                    getChequePopUp(ChequeLst);
                } else Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
            }
        });
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bankId == -1) {
                    Toast.makeText(context, "Please select bank account", Toast.LENGTH_SHORT).show();
                } else if (yrId == -1) {
                    Toast.makeText(context, "Please select salary month", Toast.LENGTH_SHORT).show();
                } else if (chequeId == -1) {
                    Toast.makeText(context, "Please select cheque no", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the visible account and cheque texts rather than bankId and chequeId.
                    // After picking, these texts are bankAccName and the cheque's ChequeNumber, so
                    // chequeId only gates this call.
                    hitBankStatementApi(ctvSelectAcc.getText().toString(), yrId, ctvSelectCheque.getText().toString());
                }
            }
        });
    }

    @Override
    public String setToolbarName() {
        return title;
    }

    @Override
    protected void bindDataWithUi() {
        rvBankStatement.setLayoutManager(new LinearLayoutManager(this));
        adapterBankStatement = new AdapterBankStatement(this, new ArrayList<>());
        rvBankStatement.setAdapter(adapterBankStatement);
    }

    private void getMonthYearSalAccount() {
        showLoadingDialog();
        // Entries are appended to the existing lists, and this method is called only from
        // initView. A null body or a failure leaves both lists empty, with no message shown.
        String url = "https://pro.schoolportal.example/api/Report/MonthYearSalAccount?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key;
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        Call<MonthYearSalAccountResponse> call = service.getMonthYearSalAccount(url);
        call.enqueue(new Callback<MonthYearSalAccountResponse>() {
            @Override
            public void onResponse(Call<MonthYearSalAccountResponse> call, Response<MonthYearSalAccountResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {

                    if (response.body().getMonthYear() != null && response.body().getMonthYear().size() > 0) {
                        MonthYear.addAll(response.body().getMonthYear());
                    }

                    if (response.body().getBankAccount() != null && response.body().getBankAccount().size() > 0) {
                        BankAccount.addAll(response.body().getBankAccount());
                    }
                }
            }

            @Override
            public void onFailure(Call<MonthYearSalAccountResponse> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    private void getChequeNo(String accName, int monthId) {
        showLoadingDialog();
        // A fresh list is assigned before the request, so cheques from an earlier account or month
        // are not offered while the new ones load. If the request fails, the picker reports "No
        // data found".
        ChequeLst = new ArrayList<>();
        // Uri.encode keeps the account name a single query value; for example, "A & B" becomes
        // "A%20%26%20B", so the & does not start a new parameter.
        String url = "https://pro.schoolportal.example/api/Report/GetChequeNo?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&AccName=" + Uri.encode(accName) + "&MonthID=" + monthId;
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        // The same service method serves all three endpoints because it takes the full URL and
        // every response uses the shared response type.
        Call<MonthYearSalAccountResponse> call = service.getMonthYearSalAccount(url);
        call.enqueue(new Callback<MonthYearSalAccountResponse>() {
            @Override
            public void onResponse(Call<MonthYearSalAccountResponse> call, Response<MonthYearSalAccountResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getChequeLst() != null && response.body().getChequeLst().size() > 0) {
                        ChequeLst.addAll(response.body().getChequeLst());
                    }
                }
            }

            @Override
            public void onFailure(Call<MonthYearSalAccountResponse> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    private void hitBankStatementApi(String accName, int monthId, String chequeNo) {
        // Old rows are cleared and the column heading is shown before the request. The heading is
        // hidden again if no body arrives or the call fails.
        adapterBankStatement.setData(new ArrayList<>());
        llHeading.setVisibility(View.VISIBLE);
        showLoadingDialog();
        String url = "https://pro.schoolportal.example/api/Report/BankStatement?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&AccName=" + Uri.encode(accName) + "&MonthID=" + monthId + "&ChequeNo=" + Uri.encode(chequeNo);
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        Call<MonthYearSalAccountResponse> call = service.getMonthYearSalAccount(url);
        call.enqueue(new Callback<MonthYearSalAccountResponse>() {
            @Override
            public void onResponse(Call<MonthYearSalAccountResponse> call, Response<MonthYearSalAccountResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    llNetSalary.setVisibility(View.VISIBLE);
                    // The double is joined to an empty string, so a whole amount such as 45000 is
                    // shown as "45000.0".
                    tvNetSalary.setText("" + response.body().getTotalSalary());
                    // When the statement list is null or empty, the table stays cleared while the
                    // total is still shown.
                    if (response.body().getBankStatements() != null && response.body().getBankStatements().size() > 0) {
                        adapterBankStatement.setData(response.body().getBankStatements());
                    }
                } else {
                    llHeading.setVisibility(View.GONE);
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<MonthYearSalAccountResponse> call, Throwable t) {
                hideLoadingDialog();
                llHeading.setVisibility(View.GONE);
                Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void getYearListPopUp(ArrayList<SessionDataModel> list) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A ColorDrawable with value 0 is fully transparent, so only the popup layout's own
            // background is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_year);
        TextView tv_heading = (TextView) dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Select Salary Month");
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        rvClass.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvClass.setAdapter(new AdapterSelectYearAttendance(context, list, yrId, new IItemListener<SessionDataModel>() {
            @Override
            public void onItemClick(SessionDataModel text, int position) {
                // The month text is set after the cheque reset, but both happen before dismiss, so
                // the dialog always closes on a pick.
                yrId = text.getYrID();
                // Choosing a month before an account fetches nothing; the account picker does the
                // fetch later. Resetting chequeId forces a new cheque choice, because the old one
                // belonged to another account and month pair.
                if (yrId != -1 && bankId != -1) {
                    ctvSelectCheque.setText("Cheque No");
                    chequeId = -1;
                    getChequeNo(bankAccName, yrId);
                }
                ctvSelectMonth.setText(text.getSession());
                dialog.dismiss();
            }
        }));
        dialog.show();
    }

    private void getBankAccPopUp(ArrayList<BankAccountModel> list) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_year);
        TextView tv_heading = (TextView) dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Select Bank Account");
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        rvClass.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvClass.setAdapter(new AdapterSelectAccount(context, list, bankId, new IItemListener<BankAccountModel>() {
            @Override
            public void onItemClick(BankAccountModel text, int position) {
                bankId = text.getBankId();
                // Stored before the fetch check so that a later month pick can reuse this name.
                bankAccName = text.getAccountName();
                ctvSelectAcc.setText(bankAccName);
                // Mirrors the month picker, so whichever of the two is chosen second triggers the
                // cheque fetch.
                if (yrId != -1 && bankId != -1) {
                    ctvSelectCheque.setText("Cheque No");
                    chequeId = -1;
                    getChequeNo(text.getAccountName(), yrId);
                }
                dialog.dismiss();
            }
        }));
        dialog.show();
    }


    private void getChequePopUp(ArrayList<ChequeLstModel> list) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_year);
        TextView tv_heading = (TextView) dialog.findViewById(R.id.tv_heading);
        tv_heading.setText("Select Cheque No");
        RecyclerView rvClass = (RecyclerView) dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        rvClass.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvClass.setAdapter(new AdapterSelectCheque(context, list, chequeId, new IItemListener<ChequeLstModel>() {
            @Override
            public void onItemClick(ChequeLstModel text, int position) {
                // The id marks the selection passed to the adapter on the next open and clears the
                // Show check, while the number text is what the statement request sends.
                chequeId = text.getId();
                ctvSelectCheque.setText(text.getChequeNumber());
                dialog.dismiss();
            }
        }));
        dialog.show();
    }
}
