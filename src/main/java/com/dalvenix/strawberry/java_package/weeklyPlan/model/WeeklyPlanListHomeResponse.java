/*
 * Response holding a list of weekly plan summaries plus Status, Message, Total and ErrorCode
 * values, all exposed through getters only. Each summary is the nested WeeklyPlanList, which is
 * Parcelable so a single entry can be handed on; the outer response is not Parcelable. No field
 * carries @SerializedName, so if Gson reads this class its JSON keys must match the field names
 * exactly, capitals included.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WeeklyPlanListHomeResponse {
    /**
     * The field shares its name with the nested class; Java keeps fields and types in separate
     * namespaces, so both resolve.
     */
    private ArrayList<WeeklyPlanList> WeeklyPlanList;
    private String Status;
    private String Message;
    private int Total;
    private int ErrorCode;

    public ArrayList<WeeklyPlanListHomeResponse.WeeklyPlanList> getWeeklyPlanList() {
        return WeeklyPlanList;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public int getTotal() {
        return Total;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public static class WeeklyPlanList implements Parcelable {
        private String EndDate;
        private String Subject;
        private String FromDate;
        private String ClassName;
        private String Title;

        /**
         * WPID is the only field with a setter; the others are filled only by deserialization or
         * unparcelling.
         */
        private int WPID;

        public static final Creator<WeeklyPlanListHomeResponse.WeeklyPlanList> CREATOR = new Creator<WeeklyPlanListHomeResponse.WeeklyPlanList>() {
            @Override
            public WeeklyPlanListHomeResponse.WeeklyPlanList createFromParcel(Parcel in) {
                return new WeeklyPlanListHomeResponse.WeeklyPlanList(in);
            }

            @Override
            public WeeklyPlanListHomeResponse.WeeklyPlanList[] newArray(int size) {
                return new WeeklyPlanListHomeResponse.WeeklyPlanList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getSubject() {
            return Subject;
        }

        public String getFromDate() {
            return FromDate;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getTitle() {
            return Title;
        }

        public int getWPID() {
            return WPID;
        }

        public void setWPID(int WPID) {
            this.WPID = WPID;
        }

        public WeeklyPlanList() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in the Parcel constructor below, with WPID
            // travelling as an int after the five strings.
            dest.writeString(EndDate);
            dest.writeString(Subject);
            dest.writeString(FromDate);
            dest.writeString(ClassName);
            dest.writeString(Title);
            dest.writeInt(WPID);
        }

        protected WeeklyPlanList(Parcel in) {
            EndDate = in.readString();
            Subject = in.readString();
            FromDate = in.readString();
            ClassName = in.readString();
            Title = in.readString();
            WPID = in.readInt();
        }
    }
}
