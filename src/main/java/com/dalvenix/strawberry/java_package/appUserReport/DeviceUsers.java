/*
 * Holds six integer fields for one user type and flattens them into a Parcel as six ints. The
 * Parcel stores no field names, so writeToParcel and the Parcel constructor must keep the same
 * order. Swapping two lines on only one side would silently exchange values, for example the
 * Android and iOS figures. AppUserReportResponse relies on this class's CREATOR to rebuild its
 * list.
 */
package com.dalvenix.strawberry.java_package.appUserReport;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceUsers implements Parcelable {
    private int UserType;
    private int TotalUser;
    private int Android;
    private int iOS;
    private int Both;
    private int Remaining;

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getTotalUser() {
        return TotalUser;
    }

    public void setTotalUser(int totalUser) {
        TotalUser = totalUser;
    }

    public int getAndroid() {
        return Android;
    }

    public void setAndroid(int android) {
        Android = android;
    }

    public int getiOS() {
        return iOS;
    }

    public void setiOS(int iOS) {
        this.iOS = iOS;
    }

    public int getBoth() {
        return Both;
    }

    public void setBoth(int both) {
        Both = both;
    }

    public int getRemaining() {
        return Remaining;
    }

    public void setRemaining(int remaining) {
        Remaining = remaining;
    }

    @Override
    public int describeContents() {
        // Zero because all six fields are plain ints with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is UserType, TotalUser, Android, iOS, Both, Remaining, and the Parcel
        // constructor depends on it.
        dest.writeInt(this.UserType);
        dest.writeInt(this.TotalUser);
        dest.writeInt(this.Android);
        dest.writeInt(this.iOS);
        dest.writeInt(this.Both);
        dest.writeInt(this.Remaining);
    }

    public DeviceUsers() {
    }

    /**
     * Reads the six ints in exactly the order writeToParcel wrote them. Adding a field means
     * adding it at the same position on both sides.
     */
    protected DeviceUsers(Parcel in) {
        this.UserType = in.readInt();
        this.TotalUser = in.readInt();
        this.Android = in.readInt();
        this.iOS = in.readInt();
        this.Both = in.readInt();
        this.Remaining = in.readInt();
    }

    /**
     * AppUserReportResponse calls createFromParcel through this creator once for each list
     * element.
     */
    public static final Creator<DeviceUsers> CREATOR = new Creator<DeviceUsers>() {
        @Override
        public DeviceUsers createFromParcel(Parcel source) {
            return new DeviceUsers(source);
        }

        @Override
        public DeviceUsers[] newArray(int size) {
            return new DeviceUsers[size];
        }
    };
}
