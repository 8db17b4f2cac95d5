/*
 * Gson model for one school in the search reply, with a getter and a setter for each field.
 * SchoolInfo fills the same fields through the setters to build entries locally. Active and
 * Palmboard are ints, so they read as 0 when the reply leaves them out.
 */
package com.dalvenix.strawberry.model_class.Find_school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One school found by name in the find-school search.
 */
public class List_School {
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("SchoolCode")
    @Expose
    private String SchoolCode;
    @SerializedName("Logo")
    @Expose
    private String Logo;
    /**
     * City, Address and State are plain text, and each stays null when the reply or the SchoolInfo
     * constructor does not set it.
     */
    @SerializedName("City")
    @Expose
    private String City;
    @SerializedName("Active")
    @Expose
    private int Active;
    @SerializedName("Palmboard")
    @Expose
    private int Palmboard;
    @SerializedName("Address")
    @Expose
    private String Address;
    @SerializedName("State")
    @Expose
    private String State;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public int getPalmboard() {
        return Palmboard;
    }

    public void setPalmboard(int palmboard) {
        Palmboard = palmboard;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
