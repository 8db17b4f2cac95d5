package com.dalvenix.strawberry.java_package.attendance.model;

/**
 * One day of an attendance reply. AttDate is "yyyy-MM-ddT..."; Status 1 present, 2 absent,
 * 3 leave, 5 holiday; Duration is the length of a holiday span in days.
 */
public class RPT {
    private String AttDate;
    private int Status;
    private boolean isLate;
    private int Duration;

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

    public boolean getLate() {
        return isLate;
    }

    public void setLate(boolean late) {
        isLate = late;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }
}
