package com.dalvenix.strawberry.java_package.payment;

/**
 * One fee receipt row of the receipt_data list; keys are lower case like the rest of this reply.
 */
public class ReceiptDataModel {
    private String recid;
    private String recdate;
    private String recno;
    private String paidamt;
    private String paymode;
    private String paymodekey;
    private String paymodevalue;
    private String installment;

    public String getRecid() {
        return recid;
    }

    public String getRecdate() {
        return recdate;
    }

    public String getRecno() {
        return recno;
    }

    public String getPaidamt() {
        return paidamt;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getPaymodekey() {
        return paymodekey;
    }

    public String getPaymodevalue() {
        return paymodevalue;
    }

    public String getInstallment() {
        return installment;
    }
}
