/*
 * Binds a BaseMainActivity's view fields to views in a source view tree and wires two click
 * handlers, following the Butterknife Unbinder contract. The constructor looks up each required
 * view by resource id, casts it to the field's type and assigns it on the target. The two
 * clickable views are also kept in this object so unbind can later remove their listeners. unbind
 * may run once: it clears the target's fields and both listeners, and a second call throws.
 */
package com.dalvenix.strawberry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayout;

public class BaseMainActivity_ViewBinding implements Unbinder {
  private BaseMainActivity target;

  /**
   * Holds the search icon view so unbind can still reach it and detach its click listener after
   * the target's field has been nulled.
   */
  private View view7f09020a;

  private View view7f090118;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * before this runs, or the required lookups throw.
   */
  public BaseMainActivity_ViewBinding(BaseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseMainActivity_ViewBinding(final BaseMainActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view points
    // at both uses of it.
    view = Utils.findRequiredView(source, R.id.iv_searchicon1, "field 'iv_searchicon' and method 'iv_searchicon1'");
    target.iv_searchicon = Utils.castView(view, R.id.iv_searchicon1, "field 'iv_searchicon'", ImageView.class);
    view7f09020a = view;
    // The debouncing listener drops clicks that arrive too close together, so iv_searchicon1 runs
    // once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_searchicon1();
      }
    });
    // viewLine is bound as a plain View, so no cast check is done for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_two, "field 'viewLine'");
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.school_name = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'school_name'", TextView.class);
    target.main_toolbar_title = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title, "field 'main_toolbar_title'", TextView.class);
    target.menu_recyclerview = Utils.findRequiredViewAsType(source, R.id.menu_recyclerview, "field 'menu_recyclerview'", RecyclerView.class);
    target.reports_menu = Utils.findRequiredViewAsType(source, R.id.reports_menu, "field 'reports_menu'", RecyclerView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.rvRecentUpdate = Utils.findRequiredViewAsType(source, R.id.rv_recent_update, "field 'rvRecentUpdate'", RecyclerView.class);
    target.swipyrefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'", SwipyRefreshLayout.class);
    // Same pattern as the search icon: the iv_discuss view is both a typed field and a debounced
    // click target, and is kept in view7f090118 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_discuss, "field 'ivZohoSupport' and method 'ivZohoSupport'");
    target.ivZohoSupport = Utils.castView(view, R.id.iv_discuss, "field 'ivZohoSupport'", ImageView.class);
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivZohoSupport();
      }
    });
    target.principal_report = Utils.findRequiredViewAsType(source, R.id.principal_report, "field 'principal_report'", RelativeLayout.class);
    target.main_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.main_toolbar_layout, "field 'main_toolbar_layout'", RelativeLayout.class);
    target.ctvNoRecentUpdate = Utils.findRequiredViewAsType(source, R.id.icNoRecentUpdate, "field 'ctvNoRecentUpdate'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BaseMainActivity target = this.target;
    // Clearing this.target first makes a second unbind fail fast instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_searchicon = null;
    target.viewLine = null;
    target.profile_image = null;
    target.logo = null;
    target.school_name = null;
    target.main_toolbar_title = null;
    target.menu_recyclerview = null;
    target.reports_menu = null;
    target.name_user = null;
    target.rvRecentUpdate = null;
    target.swipyrefreshlayout = null;
    target.ivZohoSupport = null;
    target.principal_report = null;
    target.main_toolbar_layout = null;
    target.ctvNoRecentUpdate = null;

    // These two references are the only remaining handles to the clickable views, so listeners are
    // removed through them after the fields are cleared.
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
  }
}
