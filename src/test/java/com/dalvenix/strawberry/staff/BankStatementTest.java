/*
 * Exercises the bank statement report. One request loads the salary months and bank accounts.
 * Picking an account and a month fetches that pair's cheque numbers, and Show fetches the
 * statement for the picked cheque. pick drives each popup list. The tests cover the full path, an
 * ampersand surviving inside a param, the order of the required picks with their toasts, and a new
 * pick clearing the old statement.
 */
package com.dalvenix.strawberry.staff;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.bankStatementRpt.BankStatementRptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import schoolserver.SchoolServer;

/** J22: the bank statement report by salary account, salary month and cheque. */
@RunWith(AppTestRunner.class)
public class BankStatementTest {

    private static final String MENU = "[{\"MdlID\": 29, \"Module\": \"Pay Slip\"}]";
    private static final String REPORTS = "[{\"RptID\": 11, \"Title\": \"Bank Statement\"}]";
    /**
     * GetChequeNo answers only the Salary AC and month 11 pair, and BankStatement answers only
     * cheque 000777. Any other param value gets no reply, and the following await fails.
     */
    private static final String LISTS = "{\"GET /api/Report/MonthYearSalAccount\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\","
            + " \"MonthYear\": [{\"YrID\": 11, \"Session\": \"November 2026\"}],"
            + " \"BankAccount\": [{\"Id\": 1, \"BankId\": 4, \"BankName\": \"City Bank\", \"AccountName\": \"Salary AC\", \"AccountNumber\": \"0042\"}]}}],"
            + " \"GET /api/Report/GetChequeNo\": [{\"when\": {\"AccName\": \"Salary AC\", \"MonthID\": \"11\"},"
            + " \"reply\": {\"ErrorCode\": 0, \"ChequeLst\": [{\"Id\": 9, \"ChequeNumber\": \"000777\"}]}}],"
            + " \"GET /api/Report/BankStatement\": [{\"when\": {\"ChequeNo\": \"000777\"}, \"reply\": {\"ErrorCode\": 0, \"TotalSalary\": 12500,"
            + " \"BankStatements\": [{\"Name\": \"Meera Iyer\", \"BankAccount\": \"1234567\", \"NetSalary\": 12500}]}}]}";

    /** Taps the picker, then the row of the popup that it opens. */
    private static void pick(Activity screen, int picker, String row) {
        // Each picker opens a dialog whose list is the rv_class RecyclerView, whichever of
        // account, month or cheque it serves.
        click(screen, picker);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        tapRow((RecyclerView) popup.findViewById(R.id.rv_class), row);
        // A closed popup shows that the tap was taken as a pick, not just delivered.
        assertTrue("the popup closes on a pick", !popup.isShowing());
    }

    @Test
    public void aPrincipalPicksAccountMonthAndChequeAndSeesTheStatement() throws Exception {
        SchoolServer server = server(LISTS);
        Activity report = tapReport(loginAs(3, MENU, REPORTS), "Bank Statement");
        assertTrue(report instanceof BankStatementRptActivity);
        // Waiting for the request and then idling gives the reply time to fill the account and
        // month lists before any picker is opened.
        await("the accounts and months", () -> server.requests("GET /api/Report/MonthYearSalAccount").size() == 1);
        idle(100);

        pick(report, R.id.ctvSelectAcc, "Salary AC");
        pick(report, R.id.ctvSelectMonth, "November 2026");
        // The cheque request is expected only once both the account and the month have been
        // picked.
        await("the cheques", () -> server.requests("GET /api/Report/GetChequeNo").size() == 1);
        idle(100);
        pick(report, R.id.ctvSelectCheque, "000777");
        click(report, R.id.btnShow);

        RecyclerView rows = report.findViewById(R.id.rvBankStatement);
        await("the statement", () -> shows(rows, "Meera Iyer"));
        // NetSalary 12500 is shown as "12500.0", the way a double is printed.
        assertTrue(shows(rows, "1234567") && shows(rows, "12500.0"));
        assertTrue(shows(report.findViewById(R.id.llNetSalary), "12500.0"));
        Map<String, String> sent = server.requests("GET /api/Report/BankStatement").get(0).params;
        assertEquals("Salary AC", sent.get("AccName"));
        // MonthID is the picked month's YrID, 11, not its display text.
        assertEquals("11", sent.get("MonthID"));
        assertEquals("GRN001", sent.get("SchCode"));

        // A new pick clears the statement shown for the old one.
        pick(report, R.id.ctvSelectAcc, "Salary AC");
        // Picking an account again, even the same one, hides the net-salary row and empties the
        // statement list.
        assertEquals(View.GONE, report.findViewById(R.id.llNetSalary).getVisibility());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void anAccountNameWithAnAmpersandReachesTheServerWhole() throws Exception {
        SchoolServer server = server("{\"GET /api/Report/MonthYearSalAccount\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"MonthYear\": [{\"YrID\": 11, \"Session\": \"November 2026\"}],"
                + " \"BankAccount\": [{\"Id\": 1, \"BankId\": 4, \"AccountName\": \"Staff & Salary AC\"}]}}],"
                + " \"GET /api/Report/GetChequeNo\": [{\"reply\": {\"ErrorCode\": 0}}]}");
        Activity report = tapReport(loginAs(3, MENU, REPORTS), "Bank Statement");
        await("the accounts and months", () -> server.requests("GET /api/Report/MonthYearSalAccount").size() == 1);
        idle(100);

        pick(report, R.id.ctvSelectAcc, "Staff & Salary AC");
        pick(report, R.id.ctvSelectMonth, "November 2026");
        await("the cheques", () -> server.requests("GET /api/Report/GetChequeNo").size() == 1);
        // The account name must reach the server as one value, so the ampersand has to be encoded
        // in the query. Sent raw, the value would be cut at the ampersand.
        assertEquals("Staff & Salary AC", server.requests("GET /api/Report/GetChequeNo").get(0).params.get("AccName"));
    }

    @Test
    public void showAndTheChequePickerNeedEveryPickFirstAndEmptyListsSayNoData() throws Exception {
        // This reply has an account but no MonthYear list, so the month picker has nothing to
        // show.
        SchoolServer server = server("{\"GET /api/Report/MonthYearSalAccount\": [{\"reply\": {\"ErrorCode\": 0,"
                + " \"BankAccount\": [{\"Id\": 1, \"BankId\": 4, \"AccountName\": \"Salary AC\"}]}}],"
                + " \"GET /api/Report/GetChequeNo\": [{\"reply\": {\"ErrorCode\": 0}}]}");
        Activity report = tapReport(loginAs(3, MENU, REPORTS), "Bank Statement");
        await("the accounts", () -> server.requests("GET /api/Report/MonthYearSalAccount").size() == 1);
        idle(100);

        // The checks run in order: the account is demanded first, and only then the month, both
        // for Show and for the cheque picker.
        click(report, R.id.btnShow);
        assertEquals("Please select bank account", ShadowToast.getTextOfLatestToast());
        click(report, R.id.ctvSelectCheque);
        assertEquals("Please select bank account", ShadowToast.getTextOfLatestToast());
        pick(report, R.id.ctvSelectAcc, "Salary AC");
        click(report, R.id.ctvSelectCheque);
        assertEquals("Please select salary month", ShadowToast.getTextOfLatestToast());
        click(report, R.id.btnShow);
        assertEquals("Please select salary month", ShadowToast.getTextOfLatestToast());
        click(report, R.id.ctvSelectMonth);
        // With no months loaded, tapping the month picker toasts "No data found" instead of
        // opening a popup.
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        // Every blocked tap stopped before the network, so neither the cheque nor the statement
        // endpoint was called.
        assertEquals(0, server.requests("GET /api/Report/GetChequeNo").size());
        assertEquals(0, server.requests("GET /api/Report/BankStatement").size());
    }
}
