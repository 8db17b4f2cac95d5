/*
 * Holds one album's data: a result status (ErrorCode, Status, Message), album header fields, photo
 * and video totals, and three lists of AlbumDetail entries. It has no logic, and each getter
 * returns the stored field itself. A returned list is therefore the same instance this object
 * holds, so changes made through it show up here. ArrayList and AlbumDetail are both Serializable,
 * so the whole object, lists included, can be serialized.
 */
package com.dalvenix.strawberry.java_package.gallery.album.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumMain implements Serializable {

    /**
     * Ints that were never set read as 0, and Strings and lists that were never set read as null,
     * so callers must check a list for null before iterating it.
     */
    private int ErrorCode,AlID,VAID,TotalPhotos,TotalVideos;
    private String AWS_Path,Status,Message,Title,Description,EventDate;
    /**
     * Photos, Videos and List are separate fields, and nothing here keeps them consistent with
     * each other or with TotalPhotos and TotalVideos.
     */
    private ArrayList<AlbumDetail> Videos,Photos,List;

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
        ErrorCode = errorCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getAlID() {
        return AlID;
    }

    public void setAlID(int alID) {
        AlID = alID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }

    public int getTotalPhotos() {
        return TotalPhotos;
    }

    public void setTotalPhotos(int totalPhotos) {
        TotalPhotos = totalPhotos;
    }

    public ArrayList<AlbumDetail> getPhotos() {
        return Photos;
    }

    public void setPhotos(ArrayList<AlbumDetail> photos) {
        Photos = photos;
    }

    public int getVAID() {
        return VAID;
    }

    public void setVAID(int VAID) {
        this.VAID = VAID;
    }

    public int getTotalVideos() {
        return TotalVideos;
    }

    public void setTotalVideos(int totalVideos) {
        TotalVideos = totalVideos;
    }

    public ArrayList<AlbumDetail> getVideos() {
        return Videos;
    }

    public void setVideos(ArrayList<AlbumDetail> videos) {
        Videos = videos;
    }

    public ArrayList<AlbumDetail> getList() {
        return List;
    }

    public void setList(ArrayList<AlbumDetail> list) {
        List = list;
    }
}
