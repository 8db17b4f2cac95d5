/*
 * Holds one survey's listing data as a mutable bean: an ID, title, description, date strings and
 * flags for open, responded and result-declared states, with a getter and setter per field. It
 * implements Serializable so instances can go through Java serialization.
 */
package com.dalvenix.strawberry.java_package.survey;

import java.io.Serializable;

//  AllSurveyModel.java

public class AllSurveyModel implements Serializable {

    private int SurID;
    private String Title;
    private String Description;
    /**
     * Dates stay raw strings; nothing here parses or checks their format.
     */
    private String OpenEndDate;
    /**
     * These flags are Boolean objects that start as null, so unboxing an unset one to boolean
     * throws NullPointerException.
     */
    private Boolean isOpen;
    private String PublishedOn;
    private Boolean isResponded;
    private String RespondedOn;
    private Boolean ResultDeclared;

    public AllSurveyModel() {
    }

    public int getSurID() {
        return SurID;
    }

    public void setSurID(int surID) {
        SurID = surID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getOpenEndDate() {
        return OpenEndDate;
    }

    public void setOpenEndDate(String openEndDate) {
        OpenEndDate = openEndDate;
    }

    public String getPublishedOn() {
        return PublishedOn;
    }

    public void setPublishedOn(String publishedOn) {
        PublishedOn = publishedOn;
    }

    public String getRespondedOn() {
        return RespondedOn;
    }

    public void setRespondedOn(String respondedOn) {
        RespondedOn = respondedOn;
    }

    /**
     * Named getOpen and setOpen without the is prefix; isResponded follows the same pattern.
     */
    public Boolean getOpen() {
        return isOpen;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public Boolean getResponded() {
        return isResponded;
    }

    public void setResponded(Boolean responded) {
        isResponded = responded;
    }

    public Boolean getResultDeclared() {
        return ResultDeclared;
    }

    public void setResultDeclared(Boolean resultDeclared) {
        ResultDeclared = resultDeclared;
    }
}
