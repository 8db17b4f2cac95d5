/*
 * Connects each view field of BaseActivityLeaveApplication to its view by id and later clears
 * those fields again. A binding takes the activity as target and searches either its window's
 * decor view or a given source view, and each lookup must find a view of the stated type. unbind
 * can run once per binding; after it the target's view fields are null and must not be used.
 */
package com.dalvenix.strawberry.java_package.leave;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityLeaveApplication_ViewBinding implements Unbinder {
  private BaseActivityLeaveApplication target;

  @UiThread
  public BaseActivityLeaveApplication_ViewBinding(BaseActivityLeaveApplication target) {
    // Without a source view the whole window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityLeaveApplication_ViewBinding(BaseActivityLeaveApplication target,
      View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time, naming
    // the field in the message, rather than leaving a null field.
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.parent_co = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parent_co'", LinearLayout.class);
    target.ll_leave_request = Utils.findRequiredViewAsType(source, R.id.ll_leave_request, "field 'll_leave_request'", LinearLayout.class);
    target.rv_status = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
    target.rl_leave_request = Utils.findRequiredViewAsType(source, R.id.rl_leave_request, "field 'rl_leave_request'", RelativeLayout.class);
    target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.tv_leave_request = Utils.findRequiredViewAsType(source, R.id.tv_leave_request, "field 'tv_leave_request'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.et_response = Utils.findRequiredViewAsType(source, R.id.et_response, "field 'et_response'", EditText.class);
    target.rv_radio = Utils.findRequiredViewAsType(source, R.id.rv_radio, "field 'rv_radio'", RecyclerView.class);
    target.ll_start = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    target.ll_end = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'll_end'", LinearLayout.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", TextView.class);
    target.tv_tc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tv_tc'", TextView.class);
    target.tv_number_days = Utils.findRequiredViewAsType(source, R.id.tv_number_days, "field 'tv_number_days'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.cb_leave_tc = Utils.findRequiredViewAsType(source, R.id.cb_leave_tc, "field 'cb_leave_tc'", CheckBox.class);
    // tvNoLeave is bound as the app's CustomTextView type, so the view under that id in the layout
    // must be that class.
    target.tvNoLeave = Utils.findRequiredViewAsType(source, R.id.tvNoLeave, "field 'tvNoLeave'", CustomTextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'rlStatus'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivityLeaveApplication target = this.target;
    // A second unbind throws, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Each bound field is nulled so no view outlives the binding through the activity; the
    // activity's other fields are left as they are.
    target.main_toolbar_title2 = null;
    target.profile_image = null;
    target.parent_co = null;
    target.ll_leave_request = null;
    target.rv_status = null;
    target.rl_leave_request = null;
    target.rl_status = null;
    target.tv_leave_request = null;
    target.tv_status = null;
    target.et_response = null;
    target.rv_radio = null;
    target.ll_start = null;
    target.ll_end = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.done = null;
    target.tv_tc = null;
    target.tv_number_days = null;
    target.name_user = null;
    target.cb_leave_tc = null;
    target.tvNoLeave = null;
    target.rlStatus = null;
  }
}
