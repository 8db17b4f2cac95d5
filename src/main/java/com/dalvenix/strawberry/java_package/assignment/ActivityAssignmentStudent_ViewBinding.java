/*
 * Binds three views of ActivityAssignmentStudent by id into its viewPager, tabs and
 * ctv_no_asignment fields, and clears them again on unbind. The one-argument constructor searches
 * the activity's decor view, while the two-argument one searches any given root. Each lookup
 * throws if the id is missing or the view has the wrong type.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

public class ActivityAssignmentStudent_ViewBinding implements Unbinder {
  private ActivityAssignmentStudent target;

  public ActivityAssignmentStudent_ViewBinding(ActivityAssignmentStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAssignmentStudent_ViewBinding(ActivityAssignmentStudent target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.ctv_no_asignment = Utils.findRequiredViewAsType(source, R.id.ctv_no_asignment, "field 'ctv_no_asignment'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityAssignmentStudent target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
    target.ctv_no_asignment = null;
  }
}
