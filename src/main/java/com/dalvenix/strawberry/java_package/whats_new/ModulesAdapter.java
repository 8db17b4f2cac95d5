/*
 * Shows one row per module with a name, an optional count badge and an icon, and reports taps back
 * to the owner. The owner passes the list and an IItemListener at construction and replaces the
 * list later through setData. Each bind reads the row at its position, hides the badge when the
 * count is zero or less, and picks the icon from the module ID. The click handler looks the item
 * up again at tap time, so a row that has moved reports its current position and a row being
 * removed reports nothing.
 */
package com.dalvenix.strawberry.java_package.whats_new;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.listener.IItemListener;

import java.util.ArrayList;

public class ModulesAdapter extends RecyclerView.Adapter<ModulesAdapter.ViewHolder> {
    private IItemListener<Whatsnew_Modules> iItemListener;
    /**
     * Replaced as a whole by setData; getItemCount and every bind read it, so it must not be null.
     */
    private ArrayList<Whatsnew_Modules> _whatsnew_modulesArrayList;

    private Context context;

    public ModulesAdapter(Context context, ArrayList<Whatsnew_Modules> _whatsnew_modulesArrayList, IItemListener<Whatsnew_Modules> iItemListener) {
        this.context = context;
        this._whatsnew_modulesArrayList = _whatsnew_modulesArrayList;
        this.iItemListener = iItemListener;
    }

    /**
     * Swaps in the new list reference and redraws everything with no diffing, so every visible row
     * binds again.
     */
    public void setData(ArrayList<Whatsnew_Modules> _whatsnew_modulesArrayList) {
        this._whatsnew_modulesArrayList = _whatsnew_modulesArrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false lets the row's layout params apply without adding
        // the view to parent here.
        View view = inflater.inflate(R.layout.whatsnew_single_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
       Whatsnew_Modules _whatsnew_modules = _whatsnew_modulesArrayList.get(i);
        holder.txt_module_nm.setText(_whatsnew_modules.getModule());
        // The badge shows only for positive counts: a count of 3 shows "3", while a count of 0
        // hides the badge, and GONE also frees its space.
        if (_whatsnew_modules.getCount() > 0) {
            holder.txt_notification_count.setText(String.valueOf(_whatsnew_modules.getCount()));
            holder.txt_notification_count.setVisibility(View.VISIBLE);
        } else {
            holder.txt_notification_count.setVisibility(View.GONE);
        }
        // Known IDs map to their drawables; any other ID clears the image, so a recycled holder
        // doesn't keep the previous row's icon.
        switch (_whatsnew_modulesArrayList.get(i).getMdlID()) {
            case 1:

                holder.imgview_whatsnew_icon.setImageResource(R.drawable.ic_notice_whatsnew);
                break;
            case 3:
                holder.imgview_whatsnew_icon.setImageResource(R.drawable.ic_circular_whatsnew);
                break;

            case 12:
                holder.imgview_whatsnew_icon.setImageResource(R.drawable.ic_assignments_whatsnew);
                break;
            case 15:
                holder.imgview_whatsnew_icon.setImageResource(R.drawable.ic_fee_whatsnew);
                break;
            case 16:
                holder.imgview_whatsnew_icon.setImageResource(R.drawable.ic_message_whatsnew);
                break;
            default:
                holder.imgview_whatsnew_icon.setImageDrawable(null);
                break;

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 while a row is being removed or before layout
                // settles, so taps then are ignored; the position is read at tap time rather than
                // taken from i, because rows can shift after binding.
                if (holder.getAdapterPosition() > -1)
                    iItemListener.onItemClick(_whatsnew_modulesArrayList.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return _whatsnew_modulesArrayList.size();
    }

    /**
     * Caches the three child views of one row, so binding doesn't search the view tree each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_module_nm,txt_notification_count;
        public ImageView imgview_whatsnew_icon;

        public ViewHolder(View view) {
            super(view);
            txt_module_nm= view.findViewById(R.id.txt_module_Nm);
            txt_notification_count= view.findViewById(R.id.txt_notification_count);
            imgview_whatsnew_icon= view.findViewById(R.id.imgview_whatsnew_icon);

        }
    }
}
