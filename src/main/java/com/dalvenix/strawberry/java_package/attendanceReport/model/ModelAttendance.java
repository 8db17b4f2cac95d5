/*
 * Holds one dated attendance entry: a date string, an integer status, a marked-as text, and a late
 * flag that has a getter but no setter, so it stays at its default false because no method here
 * changes it.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.model;

public class ModelAttendance {
    private String AttDate;
    private boolean isLate;

    public boolean isLate() {
        return isLate;
    }

    private int Status;
    private String MarkedAs;

    public String getAttDate() {
        return AttDate;
    }

    public void setAttDate(String attDate) {
        AttDate = attDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMarkedAs() {
        return MarkedAs;
    }

    public void setMarkedAs(String markedAs) {
        MarkedAs = markedAs;
    }
}
