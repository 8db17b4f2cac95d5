/*
 * One entry of the Conversation list in a server reply: message id and type, subject,
 * abbreviation, sent time, a reply flag, one sender, its recipients, and read status with a read
 * count. It only stores values; getters and setters do no checks or copies.
 */
package com.dalvenix.strawberry.java_package.conversation.model;

import java.util.ArrayList;

public class ModelConversation {

    private int MsgID;
    private int MsgType;
    private String Subject;
    private String Abbreviation;
    /**
     * The sent time is a String as received; nothing here parses or validates it.
     */
    private String SentOn;
    /**
     * Reply marker kept as an int, not a boolean.
     */
    private int isReplyMsg;
    private ModelSenderDTL SenderDTL;
    /**
     * May be null when never set; callers should check before iterating.
     */
    private ArrayList<ModelRecipient> Recipients;
    private boolean HasRead;
    private int ReadCount;

    public int getReadCount() {
        return ReadCount;
    }

    /**
     * The boolean getter for HasRead uses the is prefix, giving isHasRead.
     */
    public boolean isHasRead() {
        return HasRead;
    }

    public void setHasRead(boolean hasRead) {
        HasRead = hasRead;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public int getMsgID() {
        return MsgID;
    }

    public void setMsgID(int msgID) {
        MsgID = msgID;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getAbbreviation() {
        return Abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        Abbreviation = abbreviation;
    }

    public String getSentOn() {
        return SentOn;
    }

    public void setSentOn(String sentOn) {
        SentOn = sentOn;
    }

    public int getIsReplyMsg() {
        return isReplyMsg;
    }

    public void setIsReplyMsg(int isReplyMsg) {
        this.isReplyMsg = isReplyMsg;
    }

    public ModelSenderDTL getSenderDTL() {
        return SenderDTL;
    }

    public void setSenderDTL(ModelSenderDTL senderDTL) {
        SenderDTL = senderDTL;
    }

    public ArrayList<ModelRecipient> getRecipients() {
        return Recipients;
    }

    public void setRecipients(ArrayList<ModelRecipient> recipients) {
        Recipients = recipients;
    }
}
