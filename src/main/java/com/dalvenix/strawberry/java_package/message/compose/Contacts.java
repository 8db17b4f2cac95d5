/*
 * Holds one message recipient: receiver ID and type, display names and photos, a mobile number, a
 * selection flag and a chip size, all with plain getters and setters. ComposePopupContactAdapter
 * reads the name, type, designation, child and class names and photo, and toggles the flag.
 * PostAppSMSRequest carries a list of these as its recipients.
 */
package com.dalvenix.strawberry.java_package.message.compose;

public class Contacts {

    /**
     * ReceiverType picks the subtitle in the contact adapter: 3 shows the designation, and 2 shows
     * the child and class names.
     */
    private int ReceiverID, ReceiverType;
    private String Name, Designation, ChildName, ClassName, Mobile, Photo, ChildPhoto;
    /**
     * Selection state, false until the popup's checkbox sets it.
     */
    private boolean isChecked = false;
    /**
     * Stored as given, and nothing here reads or derives it.
     */
    private int chipSize;

    public int getChipSize() {
        return chipSize;
    }

    public void setChipSize(int chipSize) {
        this.chipSize = chipSize;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getChildPhoto() {
        return ChildPhoto;
    }

    public void setChildPhoto(String childPhoto) {
        ChildPhoto = childPhoto;
    }

    public int getReceiverID() {
        return ReceiverID;
    }

    public void setReceiverID(int receiverID) {
        ReceiverID = receiverID;
    }

    public int getReceiverType() {
        return ReceiverType;
    }

    public void setReceiverType(int receiverType) {
        ReceiverType = receiverType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
