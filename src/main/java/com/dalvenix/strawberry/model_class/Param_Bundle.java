/*
 * Collects one account's school and login values through setters only. The class has no getters
 * and no Gson annotations. Any JSON made from it therefore comes from a reflection-based
 * serializer such as Gson, which names each key after the field exactly as spelled here. Renaming
 * a field changes the JSON the receiver gets.
 */
package com.dalvenix.strawberry.model_class;

/**
 * One stored account handed to the e-SmartGuard app as JSON ("param_lst").
 */
public class Param_Bundle {
    private String AppName;
    private String SchoolCode;
    /**
     * Held as a String here, unlike the int UserID of UserDTL, so a caller converts the number
     * before setting it.
     */
    private String UserID;
    private String Password;
    /**
     * IsActive and UserType are ints, so an unset one still serializes as 0. An unset string stays
     * null, which Gson leaves out by default.
     */
    private int IsActive;
    private String SchoolName;
    private String City;
    private String LogoUrl;
    private String SchoolNameLogo;
    private int UserType;
    private String RoleName;
    private String CountryCode;
    private String ProviderID;

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setSchoolNameLogo(String schoolNameLogo) {
        SchoolNameLogo = schoolNameLogo;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setProviderID(String providerID) {
        ProviderID = providerID;
    }
}
