/*
 * Holds one sender entry: an id, a type code, a name, designation, child and class names, a photo
 * path, a sent time string and an unread count. Message_Model keeps lists of these in both its
 * Sender and SentMessages fields, and each value is read and written through a plain getter and
 * setter.
 */
package com.dalvenix.strawberry.java_package.message;

public class Sender {
    /**
     * Unread is a count, not a flag, and stays 0 when it is never set.
     */
    private int  SenderID, SenderType, Unread;
    private String Name, Designation,ChildName, ClassName, Photo, SentOn;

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

    public String getSentOn() {
        return SentOn;
    }

    public void setSentOn(String sentOn) {
        SentOn = sentOn;
    }

    public int getUnread() {
        return Unread;
    }

    public void setUnread(int unread) {
        Unread = unread;
    }

}
