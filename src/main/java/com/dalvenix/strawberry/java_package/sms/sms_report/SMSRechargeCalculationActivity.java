/*
 * Lets the user pick an SMS unit count from a spinner and shows the SMS amount, tax and total
 * computed from the SMSPriceDTLModel received as the "PriceValue" extra. Proceeding opens
 * ActivityPayment with the "paymentUrl" extra plus the chosen unit count appended. The spinner
 * listener sets selectedSmsUnit, and the pay button refuses to proceed while it is 0.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.payment.ActivityPayment;

public class SMSRechargeCalculationActivity extends BaseActivity {

    private TextView tvPrice,tvGstPer,tvSmsAmt,tvTaxAmt,tvTotalAmt;
    private Spinner spinSmsUnit;
    /**
     * Zero means no unit has been chosen; the proceed button checks this.
     */
    private int selectedSmsUnit=0;
    private Button btnProceedToPay;
    private SMSPriceDTLModel priceDTLModel;
    private String paymentUrl;

    @Override
    protected void initView() {

        priceDTLModel = getIntent().getParcelableExtra("PriceValue");
        paymentUrl = getIntent().getStringExtra("paymentUrl");
        tvPrice = findViewById(R.id.tvPrice);
        tvGstPer = findViewById(R.id.tvGstPer);
        spinSmsUnit = findViewById(R.id.spinSmsUnit);
        tvSmsAmt = findViewById(R.id.tvSmsAmt);
        tvTaxAmt = findViewById(R.id.tvTaxAmt);
        tvTotalAmt = findViewById(R.id.tvTotalAmt);
        btnProceedToPay = findViewById(R.id.btnProceedToPay);
    }

    @Override
    protected void initListener() {
        spinSmsUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Position 0 is treated as a placeholder entry. Every other entry must be a
                // numeric string, because it is parsed with Integer.parseInt.
                if(pos>0)
                {
                    selectedSmsUnit=Integer.parseInt((String) adapterView.getItemAtPosition(pos));
                    // For example, a price of 0.25 with 1000 units gives 250.0; an 18 percent tax
                    // then gives 45.0, for a total of 295.0.
                    double SMSAmt = (priceDTLModel.getPrice()*selectedSmsUnit);
                    double TaxAmt = (SMSAmt * priceDTLModel.getTaxInPer()) / 100;
                    tvSmsAmt.setText(SMSAmt+"");
                    tvTaxAmt.setText(TaxAmt+"");
                    tvTotalAmt.setText(SMSAmt+TaxAmt+"");
                }
                else
                {
                    // The placeholder shows zero amounts in all three fields.
                    tvSmsAmt.setText(0.0+"");
                    tvTaxAmt.setText(0.0+"");
                    tvTotalAmt.setText(0.0+"");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        btnProceedToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSmsUnit>0)
                {
                    // paymentUrl arrives ending in a parameter awaiting its value
                    // (SmsBalanceInfoActivity builds it ending in "SMSUnit="), so appending the
                    // count completes it, e.g. "...&SMSUnit=500". webviewType 2 is passed to
                    // ActivityPayment.
                    startActivity(new Intent(SMSRechargeCalculationActivity.this, ActivityPayment.class)
                            .putExtra("webviewType",2)
                            .putExtra("SmsPaymentUrl",paymentUrl+selectedSmsUnit));
                    // Finishing removes this screen, so going back from payment does not return
                    // here.
                    finish();
                }
                else
                {
                    Toast.makeText(SMSRechargeCalculationActivity.this, "Please select SMS unit", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        // The labels are filled only when the extra was present, e.g. "Price : ₹0.25/Unit" and the
        // tax type followed by "(18.0%)".
        if(priceDTLModel!=null)
        {
            tvPrice.setText("Price : \u20B9" +priceDTLModel.getPrice()+"/Unit");
            tvGstPer.setText(priceDTLModel.getTaxType()+"("+priceDTLModel.getTaxInPer()+"%)");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smsrecharge_calculation;
    }
}
