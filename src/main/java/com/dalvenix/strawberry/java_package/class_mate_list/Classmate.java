/*
 * Holds one classmate's name, photo path, user ID, user type, message count, subject and
 * designation, and can be passed between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the seven fields in one fixed order: Name, Photo, UserID, TotalSMS, UserType,
 * Subject, Designation. Any field added later must go into both at the same place, or the values
 * read back will shift onto the wrong fields.
 */
package com.dalvenix.strawberry.java_package.class_mate_list;

import android.os.Parcel;
import android.os.Parcelable;

public class Classmate implements Parcelable {
    private int UserID;
    private String Photo;
    private String Name;
    private int TotalSMS;
    private int UserType;
    private String Subject;
    private String Designation;

    public String getDesignation() {
        return Designation;
    }


    public int getTotalSMS() {
        return TotalSMS;
    }

    public void setTotalSMS(int totalSMS) {
        TotalSMS = totalSMS;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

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

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.Photo);
        dest.writeInt(this.UserID);
        dest.writeInt(this.TotalSMS);
        dest.writeInt(this.UserType);
        dest.writeString(this.Subject);
        dest.writeString(this.Designation);
    }

    /**
     * Used by the activity, which fills the fields through setters.
     */
    public Classmate() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; ints and strings must
     * line up or later values are misread.
     */
    protected Classmate(Parcel in) {
        this.Name = in.readString();
        this.Photo = in.readString();
        this.UserID = in.readInt();
        this.TotalSMS = in.readInt();
        this.UserType = in.readInt();
        this.Subject = in.readString();
        this.Designation = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Classmate objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Classmate> CREATOR = new Parcelable.Creator<Classmate>() {
        @Override
        public Classmate createFromParcel(Parcel source) {
            return new Classmate(source);
        }

        @Override
        public Classmate[] newArray(int size) {
            return new Classmate[size];
        }
    };
}
