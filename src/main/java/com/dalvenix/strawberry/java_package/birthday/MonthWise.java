/*
 * Groups one month's birthday entries with that month's number and display name, inside a
 * Birthday_main_model response.
 */
package com.dalvenix.strawberry.java_package.birthday;

import java.util.ArrayList;

public class MonthWise {



    private int MonthNo;
    private String Month;
    /**
     * The entries for this month. The field is null until setThisMonth is called, and the list
     * passed in is stored, not copied.
     */
    private ArrayList<ThisMonth> ThisMonth;

    public int getMonthNo() {
        return MonthNo;
    }

    public void setMonthNo(int monthNO) {
        this.MonthNo = monthNO;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        this.Month = month;
    }

    public ArrayList<ThisMonth> getThisMonth() {
        return ThisMonth;
    }

    public void setThisMonth(ArrayList<ThisMonth> object) {
        this.ThisMonth = object;
    }

}
