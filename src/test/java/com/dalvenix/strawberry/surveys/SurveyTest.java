/*
 * Drives the survey screens under AppTestRunner. Each test scripts the SchoolServer with a survey
 * list that list() builds from the SURVEY template, logs in, and opens Surveys from the menu or
 * Survey Report from the reports. It then checks both what the screens show and the parameters of
 * the recorded requests. An open survey leads to ActivitySurveyQuestions and a closed one with
 * declared results to ActivitySurveyResult, while the report path goes through
 * ActivitySurveyReportQuestion to the tabbed ActivitySurveyReport. The private helpers option,
 * whole and row search the laid-out view tree.
 */
package com.dalvenix.strawberry.surveys;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.survey.ActivitySurveyQuestions;
import com.dalvenix.strawberry.java_package.survey.ActivitySurveyResult;
import com.dalvenix.strawberry.java_package.survey.surveyReport.ActivitySurveyReport;
import com.dalvenix.strawberry.java_package.survey.surveyReport.ActivitySurveyReportQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** Surveys (menu 28): list, answer, results; the survey report (report 10). */
@RunWith(AppTestRunner.class)
public class SurveyTest {

    static final String MENU = "[{\"MdlID\": 28, \"Module\": \"Survey\"}]";
    /**
     * String.format fills the two %s slots in order, isOpen first and ResultDeclared second, so
     * (true, false) makes an open survey and (false, true) a closed one with results.
     */
    static final String SURVEY = "{\"SurID\": 9, \"Title\": \"Sports day\", \"Description\": \"Pick a date\", \"OpenEndDate\": \"2026-12-30\","
            + " \"PublishedOn\": \"2026-12-01T10:00:00\", \"isOpen\": %s, \"isResponded\": false, \"ResultDeclared\": %s}";
    /**
     * One mandatory single-select question with 5 responses in all: Friday has 3 and Saturday 2.
     * Each option's ResDTL splits its count by user type, with entry 0 for all users and entry 1
     * for students.
     */
    static final String QUESTIONS = "{\"ErrorCode\": 0, \"Questions\": [{\"QueID\": 3, \"Question\": \"Which day?\", \"IsAnsMandatory\": true, \"isMultiSelect\": false,"
            + " \"Response\": 5, \"Options\": [{\"OptID\": 1, \"Option\": \"Friday\", \"Response\": 3, \"ResDTL\": [{\"Usertype\": 0, \"Name\": \"All\", \"Total\": 3, \"Male\": 1, \"Female\": 2},"
            + " {\"Usertype\": 1, \"Name\": \"Students\", \"Total\": 2, \"Male\": 1, \"Female\": 1}]},"
            + " {\"OptID\": 2, \"Option\": \"Saturday\", \"Response\": 2, \"ResDTL\": [{\"Usertype\": 0, \"Name\": \"All\", \"Total\": 2, \"Male\": 2, \"Female\": 0},"
            + " {\"Usertype\": 1, \"Name\": \"Students\", \"Total\": 0, \"Male\": 0, \"Female\": 0}]}]}]}";

    /**
     * Joins the given survey objects with commas into one scripted List reply; with no arguments
     * the AllSurvey array is empty.
     */
    static String list(String... surveys) {
        return "{\"GET /api/Survey/List\": [{\"reply\": {\"ErrorCode\": 0, \"AllSurvey\": [" + String.join(",", surveys) + "]}}]}";
    }

    @Test
    public void aStudentAnswersAnOpenSurveyOnlyWithTheMandatoryQuestionAnswered() throws Exception {
        // The doubled backslash leaves a JSON \n escape, so the description arrives as four lines.
        SchoolServer server = server(list(String.format(SURVEY, true, false).replace("Pick a date", "Pick a date\\nFriday or Saturday\\nten to four\\nin the field")),
                "{\"GET /api/Survey/Questions\": [{\"reply\": " + QUESTIONS + "}], \"POST /api/Survey/PostAnswer\": [{\"reply\": {\"ErrorCode\": 0}}]}");
        Activity surveys = tapMenu(loginAs(1, MENU, null), "Survey");
        RecyclerView list = surveys.findViewById(R.id.rv_survey_list);
        await("the survey", () -> shows(laidOut(list), "Sports day"));
        assertEquals("false", server.requests("GET /api/Survey/List").get(0).params.get("isReport"));
        assertTrue(shows(list, "Open till: 2026-12-30"));
        assertEquals(View.GONE, surveys.findViewById(R.id.tv_no_survey).getVisibility());
        assertTrue(whole(row(list, "Sports day").findViewById(R.id.tv_description)));

        tapRow(list, "Sports day");
        ActivitySurveyQuestions questions = next(ActivitySurveyQuestions.class);
        RecyclerView rows = questions.findViewById(R.id.rv_survey_list);
        await("the questions", () -> shows(laidOut(rows), "Which day? *"));
        assertTrue(shows(questions.findViewById(R.id.toolbar_right), "Submit"));
        assertEquals("9", server.requests("GET /api/Survey/Questions").get(0).params.get("SurID"));

        // Submitting before the mandatory question is answered must only toast; the empty
        // PostAnswer list proves that no request left.
        click(questions, R.id.toolbar_right);
        assertEquals("Please attempt all the mandatory questions.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("POST /api/Survey/PostAnswer").isEmpty());

        // The question is single-select, so picking Friday after Saturday must uncheck Saturday.
        option(laidOut(rows), "Saturday").performClick();
        option(rows, "Friday").performClick();
        assertFalse(option(rows, "Saturday").isChecked());
        click(questions, R.id.toolbar_right);
        await("the answer", () -> server.requests("POST /api/Survey/PostAnswer").size() == 1);
        SchoolServer.Request sent = server.requests("POST /api/Survey/PostAnswer").get(0);
        assertEquals("9", sent.params.get("SurID"));
        assertEquals("101", sent.params.get("UserID"));
        // Spaces are stripped so the check does not depend on how the body is formatted; both
        // options are sent, each with its isSelected flag.
        assertTrue(sent.body, sent.body.replace(" ", "").contains("\"OptID\":1,\"isSelected\":true"));
        assertTrue(sent.body, sent.body.replace(" ", "").contains("\"OptID\":2,\"isSelected\":false"));
        await("the screen closes", questions::isFinishing);
    }

    @Test
    public void anEmptyListSaysThereIsNoSurvey() throws Exception {
        server(list());
        Activity surveys = tapMenu(loginAs(2, MENU, null), "Survey");
        await("no survey", () -> surveys.findViewById(R.id.tv_no_survey).getVisibility() == View.VISIBLE);
        assertTrue(shows(surveys.findViewById(R.id.tv_no_survey), "No survey available"));
    }

    @Test
    public void aClosedSurveyWithDeclaredResultsShowsTheResults() throws Exception {
        // A closed survey with declared results is scripted only with the Result route, not with
        // Questions.
        SchoolServer server = server(list(String.format(SURVEY, false, true)), "{\"GET /api/Survey/Result\": [{\"reply\": " + QUESTIONS + "}]}");
        Activity surveys = tapMenu(loginAs(3, MENU, null), "Survey");
        RecyclerView list = surveys.findViewById(R.id.rv_survey_list);
        await("the survey", () -> shows(laidOut(list), "Closed on: 2026-12-30"));
        tapRow(list, "Sports day");
        ActivitySurveyResult result = next(ActivitySurveyResult.class);
        RecyclerView rows = result.findViewById(R.id.rv_survey_list);
        // Result rows show each option with its response count, as in Friday (3), plus the total
        // of 5; the option buttons are expected to be disabled.
        await("the results", () -> shows(laidOut(rows), "Friday (3)"));
        assertTrue(shows(rows, "Total Response(s) :- 5"));
        assertFalse(option(rows, "Friday (3)").isEnabled());
        // UserType 3 here is the same number that was passed to loginAs.
        assertEquals("3", server.requests("GET /api/Survey/Result").get(0).params.get("UserType"));
    }

    @Test
    public void theSurveyReportShowsEachUserTypesShareOfAnOption() throws Exception {
        // Three lines, so the report row is expected to cut the text and offer More.
        String longer = "Pick a date\\nFriday or Saturday\\nten to four";
        SchoolServer server = server(list(String.format(SURVEY, false, true).replace("Pick a date", longer)), "{\"GET /api/Survey/Result\": [{\"reply\": " + QUESTIONS + "}],"
                + " \"GET /api/Survey/QueRes\": [{\"reply\": {\"ErrorCode\": 0, \"Total\": 5, \"PieResponse\": [{\"Usertype\": 0, \"Name\": \"All\", \"Total\": 5},"
                + " {\"Usertype\": 1, \"Name\": \"Students\", \"Total\": 2}], \"Options\": " + QUESTIONS.replaceAll("^.*\"Options\": (\\[.*\\])\\}\\]\\}$", "$1") + "}}]}");
        Activity surveys = tapReport(loginAs(3, "[{\"MdlID\": 1, \"Module\": \"Notice\"}]", "[{\"RptID\": 10, \"Title\": \"Survey Report\"}]"), "Survey Report");
        RecyclerView list = surveys.findViewById(R.id.rv_survey_list);
        await("the survey", () -> shows(laidOut(list), "Pick a date"));
        // Coming from the reports, the list request carries isReport=true, where the Survey menu
        // sends false.
        assertEquals("true", server.requests("GET /api/Survey/List").get(0).params.get("isReport"));
        View survey = row(list, "Pick a date");
        TextView description = survey.findViewById(R.id.tv_description);
        assertTrue(shows(survey.findViewById(R.id.tv_more), "More"));
        assertFalse(whole(description));
        // indexOf equals lastIndexOf only when the text occurs at most once, so the cut row must
        // not show the third line twice.
        assertEquals(visibleText(survey).indexOf("ten to four"), visibleText(survey).lastIndexOf("ten to four"));
        survey.findViewById(R.id.tv_more).performClick();
        laidOut(list);
        assertTrue(shows(survey.findViewById(R.id.tv_more), "Less"));
        assertTrue(whole(description));
        row(list, "Pick a date").performClick();
        ActivitySurveyReportQuestion questions = next(ActivitySurveyReportQuestion.class);
        RecyclerView rows = questions.findViewById(R.id.rv_survey_list);
        await("the question", () -> shows(laidOut(rows), "Which day?"));
        row(rows, "Which day?").findViewById(R.id.btnViewResult).performClick();

        ActivitySurveyReport report = next(ActivitySurveyReport.class);
        ViewPager pager = report.findViewById(R.id.viewpager);
        // The adapter is awaited; two pages match the two PieResponse entries, All and Students.
        await("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("Students", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("3", server.requests("GET /api/Survey/QueRes").get(0).params.get("QueID"));
        pager.setCurrentItem(1);
        idle(0);
        String table = "";
        // ViewPager keeps neighbouring pages as children too, so the text of every page whose grid
        // has an adapter is joined before the check.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.rv_table_report);
            if (grid.getAdapter() != null) {
                table += visibleText(laidOut(grid));
            }
        }
        // Students' share of each option: Friday's 2 of its 3 responses truncates to 66%, its 1
        // male and 1 female of those 2 give 50% each, and Saturday has none, so it shows 0%.
        assertTrue(table, table.startsWith("Friday\n66%\n50%\n50%\nSaturday\n0%"));
    }

    /**
     * Depth-first search of the view tree for the first CompoundButton whose text equals the given
     * text exactly; returns null when none does.
     */
    private static CompoundButton option(ViewGroup view, String text) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof CompoundButton && ((CompoundButton) child).getText().toString().equals(text)) {
                return (CompoundButton) child;
            }
            if (child instanceof ViewGroup) {
                CompoundButton found = option((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the text view's lines hold all its text, none of it cut off. */
    private static boolean whole(TextView view) {
        // Needs a laid-out view, since getLayout is null before layout. The text counts as whole
        // when the last line has no ellipsis and ends at the text's final character.
        int last = view.getLineCount() - 1;
        return view.getLayout().getEllipsisCount(last) == 0 && view.getLayout().getLineEnd(last) == view.getText().length();
    }

    /**
     * Checks only the direct children, that is the rows currently bound in the list, and on a miss
     * fails with the list's visible text to show what was there.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + visibleText(list));
    }
}
