/*
 * Holds one person's birthday entry: name, date of birth, photo path, user id and a numeric user
 * type. The birthday views use the type to decide how the name is shown.
 */
package com.dalvenix.strawberry.java_package.birthday;

public class ThisMonth {

    /**
     * For user types 1 and 3 this may hold "name|nickname", which is split on the bar when shown.
     */
    private String Name;
    private String DOB;
    /**
     * A path, appended to the media host when the image is loaded.
     */
    private String Photo;
    private int UserID;
    /**
     * Type 2 is shown as a parent. Types 1 and 3 may carry a nickname after a bar in the name.
     */
    private int UserType;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String dob) {
        this.DOB = dob;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        this.Photo = photo;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        this.UserID = userID;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        this.UserType = userType;
    }
}
