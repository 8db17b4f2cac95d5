/*
 * Connects the seven @BindView fields of BaseActivityConversationReport to their views by id and
 * clears them again in unbind. ButterKnife.bind(this) in the activity reaches this class, and the
 * single-argument constructor searches the window's decor view.
 */
package com.dalvenix.strawberry.java_package.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityConversationReport_ViewBinding implements Unbinder {
  private BaseActivityConversationReport target;

  @UiThread
  public BaseActivityConversationReport_ViewBinding(BaseActivityConversationReport target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityConversationReport_ViewBinding(BaseActivityConversationReport target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if a view is missing or has
    // another type, so the layout set in setLayout must hold all seven ids.
    target.rv_sent_msg = Utils.findRequiredViewAsType(source, R.id.rv_sent_msg, "field 'rv_sent_msg'", RecyclerView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.iv_searchicon = Utils.findRequiredViewAsType(source, R.id.iv_searchicon, "field 'iv_searchicon'", ImageView.class);
    target.ll_no_conversation = Utils.findRequiredViewAsType(source, R.id.ll_no_conversation, "field 'll_no_conversation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivityConversationReport target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released while the activity object lives on.
    target.rv_sent_msg = null;
    target.name_user = null;
    target.main_toolbar_title2 = null;
    target.profile_image = null;
    target.logo = null;
    target.iv_searchicon = null;
    target.ll_no_conversation = null;
  }
}
