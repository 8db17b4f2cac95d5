/*
 * Groups the numeric limits for a leave application, DaysLimit, isPrevDatesAllow, ForwardDays and
 * BackwardDays, with a list of WeekOff strings, and copies them through a Parcel. The four ints
 * are written and read first in declared order and the string list last. writeToParcel and the
 * Parcel constructor must keep that order in step, since a Parcel carries no field names.
 */
package com.dalvenix.strawberry.java_package.leave.model.leaveApplication;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ModelLeaveTerms implements Parcelable {
    private int DaysLimit;
    /**
     * Kept as an int rather than a boolean; this class gives no meaning to its values.
     */
    private int isPrevDatesAllow;
    private int ForwardDays;
    private int BackwardDays;
    private ArrayList<String> WeekOff;

    public int getDaysLimit() {
        return DaysLimit;
    }

    public void setDaysLimit(int daysLimit) {
        DaysLimit = daysLimit;
    }

    public int getIsPrevDatesAllow() {
        return isPrevDatesAllow;
    }

    public void setIsPrevDatesAllow(int isPrevDatesAllow) {
        this.isPrevDatesAllow = isPrevDatesAllow;
    }

    public int getForwardDays() {
        return ForwardDays;
    }

    public void setForwardDays(int forwardDays) {
        ForwardDays = forwardDays;
    }

    public int getBackwardDays() {
        return BackwardDays;
    }

    public void setBackwardDays(int backwardDays) {
        BackwardDays = backwardDays;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getWeekOff() {
        return WeekOff;
    }

    public void setWeekOff(ArrayList<String> weekOff) {
        WeekOff = weekOff;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.DaysLimit);
        dest.writeInt(this.isPrevDatesAllow);
        dest.writeInt(this.ForwardDays);
        dest.writeInt(this.BackwardDays);
        // A null WeekOff reads back as null, while an empty one reads back as an empty list.
        dest.writeStringList(this.WeekOff);
    }

    public ModelLeaveTerms() {
    }

    protected ModelLeaveTerms(Parcel in) {
        this.DaysLimit = in.readInt();
        this.isPrevDatesAllow = in.readInt();
        this.ForwardDays = in.readInt();
        this.BackwardDays = in.readInt();
        this.WeekOff = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ModelLeaveTerms> CREATOR = new Parcelable.Creator<ModelLeaveTerms>() {
        @Override
        public ModelLeaveTerms createFromParcel(Parcel source) {
            return new ModelLeaveTerms(source);
        }

        @Override
        public ModelLeaveTerms[] newArray(int size) {
            return new ModelLeaveTerms[size];
        }
    };
}
