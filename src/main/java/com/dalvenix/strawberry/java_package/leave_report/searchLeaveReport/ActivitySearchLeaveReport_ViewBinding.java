/*
 * Connects the eight view fields of ActivitySearchLeaveReport to their layout views, looking up
 * each id in a source view and checking its type, and clears those fields again on unbind. The
 * one-argument constructor uses the activity window's decor view as the source.
 */
package com.dalvenix.strawberry.java_package.leave_report.searchLeaveReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomEditView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySearchLeaveReport_ViewBinding implements Unbinder {
  private ActivitySearchLeaveReport target;

  @UiThread
  public ActivitySearchLeaveReport_ViewBinding(ActivitySearchLeaveReport target) {
    // Using the decor view as the source lets every lookup search the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySearchLeaveReport_ViewBinding(ActivitySearchLeaveReport target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.cet_search = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'cet_search'", CustomEditView.class);
    target.spin_leave_status = Utils.findRequiredViewAsType(source, R.id.spin_leave_status, "field 'spin_leave_status'", Spinner.class);
    target.rv_status = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
    target.ll_select_date = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'll_select_date'", LinearLayout.class);
    target.btn_date = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btn_date'", Button.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySearchLeaveReport target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, and the activity's view fields are then cleared
    // through the local copy.
    this.target = null;

    target.name_user = null;
    target.profile_image = null;
    target.cet_search = null;
    target.spin_leave_status = null;
    target.rv_status = null;
    target.ll_select_date = null;
    target.btn_date = null;
    target.logo = null;
  }
}
