/*
 * Lists a survey's questions, each with a button that opens ActivitySurveyReport for that
 * question. The question model is sent as the Parcelable extra "QuesObj" and the survey id as
 * "surId", so SurveyQuestionModel must implement Parcelable for the cast to succeed. isResult
 * switches between two looks: when true, each row shows its total response count and no mandatory
 * marker; when false, mandatory questions get a red asterisk and the count is hidden.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuestionModel;

import java.util.ArrayList;

public class AdapterSurveyReportQuestions extends RecyclerView.Adapter<AdapterSurveyReportQuestions.SurveyQuestionsViewHolder> {
    private Context mContext;
    private ArrayList<SurveyQuestionModel> mData;
    /**
     * Unboxed on every bind, so it must not be null.
     */
    private Boolean isResult;
    /**
     * Not used for display; it is passed unchanged to ActivitySurveyReport as "surId".
     */
    private int mSurId;
    private final int RADIO_VIEW = 0;
    private final int CHECK_VIEW = 1;

    public AdapterSurveyReportQuestions(Context mContext, ArrayList<SurveyQuestionModel> mData, Boolean isResult, int surId) {
        this.mContext = mContext;
        this.mData = mData;
        this.isResult = isResult;
        mSurId = surId;
    }

    public void setData(ArrayList<SurveyQuestionModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter reads, so a caller's edits change what later binds show.
     */
    public ArrayList<SurveyQuestionModel> getData() {
        return mData;
    }

    @Override
    public SurveyQuestionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurveyQuestionsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_survey_questions_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final SurveyQuestionsViewHolder holder, int position) {

        if (mData.get(position).getAnsMandatory() && !isResult) {
            // Mark mandatory questions with a red asterisk
            SpannableString span = new SpannableString(mData.get(position).getQuestion()+" *");
            // The span runs from the question's length to length+2, which covers exactly the
            // appended " *". For "Age" (length 3) that is indices 3 to 5, so only the space and
            // the asterisk turn red.
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.absent_red)) , mData.get(position).getQuestion().length(),mData.get(position).getQuestion().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvSurvey.setText(span);
        }else{
            holder.tvSurvey.setText(mData.get(position).getQuestion());
        }

        if (isResult) {
            holder.tvTotalSurveyCount.setText("Total Response(s) :- " + mData.get(position).getResponse());
            holder.tvTotalSurveyCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvTotalSurveyCount.setVisibility(View.GONE);
        }
        // Set visible on every bind, in both modes.
        holder.btnViewResult.setVisibility(View.VISIBLE);
        holder.btnViewResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads holder.getAdapterPosition() at click time rather than the bound position,
                // so the question sent matches the row even if rows shifted after binding.
                mContext.startActivity(new Intent(mContext, ActivitySurveyReport.class).putExtra("QuesObj", (Parcelable) mData.get(holder.getAdapterPosition()))
                        .putExtra("surId", mSurId));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SurveyQuestionsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSurvey, tvTotalSurveyCount;
        private Button btnViewResult;

        public SurveyQuestionsViewHolder(View itemView) {
            super(itemView);

            tvSurvey = (TextView) itemView.findViewById(R.id.tv_survey);
            tvTotalSurveyCount = (TextView) itemView.findViewById(R.id.tv_total_survey_count);
            btnViewResult = (Button) itemView.findViewById(R.id.btnViewResult);

        }
    }
}
