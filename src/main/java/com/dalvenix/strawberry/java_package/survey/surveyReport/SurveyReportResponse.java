/*
 * Holds a survey report response: status fields plus the per-user-type pie rows and the per-option
 * results, and passes them through a Parcel. SurveyReportPagerAdapter makes one page per pie row
 * and hands both lists to each page.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuesOptionModel;

import java.util.ArrayList;

public class SurveyReportResponse implements Parcelable {
    /**
     * Reads in the order writeToParcel writes: ErrorCode, Total, Status, Message, the pie rows,
     * then the options.
     */
    protected SurveyReportResponse(Parcel in)
    {
        ErrorCode = in.readInt();
        Total = in.readInt();
        Status = in.readString();
        Message = in.readString();
        // A null list written with writeTypedList comes back as null here, not as an empty list.
        PieResponse = in.createTypedArrayList(OptionResponseDtl.CREATOR);
        Options = in.createTypedArrayList(SurveyQuesOptionModel.CREATOR);
    }

    /**
     * Lets a whole response travel in a Bundle or Intent.
     */
    public static final Creator<SurveyReportResponse> CREATOR = new Creator<SurveyReportResponse>() {
        @Override
        public SurveyReportResponse createFromParcel(Parcel in) {
            return new SurveyReportResponse(in);
        }

        @Override
        public SurveyReportResponse[] newArray(int size) {
            return new SurveyReportResponse[size];
        }
    };
    /**
     * One entry per user type, including the all-users row with type 0; each entry becomes one
     * report page.
     */
    private ArrayList<OptionResponseDtl> PieResponse;
    private int ErrorCode;
    private int Total;
    private String Status;
    private String Message;
    /**
     * Per-option results that feed the bar charts and the per-type table.
     */
    private ArrayList<SurveyQuesOptionModel> Options;

    public SurveyReportResponse() {
    }

    /**
     *
     * @return
     * The PieResponse
     */
    public ArrayList<OptionResponseDtl> getPieResponse() {
        return PieResponse;
    }

    /**
     *
     * @param pieResponse
     * The pieResponse
     */
    public void setPieResponse(ArrayList<OptionResponseDtl> pieResponse) {
        this.PieResponse = pieResponse;
    }

    /**
     *
     * @return
     * The ErrorCode
     */
    public int getErrorCode() {
        return ErrorCode;
    }

    /**
     *
     * @param ErrorCode
     * The ErrorCode
     */
    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    /**
     *
     * @return
     * The Total
     */
    public int getTotal() {
        return Total;
    }

    /**
     *
     * @param Total
     * The Total
     */
    public void setTotal(int Total) {
        this.Total = Total;
    }

    /**
     *
     * @return
     * The Status
     */
    public String getStatus() {
        return Status;
    }

    /**
     *
     * @param Status
     * The Status
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     *
     * @return
     * The Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     *
     * @param Message
     * The Message
     */
    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     *
     * @return
     * The Options
     */
    public ArrayList<SurveyQuesOptionModel> getOptions() {
        return Options;
    }

    /**
     *
     * @param Options
     * The Options
     */
    public void setOptions(ArrayList<SurveyQuesOptionModel> Options) {
        this.Options = Options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor; the two typed lists are
     * written with their element CREATORs in mind.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.ErrorCode);
        dest.writeInt(this.Total);
        dest.writeString(this.Status);
        dest.writeString(this.Message);
        dest.writeTypedList(PieResponse);
        dest.writeTypedList(Options);

    }
}
