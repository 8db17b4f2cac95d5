/*
 * Drives the SMS module through the app's screens against a stub school server: it logs in as user
 * type 3 with module 16, opens the SMS list, then its search screen. The first SMS request is
 * checked for a 30-day window ending today. The second request is checked for the type, sender
 * type and dates chosen on the search screen. sms builds one-message replies and day formats dates
 * the way the app sends them.
 */
package com.dalvenix.strawberry.sms;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.message.MessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import schoolserver.SchoolServer;

/** The SMS list (module 16) and its search. */
@RunWith(AppTestRunner.class)
public class SmsTest {

    /**
     * Builds a success reply holding a single SMS. Only the text varies; sender, designation and
     * send time stay fixed so the list assertions can look for them in either reply.
     */
    static String sms(String text) {
        return "{\"ErrorCode\": 0, \"SMSs\": [{\"SMSType\": \"General\", \"Text\": \"" + text + "\", \"SenderName\": \"Kavya Shah\","
                + " \"Designation\": \"Teacher\", \"SentOn\": \"2026-12-10T09:15:00\", \"Status\": \"Delivered\"}]}";
    }

    /**
     * Month and day are not zero-padded, so the third month's fifth day gives year-3-5; the
     * FromDate and TillDate params are compared against exactly this form.
     */
    static String day(LocalDate date) {
        return date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth();
    }

    @Test
    public void theSmsListShowsTheLast30DaysAndItsSearchFiltersBySenderTypeAndDates() throws Exception {
        // The SMSDTL rule with a SenderID condition answers only the sender-filtered search, and
        // the unconditioned rule answers the first, unfiltered load. The type and contact replies
        // each give one entry for the search spinners.
        SchoolServer server = server("{\"GET /api/Message/SMSDTL\": [{\"when\": {\"SenderID\": \"7\"}, \"reply\": " + sms("Exam on Monday") + "},"
                + " {\"reply\": " + sms("School reopens") + "}],"
                + " \"GET /api/Message/SMSType\": [{\"reply\": {\"ErrorCode\": 0, \"SMSType\": [{\"TypeID\": 4, \"Subject\": \"General\"}]}}],"
                + " \"GET /api/Message/StaffContact\": [{\"reply\": {\"ErrorCode\": 0, \"Contacts\": [{\"ReceiverID\": 7, \"ReceiverType\": 3, \"Name\": \"Kavya Shah\"}]}}]}");
        Activity list = tapMenu(loginAs(3, "[{\"MdlID\": 16, \"Module\": \"SMS\"}]", null), "SMS");
        assertEquals("ActivitySMS", list.getClass().getSimpleName());
        RecyclerView rows = list.findViewById(R.id.rv_sms);
        // Waiting for the unconditioned reply's text proves the first load was sent without a
        // SenderID of 7.
        await("the SMS list", () -> rows(rows).contains("School reopens"));
        assertTrue(rows(rows).contains("Kavya Shah, Teacher") && rows(rows).contains("10 Dec, 2026"));
        SchoolServer.Request asked = server.requests("GET /api/Message/SMSDTL").get(0);
        LocalDate today = LocalDate.now();
        assertEquals(day(today), asked.params.get("TillDate"));
        assertEquals(day(today.minusDays(30)), asked.params.get("FromDate"));

        click(list, R.id.iv_searchicon);
        Activity search = next();
        Spinner types = search.findViewById(R.id.spin_smstype);
        Spinner from = search.findViewById(R.id.spin_sms_from);
        // A count of 2 is one leading row plus the single entry from each reply, so selecting
        // position 1 picks that entry.
        await("the spinners", () -> types.getCount() == 2 && from.getCount() == 2);
        types.setSelection(1);
        from.setSelection(1);
        click(search, R.id.ll_start);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate start = today.minusDays(3);
        // DatePicker months are zero-based while LocalDate months start at 1, hence the minus one.
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picked start date reach the screen before Search is tapped.
        idle(0);
        click(search, R.id.tv_search);
        RecyclerView found = search.findViewById(R.id.rv_sms);
        // Only the SenderID-7 rule returns this text, so seeing it shows that the search sent the
        // picked sender.
        await("the results", () -> rows(found).contains("Exam on Monday"));
        SchoolServer.Request searched = server.requests("GET /api/Message/SMSDTL").get(1);
        // The params carry ids rather than display text: "4" is the TypeID of the General type,
        // and "3" is the contact's ReceiverType.
        assertEquals("4", searched.params.get("SMSType"));
        assertEquals("3", searched.params.get("SenderType"));
        assertEquals(day(start), searched.params.get("FromDate"));
        assertEquals(day(today), searched.params.get("TillDate"));
    }
}
