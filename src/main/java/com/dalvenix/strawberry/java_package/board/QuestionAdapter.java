/*
 * Turns QuestionModel rows into question_item views and opens the question screen on tap. The row
 * filling lives in the static bindQuestion, so any view with the same ids can be filled without
 * this adapter. A tap passes the tapped object to Question through its static questionmodelQue
 * field, then starts that activity.
 */
package com.dalvenix.strawberry.java_package.board;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.question.Question;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Question rows: who asked, when, the question, its image and its answer count. A tap opens
 * the question with its answers (Question).
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {
    private Activity mActivity;
    private ArrayList<QuestionModel> mDataset;

    public QuestionAdapter(Activity activity, ArrayList<QuestionModel> dataset) {
        mActivity = activity;
        mDataset = dataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final QuestionModel question = mDataset.get(position);
        bindQuestion(mActivity, holder.itemView, question);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the detail screen works on this very object, so its answer count shows here too
                Question.questionmodelQue = question;
                // No extras are put on the intent, so Question gets its data only from the static
                // field set just above.
                mActivity.startActivity(new Intent(mActivity, Question.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Fills a question_item view (ids user_img, name, time_ago, question, que_img, total_answer);
     * the question screen's header uses it as well.
     */
    public static void bindQuestion(Context context, View view, QuestionModel question) {
        ImageView userImg = view.findViewById(R.id.user_img);
        TextView name = view.findViewById(R.id.name);
        TextView timeAgo = view.findViewById(R.id.time_ago);
        TextView text = view.findViewById(R.id.question);
        ImageView queImg = view.findViewById(R.id.que_img);
        TextView totalAnswer = view.findViewById(R.id.total_answer);

        // The photo is a server-relative path joined to the portal host. The no-profile icon shows
        // while the image loads and if loading fails.
        Picasso.get().load("https://portal.example" + question.getPhoto()).placeholder(Generic.getIcNoProfileBig(context))
                .error(Generic.getIcNoProfileBig(context)).into(userImg);
        // A null UpdatedBy becomes "", so the split below still yields one part.
        String by = question.getUpdatedBy() == null ? "" : question.getUpdatedBy();
        // User type "2" shows the name with the parent suffix. Every other type goes through the
        // name|detail split.
        if ("2".equals(question.getUserType())) {
            name.setText(by + context.getResources().getString(R.string.parent_comma));
        } else {
            // students and staff come as "name|class or designation"
            String[] parts = by.split("\\|");
            // For example, "Name|VII-A" shows "Name,VII-A", and a value with no bar shows
            // unchanged.
            name.setText(parts.length > 1 ? parts[0] + "," + parts[1] : parts[0]);
        }
        // If the date cannot be turned into a relative time, the raw UpdatedOn text is shown
        // instead.
        try {
            timeAgo.setText(Generic.getTimeAgo("", question.getUpdatedOn()));
        } catch (Exception e) {
            timeAgo.setText(question.getUpdatedOn());
        }
        text.setText(question.getQue());
        // Only QType 2 with a non-empty file name shows an image. Otherwise the view is hidden, so
        // a recycled row does not keep an earlier picture.
        if (question.getQType() == 2 && question.getQueImg() != null && !question.getQueImg().isEmpty()) {
            queImg.setVisibility(View.VISIBLE);
            Picasso.get().load("https://portal.example/SchImg/" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "/Question/" + question.getQueImg()).into(queImg);
        } else {
            queImg.setVisibility(View.GONE);
        }
        int total = question.getTotalAnswer();
        // Zero answers hides the label, though its text is still set. For example, 1 gives "1
        // Answer" and 3 gives "3 Answers".
        totalAnswer.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        totalAnswer.setText(total + (total == 1 ? " Answer" : " Answers"));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }
}
