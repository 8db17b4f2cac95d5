/*
 * Holds a like reply, with its error code, status, message and total like count, through plain
 * get/set pairs.
 */
package com.dalvenix.strawberry.java_package.gallery.full_screen.Model;

public class LikeMainModel {
    private int ErrorCode;
    private String Status;
    private String Message;
    /**
     * The total is kept as text, not as a number; unset String fields read null and ErrorCode
     * reads 0.
     */
    private String TotalLikes;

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

    public String getTotalLikes() {
        return TotalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        TotalLikes = totalLikes;
    }
}
