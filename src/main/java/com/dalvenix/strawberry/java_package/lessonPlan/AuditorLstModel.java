/*
 * Plain holder for an auditor's name and numeric id, plus an isChecked flag a selection list can
 * toggle; fields start as null, 0 and false until set.
 */
package com.dalvenix.strawberry.java_package.lessonPlan;

public class AuditorLstModel {

    private String Auditor;
    private int AudID;
    private boolean isChecked;

    public int getAudID() {
        return AudID;
    }

    public void setAudID(int audID) {
        AudID = audID;
    }

    public String getAuditor() {
        return Auditor;
    }

    public void setAuditor(String auditor) {
        Auditor = auditor;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
