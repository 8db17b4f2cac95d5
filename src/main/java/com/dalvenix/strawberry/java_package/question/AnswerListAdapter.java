/*
 * Binds a list of Answer records to RecyclerView rows. Each row shows a name, a relative time, the
 * answer text and an avatar that opens ShortProfile. When an answer's id and type match the
 * configured app user, the row also shows a delete entry. That entry opens a confirm dialog and
 * sends a delete request. A successful delete removes the item from the shared list, lowers the
 * answer count kept on Question.questionmodelQue, updates the count label and broadcasts through
 * Question. A static helper also turns a timestamp into a relative-time label.
 */
package com.dalvenix.strawberry.java_package.question;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.teacherList.ShortProfile;
import com.dalvenix.strawberry.java_package.thought.Root;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.ViewHolder> {
    /**
     * Millisecond units used by getTimeAgo to split a time difference into its buckets.
     */
    private static final long MINUTE_MILLIS = 60000L;
    private static final long HOUR_MILLIS = 3600000L;

    /**
     * Stores the caller's list reference, so any removal made here also changes the caller's list.
     */
    private ArrayList<Answer> mDataset;
    public Context mcontext = null;
    /**
     * An outside view that shows the answer count. deleteDataChangeBroadcast rewrites it after
     * each successful delete.
     */
    TextView total_answer;
    String islike_dislike;
    /**
     * Answer id of the row whose delete entry was tapped last. It is a single field shared by all
     * rows and is read later by delete_answer.
     */
    String thid;
    int isLiked;
    int count;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only name, time_ago, answer, userimg and rel2 are looked up in the constructor. The
         * other TextView fields stay null, so binding code must not use them.
         */
        public TextView name, time_ago, answer, question, total_answer, total_like, total_like2, image_dot, visible_answer, like_fill2, like_hover, answer_hover;
        public CircleImageView userimg;
        private RelativeLayout rel2;
        private int spareIntOne;
        private int spareIntTwo;
        private int spareIntThree;
        private int spareIntFour;


        public ViewHolder(View v) {
            super(v);
            name = itemView.findViewById(R.id.name);
            time_ago = itemView.findViewById(R.id.time_ago);
            userimg = itemView.findViewById(R.id.user_img);
            answer = itemView.findViewById(R.id.answer);
            rel2 = itemView.findViewById(R.id.rel2);

        }
    }


    /**
     * Keeps references to the list and the count view. Nothing is copied.
     */
    public AnswerListAdapter(Context context, ArrayList<Answer> myDataset, TextView total_answer) {
        mDataset = myDataset;
        mcontext = context;
        this.total_answer = total_answer;
    }

    @Override
    public AnswerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes attachToRoot as false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_item, parent, false);
        return new AnswerListAdapter.ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An exception here is printed and swallowed. The delete-entry setup below still runs for
        // the row.
        try {
            final Answer movie = mDataset.get(position);

            // Both caches are disabled, so every bind fetches the avatar again. The no-profile
            // icon is shown while loading and on error.
            Picasso.get().load("https://portal.example" + movie.getPhoto()).placeholder(Generic.getIcNoProfileBig(mcontext)).error(Generic.getIcNoProfileBig(mcontext)).networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.userimg);

            // Clears the name because holders are recycled. Without this, a row whose AnsweredBy
            // is null would keep the previous row's name.
            holder.name.setText("");

            if (movie.getAnsweredBy() != null) {
                if (movie.getUserType() == 1 || movie.getUserType() == 3) {
                    // "name|designation"
                    String[] separated = movie.getAnsweredBy().split("\\|");
                    String name_ = separated[0];
                    String desg = separated[1];
                    if (name_ != null) {
                        holder.name.setText(name_ + "," + desg);
                    }
                } else if (movie.getUserType() == 2) {
                    if (movie.getAnsweredBy() != null) {
                        // Parents are shown as the name followed by the parent_comma string
                        // resource.
                        String parent_n = movie.getAnsweredBy() + mcontext.getResources().getString(R.string.parent_comma);
                        holder.name.setText(parent_n);
                    } else {
                        holder.name.setText(mcontext.getResources().getString(R.string.parent_not_comma));
                    }

                }
            }
            String answeredOn = movie.getAnsweredOn();
            // The label comes from Generic.getTimeAgo, not from this class's static getTimeAgo.
            String time = Generic.getTimeAgo("", answeredOn);

            holder.time_ago.setText(time);
            if (movie.getAnswer() != null) {
                if (movie.getAnswer() != null) {
                    holder.answer.setText(movie.getAnswer());
                }
                // The avatar listener is attached only when the answer text is non-null.
                holder.userimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, ShortProfile.class);
                        int userType = movie.getUserType();
                        int teacher_id = movie.getUserID();
                        // Types 1 and 2 store user_usertype, user_userid and who_profile
                        // "student". Type 3 stores teacher_userId and who_profile "teacher". Any
                        // other type stores nothing. In every case ShortProfile starts with
                        // userType and userID extras.
                        if (userType == 1 || userType == 2) {
                            PreferenceUtils.setInt("user_usertype", userType, mcontext);
                            PreferenceUtils.setInt("user_userid", teacher_id, mcontext);
                            PreferenceUtils.setString("who_profile", "student", mcontext);
                        } else if (userType == 3) {
                            PreferenceUtils.setString("who_profile", "teacher", mcontext);
                            PreferenceUtils.setInt("teacher_userId", teacher_id, mcontext);
                        }
                        intent.putExtra("userType", userType);
                        intent.putExtra("userID", teacher_id);
                        mcontext.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new Dialog is created on every bind and captured by the delete listener. It is shown
        // only when the entry is tapped.
        final Dialog dialog = new Dialog(mcontext);

        // Ids and types are compared as strings because the configured app-user values are
        // strings.
        String userId = String.valueOf(mDataset.get(position).getUserID());
        String userType = String.valueOf(mDataset.get(position).getUserType());
        String userId_congi = ConstantsResUserVar.USER_ID_APP_USER;
        String userType_congi = ConstantsResUserVar.USER_TYPE_APP_USER;

        // The delete entry is visible only on the app user's own answers (the answer's id and type
        // equal the configured app user, compared ignoring case). The same check runs again on click.
        if (userId.equalsIgnoreCase(userId_congi) && userType.equalsIgnoreCase(userType_congi)) {
            holder.rel2.setVisibility(View.VISIBLE);
        } else {
            holder.rel2.setVisibility(View.GONE);
        }
        // The listener uses the position captured at bind time.
        holder.rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes into the shared thid field before the dialog opens, so delete_answer
                // sends this row's id.
                thid = String.valueOf(mDataset.get(position).getAnID());
                String userId = String.valueOf(mDataset.get(position).getUserID());
                String userType = String.valueOf(mDataset.get(position).getUserType());
                String userId_congi = ConstantsResUserVar.USER_ID_APP_USER;
                String userType_congi = ConstantsResUserVar.USER_TYPE_APP_USER;
                if (userId.equalsIgnoreCase(userId_congi) && userType.equalsIgnoreCase(userType_congi)) {
                    // Gives the dialog a transparent background, full-screen flags and full width
                    // with content height.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(R.layout.delete_dialog);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    dialog.show();
                    RelativeLayout rel_usernameof = dialog.findViewById(R.id.rel_usernameof);
                    CustomTextView chat = dialog.findViewById(R.id.ctv_delete);
                    chat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete, 0, 0, 0);

                    // Tapping rel_usernameof in the dialog confirms the delete and sends the
                    // request.
                    rel_usernameof.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete_answer();
                        }

                        private void delete_answer() {
                            String userId = ConstantsResUserVar.USER_ID_APP_USER;
                            String userType = ConstantsResUserVar.USER_TYPE_APP_USER;
                            ApiInterface interfaceApi = RetrofitAdapter.createService(ApiInterface.class);
                            // The request sends the school code, the key, the configured app
                            // user's type and id (not the row's), and the answer id from thid.
                            Call<Root> call1 = interfaceApi.deleteAnswer(ConstantsResUserVar.SCHOOL_CODE_APP_USER, Constant.key, userType, userId, thid);
                            call1.enqueue(new Callback<Root>() {
                                @Override
                                public void onResponse(Call<Root> call, Response<Root> response) {
                                    // State changes only when the HTTP call succeeds and ErrorCode
                                    // is 0. Any other result, and onFailure, leaves the list and
                                    // the dialog as they are.
                                    if (response.isSuccessful()) {
                                        if (response.body().getErrorCode() == 0) {
                                            try {
                                                // Runs in order: remove the item, fix the count,
                                                // broadcast, refresh, show the message, close the
                                                // dialog. An exception stops the remaining steps
                                                // silently. For example, if mcontext is not an
                                                // Activity the cast fails and the dialog stays open.
                                                mDataset.remove(position);
                                                deleteDataChangeBroadcast();
                                                Question.sendBroadcast();
                                                notifyDataSetChanged();
                                                Generic.setSnackBar((Activity) mcontext, response.body().getMessage());
                                                dialog.cancel();
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<Root> call, Throwable t) {

                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Lowers the count on the shared Question.questionmodelQue by one, then relabels the view. For
     * example, 3 becomes 2 and shows "2 Answers". 2 becomes 1 and shows "1 Answer". 1 becomes 0
     * and hides the view.
     */
    private void deleteDataChangeBroadcast() {
        Question.questionmodelQue.setTotalAnswer((Question.questionmodelQue.getTotalAnswer()) - Integer.valueOf(1));

        if (Question.questionmodelQue.getTotalAnswer() > 1) {
            total_answer.setVisibility(View.VISIBLE);
            total_answer.setText(Question.questionmodelQue.getTotalAnswer() + " Answers");
        } else if (Question.questionmodelQue.getTotalAnswer() == 1) {
            total_answer.setVisibility(View.VISIBLE);
            total_answer.setText(Question.questionmodelQue.getTotalAnswer() + " Answer");
        } else {
            total_answer.setVisibility(View.GONE);
        }
    }

    /**
     * Values below 1e12 are taken as seconds. For example, 1,600,000,000 becomes 1,600,000,000,000
     * ms.
     */
    public static String getTimeAgo(long time, Context ctx) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Returns null for future times and for zero or negative times, including 0 after scaling.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Buckets: under 1 minute, 1–2 minutes, under 50 minutes (for example 130,000 ms gives "2"
        // plus the suffix), under 120 minutes, under 24 hours (for example 7,200,000 ms gives "2
        // hours ago"), under 48 hours, and otherwise a formatted date.
        if (diff < MINUTE_MILLIS) {
            return Constant.JUST_NOW;
        } else if (diff < 2 * MINUTE_MILLIS) {
            return Constant.A_MINUTE_AGO;
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + Constant._MINUTE_AGO;
        } else if (diff < 120 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            // Older times use the device's default locale for the format "dd MMM, yyyy, hh:mm a".
            Date d = new Date(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy, hh:mm a", Locale.getDefault());
            String strDate = sdf.format(cal.getTime());

            return (strDate);
        }
    }


    /**
     * Uses notifyItemRemoved, so only that row is updated. The delete path uses
     * notifyDataSetChanged instead.
     */
    public void removeItem(int position) {
        int id = position;
        mDataset.remove(id);
        notifyItemRemoved(id);
    }

    public void add(int position, Answer item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
