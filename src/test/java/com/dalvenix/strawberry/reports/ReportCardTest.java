/*
 * Tests report cards for a student or parent reached from the menu, and for the principal reached
 * from the class grid of sub-report 3. The card list, the front and back web view and the download
 * are covered, along with stale state between students or cards. It also defines openSubReport,
 * page and row, which other report tests import statically. openSubReport walks board, report
 * tile, sub-report tile and returns the next started activity, and page and row find views by the
 * text they show rather than by position.
 */
package com.dalvenix.strawberry.reports;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.marksEntry.ActivityMarksEntry;
import com.dalvenix.strawberry.java_package.reports.ReportCardReport;
import com.dalvenix.strawberry.java_package.tryReportCard.reportCard.TryActivity_ReportCard;
import com.dalvenix.strawberry.java_package.tryReportCard.reportCard.TryReportCard_Webview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** Report cards: chooser (menu 11), a student's cards per class, the principal's class grid (sub-report 3). */
@RunWith(AppTestRunner.class)
public class ReportCardTest {

    /**
     * The document viewer prefix; each expected URL is this prefix followed by the encoded file
     * URL.
     */
    static final String DOCS = "http://docs.google.com/gview?embedded=true&url=";
    /**
     * The file folder under the reply's AWS_Path, so a card URL is AWS_Path +
     * "/SchImg/GRN001/ReportCard/" + the file name.
     */
    static final String FILES = "https://files.school.example/SchImg/GRN001/ReportCard/";
    /**
     * Two classes: V A (current) has Term 1 with front and back files and Term 2 with only a
     * front, and IV A has Finals with a single FileName.
     */
    static final String CARDS = "{\"GET /api/ReportCard/Dtl\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"AWS_Path\": \"https://files.school.example\", \"Classes\": ["
            + "{\"ClassID\": 5, \"ClassName\": \"V A\", \"AcademicYear\": \"2026-27\", \"IsCur\": 1, \"ReportCards\": [{\"ExamName\": \"Term 1\", \"ViewMode\": 2,"
            + " \"FrontFileName\": \"t1f.pdf\", \"BackFileName\": \"t1b.pdf\"}, {\"ExamName\": \"Term 2\", \"ViewMode\": 2, \"FrontFileName\": \"t2f.pdf\"}]},"
            + "{\"ClassID\": 4, \"ClassName\": \"IV A\", \"AcademicYear\": \"2025-26\", \"ReportCards\": [{\"ExamName\": \"Finals\", \"ViewMode\": 1, \"FileName\": \"fin.pdf\"}]}]}}]}";

    @Test
    public void theChooserOpensTheOngoingAssessmentMarks() throws Exception {
        // The school details reply is given only when the request's SchCode is GRN001.
        server("{\"GET /api/school/DTL\": [{\"when\": {\"SchCode\": \"GRN001\"}, \"reply\": {\"Status\": \"OK\", \"ErrorCode\": 0, \"SchoolCode\": \"GRN001\","
                + " \"SchoolName\": \"Green Valley School\", \"Active\": 1, \"AssessmentMarksURL\": \"https://marks.school.example/assess\"}}]}");
        // Menu 11 has two sub-menus, so tapping it opens a chooser instead of the card list.
        Activity chooser = tapMenu(loginAs(1, "[{\"MdlID\": 11, \"Module\": \"Report Card\", \"SubMenu\": [{\"S_MdlID\": 10, \"SubModule\": \"Ongoing Assessment\"},"
                + " {\"S_MdlID\": 11, \"SubModule\": \"Report Cards\"}]}]", null), "Report Card");
        assertTrue(shows(chooser.findViewById(R.id.ctv_subject_att), "Report Cards"));
        // ctv_class_att is the ongoing-assessment choice, while ctv_subject_att carries the
        // "Report Cards" label.
        click(chooser, R.id.ctv_class_att);
        ActivityMarksEntry marks = next(ActivityMarksEntry.class);
        // The web view loads AssessmentMarksURL with the user's id appended as uid.
        assertEquals("https://marks.school.example/assess?uid=101", shadowOf((WebView) marks.findViewById(R.id.wv_url)).getLastLoadedUrl());
    }

    @Test
    public void aParentSeesTheCardsOfEachYearAndViewsFrontAndBack() throws Exception {
        SchoolServer server = server(CARDS);
        // Without sub-menus the Report Card module goes straight to the card list.
        Activity cards = tapMenu(loginAs(2, "[{\"MdlID\": 11, \"Module\": \"Report Card\"}]", null), "Report Card");
        assertEquals("TryActivity_ReportCard", cards.getClass().getSimpleName());
        ViewPager pager = cards.findViewById(R.id.viewpager);
        await("the tabs", () -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertEquals("201", server.requests("GET /api/ReportCard/Dtl").get(0).params.get("UserID"));
        // Tabs follow the order of Classes in the reply, so the second title begins with IV A.
        assertTrue(pager.getAdapter().getPageTitle(1).toString().startsWith("IV A"));
        RecyclerView current = page(pager, "Term 1");
        assertTrue(shows(current, "2026-27"));
        assertTrue(visibleText(page(pager, "Finals")).contains("2025-26"));

        row(current, "Term 1").findViewById(R.id.rel_all_visible).performClick();
        TryReportCard_Webview card = next(TryReportCard_Webview.class);
        WebView web = card.findViewById(R.id.webview);
        // Uri.encode escapes ':' and '/', so the whole file URL travels as a single parameter of
        // the viewer link.
        assertEquals(DOCS + Uri.encode(FILES + "t1f.pdf"), shadowOf(web).getLastLoadedUrl());
        // text23 switches to the back side, t1b.pdf.
        click(card, R.id.text23);
        assertEquals(DOCS + Uri.encode(FILES + "t1b.pdf"), shadowOf(web).getLastLoadedUrl());

        // Storage permissions are granted first so the download tap can proceed straight to the
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card, R.id.toprightIcon);
        await("the download", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Downloading"));
        // The download names the side on show, here the back, so it is t1b.pdf and not t1f.pdf.
        assertEquals("Downloading t1b.pdf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardWithoutABackSideDoesNotShowThePreviousCardsBack() throws Exception {
        server(CARDS);
        Activity cards = tapMenu(loginAs(1, "[{\"MdlID\": 11, \"Module\": \"Report Card\"}]", null), "Report Card");
        ViewPager pager = cards.findViewById(R.id.viewpager);
        await("the tabs", () -> pager.getAdapter() != null && pager.getChildCount() == 2);
        row(page(pager, "Term 1"), "Term 1").findViewById(R.id.rel_all_visible).performClick();
        // The first card screen is closed so the next tap starts a fresh one.
        next(TryReportCard_Webview.class).finish();

        row(page(pager, "Term 2"), "Term 2").findViewById(R.id.rel_all_visible).performClick();
        TryReportCard_Webview card = next(TryReportCard_Webview.class);
        WebView web = card.findViewById(R.id.webview);
        assertEquals(DOCS + Uri.encode(FILES + "t2f.pdf"), shadowOf(web).getLastLoadedUrl());
        click(card, R.id.text23);
        // Term 2 has no back file, so asking for the back leaves the front loaded instead of Term
        // 1's back.
        assertEquals(DOCS + Uri.encode(FILES + "t2f.pdf"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePrincipalOpensAStudentsCardsFromTheClassGrid() throws Exception {
        // Three scripts are given: Ravi (112) gets an empty class list, Nila's card request is
        // answered from CARDS, and the class grid lists both students.
        SchoolServer server = server("{\"GET /api/ReportCard/Dtl\": [{\"when\": {\"UserID\": \"112\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Classes\": []}}]}",
                CARDS, "{\"GET /api/teacher/StudentInClass\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"StudentInClass\": ["
                + "{\"ClassID\": 5, \"ClassName\": \"V A\", \"Students\": [{\"UserID\": 111, \"UserType\": 1, \"StudentName\": \"Nila Shah\", \"ClassName\": \"V A\", \"Photo\": \"/p/111.jpg\"},"
                + " {\"UserID\": 112, \"UserType\": 1, \"StudentName\": \"Ravi Kumar\", \"ClassName\": \"V A\"}]}]}}]}");
        Activity grid = openSubReport(loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", REPORTS), "Student Reports", "Report Cards");
        assertEquals("ReportCardReport", grid.getClass().getSimpleName());
        ViewPager pager = grid.findViewById(R.id.viewpager);
        // A single class in the reply gives exactly one page.
        await("the class", () -> pager.getAdapter() != null && pager.getChildCount() == 1);
        RecyclerView students = page(pager, "Nila Shah");
        row(students, "Nila Shah").findViewById(R.id.image).performClick();

        TryActivity_ReportCard cards = next(TryActivity_ReportCard.class);
        // Exactly one card request must be made when her card screen opens.
        await("the student's cards", () -> server.requests("GET /api/ReportCard/Dtl").size() == 1);
        assertEquals("111", server.requests("GET /api/ReportCard/Dtl").get(0).params.get("UserID"));
        assertTrue(shows(cards.findViewById(R.id.ctv_rpt_card_user_name), "Nila Shah"));
        ViewPager hers = cards.findViewById(R.id.viewpager);
        // Nila's reply has two classes, so her pager has two tabs.
        await("her tabs", () -> hers.getAdapter() != null && hers.getAdapter().getCount() == 2);

        // a student with no cards: none of hers stay on his screen
        cards.finish();
        row(students, "Ravi Kumar").findViewById(R.id.image).performClick();
        ViewPager his = next(TryActivity_ReportCard.class).findViewById(R.id.viewpager);
        await("his reply", () -> his.getAdapter() != null);
        // The second recorded card request belongs to Ravi.
        assertEquals("112", server.requests("GET /api/ReportCard/Dtl").get(1).params.get("UserID"));
        // An adapter with no pages shows that none of Nila's tabs carried over.
        assertEquals(0, his.getAdapter().getCount());
    }

    @Test
    public void aFailedClassListClosesTheLoadingDialogAndSaysSo() throws Exception {
        // An HTTP 500 with an empty body stands for the failed class list.
        server("{\"GET /api/teacher/StudentInClass\": [{\"status\": 500, \"reply\": {}}]}");
        Activity grid = openSubReport(loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", REPORTS), "Student Reports", "Report Cards");
        // The latest dialog right after opening is the loading dialog, and it is taken before the
        // reply comes.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog must be dismissed on failure, not only on success.
        await("the reply", () -> !loading.isShowing());
        assertTrue(shows(grid.findViewById(android.R.id.content), "Something went wrong"));
    }

    /**
     * One report, "Student Reports", holding sub-report 3, "Report Cards".
     */
    static final String REPORTS = "[{\"RptID\": 1, \"Title\": \"Student Reports\", \"SubReports\": [{\"SRptID\": 3, \"Title\": \"Report Cards\"}]}]";

    /** Taps a principal's report, then the sub-report of this title on the sub-report screen. */
    static Activity openSubReport(MainActivity board, String report, String sub) {
        Activity subReports = tapReport(board, report);
        // The grid is laid out so its tiles exist as children to be searched.
        ViewGroup grid = laidOut((ViewGroup) subReports.findViewById(R.id.grid_view));
        // The click goes to the tile's R.id.linear view, not to the tile itself.
        row(grid, sub).findViewById(R.id.linear).performClick();
        idle(0);
        // Returns the activity the sub-report tile started.
        return next();
    }

    /** The list of the pager's page that shows the text. */
    static RecyclerView page(ViewPager pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page's list is laid out before it is searched, so its rows exist as children.
            RecyclerView list = laidOut((RecyclerView) pager.getChildAt(i).findViewById(R.id.recycler_view));
            if (shows(list, text)) {
                return list;
            }
        }
        // Fails the test if no page shows the text.
        throw new AssertionError("no page shows " + text);
    }

    /**
     * Returns the first direct child of any view group whose text includes the given text, so
     * callers lay out lists first; on a miss the error lists all visible text.
     */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + visibleText(list));
    }
}
