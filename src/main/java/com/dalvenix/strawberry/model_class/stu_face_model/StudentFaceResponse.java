/*
 * Gson model for the JSON reply of a student face request, with each field bound to its JSON key
 * through @SerializedName. @Expose matters only if the Gson instance excludes fields without it.
 * Fields typed Object take whatever Gson builds for that key: a map for a JSON object, a list for
 * an array, a Double for a number, a String, a Boolean or null. Callers must cast them before use.
 * Only dataprofile_list is typed, as a list of DataprofileList.
 */
package com.dalvenix.strawberry.model_class.stu_face_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds no logic. Every getter returns the stored reference as is, and every setter overwrites it,
 * so an instance is just the parsed reply.
 */
public class StudentFaceResponse {

    /**
     * Boxed, so it stays null when the reply has no ErrorCode key. Unboxing it into an int, for
     * example in errorCode == 0, then throws NullPointerException.
     */
    @SerializedName("ErrorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("errormessage")
    @Expose
    private String errormessage;
    @SerializedName("ClientApp_Id")
    @Expose
    private String clientAppId;
    /**
     * Untyped, so a numeric value arrives as a Double (5 becomes 5.0), not an Integer.
     */
    @SerializedName("result")
    @Expose
    private Object result;
    @SerializedName("tempId")
    @Expose
    private Object tempId;
    @SerializedName("templatevalue")
    @Expose
    private Object templatevalue;
    /**
     * Boxed like errorCode, so an absent stid reads as null rather than 0.
     */
    @SerializedName("stid")
    @Expose
    private Integer stid;
    @SerializedName("stid_name")
    @Expose
    private Object stidName;
    @SerializedName("stid_image")
    @Expose
    private Object stidImage;
    @SerializedName("stid_usertype")
    @Expose
    private Integer stidUsertype;
    @SerializedName("mode")
    @Expose
    private Integer mode;
    @SerializedName("data_list")
    @Expose
    private Object dataList;
    @SerializedName("dataClientAppDTO_list")
    @Expose
    private Object dataClientAppDTOList;
    @SerializedName("dataClientAppDTO")
    @Expose
    private Object dataClientAppDTO;
    /**
     * The explicit null equals the default. It stays null, not empty, when the key is missing, so
     * check for null before iterating.
     */
    @SerializedName("dataprofile_list")
    @Expose
    private List<DataprofileList> dataprofileList = null;

    /**
     * Returns the boxed value, which may be null.
     */
    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    public String getClientAppId() {
        return clientAppId;
    }

    public void setClientAppId(String clientAppId) {
        this.clientAppId = clientAppId;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getTempId() {
        return tempId;
    }

    public void setTempId(Object tempId) {
        this.tempId = tempId;
    }

    public Object getTemplatevalue() {
        return templatevalue;
    }

    public void setTemplatevalue(Object templatevalue) {
        this.templatevalue = templatevalue;
    }

    public Integer getStid() {
        return stid;
    }

    public void setStid(Integer stid) {
        this.stid = stid;
    }

    public Object getStidName() {
        return stidName;
    }

    public void setStidName(Object stidName) {
        this.stidName = stidName;
    }

    public Object getStidImage() {
        return stidImage;
    }

    public void setStidImage(Object stidImage) {
        this.stidImage = stidImage;
    }

    public Integer getStidUsertype() {
        return stidUsertype;
    }

    public void setStidUsertype(Integer stidUsertype) {
        this.stidUsertype = stidUsertype;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Object getDataList() {
        return dataList;
    }

    public void setDataList(Object dataList) {
        this.dataList = dataList;
    }

    public Object getDataClientAppDTOList() {
        return dataClientAppDTOList;
    }

    public void setDataClientAppDTOList(Object dataClientAppDTOList) {
        this.dataClientAppDTOList = dataClientAppDTOList;
    }

    public Object getDataClientAppDTO() {
        return dataClientAppDTO;
    }

    public void setDataClientAppDTO(Object dataClientAppDTO) {
        this.dataClientAppDTO = dataClientAppDTO;
    }

    public List<DataprofileList> getDataprofileList() {
        return dataprofileList;
    }

    public void setDataprofileList(List<DataprofileList> dataprofileList) {
        this.dataprofileList = dataprofileList;
    }

}
