/*
 * Carries one month's attendance counts (working, late, leave, present, absent) with the year, a
 * numeric month id and a month label. It can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, because the parcel
 * holds values by position and not by name.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioModel;

import android.os.Parcel;
import android.os.Parcelable;

public class SummaryAttendance implements Parcelable {
    private int Working;
    private int Late;
    private int Leave;
    private int Present;
    private int Absent;
    private int Year;
    private int MonthID;
    private String Month;

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public int getMonthID() {
        return MonthID;
    }

    public void setMonthID(int monthID) {
        MonthID = monthID;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    /**
     * Returns the same static CREATOR that Android uses to rebuild instances, for callers that
     * prefer a getter.
     */
    public static Creator<SummaryAttendance> getCREATOR() {
        return CREATOR;
    }

    public int getWorking() {
        return Working;
    }

    public void setWorking(int working) {
        Working = working;
    }

    public int getLate() {
        return Late;
    }

    public void setLate(int late) {
        Late = late;
    }

    public int getLeave() {
        return Leave;
    }

    public void setLeave(int leave) {
        Leave = leave;
    }

    public int getPresent() {
        return Present;
    }

    public void setPresent(int present) {
        Present = present;
    }

    public int getAbsent() {
        return Absent;
    }

    public void setAbsent(int absent) {
        Absent = absent;
    }

    /**
     * Leaves every count and the year and month id at 0 and the month label null until the setters
     * are called.
     */
    public SummaryAttendance() {
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these seven ints followed by the string is the wire format; the constructor
        // below reads them back in exactly this sequence.
        dest.writeInt(this.Working);
        dest.writeInt(this.Late);
        dest.writeInt(this.Leave);
        dest.writeInt(this.Present);
        dest.writeInt(this.Absent);
        dest.writeInt(this.Year);
        dest.writeInt(this.MonthID);
        // writeString accepts null, so a month label that was never set comes back as null rather
        // than failing.
        dest.writeString(this.Month);
    }

    /**
     * Must read in the same order writeToParcel wrote. Swapping two readInt calls would still
     * succeed but put, say, the Late count into Leave without any error.
     */
    protected SummaryAttendance(Parcel in) {
        this.Working = in.readInt();
        this.Late = in.readInt();
        this.Leave = in.readInt();
        this.Present = in.readInt();
        this.Absent = in.readInt();
        this.Year = in.readInt();
        this.MonthID = in.readInt();
        this.Month = in.readString();
    }

    public static final Parcelable.Creator<SummaryAttendance> CREATOR = new Parcelable.Creator<SummaryAttendance>() {
        @Override
        public SummaryAttendance createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the parcel must have been produced by
            // writeToParcel of this class.
            return new SummaryAttendance(source);
        }

        @Override
        public SummaryAttendance[] newArray(int size) {
            // Only allocates the array; the slots stay null until filled.
            return new SummaryAttendance[size];
        }
    };
}
