/*
 * Binds the views of ActivityAddedSchoolListPassword to its fields and connects four clickable
 * views to its handler methods. The one-argument constructor searches from the activity's window
 * decor view, and the two-argument one takes any root view. Each required lookup fails, naming the
 * field, when the id is missing or the view has the wrong type. unbind clears every field and
 * listener and may run only once.
 */
package com.dalvenix.strawberry.java_package.add_account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityAddedSchoolListPassword_ViewBinding implements Unbinder {
  private ActivityAddedSchoolListPassword target;

  private View helpView;

  private View forgotPasswordView;

  private View visiblePasswordView;

  private View invisiblePasswordView;

  public ActivityAddedSchoolListPassword_ViewBinding(ActivityAddedSchoolListPassword target) {
    // Uses the decor view as the root, so the activity's content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddedSchoolListPassword_ViewBinding(final ActivityAddedSchoolListPassword target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the type does not match, and names
    // the field in the message.
    target.enter_password = Utils.findRequiredViewAsType(source, R.id.enter_password, "field 'enter_password'", EditText.class);
    target.parent_co = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parent_co'", RelativeLayout.class);
    // A view that also gets a click handler is looked up once, cast to the field's type and kept
    // in a private field, so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onClickHelp'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    helpView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed, so a fast double tap calls onClickHelp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHelp();
      }
    });
    target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_school_location = Utils.findRequiredViewAsType(source, R.id.tv_school_location, "field 'tv_school_location'", TextView.class);
    target.user_photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'user_photo'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgot_password' and method 'onClickForgotPass'");
    target.forgot_password = Utils.castView(view, R.id.forgot_password, "field 'forgot_password'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickForgotPass();
      }
    });
    // The show-password and hide-password icons are separate views with separate handlers,
    // onVisibleClick and oninvisibleClick.
    view = Utils.findRequiredView(source, R.id.visible_password, "field 'visible_password' and method 'onVisibleClick'");
    target.visible_password = Utils.castView(view, R.id.visible_password, "field 'visible_password'", ImageView.class);
    visiblePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVisibleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invisible_password, "field 'invisible_password' and method 'oninvisibleClick'");
    target.invisible_password = Utils.castView(view, R.id.invisible_password, "field 'invisible_password'", ImageView.class);
    invisiblePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oninvisibleClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAddedSchoolListPassword target = this.target;
    // target also serves as the bound flag: the first unbind nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.enter_password = null;
    target.parent_co = null;
    target.tv_help = null;
    target.iv_school_logo = null;
    target.tv_school_name = null;
    target.tv_school_location = null;
    target.user_photo = null;
    target.tv_username = null;
    target.forgot_password = null;
    target.visible_password = null;
    target.invisible_password = null;

    // Removing the listeners releases the anonymous handlers, which hold the activity through
    // target.
    helpView.setOnClickListener(null);
    helpView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    visiblePasswordView.setOnClickListener(null);
    visiblePasswordView = null;
    invisiblePasswordView.setOnClickListener(null);
    invisiblePasswordView = null;
  }
}
