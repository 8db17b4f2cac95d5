/*
 * Lists a question's answer options, numbered from 1, each next to a colour swatch. A row's swatch
 * colour is read by position from the static ActivitySurveyReport.optionColorArray, so each option
 * takes the colour at its own index there. setData replaces the list and redraws all rows.
 */
package com.dalvenix.strawberry.java_package.survey.surveyReport;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuesOptionModel;

import java.util.ArrayList;

public class AdapterSurveyOption extends RecyclerView.Adapter<AdapterSurveyOption.AdapterSurveyListViewHolder> {
    private Context mContext;
    private ArrayList<SurveyQuesOptionModel> mOptionModelArrayList;

    public AdapterSurveyOption(Context mContext, ArrayList<SurveyQuesOptionModel> mOptionModelArrayList) {
        this.mContext = mContext;
        this.mOptionModelArrayList = mOptionModelArrayList;
    }

    public void setData(ArrayList<SurveyQuesOptionModel> mOptionModelArrayList) {
        this.mOptionModelArrayList = mOptionModelArrayList;
        notifyDataSetChanged();
    }

    @Override
    public AdapterSurveyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterSurveyListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_survey_option, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterSurveyListViewHolder holder, int position) {
        // position starts at zero, so the first option reads "1) " followed by its text, for
        // example "1) Yes".
        String option = (position + 1) + ") " + mOptionModelArrayList.get(position).getOption();
        holder.tvOption.setText(option);
        // optionColorArray must hold an entry at every option position; if it is shorter, the get
        // fails for the extra options.
        holder.color.setBackgroundColor(ActivitySurveyReport.optionColorArray.get(position));
    }

    @Override
    public int getItemCount() {
        return mOptionModelArrayList.size();
    }

    /**
     * Keeps the option label and the swatch view from item_survey_option so that binding does not
     * search the layout again.
     */
    public class AdapterSurveyListViewHolder extends RecyclerView.ViewHolder {
        TextView tvOption;
        View color;
        public AdapterSurveyListViewHolder(View itemView) {
            super(itemView);
            tvOption = (TextView) itemView.findViewById(R.id.tv_title);
            color = itemView.findViewById(R.id.color);
        }
    }
}
