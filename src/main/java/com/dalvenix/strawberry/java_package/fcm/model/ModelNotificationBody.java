/*
 * Holds six string fields describing a notification payload and lets Android pass it between
 * components as a Parcelable. Values go in through setters. writeToParcel writes them in a fixed
 * order, and CREATOR rebuilds an instance through the protected Parcel constructor, which reads
 * them back in that same order.
 */
package com.dalvenix.strawberry.java_package.fcm.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelNotificationBody implements Parcelable {
    private String SchCode;
    private String ModuleID;
    private String Title;
    private String Msg;
    private String UserID;
    private String UserType;

    public String getSchCode() {
        return SchCode;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public String getModuleID() {
        return ModuleID;
    }

    public void setModuleID(String moduleID) {
        ModuleID = moduleID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }


    /**
     * Zero reports no file descriptors among the contents, which holds because every field is a
     * String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Adding, removing or
     * reordering a field here without the same change there shifts every later value into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SchCode);
        dest.writeString(this.ModuleID);
        dest.writeString(this.Title);
        dest.writeString(this.Msg);
        dest.writeString(this.UserID);
        dest.writeString(this.UserType);
    }

    public ModelNotificationBody() {
    }

    /**
     * Any field may come back null, since writeString accepts null and readString returns it.
     */
    protected ModelNotificationBody(Parcel in) {
        this.SchCode = in.readString();
        this.ModuleID = in.readString();
        this.Title = in.readString();
        this.Msg = in.readString();
        this.UserID = in.readString();
        this.UserType = in.readString();
    }

    /**
     * Android finds this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<ModelNotificationBody> CREATOR = new Parcelable.Creator<ModelNotificationBody>() {
        @Override
        public ModelNotificationBody createFromParcel(Parcel source) {
            return new ModelNotificationBody(source);
        }

        @Override
        public ModelNotificationBody[] newArray(int size) {
            return new ModelNotificationBody[size];
        }
    };
}
