/*
 * Holds one response: an error code, a status, a message text, one Sender's details and a list of
 * AllMessages. Each of these is read and written through a plain getter and setter with no checks.
 */
package com.dalvenix.strawberry.java_package.message;

import java.util.ArrayList;

public class MessageInnerModel {
    private int ErrorCode;
    private String Status;
    private String Message;
    private Sender SenderDTL;
    /**
     * The field has the same name as its element type AllMessages, so the accessors below write
     * the type out with its full package name.
     */
    private ArrayList<AllMessages> AllMessages;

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

    public Sender getSenderDTL() {
        return SenderDTL;
    }

    public void setSenderDTL(Sender senderDTL) {
        SenderDTL = senderDTL;
    }

    public ArrayList<com.dalvenix.strawberry.java_package.message.AllMessages> getAllMessages() {
        return AllMessages;
    }

    public void setAllMessages(ArrayList<com.dalvenix.strawberry.java_package.message.AllMessages> allMessages) {
        AllMessages = allMessages;
    }
}
