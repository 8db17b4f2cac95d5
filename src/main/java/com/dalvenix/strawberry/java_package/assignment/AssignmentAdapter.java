/*
 * Binds a list of Sub_Assi assignment records to RecyclerView rows. Each row shows the title
 * followed by the subject in parentheses in the app colour, three converted dates, and the
 * uploader's photo, loaded by Picasso with network and memory caching turned off. The layout
 * depends on the global user type: for "3" the status and edit/delete controls show and linear2 is
 * hidden, and for any other type the reverse holds. Tapping the row opens ActivityAssignmentView
 * with the record as JSON. Tapping the file area builds a download URL and, once storage
 * permissions are granted, registers a local progress receiver and then starts the download. The
 * download fields and progressReceiver are adapter-wide state that each file tap overwrites.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AssignmentAdapter extends RecyclerView.Adapter<AssignmentAdapter.ViewHolder> {
    /**
     * Held by reference rather than copied, and changed in place by add, remove and the delete
     * click, so the caller's list changes too; getItemCount reads its size.
     */
    private ArrayList<Sub_Assi> mDataset;
    /**
     * The delete click casts this to ActivityAssignmentStudent, so hosting the adapter in any
     * other Activity throws ClassCastException when delete is tapped.
     */
    public Activity mcontext;
    /**
     * Prefix for file download URLs; when null or empty, both URL builders fall back to the fixed
     * portal base.
     */
    private String awsPath;
    /**
     * Written by the most recent file tap and read by startDownload, so a tap on another row
     * replaces the values; dest_file_path ends up holding only the file name.
     */
    String download_file_url = "", download_url = "", dest_file_path = "";
    /**
     * Progress broadcasts must be sent through LocalBroadcastManager with this action, or the row
     * receivers never see them.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    /**
     * Remembers the last registered receiver so the next file tap can unregister it first, which
     * keeps old receivers from piling up and updating old rows.
     */
    private BroadcastReceiver progressReceiver;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView date2;
        public TextView date3;
        public TextView clock;
        public TextView clock2;
        public TextView clock3;
        public TextView my;
        public TextView all;
        public TextView like;
        public TextView assignmnet;
        public TextView name_subject;
        public TextView updated_by_person;
        public RelativeLayout my_visible_rel;
        public RelativeLayout rel_all_visible;
        private LinearLayout linear2;
        public CircleImageView userimg;
        public static final int DIALOG_LOADING = 1;
        public TextView tvStatus;

        private LinearLayout llStatus, llEditDelete;
        private LinearLayout llDelete;

        TextView progress_text;
        public ImageView dot;
        public RelativeLayout rel_dot;

        public ViewHolder(View itemView) {
            super(itemView);
            all = (TextView) itemView.findViewById(R.id.all);
            my = (TextView) itemView.findViewById(R.id.my);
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
            // Written only by this row's download progress receiver.
            progress_text = itemView.findViewById(R.id.progress_text);

            tvStatus = itemView.findViewById(R.id.tvStatus);
            llStatus = itemView.findViewById(R.id.llStatus);
            llEditDelete = itemView.findViewById(R.id.llEditDelete);

            llDelete = itemView.findViewById(R.id.llDelete);

        }
    }

    public AssignmentAdapter(Activity mcontext, ArrayList<Sub_Assi> listdata, String awsPath) {
        this.mDataset = listdata;
        this.mcontext = mcontext;
        this.awsPath = awsPath;
    }
    /**
     * Position must lie within 0..size, or ArrayList throws IndexOutOfBoundsException before any
     * notify happens.
     */
    public void add(int position, Sub_Assi item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(String item) {
        // indexOf matches elements by equals against the given String and returns -1 when nothing
        // matches, and in that case the method returns without a change.
        int position = mDataset.indexOf(item);
        if (position < 0) {
            return;
        }
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.assignment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Populate data into the template view using the data object

        try {
            // The whole bind runs inside the try. A null title or subject is bound as empty text;
            // any other failure is logged by the catch and the remaining steps of this row are skipped.
            final Sub_Assi obj = mDataset.get(position);
            String assi_etxt = obj.getTitle();
            // Null becomes "" so the trim, the span text and the span length below never work on
            // null.
            assi_etxt = assi_etxt == null ? "" : assi_etxt.trim();
            String updatedBy = obj.getUpdateBy();
            if (updatedBy != null) {
                holder.updated_by_person.setText(updatedBy);
            }
            String name_sub_etxt = obj.getSubject();
            name_sub_etxt = name_sub_etxt == null ? "" : name_sub_etxt.trim();
            // The layout branch depends only on the global user type string, not on the record.
            if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("3")) {
                holder.llStatus.setVisibility(View.VISIBLE);
                holder.llEditDelete.setVisibility(View.VISIBLE);
                // Reads the same element as obj; isActive picks the status label.
                if (mDataset.get(position).isActive()) {
                    holder.tvStatus.setText("Active");
                } else {
                    holder.tvStatus.setText("Inactive");
                }
                holder.linear2.setVisibility(View.GONE);
            } else {
                holder.linear2.setVisibility(View.VISIBLE);
                holder.llEditDelete.setVisibility(View.GONE);
                holder.llStatus.setVisibility(View.GONE);
            }
            holder.assignmnet.setText(assi_etxt);
            SpannableStringBuilder SS = new SpannableStringBuilder();
            // Two spaces separate the title from the parenthesised subject appended next.
            SpannableString SS0 = new SpannableString(assi_etxt + "  ");
            SS.append(SS0);
            SpannableString SS1 = new SpannableString("(" + name_sub_etxt + ")");
            int gray = mcontext.getResources().getColor(R.color.app_color);
            // The span covers the subject plus both parentheses: for "Math" the text is "(Math)",
            // and 4 + 2 = 6 covers every character.
            SS1.setSpan(new ForegroundColorSpan(gray), 0, name_sub_etxt.length() + 2, 0);
            SS.append(SS1);
            // Replaces the plain title set earlier with the combined spannable text.
            holder.assignmnet.setText(SS, TextView.BufferType.SPANNABLE);
            String upload_on = obj.getUploadedOn();
            if (upload_on != null) {
                String date_converted = Constant.date_converter2(upload_on);
                // When the converter returns null, setText is skipped and the view keeps whatever
                // text it already had, which may come from a row this holder showed before.
                if (date_converted != null) {
                    holder.date.setText(date_converted);
                }
            }
            String asg_date = obj.getAsgDate();
            if (asg_date != null) {
                String date_converted = Constant.date_converter2(asg_date);
                if (date_converted != null) {
                    holder.date2.setText(date_converted);
                }
            }
            // user photo
            Picasso.get()
                    .load("https://portal.school.example" + obj.getPhoto())
                    .fit()
                    .error(Generic.getIcNoProfileBig(mcontext))
                    .placeholder(Generic.getIcNoProfileBig(mcontext))
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.userimg);
            // submit date
            String submitdate = obj.getSubmitDate();
            if (submitdate != null) {
                String date_converted = Constant.date_converter2(submitdate);
                if (date_converted != null) {
                    holder.date3.setText(date_converted);
                }
            }
            // Set here and again after the catch, so the colour applies even when an earlier step
            // throws.
            holder.linear2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));

            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time because rows shift after inserts
                    // and removals; NO_POSITION means the holder is detached or waiting for
                    // layout, so the click is ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The host activity's deleteAssignment returns whether the local row should
                    // also go.
                    boolean isdelete = ((ActivityAssignmentStudent) mcontext).deleteAssignment(mDataset.get(holder.getAdapterPosition()).getAsgID());
                    if (isdelete) {
                        mDataset.remove(holder.getAdapterPosition());
                        // Redraws every row, not just the removed one.
                        notifyDataSetChanged();
                    }
                }
            });

            holder.userimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.rel_all_visible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Guards against an empty or null list before indexing with the adapter
                    // position.
                    if (mDataset != null && mDataset.size() > 0) {
                        if (Connection.isNetworkAvailable()) {

                            Intent intent = new Intent(mcontext, ActivityAssignmentView.class);
                            // The whole record goes under "AssignmentData" as Gson JSON, so the
                            // opened screen must read that key and parse the same shape.
                            String json = new Gson().toJson(mDataset.get(holder.getAdapterPosition()));
                            intent.putExtra("AssignmentData", json);
                            mcontext.startActivity(intent);

                        } else {
                            Toast.makeText(mcontext, Constant.INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            holder.my_visible_rel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Connection.isNetworkAvailable()) {
                        if (obj.getAsgFile() != null) {
                            dest_file_path = obj.getAsgFile();
                            // Keeps the text after the last '/': "uploads/a/hw1.pdf" gives
                            // "hw1.pdf"; with no slash, lastIndexOf gives -1, +1 gives 0, and the
                            // whole string is kept.
                            dest_file_path = dest_file_path.substring(dest_file_path.lastIndexOf("/") + 1);
                            // Same base choice as in startDownload: the portal base when awsPath
                            // is empty, otherwise awsPath.
                            if (TextUtils.isEmpty(awsPath)) {
                                download_file_url = "https://portal.school.example/" + obj.getAsgFile();
                            } else {
                                download_file_url = awsPath + obj.getAsgFile();
                            }
                            download_url = obj.getAsgFile();
                            // Both read and write storage permissions must be granted; the
                            // receiver is registered before the download starts so no early
                            // progress broadcast is missed.
                            if (ActivityCompat.checkSelfPermission(mcontext, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                                registerReceiver();
                                startDownload();
                            } else {

                                // Request code 200 goes to the Activity's
                                // onRequestPermissionsResult; the download is not started on this
                                // branch.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    ActivityCompat.requestPermissions(mcontext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                                }
                            }

                        } else {
                            Toast.makeText(mcontext, "No Assignment Available", Toast.LENGTH_LONG).show();
                        }


                    } else {
                        Toast.makeText(mcontext, Constant.INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                    }
                }

                // Unregisters the previous row's receiver, records this one in the shared field,
                // and registers it for MESSAGE_PROGRESS.
                private void registerReceiver() {

                    LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(mcontext);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(MESSAGE_PROGRESS);
                    if (progressReceiver != null) {
                        bManager.unregisterReceiver(progressReceiver);
                    }
                    progressReceiver = broadcastReceiver;
                    bManager.registerReceiver(broadcastReceiver, intentFilter);

                }

                // One receiver per bound click listener; it captures this holder, so progress text
                // goes to the view the holder had at bind time.
                private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {

                        if (intent.getAction().equals(MESSAGE_PROGRESS)) {

                            Download download = intent.getParcelableExtra("download");
                            // Progress 100 counts as finished: the receiver shows completion and
                            // unregisters itself, so later broadcasts no longer reach it.
                            if (download.getProgress() == 100) {

                                holder.progress_text.setText("File Download Complete");
                                LocalBroadcastManager.getInstance(mcontext).unregisterReceiver(this);

                            } else {

                                // %f prints six decimals, so sizes 1.5 and 3.0 show as "Downloaded
                                // (1.500000/3.000000) MB".
                                holder.progress_text.setText(String.format("Downloaded (%f/%f) MB", download.getCurrentFileSize(), download.getTotalFileSize()));

                            }
                        }

                    }
                };
            });


        } catch (Exception e) {
            // Any failure in binding is only printed, and the rest of that row's bind steps are
            // skipped.
            e.printStackTrace();
        }
        holder.linear2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so changes made outside the adapter need a notify call
        // to show.
        return mDataset.size();
    }

    private void startDownload() {
        // Uses the download_url set by the last file tap, so it must run after that tap has filled
        // the field.
        String baseUrl = TextUtils.isEmpty(awsPath) ? "https://portal.school.example/" : awsPath;
        new DownloadUtils(mcontext, baseUrl + download_url, DownloadType.ASSIGNMENT).startDownload();
    }
}
