/*
 * Shows the school's gallery sections as a two-column grid and opens a gallery search from the
 * toolbar's top-right icon. The overridden hooks supply the layout and, in initView, decode the
 * stored user and school JSON, find the views, set the fonts and prepare the grid. Each onStart
 * requests the section list for the school, user and user type. It copies every returned module
 * into a fresh list and gives that list, with the returned image base path, to a new
 * Adapter_Gallery.
 */
package com.dalvenix.strawberry.java_package.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.ConstantResponseURL;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.gallery.Model.GalleryDetail;
import com.dalvenix.strawberry.java_package.gallery.Model.GalleryMain;
import com.dalvenix.strawberry.java_package.gallery.search.Activity_SearchGallery;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Gallery extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the decoded JSON on each api call, then passed to the adapter and to the search
     * screen.
     */
    private String schoolCode,userID,userType,awsBasePath;

    /**
     * Starts as the activity, but initlialiZe replaces it with the application context, so
     * everything that reads context afterwards gets the application context.
     */
    private Context context=this;

    private RelativeLayout rel;

    private CircleImageView profile_image;
    private TextView main_toolbar_title2,name_user;
    private BoardLogo activeUserDetails;
    private Root schoolInfo;
    private RecyclerView rv_gallery;
    private ArrayList<GalleryDetail> galleryDetailArrayList;
    private Adapter_Gallery adapterGallery;

    /**
     * Nothing in this class assigns it, so the search screen always receives 0.
     */
    private int S_MdlID=0;
    private Toolbar toolbar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Both JSON entries must already be stored, because api dereferences the decoded objects
        // with no null check.
        String userDetails = PreferenceUtils.getString("userDetails", this);
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);

        String userSchDetails = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(userSchDetails, Root.class);

        // Order matters. setId hands context to the footer and menu while it is still the
        // activity, before initlialiZe swaps it. setFonts and setRecyclerView use views that setId
        // found.
        setId();
        initlialiZe();
        prepare_user_info_details();
        initial_process();
        setFonts();
        setRecyclerView();

    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning to this screen reloads the sections and replaces the
        // adapter.
        api();
    }

    private void initial_process() {

       main_toolbar_title2.setText(R.string.gallery);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(2);
    }

    private void setId() {
        // footerIndex defaults to 6 when the intent leaves it out. The 2 marks the gallery entry
        // in the side menu, matching onResume.
        new FooterClickEvent(context,Activity_Gallery.this,getIntent().getIntExtra("footerIndex",6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context,findViewById(R.id.menu_recyclerview), 2);

        rv_gallery = findViewById(R.id.rv_gallery);

        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);
        rel = findViewById(R.id.rel);

        // The shared toolbar's right icon becomes a search button. Both the icon and the toolbar
        // send their clicks to onClick.
        ImageView toprightIcon = findViewById(R.id.toprightIcon);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);


        toprightIcon.setImageResource(R.drawable.search);

        toprightIcon.setOnClickListener(this);

    }

    private void setFonts() {
        Typeface Ubuntu_Light = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        Typeface Ubuntu_Medium = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");

        main_toolbar_title2.setTypeface(Ubuntu_Medium);
        name_user.setTypeface(Ubuntu_Medium);


    }

    private void setRecyclerView() {
        // Two columns, with one section per cell.
        rv_gallery.setLayoutManager(new GridLayoutManager(this, 2));

    }

    private void api() {
        // The dialog is closed on every path: a 200 response, any other status, or a failure.
        showLoadingDialog();
        schoolCode=schoolInfo.getSchoolCode();
        // Concatenating with an empty string turns the user id and type into text for the URL and
        // the extras.
        userID=activeUserDetails.getUserDTL().getUserID() + "";
        userType=activeUserDetails.getUserDTL().getUserType() + "";

        // A new list on each call stops sections from an earlier load from piling up.
        galleryDetailArrayList=new ArrayList<>();
        RetrofitAdapter.createService(ApiInterface.class).getAllGallery(ConstantResponseURL.urlAllGallery(schoolCode, userID, userType)).enqueue(new Callback<GalleryMain>() {
            @Override
            public void onResponse(Call<GalleryMain> call, Response<GalleryMain> response) {
                // Only status 200 builds the grid. Any other status just closes the dialog and
                // leaves the previous adapter in place.
                if (response.code() == 200) {
                    hideLoadingDialog();
                    // A null body or module list throws here and is caught. The adapter below is
                    // still built, holding whatever sections were copied before the error.
                    try {
                        if (response.body().getModules().size() > 0) {
                            // Updated only when there is at least one module. With an empty list
                            // it keeps its previous value, which is null on the first load.
                            awsBasePath =  response.body().getAWS_Path();
                            // Copies each module's id, name, icon, album count, item count and
                            // count message into a GalleryDetail, one per grid cell.
                            for (int i=0;i<response.body().getModules().size();i++){
                                GalleryDetail galleryDetail = new GalleryDetail();

                                galleryDetail.setS_MdlID(response.body().getModules().get(i).getS_MdlID());
                                galleryDetail.setSubModule(response.body().getModules().get(i).getSubModule());
                                galleryDetail.setIconImg(response.body().getModules().get(i).getIconImg());
                                galleryDetail.setAlbum(response.body().getModules().get(i).getAlbum());
                                galleryDetail.setItem(response.body().getModules().get(i).getItem());
                                galleryDetail.setCountMsg(response.body().getModules().get(i).getCountMsg());

                                galleryDetailArrayList.add(galleryDetail);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The adapter receives the application context held in context, so it has to
                    // start its screens with FLAG_ACTIVITY_NEW_TASK.
                    adapterGallery = new Adapter_Gallery(context,galleryDetailArrayList,schoolCode,userID,userType,awsBasePath);
                    rv_gallery.setAdapter(adapterGallery);

                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<GalleryMain> call, Throwable t) {
              // A network or parsing failure leaves the grid as it was.
              hideLoadingDialog();
            }
        });

    }

    private void prepare_user_info_details() {


    }

    private void initlialiZe() {
        context = getApplicationContext();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.toprightIcon:
                Intent mIntent = new Intent(Activity_Gallery.this, Activity_SearchGallery.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("schoolCode",schoolCode);
                mIntent.putExtra("userID", userID);
                mIntent.putExtra("userType", userType);
                mIntent.putExtra("S_MdlID", S_MdlID);
                startActivity(mIntent);
                break;
            case R.id.toolbar:
                // Tapping the toolbar scrolls the grid back to its first section.
                rv_gallery.smoothScrollToPosition(0);
                break;
        }

    }
}
