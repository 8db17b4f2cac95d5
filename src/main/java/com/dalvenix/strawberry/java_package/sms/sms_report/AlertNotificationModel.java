/*
 * Holds an alert's title, description, mobile number and email ids as plain strings, with one
 * getter and setter per field and no checks on any value.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

public class AlertNotificationModel {

	private String Tiltle;
	private String Description;
	private String MobileNumber;
	/**
	 * A single string; nothing here splits or checks several ids.
	 */
	private String EmailIds;

	public String getTiltle() {
		return Tiltle;
	}

	public void setTiltle(String Tiltle) {
		this.Tiltle = Tiltle;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public String getMobileNumber() {
		return MobileNumber;
	}

	public void setMobileNumber(String MobileNumber) {
		this.MobileNumber = MobileNumber;
	}

	public String getEmailIds() {
		return EmailIds;
	}

	public void setEmailIds(String EmailIds) {
		this.EmailIds = EmailIds;
	}
}
