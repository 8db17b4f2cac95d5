/*
 * One entry of a leave report's DTL list, as stored in
 * BaseActivityLeaveReport.modelLeaveReportDTLS after a good reply. It carries applicant, student
 * and teacher names and photos, leave type and abbreviation, reason, status, dates and a list of
 * half-day details. The getters and setters do no checks and no conversion, so every value stays
 * exactly as the reply or caller supplied it.
 */
package com.dalvenix.strawberry.java_package.leave_report.model;

import com.dalvenix.strawberry.java_package.leave.model.ModelHalfDayDTL;

import java.util.ArrayList;

public class ModelLeaveReportDTL {

    /**
     * SubmittedOn, FromDate, TillDate and ActionOn are plain strings; nothing here parses them, so
     * their format is whatever the reply sends.
     */
    private String SubmittedOn;
    private String ForwardedByName;
    /**
     * An integer id, kept apart from ForwardedByName, which holds the display name.
     */
    private int ForwardedBy;
    private String Photo;
    private String TeacherName;
    private String Designation;
    private int SID;
    /**
     * Held as a double, so the duration need not be a whole number.
     */
    private double Duration;
    private String StudentName;
    private String StudentPhoto;
    private String StudentClass;
    private String FromDate;
    private String TillDate;
    /**
     * The only field named in lower case; its getter and setter use it as it stands.
     */
    private String status;
    private String Reason;
    /**
     * Integer id of the entry; ModelApproveReject carries a field of the same name for the
     * approve/reject request.
     */
    private int LvID;
    private String LeaveAbbr;
    private String LeaveType;
    private String ActionOn;
    private String ApplicantName;
    private String ApplicantPhoto;

    /**
     * Typed with ModelHalfDayDTL from the leave package, so report entries share that model with
     * leave entries.
     */
    private ArrayList<ModelHalfDayDTL> HalfdayDTL;

    public int getForwardedBy() {
        return ForwardedBy;
    }

    public void setForwardedBy(int forwardedBy) {
        ForwardedBy = forwardedBy;
    }

    public String getForwardedByName() {
        return ForwardedByName;
    }

    public void setForwardedByName(String forwardedByName) {
        ForwardedByName = forwardedByName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this entry.
     */
    public ArrayList<ModelHalfDayDTL> getHalfdayDTL() {
        return HalfdayDTL;
    }

    /**
     * Stores the caller's list by reference; later edits to that list show through getHalfdayDTL.
     */
    public void setHalfdayDTL(ArrayList<ModelHalfDayDTL> halfdayDTL) {
        HalfdayDTL = halfdayDTL;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
    }

    public String getLeaveAbbr() {
        return LeaveAbbr;
    }

    public void setLeaveAbbr(String leaveAbbr) {
        LeaveAbbr = leaveAbbr;
    }

    public String getStudentClass() {
        return StudentClass;
    }

    public void setStudentClass(String studentClass) {
        StudentClass = studentClass;
    }

    public int getLvID() {
        return LvID;
    }

    public void setLvID(int lvID) {
        LvID = lvID;
    }


    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public void setTillDate(String tillDate) {
        TillDate = tillDate;
    }

    public String getSubmittedOn() {
        return SubmittedOn;
    }

    public void setSubmittedOn(String submittedOn) {
        SubmittedOn = submittedOn;
    }

    public double getDuration() {
        return Duration;
    }

    public void setDuration(double duration) {
        Duration = duration;
    }


    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getApplicantName() {
        return ApplicantName;
    }

    public void setApplicantName(String applicantName) {
        ApplicantName = applicantName;
    }

    public String getApplicantPhoto() {
        return ApplicantPhoto;
    }

    public void setApplicantPhoto(String applicantPhoto) {
        ApplicantPhoto = applicantPhoto;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getStudentPhoto() {
        return StudentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        StudentPhoto = studentPhoto;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActionOn() {
        return ActionOn;
    }

    public void setActionOn(String actionOn) {
        ActionOn = actionOn;
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
