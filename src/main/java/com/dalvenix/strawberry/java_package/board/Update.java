/*
 * Holds one entry of the last-updated module list as a plain getter and setter object with no
 * logic. Each field is reached only through its own getter and setter pair.
 */
package com.dalvenix.strawberry.java_package.board;

import com.dalvenix.strawberry.java_package.gallery.Model.GalleryDetail;
import com.dalvenix.strawberry.java_package.message.AllMessages;

/*model class for the the last updated module are maintained */
public class Update {
    /**
     * The fields use capitalized names, and the accessors follow them with the same spelling, for
     * example UpdtedOn and getUpdtedOn.
     */
    private int MdlID;
    private String Module;
    private int ID;
    private String Caption;
    private boolean HasAttachment;
    private String UpdtedOn;
    /**
     * Both nested detail objects start as null and stay null unless a setter or a deserializer
     * fills them, so readers should check them before use.
     */
    private GalleryDetail GalleryUpdate;
    private AllMessages MsgDTL;

    public int getMdlID() {
        return MdlID;
    }

    public void setMdlID(int mdlID) {
        MdlID = mdlID;
    }

    public String getModule() {
        return Module;
    }

    public void setModule(String module) {
        Module = module;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCaption() {
        return Caption;
    }

    public void setCaption(String caption) {
        Caption = caption;
    }

    public boolean getHasAttachment() {
        return HasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        HasAttachment = hasAttachment;
    }

    public String getUpdtedOn() {
        return UpdtedOn;
    }

    public void setUpdtedOn(String updtedOn) {
        UpdtedOn = updtedOn;
    }

    public AllMessages getMsgDTL() {
        return MsgDTL;
    }

    public void setMsgDTL(AllMessages msgDTL) {
        MsgDTL = msgDTL;
    }

    public GalleryDetail getGalleryUpdate() {
        return GalleryUpdate;
    }

    public void setGalleryUpdate(GalleryDetail galleryUpdate) {
        GalleryUpdate = galleryUpdate;
    }
}
