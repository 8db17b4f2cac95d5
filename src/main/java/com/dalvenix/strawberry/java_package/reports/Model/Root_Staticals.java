/*
 * Gson model of the statistical report reply: an ErrorCode and a Message, plus one object for each
 * section of counts.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the statistical report: school-wide counts of students, teachers, staff and transport.
 */
public class Root_Staticals {
    /**
     * StaticalReport treats only 0 as success and shows the sections.
     */
    @SerializedName("ErrorCode")
    @Expose
    private int ErrorCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * The SerializedName keys must match the reply's keys exactly. A section missing from the
     * reply stays null, and showReport checks each section for that.
     */
    @SerializedName("StudentStatistical")
    @Expose
    private StudentStatistical StudentStatistical;
    @SerializedName("TeacherStatistical")
    @Expose
    private TeacherStatistical TeacherStatistical;
    @SerializedName("StaffStatistical")
    @Expose
    private StaffStatistical StaffStatistical;
    @SerializedName("TransporStatistical")
    @Expose
    private TransporStatistical TransporStatistical;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public StudentStatistical getStudentStatistical() {
        return StudentStatistical;
    }

    public TeacherStatistical getTeacherStatistical() {
        return TeacherStatistical;
    }

    public StaffStatistical getStaffStatistical() {
        return StaffStatistical;
    }

    public TransporStatistical getTransporStatistical() {
        return TransporStatistical;
    }
}
