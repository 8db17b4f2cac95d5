/*
 * Describes one row of a leave status list. It names the people involved through teacher, student
 * and applicant fields, each with a photo string, and describes the leave itself through its
 * dates, duration, type, reason, submission and action times and status. It is a plain holder of
 * getters and setters with no Parcelable support.
 */
package com.dalvenix.strawberry.java_package.leave.model.leaveStatus;

public class ModelStatusDTL {

/**
 * SID and LvID are ints, so an unset value reads as 0.
 */
private int SID;
private String TeacherName;
private String Designation;
/**
 * Photo, StudentPhoto and ApplicantPhoto are plain strings; this class neither loads nor checks
 * them.
 */
private String Photo;
private int LvID;
/**
 * FromDate, TillDate, SubmittedOn and ActionOn are kept as strings, so no date parsing or range
 * check happens here; an end date before a start date is stored as given.
 */
private String FromDate;
private String TillDate;
/**
 * A double, unlike ModelHoliday's int Duration, so a value such as 0.5 is kept as given.
 */
private double Duration;
private String LeaveAbbr;
private String LeaveType;
private String Reason;
private String SubmittedOn;
private String ActionOn;
private String StudentName;
private String StudentPhoto;
private String ApplicantName;
private String ApplicantPhoto;
/**
 * The only field whose name starts lower-case; its accessors are still named getStatus and
 * setStatus.
 */
private String status;

public String getLeaveAbbr() {
        return LeaveAbbr;
        }

public void setLeaveAbbr(String leaveAbbr) {
        LeaveAbbr = leaveAbbr;
        }

public String getLeaveType() {
        return LeaveType;
        }

public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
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

public void setSID(int sID) {
        SID = sID;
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
