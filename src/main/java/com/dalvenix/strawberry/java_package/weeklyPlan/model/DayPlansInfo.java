/*
 * One day of a weekly plan, holding a date, a day name, a skip flag and that day's work plans. It
 * is Parcelable so the whole day, with its nested WorkPlansInfo and AttachmentsInfo, can be passed
 * as one object.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DayPlansInfo implements Parcelable {

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    private String dayName;
    @SerializedName("PlanDate")
    private String PlanDate;
    @SerializedName("WorkPlans")
    private ArrayList<WorkPlansInfo> workPlans=new ArrayList<>();

    private boolean isSkip=false;

    public boolean isSkip() {
        return isSkip;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public DayPlansInfo(){

    }

    protected DayPlansInfo(Parcel in) {
        dayName = in.readString();
        PlanDate = in.readString();
        // createTypedArrayList rebuilds each item through WorkPlansInfo.CREATOR; a list written as
        // null comes back as null, not empty.
        workPlans = in.createTypedArrayList(WorkPlansInfo.CREATOR);
        // The boolean travels as one byte: true is written as 1 and false as 0, and any non-zero
        // byte reads back as true.
        isSkip = in.readByte() != 0;
    }

    public static final Creator<DayPlansInfo> CREATOR = new Creator<DayPlansInfo>() {
        @Override
        public DayPlansInfo createFromParcel(Parcel in) {
            return new DayPlansInfo(in);
        }

        @Override
        public DayPlansInfo[] newArray(int size) {
            return new DayPlansInfo[size];
        }
    };

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String planDate) {
        PlanDate = planDate;
    }

    public ArrayList<WorkPlansInfo> getWorkPlans() {
        return workPlans;
    }

    public void setWorkPlans(ArrayList<WorkPlansInfo> workPlans) {
        this.workPlans = workPlans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order field for field.
        dest.writeString(dayName);
        dest.writeString(PlanDate);
        dest.writeTypedList(workPlans);
        dest.writeByte((byte) (isSkip ? 1 : 0));
    }
}
