/*
 * Opens the birthday screen from the board against a canned server reply and checks that only the
 * group whose MonthNo is the current month appears, both in the list and in the carousel. It also
 * checks that a reply with no group for this month shows the no-birthday note and hides the
 * carousel. Both tests compute the month numbers from the device clock, so the canned reply always
 * holds a group for the current month and one for the month after it, whenever the tests run.
 */
package com.dalvenix.strawberry.birthday;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.birthday.Activity_Birhtday;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

import schoolserver.SchoolServer;

/** J20: this month's birthdays, as a carousel and a list. */
@RunWith(AppTestRunner.class)
public class BirthdayTest {

    /**
     * The menu offers only the Birthday module, so tapMenu has one entry to find.
     */
    private static final String MENU = "[{\"MdlID\": 13, \"Module\": \"Birthday\"}]";

    @Test
    public void thisMonthsBirthdaysShowInTheCarouselAndTheList() throws Exception {
        // Calendar.MONTH counts from zero, so adding 1 gives the 1 to 12 numbering that MonthNo
        // uses in the reply.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Gives the following month and wraps after December: 12 % 12 + 1 = 1, and 3 % 12 + 1 = 4.
        // It never equals month.
        int other = month % 12 + 1;
        // The other month's group comes first in MonthWise. A screen that showed the first group
        // instead of matching MonthNo would therefore fail the assertFalse below.
        SchoolServer server = server("{\"GET /api/User/Birthdays\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"MonthWise\": ["
                + "{\"MonthNo\": " + other + ", \"ThisMonth\": [{\"UserID\": 31, \"UserType\": 1, \"Name\": \"Other Month\", \"DOB\": \"2015-01-02T00:00:00\"}]},"
                + "{\"MonthNo\": " + month + ", \"ThisMonth\": [{\"UserID\": 11, \"UserType\": 1, \"Name\": \"Anu Das|Anu\", \"DOB\": \"2015-12-20T00:00:00\"},"
                + " {\"UserID\": 21, \"UserType\": 2, \"Name\": \"Gopal Iyer\", \"DOB\": \"1985-12-03T00:00:00\"}]}]}}]}");
        MainActivity board = loginAs(1, MENU, null);

        Activity screen = tapMenu(board, "Birthday");

        assertTrue(screen instanceof Activity_Birhtday);
        RecyclerView list = screen.findViewById(R.id.rv_birthday);
        // The reply's name "Anu Das|Anu" is expected on screen as "Anu Das, Anu", with the pipe
        // turned into a comma. The adapter check keeps shows from running before the list has
        // anything bound.
        await("the birthdays", () -> list.getAdapter() != null && shows(laidOut(list), "Anu Das, Anu"));
        assertTrue(shows(list, "Gopal Iyer"));
        assertFalse(shows(list, "Other Month"));
        // One carousel page for each of this month's two birthdays. The other month's entry adds
        // no page.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.carousel_pager)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_birthday).getVisibility());
        SchoolServer.Request sent = server.requests("GET /api/User/Birthdays").get(0);
        // These are the class and user of the user-type-1 session that loginAs set up, sent as
        // request parameters.
        assertEquals("5", sent.params.get("ClassID"));
        assertEquals("101", sent.params.get("UserID"));
    }

    @Test
    public void aMonthWithoutBirthdaysSaysSo() throws Exception {
        // The same next-month wrap as above. This reply holds only that month, so the current
        // month has no group at all.
        int other = (Calendar.getInstance().get(Calendar.MONTH) + 1) % 12 + 1;
        server("{\"GET /api/User/Birthdays\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"MonthWise\": ["
                + "{\"MonthNo\": " + other + ", \"ThisMonth\": [{\"UserID\": 31, \"UserType\": 1, \"Name\": \"Other Month\"}]}]}}]}");
        MainActivity board = loginAs(2, MENU, null);

        Activity screen = tapMenu(board, "Birthday");

        // The note is awaited, not asserted at once, because it becomes visible only after the
        // reply is handled.
        await("the note", () -> screen.findViewById(R.id.tv_no_birthday).getVisibility() == View.VISIBLE);
        assertTrue(shows(screen.findViewById(R.id.tv_no_birthday), "No birthdays this month"));
        assertEquals(View.GONE, screen.findViewById(R.id.carousel_pager).getVisibility());
    }
}
