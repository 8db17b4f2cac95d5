/*
 * Holds the balance-info response that SmsBalanceInfoActivity reads. It includes the error code (0
 * is treated as success there), alert contact details, the SMS commitment, the balance with its
 * as-on date string, and the price details and pay URL that together enable recharge. It has only
 * getters and setters.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

public class SmsBalanceInfoResponse {

    private String Status;
    private String Message;
    /**
     * The base payment URL, to which SmsBalanceInfoActivity appends its query parameters.
     */
    private String PayURL;
    private String SMSCommitment;
    /**
     * Kept as a raw string; the activity formats it only when it is non-empty.
     */
    private String BalanceOn;
    private int ErrorCode;
    /**
     * A primitive int, so a value that is never set reads as 0 rather than null.
     */
    private int SMSBalance;
    private SMSPriceDTLModel SMSPriceDTL;
    private AlertNotificationModel AlertNotification;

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

    public String getPayURL() {
        return PayURL;
    }

    public void setPayURL(String payURL) {
        PayURL = payURL;
    }

    public String getSMSCommitment() {
        return SMSCommitment;
    }

    public void setSMSCommitment(String SMSCommitment) {
        this.SMSCommitment = SMSCommitment;
    }

    public String getBalanceOn() {
        return BalanceOn;
    }

    public void setBalanceOn(String balanceOn) {
        BalanceOn = balanceOn;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public int getSMSBalance() {
        return SMSBalance;
    }

    public void setSMSBalance(int SMSBalance) {
        this.SMSBalance = SMSBalance;
    }

    public SMSPriceDTLModel getSMSPriceDTL() {
        return SMSPriceDTL;
    }

    public void setSMSPriceDTL(SMSPriceDTLModel SMSPriceDTL) {
        this.SMSPriceDTL = SMSPriceDTL;
    }

    public AlertNotificationModel getAlertNotification() {
        return AlertNotification;
    }

    public void setAlertNotification(AlertNotificationModel alertNotification) {
        AlertNotification = alertNotification;
    }
}
