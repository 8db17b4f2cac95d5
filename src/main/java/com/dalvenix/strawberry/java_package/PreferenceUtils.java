/*
 * Static helpers that read and write typed values in one private SharedPreferences file named
 * "pref". Most getters and setters come in pairs: one takes a Context and the other uses the
 * application context from AppController. Readers return a default for a missing key: an empty
 * string, 0 or false. Writers use apply, so the new value is seen in memory at once and reaches
 * disk in the background. The theme colour has its own fixed key, with the app_color resource as
 * fallback on write and read, and an instance method clears the whole file.
 */
package com.dalvenix.strawberry.java_package;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;

public class PreferenceUtils {

    private SharedPreferences preferences;
    private static final String PREF_NAME = "pref";
    /**
     * Read when an instance is created, so AppController must hold a context before any
     * constructor runs; both constructors take the preferences from it.
     */
    private Context mContext = AppController.getAppControllerContext();

    public PreferenceUtils() {
        preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public PreferenceUtils(Context context) {
        preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static final String PREF_NAME_VIBRATION = "vibration";

    /**
     * A null context or a missing key gives an empty string rather than null.
     */
    public static String getString(String var, Context context) {
        String getPref = "";
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            getPref = preferences.getString(var, "");
        }
        return getPref;
    }

    /**
     * Same read through the application context, with no null check on it.
     */
    public static String getString(String var) {
        String getPref = "";
        SharedPreferences preferences = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        getPref = preferences.getString(var, "");
        return getPref;
    }

    /**
     * A null context or a missing key gives 0.
     */
    public static long getLong(String var, Context context) {
        long getPref = 0;
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            getPref = preferences.getLong(var, 0);
        }
        return getPref;
    }

    public static long getLong(String var) {
        long getPref = 0;
        SharedPreferences preferences = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        getPref = preferences.getLong(var, 0);
        return getPref;
    }

    /**
     * The context must be non-null here, since it is used without a check.
     */
    public static boolean getBoolean(String var, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Boolean as a return type assigned false as a default value
        Boolean getPref = preferences.getBoolean(var, false);
        return getPref;
    }

    public static boolean getBoolean(String var) {
        SharedPreferences preferences = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Boolean as a return type assigned false as a default value
        Boolean getPref = preferences.getBoolean(var, false);
        return getPref;
    }

    /**
     * The context must be non-null; a missing key reads as 0.
     */
    public static int getInt(String var, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int getPref = preferences.getInt(var, 0);
        return getPref;
    }

    public static int getInt(String var) {
        SharedPreferences preferences = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int getPref = preferences.getInt(var, 0);
        return getPref;
    }

    /**
     * Returns the flag it stored, so a caller can save and use the value in one expression.
     */
    public static boolean setBoolean(String var, boolean flag) {
        SharedPreferences preferences = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stored Boolean passed from the respective class
        editor.putBoolean(var, flag).apply();
        return flag;
    }

    /**
     * A read right after this sees the new value, because apply updates the in-memory copy before
     * the disk write.
     */
    public static void setInt(String var, int value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(var, value).apply();
    }

    public static void setInt(String var, int value) {
        SharedPreferences preferences = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(var, value).apply();
    }

    public static void setLong(String var, long value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(var, value).apply();
    }

    public static void setLong(String var, long value) {
        SharedPreferences preferences = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(var, value).apply();
    }

    /**
     * Storing null removes the key, so a later getString returns the empty default.
     */
    public static void setString(String var, String value, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(var, value).apply();
    }

    public static void setString(String var, String value) {
        SharedPreferences preferences = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(var, value).apply();
    }

    /**
     * A null, empty or blank colour, such as "  ", is replaced by the app_color resource as a
     * string from Generic.getColorAsString before it is stored.
     */
    public static void setColor(String color, Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEdit = sharedPrefs.edit();
        if (color == null || color.trim().isEmpty()) {
            color = Generic.getColorAsString(R.color.app_color);
        }
        sharedPrefsEdit.putString(ConstantsResUserVar.SCHOOL_THEME_COLOR_KEY, color).apply();
    }

    public static void setColor(String color) {
        SharedPreferences sharedPrefs = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefsEdit = sharedPrefs.edit();
        if (color == null || color.trim().isEmpty()) {
            color = Generic.getColorAsString(R.color.app_color);
        }
        sharedPrefsEdit.putString(ConstantsResUserVar.SCHOOL_THEME_COLOR_KEY, color).apply();
    }

    /**
     * Returns the stored theme colour, or the app_color string when none was saved; the default
     * string is worked out on every call.
     */
    public static String getColor() {
        SharedPreferences sharedPrefs = AppController.getAppControllerContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int color = R.color.app_color;
        return sharedPrefs.getString(ConstantsResUserVar.SCHOOL_THEME_COLOR_KEY, Generic.getColorAsString(color));
    }

    /**
     * Removes every key in the file, theme colour included, since all helpers here share the same
     * file name.
     */
    public void deleteSharedPreference() {
        preferences.edit().clear().apply();
    }

}
