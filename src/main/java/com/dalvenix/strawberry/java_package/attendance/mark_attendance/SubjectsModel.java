/*
 * Holds one subject with its id, full and short names, background color and two separate selection
 * flags, and lets Android pass it between components as a Parcel. writeToParcel and the Parcel
 * constructor must handle fields in the same order. CREATOR is the hook Android uses to rebuild
 * instances from a Parcel.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectsModel implements Parcelable {

    private int SubID;
    private String SubjectName;
    private String ShortName;
    private boolean isChecked;
    private int BgColor;
    /**
     * Package-private, unlike the other fields, and independent of isChecked; both flags travel in
     * the parcel.
     */
    boolean isSelected;

    public SubjectsModel() {
        // A fresh subject starts unchecked, and isSelected keeps its default of false.
        this.isChecked = false;
    }

    protected SubjectsModel(Parcel in) {
        SubID = in.readInt();
        SubjectName = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        isChecked = in.readByte() != 0;
        BgColor = in.readInt();
        isSelected = in.readByte() != 0;
        // ShortName is read last, matching its position in writeToParcel rather than its
        // declaration order; swapping any two reads would shift every later field.
        ShortName = in.readString();
    }

    public static final Creator<SubjectsModel> CREATOR = new Creator<SubjectsModel>() {
        @Override
        public SubjectsModel createFromParcel(Parcel in) {
            return new SubjectsModel(in);
        }

        @Override
        public SubjectsModel[] newArray(int size) {
            return new SubjectsModel[size];
        }
    };

    public int getSubID() {
        return SubID;
    }

    public void setSubID(int subID) {
        SubID = subID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getShortName() {
        return ShortName;
    }

    public boolean isSelected() { return isSelected; }

    public void setSelected(boolean selected) { isSelected = selected; }


    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getBgColor() {
        return BgColor;
    }

    public void setBgColor(int bgColor) {
        BgColor = bgColor;
    }

    public static Creator<SubjectsModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SubID);
        dest.writeString(SubjectName);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(BgColor);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(ShortName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }
}
