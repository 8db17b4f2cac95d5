/*
 * Lists medical incidents, one MedicalHistory per row, with a serial number, the incident date and
 * a description. The list can be swapped through setData, which stores it by reference and redraws
 * all rows.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.MedicalHistory;

import java.util.ArrayList;

public class StuPortfolioMedicalAdapter extends RecyclerView.Adapter<StuPortfolioMedicalAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MedicalHistory> medicalHistoryArrayList;

    public StuPortfolioMedicalAdapter(Context context, ArrayList<MedicalHistory> medicalHistoryArrayList) {
        this.context = context;
        this.medicalHistoryArrayList = medicalHistoryArrayList;
    }

    /**
     * After this call, row count and content follow the new list. Later changes made to that list
     * appear only after another notify call.
     */
    public void setData(ArrayList<MedicalHistory> medicalHistoryArrayList) {
        this.medicalHistoryArrayList = medicalHistoryArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, because RecyclerView adds the row view
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stu_portfolio_medical, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Numbering is one-based and computed from the adapter position at bind time: position 2
        // displays "3.". The number follows the row's place in the list, not any field of the
        // model.
        holder.tvSNo.setText((position + 1) + ".");
        holder.tvDate.setText(medicalHistoryArrayList.get(position).getIncidentDate());
        holder.tvIncident.setText(medicalHistoryArrayList.get(position).getIncident());
    }

    @Override
    public int getItemCount() {
        return medicalHistoryArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSNo, tvDate, tvIncident;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvSNo = itemView.findViewById(R.id.tvSNo);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvIncident = itemView.findViewById(R.id.tvIncident);
        }
    }
}
