package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import com.dalvenix.strawberry.java_package.main_profile.EditRoot;

/**
 * The plain reply {ErrorCode, Status, Message} of plan, assignment and lesson plan posts.
 */
public class CreateWeeklyPlanResponse extends EditRoot {
}
