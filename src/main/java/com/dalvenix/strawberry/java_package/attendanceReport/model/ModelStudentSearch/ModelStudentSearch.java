/*
 * Wraps a search response: status and message strings, an error code, and a list of
 * ModelResultBean results.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.model.ModelStudentSearch;

import java.util.ArrayList;

public class ModelStudentSearch {
    private String Status,Message;
    private int ErrorCode;
    /**
     * This list stays null until setResult is called, so callers of getResult must handle null as
     * well as an empty list.
     */
    private ArrayList<ModelResultBean> Result  ;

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

    public ArrayList<ModelResultBean> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ModelResultBean> result) {
        Result = result;
    }
}
