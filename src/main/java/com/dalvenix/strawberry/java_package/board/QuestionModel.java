/*
 * Plain data holder for one board question. It carries the question's ID, type, text and optional
 * image, who updated it and when, the poster's photo, user ID and type, counts of likes and
 * answers, and four status flags. Each setter stores its value unchanged, and no method checks or
 * converts values.
 */
package com.dalvenix.strawberry.java_package.board;

public class QuestionModel {
    private int QID;
    private int QType;
    private String Que;
    private String QueImg;
    private String UpdatedBy;
    private String UpdatedOn;
    private String Photo;
    private int Likes;
    /**
     * isILike, isAnswered, isReported and isVerified are kept as ints, not booleans. Nothing here
     * maps them to true or false, so readers must compare the numbers themselves.
     */
    private int isILike;
    private int TotalAnswer;
    /**
     * UserID and UserType are held as strings, unlike the integer counters beside them.
     */
    private String UserID;
    private String UserType;
    private int isAnswered;
    private int isReported;
    private int isVerified;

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

    public int getIsAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(int isAnswered) {
        this.isAnswered = isAnswered;
    }

    public int getIsReported() {
        return isReported;
    }

    public void setIsReported(int isReported) {
        this.isReported = isReported;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public int getQID() {
        return QID;
    }

    public void setQID(int QID) {
        this.QID = QID;
    }

    public int getQType() {
        return QType;
    }

    public void setQType(int QType) {
        this.QType = QType;
    }

    public String getQue() {
        return Que;
    }

    public void setQue(String que) {
        Que = que;
    }

    public String getQueImg() {
        return QueImg;
    }

    public void setQueImg(String queImg) {
        QueImg = queImg;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getLikes() {
        return Likes;
    }

    public void setLikes(int likes) {
        Likes = likes;
    }

    public int getIsILike() {
        return isILike;
    }

    public void setIsILike(int isILike) {
        this.isILike = isILike;
    }

    public int getTotalAnswer() {
        return TotalAnswer;
    }

    public void setTotalAnswer(int totalAnswer) {
        TotalAnswer = totalAnswer;
    }
}
