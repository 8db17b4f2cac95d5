/*
 * Holds one fee-receipt reply: a string field named bytedata, a list of sessions and a list of
 * receipts. Each has a plain getter and setter, and no field is given a default, so any of them
 * can be null.
 */
package com.dalvenix.strawberry.java_package.payment;

import java.util.ArrayList;

public class FeeReceiptResponse {


    private String bytedata;

    private ArrayList<SessionDataModel> session_data;

    public String getBytedata() {
        return bytedata;
    }

    public void setBytedata(String bytedata) {
        this.bytedata = bytedata;
    }

    private ArrayList<ReceiptDataModel> receipt_data;

    public ArrayList<SessionDataModel> getSession_data() {
        return session_data;
    }

    public void setSession_data(ArrayList<SessionDataModel> session_data) {
        this.session_data = session_data;
    }

    public ArrayList<ReceiptDataModel> getReceipt_data() {
        return receipt_data;
    }

    public void setReceipt_data(ArrayList<ReceiptDataModel> receipt_data) {
        this.receipt_data = receipt_data;
    }
}
