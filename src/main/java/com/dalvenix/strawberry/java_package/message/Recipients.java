/*
 * Holds one recipient of a message: an id, a type code, display details, a photo path and read
 * state. RecipientsListAdapter uses ReceiverType to choose which of ClassName, ChildName and
 * Designation to show, and HasRead with ReadAt to show the read line.
 */
package com.dalvenix.strawberry.java_package.message;

public class Recipients {
    /**
     * The adapter tests codes 1 and 2; any other value, including the default 0, shows
     * Designation.
     */
    private  int ReceiverType;
    private String Name, Designation,ChildName, ClassName, Photo,Mobile, ReadAt;
    /**
     * Only when HasRead is true does the adapter show ReadAt, and it shows the text as it is,
     * without parsing.
     */
    private boolean HasRead;
    private int ReceiverID;

    public String getReadAt() {
        return ReadAt;
    }

    public void setReadAt(String readAt) {
        ReadAt = readAt;
    }

    public boolean isHasRead() {
        return HasRead;
    }

    public void setHasRead(boolean hasRead) {
        HasRead = hasRead;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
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

    /**
     * The adapter appends this path directly to a fixed base URL, so a null here becomes the text
     * "null" in that URL.
     */
    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
