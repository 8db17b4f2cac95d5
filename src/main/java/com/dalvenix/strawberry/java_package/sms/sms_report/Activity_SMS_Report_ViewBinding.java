/*
 * Assigns the report activity's view fields from the layout and routes clicks on the end-date
 * area, start-date area and search icon to endOnClick, startOnClick and searchOnClick. unbind
 * reverses this: it nulls the fields and detaches the three listeners, and it may be called only
 * once.
 */
package com.dalvenix.strawberry.java_package.sms.sms_report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class Activity_SMS_Report_ViewBinding implements Unbinder {
  private Activity_SMS_Report target;

  /**
   * The three views that carry click listeners are kept here so unbind can detach them.
   */
  private View view7f080312;

  private View view7f080308;

  private View view7f0802ff;

  @UiThread
  public Activity_SMS_Report_ViewBinding(Activity_SMS_Report target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_SMS_Report_ViewBinding(final Activity_SMS_Report target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.spin_smstype = Utils.findRequiredViewAsType(source, R.id.spin_smstype, "field 'spin_smstype'", Spinner.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'll_end' and method 'endOnClick'");
    target.ll_end = Utils.castView(view, R.id.ll_end, "field 'll_end'", LinearLayout.class);
    view7f080312 = view;
    // A debouncing listener drops a repeated click until the next frame, so a double tap opens
    // only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'll_start' and method 'startOnClick'");
    target.ll_start = Utils.castView(view, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    view7f080308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOnClick();
      }
    });
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'searchOnClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view7f0802ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOnClick();
      }
    });
    target.rv_sms = Utils.findRequiredViewAsType(source, R.id.rv_sms, "field 'rv_sms'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_SMS_Report target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.spin_smstype = null;
    target.tv_start_date = null;
    target.ll_end = null;
    target.ll_start = null;
    target.tv_end_date = null;
    target.iv_search = null;
    target.rv_sms = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view7f080312.setOnClickListener(null);
    view7f080312 = null;
    view7f080308.setOnClickListener(null);
    view7f080308 = null;
    view7f0802ff.setOnClickListener(null);
    view7f0802ff = null;
  }
}
