/*
 * Connects ActivityChangePassword's annotated fields to views in its layout and disconnects them
 * again. Each constructor looks up every view id with Utils.findRequiredViewAsType, which throws
 * when a view is missing or of another type, and stores the result on the target. unbind later
 * sets the same fields back to null.
 */
package com.dalvenix.strawberry.java_package.main_profile.change_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ActivityChangePassword_ViewBinding implements Unbinder {
  private ActivityChangePassword target;

  @UiThread
  public ActivityChangePassword_ViewBinding(ActivityChangePassword target) {
    // With no view given, lookups start from the window's decor view, which holds the content set
    // by setContentView, so this form needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChangePassword_ViewBinding(ActivityChangePassword target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message when a lookup fails.
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", TextView.class);
    target.et_new_passwd = Utils.findRequiredViewAsType(source, R.id.et_new_passwd, "field 'et_new_passwd'", EditText.class);
    target.et_curr_passwd = Utils.findRequiredViewAsType(source, R.id.et_curr_passwd, "field 'et_curr_passwd'", EditText.class);
    target.et_confirm_passwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_passwd, "field 'et_confirm_passwd'", EditText.class);
    target.currVisiblePassword = Utils.findRequiredViewAsType(source, R.id.iv_curr_visible_password, "field 'currVisiblePassword'", ImageView.class);
    target.currInvisiblePassword = Utils.findRequiredViewAsType(source, R.id.iv_curr_invisible_password, "field 'currInvisiblePassword'", ImageView.class);
    target.newVisiblePassword = Utils.findRequiredViewAsType(source, R.id.iv_new_visible_password, "field 'newVisiblePassword'", ImageView.class);
    target.newInvisiblePassword = Utils.findRequiredViewAsType(source, R.id.iv_new_invisible_password, "field 'newInvisiblePassword'", ImageView.class);
    target.conVisiblePassword = Utils.findRequiredViewAsType(source, R.id.iv_con_visible_password, "field 'conVisiblePassword'", ImageView.class);
    target.conInvisiblePassword = Utils.findRequiredViewAsType(source, R.id.iv_con_invisible_password, "field 'conInvisiblePassword'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChangePassword target = this.target;
    // Clearing target first makes a second unbind throw instead of running again. After the first
    // call each bound field on the activity is null, so handlers that touch those views must not
    // run afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_toolbar_title2 = null;
    target.logo = null;
    target.done = null;
    target.et_new_passwd = null;
    target.et_curr_passwd = null;
    target.et_confirm_passwd = null;
    target.currVisiblePassword = null;
    target.currInvisiblePassword = null;
    target.newVisiblePassword = null;
    target.newInvisiblePassword = null;
    target.conVisiblePassword = null;
    target.conInvisiblePassword = null;
  }
}
