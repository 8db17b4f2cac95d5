/*
 * Shows one notice in full and lets the user open or download its attachment. bindDataWithUi
 * fetches the notice over Retrofit, using the id stored in preferences under "notice_id", and the
 * response fills the text views. The response also stores awsPath, file_path, dest_file_path and
 * download_file_url. The view and download click handlers read those fields later to build the
 * attachment URL: awsPath + file_path, or the fixed host + file_path when awsPath is empty. Both
 * handlers therefore depend on the details response having arrived and parsed first.
 */
package com.dalvenix.strawberry.java_package.notice;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.common.DownloadType;
import com.dalvenix.strawberry.common.DownloadUtils;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_Notice_Details extends BaseActivity
{
    public static final int DIALOG_LOADING = 1;
    private int pg = 1;
    private TextView main_toolbar_title2;
    private CircleImageView profile_image;
    private TextView name_user;
    private RelativeLayout rel;
    private TextView notice, date, notice_details;
    private TextView pdf_size;
    private TextView cur_val;
    private RelativeLayout notice_pdf;
    private ImageView back_go;
    private RelativeLayout parent_co;
    private RelativeLayout rel_download_;
    private RelativeLayout rel_view_;
    private ScrollView scrollView;
    private Context context = Activity_Notice_Details.this;
    private Handler handler;
    private String file_path;

    private TextView tvUpdatedOn;
    private String awsPath;

    @Override
    protected void initView() {
        // Installs a new VmPolicy built with no detections enabled, which replaces any VM policy
        // already set for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        setId();
        initialize();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notice_details;
    }

    @Override
    protected void initListener() {
        rel_download_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download needs both network and storage permission; the connection Snackbar
                // is shown whenever either check fails.
                if (isNetworkAvailable() && isStoragePermission()) {

                    downloadAndOpenPDF();

                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
            }
        });

        rel_view_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    try {
                        String downloadUrl;
                        // Same URL choice as the response handler: with no AWS base, the relative
                        // file path goes under the fixed host; otherwise it is appended to awsPath
                        // with no separator added.
                        if (TextUtils.isEmpty(awsPath)) {
                            downloadUrl = "https://app.school-portal.example/" + file_path;
                        } else {
                            downloadUrl = awsPath + file_path;
                        }
                        // Only a URL that URLUtil accepts is passed to ACTION_VIEW; anything else
                        // gets a toast instead of an intent.
                        if (URLUtil.isValidUrl(downloadUrl)) {
                            // Hands the attachment to whatever external app handles the URL. If no
                            // app can take it, startActivity throws ActivityNotFoundException,
                            // which is caught below.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, "This is not a valid link", Toast.LENGTH_LONG).show();
                        }
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context, " You don't have any browser to open web page",
                                Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.getStackTrace();
                        Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        if (isNetworkAvailable()) {
            getNoticeDetails();
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }


    private void initialize() {
        handler = new Handler();
        // The title also acts as a scroll-to-top control for the details ScrollView.
        main_toolbar_title2.setText(R.string.notice2);


        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    private void setId() {
        // The footer index comes from the launching intent and defaults to 6 when the extra is
        // missing.
        new FooterClickEvent(context, Activity_Notice_Details.this, getIntent().getIntExtra("footerIndex", 6));
        parent_co = findViewById(R.id.parent_co);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);
        profile_image = findViewById(R.id.profile_image);
        name_user = findViewById(R.id.name_user);
        rel = findViewById(R.id.rel);
        notice = findViewById(R.id.notice);
        date = findViewById(R.id.date);
        notice_details = findViewById(R.id.notice_details);
        pdf_size = findViewById(R.id.pdf_size);
        notice_pdf = findViewById(R.id.notice_pdf);
        rel_download_ = findViewById(R.id.rel_download_);
        rel_view_ = findViewById(R.id.rel_view_);
        back_go = findViewById(R.id.logo);
        // The ScrollView is looked up under the id rel_recycler.
        scrollView = findViewById(R.id.rel_recycler);
        back_go.setImageResource(R.drawable.back);

        tvUpdatedOn = findViewById(R.id.tvUpdatedOn);

        back_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result must be set before onBackPressed finishes the activity, so the caller
                // receives result code 200 with an empty intent.
                setResult(200, new Intent());
                onBackPressed();
            }
        });
    }

    /**
     * Shows the loading dialog, builds the details URL from the stored user and school values, and
     * enqueues the call. On success it copies the notice into the views and saves the attachment
     * location. Any failure or non-zero ErrorCode ends in the server-error Snackbar.
     */
    private void getNoticeDetails() {
        showLoadingDialog();
        // The notice id is read from preferences, not from the intent, so it must be stored under
        // "notice_id" before this screen loads.
        int notice_id = PreferenceUtils.getInt("notice_id", context);
        String get_notice_details_url = "https://app.school-portal.example/api/Notice/Dtl?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER
                + "&key=" + Constant.key
                + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER
                + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER
                + "&NtID=" + notice_id;

        ApiInterface service = RetrofitAdapter.createService(ApiInterface.class);
        // The full URL, query string included, is passed to the service method instead of being
        // built from parameters.
        retrofit2.Call<MainNoticeDetailModel> callback = service.getMainNoticeDetails(get_notice_details_url);
        callback.enqueue(new retrofit2.Callback<MainNoticeDetailModel>() {
            @Override
            public void onResponse(retrofit2.Call<MainNoticeDetailModel> call, retrofit2.Response<MainNoticeDetailModel> response) {

                // The dialog is dismissed before any parsing, so it closes even when the body
                // turns out to be unusable.
                hideLoadingDialog();
                try {
                    // The status code is checked first, so a non-200 response never reaches
                    // body(). A 200 with a null body throws inside the try and lands in the outer
                    // catch, which shows the server-error Snackbar.
                    if (response.code() == 200 && response.body().getErrorCode() == 0) {
                        // Kept in a field because the view and download handlers rebuild the
                        // attachment URL from it later.
                        awsPath = response.body().getAWS_Path();
                        String heading = response.body().getNotice().getHeading();
                        String detail = response.body().getNotice().getDetail();
                        String noticeOn = response.body().getNotice().getNoticeDate();
                        String file_size = response.body().getNotice().getFileSize();
                        tvUpdatedOn.setText(Generic.getDateTimeFormatted(response.body().getNotice().getUpdatedOn()));

                        // Attachment fields are filled in their own try, so a missing file path
                        // does not stop the heading, detail and date from being shown;
                        // download_file_url then keeps its previous value.
                        try {
                            file_path = response.body().getNotice().getFilePath();
                            // Takes the part after the last '/': "docs/n/abc.pdf" gives "abc.pdf".
                            // With no '/', lastIndexOf returns -1, so the whole path is kept.
                            dest_file_path = file_path.substring(file_path.lastIndexOf("/") + 1);
                            if (TextUtils.isEmpty(awsPath)){
                                download_file_url = "https://app.school-portal.example/" + file_path;
                            } else {
                                download_file_url = response.body().getAWS_Path() + file_path;
                            }
                        } catch (Exception e) {
                        }
                        int hasAttchment = response.body().getNotice().getHasAttachment();
                        // Each text field is set only when non-null, so a missing value leaves the
                        // view as it was in the layout.
                        if (heading != null) {
                            notice.setText(heading);
                        }
                        if (detail != null) {
                            notice_details.setText(detail);
                            // LinkMovementMethod makes link spans in the detail text clickable.
                            notice_details.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        if (noticeOn != null) {
                            try {
                                String formattedDate = Generic.getDateFormatted(noticeOn);
                                date.setText(formattedDate);
                            } catch (Exception f) {
                                f.printStackTrace();
                            }
                        }
                        if (file_size != null) {
                            try {
                                // size is given in MB; show it in KB when below 1 MB
                                double fileSize = Double.parseDouble(file_size);
                                DecimalFormat decim = new DecimalFormat("#.##");
                                if (fileSize < 1.0) {
                                    String fileSizeInKBB = decim.format(fileSize * 1024);
                                    pdf_size.setText(fileSizeInKBB + " KB");
                                } else {
                                    String filesize = decim.format(fileSize);
                                    pdf_size.setText(filesize + " MB");
                                }
                            } catch (Exception e) {

                            }
                        }
                        // Only the value 1 reveals the attachment block; every other value hides
                        // it.
                        if (hasAttchment == 1) {
                            notice_pdf.setVisibility(View.VISIBLE);
                        } else {
                            notice_pdf.setVisibility(View.GONE);
                        }
                    } else {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<MainNoticeDetailModel> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On API 16 and above the storage permissions are requested through Dexter, and the URL is
     * built from awsPath and file_path when the check completes. Below that, the download starts
     * right away from download_file_url, which was computed in the response handler.
     */
    private void downloadAndOpenPDF() {
        // Below API 16 the download starts from the same attachment URL, with no runtime
        // permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // onSameThread makes Dexter deliver the listener callbacks on the thread that called
            // check.
            Dexter.withActivity(Activity_Notice_Details.this)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport response) {
                            String downloadURL;
                            if (TextUtils.isEmpty(awsPath)){
                                downloadURL = "https://app.school-portal.example/" + file_path;
                            } else {
                                downloadURL = awsPath + file_path;
                            }
                            // DownloadUtils gets the activity, the resolved URL and the NOTICE
                            // type, and startDownload does the transfer.
                            DownloadUtils downloadUtils = new DownloadUtils(Activity_Notice_Details.this, downloadURL, DownloadType.NOTICE);
                            downloadUtils.startDownload();
                        }
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues straight to the system permission dialog without showing
                            // any rationale of its own.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError error) {
                    // Any Dexter error, such as a second request issued while one is still
                    // pending, ends in this generic toast and no download.
                    Toast.makeText(Activity_Notice_Details.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                }
            }).onSameThread().check();
        } else {
            DownloadUtils downloadUtils = new DownloadUtils(Activity_Notice_Details.this, download_file_url, DownloadType.NOTICE);
            downloadUtils.startDownload();
        }
    }

    int downloadedSize = 0;
    int totalsize;
    float per = 0;
    /**
     * Last path segment of the attachment, set by the details response; empty until then.
     */
    String dest_file_path = "";
    /**
     * Attachment URL computed in the response handler and read only by the pre-API-16 download
     * branch; it stays empty if the response never supplied a file path.
     */
    String download_file_url = "";
    TextView tv_loading;

    void setText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

}
