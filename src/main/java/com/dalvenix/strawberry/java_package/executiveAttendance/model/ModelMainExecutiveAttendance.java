/*
 * Holds an attendance response: an error code, a status, a message and two lists. One list is
 * Attendance, of TeacherAttendanceDtl; the other is DTL, of ModelDTL, the type that
 * AdapterExecutiveAttendance shows.
 */
package com.dalvenix.strawberry.java_package.executiveAttendance.model;

import com.dalvenix.strawberry.java_package.attendance.teacherAttendance.TeacherAttendanceDtl;

import java.util.ArrayList;

public class ModelMainExecutiveAttendance {
	private int ErrorCode;
	private String Status;
	private String Message;
	private ArrayList<TeacherAttendanceDtl> Attendance;

	public int getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public ArrayList<TeacherAttendanceDtl> getAttendance() {
		return Attendance;
	}

	public void setAttendance(ArrayList<TeacherAttendanceDtl> attendance) {
		Attendance = attendance;
	}

	/**
	 * Can be null if it is never set; the adapter treats a null list as having no rows.
	 */
	private ArrayList<ModelDTL> DTL;

	public ArrayList<ModelDTL> getDTL() {
		return DTL;
	}

	public void setDTL(ArrayList<ModelDTL> DTL) {
		this.DTL = DTL;
	}
}
