/*
 * Holds one reply: its id, the sender's id and type code, the body text and the sent time. The
 * sent time is kept as an unparsed string, and each field has a plain getter and setter.
 */
package com.dalvenix.strawberry.java_package.message;

public class RepliedMssages {
    /**
     * Int fields that are never set stay 0.
     */
    private int  RplID, SenderID, SenderType;
    private String Body, SentOn;

    public int getRplID() {
        return RplID;
    }

    public void setRplID(int rplID) {
        RplID = rplID;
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

    public String getSentOn() {
        return SentOn;
    }

    public void setSentOn(String sentOn) {
        SentOn = sentOn;
    }
}
