/*
 * Walks the gallery module (module 2) from the board: the section list with counts, a section's
 * albums paged by swipes, an album's photos or videos, the full-screen viewer with likes,
 * favourites, share and play, the favourites list, and search. A board update that opens the image
 * viewer is covered too. Each test loads canned replies keyed by endpoint and often by parameters,
 * then drives real touches through drag and tapItem. Started activities are drained before taps,
 * so the checks see only the screens a tap asked for. The gallery, album and fullScreen helpers
 * chain navigation, and each step waits for its data before the next tap.
 */
package com.dalvenix.strawberry.gallery;

import static com.dalvenix.strawberry.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.AppTestRunner;
import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.LikeList;
import com.dalvenix.strawberry.java_package.gallery.Activity_Gallery;
import com.dalvenix.strawberry.java_package.gallery.album.Activity_Album;
import com.dalvenix.strawberry.java_package.gallery.full_screen.Activity_FullScreen;
import com.dalvenix.strawberry.java_package.gallery.photo_video.Activity_PhotoVideo;
import com.dalvenix.strawberry.java_package.gallery.search.Activity_SearchGallery;
import com.dalvenix.strawberry.java_package.gallery.video.Activity_Video;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import schoolserver.SchoolServer;

/** Gallery: sections, albums, an album's items, full screen, favourites and search (module 2). */
@RunWith(AppTestRunner.class)
public class GalleryTest {

    /**
     * Module 2 is the only menu tile.
     */
    private static final String MENU = "[{\"MdlID\": 2, \"Module\": \"Gallery\"}]";
    /**
     * Three sections. The favourites section has no albums and no items, which the first test uses
     * to show that tapping it opens nothing.
     */
    private static final String SECTIONS = "\"GET /api/Gallery/All\": [{\"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"Modules\": ["
            + "{\"S_MdlID\": 1, \"SubModule\": \"Photo albums\", \"Album\": 2, \"Item\": 5, \"CountMsg\": \"5 Photos\"},"
            + "{\"S_MdlID\": 2, \"SubModule\": \"Video albums\", \"Album\": 1, \"Item\": 1, \"CountMsg\": \"1 Video\"},"
            + "{\"S_MdlID\": 3, \"SubModule\": \"My favourites\", \"Album\": 0, \"Item\": 0, \"CountMsg\": \"0 Items\"}]}}]";

    private static Activity gallery() throws Exception {
        // Logs in as user type 2, whose user ID is checked later as 201.
        MainActivity board = loginAs(2, MENU, null);
        Activity gallery = tapMenu(board, "Gallery");
        await("the sections", () -> shows(gallery.findViewById(R.id.rv_gallery), "Video albums"));
        // Drains every start the app asked for up to here, so later checks start from an empty
        // queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before this one (the menu tap's own start) are not under test
        }
        return gallery;
    }

    @Test
    public void theGalleryShowsItsSectionsWithCounts() throws Exception {
        SchoolServer server = server("{" + SECTIONS + "}");
        Activity gallery = gallery();

        assertEquals(Activity_Gallery.class, gallery.getClass());
        String shown = visibleText(gallery.findViewById(R.id.rv_gallery));
        // The count line joins the Album number with CountMsg: "2 Albums | 5 Photos", and "1
        // Album" in the singular on the next line.
        assertTrue(shown, shown.contains("Photo albums\n2 Albums | 5 Photos"));
        assertTrue(shown, shown.contains("Video albums\n1 Album | 1 Video"));
        assertTrue(shown, shown.contains("My favourites\n0 Items"));
        assertEquals("201", server.requests("GET /api/Gallery/All").get(0).params.get("UserID"));

        // A section without items opens nothing.
        tapRow(gallery.findViewById(R.id.rv_gallery), "My favourites");
        // A section without items starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSectionListsItsAlbumsPageByPage() throws Exception {
        // Albums come in pages chosen by PageNo: page 1 holds two, one of them with no photos, and
        // page 2 holds one.
        SchoolServer server = server("{" + SECTIONS + ", \"GET /api/Gallery/Albums\": ["
                + "{\"when\": {\"PageNo\": \"1\"}, \"reply\": {\"Album\": ["
                + "{\"AlID\": 31, \"Title\": \"Annual Day\", \"TotalPhotos\": 3, \"EventDate\": \"2026-11-02T00:00:00\"},"
                + "{\"AlID\": 32, \"Title\": \"Empty album\", \"TotalPhotos\": 0}]}},"
                + "{\"when\": {\"PageNo\": \"2\"}, \"reply\": {\"Album\": [{\"AlID\": 33, \"Title\": \"Sports Day\", \"TotalPhotos\": 1}]}}]}");
        Activity gallery = gallery();

        tapRow(gallery.findViewById(R.id.rv_gallery), "Photo albums");
        Activity albums = next(Activity_PhotoVideo.class);
        await("the first page", () -> shows(albums.findViewById(R.id.rv_gallery), "Annual Day"));
        // The album line shows EventDate formatted as day, month and year, then the photo count.
        assertTrue(shows(albums.findViewById(R.id.rv_gallery), "02 Nov, 2026 | 3 Photos"));
        // An album with TotalPhotos 0 is not listed.
        assertTrue("an album without photos is left out", !shows(albums.findViewById(R.id.rv_gallery), "Empty album"));
        // The section's S_MdlID is sent with the album request.
        assertEquals("1", server.requests("GET /api/Gallery/Albums").get(0).params.get("S_MdlID"));

        // An upward drag from 1500 to 100 asks for the next page, and its albums are added after
        // the first page's.
        drag(albums.findViewById(R.id.swipyrefreshlayout), 1500, 100);
        await("the second page", () -> shows(albums.findViewById(R.id.rv_gallery), "Sports Day"));
        assertTrue(shows(albums.findViewById(R.id.rv_gallery), "Annual Day"));
        assertEquals("Swipe down for more...", ((TextView) albums.findViewById(R.id.tvinfo)).getText().toString());

        // A third page that fails is asked for again by the next swipe.
        server.loadFirst("{\"GET /api/Gallery/Albums\": [{\"when\": {\"PageNo\": \"3\"}, \"status\": 500, \"reply\": {}}]}");
        drag(albums.findViewById(R.id.swipyrefreshlayout), 1500, 100);
        // The third request in all is the failed page 3.
        await("the third page", () -> server.requests("GET /api/Gallery/Albums").size() == 3);
        // settle lets the failed request finish before the next swipe starts.
        settle();
        drag(albums.findViewById(R.id.swipyrefreshlayout), 1500, 100);
        await("the third page again", () -> server.requests("GET /api/Gallery/Albums").size() == 4);
        // The fourth request is page 3 once more.
        assertEquals("3", server.requests("GET /api/Gallery/Albums").get(3).params.get("PageNo"));
        settle();

        // A reload from the top that fails stops its indicator and leaves no album of the emptied list on show.
        server.loadFirst("{\"GET /api/Gallery/Albums\": [{\"status\": 500, \"reply\": {}}]}");
        // A downward drag from near the top reloads from the first page.
        drag(albums.findViewById(R.id.swipyrefreshlayout), 100, 1500);
        await("the reload", () -> server.requests("GET /api/Gallery/Albums").size() == 5);
        settle();
        idle(100);
        // After the failed reload the list no longer shows the albums it held before.
        assertTrue(visibleText(albums.findViewById(R.id.rv_gallery)), !shows(albums.findViewById(R.id.rv_gallery), "Annual Day"));
        // The failed reload leaves the refresh indicator stopped.
        assertTrue(!((SwipyRefreshLayout) albums.findViewById(R.id.swipyrefreshlayout)).isRefreshing());
    }

    /**
     * One photo album, Annual Day. Its details come in two pages: two photos on page 1 and one on
     * page 2, three in all. Only photo 11 has a like.
     */
    private static final String PHOTOS = "\"GET /api/Gallery/Albums\": [{\"reply\": {\"Album\": ["
            + "{\"AlID\": 31, \"Title\": \"Annual Day\", \"TotalPhotos\": 3, \"EventDate\": \"2026-11-02T00:00:00\"}]}}],"
            + "\"GET /api/Gallery/AlbumDTL\": ["
            + "{\"when\": {\"PageNo\": \"1\"}, \"reply\": {\"Title\": \"Annual Day\", \"EventDate\": \"2026-11-02T00:00:00\","
            + " \"TotalPhotos\": 3, \"Description\": \"On stage\", \"Photos\": [{\"PhID\": 11, \"FileName\": \"a.jpg\", \"Likes\": 1},"
            + " {\"PhID\": 12, \"FileName\": \"b.jpg\"}]}},"
            + "{\"when\": {\"PageNo\": \"2\"}, \"reply\": {\"Title\": \"Annual Day\", \"TotalPhotos\": 3, \"Photos\": [{\"PhID\": 13}]}}]";

    /** From the board: Gallery, a section's tile, then an album's tile. */
    private static Activity album(String section, String album) throws Exception {
        // Each step waits until the tile it taps is on show, so taps never land on an empty list.
        Activity gallery = gallery();
        tapRow(gallery.findViewById(R.id.rv_gallery), section);
        Activity albums = next(Activity_PhotoVideo.class);
        await("the albums", () -> shows(albums.findViewById(R.id.rv_gallery), album));
        tapRow(albums.findViewById(R.id.rv_gallery), album);
        return next(Activity_Album.class);
    }

    @Test
    public void anAlbumShowsItsPhotosPageByPageAndATapOpensOneFullScreen() throws Exception {
        SchoolServer server = server("{" + SECTIONS + ", " + PHOTOS + "}");
        Activity album = album("Photo albums", "Annual Day");
        RecyclerView grid = album.findViewById(R.id.rv_album);
        // The first page holds two photos.
        await("the photos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals("Annual Day", text(album, R.id.tv_heading));
        assertEquals("02 Nov, 2026 | 3 Photos", text(album, R.id.tv_date_photo));
        assertEquals("On stage", text(album, R.id.tv_des));
        // The album's AlID is sent with the detail request.
        assertEquals("31", server.requests("GET /api/Gallery/AlbumDTL").get(0).params.get("AlID"));

        drag(album.findViewById(R.id.swipyrefreshlayout), 1500, 100);
        // A swipe up loads page 2, bringing the grid to three photos.
        await("the second page", () -> grid.getAdapter().getItemCount() == 3);

        tapItem(grid, 0);
        // startedScreens drains the queue, so the list holds everything the tap started: exactly
        // one full-screen start.
        java.util.List<Intent> started = startedScreens();
        assertEquals("one tap, one full screen: " + started, 1, started.size());
        assertEquals(Activity_FullScreen.class.getName(), started.get(0).getComponent().getClassName());
        // The full screen opens at the tapped position, 0.
        assertEquals(0, started.get(0).getIntExtra("startPosition", -1));
    }

    @Test
    public void inFullScreenAPhotoIsLikedUnlikedAndFavouritedAndShowsWhoLikedIt() throws Exception {
        // Like replies depend on IsLike: a like returns TotalLikes 2 and an unlike returns 1. A
        // favourite add is accepted and a removal is refused. Only photo 11 has a liked-by list.
        SchoolServer server = server("{" + SECTIONS + ", " + PHOTOS + ", "
                + "\"GET /api/like/Gallery\": [{\"when\": {\"IsLike\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"TotalLikes\": \"2\"}},"
                + " {\"when\": {\"IsLike\": \"0\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\", \"TotalLikes\": \"1\"}}],"
                + "\"GET /api/Gallery/Favourite\": [{\"when\": {\"IsAdd\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"Ok\"}},"
                + " {\"when\": {\"IsAdd\": \"0\"}, \"reply\": {\"ErrorCode\": 1, \"Status\": \"Error\"}}],"
                + "\"GET /api/like/PhotoLikedBy\": [{\"when\": {\"Phid\": \"11\"}, \"reply\": {\"List\": ["
                + " {\"Name\": \"Ravi Kumar\", \"UserID\": 7, \"UserType\": 1}, {\"Name\": \"Meena Rao\", \"UserID\": 8, \"UserType\": 2}]}}]}");
        Activity album = album("Photo albums", "Annual Day");
        RecyclerView grid = album.findViewById(R.id.rv_album);
        await("the photos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        Activity full = fullScreen(album, 0);
        // The count starts from the photo's Likes field, 1, shown as "1 like". After a server
        // reply it reads like "2 Likes".
        assertEquals("1 like", text(full, R.id.tv_numberLike));

        click(full, R.id.tv_likeimage);
        await("the like", () -> text(full, R.id.tv_numberLike).equals("2 Likes"));
        click(full, R.id.tv_likeimage);
        await("the unlike", () -> text(full, R.id.tv_numberLike).equals("1 Like"));
        java.util.List<SchoolServer.Request> likes = server.requests("GET /api/like/Gallery");
        // The first like names the photo's PhID, 11.
        assertEquals("11", likes.get(0).params.get("PhID"));
        // Like requests also send the section's S_MdlID, 1 for photos.
        assertEquals("1", likes.get(1).params.get("S_MdlID"));

        // A favourite the server accepts flips the next action; one it refuses keeps it and says so.
        click(full, R.id.rl_fav);
        await("the favourite", () -> server.requests("GET /api/Gallery/Favourite").size() == 1);
        // Gives the accepted reply time to be handled before the second tap.
        idle(200);
        click(full, R.id.rl_fav);
        await("the refusal", () -> shows(full.getWindow().getDecorView(), "Try Again"));
        click(full, R.id.rl_fav);
        await("the third tap", () -> server.requests("GET /api/Gallery/Favourite").size() == 3);
        java.util.List<SchoolServer.Request> favs = server.requests("GET /api/Gallery/Favourite");
        assertEquals("1|0|0", favs.get(0).params.get("IsAdd") + "|" + favs.get(1).params.get("IsAdd") + "|" + favs.get(2).params.get("IsAdd"));

        click(full, R.id.tv_numberLike);
        Activity likedBy = next(LikeList.class);
        await("who liked", () -> shows(likedBy.findViewById(R.id.recycler_view), "Meena Rao"));
        assertTrue(shows(likedBy.findViewById(R.id.recycler_view), "Ravi Kumar"));
        // The liked-by screen lists both names, and its heading reads " 2 Likes" with a leading
        // space.
        assertEquals(" 2 Likes", text(likedBy, R.id.like));
    }

    @Test
    public void aVideoIsSharedAsItsLinkAndPlays() throws Exception {
        // A video album is keyed by VAID and counts TotalVideos. Its details answer only AlID 41
        // with S_MdlID 2.
        server("{" + SECTIONS + ", \"GET /api/Gallery/Albums\": [{\"reply\": {\"Album\": ["
                + "{\"VAID\": 41, \"Title\": \"Concert\", \"TotalVideos\": 1}]}}],"
                + "\"GET /api/Gallery/AlbumDTL\": [{\"when\": {\"AlID\": \"41\", \"S_MdlID\": \"2\"}, \"reply\": {\"Title\": \"Concert\","
                + " \"TotalVideos\": 1, \"Videos\": [{\"VID\": 51, \"URL\": \"https://video.example/concert.mp4\", \"Likes\": 0}]}}]}");
        Activity album = album("Video albums", "Concert");
        RecyclerView grid = album.findViewById(R.id.rv_album);
        await("the videos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertEquals("Concert", text(album, R.id.tv_heading));
        Activity full = fullScreen(album, 0);

        click(full, R.id.rl_share);
        // Share starts a chooser. The chooser's EXTRA_INTENT holds the ACTION_SEND intent, whose
        // text is the video's URL.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://video.example/concert.mp4", share.getStringExtra(Intent.EXTRA_TEXT));

        android.support.v4.view.ViewPager pager = full.findViewById(R.id.pager);
        // The play button sits on the pager's page and opens the video screen with the same URL.
        pager.findViewById(R.id.iv_isfs_videoplay).performClick();
        Activity video = next(Activity_Video.class);
        assertEquals("https://video.example/concert.mp4", video.getIntent().getStringExtra("url"));
    }

    @Test
    public void theFavouritesListOpensItsItemsInFullScreen() throws Exception {
        // The favourites section lists items from several sections. The first is a photo from
        // section 1 with 3 likes, already liked and favourited, and the second is a video.
        SchoolServer server = server("{\"GET /api/Gallery/All\": [{\"reply\": {\"ErrorCode\": 0, \"Modules\": ["
                + "{\"S_MdlID\": 3, \"SubModule\": \"My favourites\", \"Item\": 2, \"CountMsg\": \"2 Items\"}]}}],"
                + "\"GET /api/Gallery/AlbumDTL\": [{\"when\": {\"S_MdlID\": \"3\"}, \"reply\": {\"List\": ["
                + " {\"S_MdlID\": 1, \"ID\": 61, \"FileName\": \"c.jpg\", \"TotalLike\": 3, \"islLike\": 1, \"isFavourite\": 1},"
                + " {\"S_MdlID\": 2, \"ID\": 62, \"FileName\": \"https://video.example/v.mp4\"}]}}],"
                + "\"GET /api/like/Gallery\": [{\"reply\": {\"ErrorCode\": 0, \"TotalLikes\": \"2\"}}]}");
        MainActivity board = loginAs(1, MENU, null);
        Activity gallery = tapMenu(board, "Gallery");
        await("the sections", () -> shows(gallery.findViewById(R.id.rv_gallery), "My favourites"));
        tapRow(gallery.findViewById(R.id.rv_gallery), "My favourites");
        Activity favourites = next(Activity_Album.class);
        RecyclerView grid = favourites.findViewById(R.id.rv_album);
        await("the favourites", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // Favourites have no album heading, so it is hidden.
        assertEquals(View.GONE, favourites.findViewById(R.id.tv_heading).getVisibility());

        Activity full = fullScreen(favourites, 0);
        // The count is taken from TotalLike.
        assertEquals("3 likes", text(full, R.id.tv_numberLike));
        // The item is already liked, so a tap unlikes it. The reply's TotalLikes of 2 becomes "2
        // Likes".
        click(full, R.id.tv_likeimage);
        await("the unlike", () -> text(full, R.id.tv_numberLike).equals("2 Likes"));
        SchoolServer.Request like = server.requests("GET /api/like/Gallery").get(0);
        // S_MdlID is sent as 3, the favourites section, not the item's own section 1, along with
        // the item's ID and IsLike 0.
        assertEquals("3|61|0", like.params.get("S_MdlID") + "|" + like.params.get("ID") + "|" + like.params.get("IsLike"));
    }

    @Test
    public void searchFindsPhotoAndVideoAlbumsByText() throws Exception {
        // The query "day" finds one photo album and one video album. The query "zoo" gets a "No
        // record" status. The album details report no videos.
        SchoolServer server = server("{" + SECTIONS + ", \"GET /api/Gallery/Search\": ["
                + "{\"when\": {\"Query\": \"day\"}, \"reply\": {\"PhAlbum\": [{\"AlID\": 31, \"Title\": \"Annual Day\", \"TotalPhotos\": 3, \"EventDate\": \"2026-11-02\"}],"
                + " \"VdAlbum\": [{\"VAID\": 41, \"Title\": \"Sports Day film\", \"TotalVideos\": 1}]}},"
                + "{\"when\": {\"Query\": \"zoo\"}, \"reply\": {\"Status\": \"No record\"}}],"
                + "\"GET /api/Gallery/AlbumDTL\": [{\"reply\": {\"Title\": \"Sports Day film\", \"TotalVideos\": 0}}]}");
        Activity gallery = gallery();
        click(gallery, R.id.toprightIcon);
        Activity search = next(Activity_SearchGallery.class);

        search("day", search);
        await("the results", () -> shows(search.findViewById(R.id.rv_sg_items), "Sports Day film"));
        assertTrue(shows(search.findViewById(R.id.rv_sg_items), "Annual Day\n02 Nov, 2026 | 3 Photos"));
        // SCHOOL is the school code the session logged in with.
        assertEquals(SCHOOL, server.requests("GET /api/Gallery/Search").get(0).params.get("SchCode"));

        tapRow(search.findViewById(R.id.rv_sg_items), "Sports Day film");
        Activity album = next(Activity_Album.class);
        // An album with TotalVideos 0 shows the no-video text from resources.
        await("the album", () -> ((TextView) album.findViewById(R.id.tv_no_album)).getText().toString()
                .equals(album.getString(R.string.no_video_available)));
        SchoolServer.Request opened = server.requests("GET /api/Gallery/AlbumDTL").get(0);
        // A video album from search opens by its VAID, 41, in section 2.
        assertEquals("41|2", opened.params.get("AlID") + "|" + opened.params.get("S_MdlID"));

        search("zoo", search);
        await("no record", () -> search.findViewById(R.id.iv_sg_no_record).getVisibility() == View.VISIBLE);
        // With no record, the results list is hidden and the no-record image is shown.
        assertEquals(View.GONE, search.findViewById(R.id.rv_sg_items).getVisibility());
    }

    /**
     * Native graphics gives real pixel data, so the shared PNG can be decoded and its colour
     * checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryUpdateOnTheBoardOpensTheFullScreenViewerAtTheTappedVideoAndSharesAndPlaysIt() throws Exception {
        // Page 1 of the board's updates holds one gallery update with two video file names.
        server("{\"GET /api/School/CurrentUpdates\": [{\"when\": {\"pg\": \"1\"}, \"reply\": {\"ErrorCode\": 0, \"Status\": \"OK\","
                + " \"Total\": 1, \"Updates\": [{\"MdlID\": 2, \"Module\": \"Gallery\", \"ID\": 41, \"Caption\": \"Concert videos\","
                + " \"GalleryUpdate\": {\"S_MdlID\": 2, \"Total\": 2, \"FileNames\": [\"https://video.example/a.mp4\", \"https://video.example/b.mp4\"]}}]}}]}");
        MainActivity board = loginAs(1, MENU, null);
        RecyclerView updates = board.findViewById(R.id.rv_recent_update);
        await("the update", () -> shows(updates, "Concert videos"));
        // The updates list and the nested thumbnail list are laid out by hand, so that their rows
        // exist as children to reach.
        updates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        updates.layout(0, 0, updates.getMeasuredWidth(), updates.getMeasuredHeight());
        RecyclerView thumbs = updates.getChildAt(0).findViewById(R.id.rv_img_thumb);
        thumbs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        thumbs.layout(0, 0, thumbs.getMeasuredWidth(), thumbs.getMeasuredHeight());
        // Scrolls to the second thumbnail and binds it, so that its view holder can be found and
        // clicked.
        thumbs.scrollToPosition(1);
        rows(thumbs);
        thumbs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img).performClick();

        Activity viewer = next(com.dalvenix.strawberry.fullScreenDownloadShare.ActivityFullScreenImage.class);
        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.pager);
        // The viewer gets one page per file name, two here, and opens on the tapped one, index 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1600);
        // The pages' pictures once loaded: the first red, the tapped one blue; Share sends the one on show.
        Bitmap red = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap blue = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ((ImageView) pager.findViewWithTag(0)).setImageBitmap(red);
        ((ImageView) pager.findViewWithTag(1)).setImageBitmap(blue);
        click(viewer, R.id.tv_share);
        File shared = new File(viewer.getCacheDir(), "images/image.png");
        // The shared file in the cache reads blue, so the page on show was the one shared.
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(shared.getPath()).getPixel(0, 0));
        View page = null;
        // Finds the pager child that holds the image tagged 1. If several match, the last one
        // wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewWithTag(1) != null) {
                page = pager.getChildAt(i);
            }
        }
        page.findViewById(R.id.iv_isfs_videoplay).performClick();
        Activity video = next(Activity_Video.class);
        // Play on that page opens the second URL, b.mp4.
        assertEquals("https://video.example/b.mp4", video.getIntent().getStringExtra("url"));
    }

    // ---- helpers private to this class

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types the query and presses the keyboard's Enter key. */
    private static void search(String query, Activity screen) {
        EditText bar = screen.findViewById(R.id.et_sg_searchbar);
        bar.setText(query);
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(0);
    }

    /** Every screen the app asked for since the last look. */
    private static java.util.List<Intent> startedScreens() {
        java.util.List<Intent> started = new java.util.ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        return started;
    }

    /** Taps the album's item at this place and opens the full screen it asks for. */
    private static Activity fullScreen(Activity album, int position) {
        startedScreens();
        tapItem(album.findViewById(R.id.rv_album), position);
        Activity full = next(Activity_FullScreen.class);
        android.support.v4.view.ViewPager pager = full.findViewById(R.id.pager);
        // The pager is laid out at 1080 by 1600 so its pages and their buttons exist for clicks.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1600);
        idle(0);
        return full;
    }

    /** A real touch on the grid's item at this place. */
    private static void tapItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    /** A finger drawn over the list from one height to another: upward asks for the next page, downward from the top reloads the first. */
    private static void drag(View layout, int fromY, int toY) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1600);
        long now = SystemClock.uptimeMillis();
        float x = 500;
        int step = toY > fromY ? 50 : -50;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int y = fromY + step; y != toY + step; y += step) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x, toY, 0));
        idle(0);
    }
}
