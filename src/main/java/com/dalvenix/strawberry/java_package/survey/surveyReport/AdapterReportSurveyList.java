/*
 * Shows one row per survey with its title, publish date, open or closed date and a description
 * that can collapse to two lines. The full description is also written into tvTest, and its line
 * count is read in a posted Runnable after layout. That count decides whether the More/Less toggle
 * appears and how far the text expands. Tapping a row opens ActivitySurveyReportQuestion with the
 * survey's id under the "surId" extra. The list given to the constructor or to setData is read
 * directly on every bind, so it must not be null.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.survey.AllSurveyModel;

import java.util.ArrayList;

public class AdapterReportSurveyList extends RecyclerView.Adapter<AdapterReportSurveyList.AdapterSurveyListViewHolder> {
    private Context mContext;
    /**
     * Held by reference, and getItemCount and onBindViewHolder read it directly, so a null list
     * throws.
     */
    private ArrayList<AllSurveyModel> mData ;

    public AdapterReportSurveyList(Context context, ArrayList<AllSurveyModel> surveyItemArrayList) {
        this.mContext = context;
        this.mData = surveyItemArrayList;
    }

    /**
     * Swaps in a new list and redraws every row, because no change to a single item is reported.
     */
    public void setData(ArrayList<AllSurveyModel> mOptionModelArrayList) {
        this.mData = mOptionModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public AdapterSurveyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterSurveyListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_surevey_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final AdapterSurveyListViewHolder holder, int position) {
        final AllSurveyModel surveyModel = mData.get(position);
        // tvTest gets the full, unclipped description so that its line count can be measured
        // below.
        holder.tvTest.setText(surveyModel.getDescription());
        // The listener is set again on each bind so that a reused holder opens the survey it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ActivitySurveyReportQuestion.class).putExtra("surId",surveyModel.getSurID()));
            }
        });

        // Posted so that it runs after tvTest is laid out; before layout, getLineCount returns 0
        // and the More link would never appear.
        holder.tvTest.post(new Runnable() {
            @Override
            public void run() {
                // Reset to the collapsed state because holders are recycled; otherwise a row that
                // was expanded would keep "Less" and its full height for a new survey.
                holder.tvMore.setText("More");
                holder.tvDescription.setLines(2);
                // Example: a description that wraps to 5 lines in tvTest shows More and an
                // ellipsized 2-line tvDescription; one that fits in 2 lines hides More and drops
                // the ellipsis.
                if (holder.tvTest.getLineCount() > 2) {
                    holder.tvMore.setVisibility(View.VISIBLE);
                    holder.tvDescription.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    holder.tvMore.setVisibility(View.GONE);
                    holder.tvDescription.setEllipsize(null);
                }
                holder.tvDescription.setText(surveyModel.getDescription());
                holder.tvTitle.setText(surveyModel.getTitle());
                holder.tvPublishedOn.setText("Published on: "+ Generic.getDateTimeFormatted(surveyModel.getPublishedOn()));
                // getOpen() chooses only the label; the date shown is getOpenEndDate() in both
                // cases.
                if(surveyModel.getOpen()){
                    holder.tvOpenClose.setText("Open till: "+ surveyModel.getOpenEndDate());
                }else{
                    holder.tvOpenClose.setText("Closed on: "+ surveyModel.getOpenEndDate());
                }
            }
        });
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle state lives only in tvMore's text, compared ignoring case, so these
                // strings and the reset above must stay in step. Expanding uses tvTest's measured
                // line count, for example 5, so the whole description fits.
                if (holder.tvMore.getText().toString().equalsIgnoreCase("more")) {
                    holder.tvMore.setText("Less");
                    holder.tvDescription.setLines(holder.tvTest.getLineCount());
                    holder.tvDescription.setEllipsize(null);
                } else {
                    holder.tvMore.setText("More");
                    holder.tvDescription.setLines(2);
                    holder.tvDescription.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up each row's views once per inflation so that binding does no lookups; every id used
     * here must exist in row_surevey_list.
     */
    class AdapterSurveyListViewHolder extends RecyclerView.ViewHolder {
        TextView tvTest,tvTitle,tvPublishedOn,tvOpenClose,tvRespondedOn,tvDescription,tvMore;

        AdapterSurveyListViewHolder(View surveyView) {
            super(surveyView);
            tvDescription = (TextView) surveyView.findViewById(R.id.tv_description);
            tvMore = (TextView) surveyView.findViewById(R.id.tv_more);
            tvTest = (TextView) surveyView.findViewById(R.id.tv_test);
            tvTitle = (TextView) surveyView.findViewById(R.id.tv_title);
            tvPublishedOn = (TextView) surveyView.findViewById(R.id.tv_published_on);
            tvOpenClose = (TextView) surveyView.findViewById(R.id.tv_open_close);
            tvRespondedOn = (TextView) surveyView.findViewById(R.id.tv_responded_on);
        }
    }
}
