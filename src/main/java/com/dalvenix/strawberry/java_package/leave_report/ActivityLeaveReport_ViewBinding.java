/*
 * Wires the five header controls of ActivityLeaveReport to its tab, sort and search handlers, on
 * top of the field bindings done by the base binding. Each required view is looked up in the
 * source view, kept in a field and given a DebouncingOnClickListener that calls the matching
 * handler. unbind must run only once; it clears those listeners and fields before the base unbind
 * nulls the activity's view fields.
 */
package com.dalvenix.strawberry.java_package.leave_report;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ActivityLeaveReport_ViewBinding extends BaseActivityLeaveReport_ViewBinding {

    private ActivityLeaveReport target;
    private View rlPendingView;
    private View ivSortingView;
    private View rlApprovedView;
    private View ivSearchIconView;
    private View rlRejectedView;

    public ActivityLeaveReport_ViewBinding(ActivityLeaveReport target) {
        // With no source view given, the activity's window decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityLeaveReport_ViewBinding(final ActivityLeaveReport target, View source) {
        super(target, source);

        this.target = target;

        View rl_pending = Utils.findRequiredView(source, R.id.rl_pending, "method 'onClickPending'");
        rlPendingView = rl_pending;
        rl_pending.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickPending();
            }
        });

        View rl_approved = Utils.findRequiredView(source, R.id.rl_approved, "method 'onClickApproved'");
        rlApprovedView = rl_approved;
        rl_approved.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickApproved();
            }
        });

        // The sort handler is reached through R.id.iv_discuss, the same id the base binding
        // assigns to iv_sorting.
        View iv_discuss = Utils.findRequiredView(source, R.id.iv_discuss, "method 'onClickSorting'");
        ivSortingView = iv_discuss;
        iv_discuss.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSorting();
            }
        });

        View iv_searchicon1 = Utils.findRequiredView(source, R.id.iv_searchicon1, "method 'onClickSearch'");
        ivSearchIconView = iv_searchicon1;
        iv_searchicon1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSearch();
            }
        });

        View rl_rejected = Utils.findRequiredView(source, R.id.rl_rejected, "method 'onClickRejected'");
        rlRejectedView = rl_rejected;
        rl_rejected.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRejected();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException instead of touching views that were already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Listeners are dropped while the stored views still exist, and only then does
        // super.unbind null the activity's fields.
        rlPendingView.setOnClickListener(null);
        rlPendingView = null;
        rlApprovedView.setOnClickListener(null);
        rlApprovedView = null;
        ivSortingView.setOnClickListener(null);
        ivSortingView = null;
        ivSearchIconView.setOnClickListener(null);
        ivSearchIconView = null;
        rlRejectedView.setOnClickListener(null);
        rlRejectedView = null;

        super.unbind();
    }
}
