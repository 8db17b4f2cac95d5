/*
 * A mutable holder for one outgoing message: key, school code, subject, body, IP address, country
 * code, message type, user id and type, device, attachment bytes and a recipient list. It only
 * stores values, so any checking happens in the code that fills or reads it.
 */
package com.dalvenix.strawberry.java_package.message.compose;

import java.util.ArrayList;

public class ComposeMessageModel {
    /**
     * Package-private fields let other classes in this package read and write them directly,
     * bypassing the setters.
     */
    String key;
    String SchoolCode;
    String Subject;
    String Body;
    String IPAddress;
    /**
     * The int fields stay 0 and the object fields stay null until a setter is called.
     */
    int CountryCode;
    int MsgType;
    int UserID;
    int UserType;
    int Device;
    /**
     * The array is stored and returned as the same instance, so changes made by the caller after
     * setAttachment show through getAttachment.
     */
    byte[] Attachment;
    /**
     * Also shared by reference and null until setRecipient is called, so callers must handle a
     * missing list.
     */
    ArrayList<Recipient> Recipient;


    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public int getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(int countryCode) {
        CountryCode = countryCode;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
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

    public int getDevice() {
        return Device;
    }

    public void setDevice(int device) {
        Device = device;
    }

    public byte[] getAttachment() {
        return Attachment;
    }

    public void setAttachment(byte[] attachment) {
        Attachment = attachment;
    }

    public ArrayList<Recipient> getRecipient() {
        return Recipient;
    }

    public void setRecipient(ArrayList<Recipient> recipient) {
        Recipient = recipient;
    }
}
