/*
 * Wraps the details response: status, message, error code and the single Circuler that the details
 * activity reads through getCirculer. If the Circuler is null, the activity's binding throws and
 * ends in its server-error snackbar.
 */
package com.dalvenix.strawberry.java_package.circular;

public class MainCircularDetails {

    private String Status;
    private String Message;
    private com.dalvenix.strawberry.java_package.circular.Circuler Circuler;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int ErrorCode;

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

    public com.dalvenix.strawberry.java_package.circular.Circuler getCirculer() {
        return Circuler;
    }

    public void setCirculer(com.dalvenix.strawberry.java_package.circular.Circuler circuler) {
        Circuler = circuler;
    }
}
