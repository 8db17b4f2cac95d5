/*
 * Carries three strings, TC, notes and rules, and implements Parcelable so an instance can travel
 * in an Intent or Bundle. Android rebuilds it through CREATOR, which calls the Parcel constructor.
 * That constructor must read fields in the same order that writeToParcel writes them.
 */
package com.dalvenix.strawberry.java_package.leave.model.termCondition;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelTermCondition implements Parcelable {
    String TC;
    private String Notes;
    private String Rules;

    public String getTC() {
        return TC;
    }

    public void setTC(String TC) {
        this.TC = TC;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getRules() {
        return Rules;
    }

    public void setRules(String rules) {
        Rules = rules;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order TC, Notes, Rules must match the reads in the Parcel constructor; reordering
        // one side alone would swap values on arrival.
        dest.writeString(this.TC);
        dest.writeString(this.Notes);
        dest.writeString(this.Rules);
    }

    public ModelTermCondition() {
    }

    protected ModelTermCondition(Parcel in) {
        this.TC = in.readString();
        this.Notes = in.readString();
        this.Rules = in.readString();
    }

    public static final Parcelable.Creator<ModelTermCondition> CREATOR = new Parcelable.Creator<ModelTermCondition>() {
        @Override
        public ModelTermCondition createFromParcel(Parcel source) {
            return new ModelTermCondition(source);
        }

        @Override
        public ModelTermCondition[] newArray(int size) {
            return new ModelTermCondition[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because only strings are written, with no file descriptors.
        return 0;
    }
}
