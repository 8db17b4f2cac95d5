/*
 * Request body for a plan change, built with setters only and written by Gson under the
 * SerializedName keys. It wraps one WorkPlansInfo under PlansInfo together with the user, key and
 * school. Unlike in PlanInfoRequest, UserID goes out as a string here.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of /api/WeeklyPlan/Modify: one changed work plan.
 */
public class UpdatePlanRequest {
    @SerializedName("UserID")
    @Expose
    private String UserID;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("SchoolCode")
    @Expose
    private String SchoolCode;
    @SerializedName("PlansInfo")
    @Expose
    private WorkPlansInfo PlansInfo;

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setPlansInfo(WorkPlansInfo plansInfo) {
        PlansInfo = plansInfo;
    }
}
