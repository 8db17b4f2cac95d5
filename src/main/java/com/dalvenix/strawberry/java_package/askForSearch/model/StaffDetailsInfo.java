/*
 * Holds a staff details response: status, message, error code and one ProfileBean with the
 * person's names, contacts, dates, addresses, image paths, role, login name, id and type. Apart
 * from Qualification, this code assigns no field in either class. Values come from whatever fills
 * the fields directly, and an unfilled field stays null, or 0 for the int fields.
 */
package com.dalvenix.strawberry.java_package.askForSearch.model;

public class StaffDetailsInfo {

    private String Status;
    private String Message;
    private int ErrorCode;


      /**
       * Stays null until something assigns it, and getProfile returns it unchanged.
       */
      private ProfileBean Profile;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public ProfileBean getProfile() {
        return Profile;
    }



    /**
     * Unlike StudentDetailsInfo.DetailsBean, this class does not implement Parcelable, so it
     * cannot go into an Intent as a Parcelable extra. Its only setter is for Qualification.
     */
    public static class ProfileBean {

        private String Title;
        /**
         * Name is kept beside FName, MName and LName. Nothing here joins the parts, so Name and
         * the parts are read separately.
         */
        private String Name;
        private String FName;
        private String MName;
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
        private String Designation;
        private String DOB;
        private String DOJ;
        private String DOAnniversary;
        private String Nationality;
        private String Religion;
        private String Address;
        private String P_Address;
        /**
         * Photo and CoverImg are returned as stored. UserAdapter prefixes search-result photo
         * paths with UrlConstant.BASE_URL, but this class adds no prefix.
         */
        private String Photo;
        private String RoleName;
        private String CoverImg;
        private String Username;
        /**
         * UserID and UserType are the only int fields, so they read 0 rather than null when unset.
         */
        private int UserID;
        private int UserType;
        private String Qualification;

        public String getName() {
            return Name;
        }

        public String getRoleName() {
            return RoleName;
        }

        public String getUsername() {
            return Username;
        }

        public String getTitle() {
            return Title;
        }

        public String getFName() {
            return FName;
        }

        public String getMName() {
            return MName;
        }

        public String getLName() {
            return LName;
        }

        public String getGender() {
            return Gender;
        }

        public String getMaritalStatus() {
            return MaritalStatus;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getAlternateMobile() {
            return AlternateMobile;
        }

        public String getFatherHusbandName() {
            return FatherHusbandName;
        }

        public String getFatherHusbandMob() {
            return FatherHusbandMob;
        }

        public String getEmergencyContactNo() {
            return EmergencyContactNo;
        }

        public String getEmailID() {
            return EmailID;
        }

        public String getAlternateEmailID() {
            return AlternateEmailID;
        }

        public String getDesignation() {
            return Designation;
        }

        public String getDOB() {
            return DOB;
        }

        public String getDOJ() {
            return DOJ;
        }

        public String getDOAnniversary() {
            return DOAnniversary;
        }

        public String getNationality() {
            return Nationality;
        }

        public String getReligion() {
            return Religion;
        }

        public String getAddress() {
            return Address;
        }

        public String getP_Address() {
            return P_Address;
        }

        public String getPhoto() {
            return Photo;
        }


        public String getCoverImg() {
            return CoverImg;
        }


        public int getUserID() {
            return UserID;
        }


        public int getUserType() {
            return UserType;
        }


        public String getQualification() {
            return Qualification;
        }

        /**
         * The one setter in this class, letting code replace the qualification after the object
         * exists.
         */
        public void setQualification(String Qualification) {
            this.Qualification = Qualification;
        }
    }
}
