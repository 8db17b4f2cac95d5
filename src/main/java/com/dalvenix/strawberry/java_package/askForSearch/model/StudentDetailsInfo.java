/*
 * Holds a student details response: status, message, error code and one DetailsBean with the
 * student's own data, both parents' data, and contact and login details. DetailsBean implements
 * Parcelable so an instance can travel in an Intent or Bundle. writeToParcel writes two ints and
 * then 49 Strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Because every value after the ints is a String, a change on one
 * side without the same change at the same position on the other puts values into the wrong fields
 * without any error.
 */
package com.dalvenix.strawberry.java_package.askForSearch.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only DetailsBean is Parcelable. This outer object has getters only, so Status, Message,
 * ErrorCode and Details keep null or 0 unless something assigns the fields directly.
 */
public class StudentDetailsInfo {

    /**
     * Status, Message and ErrorCode are returned as stored; nothing in this class interprets them.
     */
    private String Status;
    private String Message;
    private int ErrorCode;
    private DetailsBean Details;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    /**
     * Returns the bean as stored, which is null until the Details field is assigned.
     */
    public DetailsBean getDetails() {
        return Details;
    }

    /**
     * Every field has both a getter and a setter, so the bean can be created empty and filled, or
     * rebuilt from a Parcel.
     */
    public static class DetailsBean implements Parcelable {

        /**
         * Declaration order does not affect parceling; only the order of calls in writeToParcel
         * and the Parcel constructor does. Student fields come first, then the father and mother
         * blocks.
         */
        private String Name;
        private String Gender;
        private String AdmissionNo;
        private String BillNumber;
        private String DOB;
        private String DOA;
        private String ClassName;
        private String Photo;
        private String CoverImg;
        private String BloodGroup;
        private String Religion;
        private String Nationality;
        private String Transport;
        private String Address;
        /**
         * The father block holds name, profession, designation, birth date, two addresses, two
         * emails and two mobiles. The mother block below mirrors it field for field, and in
         * parceling order too.
         */
        private String FatherName;
        private String FatherProfession;
        private String FatherDesignation;
        private String FatherDOB;
        private String FatherResidentialAddress;
        private String FatherOfficeAddress;
        private String FatherEmail_1;
        private String FatherEmail_2;
        private String FatherMob_1;
        private String FatherMob_2;
        private String MotherName;
        private String MotherProfession;
        private String MotherDesignation;
        private String MotherDOB;
        private String MotherResidentialAddress;
        private String MotherOfficeAddress;
        private String MotherEmail_1;
        private String MotherEmail_2;
        private String MotherMob_1;
        private String MotherMob_2;
        /**
         * ContactPerson, ContactMobile and ContactEmailID are separate from the parents' email and
         * mobile fields; nothing here copies one into the other.
         */
        private String ContactPerson;
        private String ContactMobile;
        private String ContactEmailID;
        private String ParentAnniversaryDate;
        private String AdditionalMobile;
        private String MaritalStatus;
        /**
         * Mobile, EmailID and FatherHusbandName exist beside the parent fields and are parceled as
         * their own strings.
         */
        private String Mobile;
        private String FatherHusbandName;
        private String EmailID;
        private String DOJ;

        /**
         * UserID is declared further down. Java lets methods use a field declared after them, so
         * where the declaration sits has no effect.
         */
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
         * Declared among the methods but still parceled, right after DOJ.
         */
        private String Qualification;

        public String getQualification() {
            return Qualification;
        }

        public void setQualification(String qualification) {
            Qualification = qualification;
        }

        /**
         * The only int fields, so they read 0 rather than null when unset. They are written and
         * read first, with writeInt and readInt.
         */
        private int UserID;
        private int UserType;
        public String getRollNo() {
            return RollNo;
        }

        public void setRollNo(String rollNo) {
            RollNo = rollNo;
        }

        /**
         * RollNo, House, Username and AdmissionDate are parceled at the tail in the order
         * Username, House, RollNo, AdmissionDate, which differs from their declaration order.
         */
        private String RollNo;

        public String getHouse() {
            return House;
        }

        public void setHouse(String house) {
            House = house;
        }

        private String House;

        public String getUsername() {
            return Username;
        }

        public String getAdmissionDate() {
            return AdmissionDate;
        }

        private String Username;
        /**
         * AdmissionDate is a field of its own beside DOA. Both are parceled, and neither getter
         * falls back to the other.
         */
        private String AdmissionDate;


        public String getName() {
            return Name;
        }

        public String getGender() {
            return Gender;
        }

        public String getAdmissionNo() {
            return AdmissionNo;
        }

        public String getBillNumber() {
            return BillNumber;
        }

        public String getDOB() {
            return DOB;
        }

        public String getDOA() {
            return DOA;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public String getBloodGroup() {
            return BloodGroup;
        }

        public String getReligion() {
            return Religion;
        }

        public String getNationality() {
            return Nationality;
        }

        public String getTransport() {
            return Transport;
        }

        public String getAddress() {
            return Address;
        }

        public String getFatherName() {
            return FatherName;
        }

        public String getFatherProfession() {
            return FatherProfession;
        }

        public String getFatherDesignation() {
            return FatherDesignation;
        }

        public String getFatherDOB() {
            return FatherDOB;
        }

        public String getFatherResidentialAddress() {
            return FatherResidentialAddress;
        }

        public String getFatherOfficeAddress() {
            return FatherOfficeAddress;
        }

        public String getFatherEmail_1() {
            return FatherEmail_1;
        }

        public String getFatherEmail_2() {
            return FatherEmail_2;
        }

        public String getFatherMob_1() {
            return FatherMob_1;
        }

        public String getFatherMob_2() {
            return FatherMob_2;
        }

        public String getMotherName() {
            return MotherName;
        }

        public String getMotherProfession() {
            return MotherProfession;
        }

        public String getMotherDesignation() {
            return MotherDesignation;
        }

        public String getMotherDOB() {
            return MotherDOB;
        }

        public String getMotherResidentialAddress() {
            return MotherResidentialAddress;
        }

        public String getMotherOfficeAddress() {
            return MotherOfficeAddress;
        }

        public String getMotherEmail_1() {
            return MotherEmail_1;
        }

        public String getMotherEmail_2() {
            return MotherEmail_2;
        }

        public String getMotherMob_1() {
            return MotherMob_1;
        }

        public String getMotherMob_2() {
            return MotherMob_2;
        }

        public String getContactPerson() {
            return ContactPerson;
        }

        public String getContactMobile() {
            return ContactMobile;
        }

        public String getContactEmailID() {
            return ContactEmailID;
        }

        public String getParentAnniversaryDate() {
            return ParentAnniversaryDate;
        }

        public String getAdditionalMobile() {
            return AdditionalMobile;
        }

        /**
         * Setters store values as given, with no trimming or null check, so a null set here is
         * parceled as null.
         */
        public void setName(String name) {
            Name = name;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public void setAdmissionNo(String admissionNo) {
            AdmissionNo = admissionNo;
        }

        public void setBillNumber(String billNumber) {
            BillNumber = billNumber;
        }

        public void setDOB(String DOB) {
            this.DOB = DOB;
        }

        public void setDOA(String DOA) {
            this.DOA = DOA;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public void setCoverImg(String coverImg) {
            CoverImg = coverImg;
        }

        public void setBloodGroup(String bloodGroup) {
            BloodGroup = bloodGroup;
        }

        public void setReligion(String religion) {
            Religion = religion;
        }

        public void setNationality(String nationality) {
            Nationality = nationality;
        }

        public void setTransport(String transport) {
            Transport = transport;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public void setFatherName(String fatherName) {
            FatherName = fatherName;
        }

        public void setFatherProfession(String fatherProfession) {
            FatherProfession = fatherProfession;
        }

        public void setFatherDesignation(String fatherDesignation) {
            FatherDesignation = fatherDesignation;
        }

        public void setFatherDOB(String fatherDOB) {
            FatherDOB = fatherDOB;
        }

        public void setFatherResidentialAddress(String fatherResidentialAddress) {
            FatherResidentialAddress = fatherResidentialAddress;
        }

        public void setFatherOfficeAddress(String fatherOfficeAddress) {
            FatherOfficeAddress = fatherOfficeAddress;
        }

        public void setFatherEmail_1(String fatherEmail_1) {
            FatherEmail_1 = fatherEmail_1;
        }

        public void setFatherEmail_2(String fatherEmail_2) {
            FatherEmail_2 = fatherEmail_2;
        }

        public void setFatherMob_1(String fatherMob_1) {
            FatherMob_1 = fatherMob_1;
        }

        public void setFatherMob_2(String fatherMob_2) {
            FatherMob_2 = fatherMob_2;
        }

        public void setMotherName(String motherName) {
            MotherName = motherName;
        }

        public void setMotherProfession(String motherProfession) {
            MotherProfession = motherProfession;
        }

        public void setMotherDesignation(String motherDesignation) {
            MotherDesignation = motherDesignation;
        }

        public void setMotherDOB(String motherDOB) {
            MotherDOB = motherDOB;
        }

        public void setMotherResidentialAddress(String motherResidentialAddress) {
            MotherResidentialAddress = motherResidentialAddress;
        }

        public void setMotherOfficeAddress(String motherOfficeAddress) {
            MotherOfficeAddress = motherOfficeAddress;
        }

        public void setMotherEmail_1(String motherEmail_1) {
            MotherEmail_1 = motherEmail_1;
        }

        public void setMotherEmail_2(String motherEmail_2) {
            MotherEmail_2 = motherEmail_2;
        }

        public void setMotherMob_1(String motherMob_1) {
            MotherMob_1 = motherMob_1;
        }

        public void setMotherMob_2(String motherMob_2) {
            MotherMob_2 = motherMob_2;
        }

        public void setContactPerson(String contactPerson) {
            ContactPerson = contactPerson;
        }

        public void setContactMobile(String contactMobile) {
            ContactMobile = contactMobile;
        }

        public void setContactEmailID(String contactEmailID) {
            ContactEmailID = contactEmailID;
        }

        public void setParentAnniversaryDate(String parentAnniversaryDate) {
            ParentAnniversaryDate = parentAnniversaryDate;
        }

        public void setAdditionalMobile(String additionalMobile) {
            AdditionalMobile = additionalMobile;
        }

        /**
         * MaritalStatus, Mobile, FatherHusbandName, EmailID and DOJ are parceled in that order,
         * right after AdditionalMobile.
         */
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

        public String getFatherHusbandName() {
            return FatherHusbandName;
        }

        public void setFatherHusbandName(String fatherHusbandName) {
            FatherHusbandName = fatherHusbandName;
        }

        public String getEmailID() {
            return EmailID;
        }

        public void setEmailID(String emailID) {
            EmailID = emailID;
        }

        public String getDOJ() {
            return DOJ;
        }

        public void setDOJ(String DOJ) {
            this.DOJ = DOJ;
        }

        public void setUsername(String username) {
            Username = username;
        }

        public void setAdmissionDate(String admissionDate) {
            AdmissionDate = admissionDate;
        }

        /**
         * Returns the same CREATOR instance. Android itself looks up the public static field named
         * CREATOR, not this method.
         */
        public static Creator<DetailsBean> getCREATOR() {
            return CREATOR;
        }


        /**
         * Android finds this field by name when unparceling a DetailsBean. createFromParcel passes
         * the Parcel to the protected constructor, so all reading stays in one place.
         */
        public static final Creator<DetailsBean> CREATOR = new Creator<DetailsBean>() {
            @Override
            public DetailsBean createFromParcel(Parcel in) {
                return new DetailsBean(in);
            }

            @Override
            public DetailsBean[] newArray(int size) {
                // Returns an array with size empty null slots, used when a Parcel holds an array
                // of these beans.
                return new DetailsBean[size];
            }
        };

        /**
         * Leaves every String null and both ints 0 until the setters, or whatever fills the fields
         * directly, supply values.
         */
        public DetailsBean() {
        }

        @Override
        public int describeContents() {
            // 0 because no field is a file descriptor; the contents are only ints and Strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 2 ints and then 49 Strings; flags is not used. A null String is written as a
            // null marker that readString turns back into null, so unset fields round-trip as
            // null.
            dest.writeInt(this.UserID);
            dest.writeInt(this.UserType);
            // The Strings start with Name and follow declaration order through DOJ, 44 values in
            // all.
            dest.writeString(this.Name);
            dest.writeString(this.Gender);
            dest.writeString(this.AdmissionNo);
            dest.writeString(this.BillNumber);
            dest.writeString(this.DOB);
            dest.writeString(this.DOA);
            dest.writeString(this.ClassName);
            dest.writeString(this.Photo);
            dest.writeString(this.CoverImg);
            dest.writeString(this.BloodGroup);
            dest.writeString(this.Religion);
            dest.writeString(this.Nationality);
            dest.writeString(this.Transport);
            dest.writeString(this.Address);
            dest.writeString(this.FatherName);
            dest.writeString(this.FatherProfession);
            dest.writeString(this.FatherDesignation);
            dest.writeString(this.FatherDOB);
            dest.writeString(this.FatherResidentialAddress);
            dest.writeString(this.FatherOfficeAddress);
            dest.writeString(this.FatherEmail_1);
            dest.writeString(this.FatherEmail_2);
            dest.writeString(this.FatherMob_1);
            dest.writeString(this.FatherMob_2);
            dest.writeString(this.MotherName);
            dest.writeString(this.MotherProfession);
            dest.writeString(this.MotherDesignation);
            dest.writeString(this.MotherDOB);
            dest.writeString(this.MotherResidentialAddress);
            dest.writeString(this.MotherOfficeAddress);
            dest.writeString(this.MotherEmail_1);
            dest.writeString(this.MotherEmail_2);
            dest.writeString(this.MotherMob_1);
            dest.writeString(this.MotherMob_2);
            dest.writeString(this.ContactPerson);
            dest.writeString(this.ContactMobile);
            dest.writeString(this.ContactEmailID);
            dest.writeString(this.ParentAnniversaryDate);
            dest.writeString(this.AdditionalMobile);
            dest.writeString(this.MaritalStatus);
            dest.writeString(this.Mobile);
            dest.writeString(this.FatherHusbandName);
            dest.writeString(this.EmailID);
            dest.writeString(this.DOJ);
            // These last five writes do not follow declaration order. The constructor reads
            // Qualification, Username, House, RollNo, AdmissionDate in this same order, and that
            // pairing keeps each value in its own field.
            dest.writeString(this.Qualification);
            dest.writeString(this.Username);
            dest.writeString(this.House);
            dest.writeString(this.RollNo);
            dest.writeString(this.AdmissionDate);
        }

        /**
         * Reads values back in exactly the order writeToParcel wrote them. A Parcel holds no field
         * names, so a new field must go into both methods at the same position. Swapping two
         * String lines on one side only, for example the father's two mobiles, silently trades
         * their values. A read left out on one side shifts every later field by one.
         */
        protected DetailsBean(Parcel in) {
            // The two ints come first to match the first two writes; reading a String here instead
            // would misalign every value after it.
            this.UserID = in.readInt();
            this.UserType = in.readInt();
            // From here through DOJ, the reads follow declaration order, one readString per field,
            // 44 in all.
            this.Name = in.readString();
            this.Gender = in.readString();
            this.AdmissionNo = in.readString();
            this.BillNumber = in.readString();
            this.DOB = in.readString();
            this.DOA = in.readString();
            this.ClassName = in.readString();
            this.Photo = in.readString();
            this.CoverImg = in.readString();
            this.BloodGroup = in.readString();
            this.Religion = in.readString();
            this.Nationality = in.readString();
            this.Transport = in.readString();
            this.Address = in.readString();
            this.FatherName = in.readString();
            this.FatherProfession = in.readString();
            this.FatherDesignation = in.readString();
            this.FatherDOB = in.readString();
            this.FatherResidentialAddress = in.readString();
            this.FatherOfficeAddress = in.readString();
            // Email and mobile pairs are read 1 then 2, as they were written. Reversing one side
            // would not fail, but would show the second value as the first.
            this.FatherEmail_1 = in.readString();
            this.FatherEmail_2 = in.readString();
            this.FatherMob_1 = in.readString();
            this.FatherMob_2 = in.readString();
            this.MotherName = in.readString();
            this.MotherProfession = in.readString();
            this.MotherDesignation = in.readString();
            this.MotherDOB = in.readString();
            this.MotherResidentialAddress = in.readString();
            this.MotherOfficeAddress = in.readString();
            this.MotherEmail_1 = in.readString();
            this.MotherEmail_2 = in.readString();
            this.MotherMob_1 = in.readString();
            this.MotherMob_2 = in.readString();
            this.ContactPerson = in.readString();
            this.ContactMobile = in.readString();
            this.ContactEmailID = in.readString();
            this.ParentAnniversaryDate = in.readString();
            this.AdditionalMobile = in.readString();
            this.MaritalStatus = in.readString();
            this.Mobile = in.readString();
            this.FatherHusbandName = in.readString();
            this.EmailID = in.readString();
            this.DOJ = in.readString();
            this.Qualification = in.readString();
            this.Username = in.readString();
            this.House = in.readString();
            this.RollNo = in.readString();
            // Last read, matching the last write. After it the Parcel position sits at the end of
            // this bean's data, which matters when other values follow in the same Parcel.
            this.AdmissionDate = in.readString();
        }

    }
}
