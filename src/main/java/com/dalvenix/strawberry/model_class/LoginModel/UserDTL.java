/*
 * Maps the user object of the login reply through Gson, keyed by the SerializedName of each field.
 * Missing numbers read as 0, a missing flag as false, and missing strings and ChildDTL as null.
 * Only UserID, UserType, Name, RoleName and Photo have setters, so only those can change after
 * parsing.
 */
package com.dalvenix.strawberry.model_class.LoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user (UserType 1 student, 2 parent, 3 staff). ChildDTL is sent for a parent.
 */
public class UserDTL {
    @SerializedName("UserID")
    @Expose
    private int UserID;
    @SerializedName("UserType")
    @Expose
    private int UserType;
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("FirstName")
    @Expose
    private String FirstName;
    @SerializedName("RoleName")
    @Expose
    private String RoleName;
    @SerializedName("Photo")
    @Expose
    private String Photo;
    /**
     * Absent from the reply, it reads as 0, the same as an explicit 0.
     */
    @SerializedName("CatID")
    @Expose
    private int CatID;
    @SerializedName("ClassID")
    @Expose
    private int ClassID;
    /**
     * A JSON false and a missing key both read as false.
     */
    @SerializedName("SearchEnabled")
    @Expose
    private boolean SearchEnabled;
    @SerializedName("VehicleNumber")
    @Expose
    private String VehicleNumber;
    /**
     * Parsed as a nested ChildDTL object. It is null whenever the reply leaves the key out.
     */
    @SerializedName("ChildDTL")
    @Expose
    private ChildDTL ChildDTL;

    public int getUserID() {
        return UserID;
    }

    /**
     * Overwrites the parsed value, and any later reader of this object sees the new one.
     */
    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getCatID() {
        return CatID;
    }

    public int getClassID() {
        return ClassID;
    }

    public boolean getSearchEnabled() {
        return SearchEnabled;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public ChildDTL getChildDTL() {
        return ChildDTL;
    }
}
