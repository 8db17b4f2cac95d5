package com.dalvenix.strawberry.java_package.sms.sms_report;

/**
 * One row of the SMS recharge log (RechargeLogResponse.RechrgeLog). The figures are kept as text
 * because the adapter puts them straight into TextViews. RechrgeType 0 colours the remarks with
 * the app colour.
 */
public class RechargeLog {
    private String Date;
    private String AmountPaid;
    private String NewBalance;
    private String PrevBalance;
    private String RechargedVol;
    private String Remarks;
    private int RechrgeType;

    public String getDate() {
        return Date;
    }

    public String getAmountPaid() {
        return AmountPaid;
    }

    public String getNewBalance() {
        return NewBalance;
    }

    public String getPrevBalance() {
        return PrevBalance;
    }

    public String getRechargedVol() {
        return RechargedVol;
    }

    public String getRemarks() {
        return Remarks;
    }

    public int getRechrgeType() {
        return RechrgeType;
    }
}
