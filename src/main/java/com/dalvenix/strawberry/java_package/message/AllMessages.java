/*
 * Plain data holder for one message in a thread, filled through its setters or the all-field
 * constructor and read through its getters, with no validation. ActivitySentInner uses the
 * no-argument constructor and sets only MsgID, RplID, MsgType, Body, FilePath, SentOn and
 * SenderDTL.
 */
package com.dalvenix.strawberry.java_package.message;

public class AllMessages {
    private int MsgID;
    private int MsgType;
    private String Subject;
    private String Abbreviation;
    private String Body;
    private String FilePath;
    private Sender SenderDTL;
    private int SenderID;
    private String SentOn;
    private int SenderType;
    private int RplID;
    /**
     * Held as an int rather than a boolean.
     */
    private int hasRead;

    /**
     * Leaves the int fields at 0 and the references at null until setters are called.
     */
    public AllMessages() {
    }

    /**
     * Parameters follow a different order from the fields, starting with filePath and hasRead.
     * Callers must match this order by position; several int parameters sit side by side, so
     * swapping senderID and senderType, or msgID and msgType, still compiles.
     */
    public AllMessages(String filePath, int hasRead, String sentOn, int senderID, int senderType, Sender senderDTL, int msgID, int msgType, int rplID, String body, String subject, String abbreviation) {
        FilePath = filePath;
        this.hasRead = hasRead;
        SentOn = sentOn;
        SenderID = senderID;
        SenderType = senderType;
        SenderDTL = senderDTL;
        MsgID = msgID;
        MsgType = msgType;
        RplID = rplID;
        Body = body;
        Subject = subject;
        Abbreviation = abbreviation;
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

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public String getSentOn() {
        return SentOn;
    }

    public void setSentOn(String sentOn) {
        SentOn = sentOn;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public int getSenderID() {
        return SenderID;
    }

    public void setSenderID(int senderID) {
        SenderID = senderID;
    }

    public int getSenderType() {
        return SenderType;
    }

    public void setSenderType(int senderType) {
        SenderType = senderType;
    }

    public int getRplID() {
        return RplID;
    }

    public void setRplID(int rplID) {
        RplID = rplID;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public Sender getSenderDTL() {
        return SenderDTL;
    }

    public void setSenderDTL(Sender senderDTL) {
        SenderDTL = senderDTL;
    }
}
