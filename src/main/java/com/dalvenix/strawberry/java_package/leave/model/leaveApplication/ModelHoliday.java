/*
 * Holds one holiday entry, a title with start and end dates kept as strings plus a whole-number
 * duration, and lets Android copy it through a Parcel. writeToParcel and the Parcel constructor
 * walk the four fields in the same order, Title, FromDate, TillDate, Duration. CREATOR calls that
 * constructor when the platform rebuilds an instance or asks for an array.
 */
package com.dalvenix.strawberry.java_package.leave.model.leaveApplication;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelHoliday implements Parcelable {
    private String Title;
    private String FromDate;
    private String TillDate;
    /**
     * Stored as an int, so a fractional value cannot be held here.
     */
    private int Duration;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public void setTillDate(String tillDate) {
        TillDate = tillDate;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.FromDate);
        dest.writeString(this.TillDate);
        dest.writeInt(this.Duration);
    }

    public ModelHoliday() {
    }

    protected ModelHoliday(Parcel in) {
        this.Title = in.readString();
        this.FromDate = in.readString();
        this.TillDate = in.readString();
        this.Duration = in.readInt();
    }

    public static final Parcelable.Creator<ModelHoliday> CREATOR = new Parcelable.Creator<ModelHoliday>() {
        @Override
        public ModelHoliday createFromParcel(Parcel source) {
            return new ModelHoliday(source);
        }

        @Override
        public ModelHoliday[] newArray(int size) {
            return new ModelHoliday[size];
        }
    };
}
