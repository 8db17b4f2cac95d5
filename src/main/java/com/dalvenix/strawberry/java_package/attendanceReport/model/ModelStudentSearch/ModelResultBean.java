/*
 * Holds one search result: a name, mobile contact, bill number, designation, class, photo
 * reference and admission number as strings, plus an integer user ID and user type. The accessors
 * only store and return values with no validation, so any value, including null strings, is
 * accepted as given.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.model.ModelStudentSearch;

public class ModelResultBean {
    private String Name,ContactMob,BillNumber,Designation,ClassName,Photo,AddmissionNo;
    /**
     * UserType is an unrestricted int with no constants defined here, so callers must interpret
     * its values; both ints default to 0 when never set.
     */
    private int UserID,UserType;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContactMob() {
        return ContactMob;
    }

    public void setContactMob(String contactMob) {
        ContactMob = contactMob;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getAddmissionNo() {
        return AddmissionNo;
    }

    public void setAddmissionNo(String addmissionNo) {
        AddmissionNo = addmissionNo;
    }

    public String getBillNumber() {
        return BillNumber;
    }

    public void setBillNumber(String billNumber) {
        BillNumber = billNumber;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
