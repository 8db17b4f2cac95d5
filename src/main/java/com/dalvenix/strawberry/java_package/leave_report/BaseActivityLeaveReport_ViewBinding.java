/*
 * Binds the shared header, tab and list views of BaseActivityLeaveReport by id, writing each found
 * view straight into the activity's package-visible fields. Every lookup is required: Utils throws
 * IllegalStateException naming the field when an id is missing from the source view, so the layout
 * set in setView must contain all fifteen ids. unbind clears the target once and nulls every field
 * it set.
 */
package com.dalvenix.strawberry.java_package.leave_report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityLeaveReport_ViewBinding implements Unbinder {
    private BaseActivityLeaveReport target;

    public BaseActivityLeaveReport_ViewBinding(BaseActivityLeaveReport target) {
        // Searches the activity's window decor view when no source is given.
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivityLeaveReport_ViewBinding(BaseActivityLeaveReport target, View source) {
        this.target = target;

        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.rl_pending = Utils.findRequiredViewAsType(source, R.id.rl_pending, "field 'rl_pending'", RelativeLayout.class);
        target.rl_approved = Utils.findRequiredViewAsType(source, R.id.rl_approved, "field 'rl_approved'", RelativeLayout.class);
        target.rl_rejected = Utils.findRequiredViewAsType(source, R.id.rl_rejected, "field 'rl_rejected'", RelativeLayout.class);
        target.rv_status = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
        target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.tv_pending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tv_pending'", TextView.class);
        target.tv_approved = Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tv_approved'", TextView.class);
        target.tv_rejected = Utils.findRequiredViewAsType(source, R.id.tv_rejected, "field 'tv_rejected'", TextView.class);
        // The sort icon field is bound from R.id.iv_discuss, not from an id named after the field;
        // the subclass binding attaches onClickSorting to that same view.
        target.iv_sorting = Utils.findRequiredViewAsType(source, R.id.iv_discuss, "field 'iv_sorting'", ImageView.class);
        target.iv_searchicon1 = Utils.findRequiredViewAsType(source, R.id.iv_searchicon1, "field 'iv_searchicon1'", ImageView.class);
        // view_two is declared as a plain View, so it is found without a type check.
        target.view_two = Utils.findRequiredView(source, R.id.view_two, "field 'view_two'");
        target.ctvNoLeave = Utils.findRequiredViewAsType(source, R.id.ctvNoLeave, "field 'ctvNoLeave'", CustomTextView.class);
        target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a second unbind throws
        // IllegalStateException instead of nulling the fields again.
        BaseActivityLeaveReport target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.logo = null;
        target.rl_pending = null;
        target.rl_approved = null;
        target.rl_rejected = null;
        target.rv_status = null;
        target.main_toolbar_title2 = null;
        target.profile_image = null;
        target.tv_pending = null;
        target.tv_approved = null;
        target.tv_rejected = null;
        target.iv_sorting = null;
        target.iv_searchicon1 = null;
        target.view_two = null;
        target.ctvNoLeave = null;
        target.name_user = null;
    }
}
