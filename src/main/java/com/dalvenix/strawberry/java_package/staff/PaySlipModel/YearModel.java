/*
 * Describes one payslip year: an id, a label, a checked flag and the list of MonthModel entries
 * for that year. The checked flag defaults to false and is carried through parceling alongside the
 * data. Fields are written and read in the order id, flag, label, months, and both sides must keep
 * that order.
 */
package com.dalvenix.strawberry.java_package.staff.PaySlipModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class YearModel  implements Parcelable {

    private int YearId;
    private boolean isChecked=false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public YearModel() {
    }
    private String Year;
    private ArrayList<MonthModel> MonthlyPaySlip;

    protected YearModel(Parcel in) {
        YearId = in.readInt();
        // The flag travels as a byte: writeToParcel stores 1 or 0, and here any non-zero byte
        // reads as true.
        isChecked = in.readByte() != 0;
        Year = in.readString();
        // Months are rebuilt through MonthModel.CREATOR; a null list written by writeTypedList
        // comes back as null.
        MonthlyPaySlip = in.createTypedArrayList(MonthModel.CREATOR);
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public static Creator<YearModel> getCREATOR() {
        return CREATOR;
    }

    public int getYearId() {
        return YearId;
    }

    public void setYearId(int yearId) {
        YearId = yearId;
    }

    public static final Creator<YearModel> CREATOR = new Creator<YearModel>() {
        @Override
        public YearModel createFromParcel(Parcel in) {
            return new YearModel(in);
        }

        @Override
        public YearModel[] newArray(int size) {
            return new YearModel[size];
        }
    };

    public ArrayList<MonthModel> getMonthlyPaySlip() {
        return MonthlyPaySlip;
    }

    public void setMonthlyPaySlip(ArrayList<MonthModel> monthlyPaySlip) {
        MonthlyPaySlip = monthlyPaySlip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(YearId);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(Year);
        dest.writeTypedList(MonthlyPaySlip);
    }
}
