/*
 * Wraps a payslip listing response: an error code, status and message, plus the list of years,
 * each of which carries its months. It is Parcelable so the whole tree can be passed in an Intent
 * or Bundle, and flattening recurses through YearModel and MonthModel via their own CREATOR and
 * writeToParcel.
 */
package com.dalvenix.strawberry.java_package.staff.PaySlipModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SalarySlipModel implements Parcelable {

    private int ErrorCode;
    private String Status;
    private String Message;
    private ArrayList<YearModel> Years;

    protected SalarySlipModel(Parcel in) {
        ErrorCode = in.readInt();
        Status = in.readString();
        Message = in.readString();
        // Pairs with writeTypedList below; a null Years list is written as a null marker and comes
        // back as null, not as an empty list.
        Years = in.createTypedArrayList(YearModel.CREATOR);
    }

    public SalarySlipModel() {
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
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

    /**
     * Returns the stored list itself, so callers that change it change this model.
     */
    public ArrayList<YearModel> getYears() {
        return Years;
    }

    public void setYears(ArrayList<YearModel> years) {
        Years = years;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ErrorCode);
        dest.writeString(Status);
        dest.writeString(Message);
        dest.writeTypedList(Years);
    }

    public static final Creator<SalarySlipModel> CREATOR = new Creator<SalarySlipModel>() {
        @Override
        public SalarySlipModel createFromParcel(Parcel in) {
            return new SalarySlipModel(in);
        }

        @Override
        public SalarySlipModel[] newArray(int size) {
            return new SalarySlipModel[size];
        }
    };
}
