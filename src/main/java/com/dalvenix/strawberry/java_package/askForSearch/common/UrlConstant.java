/*
 * Holds the server root and API paths, and builds the user search URL from school code, key, staff
 * id, user type, search mode and filter text.
 */
package com.dalvenix.strawberry.java_package.askForSearch.common;

public class UrlConstant {
    /**
     * Also prefixed to photo paths in UserAdapter. It has no trailing slash, so each path joined
     * to it must begin with one.
     */
    public static final String BASE_URL = "https://pro.schoolportal.example";

    public static final String CLASS_LIST = "/api/Teacher/MyClass";
    public static final String USER_SEARCH = "/API/User/Search";
    public static final String USER_DETAILS = "/API/User/Details";

    public static String getUserFilterUrl(String SchCode, String key, int SearchBy, String StaffID, int UserType,
                                          String filter) {

        // the query parameter name depends on the search mode; name search is the default
        String name = "&Name=";
        switch (SearchBy) {

            case AppConstant.FILTER_BY_CONTACT_NO:
                name = "&ContactMob=";
                break;

            case AppConstant.FILTER_BY_CLASS:
                name = "&ClassID=";
                break;

            case AppConstant.FILTER_BY_BILL_No:
                name = "&BillNo=";
                break;

            case AppConstant.FILTER_BY_ADMISSION_NO:
                name = "&AdmNo=";
                break;
        }

        // With SearchBy 3 and filter 12, the URL ends in SearchBy=3, then UserType, then
        // ClassID=12. Arguments are joined as given, and a null String argument appears as the
        // text null.
        return BASE_URL + USER_SEARCH + "?SchCode=" + SchCode + "&key=" + key + "&StaffID=" + StaffID + "&SearchBy=" + SearchBy + "&UserType=" + UserType + name + filter;
    }
}
