/*
 * Checks the library module as user 1: the latest and issued book tabs, the e-book web page and
 * the error state. It also covers a book's detail, search, and adding a book by ISBN when the
 * server allows it. Each test scripts replies built from the LIST template, whose flag decides
 * whether the add button appears. It enters the screen through the library helper and waits for
 * rows or text before reading the requests the server recorded. The tapInfo and search helpers lay
 * out a list or send Enter key presses so the screens react as they would to real input.
 */
package com.dalvenix.strawberry.library;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.library.ActivityELibrary;
import com.dalvenix.strawberry.java_package.library.ActivityLibrary;
import com.dalvenix.strawberry.java_package.library.ActivitySearchLibrary;
import com.dalvenix.strawberry.java_package.library.isbnScanner.ISBNScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import schoolserver.SchoolServer;

/** The library (module 7): latest and issued books, the e-book site, book detail, search, ISBN add. */
@RunWith(AppTestRunner.class)
public class LibraryTest {

    /**
     * The School Library submenu, S_MdlID 5, is what makes the tabs and lists show; without it
     * only the e-book site appears.
     */
    private static final String MENU = "[{\"MdlID\": 7, \"Module\": \"Library\", \"SubMenu\": [{\"S_MdlID\": 5, \"SubModule\": \"School Library\"}]}]";
    /**
     * A single reply member rather than a whole object, so callers wrap it in braces and may
     * append more routes; %s fills AddBook.isEnable, and MyAccount carries the issue, due and
     * return timestamps and a fine of 15.5.
     */
    private static final String LIST = "\"GET /api/Library/Latest\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\","
            + " \"MegaBookLink\": \"https://ebooks.example/mega\", \"AddBook\": {\"isEnable\": %s},"
            + " \"LatestBook\": [{\"BookID\": 5, \"Title\": \"Wings of Fire\", \"Author\": \"A. P. J. Abdul Kalam\"}],"
            + " \"MyAccount\": [{\"BookID\": 9, \"Title\": \"Gitanjali\", \"AccessionNumber\": \"AC-12\", \"Cost\": \"250\","
            + " \"IssueDate\": \"2026-11-01T00:00:00\", \"ExpReturnDate\": \"2026-11-15T00:00:00\", \"ReturnDate\": \"2026-11-20T00:00:00\","
            + " \"FineAmount\": 15.5}]}}]";

    /**
     * Logs in as user 1 with the given menu, taps Library, and fails at once if any screen other
     * than ActivityLibrary opened.
     */
    private static Activity library(String menu) throws Exception {
        MainActivity board = loginAs(1, menu, null);
        Activity library = tapMenu(board, "Library");
        assertEquals(ActivityLibrary.class, library.getClass());
        return library;
    }

    @Test
    public void theLibraryShowsLatestBooksMyIssuedBooksAndTheEBookSite() throws Exception {
        SchoolServer server = server("{" + String.format(LIST, "false") + "}");
        Activity library = library(MENU);
        RecyclerView list = library.findViewById(R.id.rv_school_library);
        await("the latest books", () -> shows(list, "Wings of Fire"));
        assertTrue(shows(list, "A. P. J. Abdul Kalam"));
        // isEnable false keeps the add button hidden.
        assertEquals(View.GONE, library.findViewById(R.id.speedDial).getVisibility());
        // The list request carries user 1's id, 101.
        assertEquals("101", server.requests("GET /api/Library/Latest").get(0).params.get("UserID"));

        click(library, R.id.ctv_my_account);
        await("my issued books", () -> shows(list, "Gitanjali"));
        String row = visibleText(list);
        // The issued book's fields appear in this order, with each ISO timestamp shown as day,
        // month abbreviation and year; for example, 2026-11-01T00:00:00 appears as 01 Nov 2026.
        assertTrue(row, row.contains("AC-12\n250\n01 Nov 2026\n15 Nov 2026\n20 Nov 2026\n15.5\nGitanjali\n01"));

        // The e-book tab swaps the list container for the web view, which loads MegaBookLink.
        click(library, R.id.rl_mega_ebook);
        WebView site = library.findViewById(R.id.wv_mega_ebook);
        assertEquals(View.VISIBLE, site.getVisibility());
        assertEquals(View.GONE, library.findViewById(R.id.ll_item_library).getVisibility());
        assertEquals("https://ebooks.example/mega", shadowOf(site).getLastLoadedUrl());

        // Returning to the school tab hides the site and keeps the issued-books tab selected.
        click(library, R.id.rl_school_library);
        assertEquals(View.GONE, site.getVisibility());
        assertTrue(shows(list, "Gitanjali"));
    }

    @Test
    public void withoutASchoolLibraryMenuOnlyTheEBookSiteShows() throws Exception {
        server("{" + String.format(LIST, "false") + "}");
        // With no submenu, the e-book page loads at once and the linear2 view is hidden.
        Activity library = library("[{\"MdlID\": 7, \"Module\": \"Library\"}]");
        WebView site = library.findViewById(R.id.wv_mega_ebook);
        await("the e-book site", () -> "https://ebooks.example/mega".equals(shadowOf(site).getLastLoadedUrl()));
        assertEquals(View.VISIBLE, site.getVisibility());
        assertEquals(View.GONE, library.findViewById(R.id.linear2).getVisibility());
    }

    @Test
    public void aRefusedListSaysSoAndTheTabsShowNoRecords() throws Exception {
        // ErrorCode 1 refuses the list.
        server("{\"GET /api/Library/Latest\": [{\"reply\": {\"ErrorCode\": 1, \"Status\": \"Error\"}}]}");
        // a fresh process: the library's lists are statics that an earlier test filled
        com.dalvenix.strawberry.java_package.library.BaseActivityLibrary.modelLatestBookArrayList.clear();
        com.dalvenix.strawberry.java_package.library.BaseActivityLibrary.modelMyAccountArrayList.clear();
        Activity library = library(MENU);
        // The refusal text is searched in the whole window rather than in a single view.
        await("the refusal", () -> shows(library.getWindow().getDecorView(), "Oops ! something went wrong..."));

        // With no data, each tab shows its own empty text in the same tv_no_record view.
        click(library, R.id.ctv_latest_book);
        assertEquals("No data for today", ((TextView) library.findViewById(R.id.tv_no_record)).getText().toString());
        click(library, R.id.ctv_my_account);
        assertEquals("No transaction record available", ((TextView) library.findViewById(R.id.tv_no_record)).getText().toString());
    }

    @Test
    public void aBooksInfoIconOpensItsDetail() throws Exception {
        // The detail rule answers only BookID 5, the id of Wings of Fire in the latest list.
        SchoolServer server = server("{" + String.format(LIST, "false") + ", \"GET /api/Library/BookDTL\": [{\"when\": {\"BookID\": \"5\"},"
                + " \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\", \"BookDTL\": [{\"BookID\": 5, \"Title\": \"Wings of Fire\","
                + " \"Author\": \"A. P. J. Abdul Kalam\", \"AccessionNumber\": \"AC-05\", \"Subject\": \"Biography\", \"StorageHint\": \"Rack 3\","
                + " \"PublicationYear\": \"1999\", \"BookNo\": \"B-77\", \"ClassNo\": \"920\", \"IsIssuable\": 1}]}}]}");
        Activity library = library(MENU);
        RecyclerView list = library.findViewById(R.id.rv_school_library);
        await("the latest books", () -> shows(list, "Wings of Fire"));

        tapInfo(list, "Wings of Fire");
        Activity detail = next(ActivityELibrary.class);
        await("the detail", () -> shows(detail.findViewById(R.id.tv_subject), "Biography"));
        String shown = visibleText(detail.getWindow().getDecorView());
        // The detail fields appear in display order, and IsIssuable 1 is shown as Yes.
        assertTrue(shown, shown.contains("AC-05\nWings of Fire\nA. P. J. Abdul Kalam\nBiography\nRack 3\n1999\nB-77\n920\nYes"));
        // One tap makes exactly one detail request.
        assertEquals(1, server.requests("GET /api/Library/BookDTL").size());
    }

    @Test
    public void searchFindsBooksAndRejectsABlankQuery() throws Exception {
        // Search answers gita with one book and xyz with an empty list; the detail reply has no
        // condition, so the test checks the BookID sent instead.
        SchoolServer server = server("{" + String.format(LIST, "false") + ", \"GET /api/Library/Search\": ["
                + "{\"when\": {\"Query\": \"gita\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"BookDTL\": ["
                + " {\"BookID\": 9, \"Title\": \"Gitanjali\", \"Author\": \"Tagore\"}]}},"
                + "{\"when\": {\"Query\": \"xyz\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"BookDTL\": []}}],"
                + "\"GET /api/Library/BookDTL\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"BookDTL\": [{\"Title\": \"Gitanjali\", \"Subject\": \"Poetry\"}]}}]}");
        Activity library = library(MENU);
        await("the latest books", () -> shows(library.findViewById(R.id.rv_school_library), "Wings of Fire"));
        click(library, R.id.iv_searchicon);
        Activity search = next(ActivitySearchLibrary.class);

        // A query of only spaces is refused before any request goes out.
        search(search, "   ");
        assertTrue(shows(search.getWindow().getDecorView(), "Please enter text"));
        assertEquals(0, server.requests("GET /api/Library/Search").size());

        search(search, "gita");
        RecyclerView results = search.findViewById(R.id.rv_sg_items);
        await("the results", () -> shows(results, "Tagore"));
        // The first search asks for page 1.
        assertEquals("1", server.requests("GET /api/Library/Search").get(0).params.get("PageNo"));
        tapInfo(results, "Gitanjali");
        Activity detail = next(ActivityELibrary.class);
        await("the detail", () -> shows(detail.findViewById(R.id.tv_subject), "Poetry"));
        // The detail request sends the search result's BookID, 9.
        assertEquals("9", server.requests("GET /api/Library/BookDTL").get(0).params.get("BookID"));

        search(search, "xyz");
        // An empty result shows the no-record image.
        await("no record", () -> search.findViewById(R.id.iv_sg_no_record).getVisibility() == View.VISIBLE);
    }

    @Test
    public void whenTheServerEnablesItABookIsAddedByItsIsbn() throws Exception {
        // isEnable true shows the add button; CheckBarcode accepts 9788129116123 and refuses 123.
        SchoolServer server = server("{" + String.format(LIST, "true") + ", \"GET /api/Library/CheckBarcode\": ["
                + "{\"when\": {\"ISBN\": \"9788129116123\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Message\": \"Book added\"}},"
                + "{\"when\": {\"ISBN\": \"123\"}, \"reply\": {\"ErrorCode\": 1, \"Status\": \"Error\", \"Message\": \"Invalid ISBN\"}}]}");
        Activity library = library(MENU);
        View speedDial = library.findViewById(R.id.speedDial);
        await("the add button", () -> speedDial.getVisibility() == View.VISIBLE);

        ViewGroup dial = (ViewGroup) speedDial;
        // The dial's last child opens the ISBN scanner.
        dial.getChildAt(dial.getChildCount() - 1).performClick();
        Activity scan = next(ISBNScanActivity.class);

        EditText isbn = scan.findViewById(R.id.et_isbn);
        isbn.setText("123");
        click(scan, R.id.tv_check);
        await("the refusal", () -> shows(scan.findViewById(R.id.tv_result), "Invalid ISBN"));
        // A refused ISBN stays in the field so it can be corrected.
        assertEquals("123", isbn.getText().toString());

        isbn.setText("9788129116123");
        click(scan, R.id.tv_check);
        await("the book added", () -> shows(scan.findViewById(R.id.tv_result), "Book added"));
        // An accepted ISBN clears the field; the second check, at index 1, carries UserID 101.
        assertEquals("", isbn.getText().toString());
        assertEquals("101", server.requests("GET /api/Library/CheckBarcode").get(1).params.get("UserID"));
    }

    // ---- helpers private to this class

    /** Taps the info icon on the row that shows the title. */
    private static void tapInfo(RecyclerView list, String title) {
        // Measures at an exact width of 1080 and a height of at most 1920, then lays out, so the
        // rows exist as children before they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), title)) {
                list.getChildAt(i).findViewById(R.id.iv_i).performClick();
                // The main looper is run after the tap, so any work the tap posted happens before
                // the caller continues.
                idle(0);
                return;
            }
        }
        // When no row matches, the failure lists all the visible text.
        throw new AssertionError("no row shows " + title + ": " + visibleText(list));
    }

    /** Types the query and presses the keyboard's Enter key. */
    private static void search(Activity screen, String query) {
        EditText bar = screen.findViewById(R.id.et_sg_searchbar);
        bar.setText(query);
        // Enter is sent as a down event followed by an up event, in the order a keyboard press
        // sends them.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The looper is run so that a search started by the key goes out before the caller's
        // checks.
        idle(0);
    }
}
