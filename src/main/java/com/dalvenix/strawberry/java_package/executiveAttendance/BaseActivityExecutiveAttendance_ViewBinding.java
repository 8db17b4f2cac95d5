/*
 * Binds thirteen views of a BaseActivityExecutiveAttendance by resource id and wires the three
 * segment tabs to its click handlers. The constructor stores each view in the activity's fields.
 * For the tabs it also keeps the view here, so unbind() can detach the listener. unbind() nulls
 * all the fields and listeners and may run only once.
 */
package com.dalvenix.strawberry.java_package.executiveAttendance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityExecutiveAttendance_ViewBinding implements Unbinder {
  private BaseActivityExecutiveAttendance target;

  /**
   * Tab views are kept so unbind() can remove their click listeners after the activity's fields
   * are cleared.
   */
  private View rlAllView;
  private View rlPresentView;
  private View rlAbsentView;

  public BaseActivityExecutiveAttendance_ViewBinding(BaseActivityExecutiveAttendance target) {
    // Searches the window's decor view, so the whole activity hierarchy is in scope.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivityExecutiveAttendance_ViewBinding(final BaseActivityExecutiveAttendance target,
      View source) {
    this.target = target;

    View view;
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_present = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'tv_present'", TextView.class);
    target.tv_absent = Utils.findRequiredViewAsType(source, R.id.tv_absent, "field 'tv_absent'", TextView.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.rv_executive_list = Utils.findRequiredViewAsType(source, R.id.rv_executive_list, "field 'rv_executive_list'", RecyclerView.class);
    // Looked up untyped first, so the same view can be cast into the field and also given the
    // click listener. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all' and method 'onClickALL'");
    target.rl_all = Utils.castView(view, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    rlAllView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not rebuild the adapter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickALL();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_present, "field 'rl_present' and method 'onClickPresent'");
    target.rl_present = Utils.castView(view, R.id.rl_present, "field 'rl_present'", RelativeLayout.class);
    rlPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPresent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_absent, "field 'rl_absent' and method 'onClickAbsent'");
    target.rl_absent = Utils.castView(view, R.id.rl_absent, "field 'rl_absent'", RelativeLayout.class);
    rlAbsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbsent();
      }
    });
    target.btn_date = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btn_date'", Button.class);
    // iv_back is bound to the view with id logo, so onCreate's back icon and back listener apply
    // to that view.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.logo, "field 'iv_back'", ImageView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivityExecutiveAttendance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw at the check above.
    this.target = null;

    target.profile_image = null;
    target.name_user = null;
    target.tv_all = null;
    target.tv_present = null;
    target.tv_absent = null;
    target.main_toolbar_title2 = null;
    target.rv_executive_list = null;
    target.rl_all = null;
    target.rl_present = null;
    target.rl_absent = null;
    target.btn_date = null;
    target.iv_back = null;
    target.tv_no_record = null;

    // Listeners are removed so the tab views no longer hold the anonymous listeners, which
    // reference the activity.
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlPresentView.setOnClickListener(null);
    rlPresentView = null;
    rlAbsentView.setOnClickListener(null);
    rlAbsentView = null;
  }
}
