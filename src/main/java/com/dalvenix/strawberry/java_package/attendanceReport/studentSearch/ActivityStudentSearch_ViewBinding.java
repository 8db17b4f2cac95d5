/*
 * Connects ActivityStudentSearch's five view fields to the views in its layout. Clicks on the back
 * image go to onClickSGBack and clicks on the cross go to onClickCross. unbind undoes all of this.
 * The one-argument constructor uses the activity window's decor view as the root to search.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.studentSearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ActivityStudentSearch_ViewBinding implements Unbinder {
  private ActivityStudentSearch target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewIvSgBack;

  private View viewIvCross;

  @UiThread
  public ActivityStudentSearch_ViewBinding(ActivityStudentSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStudentSearch_ViewBinding(final ActivityStudentSearch target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or the view has the wrong
    // type. The message names the field, and the method where there is one.
    target.grid_class = Utils.findRequiredViewAsType(source, R.id.grid_class, "field 'grid_class'", GridView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sg_back, "field 'iv_sg_back' and method 'onClickSGBack'");
    target.iv_sg_back = Utils.castView(view, R.id.iv_sg_back, "field 'iv_sg_back'", ImageView.class);
    viewIvSgBack = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so rapid taps call onClickSGBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSGBack();
      }
    });
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cross, "field 'iv_cross' and method 'onClickCross'");
    target.iv_cross = Utils.castView(view, R.id.iv_cross, "field 'iv_cross'", ImageView.class);
    viewIvCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCross();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStudentSearch target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_class = null;
    target.et_search = null;
    target.iv_sg_back = null;
    target.tv_no_record = null;
    target.iv_cross = null;

    viewIvSgBack.setOnClickListener(null);
    viewIvSgBack = null;
    viewIvCross.setOnClickListener(null);
    viewIvCross = null;
  }
}
