/*
 * Holds Total, Male and Female as three independent integers; nothing here derives Total from the
 * other two or checks them against it.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

public class TeacherStatistical {
    private int Total;
    private int Male;
    private int Female;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getMale() {
        return Male;
    }

    public void setMale(int male) {
        Male = male;
    }

    public int getFemale() {
        return Female;
    }

    public void setFemale(int female) {
        Female = female;
    }
}
