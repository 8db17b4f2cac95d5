/*
 * Carries attendance counts (school days, present, absent, leave, late, each with a Total-prefixed
 * counterpart), a status, message and error code, a late-tracking switch and a list of per-class
 * summaries. It implements Parcelable so an instance can pass between Android components.
 * writeToParcel flattens every field into a Parcel, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in the same sequence. A new field must be added to both methods
 * at the same position, or every later value lands in the wrong field.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvenix.strawberry.java_package.message.compose.Classes;

import java.util.ArrayList;

public class ModelAttSummary implements Parcelable {
    /**
     * Prasent, TotalPrasent and TotalPresent are three separate fields, each with its own
     * accessors and parcel slot, so a value set on one is not reflected in the others.
     */
    private int SchoolDays,Prasent,Absent,Leave,Late,TotalSchoolDays,TotalPrasent;
    private int TotalPresent,TotalAbsent,TotalLeave,TotalLate;
    private String Status,Message;
    private int ErrorCode;
    private boolean isLateEnabled;
    /**
     * Elements are written with writeTypedList and rebuilt with Classes.CREATOR, so the element
     * type must stay Parcelable with a CREATOR.
     */
    private ArrayList<Classes> ClassSummary;

    public ArrayList<Classes> getClassSummary() {
        return ClassSummary;
    }

    public void setClassSummary(ArrayList<Classes> classSummary) {
        ClassSummary = classSummary;
    }

    public static Creator<ModelAttSummary> getCREATOR() {
        return CREATOR;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setLate(int late) {
        Late = late;
    }

    public int getTotalPresent() {
        return TotalPresent;
    }

    public void setTotalPresent(int totalPresent) {
        TotalPresent = totalPresent;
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

    public void setTotalLate(int totalLate) {
        TotalLate = totalLate;
    }

    public boolean isLateEnabled() {
        return isLateEnabled;
    }

    public void setLateEnabled(boolean lateEnabled) {
        isLateEnabled = lateEnabled;
    }

    public int getLate() {
        return Late;
    }

    public int getTotalLate() {
        return TotalLate;
    }


    public int getSchoolDays() {
        return SchoolDays;
    }

    public void setSchoolDays(int schoolDays) {
        SchoolDays = schoolDays;
    }

    public int getPrasent() {
        return Prasent;
    }

    public void setPrasent(int prasent) {
        Prasent = prasent;
    }

    public int getAbsent() {
        return Absent;
    }

    public void setAbsent(int absent) {
        Absent = absent;
    }

    public int getLeave() {
        return Leave;
    }

    public void setLeave(int leave) {
        Leave = leave;
    }

    public int getTotalSchoolDays() {
        return TotalSchoolDays;
    }

    public void setTotalSchoolDays(int totalSchoolDays) {
        TotalSchoolDays = totalSchoolDays;
    }

    public int getTotalPrasent() {
        return TotalPrasent;
    }

    public void setTotalPrasent(int totalPrasent) {
        TotalPrasent = totalPrasent;
    }

    public int getTotalAbsent() {
        return TotalAbsent;
    }

    public void setTotalAbsent(int totalAbsent) {
        TotalAbsent = totalAbsent;
    }

    public int getTotalLeave() {
        return TotalLeave;
    }

    public void setTotalLeave(int totalLeave) {
        TotalLeave = totalLeave;
    }

    public ModelAttSummary() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that needs special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. It goes SchoolDays, then ErrorCode, then eight more ints
        // through TotalAbsent, two strings, the class list, two ints and a final byte. A Parcel
        // stores no field names, so the constructor must read in exactly this order.
        dest.writeInt(this.SchoolDays);
        dest.writeInt(this.ErrorCode);
        dest.writeInt(this.Prasent);
        dest.writeInt(this.Absent);
        dest.writeInt(this.Leave);
        dest.writeInt(this.Late);
        dest.writeInt(this.TotalSchoolDays);
        dest.writeInt(this.TotalPrasent);
        dest.writeInt(this.TotalPresent);
        dest.writeInt(this.TotalAbsent);
        dest.writeString(this.Status);
        dest.writeString(this.Message);
        // A null list is written as a -1 length marker, which createTypedArrayList turns back into
        // null, not an empty list.
        dest.writeTypedList(this.ClassSummary);
        dest.writeInt(this.TotalLeave);
        dest.writeInt(this.TotalLate);
        dest.writeByte(this.isLateEnabled ? (byte) 1 : (byte) 0);
    }

    protected ModelAttSummary(Parcel in) {
        this.SchoolDays = in.readInt();
        this.ErrorCode = in.readInt();
        this.Prasent = in.readInt();
        this.Absent = in.readInt();
        this.Leave = in.readInt();
        this.Late = in.readInt();
        this.TotalSchoolDays = in.readInt();
        this.TotalPrasent = in.readInt();
        this.TotalPresent = in.readInt();
        this.TotalAbsent = in.readInt();
        this.Status = in.readString();
        this.Message = in.readString();
        this.ClassSummary = in.createTypedArrayList(Classes.CREATOR);
        this.TotalLeave = in.readInt();
        this.TotalLate = in.readInt();
        // Any nonzero byte reads as true, so the 1 written for true restores true and 0 restores
        // false.
        this.isLateEnabled = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<ModelAttSummary> CREATOR = new Creator<ModelAttSummary>() {
        @Override
        public ModelAttSummary createFromParcel(Parcel source) {
            return new ModelAttSummary(source);
        }

        @Override
        public ModelAttSummary[] newArray(int size) {
            return new ModelAttSummary[size];
        }
    };
}
