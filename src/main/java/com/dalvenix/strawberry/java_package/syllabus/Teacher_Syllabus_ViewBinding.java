/*
 * Assigns Teacher_Syllabus's view fields from the inflated layout and clears them again on unbind.
 * Each lookup uses ButterKnife's required-view helper, which throws if the ID is missing or the
 * view has the wrong type. ctvNoDataFound is not bound here; the activity looks it up itself.
 */
package com.dalvenix.strawberry.java_package.syllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Teacher_Syllabus_ViewBinding implements Unbinder {
  private Teacher_Syllabus target;

  @UiThread
  public Teacher_Syllabus_ViewBinding(Teacher_Syllabus target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Teacher_Syllabus_ViewBinding(Teacher_Syllabus target, View source) {
    this.target = target;

    // The quoted string names the field in ButterKnife's error message when R.id.tabs is absent or
    // not a TabLayout.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.parentCo = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parentCo'", LinearLayout.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Teacher_Syllabus target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.parentCo = null;
    target.rel = null;
    target.main_toolbar_title2 = null;
    target.name_user = null;
    target.profile_image = null;
  }
}
