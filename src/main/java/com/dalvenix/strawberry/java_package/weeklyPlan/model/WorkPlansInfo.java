/*
 * One work-plan entry of a day. It holds numeric codes for type, method, status and approval, text
 * for the topic, description and who acted and when, and its own list of AttachmentsInfo. Gson
 * maps most fields by their @SerializedName keys. Parcelable support writes the whole entry,
 * attachments included, so DayPlansInfo can parcel its list of these through CREATOR.
 */
package com.dalvenix.strawberry.java_package.weeklyPlan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkPlansInfo implements Parcelable {
    /**
     * The JSON key is PlnID, but the accessors are named getPlanID and setPlanID.
     */
    @SerializedName("PlnID")
    private int PlnID;
    @SerializedName("WorkType")
    private int WorkType;
    @SerializedName("Method")
    private int Method;
    @SerializedName("Topic")
    private String Topic;
    @SerializedName("Description")
    private String Description;
    @SerializedName("Status")
    private int Status;
    @SerializedName("ActionBy")
    private String ActionBy;
    private int isApproved;
    @SerializedName("ApprovedBy")
    private String ApprovedBy;
    @SerializedName("ApprovedOn")
    private String ApprovedOn;
    @SerializedName("ActionTakenOn")
    private String ActionTakenOn;
    @SerializedName("Attachments")
    private ArrayList<AttachmentsInfo> attachments = new ArrayList<>();

    public WorkPlansInfo() {
    }

    /**
     * Reads the twelve values (five ints, six strings, one list) in exactly the order
     * writeToParcel writes them. Changing one side alone misaligns every later read.
     */
    protected WorkPlansInfo(Parcel in) {
        PlnID = in.readInt();
        WorkType = in.readInt();
        Method = in.readInt();
        Topic = in.readString();
        Description = in.readString();
        Status = in.readInt();
        ActionBy = in.readString();
        isApproved = in.readInt();
        ApprovedBy = in.readString();
        ApprovedOn = in.readString();
        ActionTakenOn = in.readString();
        // Each attachment is rebuilt through AttachmentsInfo.CREATOR; a list written as null reads
        // back as null, replacing the empty default.
        attachments = in.createTypedArrayList(AttachmentsInfo.CREATOR);
    }

    public ArrayList<AttachmentsInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<AttachmentsInfo> attachments) {
        this.attachments = attachments;
    }

    public int getWorkType() {
        return WorkType;
    }

    public void setWorkType(int workType) {
        WorkType = workType;
    }

    public int getMethod() {
        return Method;
    }

    public void setMethod(int method) {
        Method = method;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(int isApproved) {
        this.isApproved = isApproved;
    }

    public String getApprovedBy() {
        return ApprovedBy;
    }

    public void setApprovedBy(String approvedBy) {
        ApprovedBy = approvedBy;
    }

    public String getApprovedOn() {
        return ApprovedOn;
    }

    public void setApprovedOn(String approvedOn) {
        ApprovedOn = approvedOn;
    }

    /**
     * Static accessor returning the same CREATOR instance declared below.
     */
    public static Creator<WorkPlansInfo> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<WorkPlansInfo> CREATOR = new Creator<WorkPlansInfo>() {
        @Override
        public WorkPlansInfo createFromParcel(Parcel in) {
            return new WorkPlansInfo(in);
        }

        @Override
        public WorkPlansInfo[] newArray(int size) {
            return new WorkPlansInfo[size];
        }
    };

    public int getPlanID() {
        return PlnID;
    }

    public void setPlanID(int planID) {
        PlnID = planID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getActionBy() {
        return ActionBy;
    }

    public void setActionBy(String actionBy) {
        ActionBy = actionBy;
    }

    public String getActionTakenOn() {
        return ActionTakenOn;
    }

    public void setActionTakenOn(String actionTakenOn) {
        ActionTakenOn = actionTakenOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PlnID);
        dest.writeInt(WorkType);
        dest.writeInt(Method);
        dest.writeString(Topic);
        dest.writeString(Description);
        dest.writeInt(Status);
        dest.writeString(ActionBy);
        dest.writeInt(isApproved);
        dest.writeString(ApprovedBy);
        dest.writeString(ApprovedOn);
        dest.writeString(ActionTakenOn);
        // writeTypedList calls writeToParcel on each AttachmentsInfo in turn, so each attachment's
        // strings and Uri are written inline after ActionTakenOn.
        dest.writeTypedList(attachments);
    }
}
