/*
 * Holds one user's login profile as a flat set of fields: an authentication string, the child's
 * name, class and photo, school branding and contact details, package and activity flags, role and
 * identity values, and credentials. Each getter returns its field and each setter overwrites it
 * with no validation, so the object is only as complete as whatever filled it. With no declared
 * constructor, Java supplies a public no-argument one, so strings start as null and ints start at
 * 0.
 */
package com.dalvenix.strawberry.java_package.login;

public class UserDTL2 {

    /**
     * Returns the raw string rather than a boolean, so callers must compare its text themselves,
     * and it is null until set.
     */
    public String getIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(String isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    private String isAuthenticated;

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getChild_photo() {
        return child_photo;
    }

    public void setChild_photo(String child_photo) {
        this.child_photo = child_photo;
    }

    public String getChild_class() {
        return child_class;
    }

    public void setChild_class(String child_class) {
        this.child_class = child_class;
    }

    /**
     * These three child fields, like isAuthenticated, are declared between accessors; their
     * position in the class body has no effect, and their getters are above.
     */
    private String child_class;
    private String child_photo;
    private String child_name;


    /**
     * A field-based mapper such as Gson matches field names, not accessor names, by default, so
     * renaming ThemColor or Packeage from their current spelling would change which key they bind
     * to.
     */
    private String ThemColor;
    private String WebSite;
    private String SchoolName;
    private String SchAdd_1;
    private String SchAdd_2;
    private String SupportPhone;

    private String Logo;
    private String LogoScName;
    private String LogoNScName;
    private String SupportEmail;
    private String ContactEmail;
    private String City;
    private String SMS_Prvd_ID;
    private String CountryCode;
    /**
     * Active here and isActive below are separate int fields with separate accessors; setting one
     * never changes the other.
     */
    private int Active;
    private int PlmQuiz;
    private String Packeage;
    /**
     * PackID is numeric while Packeage above is text; nothing links the two.
     */
    private int PackID;
    private String school_ecare_url;
    private int isActive;
    /**
     * ClassID is an int while child_class above is a string; the class keeps both and does not
     * derive one from the other.
     */
    private int ClassID;
    private String category_id;
    private String RoleName;
    private String Name;
    private String Photo;
    /**
     * UserID is a String, unlike the int IDs above, so a numeric comparison needs parsing first.
     */
    private String UserID;
    private String UserType;
    private String school_code;
    /**
     * Stored as text in whatever format was set; nothing parses it.
     */
    private String date_time;
    private String full_name;
    private String user_name_id;
    /**
     * Held as a plain String and handed back as is by getPassword; the class does not transform
     * it.
     */
    private String password;

    /**
     * Returns the colour string exactly as stored; no colour parsing happens here.
     */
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

    public void setSchAdd_1(String schAdd_1) {
        SchAdd_1 = schAdd_1;
    }

    public String getSchAdd_2() {
        return SchAdd_2;
    }

    public void setSchAdd_2(String schAdd_2) {
        SchAdd_2 = schAdd_2;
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

    /**
     * Reads the Active field, not isActive; both default to 0.
     */
    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public int getPlmQuiz() {
        return PlmQuiz;
    }

    public void setPlmQuiz(int plmQuiz) {
        PlmQuiz = plmQuiz;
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

    public String getSchool_ecare_url() {
        return school_ecare_url;
    }

    public void setSchool_ecare_url(String school_ecare_url) {
        this.school_ecare_url = school_ecare_url;
    }

    /**
     * Reads the lower-case isActive field; pair it with setIsActive, not setActive.
     */
    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getSchool_code() {
        return school_code;
    }

    public void setSchool_code(String school_code) {
        this.school_code = school_code;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getUser_name_id() {
        return user_name_id;
    }

    public void setUser_name_id(String user_name_id) {
        this.user_name_id = user_name_id;
    }

    /**
     * Returns the stored password string unchanged, or null when it was never set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
