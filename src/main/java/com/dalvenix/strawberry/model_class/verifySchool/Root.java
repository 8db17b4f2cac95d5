/*
 * Plain data holder for a school verification reply: contact and branding details, module URLs,
 * package info, status flags and a list of Slider banners. Its fields carry no annotations, and
 * the inline samples show JSON keys equal to the field names, so a field-name-based mapper such as
 * Gson binds each key to the field with the same exact spelling and case. Getters return the
 * stored values directly and setters replace them. It holds no validation or derived state.
 */
package com.dalvenix.strawberry.model_class.verifySchool;

import java.util.ArrayList;

public class Root {
    /**
     * Field names are capitalised and spelled to match the JSON keys exactly. Renaming any of them
     * would stop that key from binding, and the field would silently stay at its default.
     */
    private String ContactEmail;
    private String Logo;
    private String LogoNScName;
    private String LogoScName;
    /**
     * The misspelling is part of the key name and has to be kept, or the value is lost.
     */
    private String Packeage;//"Packeage":"Basic",
    private String SchAdd_1;
    private String SchAdd_2;
    private String SupportEmail;
    private String SupportPhone;
    private String ThemColor;//"ThemColor":"#E91E63",
    private String WebSite;
    private String City;
    private String CountryCode;//CountryCode":"+91",
    private String Status;//"Status":"OK",
    private String SchoolCode;//"SchoolCode":"DEMO",
    private String SchoolName;
    /**
     * The underscores belong to the key and are kept in the accessor names as well.
     */
    private String SMS_Prvd_ID;//"SMS_Prvd_ID":"smscountry",

    private String school_ecare_url;
    private String note_time;

    /**
     * Spelled to match its key, like Packeage, so keep the spelling when editing.
     */
    private String FeePayemtURL;

    private String MarksEntryURL;

    private String FeeReportURL;

    private String AdditionalMobileURL;

    private String AssessmentMarksURL;

    public String getSchUpdatedOn() {
        return SchUpdatedOn;
    }

    public void setSchUpdatedOn(String schUpdatedOn) {
        SchUpdatedOn = schUpdatedOn;
    }

    /**
     * Declared after its accessors. Field order in the class has no effect on binding or
     * behaviour.
     */
    private String SchUpdatedOn;
    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    /**
     * A primitive int, so it reads 0 when never set. A reply missing ErrorCode looks the same as
     * one carrying ErrorCode 0.
     */
    private int ErrorCode;


    public String getAssessmentMarksURL() {
        return AssessmentMarksURL;
    }

    public void setAssessmentMarksURL(String assessmentMarksURL) {
        AssessmentMarksURL = assessmentMarksURL;
    }

    public int getSMSService() {
        return SMSService;
    }

    public void setSMSService(int SMSService) {
        this.SMSService = SMSService;
    }

    /**
     * Also a primitive, defaulting to 0 when the key is absent. The same holds for Active, PlmQuiz
     * and PackID.
     */
    private int SMSService;


    public String getMarksEntryURL() {
        return MarksEntryURL;
    }

    public void setMarksEntryURL(String marksEntryURL) {
        MarksEntryURL = marksEntryURL;
    }


    public String getFeePayemtURL() {
        return FeePayemtURL;
    }

    public void setFeePayemtURL(String feePayemtURL) {
        FeePayemtURL = feePayemtURL;
    }

    public String getFeeReportURL() {
        return FeeReportURL;
    }

    public void setFeeReportURL(String feeReportURL) {
        FeeReportURL = feeReportURL;
    }

    public String getAdditionalMobileURL() {
        return AdditionalMobileURL;
    }

    public void setAdditionalMobileURL(String additionalMobileURL) {
        AdditionalMobileURL = additionalMobileURL;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    private int Active;

    public int getPlmQuiz() {
        return PlmQuiz;
    }

    public void setPlmQuiz(int plmQuiz) {
        PlmQuiz = plmQuiz;
    }

    private int PlmQuiz;



    private int PackID;//"PackID":1,
    /**
     * The field shares its name with its element type. Java keeps types and variables in separate
     * namespaces, so ArrayList<Slider> Slider compiles. It stays null when the key is missing.
     */
    private ArrayList<Slider> Slider;



    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getSMS_Prvd_ID() {
        return SMS_Prvd_ID;
    }

    public void setSMS_Prvd_ID(String SMS_Prvd_ID) {
        this.SMS_Prvd_ID = SMS_Prvd_ID;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public String getSchool_ecare_url() {
        return school_ecare_url;
    }

    public void setSchool_ecare_url(String school_ecare_url) {
        this.school_ecare_url = school_ecare_url;
    }

    public String getNote_time() {
        return note_time;
    }

    public void setNote_time(String note_time) {
        this.note_time = note_time;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getThemColor() {
        return ThemColor;
    }

    public void setThemColor(String themColor) {
        ThemColor = themColor;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }
    public String getSchAdd_1() {
        return SchAdd_1;
    }
    /**
     * The parameter carries an extra leading s so that it does not shadow the field, which lets
     * the bare assignment reach the field without this.
     */
    public void setSchAdd_1(String sSchAdd_1) {
        SchAdd_1 = sSchAdd_1;
    }

    public String getSchAdd_2() {
        return SchAdd_2;
    }

    public void setSchAdd_2(String sSchAdd_2) {
        SchAdd_2 = sSchAdd_2;
    }

    public String getSupportPhone() {
        return SupportPhone;
    }

    public void setSupportPhone(String supportPhone) {
        SupportPhone = supportPhone;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getLogoScName() {
        return LogoScName;
    }

    public void setLogoScName(String logoScName) {
        LogoScName = logoScName;
    }

    public String getLogoNScName() {
        return LogoNScName;
    }

    public void setLogoNScName(String logoNScName) {
        LogoNScName = logoNScName;
    }

    public String getSupportEmail() {
        return SupportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        SupportEmail = supportEmail;
    }

    public String getContactEmail() {
        return ContactEmail;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    public String getPackeage() {
        return Packeage;
    }

    public void setPackeage(String packeage) {
        Packeage = packeage;
    }

    public int getPackID() {
        return PackID;
    }

    public void setPackID(int packID) {
        PackID = packID;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove items change this
     * object's list.
     */
    public ArrayList<Slider> getSlider() {
        return Slider;
    }

    public void setSlider(ArrayList<Slider> slider) {
        Slider = slider;
    }




}
