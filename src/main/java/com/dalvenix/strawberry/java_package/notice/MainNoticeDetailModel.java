/*
 * Holds the notice-details response: an error code, status, message, the AWS_Path base for
 * attachments and a single Notice. Activity_Notice_Details treats ErrorCode 0 as success and puts
 * AWS_Path in front of the notice's file path when it is not empty.
 */
package com.dalvenix.strawberry.java_package.notice;

public class MainNoticeDetailModel {
    private String AWS_Path;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String AWS_Path) {
        this.AWS_Path = AWS_Path;
    }

    /**
     * Read together with the HTTP status: only 200 with ErrorCode 0 fills the details screen.
     */
    private int ErrorCode;
    public int getErrorCode(){
        return this.ErrorCode;
    }
    public void setErrorCode(int ErrorCode){
        this.ErrorCode=ErrorCode;
    }

    private String Status;
    public String getStatus(){
        return this.Status;
    }
    public void setStatus(String Status){
        this.Status=Status;
    }

    private String Message;
    public String getMessage(){
        return this.Message;
    }
    public void setMessage(String Message){
        this.Message=Message;
    }

    private Notice Notice;
    public Notice getNotice(){
        return this.Notice;
    }
    public void setNotice(Notice Notice){
        this.Notice=Notice;
    }
}
