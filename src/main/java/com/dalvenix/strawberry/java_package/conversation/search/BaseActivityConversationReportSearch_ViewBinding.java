/*
 * Binds eleven views from a layout to the fields of a BaseActivityConversationReportSearch and
 * later clears them. The constructor looks up each view by its resource id under a root view and
 * stores it, typed, into the matching field of the activity. unbind() reverses this by setting
 * every one of those fields to null. The binding must be created after the activity's content view
 * is set, because the lookups happen at once, and unbind() may run only once.
 */
package com.dalvenix.strawberry.java_package.conversation.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityConversationReportSearch_ViewBinding implements Unbinder {
  private BaseActivityConversationReportSearch target;

  public BaseActivityConversationReportSearch_ViewBinding(
      BaseActivityConversationReportSearch target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivityConversationReportSearch_ViewBinding(
      BaseActivityConversationReportSearch target, View source) {
    this.target = target;

    // Each lookup throws, naming the field from its quoted description, when the id is absent or
    // the view is not of the given class, so a layout change shows up here at bind time.
    target.rv_conv_report_search = Utils.findRequiredViewAsType(source, R.id.rv_conv_report_search, "field 'rv_conv_report_search'", RecyclerView.class);
    target.spin_leave_status = Utils.findRequiredViewAsType(source, R.id.spin_leave_status, "field 'spin_leave_status'", Spinner.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.ll_no_conversation = Utils.findRequiredViewAsType(source, R.id.ll_no_conversation, "field 'll_no_conversation'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseActivityConversationReportSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a second unbind() hit the check above
    // and throw.
    this.target = null;

    target.rv_conv_report_search = null;
    target.spin_leave_status = null;
    target.iv_filter = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.main_toolbar_title2 = null;
    target.name_user = null;
    target.profile_image = null;
    target.logo = null;
    target.ll_no_conversation = null;
    target.et_search = null;
  }
}
