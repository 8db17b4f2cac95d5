/*
 * Holds one reply for sent messages: an error code, status and message text alongside whichever
 * payload applies. That payload is either a list of sent message summaries with a total, or a
 * single message's ID, subject, recipients and message details. Each field has a plain getter and
 * setter and no logic, so no field is checked against another.
 */
package com.dalvenix.strawberry.java_package.message;

import java.util.ArrayList;

public class SentModel {

    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<SentMessages> SentMessages;
    private int MsgID;
    private String Subject;
    private ArrayList<Recipients> Recipients;
    /**
     * Holds items of the same AllMessages type that SentInnerAdapter takes as its list of rows.
     */
    private ArrayList<AllMessages> MsgDTL;
    /**
     * Stored as given and not compared with the size of SentMessages.
     */
    private int Total;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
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

    public ArrayList<SentMessages> getSentMessages() {
        return SentMessages;
    }

    public void setSentMessages(ArrayList<SentMessages> sentMessages) {
        SentMessages = sentMessages;
    }

    public int getMsgID() {
        return MsgID;
    }

    public void setMsgID(int msgID) {
        MsgID = msgID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public ArrayList<Recipients> getRecipients() {
        return Recipients;
    }

    public void setRecipients(ArrayList<Recipients> recipients) {
        Recipients = recipients;
    }

    public ArrayList<AllMessages> getMsgDTL() {
        return MsgDTL;
    }

    public void setMsgDTL(ArrayList<AllMessages> msgDTL) {
        MsgDTL = msgDTL;
    }
}
