/*
 * Wraps a list of ModelHoliday so the whole list can travel as one Parcelable, as
 * ModelMainLeaveApplication does when it writes it as a nested parcelable.
 */
package com.dalvenix.strawberry.java_package.leave.model.leaveApplication;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ModelHolidayList implements Parcelable {
    private ArrayList<ModelHoliday> Holiday;

    public ArrayList<ModelHoliday> getModelHoliday() {
        return Holiday;
    }

    public void setModelHoliday(ArrayList<ModelHoliday> holiday) {
        Holiday = holiday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element with its class name, so reading back needs a class loader
        // that can find ModelHoliday's CREATOR.
        dest.writeList(this.Holiday);
    }

    public ModelHolidayList() {
    }

    protected ModelHolidayList(Parcel in) {
        // readList appends into the list it is given, so a fresh one is made first; a list that
        // was null when written comes back empty, not null.
        this.Holiday = new ArrayList<ModelHoliday>();
        in.readList(this.Holiday, ModelHoliday.class.getClassLoader());
    }

    public static final Parcelable.Creator<ModelHolidayList> CREATOR = new Parcelable.Creator<ModelHolidayList>() {
        @Override
        public ModelHolidayList createFromParcel(Parcel source) {
            return new ModelHolidayList(source);
        }

        @Override
        public ModelHolidayList[] newArray(int size) {
            return new ModelHolidayList[size];
        }
    };
}
