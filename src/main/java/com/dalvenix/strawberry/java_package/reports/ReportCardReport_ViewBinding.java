/*
 * Connects ReportCardReport's view fields and two click handlers to its layout. The constructor
 * looks up each view by ID, assigns it to the activity's field and attaches debounced listeners:
 * the logo calls onClickBack and toprightIcon calls onClickSearch. unbind reverses this by
 * clearing the fields and those two listeners, and it is valid only once.
 */
package com.dalvenix.strawberry.java_package.reports;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class ReportCardReport_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ReportCardReport target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View view2131362530;

  private View view2131363145;

  public ReportCardReport_ViewBinding(ReportCardReport target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ReportCardReport_ViewBinding(final ReportCardReport target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an IllegalStateException naming the quoted field when the ID
    // is missing or the view has the wrong type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.parentCo = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parentCo'", RelativeLayout.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    // The view is looked up once, cast into the field and kept for its listener, so the field and
    // the click target are always the same view.
    view = Utils.findRequiredView(source, R.id.logo, "field 'back' and method 'onClickBack'");
    target.back = Utils.castView(view, R.id.logo, "field 'back'", ImageView.class);
    view2131362530 = view;
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toprightIcon, "field 'ivSearch' and method 'onClickSearch'");
    target.ivSearch = Utils.castView(view, R.id.toprightIcon, "field 'ivSearch'", ImageView.class);
    view2131363145 = view;
    // This tap toggles the search box through onClickSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_ctb, "field 'etSearch'", EditText.class);
    target.tv_student_not_found = Utils.findRequiredViewAsType(source, R.id.tv_student_not_found, "field 'tv_student_not_found'", TextView.class);
    target.rel_recycler2 = Utils.findRequiredViewAsType(source, R.id.rel_recycler2, "field 'rel_recycler2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportCardReport target = this.target;
    // A second call throws rather than silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.parentCo = null;
    target.main_toolbar_title2 = null;
    target.name_user = null;
    target.profile_image = null;
    target.back = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tv_student_not_found = null;
    target.rel_recycler2 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131362530.setOnClickListener(null);
    view2131362530 = null;
    view2131363145.setOnClickListener(null);
    view2131363145 = null;
  }
}
