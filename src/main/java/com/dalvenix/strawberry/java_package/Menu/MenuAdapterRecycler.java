/*
 * Adapter that shows menu options, each an icon and a text taken from a MenuListModel, in a
 * RecyclerView and highlights the row at menu_position. The adapter keeps the list it was given,
 * so add and remove change that same list and notify the RecyclerView of the changed row. Each
 * bind sets the icon, text, font and alpha from the row's position compared with menu_position.
 */
package com.dalvenix.strawberry.java_package.Menu;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.board.MenuListModel;

import java.util.ArrayList;

public class MenuAdapterRecycler extends RecyclerView.Adapter<MenuAdapterRecycler.ViewHolder> {
    private ArrayList<MenuListModel> mDataset;
    public Context mcontext;
    public int menu_position;

    /**
     * The position must be between 0 and the list size, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void add(int position, MenuListModel item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Removes only the first entry whose option text equals item, so for options Home, Books, Exam
     * a call with Books removes index 1 and reports removal of row 1. A null item or no match
     * leaves the list and the view unchanged.
     */
    public void remove(String item) {
        int position = -1;
        for (int i = 0; i < mDataset.size(); i++) {
            if (item != null && item.equals(mDataset.get(i).getOption())) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MenuAdapterRecycler(Context context, ArrayList<MenuListModel> mMenuOptionList, int pos) {
        // The list is not copied, so changes the caller makes outside add or remove also need a
        // notify call.
        mDataset = mMenuOptionList;
        mcontext = context;
        // Index of the selected entry, and a negative value means no row is highlighted.
        menu_position = pos;
    }

    @Override
    public MenuAdapterRecycler.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_single_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (null != mDataset && mDataset.size() > 0) {
            final MenuListModel mlistModel = mDataset.get(position);
            holder.tv_option.setText(mlistModel.getOption());
            // The Light face is used for normal rows and the Regular face only for the selected
            // row.
            Typeface font = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Light.ttf");
            Typeface font1 = Typeface.createFromAsset(mcontext.getAssets(), "font/Ubuntu-Regular.ttf");
            holder.tv_option.setTypeface(font);
            holder.iv_icon.setImageResource(mlistModel.getIcon());

            // Highlight the selected menu entry
            if (menu_position >= 0) {
                if (menu_position == position) {
                    holder.iv_icon.setAlpha(1f);
                    holder.tv_option.setTypeface(font1);
                } else {
                    holder.iv_icon.setAlpha(0.7f);
                    holder.tv_option.setTypeface(font);

                }
            } else {
                holder.iv_icon.setAlpha(0.7f);
                holder.tv_option.setTypeface(font);
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return (mDataset!=null) ? mDataset.size(): 0 ;
    }

    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public TextView tv_option;
        /**
         * The views are looked up once per inflated row, so onBindViewHolder does not search the
         * layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.drawer_list_options_icon);
            tv_option = (TextView) itemView.findViewById(R.id.drawer_list_options);

        }
    }

}
