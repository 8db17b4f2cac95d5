/*
 * Details of one recipient of a conversation entry, with the same fields as ModelSenderDTL plus an
 * isSelect flag, and with ReceiverType and ReceiverID in place of SenderType and SenderID. It only
 * stores values.
 */
package com.dalvenix.strawberry.java_package.conversation.model;

public class ModelRecipient {

    private int ReceiverType;
    private int ReceiverID;
    private String Name;
    private String Designation;
    /**
     * ChildName and ClassName are plain strings that may be null when never set.
     */
    private String ChildName;
    private String ClassName;
    private String Photo;
    /**
     * Defaults to false; its getter is getIsSelect and its setter setIsSelect, rather than the
     * is-prefixed form used for ModelConversation's HasRead.
     */
    private boolean isSelect;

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

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
