/*
 * Holds one conversation's data: its subject, status text and error code, a read count, and lists
 * of recipients, replies and messages, each exposed through a plain getter and setter. The MsgDTL
 * list holds the same AllMessages type that ConversationAdapter renders. The fields start with
 * capitals, and a reflection-based mapper such as Gson matches keys against these exact names.
 */
package com.dalvenix.strawberry.java_package.message;

import java.util.ArrayList;

public class ConversationModel {
    private ArrayList<Recipients> Recipients;
    private ArrayList<RepliedMssages> RepliedMssages;
    private ArrayList<AllMessages> MsgDTL;
    private String Subject;
    private String Status;
    private String Message;
    private int ErrorCode;
    private int ReadCount;

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        this.ReadCount = readCount;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        this.Subject = subject;
    }

    public ArrayList<RepliedMssages> getRepliedMssages() {
        return RepliedMssages;
    }

    /**
     * Setters store the given list itself, so later changes to that list show through the getter.
     */
    public void setRepliedMssages(ArrayList<RepliedMssages> repliedMssages) {
        RepliedMssages = repliedMssages;
    }

    public ArrayList<AllMessages> getMsgDTL() {
        return MsgDTL;
    }

    public void setMsgDTL(ArrayList<AllMessages> msgDTL) {
        MsgDTL = msgDTL;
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

    public ArrayList<Recipients> getRecipients() {
        return Recipients;
    }

    public void setRecipients(ArrayList<Recipients> recipients) {
        Recipients = recipients;
    }

}
