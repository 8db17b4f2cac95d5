/*
 * Carries one request to send absentee SMS messages: school code, IP address, SMS type, sender
 * user id and type, device, a Unicode flag and the list of messages. Fields are set and read only
 * through accessor pairs.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

import java.util.ArrayList;

public class SendAbsenteeSmsRequest {
    private String SchCode;
    private String IPAddress;
    private int SMSType;
    private int UID;
    private int UType;
    private int Device;
    /**
     * Stored as an int rather than a boolean, and 0 until set.
     */
    private int isUnicode;
    /**
     * Each SmsDataModel entry is one message; the list is null until setData is called.
     */
    private ArrayList<SmsDataModel> Data;

    public String getSchCode() { return SchCode; }
    public void setSchCode(String value) { this.SchCode = value; }

    public String getIPAddress() { return IPAddress; }
    public void setIPAddress(String value) { this.IPAddress = value; }

    public int getSMSType() { return SMSType; }
    public void setSMSType(int value) { this.SMSType = value; }

    public int getUID() { return UID; }
    public void setUID(int value) { this.UID = value; }

    public int getUType() { return UType; }
    public void setUType(int value) { this.UType = value; }

    public int getDevice() { return Device; }
    public void setDevice(int value) { this.Device = value; }

    public int getIsUnicode() {
        return isUnicode;
    }

    public void setIsUnicode(int isUnicode) {
        this.isUnicode = isUnicode;
    }

    public ArrayList<SmsDataModel> getData() { return Data; }
    public void setData(ArrayList<SmsDataModel> value) { this.Data = value; }
}
