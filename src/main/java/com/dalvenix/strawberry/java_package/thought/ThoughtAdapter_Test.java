/*
 * Binds each thought from the list it shares with Activity_All_Thought: quotation, author, poster
 * name, relative time, photo and likes count. Tapping the count stores the thought's id in
 * preferences and then starts LikeList, without intent extras. For rows whose user id and type
 * match the logged-in user, a delete icon asks for confirmation and then calls the delete API. On
 * success the item is removed from the shared list, and if none are left the activity is told to
 * show its empty state. Network checks, the loading dialog and snack bars all go through the
 * activity.
 */
package com.dalvenix.strawberry.java_package.thought;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.LikeList;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds the thoughts list. It keeps the activity's own list, so the activity's changes show after
 * notifyDataSetChanged. The user's own thoughts can be deleted; the list then shows the empty text
 * through Activity_All_Thought.showNoData when the last one goes.
 */
public class ThoughtAdapter_Test extends RecyclerView.Adapter<ThoughtAdapter_Test.ViewHolder> {
    private Context mcontext;
    private ArrayList<ListThought> mDataset;
    /**
     * Used for the network check, loading dialog, snack bars and showNoData during deletes;
     * mcontext is used for resources and for starting screens.
     */
    private Activity_All_Thought activity;

    public ThoughtAdapter_Test(Context context, ArrayList<ListThought> myDataset, Activity_All_Thought activity) {
        this.mcontext = context;
        this.mDataset = myDataset;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView thought, author, name, time_ago, total_like;
        CircleImageView userimg;
        ImageView iv_delete;

        ViewHolder(View v) {
            super(v);
            thought = v.findViewById(R.id.thought);
            author = v.findViewById(R.id.author);
            name = v.findViewById(R.id.name);
            time_ago = v.findViewById(R.id.time_ago);
            total_like = v.findViewById(R.id.total_like);
            userimg = v.findViewById(R.id.user_img);
            iv_delete = v.findViewById(R.id.iv_delete);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.thought_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ListThought item = mDataset.get(position);
        holder.thought.setText(item.getQuotation());
        // A null or empty author hides the dash; "Anon" shows as "- Anon".
        holder.author.setText(item.getAuthor() != null && item.getAuthor().length() > 0 ? "- " + item.getAuthor() : "");
        // "name|designation" shows as "name, designation"; a plain name shows as it is.
        String by = item.getUpdatedBy() == null ? "" : item.getUpdatedBy().replace("|", ", ");
        holder.name.setText(by);
        try {
            // Any exception from getTimeAgo leaves the time blank rather than breaking the bind.
            holder.time_ago.setText(Generic.getTimeAgo("", item.getUpdatedOn()));
        } catch (Exception e) {
            holder.time_ago.setText("");
        }
        // Photo is a path added to the host; placeholder and error both use the default profile
        // icon.
        Picasso.get().load("https://pro.school-portal.example" + item.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(mcontext)).error(Generic.getIcNoProfileBig(mcontext)).into(holder.userimg);

        // The likes count opens the list of who liked it.
        holder.total_like.setVisibility(item.getLikes() > 0 ? View.VISIBLE : View.GONE);
        // Singular only for exactly one: 1 gives "1 Like", 2 gives "2 Likes". Zero is hidden by
        // the line above.
        holder.total_like.setText(item.getLikes() + (item.getLikes() > 1 ? " Likes" : " Like"));
        holder.total_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LikeList gets its target from these two prefs: the kind of id and the thought id
                // as text.
                PreferenceUtils.setString("id_liked_by", "thought_id", mcontext);
                PreferenceUtils.setString("which_id_like", item.getThID() + "", mcontext);
                mcontext.startActivity(new Intent(mcontext, LikeList.class));
            }
        });

        // Only the poster may delete a thought.
        boolean isMine = String.valueOf(item.getUserID()).equals(ConstantsResUserVar.USER_ID_APP_USER)
                && String.valueOf(item.getUserType()).equals(ConstantsResUserVar.USER_TYPE_APP_USER);
        holder.iv_delete.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, even when the icon is hidden, so a recycled row
        // always acts on its current item.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mcontext)
                        .setMessage(R.string.delete_thought_msg)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                deleteThought(item);
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            }
        });
    }

    /**
     * Without a network nothing is sent and the list stays as it is.
     */
    private void deleteThought(final ListThought item) {
        if (!activity.isNetworkAvailable()) {
            Generic.setSnackBar(activity, Constant.INTERNET_CONNECTION);
            return;
        }
        activity.showLoadingDialog();
        Call<Root> call = RetrofitAdapter.createService(ApiInterface.class).deleteThought(ConstantsResUserVar.SCHOOL_CODE_APP_USER,
                Constant.key, ConstantsResUserVar.USER_TYPE_APP_USER, ConstantsResUserVar.USER_ID_APP_USER, String.valueOf(item.getThID()));
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                activity.hideLoadingDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() == 0) {
                    // ListThought defines no equals, so remove matches this exact object, not
                    // whatever now sits at the bound position.
                    mDataset.remove(item);
                    notifyDataSetChanged();
                    if (mDataset.isEmpty()) {
                        activity.showNoData();
                    }
                    // On success the server's own message is shown.
                    Generic.setSnackBar(activity, response.body().getMessage());
                } else {
                    Generic.setSnackBar(activity, Constant.server_error);
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                activity.hideLoadingDialog();
                Generic.setSnackBar(activity, Constant.server_error);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
