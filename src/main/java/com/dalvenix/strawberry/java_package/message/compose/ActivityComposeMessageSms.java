/*
 * Screen for composing either an in-app message (intent extra "MessageSMS" equal to 0) or an SMS
 * (any other value, including the missing-extra default of -1), and for sending it to the classes
 * and contacts held in a shared selection holder. Recipients are chosen through a ComposePopup
 * that fills that holder, and UpdateChip then shows them as chips. Message mode posts subject and
 * body through PostMessage. SMS mode first fetches a token and then posts a PostAppSMSRequest. For
 * user type "3" in message mode, an attachment panel adds camera, photo, voice-recording and audio
 * picks, whose bytes go into the static GenericCompose.BYTE_ARRAY that the send button checks.
 */
package com.dalvenix.strawberry.java_package.message.compose;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devlomi.record_view.OnBasketAnimationEnd;
import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.chipWorkOur.GetLayoutWidthInterfaceImplement;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.global.PickFromGallery;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.sms.SMSType;
import com.dalvenix.strawberry.java_package.sms.SMSTypeModel;
import com.dalvenix.strawberry.java_package.sms.spinSMSTypeAdapter;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.utils.MagicalTakePhoto;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides the BaseActivity hooks getLayoutId, initView, bindDataWithUi and initListener.
 * initView loads the user details that the SMS send path later reads for user ID and type.
 */
public class ActivityComposeMessageSms extends BaseActivity {

    @BindView(R.id.iv_down_arrow)
    ImageView ivDownArrow;
    @BindView(R.id.main_toolbar_title2)
    TextView main_toolbar_title2;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.spin_smstype)
    Spinner spin_smstype;
    @BindView(R.id.tv_item)
    TextView tv_item;
    @BindView(R.id.ctv_add_recipients)
    CustomTextView ctv_add_recipients;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    /**
     * Assigned only in findViewByIdInternalLayoutPickGallery, so these stay null unless the
     * attachment stubs were inflated.
     */
    RelativeLayout rl_recording_main;
    RecordView recordView;
    RecordButton recordButton;
    TextView ctv_hold_to_record;
    @BindView(R.id.et_subject)
    EditText et_subject;

    @BindView(R.id.iv_capture_image)
    ImageView iv_capture_image;

    @BindView(R.id.vs_send_select)
    ViewStub vs_send_select;
    @BindView(R.id.vs_send_pick_from_Gallery)
    ViewStub vs_send_pick_from_Gallery;
    @BindView(R.id.vs_send_msg)
    ViewStub vs_send_msg;
    /**
     * v_send_msg is inflated in every mode, while v_send_select and v_send_pick_from_Gallery stay
     * null outside the user type "3" message mode.
     */
    View v_send_select;
    View v_send_pick_from_Gallery;
    View v_send_msg;

    TextView ctv_camera;
    TextView ctv_browse_photo;
    TextView ctv_record;
    TextView ctv_browse_audio;

    RecyclerView galleryRecyclerView;
    private RecyclerView.Adapter recycle_adapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * activity and context both alias this instance and are passed where an Activity or Context
     * argument is needed.
     */
    Activity activity = this;
    /**
     * Holds the selected classes and contacts lists; the same instance goes to every ComposePopup
     * and is read by UpdateChip and by the send button.
     */
    GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement = new GetLayoutWidthInterfaceImplement();
    private ComposePopup composePopup;
    private BoardLogo activeUserDetails;
    Context context = this;
    /**
     * messageSms picks the mode (0 is message, anything else is SMS). type is the attachment
     * button just tapped (0 camera, 1 photo, 2 record, 3 audio). oldType is the panel currently
     * open, with -1 meaning none; setViewStab compares the two to toggle.
     */
    int messageSms = -1, type = -1, oldType = -1;

    /**
     * Static, so these values outlive this activity instance; onCreate replaces
     * _ContactListSelected with a fresh empty list on each creation.
     */
    public static boolean clickedCheckAll, areAllContactChecked, areAllClassesChecked;
    public static ArrayList<Contacts> _ContactListSelected;
    public ArrayList<Contacts> _ContactList;
    String AudioSavePathInDevice = null;
    RecyclerView c_rv_main;
    View inc_chip;
    /**
     * Set to 2 after an image button opens its panel and to 3 for the audio buttons;
     * setSelectedColor(-1) resets it to 0 whenever the selection is cleared.
     */
    public static int SELECTED_ITEM;

    MediaRecorder mediaRecorder ;
    public static String smsHeader;
    /**
     * True only between a successful mediaRecorder.start() and the next releaseRecorder(), so
     * stop() is called only on a recorder that actually started.
     */
    boolean idMediaRecorderActive = false;
    ImageView iv_post_reply, iv_post_reply2;
    public static String ACMS_CHIP = "ChipValue";

    public ArrayList<Classes> _ClassList;
    boolean broadCasting;

    spinSMSTypeAdapter _spinSMSTypeAdapter;
    /**
     * Replaced by the response body when getSMSType receives a non-empty list of types.
     */
    SMSTypeModel smsTypeModel = new SMSTypeModel();
    /**
     * Index 0 always holds the "Select SMS Type" placeholder with TypeID 0, followed by the
     * server's types; the send button rejects TypeID 0.
     */
    private ArrayList<SMSType> _smsTypeArrayList = new ArrayList<>();
    /**
     * Created only when the attachment stubs are inflated; onActivityResult hands OK results to it
     * to locate the captured photo.
     */
    MagicalTakePhoto magicalTakePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every setup step is wrapped, so an exception is printed and the screen stays up with
        // whatever was set up before it.
        try {
            _ClassList = new ArrayList<>();
            _ContactListSelected = new ArrayList<>();
            _ContactList = new ArrayList<>();
            // Binding must come before any bound view is touched; every field marked @BindView is
            // null until this call.
            ButterKnife.bind(this);
            ll_item.setVisibility(View.GONE);
            ctv_add_recipients.setVisibility(View.VISIBLE);
            // Read before setInflateViewStab because the mode decides whether the attachment stubs
            // are inflated and whether the reply box gets its length limit.
            messageSms = this.getIntent().getIntExtra("MessageSMS", -1);
            setInflateViewStab();
            if (messageSms == 0) {
                main_toolbar_title2.setText("Compose Message");
                ivDownArrow.setVisibility(View.GONE);
            } else {
                main_toolbar_title2.setText("Compose SMS");
                ivDownArrow.setVisibility(View.VISIBLE);
                spin_smstype.setVisibility(View.VISIBLE);
                et_subject.setVisibility(View.GONE);
                // Starts an asynchronous request; its callback later replaces the spinner adapter
                // set just below, because Retrofit on Android delivers the response after onCreate
                // has returned.
                getSMSType();
            }
            logo.setImageResource(R.drawable.back);

            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // Placeholder adapter with no list, so the spinner has no selected item until
            // getSMSType's success path installs a populated adapter.
            _spinSMSTypeAdapter = new spinSMSTypeAdapter(ActivityComposeMessageSms.this, R.layout.spinner_item);
            _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
            spin_smstype.setAdapter(_spinSMSTypeAdapter);

            // The chip area starts hidden; UpdateChip shows it once at least one class or contact
            // is selected.
            inc_chip = findViewById(R.id.inc_chip);
            inc_chip.setVisibility(View.GONE);
            c_rv_main = (RecyclerView) findViewById(R.id.c_rv_main);
            ll_item.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compose_msg;
    }

    @Override
    protected void initView() {
        // The stored user details JSON is parsed into BoardLogo; getUserDTL() on this object
        // supplies the user ID and user type for the SMS request.
        String userInfo = PreferenceUtils.getString("userDetails");
        activeUserDetails = new Gson().fromJson(userInfo, BoardLogo.class);
    }

    /**
     * Gives the chip recycler to the holder and, when any contact or class is selected, shows the
     * chip area and asks the holder to draw the chips. With an empty selection nothing is changed,
     * so chips already visible stay visible.
     */
    protected void UpdateChip() {
        getLayoutWidthInterfaceImplement.setC_rv_main(c_rv_main);
        if (getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().size() > 0 ||
                getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain().size() > 0) {
            inc_chip.setVisibility(View.VISIBLE);
            ll_item.setVisibility(View.VISIBLE);
            getLayoutWidthInterfaceImplement.setChip(this);

        }
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * A ViewStub can be inflated only once, so this runs a single time from onCreate. The reply
     * bar is always inflated; the attachment selector and gallery stubs are inflated only for user
     * type "3" in message mode.
     */
    private void setInflateViewStab() {
        v_send_msg = vs_send_msg.inflate();

        if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3") && messageSms == 0) {
            v_send_select = vs_send_select.inflate();
            v_send_pick_from_Gallery = vs_send_pick_from_Gallery.inflate();
            magicalTakePhoto = new MagicalTakePhoto(this, 1000);
            findViewByIdInternalLayoutPickGallery();
        }
        // Must come after inflation because it looks up the reply field and send buttons inside
        // v_send_msg.
        findViewByIdInternalLayout();
    }

    private void findViewByIdInternalLayout() {

        EditText et_reply = (EditText) v_send_msg.findViewById(R.id.et_reply);
        // In SMS mode the reply text is capped at 918 characters; message mode has no cap.
        if (messageSms != 0) {
            et_reply.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(918)
            });
        }
        iv_post_reply2 = (ImageView) v_send_msg.findViewById(R.id.iv_post_reply2);
        iv_post_reply = (ImageView) v_send_msg.findViewById(R.id.iv_post_reply);
        et_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Send button logic: it first rejects an empty body with no attachment, then rejects an
        // empty recipient selection, and then branches on mode.
        iv_post_reply2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Blocks only when the text is empty and there are no attachment bytes; for
                // example, a recorded clip with no text passes this check in message mode.
                if (Generic.isEqualsIgnoreCaseNullEmpty(et_reply.getText().toString()) && GenericCompose.BYTE_ARRAY == null) {
                    // User types "1" and "2", and SMS mode, never get the attachment panel, so
                    // their hint mentions only text.
                    if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("1")
                            || ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("2")
                            || messageSms != 0) {
                        Generic.setSnackBar(ActivityComposeMessageSms.this, "Please add text message");
                    } else {
                        Generic.setSnackBar(ActivityComposeMessageSms.this, "Please add text message or select media file");
                    }
                } else if (getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain().size() > 0
                        || getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain().size() > 0) {
                    // Message mode also requires a non-blank subject; the body and subject are
                    // passed trimmed to PostMessageAPI along with the literal "1".
                    if (messageSms == 0) {
                        if (et_subject.getText().toString().trim().length() > 0) {
                            new PostMessage(activity, getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain()
                                    , getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain())
                                    .new PostMessageAPI().execute("1",
                                    et_subject.getText().toString().trim(),
                                    et_reply.getText().toString().trim());
                        } else {
                            Generic.setSnackBar(ActivityComposeMessageSms.this, "Message subject is missing..");
                        }
                    } else {
                        // the spinner stays empty while SMS types could not be loaded
                        if (spin_smstype.getSelectedItem() != null
                                && (((SMSType) spin_smstype.getSelectedItem()).getTypeID() != 0)) {
                            // The token request reuses the SMSTokenResponse type, filled with a
                            // username and password taken from string resources.
                            SMSTokenResponse smsTokenRequest = new SMSTokenResponse();
                            smsTokenRequest.setUsername(getResources().getString(R.string.sms_username));
                            smsTokenRequest.setPassword(getResources().getString(R.string.sms_password));
                            // Two-step send: the token is requested first, and the SMS is posted
                            // only from the success callback using
                            // result.getAuthenticationToken().
                            hitSMSTokenApi(smsTokenRequest, new InfoCallBack<SMSTokenResponse>() {
                                @Override
                                public void Success(SMSTokenResponse result) {

                                    PostAppSMSRequest postAppSMSRequest = new PostAppSMSRequest();
                                    // Class IDs are joined with commas and no trailing separator;
                                    // for example, selected classes 4, 7 and 9 give "4,7,9", and
                                    // an empty class selection gives an empty string.
                                    StringBuilder selectedClasses = new StringBuilder();
                                    for (int rcs = 0; rcs < getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain().size(); rcs++) {

                                        if (selectedClasses.length() > 0) {
                                            selectedClasses.append(",").append(getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain().get(rcs).getClassID());
                                        } else {
                                            selectedClasses.append(getLayoutWidthInterfaceImplement.getSelectedClassesArrayListMain().get(rcs).getClassID());
                                        }
                                    }

                                    postAppSMSRequest.setSchCode(ConstantsResUserVar.SCHOOL_CODE_APP_USER);
                                    // The spinner is read again at callback time, so a type
                                    // changed while the token request was in flight is the one
                                    // sent.
                                    postAppSMSRequest.setSMSType(((SMSType) spin_smstype.getSelectedItem()).getTypeID());
                                    postAppSMSRequest.setSMS(et_reply.getText().toString().trim());
                                    postAppSMSRequest.setUserID(activeUserDetails.getUserDTL().getUserID());
                                    postAppSMSRequest.setUserType(activeUserDetails.getUserDTL().getUserType());
                                    // The recipient type comes from the static RadioButtonIndex in
                                    // ComposePopup, so it reflects the last choice made in any
                                    // popup.
                                    postAppSMSRequest.setRecipientType(ComposePopup.RadioButtonIndex);
                                    postAppSMSRequest.setClassIDs(selectedClasses.toString());
                                    postAppSMSRequest.setIsUnicode(0);
                                    postAppSMSRequest.setDevice(1);
                                    postAppSMSRequest.setIPAddress(ConstantsResUserVar.IP_ANDROID_ID);
                                    // Contacts go as the selected contact objects themselves,
                                    // while classes go as the joined ID string built above.
                                    postAppSMSRequest.setRecipient(getLayoutWidthInterfaceImplement.getSelectedContactsArrayListMain());
                                    hitPostAppSMSApi(postAppSMSRequest, result.getAuthenticationToken());
                                }

                                @Override
                                public void Failed(String message) {
                                    Generic.setSnackBar(ActivityComposeMessageSms.this, "" + message);
                                }
                            });
                        } else {
                            Generic.setSnackBar(ActivityComposeMessageSms.this, "Please select SMS type");
                        }
                    }
                } else {
                    Generic.setSnackBar(ActivityComposeMessageSms.this, "Please select at least one recipient.");
                }
            }
        });

    }

    /**
     * Calls the SMS service's token endpoint and routes the outcome to the callback. Success
     * requires a body with error code 0. A body with another code reports the server's message,
     * and a missing body or a transport failure reports Constant.server_error. No loading dialog
     * is shown here.
     */
    private void hitSMSTokenApi(SMSTokenResponse request, InfoCallBack<SMSTokenResponse> infoCallBack) {
        ApiInterface apiService = RetrofitAdapter.createSMSService(ApiInterface.class);
        Call<SMSTokenResponse> call = apiService.getSMSToken(request);
        call.enqueue(new Callback<SMSTokenResponse>() {
            @Override
            public void onResponse(Call<SMSTokenResponse> call, Response<SMSTokenResponse> response) {
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {
                        infoCallBack.Success(response.body());
                    } else {
                        infoCallBack.Failed(response.body().getMessage());
                    }
                } else {
                    infoCallBack.Failed(Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SMSTokenResponse> call, Throwable t) {
                infoCallBack.Failed(Constant.server_error);

            }
        });
    }

    /**
     * Posts the SMS with the token as the second call argument. The loading dialog is hidden on
     * both response and failure. On error code 0 it shows a success snackbar that includes the
     * server message and then closes the activity; otherwise it stays open with the error shown.
     */
    private void hitPostAppSMSApi(PostAppSMSRequest request, String token) {
        showLoadingDialog();
        ApiInterface apiService = RetrofitAdapter.createSMSService(ApiInterface.class);
        Call<SMSTokenResponse> call = apiService.sendAppSMS(request, token);
        call.enqueue(new Callback<SMSTokenResponse>() {
            @Override
            public void onResponse(Call<SMSTokenResponse> call, Response<SMSTokenResponse> response) {
                hideLoadingDialog();
                if (response.body() != null) {
                    if (response.body().getErrorCode() == 0) {

                        Generic.setSnackBar(ActivityComposeMessageSms.this, activity.getString(R.string.SMS_Sent_Successfully) + " " + response.body().getMessage());
                        finish();
                    } else {
                        Generic.setSnackBar(ActivityComposeMessageSms.this, response.body().getMessage());
                    }
                } else {
                    Generic.setSnackBar(ActivityComposeMessageSms.this, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<SMSTokenResponse> call, Throwable t) {
                hideLoadingDialog();
                Generic.setSnackBar(ActivityComposeMessageSms.this, Constant.server_error);

            }
        });
    }

    /**
     * Looks up the attachment views in both inflated stubs before wiring them, because
     * setSelectedColor and the click setters use these fields. It then clears any highlight and
     * hides the gallery panel as the starting state.
     */
    private void findViewByIdInternalLayoutPickGallery() {
        rl_recording_main = (RelativeLayout) v_send_select.findViewById(R.id.rl_recording_main);
        recordView = (RecordView) v_send_select.findViewById(R.id.record_view);
        recordButton = (RecordButton) v_send_select.findViewById(R.id.record_button);
        ctv_hold_to_record = (TextView) v_send_select.findViewById(R.id.ctv_hold_to_record);


        ctv_camera = (TextView) v_send_select.findViewById(R.id.ctv_camera);
        ctv_browse_photo = (TextView) v_send_select.findViewById(R.id.ctv_browse_photo);
        ctv_record = (TextView) v_send_select.findViewById(R.id.ctv_record);
        ctv_browse_audio = (TextView) v_send_select.findViewById(R.id.ctv_browse_audio);

        galleryRecyclerView = (RecyclerView) v_send_pick_from_Gallery.findViewById(R.id.galleryRecyclerView);

        setRecyclerView();
        setSelectedColor(-1);
        setCameraClick();
        setGalleryClick();
        setRecordAudioClick();
        setAudioPickClick();
        layoutGone();
    }

    private void setRecyclerView() {
        // Picked items are shown in a two-column grid.
        galleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Camera button: requests storage and camera permissions, then toggles the camera panel and
     * launches capture only when the panel opened.
     */
    private void setCameraClick() {
        ctv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 16 the tap does nothing; the three other attachment buttons use the
                // same guard.
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(ActivityComposeMessageSms.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // type must be set before setViewStab, which compares it to
                                    // oldType; tapping the open button again makes setViewStab
                                    // return false and skips the capture.
                                    if (report.areAllPermissionsGranted()) {
                                        type = 0;
                                        if (setViewStab()) {
                                            SELECTED_ITEM = 2;
                                            // Replaces the process-wide VM policy with an empty
                                            // one before the camera app is launched, which turns
                                            // off every VmPolicy check set earlier.
                                            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                            // The file name is "photo_capture_" plus the current
                                            // time in whole seconds; the result comes back through
                                            // onActivityResult.
                                            magicalTakePhoto.takePhoto("photo_capture_" + System.currentTimeMillis() / 1000, "DC");
                                            // Recorded only after the panel opened, so the next
                                            // tap on the camera button closes it.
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
                                    // Continues straight to the system prompt without showing a
                                    // rationale.
                                    token.continuePermissionRequest();
                                }
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Toast.makeText(ActivityComposeMessageSms.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();
                }
            }
        });
    }

    /**
     * Photo browse button: same permission flow as the camera but without camera permission; on
     * open it fills the gallery grid through PickFromGallery with type 1.
     */
    private void setGalleryClick() {
        ctv_browse_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(ActivityComposeMessageSms.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        type = 1;
                                        if (setViewStab()) {
                                            SELECTED_ITEM = 2;
                                            new PickFromGallery(ActivityComposeMessageSms.this, galleryRecyclerView, type);
                                            oldType = 1;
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
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Toast.makeText(ActivityComposeMessageSms.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();
                }
            }
        });
    }

    /**
     * Record button: requests storage and microphone permissions, then toggles the recording panel
     * and arms the RecordView listeners.
     */
    private void setRecordAudioClick() {
        ctv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(ActivityComposeMessageSms.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        type = 2;
                                        // Set before setViewStab, unlike the other buttons; when
                                        // the tap closes the panel, setSelectedColor(-1) inside
                                        // setViewStab resets it to 0, so the net result matches
                                        // them.
                                        SELECTED_ITEM = 3;
                                        if (setViewStab()) {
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
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Toast.makeText(ActivityComposeMessageSms.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();
                }
            }
        });
    }

    /**
     * Audio browse button: same flow as photo browse, but PickFromGallery gets type 3 and
     * SELECTED_ITEM becomes 3.
     */
    private void setAudioPickClick() {
        ctv_browse_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 16) {
                    Dexter.withActivity(ActivityComposeMessageSms.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        type = 3;
                                        if (setViewStab()) {
                                            SELECTED_ITEM = 3;
                                            new PickFromGallery(ActivityComposeMessageSms.this, galleryRecyclerView, type);
                                            oldType = 3;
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
                            })
                            .withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Toast.makeText(ActivityComposeMessageSms.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .onSameThread()
                            .check();
                }
            }
        });
    }

    /**
     * Toggles the attachment panels based on type and oldType, and returns true only when a panel
     * opened. Any call discards the current attachment bytes, so switching or closing always drops
     * an earlier photo or clip. For example, with oldType 0 a camera tap closes everything, while
     * a photo tap (type 1) shows the gallery grid, hides the preview and returns true.
     */
    private boolean setViewStab() {
        GenericCompose.BYTE_ARRAY = null;
        // choosing the already open attachment type again closes it
        if (type == oldType) {
            oldType = -1;
            rl_recording_main.setVisibility(View.GONE);
            iv_capture_image.setVisibility(View.GONE);
            layoutGone();
            setSelectedColor(-1);
            return false;
        } else {
            // Camera shows the gallery panel and the image preview. Photo and audio show only the
            // gallery panel. Record hides both and shows the recording panel.
            switch (type) {
                case 0: {
                    rl_recording_main.setVisibility(View.GONE);
                    layoutVisible();
                    iv_capture_image.setVisibility(View.VISIBLE);

                    setSelectedColor(type);
                    return true;
                }
                case 1: {
                    rl_recording_main.setVisibility(View.GONE);
                    iv_capture_image.setVisibility(View.GONE);
                    layoutVisible();
                    setSelectedColor(type);
                    return true;
                }
                case 2: {
                    layoutGone();
                    iv_capture_image.setVisibility(View.GONE);
                    rl_recording_main.setVisibility(View.VISIBLE);
                    setSelectedColor(type);
                    return true;
                }
                case 3: {
                    rl_recording_main.setVisibility(View.GONE);
                    iv_capture_image.setVisibility(View.GONE);
                    layoutVisible();
                    setSelectedColor(type);
                    return true;
                }
                // Any type outside 0 to 3 is handled like a close.
                default: {
                    oldType = -1;
                    rl_recording_main.setVisibility(View.GONE);
                    iv_capture_image.setVisibility(View.GONE);
                    layoutGone();
                    setSelectedColor(-1);
                    return false;
                }
            }
        }
    }

    /**
     * Highlights the button for the given type with app_color and its selected drawable, and gives
     * the other three the module color and normal drawables. Icons go in the top slot, using
     * start/end-relative placement on API 17 and above. Only the default branch (for example -1)
     * touches SELECTED_ITEM, resetting it to 0.
     */
    private void setSelectedColor(int selection) {
        switch (selection) {
            case 0: {
                ctv_camera.setTextColor(getResources().getColor(R.color.app_color));
                ctv_browse_photo.setTextColor(getResources().getColor(R.color.module));
                ctv_record.setTextColor(getResources().getColor(R.color.module));
                ctv_browse_audio.setTextColor(getResources().getColor(R.color.module));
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
            }
            case 1: {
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
            }
            case 2: {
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
            }
            case 3: {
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
            }
            default: {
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
            }
        }
    }

    /**
     * Returns false when the gallery stub was never inflated, so callers need no separate null
     * check.
     */
    private boolean isLayoutVisible() {
        return ((v_send_pick_from_Gallery != null) && (v_send_pick_from_Gallery.getVisibility() == View.VISIBLE));
    }

    private void layoutVisible() {
        // Not null-checked; it is reached only from setViewStab, which runs only from buttons
        // inside the inflated selector stub.
        v_send_pick_from_Gallery.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the gallery panel if it exists and is not already gone. The change is posted through
     * runOnUiThread because ProcessFile calls this from its background thread; on the UI thread
     * runOnUiThread runs it at once.
     */
    private void layoutGone() {
        if ((v_send_pick_from_Gallery != null) && (v_send_pick_from_Gallery.getVisibility() != View.GONE)) {
            runOnUiThread(new Runnable() {
                public void run() {

                    v_send_pick_from_Gallery.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result is treated as a photo capture, whatever its request code.
        if (resultCode == RESULT_OK) {
            magicalTakePhoto.resultPhoto(requestCode, resultCode, data);
            Bitmap bt = null;
            try {
                // The bitmap is loaded from the photo file's path and rotated as the helper
                // decides; on IOException bt stays null, and ProcessFile then clears the
                // attachment.
                bt = Generic.rotateImageIfRequired(magicalTakePhoto.getPhotoUri().getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            new ProcessFile().execute(bt);

        } else {
            // A cancelled or failed result resets the attachment state exactly as a second tap on
            // the open button would, so the camera button can reopen it.
            GenericCompose.BYTE_ARRAY = null;
            iv_capture_image.setImageBitmap(null);
            oldType = -1;
            rl_recording_main.setVisibility(View.GONE);
            iv_capture_image.setVisibility(View.GONE);
            layoutGone();
            setSelectedColor(-1);
        }
    }

    /**
     * Compresses the captured bitmap off the UI thread. The loading dialog shows before the work
     * and hides after it. The JPEG bytes become the message attachment, and the bitmap becomes the
     * preview. A null bitmap clears both and resets the panel.
     */
    private class ProcessFile extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // Reached on the worker thread; layoutGone posts the actual visibility change to the
            // UI thread.
            if (isLayoutVisible()) {
                layoutGone();
            }
            Bitmap obj = params[0];
            if (obj != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 50 on the 0 to 100 scale; these bytes, not the bitmap, are what
                // the send button checks.
                obj.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                GenericCompose.BYTE_ARRAY = baos.toByteArray();
            }else{
                GenericCompose.BYTE_ARRAY = null;
            }
            return obj;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            hideLoadingDialog();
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

    /**
     * Wires the hold-to-record control. Pressing starts capture, swiping cancels and frees the
     * recorder, and releasing attaches the clip only if the recorder stopped cleanly. A press
     * shorter than a second is rejected. Runs each time the record panel opens, replacing the
     * earlier listeners.
     */
    private void recording() {
        recordButton.setRecordView(recordView);

        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                Log.d("RecordView", "onStart");
                ctv_hold_to_record.setVisibility(View.GONE);
                // Creates a fresh recorder for each press; captureAudio releases any previous one
                // first.
                captureAudio();
            }

            @Override
            public void onCancel() {
                //On Swipe To Cancel
                Log.d("RecordView", "onCancel");
                releaseRecorder();
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.hold_to_start_recording);
                Toast.makeText(ActivityComposeMessageSms.this, "Recording Cancel", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish(long recordTime) {
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.press_send_button_to_send);
                // stop() is called only when start() succeeded. MediaRecorder throws a
                // RuntimeException from stop() when no audio was captured; then nothing is
                // attached.
                boolean recorded = releaseRecorder();
                GenericCompose.BYTE_ARRAY = recorded ? getBytesArray(AudioSavePathInDevice) : null;
                Log.d("RecordView", "onFinish");
            }

            @Override
            public void onLessThanSecond() {
                ctv_hold_to_record.setVisibility(View.VISIBLE);
                ctv_hold_to_record.setText(R.string.hold_to_start_recording);
                Toast.makeText(ActivityComposeMessageSms.this, "Recording Should be greater than a Second! ", Toast.LENGTH_SHORT).show();
                Log.d("RecordView", "onLessThanSecond");
                releaseRecorder();
            }
        });

        // Runs after the cancel animation ends; it clears the highlight and hides the recording
        // panel, and setting oldType to -1 lets the record button reopen it.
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
        //prevent recording under one Second
        recordView.setLessThanSecondAllowed(false);

        // Start and finish sounds come from raw resources; the third argument is passed as 0.
        recordView.setCustomSounds(R.raw.record_start, R.raw.record_finished, 0);
    }

    /**
     * Reads the whole file into an array sized from file.length(), using a single read call. On
     * IOException the trace is printed and the array is still returned at its allocated size.
     */
    private byte[] getBytesArray(String filePath) {
        File file = new File(filePath);
        byte[] byteCode = new byte[(int) file.length()];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);

            fileInputStream.read(byteCode); //byte[] byteCode then contains your audio file

            fileInputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteCode;
    }

    /**
     * Records to a ".3gp" file in the external storage root, named by the current time in whole
     * seconds. The path must be set before MediaRecorderReady, which passes it to setOutputFile.
     */
    public void captureAudio() {
        AudioSavePathInDevice =
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                        CreateRandomAudioFileName() + ".3gp";

        MediaRecorderReady();

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The flag is raised only after start() succeeds; on either exception it stays false
            // and the recorder is released, so onFinish attaches nothing.
            idMediaRecorderActive = true;
        } catch (IllegalStateException e) {
            idMediaRecorderActive = false;
            e.printStackTrace();
            releaseRecorder();
        } catch (IOException e) {
            idMediaRecorderActive = false;
            e.printStackTrace();
            releaseRecorder();
        }
    }

    public String CreateRandomAudioFileName() {
        String string = String.valueOf(System.currentTimeMillis() / 1000);

        return string;
    }

    /**
     * Releases any previous recorder, then configures a new one in the order MediaRecorder
     * requires before prepare(): source, output format, encoder and output file.
     */
    public void MediaRecorderReady() {
        releaseRecorder();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }

    /**
     * Stops the recorder if it is recording, then releases it. Returns true only when stop()
     * succeeded.
     */
    private boolean releaseRecorder() {
        boolean stopped = false;
        if (mediaRecorder != null) {
            if (idMediaRecorderActive) {
                try {
                    mediaRecorder.stop();
                    stopped = true;
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
            // Release runs even when stop() threw, so the native recorder is freed in every case.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Cleared even when no recorder existed, so a later call never tries to stop a recorder
        // that was never started.
        idMediaRecorderActive = false;
        return stopped;
    }

    // showing dialog to redirect to settings
    // useful for showing message and redirecting to settings
    public void showSettingsDialog() {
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
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101; the result also arrives in onActivityResult, where a result other than
        // OK resets the attachment panels.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onBackPressed() {
        try {
            // Result code 200 is set before either branch, so the caller receives it whether back
            // closes the panel or leaves.
            this.setResult(200, new Intent());
            if (ConstantsResUserVar.USER_TYPE_APP_USER.equals("3") && messageSms == 0) {
                // When any attachment panel or preview is showing, back clears the attachment and
                // closes the panels instead of leaving; a second back then exits.
                if (isLayoutVisible() || iv_capture_image.getVisibility() != View.GONE || rl_recording_main.getVisibility() != View.GONE) {
                    setSelectedColor(-1);
                    oldType = -1;
                    GenericCompose.BYTE_ARRAY = null;
                    if (isLayoutVisible()) {
                        layoutGone();
                    }
                    if (iv_capture_image.getVisibility() == View.VISIBLE) {
                        iv_capture_image.setVisibility(View.GONE);
                    }
                    if (rl_recording_main.getVisibility() == View.VISIBLE) {
                        rl_recording_main.setVisibility(View.GONE);
                    }
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    /**
     * Builds a new popup on every tap but passes the same selection holder, so earlier selections
     * are carried into it.
     */
    public void onclick_add_recipient(View view) {
        composePopup = new ComposePopup(this, getLayoutWidthInterfaceImplement);
        composePopup.setFocusable(true);
        composePopup.update();
        composePopup.show(view);
    }

    /**
     * Unticks the popup's "cb_all" checkbox; it does nothing when no popup has been opened or the
     * popup has no view.
     */
    public void cbUncheck() {
        if (composePopup != null && composePopup.getView() != null) {
            CheckBox cb_all = (CheckBox) composePopup.getView().findViewById(R.id.cb_all);
            cb_all.setChecked(false);
        }
    }

    /**
     * Loads the SMS types into the spinner. The list is cleared and the TypeID 0 placeholder is
     * re-added first, so repeated calls do not duplicate it. The dialog helper is called with 1
     * before the request and with 0 on every callback path.
     */
    private void getSMSType() {
        Generic.getCreateDialog(1, context);

        _smsTypeArrayList.clear();

        SMSType smsType = new SMSType();

        smsType.setTypeID(0);
        smsType.setSubject("Select SMS Type");
        _smsTypeArrayList.add(smsType);

        // The query carries the school code, the shared key and the user type; the full URL is
        // passed to the call as is.
        String queryStringParam = "https://portal.example/api/Message/SMSType?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER +
                "&key=" + Constant.key +
                "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER;
        ApiInterface apiService =
                RetrofitAdapter.createService(ApiInterface.class);
        Call<SMSTypeModel> call = apiService.getSMSType(queryStringParam);
        call.enqueue(new Callback<SMSTypeModel>() {
            @Override
            public void onResponse(Call<SMSTypeModel> call, Response<SMSTypeModel> response) {
                Generic.getCreateDialog(0, context);
                // A non-200 response leaves the empty adapter from onCreate in place, so no SMS
                // type can be selected.
                if (response.code() == 200) {
                    if (response.body().getSMSType() != null && response.body().getSMSType().size() > 0) {
                        smsTypeModel = response.body();
                        _smsTypeArrayList.addAll(smsTypeModel.getSMSType());
                    } else {
                        showSnackBar(context, "SMS type is not available");
                    }
                    // Installed even when the server sent no types; the spinner then offers only
                    // the placeholder, and sending asks the user to select an SMS type.
                    _spinSMSTypeAdapter = new spinSMSTypeAdapter(ActivityComposeMessageSms.this, R.layout.spinner_item, _smsTypeArrayList);
                    _spinSMSTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spin_smstype.setAdapter(_spinSMSTypeAdapter);
                }
            }

            @Override
            public void onFailure(Call<SMSTypeModel> call, Throwable t) {
                Generic.getCreateDialog(0, context);
            }
        });
    }
    private void textChanged(){

    }
}
