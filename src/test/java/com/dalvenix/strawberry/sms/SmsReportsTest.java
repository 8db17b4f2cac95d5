/*
 * Tests the principal's Messaging report grid and the SMS screens its tiles open: the report and
 * its mobile search, use per staff member, balance and recharge, daily consumption, and the
 * recharge log. Each test scripts server replies, opens the grid through openGrid, taps a tile
 * with tapTile or open, and checks both what is drawn and the parameters the app sent. Replies
 * guarded by "when" answer only requests with those parameters, which lets the tests check both
 * the values sent and what happens when a request is not answered.
 */
package com.dalvenix.strawberry.sms;

import static com.dalvenix.strawberry.AppFlow.*;
import static com.dalvenix.strawberry.message.MessagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import schoolserver.SchoolServer;

/** A principal's report sub-menu (report 1 with SMS sub-reports 101-105) and the SMS reports it opens. */
@RunWith(AppTestRunner.class)
public class SmsReportsTest {

    /**
     * Report 1 "Messaging" holds the five SMS sub-reports whose titles the tiles show.
     */
    static final String REPORTS = "[{\"RptID\": 1, \"Title\": \"Messaging\", \"SubReports\": [{\"SRptID\": 101, \"Title\": \"SMS Report\"},"
            + " {\"SRptID\": 102, \"Title\": \"SMS Uses\"}, {\"SRptID\": 103, \"Title\": \"Daily Consumption\"},"
            + " {\"SRptID\": 104, \"Title\": \"SMS Balance\"}, {\"SRptID\": 105, \"Title\": \"Recharge Log\"}]}]";

    /**
     * A bare key-and-value fragment without braces, meant to be spliced into a larger server
     * script.
     */
    static final String SMS_TYPES = "\"GET /api/Message/SMSType\": [{\"reply\": {\"ErrorCode\": 0, \"SMSType\": [{\"TypeID\": 4, \"Subject\": \"General\"}]}}]";

    /**
     * A successful SMS report reply with one delivered SMS whose text is given; report("Fee due")
     * differs from report("Holiday on Friday") only in that text.
     */
    static String report(String text) {
        return "{\"ErrorCode\": 0, \"SMSs\": [{\"SMSType\": \"General\", \"Text\": \"" + text + "\", \"SenderName\": \"Kavya Shah\", \"Designation\": \"Teacher\","
                + " \"SentOn\": \"2026-12-10T09:15:00\", \"Status\": \"Delivered\", \"Receiver\": {\"ReceiverType\": 1, \"Name\": \"Asha Rao\", \"ClassName\": \"V A\"}}]}";
    }

    /**
     * Formats the date without zero padding, so 5 March 2026 gives "2026-3-5" while 10 December
     * gives "2026-12-10".
     */
    static String day(LocalDate date) {
        return date.getYear() + "-" + date.getMonthValue() + "-" + date.getDayOfMonth();
    }

    /** Board -> report "Messaging" -> its grid of sub-reports. */
    static Activity openGrid() throws Exception {
        return tapReport(loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", REPORTS), "Messaging");
    }

    /** Taps the tile of the grid that shows the title, and returns the intent it starts. */
    static Intent tapTile(Activity grid, String title) {
        // The grid is measured at an exact width of 1080 and a height of at most 1920, then laid
        // out, so its tiles become children that can be searched.
        GridView tiles = grid.findViewById(R.id.grid_view);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, tiles.getMeasuredWidth(), tiles.getMeasuredHeight());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (shows(tiles.getChildAt(i), title)) {
                // The click goes to the tile's R.id.linear view.
                tiles.getChildAt(i).findViewById(R.id.linear).performClick();
                idle(0);
                // The intent is only peeked, not consumed, so open() can still take the started
                // activity with next().
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                assertTrue("nothing started", started != null);
                return started;
            }
        }
        throw new AssertionError("no tile " + title + " in " + visibleText(tiles));
    }

    /**
     * Taps the tile, failing if nothing started, and returns the activity it launched.
     */
    static Activity open(Activity grid, String title) {
        tapTile(grid, title);
        return next();
    }

    @Test
    public void theGridOpensTheSmsReportAndItsSearchByMobile() throws Exception {
        // SMSRPT is answered for any request, but SMSSearchMob only for mobile "+919800000001", so
        // the typed number must be sent with the +91 prefix.
        SchoolServer server = server("{" + SMS_TYPES + ", \"GET /API/Message/SMSRPT\": [{\"reply\": " + report("Holiday on Friday") + "}],"
                + " \"GET /API/Message/SMSSearchMob\": [{\"when\": {\"mobile\": \"+919800000001\"}, \"reply\": " + report("Fee due") + "}]}");
        Activity grid = openGrid();
        assertTrue(shows(grid.findViewById(R.id.main_toolbar_title2), "Messaging Report(s)"));
        Activity report = open(grid, "SMS Report");
        assertEquals("Activity_SMS_Report", report.getClass().getSimpleName());
        RecyclerView list = report.findViewById(R.id.rv_sms);
        await("the SMS report", () -> rows(list).contains("Holiday on Friday"));
        String shown = rows(list);
        assertTrue(shown, shown.contains("Asha Rao") && shown.contains("Delivery Status: Delivered") && shown.contains("Kavya Shah, Teacher"));
        SchoolServer.Request asked = server.requests("GET /API/Message/SMSRPT").get(0);
        // On first load the report asks for SMS type "0", from today, page 1.
        assertEquals("0", asked.params.get("SMSType"));
        assertEquals(day(LocalDate.now()), asked.params.get("FromDate"));
        assertEquals("1", asked.params.get("pg"));

        click(report, R.id.iv_search);
        Activity search = next();
        EditText bar = search.findViewById(R.id.et_sg_searchbar);
        bar.setText("9800000001");
        // Firing the search editor action runs the search as the keyboard's search key would.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the mobile's SMS", () -> rows(search.findViewById(R.id.rv_sg_items)).contains("Fee due"));

        // A second search that the server doesn't answer leaves no SMS of the first on show.
        bar.setText("9800000002");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second number has no scripted reply, so the test waits only until the request is
        // made and then lets the app settle.
        await("the second search", () -> server.requests("GET /API/Message/SMSSearchMob").size() == 2);
        settle();
        assertTrue(!rows(search.findViewById(R.id.rv_sg_items)).contains("Fee due"));
    }

    /** The screen's "SMS count" sort header, in the heading row (its rows have a count view of the same id). */
    static View header(Activity uses) {
        // The search is scoped to llHeading because each row also has a tvSmsCount view.
        View sortHeader = uses.findViewById(R.id.llHeading).findViewById(R.id.tvSmsCount);
        if (sortHeader == null) throw new AssertionError("no sort header");
        return sortHeader;
    }

    @Test
    public void smsUsePerStaffMemberAndItsSort() throws Exception {
        // SMSUsesRPT answers only UserID "0", which is what choosing "All" must send; Kavya sent
        // 40 SMS and Ravi 12.
        SchoolServer server = server("{\"GET /api/teacher/StaffList\": [{\"reply\": {\"ErrorCode\": 0, \"AllTeacher\": [{\"UserID\": 7, \"Name\": \"Kavya Shah\", \"Designation\": \"Teacher\"}]}}],"
                + " \"GET /api/Message/SMSUsesRPT\": [{\"when\": {\"UserID\": \"0\"}, \"reply\": {\"ErrorCode\": 0, \"UsesRPT\": [{\"UserID\": 7, \"Name\": \"Kavya Shah\", \"TotalSMS\": 40},"
                + " {\"UserID\": 8, \"Name\": \"Ravi Nair\", \"TotalSMS\": 12}]}}]}");
        Activity uses = open(openGrid(), "SMS Uses");
        assertEquals("SmsUsesByTeacherActivity", uses.getClass().getSimpleName());
        await("the staff list", () -> server.requests("GET /api/teacher/StaffList").size() == 1);
        idle(100);
        View sortHeader = header(uses);
        // The sort is switched before any counts arrive, and that order must still apply once they
        // are drawn.
        sortHeader.performClick();

        click(uses, R.id.ctvSelectStaff);
        android.app.Dialog staff = ShadowDialog.getLatestDialog();
        RecyclerView staffList = staff.findViewById(R.id.rvStaff);
        // "All" is picked from the staff dialog to load everyone's counts.
        tapRow(staffList, "All");
        RecyclerView counts = uses.findViewById(R.id.rvData);
        await("the counts", () -> rows(counts).contains("Ravi Nair"));
        // After one click the lower count comes first: Ravi's 12 before Kavya's 40.
        assertTrue(rows(counts), rows(counts).indexOf("Ravi Nair") < rows(counts).indexOf("Kavya Shah"));
        // A second click reverses the order.
        sortHeader.performClick();
        assertTrue(rows(counts), rows(counts).indexOf("Kavya Shah") < rows(counts).indexOf("Ravi Nair"));
        assertEquals(day(LocalDate.now()), server.requests("GET /api/Message/SMSUsesRPT").get(0).params.get("FromDate"));
    }

    @Test
    public void theBalanceLeadsThroughTheRechargeCalculationToThePaymentPage() throws Exception {
        // The balance reply carries 1500 SMS, a price of 0.2 per SMS with 18% GST, and the payment
        // base URL.
        server("{\"GET /api/Message/SMSBalnceInfo\": [{\"reply\": {\"ErrorCode\": 0, \"SMSBalance\": 1500, \"SMSCommitment\": \"5000 a year\","
                + " \"BalanceOn\": \"2026-12-16T10:00:00\", \"PayURL\": \"https://pay.example/sms\", \"SMSPriceDTL\": {\"Price\": 0.2, \"TaxInPer\": 18, \"TaxType\": \"GST\"},"
                + " \"AlertNotification\": {\"Tiltle\": \"Low balance\", \"MobileNumber\": \"9800000001\"}}}]}");
        Activity balance = open(openGrid(), "SMS Balance");
        await("the balance", () -> shows(balance.findViewById(R.id.tvSMSBalance), "1500"));
        assertTrue(shows(balance.findViewById(R.id.tvAlertHeading), "Low balance"));
        assertEquals(View.VISIBLE, balance.findViewById(R.id.btnRecharge).getVisibility());

        click(balance, R.id.btnRecharge);
        Activity calc = next();
        assertTrue(shows(calc.findViewById(R.id.tvGstPer), "GST(18.0%)"));
        click(calc, R.id.btnProceedToPay);
        // Proceeding without a unit is refused with a toast.
        assertEquals("Please select SMS unit", ShadowToast.getTextOfLatestToast());
        Spinner units = calc.findViewById(R.id.spinSmsUnit);
        units.setSelection(1);
        // The listener is called directly so the amounts update at once; position 1 is 1000 units,
        // giving 1000 × 0.2 = 200.0 and 200 + 18% = 236.0.
        units.getOnItemSelectedListener().onItemSelected(units, null, 1, 1);
        assertTrue(shows(calc.findViewById(R.id.tvSmsAmt), "200.0"));
        assertTrue(shows(calc.findViewById(R.id.tvTotalAmt), "236.0"));
        click(calc, R.id.btnProceedToPay);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("ActivityPayment", pay.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(2, pay.getIntExtra("webviewType", 0));
        // The payment URL is PayURL with the school code, the key and the chosen 1000 units as
        // query parameters.
        assertEquals("https://pay.example/sms?SchCode=GRN001&key=app-key&SMSUnit=1000", pay.getStringExtra("SmsPaymentUrl"));
    }

    @Test
    public void dailyConsumptionOpensThatDaysSmsReport() throws Exception {
        // SMSRPT answers only FromDate "2026-12-10", the day of the consumption row.
        SchoolServer server = server("{" + SMS_TYPES + ", \"GET /api/Message/SMSConsumption\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"DateWise\": [{\"SentOn\": \"2026-12-10T00:00:00\", \"Count\": 25}]}}],"
                + " \"GET /API/Message/SMSRPT\": [{\"when\": {\"FromDate\": \"2026-12-10\"}, \"reply\": " + report("Holiday on Friday") + "}]}");
        Activity daily = open(openGrid(), "Daily Consumption");
        RecyclerView days = daily.findViewById(R.id.rvData);
        await("the days", () -> rows(days).contains("25"));
        tapRow(days, "25");
        Activity report = next();
        await("that day's SMS", () -> rows(report.findViewById(R.id.rv_sms)).contains("Holiday on Friday"));
        // TillDate is the same day as FromDate, so the report covers that single day.
        assertEquals("2026-12-10", server.requests("GET /API/Message/SMSRPT").get(0).params.get("TillDate"));
    }

    @Test
    public void theRechargeLogListsRechargesAndSaysWhenThereAreNone() throws Exception {
        SchoolServer server = server("{\"GET /api/Message/RechargeLog\": [{\"reply\": {\"ErrorCode\": 0, \"RechrgeLog\": [{\"Date\": \"01 Dec 2026\","
                + " \"AmountPaid\": \"236\", \"NewBalance\": \"1500\", \"PrevBalance\": \"500\", \"RechargedVol\": \"1000\", \"Remarks\": \"Online\", \"RechrgeType\": 0}]}}]}");
        Activity grid = openGrid();
        Activity log = open(grid, "Recharge Log");
        RecyclerView rowsView = log.findViewById(R.id.rvData);
        await("the recharges", () -> rows(rowsView).contains("Online"));
        // The amount paid is shown with a rupee sign in front.
        assertTrue(rows(rowsView), rows(rowsView).contains("\u20B9236") && rows(rowsView).contains("1500"));
        assertEquals(View.GONE, log.findViewById(R.id.ctvNoData).getVisibility());

        // The next RechargeLog request gets an empty list.
        server.loadFirst("{\"GET /api/Message/RechargeLog\": [{\"reply\": {\"ErrorCode\": 0, \"RechrgeLog\": []}}]}");
        // The log is reopened from the same grid, so only the reply differs.
        Activity empty = open(grid, "Recharge Log");
        await("the empty log", () -> empty.findViewById(R.id.ctvNoData).getVisibility() == View.VISIBLE);
    }
}
