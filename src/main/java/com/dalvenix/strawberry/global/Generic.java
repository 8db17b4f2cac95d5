/*
 * Static helpers for the screens. The loading dialog is one static ProgressDialog shared by every
 * caller: a second show while one is visible does nothing, and any hide closes it no matter who
 * opened it. All date helpers go through parseDateTime, which accepts API date-times and picker
 * dates alike. Most of them fall back to false, the input, an empty string, 0 or an empty list on
 * unreadable input, while getTimeAgo and getMonth throw ParseException instead. Resource helpers
 * read through the application context from AppController.
 */
package com.dalvenix.strawberry.global;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.leave.model.ModelHalfDayDTL;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared by the screens: snackbars, the loading dialog, keyboard, placeholders,
 * and date checks and labels for API dates (yyyy-MM-dd'T'HH:mm:ss) and picker dates (yyyy-M-d).
 */
public class Generic {

    /**
     * Points at one activity's dialog until hideDialog sets it back to null.
     */
    private static ProgressDialog progressDialog;
    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread
     * whichever thread calls getHandler.
     */
    private static Handler handler;

    // ---- snackbars

    public static void setSnackBar(Activity activity, String msg) {
        View view = getViewContext(activity);
        // A context that is not an activity yields no view, and the message is then dropped
        // silently.
        if (view != null) Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    public static void setSnackBarNoInternet(Activity activity) {
        setSnackBar(activity, Constant.INTERNET_CONNECTION);
    }

    // Snackbar in the school's theme colour.
    public static void setSnackBarTheme(Activity activity, String msg) {
        View view = getViewContext(activity);
        if (view == null) return;
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        try {
            // A stored value that Color.parseColor cannot read throws IllegalArgumentException,
            // and the snackbar then keeps its default background.
            snackbar.getView().setBackgroundColor(Color.parseColor(PreferenceUtils.getColor()));
        } catch (IllegalArgumentException ignored) {
        }
        snackbar.show();
    }

    public static void showNoDataSnackBar(Activity activity, String msg) {
        setSnackBar(activity, msg);
    }

    // ---- loading dialog: 1 shows it, 0 hides it

    public static void getCreateDialog(int show, Context context) {
        // Any value other than 1 hides the dialog, not only 0.
        if (show == 1) {
            showDialog(context, false);
        } else {
            hideDialog();
        }
    }

    public static void getCreateDialog(Activity activity, boolean show, boolean cancelable) {
        if (show) {
            showDialog(activity, cancelable);
        } else {
            hideDialog();
        }
    }

    private static void showDialog(Context context, boolean cancelable) {
        // When a dialog is already on screen this returns at once, so two overlapping loads share
        // one dialog and the first hide closes it.
        if (progressDialog != null && progressDialog.isShowing()) return;
        // A dialog needs an activity window, so application contexts and finishing activities are
        // skipped rather than left to fail on a missing window token.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        progressDialog = new ProgressDialog(context, R.style.DialogTheme);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        // Content is set after show() so that ProgressDialog's own layout, installed on first
        // show, does not replace it.
        progressDialog.setContentView(R.layout.dialog_lollipop_progress);
    }

    private static void hideDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) progressDialog.dismiss();
            } catch (IllegalArgumentException | IllegalStateException ignored) {
                // its window already went with the activity, or is not laid out yet
            }
            // The reference is cleared even when dismiss threw, so the next show builds a fresh
            // dialog instead of keeping a dead one.
            progressDialog = null;
        }
    }

    // ---- views and keyboard

    // The content view of the activity behind context (null for any other context).
    public static View getViewContext(Context context) {
        return context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so a call while the keyboard is already up
        // closes it.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static Handler getHandler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    // ---- placeholders

    public static Drawable setVectorDrawable(int res) {
        // Resolves through the application context, so it needs no activity.
        return AppCompatResources.getDrawable(AppController.getAppControllerContext(), res);
    }

    public static Drawable getIcNoProfileBig(Context context) {
        return AppCompatResources.getDrawable(context, R.drawable.ic_no_profile_big);
    }

    public static Drawable getIcNoPhoto(Context context) {
        return AppCompatResources.getDrawable(context, R.drawable.ic_no_photo);
    }

    public static Drawable getIcNoLibraryImg(Context context) {
        return AppCompatResources.getDrawable(context, R.drawable.ic_library_no_image);
    }

    public static Drawable getIcNoLibraryBigImg(Context context) {
        return AppCompatResources.getDrawable(context, R.drawable.ic_library_no_image);
    }

    public static Drawable getIcNoCoverPhoto(Context context) {
        return AppCompatResources.getDrawable(context, R.drawable.ic_cover_image);
    }

    public static Drawable getIcCoverPic(Context context) {
        return AppCompatResources.getDrawable(context, R.drawable.ic_cover_image);
    }

    // ---- dates

    // Date-time of an API value; picker dates and plain dates count from midnight.
    private static Date parseDateTime(String value) throws ParseException {
        if (value == null) throw new ParseException("null date", 0);
        // Replacing T with a space and cutting at the first dot turns an API value shaped
        // yyyy-MM-ddTHH:mm:ss.fff into yyyy-MM-dd HH:mm:ss, so one set of patterns fits both API
        // and picker text.
        String v = value.trim().replace('T', ' ');
        int dot = v.indexOf('.');
        if (dot > 0) v = v.substring(0, dot);
        // The longest pattern is tried first because parse(String) does not need to consume the
        // whole text: yyyy-M-d alone would also accept a full date-time and drop its time.
        // Single-letter fields accept both padded and unpadded numbers.
        String[] patterns = {"yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year, so the next pattern or the final exception
                // takes over.
                sdf.setLenient(false);
                return sdf.parse(v);
            } catch (ParseException ignored) {
            }
        }
        throw new ParseException("Unparseable date: " + value, 0);
    }

    private static Date dateOrNull(String value) {
        try {
            return parseDateTime(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns midnight of the same day in the default time zone, so the comparisons below ignore
     * the time of day.
     */
    private static Date dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    // True when start is not after end (same day allowed).
    public static boolean checkDateRange(String start, String end) {
        Date s = dateOrNull(start), e = dateOrNull(end);
        // Example: the same day at different times gives true, since both sides are cut to
        // midnight. An unreadable side gives false.
        return s != null && e != null && !dayOf(s).after(dayOf(e));
    }

    // A lesson plan runs over at least two days: start must come before end.
    public static boolean checkDateRangeLessonPlan(String start, String end) {
        Date s = dateOrNull(start), e = dateOrNull(end);
        // A start and end on the same day give false here, unlike checkDateRange.
        return s != null && e != null && dayOf(s).before(dayOf(e));
    }

    public static boolean checkCurrentDate(String date) {
        Date d = dateOrNull(date);
        return d != null && dayOf(d).equals(dayOf(new Date()));
    }

    // "5 minutes ago" style label of dt, measured from serverDT (or now when it is empty).
    public static String getTimeAgo(String serverDT, String dt) throws ParseException {
        Date then = parseDateTime(dt);
        // When the server time is given it is the reference instead of the device clock.
        Date now = TextUtils.isEmpty(serverDT) ? new Date() : parseDateTime(serverDT);
        long diff = now.getTime() - then.getTime();
        // A dt later than the reference counts as zero, which gives the just-now label rather than
        // a negative count.
        if (diff < 0) diff = 0;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        if (minutes < 1) return Constant.JUST_NOW;
        if (minutes < 2) return Constant.A_MINUTE_AGO;
        if (minutes < 60) return minutes + Constant._MINUTE_AGO;
        // Example: 150 minutes gives hours = 2, so "2 hours ago". From 60 to 119 minutes the label
        // is "an hour ago", and from 48 hours on the date itself is shown.
        long hours = minutes / 60;
        if (hours < 2) return "an hour ago";
        if (hours < 24) return hours + " hours ago";
        if (hours < 48) return "yesterday";
        return format(then, "dd MMM yyyy");
    }

    public static String getDateTimeFormatted(String dateTime) {
        Date d = dateOrNull(dateTime);
        // Unreadable text is returned unchanged, so the screen shows the raw value rather than
        // nothing.
        return d == null ? dateTime : format(d, "dd MMM yyyy, hh:mm a");
    }

    public static String getDateFormatted(String dateTime) {
        Date d = dateOrNull(dateTime);
        return d == null ? dateTime : format(d, "dd MMM yyyy");
    }

    public static String getWeekDay(String dateTime) {
        Date d = dateOrNull(dateTime);
        return d == null ? "" : format(d, "EEEE");
    }

    public static String getYear(String dateTime) {
        Date d = dateOrNull(dateTime);
        return d == null ? "" : format(d, "yyyy");
    }

    public static String getMonth(String dateTime) throws ParseException {
        return format(parseDateTime(dateTime), "MMMM");
    }

    public static long convertApiDateTimeToTimeStamp(String dateTime) {
        Date d = dateOrNull(dateTime);
        // 0 marks unreadable input, which is the same number as the epoch itself.
        return d == null ? 0 : d.getTime();
    }

    // Days from start to end, both counted.
    public static Double getDateDiff(String start, String end) {
        Date s = dateOrNull(start), e = dateOrNull(end);
        if (s == null || e == null) return 0.0;
        // Rounding absorbs the hour that a daylight-saving change adds or removes between two
        // midnights. Example: the same day gives 0 + 1 = 1, an end two days after the start gives
        // 3, and an end one day before the start gives 0.
        long days = Math.round((dayOf(e).getTime() - dayOf(s).getTime()) / (double) TimeUnit.DAYS.toMillis(1));
        return (double) (days + 1);
    }

    // One full-day entry (yyyy-MM-dd) for each date from start to end.
    public static ArrayList<ModelHalfDayDTL> getDates(String start, String end) {
        ArrayList<ModelHalfDayDTL> dates = new ArrayList<>();
        Date s = dateOrNull(start), e = dateOrNull(end);
        if (s == null || e == null) return dates;
        Calendar c = Calendar.getInstance();
        c.setTime(dayOf(s));
        Date last = dayOf(e);
        // Both ends are included, and an end before the start yields an empty list.
        while (!c.getTime().after(last)) {
            ModelHalfDayDTL day = new ModelHalfDayDTL();
            day.setHalfDayOn(format(c.getTime(), "yyyy-MM-dd"));
            dates.add(day);
            c.add(Calendar.DATE, 1);
        }
        return dates;
    }

    // ---- strings

    public static String stringFromRes(int res) {
        return AppController.getAppControllerContext().getString(res);
    }

    public static String stringFormat2String(int formatRes, String first, String second) {
        return AppController.getAppControllerContext().getString(formatRes, first, second);
    }

    // "#RRGGBB" of a colour resource.
    public static String getColorAsString(int colorRes) {
        int color = ContextCompat.getColor(AppController.getAppControllerContext(), colorRes);
        // Masking drops the alpha byte so the result always has six hex digits; for example,
        // opaque red becomes #FF0000.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    // True for null, blank or the text "null".
    public static boolean isEqualsIgnoreCaseNullEmpty(String value) {
        // Case and surrounding spaces are ignored, so " NULL " also counts as empty.
        return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null");
    }

    // ---- images

    // The photo at path, turned upright as its EXIF orientation says.
    public static Bitmap rotateImageIfRequired(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a missing or unreadable file; turning that into an
        // IOException keeps callers on one error path.
        if (bitmap == null) throw new IOException("Cannot read image " + path);
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Only the three plain rotations are handled. Mirrored or unknown EXIF orientations give
        // 0, and the bitmap is returned as decoded.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotation matrix yields a new bitmap whose width and height are swapped for 90 and
        // 270 degrees; filter true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
