/*
 * Shows a student's library counts and fine amounts from a BookTransaction passed in the arguments
 * under StuLibrary. bindDataWithUi stores that object and fills the text views. The two links open
 * PortfolioBookDetailsActivity, one with the pending books and the other with the detailed book
 * list, and tell them apart with the isPending flag. Both links read the stored object, so they
 * only show a no-record snackbar before it is set or when their list is null or empty.
 */
package com.dalvenix.strawberry.java_package.portfolio.portfolioFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.common.BaseFragment;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.portfolio.PortfolioBookDetailsActivity;
import com.dalvenix.strawberry.java_package.portfolio.portfolioModel.BookTransaction;

public class StuPortfolioLibraryFragment extends BaseFragment {

    private View mView;
    private TextView tvBookIssued, tvBookReturn, tvBookPending, tvDues, tvPaid, tvWaive, tvPendingAmt, tvViewPendingBooks, tvViewFineDetails;
    /**
     * Null until arguments with a StuLibrary entry are read, which is why both click handlers
     * check for it.
     */
    private BookTransaction bookTransaction;

    public StuPortfolioLibraryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is assigned before init() because the overridden hooks look up their views through
        // it.
        mView = inflater.inflate(R.layout.fragment_stu_portfolio_library, container, false);
        init();
        return mView;
    }

    @Override
    protected void initView() {
        tvBookIssued = mView.findViewById(R.id.tvBookIssued);
        tvBookReturn = mView.findViewById(R.id.tvBookReturn);
        tvBookPending = mView.findViewById(R.id.tvBookPending);
        tvDues = mView.findViewById(R.id.tvDues);
        tvPaid = mView.findViewById(R.id.tvPaid);
        tvWaive = mView.findViewById(R.id.tvWaive);
        tvPendingAmt = mView.findViewById(R.id.tvPendingAmt);
        tvViewPendingBooks = mView.findViewById(R.id.tvViewPendingBooks);
        tvViewFineDetails = mView.findViewById(R.id.tvViewFineDetails);
    }

    @Override
    protected void initListener() {
        tvViewPendingBooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-empty pending list. This link sends isPending as true, while the
                // fine-details link sends false.
                if (bookTransaction != null && bookTransaction.getPendingBooks() != null &&
                        bookTransaction.getPendingBooks().size() > 0) {
                    startActivity(new Intent(getActivity(), PortfolioBookDetailsActivity.class)
                            .putParcelableArrayListExtra("Dtl", bookTransaction.getPendingBooks())
                            .putExtra("isPending", true));
                } else {
                    Generic.showNoDataSnackBar(getActivity(), Constant.no_record_found);
                }
            }
        });

        tvViewFineDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends getBooksDTL under the same Dtl key as the pending list, so the receiving
                // screen tells them apart only by isPending being false.
                if (bookTransaction != null && bookTransaction.getBooksDTL() != null &&
                        bookTransaction.getBooksDTL().size() > 0) {
                    startActivity(new Intent(getActivity(), PortfolioBookDetailsActivity.class)
                            .putParcelableArrayListExtra("Dtl", bookTransaction.getBooksDTL()).putExtra("isPending", false));
                } else {
                    Generic.showNoDataSnackBar(getActivity(), Constant.no_record_found);
                }
            }
        });
    }

    @Override
    protected void bindDataWithUi() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookTransaction = bundle.getParcelable("StuLibrary");

            // Without a transaction, the views keep their layout text.
            if (bookTransaction != null) {
                // Appending an empty string turns each count into text, so a numeric count is not
                // taken for a string resource id by setText(int).
                tvBookIssued.setText(bookTransaction.getIssued() + "");
                tvBookReturn.setText(bookTransaction.getReturned() + "");
                tvBookPending.setText(bookTransaction.getPending() + "");
                // Money fields show the rupee sign followed by the value's default string form.
                tvDues.setText("\u20B9" + bookTransaction.getDuesAMT());
                tvPaid.setText("\u20B9" + bookTransaction.getPaidAMT());
                tvPendingAmt.setText("\u20B9" + bookTransaction.getPendingAMT());
                tvWaive.setText("\u20B9" + bookTransaction.getWaiveAMT());
            }
        }
    }
}
