/*
 * Shows the details of one circular and lets the user download or view its attachment. On create
 * it binds the views and, if the network is available, fetches the circular whose id is stored in
 * preferences under "circular_id". The response handler fills the text fields and keeps the
 * attachment URL and file name in fields and in preferences ("webview_url", "destination_path").
 * The download and view rows read those values later, so they only have something real to act on
 * after a successful response. Download asks for storage permissions and hands the URL to
 * DownloadUtils, while view opens NoticeViewActivity; a separate thread-based path can also stream
 * the URL into a file on external storage.
 */
package com.dalvenix.strawberry.java_package.circular;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.notice.Notice;
import com.dalvenix.strawberry.java_package.notice.NoticeViewActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the download and view rows, and onClick dispatches on the
 * view id.
 */
public class Activity_Circular_Details extends AppCompatActivity implements View.OnClickListener {

    public static final int DIALOG_LOADING = 1;

    private TextView notice;
    private TextView date;
    private TextView notice_details;
    private TextView pdf, pdf_size;

    private Context context = this;
    private ImageView back_go;
    private TextView main_toolbar_title2, cur_val;


    private RelativeLayout parent_co;
    private RelativeLayout rel, rel_main1, rel_main2, notice_pdf, rel_main3, rel_download_, rel_view_;
    private ScrollView rel_recycler;
    private Handler handler;

    private ArrayList<Notice> noticeArrayList;
    private CircleImageView profile_image;
    private RelativeLayout exception_lay;
    private String TAG = Activity_Circular_Details.class.getSimpleName();
    private Button btnProgressBar;
    private TextView tvUpdatedOn;
    private ProgressDialog progressDialog;

    Typeface medium, regular, light;
    Toast toast;
    Dialog dialog;
    TextView tv_loading;
    ProgressBar pb;
    public boolean threadStop = false;
    /**
     * Bytes written so far by downloadFile, increased per chunk; it is divided by totalsize to
     * produce per.
     */
    int downloadedSize = 0;
    int totalSize = 0;
    /**
     * File-name part of the attachment path, the text after the last '/', so "docs/circ/a.pdf"
     * gives "a.pdf".
     */
    String dest_file_path = "";
    File file;
    /**
     * Content length reported by the connection in downloadFile; this is a separate field from
     * totalSize.
     */
    int totalsize;
    /**
     * Absolute attachment URL, built from a fixed host prefix plus file_path and mirrored in the
     * "webview_url" preference.
     */
    String download_file_url = "";
    /**
     * Server-relative attachment path taken from the details response; it stays null until a
     * response supplies it.
     */
    private String file_path;
    /**
     * Download progress in percent, for example 3 MB of a 4 MB file gives 75.0.
     */
    float per = 0;
    private int pg = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.notice_details);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());


        setId();

        initialize();

        setOnClickListener();

        setInitialProcess();

        // Without a network nothing is fetched, so the fields stay empty and no attachment URL
        // gets stored for the buttons.
        if (Connection.isNetworkAvailable()) {
            getNoticeDetails();
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
        }
        setFonts();


    }

    private void setOnClickListener() {
        // Both rows go through this activity's onClick, which tells them apart by id.
        rel_download_.setOnClickListener(this);
        rel_view_.setOnClickListener(this);
    }

    private void initialize() {
        noticeArrayList = new ArrayList<>();
        handler = new Handler();


        main_toolbar_title2.setText(R.string.circular2);

        // Tapping the toolbar title scrolls the details view back to the top.
        main_toolbar_title2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_recycler.fullScroll(ScrollView.FOCUS_UP);

            }
        });


    }

    private void setId() {
        // The footer index comes from the intent and defaults to 6 when the extra is absent; the
        // object is only constructed and its reference is not kept.
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));

        parent_co = (RelativeLayout) findViewById(R.id.parent_co);

        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);


        parent_co = (RelativeLayout) findViewById(R.id.parent_co);


        this.profile_image = (CircleImageView) findViewById(R.id.profile_image);

        rel = (RelativeLayout) findViewById(R.id.rel);
        rel_main1 = (RelativeLayout) findViewById(R.id.rel_main1);

        notice = (TextView) findViewById(R.id.notice);
        date = (TextView) findViewById(R.id.date);
        notice_details = (TextView) findViewById(R.id.notice_details);

        pdf_size = (TextView) findViewById(R.id.pdf_size);

        notice_pdf = (RelativeLayout) findViewById(R.id.notice_pdf);
        rel_main3 = (RelativeLayout) findViewById(R.id.rel_main3);

        rel_download_ = (RelativeLayout) findViewById(R.id.rel_download_);
        rel_view_ = (RelativeLayout) findViewById(R.id.rel_view_);
        rel_recycler = (ScrollView) findViewById(R.id.rel_recycler);
        pdf = (TextView) findViewById(R.id.pdf);
        back_go = (ImageView) findViewById(R.id.logo);
        tvUpdatedOn = findViewById(R.id.tvUpdatedOn);
        back_go.setImageResource(R.drawable.back);
        back_go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void setFonts() {
        light = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        medium = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        regular = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Regular.ttf");


        main_toolbar_title2.setTypeface(medium);

    }

    /**
     * Shows the loading dialog with code 1 and dismisses it with code 0 on every outcome: a 200
     * response, any other status, and a failure.
     */
    private void getNoticeDetails() {
        Generic.getCreateDialog(1, context);
        int id = PreferenceUtils.getInt("circular_id", context);
        // The query string carries the school code, the API key, the user id and type, and the
        // circular id read just above.
        String UrlIs = "https://api.school-portal.example/api/Circular/Dtl?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&CirID=" + id;

        Call<MainCircularDetails> call = RetrofitAdapter.createService(ApiInterface.class).getCircularDetails(UrlIs);
        call.enqueue(new Callback<MainCircularDetails>() {

            @Override
            public void onResponse(Call<MainCircularDetails> call, Response<MainCircularDetails> response) {
                // Only HTTP 200 binds the data; any other status shows the server-error snackbar.
                if (response.code() == 200) {

                    Generic.getCreateDialog(0, context);
                    // A null body or null circular throws here, and the outer catch skips the rest
                    // of the binding and shows the server error.
                    try {

                        String title = response.body().getCirculer().getTitle();
                        String message = response.body().getCirculer().getMessage();
                        String cirDate = response.body().getCirculer().getCirDate();
                        String fileSize = response.body().getCirculer().getFileSize();
                        String updatedOn = response.body().getCirculer().getUpdatedOn();
                        // Unlike the fields below, updatedOn is formatted without a null check,
                        // and any exception from this call skips all later binding.
                        tvUpdatedOn.setText(Generic.getDateTimeFormatted(updatedOn));

                        // The inner try keeps a failure in attachment-path handling, such as a
                        // null path throwing in substring, from stopping the text bindings; it is
                        // only logged.
                        try {
                            file_path = response.body().getCirculer().getFilePath();
                            download_file_url = "https://api.school-portal.example/" + file_path;
                            PreferenceUtils.setString("webview_url", download_file_url, context);
                            // With no '/' in the path, lastIndexOf returns -1 and the whole path
                            // becomes the file name.
                            dest_file_path = file_path.substring(file_path.lastIndexOf("/") + 1);

                            if (dest_file_path != null) {
                                // Stores the same file name in preferences, where downloadFile and
                                // the viewer read it.
                                PreferenceUtils.setString("destination_path", file_path.substring(file_path.lastIndexOf("/") + 1), context);
                            }

                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: " + e.getMessage());
                        }

                        int hasAttachment = response.body().getCirculer().getHasAttachment();

                        if (title != null) {
                            notice.setText(title);
                            notice.setTypeface(medium);
                        }

                        if (message != null) {
                            notice_details.setText(message);
                            notice_details.setMovementMethod(LinkMovementMethod.getInstance());
                            notice_details.setTypeface(regular);
                        }

                        if (cirDate != null) {
                            try {
                                String s = Generic.getDateFormatted(cirDate);
                                date.setText(s);
                                date.setTypeface(regular);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (fileSize != null) {
                            try {
                                // fileSize is treated as megabytes; a non-numeric value falls into
                                // the empty catch and leaves the size label unchanged.
                                double v = Double.parseDouble(fileSize);
                                DecimalFormat df = new java.text.DecimalFormat("#.##");

                                // sizes under 1 MB are shown in KB
                                if (v < 1) {
                                    // The pattern "#.##" keeps at most two decimals and drops
                                    // trailing zeros, so 0.5 becomes "512 KB", 0.25 becomes "256
                                    // KB" and 2.456 becomes "2.46 MB".
                                    String format = df.format(v * 1024);
                                    pdf_size.setText(format + " KB");
                                } else {
                                    String format = df.format(v);
                                    pdf_size.setText(format + " MB");
                                }

                            } catch (Exception e) {

                            }
                        }

                        // Only the value 1 shows the attachment row; any other value hides it.
                        if (hasAttachment == 1) {
                            notice_pdf.setVisibility(View.VISIBLE);
                        } else {
                            notice_pdf.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Generic.getCreateDialog(0, context);
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<MainCircularDetails> call, Throwable t) {
                // On failure the dialog is dismissed but no message is shown.
                Generic.getCreateDialog(0, context);
            }
        });
    }

    private void setInitialProcess() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rel_download_:
                // From Jelly Bean upward, storage permissions are requested through Dexter before
                // downloading.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    Dexter.withActivity(this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {

                                    // The listener goes on to the download without reading the
                                    // report, so the outcome of the permission request does not
                                    // change the flow.
                                    if (Connection.isNetworkAvailable()) {
                                        // Reads the URL back from preferences, where
                                        // getNoticeDetails stored it, and starts the download only
                                        // when a non-null value is returned.
                                        download_file_url = PreferenceUtils.getString("webview_url", context);
                                        if (download_file_url != null) {
                                            new DownloadUtils(Activity_Circular_Details.this, download_file_url, DownloadType.CIRCULAR).startDownload();
                                        }
                                    } else {
                                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                    // Continuing the request lets the system permission dialog
                                    // appear without a custom rationale.
                                    token.continuePermissionRequest();
                                }
                            }).withErrorListener(
                            new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Toast.makeText(Activity_Circular_Details.this,
                                            "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            }
                    ).onSameThread().check();

                } else {
                    // Below Jelly Bean the same download runs without a runtime permission
                    // request.
                    if (Connection.isNetworkAvailable()) {


                        download_file_url = PreferenceUtils.getString("webview_url", context);
                        if (download_file_url != null) {
                            new DownloadUtils(Activity_Circular_Details.this, download_file_url, DownloadType.CIRCULAR).startDownload();
                        }
                    } else {

                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                    }

                }

                break;
            case R.id.rel_view_:

                if (Connection.isNetworkAvailable()) {

                    Intent intent = new Intent(Activity_Circular_Details.this, NoticeViewActivity.class);
                    // Passes the relative file_path as "download_url" along with the file name.
                    // The same values are also written to preferences, overwriting "webview_url"
                    // with the field, which is still empty if no response has set it.
                    intent.putExtra("download_url", file_path);
                    intent.putExtra("destination_path", dest_file_path);
                    PreferenceUtils.setString("module_webview", "Circular", context);
                    PreferenceUtils.setString("webview_url", download_file_url, context);
                    PreferenceUtils.setString("destination_path", dest_file_path, context);
                    startActivity(intent);

                } else {
                    Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    private void downloadAndOpenPDF() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    download_file_url = PreferenceUtils.getString("webview_url", context);
                    Uri path = Uri.fromFile(downloadFile(download_file_url));

                } catch (ActivityNotFoundException e) {

                    Snackbar.make(parent_co, getResources().getString(R.string.pdf_reader), Snackbar.LENGTH_SHORT).show();
                }
            }
        }).start();
    }

    /**
     * Streams the body at the given URL into a fixed folder under external storage, creating the
     * folder if needed. The file is named by the "destination_path" preference. It returns the
     * File once the file object has been created, even if copying fails partway, or null if the
     * failure happens earlier.
     */
    File downloadFile(String dwnload_file_path) {
        File file = null;
        HttpURLConnection connection = null;
        FileOutputStream fileOutput = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(dwnload_file_path);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // create a new file, to save the downloaded file
            File SDCardRoot = new File(Environment.getExternalStorageDirectory(), "eCarePro Download");
            if (!SDCardRoot.exists()) {
                SDCardRoot.mkdirs();
            }

            dest_file_path = PreferenceUtils.getString("destination_path", context);
            file = new File(SDCardRoot, dest_file_path);

            fileOutput = new FileOutputStream(file);

            // Stream used for reading the data from the internet
            inputStream = connection.getInputStream();

            // this is the total size of the file which we are downloading
            totalsize = connection.getContentLength();

            Snackbar.make(parent_co, getResources().getString(R.string.downloading), Snackbar.LENGTH_SHORT).show();
            // create a buffer...
            byte[] buffer = new byte[1024 * 1024];

            int bufferLength = 0;

            // read returns -1 at end of stream, which ends the loop.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;

                // The cast to float comes before the division; integer division would give 0 until
                // the last byte arrived.
                per = ((float) downloadedSize / totalsize) * 100;
            }
            // Closed here and again in finally, and closing an already closed FileOutputStream
            // does nothing.
            fileOutput.close();
            Snackbar.make(parent_co, getResources().getString(R.string.download_complete), Snackbar.LENGTH_SHORT).show();

        } catch (final MalformedURLException e) {
            Snackbar.make(parent_co, Constant.download_failed, Snackbar.LENGTH_SHORT).show();
        } catch (final IOException e) {
            Snackbar.make(parent_co, Constant.download_failed, Snackbar.LENGTH_SHORT).show();
        } catch (final Exception e) {
            Snackbar.make(parent_co, Constant.download_failed, Snackbar.LENGTH_SHORT).show();
        } finally {
            try {
                // Each close has its own try so one failing close does not skip the next, and the
                // connection is released on every path.
                if (fileOutput != null) fileOutput.close();
            } catch (IOException ignored) {
            }
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
            if (connection != null) connection.disconnect();
        }
        return file;
    }


}
