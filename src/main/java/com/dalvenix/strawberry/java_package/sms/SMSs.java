/*
 * One sent message as it comes from the server and as it is shown in the results list. SMSAdapter
 * combines SenderName and Designation into one line, appends Photo to the server's base address,
 * and splits SentOn at "T" into a date and a time. SentOn therefore needs a "T" followed by at
 * least eight time characters, or binding the row throws.
 */
package com.dalvenix.strawberry.java_package.sms;

import com.dalvenix.strawberry.java_package.message.compose.Contacts;

public class SMSs {
    private String SMSType;
    private String Text;
    private String SenderName;
    private String Designation;
    private String Photo;
    private String SentOn;
    private String Status;
    /**
     * getSearchSMS copies every field except Receiver into the rows it shows, so those rows have
     * Receiver null.
     */
    private Contacts Receiver;

    public Contacts getReceiver() {
        return Receiver;
    }

    public void setReceiver(Contacts receiver) {
        Receiver = receiver;
    }

    public String getSMSType() {
        return SMSType;
    }

    public void setSMSType(String SMSType) {
        this.SMSType = SMSType;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getSentOn() {
        return SentOn;
    }

    public void setSentOn(String sentOn) {
        SentOn = sentOn;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
