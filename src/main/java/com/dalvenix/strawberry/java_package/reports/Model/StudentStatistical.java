/*
 * Holds Total, Boys and Girls as three independent integers; no setter derives Total from the
 * other two or checks them against it.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

public class StudentStatistical {
    private int Total;
    private int Boys;
    private int Girls;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getBoys() {
        return Boys;
    }

    public void setBoys(int boys) {
        Boys = boys;
    }

    public int getGirls() {
        return Girls;
    }

    public void setGirls(int girls) {
        Girls = girls;
    }
}
