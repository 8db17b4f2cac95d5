/*
 * Holds one answer record as a mutable bean, with a getter and setter for each field.
 * AnswerListAdapter reads these records to fill its rows, and MainAnswerModel carries a list of
 * them.
 */
package com.dalvenix.strawberry.java_package.question;

public class Answer {
	private int UserID;
	/**
	 * The adapter uses UserType values 1, 2 and 3 to choose how the name is shown and which
	 * profile preferences are written. This class does not check the value.
	 */
	private int UserType;
	private int AnID;
	private String Answer;
	/**
	 * For user types 1 and 3 the adapter splits this value on '|' into a name and a designation.
	 * For type 2 it appends a suffix string.
	 */
	private String AnsweredBy;
	/**
	 * A path, not a full URL. The adapter prefixes a fixed host to it before loading the avatar.
	 */
	private String Photo;
	/**
	 * Kept as a raw string and passed to Generic.getTimeAgo. No format is checked here.
	 */
	private String AnsweredOn;
	private int isVerified;
	private int isReported;


	public int getAnID() {
		return AnID;
	}

	public void setAnID(int anID) {
		AnID = anID;
	}

	public String getAnswer() {
		return Answer;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

	public String getAnsweredBy() {
		return AnsweredBy;
	}

	public void setAnsweredBy(String answeredBy) {
		AnsweredBy = answeredBy;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getAnsweredOn() {
		return AnsweredOn;
	}

	public void setAnsweredOn(String answeredOn) {
		AnsweredOn = answeredOn;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}


	public int getIsVerified() {
		return isVerified;
	}

	public void setIsVerified(int isVerified) {
		this.isVerified = isVerified;
	}

	public int getIsReported() {
		return isReported;
	}

	public void setIsReported(int isReported) {
		this.isReported = isReported;
	}
}
