/*
 * Holds a notice-list response: a list of Notice objects, unread and total counts, an error code,
 * a status and an AWS_Path base for attachment paths. Every field is public and also has a getter
 * and setter, and there is an explicit no-argument constructor.
 */
package com.dalvenix.strawberry.java_package.notice;

import java.util.ArrayList;

public class MainNoticeModel {
    public String AWS_Path;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String AWS_Path) {
        this.AWS_Path = AWS_Path;
    }

    public MainNoticeModel(){}

    public ArrayList<Notice> Notices;
    public ArrayList<Notice> getNotices(){
        return this.Notices;
    }
    public void setNotices(ArrayList<Notice> Notices){
        this.Notices=Notices;
    }

    public int UnreadNotice;
    public int getUnreadNotice(){
        return this.UnreadNotice;
    }
    public void setUnreadNotice(int UnreadNotice){
        this.UnreadNotice=UnreadNotice;
    }

    public int TotalNotice;
    public int getTotalNotice(){
        return this.TotalNotice;
    }
    public void setTotalNotice(int TotalNotice){
        this.TotalNotice=TotalNotice;
    }

    /**
     * Named errorCode and status in lower case, unlike the capitalised ErrorCode and Status in
     * MainNoticeDetailModel.
     */
    public int errorCode;
    public int getErrorCode(){
        return this.errorCode;
    }
    public void setErrorCode(int errorCode){
        this.errorCode=errorCode;
    }

    public String status;
    public String getStatus(){
        return this.status;
    }
    public void setStatus(String status){
        this.status=status;
    }
}
