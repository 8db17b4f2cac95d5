/*
 * Connects MyQuestionActivity's fields to views in its layout and sends taps on the back logo to
 * onClickBack. unbind undoes this, and it can run only once per binding.
 */
package com.dalvenix.strawberry.java_package.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  private MyQuestionActivity target;

  private View ivBackView;

  @UiThread
  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.logo, "field 'iv_back' and method 'onClickBack'");
    target.iv_back = Utils.castView(view, R.id.logo, "field 'iv_back'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onClickBack does not fire twice from
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'tv_title'", TextView.class);
    target.rl_my_question = Utils.findRequiredViewAsType(source, R.id.rl_my_question, "field 'rl_my_question'", RecyclerView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rl_my_question = null;
    target.name_user = null;
    target.profile_image = null;

    // Removes the listener so the logo view no longer holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
