/*
 * Plain holder for the response that lists a survey's questions. It carries the survey id and
 * title, status, message, error code and the question list, and echoes the request fields: school
 * code, key, user id and user type. It is not Parcelable. ActivitySurveyReportQuestion receives it
 * as a Retrofit response body and reads only ErrorCode and Questions.
 */
package com.dalvenix.strawberry.java_package.survey.surveyQuestion;

import java.util.ArrayList;

public class SurveyQuestionResponseModel {
    private String key;
    private String SchoolCode;
    private int UserID;
    private int UserType;
    private String Status;
    private String Message;
    private String Title;
    private int SurID;
    /**
     * Callers treat 0 as success. Any other value sends the screen down its error path, and the
     * question list is then ignored.
     */
    private int ErrorCode;
    /**
     * Can be null or empty. ActivitySurveyReportQuestion checks for both before passing it to its
     * adapter.
     */
    private ArrayList<SurveyQuestionModel> Questions;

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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public ArrayList<SurveyQuestionModel> getQuestions() {
        return Questions;
    }

    public void setQuestions(ArrayList<SurveyQuestionModel> questions) {
        Questions = questions;
    }

    public int getSurID() {
        return SurID;
    }

    public void setSurID(int surID) {
        SurID = surID;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }
}
