/*
 * Connects ActivityClassListReport's view fields to views found under a root view and routes
 * clicks on the back and search icons to onClickBack and onClickSearch; unbind reverses all of it.
 * The one-argument constructor uses the activity window's decor view as that root. Each lookup
 * throws if the id is absent or the view has the wrong type, naming the field in the message.
 */
package com.dalvenix.strawberry.java_package.class_list_report;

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

public class ActivityClassListReport_ViewBinding implements Unbinder {
  private ActivityClassListReport target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view2131296717;

  private View view2131296808;

  public ActivityClassListReport_ViewBinding(ActivityClassListReport target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityClassListReport_ViewBinding(final ActivityClassListReport target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.parentCo = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parentCo'", RelativeLayout.class);
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'back' and method 'onClickBack'");
    target.back = Utils.castView(view, R.id.logo, "field 'back'", ImageView.class);
    view2131296717 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toprightIcon, "field 'search' and method 'onClickSearch'");
    target.search = Utils.castView(view, R.id.toprightIcon, "field 'search'", ImageView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_ctb, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityClassListReport target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.parentCo = null;
    target.main_toolbar_title2 = null;
    target.name_user = null;
    target.profile_image = null;
    target.back = null;
    target.search = null;
    target.etSearch = null;

    // Detaching the listeners stops the views from holding the activity through these anonymous
    // classes.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
  }
}
