package com.dalvenix.strawberry.java_package.message.compose;

/**
 * Holds a response carrying a username, a password, an error code, a status, a message and an
 * authentication token in private fields, exposed through plain getters and setters with no
 * checks. The fields use capitalised names, so any tool that fills fields by name needs source
 * keys spelled exactly the same way. An unset int field reads as 0 and an unset String field reads
 * as null.
 */
public class SMSTokenResponse {

    private String Username;
    private String Password;
    private int ErrorCode;
    private String Status;
    private String Message;
    private String AuthenticationToken;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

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

    public String getAuthenticationToken() {
        return AuthenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        AuthenticationToken = authenticationToken;
    }
}
