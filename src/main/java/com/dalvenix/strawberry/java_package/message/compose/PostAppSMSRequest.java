/*
 * Request body for posting an SMS. It holds the school code, the sending user's ID and type, the
 * recipient type, the device, a unicode flag, the message text, class IDs, IP address, SMS type
 * and the list of Contacts recipients. Each field has a plain getter and setter with no
 * validation.
 */
package com.dalvenix.strawberry.java_package.message.compose;

import java.util.ArrayList;

public class PostAppSMSRequest {
    private String SchCode;
    /**
     * isUnicode is an int flag rather than a boolean, and its accessors are getIsUnicode and
     * setIsUnicode.
     */
    private int  UserID, UserType, RecipientType, Device, isUnicode;
    /**
     * ClassIDs holds all class IDs as one string, not a list.
     */
    private String SMS, ClassIDs, IPAddress;
    private int SMSType;
    /**
     * Recipients are whole Contacts objects, so their selection flag and chip size travel with
     * them.
     */
    private ArrayList<Contacts> Recipient;

    public String getSchCode() {
        return SchCode;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public String getSMS() {
        return SMS;
    }

    public void setSMS(String SMS) {
        this.SMS = SMS;
    }

    public String getClassIDs() {
        return ClassIDs;
    }

    public void setClassIDs(String classIDs) {
        ClassIDs = classIDs;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public int getSMSType() {
        return SMSType;
    }

    public void setSMSType(int SMSType) {
        this.SMSType = SMSType;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getRecipientType() {
        return RecipientType;
    }

    public void setRecipientType(int recipientType) {
        RecipientType = recipientType;
    }

    public int getIsUnicode() {
        return isUnicode;
    }

    public void setIsUnicode(int isUnicode) {
        this.isUnicode = isUnicode;
    }

    public int getDevice() {
        return Device;
    }

    public void setDevice(int device) {
        Device = device;
    }

    public ArrayList<Contacts> getRecipient() {
        return Recipient;
    }

    public void setRecipient(ArrayList<Contacts> recipient) {
        Recipient = recipient;
    }
}
