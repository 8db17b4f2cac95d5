/*
 * Carries a survey-list reply: status text, message, error code, a total count and the list of
 * AllSurveyModel entries, each with a getter and setter.
 */
package com.dalvenix.strawberry.java_package.survey;

import java.util.ArrayList;

//  SurveyResponseModel.java
public class SurveyResponseModel {


    private String Status;
    private String Message;
    private int ErrorCode;
    /**
     * Total is stored on its own and is not derived from the list's size.
     */
    private int Total;
    private ArrayList<AllSurveyModel> AllSurvey;

    public SurveyResponseModel() {
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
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

    /**
     * Returns the stored list itself, so changes through it alter this object's list; null until
     * set.
     */
    public ArrayList<AllSurveyModel> getAllSurvey() {
        return AllSurvey;
    }

    public void setAllSurvey(ArrayList<AllSurveyModel> allSurvey) {
        AllSurvey = allSurvey;
    }
}
