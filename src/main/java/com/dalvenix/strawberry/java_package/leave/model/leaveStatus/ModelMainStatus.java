/*
 * Holds a status reply, ErrorCode, Status and Message, with a list of ModelStatusDTL rows; unlike
 * the leave-application models it is not Parcelable.
 */
package com.dalvenix.strawberry.java_package.leave.model.leaveStatus;

import java.util.ArrayList;

public class ModelMainStatus {

private int ErrorCode;
private String Status;
private String Message;
private ArrayList<ModelStatusDTL> DTL;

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

/**
 * Returns the list itself, not a copy.
 */
public ArrayList<ModelStatusDTL> getDTL() {
        return DTL;
        }

public void setDTL(ArrayList<ModelStatusDTL> dTL) {
        DTL = dTL;
        }

        }
