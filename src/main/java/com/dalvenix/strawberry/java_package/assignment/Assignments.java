/*
 * Holds one assignment's fields with plain getters and setters, and can be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in exactly that order; CREATOR connects the two.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.os.Parcel;
import android.os.Parcelable;

public  class Assignments implements Parcelable {

    private int AsgID;
    private String AsgDate,key,SchCode;
    private String SubmitDate;
    private String UploadedOn;
    private String Subject;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    private String Title;
    private String AsgData;
    private int hasAttachment;
    private String AsgFile;
    private String UpdateBy;
    private String Photo;
    private int UserID;
    private int UserType;
    /**
     * Defaults to false and crosses the parcel as a single byte.
     */
    private boolean isActive;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSchCode() {
        return SchCode;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public int getAsgID() {
        return AsgID;
    }

    public void setAsgID(int asgID) {
        AsgID = asgID;
    }

    public String getAsgDate() {
        return AsgDate;
    }

    public void setAsgDate(String asgDate) {
        AsgDate = asgDate;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public String getUploadedOn() {
        return UploadedOn;
    }

    public void setUploadedOn(String uploadedOn) {
        UploadedOn = uploadedOn;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAsgData() {
        return AsgData;
    }

    public void setAsgData(String asgData) {
        AsgData = asgData;
    }

    public int getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(int hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public String getAsgFile() {
        return AsgFile;
    }

    public void setAsgFile(String asgFile) {
        AsgFile = asgFile;
    }

    public String getUpdateBy() {
        return UpdateBy;
    }

    public void setUpdateBy(String updateBy) {
        UpdateBy = updateBy;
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
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field.
        // SchCode is written before key, the reverse of their declaration order, and the
        // constructor follows that same order. A new field must be added at the same position in
        // both methods.
        dest.writeInt(this.AsgID);
        dest.writeString(this.AsgDate);
        dest.writeString(this.SchCode);
        dest.writeString(this.key);
        dest.writeString(this.SubmitDate);
        dest.writeString(this.UploadedOn);
        dest.writeString(this.Subject);
        dest.writeString(this.Title);
        dest.writeString(this.AsgData);
        dest.writeInt(this.hasAttachment);
        dest.writeString(this.AsgFile);
        dest.writeString(this.UpdateBy);
        dest.writeString(this.Photo);
        dest.writeInt(this.UserID);
        dest.writeInt(this.UserType);
        // The boolean is written as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the ints at 0, the strings null and isActive false until the setters are called.
     */
    public Assignments() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A mismatch would shift every later value
     * into the wrong field.
     */
    protected Assignments(Parcel in) {
        this.AsgID = in.readInt();
        this.AsgDate = in.readString();
        this.SchCode = in.readString();
        this.key = in.readString();
        this.SubmitDate = in.readString();
        this.UploadedOn = in.readString();
        this.Subject = in.readString();
        this.Title = in.readString();
        this.AsgData = in.readString();
        this.hasAttachment = in.readInt();
        this.AsgFile = in.readString();
        this.UpdateBy = in.readString();
        this.Photo = in.readString();
        this.UserID = in.readInt();
        this.UserType = in.readInt();
        this.isActive = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild the object from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<Assignments> CREATOR = new Parcelable.Creator<Assignments>() {
        @Override
        public Assignments createFromParcel(Parcel source) {
            return new Assignments(source);
        }

        @Override
        public Assignments[] newArray(int size) {
            return new Assignments[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints, strings and a byte, with no file
        // descriptors.
        return 0;
    }
}
