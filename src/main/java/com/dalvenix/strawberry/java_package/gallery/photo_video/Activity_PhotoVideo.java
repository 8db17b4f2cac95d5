/*
 * Lists photo or video albums in a two-column grid, fetched page by page from the server and
 * refreshed by swiping. onCreate binds the views, reads the intent and creates the adapter; when
 * online, it then runs all_thought, which calls api and installs a swipe listener. A top swipe
 * reloads page 1, and a bottom swipe calls newPage for the next page. api clears the list on page
 * 1, appends albums with a nonzero photo or video count, hands the list and the server's base path
 * to Adapter_PhotoVideo, and sets the footer hint, while pageNumber is shared by all these
 * methods.
 */
package com.dalvenix.strawberry.java_package.gallery.photo_video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.gallery.photo_video.Model.PhotoVideoDetail;
import com.dalvenix.strawberry.java_package.gallery.photo_video.Model.PhotoVideoMain;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is also the click listener for the back logo and the toolbar.
 */
public class Activity_PhotoVideo extends AppCompatActivity implements View.OnClickListener {

    RecyclerView rv_gallery;
    private TextView main_toolbar_title2;
    private RelativeLayout parent_co;
    private CircleImageView profile_image;
    private TextView name_user, tvinfo;
    private SwipyRefreshLayout swipeRefreshLayout;
    /**
     * s_MdlId picks the album kind sent to the server: 1 for photos, 2 for videos, and any other
     * value gets the favourites title.
     */
    int s_MdlId, toScrollpos = 0;
    /**
     * The 1-based page sent with each request; page 1 means a fresh list.
     */
    int pageNumber = 1;
    boolean isScrollable = true;
    Context context = this;
    Toolbar toolbar;
    String schoolCode, subModule, userID, userType;
    private Adapter_PhotoVideo adapter_photoVideo;
    private int S_MdlID = 0;
    private ArrayList<PhotoVideoDetail> photoVideoDetailArrayList = new ArrayList<>();
    /**
     * The base path from the last non-empty page, passed on to the adapter together with the list.
     */
    private String awsBasePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: setId binds rv_gallery and the swipe layout before variable attaches
        // the adapter and before initialize sets a listener on the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_video);

        setId();
        variable();
        initialize();
        initial_process();
        setFonts();

        setRecyclerView();

        // When offline, no request starts here; the listener from initialize then runs all_thought
        // on the next swipe.
        if (Connection.isNetworkAvailable()) {
            all_thought(isScrollable);
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();

        }

    }

    /**
     * Makes the swipe layout visible, stops its indicator, requests the current page, then
     * installs the direction-aware refresh listener.
     */
    private void all_thought(boolean isScrollable) {

        if (swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);


        api();
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    // Queues the step on Generic's handler instead of running it inside the swipe
                    // callback.
                    Generic.getHandler().post(new Runnable() {
                        @Override
                        public void run() {

                            // A bottom swipe ends the spinner at once, and newPage advances the
                            // page.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            newPage();
                        }
                    });
                } else if (direction == SwipyRefreshLayoutDirection.TOP) {

                    Generic.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // A top swipe keeps the spinner on and restarts at page 1, which makes
                            // api clear the list before fetching.
                            swipeRefreshLayout.setRefreshing(true);
                            pageNumber = 1;
                            api();

                        }
                    });

                }
            }
        });

    }

    private void newPage() {

        // Applies the same visibility and spinner reset as all_thought before the next page is
        // requested.
        if (swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);

        if (Connection.isNetworkAvailable()) {
            // The page counter advances before the request; a failed response steps it back, and
            // an empty one leaves it advanced.
            pageNumber++;
            api();
        } else {
            Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        }

    }

    private void initialize() {
        // The first refresh listener: a swipe in any direction shows the spinner and runs
        // all_thought, which fetches data and installs the direction-aware listener.
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                swipeRefreshLayout.setRefreshing(true);
                all_thought(false);
            }
        });
    }

    private void setFonts() {

        // Both fonts are read from the app assets under font/.
        Typeface tfLight = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        Typeface tfMedium = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");

        main_toolbar_title2.setTypeface(tfMedium);
        name_user.setTypeface(tfMedium);
        tvinfo.setTypeface(tfLight);

    }

    private void variable() {
        Intent intent = getIntent();
        // A missing "s_MdlId" extra defaults to 1 (photos); missing string extras read null.
        subModule = intent.getStringExtra("subModule");
        s_MdlId = intent.getIntExtra("s_MdlId", 1);
        schoolCode = intent.getStringExtra("schoolCode");
        userID = intent.getStringExtra("userID");
        userType = intent.getStringExtra("userType");
        S_MdlID = intent.getIntExtra("S_MdlID", S_MdlID);

        // The adapter starts with an empty base path, and each successful page replaces it through
        // setData.
        adapter_photoVideo = new Adapter_PhotoVideo(Activity_PhotoVideo.this, photoVideoDetailArrayList,
                schoolCode, userID, userType, s_MdlId, "");
        rv_gallery.setAdapter(adapter_photoVideo);
    }

    private void initial_process() {
        // The title follows the album kind: 1 gives photo albums, 2 gives video albums, and any
        // other value gives favourites.
        if (s_MdlId == 1) {
            main_toolbar_title2.setText(R.string.photo_albums);
        } else if (s_MdlId == 2) {
            main_toolbar_title2.setText(R.string.video_album);
        } else {
            main_toolbar_title2.setText(R.string.my_fav);
        }
    }

    private void setId() {

        // The footer index defaults to 6 when the extra is absent; FooterClickEvent receives this
        // activity and the index.
        int footerIndex = getIntent().getIntExtra("footerIndex", 6);
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this, footerIndex);


        rv_gallery = (RecyclerView) findViewById(R.id.rv_gallery);

        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        name_user = (TextView) findViewById(R.id.name_user);
        tvinfo = (TextView) findViewById(R.id.tvinfo);
        swipeRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);

        ImageView logo = (ImageView) findViewById(R.id.logo);
        // The logo acts as a back button: its drawable is swapped for the back arrow, and a tap on
        // it finishes the activity.
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(this);

    }


    private void setRecyclerView() {
        // Lays the grid out with two columns per row.
        rv_gallery.setLayoutManager(new GridLayoutManager(this, 2));

    }

    private void api() {

        // This is called with 1 before the request and with 0 in both Retrofit callbacks.
        Generic.getCreateDialog(1, Activity_PhotoVideo.this);

        // Page 1 empties the list and redraws at once, so a top swipe does not show old albums
        // while the new page loads.
        if (pageNumber == 1) {
            photoVideoDetailArrayList.clear();
            adapter_photoVideo.notifyDataSetChanged();
        }

        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);

        Call<PhotoVideoMain> photoVideoMainCall = apiService.getAllPhotoVideo(ConstantResponseURL.urlAllPhotoVideo(schoolCode,
                s_MdlId, pageNumber));
        // Retrofit runs the request off the main thread and delivers both callbacks on the Android
        // main thread, so the callbacks touch views directly.
        photoVideoMainCall.enqueue(new Callback<PhotoVideoMain>() {
            @Override
            public void onResponse(Call<PhotoVideoMain> call, Response<PhotoVideoMain> response) {
                Generic.getCreateDialog(0, Activity_PhotoVideo.this);
                // Only HTTP 200 fills the list. Other codes stop the refresh indicator and step a
                // next page's counter back, so the next swipe asks for that page again.
                if (response.code() == 200) {

                    try {
                        // A null album list throws here; the catch logs it, and the code below
                        // still runs setData and then shows the "No more Item" hint.
                        if (response.body().getAlbum().size() > 0) {

                            awsBasePath = response.body().getAWS_Path();
                            // sizeForSwipe ends as the count of the last album read, and that
                            // count alone picks the hint. For example, counts 3, 0 and 5 add the
                            // first and third albums and call setSwipeItem(5), which shows "Swipe
                            // down for more...".
                            int sizeForSwipe = 0;
                            for (int a = 0; a < response.body().getAlbum().size(); a++) {
                                PhotoVideoDetail photoVideoDetail = new PhotoVideoDetail();

                                if (s_MdlId == 1) {
                                    sizeForSwipe = response.body().getAlbum().get(a).getTotalPhotos();
                                    photoVideoDetail.setAlID(response.body().getAlbum().get(a).getAlID());
                                    photoVideoDetail.setTotalPhotos(sizeForSwipe);

                                } else if (s_MdlId == 2) {
                                    sizeForSwipe = response.body().getAlbum().get(a).getTotalVideos();
                                    photoVideoDetail.setVAID(response.body().getAlbum().get(a).getVAID());
                                    photoVideoDetail.setTotalVideos(sizeForSwipe);
                                }
                                if (sizeForSwipe == 0) {
                                    // skip albums that have no items
                                } else {
                                    photoVideoDetail.setTitle(response.body().getAlbum().get(a).getTitle());
                                    photoVideoDetail.setDescription(response.body().getAlbum().get(a).getDescription());
                                    photoVideoDetail.setFileName(response.body().getAlbum().get(a).getFileName());
                                    photoVideoDetail.setEventDate(response.body().getAlbum().get(a).getEventDate());
                                    photoVideoDetailArrayList.add(photoVideoDetail);
                                }
                            }

                            setSwipeItem(sizeForSwipe);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs even when the page was empty or parsing failed, so after a 200 the
                    // adapter receives the current list and base path.
                    adapter_photoVideo.setData(photoVideoDetailArrayList, awsBasePath);
                    swipeRefreshLayout.setRefreshing(false);

                    if (response.body().getAlbum() == null) {
                        setSwipeItem(0);
                    }

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                }
            }

            @Override
            public void onFailure(Call<PhotoVideoMain> call, Throwable t) {
                // On failure, as for a code other than 200, the refresh indicator stops and a next
                // page's counter steps back.
                Generic.getCreateDialog(0, Activity_PhotoVideo.this);
                swipeRefreshLayout.setRefreshing(false);
                if (pageNumber > 1) {
                    pageNumber--;
                }

            }
        });


    }

    /**
     * A size above 0 invites another bottom swipe; 0 or less shows the end-of-list text in red.
     */
    private void setSwipeItem(int size) {
        if (size > 0) {
            tvinfo.setText("Swipe down for more...");
            tvinfo.setTextColor(context.getResources().getColor(R.color.module));
        } else {
            tvinfo.setText("No more Item");
            tvinfo.setTextColor(context.getResources().getColor(R.color.red_s_no_record));
        }
    }

    @Override
    public void onClick(View v) {
        // The logo closes the screen, and a toolbar tap scrolls the grid back to the first item.
        switch (v.getId()) {
            case R.id.logo:
                finish();
                break;

            case R.id.toolbar:
                rv_gallery.smoothScrollToPosition(0);

                break;
        }
    }
}
