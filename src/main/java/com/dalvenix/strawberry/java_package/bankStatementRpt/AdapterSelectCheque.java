/*
 * Lists cheques by cheque number for a selection popup, reusing the same item layout as the
 * account chooser. The row whose id equals the chequeId given at construction is drawn in
 * app_color, the others in module color. A tap reports the cheque and its current position to the
 * listener, then redraws every row. setData replaces the list.
 */
package com.dalvenix.strawberry.java_package.bankStatementRpt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class AdapterSelectCheque extends RecyclerView.Adapter<AdapterSelectCheque.ViewHolder> {

    private ArrayList<ChequeLstModel> chequeLstModelArrayList;
    private Context context;
    /**
     * Fixed at construction. A tap does not change it, so the redraw after a tap keeps the same
     * row highlighted.
     */
    private int chequeId;
    private IItemListener<ChequeLstModel> iItemListener;

    public AdapterSelectCheque(Context context, ArrayList<ChequeLstModel> chequeLstModelArrayList, int chequeId, IItemListener<ChequeLstModel> iItemListener) {
        this.chequeLstModelArrayList = chequeLstModelArrayList;
        this.context = context;
        this.iItemListener = iItemListener;
        this.chequeId = chequeId;
    }

    public void setData(ArrayList<ChequeLstModel> chequeLstModelArrayList) {
        this.chequeLstModelArrayList = chequeLstModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_popup_select_class_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ChequeLstModel chequeLstModel = chequeLstModelArrayList.get(position);

        // setText receives the cheque number. If that value were an int, setText would read it as
        // a resource id.
        holder.tvYear.setText(chequeLstModel.getChequeNumber());
        holder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iItemListener.onItemClick(chequeLstModel, holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });

        // Matching is by the cheque's own id. If chequeId is 7, only rows whose getId is 7 get
        // app_color.
        if (chequeLstModel.getId() == chequeId) {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.tvYear.setTextColor(context.getResources().getColor(R.color.module));
        }
    }

    @Override
    public int getItemCount() {
        return chequeLstModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvYear;

        public ViewHolder(View v) {
            super(v);

            tvYear = v.findViewById(R.id.tv_class_name);
        }
    }
}
