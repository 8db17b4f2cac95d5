/*
 * Holds the result of a circular-list request: status text, message, error code, the circulars
 * themselves carried as Notice items, and total and unread counts. It is a plain getter/setter
 * holder with no logic.
 */
package com.dalvenix.strawberry.java_package.circular;

import com.dalvenix.strawberry.java_package.notice.Notice;

import java.util.ArrayList;

public class CircularDetails {
    private String Status;

    public ArrayList<Notice> getCirculars() {
        return Circulars;
    }

    public void setCirculars(ArrayList<Notice> circulars) {
        Circulars = circulars;
    }

    /**
     * Each circular is a Notice, the same type CircularAdapter binds into rows.
     */
    private ArrayList<Notice> Circulars;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    private int ErrorCode;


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

    private String Message;

    public int getTotalCirculer() {
        return TotalCirculer;
    }

    public void setTotalCirculer(int totalCirculer) {
        TotalCirculer = totalCirculer;
    }

    /**
     * Count fields are plain ints, so they read 0 when never set.
     */
    private int TotalCirculer;

    public int getUnreadCirculer() {
        return UnreadCirculer;
    }

    public void setUnreadCirculer(int unreadCirculer) {
        UnreadCirculer = unreadCirculer;
    }

    private int UnreadCirculer;
}
