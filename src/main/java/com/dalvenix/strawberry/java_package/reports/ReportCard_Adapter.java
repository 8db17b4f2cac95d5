/*
 * Binds a list of Students into rows that show each student's name and circular photo, and opens
 * TryActivity_ReportCard for the student whose photo is tapped. The constructor hands in the list,
 * context and activity, and every bind reads them. onCreateViewHolder inflates a row, ViewHolder
 * looks up its name and image views, and onBindViewHolder fills them and attaches the tap handler.
 * Network availability is checked once when a row is bound and again when its photo is tapped.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.reports.Model.Students;
import com.dalvenix.strawberry.java_package.tryReportCard.reportCard.TryActivity_ReportCard;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

class ReportCard_Adapter extends RecyclerView.Adapter<ReportCard_Adapter.ViewHolder> {

    /**
     * Used here only to show the no-connection snackbar when a row is bound while offline.
     */
    private Activity activity;

    public Context mcontext;

    private int mainPosition;

    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * reads the caller's list directly.
     */
    private ArrayList<Students> tryReportCardsArrayList = new ArrayList<>();

    ReportCard_Adapter(Context context, ArrayList<Students> tryReportCardsArrayList,int mainPosition2, Activity mActivity) {
        this.tryReportCardsArrayList = tryReportCardsArrayList;
        this.mcontext = context;
        this.mainPosition = mainPosition2;
        this.activity = mActivity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.class_mate_item_rpt, parent, false);

        final ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {


            holder.text.setText(tryReportCardsArrayList.get(position).getStudentName());
            holder.text.setTypeface(Constant.medium);

            // The photo URL is the fixed host plus the student's photo path. Both caches are
            // bypassed, so each bind downloads the image again, showing the default profile icon
            // while loading and if loading fails.
            Picasso.get()
                    .load("https://school-portal.example" +tryReportCardsArrayList.get(position).getPhoto())
                    .placeholder(Generic.getIcNoProfileBig(mcontext))
                    .error(Generic.getIcNoProfileBig(mcontext))
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.imageView);

            holder.text.setTypeface(Constant.light);
            // The tap handler is attached only if the network is up at bind time. Otherwise a
            // snackbar is shown on the activity and this bind adds no listener to the photo.
            if (Connection.isNetworkAvailable()) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked again on tap because connectivity can change between binding and
                    // clicking.
                    if (Connection.isNetworkAvailable()){
                        Intent intent = new Intent(mcontext, TryActivity_ReportCard.class);
                        // getAdapterPosition is read at click time, so the extras describe the
                        // row's current position rather than the position captured when it was
                        // bound.
                        intent.putExtra("user_id_rpt_card", tryReportCardsArrayList.get(holder.getAdapterPosition()).getUserID());
                        intent.putExtra("user_name_rpt_card", tryReportCardsArrayList.get(holder.getAdapterPosition()).getStudentName());
                        intent.putExtra("user_class_rpt_card", tryReportCardsArrayList.get(holder.getAdapterPosition()).getClassName());
                        intent.putExtra("user_photo_rpt_card", tryReportCardsArrayList.get(holder.getAdapterPosition()).getPhoto());
                        mcontext.startActivity(intent);
                    } else {
                        Snackbar.make(view, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }

                }
            });
            } else {
                Generic.setSnackBar(activity,Constant.INTERNET_CONNECTION);
            }
        } catch (Exception ex){
        }


    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        CircleImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.name);
            imageView = (CircleImageView) itemView.findViewById(R.id.image);

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return tryReportCardsArrayList == null ? 0 : tryReportCardsArrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

}
