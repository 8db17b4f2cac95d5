/*
 * A plain data holder for one gallery module entry. It carries a count message, a sub-module id
 * and name, an icon, album, item and total counts, and a list of file names, each reached through
 * its own getter and setter. GalleryMain keeps a list of these in its Modules field.
 */
package com.dalvenix.strawberry.java_package.gallery.Model;

import java.util.ArrayList;

public class GalleryDetail {
    private String CountMsg;

    public String getCountMsg() {
        return CountMsg;
    }

    public void setCountMsg(String countMsg) {
        CountMsg = countMsg;
    }

    /**
     * Holds whatever int is set; nothing in this class checks its range or meaning.
     */
    private int S_MdlID;

    public int getS_MdlID() {
        return S_MdlID;
    }

    public void setS_MdlID(int s_MdlID) {
        S_MdlID = s_MdlID;
    }

    private String SubModule;

    public String getSubModule() {
        return SubModule;
    }

    public void setSubModule(String subModule) {
        SubModule = subModule;
    }

    private String IconImg;

    public String getIconImg() {
        return IconImg;
    }

    public void setIconImg(String iconImg) {
        IconImg = iconImg;
    }

    /**
     * Album, Item and Total are three independent counts, and no setter here keeps them consistent
     * with one another or with FileNames.
     */
    private int Album;

    public int getAlbum() {
        return Album;
    }

    public void setAlbum(int album) {
        Album = album;
    }

    private int Item;

    public int getItem() {
        return Item;
    }

    public void setItem(int item) {
        Item = item;
    }

    private int Total;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    /**
     * The setter stores the caller's list reference and the getter returns that same object, so
     * adding to it through either side changes what the other sees.
     */
    private ArrayList<String> FileNames;

    public ArrayList<String> getFileNames() {
        return FileNames;
    }

    public void setFileNames(ArrayList<String> fileNames) {
        FileNames = fileNames;
    }
}
