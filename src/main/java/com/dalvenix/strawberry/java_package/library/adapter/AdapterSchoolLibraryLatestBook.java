/*
 * Shows the latest-books list as RecyclerView rows with title, author and cover, and opens
 * ActivityELibrary for the tapped book. The adapter keeps no copy of the data: it reads the static
 * BaseActivityLibrary.modelLatestBookArrayList when binding, counting and handling clicks. Changes
 * to that list therefore appear only after the adapter is told to refresh. The Activity passed in
 * supplies the placeholder image and starts the detail screen.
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
import com.dalvenix.strawberry.java_package.library.model.libraryList.ModelLatestBook;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class AdapterSchoolLibraryLatestBook extends RecyclerView.Adapter<AdapterSchoolLibraryLatestBook.ViewHolder> {

    /**
     * Supplies the placeholder drawable and starts the detail screen; only the one-argument
     * constructor sets it.
     */
    private Activity activity;

    public AdapterSchoolLibraryLatestBook(Activity activity) {
        this.activity = activity;
    }

    /**
     * Leaves activity unset, though binding and clicks both read it.
     */
    public AdapterSchoolLibraryLatestBook(){

    }

    @Override
    public AdapterSchoolLibraryLatestBook.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_latest_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterSchoolLibraryLatestBook.ViewHolder holder, final int position) {
        // position indexes the shared static list directly, so it must agree with the count from
        // getItemCount.
        ModelLatestBook modelLatestBook = BaseActivityLibrary.modelLatestBookArrayList.get(position);
        holder.tv_title.setText(modelLatestBook.getTitle());
        holder.tv_author.setText(modelLatestBook.getAuthor());
        // Both NO_CACHE policies make Picasso skip its memory and HTTP caches, so each bind
        // fetches the cover again; the no-image icon shows while loading and on error.
        Picasso.get()
                .load(modelLatestBook.getCoverImg())
                .placeholder(Generic.getIcNoLibraryImg(activity))
                .error(Generic.getIcNoLibraryImg(activity))
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.civ_profile);
        // A new listener is set on every bind and replaces the one left on a recycled holder.
        holder.iv_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ActivityELibrary.class);
                // The position is read when the click happens, not taken from the bind, so the
                // book stays correct if rows moved since then. Example: a row bound at 3 with one
                // item inserted above it reads 4. The ID travels under the key "bookID".
                intent.putExtra("bookID",BaseActivityLibrary.modelLatestBookArrayList.get(holder.getAdapterPosition()).getBookID());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return (BaseActivityLibrary.modelLatestBookArrayList != null ? BaseActivityLibrary.modelLatestBookArrayList.size() : 0);
    }

    /**
     * Looks up the row's four views once, when the row is inflated, so binding does no view
     * searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView civ_profile,iv_i;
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
