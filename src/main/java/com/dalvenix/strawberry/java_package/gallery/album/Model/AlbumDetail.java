/*
 * Holds one gallery entry, photo or video, in plain getter and setter fields with no logic. The
 * adapter reads only FileName, URL and S_MdlID to decide how to load a thumbnail, and it leaves
 * the counters and flags alone. The class is Serializable and its fields are only ints and
 * Strings, so whole instances serialize as they are.
 */
package com.dalvenix.strawberry.java_package.gallery.album.Model;

import java.io.Serializable;

public class AlbumDetail implements Serializable {

    private int ID, PhID, VID, Likes, isLike, isFavourite, S_MdlID, TotalLike, islLike;
    private String Title, FileName, URL;

    public int getPhID() {
        return PhID;
    }

    public void setPhID(int phID) {
        PhID = phID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * For photos, this is the file name appended to the thumbnail path; for video items in a mixed
     * list, the adapter passes it to YoutubeURL as the link.
     */
    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public int getLikes() {
        return Likes;
    }

    public void setLikes(int likes) {
        Likes = likes;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public int getVID() {
        return VID;
    }

    public void setVID(int VID) {
        this.VID = VID;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * A per-item module id that the adapter reads only in mixed mode: 1 loads a photo and 2 loads
     * a video thumbnail.
     */
    public int getS_MdlID() {
        return S_MdlID;
    }

    public void setS_MdlID(int s_MdlID) {
        S_MdlID = s_MdlID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getTotalLike() {
        return TotalLike;
    }

    public void setTotalLike(int totalLike) {
        TotalLike = totalLike;
    }

    public int getIslLike() {
        return islLike;
    }

    public void setIslLike(int islLike) {
        this.islLike = islLike;
    }
}
