/*
 * Runs the app under AppTestRunner against a scripted SchoolServer and checks first launch. The
 * first test logs in with a name and password. It then expects a board with three menu entries,
 * the school's name, a recent update, exactly one device registration, and the school code sent
 * with the school-details request. The second test logs in with one scripted module and one
 * report, expects the reports menu to show, and taps the module to reach its screen.
 */
package com.dalvenix.strawberry.start;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import schoolserver.SchoolServer;

/** First launch to the home board. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchVerifiesTheSchoolLogsInAndShowsTheBoard() throws Exception {
        SchoolServer server = server();

        MainActivity board = loginAs("asha", "asha123");

        assertEquals(3, MainActivity.menuArrayList.size());
        assertEquals("Green Valley School", ((android.widget.TextView) board.findViewById(R.id.school_name)).getText().toString());
        await("recent updates", () -> shows(board.findViewById(R.id.rv_recent_update), "Winter break"));
        assertEquals(1, server.requests("POST /api/user/RegisterDevice").size());
        assertTrue(server.requests("GET /api/school/DTL").get(0).params.get("SchCode").equals(SCHOOL));
    }

    @Test
    public void aPrincipalsBoardShowsTheReportsAndAMenuTapOpensItsModule() throws Exception {
        server();
        MainActivity board = loginAs(3, "[{\"MdlID\": 19, \"Module\": \"Website\"}]", "[{\"RptID\": 7, \"Title\": \"Fee Report\"}]");

        assertEquals(android.view.View.VISIBLE, board.findViewById(R.id.reports_menu).getVisibility());
        android.app.Activity website = tapMenu(board, "Website");
        assertEquals("ActivityWebsite", website.getClass().getSimpleName());
    }
}
