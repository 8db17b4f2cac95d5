/*
 * Tests a staff member's pay slip. One request returns years, each with its monthly slips. Picking
 * a year fills the month spinner, and picking a month loads the slip's FilePath into the WebView
 * through an embedded-viewer URL. The download icon then queues the ProtectedFilePath with
 * DownloadManager. The other tests show that ErrorCode 2 gives the no-data text and that ErrorCode
 * 1 toasts the server error without it.
 */
package com.dalvenix.strawberry.staff;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.staff.ActivityPaySlip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** J21: a staff member's pay slip by year and month, viewed and downloaded. */
@RunWith(AppTestRunner.class)
public class PaySlipTest {

    private static final String MENU = "[{\"MdlID\": 29, \"Module\": \"Pay Slip\"}]";

    /**
     * The rule answers only requests for UserID 301.
     */
    private static String slips(String reply) {
        return "{\"GET /api/Teacher/PaySlip\": [{\"when\": {\"UserID\": \"301\"}, \"reply\": " + reply + "}]}";
    }

    @Test
    public void aStaffMemberPicksYearAndMonthThenViewsAndDownloadsTheSlip() throws Exception {
        SchoolServer server = server(slips("{\"ErrorCode\": 0, \"Status\": \"OK\", \"Years\": [{\"YearId\": 1, \"Year\": \"2026\","
                + " \"MonthlyPaySlip\": [{\"MonthID\": 11, \"Month\": \"November\", \"FilePath\": \"https://files.example/ps/nov.pdf\","
                + " \"ProtectedFilePath\": \"https://files.example/ps/p/nov.pdf\"}]}]}"));
        Activity slip = tapMenu(loginAs(3, MENU, null), "Pay Slip");
        assertTrue(slip instanceof ActivityPaySlip);

        Spinner years = slip.findViewById(R.id.spinYear);
        // A count of 2 is a leading row plus the single year, 2026.
        await("the years", () -> years.getCount() == 2);
        assertEquals(View.VISIBLE, slip.findViewById(R.id.rlYear).getVisibility());
        assertEquals("GRN001", server.requests("GET /api/Teacher/PaySlip").get(0).params.get("SchCode"));
        years.setSelection(1);
        Spinner months = slip.findViewById(R.id.spinMonth);
        // The month spinner is filled only from the selected year's MonthlyPaySlip list.
        await("the months of 2026", () -> months.getCount() == 2);
        assertTrue(shows(months.getAdapter().getView(1, null, months), "November"));
        // Lets the month adapter settle before the selection, so it is handled as a user pick.
        idle(100);
        months.setSelection(1);
        idle(0);

        WebView page = slip.findViewById(R.id.webView);
        await("the slip in the viewer", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The viewer gets the plain FilePath appended to the embedded-viewer query; the protected
        // path is kept for the download.
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://files.example/ps/nov.pdf", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, slip.findViewById(R.id.ivTopRightDownload).getVisibility());

        click(slip, R.id.ivTopRightDownload);
        DownloadManager downloads = (DownloadManager) slip.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued, and its URI is the ProtectedFilePath.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://files.example/ps/p/nov.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void noSlipShowsTheNoDataText() throws Exception {
        server(slips("{\"ErrorCode\": 2, \"Status\": \"No Data\"}"));
        Activity slip = tapMenu(loginAs(3, MENU, null), "Pay Slip");
        await("the no-data text", () -> slip.findViewById(R.id.ctvNoData).getVisibility() == View.VISIBLE);
        assertTrue(shows(slip.findViewById(R.id.ctvNoData), "No pay slip found"));
        // With no slip, the year row is hidden as well.
        assertEquals(View.GONE, slip.findViewById(R.id.rlYear).getVisibility());
    }

    @Test
    public void anErrorCodeShowsTheServerErrorAndNoNoDataText() throws Exception {
        server(slips("{\"ErrorCode\": 1, \"Status\": \"Fail\"}"));
        Activity slip = tapMenu(loginAs(3, MENU, null), "Pay Slip");
        await("the error toast", () -> Constant.server_error.equals(ShadowToast.getTextOfLatestToast()));
        // ErrorCode 1 is handled differently from 2: it gives a toast, and the no-data text stays
        // hidden.
        assertEquals(View.GONE, slip.findViewById(R.id.ctvNoData).getVisibility());
    }
}
