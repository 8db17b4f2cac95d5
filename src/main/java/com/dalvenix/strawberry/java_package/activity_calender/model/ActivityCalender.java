/*
 * Holds one calendar activity: an id, a title, a working flag kept as an int, a duration, and from
 * and till dates kept as plain strings. Members only get and set values, with no parsing or
 * checks, so any date handling happens in the code that reads them.
 */
package com.dalvenix.strawberry.java_package.activity_calender.model;

public class ActivityCalender {
    private int ActID;
    private String Title;
    private int isWorking;
    private int Duration;
    private String FromDate;
    private String TillDate;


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
