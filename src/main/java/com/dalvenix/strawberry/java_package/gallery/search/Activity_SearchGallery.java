/*
 * Gallery search screen that shows matching photo and video albums in a single two-column grid.
 * Pressing Enter in the search bar sends the school code and query through Retrofit. On a 200
 * reply, the photo albums and then the video albums are copied into one list. Each entry is tagged
 * 1 or 2 to mark its kind, and the list is handed to a new Adapter_SearchGallery. When both lists
 * are null, a "no record" view replaces the grid.
 */
package com.dalvenix.strawberry.java_package.gallery.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.gallery.search.Model.SearchGalleryDetail;
import com.dalvenix.strawberry.java_package.gallery.search.Model.SearchGalleryMain;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_SearchGallery extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_sg_back, iv_sg_cross;
    private RecyclerView rv_sg_items;
    private Adapter_SearchGallery adapter_SearchGallery;
    private EditText et_sg_searchbar;
    private TextView iv_sg_no_record;

    private String schoolCode, userID;
    private ArrayList<SearchGalleryDetail> searchGDArrayList = new ArrayList<>();
    /**
     * Default used when the launching Intent has no "S_MdlID" extra.
     */
    private int S_MdlID = 1;
    /**
     * query is captured at each Enter press, and awsBasePath is refreshed from every successful
     * reply.
     */
    private String query,  userType,awsBasePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_gallery);

        // setID must run first so the views exist. variable fills schoolCode and the user fields
        // before any search can be sent.
        setID();
        variable();
        setRecyclerView();
    }



    private void setID() {
        iv_sg_back = findViewById(R.id.iv_sg_back);
        iv_sg_back.setImageResource(R.drawable.back);
        iv_sg_back.setOnClickListener(this);
        iv_sg_cross = findViewById(R.id.iv_sg_cross);
        iv_sg_cross.setOnClickListener(this);
        rv_sg_items = findViewById(R.id.rv_sg_items);
        iv_sg_no_record = findViewById(R.id.iv_sg_no_record);

        et_sg_searchbar = findViewById(R.id.et_sg_searchbar);
        // Caps the query at 20 characters.
        et_sg_searchbar.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        et_sg_searchbar.setHint("Search");
        et_sg_searchbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only a non-null key event with the Enter key code triggers a search. An editor
                // action delivered with a null event returns false and sends nothing.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    Generic.hideKeyboard(Activity_SearchGallery.this, Generic.getViewContext(Activity_SearchGallery.this));
                    // The text is sent as typed, so an empty bar still sends a request.
                    query = et_sg_searchbar.getText().toString();
                    searchApi();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void setRecyclerView() {
        // Two columns per row.
        rv_sg_items.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void variable() {
        Intent intent = getIntent();
        schoolCode = intent.getStringExtra("schoolCode");
        S_MdlID = intent.getIntExtra("S_MdlID", S_MdlID);

        userID = intent.getStringExtra("userID");
        userType = intent.getStringExtra("userType");
    }

    private void searchApi() {
        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        // The request URL is built from schoolCode and the current query.
        Call<SearchGalleryMain> userCall = service.getAllSearch(ConstantResponseURL.urlAllSearch(schoolCode, query));
        userCall.enqueue(new Callback<SearchGalleryMain>() {
            @Override
            public void onResponse(Call<SearchGalleryMain> call, Response<SearchGalleryMain> response) {
                // Any other status code leaves the screen unchanged, and onFailure does nothing
                // either, so the previous results stay visible.
                if (response.code() == 200) {
                    try {
                        // On this branch searchGDArrayList is not reset, so the adapter built
                        // below receives the previous search's list while the grid stays hidden.
                        if (response.body().getPhAlbum() == null && response.body().getVdAlbum() == null) {
                            iv_sg_no_record.setVisibility(View.VISIBLE);
                            rv_sg_items.setVisibility(View.GONE);

                        } else {
                            iv_sg_no_record.setVisibility(View.GONE);
                            rv_sg_items.setVisibility(View.VISIBLE);

                            awsBasePath = response.body().getAWS_Path();
                            // A fresh list per search keeps results from piling up across queries.
                            searchGDArrayList = new ArrayList<>();
                            adapter_SearchGallery = new Adapter_SearchGallery(getApplicationContext(), searchGDArrayList, schoolCode, userID, userType,awsBasePath);
                            adapter_SearchGallery.notifyDataSetChanged();

                            // Photo
                            if (response.body().getPhAlbum() != null && response.body().getPhAlbum().size() > 0) {
                                for (int i = 0; i < response.body().getPhAlbum().size(); i++) {
                                    SearchGalleryDetail detail = new SearchGalleryDetail();
                                    detail.setAlID(response.body().getPhAlbum().get(i).getAlID());
                                    detail.setTitle(response.body().getPhAlbum().get(i).getTitle());
                                    detail.setDescription(response.body().getPhAlbum().get(i).getDescription());
                                    detail.setTotalPhotos(response.body().getPhAlbum().get(i).getTotalPhotos());
                                    detail.setFileName(response.body().getPhAlbum().get(i).getFileName());
                                    detail.setEventDate(response.body().getPhAlbum().get(i).getEventDate());
                                    // Tag 1 marks this entry as a photo album. Only AlID is
                                    // copied, not VAID.
                                    detail.setS_MlID(1);

                                    searchGDArrayList.add(detail);
                                }
                            }

                            // Video
                            if (response.body().getVdAlbum() != null && response.body().getVdAlbum().size() > 0) {
                                for (int i = 0; i < response.body().getVdAlbum().size(); i++) {
                                    SearchGalleryDetail detail = new SearchGalleryDetail();
                                    detail.setVAID(response.body().getVdAlbum().get(i).getVAID());
                                    detail.setTitle(response.body().getVdAlbum().get(i).getTitle());
                                    detail.setDescription(response.body().getVdAlbum().get(i).getDescription());
                                    detail.setTotalVideos(response.body().getVdAlbum().get(i).getTotalVideos());
                                    detail.setFileName(response.body().getVdAlbum().get(i).getFileName());
                                    detail.setEventDate(response.body().getVdAlbum().get(i).getEventDate());
                                    // Tag 2 marks this entry as a video album. Only VAID is
                                    // copied, not AlID.
                                    detail.setS_MlID(2);

                                    searchGDArrayList.add(detail);
                                }
                            }
                        }

                    } catch (Exception e) {
                        // An error such as a null body is only printed, and the code still falls
                        // through to rebuild the adapter.
                        e.printStackTrace();
                    }

                    // The adapter built here is the one attached to the grid. It gets the
                    // application context and the list filled above.
                    adapter_SearchGallery = new Adapter_SearchGallery(getApplicationContext(), searchGDArrayList, schoolCode, userID, userType,awsBasePath);
                    rv_sg_items.setAdapter(adapter_SearchGallery);
                    adapter_SearchGallery.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SearchGalleryMain> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sg_back:
                finish();
                break;
            case R.id.iv_sg_cross:
                // Clears only the text; the shown results and the no-record state stay as they
                // were.
                et_sg_searchbar.setText("");
                break;
        }
    }
}
