/*
 * Shows each survey question as a row, with option buttons rebuilt on every bind and tied back to
 * the option models, so the adapter's list itself holds the answers. setData sets missing
 * selection flags to false and then redraws. onBindViewHolder builds a CheckBox per option for
 * multi-select questions and a RadioButton for the others, and its click listeners write the
 * checked state into SurveyQuesOptionModel. Callers read the answers back through getData. In
 * result mode the buttons are disabled, no listeners are attached and response counts are added to
 * the option texts.
 */
package com.dalvenix.strawberry.java_package.survey;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuesOptionModel;
import com.dalvenix.strawberry.java_package.survey.surveyQuestion.SurveyQuestionModel;

import java.util.ArrayList;

/**
 * Survey questions with their options: radio buttons for a single choice, check boxes when the
 * question is multi-select. Taps set SurveyQuesOptionModel.isSelected, which is posted as is.
 * With isResult the options are read-only and show their response counts.
 */
public class AdapterSurveyQuestions extends RecyclerView.Adapter<AdapterSurveyQuestions.QuestionViewHolder> {
    private Context mContext;
    private ArrayList<SurveyQuestionModel> mData;
    /**
     * Set once in the constructor; it switches every row between answering and showing counts.
     */
    private boolean isResult;

    public AdapterSurveyQuestions(Context context, ArrayList<SurveyQuestionModel> data, boolean isResult) {
        this.mContext = context;
        // The list is kept by reference, so selections made on screen land in the caller's own
        // model objects.
        this.mData = data;
        this.isResult = isResult;
    }

    public void setData(ArrayList<SurveyQuestionModel> data) {
        this.mData = data;
        // an option the server sent without a flag counts as not selected
        for (SurveyQuestionModel question : data) {
            if (question.getOptions() == null) continue;
            for (SurveyQuesOptionModel option : question.getOptions()) {
                if (option.getSelected() == null) option.setSelected(false);
            }
        }
        // Runs after the null flags are replaced, so no option in an option list is posted with a
        // null flag.
        notifyDataSetChanged();
    }

    /**
     * The live list, with the selections made on screen.
     */
    public ArrayList<SurveyQuestionModel> getData() {
        return mData;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_survey_question, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        final SurveyQuestionModel question = mData.get(position);
        String text = question.getQuestion() == null ? "" : question.getQuestion();
        if (Boolean.TRUE.equals(question.getAnsMandatory()) && !isResult) {
            // mandatory questions carry a red asterisk
            SpannableString span = new SpannableString(text + " *");
            // The span covers just the two added characters, space and asterisk: for "Age" (length
            // 3) it runs from 3 to 5.
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.absent_red)), text.length(), text.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvSurvey.setText(span);
        } else {
            holder.tvSurvey.setText(text);
        }
        if (isResult) {
            holder.tvTotalSurveyCount.setVisibility(View.VISIBLE);
            holder.tvTotalSurveyCount.setText("Total Response(s) :- " + question.getResponse());
        } else {
            holder.tvTotalSurveyCount.setVisibility(View.GONE);
        }

        // Rows are recycled, so the previous question's buttons are removed first; without this,
        // options of several questions would pile up in one row.
        holder.llOptions.removeAllViews();
        final boolean multi = Boolean.TRUE.equals(question.getMultiSelect());
        // A question with no option list gets an empty one, which leaves the row with only its
        // text.
        final ArrayList<SurveyQuesOptionModel> options = question.getOptions() == null ? new ArrayList<SurveyQuesOptionModel>() : question.getOptions();
        // Kept parallel to options, so index i links a button to its model inside the click
        // handlers.
        final ArrayList<CompoundButton> buttons = new ArrayList<>();
        for (final SurveyQuesOptionModel option : options) {
            CompoundButton button = multi ? new CheckBox(mContext) : new RadioButton(mContext);
            button.setText(isResult ? option.getOption() + " (" + option.getResponse() + ")" : option.getOption());
            // Null and false both show unchecked.
            button.setChecked(Boolean.TRUE.equals(option.getSelected()));
            button.setEnabled(!isResult);
            buttons.add(button);
            holder.llOptions.addView(button);
        }
        // Result rows get no listeners, so the models are never changed from them.
        if (isResult) return;
        for (int i = 0; i < buttons.size(); i++) {
            final int index = i;
            buttons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (multi) {
                        // A check box has already toggled itself when onClick fires, so its new
                        // state is copied as it is.
                        options.get(index).setSelected(buttons.get(index).isChecked());
                    } else {
                        // a single choice clears the others
                        for (int j = 0; j < options.size(); j++) {
                            // The radio buttons are not in a RadioGroup, so each one is set by
                            // hand. Tapping the third of four leaves only index 2 true, in both
                            // the models and the buttons.
                            options.get(j).setSelected(j == index);
                            buttons.get(j).setChecked(j == index);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the title, the count line and the container that onBindViewHolder fills with option
     * buttons.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSurvey, tvTotalSurveyCount;
        LinearLayout llOptions;

        QuestionViewHolder(View itemView) {
            super(itemView);
            tvSurvey = itemView.findViewById(R.id.tv_survey);
            tvTotalSurveyCount = itemView.findViewById(R.id.tv_total_survey_count);
            llOptions = itemView.findViewById(R.id.ll_options);
        }
    }
}
