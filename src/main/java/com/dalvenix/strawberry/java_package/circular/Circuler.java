/*
 * Holds one circular as delivered by the details request: id, title, date, message, attachment
 * size, path and flag, updated-on time, and new and read flags. The details activity reads these
 * through the getters, and the integer flags act as switches where 1 or non-zero turns a marker
 * on. It contains only fields and accessors.
 */
package com.dalvenix.strawberry.java_package.circular;

public class Circuler {
    private int CirID;
    private String Title;
    private String CirDate;
    private String Message;
    /**
     * A numeric string in megabytes; the details screen parses it and shows values below 1 as KB.
     */
    public String FileSize;
    /**
     * Server-relative path; the details screen appends it to its host for the URL and takes the
     * text after the last '/' as the file name.
     */
    public  String FilePath;
    /**
     * In the details screen, 1 shows the attachment row and any other value hides it.
     */
    public  int hasAttachment;
    public String UpdatedOn;
    /**
     * Not read in the details screen, which uses only the attachment flag.
     */
    public  int isNew;
    public  int isRead;



    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getCirID() {
        return CirID;
    }

    public void setCirID(int cirID) {
        CirID = cirID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCirDate() {
        return CirDate;
    }

    public void setCirDate(String cirDate) {
        CirDate = cirDate;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(int hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
