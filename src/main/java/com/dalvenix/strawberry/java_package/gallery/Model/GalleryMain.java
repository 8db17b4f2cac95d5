/*
 * The top-level result of a gallery request: a status, message and error code, a storage base
 * path, and the list of GalleryDetail modules. It has no logic and returns exactly what was set.
 */
package com.dalvenix.strawberry.java_package.gallery.Model;

import java.util.ArrayList;

public class GalleryMain {

    /**
     * The base path is stored as given; callers join it with the file names held in the
     * GalleryDetail entries.
     */
    private String AWS_Path;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String aWS_Path) {
        this.AWS_Path = aWS_Path;
    }


    private int ErrorCode;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }
    private String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
    /**
     * Null until setModules is called; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<GalleryDetail> Modules;

    public ArrayList<GalleryDetail> getModules() {
        return Modules;
    }

    public void setModules(ArrayList<GalleryDetail> modules) {
        this.Modules = modules;
    }
}
