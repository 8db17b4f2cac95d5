/*
 * Holds one response made of a list of Data items together with an error code, a status string and
 * a message, each with a getter and setter.
 */
package com.dalvenix.strawberry.java_package.time_table;

import java.util.ArrayList;

public class TimeTableMainModel {

    /**
     * The field shares its name with its element type; in the declaration Java reads Data as the
     * type.
     */
    private ArrayList<Data> Data;
    private int ErrorCode;
    private String Status;
    private String Message;

    public ArrayList<Data> getData() {
        return Data;
    }

    public void setData(ArrayList<Data> Data) {
        this.Data = Data;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
