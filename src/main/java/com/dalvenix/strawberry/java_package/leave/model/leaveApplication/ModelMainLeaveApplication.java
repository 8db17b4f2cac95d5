/*
 * Holds one server reply for a leave application: ErrorCode, Status, Message and ServerDate beside
 * nested leave terms, reasons, term conditions, a holiday list and a list of ModelLeaveType
 * entries. It is Parcelable so the whole tree can be passed in one piece. writeToParcel hands each
 * nested model to its own writeToParcel through writeParcelable, and the Parcel constructor
 * rebuilds each one through its CREATOR. The constructor's read order mirrors the write order
 * exactly.
 */
package com.dalvenix.strawberry.java_package.leave.model.leaveApplication;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvenix.strawberry.java_package.leave.model.ModelLeaveType;
import com.dalvenix.strawberry.java_package.leave.model.termCondition.ModelTermCondition;

import java.util.ArrayList;

public class ModelMainLeaveApplication implements Parcelable {
    private int ErrorCode;
    private String Status;
    private String Message;
    private String ServerDate;
    private ModelLeaveTerms LeaveTerms;
    private ModelLeaveReason LeaveReason;
    private ModelTermCondition TermCondition;
    private ModelHolidayList HolidayList;
    private ArrayList<ModelLeaveType> LeaveDetails;

    public ArrayList<ModelLeaveType> getLeaveDetails() {
        return LeaveDetails;
    }

    public void setLeaveDetails(ArrayList<ModelLeaveType> leaveDetails) {
        LeaveDetails = leaveDetails;
    }

    public ModelTermCondition getTermCondition() {
        return TermCondition;
    }

    public void setTermCondition(ModelTermCondition termCondition) {
        TermCondition = termCondition;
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

    public String getServerDate() {
        return ServerDate;
    }

    public void setServerDate(String serverDate) {
        this.ServerDate = serverDate;
    }

    public ModelLeaveTerms getLeaveTerms() {
        return LeaveTerms;
    }

    public void setLeaveTerms(ModelLeaveTerms leaveTerms) {
        LeaveTerms = leaveTerms;
    }

    public ModelLeaveReason getLeaveReason() {
        return LeaveReason;
    }

    public void setLeaveReason(ModelLeaveReason leaveReason) {
        LeaveReason = leaveReason;
    }

    public ModelHolidayList getHolidayList() {
        return HolidayList;
    }

    public void setHolidayList(ModelHolidayList holidayList) {
        HolidayList = holidayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ErrorCode);
        dest.writeString(this.Status);
        dest.writeString(this.Message);
        // The caller's flags are passed down so nested writers see the same write context. A null
        // nested model is written as a null marker and read back as null.
        dest.writeParcelable(this.LeaveTerms, flags);
        dest.writeParcelable(this.LeaveReason, flags);
        dest.writeParcelable(this.TermCondition, flags);
        dest.writeParcelable(this.HolidayList, flags);
        // ServerDate sits after the nested models in the stream, not beside Status and Message;
        // moving it here or in the constructor alone would misalign every later read.
        dest.writeString(this.ServerDate);
        dest.writeList(this.LeaveDetails);
    }

    public ModelMainLeaveApplication() {
    }

    protected ModelMainLeaveApplication(Parcel in) {
        this.ErrorCode = in.readInt();
        this.Status = in.readString();
        this.Message = in.readString();
        // Each nested read needs its own type's class loader so the platform can find that type's
        // CREATOR from the class name stored by writeParcelable.
        this.LeaveTerms = in.readParcelable(ModelLeaveTerms.class.getClassLoader());
        this.LeaveReason = in.readParcelable(ModelLeaveReason.class.getClassLoader());
        this.TermCondition = in.readParcelable(ModelTermCondition.class.getClassLoader());
        this.HolidayList = in.readParcelable(ModelHolidayList.class.getClassLoader());
        this.ServerDate = in.readString();
        // readList fills an existing list, so one is created first; a LeaveDetails that was null
        // when written comes back as an empty list.
        this.LeaveDetails = new ArrayList<ModelLeaveType>();
        in.readList(this.LeaveDetails, ModelLeaveType.class.getClassLoader());
    }

    public static final Parcelable.Creator<ModelMainLeaveApplication> CREATOR = new Parcelable.Creator<ModelMainLeaveApplication>() {
        @Override
        public ModelMainLeaveApplication createFromParcel(Parcel source) {
            return new ModelMainLeaveApplication(source);
        }

        @Override
        public ModelMainLeaveApplication[] newArray(int size) {
            return new ModelMainLeaveApplication[size];
        }
    };
}
