package com.dalvenix.strawberry.java_package.board;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;

import java.util.ArrayList;

/**
 * Adapter for report menu rows, each showing a title and icon from ReportModel.
 */
public class ReportMenuAdapter extends RecyclerView.Adapter<ReportMenuAdapter.ViewHolder> {

    private ArrayList<ReportModel> mDataset;
    public Context mcontext;
    public int menu_position;

    // Adapter's constructor
    public ReportMenuAdapter(Context mcontext, ArrayList<ReportModel> Dataset,int menu_position) {
        mDataset = Dataset;
        this.mcontext=mcontext;
        this.menu_position=menu_position;
    }
    /**
     * position must be between 0 and the current size. Only the inserted row is notified.
     */
    public void add(int position, ReportModel data)
    {
        mDataset.add(position,data);
        notifyItemInserted(position);
    }

    public void remove(String data)
    {
        int position=-1;
        for (int i=0;i<mDataset.size() && position<0;i++)
            if (data.equals(mDataset.get(i).getReport_title())) position=i;
        if (position<0) return;
        mDataset.remove(position);
        notifyItemRemoved(position);
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ReportMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_single_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An empty or null dataset binds nothing; getItemCount returns 0 for both anyway.
        if (mDataset != null && mDataset.size() > 0) {

            final ReportModel listOption = mDataset.get(position);
            // - get data from your itemsData at this position
            // - replace the contents of the view with that itemsData

            holder.tv_option.setText(listOption.getReport_title());
            // The font is loaded from assets on every bind, so font/Ubuntu-Light.ttf must exist
            // under assets.
            Typeface custom_font= Typeface.createFromAsset(mcontext.getAssets(),"font/Ubuntu-Light.ttf");
            Typeface.createFromAsset(mcontext.getAssets(),"font/Ubuntu-Regular.ttf");
            holder.tv_option.setTypeface(custom_font);
            // getReport_icon must return a drawable resource ID.
            holder.iv_icon.setImageResource(listOption.getReport_icon());

        }
    }


    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_option;
        public ImageView iv_icon;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            iv_icon = itemLayoutView.findViewById(R.id.drawer_list_options_icon);
            tv_option = itemLayoutView.findViewById(R.id.drawer_list_options);

        }
    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null dataset counts as empty.
        if (mDataset != null)
            return mDataset.size();
        else return 0;
    }



}
