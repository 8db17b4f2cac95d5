/*
 * Describes one survey question: its text, id, whether an answer is mandatory, whether several
 * options may be picked, an integer response value and its options. It is Parcelable so
 * ActivitySurveyReport can receive a whole question, options included, through the "QuesObj"
 * Intent extra. Each option is flattened by its own writeToParcel, so this class's read and write
 * order must stay aligned, and so must the option class's.
 */
package com.dalvenix.strawberry.java_package.survey.surveyQuestion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SurveyQuestionModel implements Parcelable {
    /**
     * Both flags are boxed Booleans and may be null. They go through writeValue/readValue so that
     * null survives parcelling.
     */
    private Boolean IsAnsMandatory;
    private Boolean isMultiSelect;
    private String Question;
    private int QueID;
    private ArrayList<SurveyQuesOptionModel> Options;
    private int Response;

    public int getResponse() {
        return Response;
    }

    public void setResponse(int response) {
        Response = response;
    }

    public Boolean getAnsMandatory() {
        return IsAnsMandatory;
    }

    public void setAnsMandatory(Boolean ansMandatory) {
        IsAnsMandatory = ansMandatory;
    }

    public Boolean getMultiSelect() {
        return isMultiSelect;
    }

    public void setMultiSelect(Boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public int getQueID() {
        return QueID;
    }

    public void setQueID(int queID) {
        QueID = queID;
    }

    public ArrayList<SurveyQuesOptionModel> getOptions() {
        return Options;
    }

    public void setOptions(ArrayList<SurveyQuesOptionModel> options) {
        Options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout: IsAnsMandatory, isMultiSelect, Question, QueID, Response, Options. The
        // constructor below reads in exactly this order.
        dest.writeValue(this.IsAnsMandatory);
        dest.writeValue(this.isMultiSelect);
        dest.writeString(this.Question);
        dest.writeInt(this.QueID);
        dest.writeInt(this.Response);
        dest.writeList(this.Options);
    }

    public SurveyQuestionModel() {
    }

    protected SurveyQuestionModel(Parcel in) {
        this.IsAnsMandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isMultiSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.Question = in.readString();
        this.QueID = in.readInt();
        this.Response = in.readInt();
        // A fresh list is needed because readList fills the list it is given. Each element is
        // rebuilt with SurveyQuesOptionModel's class loader, and Options is non-null after
        // unparcelling.
        this.Options = new ArrayList<SurveyQuesOptionModel>();
        in.readList(this.Options, SurveyQuesOptionModel.class.getClassLoader());
    }

    public static final Creator<SurveyQuestionModel> CREATOR = new Creator<SurveyQuestionModel>() {
        @Override
        public SurveyQuestionModel createFromParcel(Parcel source) {
            return new SurveyQuestionModel(source);
        }

        @Override
        public SurveyQuestionModel[] newArray(int size) {
            return new SurveyQuestionModel[size];
        }
    };
}
