/*
 * Request body for sending a lesson plan, which Gson turns into JSON by reading its fields rather
 * than its accessors. Each @SerializedName gives the JSON key, so renaming an annotated field
 * leaves the JSON unchanged, while editing an annotation changes what is sent. The caller fills
 * the fields through the setters and passes the object to the serialiser. Nothing here checks or
 * formats values, so dates, ids and text go out exactly as set.
 */
package com.dalvenix.strawberry.java_package.lessonPlan;

import com.dalvenix.strawberry.java_package.weeklyPlan.model.AttachmentsInfo;
import com.google.gson.annotations.SerializedName;

public class LessonPlanRequestModel {

    @SerializedName("SchoolCode")
    private String schoolCode;
    private String key;

    @SerializedName("Auditory")
    private String auditory;
    /**
     * The int fields cannot be null, so they are always sent, as 0 when unset. String and object
     * fields left null are dropped under Gson's default settings.
     */
    @SerializedName("LPlnID")
    private int lPlnID;
    @SerializedName("TeacherID")
    private int teacherID;
    /**
     * A single String sent under the plural key ClassIds; joining several ids, if needed, is up to
     * the caller.
     */
    @SerializedName("ClassIds")
    private String classID;
    @SerializedName("SubID")
    private int subID;
    /**
     * FromDate and TillDate are plain strings, sent in whatever format the caller supplies.
     */
    @SerializedName("FromDate")
    private String fromDate;
    @SerializedName("TillDate")
    private String tillDate;
    @SerializedName("Topic")
    private String topic;
    @SerializedName("Objective")
    private String objective;
    @SerializedName("Resources")
    private String resources;
    /**
     * A single String, so more than one link has to be combined by the caller before setting it.
     */
    @SerializedName("YoutubeLinks")
    private String youtubeLinks;
    @SerializedName("KinestheticActivity")
    private String kinestheticActivity;
    @SerializedName("OtherResources")
    private String otherResources;
    @SerializedName("Introduction")
    private String introduction;
    @SerializedName("ExtensionTopic")
    private String extensionTopic;
    @SerializedName("Closure")
    private String closure;
    @SerializedName("LearningOutcomes")
    private String learningOutcomes;
    /**
     * Kept separate from Attachment; this class does nothing to keep the two consistent.
     */
    @SerializedName("FileName")
    private String fileName;
    /**
     * Serialised as a nested JSON object under Attachment, using AttachmentsInfo's own fields and
     * their annotations.
     */
    @SerializedName("Attachment")
    private AttachmentsInfo attachmentsInfo;

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The accessor follows the field's spelling, with a lowercase l after get, which gives
     * getlPlnID and setlPlnID.
     */
    public int getlPlnID() {
        return lPlnID;
    }

    public void setlPlnID(int lPlnID) {
        this.lPlnID = lPlnID;
    }

    public int getTeacherID() {
        return teacherID;
    }

    public void setTeacherID(int teacherID) {
        this.teacherID = teacherID;
    }

    /**
     * Returns the ClassIds string exactly as the caller set it.
     */
    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public int getSubID() {
        return subID;
    }

    public void setSubID(int subID) {
        this.subID = subID;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getTillDate() {
        return tillDate;
    }

    public void setTillDate(String tillDate) {
        this.tillDate = tillDate;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public String getAuditory() {
        return auditory;
    }

    public void setAuditory(String auditory) {
        this.auditory = auditory;
    }

    public String getYoutubeLinks() {
        return youtubeLinks;
    }

    public void setYoutubeLinks(String youtubeLinks) {
        this.youtubeLinks = youtubeLinks;
    }

    public String getKinestheticActivity() {
        return kinestheticActivity;
    }

    public void setKinestheticActivity(String kinestheticActivity) {
        this.kinestheticActivity = kinestheticActivity;
    }

    public String getOtherResources() {
        return otherResources;
    }

    public void setOtherResources(String otherResources) {
        this.otherResources = otherResources;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getExtensionTopic() {
        return extensionTopic;
    }

    public void setExtensionTopic(String extensionTopic) {
        this.extensionTopic = extensionTopic;
    }

    public String getClosure() {
        return closure;
    }

    public void setClosure(String closure) {
        this.closure = closure;
    }

    public String getLearningOutcomes() {
        return learningOutcomes;
    }

    public void setLearningOutcomes(String learningOutcomes) {
        this.learningOutcomes = learningOutcomes;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public AttachmentsInfo getAttachmentsInfo() {
        return attachmentsInfo;
    }

    public void setAttachmentsInfo(AttachmentsInfo attachmentsInfo) {
        this.attachmentsInfo = attachmentsInfo;
    }
}
