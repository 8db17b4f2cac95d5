/*
 * Fills the three annotated view fields of ZohoWebViewActivity from a view tree and sets them to
 * null again on unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set when binding. Each lookup throws if its ID is missing or the view has
 * the wrong type.
 */
package com.dalvenix.strawberry.java_package.zohoSupport;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ZohoWebViewActivity_ViewBinding implements Unbinder {
  private ZohoWebViewActivity target;

  public ZohoWebViewActivity_ViewBinding(ZohoWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZohoWebViewActivity_ViewBinding(ZohoWebViewActivity target, View source) {
    this.target = target;

    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.wv_url = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'wv_url'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.logo, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZohoWebViewActivity target = this.target;
    // unbind works only once; a second call throws instead of clearing a target that is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_toolbar_title2 = null;
    target.wv_url = null;
    target.back = null;
  }
}
