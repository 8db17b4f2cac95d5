/*
 * Runs the profile-editing screen: it shows the signed-in user's name, role, mobile number, social
 * links and images, and lets the user change the username, the mobile number, three social URLs,
 * and the cover and profile pictures. initView runs the setup steps in a fixed order: it parses
 * the stored user JSON, binds views, reads the approval flags from the intent, loads cached rows
 * from the local database, fills the views from intent extras, wires listeners and loads school
 * rows. Username, mobile and URL edits go through async Retrofit callbacks that change icons and
 * tints when the reply arrives. Images are cropped first, then uploaded and shown as pending. The
 * mobile number is changed only after a four-digit code, sent by SMS, is typed back into a dialog.
 */
package com.dalvenix.strawberry.java_package.main_profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.board.MenuListModel;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.java_package.main_profile.change_password.ActivityChangePassword;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;
import com.dalvenix.strawberry.model_class.LoginModel.UserName_Model;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the edit, clear, tick and back icons, and as the text watcher for
 * the four one-digit boxes in the code dialog that sendOtp_dialog builds.
 */
public class EditProfile extends BaseActivity implements View.OnClickListener, TextWatcher {
    private TextView tv_role_name, username_edit, name_profiler, mobile, terms_text, terms,
            main_toolbar_title2;
    private EditText user_name_edit, user_name_edit2, ed1, ed2, ed3, ed4;
    private CircleImageView profile_image;
    private CircleImageView rel_bg2;
    private Context context = this;
    private RelativeLayout parent_co;
    private TextView validation;
    /**
     * Hold the digits that otp_verify reads from the four code boxes, and the string made by
     * joining them, which is compared with the stored code.
     */
    private String code1, code2, code3, code4, otp;
    private ImageView edit_mob, edit_username, edit_username_disable, edit_mob_disable,
            edit_mob_right, edit_username_right, logo;
    private RelativeLayout rel_mobile_edit, rel_fb_edit, rel_tw_edit, rel_linkdn_edit;
    private RelativeLayout rel_main1, rel_main2;
    private LinearLayout rel_user_name_edit;
    private CircleImageView userimg;
    private TextView name_user;
    /**
     * username_ is the typed username with every "@" removed, and it is the value sent to the
     * server. ener_username_lenght keeps the raw text of whichever field was checked last,
     * username or mobile; edit_username and generate_otp both read it later. mobile_profile_ and
     * username_profile hold the current values, so an unchanged entry can be detected.
     */
    private String username_, phone, ener_username_lenght, mobile_profile_, username_profile;
    private RelativeLayout rel;
    ImageView bg_img, cover_pic, cover_pic_ok;
    private RecyclerView menu_recyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter adapter, adapter_recycle;
    private DatabaseAdapter databaseAdapter;
    UserInfo_database userInfo_database;
    School_info_db school_info_db;
    private ArrayList<UserDTL2> user_latest_details;
    private ArrayList<Root> school_details;
    private BoardLogo activeUserDetails;
    private ScrollView scrollView;
    ArrayList<MenuListModel> menu_arraylist;
    ArrayList<Menu> menu_arraylist_moduleid;

    ImageView iv_edit_fb_url, iv_edit_tw_url, iv_edit_linkdin_url, iv_edit_fb_url_right, iv_edit_tw_url_right, iv_edit_linkdin_url_right,
            iv_edit_fb_url_cross, iv_edit_tw_url_cross, iv_edit_linkdin_url_cross, iv_profile_pic_edit, iv_profile_pic_ok;
    EditText et_fb_url, et_tw_url, et_linkdin_url;
    /**
     * Selector for the social URL being saved: 0 and 1 pick the first two services and any other
     * value picks the third. edit_socialMediaUrl sets it and its callback reads it back to choose
     * which row to reset. It is -1 until the first save.
     */
    int socialMediaSelectedId = -1;
    CustomTextView ctv_change_password;

    /**
     * Request code for the gallery picker started by takePicFromCamera. onActivityResult acts only
     * on the crop library's request code.
     */
    private static int RESULT_LOAD = 1;
    private String image_path;

    /**
     * Directory chosen by getImageFileUri. It is static, so it is shared by every instance of this
     * activity.
     */
    private static File imagePath;

    private Uri currentImageUri;

    private boolean callForCamera = false;
    String img_Decodable_Str;
    Bitmap bitmapImageGallery;
    /**
     * Raw bytes of the most recent cropped cover or profile image, filled in by onActivityResult
     * and sent by Task_TurnoutPost.
     */
    byte[] coverImgByte, profileImgByte;

    /**
     * Cropped image files that hitUploadProfileApi sends, one for type "1" (cover) and one for
     * type "2" (profile).
     */
    private File finalCoverFile, finalProfileFile;
    private boolean profileIsEditMode, coverIsEditmode;                                  //To check whether user is in Edit Profile Image mode
    private String photoPath, finalPath;
    /**
     * The cover width and height are measured once by the pre-draw listener set in initialize and
     * stay 0 until the first layout. ivCoverEdit and ivProfileEdit are set to 1/0 or 0/1 when a
     * crop starts, so onActivityResult knows which image the result belongs to.
     */
    int ivCoverPicWidth, ivCoverPicHeight, ivProfilePicWidth, ivProfilePicHeight, ivCoverEdit, ivProfileEdit;
    private static final int MY_PERMISSIONS_REQUEST_Camera = 200;
    private static final int DIALOG_LOADING = 1;
    TextView tv_profile_status, tv_cover_piv_status;



    @Override
    protected int getLayoutId() {
        return R.layout.edit_profile;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The user record is kept as JSON under "userDetails" and turned into a BoardLogo here.
        // initialize later reads the user type from its getUserDTL().
        String UserDetails = PreferenceUtils.getString("userDetails", EditProfile.this);
        Gson gson = new Gson();
        activeUserDetails = gson.fromJson(UserDetails, BoardLogo.class);
        // The order matters. setId must run first because every later step touches views. getvalue
        // must run before initialize, which reads the two approval flags. setLayout loads the
        // school rows that generateOTP reads later.
        setId();
        getvalue();
        hide();
        initialize();
        setInitial_process();
        setOnclickListener();
        setLayout();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void bindDataWithUi() {

    }


    /**
     * Approval state from the launching intent, for the cover picture and the profile picture. 1
     * shows a pending badge, 2 shows a rejected badge, and any other value, including the default
     * -1, shows no badge.
     */
    private int isEditCoverPic = -1;
    private int isEditDP = -1;

    /**
     * Reads both flags with -1 as the default, so a missing extra means no badge.
     */
    private void getvalue() {
        Intent mIntent = getIntent();
        isEditCoverPic = mIntent.getIntExtra("isEditCoverPic", -1);
        isEditDP = mIntent.getIntExtra("isEditDP", -1);
    }

    private void setId() {
        bg_img = findViewById(R.id.bg_imge);
        rel_bg2 = findViewById(R.id.bg_imge2);
        tv_role_name = findViewById(R.id.tv_role_name);
        tv_role_name.setTypeface(Constant.light);
        username_edit = findViewById(R.id.username);
        username_edit.setTypeface(Constant.light);
        name_profiler = findViewById(R.id.name_profiler);
        name_profiler.setTypeface(Constant.regular);
        mobile = findViewById(R.id.mobile);
        mobile.setTypeface(Constant.regular);
        user_name_edit = findViewById(R.id.user_name_edit);
        user_name_edit2 = findViewById(R.id.user_name_edit2);
        terms_text = findViewById(R.id.terms_text);
        terms = findViewById(R.id.terms);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        parent_co = findViewById(R.id.parent_co);
        userimg = findViewById(R.id.user_img);
        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);
        menu_recyclerview = findViewById(R.id.menu_recyclerview);
        rel = findViewById(R.id.rel);
        rel_main1 = findViewById(R.id.rel_main1);
        edit_mob = findViewById(R.id.edit_mob);
        edit_username = findViewById(R.id.edit_username);
        edit_mob_disable = findViewById(R.id.edit_mob_disable);
        edit_username_disable = findViewById(R.id.edit_username_disable);
        edit_mob_right = findViewById(R.id.edit_mob_right);
        edit_username_right = findViewById(R.id.edit_username_right);
        logo = findViewById(R.id.logo);
        logo.setImageResource(R.drawable.back);
        rel_user_name_edit = findViewById(R.id.rel_user_name_edit);
        rel_mobile_edit = findViewById(R.id.rel_mobile_edit);
        cover_pic_ok = findViewById(R.id.cover_pic_ok);
        scrollView = findViewById(R.id.scroll);
        rel_fb_edit = findViewById(R.id.rel_fb_edit);
        rel_tw_edit = findViewById(R.id.rel_tw_edit);
        rel_linkdn_edit = findViewById(R.id.rel_linkdn_edit);
        et_fb_url = findViewById(R.id.et_fb_url);
        et_tw_url = findViewById(R.id.et_tw_url);
        et_linkdin_url = findViewById(R.id.et_linkdin_url);
        tv_cover_piv_status = findViewById(R.id.tv_cover_piv_status);
        // Tapping the toolbar title scrolls the whole profile back to the top.
        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private void hide() {
        // Keeps the soft keyboard closed when the screen opens, even though editable fields are
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initialize() {

        menu_arraylist_moduleid = new ArrayList<>();
        // The database adapter comes from the application object. The user-info and school-info
        // tables are read from it.
        databaseAdapter = ((AppController) getApplication()).getAdapter();
        userInfo_database = databaseAdapter.getUser_info_db_table();
        user_latest_details = new ArrayList<>();
        school_info_db = databaseAdapter.getSchool_info_db_table();
        school_details = new ArrayList<>();


        // Cover badge: pending (1) hides the cover edit control so nothing new can be sent while a
        // request waits. Rejected (2) keeps the control so the user can try again, and tints the
        // badge red.
        if (isEditCoverPic == 1) {
            cover_pic.setVisibility(View.GONE);
            tv_cover_piv_status.setVisibility(View.VISIBLE);
            tv_cover_piv_status.setText(R.string.pending);
            // setBackgroundTintList exists only from API 21, so older devices keep the badge's
            // default background.
            if (Build.VERSION.SDK_INT >= 21) {
                tv_cover_piv_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
            }

        } else if (isEditCoverPic == 2) {
            cover_pic.setVisibility(View.VISIBLE);
            tv_cover_piv_status.setVisibility(View.VISIBLE);
            tv_cover_piv_status.setText(R.string.rejected);
            if (Build.VERSION.SDK_INT >= 21) {
                tv_cover_piv_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.absent_red)));
            }

        } else {
            cover_pic.setVisibility(View.VISIBLE);
            tv_cover_piv_status.setVisibility(View.GONE);
        }

        // Reloads the cached user rows only when the table has rows; otherwise the list stays
        // empty. edit_username reads element 0 of this list.
        if (userInfo_database.getRowCount() > 0) {
            userInfo_database.LatestData();
            user_latest_details = userInfo_database.updatedDateList();
        }

        main_toolbar_title2.setText(R.string.edit_profile_title);

        // User type 2 has no mobile row but gets the three social URL rows. These start read-only
        // until their edit icon is tapped. The profile-picture badge follows the same
        // pending/rejected/none scheme as the cover.
        if (activeUserDetails.getUserDTL().getUserType() == 2) {
            rel_mobile_edit.setVisibility(View.GONE);
            rel_fb_edit.setVisibility(View.VISIBLE);
            rel_tw_edit.setVisibility(View.VISIBLE);
            rel_linkdn_edit.setVisibility(View.VISIBLE);
            et_fb_url.setEnabled(false);
            et_tw_url.setEnabled(false);
            et_linkdin_url.setEnabled(false);
            if (isEditDP == 1) {
                iv_profile_pic_edit.setVisibility(View.GONE);
                tv_profile_status.setText(R.string.pending);
                tv_profile_status.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 21) {
                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                }

            } else if (isEditDP == 2) {
                iv_profile_pic_edit.setVisibility(View.VISIBLE);
                tv_profile_status.setVisibility(View.VISIBLE);
                tv_profile_status.setText(R.string.rejected);
                if (Build.VERSION.SDK_INT >= 21) {
                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.absent_red)));
                }

            } else {
                iv_profile_pic_edit.setVisibility(View.VISIBLE);
                tv_profile_status.setVisibility(View.GONE);
            }


        }

        // User type 3 only loses the mobile row. It gets no social rows and no profile badge here.
        if (activeUserDetails.getUserDTL().getUserType() == 3) {
            rel_mobile_edit.setVisibility(View.GONE);
        }

        // Measures the cover image once, just before its first draw. The listener removes itself
        // at once so it runs a single time. The size is later used as the requested and minimum
        // crop size, so the cropped cover matches the shown area.
        final ViewTreeObserver vto = bg_img.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                bg_img.getViewTreeObserver().removeOnPreDrawListener(this);
                ivCoverPicHeight = bg_img.getMeasuredHeight();
                ivCoverPicWidth = bg_img.getMeasuredWidth();
                Log.e("Value :", "Height: " + ivCoverPicHeight + " Width: " + ivCoverPicWidth);

                // Returning true lets this frame draw as normal.
                return true;
            }
        });


    }

    private void setOnclickListener() {

        edit_username.setOnClickListener(this);
        edit_mob.setOnClickListener(this);
        edit_mob_disable.setOnClickListener(this);
        edit_username_disable.setOnClickListener(this);
        edit_username_right.setOnClickListener(this);
        edit_mob_right.setOnClickListener(this);
        logo.setOnClickListener(this);

        // Enter (key-down only) on the username field starts the availability check when a network
        // is present. Returning true consumes the key so the field gets no newline.
        user_name_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (isNetworkAvailable()) {
                        verifyUsernameOnly();
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }
                    return true;

                }
                return false;
            }
        });

        // Enter on the mobile field runs verify_mobile_number. That check is purely local, but it
        // is still guarded by the network test.
        user_name_edit2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (isNetworkAvailable()) {
                        verify_mobile_number();
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }

                    return true;

                }
                return false;
            }
        });

        // Enter in each social field saves its URL. The first argument, 0, 1 or 2, tells
        // edit_socialMediaUrl which service to call.
        et_fb_url.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (isNetworkAvailable()) {
                        edit_socialMediaUrl(0, et_fb_url.getText().toString());
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }

                    return true;

                }
                return false;
            }
        });

        et_tw_url.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (isNetworkAvailable()) {
                        edit_socialMediaUrl(1, et_tw_url.getText().toString());
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }

                    return true;

                }
                return false;
            }
        });

        et_linkdin_url.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (isNetworkAvailable()) {
                        edit_socialMediaUrl(2, et_linkdin_url.getText().toString());
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }

                    return true;

                }
                return false;
            }
        });


        // Opens the change-password screen on top of this one; this screen stays on the back
        // stack.
        ctv_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, ActivityChangePassword.class);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Starts the crop screen with guidelines and a rectangular frame. Its requested and minimum
     * sizes come from the measured cover, so the result fits the cover view. The flags are set
     * after start() returns, but the result comes back later in onActivityResult, so they are in
     * place by then.
     */
    public void onClick_cover_pic() {

        coverIsEditmode = true;

        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle("Crop")
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setRequestedSize(ivCoverPicWidth, ivCoverPicHeight)
                .setMinCropWindowSize(ivCoverPicWidth, ivCoverPicHeight)
                .setCropMenuCropButtonIcon(R.drawable.ic_green_right_rounded)
                .start(this);

        ivCoverEdit = 1;
        ivProfileEdit = 0;
    }

    /**
     * Starts the crop screen for the profile picture with a fixed 216:251 aspect ratio. It then
     * marks profile edit mode so the crop result is routed to the profile image instead of the
     * cover.
     */
    @OnClick(R.id.iv_profile_pic_edit)
    public void onClickiv_profile_pic_edit() {
        //---PICK GALLERY FOR PROFILE IMAGE///

        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setActivityTitle("Crop")
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setCropMenuCropButtonIcon(R.drawable.ic_green_right_rounded)
                .setAspectRatio(216, 251)
                .start(this);

        profileIsEditMode = true;
        ivCoverEdit = 0;
        ivProfileEdit = 1;
    }

    /**
     * Uploads the cropped cover as type "1" when online, otherwise shows the no-internet snackbar.
     */
    public void onClick_cover_pic_ok() {

        if (isNetworkAvailable()) {
            hitUploadProfileApi("1");
        } else Generic.setSnackBarNoInternet(this);
    }

    /**
     * Uploads the cropped profile picture as type "2" when online.
     */
    public void onClick_iv_profile_pic_ok() {

        if (isNetworkAvailable()) {
            hitUploadProfileApi("2");
        } else Generic.setSnackBarNoInternet(this);

    }

    /**
     * Puts the first social row in edit mode: the pencil hides, the field is enabled and the cross
     * appears. A successful save in edit_socialMediaUrl reverses all three.
     */
    public void onClickiv_edit_fb_url() {
        iv_edit_fb_url.setVisibility(View.GONE);
        et_fb_url.setEnabled(true);
        iv_edit_fb_url_cross.setVisibility(View.VISIBLE);
    }


    /**
     * Same edit-mode switch for the second social row.
     */
    public void onClickiv_edit_tw_url() {
        iv_edit_tw_url.setVisibility(View.GONE);
        et_tw_url.setEnabled(true);
        iv_edit_tw_url_cross.setVisibility(View.VISIBLE);
    }

    /**
     * Same edit-mode switch for the third social row.
     */
    public void onClickiv_edit_linkdin_url() {
        iv_edit_linkdin_url.setVisibility(View.GONE);
        et_linkdin_url.setEnabled(true);
        iv_edit_linkdin_url_cross.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a file in a subfolder of the public Pictures directory, named after the user id plus
     * ".jpeg", and creates the folder and file when they are missing. It returns null only if the
     * folder cannot be created. If creating the file fails, that is only logged and a URI is still
     * returned.
     */
    private Uri getImageFileUri() {
        imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Palmboard");

        // Create the storage directory if it does not exist
        if (!imagePath.exists() && !imagePath.mkdirs()) {
            return null;
        }

        // Create a media file name
        image_path = ConstantsResUserVar.USER_ID_APP_USER + ".jpeg";
        File imagefile = new File(imagePath, image_path);
        photoPath = image_path;
        if (!imagefile.exists()) {
            try {
                imagefile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Uri.fromFile(imagefile);

    }

    /**
     * Opens the system picker over external image media, not the camera, with RESULT_LOAD as the
     * request code.
     */
    private void takePicFromCamera() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                RESULT_LOAD);
    }

    /**
     * Handles only crop results. The cropped file is copied into memory 1024 bytes at a time; a
     * 2500-byte file is read as 1024, 1024 and 452 bytes, then read returns -1. A read error is
     * logged, and the views are still updated with whatever bytes were collected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(imageReturnedIntent);
            if (resultCode == RESULT_OK) {
                ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];

                InputStream inputStream = null;
                try {
                    int len;
                    inputStream = new FileInputStream(new File(result.getUri().getPath()));
                    while ((len = inputStream.read(buffer)) != -1) {
                        byteBuffer.write(buffer, 0, len);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the stream even when a read throws.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The flags set when the crop started decide where the result goes. The cover gets
                // the image, its tick, its bytes and its file, or else the profile picture gets
                // the same set.
                if (ivCoverEdit == 1) {
                    ImageView iv_cover_pic = findViewById(R.id.bg_imge);
                    iv_cover_pic.setImageURI(result.getUri());
                    cover_pic_ok.setVisibility(View.VISIBLE);
                    coverImgByte = byteBuffer.toByteArray();

                    finalCoverFile = new File(result.getUri().getPath());
                } else if (ivProfileEdit == 1) {
                    ImageView iv = findViewById(R.id.bg_imge2);
                    iv.setImageURI(result.getUri());
                    iv_profile_pic_ok.setVisibility(View.VISIBLE);
                    profileImgByte = byteBuffer.toByteArray();
                    finalProfileFile = new File(result.getUri().getPath());
                }

                // Records the path of the latest crop whichever image it was for.
                finalPath = result.getUri().getPath();
                Toast.makeText(this, "Cropping successful", Toast.LENGTH_LONG).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the picker only when camera, read-storage and write-storage are all granted. Otherwise
     * it asks for permissions under MY_PERMISSIONS_REQUEST_Camera and does not open the picker on
     * this call.
     */
    private void checkForCameraPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission
                .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            takePicFromCamera();
        } else {
            ActivityCompat.requestPermissions
                    (this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_Camera);
        }
    }

    /**
     * Checks the typed mobile number locally; no server call is made. Same as the current number
     * (ignoring case): back to the pencil with an "old number" message. Fewer than 10 characters:
     * back to the pencil with an invalid message. Otherwise the tick appears, and tapping it
     * starts the code flow. For example "98765" fails on length, while "9876543210", if it differs
     * from the stored value, shows the tick.
     */
    private void verify_mobile_number() {

        ener_username_lenght = user_name_edit2.getText().toString();
        // If the "ph_no" extra was absent, mobile_profile_ is null and equalsIgnoreCase returns
        // false, so only the length rule can reject the input.
        if (ener_username_lenght.equalsIgnoreCase(mobile_profile_)) {
            keyboard_hide();
            if (edit_mob_disable.getVisibility() == View.VISIBLE) {
                edit_mob_disable.setVisibility(View.GONE);
            }
            if (edit_mob.getVisibility() == View.GONE) {
                edit_mob.setVisibility(View.VISIBLE);
            }
            if (edit_mob_right.getVisibility() == View.VISIBLE) {
                edit_mob_right.setVisibility(View.GONE);
            }
            Snackbar.make(parent_co, "You have entered old mobile number", Snackbar.LENGTH_LONG).show();
        } else if (ener_username_lenght.length() < 10) {
            keyboard_hide();
            if (edit_mob_disable.getVisibility() == View.VISIBLE) {
                edit_mob_disable.setVisibility(View.GONE);
            }
            if (edit_mob_right.getVisibility() == View.VISIBLE) {
                edit_mob_right.setVisibility(View.GONE);
            }
            if (edit_mob.getVisibility() == View.GONE) {
                edit_mob.setVisibility(View.VISIBLE);
            }

            Snackbar.make(parent_co, "Please enter valid mobile number", Snackbar.LENGTH_LONG).show();
        } else {
            if (edit_mob_right.getVisibility() == View.GONE) {
                edit_mob_right.setVisibility(View.VISIBLE);
            }

            if (edit_mob.getVisibility() == View.VISIBLE) {
                edit_mob.setVisibility(View.GONE);
            }
            if (edit_mob_disable.getVisibility() == View.VISIBLE) {
                edit_mob_disable.setVisibility(View.GONE);
            }

        }


    }

    private void verifyUsernameOnly() {


        ener_username_lenght = user_name_edit.getText().toString();
        username_ = user_name_edit.getText().toString().replace("@", "");
        if (user_name_edit.getText().toString().equalsIgnoreCase(username_profile)) {
            keyboard_hide();
            if (edit_username_disable.getVisibility() == View.VISIBLE) {
                edit_username_disable.setVisibility(View.GONE);
            }
            if (edit_username.getVisibility() == View.GONE) {
                edit_username.setVisibility(View.VISIBLE);
            }
            if (edit_username_right.getVisibility() == View.VISIBLE) {
                edit_username_right.setVisibility(View.GONE);
            }
            Snackbar.make(parent_co, "You have entered old user name", Snackbar.LENGTH_LONG).show();
        } else if (username_.length() < 5) {
            keyboard_hide();
            if (edit_username_right.getVisibility() == View.VISIBLE) {
                edit_username_right.setVisibility(View.GONE);
            }
            Snackbar.make(parent_co, "Minimum 6 characters required", Snackbar.LENGTH_LONG).show();
        } else {

            String url_verify_username = "https://portal.example/api/user/verify?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&username=" + ener_username_lenght;

            ApiInterface getResponse = RetrofitAdapter.createService(ApiInterface.class);
            // The server gets the raw text, "@" included, and the school code. Retrofit delivers
            // the callback on the main thread, so the views can be changed directly.
            getResponse.getverify_username(ConstantResponseURL.urlVerifyUsername(ConstantsResUserVar.SCHOOL_CODE_APP_USER, ener_username_lenght)).enqueue(new Callback<UserName_Model>() {
                @Override
                public void onResponse(Call<UserName_Model> call, Response<UserName_Model> response) {

                    // HTTP 200 with status "Ok" and getIsVerified false means the name is free, so
                    // the tick replaces the pencil and the clear icon. A true flag means the name
                    // is taken. A status other than Ok shows the server message. Any other HTTP
                    // code, or a transport failure, shows the generic server error.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("Ok")) {

                            if ((!response.body().getIsVerified())) {

                                if (edit_username_disable.getVisibility() == View.VISIBLE) {
                                    edit_username_disable.setVisibility(View.GONE);
                                }

                                if (edit_username.getVisibility() == View.VISIBLE) {
                                    edit_username.setVisibility(View.GONE);
                                }
                                if (edit_username_right.getVisibility() == View.GONE) {
                                    edit_username_right.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Snackbar.make(parent_co, "Username already exist!!!", Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        keyboard_hide();
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<UserName_Model> call, Throwable t) {
                    keyboard_hide();
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();

                }
            });

        }
    }


    /**
     * Hides the soft keyboard using the window token of the view that Generic.getViewContext
     * returns for this activity.
     */
    private void keyboard_hide() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Generic.getViewContext((Activity) context).getWindowToken(), 0);
    }

    /**
     * Saves the database name under "short_name" when user rows exist. It then loads the latest
     * school rows into school_details; generateOTP reads element 0 of that list. Any exception is
     * swallowed, so the list can stay empty.
     */
    private void setLayout() {

        try {
            if (userInfo_database.getRowCount() > 0) {
                PreferenceUtils.setString("short_name", ConstantsResUserVar.NAME_DATABASE, context);
            }
        } catch (Exception e) {

        }

        try {
            if (school_info_db.getRowCount() > 0) {
                school_info_db.LatestData();
                school_details = school_info_db.updatedDateList();
            }
        } catch (Exception e) {

        }
    }

    private void setInitial_process() {
        Intent mIntent = getIntent();
        // The username is upper-cased for display. The header gets an "@" prefix and the edit
        // field gets the bare name, which is why verifyUsernameOnly compares without regard to
        // case.
        username_profile = ConstantsResUserVar.USER_NAME_APP_USER.toUpperCase();
        username_edit.setText("@" + username_profile);
        mobile_profile_ = mIntent.getStringExtra("ph_no");
        mobile.setText(mobile_profile_);
        tv_role_name.setText(mIntent.getStringExtra("class_role_name"));
        name_profiler.setText(mIntent.getStringExtra("user_name"));
        et_fb_url.setText(mIntent.getStringExtra(""));

        // The image paths in the extras are relative, so they are joined to the portal's base
        // address. Picasso shows the default profile or cover picture while loading and when the
        // load fails.
        Picasso.get().load("https://portal.example" + mIntent.getStringExtra("user_img"))
                .placeholder(Generic.getIcNoProfileBig(EditProfile.this)).error(Generic.getIcNoProfileBig(EditProfile.this))
                .into(rel_bg2);
//------------------------CoverImage--------------------------------------------
        Picasso.get().load("https://portal.example" + mIntent.getStringExtra("cover_img")).placeholder(R.drawable.ic_cover_image)
                .error(R.drawable.ic_cover_image).into(bg_img);

        // Social URLs come from the "fb_url", "tw_url" and "li_url" extras.
        et_fb_url.setText(mIntent.getStringExtra("fb_url"));
        et_tw_url.setText(mIntent.getStringExtra("tw_url"));
        et_linkdin_url.setText(mIntent.getStringExtra("li_url"));

        // Both fields start disabled; the pencil handlers in onClick enable them.
        // TextUtils.isEmpty also covers a null number, so trim() is only called on a real value.
        user_name_edit.setText(username_profile);
        user_name_edit.setEnabled(false);
        if (!TextUtils.isEmpty(mobile_profile_)) {
            user_name_edit2.setText(mobile_profile_.trim());
        }
        user_name_edit2.setEnabled(false);

    }

    /**
     * Sends the first cached user row's id and username_, which has no "@". Success needs a 2xx
     * reply, a body, a non-null status, errorCode 0 and status "ok". Then the local row is updated
     * with a timestamp, the cache is reloaded and the global username is replaced. The row is
     * tinted as approved and the tick turns back into the pencil.
     */
    private void edit_username() {
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.editUsername(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key
                , user_latest_details.get(0).getUser_name_id(), username_).enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getStatus() != null && response.body().getErrorCode() == 0) {
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            userInfo_database.update_User_Record2(ConstantsResUserVar.SCHOOL_CODE_APP_USER, username_, ConstantsResUserVar.USER_ID_APP_USER
                                    , ConstantsResUserVar.USER_TYPE_APP_USER, Constant.getDateTime());
                            userInfo_database.LatestData();
                            user_latest_details = userInfo_database.updatedDateList();
                            // Updates the global so other screens that read USER_NAME_APP_USER see
                            // the new name.
                            ConstantsResUserVar.USER_NAME_APP_USER = username_;
                            keyboard_hide();
                            // The header gets the raw entered text, which may contain "@", while
                            // the stored record and the global get the stripped username_.
                            username_edit.setText(ener_username_lenght);
                            username_profile = ener_username_lenght;
                            Snackbar.make(parent_co, Constant.username_change, Snackbar.LENGTH_LONG).show();
                            user_name_edit.setEnabled(false);
                            if (Build.VERSION.SDK_INT >= 21) {
                                rel_user_name_edit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.approved)));
                            }
                            else
                            {
                                rel_user_name_edit.setBackgroundColor(context.getResources().getColor(R.color.approved));
                            }
                            if (edit_username_right.getVisibility() == View.VISIBLE) {

                                edit_username_right.setVisibility(View.GONE);
                                if (edit_username.getVisibility() == View.GONE) {
                                    edit_username.setVisibility(View.VISIBLE);
                                }


                            }
                        } else {
                            // Errorcode 0 but a status other than ok: the tick is swapped for the
                            // clear icon so the user stays in edit mode, and the server's message
                            // is shown.
                            keyboard_hide();
                            if (edit_username_right.getVisibility() == View.VISIBLE) {
                                edit_username_right.setVisibility(View.GONE);
                            }
                            
                            if(edit_username_disable.getVisibility() == View.GONE)
                            {
                                edit_username_disable.setVisibility(View.VISIBLE);
                            }
                            Generic.setSnackBar(EditProfile.this, response.body().getMessage());
                        }
                    } else {
                        // A missing body, a missing status or a non-zero errorCode shows the
                        // body's message when there is one, otherwise the generic error. A non-2xx
                        // HTTP reply leaves the views unchanged.
                        keyboard_hide();
                        if (edit_username_right.getVisibility() == View.VISIBLE) {
                            edit_username_right.setVisibility(View.GONE);
                        }
                        
                        if(edit_username_disable.getVisibility() == View.GONE)
                        {
                            edit_username_disable.setVisibility(View.VISIBLE);
                        }
                        Snackbar.make(parent_co, response.body() != null ? response.body().getMessage() : Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                keyboard_hide();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends the verified number held in phone, which generate_otp set, with the user id. On
     * errorCode 0 with status ok, the label shows the number with a "+91-" prefix, the row is
     * tinted as approved and the tick returns to the pencil. A non-zero errorCode shows the server
     * message; errorCode 0 with any other status changes nothing.
     */
    private void edit_mpbile_number() {
        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.change_mobile_number(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, phone, ConstantsResUserVar.USER_ID_APP_USER).enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        if ((response.body().getStatus().equalsIgnoreCase("ok"))) {
                            keyboard_hide();
                            mobile.setText("+91-" + phone);
                            Snackbar.make(parent_co, Constant.username_mobile, Snackbar.LENGTH_LONG).show();
                            if (Build.VERSION.SDK_INT >= 21) {
                                rel_mobile_edit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.approved)));
                            }
                            if (edit_mob_right.getVisibility() == View.VISIBLE) {
                                edit_mob_right.setVisibility(View.GONE);
                                if (edit_mob.getVisibility() == View.GONE) {
                                    edit_mob.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } else {
                        keyboard_hide();


                        Snackbar.make(parent_co, response.body().getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Handles the back logo and the edit, clear and tick icons for the username and mobile rows. A
     * hidden pencil is used as the marker that a row is in edit mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back logo asks before leaving when a row in edit mode holds text, or when a
            // cropped cover's tick is still showing and the cover was not uploaded. An empty edit
            // field or no pending change finishes at once.
            case R.id.logo:
                if (edit_username.getVisibility() == View.GONE) {

                    if (user_name_edit.getText().toString().length() > 0) {
                        alertDialog();
                    } else {
                        finish();
                    }

                } else if (edit_mob.getVisibility() == View.GONE) {

                    if (edit_mob.getVisibility() == View.GONE) {
                        if (user_name_edit2.getText().toString().length() > 0) {
                            alertDialog();
                        } else {
                            finish();
                        }
                    }
                } else if (cover_pic_ok.getVisibility() == View.VISIBLE) {
                    alertDialog();
                } else {
                    finish();
                }

                break;

            // The clear icons empty their field but leave it in edit mode.
            case R.id.edit_username_disable:
                user_name_edit.getText().clear();
                break;

            case R.id.edit_mob_disable:
                user_name_edit2.getText().clear();
                break;

            // The tick only acts while it is visible, that is after verifyUsernameOnly has
            // accepted the name, and the server update also needs a network.
            case R.id.edit_username_right:

                if(edit_username_right.getVisibility() == View.VISIBLE) {
                    if (isNetworkAvailable()) {
                        edit_username();
                    } else {
                        Generic.setSnackBarNoInternet(EditProfile.this);
                    }
                }
                break;

            // The mobile tick starts the code flow; generate_otp checks the network itself.
            case R.id.edit_mob_right:
                if(edit_mob_right.getVisibility() == View.VISIBLE) {
                    generate_otp();
                }
                break;

            // Puts the username row in edit mode: the pencil hides, the row turns light grey, the
            // field is enabled and focused with the caret at the end, the keyboard is requested
            // and the clear icon appears.
            case R.id.edit_username:

                if (edit_username.getVisibility() == View.VISIBLE) {
                    edit_username.setVisibility(View.GONE);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    rel_user_name_edit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey_light)));
                }
                else
                {
                    rel_user_name_edit.setBackgroundColor(context.getResources().getColor(R.color.grey_light));
                }
                user_name_edit.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(user_name_edit, InputMethodManager.SHOW_IMPLICIT);
                user_name_edit.setEnabled(true);
                user_name_edit.requestFocus();
                user_name_edit.setSelection(user_name_edit.getText().toString().length());

                if (edit_username_disable.getVisibility() == View.GONE) {
                    edit_username_disable.setVisibility(View.VISIBLE);
                }
                break;

            // Same edit-mode switch for the mobile row, without the background change.
            case R.id.edit_mob:
                if (edit_mob.getVisibility() == View.VISIBLE) {
                    edit_mob.setVisibility(View.GONE);
                }

                user_name_edit2.setEnabled(true);
                user_name_edit2.requestFocus();
                final InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(user_name_edit2, InputMethodManager.SHOW_IMPLICIT);
                user_name_edit2.setSelection(user_name_edit2.getText().toString().length());
                if (edit_mob_disable.getVisibility() == View.GONE) {
                    edit_mob_disable.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    private void generate_otp() {
        // Four-digit code between 1000 and 9999
        String otp = String.valueOf(new SecureRandom().nextInt(9000) + 1000);

        // phone takes the last text that verify_mobile_number accepted. Both the number and the
        // code are saved in preferences. otp_verify compares the typed digits with the stored
        // "otp", so tapping resend replaces it and an older code no longer matches.
        phone = ener_username_lenght;
        PreferenceUtils.setString("mobile_number", phone, context);
        PreferenceUtils.setString("otp", otp, context);
        String message = "Use " + otp + " to register your mobile no.";
        if (isNetworkAvailable()) {
            generateOTP(message, phone);
        } else {
            Generic.setSnackBarNoInternet(EditProfile.this);
        }
    }

    /**
     * Sends the SMS through the portal's single-SMS service. The SMS provider id and the country
     * code come from the first cached school row, and the country code is percent-encoded with
     * Uri.encode before it is added. Only a reply body with status "ok" opens the code dialog; any
     * exception while handling the reply is caught and logged.
     */
    private void generateOTP(final String message, final String mobile_number) {

        String url = "https://portal.example/api/SMSService/SingleSMS?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&mobile=" + mobile_number + "&Msg=" + message + "&prvd_ID=" + school_details.get(0).getSMS_Prvd_ID() + "&CountryCode=" + Uri.encode(school_details.get(0).getCountryCode());
        ApiInterface otpInterface = RetrofitAdapter.createService(ApiInterface.class);
        otpInterface.getOtp(url).enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                try {
                    if (response.body() != null && "ok".equalsIgnoreCase(response.body().getStatus())) {

                        sendOtp_dialog();
                    } else {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                t.printStackTrace();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the code-entry dialog with four one-character boxes, all watched by this activity so
     * focus moves forward as digits are typed. The validation text works as the resend link and
     * also as the place for error messages. The tick dismisses the dialog, then verifies; the
     * boxes still hold their text, so otp_verify can read them.
     */
    private void sendOtp_dialog() {
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.send_otp_username);
        ed1 = dialog.findViewById(R.id.ed1);
        ed2 = dialog.findViewById(R.id.ed2);
        ed3 = dialog.findViewById(R.id.ed3);
        ed4 = dialog.findViewById(R.id.ed4);
        // Each box registers this activity as its watcher, so onTextChanged and afterTextChanged
        // run for edits in any of the four.
        ed1.addTextChangedListener(this);
        ed2.addTextChangedListener(this);
        ed3.addTextChangedListener(this);
        ed4.addTextChangedListener(this);
        ImageView right_tick = dialog.findViewById(R.id.right_enable);
        validation = dialog.findViewById(R.id.validation);
        validation.setText(getResources().getString(R.string.resend_otp));
        validation.setTypeface(Constant.regular);
        RelativeLayout ok_img = dialog.findViewById(R.id.rel_usernameof);
        ok_img.setBackgroundColor(getResources().getColor(R.color.app_color));
        validation.setTextColor(getResources().getColor(R.color.app_color));
        RelativeLayout dialog_cancel = dialog.findViewById(R.id.rel_cancel);
        RelativeLayout dialog_right = dialog.findViewById(R.id.rel_right);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                otp_verify();
            }
        });

        validation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generate_otp();
            }
        });

        // Delete in the first box clears it on both key-down and key-up. Returning false lets
        // normal key handling go on.
        ed1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    ed1.setText("");
                }
                return false;
            }

        });

        // On key-down Delete, an empty box moves focus back one box and a filled box is cleared.
        // The same rule holds for boxes three and four.
        ed2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (ed2.getText().length() == 0) {
                        ed1.requestFocus();
                    } else {
                        ed2.setText("");
                    }

                }
                return false;
            }

        });

        ed3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (ed3.getText().length() == 0) {
                        ed2.requestFocus();
                    } else {
                        ed3.setText("");
                    }

                }
                return false;
            }

        });

        ed4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (ed4.getText().length() == 0) {
                        ed3.requestFocus();
                    } else {
                        ed4.setText("");
                    }

                }
                return false;
            }

        });

        dialog.show();
    }

    /**
     * Moves focus forward in a cascade, whichever box changed. If box one has text, focus goes to
     * two and box one stops being watched. If two also has text, focus goes to three, and if three
     * has text too, to four. For example, typing 7 then 3 first focuses box two, then box three.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            boolean flag1 = false, flag2 = false;
            if (ed1.getText().length() > 0) {
                ed2.requestFocus();
                flag1 = true;
                ed1.removeTextChangedListener(this);

            }

            if (flag1 == true) {
                if (ed2.getText().length() > 0) {
                    ed3.requestFocus();
                    flag2 = true;
                }
            }

            if (flag2 == true) {
                if (ed3.getText().length() > 0) {
                    ed4.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Trims overflow: box three is cut back when it reaches 4 characters, otherwise box two when
     * it reaches 3, by deleting the last character. "123" in box two becomes "12". setText fires
     * the watcher again, but the new length is below the limit, so it stops there.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (ed3.getText().length() == 4) {

            ed3.setText(ed3.getText().delete(ed3.getText().length() - 1, ed3.getText().length()));
            ed3.setSelection(ed3.getText().toString().length());

        } else {
            if (ed2.getText().length() == 3) {
                ed2.setText(ed2.getText().delete(ed2.getText().length() - 1, ed2.getText().length()));
                ed2.setSelection(ed2.getText().toString().length());
            }
        }
    }

    /**
     * Resets each box's background, then joins the four boxes. Digits 4, 8, 1, 9 give "4819",
     * which is compared with the code stored by generate_otp. A match changes the mobile number on
     * the server. Empty input (all boxes empty or blank) asks for the code, and anything else is
     * reported as invalid.
     */
    private void otp_verify() {
        code1 = ed1.getText().toString();
        ed1.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
        code2 = ed2.getText().toString();
        ed2.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
        code3 = ed3.getText().toString();
        ed3.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
        code4 = ed4.getText().toString();
        ed4.setBackgroundDrawable(getResources().getDrawable(R.drawable.school_code_box));
        otp = code1 + code2 + code3 + code4;
        String otp_verify = PreferenceUtils.getString("otp", context);
        if ((otp.equalsIgnoreCase(otp_verify))) {
            edit_mpbile_number();

        } else if (otp.trim().length() == 0) {
            validation.setText("Please Enter OTP.");
        } else {
            validation.setText("Invalid OTP.");
        }
    }

    /**
     * Same rules as the back logo for the username and mobile rows. A cropped cover waiting for
     * upload is not checked here, so back finishes without asking in that case.
     */
    @Override
    public void onBackPressed() {

        if (edit_username.getVisibility() == View.GONE) {
            if (user_name_edit.getText().toString().length() > 0) {
                alertDialog();
            } else {
                finish();
            }

        } else if (edit_mob.getVisibility() == View.GONE) {
            if (edit_mob.getVisibility() == View.GONE) {
                if (user_name_edit2.getText().toString().length() > 0) {
                    alertDialog();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Discard finishes the activity and drops unsaved edits; Cancel only closes the dialog, so
     * editing continues.
     */
    private void alertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to discard this change?");
        builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Saves one social URL. The selector is stored in a field because the callback reads
     * socialMediaSelectedId, not the parameter, to choose which row to reset.
     */
    private void edit_socialMediaUrl(final int socialMedia, String url) {


        socialMediaSelectedId = socialMedia;

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        Call<EditRoot> call;

        // 0 = Facebook, 1 = Twitter, anything else = LinkedIn
        if (socialMediaSelectedId == 0) {
            call = apiInterface.changeFbUrl(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, ConstantsResUserVar.USER_ID_APP_USER, url);

        } else if (socialMediaSelectedId == 1) {
            call = apiInterface.changeTwUrl(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, ConstantsResUserVar.USER_ID_APP_USER, url);
        } else {
            call = apiInterface.changeLinkdnUrl(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, ConstantsResUserVar.USER_ID_APP_USER, url);
        }
        call.enqueue(new Callback<EditRoot>() {
            @Override
            public void onResponse(Call<EditRoot> call, Response<EditRoot> response) {
                // Success needs a 2xx reply, a body, a non-null status, errorCode 0 and status
                // "ok". Then the row returns to read-only with its pencil. A status other than ok
                // shows the server message. A missing body, a missing status or a non-zero
                // errorCode shows the message or the generic error. A non-2xx reply changes
                // nothing.
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getStatus() != null && response.body().getErrorCode() == 0) {
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {

                            if (socialMediaSelectedId == 0) {
                                iv_edit_fb_url_cross.setVisibility(View.GONE);
                                iv_edit_fb_url.setVisibility(View.VISIBLE);
                                et_fb_url.setEnabled(false);
                            } else if (socialMediaSelectedId == 1) {
                                iv_edit_tw_url_cross.setVisibility(View.GONE);
                                iv_edit_tw_url.setVisibility(View.VISIBLE);
                                et_tw_url.setEnabled(false);
                            } else {
                                iv_edit_linkdin_url_cross.setVisibility(View.GONE);
                                iv_edit_linkdin_url.setVisibility(View.VISIBLE);
                                et_linkdin_url.setEnabled(false);
                            }

                        } else {
                            keyboard_hide();
                            Generic.setSnackBar(EditProfile.this, response.body().getMessage());
                        }

                    } else {
                        keyboard_hide();
                        Snackbar.make(parent_co, response.body() != null ? response.body().getMessage() : Constant.server_error, Snackbar.LENGTH_LONG).show();

                    }

                }
            }

            @Override
            public void onFailure(Call<EditRoot> call, Throwable t) {
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });


    }


    /**
     * Uploads one cropped image as a multipart part named "picture", with a file name made from
     * the user id plus ".jpeg". Type "1" takes the cover file and endpoint; type "2" takes the
     * profile file, and its URL also carries UserID. The loading dialog is shown first and hidden
     * in both callbacks.
     */
    private void hitUploadProfileApi(String type) {
        String url = "";
        File requestFile = null;
        showLoadingDialog();
        if (type.equals("1")) {
            url = "api/Upload/CoverImg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                    + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER
                    + "&key=" + Constant.key;

            requestFile = finalCoverFile;

        } else if (type.equals("2")) {
            requestFile = finalProfileFile;
            url = "api/Upload/ProfileImg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                    + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER
                    + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER
                    + "&key=" + Constant.key;
        }

        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("picture", ConstantsResUserVar.USER_ID_APP_USER + ".jpeg",
                RequestBody.create(MediaType.parse("image/JPEG"), requestFile));

        ApiInterface apiInterface = RetrofitAdapter.createService(ApiInterface.class);
        apiInterface.UploadProfilePic(url, fileToUpload).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideLoadingDialog();
                // Only HTTP 201 counts as accepted. The tick and edit control for that image are
                // hidden and a pending badge is shown, so nothing new can be sent until the
                // approval state changes. Any other code shows the generic error, and a transport
                // failure shows the exception text in a toast.
                if (response.code() == 201) {
                    if (type.equalsIgnoreCase("2")) {
                        iv_profile_pic_ok.setVisibility(View.GONE);
                        iv_profile_pic_edit.setVisibility(View.GONE);
                        profileIsEditMode = false;
                        tv_profile_status.setText(R.string.pending);
                        tv_profile_status.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= 21) {
                            tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                        }

                        Snackbar.make(parent_co, "It will be uploaded after verification", Snackbar.LENGTH_LONG).show();
                    } else if (type.equalsIgnoreCase("1")) {
                        cover_pic_ok.setVisibility(View.GONE);
                        cover_pic.setVisibility(View.GONE);
                        coverIsEditmode = false;

                        tv_cover_piv_status.setVisibility(View.VISIBLE);
                        tv_cover_piv_status.setText(R.string.pending);
                        if (Build.VERSION.SDK_INT >= 21) {
                            tv_cover_piv_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                        }

                        Snackbar.make(parent_co, "It will be uploaded after verification", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Second uploader built on the Apache HTTP client. It takes params[0], "1" for cover or "2"
     * for profile, targets the same endpoints and sends the in-memory byte arrays instead of
     * files. Its 201 handling matches hitUploadProfileApi.
     */
    private class Task_TurnoutPost extends AsyncTask<String, Void, String> {

        private ProgressDialog dialog = new ProgressDialog(EditProfile.this);
        JSONObject object_feed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Generic.getCreateDialog is called with 1 before the upload and with 0 in
            // onPostExecute.
            Generic.getCreateDialog(1, context);
        }

        @Override
        protected String doInBackground(final String... params) {
            try {
                HttpClient httpClient = new DefaultHttpClient();

                // Base address used when params[0] is neither "1" nor "2".
                String APIURL = "https://portal.example/";
                if (params[0].equals("1")) {
                    APIURL = "https://portal.example/api/Upload/CoverImg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                            + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER
                            + "&key=" + Constant.key;
                } else if (params[0].equals("2"))
                    APIURL = "https://portal.example/api/Upload/ProfileImg?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                            + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER
                            + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER
                            + "&key=" + Constant.key;

                HttpPost httppost = new HttpPost(APIURL);
                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

                try {
                    if (params[0].equals("2")) {
                        // For a profile upload the profile bytes are copied into coverImgByte, so
                        // one addPart call serves both types; the stored cover bytes are
                        // overwritten.
                        coverImgByte = profileImgByte;
                    }
                    entity.addPart("picture", new ByteArrayBody(coverImgByte, ConstantsResUserVar.USER_ID_APP_USER + ".jpeg"));
                } catch (Exception e) {

                    // If the byte part cannot be added, an empty string part named "picture" is
                    // sent instead.
                    entity.addPart("picture", new StringBody(""));
                }
                httppost.setEntity(entity);
                HttpResponse response = httpClient.execute(httppost);
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));

                String sResponse;
                StringBuilder s = new StringBuilder();

                // Reads the whole response body line by line before the status code is checked.
                while ((sResponse = reader.readLine()) != null) {
                    s = s.append(sResponse);
                }
                if (response.getStatusLine().getStatusCode() == 201) {
                    // doInBackground runs off the main thread, so the badge and visibility changes
                    // are posted with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (params[0].equals("1")) {
                                cover_pic_ok.setVisibility(View.GONE);
                                cover_pic.setVisibility(View.GONE);
                                coverIsEditmode = false;
                                tv_cover_piv_status.setVisibility(View.VISIBLE);
                                tv_cover_piv_status.setText(R.string.pending);
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_cover_piv_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                                }

                                Snackbar.make(parent_co, "It will be uploaded after verification", Snackbar.LENGTH_LONG).show();
                            } else {
                                iv_profile_pic_ok.setVisibility(View.GONE);
                                iv_profile_pic_edit.setVisibility(View.GONE);
                                profileIsEditMode = false;
                                tv_profile_status.setText(R.string.pending);
                                tv_profile_status.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_profile_status.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pending_color)));
                                }

                                Snackbar.make(parent_co, "It will be uploaded after verification", Snackbar.LENGTH_LONG).show();
                            }

                        }
                    });
                }

            } catch (Exception e) {
                // Any network or parsing error is only logged. The method always returns null, and
                // onPostExecute still closes the dialog.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Generic.getCreateDialog(0, context);


            // Clears callForCamera after each upload attempt.
            callForCamera = false;

        }
    }

}
