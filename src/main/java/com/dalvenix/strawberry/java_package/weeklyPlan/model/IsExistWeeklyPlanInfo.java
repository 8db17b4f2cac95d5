package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import com.dalvenix.strawberry.java_package.main_profile.EditRoot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /api/WeeklyPlan/hasCreated: whether a plan already covers the class, subject and dates.
 */
public class IsExistWeeklyPlanInfo extends EditRoot {
    @SerializedName("hasCreated")
    @Expose
    private boolean hasCreated;

    public boolean isHasCreated() {
        return hasCreated;
    }
}
