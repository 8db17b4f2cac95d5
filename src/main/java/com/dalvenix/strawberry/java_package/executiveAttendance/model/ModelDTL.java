/*
 * Holds one person's attendance entry: id, code, name, designation, photo, a present flag, a
 * late-by text and an ordered list of mark times, each with a getter and setter.
 * AdapterExecutiveAttendance reads these values to fill one row.
 */
package com.dalvenix.strawberry.java_package.executiveAttendance.model;

import java.util.ArrayList;

public class ModelDTL {

	private int EmpID;
	private String EmpCode;
	private String Name;
	private String Designation;
	private String Photo;
	/**
	 * Defaults to false, so an entry that never sets it is shown as absent ("A").
	 */
	private boolean IsPrasent;
	/**
	 * The adapter compares this value with "00.00" to decide whether the late-by row is shown, and
	 * shows null as "N/A".
	 */
	private String LateBy;

	public int getEmpID() {
		return EmpID;
	}

	public void setEmpID(int empID) {
		EmpID = empID;
	}

	public String getEmpCode() {
		return EmpCode;
	}

	public void setEmpCode(String empCode) {
		EmpCode = empCode;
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

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public boolean getIsPrasent() {
		return IsPrasent;
	}

	public void setIsPrasent(boolean prasent) {
		IsPrasent = prasent;
	}

	public String getLateBy() {
		return LateBy;
	}

	public void setLateBy(String lateBy) {
		LateBy = lateBy;
	}

	/**
	 * Order matters: the adapter maps the first four entries to first in, first out, second in and
	 * second out. A null or empty list leaves the times blank.
	 */
	private ArrayList<ModelMarkOn> MarkOn;

	public ArrayList<ModelMarkOn> getMarkOn() {
		return MarkOn;
	}

	public void setMarkOn(ArrayList<ModelMarkOn> markOn) {
		MarkOn = markOn;
	}
}
