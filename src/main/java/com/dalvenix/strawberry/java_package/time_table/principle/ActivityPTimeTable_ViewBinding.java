/*
 * Wires ActivityPTimeTable's ButterKnife fields to views found under a root view, and routes
 * clicks on the class and teacher tabs to onClickClass and onClickTeacher. The constructor must
 * run after the activity's layout is in place, because each required lookup fails when its id is
 * missing or has the wrong type. unbind undoes this once: it nulls the fields and detaches the two
 * click listeners, using the views kept for that purpose.
 */
package com.dalvenix.strawberry.java_package.time_table.principle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityPTimeTable_ViewBinding implements Unbinder {
  private ActivityPTimeTable target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View rlClassClickView;

  private View rlTeacherClickView;

  @UiThread
  public ActivityPTimeTable_ViewBinding(ActivityPTimeTable target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPTimeTable_ViewBinding(final ActivityPTimeTable target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception that is thrown when the view is missing or
    // is not a RecyclerView, so it names the field that failed.
    target.rv_classes = Utils.findRequiredViewAsType(source, R.id.rv_classes, "field 'rv_classes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_class, "field 'rl_class' and method 'onClickClass'");
    target.rl_class = Utils.castView(view, R.id.rl_class, "field 'rl_class'", RelativeLayout.class);
    rlClassClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // dispatched, so rapid double taps don't start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClass();
      }
    });
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_teacher, "field 'rl_teacher' and method 'onClickTeacher'");
    target.rl_teacher = Utils.castView(view, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
    rlTeacherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTeacher();
      }
    });
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.ctv_no_class = Utils.findRequiredViewAsType(source, R.id.ctv_no_class, "field 'ctv_no_class'", CustomTextView.class);
    target.ctv_no_teacher = Utils.findRequiredViewAsType(source, R.id.ctv_no_teacher, "field 'ctv_no_teacher'", CustomTextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPTimeTable target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rv_classes = null;
    target.rl_class = null;
    target.tv_class = null;
    target.rl_teacher = null;
    target.tv_teacher = null;
    target.main_toolbar_title2 = null;
    target.name_user = null;
    target.profile_image = null;
    target.ctv_no_class = null;
    target.ctv_no_teacher = null;
    target.logo = null;

    // Removing the listeners drops the anonymous callbacks that capture target, so the views no
    // longer reference the activity.
    rlClassClickView.setOnClickListener(null);
    rlClassClickView = null;
    rlTeacherClickView.setOnClickListener(null);
    rlTeacherClickView = null;
  }
}
