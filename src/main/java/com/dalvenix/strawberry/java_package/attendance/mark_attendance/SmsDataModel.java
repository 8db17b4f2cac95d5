/*
 * Describes one outgoing message: recipient id and type, mobile number and text, kept as entries
 * of the Data list in SendAbsenteeSmsRequest.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

public class SmsDataModel {
    private int RCPTID;
    private int RCPTType;
    private String Mobile;
    private String SMS;

    public int getRCPTID() { return RCPTID; }
    public void setRCPTID(int value) { this.RCPTID = value; }

    public int getRCPTType() { return RCPTType; }
    public void setRCPTType(int value) { this.RCPTType = value; }

    public String getMobile() { return Mobile; }
    public void setMobile(String value) { this.Mobile = value; }

    public String getSMS() { return SMS; }
    public void setSMS(String value) { this.SMS = value; }
}
