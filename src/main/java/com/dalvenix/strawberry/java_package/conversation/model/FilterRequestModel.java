/*
 * Plain mutable holder for conversation filter parameters: sender and recipient ids, a from and
 * till date, sender and receiver names, a keyword and a page number, plus SchCode and key. It has
 * no logic; each getter returns what its setter stored.
 */
package com.dalvenix.strawberry.java_package.conversation.model;

public class FilterRequestModel {

    private String SchCode;

    private String key;

    /**
     * Dates are kept as strings; no format is checked or parsed here.
     */
    private String FromDate;

    private String TillDate;

    private String SenderName;

    private String ReceiverName;

    private String HasWord;

    /**
     * Int ids default to 0 until set, while the String fields default to null.
     */
    private int Sender;

    private int Recipient;

    /**
     * Page number, matching the pg argument of getAPIConversationFilter.
     */
    private int pg;

    public String getSchCode() {
        return SchCode;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public void setTillDate(String tillDate) {
        TillDate = tillDate;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getHasWord() {
        return HasWord;
    }

    public void setHasWord(String hasWord) {
        HasWord = hasWord;
    }

    public int getSender() {
        return Sender;
    }

    public void setSender(int sender) {
        Sender = sender;
    }

    public int getRecipient() {
        return Recipient;
    }

    public void setRecipient(int recipient) {
        Recipient = recipient;
    }

    public int getPg() {
        return pg;
    }

    public void setPg(int pg) {
        this.pg = pg;
    }
}
