/*
 * Shows one row per survey from the list given in the constructor or in setData. Each bind resets
 * every view it changes, because rows are recycled. A tap on a row picks one of three outcomes
 * from the survey's Responded, Open and ResultDeclared flags.
 */
package com.dalvenix.strawberry.java_package.survey;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;

import java.util.ArrayList;

/**
 * Lists the user's surveys. An open survey not yet answered opens ActivitySurveyQuestions
 * ("SurveyObj"); an answered or closed one opens its result ("surId") once results are declared.
 */
public class AdapterSurveyList extends RecyclerView.Adapter<AdapterSurveyList.SurveyViewHolder> {
    private Context mContext;
    private ArrayList<AllSurveyModel> mData;

    public AdapterSurveyList(Context context, ArrayList<AllSurveyModel> surveyItemArrayList) {
        this.mContext = context;
        this.mData = surveyItemArrayList;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(ArrayList<AllSurveyModel> surveyItemArrayList) {
        this.mData = surveyItemArrayList;
        notifyDataSetChanged();
    }

    @Override
    public SurveyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SurveyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_surevey_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SurveyViewHolder holder, int position) {
        final AllSurveyModel survey = mData.get(position);
        // Boolean.TRUE.equals counts a null flag as false, so a survey with missing flags counts
        // as not responded, closed and not declared.
        final boolean responded = Boolean.TRUE.equals(survey.getResponded());
        final boolean open = Boolean.TRUE.equals(survey.getOpen());
        final boolean declared = Boolean.TRUE.equals(survey.getResultDeclared());
        holder.tvTitle.setText(survey.getTitle());
        holder.tvDescription.setText(survey.getDescription());
        // The description is expanded and "more" hidden on every bind, so a recycled row never
        // keeps another survey's state.
        holder.tvDescription.setMaxLines(Integer.MAX_VALUE);
        holder.tvMore.setVisibility(View.GONE);
        holder.tvPublishedOn.setText("Published on: " + Generic.getDateTimeFormatted(survey.getPublishedOn()));
        holder.tvOpenClose.setText((open ? "Open till: " : "Closed on: ") + survey.getOpenEndDate());
        // Both branches set the visibility, because a recycled holder may still show the previous
        // survey's response date.
        if (responded) {
            holder.tvRespondedOn.setVisibility(View.VISIBLE);
            holder.tvRespondedOn.setText("Responded on: " + Generic.getDateTimeFormatted(survey.getRespondedOn()));
        } else {
            holder.tvRespondedOn.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, an open survey not yet answered opens the questions. A closed
                // unanswered survey whose result is declared opens the result. An answered survey
                // without a result shows the "already responded" toast.
                if (!responded && open) {
                    mContext.startActivity(new Intent(mContext, ActivitySurveyQuestions.class).putExtra("SurveyObj", survey));
                } else if (declared) {
                    mContext.startActivity(new Intent(mContext, ActivitySurveyResult.class).putExtra("surId", survey.getSurID()));
                } else {
                    Toast.makeText(mContext, responded ? "You have already responded. Result is not declared yet."
                            : "This survey is closed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the current list, so setData must be given a non-null list.
        return mData.size();
    }

    class SurveyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvPublishedOn, tvOpenClose, tvRespondedOn, tvDescription, tvMore;

        SurveyViewHolder(View surveyView) {
            super(surveyView);
            tvDescription = surveyView.findViewById(R.id.tv_description);
            tvMore = surveyView.findViewById(R.id.tv_more);
            tvTitle = surveyView.findViewById(R.id.tv_title);
            tvPublishedOn = surveyView.findViewById(R.id.tv_published_on);
            tvOpenClose = surveyView.findViewById(R.id.tv_open_close);
            tvRespondedOn = surveyView.findViewById(R.id.tv_responded_on);
        }
    }
}
