/*
 * Shows book search results from the static BaseActivityLibrary.modelBookDTLArrayList.
 * APILibrary.getSearchBook replaces that list after each successful search. Rows reuse the
 * latest-book layout and show title, author and cover. Tapping the icon opens ActivityELibrary
 * with that book's ID. The Activity given to the constructor supplies the placeholder and starts
 * the screen.
 */
package com.dalvenix.strawberry.java_package.library.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.library.ActivityELibrary;
import com.dalvenix.strawberry.java_package.library.BaseActivityLibrary;
import com.dalvenix.strawberry.java_package.library.model.bookDetail.ModelBookDTL;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class AdapterSearchLibrary extends RecyclerView.Adapter<AdapterSearchLibrary.ViewHolder> {

    private Activity activity;

    public AdapterSearchLibrary(Activity activity) {
        this.activity = activity;
    }

    public AdapterSearchLibrary(){

    }

    @Override
    public AdapterSearchLibrary.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the latest-book row layout, so the ViewHolder looks up the same view IDs as that
        // adapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_latest_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterSearchLibrary.ViewHolder holder, final int position) {
        ModelBookDTL modelBookDTL = BaseActivityLibrary.modelBookDTLArrayList.get(position);
        holder.tv_title.setText(modelBookDTL.getTitle());
        holder.tv_author.setText(modelBookDTL.getAuthor());
        // The placeholder and error image come from Generic.getIcNoProfileBig. NO_CACHE on both
        // policies makes each bind load the cover again.
        Picasso.get()
                .load(modelBookDTL.getCoverImg())
                .placeholder(Generic.getIcNoProfileBig(activity))
                .error(Generic.getIcNoProfileBig(activity))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.civ_profile);
        holder.iv_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ActivityELibrary.class);
                // Reads the current adapter position when the click happens, so a row shifted
                // since binding still opens its own book, passed under "bookID".
                intent.putExtra("bookID",BaseActivityLibrary.modelBookDTLArrayList.get(holder.getAdapterPosition()).getBookID());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires modelBookDTLArrayList to be non-null before the RecyclerView asks for the
        // count; a successful search sets it.
        return (BaseActivityLibrary.modelBookDTLArrayList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView civ_profile, iv_i;
        TextView tv_title,tv_author;

        public ViewHolder(View itemView) {
            super(itemView);

            civ_profile = itemView.findViewById(R.id.civ_profile);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_author = itemView.findViewById(R.id.tv_author);
            iv_i = itemView.findViewById(R.id.iv_i);
        }
    }
}
