/*
 * Describes one academic session. It can be passed between Android components as a Parcelable and
 * carries a checked flag for list selection plus an isCur flag. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them: two ints, then three strings, then two
 * booleans stored as bytes. Changing the order on one side without the other would shift values
 * into the wrong fields.
 */
package com.dalvenix.strawberry.java_package.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionDataModel implements Parcelable {
    private int yrid;
    private String yearname;
    private int YrID;
    private String Session;
    private String active;

    /**
     * Starts unchecked. Selection adapters flip it on the shared instances.
     */
    private boolean isChecked = false;
    private boolean isCur;

    public int getYrid() {
        return yrid;
    }

    public void setYrid(int yrid) {
        this.yrid = yrid;
    }

    public String getYearname() {
        return yearname;
    }

    public void setYearname(String yearname) {
        this.yearname = yearname;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getYrID() {
        return YrID;
    }

    public void setYrID(int yrID) {
        YrID = yrID;
    }

    public String getSession() {
        return Session;
    }

    public void setSession(String session) {
        Session = session;
    }

    public boolean isCur() {
        return isCur;
    }

    public void setCur(boolean cur) {
        isCur = cur;
    }

    /**
     * Lets callers build an empty instance and fill it through the setters.
     */
    public SessionDataModel(){

    }
    protected SessionDataModel(Parcel in) {
        yrid = in.readInt();
        YrID = in.readInt();
        yearname = in.readString();
        Session = in.readString();
        active = in.readString();
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        isChecked = in.readByte() != 0;
        isCur = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<SessionDataModel> CREATOR = new Creator<SessionDataModel>() {
        @Override
        public SessionDataModel createFromParcel(Parcel in) {
            return new SessionDataModel(in);
        }

        @Override
        public SessionDataModel[] newArray(int size) {
            return new SessionDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(yrid);
        parcel.writeInt(YrID);
        parcel.writeString(yearname);
        parcel.writeString(Session);
        parcel.writeString(active);
        parcel.writeByte((byte) (isChecked ? 1 : 0));
        parcel.writeByte((byte) (isCur ? 1 : 0));
    }
}
