/*
 * Holds the parsed result of a user search: an error code, a status, a message and a list of
 * matching user entries. Each nested entry carries one user's ID, type, name, mobile contact,
 * designation, class, admission number, bill number and photo value. The classes do no checking or
 * conversion; every getter returns the stored field as it is.
 */
package com.dalvenix.strawberry.java_package.askForSearch.model;

import java.util.ArrayList;

public class UserSearchResponse {

    /**
     * Field names are capitalised and spelled as written, including AddmissionNo, so any mapping
     * that matches fields by name must use these exact names.
     */
    private int ErrorCode;
    private String Status;
    private String Message;
    /**
     * Stays null until setResult is called; getResult hands back this same list, not a copy, so
     * changes made through it show up here.
     */
    private ArrayList<ResultBean> Result;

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

    public ArrayList<ResultBean> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One entry of the result list; unset int fields read as 0 and unset String fields as null.
     */
    public static class ResultBean {

        private int UserID;
        private int UserType;
        private String Name;
        private String ContactMob;
        private String Designation;
        private String ClassName;
        private String AddmissionNo;
        private String BillNumber;
        private String Photo;

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getContactMob() {
            return ContactMob;
        }

        public void setContactMob(String ContactMob) {
            this.ContactMob = ContactMob;
        }

        public String getDesignation() {
            return Designation;
        }

        public void setDesignation(String Designation) {
            this.Designation = Designation;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getAddmissionNo() {
            return AddmissionNo;
        }

        public void setAddmissionNo(String AddmissionNo) {
            this.AddmissionNo = AddmissionNo;
        }

        public String getBillNumber() {
            return BillNumber;
        }

        public void setBillNumber(String BillNumber) {
            this.BillNumber = BillNumber;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }
    }
}
