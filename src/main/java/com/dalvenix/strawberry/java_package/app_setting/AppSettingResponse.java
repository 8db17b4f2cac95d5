/*
 * Reply type for both setting requests: the activity reads ErrorCode and ModuleList from the
 * AppSeting fetch, while the adapter reads only ErrorCode from SetSetting, where 0 means accepted.
 */
package com.dalvenix.strawberry.java_package.app_setting;

import java.util.ArrayList;

public class AppSettingResponse {

    private int ErrorCode;
    private String Status;
    private String Message;
    /**
     * Null when the reply has no list; the activity checks for that before adding rows.
     */
    private ArrayList<AppSettingModel> ModuleList;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public ArrayList<AppSettingModel> getModuleList() {
        return ModuleList;
    }

    public void setModuleList(ArrayList<AppSettingModel> ModuleList) {
        this.ModuleList = ModuleList;
    }


}
