/*
 * Data holder for one album entry, read through plain getters and setters. Photo albums use AlID
 * and TotalPhotos, while video albums use VAID and TotalVideos. Title, FileName and EventDate are
 * shared by both kinds.
 */
package com.dalvenix.strawberry.java_package.gallery.photo_video.Model;

public class PhotoVideoDetail {
    /**
     * Only one of the two ids is read for a given entry, chosen by the mode of whoever displays
     * it.
     */
    private int AlID,VAID;
    private String Title;
    private String Description;
    /**
     * These counts appear in the caption and decide the singular or plural noun.
     */
    private int TotalPhotos,TotalVideos;
    private String FileName;
    private String EventDate;

    public int getAlID() {
        return AlID;
    }

    public void setAlID(int alID) {
        this.AlID = alID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public int getTotalPhotos() {
        return TotalPhotos;
    }

    public void setTotalPhotos(int totalPhotos) {
        this.TotalPhotos = totalPhotos;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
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
}
