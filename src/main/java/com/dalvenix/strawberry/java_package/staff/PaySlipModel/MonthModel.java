/*
 * Holds one payslip month entry (an int id, a month label and two file path strings) and lets it
 * travel between Android components as a Parcelable. writeToParcel writes the four fields in a
 * fixed order and the Parcel constructor reads them back in that same order, so any new field has
 * to be added at the same position in both.
 */
package com.dalvenix.strawberry.java_package.staff.PaySlipModel;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthModel implements Parcelable {

    private int MonthID;
    private String Month;
    private String FilePath;
    private String ProtectedFilePath;

    /**
     * Used by CREATOR; the reads must mirror writeToParcel exactly (int, then Month, FilePath,
     * ProtectedFilePath), or values shift into the wrong fields.
     */
    protected MonthModel(Parcel in) {
        MonthID = in.readInt();
        Month = in.readString();
        FilePath = in.readString();
        ProtectedFilePath = in.readString();
    }

    public MonthModel() {
    }

    public int getMonthID() {
        return MonthID;
    }

    public void setMonthID(int monthID) {
        MonthID = monthID;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getProtectedFilePath() {
        return ProtectedFilePath;
    }

    public void setProtectedFilePath(String protectedFilePath) {
        ProtectedFilePath = protectedFilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(MonthID);
        dest.writeString(Month);
        dest.writeString(FilePath);
        dest.writeString(ProtectedFilePath);
    }

    public static final Creator<MonthModel> CREATOR = new Creator<MonthModel>() {
        @Override
        public MonthModel createFromParcel(Parcel in) {
            return new MonthModel(in);
        }

        @Override
        public MonthModel[] newArray(int size) {
            return new MonthModel[size];
        }
    };
}
