/*
 * Connects the activity's view fields to views found by ID and clears them again on unbind. One
 * constructor searches the whole window through its decor view; the other searches a given view
 * and fills ten fields, each through ButterKnife's required lookup, which throws when an ID is
 * missing or the view has another type. unbind nulls the stored target and every field, and a
 * second call throws.
 */
package com.dalvenix.strawberry.java_package.tryReportCard.reportCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TryActivity_ReportCard_ViewBinding implements Unbinder {
  private TryActivity_ReportCard target;

  @UiThread
  public TryActivity_ReportCard_ViewBinding(TryActivity_ReportCard target) {
    // The decor view is the root of the window, so every view of the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryActivity_ReportCard_ViewBinding(TryActivity_ReportCard target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a wrong view type throws, naming the field in the
    // message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.parentCo = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parentCo'", LinearLayout.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.layout_stub = Utils.findRequiredViewAsType(source, R.id.layout_stub, "field 'layout_stub'", ViewStub.class);
    target.ctv_rpt_card_user_name = Utils.findRequiredViewAsType(source, R.id.ctv_rpt_card_user_name, "field 'ctv_rpt_card_user_name'", TextView.class);
    target.ctv_rpt_card_user_class = Utils.findRequiredViewAsType(source, R.id.ctv_rpt_card_user_class, "field 'ctv_rpt_card_user_class'", TextView.class);
    target.ll_rpt_card_user_info = Utils.findRequiredViewAsType(source, R.id.ll_rpt_card_user_info, "field 'll_rpt_card_user_info'", LinearLayout.class);
    target.ctv_rpt_card_user_photo = Utils.findRequiredViewAsType(source, R.id.ctv_rpt_card_user_photo, "field 'ctv_rpt_card_user_photo'", CircleImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TryActivity_ReportCard target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.parentCo = null;
    target.main_toolbar_title2 = null;
    target.layout_stub = null;
    target.ctv_rpt_card_user_name = null;
    target.ctv_rpt_card_user_class = null;
    target.ll_rpt_card_user_info = null;
    target.ctv_rpt_card_user_photo = null;
    target.logo = null;
  }
}
