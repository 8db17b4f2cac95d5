/*
 * Mutable bean for one notice, used as the single notice in MainNoticeDetailModel and as the
 * element type of the notice lists. The details screen reads Heading, Detail, NoticeDate,
 * UpdatedOn, FileSize, FilePath and hasAttachment; the other fields are only carried. Flags are
 * ints rather than booleans.
 */
package com.dalvenix.strawberry.java_package.notice;

public class Notice {

    private String Message;
    public String getMessage(){
        return this.Message;
    }
    public void setMessage(String Message){
        this.Message=Message;
    }

    private int CirID;
    public int getCirID(){
        return this.CirID;
    }
    public void setCirID(int CirID){
        this.CirID=CirID;
    }

    private String Title;
    public String getTitle(){
        return this.Title;
    }
    public void setTitle(String Title){
        this.Title=Title;
    }

    private String CirDate;
    public String getCirDate(){
        return this.CirDate;
    }
    public void setCirDate(String CirDate){
        this.CirDate=CirDate;
    }

    /**
     * Kept as text; the details screen parses it as megabytes, so "0.25" is shown as 256 KB, and a
     * value that fails to parse leaves the size label untouched.
     */
    private String FileSize;
    public String getFileSize(){
        return this.FileSize;
    }
    public void setFileSize(String FileSize){
        this.FileSize=FileSize;
    }

    /**
     * Relative path appended to AWS_Path, or to the fixed host when AWS_Path is empty; the segment
     * after its last '/' becomes the local file name.
     */
    private String FilePath;
    public String getFilePath(){
        return this.FilePath;
    }
    public void setFilePath(String FilePath){
        this.FilePath=FilePath;
    }

    /**
     * The details screen shows the attachment block only when this is 1, so the int default of 0
     * hides it.
     */
    private int hasAttachment;
    public int getHasAttachment(){
        return this.hasAttachment;
    }
    public void setHasAttachment(int hasAttachment){
        this.hasAttachment=hasAttachment;
    }

    private int NtID;
    public int getNtID(){
        return this.NtID;
    }
    public void setNtID(int NtID){
        this.NtID=NtID;
    }

    private String Heading;
    public String getHeading(){
        return this.Heading;
    }
    public void setHeading(String Heading){
        this.Heading=Heading;
    }

    private String Detail;
    public String getDetail(){
        return this.Detail;
    }
    public void setDetail(String Detail){
        this.Detail=Detail;
    }

    private String NoticeDate;
    public String getNoticeDate(){
        return this.NoticeDate;
    }
    public void setNoticeDate(String NoticeDate){
        this.NoticeDate=NoticeDate;
    }

    /**
     * Raw string passed to Generic.getDateTimeFormatted before display; NoticeDate goes through
     * Generic.getDateFormatted instead.
     */
    private String UpdatedOn;
    public String getUpdatedOn(){
        return this.UpdatedOn;
    }
    public void setUpdatedOn(String UpdatedOn){
        this.UpdatedOn=UpdatedOn;
    }

    private int isNew;
    public int getIsNew(){
        return this.isNew;
    }
    public void setIsNew(int isNew){
        this.isNew=isNew;
    }

    private int isRead;
    public int getIsRead(){
        return this.isRead;
    }
    public void setIsRead(int isRead){
        this.isRead=isRead;
    }
}
