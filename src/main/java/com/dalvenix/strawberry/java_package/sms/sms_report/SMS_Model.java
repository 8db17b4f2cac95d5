/*
 * Response holder with a status, a message, an error code, a date-wise list of
 * SMSConsumptionResponse rows (the kind DailyConsumptionSmsAdapter lists) and a list of SMSs
 * items. It has only getters and setters.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import com.dalvenix.strawberry.java_package.sms.SMSs;

import java.util.ArrayList;

public class SMS_Model {
    private String Status;
    private String Message;
    private int ErrorCode;

    private ArrayList<SMSConsumptionResponse> DateWise;
    /**
     * The field has the same name as its element type SMSs, and in setSMSs the parameter also
     * shadows it, which is why that setter needs this.SMSs.
     */
    private ArrayList<SMSs> SMSs;

    public ArrayList<SMSConsumptionResponse> getDateWise() {
        return DateWise;
    }

    public void setDateWise(ArrayList<SMSConsumptionResponse> dateWise) {
        DateWise = dateWise;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<SMSs> getSMSs() {
        return SMSs;
    }

    public void setSMSs(ArrayList<SMSs> SMSs) {
        this.SMSs = SMSs;
    }
}
