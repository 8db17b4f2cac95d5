/*
 * Checks that the Additional Number menu entry opens a web page for the school's additional
 * numbers. The test loads a school reply into the test server, logs in with a one-module menu and
 * taps the entry. It then checks the screen class, the address loaded into the web view and the
 * toolbar title.
 */
package com.dalvenix.strawberry.add_more_number;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Module 18: the school's page for a user's additional mobile numbers. */
@RunWith(AppTestRunner.class)
public class MoreNumberTest {

    @Test
    public void theMenuOpensTheSchoolsAdditionalNumbersPageForTheUser() throws Exception {
        // The rule answers the school lookup only for school code GRN001. Its AdditionalMobileURL
        // is the base that the page builds its address from.
        server("{\"GET /api/school/DTL\": [{\"when\": {\"SchCode\": \"GRN001\"}, \"reply\": {\"Status\": \"OK\", \"ErrorCode\": 0, \"SchoolCode\": \"GRN001\","
                + " \"SchoolName\": \"Green Valley School\", \"CountryCode\": \"+91\", \"Active\": 1,"
                + " \"AdditionalMobileURL\": \"https://school.example/numbers\"}}]}");
        Activity page = tapMenu(loginAs(2, "[{\"MdlID\": 18, \"Module\": \"Additional Number\"}]", null), "Additional Number");
        assertEquals("ActivityMoreNumber", page.getClass().getSimpleName());
        WebView web = page.findViewById(R.id.wv_url);
        // The expected address is AdditionalMobileURL followed by SchCode, key and UserID, in that
        // order. UserID 201 is the user that loginAs(2, ...) signs in as.
        assertEquals("https://school.example/numbers?SchCode=GRN001&key=app-key&UserID=201", shadowOf(web).getLastLoadedUrl());
        assertEquals(true, shows(page.findViewById(R.id.main_toolbar_title2), "Additional Number"));
    }
}
