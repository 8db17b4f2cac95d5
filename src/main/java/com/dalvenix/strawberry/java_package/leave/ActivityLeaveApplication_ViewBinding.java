/*
 * Wires Done and the terms link to onClickDone and onClickTC through debouncing click listeners,
 * on top of the base class bindings. unbind detaches both listeners, drops the references, then
 * clears the base bindings, and throws if called a second time.
 */
package com.dalvenix.strawberry.java_package.leave;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ActivityLeaveApplication_ViewBinding extends BaseActivityLeaveApplication_ViewBinding {
  private ActivityLeaveApplication target;

  /**
   * Kept so unbind can detach the Done listener.
   */
  private View view2131362060;

  private View view2131363664;

  public ActivityLeaveApplication_ViewBinding(ActivityLeaveApplication target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLeaveApplication_ViewBinding(final ActivityLeaveApplication target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.done, "method 'onClickDone'");
    view2131362060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc, "method 'onClickTC'");
    view2131363664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTC();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362060.setOnClickListener(null);
    view2131362060 = null;
    view2131363664.setOnClickListener(null);
    view2131363664 = null;

    super.unbind();
  }
}
