/*
 * Exercises the fee payment page, the fee receipt list, the SMS recharge flow and the fee report
 * page under Robolectric, each against scripted server replies. The file's own server helper loads
 * the school record with the fee payment and report addresses ahead of each test's data. The tests
 * then check either the exact address a WebView loaded or the parameters the server recorded.
 * Users log in through AppFlow, and the tests expect user 2 to sign in as user2/pass2 and user 3
 * as user3/pass3.
 */
package com.dalvenix.strawberry.payment;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Spinner;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.fee_report.ActivityFeeReport;
import com.dalvenix.strawberry.java_package.payment.ActivityFeeReceipt;
import com.dalvenix.strawberry.java_package.payment.ActivityPayment;
import com.dalvenix.strawberry.java_package.sms.sms_report.SMSRechargeCalculationActivity;
import com.dalvenix.strawberry.java_package.sms.sms_report.SmsBalanceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** Fee payment (module 15), fee receipts, SMS recharge payment (sub-report 104), the fee report (report 7). */
@RunWith(AppTestRunner.class)
public class PaymentTest {

    /**
     * A menu with only module 15, used by the parent tests and the refused-token test.
     */
    private static final String MENU = "[{\"MdlID\": 15, \"Module\": \"Fee Payment\"}]";

    /** The stand-in data plus a school whose record names its fee pages. */
    private static SchoolServer server(String json) throws Exception {
        // loadFirst puts this record for school code GRN001 ahead of the test's own data, and
        // later requests are expected to send that code as senderid or SchCode.
        return com.dalvenix.strawberry.AppFlow.server(json).loadFirst("{\"GET /api/school/DTL\": [{\"when\": {\"SchCode\": \"GRN001\"},"
                + " \"reply\": {\"Status\": \"OK\", \"ErrorCode\": 0, \"SchoolCode\": \"GRN001\", \"SchoolName\": \"Green Valley School\","
                + " \"FeePayemtURL\": \"https://portal.example/fee/mlogin.aspx\", \"FeeReportURL\": \"https://portal.example/fee/report.aspx\","
                + " \"Active\": 1}}]}");
    }

    @Test
    public void aParentOpensTheFeePaymentPageWithAToken() throws Exception {
        // The token request is matched on username user2 and must carry that user's password.
        SchoolServer server = server("{\"GET /api/School/GenerateToken\": ["
                + "{\"when\": {\"username\": \"user2\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"TokenKey\": \"t/1 2\"}}]}");
        MainActivity board = loginAs(2, MENU, null);
        Activity payment = tapMenu(board, "Fee Payment");
        assertEquals(ActivityPayment.class, payment.getClass());
        WebView page = payment.findViewById(R.id.wv_url);
        await("the payment page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The token is URL-encoded into the query: the slash becomes %2F and the space %20.
        assertEquals("https://portal.example/fee/mlogin.aspx?token=t%2F1%202", shadowOf(page).getLastLoadedUrl());
        assertEquals("pass2", server.requests("GET /api/School/GenerateToken").get(0).params.get("password"));
    }

    @Test
    public void feeReceiptsAreListedPerSessionAndOpenedAsPdf() throws Exception {
        // feereceipt with sessionid 6 gets an empty list. Any other request gets two sessions,
        // with 7 marked active, and one receipt. receiptdownload answers with a bytedata field.
        SchoolServer server = server("{\"GET /api/School/GenerateToken\": [{\"reply\": {\"TokenKey\": \"t1\"}}],"
                + "\"POST /api/feereceipt\": ["
                + "{\"when\": {\"sessionid\": 6}, \"reply\": {\"session_data\": [], \"receipt_data\": []}},"
                + "{\"reply\": {\"session_data\": [{\"yrid\": 7, \"yearname\": \"2026-27\", \"active\": \"1\"},"
                + "  {\"yrid\": 6, \"yearname\": \"2025-26\", \"active\": \"0\"}],"
                + " \"receipt_data\": [{\"recid\": \"R9\", \"recno\": \"REC-0009\", \"recdate\": \"01 Dec 2026\", \"paidamt\": \"4500\","
                + "  \"paymode\": \"Online\", \"installment\": \"Term 2\"}]}}],"
                + "\"POST /api/receiptdownload\": [{\"reply\": {\"bytedata\": \"JVBERi0xLjQK\"}}]}");
        MainActivity board = loginAs(2, MENU, null);
        Activity payment = tapMenu(board, "Fee Payment");
        click(payment, R.id.tv_righttext);
        Activity receipts = next(ActivityFeeReceipt.class);
        RecyclerView list = receipts.findViewById(R.id.rvFeeDetails);
        await("the receipts", () -> rows(list).contains("REC-0009"));
        assertTrue(rows(list).contains("4500"));
        // The year picker starts on the session marked active.
        assertTrue(shows(receipts.findViewById(R.id.ctvSelectYear), "2026-27"));
        SchoolServer.Request asked = server.requests("POST /api/feereceipt").get(0);
        // The receipt list is requested with the school code as senderid and the login name as
        // username.
        assertEquals("GRN001|user2", asked.params.get("senderid") + "|" + asked.params.get("username"));

        // a device's shared storage: its Download folder lies in the external storage root, as on a phone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory("Download").getParentFile().toPath());
        row(list, "REC-0009").findViewById(R.id.llView).performClick();
        await("the receipt", () -> server.requests("POST /api/receiptdownload").size() == 1);
        SchoolServer.Request download = server.requests("POST /api/receiptdownload").get(0);
        // The download names receipt R9 and the active session, 7.
        assertEquals("R9|7", download.params.get("recid") + "|" + download.params.get("sessionid"));
        Intent[] open = new Intent[1];
        // Other screens may start first, so each poll takes the next started activity until one is
        // ACTION_VIEW. The open array holds it so the lambda can pass it out to the checks below.
        await("the pdf viewer", () -> (open[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(open[0].getAction()));
        assertEquals("application/pdf", open[0].getType());
        // The PDF is handed over as a content URI whose authority is the app's package name.
        assertEquals("com.dalvenix.strawberry", open[0].getData().getAuthority());

        // another session's receipts
        click(receipts, R.id.ctvSelectYear);
        // The year list lives in the latest dialog. Tapping 2025-26 asks again with sessionid 6,
        // whose empty reply shows the no-data view.
        RecyclerView years = ShadowDialog.getLatestDialog().findViewById(R.id.rv_class);
        row(years, "2025-26").findViewById(R.id.tv_class_name).performClick();
        await("no receipts", () -> receipts.findViewById(R.id.ctvNoData).getVisibility() == View.VISIBLE);
        assertEquals("6", server.requests("POST /api/feereceipt").get(1).params.get("sessionid"));
    }

    @Test
    public void aPrincipalPaysForAnSmsRecharge() throws Exception {
        // The price is 0.2 per SMS with 18 percent tax, and the balance reply also carries the
        // PayURL that the final page loads.
        server("{\"GET /api/Message/SMSBalnceInfo\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"SMSBalance\": 120,"
                + " \"SMSCommitment\": \"5000 a year\", \"PayURL\": \"https://portal.example/sms/pay\","
                + " \"SMSPriceDTL\": {\"Price\": 0.2, \"TaxInPer\": 18}, \"AlertNotification\": {\"Tiltle\": \"Low balance\","
                + " \"MobileNumber\": \"9800000000\"}}}]}");
        MainActivity board = loginAs(3, "[{\"MdlID\": 19, \"Module\": \"Website\"}]", "[{\"RptID\": 1, \"Title\": \"Principal\","
                + " \"SubReports\": [{\"SRptID\": 104, \"Title\": \"SMS Balance\"}]}]");
        // The Principal report's only sub-report is SMS Balance (104), so the first grid cell
        // opens it. The grid is laid out by hand so that this cell exists.
        Activity sub = tapReport(board, "Principal");
        GridView grid = sub.findViewById(R.id.grid_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        grid.getChildAt(0).findViewById(R.id.linear).performClick();
        Activity balance = next(SmsBalanceInfoActivity.class);
        await("the balance", () -> balance.findViewById(R.id.btnRecharge).getVisibility() == View.VISIBLE);
        click(balance, R.id.btnRecharge);
        Activity recharge = next(SMSRechargeCalculationActivity.class);
        ((Spinner) recharge.findViewById(R.id.spinSmsUnit)).setSelection(1);
        idle(0);
        assertTrue(shows(recharge.findViewById(R.id.tvTotalAmt), "236.0"));
        click(recharge, R.id.btnProceedToPay);
        Activity pay = next(ActivityPayment.class);
        // The pay address is PayURL with the school code, a key and the chosen unit count appended
        // as query values.
        assertEquals("https://portal.example/sms/pay?SchCode=GRN001&key=app-key&SMSUnit=1000",
                shadowOf((WebView) pay.findViewById(R.id.wv_url)).getLastLoadedUrl());
    }

    @Test
    public void aPrincipalOpensTheFeeReportPage() throws Exception {
        // No extra replies are needed, since the report address comes from the school record the
        // helper loads.
        server("{}");
        MainActivity board = loginAs(3, "[{\"MdlID\": 19, \"Module\": \"Website\"}]", "[{\"RptID\": 7, \"Title\": \"Fee Report\"}]");
        Activity feeReport = tapReport(board, "Fee Report");
        assertEquals(ActivityFeeReport.class, feeReport.getClass());
        // The report page gets the login name and password as the usr and psw query values.
        assertEquals("https://portal.example/fee/report.aspx?usr=user3&psw=pass3",
                shadowOf((WebView) feeReport.findViewById(R.id.wv_url)).getLastLoadedUrl());
    }

    @Test
    public void aRefusedTokenClosesThePaymentPage() throws Exception {
        // ErrorCode 1 on the token request is a refusal: the payment screen finishes, and no
        // dialog is left showing.
        server("{\"GET /api/School/GenerateToken\": [{\"reply\": {\"ErrorCode\": 1, \"Status\": \"Error\"}}]}");
        MainActivity board = loginAs(1, MENU, null);
        Activity payment = tapMenu(board, "Fee Payment");
        await("the refusal", () -> payment.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
