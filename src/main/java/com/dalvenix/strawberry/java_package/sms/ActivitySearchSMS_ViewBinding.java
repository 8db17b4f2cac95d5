/*
 * Connects ActivitySearchSMS's view fields to the layout and wires the start-date row, the
 * end-date row and the search text to startOnClick, endOnClick and searchClick. The constructor
 * looks up each view by ID and casts it to the field's type; a missing view or a wrong type throws
 * instead of leaving the field null. unbind undoes all of this and can run only once per binding.
 */
package com.dalvenix.strawberry.java_package.sms;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ActivitySearchSMS_ViewBinding implements Unbinder {
  private ActivitySearchSMS target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View view1194;

  private View view1190;

  private View view07cc;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ActivitySearchSMS_ViewBinding(ActivitySearchSMS target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearchSMS_ViewBinding(final ActivitySearchSMS target, View source) {
    this.target = target;

    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'll_start' and method 'startOnClick'");
    target.ll_start = Utils.castView(view, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    view1194 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap starts a
    // single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOnClick();
      }
    });
    target.spin_smstype = Utils.findRequiredViewAsType(source, R.id.spin_smstype, "field 'spin_smstype'", Spinner.class);
    target.spin_sms_from = Utils.findRequiredViewAsType(source, R.id.spin_sms_from, "field 'spin_sms_from'", Spinner.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'll_end' and method 'endOnClick'");
    target.ll_end = Utils.castView(view, R.id.ll_end, "field 'll_end'", LinearLayout.class);
    view1190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endOnClick();
      }
    });
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.rv_sms = Utils.findRequiredViewAsType(source, R.id.rv_sms, "field 'rv_sms'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'searchClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view07cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySearchSMS target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ll_start = null;
    target.spin_smstype = null;
    target.spin_sms_from = null;
    target.tv_start_date = null;
    target.ll_end = null;
    target.tv_end_date = null;
    target.rv_sms = null;
    target.tv_search = null;

    view1194.setOnClickListener(null);
    view1194 = null;
    view1190.setOnClickListener(null);
    view1190 = null;
    view07cc.setOnClickListener(null);
    view07cc = null;
  }
}
