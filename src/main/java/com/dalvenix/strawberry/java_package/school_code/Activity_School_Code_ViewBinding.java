/*
 * Binds the text_help view of Activity_School_Code to its field and sends clicks on it to
 * OnClickHelp, and unbind undoes both. The clicked view is kept in a field so that unbind can
 * remove its listener.
 */
package com.dalvenix.strawberry.java_package.school_code;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class Activity_School_Code_ViewBinding implements Unbinder {
  private Activity_School_Code target;

  private View view1281;

  public Activity_School_Code_ViewBinding(Activity_School_Code target) {
    // Searches the window's decor view, so the layout containing text_help must already be set, or
    // findRequiredView fails.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_School_Code_ViewBinding(final Activity_School_Code target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_help, "field 'text_help' and method 'OnClickHelp'");
    target.text_help = Utils.castView(view, R.id.text_help, "field 'text_help'", TextView.class);
    view1281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    Activity_School_Code target = this.target;
    // A second call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_help = null;

    view1281.setOnClickListener(null);
    view1281 = null;
  }
}
