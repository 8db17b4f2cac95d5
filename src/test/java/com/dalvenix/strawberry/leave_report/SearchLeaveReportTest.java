/*
 * Tests searching leave applications, starting from the Student Leave report's search icon, in
 * three ways: by a name typed in the bar, by a class picked from a dialog, and by a leave date
 * picked in a date picker. Each test answers the report with an empty list, so only the search
 * fills rows. It scripts GET /api/Leave/Search replies keyed on the parameters it expects, then
 * checks both the rows shown and the recorded query. The filter popup's list is located with
 * findList, measured and laid out so its item views exist, and then clicked at position 1 for
 * class or 2 for date.
 */
package com.dalvenix.strawberry.leave_report;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
        // Search replies are chosen by Query ravi and Status. Statuses 0 and 1 each return one
        // row; Status 2 returns no DTL at all.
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
        // Pressing Enter in the bar starts the search; no search button is used.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await("the results", () -> rows(list).contains("Ravi, IV B"));
        SchoolServer.Request byName = server.requests("GET /api/Leave/Search").get(0);
        // A name search sends SearchBy 1, ClassID 0 and ApplType 2.
        assertEquals("1|0|2", byName.params.get("SearchBy") + "|" + byName.params.get("ClassID") + "|" + byName.params.get("ApplType"));

        // another status re-runs the same name search
        ((Spinner) search.findViewById(R.id.spin_leave_status)).setSelection(1);
        // Changing only the status spinner is enough to trigger a new request.
        await("the approved results", () -> rows(list).contains("Ravi K, IV B"));
        SchoolServer.Request again = server.requests("GET /api/Leave/Search").get(1);
        // The repeat keeps Query ravi and ClassID 0 and sends Status 1.
        assertEquals("ravi|1|0", again.params.get("Query") + "|" + again.params.get("Status") + "|" + again.params.get("ClassID"));

        ((Spinner) search.findViewById(R.id.spin_leave_status)).setSelection(2);
        // A reply with no DTL list shows the no-record message.
        await("no record", () -> shows(search.getWindow().getDecorView(), "No Record Found !!!"));
    }
    @Test
    public void applicationsAreSearchedByClass() throws Exception {
        // MyClass supplies two classes, V A with ID 5 and VI B with ID 6. The search reply matches
        // only SearchBy 2 with ClassID 6.
        SchoolServer server = server("{\"GET /api/Leave/Report\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": []}}],"
                + "\"GET /api/Teacher/MyClass\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"MyClasses\": ["
                + " {\"ClassID\": 5, \"ClassName\": \"V A\"}, {\"ClassID\": 6, \"ClassName\": \"VI B\"}]}}],"
                + "\"GET /api/Leave/Search\": [{\"when\": {\"SearchBy\": \"2\", \"ClassID\": \"6\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
                + " \"DTL\": [{\"LvID\": 62, \"StudentName\": \"Meena\", \"StudentClass\": \"VI B\", \"status\": \"Pending\"}]}}]}");
        Activity report = LeaveReportTest.report("Student Leave");
        click(report, R.id.iv_searchicon1);
        Activity search = next(ActivitySearchLeaveReport.class);

        click(search, R.id.iv_filter);
        // The filter opens as a popup window and is fetched as the latest one shown.
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView items = findList(menu.getContentView());
        // A ListView creates item views only after measure and layout, and getChildAt(1) needs
        // those views.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
        // Position 1 of the filter list is the class search.
        items.performItemClick(items.getChildAt(1), 1, items.getAdapter().getItemId(1));
        idle(0);
        // The test goes on only once the class request is recorded and a dialog with a tv_ok view
        // is present.
        await("the classes", () -> server.requests("GET /api/Teacher/MyClass").size() == 1
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        android.app.Dialog classes = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        row(classes.findViewById(R.id.rv_class), "VI B").findViewById(R.id.tv_class_name).performClick();
        // OK with VI B chosen runs the class search.
        classes.findViewById(R.id.tv_ok).performClick();

        RecyclerView list = search.findViewById(R.id.rv_status);
        await("the class's applications", () -> rows(list).contains("Meena, VI B"));
        SchoolServer.Request byClass = server.requests("GET /api/Leave/Search").get(0);
        // The class search sends SearchBy 2 with ClassID 6, the ID of VI B.
        assertEquals("2|6", byClass.params.get("SearchBy") + "|" + byClass.params.get("ClassID"));
    }

    @Test
    public void applicationsAreSearchedByLeaveDate() throws Exception {
        // The reply matches only SearchBy 3 with Date 2026-9-5, written without zero padding.
        SchoolServer server = server("{\"GET /api/Leave/Report\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"DTL\": []}}],"
                + "\"GET /api/Leave/Search\": [{\"when\": {\"SearchBy\": \"3\", \"Date\": \"2026-9-5\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
                + " \"DTL\": [{\"LvID\": 63, \"StudentName\": \"Asha\", \"StudentClass\": \"III A\", \"status\": \"Pending\"}]}}]}");
        Activity report = LeaveReportTest.report("Student Leave");
        click(report, R.id.iv_searchicon1);
        Activity search = next(ActivitySearchLeaveReport.class);

        click(search, R.id.iv_filter);
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView items = findList(menu.getContentView());
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
        // Position 2 of the filter list is the date search, which makes the date row visible.
        items.performItemClick(items.getChildAt(2), 2, items.getAdapter().getItemId(2));
        idle(0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_select_date).getVisibility());

        click(search, R.id.btn_date);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 8 is September, giving 5 September 2026.
        picker.updateDate(2026, 8, 5);
        // The positive button applies the date and starts the search.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        RecyclerView list = search.findViewById(R.id.rv_status);
        await("the day's applications", () -> rows(list).contains("Asha, III A"));
        SchoolServer.Request byDate = server.requests("GET /api/Leave/Search").get(0);
        // The date search sends SearchBy 3 with Date 2026-9-5 and ClassID 0. Nothing follows the
        // final bar, so the Query value is empty.
        assertEquals("3|2026-9-5|0|", byDate.params.get("SearchBy") + "|" + byDate.params.get("Date") + "|" + byDate.params.get("ClassID") + "|" + byDate.params.get("Query"));
        // The button shows the same day zero-padded and with a month name, 05 Sep 2026.
        assertTrue(shows(search.findViewById(R.id.btn_date), "05 Sep 2026"));
    }

    /**
     * Depth-first search for the first ListView, checking the view itself before its descendants.
     * It returns null when none is found, so the caller fails at its first use of the list.
     */
    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
