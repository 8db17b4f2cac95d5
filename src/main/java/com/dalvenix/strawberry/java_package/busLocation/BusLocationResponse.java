/*
 * Holds the bus location reply. BusLocationActivity reads ErrorCode (0 shows Data on the map, 1
 * shows the no-data text, any other value shows a toast) and Data, and does not read Status or
 * Message.
 */
package com.dalvenix.strawberry.java_package.busLocation;

public class BusLocationResponse {
    private int ErrorCode;
    private String Status;
    private String Message;
    private LocationData Data;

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

    public LocationData getData() {
        return Data;
    }

    public void setData(LocationData data) {
        Data = data;
    }
}
