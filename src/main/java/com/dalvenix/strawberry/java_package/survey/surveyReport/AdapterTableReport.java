/*
 * Builds a table of answer options with male, female and overall percentage columns for one user
 * type. Each option carries response details from getResDTL(). onBindViewHolder uses only the
 * details whose usertype equals the type given to the constructor and turns their counts into
 * percentages. The option list is fixed when the adapter is built.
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

public class AdapterTableReport extends RecyclerView.Adapter<AdapterTableReport.ViewHolder> {

    private Context mContext;
    /**
     * Selects which response details feed each row; details of every other usertype are ignored.
     */
    private int mUserType;
    private ArrayList<SurveyQuesOptionModel> mData;

    public AdapterTableReport(Context mContext, ArrayList<SurveyQuesOptionModel> mData, int userType) {
        this.mContext = mContext;
        this.mData = mData;
        mUserType = userType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_survey_table_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvOptName.setText(mData.get(position).getOption());
        // All three columns start at "0%"; only response details whose usertype equals mUserType
        // overwrite them. If several match, the last one's values remain.
        holder.tvMale.setText("0%");
        holder.tvFemale.setText("0%");
        holder.tvOverall.setText("0%");
        for (int i = 0; i < mData.get(position).getResDTL().size(); i++) {
            if (mData.get(position).getResDTL().get(i).getUsertype() == mUserType) {
                // A zero in either denominator would mean dividing by zero, so both are checked
                // and the row stays at 0%.
                if (mData.get(position).getResDTL().get(i).getTotal() == 0 || mData.get(position).getResponse() == 0) {
                    holder.tvMale.setText("0%");
                    holder.tvFemale.setText("0%");
                    holder.tvOverall.setText("0%");
                } else {
                    // Male and female shares are taken of that detail's own total; for example, 3
                    // male and 9 female out of 12 gives 25% and 75%.
                    holder.tvMale.setText(mData.get(position).getResDTL().get(i).getMale() * 100 / mData.get(position).getResDTL().get(i).getTotal() + "%");
                    holder.tvFemale.setText(mData.get(position).getResDTL().get(i).getFemale() * 100 / mData.get(position).getResDTL().get(i).getTotal() + "%");
                    // Overall compares the detail's total with the option's whole response count,
                    // so 12 of 48 gives 25%. The arithmetic runs in the getters' numeric type, so
                    // with integer counts the result is truncated: 1 of 3 shows 33%.
                    holder.tvOverall.setText(mData.get(position).getResDTL().get(i).getTotal() * 100 / mData.get(position).getResponse() + "%");
                }


            }
        }


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the four cells of row_survey_table_report, looked up once per inflation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOptName, tvOverall, tvMale, tvFemale;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOptName = (TextView) itemView.findViewById(R.id.tv_name);
            tvOverall = (TextView) itemView.findViewById(R.id.tv_overall);
            tvMale = (TextView) itemView.findViewById(R.id.tv_male);
            tvFemale = (TextView) itemView.findViewById(R.id.tv_female);
        }
    }
}
