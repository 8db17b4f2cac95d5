/*
 * Plain holder for one attendance record: the date, in and out times, lateness, total working time
 * and a status, all kept as strings, plus a present flag. It has no logic; each field is read and
 * written only through its own getter and setter.
 */
package com.dalvenix.strawberry.java_package.attendance.teacherAttendance;

public class TeacherAttendanceDtl {

    /**
     * Time and date values are never parsed or checked here, so any format, or null, is stored and
     * returned exactly as it was set.
     */
    private String AttDate;
    private String InTime;
    private String OutTime;
    private String LateBy;
    private String TotalWorking;
    private String Status;
    private boolean IsPrasent;

    public String getAttDate() {
        return AttDate;
    }

    public void setAttDate(String attDate) {
        AttDate = attDate;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public String getLateBy() {
        return LateBy;
    }

    public void setLateBy(String lateBy) {
        LateBy = lateBy;
    }

    public String getTotalWorking() {
        return TotalWorking;
    }

    public void setTotalWorking(String totalWorking) {
        TotalWorking = totalWorking;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public boolean isPrasent() {
        return IsPrasent;
    }

    public void setPrasent(boolean prasent) {
        IsPrasent = prasent;
    }
}
