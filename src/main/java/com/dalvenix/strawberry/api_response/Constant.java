package com.dalvenix.strawberry.api_response;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.java_package.birthday.ThisMonth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * App-wide constants: the API key sent with every request, user messages, the Ubuntu typefaces and
 * the date helpers that turn API dates (yyyy-MM-dd'T'HH:mm:ss) and picker dates (yyyy-M-d) into labels.
 */
public class Constant {

    // Sent as the "key" parameter of every request.
    public static final String key = "app-key";

    public static final String server_error = "Something went wrong. Please try again later.";
    public static final String INTERNET_CONNECTION = "No internet connection. Please check your network.";
    public static final String no_data_found = "No data found";
    public static final String no_record_found = "No record found";
    public static final String download_failed = "Download failed";
    public static final String username_change = "Username changed successfully";
    public static final String username_mobile = "Mobile number changed successfully";
    public static final String assignment_not_found = "Assignment not found";

    public static final String JUST_NOW = "just now";
    public static final String A_MINUTE_AGO = "a minute ago";
    public static final String _MINUTE_AGO = " minutes ago";

    public static final String D_PATTERN_SPLIT_BY_SPACE = "yyyy-MM-dd HH:mm:ss";

    // Set from the school's payment URL before a fee receipt request.
    public static String FEE_RECEIPT_BASE_URL = "";

    public static ArrayList<ThisMonth> list_today = new ArrayList<>();

    public static Typeface regular, medium, light, italic, medium_italic, BOLD;

    static {
        // Without an application context (e.g. before AppController.onCreate) the system fonts stand in.
        Context context = null;
        try {
            context = AppController.getAppControllerContext();
        } catch (RuntimeException ignored) {
        }
        regular = font(context, "Ubuntu-Regular.ttf", Typeface.NORMAL);
        medium = font(context, "Ubuntu-Medium.ttf", Typeface.NORMAL);
        light = font(context, "Ubuntu-Light.ttf", Typeface.NORMAL);
        italic = font(context, "Ubuntu-Italic.ttf", Typeface.ITALIC);
        medium_italic = font(context, "Ubuntu-MediumItalic.ttf", Typeface.ITALIC);
        BOLD = Typeface.create(medium, Typeface.BOLD);
    }

    private static Typeface font(Context context, String file, int style) {
        try {
            if (context != null) {
                return Typeface.createFromAsset(context.getAssets(), "font/" + file);
            }
        } catch (RuntimeException ignored) {
        }
        return Typeface.defaultFromStyle(style);
    }

    /**
     * Reads the date part of an API date-time ("2020-01-15T10:30:00", "2020-01-15 10:30:00") or a
     * picker date ("2020-1-15"); null when it is not a date.
     */
    static Date toDate(String value) {
        if (value == null) return null;
        String day = value.trim();
        int cut = day.indexOf('T');
        if (cut < 0) cut = day.indexOf(' ');
        if (cut > 0) day = day.substring(0, cut);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
            sdf.setLenient(false);
            return sdf.parse(day);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String value, String pattern) {
        Date date = toDate(value);
        return date == null ? null : new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    private static String formatOrSame(String value, String pattern) {
        String s = format(value, pattern);
        return s == null ? value : s;
    }

    // Picker or API date as a label, e.g. "05 Mar 2024".
    public static String parseDate(String date) {
        return formatOrSame(date, "dd MMM yyyy");
    }

    // API date-time to yyyy-MM-dd, the form the date picker starts from.
    public static String formateDt(String dateTime) {
        return formatOrSame(dateTime, "yyyy-MM-dd");
    }

    // Epoch milliseconds of a date's start, 0 when it is not a date.
    public static long getLongTimeDate(String date) {
        Date d = toDate(date);
        return d == null ? 0 : d.getTime();
    }

    public static String date_converter(String dateTime) {
        return formatOrSame(dateTime, "dd MMM yyyy");
    }

    // null when the value is not a date.
    public static String date_converter2(String dateTime) {
        return format(dateTime, "dd MMM yyyy");
    }

    // Birthday label, day and month only.
    public static String date_converter3(String dob) {
        return formatOrSame(dob, "dd MMM");
    }

    public static String date_converter4(String eventDate) {
        return formatOrSame(eventDate, "dd MMM, yyyy");
    }

    public static String date_converterDay(String dateTime) {
        return formatOrSame(dateTime, "d");
    }

    public static String date_converterYear(String dateTime) {
        return formatOrSame(dateTime, "yyyy");
    }

    public static String date_converterMonth(String dateTime) {
        return formatOrSame(dateTime, "MMM");
    }

    // Month number 1-12.
    public static String date_converterMonth2(String dateTime) {
        return formatOrSame(dateTime, "M");
    }

    // API date to the picker's yyyy-M-d.
    public static String lessonPlanParseDate(String dateTime) {
        return formatOrSame(dateTime, "yyyy-M-d");
    }

    // A sent-on value as the API's yyyy-MM-dd, "" when it is not a date.
    public static String strToApiDate(String sentOn) {
        String s = format(sentOn, "yyyy-MM-dd");
        if (s == null && sentOn != null) {
            for (String pattern : new String[]{"dd MMM yyyy", "dd/MM/yyyy", "dd-MM-yyyy"}) {
                try {
                    Date d = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(sentOn.trim());
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(d);
                } catch (ParseException ignored) {
                }
            }
        }
        return s == null ? "" : s;
    }

    // month is 1-based.
    public static String dateToShow(int day, int month, int year) {
        return parseDate(year + "-" + month + "-" + day);
    }

    // Now, as stored in the database rows.
    public static String getDateTime() {
        return new SimpleDateFormat(D_PATTERN_SPLIT_BY_SPACE, Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    public static int getRandomColor() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(200), random.nextInt(200), random.nextInt(200));
    }
}
