/*
 * One module row: its numeric id, sent as MDLID, the label shown on the switch, and the active
 * flag that the adapter changes after a SetSetting reply with ErrorCode 0.
 */
package com.dalvenix.strawberry.java_package.app_setting;

public class AppSettingModel {

    private int MdlID;
    private String Module;
    private boolean isActive;

    public int getMdlID() {
        return MdlID;
    }

    public void setMdlID(int MdlID) {
        this.MdlID = MdlID;
    }

    public String getModule() {
        return Module;
    }

    public void setModule(String Module) {
        this.Module = Module;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean IsActive) {
        this.isActive = IsActive;
    }
}
