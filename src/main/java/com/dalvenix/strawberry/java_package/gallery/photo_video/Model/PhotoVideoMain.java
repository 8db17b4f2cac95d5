/*
 * Wrapper for an album-list reply. It carries a status, an error code and a message, plus an
 * AWS_Path base for thumbnails and the Album list of PhotoVideoDetail entries. Access is only
 * through getters and setters.
 */
package com.dalvenix.strawberry.java_package.gallery.photo_video.Model;

import java.util.ArrayList;

public class PhotoVideoMain {

    /**
     * Can be empty, and the adapter then loads thumbnails from its fixed host instead.
     */
    private String AWS_Path;

    public String getAWS_Path() {
        return AWS_Path;
    }

    public void setAWS_Path(String AWS_Path) {
        this.AWS_Path = AWS_Path;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.ErrorCode = errorCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    private int ErrorCode;
    private String Status;
    private String Message;
    /**
     * Holds PhotoVideoDetail entries, the same type Adapter_PhotoVideo displays.
     */
    private ArrayList<PhotoVideoDetail> Album;

    public ArrayList<PhotoVideoDetail> getAlbum() {
        return Album;
    }

    public void setAlbum(ArrayList<PhotoVideoDetail> album) {
        Album = album;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }
}
