/*
 * Connects Activity_Help's view fields to the layout views with matching ids and routes clicks on
 * the FAQ text and the back icon to the activity's methods. The one-argument constructor searches
 * the window's decor view, so the layout must already be set. unbind reverses all of this, and it
 * may run only once.
 */
package com.dalvenix.strawberry.java_package.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class Activity_Help_ViewBinding implements Unbinder {
  private Activity_Help target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View faqView;

  private View backView;

  public Activity_Help_ViewBinding(Activity_Help target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Help_ViewBinding(final Activity_Help target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed id fails at bind
    // time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'tv_faq' and method 'tv_faq'");
    target.tv_faq = Utils.castView(view, R.id.tv_faq, "field 'tv_faq'", TextView.class);
    faqView = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_faq();
      }
    });
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    // The back icon uses the id R.id.logo, while the school logo uses R.id.iv_logo.
    view = Utils.findRequiredView(source, R.id.logo, "field 'back_go' and method 'BackIcon_Click'");
    target.back_go = Utils.castView(view, R.id.logo, "field 'back_go'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackIcon_Click();
      }
    });
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_contact_no = Utils.findRequiredViewAsType(source, R.id.tv_contact_no, "field 'tv_contact_no'", TextView.class);
    target.tv_email_id = Utils.findRequiredViewAsType(source, R.id.tv_email_id, "field 'tv_email_id'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Help target = this.target;
    // A second unbind call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_faq = null;
    target.main_toolbar_title2 = null;
    target.back_go = null;
    target.iv_logo = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_contact_no = null;
    target.tv_email_id = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    faqView.setOnClickListener(null);
    faqView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
