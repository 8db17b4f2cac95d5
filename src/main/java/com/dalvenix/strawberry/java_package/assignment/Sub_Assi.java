/*
 * Holds one assignment record with getters and setters, and makes it Parcelable so lists of it can
 * travel in a Bundle, as the fragment reads them under "AssignmentData". The same object is also
 * turned into JSON by Gson when an item is opened. Parcel writing and reading are tied together by
 * position: writeToParcel and the Parcel constructor must list the fields in exactly the same
 * order and with the same types.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.os.Parcel;
import android.os.Parcelable;

public class Sub_Assi implements Parcelable {

    private int AsgID;
    private String AsgDate, SubmitDate, UploadedOn, Subject, Title, AsgData, AsgFile, UpdateBy, Photo;
    /**
     * An int, not a boolean, so it is written and read with writeInt/readInt.
     */
    private int hasAttachment;
    private int UserID, UserType;
    private int ClassID;

    private int SubjectID;

    /**
     * Written to the parcel as one byte each (1 or 0); the reader treats any non-zero byte as
     * true.
     */
    private boolean isActive, isSubmitted;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public boolean isSubmitted() {
        return isSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }

    public static Creator<Sub_Assi> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray supplies typed arrays for lists.
     */
    public static final Creator<Sub_Assi> CREATOR = new Creator<Sub_Assi>() {
        @Override
        public Sub_Assi createFromParcel(Parcel in) {
            return new Sub_Assi(in);
        }

        @Override
        public Sub_Assi[] newArray(int size) {
            return new Sub_Assi[size];
        }
    };

    /**
     * Leaves every int at 0, every String null and both flags false.
     */
    public Sub_Assi() {
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    /**
     * ClassID, SubjectID, isActive and isSubmitted are not set here and keep their defaults (0 and
     * false).
     */
    public Sub_Assi(int asgID, String asgDate, String submitDate, String uploadedOn, String subject, String title, String asgData, int hasAttachment, String asgFile, String updateBy, String photo, int userID, int userType) {
        AsgID = asgID;
        AsgDate = asgDate;
        SubmitDate = submitDate;
        UploadedOn = uploadedOn;
        Subject = subject;
        Title = title;
        AsgData = asgData;
        this.hasAttachment = hasAttachment;
        AsgFile = asgFile;
        UpdateBy = updateBy;
        Photo = photo;
        UserID = userID;
        UserType = userType;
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
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(AsgID);
        dest.writeInt(ClassID);
        dest.writeInt(SubjectID);
        dest.writeString(AsgDate);
        dest.writeString(SubmitDate);
        dest.writeString(UploadedOn);
        dest.writeString(Subject);
        dest.writeString(Title);
        dest.writeString(AsgData);
        dest.writeInt(hasAttachment);
        dest.writeString(AsgFile);
        dest.writeString(UpdateBy);
        dest.writeString(Photo);
        dest.writeInt(UserID);
        dest.writeInt(UserType);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (isSubmitted ? 1 : 0));
    }

    /**
     * Reads in exactly the order written. One field out of place shifts every later value, for
     * example, putting a string where an int is expected. Strings written as null read back as
     * null.
     */
    protected Sub_Assi(Parcel in) {
        AsgID = in.readInt();
        ClassID = in.readInt();
        SubjectID = in.readInt();
        AsgDate = in.readString();
        SubmitDate = in.readString();
        UploadedOn = in.readString();
        Subject = in.readString();
        Title = in.readString();
        AsgData = in.readString();
        hasAttachment = in.readInt();
        AsgFile = in.readString();
        UpdateBy = in.readString();
        Photo = in.readString();
        UserID = in.readInt();
        UserType = in.readInt();
        isActive = in.readByte() != 0;
        isSubmitted = in.readByte() != 0;
    }
}
