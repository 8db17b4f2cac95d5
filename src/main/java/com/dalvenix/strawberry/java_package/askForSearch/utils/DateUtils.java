/*
 * Returns the given date string unchanged, including null.
 */
package com.dalvenix.strawberry.java_package.askForSearch.utils;

public class DateUtils {

    public static String formatDate(String date){
        return date;
    }
}
