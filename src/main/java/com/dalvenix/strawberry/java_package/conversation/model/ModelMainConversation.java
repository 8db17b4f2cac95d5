/*
 * Top-level reply for every conversation request in APIConversationReport, which checks ErrorCode
 * and Status, shows Message on error and reads Conversation as the list of messages.
 */
package com.dalvenix.strawberry.java_package.conversation.model;

import java.util.ArrayList;

public class ModelMainConversation {

    private int ErrorCode;
    private String Status;
    private String Message;
    /**
     * Can be null; the search and filter callbacks treat null as a failure, while the plain report
     * stores it as is.
     */
    private ArrayList<ModelConversation> Conversation;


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

    public ArrayList<ModelConversation> getConversation() {
        return Conversation;
    }

    public void setConversation(ArrayList<ModelConversation> conversation) {
        Conversation = conversation;
    }
}
