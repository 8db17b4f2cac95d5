/*
 * Loads one message thread from the server into a list and lets the user reply with text, or, for
 * user type 3, with a photo or an audio clip attached. onCreate reads the signed-in user and
 * school from preferences and the thread identifiers from the launching intent. In report mode it
 * inflates a navigation footer; otherwise it asks the message-setting endpoint whether replying is
 * allowed, and a positive answer inflates the reply footer and, for user type 3, the attachment
 * picker. The pending attachment is kept in the static GenericCompose.BYTE_ARRAY, which photo
 * processing and audio recording fill and which option changes and successful posts clear. Sending
 * runs PostMessageAPI in the background, and a successful post reloads the thread through
 * getConversation.
 */
package com.dalvenix.strawberry.java_package.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.devlomi.record_view.OnBasketAnimationEnd;
import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.IsPrExistModel;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.global.PickFromGallery;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.conversation.ActivityRecipientsListConvrReport;
import com.dalvenix.strawberry.java_package.message.compose.GenericCompose;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.utils.MagicalTakePhoto;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityConversation extends AppCompatActivity {

    private TextView main_toolbar_title2, tv_time_ago, name_user, tv_mailsubline;
    ImageView iv_post_reply;
    ArrayList<AllMessages> _ConversationArrayList;
    private RecyclerView Conversation_recyclerview;
    private RecyclerView.Adapter recycle_adapter;
    /**
     * Static and public, so the list belongs to the class rather than to one screen instance.
     * getConversation clears it before every report-mode fetch and then appends the response's
     * recipients, so it holds only the thread loaded most recently. The recipients click handler
     * opens the report screen only when the list is non-empty.
     */
    public static ArrayList<Recipients> _RecipientsConvRptArrayList = new ArrayList<>();

    static {
        // Runs once when the class loads, before any layout is inflated, so that vector drawables
        // referenced from resources can be shown through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private BoardLogo activeUserDetails;
    private CircleImageView profile_image, iv_profile_picture;
    /**
     * Read count from the report-mode response, passed as the "readCount" extra when the
     * recipients screen is opened.
     */
    private int readCount;
    private Context context = this;
    /**
     * Filled from intent extras, with 0 when an extra is missing. They are used in the
     * thread-detail URL and again as MsgID, ReceiverID and ReceiverType in the reply body.
     */
    public int SenderID, SenderType, MsgID;
    private boolean differentTimeFormat = false;

    Root schoolInfo;
    /**
     * ReplyText is the typed reply and bitmapstring is the Base64 attachment, or null for a
     * text-only reply. Both are captured on the UI thread before PostMessageAPI starts, and the
     * background task reads them there.
     */
    String sender_name, sender_photo, sender_class_designation, ReplyText, bitmapstring;
    ImageView logo;
    /**
     * isConversationDetailNew selects report mode, which uses the footer layout and the report URL
     * instead of the reply controls.
     */
    boolean isConversationDetailNew, broadCasting;


    /**
     * Code of the attachment option being handled: 0 camera, 1 photo from gallery, 2 record audio,
     * 3 audio from storage.
     */
    int type = -1;
    /**
     * Option whose panel is currently open, or -1 when none is. setViewStab compares it with type,
     * so tapping the open option a second time closes it.
     */
    int oldType = -1;
    /**
     * Sent as MsgType in the reply: 1 for text only, 2 for a photo, 3 for audio, and 0 after
     * setSelectedColor(-1) resets it.
     */
    int SELECTED_ITEM = 0;
    /**
     * Output path of the current recording. captureAudio sets it before the recorder is
     * configured, and onFinish reads the file back from it.
     */
    String AudioSavePathInDevice = null;

    /**
     * True only between a successful start() in captureAudio and the next onFinish, so stop() is
     * called only on a recorder that actually started.
     */
    boolean idMediaRecorderActive = false;

    MediaRecorder mediaRecorder;

    TextView ctv_browse_photo, ctv_camera, ctv_record, ctv_browse_audio, tv_user_name, tv_sub, ctv_hold_to_record, tv_rec_click;

    RecordView recordView;
    RecordButton recordButton;
    View v_send_select, v_send_pick_from_Gallery, v_send_msg;
    RelativeLayout rl_recording_main;
    ViewStub vs_send_select, vs_send_pick_from_Gallery, vs_send_msg;
    RecyclerView galleryRecyclerView;
    ImageView iv_capture_image, iv_post_reply2;
    /**
     * Passed to Generic.getCreateDialog to open the loading dialog; the callbacks pass 0 to close
     * it again.
     */
    public static final int DIALOG_LOADING = 1;

    private RecyclerView.LayoutManager mLayoutManager;
    MagicalTakePhoto magicalTakePhoto;

    EditText et_reply;
    /**
     * Whether the settings response allowed composing. getConversation clears the reply field only
     * when this is true, because et_reply exists only after the reply footer has been inflated.
     */
    private boolean isCompose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife binds and before initialize looks views up.
        setContentView(R.layout.activity_message_conversation);
        ButterKnife.bind(this);


        String userDetails = PreferenceUtils.getString("userDetails");
        // The user details drive the user-type checks for the attachment UI and supply UserID and
        // UserType in the reply.
        activeUserDetails = new Gson().fromJson(userDetails, BoardLogo.class);


        String schoolDetails = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(schoolDetails, Root.class);

        // initialize has to run before getvalue, because getvalue writes the subject into
        // tv_mailsubline, which initialize looks up.
        initialize();
        getvalue();
        // getvalue has just read this flag from the intent, so the mode is settled before any
        // footer is chosen.
        if(isConversationDetailNew){
            // In report mode the message stub is filled with the footer layout instead of reply
            // controls. footerIndex falls back to 6 when the extra is missing.
            vs_send_msg.setLayoutResource(R.layout.footer_without_strip);
            vs_send_msg.inflate();
            FooterClickEvent footer;
            footer = new FooterClickEvent(context, this,
                    getIntent().getIntExtra("footerIndex", 6));
        }else{
            // The reply footer is inflated only after the settings endpoint answers, so et_reply
            // and the picker views stay null until then.
            getMsgSetting();
        }
        // The thread is loaded once here. After that it is reloaded only after a successful post.
        if (Connection.isNetworkAvailable()) {
            getConversation();
        } else
            Generic.setSnackBar(ActivityConversation.this, Constant.INTERNET_CONNECTION);
    }

    /**
     * Call this at most once per screen. A ViewStub removes itself from its parent when inflated,
     * so inflating the same stub a second time throws.
     */
    private void setInflateViewStab(){
        v_send_msg = vs_send_msg.inflate();
        // The attachment stubs are inflated only for user type 3. For other users the picker
        // fields stay null, which is why isLayoutVisible, layoutGone and onBackPressed test for
        // null first.
        if(activeUserDetails.getUserDTL().getUserType() == 3){
            v_send_select = vs_send_select.inflate();
            v_send_pick_from_Gallery = vs_send_pick_from_Gallery.inflate();
            magicalTakePhoto = new MagicalTakePhoto(ActivityConversation.this, 1000);
            findViewByIdInternalLayoutPickGallery();
        }
        iv_post_reply2 = v_send_msg.findViewById(R.id.iv_post_reply2);
        et_reply = v_send_msg.findViewById(R.id.et_reply);
        iv_post_reply2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Connection.isNetworkAvailable()){
                    ReplyText = et_reply.getText().toString();
                    // A reply is rejected only when the text is empty and no attachment is
                    // pending. The hint mentions media only to user type 3, the only users who can
                    // attach it.
                    if (ReplyText.length() <= 0 && GenericCompose.BYTE_ARRAY == null){
                        if(activeUserDetails.getUserDTL().getUserType() == 3)
                            Generic.setSnackBar(ActivityConversation.this,"Please enter the text or select media file");
                        else
                            Generic.setSnackBar(ActivityConversation.this,"Please enter the text");
                    } else {
                        // The dialog opened here is closed in PostMessageAPI.onPostExecute on
                        // every path.
                        Generic.getCreateDialog(DIALOG_LOADING,context);
                        if(GenericCompose.BYTE_ARRAY != null){
                            // Base64 turns every 3 bytes into 4 characters, so a 30,000-byte JPEG
                            // becomes about 40,000 characters. DEFAULT also adds line breaks
                            // inside the output.
                            bitmapstring = Base64.encodeToString(GenericCompose.BYTE_ARRAY, Base64.DEFAULT);
                        }else{
                            // Without an attachment the message type is forced to 1 (text). With
                            // one, SELECTED_ITEM keeps the value set by the chosen option: 2 for a
                            // photo, 3 for audio.
                            SELECTED_ITEM = 1;
                            bitmapstring = null;
                        }
                        new PostMessageAPI().execute("");
                    }
                }else {
                    Generic.setSnackBar(ActivityConversation.this,"Internet is not available.Please connect to internet.");
                }
            }
        });
    }

    private void findViewByIdInternalLayoutPickGallery(){
        // Runs only after both attachment stubs are inflated, since every lookup goes through
        // v_send_select or v_send_pick_from_Gallery.
        rl_recording_main = v_send_select.findViewById(R.id.rl_recording_main);

        recordView = v_send_select.findViewById(R.id.record_view);
        recordButton = v_send_select.findViewById(R.id.record_button);
        ctv_hold_to_record = v_send_select.findViewById(R.id.ctv_hold_to_record);

        ctv_camera = v_send_select.findViewById(R.id.ctv_camera);
        ctv_browse_photo = v_send_select.findViewById(R.id.ctv_browse_photo);
        ctv_record = v_send_select.findViewById(R.id.ctv_record);
        ctv_browse_audio = v_send_select.findViewById(R.id.ctv_browse_audio);
        galleryRecyclerView = v_send_pick_from_Gallery.findViewById(R.id.galleryRecyclerView);

        setRecyclerView();
        // setSelectedColor(-1) also resets SELECTED_ITEM to 0. layoutGone at the end starts the
        // screen with the picker panel hidden.
        setSelectedColor(-1);
        setCameraClick();
        setGalleryClick();
        setRecordAudioClick();
        setAudioPickClick();
        layoutGone();
    }

    @Override
    public void onBackPressed() {
        try {
            // The result is set before any branch, so the caller receives code 200 on whichever
            // path finally leaves the screen.
            setResult(200,new Intent());
            // Only user type 3 in reply mode, with the picker inflated, has panels that back can
            // close. Everyone else leaves the screen at once.
            if(activeUserDetails.getUserDTL().getUserType() == 3 && !isConversationDetailNew && rl_recording_main != null){
                // Back leaves only when the gallery panel, the photo preview and the recording
                // panel are all hidden. Otherwise this press just closes them.
                if(!isLayoutVisible() && iv_capture_image.getVisibility() == View.GONE &&
                        rl_recording_main.getVisibility() == View.GONE){
                    super.onBackPressed();
                }else {
                    // Closing the panels also drops the pending attachment and resets oldType, so
                    // the next option tap opens that option instead of toggling it off.
                    setSelectedColor(-1);
                    oldType = -1;
                    GenericCompose.BYTE_ARRAY = null;
                    if(isLayoutVisible()){
                        layoutGone();
                    }
                    if(iv_capture_image.getVisibility() == View.VISIBLE){
                        iv_capture_image.setVisibility(View.GONE);
                    }
                    if(rl_recording_main.getVisibility() == View.VISIBLE){
                        rl_recording_main.setVisibility(View.GONE);
                    }
                }
            }else {
                super.onBackPressed();
            }
        }catch (Exception e){
            // On any exception the screen still leaves, and a server-error toast is shown
            // afterwards.
            e.getStackTrace();
            super.onBackPressed();
            Toast.makeText(this, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }


// This method is used to get value from intent and sets it to respective views
    private void getvalue() {
        // Integer extras default to 0 when absent, and string extras default to null.
        SenderID = getIntent().getIntExtra("SenderID", 0);
        SenderType = getIntent().getIntExtra("SenderType", 0);
        MsgID = getIntent().getIntExtra("MsgId", 0);
        sender_name = getIntent().getStringExtra("sender_name");
        sender_photo = getIntent().getStringExtra("sender_photo");
        tv_mailsubline.setText(getIntent().getStringExtra("subject_message"));
        sender_class_designation = getIntent().getStringExtra("sender_class_designation");
        // Read here rather than in onCreate, so the report-mode check that follows getvalue
        // already sees it.
        isConversationDetailNew = getIntent().getBooleanExtra("isConversationDetailNew",false);
    }


    // This method is used to findViewById of all views
    private void initialize() {

        profile_image = findViewById(R.id.profile_image);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        tv_mailsubline = findViewById(R.id.tv_mailsubline);
        iv_post_reply = findViewById(R.id.post_reply);
        logo = findViewById(R.id.logo);
        // The toolbar logo becomes a back button that goes through onBackPressed, so it gets the
        // same panel-closing behavior.
        logo.setImageResource(R.drawable.back);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        main_toolbar_title2.setText("Message");

        // Empty until the first successful load, which replaces it with the response list.
        _ConversationArrayList = new ArrayList<>();
        Conversation_recyclerview = findViewById(R.id.rv_Conversation);
        // Vertical and not reversed, so messages appear in the order the server returns them.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        Conversation_recyclerview.setLayoutManager(mLayoutManager);

        tv_rec_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until a report-mode response has put at least one recipient into
                // the static list.
                if (_RecipientsConvRptArrayList.size() > 0) {
                    Intent inte = new Intent();
                    inte.putExtra("readCount",readCount);
                    inte.setClass(context, ActivityRecipientsListConvrReport.class);
                    startActivity(inte);
                }
            }
        });
    }

    private void setRecyclerView() {
        // The picker grid shows two items per row.
        galleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }


    private void setCameraClick() {
        ctv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the previous preview before a new capture, so a stale photo is not shown
                // while the permission check runs.
                iv_capture_image.setImageBitmap(null);
                // The permissions are requested only on API 16 and above; on older versions
                // tapping the option does nothing.
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(ActivityConversation.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        // type must be set before setViewStab, which compares it
                                        // with oldType to decide whether to open or close the
                                        // panel.
                                        type = 0;
                                        if (setViewStab()) {
                                            SELECTED_ITEM = 2;
                                            // Installing an empty VM policy turns off StrictMode's
                                            // VM checks, including the one on exposing file URIs,
                                            // before the camera app is started.
                                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                            StrictMode.setVmPolicy(builder.build());
                                            // The file name uses whole seconds, so two captures
                                            // within the same second get the same name.
                                            magicalTakePhoto.takePhoto("app_photo_" + (System.currentTimeMillis() / 1000), "DC");
                                            // Recorded only after the capture is launched, so a
                                            // second tap on the camera option finds type ==
                                            // oldType and closes the panel.
                                            oldType = 0;
                                        }

                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // show alert dialog navigating to Settings
                                        showSettingsDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Continues the request without showing any explanation to the
                                    // user.
                                    token.continuePermissionRequest();
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(ActivityConversation.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                }
            }
        });
    }

    private void setGalleryClick() {
        ctv_browse_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(ActivityConversation.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        // PickFromGallery receives the grid and the type, so the
                                        // same panel lists photos here and audio for type 3.
                                        type = 1;
                                        if (setViewStab()) {
                                            SELECTED_ITEM = 2;
                                            new PickFromGallery(ActivityConversation.this, galleryRecyclerView, type);
                                            oldType = 1;
                                        }

                                    }
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // show alert dialog navigating to Settings
                                        showSettingsDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(ActivityConversation.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                }
            }
        });
    }

    private void setRecordAudioClick() {
        ctv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(ActivityConversation.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        // SELECTED_ITEM is set before setViewStab. If this tap
                                        // closes an already-open record panel, setViewStab's
                                        // setSelectedColor(-1) sets it back to 0.
                                        type = 2;
                                        SELECTED_ITEM = 3;
                                        if (setViewStab()) {
                                            // recording attaches the record listeners and settings
                                            // each time the panel opens, replacing the previous
                                            // ones.
                                            recording();
                                            oldType = 2;
                                        }

                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // show alert dialog navigating to Settings
                                        showSettingsDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(ActivityConversation.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                }
            }
        });
    }

    private void setAudioPickClick() {
        ctv_browse_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(ActivityConversation.this)
                            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        // Audio from storage shares the gallery panel with photos;
                                        // only the type passed to PickFromGallery differs.
                                        type = 3;
                                        if (setViewStab()) {
                                            SELECTED_ITEM = 3;
                                            new PickFromGallery(ActivityConversation.this, galleryRecyclerView, type);
                                            oldType = 3;
                                        }

                                    }
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        // show alert dialog navigating to Settings
                                        showSettingsDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(ActivityConversation.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    }).onSameThread().check();
                }
            }
        });
    }

    /**
     * Switches the visible attachment panel for the current type and returns whether the caller
     * should go on with that option. Example: the gallery is tapped with oldType -1, so case 1
     * shows the panel and returns true, and the caller sets oldType to 1. A second tap finds 1 ==
     * 1, hides everything, resets oldType to -1 and returns false.
     */
    private boolean setViewStab() {
        // Any option change, including closing one, discards the pending attachment. Switching
        // from a captured photo to audio therefore drops the photo.
        GenericCompose.BYTE_ARRAY = null;
        if (type == oldType) {
            oldType = -1;
            rl_recording_main.setVisibility(View.GONE);
            iv_capture_image.setVisibility(View.GONE);
            layoutGone();
            setSelectedColor(-1);
            return false;
        }
        switch (type) {
            // The camera case keeps the grid panel visible and also shows the preview where
            // ProcessFile places the captured photo.
            case 0:
                rl_recording_main.setVisibility(View.GONE);
                layoutVisible();
                iv_capture_image.setVisibility(View.VISIBLE);
                setSelectedColor(type);
                return true;
            case 1:
                rl_recording_main.setVisibility(View.GONE);
                iv_capture_image.setVisibility(View.GONE);
                layoutVisible();
                setSelectedColor(type);
                return true;
            case 2:
                // Recording hides the grid panel and the preview and shows only the recording
                // controls.
                layoutGone();
                iv_capture_image.setVisibility(View.GONE);
                rl_recording_main.setVisibility(View.VISIBLE);
                setSelectedColor(type);
                return true;
            case 3:
                rl_recording_main.setVisibility(View.GONE);
                iv_capture_image.setVisibility(View.GONE);
                layoutVisible();
                setSelectedColor(type);
                return true;
            default:
                // Unknown types reset the picker the same way as a toggle-off.
                oldType = -1;
                rl_recording_main.setVisibility(View.GONE);
                iv_capture_image.setVisibility(View.GONE);
                layoutGone();
                setSelectedColor(-1);
                return false;
        }
    }


    /**
     * Highlights the option with code i (0 to 3) using app_color text and its selected icon, and
     * shows the other options in the module color. Any other value highlights none of them and
     * also sets SELECTED_ITEM to 0, a side effect that setViewStab, onBackPressed and the success
     * path depend on.
     */
    private void setSelectedColor(int i) {
        switch (i) {
            case 0:
                ctv_camera.setTextColor(getResources().getColor(R.color.app_color));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.module));
                ctv_record.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.module));
                // The relative drawable setters (API 17 and later) place icons by start and end so
                // they follow right-to-left layouts. Either branch puts the icon on top.
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam_selected, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam_selected, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                }
                break;
            case 1:
                ctv_camera.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.app_color));
                ctv_record.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.module));
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement_selected, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement_selected, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                }
                break;
            case 2:
                ctv_camera.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.module));
                ctv_record.setTextColor(getResources().getColor(R.color.app_color));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.module));
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record_selected, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record_selected, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                }
                break;
            case 3:
                ctv_camera.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.module));
                ctv_record.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.app_color));
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio_selected, 0, 0);
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio_selected, 0, 0);
                }
                break;
            default:
                ctv_camera.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.module));
                ctv_record.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.module));
                SELECTED_ITEM = 0;
                if (Build.VERSION.SDK_INT >= 17) {
                    ctv_camera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                } else {
                    ctv_camera.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_photo_cam, 0, 0);
                    ctv_browse_photo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.attachement, 0, 0);
                    ctv_record.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_voice_record, 0, 0);
                    ctv_browse_audio.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_browse_audio, 0, 0);
                }
                break;
        }
    }


    private boolean isLayoutVisible() {
        // Returns false when the panel was never inflated (users other than type 3), so callers
        // need no separate check.
        if (v_send_pick_from_Gallery != null && v_send_pick_from_Gallery.getVisibility() == View.VISIBLE)
            return true;
        else
            return false;
    }

    private void layoutVisible() {
        // No null check is needed here, because only setViewStab calls this, and it runs only from
        // option clicks, which exist only after the panel was inflated.
        v_send_pick_from_Gallery.setVisibility(View.VISIBLE);
    }

    private void layoutGone() {
        // The change is posted to the UI thread, which lets ProcessFile.doInBackground call this
        // from its worker thread.
        if (v_send_pick_from_Gallery != null && v_send_pick_from_Gallery.getVisibility() != View.GONE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    v_send_pick_from_Gallery.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result delivered to this screen comes here, and this code treats an OK result as a
        // returned photo.
        if(resultCode == Activity.RESULT_OK){
            // resultPhoto has to run before getPhotoUri so that the helper has processed the
            // result it returns.
            magicalTakePhoto.resultPhoto(requestCode, resultCode, data);
            Bitmap yourSelectedImage = null;
            try {
                // If reading or rotating the file throws, the bitmap stays null and ProcessFile
                // then collapses the picker.
                yourSelectedImage = Generic.rotateImageIfRequired(magicalTakePhoto.getPhotoUri().getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            new ProcessFile().execute(yourSelectedImage);
        }else{
            // On cancel or failure the camera option is clicked again. Because oldType is still 0
            // from the launch, setViewStab sees type == oldType and closes the panel instead of
            // starting another capture.
            iv_capture_image.setImageBitmap(null);
            ctv_camera.callOnClick();
        }
    }

    /**
     * Turns a captured bitmap into the pending JPEG attachment off the UI thread, then shows it in
     * the preview.
     */
    private class ProcessFile extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opened here with true and closed with false in onPostExecute, so the dialog covers
            // the compression.
            Generic.getCreateDialog(ActivityConversation.this, true, false);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... strings) {

            if (isLayoutVisible()) {
                layoutGone();
            }

            Bitmap yourSelectedImage = strings[0];
            if (yourSelectedImage != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(0);
                // createBitmap with filtering produces a new bitmap the size of the source.
                yourSelectedImage = Bitmap.createBitmap(yourSelectedImage, 0, 0, yourSelectedImage.getWidth(), yourSelectedImage.getHeight(), matrix, true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps full JPEG quality, so the attachment can be large before
                // Base64 grows it by a third.
                yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                GenericCompose.BYTE_ARRAY = baos.toByteArray();
            } else {
                // Without an image nothing is pending, so a later send goes out as text only.
                GenericCompose.BYTE_ARRAY = null;
            }

            return yourSelectedImage;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            Generic.getCreateDialog(ActivityConversation.this, false, false);

            // A null result clears every picker state, the same as closing an option.
            if (result != null) {
                iv_capture_image.setVisibility(View.VISIBLE);
                iv_capture_image.setImageBitmap(result);
            } else {
                oldType = -1;
                rl_recording_main.setVisibility(View.GONE);
                iv_capture_image.setVisibility(View.GONE);
                layoutGone();
                setSelectedColor(-1);
            }
        }

    }

    private void recording() {
        // The button has to be linked to the record view before the listeners below can receive
        // its press and release events.
        recordButton.setRecordView(recordView);
        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                Log.d("RecordView", "onStart");
                ctv_hold_to_record.setVisibility(View.GONE);
                // Recording starts when the press begins, which creates a new file path each time.
                captureAudio();
            }

            @Override
            public void onCancel() {
                Log.d("RecordView", "onCancel");
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.hold_to_start_recording);
                Toast.makeText(ActivityConversation.this, "Recording Cancel", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish(long recordTime) {
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.press_send_button_to_send);
                boolean recorded = false;
                try {
                    // stop() is only attempted after a successful start. MediaRecorder.stop throws
                    // a RuntimeException when no valid audio was captured, and that case is caught
                    // below.
                    if (mediaRecorder != null && idMediaRecorderActive) {
                        mediaRecorder.stop();
                        recorded = true;
                    }
                } catch (RuntimeException e) {
                    idMediaRecorderActive = false;
                }
                idMediaRecorderActive = false;
                // The whole recording is loaded as the pending attachment only when stop()
                // succeeded. SELECTED_ITEM is already 3 from the record option, so it is posted
                // as that message type.
                GenericCompose.BYTE_ARRAY = recorded ? getBytesArray(AudioSavePathInDevice) : null;
                Log.d("RecordView", "onFinish");
            }

            @Override
            public void onLessThanSecond() {
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.hold_to_start_recording);
                Toast.makeText(ActivityConversation.this, "Recording Should be greater than a Second! ", Toast.LENGTH_SHORT).show();
                Log.d("RecordView", "onLessThanSecond");
            }
        });
        // Runs after the slide-to-cancel animation. It closes the recording panel and clears the
        // selection, so the next record tap opens it again instead of toggling.
        recordView.setOnBasketAnimationEndListener(new OnBasketAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                oldType = -1;
                setSelectedColor(-1);
                rl_recording_main.setVisibility(View.GONE);
                Log.d("RecordView", "Basket Animation Finished");
            }
        });
        recordView.setCancelBounds(50);
        recordView.setSmallMicColor(Color.parseColor("#c2185b"));
        recordView.setSlideToCancelText("Slide To Cancel");
        recordView.setSoundEnabled(true);
        // Presses shorter than a second are routed to onLessThanSecond and produce no file.
        recordView.setLessThanSecondAllowed(false);
        recordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0);
    }

    /**
     * Reads the whole file into memory. The caller only asks once stop() has succeeded, so the
     * recording is complete.
     */
    private byte[] getBytesArray(String path) {
        File file = new File(path);

        // The array is sized from File.length, which is 0 for a missing file, so a missing
        // recording gives an empty array after the FileNotFoundException is logged.
        byte[] b = new byte[(int) file.length()];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            fileInputStream.read(b);
            fileInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }


    public void captureAudio() {

        // Files go in the root of external storage under a seconds-based name with the .3gp
        // extension, matching the output format set in MediaRecorderReady.
        AudioSavePathInDevice =
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                        CreateRandomAudioFileName() + ".3gp";

        // Configures a fresh recorder for the path set above. prepare and start are only valid
        // after that.
        MediaRecorderReady();

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Set only after start() returns, so onFinish never stops a recorder that failed to
            // start.
            idMediaRecorderActive = true;
        } catch (IllegalStateException e) {
            idMediaRecorderActive = false;
            e.printStackTrace();
        } catch (IOException e) {
            idMediaRecorderActive = false;
            e.printStackTrace();
        }
    }


    public String CreateRandomAudioFileName() {

        // Whole seconds as text. Two recordings started in the same second get the same name, and
        // so the same path.
        return String.valueOf((System.currentTimeMillis() / 1000));
    }


    public void MediaRecorderReady() {
        if (mediaRecorder != null) {
            // The previous recorder is released before a new one is created, so at most one holds
            // the microphone.
            mediaRecorder.release();
        }
        mediaRecorder = new MediaRecorder();
        // MediaRecorder requires this order: audio source, then output format, then encoder, then
        // output file.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * navigating user to app settings
     */
    public void showSettingsDialog() {
            // Shown when any requested permission was permanently denied. Only the positive button
            // leads to the settings screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    openSettings();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
    }


    // navigating user to app settings

    private void openSettings() {
        // Opens this app's details page in system settings. The request is started for a result,
        // so its outcome also arrives in onActivityResult.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void getConversation() {

        String url = "";
        // Every load opens the loading dialog, including the reload after a post. Both callbacks
        // close it.
        Generic.getCreateDialog(DIALOG_LOADING,context);

        // Report mode uses the school code from ConstantsResUserVar and only MsgID. It also shows
        // the recipients link and clears the recipients left from an earlier load.
        if(getIntent() != null && getIntent().getBooleanExtra("isConversationDetailNew",false)){
            url = "https://app.example/API/Message/CnvrMsgDTL?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                    "&key=" + Constant.key +
                    "&MsgID=" +MsgID ;
            tv_rec_click.setVisibility(View.VISIBLE);
            tv_rec_click.setText(getResources().getString(R.string.recipients));
            differentTimeFormat = true;
            main_toolbar_title2.setText("Conversation Report");
            _RecipientsConvRptArrayList.clear();
        }else {
            // Clears the reply box before a reload, which is how a sent text disappears after a
            // successful post.
            if(isCompose)
                et_reply.setText("");
            // The reply-mode URL identifies the sender and the viewing user, so the server returns
            // the thread between them.
            url = "https://app.example/api/Message/DTL?SchCode=" + schoolInfo.getSchoolCode() +
                    "&key=" + Constant.key +
                    "&MsgID=" +MsgID + "&SenderID=" + SenderID + "&SenderType=" + SenderType + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER +
                    "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;
            differentTimeFormat = false;
        }

        //Create an object for our interface
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<ConversationModel> call = apiService.getConversation(url);
        call.enqueue(new Callback<ConversationModel>() {
            @Override
            public void onResponse(Call<ConversationModel> call, Response<ConversationModel> response) {
                // The dialog is closed on every response, including errors and empty bodies.
                Generic.getCreateDialog(0,context);
                if (response.code() == 200) {
                    // Only a 200 response with at least one message replaces the list. Any other
                    // response leaves the current list on screen.
                    if (response.body() != null && response.body().getMsgDTL() != null && response.body().getMsgDTL().size() > 0) {
                        _ConversationArrayList = response.body().getMsgDTL();

                        // A new list is created on each load, so it holds only this thread's photo
                        // URLs, built by prefixing the host to each type-2 file path.
                        ConstantsResUserVar.urlStringArrayList = new ArrayList<>();
                        for (AllMessages obj:_ConversationArrayList){
                            if(obj.getMsgType() == 2){
                                ConstantsResUserVar.urlStringArrayList.add("https://app.example" + obj.getFilePath());
                            }
                        }

                        if(getIntent() != null && getIntent().getBooleanExtra("isConversationDetailNew",false)){
                            // Recipients and the read count are taken only in report mode and only
                            // when the list is non-empty, so the static list stays cleared
                            // otherwise.
                            if (response.body().getRecipients() != null && response.body().getRecipients().size() > 0) {
                                readCount = response.body().getReadCount();
                                _RecipientsConvRptArrayList.addAll(response.body().getRecipients());
                            }
                        }
                        tv_mailsubline.setText(response.body().getSubject());

                        // A new adapter is created on every load instead of the old one being
                        // updated.
                        recycle_adapter = new ConversationAdapter(ActivityConversation.this, context, _ConversationArrayList);
                        Conversation_recyclerview.setAdapter(recycle_adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConversationModel> call, Throwable t) {
                // A network failure only closes the dialog. The list keeps whatever it showed
                // before.
                Generic.getCreateDialog(0,context);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The adapter's shared player is stopped when this screen goes away, so playback does not
        // continue past it.
        if(ConversationAdapter.mediaPlayer != null && ConversationAdapter.mediaPlayer.isPlaying()){
            ConversationAdapter.mediaPlayer.stop();
        }
        if (mediaRecorder != null) {
            // Releasing the recorder frees the microphone and native resources. Setting the field
            // to null stops a later call from touching the released instance.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Playback is stopped on every pause, not just on destroy, so audio halts when another
        // screen comes to the front.
        if(ConversationAdapter.mediaPlayer != null && ConversationAdapter.mediaPlayer.isPlaying()){
            ConversationAdapter.mediaPlayer.stop();
        }
        super.onPause();
    }

    /**
     * Posts the reply as JSON on a background thread. It returns the response body on HTTP 200 and
     * an empty string in every other case, and onPostExecute turns that into the result shown to
     * the user.
     */
    private class PostMessageAPI extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection con = null;
            try {
                URL url = new URL("https://app.example/api/Message/ReplyMessage");
                JSONObject data = new JSONObject();
                data.put("SchoolCode", schoolInfo.getSchoolCode());
                data.put("key", Constant.key);
                data.put("CountryCode", schoolInfo.getCountryCode());
                data.put("MsgID", MsgID);
                // The message type comes from SELECTED_ITEM, and Attachment is the Base64 string
                // or null, which JSONObject.put removes from the object, so text-only replies
                // carry no Attachment field.
                data.put("MsgType", SELECTED_ITEM);
                data.put("UserID", activeUserDetails.getUserDTL().getUserID());
                data.put("UserType", activeUserDetails.getUserDTL().getUserType());
                data.put("Body",ReplyText);
                data.put("Device",1);
                data.put("IPAddress",ConstantsResUserVar.IP_ANDROID_ID);
                data.put("Attachment",bitmapstring);
                // The reply goes back to the thread's sender, using the ids the intent supplied.
                data.put("ReceiverID",SenderID);
                data.put("ReceiverType",SenderType);
                con = (HttpURLConnection) url.openConnection();
                con.setDoOutput(true);
                con.setDoInput(true);
                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestMethod("POST");
                // The body is written as UTF-8 before the response code is read. The writer is
                // flushed and closed first so that the whole JSON is sent.
                OutputStream os = con.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(data.toString());
                writer.flush();
                writer.close();
                os.close();
                con.connect();
                // Any status other than 200 falls through to the empty-string return without
                // reading a body.
                if (con.getResponseCode() == 200) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String strCurrentLine;
                    StringBuilder returnString = new StringBuilder("");
                    while ((strCurrentLine = br.readLine()) != null) {
                        returnString.append(strCurrentLine);
                    }
                    br.close();
                    return returnString.toString();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Disconnecting in finally runs on success, failure and the non-200 path alike.
                if (con != null) {
                    con.disconnect();
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {

            // A blank or empty result means the post failed.
            if (!Generic.isEqualsIgnoreCaseNullEmpty(s)) {
                JsonElement element = new JsonParser().parse(s);
                // The body is read as an IsPrExistModel, and its ErrorCode decides success.
                final IsPrExistModel user = new Gson().fromJson(element, IsPrExistModel.class);
                // ErrorCode 0 means the server accepted the reply. Any other code closes the
                // dialog and shows the server's message.
                if (user.getErrorCode() == 0) {
                    Toast.makeText(context, user.getMessage(), Toast.LENGTH_SHORT).show();
                    // The user type is compared as the string "3". On a match the pending
                    // attachment and the option highlight are reset, and an open picker panel is
                    // closed.
                    if(ConstantsResUserVar.USER_TYPE_APP_USER.equals("3")){
                        GenericCompose.BYTE_ARRAY = null;
                        setSelectedColor(-1);
                        if(isLayoutVisible())
                            layoutGone();
                    }
                    // The dialog is closed before getConversation opens its own, so the two dialog
                    // calls do not overlap.
                    Generic.getCreateDialog(0,context);
                    getConversation();
                } else {
                    Generic.getCreateDialog(0,context);
                    Generic.setSnackBar(ActivityConversation.this,user.getMessage()+"");
                }
            } else {
                Generic.getCreateDialog(0,context);
                Generic.setSnackBar(ActivityConversation.this, Constant.server_error);
            }
        }
    }

    public void postreply() {

    }

    private void getMsgSetting() {

        String url = "";

        // The query uses the ids from the stored user details, not from ConstantsResUserVar as
        // getConversation does.
        url = "https://app.example/api/Message/Setting?SchCode=" + schoolInfo.getSchoolCode() +
                "&key=" + Constant.key +
                "&UserID=" + activeUserDetails.getUserDTL().getUserID() + "&UserType=" + activeUserDetails.getUserDTL().getUserType();

        //Create an object for our interface
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<Message_Model> call = apiService.getMessageSetting(url);
        call.enqueue(new Callback<Message_Model>() {
            @Override
            public void onResponse(Call<Message_Model> call, Response<Message_Model> response) {
                if (response.body() != null && response.body().getErrorCode() == 0) {
                    // Replying is possible only when the response has ErrorCode 0 and isCompose is
                    // true. Only then are the reply footer and, for user type 3, the picker
                    // inflated.
                    if(response.body().isCompose()){
                        setInflateViewStab();
                    }
                    // Stored after the footer is inflated, so by the time getConversation reads
                    // the flag, et_reply already exists.
                    isCompose = response.body().isCompose();
                }
            }

            @Override
            public void onFailure(Call<Message_Model> call, Throwable t) {
            }
        });
    }
}
