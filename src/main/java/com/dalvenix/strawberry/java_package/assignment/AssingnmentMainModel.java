/*
 * Holds a response with an error code, status, message, AWS_Path and a list of Sub_Assi items, and
 * makes it Parcelable. The list crosses the parcel as a typed list built through Sub_Assi.CREATOR,
 * after the four scalar fields, in the same order on write and on read.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AssingnmentMainModel implements Parcelable {

    private int ErrorCode;
    private String Status;
    private String Message;

    private String AWS_Path;

    private ArrayList<Sub_Assi> Assignments;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String AWS_Path) {
        this.AWS_Path = AWS_Path;
    }

    /**
     * Returns the same static CREATOR declared below.
     */
    public static Creator<AssingnmentMainModel> getCREATOR() {
        return CREATOR;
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

    public ArrayList<Sub_Assi> getAssignments() {
        return Assignments;
    }

    public void setAssignments(ArrayList<Sub_Assi> assignments) {
        Assignments = assignments;
    }

    public AssingnmentMainModel(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ErrorCode);
        dest.writeString(this.Status);
        dest.writeString(this.Message);
        dest.writeString(this.AWS_Path);

        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a missing list stays null rather than empty.
        dest.writeTypedList(this.Assignments);
    }

    /**
     * Reads the four scalar fields in write order before the typed list, which must come last to
     * match writeToParcel.
     */
    protected AssingnmentMainModel(Parcel in) {
        this.ErrorCode = in.readInt();
        this.Status = in.readString();
        this.Message = in.readString();
        this.AWS_Path = in.readString();

        this.Assignments = in.createTypedArrayList(Sub_Assi.CREATOR);
    }

    public static final Creator<AssingnmentMainModel> CREATOR = new Creator<AssingnmentMainModel>() {
        @Override
        public AssingnmentMainModel createFromParcel(Parcel source) {
            return new AssingnmentMainModel(source);
        }

        @Override
        public AssingnmentMainModel[] newArray(int size) {
            return new AssingnmentMainModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
