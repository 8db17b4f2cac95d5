/*
 * Holds the error code, status and message of a favourites reply through plain get/set pairs with
 * no checks.
 */
package com.dalvenix.strawberry.java_package.gallery.full_screen.Model;

public class FavouritesMainModel {

    /**
     * ErrorCode is a primitive int, so it reads 0 when never set.
     */
    private int ErrorCode;
    private String Status;
    private String Message;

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
}
