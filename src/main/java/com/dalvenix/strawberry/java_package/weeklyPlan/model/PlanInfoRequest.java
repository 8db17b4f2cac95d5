/*
 * Request body that carries the head of a weekly plan. Every field is set through a setter, and
 * Gson writes it under the name in its SerializedName. There are no getters, so the object is only
 * built and sent. ClassID, SubID and UserID go out as numbers and the rest as strings, including
 * both dates.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import com.google.gson.annotations.SerializedName;

/**
 * Head of a weekly plan: school, class, subject, teacher, name and date range.
 */
public class PlanInfoRequest {
    @SerializedName("SchoolCode")
    private String SchoolCode;
    @SerializedName("key")
    private String key;
    @SerializedName("ClassID")
    private int ClassID;
    @SerializedName("SubID")
    private int SubID;
    @SerializedName("UserID")
    private int UserID;
    @SerializedName("PlanName")
    private String PlanName;
    @SerializedName("FromDate")
    private String FromDate;
    @SerializedName("EndDate")
    private String EndDate;

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public void setSubID(int subID) {
        SubID = subID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
