/*
 * Holds one user's profile: identity (id, type, username, name), photos and a cover image, family
 * names, date of birth, contact details, class, role, designation and social media links. It has
 * only fields with plain getters and setters, and no checks or conversion. The string fields stay
 * null when never set, and UserID and UserType stay 0.
 */
package com.dalvenix.strawberry.java_package.teacherList;

public class TeacherProfileModel {

    private String Address;

    private String ContactMob;
    /**
     * Kept apart from Photo, which holds the user's own picture.
     */
    private String ChildPhoto;

    /**
     * A nested object holding the social links; it is null unless it is set.
     */
    private SocialMedia SocialMedia;

    private String ClassName;

    private String RoleName;

    private String MaritalStatus;

    private String ChildName;

    /**
     * Stored separately from FatherName; each has its own getter and setter.
     */
    private String FatherHusbandName;

    private String FatherName;

    private String MotherName;

    /**
     * Kept as a raw string, with no parsing or formatting in this class.
     */
    private String DOB;

    private int UserID;

    /**
     * A plain int code, 0 until it is set.
     */
    private int UserType;

    private String Username;

    private String Name;

    private String Designation;

    private String Photo;

    private String Gender;

    /**
     * A string like Photo, separate from it and with its own getter and setter.
     */
    private String CoverImg;

    public String getContactMob() {
        return ContactMob;
    }

    public void setContactMob(String contactMob) {
        ContactMob = contactMob;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getChildPhoto() {
        return ChildPhoto;
    }

    public void setChildPhoto(String childPhoto) {
        ChildPhoto = childPhoto;
    }

    public SocialMedia getSocialMedia() {
        return SocialMedia;
    }

    public void setSocialMedia(SocialMedia socialMedia) {
        SocialMedia = socialMedia;
    }

    public String getChildName() {
        return ChildName;
    }

    public void setChildName(String childName) {
        ChildName = childName;
    }

    public String getFatherHusbandName() {
        return FatherHusbandName;
    }

    public void setFatherHusbandName(String fatherHusbandName) {
        FatherHusbandName = fatherHusbandName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }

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

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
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
}
