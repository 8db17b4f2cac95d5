/*
 * Carries one student's UserID, UserType, StudentName, Photo and ClassName, and implements
 * Parcelable so an instance can be passed in an Intent or Bundle. writeToParcel writes the five
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Students implements Parcelable {
    private int UserID;
    private int UserType;
    private String StudentName;
    private String Photo;
    private String ClassName;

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

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes two ints and then three strings; a new field must be read at the same position in
     * Students(Parcel), or every field after it is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UserID);
        dest.writeInt(this.UserType);
        dest.writeString(this.StudentName);
        dest.writeString(this.Photo);
        dest.writeString(this.ClassName);
    }

    /**
     * Leaves every field at its default, which is 0 for the ints and null for the strings.
     */
    public Students() {
    }

    protected Students(Parcel in) {
        this.UserID = in.readInt();
        this.UserType = in.readInt();
        this.StudentName = in.readString();
        this.Photo = in.readString();
        this.ClassName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild a Students from a Parcel;
     * newArray returns a typed array of the requested size.
     */
    public static final Parcelable.Creator<Students> CREATOR = new Parcelable.Creator<com.dalvenix.strawberry.java_package.reports.Model.Students>() {
        @Override
        public com.dalvenix.strawberry.java_package.reports.Model.Students createFromParcel(Parcel source) {
            return new com.dalvenix.strawberry.java_package.reports.Model.Students(source);
        }

        @Override
        public com.dalvenix.strawberry.java_package.reports.Model.Students[] newArray(int size) {
            return new Students[size];
        }
    };
}
