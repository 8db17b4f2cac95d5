/*
 * Describes one leave type by ID, name, abbreviation, Total and Taken amounts, minimum and maximum
 * acceptable limits and an isShow flag, and copies all of these through a Parcel.
 */
package com.dalvenix.strawberry.java_package.leave.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelLeaveType implements Parcelable {
    private int LeaveID;
    private String LeaveType;
    /**
     * The four amounts are boxed Double, so each may be null; the Parcel code below keeps that
     * null intact.
     */
    private Double Total;
    private Double Taken;
    private Double MinAcceptableLimit;
    private Double MaxAcceptableLimit;

    private String LeaveAbbr;
    private boolean isShow;

    public Double getMinAcceptableLimit() {
        return MinAcceptableLimit;
    }

    public void setMinAcceptableLimit(Double minAcceptableLimit) {
        MinAcceptableLimit = minAcceptableLimit;
    }

    public Double getMaxAcceptableLimit() {
        return MaxAcceptableLimit;
    }

    public void setMaxAcceptableLimit(Double maxAcceptableLimit) {
        MaxAcceptableLimit = maxAcceptableLimit;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double total) {
        Total = total;
    }

    public Double getTaken() {
        return Taken;
    }

    public void setTaken(Double taken) {
        Taken = taken;
    }

    /**
     * Static accessor returning the same CREATOR instance the framework uses.
     */
    public static Creator<ModelLeaveType> getCREATOR() {
        return CREATOR;
    }

    public int getLeaveID() {
        return LeaveID;
    }

    public void setLeaveID(int leaveID) {
        LeaveID = leaveID;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
    }

    public String getLeaveAbbr() {
        return LeaveAbbr;
    }

    public void setLeaveAbbr(String leaveAbbr) {
        LeaveAbbr = leaveAbbr;
    }

    public ModelLeaveType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each Double, which lets a null amount round-trip where
        // writeDouble could not carry null. The order here must match the constructor below: four
        // amounts, two strings, the ID, then the flag.
        dest.writeValue(this.Total);
        dest.writeValue(this.Taken);
        dest.writeValue(this.MinAcceptableLimit);
        dest.writeValue(this.MaxAcceptableLimit);
        dest.writeString(this.LeaveType);
        dest.writeString(this.LeaveAbbr);
        dest.writeInt(this.LeaveID);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
    }

    protected ModelLeaveType(Parcel in) {
        // readValue returns Object, hence the cast; a null written above comes back as null, so an
        // absent MaxAcceptableLimit is still null after unparcelling.
        this.Total = (Double) in.readValue(Double.class.getClassLoader());
        this.Taken = (Double) in.readValue(Double.class.getClassLoader());
        this.MinAcceptableLimit = (Double) in.readValue(Double.class.getClassLoader());
        this.MaxAcceptableLimit = (Double) in.readValue(Double.class.getClassLoader());
        this.LeaveType = in.readString();
        this.LeaveAbbr = in.readString();
        this.LeaveID = in.readInt();
        // Non-zero means true, matching the 1 or 0 written for isShow.
        this.isShow = in.readByte() != 0;
    }

    public static final Creator<ModelLeaveType> CREATOR = new Creator<ModelLeaveType>() {
        @Override
        public ModelLeaveType createFromParcel(Parcel source) {
            return new ModelLeaveType(source);
        }

        @Override
        public ModelLeaveType[] newArray(int size) {
            return new ModelLeaveType[size];
        }
    };
}
