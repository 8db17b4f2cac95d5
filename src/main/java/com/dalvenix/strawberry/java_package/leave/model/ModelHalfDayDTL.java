/*
 * Holds one half-day entry, made up of a type code, a date string and a selection flag, and
 * flattens it into a Parcel so it can pass between Android components.
 */
package com.dalvenix.strawberry.java_package.leave.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelHalfDayDTL implements  Parcelable {
    private int HalfdayType;
    private String HalfDayOn;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getHalfdayType() {
        return HalfdayType;
    }

    public void setHalfdayType(int halfdayType) {
        HalfdayType = halfdayType;
    }

    public String getHalfDayOn() {
        return HalfDayOn;
    }

    public void setHalfDayOn(String halfDayOn) {
        HalfDayOn = halfDayOn;
    }

    public ModelHalfDayDTL() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as int, byte, string and read back in that same order by the Parcel
        // constructor; changing one side without the other misreads every later field. The boolean
        // travels as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeInt(this.HalfdayType);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.HalfDayOn);
    }

    protected ModelHalfDayDTL(Parcel in) {
        this.HalfdayType = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.HalfDayOn = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<ModelHalfDayDTL> CREATOR = new Parcelable.Creator<ModelHalfDayDTL>() {
        @Override
        public ModelHalfDayDTL createFromParcel(Parcel source) {
            return new ModelHalfDayDTL(source);
        }

        @Override
        public ModelHalfDayDTL[] newArray(int size) {
            return new ModelHalfDayDTL[size];
        }
    };
}
