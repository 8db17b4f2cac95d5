/*
 * Lists lesson plans as cards with topic, date range, subject, class and an approval status, and
 * routes each card's view, edit and delete actions. The status decides which actions are enabled
 * and whether transparent overlays cover edit and delete. View and edit open other activities with
 * the plan as a Parcelable extra. Delete asks for confirmation, calls deleteLessonPlan on the
 * hosting LessonPlanActivity, and drops the plan from the list on success. The isOpen flag is
 * shared by every row, so only one confirmation dialog is shown at a time.
 */
package com.dalvenix.strawberry.java_package.lessonPlan.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.lessonPlan.EditLessonPlanActivity;
import com.dalvenix.strawberry.java_package.lessonPlan.LessonPlanActivity;
import com.dalvenix.strawberry.java_package.lessonPlan.ViewLessonPlanActivity;
import com.dalvenix.strawberry.java_package.lessonPlan.model.LessonPlanModel;
import com.dalvenix.strawberry.java_package.weeklyPlan.model.CreateWeeklyPlanResponse;
import com.dalvenix.strawberry.listener.InfoCallBack;

import java.util.ArrayList;

public class AdapterLessonPlan extends RecyclerView.Adapter<AdapterLessonPlan.ViewHolder> {

    private Context context;
    /**
     * isOpen is true while a delete dialog is on screen; isRpt is fixed at construction and turns
     * the list into a read-only report view.
     */
    private boolean isOpen = false, isRpt;
    private ArrayList<LessonPlanModel> lessonPlansList;

    public AdapterLessonPlan(Context context, ArrayList<LessonPlanModel> lessonPlansList, boolean isRpt) {
        this.context = context;
        this.lessonPlansList = lessonPlansList;
        this.isRpt = isRpt;
    }

    /**
     * Swaps the backing list by reference and redraws every row.
     */
    public void setData(ArrayList<LessonPlanModel> lessonPlansList) {
        this.lessonPlansList = lessonPlansList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_plan_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvHeading.setText(lessonPlansList.get(position).getTopic());
        // Joins the two dates with " to ", so from-date A and till-date B show as "A to B".
        holder.tvDate.setText(lessonPlansList.get(position).getFromDate() + " to " + lessonPlansList.get(position).getTillDate());
        holder.tvSubject.setText(lessonPlansList.get(position).getSubject());
        holder.tvClass.setText(lessonPlansList.get(position).getClassesName());
        // Because isRpt never changes for an adapter, hiding the edit and delete containers here
        // holds for every row, so no branch needs to show them again.
        if (isRpt) {
            holder.rlEdit.setVisibility(View.GONE);
            holder.rlDelete.setVisibility(View.GONE);
        }

        // Each status case sets every control it touches both ways, so a recycled holder does not
        // keep another plan's state. Status 0 (pending) allows view, edit and delete. Status 1
        // (approved) allows only view and covers edit and delete with the overlays. Status 2
        // (rejected) allows view and edit but covers delete.
        switch (lessonPlansList.get(position).getStatus()) {
            case 0:
                holder.tvStatus.setText("Approval Pending");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.pending_color));
                holder.llView.setEnabled(true);
                holder.llEdit.setEnabled(true);
                holder.llDelete.setEnabled(true);
                holder.rlEditTransparent.setVisibility(View.GONE);
                holder.rlDeleteTransparent.setVisibility(View.GONE);
                break;

            case 1:
                holder.tvStatus.setText("Approved");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.approved));
                holder.llView.setEnabled(true);
                holder.llEdit.setEnabled(false);
                holder.llDelete.setEnabled(false);
                holder.rlEditTransparent.setVisibility(View.VISIBLE);
                holder.rlDeleteTransparent.setVisibility(View.VISIBLE);
                break;

            case 2:
                holder.tvStatus.setText("Rejected");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.absent_red));
                holder.llView.setEnabled(true);
                holder.llEdit.setEnabled(true);
                holder.llDelete.setEnabled(false);
                holder.rlEditTransparent.setVisibility(View.GONE);
                holder.rlDeleteTransparent.setVisibility(View.VISIBLE);
                break;
        }

        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The plan is read at click time through getAdapterPosition, so it matches the
                // row's current place after inserts or removals. The cast needs LessonPlanModel to
                // be Parcelable. isRpt is passed on so the viewer knows the report mode.
                context.startActivity(new Intent(context, ViewLessonPlanActivity.class).putExtra("Data", (Parcelable) lessonPlansList.get(holder.getAdapterPosition())).putExtra("isRpt", isRpt));
            }
        });

        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor with the plan at the row's current position; unlike the view
                // action, no isRpt extra is sent.
                context.startActivity(new Intent(context, EditLessonPlanActivity.class).putExtra("Data", (Parcelable) lessonPlansList.get(holder.getAdapterPosition())));
            }
        });

        // One listener serves both dialog buttons; either button clears isOpen so that a later
        // delete can ask again.
        final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        isOpen = false;
                        // The plan is captured now, before the network call, so the later removal
                        // targets this object even if positions shift while the request is
                        // pending. The cast requires the adapter's context to be a
                        // LessonPlanActivity; any other host throws ClassCastException.
                        final LessonPlanModel plan = lessonPlansList.get(holder.getAdapterPosition());
                        ((LessonPlanActivity) context).deleteLessonPlan(plan.getLPlnID(), new InfoCallBack<CreateWeeklyPlanResponse>() {
                            @Override
                            public void Success(CreateWeeklyPlanResponse w) {
                                // On success the confirmed plan is removed from the list and the
                                // whole list is redrawn. On failure the list is left
                                // unchanged.
                                lessonPlansList.remove(plan);
                                // A full redraw is used because only the removed object, not its
                                // index, is known here.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void Failed(String m) {

                            }
                        });
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        isOpen = false;
                        break;
                }
            }
        };

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection no dialog opens, and a short toast with the
                // connection message is shown instead.
                if (Connection.isNetworkAvailable()) {
                    // Stops a second dialog from opening if this row, or another row's delete, is
                    // tapped while one is already showing.
                    if (!isOpen) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Are you sure you want to remove this Plan?").setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Dismissing by back press or by tapping outside also clears
                                // isOpen, so the guard is released on every way the dialog can
                                // close.
                                isOpen = false;
                            }
                        }).show();
                        // Set once the dialog is shown; the button and dismiss handlers above
                        // clear it again.
                        isOpen = true;
                    }
                } else
                    Toast.makeText(context, Constant.INTERNET_CONNECTION, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessonPlansList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeading, tvDate, tvSubject, tvClass, tvStatus;
        LinearLayout llView, llEdit, llDelete;
        RelativeLayout rlEdit, rlDelete, rlEditTransparent, rlDeleteTransparent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvHeading = itemView.findViewById(R.id.tvHeading);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvSubject = itemView.findViewById(R.id.tvSubject);
            tvClass = itemView.findViewById(R.id.tvClass);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            llView = itemView.findViewById(R.id.llView);
            llEdit = itemView.findViewById(R.id.llEdit);
            llDelete = itemView.findViewById(R.id.llDelete);
            rlEdit = itemView.findViewById(R.id.rlEdit);
            rlDelete = itemView.findViewById(R.id.rlDelete);
            rlEditTransparent = itemView.findViewById(R.id.rlEditTransparent);
            rlDeleteTransparent = itemView.findViewById(R.id.rlDeleteTransparent);
        }
    }
}
