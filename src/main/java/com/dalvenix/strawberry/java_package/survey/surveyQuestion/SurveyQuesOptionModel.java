/*
 * Holds one answer option of a survey question: its text, id, selection flag, an integer response
 * value and a list of OptionResponseDtl records. It is Parcelable so it can travel inside an
 * Intent, nested in SurveyQuestionModel's option list. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR is what Android uses to rebuild an
 * instance from a Parcel.
 */
package com.dalvenix.strawberry.java_package.survey.surveyQuestion;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvenix.strawberry.java_package.survey.surveyReport.OptionResponseDtl;

import java.util.ArrayList;

public class SurveyQuesOptionModel implements Parcelable {
    private String Option;
    private int OptID;
    /**
     * A boxed Boolean, so it can be null. writeValue/readValue carry that null across the Parcel,
     * which a primitive write could not.
     */
    private Boolean isSelected;
    private int Response;
    private ArrayList<OptionResponseDtl> ResDTL;

    public int getResponse() {
        return Response;
    }

    public void setResponse(int response) {
        Response = response;
    }

    public String getOption() {
        return Option;
    }

    public void setOption(String option) {
        Option = option;
    }

    public int getOptID() {
        return OptID;
    }

    public void setOptID(int optID) {
        OptID = optID;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public ArrayList<OptionResponseDtl> getResDTL() {
        return ResDTL;
    }

    public void setResDTL(ArrayList<OptionResponseDtl> resDTL) {
        ResDTL = resDTL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the Parcel layout: Option, OptID, Response, isSelected, ResDTL.
        // Reordering one side without the other shifts every later value into the wrong field.
        dest.writeString(this.Option);
        dest.writeInt(this.OptID);
        dest.writeInt(this.Response);
        dest.writeValue(this.isSelected);
        dest.writeList(this.ResDTL);
    }

    public SurveyQuesOptionModel() {
    }

    protected SurveyQuesOptionModel(Parcel in) {
        this.Option = in.readString();
        this.OptID = in.readInt();
        this.Response = in.readInt();
        // readValue returns Object, and the cast relies on writeToParcel having written a Boolean
        // or null at this position.
        this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readList appends to an existing list, so an empty one is created first. This also means
        // ResDTL is never null on an unparcelled instance.
        this.ResDTL = new ArrayList<OptionResponseDtl>();
        in.readList(this.ResDTL, OptionResponseDtl.class.getClassLoader());
    }

    public static final Creator<SurveyQuesOptionModel> CREATOR = new Creator<SurveyQuesOptionModel>() {
        @Override
        public SurveyQuesOptionModel createFromParcel(Parcel source) {
            return new SurveyQuesOptionModel(source);
        }

        @Override
        public SurveyQuesOptionModel[] newArray(int size) {
            return new SurveyQuesOptionModel[size];
        }
    };
}
