/*
 * Request body for a weekly plan, filled through setters and serialized by Gson, with each
 * @SerializedName giving the JSON key. The body nests several levels deep. DayPlans holds
 * DayPlansInfo objects, each with WorkPlansInfo items, and each of those has a list of
 * AttachmentsInfo. Attachment holds a single AttachmentsInfo object. Unset int fields go out as 0
 * and unset booleans as false. Unset String fields stay null and, with Gson's default settings,
 * are left out of the JSON.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateWeeklyPlanRequest {
    @SerializedName("SchCode")
    private String SchCode;
    private String key;
    /**
     * SchCode and SchoolCode are separate fields with separate keys, so setting one does not fill
     * the other.
     */
    @SerializedName("SchoolCode")
    private String SchoolCode;
    @SerializedName("TeacherID")
    private int TeacherID;
    @SerializedName("ClassID")
    private int ClassID;
    @SerializedName("SubID")
    private int SubID;
    @SerializedName("Title")
    private String Title;
    @SerializedName("Attachment")
    private AttachmentsInfo attachmentsInfo;
    @SerializedName("Mode")
    private int Mode;
    @SerializedName("SubmitDate")
    private String SubmitDate;
    @SerializedName("UserID")
    private String UserID;
    @SerializedName("FromDate")
    private String FromDate;
    @SerializedName("EndDate")
    private String EndDate;
    @SerializedName("File")
    private String File;
    @SerializedName("Data")
    private String Data;
    /**
     * The getter is isFileRemoved() and the setter setFileRemoved(), but Gson reads the field
     * directly, so the JSON key stays isFileRemoved.
     */
    @SerializedName("isFileRemoved")
    private boolean isFileRemoved;
    @SerializedName("isActive")
    private boolean isActive;
    @SerializedName("DayPlans")
    private ArrayList<DayPlansInfo> dayPlans;
    /**
     * SubjectID and SubID are likewise independent keys, each defaulting to 0 when never set.
     */
    @SerializedName("SubjectID")
    private int SubjectID;
    @SerializedName("AsgDate")
    private String AsgDate;
    @SerializedName("AsgID")
    private int AsgID;

    public String getSchCode() {
        return SchCode;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public String getAsgDate() {
        return AsgDate;
    }

    public void setAsgDate(String asgDate) {
        AsgDate = asgDate;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public int getAsgID() {
        return AsgID;
    }

    public void setAsgID(int asgID) {
        AsgID = asgID;
    }

    public int getTeacherID() {
        return TeacherID;
    }

    public void setTeacherID(int teacherID) {
        TeacherID = teacherID;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getFile() {
        return File;
    }

    public void setFile(String file) {
        File = file;
    }

    public boolean isFileRemoved() {
        return isFileRemoved;
    }

    public void setFileRemoved(boolean fileRemoved) {
        isFileRemoved = fileRemoved;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public AttachmentsInfo getAttachmentsInfo() {
        return attachmentsInfo;
    }

    public void setAttachmentsInfo(AttachmentsInfo attachmentsInfo) {
        this.attachmentsInfo = attachmentsInfo;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public int getSubID() {
        return SubID;
    }

    public void setSubID(int subID) {
        SubID = subID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * Returns the stored list itself, so changes made through it alter what this request will
     * serialize.
     */
    public ArrayList<DayPlansInfo> getDayPlans() {
        return dayPlans;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up in this
     * request.
     */
    public void setDayPlans(ArrayList<DayPlansInfo> dayPlans) {
        this.dayPlans = dayPlans;
    }
}
