/*
 * RecyclerView adapter listing syllabus entries. Each row shows the subject, an optional title and
 * the file size, plus buttons to download or view the file. setData swaps in a new list and
 * redraws every row. Click handlers cast the context to BaseActivity to check the network and
 * storage permission, so the context must be one. File paths are relative, and both actions prefix
 * the portal host.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.common.DownloadType;
import com.dalvenix.strawberry.common.DownloadUtils;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdapterSyllabusList extends RecyclerView.Adapter<AdapterSyllabusList.AdapterSyllabusListViewHolder> {

    private Context mContext;
    /**
     * Must not be null, since getItemCount calls size(). The reference passed in is stored
     * directly, not copied, so it stays shared with the caller.
     */
    private ArrayList<SyllabusLstModel> mData;
    /**
     * Formats to at most two decimals and drops trailing zeros, e.g. 2.50 becomes "2.5".
     */
    private DecimalFormat df;

    public AdapterSyllabusList(Context mContext, ArrayList<SyllabusLstModel> mData) {
        this.mContext = mContext;
        this.mData = mData;
        df = new DecimalFormat("#.##");
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound.
     */
    public void setData(ArrayList<SyllabusLstModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public AdapterSyllabusListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AdapterSyllabusListViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.row_syllabus_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final AdapterSyllabusList.AdapterSyllabusListViewHolder holder, int i) {
        holder.tvSubject.setText("Subject: " + mData.get(i).getSubject());
        // An empty or null title clears the title view.
        if (!TextUtils.isEmpty(mData.get(i).getTitle()))
            holder.tvTitle.setText("Title: " + mData.get(i).getTitle());
        else
            holder.tvTitle.setText("");
        // FileSize is read as megabytes, and values below 1 are shown in KB: 0.25 becomes 256 KB,
        // while 2.5 stays 2.5 MB. It is a boxed Double, so each entry needs a size.
        if (mData.get(i).getFileSize() < 1.00) {
            String size = df.format(mData.get(i).getFileSize() * 1024);
            holder.ctvPdfSize.setText("PDf Details: " + size + " KB");
        } else {
            String size = df.format(mData.get(i).getFileSize());
            holder.ctvPdfSize.setText("PDf Details: " + size + " MB");
        }

        // Uses getAdapterPosition at click time rather than the bound index, so the row's current
        // position is used. Without a network or storage permission, or with an empty path,
        // nothing happens.
        holder.ctvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((BaseActivity) mContext).isNetworkAvailable() &&
                        ((BaseActivity) mContext).isStoragePermission()) {
                    if (!TextUtils.isEmpty(mData.get(holder.getAdapterPosition()).getFilePath())) {
                        downloadAndOpenPDF(mData.get(holder.getAdapterPosition()).getFilePath());
                    }
                }
            }
        });
        // Hands the full file address to any app that handles ACTION_VIEW. A toast explains when
        // no such app is installed.
        holder.ctvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((BaseActivity) mContext).isNetworkAvailable()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/"
                                + mData.get(holder.getAdapterPosition()).getFilePath()));
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void downloadAndOpenPDF(final String file_path) {
        // The portal host is prefixed on both paths, and on the Dexter path the download starts
        // once Dexter reports.
        if (Build.VERSION.SDK_INT >= 16) {
            // This cast requires mContext to be a BaseActivity, since Dexter needs the activity to
            // request permissions.
            Dexter.withActivity(((BaseActivity) mContext))
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    DownloadUtils mDownloadUtils = new DownloadUtils(mContext, "https://portal.example/"
                            + file_path,
                            DownloadType.SYLLABUS);
                    mDownloadUtils.startDownload();
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Continues straight to the system permission dialog without showing a custom
                    // rationale first.
                    token.continuePermissionRequest();
                }
            }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError error) {
                    Toast.makeText(mContext, "Error occurred! ", Toast.LENGTH_SHORT).show();
                }
            }).onSameThread().check();
        } else {
            DownloadUtils mDownloadUtils = new DownloadUtils(mContext, "https://portal.example/"
                    + file_path,
                    DownloadType.SYLLABUS);
            mDownloadUtils.startDownload();
        }
    }

    /**
     * Looks up the five row views once per inflated row so that binding only sets text and
     * listeners.
     */
    class AdapterSyllabusListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSubject;
        private CustomTextView ctvPdfSize;
        private CustomTextView ctvDownload;
        private CustomTextView ctvView;

        AdapterSyllabusListViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubject = view.findViewById(R.id.tvSubject);
            ctvPdfSize = view.findViewById(R.id.ctvPdfSize);
            ctvDownload = view.findViewById(R.id.ctvDownload);
            ctvView = view.findViewById(R.id.ctvView);
        }
    }
}
