/*
 * Wraps one answers response. It holds the status fields ErrorCode, Status and Message, the
 * question id, the question as a QuestionModel, and its list of Answer records.
 */
package com.dalvenix.strawberry.java_package.question;

import com.dalvenix.strawberry.java_package.board.QuestionModel;

import java.util.ArrayList;

public class MainAnswerModel {
	private int ErrorCode;
	private String Status;
	private String Message;
	private int QID;
	/**
	 * getList returns this same list reference, so a caller such as the adapter shares it and can
	 * change it.
	 */
	private ArrayList<Answer> List;

	private QuestionModel Question;


	public QuestionModel getQuestion() {
		return Question;
	}

	public void setQuestion(QuestionModel question) {
		Question = question;
	}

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

	public int getQID() {
		return QID;
	}

	public void setQID(int QID) {
		this.QID = QID;
	}

	public ArrayList<Answer> getList() {
		return List;
	}

	public void setList(ArrayList<Answer> list) {
		List = list;
	}
}
