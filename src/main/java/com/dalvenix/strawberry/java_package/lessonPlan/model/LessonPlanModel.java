/*
 * Holds one lesson plan as four int fields, twenty-two strings and one AttachmentsInfo, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and the protected Parcel constructor reads them back in that same order. CREATOR is the
 * hook the platform uses to call that constructor or to size an array. The public no-argument
 * constructor and the setters fill an instance field by field instead, and every field has a plain
 * getter and setter.
 */
package com.dalvenix.strawberry.java_package.lessonPlan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;

public class LessonPlanModel implements Parcelable {

    /**
     * These four ints are written first and read first in the parcel; a default-built instance
     * holds 0 in each.
     */
    private int LPlnID, SubID, TeacherID, Status;
    /**
     * Every string here goes through writeString and readString in declaration order, and a null
     * value comes back from the round trip as null.
     */
    private String Subject, ClassesName, FromDate, TillDate, Topic, TeacherName,
            ActionTakenBy, RejectionComments, CreatedOn, ClassIds, Objective, Resources,
            AuditoryIds, AuditoryTxt, YoutubeLinks, KinestheticActivity, OtherResources,
            Introduction, ExtensionTopic, Closure, LearningOutcomes,FileName;
    /**
     * Written last with writeParcelable, so it may be null, and its type must itself be Parcelable
     * for that call to compile.
     */
    private AttachmentsInfo Attachment;

    public int getLPlnID() {
        return LPlnID;
    }

    public void setLPlnID(int LPlnID) {
        this.LPlnID = LPlnID;
    }

    public int getSubID() {
        return SubID;
    }

    public void setSubID(int subID) {
        SubID = subID;
    }

    public int getTeacherID() {
        return TeacherID;
    }

    public void setTeacherID(int teacherID) {
        TeacherID = teacherID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getClassesName() {
        return ClassesName;
    }

    public void setClassesName(String classesName) {
        ClassesName = classesName;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getTillDate() {
        return TillDate;
    }

    public void setTillDate(String tillDate) {
        TillDate = tillDate;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getActionTakenBy() {
        return ActionTakenBy;
    }

    public void setActionTakenBy(String actionTakenBy) {
        ActionTakenBy = actionTakenBy;
    }

    public String getRejectionComments() {
        return RejectionComments;
    }

    public void setRejectionComments(String rejectionComments) {
        RejectionComments = rejectionComments;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getClassIds() {
        return ClassIds;
    }

    public void setClassIds(String classIds) {
        ClassIds = classIds;
    }

    public String getObjective() {
        return Objective;
    }

    public void setObjective(String objective) {
        Objective = objective;
    }

    public String getResources() {
        return Resources;
    }

    public void setResources(String resources) {
        Resources = resources;
    }

    public String getAuditoryIds() {
        return AuditoryIds;
    }

    public void setAuditoryIds(String auditoryIds) {
        AuditoryIds = auditoryIds;
    }

    public String getAuditoryTxt() {
        return AuditoryTxt;
    }

    public void setAuditoryTxt(String auditoryTxt) {
        AuditoryTxt = auditoryTxt;
    }

    public String getYoutubeLinks() {
        return YoutubeLinks;
    }

    public void setYoutubeLinks(String youtubeLinks) {
        YoutubeLinks = youtubeLinks;
    }

    public String getKinestheticActivity() {
        return KinestheticActivity;
    }

    public void setKinestheticActivity(String kinestheticActivity) {
        KinestheticActivity = kinestheticActivity;
    }

    public String getOtherResources() {
        return OtherResources;
    }

    public void setOtherResources(String otherResources) {
        OtherResources = otherResources;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getExtensionTopic() {
        return ExtensionTopic;
    }

    public void setExtensionTopic(String extensionTopic) {
        ExtensionTopic = extensionTopic;
    }

    public String getClosure() {
        return Closure;
    }

    public void setClosure(String closure) {
        Closure = closure;
    }

    public String getLearningOutcomes() {
        return LearningOutcomes;
    }

    public void setLearningOutcomes(String learningOutcomes) {
        LearningOutcomes = learningOutcomes;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public AttachmentsInfo getAttachment() {
        return Attachment;
    }

    public void setAttachment(AttachmentsInfo attachment) {
        Attachment = attachment;
    }

    /**
     * Static accessor for the same CREATOR object declared at the bottom of the class.
     */
    public static Creator<LessonPlanModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Leaves every int at 0 and every reference null; callers fill the fields through the setters.
     */
    public LessonPlanModel() {
    }

    /**
     * Returning 0 means the flattened form holds no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is a contract with the Parcel constructor below: both sides must list
     * the same fields in the same order and with matching types. If a new field is written here
     * but not read there, or is read at another position, every later value shifts; for example,
     * Subject's text would land in ClassesName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.LPlnID);
        dest.writeInt(this.SubID);
        dest.writeInt(this.TeacherID);
        dest.writeInt(this.Status);
        dest.writeString(this.Subject);
        dest.writeString(this.ClassesName);
        dest.writeString(this.FromDate);
        dest.writeString(this.TillDate);
        dest.writeString(this.Topic);
        dest.writeString(this.TeacherName);
        dest.writeString(this.ActionTakenBy);
        dest.writeString(this.RejectionComments);
        dest.writeString(this.CreatedOn);
        dest.writeString(this.ClassIds);
        dest.writeString(this.Objective);
        dest.writeString(this.Resources);
        dest.writeString(this.AuditoryIds);
        dest.writeString(this.AuditoryTxt);
        dest.writeString(this.YoutubeLinks);
        dest.writeString(this.KinestheticActivity);
        dest.writeString(this.OtherResources);
        dest.writeString(this.Introduction);
        dest.writeString(this.ExtensionTopic);
        dest.writeString(this.Closure);
        dest.writeString(this.LearningOutcomes);
        dest.writeString(this.FileName);
        // flags is passed on so the nested object is written under the same conditions as this
        // one.
        dest.writeParcelable(this.Attachment, flags);
    }

    /**
     * Mirrors writeToParcel exactly, reading four ints and then the strings in the same sequence,
     * so it only works on a parcel produced by that method.
     */
    protected LessonPlanModel(Parcel in) {
        this.LPlnID = in.readInt();
        this.SubID = in.readInt();
        this.TeacherID = in.readInt();
        this.Status = in.readInt();
        this.Subject = in.readString();
        this.ClassesName = in.readString();
        this.FromDate = in.readString();
        this.TillDate = in.readString();
        this.Topic = in.readString();
        this.TeacherName = in.readString();
        this.ActionTakenBy = in.readString();
        this.RejectionComments = in.readString();
        this.CreatedOn = in.readString();
        this.ClassIds = in.readString();
        this.Objective = in.readString();
        this.Resources = in.readString();
        this.AuditoryIds = in.readString();
        this.AuditoryTxt = in.readString();
        this.YoutubeLinks = in.readString();
        this.KinestheticActivity = in.readString();
        this.OtherResources = in.readString();
        this.Introduction = in.readString();
        this.ExtensionTopic = in.readString();
        this.Closure = in.readString();
        this.LearningOutcomes = in.readString();
        this.FileName = in.readString();
        // The AttachmentsInfo class loader is given so the platform can find that class when it
        // rebuilds the nested object.
        this.Attachment = in.readParcelable(AttachmentsInfo.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: the platform looks up this static field by name to
     * rebuild instances, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<LessonPlanModel> CREATOR = new Parcelable.Creator<LessonPlanModel>() {
        @Override
        public LessonPlanModel createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the fields from the parcel's
            // current position.
            return new LessonPlanModel(source);
        }

        @Override
        public LessonPlanModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new LessonPlanModel[size];
        }
    };
}
