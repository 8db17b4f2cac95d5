/*
 * Holds one sent message summary: its ID, type, subject, abbreviation, sent time as text and its
 * recipient list, each with a plain getter and setter and no other logic. SentModel carries a list
 * of these summaries.
 */
package com.dalvenix.strawberry.java_package.message;

import java.util.ArrayList;

public class SentMessages {

    private int MsgID;
    private int MsgType;
    private String Subject;
    private String Abbreviation;
    /**
     * The sent time is kept as unparsed text.
     */
    private String SentOn;
    /**
     * The field shares its name with the Recipients type, which Java tells apart by context.
     */
    private ArrayList<Recipients> Recipients;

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

    public ArrayList<Recipients> getRecipients() {
        return Recipients;
    }

    public void setRecipients(ArrayList<Recipients> recipients) {
        Recipients = recipients;
    }
}
