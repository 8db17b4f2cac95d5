/*
 * Binds rows of submitted assignments to a RecyclerView. Each row shows a serial number starting
 * at 1, the student name and the submission time. Each row also has two text actions that report
 * the clicked item to the listener with code 0 (tvView) or 1 (tvDownload). The list passed in and
 * any list given to setData must not be null, because getItemCount calls size on it.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class SubmittedAssignmentAdapter extends RecyclerView.Adapter<SubmittedAssignmentAdapter.ViewHolder> {

    private IItemListener<SubmittedAssignStudentListModel> iItemListener;
    private Context context;
    private ArrayList<SubmittedAssignStudentListModel> assignStudentListModelArrayList;

    public SubmittedAssignmentAdapter(Context context, ArrayList<SubmittedAssignStudentListModel> assignStudentListModels, IItemListener<SubmittedAssignStudentListModel> iItemListener) {
        this.context = context;
        this.assignStudentListModelArrayList = assignStudentListModels;
        this.iItemListener = iItemListener;
    }

    /**
     * Swaps the list reference and redraws every row; it does not compute item-level changes.
     */
    public void setData(ArrayList<SubmittedAssignStudentListModel> assignStudentListModels) {
        this.assignStudentListModelArrayList = assignStudentListModels;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submitted_assignment, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // Position 0 shows "1." and position 4 shows "5.".
        viewHolder.tvSNo.setText((position + 1) + ".");
        viewHolder.tvName.setText(assignStudentListModelArrayList.get(position).getStudentName());
        viewHolder.tvSubmittedOn.setText(assignStudentListModelArrayList.get(position).getSubmittedOn());
        // Listeners are set again on each bind, replacing those left from the row this holder
        // showed before.
        viewHolder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of capturing the bound position, so a
                // row that has moved reports its current item. NO_POSITION occurs while a row is
                // being removed or the data awaits layout; such clicks are ignored.
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION)
                    iItemListener.onItemClick(assignStudentListModelArrayList.get(pos), 0);
            }
        });
        viewHolder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION)
                    iItemListener.onItemClick(assignStudentListModelArrayList.get(pos), 1);
            }
        });

    }

    @Override
    public int getItemCount() {
        return assignStudentListModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSNo, tvName, tvSubmittedOn, tvView, tvDownload;

        /**
         * Child views are looked up once per holder and reused each time the holder is recycled.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvSNo = (TextView) itemView.findViewById(R.id.tvSNo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvSubmittedOn = (TextView) itemView.findViewById(R.id.tvSubmittedOn);
            tvView = (TextView) itemView.findViewById(R.id.tvView);
            tvDownload = (TextView) itemView.findViewById(R.id.tvDownload);

        }
    }
}
