/*
 * Adapts a list of Students into cards that show each student's name, photo and a discuss button.
 * The photo URL is formed by appending the student's photo path to a fixed host, and Picasso falls
 * back to a default profile icon while loading or on error. The discuss button opens
 * MessageActivity. Tapping the photo opens either StudentDetailsActivity or
 * StudentPortfolioActivity, chosen by isProfile, passing the student's user id and type.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.askForSearch.activity.StudentDetailsActivity;
import com.dalvenix.strawberry.java_package.message.MessageActivity;
import com.dalvenix.strawberry.java_package.portfolio.StudentPortfolioActivity;
import com.dalvenix.strawberry.java_package.reports.Model.Students;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> {

    private ArrayList<Students> studentsArrayList = new ArrayList<>();
    public Context mcontext;
    private boolean isProfile;


    /**
     * Stores the caller's list reference, not a copy, so later changes the caller makes to that
     * list are what gets bound; a null list is treated as empty by getItemCount.
     */
    ClassListAdapter(Context mcontext, ArrayList<Students> studentMC_Arraylist, boolean isProfile) {
        this.studentsArrayList = studentMC_Arraylist;
        this.mcontext = mcontext;
        this.isProfile = isProfile;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.class_mate_single_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.text.setText(studentsArrayList.get(position).getStudentName());

        Picasso.get().load("https://pro.school-app.example" + studentsArrayList.get(position).getPhoto()).fit()
                .placeholder(Generic.getIcNoProfileBig(mcontext))
                .error(Generic.getIcNoProfileBig(mcontext))
                .into(holder.imageView);
        holder.image2.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color));
        // The cast needs the discuss_rel background to be a GradientDrawable, such as a shape
        // drawable; recolouring it keeps its shape while applying the app colour.
        GradientDrawable background = (GradientDrawable) holder.discuss_rel.getBackground();
        background.setColor(mcontext.getResources().getColor(R.color.app_color));

        holder.text.setTypeface(Constant.light);
        holder.image2.setTypeface(Constant.regular);

        holder.image2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discuss3, 0, 0, 0);
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, MessageActivity.class);
                mcontext.startActivity(intent);
            }
        });

        // Connectivity is checked when a row is bound, not when it is tapped: rows bound while
        // offline get no photo click listener, and each such bind shows the no-connection
        // snackbar, which needs mcontext to be an Activity.
        if (Connection.isNetworkAvailable()) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so the student matches the row's
                    // current position rather than the one it was bound at.
                    int user_id = studentsArrayList.get(holder.getAdapterPosition()).getUserID();
                    int user_type = studentsArrayList.get(holder.getAdapterPosition()).getUserType();
                    if (isProfile) {
                        Intent intent = new Intent(mcontext, StudentDetailsActivity.class);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("user_type", user_type);
                        mcontext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mcontext, StudentPortfolioActivity.class);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("user_type", user_type);
                        // Passing the student as an extra needs Students to implement Parcelable;
                        // otherwise the cast throws.
                        intent.putExtra("stuInfo", (Parcelable) studentsArrayList.get(holder.getAdapterPosition()));
                        mcontext.startActivity(intent);
                    }

                }
            });
        } else {
            Generic.setSnackBarTheme((Activity) mcontext, Constant.INTERNET_CONNECTION);
        }
    }


    @Override
    public int getItemCount() {
        int size;
        if (studentsArrayList == null) {
            size = 0;
        } else {
            size = studentsArrayList.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only ever
        // reused for the same position.
        return position;
    }


    public
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text, image2;
        CircleImageView imageView;
        RelativeLayout discuss_rel;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.name);
            imageView = (CircleImageView) itemView.findViewById(R.id.image);
            discuss_rel = itemView.findViewById(R.id.discuss_rel);
            image2 = itemView.findViewById(R.id.image2);

        }
    }


}
