/*
 * Fills one report-card row per entry of a single class tab and wires two tap targets on each row.
 * Each row shows the exam name, the academic year of the class at mainPosition, and the formatted
 * update date. The first tap target opens TryReportCard_Webview and passes file paths both as
 * intent extras and through PreferenceUtils. The second tap target checks the network, asks for
 * storage permissions through Dexter, and then downloads one file for view mode 1 or the front and
 * back files for view mode 2. Both targets build URLs from the same base and write them into
 * shared fields, so each click overwrites the values the previous click left.
 */
package com.dalvenix.strawberry.java_package.tryReportCard.reportCard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.common.DownloadType;
import com.dalvenix.strawberry.common.DownloadUtils;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TryReportCardAdapter extends RecyclerView.Adapter<TryReportCardAdapter.ViewHolder> {

    /**
     * Index of this list's class in TryActivity_ReportCard.tryReportCard_classesArrayList; it is
     * read on every bind, so it must stay a valid index into that static list.
     */
    int mainPosition;
    /**
     * Scratch values that each click recomputes: full download URLs, and file names cut after the
     * last slash. Because they are fields, a later click starts from whatever an earlier click
     * stored.
     */
    String dest_file_path, dest_file_path_back, download_file_url, download_file_url_back;
    /**
     * Used for permission requests and the offline snackbar. mcontext is also cast to Activity for
     * Dexter, so the context passed in must be an Activity as well.
     */
    Activity activity;
    public Context mcontext;
    private ArrayList<TryReportCards> tryReportCardsArrayList = new ArrayList<>();
    /**
     * Base storage path, read once in the constructor. If it is null or empty, both click paths
     * use a fixed default base URL.
     */
    private String awsPAth;

    /**
     * Looks up the row's views once, so binding can reuse them instead of searching the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public static final int DIALOG_LOADING = 1;
        TextView assignmnet;
        TextView clock;
        TextView clock2;
        TextView clock3;
        TextView date;
        TextView date2;
        TextView date3;
        TextView all;
        TextView my;
        TextView updated_by_person;
        TextView name_subject;
        private LinearLayout linear2;
        public CircleImageView userimg;
        TextView date_rel4;
        public RelativeLayout my_visible_rel, rel_all_visible;

        public ViewHolder(View itemView) {
            super(itemView);
            this.all = (TextView) itemView.findViewById(R.id.all);
            this.my = (TextView) itemView.findViewById(R.id.my);
            userimg = (CircleImageView) itemView.findViewById(R.id.user_img);
            updated_by_person = (TextView) itemView.findViewById(R.id.updated_by_person);
            assignmnet = (TextView) itemView.findViewById(R.id.word);
            name_subject = (TextView) itemView.findViewById(R.id.name_subject);
            clock = (TextView) itemView.findViewById(R.id.clock);
            clock2 = (TextView) itemView.findViewById(R.id.clock2);
            clock3 = (TextView) itemView.findViewById(R.id.clock3);
            date = (TextView) itemView.findViewById(R.id.date);
            date2 = (TextView) itemView.findViewById(R.id.date2);
            date3 = (TextView) itemView.findViewById(R.id.date3);

            linear2 = (LinearLayout) itemView.findViewById(R.id.linear2);
            my_visible_rel = (RelativeLayout) itemView.findViewById(R.id.my_visible_rel);
            rel_all_visible = (RelativeLayout) itemView.findViewById(R.id.rel_all_visible);
            date_rel4 = (TextView) itemView.findViewById(R.id.date_rel4);
        }
    }

    /**
     * The cast means the activity must be a TryActivity_ReportCard; any other activity throws
     * ClassCastException here. The list is kept by reference, so changes made to it elsewhere show
     * up in getItemCount and binding.
     */
    TryReportCardAdapter(Context context, ArrayList<TryReportCards> tryReportCardsArrayList, int mainPosition, Activity activity) {
        this.tryReportCardsArrayList = tryReportCardsArrayList;
        this.mcontext = context;
        this.mainPosition = mainPosition;
        this.activity = activity;
        this.awsPAth = ((TryActivity_ReportCard) activity).getAwsPath();
    }

    // Inflate the row layout
    @Override
    public TryReportCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's XML layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_card_item, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Reads the card at position and the class record shared through the activity's static list.
     * When a field is null, the matching text view is left unchanged.
     */
    @Override
    public void onBindViewHolder(TryReportCardAdapter.ViewHolder holder, final int position) {
        ArrayList<TryReportCard_Classes> tryReportCardClassesArrayList = TryActivity_ReportCard.tryReportCard_classesArrayList;
        final TryReportCards tryReportCards = tryReportCardsArrayList.get(position);

        if (tryReportCards.getExamName() != null)
            holder.assignmnet.setText(tryReportCards.getExamName());
        // The year comes from the class record, not from the card, so every row in one list shows
        // the same academic year.
        if (tryReportCardClassesArrayList.get(mainPosition).getAcademicYear() != null)
            holder.clock.setText(tryReportCardClassesArrayList.get(mainPosition).getAcademicYear());
        if (tryReportCards.getUpdatedOn() != null) {
            // The converted date is guarded separately, because date_converter2 can return null
            // even when the raw value is present.
            String date = Constant.date_converter2(tryReportCards.getUpdatedOn());
            if (date != null) holder.date_rel4.setText(date);
        }

        // Opens the in-app viewer for this card. It takes no storage permission and makes no
        // network check.
        holder.rel_all_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String aws_url;
                if (TextUtils.isEmpty(awsPAth))
                    aws_url = "https://pro.school-portal.example/";
                else aws_url = awsPAth + "/";

                // Mode 1 shows a single file and mode 2 shows a front and back pair; any other
                // mode value makes the tap do nothing.
                if (tryReportCards.getViewMode() == 1) {
                    String filename = tryReportCards.getFileName();
                    if (filename != null) {
                        Intent intent = new Intent(mcontext, TryReportCard_Webview.class);
                        intent.putExtra("mode", 1);
                        download_file_url = aws_url + "SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "/ReportCard/" + tryReportCards.getFileName();
                        Log.v("okhttp ", "url " + download_file_url);
                        // Keeps the text after the last slash, so "exams/term1.pdf" gives
                        // "term1.pdf". With no slash, lastIndexOf returns -1, the start index
                        // becomes 0, and the whole name is kept.
                        dest_file_path = filename.substring((filename.lastIndexOf("/")) + 1);
                        // The extra carries only the relative path, without the base. The full URL
                        // reaches the viewer through the "webview_url" preference instead.
                        intent.putExtra("download_url", "SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "/ReportCard/" + tryReportCards.getFileName());
                        intent.putExtra("destination_path", dest_file_path);
                        PreferenceUtils.setString("webview_url", download_file_url, mcontext);
                        PreferenceUtils.setString("destination_path", dest_file_path, mcontext);
                        mcontext.startActivity(intent);
                    } else {
                        Toast.makeText(mcontext, "Report Card is not uploaded yet.", Toast.LENGTH_LONG).show();
                    }
                } else if (tryReportCards.getViewMode() == 2) {

                    String front_filename = tryReportCards.getFrontFileName();
                    String back_filename = tryReportCards.getBackFileName();
                    // Continues when at least one side exists. A null side is concatenated as the
                    // text "null" in its URL, and its preferences are not written, so they keep
                    // what an earlier click stored.
                    if (front_filename != null || back_filename != null) {
                        Intent intent = new Intent(mcontext, TryReportCard_Webview.class);
                        intent.putExtra("mode", 2);

                        download_file_url = aws_url + "SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "/ReportCard/" + tryReportCards.getFrontFileName();
                        Log.v("okhttp ", "url " + download_file_url);
                        if (front_filename != null) {
                            dest_file_path = front_filename.substring((front_filename.lastIndexOf("/")) + 1);
                            PreferenceUtils.setString("webview_url", download_file_url, mcontext);
                            PreferenceUtils.setString("destination_path", dest_file_path, mcontext);
                        }

                        download_file_url_back = aws_url + "SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "/ReportCard/" + tryReportCards.getBackFileName();
                        Log.v("okhttp ", "url " + download_file_url);
                        if (back_filename != null) {
                            dest_file_path_back = back_filename.substring((back_filename.lastIndexOf("/")) + 1);
                            PreferenceUtils.setString("back_file_url", download_file_url_back, mcontext);
                            PreferenceUtils.setString("destination_path_back", dest_file_path_back, mcontext);
                        } else {
                            // A missing back clears "destination_path_back" to empty rather than
                            // leaving an earlier card's name there. "back_file_url" is not reset.
                            PreferenceUtils.setString("destination_path_back", "", mcontext);
                        }

                        intent.putExtra("download_url", "SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "/ReportCard/" + tryReportCards.getFileName());
                        // This holds the front file's short name, or, when the front is null,
                        // whatever an earlier click left in the field.
                        intent.putExtra("destination_path", dest_file_path);
                        mcontext.startActivity(intent);
                    } else {
                        Toast.makeText(mcontext, "Report Card is not uploaded yet.", Toast.LENGTH_LONG).show();
                    }
                }
            }


        });


        // Downloads the card's file or files. The network is checked before permissions, and when
        // offline only a snackbar appears.
        holder.my_visible_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connection.isNetworkAvailable()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Dexter calls onPermissionsChecked whether the permissions were granted
                        // or denied. The download step therefore runs either way and checks the
                        // permissions again itself.
                        Dexter.withActivity((Activity) (mcontext))
                                .withPermissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ).withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                downloadFileVisibleRel(tryReportCards);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the token shows the system permission dialog again
                                // instead of a custom rationale.
                                token.continuePermissionRequest();
                            }
                        }).
                                withErrorListener(new PermissionRequestErrorListener() {
                                    @Override
                                    public void onError(DexterError error) {
                                        Toast.makeText(mcontext, "Error occurred! ", Toast.LENGTH_SHORT).show();
                                    }
                                }).
                                onSameThread().check();

                    } else {
                        // Below JELLY_BEAN there is no runtime permission request, so the download
                        // starts straight away.
                        downloadFileVisibleRel(tryReportCards);
                    }
                } else {
                    Generic.setSnackBar(activity, Constant.INTERNET_CONNECTION);
                }

            }
        });
        // The background colour is reapplied on every bind, so each row, new or reused, gets the
        // same colour.
        holder.linear2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));
    }

    /**
     * Downloads one file for mode 1, or tries the front and then the back for mode 2, each with
     * its own toast when missing. For each file it builds the short name and full URL, starts the
     * download only if both storage permissions are granted, and otherwise requests them with code
     * 200. That request's result goes to the activity, and this method does not retry the download
     * afterwards.
     */
    private void downloadFileVisibleRel(TryReportCards tryReportCards) {

        String aws_url;
        if (TextUtils.isEmpty(awsPAth))
            aws_url = "https://pro.school-portal.example/";
        else aws_url = awsPAth + "/";

        if (tryReportCards.getViewMode() == 1) {
            if (Connection.isNetworkAvailable()) {
                if (tryReportCards.getFileName() != null) {
                    try {
                        // The name is recomputed here rather than read from the field, so this
                        // path does not depend on an earlier viewer click.
                        dest_file_path = tryReportCards.getFileName().substring((tryReportCards.getFileName().lastIndexOf("/")) + 1);
                        download_file_url = aws_url + "SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "/ReportCard/" + tryReportCards.getFileName();
                        Log.v("okhttp ", "url " + download_file_url);
                        if (ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            startDownload(download_file_url, "");
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(mcontext, "Report Card is not uploaded yet.", Toast.LENGTH_LONG).show();
                }
            }
        } else if (tryReportCards.getViewMode() == 2) {
            if (Connection.isNetworkAvailable()) {
                if (tryReportCards.getFrontFileName() != null) {
                    try {
                        dest_file_path = tryReportCards.getFrontFileName().substring((tryReportCards.getFrontFileName().lastIndexOf("/")) + 1);
                        download_file_url = aws_url + "SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "/ReportCard/" + tryReportCards.getFrontFileName();
                        Log.v("okhttp ", "url " + download_file_url);
                        if (ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The empty second argument is the file_name parameter of
                            // startDownload.
                            startDownload(download_file_url, "");
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                        }
                    } catch (Exception e) {

                    }

                } else {
                    Toast.makeText(mcontext, "Report Card Front is not uploaded yet.", Toast.LENGTH_LONG).show();
                }


                // The back is handled independently of the front. A missing front still lets the
                // back download, and when both exist one tap starts two downloads.
                if (tryReportCards.getBackFileName() != null) {
                    try {
                        dest_file_path = tryReportCards.getBackFileName().substring((tryReportCards.getBackFileName().lastIndexOf("/")) + 1);
                        download_file_url = aws_url + "SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "/ReportCard/" + tryReportCards.getBackFileName();
                        Log.v("okhttp ", "url " + download_file_url);
                        if (ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            startDownload(download_file_url, "");
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                        }
                    } catch (Exception e) {

                    }

                } else {
                    Toast.makeText(mcontext, "Report Card Back is not uploaded yet.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Hands the transfer to DownloadUtils with the REPORT_CARD type; only the URL is passed on.
     */
    private void startDownload(String url, String file_name) {
        new DownloadUtils(mcontext, url, DownloadType.REPORT_CARD).startDownload();
    }

    @Override
    public int getItemCount() {
        // Sized from the list shared by reference in the constructor.
        return tryReportCardsArrayList.size();
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position. onCreateViewHolder ignores viewType and inflates the same layout
     * for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
