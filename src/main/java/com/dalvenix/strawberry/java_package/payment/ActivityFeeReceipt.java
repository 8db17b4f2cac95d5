/*
 * Shows a student's fee receipts for one school session and lets the user view or save each
 * receipt as a PDF. initView reads the saved school details and asks the fee-receipt service for
 * the list. The reply fills the session picker, picks the active session and loads the receipt
 * rows into the adapter. Picking a year asks again with that session id. Tapping a row fetches the
 * receipt as Base64, writes it to a PDF in Downloads, then either opens it in a viewer or posts a
 * notification that opens it.
 */
package com.dalvenix.strawberry.java_package.payment;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapterFeeReceipt;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.listener.IItemListenerWithBool;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFeeReceipt extends BaseActivity {

    private Context context = this;
    private TextView tvTitle;
    private ImageView ivBack;
    private RecyclerView rvFeeDetails;
    private ArrayList<ReceiptDataModel> receiptDataModelArrayList;
    private AdapterFeeReceipt adapterFeeReceipt;
    private Root schoolInfo;
    private BoardLogo activeUserDetails;
    private CustomTextView ctvSelectYear, ctvNoData;
    /**
     * Sessions from the latest list reply; it is cleared and refilled only when a reply carries at
     * least one session, and the year picker refuses to open while it is empty.
     */
    private ArrayList<SessionDataModel> yearModelArrayList = new ArrayList<>();
    /**
     * Session id sent with each PDF request. It starts at 0 and is overwritten by the active
     * session from a list reply or by the year the user picks, so a PDF request reuses whichever
     * session was set last.
     */
    private int yrId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_receipt;
    }

    @Override
    protected void initView() {
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this, 6);
        // The school record comes from a JSON string saved in preferences. Its school code and fee
        // payment URL feed every request below, so this must run before any request is built.
        String schoolDetails = PreferenceUtils.getString("schoolDetails", this);
        schoolInfo = new Gson().fromJson(schoolDetails, Root.class);

        rvFeeDetails = (RecyclerView) findViewById(R.id.rvFeeDetails);
        tvTitle = (TextView) findViewById(R.id.main_toolbar_title2);
        ctvSelectYear = (CustomTextView) findViewById(R.id.ctvSelectYear);
        ctvNoData = (CustomTextView) findViewById(R.id.ctvNoData);

        ivBack = (ImageView) findViewById(R.id.logo);
        ivBack.setImageResource(R.drawable.back);
        tvTitle.setText("Fee Receipt Details");

        rvFeeDetails.setLayoutManager(new LinearLayoutManager(ActivityFeeReceipt.this));

        // The first request carries no session id, so the server chooses which session's receipts
        // come back; the reply then sets the year label and yrId.
        FeeReceiptRequest receiptRequest = new FeeReceiptRequest();
        receiptRequest.setSenderid(schoolInfo.getSchoolCode());
        receiptRequest.setUsername(ConstantsResUserVar.USER_NAME_APP_USER);
        if (isNetworkAvailable()) {
            hitFeeReceiptList(receiptRequest);
        } else {
            Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
        }

        // The adapter starts empty and is attached after the request is enqueued. Retrofit
        // delivers the reply on the main thread after initView returns, so the adapter exists by
        // the time setData is called.
        adapterFeeReceipt = new AdapterFeeReceipt(ActivityFeeReceipt.this, new ArrayList<ReceiptDataModel>(), new IItemListenerWithBool<ReceiptDataModel>() {
            @Override
            public void onItemClick(ReceiptDataModel model, int posi, boolean isView) {
                // The same internet-connection toast is shown when storage permission is missing,
                // because both checks share one branch.
                if (isNetworkAvailable() && isStoragePermission()) {
                    FeeReceiptRequest receiptRequest = new FeeReceiptRequest();
                    receiptRequest.setSenderid(schoolInfo.getSchoolCode());
                    receiptRequest.setRecid(model.getRecid());
                    // Uses the session currently shown in the year label, so the receipt id and
                    // session stay in step with the list the row came from.
                    receiptRequest.setSessionid(yrId);
                    getPDFData(receiptRequest, isView);
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
        rvFeeDetails.setAdapter(adapterFeeReceipt);

    }

    @Override
    protected void bindDataWithUi() {
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ctvSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (yearModelArrayList.size() > 0) {
                    getYearListPopUp();
                } else {
                    Toast.makeText(context, "No Data Found !!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getYearListPopUp() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Sets the dialog's enter and exit animation style from the app's resources.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations;
        dialog.setContentView(R.layout.custom_popup_select_year);
        TextView classMaster = dialog.findViewById(R.id.tv_heading);
        classMaster.setText("Select Year");
        RecyclerView rvClass = dialog.findViewById(R.id.rv_class);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        rvClass.setLayoutManager(new LinearLayoutManager(ActivityFeeReceipt.this, LinearLayoutManager.VERTICAL, false));
        rvClass.setAdapter(new AdapterSelectYear(context, yearModelArrayList, new IItemListener<SessionDataModel>() {
            @Override
            public void onItemClick(SessionDataModel model, int pos) {
                // The dialog stays open when offline, so the user can retry the pick after
                // reconnecting.
                if (isNetworkAvailable()) {
                    FeeReceiptRequest receiptRequest = new FeeReceiptRequest();
                    receiptRequest.setSenderid(schoolInfo.getSchoolCode());
                    receiptRequest.setUsername(ConstantsResUserVar.USER_NAME_APP_USER);
                    receiptRequest.setSessionid(model.getYrid());
                    // Stored before the reply arrives so later PDF requests use the picked year.
                    // The list reply can still overwrite it with the session flagged active.
                    yrId = model.getYrid();
                    hitFeeReceiptList(receiptRequest);
                    ctvSelectYear.setText(model.getYearname());
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        }));
        dialog.show();
    }

    private void hitFeeReceiptList(FeeReceiptRequest receiptRequest) {
        Constant.FEE_RECEIPT_BASE_URL = schoolInfo.getFeePayemtURL().replace("mlogin.aspx", "");
        // If the school has no fee URL, the result is empty and nothing is requested, so no
        // loading dialog is shown and the list stays as it was.
        if (!TextUtils.isEmpty(Constant.FEE_RECEIPT_BASE_URL)) {
            showLoadingDialog();
            receiptDataModelArrayList = new ArrayList<>();
            ApiInterface mService = RetrofitAdapterFeeReceipt.createServiceFeeReceipt(ApiInterface.class);
            Call<FeeReceiptResponse> feeReceiptCall = mService.getFeeReceipt(receiptRequest);
            feeReceiptCall.enqueue(new Callback<FeeReceiptResponse>() {
                @Override
                public void onResponse(Call<FeeReceiptResponse> call, Response<FeeReceiptResponse> response) {
                    hideLoadingDialog();
                    if (response.isSuccessful()) {
                        // Sessions are replaced only when the reply has some, so a reply without
                        // sessions keeps the earlier year list.
                        if ((response.body() != null) && (response.body().getSession_data().size() > 0)) {
                            yearModelArrayList.clear();
                            yearModelArrayList.addAll(response.body().getSession_data());
                            // Every session flagged "1" overwrites the label and yrId, so if
                            // several are flagged the last one wins. If none is flagged, both keep
                            // their previous values.
                            for (SessionDataModel model : yearModelArrayList) {
                                if (model.getActive().equalsIgnoreCase("1")) {
                                    ctvSelectYear.setText(model.getYearname());
                                    yrId = model.getYrid();
                                }
                            }
                        }
                        // An empty or missing receipt list clears the rows and shows the no-data
                        // text, so receipts from the previous year never stay on screen.
                        if ((response.body() != null) && (response.body().getReceipt_data() != null) && (response.body().getReceipt_data().size() > 0)) {
                            ctvNoData.setVisibility(View.GONE);
                            adapterFeeReceipt.setData(response.body().getReceipt_data());
                        } else {
                            adapterFeeReceipt.setData(new ArrayList<ReceiptDataModel>());
                            ctvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FeeReceiptResponse> call, Throwable t) {
                    hideLoadingDialog();
                    // Network failures show the throwable's own message rather than the fixed
                    // server-error text.
                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void getPDFData(final FeeReceiptRequest receiptRequest, final boolean isView) {
        showLoadingDialog();
        ApiInterface mService = RetrofitAdapterFeeReceipt.createServiceFeeReceipt(ApiInterface.class);
        Call<FeeReceiptResponse> base64Call = mService.getFeeReceiptByteData(receiptRequest);
        base64Call.enqueue(new Callback<FeeReceiptResponse>() {
            @Override
            public void onResponse(Call<FeeReceiptResponse> call, Response<FeeReceiptResponse> response) {

                // Any exception here, including a missing response body, lands in the catch below,
                // which only hides the loading dialog. The user then sees nothing open.
                try {
                    //make pdf file
                    File file = writeResponseBodyToDisk(response.body().getBytedata(), receiptRequest.getRecid());
                    hideLoadingDialog();
                    // A null file means writing to disk failed, and the tap then has no visible
                    // result.
                    if (file != null) {
                        if (isView) {
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(context, "com.dalvenix.strawberry", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }
                            //setting the intent for pdf reader
                            Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
                            pdfOpenIntent.setDataAndType(uri, "application/pdf");
                            pdfOpenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Grants the viewer temporary read access to the content URI; without
                            // it the PDF app cannot open the file.
                            pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            pdfOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                startActivity(pdfOpenIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The save path only posts a notification; the file is already written
                            // to Downloads at this point.
                            showNotification(file);
                        }
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<FeeReceiptResponse> call, Throwable t) {
                hideLoadingDialog();
            }
        });

    }

    /**
     * Decodes the Base64 receipt and writes it to a new PDF under a Downloads subfolder. It
     * returns the file, or null on any IOException.
     */
    private File writeResponseBodyToDisk(String base64string, String recId) {
        try {
            //dir for download pdf
            File parentFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/eCarePro Download/Fee Receipt/");
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            //make temp file
            File file = File.createTempFile("Receipt_" + recId, ".pdf", parentFile);
            // Base64.decode throws IllegalArgumentException on bad input. That is not an
            // IOException, so it passes this catch and is handled by the caller's catch in
            // getPDFData.
            byte[] decodedString = Base64.decode(base64string, Base64.DEFAULT);
            FileOutputStream fos = new FileOutputStream(file, false);
            fos.write(decodedString);
            fos.flush();
            fos.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Posts a notification whose tap opens the saved PDF in a viewer. It builds the same content
     * or file URI and intent as the view path in getPDFData.
     */
    public void showNotification(File file) {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.dalvenix.strawberry", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
        pdfOpenIntent.setDataAndType(uri, "application/pdf");
        pdfOpenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Bitmap picture = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the notification always points at the most recent file.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, pdfOpenIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O on, a notification channel must exist before posting to it. Creating one
        // with an existing id does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name",
                    NotificationManager.IMPORTANCE_HIGH);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
            }
        }
        android.support.v4.app.NotificationCompat.Builder mBuilder =
                new android.support.v4.app.NotificationCompat.Builder(this, "channel-01");
        if (Build.VERSION.SDK_INT >= 21) {
            mBuilder.setSmallIcon(R.drawable.ic_stat_push);
            mBuilder.setColor(getResources().getColor(R.color.app_color));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_stat_push);
        }
        mBuilder.setContentTitle(getResources().getString(R.string.app_name));
        mBuilder.setContentText("Fee receipt");
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setLargeIcon(picture);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(soundUri);
        // The fixed id 1 replaces any earlier receipt notification rather than stacking a new one.
        mNotificationManager.notify(1, mBuilder.build());
    }
}
