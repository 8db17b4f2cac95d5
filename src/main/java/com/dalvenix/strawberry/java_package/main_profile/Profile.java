/*
 * Holds one user's profile as a flat set of fields. Each field has a getter and setter that read
 * or replace the reference directly, with no validation or copying. Besides strings for names,
 * contact numbers, emails, addresses and DOB-like values, it nests objects for UserImgReq,
 * SocialMedia and ChildDTL, plus a list of StudiedIn entries. All of these are plain Strings or
 * references that are never parsed here, so callers handle any format. Unset objects and strings
 * stay null, the ints stay 0, and TransModification stays false.
 */
package com.dalvenix.strawberry.java_package.main_profile;

import com.dalvenix.strawberry.java_package.teacherList.SocialMedia;
import com.dalvenix.strawberry.model_class.LoginModel.ChildDTL;

import java.util.ArrayList;

public class Profile {

    /**
     * The only boolean field; its getter uses the is prefix, and it defaults to false until set.
     */
    private boolean TransModification;
    public UserImgReq getUserImgReq() {
        return UserImgReq;
    }

    public void setUserImgReq(UserImgReq userImgReq) {
        UserImgReq = userImgReq;
    }

    /**
     * Nested object shared by reference; null until set, so callers of getUserImgReq must check it
     * before use.
     */
    private UserImgReq UserImgReq;

    private String Nationality;
    private String Religion;
    private String P_Address;
    public String getNationality() {
        return Nationality;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public String getReligion() {
        return Religion;
    }

    public void setReligion(String religion) {
        Religion = religion;
    }

    public String getP_Address() {
        return P_Address;
    }

    public void setP_Address(String p_Address) {
        P_Address = p_Address;
    }

    private String Designation;
    private String DOJ;

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getDOJ() {
        return DOJ;
    }

    public void setDOJ(String dOJ) {
        DOJ = dOJ;
    }

    public String getDOAnniversary() {
        return DOAnniversary;
    }

    public void setDOAnniversary(String dOAnniversary) {
        DOAnniversary = dOAnniversary;
    }

    private String DOAnniversary;

    private String MName;

    public String getMName() {
        return MName;
    }

    public void setMName(String mName) {
        MName = mName;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String lName) {
        LName = lName;
    }

    public String getFName() {
        return FName;
    }

    public void setFName(String fName) {
        FName = fName;
    }
    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAlternateMobile() {
        return AlternateMobile;
    }

    public void setAlternateMobile(String alternateMobile) {
        AlternateMobile = alternateMobile;
    }

    public String getFatherHusbandName() {
        return FatherHusbandName;
    }

    public void setFatherHusbandName(String fatherHusbandName) {
        FatherHusbandName = fatherHusbandName;
    }

    public String getFatherHusbandMob() {
        return FatherHusbandMob;
    }

    public void setFatherHusbandMob(String fatherHusbandMob) {
        FatherHusbandMob = fatherHusbandMob;
    }

    public String getEmergencyContactNo() {
        return EmergencyContactNo;
    }

    public void setEmergencyContactNo(String emergencyContactNo) {
        EmergencyContactNo = emergencyContactNo;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getAlternateEmailID() {
        return AlternateEmailID;
    }

    public void setAlternateEmailID(String alternateEmailID) {
        AlternateEmailID = alternateEmailID;
    }

    /**
     * FName, MName and LName are separate from Name below; no setter keeps them in step, so each
     * one must be set on its own.
     */
    private String FName;
    private String LName;
    private String Gender;
    private String MaritalStatus;
    private String Mobile;
    private String AlternateMobile;
    private String FatherHusbandName;
    private String FatherHusbandMob;
    private String EmergencyContactNo;
    private String EmailID;

    private String AlternateEmailID;

    /**
     * Independent of the split name fields; setName changes only this value.
     */
    private String Name;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    private String Address;

    private String Photo;

    private String CoverImg;

    /**
     * Separate from FatherHusbandName above; setting either one leaves the other unchanged.
     */
    private  String FatherName;

    private String MotherName;
    /**
     * StContact, FrContact and MrContact are free-form Strings; no format or length is checked on
     * set.
     */
    private String StContact;
    private String FrContact;
    private String MrContact;



    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    /**
     * Both default to 0 until set, so a 0 read back cannot be told apart from an unset value.
     */
    private int UserID,UserType;

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getMotherName() {
        return MotherName;
    }

    public void setMotherName(String motherName) {
        MotherName = motherName;
    }

    public String getStContact() {
        return StContact;
    }

    public void setStContact(String stContact) {
        StContact = stContact;
    }

    public String getFrContact() {
        return FrContact;
    }

    public void setFrContact(String frContact) {
        FrContact = frContact;
    }

    public String getMrContact() {
        return MrContact;
    }

    public void setMrContact(String mrContact) {
        MrContact = mrContact;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(String coverImg) {
        CoverImg = coverImg;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getAdmissionNo() {
        return AdmissionNo;
    }

    public void setAdmissionNo(String admissionNo) {
        AdmissionNo = admissionNo;
    }

    public String getAdmissionDate() {
        return AdmissionDate;
    }

    public void setAdmissionDate(String admissionDate) {
        AdmissionDate = admissionDate;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    private String ClassName;

    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * DOB, AdmissionDate and AdmissionNo are stored exactly as given, with no date parsing or
     * checks.
     */
    private String DOB, AdmissionDate, AdmissionNo;

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    private String RoleName;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    private String Username;

    public ChildDTL getChildDTL() {
        return ChildDTL;
    }

    public void setChildDTL(ChildDTL childDTL) {
        ChildDTL = childDTL;
    }

    /**
     * The type comes from the login model package; the getter returns this same object, so changes
     * made through it show here.
     */
    private ChildDTL ChildDTL;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public SocialMedia getSocialMedia() {
        return SocialMedia;

    }

    public void setSocialMedia(SocialMedia socialMedia) {
        SocialMedia = socialMedia;
    }

    public String getContactMob() {
        return ContactMob;
    }

    public void setContactMob(String contactMob) {
        ContactMob = contactMob;
    }

    private String ContactMob;

    /**
     * May be null when it was never set; getSocialMedia returns this reference unchanged.
     */
    private SocialMedia SocialMedia;

    private String Qualification;

    public String getQualification() {
        return Qualification;
    }

    public void setQualification(String qualification) {
        Qualification = qualification;
    }

    /**
     * Past schools in the order supplied. The getter and setter hand out and take the same list
     * object, so edits through any holder of it, such as a list adapter, change this profile.
     */
    private ArrayList<StudiedIn> StudiedIn;


    public ArrayList<StudiedIn> getStudiedIn() {
        return StudiedIn;
    }
    public void setStudiedIn(ArrayList<StudiedIn> studiedIn) {
        StudiedIn = studiedIn;
    }

    /**
     * Returns the stored flag; false unless setTransModification(true) was called.
     */
    public boolean isTransModification() {
        return TransModification;
    }

    public void setTransModification(boolean transModification) {
        TransModification = transModification;
    }
}
