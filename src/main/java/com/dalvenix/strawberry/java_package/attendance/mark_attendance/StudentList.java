package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

import java.util.ArrayList;

/**
 * One student to mark. Status 1 present (isLate 1 means late), 2 absent, 3 leave, 4 NA;
 * isConstant 1 means the mark is fixed and is not sent again.
 */
public class StudentList {
    private int StID;
    private String StName;
    private String Photo;
    private String ContactMob;
    private int Status;
    private int isLate;
    private int isConstant;
    private ArrayList<OtherDTL> OtherDTL;

    public int getStID() {
        return StID;
    }

    public String getStName() {
        return StName;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getContactMob() {
        return ContactMob;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getIsLate() {
        return isLate;
    }

    public void setIsLate(int isLate) {
        this.isLate = isLate;
    }

    public int getIsConstant() {
        return isConstant;
    }

    public ArrayList<OtherDTL> getOtherDTL() {
        return OtherDTL;
    }
}
