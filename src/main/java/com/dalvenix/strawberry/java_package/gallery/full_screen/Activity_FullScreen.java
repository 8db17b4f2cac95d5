/*
 * Shows album items full screen in a swipeable pager and lets the user like, favourite and share
 * the current item, or open the list of who liked it. onCreate wires the buttons, reads the item
 * list and mode from the launching intent, then builds the pager. The pager's scroll callback
 * copies the visible item's ids, like and favourite state into fields. The button handlers and the
 * two Retrofit calls read those fields, so they reflect whichever page was last scrolled to. The
 * edited list goes back to the caller as the activity result when the user leaves.
 */
package com.dalvenix.strawberry.java_package.gallery.full_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.animation.Animate;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.global.ShareGallery;
import com.dalvenix.strawberry.global.ZoomFrameLayout;
import com.dalvenix.strawberry.java_package.LikeList;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.gallery.album.Model.AlbumDetail;
import com.dalvenix.strawberry.java_package.gallery.album.Model.AlbumMain;
import com.dalvenix.strawberry.java_package.gallery.full_screen.Model.FavouritesMainModel;
import com.dalvenix.strawberry.java_package.gallery.full_screen.Model.LikeMainModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_FullScreen extends AppCompatActivity
{

    /**
     * Refreshed on every scroll callback with the view tagged by the visible position; sharing in
     * image mode hands this view to ShareGallery.
     */
    private ImageView imageToShare;
    private ZoomFrameLayout zoomFrameLayout;
    private TextView tv_fav;
    private String schoolCode;
    /**
     * Items passed in by the caller; like and favourite responses change them in place, and
     * onBackPressed returns the whole list.
     */
    private ArrayList<AlbumDetail> albumDetailArrayList;
    /**
     * videoUrl holds the text shared in URL mode: the item's URL when S_MdlID is 2, its file name
     * when S_MdlID is 3.
     */
    private String userID, userType, videoUrl, awsBasePath = "";
    private AlbumMain albumMain;
    private Context context;
    private boolean firstIn = true;
    /**
     * S_MdlID comes from the intent and picks which id and like getters are used: phID and VId for
     * modes 1 and 2, ID for mode 3.
     */
    private int startPosition = 0, S_MdlID = 0;

    // isAdd / isLike hold the action to send next: 1 adds, 0 removes
    private int phID, isAdd = 0, isLike = 0, VId, S_MdlIDFav, ID;
    /**
     * Shows the like count; hidden when the count is 0, and tapping it opens LikeList.
     */
    private TextView tv_numberLike;
    private TextView tv_likeimage;

    /**
     * Its current item is read when a request starts and again when the reply arrives, so a reply
     * for a page the user has left does not repaint the buttons.
     */
    private ViewPager mPager;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_fullscreen);

        // The views must be bound before initViewPager runs, because its scroll callback writes
        // into tv_numberLike, tv_likeimage and tv_fav.
        setId();
        // Must run before initViewPager, which needs the list, mode and base path read from the
        // intent.
        variable();
        initViewPager();

    }

    private void setId()
    {
        ImageView iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_numberLike = (TextView) findViewById(R.id.tv_numberLike);
        tv_likeimage = (TextView) findViewById(R.id.tv_likeimage);
        tv_fav = findViewById(R.id.tv_fav);
        RelativeLayout rl_fav = findViewById(R.id.rl_fav);
        RelativeLayout rl_share = findViewById(R.id.rl_share);
        TextView tv_share = findViewById(R.id.tv_share);

        iv_cross.setImageResource(R.drawable.ic_white_cross);
        tv_fav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.add_to_favourites_blank, 0, 0);
        tv_likeimage.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.like_hover,0,0);
        tv_share.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.share, 0, 0);
        iv_cross.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // In mode 3 the choice depends on the visible item's own S_MdlID, held in
                // S_MdlIDFav. Value 1 saves and shares the image view, and value 2 shares videoUrl
                // as plain text through a chooser.
                if (S_MdlID == 1)
                {
                    new ShareGallery().saveImageC(context,imageToShare);
                }
                else if (S_MdlID == 2)
                {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
                    startActivity(Intent.createChooser(sendIntent, "Share URL"));
                }
                else if (S_MdlID == 3)
                {
                    if (S_MdlIDFav == 1)
                    {
                        new ShareGallery().saveImageC(context,imageToShare);
                    }
                    else if (S_MdlIDFav == 2)
                    {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
                        startActivity(Intent.createChooser(sendIntent, "Share URL"));
                    }
                }

            }
        });
        rl_fav.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                favouriteApi();
            }
        });
        tv_likeimage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                likeApi();
            }
        });
        tv_numberLike.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Stores the visible item's id and a source tag in preferences, then opens
                // LikeList. Modes 1 and 3-with-1 use the tag activity_FullScreen, and modes 2 and
                // 3-with-2 use activity_FullScreen2.
                if (S_MdlID == 1)
                {
                    PreferenceUtils.setString("which_id_like", phID + "", context);
                    PreferenceUtils.setString("id_liked_by", "activity_FullScreen", context);
                }
                else if (S_MdlID == 2)
                {
                    PreferenceUtils.setString("which_id_like", VId + "", context);
                    PreferenceUtils.setString("id_liked_by", "activity_FullScreen2", context);
                }
                else if (S_MdlID == 3)
                {
                    if (S_MdlIDFav == 1)
                    {
                        PreferenceUtils.setString("which_id_like", ID + "", context);
                        PreferenceUtils.setString("id_liked_by", "activity_FullScreen", context);
                    }
                    else if (S_MdlIDFav == 2)
                    {
                        PreferenceUtils.setString("which_id_like", ID + "", context);
                        PreferenceUtils.setString("id_liked_by", "activity_FullScreen2", context);
                    }
                }
                Intent intent = new Intent(Activity_FullScreen.this, LikeList.class);
                // The new-task flag is added before the intent goes to the slide-up animation
                // helper.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Animate.slideUpAnimationStartActivity(context, intent, Activity_FullScreen.this);
            }
        });

    }

    private void variable()
    {
        // Kept in a field because the click listeners and callbacks are anonymous classes, where
        // this would mean the listener.
        context = this;

        Intent i = getIntent();
        albumDetailArrayList = (ArrayList<AlbumDetail>) i.getSerializableExtra(ConstantsResUserVar.ALBUM_DETAIL_ARRAYLIST_RES_STRING);
        schoolCode = i.getStringExtra("schoolCode");

        // getIntExtra falls back to the field's starting value of 0 when the extra is missing, so
        // the pager opens on the first item and the mode matches no branch.
        startPosition = i.getIntExtra("startPosition", startPosition);
        S_MdlID = i.getIntExtra("S_MdlID", S_MdlID);
        userID = i.getStringExtra("userID");
        userType = i.getStringExtra("userType");
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        awsBasePath = i.getStringExtra("awsBasePath");
        if (getIntent().getExtras() != null)
        {
            albumMain = (AlbumMain) getIntent().getExtras().getSerializable("albumMain");
        }


    }

    private void favouriteApi()
    {
        // The page and the action are copied before the call so the reply updates the item that
        // was tapped, even if the user has swiped away by then.
        final int position = mPager.getCurrentItem();
        final int sentAdd = isAdd;
        Call<FavouritesMainModel> call = RetrofitAdapter.createService(ApiInterface.class).favourites(
                ConstantResponseURL.urlFavourites(S_MdlID,schoolCode,userID, userType, phID, ID, isAdd, VId, S_MdlIDFav));
        call.enqueue(new Callback<FavouritesMainModel>()
        {
            @Override
            public void onResponse(Call<FavouritesMainModel> call, Response<FavouritesMainModel> response)
            {

                if (response.isSuccessful())
                {

                    try
                    {
                        if (response.body().getErrorCode() == 0)
                        {
                            // sentAdd is the action just sent, so it also becomes the tapped
                            // item's new favourite state.
                            albumDetailArrayList.get(position).setIsFavourite(sentAdd);
                            // Only the visible page's icon and next action are updated; another
                            // page's fields are already set from its own list entry by the scroll
                            // callback.
                            if (position == mPager.getCurrentItem())
                            {
                                if (sentAdd == 1)
                                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.add_to_favourites, 0, 0);
                                else
                                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.add_to_favourites_blank, 0, 0);

                                // Flips the next action. After a successful add (sentAdd 1) the
                                // icon is filled and the next tap sends 0.
                                isAdd = (sentAdd == 1) ? 0 : 1;
                            }
                        }
                        else
                        {
                            Generic.setSnackBar(Activity_FullScreen.this, "Try Again");
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<FavouritesMainModel> call, Throwable t) {

            }
        });
    }

    private void likeApi()
    {
        // Disabled until the reply or failure arrives, so a second tap cannot send the same action
        // twice. Every path below turns it back on.
        tv_likeimage.setClickable(false);
        final int position = mPager.getCurrentItem();
        // Snapshot of the action being sent; isLike itself can be overwritten by the scroll
        // callback before the reply arrives.
        final int sentLike = isLike;
        Call<LikeMainModel> call = RetrofitAdapter.createService(ApiInterface.class).likes(
                ConstantResponseURL.urlLikes(S_MdlID,schoolCode, userID, userType, phID, isLike, VId, S_MdlIDFav, ID));
        call.enqueue(new Callback<LikeMainModel>()
        {
            @Override
            public void onResponse(Call<LikeMainModel> call, Response<LikeMainModel> response)
            {
                tv_likeimage.setClickable(true);
                if (response.isSuccessful())
                {
                    try
                    {

                        if (response.body().getErrorCode() == 0)
                        {
                            // Builds the count label from the server's string, for example "1
                            // Like" or "3 Likes". A non-numeric value throws into the catch below,
                            // which only logs it and re-enables the button.
                            String likeSet =  response.body().getTotalLikes()+ ((Integer.valueOf(response.body().getTotalLikes()) > 1) ? " Likes" : " Like");
                            if (position == mPager.getCurrentItem())
                            {
                                // A total of 0 hides the count view instead of showing "0 Like".
                                tv_numberLike.setVisibility((Integer.valueOf(response.body().getTotalLikes())) == 0 ? View.GONE : View.VISIBLE);
                                tv_numberLike.setText(likeSet);
                            }

                            // Modes 1 and 2 store the count and flag through getLikes/setIsLike,
                            // while mode 3 uses setTotalLike/setIslLike, matching the getters the
                            // scroll callback reads.
                            if (S_MdlID == 1 || S_MdlID == 2)
                            {
                                albumDetailArrayList.get(position).setLikes(Integer.parseInt(response.body().getTotalLikes()));
                                // The stored like state of the tapped item is the action just
                                // sent: 1 liked, 0 unliked.
                                albumDetailArrayList.get(position).setIsLike((sentLike == 1) ? 1 : 0);
                                // Returning here is harmless because the button was already
                                // re-enabled at the top of onResponse.
                                if (position != mPager.getCurrentItem())
                                    return;
                                // Because the page is unchanged, isLike still equals the action
                                // just sent: 1 means the item is now liked and gets the filled
                                // icon.
                                if (isLike == 1)
                                    tv_likeimage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like,0,0,0);
                                else
                                    tv_likeimage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_hover,0,0,0);

                                // Inverts the pending action so the next tap undoes this one.
                                isLike = isLike == 1 ? 0 : 1;
                            }
                            else if (S_MdlID == 3)
                            {
                                albumDetailArrayList.get(position).setTotalLike(Integer.parseInt(response.body().getTotalLikes()));
                                albumDetailArrayList.get(position).setIslLike((sentLike == 1) ? 1 : 0);

                                if (position != mPager.getCurrentItem())
                                    return;
                                if (isLike == 1)
                                    tv_likeimage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like,0,0,0);
                                else
                                    tv_likeimage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_hover,0,0,0);
                                isLike = isLike == 1 ? 0 : 1;
                            }
                        }
                        else
                        {
                            Generic.setSnackBar(Activity_FullScreen.this, "Something went Wrong");
                        }
                        tv_likeimage.setClickable(true);
                    }
                    catch (Exception e)
                    {
                        tv_likeimage.setClickable(true);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LikeMainModel> call, Throwable t)
            {

                tv_likeimage.setClickable(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reuses the launching intent, so its original extras go back along with the updated list
        // under the same key it came in on.
        Intent intentBack = getIntent();
        intentBack.putExtra(ConstantsResUserVar.ALBUM_DETAIL_ARRAYLIST_RES_STRING,albumDetailArrayList);
        setResult(RESULT_OK,intentBack);
        super.onBackPressed();
    }

    private void initViewPager()
    {
        mPager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the same list, mode and base path, so page i here is
        // albumDetailArrayList.get(i) in the callbacks.
        mPager.setAdapter(new Adapter_FullScreen(this, albumDetailArrayList,schoolCode, S_MdlID, awsBasePath));
        mPager.setCurrentItem(startPosition, true);
        // Keeps one page on each side attached. The lookups by tag and id in the scroll callback
        // only find pages that are attached.
        mPager.setOffscreenPageLimit(1);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            // All per-item state is refreshed here rather than in onPageSelected, which is empty.
            // The callback fires repeatedly while dragging, and i is the first visible page, so it
            // refers to the left page until a swipe settles.
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

                // Each item's own mode value. It only decides share and like-list behaviour when
                // the activity mode is 3.
                S_MdlIDFav = albumDetailArrayList.get(i).getS_MdlID();

                if (S_MdlID == 2)
                {
                    videoUrl = albumDetailArrayList.get(i).getURL();
                }
                else if (S_MdlID == 3)
                {
                    videoUrl = albumDetailArrayList.get(i).getFileName();
                }

                // Finds the page's views by the position used as a tag and as an id; they are null
                // if that page is not attached.
                imageToShare = (ImageView) mPager.findViewWithTag(i);
                zoomFrameLayout = (ZoomFrameLayout) mPager.findViewById(i);
                if (S_MdlID == 1 || S_MdlID == 2)
                {
                    // Lowercase label here, for example "2 likes". A count of 1 or less takes the
                    // singular, and 0 hides the view.
                    String likeSet = albumDetailArrayList.get(i).getLikes()
                            +( albumDetailArrayList.get(i).getLikes() > 1 ? " likes" : " like");
                    tv_numberLike.setVisibility(albumDetailArrayList.get(i).getLikes() == 0 ? View.GONE : View.VISIBLE);
                    tv_numberLike.setText(likeSet);
                    phID = albumDetailArrayList.get(i).getPhID();
                    VId = albumDetailArrayList.get(i).getVID();
                    // Stores the opposite of the current state as the next action. An unliked item
                    // (getIsLike 0) gives isLike 1, so the next tap sends a like.
                    isLike = (albumDetailArrayList.get(i).getIsLike() == 1) ? 0 : 1;

                    if (albumDetailArrayList.get(i).getIsLike() == 1)
                        tv_likeimage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like,0,0,0);
                    else
                        tv_likeimage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_hover,0,0,0);
                }
                else if (S_MdlID == 3)
                {
                    String likeSet = albumDetailArrayList.get(i).getTotalLike()
                            + ((albumDetailArrayList.get(i).getTotalLike() > 1) ? " likes" : " like");
                    tv_numberLike.setVisibility((albumDetailArrayList.get(i).getTotalLike()) == 0 ? View.GONE : View.VISIBLE);
                    tv_numberLike.setText(likeSet);
                    // Only ID is refreshed in mode 3; phID and VId keep their values from before,
                    // and the request URLs receive them all anyway.
                    ID = albumDetailArrayList.get(i).getID();
                    isLike = (albumDetailArrayList.get(i).getIslLike() == 1) ? 0 : 1;
                    if (albumDetailArrayList.get(i).getIslLike() == 1)
                        tv_likeimage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like,0,0,0);
                    else
                        tv_likeimage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_hover,0,0,0);
                }

                // Favourite state is read from the same getter in every mode and inverted into the
                // next action, the same way as isLike.
                isAdd = (albumDetailArrayList.get(i).getIsFavourite() == 1) ? 0 : 1;

                if (albumDetailArrayList.get(i).getIsFavourite() == 1)
                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.add_to_favourites, 0, 0);
                else
                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.add_to_favourites_blank, 0, 0);

            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }

            @Override
            public void onPageSelected(int i)
            {

            }
        });
    }
}
