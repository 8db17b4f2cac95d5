package com.dalvenix.strawberry.leave_report;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.leave_report.searchLeaveReport.ActivitySearchLeaveReport;

import org.junit.Test;
import org.junit.runner.RunWith;

import schoolserver.SchoolServer;

/** Searching leave applications from the leave report (search icon). */
@RunWith(AppTestRunner.class)
public class SearchLeaveReportTest {

    @Test
    public void applicationsAreSearchedByNameAndStatus() throws Exception {
        SchoolServer server = server("{\"GET /api/Leave/Report\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": []}}],"
                + "\"GET /api/Leave/Search\": ["
                + "{\"when\": {\"Query\": \"ravi\", \"Status\": \"0\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": ["
                + " {\"LvID\": 61, \"StudentName\": \"Ravi\", \"StudentClass\": \"IV B\", \"Reason\": \"Cold\", \"status\": \"Pending\"}]}},"
                + "{\"when\": {\"Query\": \"ravi\", \"Status\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": ["
                + " {\"LvID\": 50, \"StudentName\": \"Ravi K\", \"StudentClass\": \"IV B\", \"Reason\": \"Trip\", \"status\": \"Approved\"}]}},"
                + "{\"when\": {\"Query\": \"ravi\", \"Status\": \"2\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\"}}]}");
        Activity report = LeaveReportTest.report("Student Leave");
        click(report, R.id.iv_searchicon1);
        Activity search = next(ActivitySearchLeaveReport.class);
        RecyclerView list = search.findViewById(R.id.rv_status);

        EditText bar = search.findViewById(R.id.cet_search);
        bar.setText("ravi");
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await("the results", () -> LeaveReportTest.rows(list).contains("Ravi, IV B"));
        SchoolServer.Request byName = server.requests("GET /api/Leave/Search").get(0);
        assertEquals("1|0|2", byName.params.get("SearchBy") + "|" + byName.params.get("ClassID") + "|" + byName.params.get("ApplType"));

        // another status re-runs the same name search
        ((Spinner) search.findViewById(R.id.spin_leave_status)).setSelection(1);
        await("the approved results", () -> LeaveReportTest.rows(list).contains("Ravi K, IV B"));
        SchoolServer.Request again = server.requests("GET /api/Leave/Search").get(1);
        assertEquals("ravi|1|0", again.params.get("Query") + "|" + again.params.get("Status") + "|" + again.params.get("ClassID"));

        ((Spinner) search.findViewById(R.id.spin_leave_status)).setSelection(2);
        await("no record", () -> shows(search.getWindow().getDecorView(), "No Record Found !!!"));
    }
}
