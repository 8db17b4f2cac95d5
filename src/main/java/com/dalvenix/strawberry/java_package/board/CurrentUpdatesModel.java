/*
 * Holds one recent-updates response: an error code, status and message, a total, the server's
 * time, a storage path and the list of Update rows. The last three match the inputs the
 * recent-update adapter takes. Each getter returns its field as stored, with no defaults or
 * copying.
 */
package com.dalvenix.strawberry.java_package.board;

import java.util.ArrayList;

public class CurrentUpdatesModel {
    private int ErrorCode;
    private String AWS_Path;
    private String Status;
    private String Message;
    private int Total;
    /**
     * Kept as a raw string. Time-ago labels compare each update's date with a string like this one
     * instead of the device clock.
     */
    private String ServerDateTime;
    private ArrayList<Update> Updates;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String AWS_Path) {
        this.AWS_Path = AWS_Path;
    }

    public ArrayList<Update> getUpdates() {
        return Updates;
    }

    public void setUpdates(ArrayList<Update> updates) {
        Updates = updates;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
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

    public String getServerDateTime() {
        return ServerDateTime;
    }

    public void setServerDateTime(String serverDateTime) {
        ServerDateTime = serverDateTime;
    }
}
