/*
 * Holds a single mark-time string, which the adapter shows as one of the in or out times according
 * to its position in the list.
 */
package com.dalvenix.strawberry.java_package.executiveAttendance.model;

public class ModelMarkOn {
	private String MarkOn;

	public String getMarkOn() {
		return MarkOn;
	}

	public void setMarkOn(String markOn) {
		MarkOn = markOn;
	}
}
