/*
 * Gson reply model for one plan's details. To the common ErrorCode, Status and Message fields it
 * adds the attachment base path and a nested PlanDTL.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import com.dalvenix.strawberry.java_package.main_profile.EditRoot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of /api/WeeklyPlan/DTL: one plan's day plans; attachment files live under AWS_Path.
 */
public class WeeklyDTLInfo extends EditRoot {
    @SerializedName("AWS_Path")
    @Expose
    private String AWS_Path;
    @SerializedName("PlanDTL")
    @Expose
    private PlanDTL PlanDTL;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public PlanDTL getPlanDTL() {
        return PlanDTL;
    }

    public static class PlanDTL {
        /**
         * Either key fills the same list, so replies that call it PlansInfo or DayPlans parse
         * alike; a reply with neither leaves it null.
         */
        @SerializedName(value = "PlansInfo", alternate = "DayPlans")
        @Expose
        private ArrayList<DayPlansInfo> PlansInfo;

        public ArrayList<DayPlansInfo> getPlansInfo() {
            return PlansInfo;
        }
    }
}
