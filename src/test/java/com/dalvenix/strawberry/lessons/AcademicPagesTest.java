/*
 * Drives the syllabus, teaching slab, NCERT, marks entry and assessment screens from end to end.
 * Each test scripts the school server's replies and logs in as a numbered user whose menu list
 * names one module. It then taps that module and checks what the screen shows, which requests it
 * sent and which activity or URL it opened. The assertions rely on the fixed ids of the numbered
 * logins: user 1 sends ClassID 5 and uid 101, and user 3 sends UserID 301 and the credentials
 * user3 and pass3. SCHOOL_URLS is shared by the two web-page tests, whose URLs are built from the
 * school detail reply.
 */
package com.dalvenix.strawberry.lessons;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.teachingSlab.TopicTeachingSlabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** Syllabus (menu 4), teaching slab (30), NCERT books (32), marks entry (26), My Assessment (33, 35). */
@RunWith(AppTestRunner.class)
public class AcademicPagesTest {

    /**
     * School detail reply that matches only when SchCode is GRN001; its MarksEntryURL and
     * AssessmentMarksURL are the bases the two web-page tests expect, with user parameters
     * appended.
     */
    static final String SCHOOL_URLS = "{\"GET /api/school/DTL\": [{\"when\": {\"SchCode\": \"GRN001\"}, \"reply\": {\"Status\": \"OK\", \"ErrorCode\": 0,"
            + " \"SchoolCode\": \"GRN001\", \"SchoolName\": \"Green Valley School\", \"Active\": 1,"
            + " \"MarksEntryURL\": \"https://marks.school.example/entry\", \"AssessmentMarksURL\": \"https://marks.school.example/assess\"}}]}";

    @Test
    public void aStudentListsTheSyllabusAndViewsAFile() throws Exception {
        // One syllabus file whose FileSize of 0.5 must appear as 512 KB (0.5 × 1024); its FilePath
        // is relative, so the view tap must prefix it with the portal address.
        SchoolServer server = server("{\"GET /api/Academic/ALLSyllabus\": [{\"reply\": {\"ErrorCode\": 0, \"SyllabusLST\": ["
                + "{\"Subject\": \"Maths\", \"Title\": \"Term 1\", \"FilePath\": \"SchImg/GRN001/Syllabus/maths.pdf\", \"FileSize\": 0.5}]}}]}");
        // The menu list holds only module 4, so the Syllabus item is the one tapped.
        Activity syllabus = tapMenu(loginAs(1, "[{\"MdlID\": 4, \"Module\": \"Syllabus\"}]", null), "Syllabus");
        RecyclerView list = syllabus.findViewById(R.id.rvLst);
        // The list fills only after the reply arrives, so the first check waits on a laid-out
        // list, and the later checks reuse it.
        await("the file", () -> shows(laidOut(list), "Subject: Maths"));
        assertTrue(shows(list, "Title: Term 1"));
        assertTrue(shows(list, "512 KB"));
        assertEquals(View.GONE, syllabus.findViewById(R.id.noSyllabus).getVisibility());
        // The request carries user 1's class, 5.
        assertEquals("5", server.requests("GET /api/Academic/ALLSyllabus").get(0).params.get("ClassID"));

        list.getChildAt(0).findViewById(R.id.ctvView).performClick();
        // Viewing hands the file to an ACTION_VIEW intent rather than to a screen of the app; its
        // data is the portal base followed by the reply's FilePath.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://portal.example/SchImg/GRN001/Syllabus/maths.pdf", view.getDataString());

        // Both storage permissions are granted before the download tap; the test then waits for a
        // toast naming the last segment of FilePath, maths.pdf.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.getChildAt(0).findViewById(R.id.ctvDownload).performClick();
        await("the download", () -> "Downloading maths.pdf".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptySyllabusShowsTheNoSyllabusText() throws Exception {
        // An empty SyllabusLST is the case that must reveal the noSyllabus text.
        server("{\"GET /api/Academic/ALLSyllabus\": [{\"reply\": {\"ErrorCode\": 0, \"SyllabusLST\": []}}]}");
        Activity syllabus = tapMenu(loginAs(2, "[{\"MdlID\": 4, \"Module\": \"Syllabus\"}]", null), "Syllabus");
        await("no syllabus", () -> syllabus.findViewById(R.id.noSyllabus).getVisibility() == View.VISIBLE);
        assertTrue(shows(syllabus.findViewById(R.id.noSyllabus), syllabus.getString(R.string.no_syllabus_available)));
    }

    @Test
    public void aTeacherSeesEachClassSyllabusInItsOwnTab() throws Exception {
        // A teacher's reply groups files by class, and two groups must give two pages in the
        // pager.
        SchoolServer server = server("{\"GET /api/Academic/StaffSyllabus\": [{\"reply\": {\"ErrorCode\": 0, \"Syllabus\": ["
                + "{\"ClassID\": 5, \"ClassName\": \"V A\", \"SyllabusLST\": [{\"Subject\": \"Chemistry\", \"FilePath\": \"c.pdf\", \"FileSize\": 2}]},"
                + "{\"ClassID\": 6, \"ClassName\": \"VI A\", \"SyllabusLST\": [{\"Subject\": \"Physics\", \"FilePath\": \"p.pdf\", \"FileSize\": 2}]}]}}]}");
        Activity syllabus = tapMenu(loginAs(3, "[{\"MdlID\": 4, \"Module\": \"Syllabus\"}]", null), "Syllabus");
        ViewPager pager = syllabus.findViewById(R.id.viewpager);
        // Waiting for both an adapter and two child pages makes sure the second page is built
        // before its title and rows are read.
        await("the tabs", () -> pager.getAdapter() != null && pager.getChildCount() == 2);
        assertEquals("VI A", pager.getAdapter().getPageTitle(1).toString());
        String pages = "";
        // The text of each page's list is joined, because the test asserts which page holds which
        // class only through the second title.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages += visibleText(laidOut((RecyclerView) pager.getChildAt(i).findViewById(R.id.rvLst)));
        }
        assertTrue(pages, pages.contains("Subject: Chemistry") && pages.contains("Subject: Physics"));
        // With at least one group, the ctv_no_asignment text stays hidden.
        assertEquals(View.GONE, syllabus.findViewById(R.id.ctv_no_asignment).getVisibility());
        // Teachers are sent by their UserID, 301, not by a class.
        assertEquals("301", server.requests("GET /api/Academic/StaffSyllabus").get(0).params.get("UserID"));
    }

    @Test
    public void theTeachingSlabChooserOpensTheChosenScreenAndOneSubMenuOpensItDirectly() throws Exception {
        // No replies are scripted, because the chooser needs only the login menu.
        server();
        // Two submenus make the module open a chooser whose labels come from the SubModule names.
        Activity chooser = tapMenu(loginAs(3, "[{\"MdlID\": 30, \"Module\": \"Teaching Slab\", \"SubMenu\": [{\"S_MdlID\": 12, \"SubModule\": \"Define Slab\"},"
                + " {\"S_MdlID\": 13, \"SubModule\": \"Slab Topics\"}]}]", null), "Teaching Slab");
        assertTrue(shows(chooser.findViewById(R.id.ctvDefineSlab), "Define Slab"));
        click(chooser, R.id.ctvTopic);
        Activity topic = next(TopicTeachingSlabActivity.class);
        // The topic screen's title is the SubModule name, not a fixed string.
        assertEquals("Slab Topics", ((AppCompatActivity) topic).getSupportActionBar().getTitle().toString());

        // A second login in the same test starts on a fresh server; with only one submenu, the
        // module skips the chooser and opens that screen directly.
        server();
        Activity direct = tapMenu(loginAs(3, "[{\"MdlID\": 30, \"Module\": \"Slab\", \"SubMenu\": [{\"S_MdlID\": 12, \"SubModule\": \"Define Slab\"}]}]", null), "Slab");
        // S_MdlID 12 must land on the define screen, and the class is matched by its simple name.
        assertEquals("DefineTeachingSlabActivity", direct.getClass().getSimpleName());
    }

    @Test
    public void theNcertPageLoadsTheBooksSite() throws Exception {
        server();
        Activity ncert = tapMenu(loginAs(1, "[{\"MdlID\": 32, \"Module\": \"NCERT\"}]", null), "NCERT");
        // The books address is fixed in the app, and no server reply supplies it.
        assertEquals("https://www.ncertbooks.guru/ncert-books-pdf/", shadowOf((WebView) ncert.findViewById(R.id.wv_url)).getLastLoadedUrl());
        assertTrue(shows(ncert.findViewById(R.id.main_toolbar_title2), "NCERT Books"));
    }

    @Test
    public void marksEntryOpensTheSchoolsMarksPageAsTheTeacher() throws Exception {
        server(SCHOOL_URLS);
        Activity marks = tapMenu(loginAs(3, "[{\"MdlID\": 26, \"Module\": \"Marks Entry\"}]", null), "Marks Entry");
        // The school's MarksEntryURL gets user 3's login name and password appended as usr and
        // psw.
        assertEquals("https://marks.school.example/entry?usr=user3&psw=pass3",
                shadowOf((WebView) marks.findViewById(R.id.wv_url)).getLastLoadedUrl());
    }

    @Test
    public void myAssessmentOpensTheAssessmentPageForTheUser() throws Exception {
        server(SCHOOL_URLS);
        Activity assessment = tapMenu(loginAs(1, "[{\"MdlID\": 35, \"Module\": \"Assessments\"}]", null), "Assessments");
        // The assessment URL adds uid 101 for user 1, and type=1, to the school's
        // AssessmentMarksURL.
        assertEquals("https://marks.school.example/assess?uid=101&type=1",
                shadowOf((WebView) assessment.findViewById(R.id.wv_url)).getLastLoadedUrl());
        // The action bar title follows the module name from the menu, here Assessments.
        assertEquals("Assessments", ((AppCompatActivity) assessment).getSupportActionBar().getTitle().toString());
    }
}
