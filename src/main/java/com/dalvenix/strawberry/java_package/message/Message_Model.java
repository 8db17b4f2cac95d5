/*
 * Holds a message list response. It carries an error code, a status, a message text and a total,
 * two lists of Sender entries, and four boolean flags. Each field has a getter and setter with no
 * logic. Nothing here ties Total to the size of either list.
 */
package com.dalvenix.strawberry.java_package.message;

import java.util.ArrayList;

public class Message_Model {
    /**
     * Int fields that are never set stay 0.
     */
    private int ErrorCode, Total;
    private String Status, Message;
    //Inner Keys
    private ArrayList<Sender> Sender;
    /**
     * SentMessages is typed as a list of Sender, so its entries carry only the fields that Sender
     * defines.
     */
    private ArrayList<Sender> SentMessages;
    /**
     * All four flags are false until set. Their getters use the is prefix that bean naming gives
     * to boolean properties.
     */
    private boolean MsgWithSMS,OnlyMsg,AI_Msg, Compose;

    public boolean isCompose() {
        return Compose;
    }

    public void setCompose(boolean compose) {
        Compose = compose;
    }

    public boolean isMsgWithSMS() {
        return MsgWithSMS;
    }

    public void setMsgWithSMS(boolean msgWithSMS) {
        MsgWithSMS = msgWithSMS;
    }

    public boolean isOnlyMsg() {
        return OnlyMsg;
    }

    public void setOnlyMsg(boolean onlyMsg) {
        OnlyMsg = onlyMsg;
    }

    public boolean isAI_Msg() {
        return AI_Msg;
    }

    public void setAI_Msg(boolean AI_Msg) {
        this.AI_Msg = AI_Msg;
    }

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

    /**
     * The field Sender shares its name with its element type, so the accessors write the type with
     * its full package.
     */
    public ArrayList<com.dalvenix.strawberry.java_package.message.Sender> getSender() {
        return Sender;
    }

    public void setSender(ArrayList<com.dalvenix.strawberry.java_package.message.Sender> sender) {
        Sender = sender;
    }

    public ArrayList<com.dalvenix.strawberry.java_package.message.Sender> getSentMessages() {
        return SentMessages;
    }

    public void setSentMessages(ArrayList<com.dalvenix.strawberry.java_package.message.Sender> sentMessages) {
        SentMessages = sentMessages;
    }
}
