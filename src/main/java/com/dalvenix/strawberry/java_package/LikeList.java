/*
 * Activity that lists who liked one item and shows the count. On creation it slides its content
 * up, binds views, reads the item kind and id from shared preferences and sends one request for
 * the likers. The kind chooses one of five endpoints; response rows are copied into
 * liked_arraylist, which the adapter displays, and the header label shows the count. Touching
 * cancel closes the screen.
 */
package com.dalvenix.strawberry.java_package;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.ModelMainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.adapter.LikeBy;
import com.dalvenix.strawberry.adapter.LikeByAdapter;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeList extends AppCompatActivity implements View.OnClickListener {
    private Context context = this;
    private RecyclerView recycler_view;
    private ArrayList<LikeBy> liked_arraylist;
    private RecyclerView.LayoutManager mLayoutManager;
    private String userid_database, user_type_databse;
    private RelativeLayout exception_lay, cancel;
    private TextView like_list, name_user, like, exception;
    private Button retry;
    private CircleImageView profile_image;
    private String which_id_like;
    private RecyclerView.Adapter adapter;
    private RelativeLayout header;
    private String all_liked;
    /**
     * Row count of the last non-empty response, used only to build the label text.
     */
    int total_like;

    /**
     * Moves the view from one view-height below its place up to its place over 500 ms; fillAfter
     * keeps it at the end position.
     */
    public static void slideToTop(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        View content = findViewById(android.R.id.content);
        slideToTop((ViewGroup) content);

        // Order matters: views must be bound before initialiaze sets the adapter on recycler_view,
        // and all_liked must be read before getLikeByList branches on it.
        setId();
        initialiaze();
        setOnClickListener();
        getLikeByList();
    }

    private void setId() {
        exception_lay = findViewById(R.id.exception_lay);
        recycler_view = findViewById(R.id.recycler_view);
        cancel = findViewById(R.id.cancel);
        like = findViewById(R.id.like);
        exception = findViewById(R.id.exception);
        retry = findViewById(R.id.retry);
        header = findViewById(R.id.header);

        header.setBackgroundColor(getResources().getColor(R.color.app_color));


    }

    /**
     * Starts with an empty list bound to the adapter, so the screen stays blank until the response
     * arrives. Missing preference keys come back as empty strings, which send getLikeByList to the
     * thought endpoint with an empty id.
     */
    private void initialiaze() {
        liked_arraylist = new ArrayList<>();
        userid_database = ConstantsResUserVar.USER_ID_APP_USER;
        user_type_databse = ConstantsResUserVar.USER_TYPE_APP_USER;
        adapter = new LikeByAdapter(LikeList.this, liked_arraylist);
        recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        all_liked = PreferenceUtils.getString("id_liked_by", context);

        which_id_like = PreferenceUtils.getString("which_id_like", context);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setReverseLayout(true);

        // Plain top-to-bottom linear layout for the list.
        mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    private void setOnClickListener() {
        cancel.setOnClickListener(this);
    }

    /**
     * Picks the endpoint from the stored kind, ignoring case: question_id, word_id,
     * activity_FullScreen and activity_FullScreen2 map to question, word, photo and video likes,
     * and any other value maps to thought likes. Each URL carries the school code, the API key and
     * the item id, under a parameter name that differs per endpoint.
     */
    private void getLikeByList() {
        String url = null;
        if (all_liked.equalsIgnoreCase("question_id")) {
            url = "https://pro.school-app.example/api/like/QueLikedBy?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&qid=" + which_id_like;
        } else if (all_liked.equalsIgnoreCase("word_id")) {
            url = "https://pro.school-app.example/api/like/WordLikedBy?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&Wid=" + which_id_like;
        } else if (all_liked.equalsIgnoreCase("activity_FullScreen")) {
            url = "https://pro.school-app.example/api/like/PhotoLikedBy?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&Phid=" + which_id_like;
        } else if (all_liked.equalsIgnoreCase("activity_FullScreen2")) {
            url = "https://pro.school-app.example/api/like/VideoLikedBy?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&VId=" + which_id_like;
        } else {
            url = "https://pro.school-app.example/api/like/ThoughtLikedBy?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&thid=" + which_id_like;
        }
        // The call is asynchronous; Retrofit on Android delivers the callback on the main thread,
        // so the view updates inside it run there.
        ApiInterface requestInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<ModelMainActivity<LikeBy>> call = requestInterface.getAllLikeBy(url);
        call.enqueue(new Callback<ModelMainActivity<LikeBy>>() {
            @Override
            public void onResponse(Call<ModelMainActivity<LikeBy>> call, Response<ModelMainActivity<LikeBy>> response) {
                // Only status 200 is handled; other codes and network failures leave the list
                // empty and show no message.
                if (response.code() == 200) {
                    try {
                        // A null body or list throws inside this try and is only printed, so
                        // control goes on to the adapter rebuild below.
                        if (response.body().gettArrayList().size() > 0) {
                            for (int i = 0; i < response.body().gettArrayList().size(); i++) {
                                // Each row is copied field by field into a new LikeBy instead of
                                // keeping the response object.
                                LikeBy item = new LikeBy();

                                item.setName(response.body().gettArrayList().get(i).getName());
                                item.setPhoto(response.body().gettArrayList().get(i).getPhoto());
                                item.setUserID(response.body().gettArrayList().get(i).getUserID());
                                item.setUserType(response.body().gettArrayList().get(i).getUserType());
                                liked_arraylist.add(item);
                            }
                            try {
                                // Example: a size of 1 gives " 1 Like" and 3 gives " 3 Likes";
                                // size is above zero in this branch, so the 0 case does not occur
                                // here.
                                total_like = response.body().gettArrayList().size();
                                if (total_like == 0) {
                                    like.setText(" " + total_like + " Like");
                                } else if (total_like == 1) {
                                    like.setText(" " + total_like + " Like");
                                } else {
                                    like.setText(" " + total_like + " Likes");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // An empty list shows the message panel with the retry button hidden.
                            exception.setText("No likes yet");
                            exception_lay.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After each 200 response a new adapter over the same list replaces the one
                    // set in initialiaze.
                    adapter = new LikeByAdapter( LikeList.this, liked_arraylist);
                    recycler_view.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ModelMainActivity<LikeBy>> call, Throwable t) {


            }
        });
    }

    /**
     * Only the cancel view closes the activity; other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }
}
