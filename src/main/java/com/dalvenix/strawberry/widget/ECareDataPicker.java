/*
 * Opens a date picker dialog and reports the chosen date to a callback. Each constructor builds a
 * DatePickerDialog starting on today or on a given default date, may limit the selectable range,
 * and shows it at once. The setters can then narrow that range on the dialog already shown. When
 * the user confirms, onDateSet formats the date as year-month-day and passes it on with a flag
 * telling whether it is today.
 */
package com.dalvenix.strawberry.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ECareDataPicker implements DatePickerDialog.OnDateSetListener {
    private PickerCallback pickerCallback;

    private DatePickerDialog dpd;

    BoardLogo userDtl;

    public ECareDataPicker(Activity activity, boolean isNext, PickerCallback pickerCallback) {

        final Calendar c = Calendar.getInstance();

        this.pickerCallback = pickerCallback;

        dpd = new DatePickerDialog(activity, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        // The earliest selectable moment is set ten seconds before now, which keeps today and
        // blocks earlier days.
        if (isNext)
            dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);

        dpd.show();
    }


    public ECareDataPicker(Activity activity, boolean isNext, String defDate, PickerCallback pickerCallback) {

        final Calendar c = Calendar.getInstance();

        // A null or empty default keeps today; an unparsable one also falls back to today after
        // printing the error.
        if (!TextUtils.isEmpty(defDate)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(defDate);
                c.setTime(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        this.pickerCallback = pickerCallback;

        dpd = new DatePickerDialog(activity, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        if (isNext) {
            dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);
            // Reads the stored user JSON under "userDetails" and caps the picker at the active
            // session's end date when one is present.
            String userData = PreferenceUtils.getString("userDetails", activity);
            userDtl = new Gson().fromJson(userData, BoardLogo.class);
            if (userDtl.getActiveSession().getSessionEnd() != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date conDate = format.parse(userDtl.getActiveSession().getSessionEnd());
                    // If the session end can't be parsed, no maximum is set.
                    dpd.getDatePicker().setMaxDate(conDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        dpd.show();
    }

    public ECareDataPicker(Activity activity, boolean isNext, PickerCallback pickerCallback, long minDate, long maxDate) {

        final Calendar c = Calendar.getInstance();

        this.pickerCallback = pickerCallback;

        dpd = new DatePickerDialog(activity, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        if (isNext)
            dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);

        // Applied after the isNext bound, so this minDate replaces it.
        dpd.getDatePicker().setMinDate(minDate);
        dpd.getDatePicker().setMaxDate(maxDate);

        dpd.show();
    }

    public void setDateValidation(long min_date, long max_date) {

        // Zero means "leave this bound unchanged", so either limit can be set alone.
        if (min_date != 0)
            dpd.getDatePicker().setMinDate(min_date);

        if (max_date != 0)
            dpd.getDatePicker().setMaxDate(max_date);

    }

    public void setMinDate(long minDate) {

        // A zero bound is ignored, matching setDateValidation.
        if (minDate == 0) {
            return;
        }

        dpd.getDatePicker().setMinDate(minDate);
    }

    public void setMaxDate(long maxDate) {

        if (maxDate == 0) {
            return;
        }

        dpd.getDatePicker().setMaxDate(maxDate);
    }

    public interface PickerCallback {
        /**
         * The second argument receives whether the picked date is today, as computed in onDateSet.
         */
        void onSelect(String date, boolean isNext);
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        final Calendar c = Calendar.getInstance();

        // +1 is needed because january starts with 0.
        boolean isToday = false;

        int today = c.get(Calendar.DAY_OF_MONTH);
        int currentMonth = c.get(Calendar.MONTH);
        int currentYear = c.get(Calendar.YEAR);


        // The picker's zero-based month is compared with Calendar.MONTH, which is also zero-based.
        if (today == day && currentMonth == month && currentYear == year) {
            isToday = true;
        }

        // Parts are not zero-padded: month index 2 and day 5 give "-3-5" after the year.
        pickerCallback.onSelect(year + "-" + (month + 1) + "-" + day, isToday);
    }
}
