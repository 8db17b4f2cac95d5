/*
 * Binds the views of ActivityAddedSchoolListUserName to its fields and connects three clickable
 * views to its handlers: help, forgot user name and change school code. Binding works from the
 * window decor view or from a given root, and it fails on a view that is missing or of the wrong
 * type. unbind reverses every binding and throws if it is called twice.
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
import com.dalvenix.strawberry.global.CustomTextView;

public class ActivityAddedSchoolListUserName_ViewBinding implements Unbinder {
  private ActivityAddedSchoolListUserName target;

  private View helpView;

  private View forgotUserNameView;

  private View changeSchoolCodeView;

  public ActivityAddedSchoolListUserName_ViewBinding(ActivityAddedSchoolListUserName target) {
    // The content view must already be set, because every lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddedSchoolListUserName_ViewBinding(
      final ActivityAddedSchoolListUserName target, View source) {
    this.target = target;

    View view;
    target.enter_username = Utils.findRequiredViewAsType(source, R.id.enter_username, "field 'enter_username'", EditText.class);
    target.parent_co = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parent_co'", RelativeLayout.class);
    // Each clickable view is also kept in a private field, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onClickHelp'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_user_name, "field 'forgot_user_name' and method 'onClickForgotUserName'");
    target.forgot_user_name = Utils.castView(view, R.id.forgot_user_name, "field 'forgot_user_name'", TextView.class);
    forgotUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickForgotUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_school_code, "field 'tv_change_school_code' and method 'onClickChangeSchoolCode'");
    // The change-school-code view must be a CustomTextView, or castView throws.
    target.tv_change_school_code = Utils.castView(view, R.id.tv_change_school_code, "field 'tv_change_school_code'", CustomTextView.class);
    changeSchoolCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickChangeSchoolCode();
      }
    });
    target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_school_location = Utils.findRequiredViewAsType(source, R.id.tv_school_location, "field 'tv_school_location'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAddedSchoolListUserName target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enter_username = null;
    target.parent_co = null;
    target.tv_help = null;
    target.forgot_user_name = null;
    target.tv_change_school_code = null;
    target.iv_school_logo = null;
    target.tv_school_name = null;
    target.tv_school_location = null;

    // Clearing the listeners releases the handlers' reference to the activity.
    helpView.setOnClickListener(null);
    helpView = null;
    forgotUserNameView.setOnClickListener(null);
    forgotUserNameView = null;
    changeSchoolCodeView.setOnClickListener(null);
    changeSchoolCodeView = null;
  }
}
