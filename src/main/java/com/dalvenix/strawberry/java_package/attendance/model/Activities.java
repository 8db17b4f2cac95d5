/*
 * Plain holder for one activity record: an id, a title, a duration, from and till dates kept as
 * unparsed strings, and a working flag. Each getter and setter returns or stores its field
 * unchanged, with no checks.
 */
package com.dalvenix.strawberry.java_package.attendance.model;

public class Activities {
    private int ActID;
    private String Title;
    private int Duration;
    private String FromDate;
    private String TillDate;
    /**
     * Kept as an int rather than a boolean, and no range is enforced here.
     */
    private int isWorking;

    public int getActID() {
        return ActID;
    }

    public void setActID(int actID) {
        ActID = actID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getIsWorking() {
        return isWorking;
    }

    public void setIsWorking(int isWorking) {
        this.isWorking = isWorking;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public void setTillDate(String tillDate) {
        TillDate = tillDate;
    }
}
