/*
 * Shows one row per student in a mark-attendance list, with the student's name, photo, up to two
 * extra details and five status buttons: present, absent, leave, late and not applicable.
 * onBindViewHolder fills a row from its StudentList entry, styles the button for the stored
 * status, and fitting listeners write a new status and late flag back into the same model object.
 * The list is shared by reference with the caller, so the caller can read the marked statuses
 * after the user taps. The two flags given at construction decide, for every row, whether the late
 * button shows and whether any button can be tapped.
 */
package com.dalvenix.strawberry.java_package.attendance.mark_attendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class adapter_mark_attendance extends RecyclerView.Adapter<adapter_mark_attendance.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; click handlers change the StudentList objects in it, and
     * those changes are what the owner of the list later sees.
     */
    private ArrayList<StudentList> studentListArrayList;

    /**
     * hasMarked disables all five status buttons on every row; isLateEnable shows the late button
     * and its divider line on every row.
     */
    private boolean hasMarked, isLateEnable;

    public adapter_mark_attendance(Context ctx,
                                   ArrayList<StudentList> studentListArrayList,
                                   boolean hasMarked, boolean isLateEnable) {
        this.context = ctx;
        this.studentListArrayList = studentListArrayList;
        this.hasMarked = hasMarked;
        this.isLateEnable = isLateEnable;
    }

    /**
     * Inflates the same row layout whatever viewType is, so the per-position view types from
     * getItemViewType change only how holders are pooled, not what they look like.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mark_attendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The model object is captured final so the click listeners below can change this same
        // entry later.
        final StudentList studentList = studentListArrayList.get(position);

        holder.tv_stu_name.setText(studentList.getStName());

        // The stored photo path is appended to a fixed base address; the no-profile image from
        // Generic is shown both while loading and if the load fails.
        Picasso
                .get()
                .load("https://pro.attendance-portal.example" + studentList.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context))
                .into(holder.civ_stu_img);

        // Only the first two extra details are shown
        for (int i = 0; i < studentList.getOtherDTL().size(); i++) {

            // Index 0 fills the first detail line and index 1 the second, each as "key : value";
            // with three entries such as Class/5, Roll/12, House/Red the row shows "Class : 5" and
            // "Roll : 12" and the third is ignored. With fewer than two entries, the unused line
            // keeps whatever text the layout gives it.
            switch (i) {
                case 0:
                    holder.tv_key_value1.setText(studentList.getOtherDTL().get(0).getKey() + " : " + studentList.getOtherDTL().get(0).getValue());
                    break;

                case 1:
                    holder.tv_key_value2.setText(studentList.getOtherDTL().get(1).getKey() + " : " + studentList.getOtherDTL().get(1).getValue());
                    break;

                default:
                    break;
            }
        }

        // Only turns the late controls on; when the flag is false their visibility is whatever the
        // layout declares.
        if (isLateEnable) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tv_mark_late.setVisibility(View.VISIBLE);
        }

        // A disabled view does not run its click listener, so with hasMarked set, no tap on this
        // row can change the model.
        if (hasMarked) {
            holder.tv_mark_present.setEnabled(false);
            holder.tv_mark_absent.setEnabled(false);
            holder.tv_mark_leave.setEnabled(false);
            holder.tv_mark_late.setEnabled(false);
            holder.tv_mark_na.setEnabled(false);
        }

        // Status: 1 = present (or late), 2 = absent, 3 = leave, 4 = not applicable
        switch (studentList.getStatus()) {

            // Status 1 is shared by present and late, and the late flag picks which button is
            // highlighted. A status of 1 with a late value other than 0 or 1 highlights neither.
            case 1: {

                if (studentList.getIsLate() == 0) {
                    holder.tv_mark_present.setText("P");
                    holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                } else if (studentList.getIsLate() == 1) {
                    holder.tv_mark_late.setText("Lt");
                    holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_late));
                }
                break;
            }

            case 2: {
                holder.tv_mark_absent.setText("A");
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.absent_circle2));
                break;
            }

            // A leave entry flagged constant locks the row just as hasMarked does, so this leave
            // cannot be changed by tapping, even when attendance is not yet marked.
            case 3: {
                if (studentList.getIsConstant() == 1) {
                    holder.tv_mark_present.setEnabled(false);
                    holder.tv_mark_absent.setEnabled(false);
                    holder.tv_mark_leave.setEnabled(false);
                    holder.tv_mark_late.setEnabled(false);
                    holder.tv_mark_na.setEnabled(false);
                }
                holder.tv_mark_leave.setText("L");
                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_leave));
                break;

            }

            // Only the selected button is styled here; the other four keep the layout's default
            // look until a tap restyles all five.
            case 4: {
                holder.tv_mark_na.setText("NA");
                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_na));
                break;
            }

            default:
                break;
        }

        // Each of the five listeners restyles all five buttons, white text on a coloured circle
        // for the chosen one and grey text on a grey circle for the rest, so exactly one looks
        // selected after any tap.
        holder.tv_mark_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.white));
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));

                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_present));
                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));

                // Present is status 1 with the late flag cleared to 0, which is how bind tells it
                // apart from late.
                studentList.setStatus(1);
                studentList.setIsLate(0);
                // The entry was already changed in place; this stores the same object again at the
                // row's current adapter position.
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });

        // Absent is status 2; the late flag is left as it was, which does not matter for display
        // because bind reads it only when status is 1.
        holder.tv_mark_absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.white));

                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));

                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.absent_circle2));
                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));

                studentList.setStatus(2);
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });

        // Leave is status 3. A tap does not set the constant flag, so only leave that arrives
        // already flagged in the data locks the row.
        holder.tv_mark_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));

                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.white));

                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_leave));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));

                studentList.setStatus(3);
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });

        // Only reachable when the late button is visible and enabled, that is, with isLateEnable
        // set and hasMarked not set.
        holder.tv_mark_late.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));

                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.white));

                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_late));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));

                // Late is stored as present plus the late flag, matching the status 1 branch in
                // bind, so a row shows "Lt" again when it is bound anew.
                studentList.setStatus(1);
                studentList.setIsLate(1);
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });

        // Not applicable is status 4; like absent and leave, it leaves the late flag untouched.
        holder.tv_mark_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tv_mark_present.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_absent.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_leave.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));
                holder.tv_mark_late.setTextColor(context.getResources().getColor(R.color.grey_light_compose_msg_headr_txt));

                holder.tv_mark_na.setTextColor(context.getResources().getColor(R.color.white));

                holder.tv_mark_absent.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_present.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_leave.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_late.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_att));
                holder.tv_mark_na.setBackground(context.getResources().getDrawable(R.drawable.circle_na));

                studentList.setStatus(4);
                studentListArrayList.set(holder.getAdapterPosition(), studentList);
            }
        });
    }

    /**
     * One row per list entry; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return studentListArrayList.size();
    }

    /**
     * Giving every position its own view type means a holder is only reused for the same position.
     * Enabled states, visibility and colours set on a holder are therefore not carried into
     * another student's row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up each child view once per holder so bind and the click listeners can reach them
     * directly. The late button and the divider line are changed only when isLateEnable is set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_mark_present, tv_mark_absent, tv_mark_leave,
                tv_stu_name, tv_key_value1, tv_key_value2,
                tv_mark_late, tv_mark_na;

        CircleImageView civ_stu_img;

        View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_mark_present = itemView.findViewById(R.id.tv_mark_present);
            tv_mark_absent = itemView.findViewById(R.id.tv_mark_absent);
            tv_mark_leave = itemView.findViewById(R.id.tv_mark_leave);
            tv_stu_name = itemView.findViewById(R.id.tv_stu_name);
            tv_key_value1 = itemView.findViewById(R.id.tv_key_value1);
            tv_key_value2 = itemView.findViewById(R.id.tv_key_value2);
            civ_stu_img = itemView.findViewById(R.id.civ_stu_img);
            tv_mark_late = itemView.findViewById(R.id.tv_mark_late);
            tv_mark_na = itemView.findViewById(R.id.tv_mark_na);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
