/*
 * Fills RecyclerView rows from a list of Sub_Assi items. Each row shows the title with the subject
 * in coloured parentheses, three converted dates, and the updater's name and photo; when the app
 * user type is "3" it also shows an Active/Inactive label with edit and delete controls. Delete
 * asks for confirmation, calls deleteAssignment on the hosting Activity_Staff_Assignment, and
 * drops the item from the shared list only when that call succeeds. Edit, view and row taps open
 * ActivityAssignmentView with the item serialised to JSON by Gson. The attachment tap checks
 * storage permissions, stores the file path in adapter fields, registers a local progress receiver
 * and starts the download through DownloadUtils.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.listener.InfoCallBack;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class Assignment_dapter extends RecyclerView.Adapter<Assignment_dapter.ViewHolder> {
    /**
     * Relative attachment path from the most recent attachment tap on any row. startDownload reads
     * it, so the tap handler must set it before calling startDownload.
     */
    private String download_url = "";
    private ArrayList<Sub_Assi> assignmentsArrayList = new ArrayList<Sub_Assi>();
    public Context mcontext;
    /**
     * One flag for the whole adapter, not per row, so only one delete confirmation can be open at
     * a time. It is set after the dialog is shown and cleared by either button or by dismissal.
     */
    private boolean isOpen = false;
    private Activity activity;
    private String dest_file_path;
    private String download_file_url;
    private String dest_file_path_back;
    private String download_file_url_back;
    /**
     * The progress receiver built in the attachment tap handler only accepts intents carrying this
     * action.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";

    /**
     * Only the llView handler adds this to its intent; the edit and whole-row intents do not carry
     * it.
     */
    private String awsPath;

    /**
     * The list reference is kept, not copied, so items removed after a successful delete also
     * disappear from the caller's list. The context is later cast to Activity_Staff_Assignment for
     * delete and to Activity for edit and permission requests, so it must be such an activity when
     * those controls are used.
     */
    Assignment_dapter(Context context, ArrayList<Sub_Assi> assignmentsList, int position, Activity activity, String awsPath) {
        assignmentsArrayList = assignmentsList;
        mcontext = context;
        this.activity = activity;
        this.awsPath = awsPath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignment_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // An exception anywhere below stops binding and is only printed. The recycled row then
        // keeps whatever it showed for its previous item.
        try {
            // A null entry is allowed and shows the "no assignment" placeholder through the else
            // branch below.
            final Sub_Assi sub_assignment = assignmentsArrayList.get(position);


            if (sub_assignment != null) {
                holder.ctv_no_asignment.setVisibility(View.GONE);
                holder.ll_.setVisibility(View.VISIBLE);

                // A null title becomes "", so the title text and the spanned text never contain
                // "null".
                final String subject_name = sub_assignment.getTitle() != null ? sub_assignment.getTitle().trim() : "";
                String updatedByUser = sub_assignment.getUpdateBy();

                if (updatedByUser != null) {
                    holder.updated_by_person.setText(updatedByUser);
                }

                // Each branch sets every visibility it touches because rows are recycled; a row
                // bound for one user type must not keep views left visible by an earlier bind.
                if (ConstantsResUserVar.USER_TYPE_APP_USER.equalsIgnoreCase("3")) {


                    holder.llStatus.setVisibility(View.VISIBLE);
                    holder.llEditDelete.setVisibility(View.VISIBLE);
                    // isActive picks both the label and its colour.
                    if (assignmentsArrayList.get(position).isActive()) {
                        holder.tvStatus.setText("Active");
                        holder.tvStatus.setTextColor(mcontext.getResources().getColor(R.color.disabled));
                    } else {
                        holder.tvStatus.setText("Inactive");
                        holder.tvStatus.setTextColor(mcontext.getResources().getColor(R.color.red_s_no_record));
                    }
                    holder.linear2.setVisibility(View.GONE);
                } else {
                    holder.linear2.setVisibility(View.VISIBLE);
                    holder.llEditDelete.setVisibility(View.GONE);
                    holder.llStatus.setVisibility(View.GONE);
                }


                // A null subject stays null, so TextUtils.isEmpty below skips the spanned form and
                // the plain title stays.
                final String subject = sub_assignment.getSubject() != null ? sub_assignment.getSubject().trim() : null;

                if (subject_name != null) {
                    holder.assignmnet.setText(subject_name);
                }

                String code = subject;

                // Replaces the plain title set above. For example, title "Essay" and subject
                // "Math" give "Essay  (Math)", with only "(Math)" coloured.
                if (!TextUtils.isEmpty(code)) {

                    String mark = subject_name;

                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    SpannableString str1 = new SpannableString(mark + "  ");
                    builder.append(str1);

                    String gred = "(" + code + ")";

                    SpannableString str2 = new SpannableString(gred);
                    // The span runs from 0 to code.length() + 2 so that it covers both
                    // parentheses. For "Math" that is 0 to 6, the whole of "(Math)".
                    str2.setSpan(new ForegroundColorSpan(mcontext.getResources().getColor(R.color.app_color)), 0, code.length() + 2, 0);

                    builder.append(str2);

                    holder.assignmnet.setText(builder, TextView.BufferType.SPANNABLE);

                }



                // The upload date goes to date. If the raw value or its conversion is null, the
                // recycled view keeps its earlier text.
                String date_with_time = sub_assignment.getUploadedOn();
                if (date_with_time != null) {
                    String date = Constant.date_converter2(date_with_time);
                    if (date != null) {
                        holder.date.setText(date);
                    }
                }



                // The assignment date goes to date2 under the same null rules as date.
                String date_with_time_ = sub_assignment.getAsgDate();
                if (date_with_time_ != null) {
                    String date = Constant.date_converter2(date_with_time_);
                    if (date != null) {
                        holder.date2.setText(date);
                    }
                }



                /*************** set user img ***************************/
                Picasso.get().load("https://pro.school-portal.example" + sub_assignment.getPhoto()).
                        error(Generic.getIcNoProfileBig(mcontext)).placeholder(Generic.getIcNoProfileBig(mcontext)).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.userimg);

                /************* set submit date ************************/
                final String date_with_time2 = sub_assignment.getSubmitDate();
                // The submit date goes to date3.
                if (date_with_time2 != null) {
                    String date = Constant.date_converter2(date_with_time2);

                    if (date_with_time2 != null) {
                        holder.date3.setText(date);
                    }

                }

                // A single listener serves both buttons of the delete dialog. The positive branch
                // clears isOpen, reads the row's current adapter position rather than the bound
                // one, and asks the host to delete that item's AsgID.
                final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                isOpen = false;
                                Activity_Staff_Assignment activity_staff_assignment = (Activity_Staff_Assignment) mcontext;
                                // NO_POSITION means the row has left the adapter since the dialog
                                // opened, so nothing is deleted.
                                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) break;
                                // The item object is captured, not its index, so
                                // remove(deletedItem) still targets the right entry if positions
                                // shift before the callback arrives.
                                final Sub_Assi deletedItem = assignmentsArrayList.get(holder.getAdapterPosition());
                                activity_staff_assignment.deleteAssignment(deletedItem.getAsgID(), new InfoCallBack<CreateWeeklyPlanResponse>() {
                                    @Override
                                    public void Success(CreateWeeklyPlanResponse result) {
                                        assignmentsArrayList.remove(deletedItem);
                                        // The whole list is refreshed because the removed index is
                                        // not tracked. The list changes only on Success.
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void Failed(String e) {

                                    }
                                });

                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                isOpen = false;
                                break;
                        }
                    }
                };

                // A delete tap needs a network connection. The isOpen check keeps a second tap
                // from stacking another dialog.
                holder.llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Connection.isNetworkAvailable()) {
                            if (!isOpen) {
                                new AlertDialog.Builder(mcontext).setMessage("Are you sure you want to remove this Assignment?").
                                        setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        isOpen = false;
                                    }
                                }).show();
                                // Tapping a button also dismisses the dialog, so the dismiss
                                // listener clears this flag in every path.
                                isOpen = true;
                            }
                        } else {
                            Toast.makeText(mcontext, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Opens the same screen as view, for a result with request code 1 and isEdit set
                // to true.
                holder.llEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        ((Activity) mcontext).startActivityForResult(new Intent(mcontext,
                                ActivityAssignmentView.class).putExtra("AssignmentData",
                                new Gson().toJson(assignmentsArrayList.get(holder.getAdapterPosition()))).putExtra("isEdit", true), 1);
                    }
                });

                // The view screen receives the item as JSON plus awsPath and is started without
                // waiting for a result.
                holder.llView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        Intent intent = new Intent(mcontext, ActivityAssignmentView.class);
                        intent.putExtra("AssignmentData", new Gson().toJson(assignmentsArrayList.get(holder.getAdapterPosition())));
                        intent.putExtra("awsPath", awsPath);
                        mcontext.startActivity(intent);
                    }
                });


                holder.linear2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));


                // A whole-row tap opens the view screen too, but unlike llView it needs a network
                // connection and sends no awsPath.
                holder.rel_all_visible.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        if (Connection.isNetworkAvailable()) {
                            Intent intent = new Intent(mcontext, ActivityAssignmentView.class);
                            intent.putExtra("AssignmentData", new Gson().toJson(assignmentsArrayList.get(holder.getAdapterPosition())));
                            mcontext.startActivity(intent);
                        } else {
                            Toast.makeText(mcontext, Constant.INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                        }
                    }
                });



                // An attachment tap needs a network connection and a non-null AsgFile. If both
                // storage permissions are already granted, the download starts at once. Otherwise
                // the tap only requests them with request code 200, and this tap does not start
                // the download.
                holder.my_visible_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Connection.isNetworkAvailable()) {
                            if (sub_assignment.getAsgFile() != null) {
                                // Keeps the part after the last "/": "docs/a/b.pdf" gives "b.pdf".
                                // A path with no "/" gives lastIndexOf -1, so substring(0) keeps
                                // the whole string.
                                dest_file_path = sub_assignment.getAsgFile().substring(sub_assignment.getAsgFile().lastIndexOf("/") + 1);
                                download_file_url = "https://pro.school-portal.example/" + sub_assignment.getAsgFile();
                                download_url = sub_assignment.getAsgFile();
                                if (ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    // The receiver is registered before startDownload so the row
                                    // is listening before the download is started.
                                    registerReceiver();
                                    startDownload();
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        ActivityCompat.requestPermissions((Activity) mcontext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                                    }
                                }
                            } else {
                                Toast.makeText(mcontext, "No Assignment Available", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(mcontext, Constant.INTERNET_CONNECTION, Toast.LENGTH_LONG).show();

                        }
                    }

                    // Unregisters first so repeated taps on the same row do not register the same
                    // receiver twice. LocalBroadcastManager does nothing when the receiver was not
                    // registered.
                    private void registerReceiver() {
                        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(mcontext);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(MESSAGE_PROGRESS);
                        bManager.unregisterReceiver(broadcastReceiver);
                        bManager.registerReceiver(broadcastReceiver, intentFilter);
                    }

                    // Shows the download progress sent by the download service
                    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // Each row's tap handler owns its own receiver bound to that holder.
                            // It reacts to any MESSAGE_PROGRESS broadcast and writes into that
                            // row's progress_text.
                            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                                Download download = intent.getParcelableExtra("download");
                                // Only a progress of exactly 100 ends listening. For example, 1.5
                                // of 3.0 MB prints as "Downloaded (1.500000/3.000000) MB" because
                                // %f uses six decimals.
                                if (download.getProgress() == 100) {
                                    holder.progress_text.setText(activity.getResources().getString(R.string.file_download_complete));
                                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                                } else {
                                    holder.progress_text.setText(String.format(Locale.getDefault(), "Downloaded (%f/%f) MB",
                                            download.getCurrentFileSize(), download.getTotalFileSize()));
                                }
                            }
                        }
                    };
                });


                holder.linear2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));


            } else {
                // A null item shows the placeholder and hides both the content and the edit/delete
                // controls.
                holder.ctv_no_asignment.setVisibility(View.VISIBLE);
                holder.ll_.setVisibility(View.GONE);
                holder.llEditDelete.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return assignmentsArrayList.size();
    }

    /**
     * Looks up the row's views once per inflated row so that onBindViewHolder only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView like;
        TextView date_rel4;
        TextView all;
        TextView my;
        TextView clock2;
        TextView assignmnet;
        TextView date3;
        TextView updated_by_person;
        TextView date2;
        TextView clock3;
        TextView progress_text;
        TextView name_subject;
        TextView clock;
        TextView date;
        public RelativeLayout rel_all_visible;
        public RelativeLayout my_visible_rel;
        private LinearLayout linear2;
        public CircleImageView userimg;
        private LinearLayout ll_;
        CustomTextView ctv_no_asignment;
        private LinearLayout llStatus;
        private LinearLayout llEdit, llDelete, llView;
        TextView tvStatus;
        private LinearLayout llEditDelete;
        public final static int DIALOG_LOADING = 1;

        public ViewHolder(View itemView) {
            super(itemView);

            all = itemView.findViewById(R.id.all);
            my = itemView.findViewById(R.id.my);
            userimg = itemView.findViewById(R.id.user_img);
            updated_by_person = itemView.findViewById(R.id.updated_by_person);
            assignmnet = itemView.findViewById(R.id.word);
            name_subject = itemView.findViewById(R.id.name_subject);
            clock = itemView.findViewById(R.id.clock);
            clock2 = itemView.findViewById(R.id.clock2);
            clock3 = itemView.findViewById(R.id.clock3);
            date = itemView.findViewById(R.id.date);
            date2 = itemView.findViewById(R.id.date2);
            date3 = itemView.findViewById(R.id.date3);
            linear2 = itemView.findViewById(R.id.linear2);
            my_visible_rel = itemView.findViewById(R.id.my_visible_rel);
            rel_all_visible = itemView.findViewById(R.id.rel_all_visible);
            progress_text = itemView.findViewById(R.id.progress_text);
            ll_ = itemView.findViewById(R.id.ll_);
            ctv_no_asignment = itemView.findViewById(R.id.ctv_no_asignment);
            llStatus = itemView.findViewById(R.id.llStatus);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            llEditDelete = itemView.findViewById(R.id.llEditDelete);
            llEdit = itemView.findViewById(R.id.llEdit);
            llDelete = itemView.findViewById(R.id.llDelete);
            llView = itemView.findViewById(R.id.llView);
        }
    }


    /**
     * Prefixes the server base to download_url, which the attachment tap sets just before calling
     * this method. The download is tagged as DownloadType.ASSIGNMENT.
     */
    private void startDownload() {

        DownloadUtils downloadUtils = new DownloadUtils(mcontext,
                "https://pro.school-portal.example/" + download_url, DownloadType.ASSIGNMENT);
        downloadUtils.startDownload();
    }



}
