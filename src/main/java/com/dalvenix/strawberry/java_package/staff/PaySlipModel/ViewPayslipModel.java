/*
 * Carries the response for a single payslip: error code, status, message and one MonthModel. It
 * round-trips through a Parcel with the same four-step order on write and read.
 */
package com.dalvenix.strawberry.java_package.staff.PaySlipModel;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewPayslipModel implements Parcelable {
    /**
     * Starts at 0 for objects built with the no-arg constructor, until a setter or the Parcel
     * constructor overwrites it.
     */
    private int ErrorCode = 0;
    private String Status;
    private String Message;
    private MonthModel Payslip;

    protected ViewPayslipModel(Parcel in) {
        ErrorCode = in.readInt();
        Status = in.readString();
        Message = in.readString();
        // Needs MonthModel's class loader to resolve the class name written by writeParcelable; a
        // null Payslip round-trips as null.
        Payslip = in.readParcelable(MonthModel.class.getClassLoader());
    }

    public ViewPayslipModel() {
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

    public MonthModel getPayslip() {
        return Payslip;
    }

    public void setPayslip(MonthModel payslip) {
        Payslip = payslip;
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
        // Writes the class name before the payslip's fields, which the read side resolves with the
        // class loader.
        dest.writeParcelable(Payslip, flags);
    }

    public static final Creator<ViewPayslipModel> CREATOR = new Creator<ViewPayslipModel>() {
        @Override
        public ViewPayslipModel createFromParcel(Parcel in) {
            return new ViewPayslipModel(in);
        }

        @Override
        public ViewPayslipModel[] newArray(int size) {
            return new ViewPayslipModel[size];
        }
    };
}
