/*
 * Builds absolute request URLs by joining a host constant, an endpoint path and a query string
 * that school() opens with SchCode and key. user() adds the signed-in UserID and UserType from
 * ConstantsResUserVar. Free text passes through text(), which percent-encodes it; ids, page
 * numbers, codes and most dates go in unencoded. Methods that call user() or read
 * SCHOOL_CODE_APP_USER depend on ConstantsResUserVar being set beforehand, since nothing here
 * checks it.
 */
package com.dalvenix.strawberry.api_response;

import android.net.Uri;

import com.dalvenix.strawberry.global.ConstantsResUserVar;

/**
 * Full request URLs for the ApiInterface calls that take an @Url. Each carries the school code and
 * the key; the ones without a user argument use the signed-in user from ConstantsResUserVar.
 */
public class ConstantResponseURL {

    /**
     * Endpoints are spread over these five hosts, and each group of methods below uses one.
     * Changing a host moves only that group.
     */
    private static final String PORTAL = "https://portal.example/api/";
    private static final String GALLERY = "https://pro.school-app.example/api/";
    private static final String ATTENDANCE = "https://api.school-portal.example/api/";
    private static final String LEAVE = "https://pro.school.example/api/";
    private static final String MESSAGE = "https://app.example/api/";

    /**
     * Appends the code unencoded: code ABC gives ?SchCode=ABC, then &key= with Constant.key. Every
     * URL here starts its query this way.
     */
    private static String school(String schCode) {
        return "?SchCode=" + schCode + "&key=" + Constant.key;
    }

    /**
     * Reads ConstantsResUserVar at each call, so the URL follows the account signed in at that
     * moment. A null field is written as the text null.
     */
    private static String user() {
        return school(ConstantsResUserVar.SCHOOL_CODE_APP_USER) + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER
                + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;
    }

    /**
     * Uri.encode percent-encodes free text, so "maths & art" becomes "maths%20%26%20art". A null
     * becomes an empty value rather than the word null.
     */
    private static String text(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    // ---- profile

    public static String urlVerifyUsername(String schCode, String username) {
        return PORTAL + "user/verify" + school(schCode) + "&username=" + text(username);
    }

    // ---- gallery

    public static String urlAllGallery(String schoolCode, String userID, String userType) {
        // userID and userType are Strings appended without encoding.
        return GALLERY + "Gallery/All" + school(schoolCode) + "&UserID=" + userID + "&UserType=" + userType;
    }

    public static String urlAllPhotoVideo(String schoolCode, int s_MdlId, int page) {
        return GALLERY + "Gallery/Albums" + school(schoolCode) + "&S_MdlID=" + s_MdlId + "&PageNo=" + page;
    }

    public static String urlAllAlbum(int s_MdlId, String schoolCode, String userID, String userType, String AlID, int page) {
        return GALLERY + "Gallery/AlbumDTL" + school(schoolCode) + "&S_MdlID=" + s_MdlId + "&UserID=" + userID
                + "&UserType=" + userType + "&AlID=" + AlID + "&PageNo=" + page;
    }

    public static String urlAllSearch(String schoolCode, String query) {
        return GALLERY + "Gallery/Search" + school(schoolCode) + "&Query=" + text(query);
    }

    /**
     * Parameter order differs from query order, and six of the nine parameters are int, so swapped
     * arguments still compile. ID is sixth here but last in urlLikes.
     */
    public static String urlFavourites(int S_MdlID, String schoolCode, String userID, String userType, int phID, int ID,
                                       int isAdd, int VId, int S_MdlIDFav) {
        return GALLERY + "Gallery/Favourite" + school(schoolCode) + "&S_MdlID=" + S_MdlID + "&UserID=" + userID
                + "&UserType=" + userType + "&PhID=" + phID + "&VId=" + VId + "&ID=" + ID
                + "&S_MdlIDFav=" + S_MdlIDFav + "&IsAdd=" + isAdd;
    }

    public static String urlLikes(int S_MdlID, String schoolCode, String userID, String userType, int phID, int isLike,
                                  int VId, int S_MdlIDFav, int ID) {
        return GALLERY + "like/Gallery" + school(schoolCode) + "&S_MdlID=" + S_MdlID + "&UserID=" + userID
                + "&UserType=" + userType + "&PhID=" + phID + "&VId=" + VId + "&ID=" + ID
                + "&S_MdlIDFav=" + S_MdlIDFav + "&IsLike=" + isLike;
    }

    // ---- attendance report

    public static String urlStudentAtt(int userID, String start, String end) {
        // userID is the argument, not the signed-in user, while the school is the signed-in one.
        // FromDate and TillDate go in unencoded, so they must already be URL-safe.
        return ATTENDANCE + "Attendance/Student" + school(ConstantsResUserVar.SCHOOL_CODE_APP_USER) + "&UserID=" + userID
                + "&FromDate=" + start + "&TillDate=" + end;
    }

    public static String urlClassAtt(int classId, String date) {
        return ATTENDANCE + "Attendance/Class" + school(ConstantsResUserVar.SCHOOL_CODE_APP_USER) + "&ClassID=" + classId
                + "&Date=" + date;
    }

    public static String urlSearchStudent(String key) {
        return ATTENDANCE + "Attendance/SearchStudent" + school(ConstantsResUserVar.SCHOOL_CODE_APP_USER) + "&Name=" + text(key);
    }

    // ---- leave

    public static String urlLeaveApplication() {
        return LEAVE + "Leave/Application" + user();
    }

    public static String urlLeaveApplicationStatus() {
        return LEAVE + "Leave/Status" + user();
    }

    // mode: 2 a student's application, 3 a staff member's.
    public static String urlLeaveApplicationDelete(int lvId, int mode) {
        // LvID picks the application; user() supplies whose request it is.
        return LEAVE + "Leave/Delete" + user() + "&LvID=" + lvId + "&Mode=" + mode;
    }

    // status 0 pending, 1 approved, 2 rejected.
    public static String urlLeaveReport(int status, int order, int applType, int page) {
        return LEAVE + "Leave/Report" + user() + "&Status=" + status + "&Order=" + order + "&ApplType=" + applType
                + "&PageNo=" + page;
    }

    public static String urlLeaveReportSearch(int status, int reportType, int Mode, int searchBy, String query, int classId,
                                              String date, int ApplType) {
        // Query and Date are encoded; the int filters go in as given.
        return LEAVE + "Leave/Search" + user() + "&Status=" + status + "&ReportType=" + reportType + "&Mode=" + Mode
                + "&SearchBy=" + searchBy + "&Query=" + text(query) + "&ClassID=" + classId + "&Date=" + text(date)
                + "&ApplType=" + ApplType;
    }

    // ---- library

    public static String urlLibraryList() {
        return PORTAL + "Library/Latest" + user();
    }

    public static String urlBookDetail(int bookID) {
        return PORTAL + "Library/BookDTL" + user() + "&BookID=" + bookID;
    }

    public static String urlSearchBook(String query, int page) {
        // Only the query is encoded; PageNo is passed as given.
        return PORTAL + "Library/Search" + user() + "&Query=" + text(query) + "&PageNo=" + page;
    }

    // ---- conversation report

    public static String urlConversation(int id, String from, String till) {
        // Shares the ConversationRPT path with urlConversationSearch below, which adds HasWord and
        // PageNo. The dates here are unencoded.
        return MESSAGE + "Message/ConversationRPT" + user() + "&SearchBy=" + id + "&FromDate=" + from + "&TillDate=" + till;
    }

    public static String urlConversationSearch(int id, String from, String till, String HasWord, int page) {
        return MESSAGE + "Message/ConversationRPT" + user() + "&SearchBy=" + id + "&FromDate=" + from + "&TillDate=" + till
                + "&HasWord=" + text(HasWord) + "&PageNo=" + page;
    }

    public static String urlConversationFilter(int Sender, int Recipient, String From, String Till, String SenderName,
                                               String ReceiverName, String HasWord, int pg) {
        // The names and HasWord are encoded; FromDate and TillDate are not.
        return MESSAGE + "Message/ConversationFilter" + user() + "&Sender=" + Sender + "&Recipient=" + Recipient
                + "&FromDate=" + From + "&TillDate=" + Till + "&SenderName=" + text(SenderName)
                + "&ReceiverName=" + text(ReceiverName) + "&HasWord=" + text(HasWord) + "&PageNo=" + pg;
    }
}
