/*
 * Shows one album's photos or videos, or a favourites list, in a four-column grid and opens a
 * tapped item full screen. onCreate runs the setup steps in a fixed order: views are bound first,
 * intent extras are read, database tables and the refresh listener are set up, the title is
 * chosen, then the first page is requested. api() sends a Retrofit request built from the module
 * id, school, user, album id and pageNumber. Each successful response fills the header and appends
 * its items to albumDetailArrayList, then rebuilds the adapter over the whole list. A swipe
 * refresh advances pageNumber to fetch the next page, and a failed or non-200 reply steps it back.
 */
package com.dalvenix.strawberry.java_package.gallery.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.database.School_info_db;
import com.dalvenix.strawberry.database.UserInfo_database;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.gallery.album.Model.AlbumDetail;
import com.dalvenix.strawberry.java_package.gallery.album.Model.AlbumMain;
import com.dalvenix.strawberry.java_package.gallery.full_screen.Activity_FullScreen;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.java_package.thought.Activity_All_Thought;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Album extends AppCompatActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    private static final int HEADER_HIDE_ANIM_DURATION = 1000;
    RecyclerView rv_album;
    TextView tv_heading, tv_date_photo, tv_des, tv_more, tv_no_album;
    /**
     * Starts at 1. all_thought(false) increments it before a request, and a failure or non-200
     * reply decrements it while it is above 1, so a page that did not load is requested again with
     * the same number.
     */
    int pageNumber = 1;

    /**
     * Grows across pages because every successful response appends to it and nothing here clears
     * it. The same list backs the adapter and is sent to the full-screen activity.
     */
    ArrayList<AlbumDetail> albumDetailArrayList = new ArrayList<>();

    AlbumDetail albumDetail;
    Adapter_Album adapterAlbum = new Adapter_Album();
    SwipyRefreshLayout swipeRefreshLayout;
    private Context context = this;
    ImageView back;
    String schoolCode, subModule, userType, userID, AlID;
    RelativeLayout main_toolbar_layout;
    AlbumMain albumMain = new AlbumMain();
    /**
     * Captured before each request and passed to scrollToPosition once the new adapter is in
     * place.
     */
    int toScrollpos = 0;
    boolean isScrollable = true;
    private String awsBasePath;
    /**
     * Set on the first successful response so that later pages do not stack a second item touch
     * listener on the grid.
     */
    private boolean touchListenerAdded;

    private TextView main_toolbar_title2, name_user;
    int s_MdlId;
    private CircleImageView profile_image;

    UserInfo_database userInfo_database;
    School_info_db school_info_db;

    private ArrayList<UserDTL2> user_latest_details;
    ArrayList<Root> school_details;

    Activity Activity_Album_2;

    NestedScrollView ns_pv;
    Toolbar toolbar;

    AppBarLayout appBar;
    DatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // setId must run before setFonts and initialize because both use views it binds. variable
        // must run before initial_process, which reads s_MdlId. initialize must run before
        // prepare_user_info, which needs userInfo_database.
        Activity_Album_2 = Activity_Album.this;
        setId();
        setFonts();
        variable();
        initialize();
        prepare_user_info();
        initial_process();
        setRecyclerView();

        // Only the first load is attempted here; without a network the snackbar is shown and no
        // request is sent.
        if (Connection.isNetworkAvailable()) {
            all_thought(isScrollable);
        } else {
            Snackbar.make(Generic.getViewContext(Activity_Album.this), Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only while the offset is exactly 0, meaning the app bar is
        // fully expanded; any collapse disables it.
        swipeRefreshLayout.setEnabled((verticalOffset == 0));
    }

    @Override
    protected void onResume() {
        // The listener is added in onResume and removed in onPause, so it is registered only while
        // the activity is in the foreground and never twice.
        super.onResume();
        if (appBar != null) {
            appBar.addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (appBar != null) {
            appBar.removeOnOffsetChangedListener(this);
        }
    }

    /**
     * A true flag fetches the current page and a false flag fetches the next one. For example,
     * after page 1 has loaded, a refresh calls this with false, so pageNumber becomes 2 and page 2
     * is requested; if that fails, onFailure sets it back to 1.
     */
    private void all_thought(boolean isScrollable) {

        if (swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        // Clears the refresh indicator that the refresh listener turned on just before this call;
        // the request runs with its own dialog instead.
        swipeRefreshLayout.setRefreshing(false);

        if (isScrollable) {
            toScrollpos = rv_album.getVerticalScrollbarPosition();
            api();
        } else {
            // load the next page
            toScrollpos = rv_album.getVerticalScrollbarPosition();
            this.pageNumber++;
            api();
        }
    }

    /**
     * Missing extras fall back as follows: s_MdlId becomes 1 and AlID becomes "1", while the
     * string extras are null. AlID is turned from an int into a string by concatenation because
     * the URL builder takes it as text.
     */
    private void variable() {
        Intent intent_received = getIntent();
        subModule = intent_received.getStringExtra("subModule");
        s_MdlId = intent_received.getIntExtra("s_MdlId", 1);
        AlID = "" + intent_received.getIntExtra("AlID", 1);
        userID = intent_received.getStringExtra("userID");
        userType = intent_received.getStringExtra("userType");
        schoolCode = intent_received.getStringExtra("schoolCode");
    }

    private void setId() {
        new FooterClickEvent(context, Activity_Album.this, 6);
        ns_pv = findViewById(R.id.ns_pv);
        rv_album = findViewById(R.id.rv_album);
        tv_no_album = findViewById(R.id.tv_no_album);
        tv_heading = findViewById(R.id.tv_heading);
        tv_date_photo = findViewById(R.id.tv_date_photo);
        tv_des = findViewById(R.id.tv_des);
        tv_more = findViewById(R.id.tv_more);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);
        swipeRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appbar);
        back = findViewById(R.id.logo);
        // The toolbar logo is reused as a back button; its click is handled in onClick.
        back.setImageResource(R.drawable.back);
        back.setOnClickListener(Activity_Album.this);
        main_toolbar_layout = findViewById(R.id.main_toolbar_layout);
        main_toolbar_layout.setOnClickListener(Activity_Album.this);
    }

    /**
     * Only reads when the table has rows; otherwise user_latest_details stays the empty list
     * created in initialize.
     */
    private void prepare_user_info() {

        int rowCount = userInfo_database.getRowCount();
        if (rowCount > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
        }

    }

    private void initialize() {
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();
        school_info_db = databaseAdapter.getSchool_info_db_table();
        user_latest_details = new ArrayList<>();
        school_details = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                Activity_Album.this.swipeRefreshLayout.setRefreshing(true);
                // A pull loads the next page rather than reloading the current one, and the new
                // items are added below those already shown.
                all_thought(false);
            }
        });
    }

    private void setFonts() {
        main_toolbar_title2.setTypeface(Constant.medium);
        name_user.setTypeface(Constant.medium);
    }

    private void setRecyclerView() {
        // Four items per row.
        GridLayoutManager grid = new GridLayoutManager(Activity_Album.this, 4);
        rv_album.setLayoutManager(grid);
        // Nested scrolling is turned off so the surrounding NestedScrollView does the scrolling,
        // and its scroll listener below then drives the app bar.
        rv_album.setNestedScrollingEnabled(false);
        ns_pv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if ((appBar != null)) {
                    // The bar reappears only when the scroll is back at 0,0 and the bar is
                    // currently gone; any other scroll change hides a visible bar. For example,
                    // scrolling from y=200 back to y=0 shows it, and scrolling from 0 to 10 hides
                    // it.
                    if (scrollX == 0 && scrollY == 0 && View.GONE == appBar.getVisibility()) {
                        appBar.setVisibility(View.VISIBLE);
                    } else {
                        if (appBar.getVisibility() == View.VISIBLE) {
                            appBar.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * School details are loaded only when rows exist. The title is chosen from s_MdlId: 1 gives
     * photos, 2 gives videos, and any other value gives favourites.
     */
    private void initial_process() {

        userInfo_database.getRowCount();
        if (school_info_db.getRowCount() > 0) {
            school_info_db.LatestData();
            school_details = school_info_db.updatedDateList();
        }

        if (s_MdlId == 1) {
            main_toolbar_title2.setText(R.string.photos);
        } else if (s_MdlId == 2) {
            main_toolbar_title2.setText(R.string.videos);
        } else {
            main_toolbar_title2.setText(R.string.my_fav);
        }
    }

    /**
     * Each call requests the page held in pageNumber at that moment, so callers must update it
     * before calling.
     */
    private void api() {
        Generic.getCreateDialog(1, Activity_Album.this);
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<AlbumMain> call = apiService.getAllAlbum(ConstantResponseURL.urlAllAlbum(s_MdlId, schoolCode, userID, userType, AlID, pageNumber));
        call.enqueue(new Callback<AlbumMain>() {
            @Override
            public void onResponse(Call<AlbumMain> call, Response<AlbumMain> response) {
                Generic.getCreateDialog(0, Activity_Album.this);
                // Only a 200 reply updates the screen; any other code steps the page back when it
                // is above 1, as onFailure does.
                if (response.code() == 200) {
                    // Stored so the adapter and the full-screen activity can build file locations
                    // from it.
                    awsBasePath = response.body().getAWS_Path();


                    // Module 3 has no album header, so the heading, date line and more link are
                    // hidden.
                    if (s_MdlId != 3) {
                        tv_heading.setText(response.body().getTitle());
                        if (s_MdlId == 1) {
                            String suffix = "", s;
                            // Only a total greater than 1 gets the plural. A total of 5 gives "5
                            // Photos", while 1 and 0 give "1 Photo" and "0 Photo", each placed
                            // after the converted date and the separator.
                            suffix = (response.body().getTotalPhotos() > 1) ? " Photos" : " Photo";
                            s = Constant.date_converter4(response.body().getEventDate()) + ConstantsResUserVar.__OR_SYMBOL__ + response.body().getTotalPhotos() + suffix;
                            tv_date_photo.setText(s);


                            // A zero total hides the grid and shows the empty message. For photos
                            // that message keeps its layout text, while the video branch sets its
                            // own text.
                            if (response.body().getTotalPhotos() == 0) {
                                rv_album.setVisibility(View.GONE);
                                tv_no_album.setVisibility(View.VISIBLE);
                            }

                        } else {
                            String suffix = "", s;
                            suffix = (response.body().getTotalVideos() > 1) ? " Videos" : " Video";
                            s = Constant.date_converter4(response.body().getEventDate()) + ConstantsResUserVar.__OR_SYMBOL__ + response.body().getTotalVideos() + suffix;
                            tv_date_photo.setText(s);

                            if (response.body().getTotalVideos() == 0) {
                                rv_album.setVisibility(View.GONE);
                                tv_no_album.setVisibility(View.VISIBLE);
                                tv_no_album.setText(R.string.no_video_available);
                            }
                        }

                        tv_des.setText(response.body().getDescription());

                        // The more link is shown only when the description reaches four or more
                        // lines.
                        if (tv_des.getLineCount() >= 4) {
                            tv_more.setOnClickListener(Activity_Album.this);
                            tv_more.setVisibility(View.VISIBLE);
                        } else {
                            tv_more.setVisibility(View.GONE);
                        }
                    } else {
                        tv_heading.setVisibility(View.GONE);
                        tv_date_photo.setVisibility(View.GONE);
                        tv_more.setVisibility(View.GONE);
                    }

                    // Three reply shapes are checked in order: photos, then videos, then the
                    // generic list. Only the first non-empty one is read. An exception is printed
                    // and swallowed, so items added before it stay and the grid is still rebuilt.
                    try {
                        if ((response.body().getPhotos() != null && response.body().getPhotos().size() > 0)) {
                            for (int i = 0; i < response.body().getPhotos().size(); i++) {
                                albumDetail = new AlbumDetail();
                                albumDetail.setPhID(response.body().getPhotos().get(i).getPhID());
                                albumDetail.setTitle(response.body().getPhotos().get(i).getTitle());
                                albumDetail.setFileName(response.body().getPhotos().get(i).getFileName());
                                albumDetail.setLikes(response.body().getPhotos().get(i).getLikes());
                                albumDetail.setFileName(response.body().getPhotos().get(i).getFileName());
                                albumDetail.setIsLike(response.body().getPhotos().get(i).getIsLike());
                                albumDetail.setIsFavourite(response.body().getPhotos().get(i).getIsFavourite());
                                albumDetailArrayList.add(albumDetail);
                            }
                        } else if ((response.body().getVideos() != null && response.body().getVideos().size() > 0)) {
                            for (int i = 0; i < response.body().getVideos().size(); i++) {
                                albumDetail = new AlbumDetail();
                                albumDetail.setVID(response.body().getVideos().get(i).getVID());
                                albumDetail.setTitle(response.body().getVideos().get(i).getTitle());
                                albumDetail.setFileName(response.body().getVideos().get(i).getFileName());
                                albumDetail.setLikes(response.body().getVideos().get(i).getLikes());
                                albumDetail.setURL(response.body().getVideos().get(i).getURL());
                                albumDetail.setIsLike(response.body().getVideos().get(i).getIsLike());
                                albumDetail.setIsFavourite(response.body().getVideos().get(i).getIsFavourite());
                                albumDetailArrayList.add(albumDetail);
                            }
                        } else if ((response.body().getList() != null && response.body().getList().size() > 0)) {
                            for (int i = 0; i < response.body().getList().size(); i++) {
                                albumDetail = new AlbumDetail();
                                albumDetail.setS_MdlID(response.body().getList().get(i).getS_MdlID());
                                albumDetail.setID(response.body().getList().get(i).getID());
                                albumDetail.setTotalLike(response.body().getList().get(i).getTotalLike());
                                albumDetail.setIslLike(response.body().getList().get(i).getIslLike());
                                albumDetail.setFileName(response.body().getList().get(i).getFileName());
                                albumDetail.setIsFavourite(response.body().getList().get(i).getIsFavourite());
                                albumDetailArrayList.add(albumDetail);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // albumMain is given the whole accumulated list so that the full-screen
                    // activity receives every loaded item.
                    albumMain.setPhotos(albumDetailArrayList);
                    // A new adapter is built over the entire list on each response, so the grid
                    // shows all pages so far. The saved position is then restored.
                    adapterAlbum = new Adapter_Album(Activity_Album.this, albumDetailArrayList, schoolCode, s_MdlId, awsBasePath);
                    rv_album.setAdapter(adapterAlbum);
                    adapterAlbum.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    rv_album.scrollToPosition(toScrollpos);
                    // One touch listener for the grid: later pages must not add another.
                    if (touchListenerAdded) return;
                    touchListenerAdded = true;
                    rv_album.addOnItemTouchListener(new Activity_All_Thought.RecyclerTouchListener(Activity_Album.this, rv_album, new Activity_All_Thought.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // position indexes albumDetailArrayList, which is why the full list
                            // and startPosition travel together. Request code 1 is matched in
                            // onActivityResult.
                            Intent o = new Intent(Activity_Album.this, Activity_FullScreen.class);
                            o.putExtra(ConstantsResUserVar.ALBUM_DETAIL_ARRAYLIST_RES_STRING, albumDetailArrayList);
                            o.putExtra("schoolCode", schoolCode);
                            o.putExtra("startPosition", position);
                            o.putExtra("S_MdlID", s_MdlId);
                            o.putExtra("userID", userID);
                            o.putExtra("userType", userType);
                            o.putExtra("albumMain", albumMain);
                            o.putExtra("awsBasePath", awsBasePath);
                            startActivityForResult(o, 1);
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));
                } else if (pageNumber > 1) {
                    pageNumber--;
                }
            }

            @Override
            public void onFailure(Call<AlbumMain> call, Throwable t) {
                Generic.getCreateDialog(0, Activity_Album.this);
                // Steps back only past page 1, so pageNumber never drops below 1.
                if (pageNumber > 1) {
                    pageNumber--;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    albumDetailArrayList = (ArrayList<AlbumDetail>) data.getSerializableExtra(ConstantsResUserVar.ALBUM_DETAIL_ARRAYLIST_RES_STRING);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_more:
                // Expands the description to its full line count, then hides the more link since
                // it has nothing left to reveal.
                tv_des.setLines(tv_des.getLineCount());
                tv_more.setVisibility(View.GONE);
                break;
            case R.id.logo:
                finish();
                break;
            case R.id.main_toolbar_layout:
                // Tapping the toolbar scrolls the grid back to its first item.
                rv_album.smoothScrollToPosition(0);
                break;
        }
    }
}
