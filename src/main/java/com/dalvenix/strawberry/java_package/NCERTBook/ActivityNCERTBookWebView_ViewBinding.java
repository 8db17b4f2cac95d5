/*
 * Fills and clears the four @BindView fields of ActivityNCERTBookWebView by looking up their ids
 * in a root view. The one-argument constructor uses the window's decor view as that root. unbind
 * sets the fields back to null and can run only once.
 */
package com.dalvenix.strawberry.java_package.NCERTBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ActivityNCERTBookWebView_ViewBinding implements Unbinder {
  private ActivityNCERTBookWebView target;

  @UiThread
  public ActivityNCERTBookWebView_ViewBinding(ActivityNCERTBookWebView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNCERTBookWebView_ViewBinding(ActivityNCERTBookWebView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail with a message that names the
    // field.
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.wv_url = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'wv_url'", WebView.class);
    // This field is bound as a plain View, so no type check is applied.
    target.view = Utils.findRequiredView(source, R.id.toolbar_add2, "field 'view'");
    target.back = Utils.findRequiredViewAsType(source, R.id.logo, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNCERTBookWebView target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.main_toolbar_title2 = null;
    target.wv_url = null;
    target.view = null;
    target.back = null;
  }
}
