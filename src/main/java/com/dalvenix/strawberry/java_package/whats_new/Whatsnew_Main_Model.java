/*
 * Holds the response to the module count request, with a getter and setter for each field.
 * Whatsnew_Activity reads only Modules, and it treats a null Modules like an empty list.
 */
package com.dalvenix.strawberry.java_package.whats_new;

import java.util.ArrayList;

public class Whatsnew_Main_Model {

    private int ErrCode;
    private int Total;
    private String Msg;
    private String Status;
    /**
     * Null when the response has no module list, so callers check it before use.
     */
    private ArrayList<Whatsnew_Modules> Modules;

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public ArrayList<Whatsnew_Modules> getModules() {
        return Modules;
    }

    public void setModules(ArrayList<Whatsnew_Modules> Modules) {
        this.Modules = Modules;
    }


}
