/*
 * Details of the single sender of a conversation entry: sender type and id, name, designation,
 * child and class names, and photo. It holds values only, with no checks in its setters.
 */
package com.dalvenix.strawberry.java_package.conversation.model;

public class ModelSenderDTL {

    /**
     * SenderType and SenderID are ints that default to 0 when never set.
     */
    private int SenderType;
    private int SenderID;
    private String Name;
    private String Designation;
    private String ChildName;
    private String ClassName;
    /**
     * Photo is kept as a String as received; nothing here loads or checks it.
     */
    private String Photo;

    public int getSenderID() {
        return SenderID;
    }

    public void setSenderID(int senderID) {
        SenderID = senderID;
    }

    public int getSenderType() {
        return SenderType;
    }

    public void setSenderType(int senderType) {
        SenderType = senderType;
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
}
