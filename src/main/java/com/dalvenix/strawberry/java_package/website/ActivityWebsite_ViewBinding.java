/*
 * Looks up each of ActivityWebsite's four @BindView fields by id in a source view, by default the
 * activity's window decor view, and clears them on unbind. Utils.findRequiredViewAsType raises an
 * error naming the field when an id is missing or has the wrong view type. unbind can run once
 * only: it nulls target before the fields, so a second call finds null and throws
 * IllegalStateException.
 */
package com.dalvenix.strawberry.java_package.website;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityWebsite_ViewBinding implements Unbinder {
  private ActivityWebsite target;

  @UiThread
  public ActivityWebsite_ViewBinding(ActivityWebsite target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebsite_ViewBinding(ActivityWebsite target, View source) {
    this.target = target;

    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.wv_url = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'wv_url'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebsite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_toolbar_title2 = null;
    target.profile_image = null;
    target.name_user = null;
    target.wv_url = null;
  }
}
