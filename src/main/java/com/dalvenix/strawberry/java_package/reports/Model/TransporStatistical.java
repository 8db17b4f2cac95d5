/*
 * Holds Total, SchoolBus and SelfConvene as three independent integers set through plain setters;
 * Total is not computed from the other two, so the values can disagree.
 */
package com.dalvenix.strawberry.java_package.reports.Model;

public class TransporStatistical {
    private int Total;
    private int SchoolBus;
    private int SelfConvene;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getSchoolBus() {
        return SchoolBus;
    }

    public void setSchoolBus(int schoolBus) {
        SchoolBus = schoolBus;
    }

    public int getSelfConvene() {
        return SelfConvene;
    }

    public void setSelfConvene(int selfConvene) {
        SelfConvene = selfConvene;
    }
}
