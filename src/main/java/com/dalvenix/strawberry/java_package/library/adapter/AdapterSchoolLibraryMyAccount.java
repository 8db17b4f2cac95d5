/*
 * Shows the user's borrowing records from the static BaseActivityLibrary.modelMyAccountArrayList
 * as numbered rows. Each row shows a serial number, title, accession number, cost, issue,
 * expected-return and return dates, fine amount and cover. The rows have no click handling, and
 * binding never reads the stored Activity. Because the list is read rather than copied, rows
 * reflect whatever the list holds when the RecyclerView last bound them.
 */
package com.dalvenix.strawberry.java_package.library.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.java_package.library.BaseActivityLibrary;
import com.dalvenix.strawberry.java_package.library.model.libraryList.ModelMyAccount;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class AdapterSchoolLibraryMyAccount  extends RecyclerView.Adapter<AdapterSchoolLibraryMyAccount.ViewHolder> {

    private Activity activity;

    public AdapterSchoolLibraryMyAccount(Activity activity) {
        this.activity = activity;
    }

    public AdapterSchoolLibraryMyAccount(){

    }

    @Override
    public AdapterSchoolLibraryMyAccount.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the inflated row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_my_account, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterSchoolLibraryMyAccount.ViewHolder holder, final int position) {
        ModelMyAccount modelMyAccount = BaseActivityLibrary.modelMyAccountArrayList.get(position);
        // The serial number is the position plus one, zero-padded to at least two digits: position
        // 0 gives "01", 9 gives "10", 99 gives "100", with no truncation.
        holder.tv_sn.setText(String.format("%02d",(position + 1)));
        holder.tv_book_title.setText(modelMyAccount.getTitle());
        holder.tv_accession_no.setText(modelMyAccount.getAccessionNumber());
        holder.tv_cost.setText(modelMyAccount.getCost());
        // All three dates go through the same Constant.date_converter before display, so they
        // share one format.
        holder.tv_issue_date.setText(Constant.date_converter(modelMyAccount.getIssueDate()));
        holder.tv_exp_return_date.setText(Constant.date_converter(modelMyAccount.getExpReturnDate()));
        holder.tv_return_date.setText(Constant.date_converter(modelMyAccount.getReturnDate()));
        // String.valueOf makes sure text reaches the TextView; a bare int passed to setText would
        // be read as a resource ID.
        holder.tv_fine_account.setText(String.valueOf(modelMyAccount.getFineAmount()));
        // Uses a fixed drawable for placeholder and error, so no Activity is needed here. NO_CACHE
        // on both policies makes every bind fetch the cover again.
        Picasso.get()
                .load(modelMyAccount.getCoverImg())
                .placeholder(R.drawable.ic_library_no_image)
                .error(R.drawable.ic_library_no_image)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.civ_profile);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before the records load.
        return (BaseActivityLibrary.modelMyAccountArrayList != null ? BaseActivityLibrary.modelMyAccountArrayList.size() : 0);
    }

    /**
     * Looks up the nine row views once, when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView civ_profile;
        TextView tv_accession_no,tv_cost,tv_issue_date,tv_exp_return_date,tv_return_date,tv_fine_account,tv_book_title,tv_sn;

        public ViewHolder(View itemView) {
            super(itemView);

            civ_profile = itemView.findViewById(R.id.civ_profile);
            tv_accession_no = itemView.findViewById(R.id.tv_accession_no);
            tv_cost = itemView.findViewById(R.id.tv_cost);
            tv_issue_date = itemView.findViewById(R.id.tv_issue_date);
            tv_exp_return_date = itemView.findViewById(R.id.tv_exp_return_date);
            tv_return_date = itemView.findViewById(R.id.tv_return_date);
            tv_fine_account = itemView.findViewById(R.id.tv_fine_account);
            tv_book_title = itemView.findViewById(R.id.tv_book_title);
            tv_sn = itemView.findViewById(R.id.tv_sn);
        }
    }
}
