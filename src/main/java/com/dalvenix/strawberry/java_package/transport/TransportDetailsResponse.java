/*
 * The server's reply to both the details fetch and the update: a status triple, the user's saved
 * transport record and the list of vehicle types. An ErrorCode of 0 is the only value the activity
 * treats as success. Message is what it shows after an update.
 */
package com.dalvenix.strawberry.java_package.transport;

import java.util.ArrayList;

public class TransportDetailsResponse {
    private int ErrorCode;
    private String Status;
    private String Message;
    /**
     * Either field may be null; the activity checks TransVehicles for null or empty before reading
     * TransDetails, then checks that for null too.
     */
    private TransDetailsModel TransDetails;
    private ArrayList<TransVehiclesModel> TransVehicles;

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

    public TransDetailsModel getTransDetails() {
        return TransDetails;
    }

    public void setTransDetails(TransDetailsModel transDetails) {
        TransDetails = transDetails;
    }

    public ArrayList<TransVehiclesModel> getTransVehicles() {
        return TransVehicles;
    }

    public void setTransVehicles(ArrayList<TransVehiclesModel> transVehicles) {
        TransVehicles = transVehicles;
    }
}
