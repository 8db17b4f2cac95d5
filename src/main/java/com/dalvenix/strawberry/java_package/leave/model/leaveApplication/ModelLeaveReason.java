/*
 * Carries a plain list of reason strings and copies it through a Parcel as a single string list.
 */
package com.dalvenix.strawberry.java_package.leave.model.leaveApplication;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ModelLeaveReason implements Parcelable {
    private ArrayList<String> Reason;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<String> getReason() {
        return Reason;
    }

    public void setReason(ArrayList<String> reason) {
        Reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with a negative length, and createStringArrayList then returns
        // null, so null survives the round trip while an empty list stays empty.
        dest.writeStringList(this.Reason);
    }

    public ModelLeaveReason() {
    }

    protected ModelLeaveReason(Parcel in) {
        this.Reason = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ModelLeaveReason> CREATOR = new Parcelable.Creator<ModelLeaveReason>() {
        @Override
        public ModelLeaveReason createFromParcel(Parcel source) {
            return new ModelLeaveReason(source);
        }

        @Override
        public ModelLeaveReason[] newArray(int size) {
            return new ModelLeaveReason[size];
        }
    };
}
