/*
 * Holds a report response (error code, status, message, HTML text and a list of DeviceUsers) and
 * lets it travel between Android components as a Parcel. writeToParcel writes the fields in a
 * fixed order and the Parcel constructor reads them back in that same order, so the two must
 * always change together. The nested list is written element by element and rebuilt through
 * DeviceUsers.CREATOR.
 */
package com.dalvenix.strawberry.java_package.appUserReport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppUserReportResponse implements Parcelable {
    private int ErrorCode;
    private String Status;
    private String Message;
    private String htmlData;

    public String getHtmlData() {
        return htmlData;
    }

    public void setHtmlData(String htmlData) {
        this.htmlData = htmlData;
    }

    /**
     * Returns the same creator that Android uses to rebuild this object from a Parcel.
     */
    public static Parcelable.Creator<AppUserReportResponse> getCREATOR() {
        return CREATOR;
    }

    private ArrayList<DeviceUsers> deviceUsers;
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

    public ArrayList<DeviceUsers> getDeviceUsers() {
        return deviceUsers;
    }

    public void setDeviceUsers(ArrayList<DeviceUsers> deviceUsers) {
        this.deviceUsers = deviceUsers;
    }

    public AppUserReportResponse() {

    }



    @Override
    public int describeContents() {
        // Zero because none of the fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ErrorCode);
        dest.writeString(this.Status);
        dest.writeString(this.Message);
        dest.writeString(this.htmlData);
        // A null list is written as a marker value and read back as null rather than as an empty
        // list.
        dest.writeTypedList(this.deviceUsers);
    }

    /**
     * The read order must mirror writeToParcel exactly: the int first, then the three strings,
     * then the list.
     */
    protected AppUserReportResponse(Parcel in) {
        this.ErrorCode = in.readInt();
        this.Status = in.readString();
        this.Message = in.readString();
        this.htmlData = in.readString();
        // Each element is rebuilt by DeviceUsers.CREATOR, so this only works while that class
        // reads what its own writeToParcel wrote.
        this.deviceUsers = in.createTypedArrayList(DeviceUsers.CREATOR);
    }

    /**
     * Android finds this through reflection, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AppUserReportResponse> CREATOR = new Parcelable.Creator<AppUserReportResponse>() {
        @Override
        public AppUserReportResponse createFromParcel(Parcel source) {
            return new AppUserReportResponse(source);
        }

        @Override
        public AppUserReportResponse[] newArray(int size) {
            return new AppUserReportResponse[size];
        }
    };
}
