/*
 * Holds one module row: its numeric ID, which selects both the icon and the screen opened on tap;
 * a count, shown as a badge only when above zero; and the display name.
 */
package com.dalvenix.strawberry.java_package.whats_new;

public class Whatsnew_Modules {

    private int MdlID;
    private int Count;
    private String Module;

    public int getMdlID() {
        return MdlID;
    }

    public void setMdlID(int MdlID) {
        this.MdlID = MdlID;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getModule() {
        return Module;
    }

    public void setModule(String Module) {
        this.Module = Module;
    }
}
