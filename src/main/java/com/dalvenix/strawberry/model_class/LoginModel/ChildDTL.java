/*
 * Holds one child's details as Gson fills them from the JSON keys named in each SerializedName.
 * Nothing here sets a field after parsing, so each getter returns the value exactly as the reply
 * gave it, or null when its key was absent.
 */
package com.dalvenix.strawberry.model_class.LoginModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A parent's child, as the login reply gives it.
 */
public class ChildDTL {
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("Photo")
    @Expose
    private String Photo;
    @SerializedName("ClassName")
    @Expose
    private String ClassName;
    @SerializedName("MotherName")
    @Expose
    private String MotherName;
    @SerializedName("Contactmob")
    @Expose
    private String Contactmob;
    /**
     * The date of birth is kept as the raw string of the reply, and no date parsing happens here.
     */
    @SerializedName("DOB")
    @Expose
    private String DOB;
    @SerializedName("AdmissionNo")
    @Expose
    private String AdmissionNo;
    @SerializedName("RollNo")
    @Expose
    private String RollNo;

    public String getName() {
        return Name;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getMotherName() {
        return MotherName;
    }

    public String getContactmob() {
        return Contactmob;
    }

    public String getDOB() {
        return DOB;
    }

    public String getAdmissionNo() {
        return AdmissionNo;
    }

    public String getRollNo() {
        return RollNo;
    }
}
