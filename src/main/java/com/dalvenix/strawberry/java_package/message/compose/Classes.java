/*
 * A Parcelable entry with an integer id, a name, four counts named Present, Absent, Leave and
 * Late, a chip size, a background color and a checked flag. All state lives in plain fields with
 * getters and setters and no validation. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because Android rebuilds instances through CREATOR by reading the
 * values back in sequence.
 */
package com.dalvenix.strawberry.java_package.message.compose;

import android.os.Parcel;
import android.os.Parcelable;

public class Classes implements Parcelable {
      private int ClassID,Present,Absent,Leave,Late;

    public int getPresent() {
        return Present;
    }

    public void setPresent(int present) {
        Present = present;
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

    public int getLate() {
        return Late;
    }

    public void setLate(int late) {
        Late = late;
    }

    /**
     * Returns the same shared CREATOR instance declared below.
     */
    public static Creator<Classes> getCREATOR() {
        return CREATOR;
    }
    /**
     * Android looks up a public static field with exactly this name to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<Classes> CREATOR = new Creator<Classes>() {
        @Override
        public Classes createFromParcel(Parcel in) {
            return new Classes(in);
        }

        @Override
        public Classes[] newArray(int size) {
            return new Classes[size];
        }
    };

    public int getBgColor() {
        return BgColor;
    }

    public void setBgColor(int bgColor) {
        BgColor = bgColor;
    }

    private String ClassName;
    private int chipSize;
    private int BgColor;
    /**
     * Starts unchecked for new instances; after a parcel round trip the value is restored from the
     * stored byte.
     */
    private boolean isChecked=false;

    public Classes() {
    }

    /**
     * Reads seven ints, then the string, then one byte, in exactly the order writeToParcel writes
     * them. If chipSize and BgColor were swapped in only one method, the two values would swap on
     * every round trip.
     */
    protected Classes(Parcel in) {
        ClassID = in.readInt();
        Present = in.readInt();
        Absent = in.readInt();
        Leave = in.readInt();
        Late = in.readInt();
        chipSize = in.readInt();
        BgColor = in.readInt();
        ClassName = in.readString();
        // Any nonzero byte counts as checked; the writer only ever stores 1 or 0.
        isChecked = in.readByte() != 0;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getChipSize() {
        return chipSize;
    }

    public void setChipSize(int chipSize) {
        this.chipSize = chipSize;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ClassID);
        dest.writeInt(Present);
        dest.writeInt(Absent);
        dest.writeInt(Leave);
        dest.writeInt(Late);
        dest.writeInt(chipSize);
        dest.writeInt(BgColor);
        // Parcel.writeString accepts null, so an unset ClassName comes back as null.
        dest.writeString(ClassName);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
