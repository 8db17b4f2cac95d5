/*
 * Wires an EditProfile screen to its layout. The constructor looks up each required view under a
 * root view, stores it in the matching field of the target, and attaches debounced click listeners
 * that forward to the target's handler methods. unbind reverses this by clearing the target's view
 * fields and removing all seven listeners. The constructor must run before the target uses any
 * bound field. unbind may run only once; a second call throws IllegalStateException.
 */
package com.dalvenix.strawberry.java_package.main_profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

public class EditProfile_ViewBinding implements Unbinder {
  /**
   * The bound screen; set by the constructor and nulled by unbind, which relies on that null to
   * detect a repeated call.
   */
  private EditProfile target;

  /**
   * Clickable views are kept in fields only so unbind can remove their listeners; this one holds
   * cover_pic.
   */
  private View view2131361946;

  /**
   * Holds cover_pic_ok for listener removal in unbind.
   */
  private View view2131361947;

  /**
   * Holds iv_edit_linkdin_url; it is assigned after the twitter icon in the constructor, not in
   * declaration order.
   */
  private View view2131362310;

  /**
   * Holds iv_edit_fb_url.
   */
  private View view2131362306;

  /**
   * Holds iv_edit_tw_url.
   */
  private View view2131362313;

  /**
   * Holds iv_profile_pic_edit.
   */
  private View view2131362344;

  /**
   * Holds iv_profile_pic_ok.
   */
  private View view2131362345;

  /**
   * Searches the activity's whole window from its decor view, so the target must already have its
   * content view set or the required lookups throw.
   */
  public EditProfile_ViewBinding(EditProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or wrong view class throws and stops binding
   * part-way, leaving fields bound before it already set.
   */
  public EditProfile_ViewBinding(final EditProfile target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.cover_pic, "field 'cover_pic' and method 'onClick_cover_pic'");
    target.cover_pic = Utils.castView(view, R.id.cover_pic, "field 'cover_pic'", ImageView.class);
    view2131361946 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so
    // rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_cover_pic();
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_pic_ok, "field 'cover_pic_ok' and method 'onClick_cover_pic_ok'");
    target.cover_pic_ok = Utils.castView(view, R.id.cover_pic_ok, "field 'cover_pic_ok'", ImageView.class);
    view2131361947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_cover_pic_ok();
      }
    });
    // The three text fields are bound as fields only, with no listener, so unbind just nulls them.
    target.et_fb_url = Utils.findRequiredViewAsType(source, R.id.et_fb_url, "field 'et_fb_url'", EditText.class);
    target.et_tw_url = Utils.findRequiredViewAsType(source, R.id.et_tw_url, "field 'et_tw_url'", EditText.class);
    target.et_linkdin_url = Utils.findRequiredViewAsType(source, R.id.et_linkdin_url, "field 'et_linkdin_url'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_fb_url, "field 'iv_edit_fb_url' and method 'onClickiv_edit_fb_url'");
    target.iv_edit_fb_url = Utils.castView(view, R.id.iv_edit_fb_url, "field 'iv_edit_fb_url'", ImageView.class);
    view2131362306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickiv_edit_fb_url();
      }
    });
    // The cross and right icons beside each edit icon get no click binding here.
    target.iv_edit_fb_url_cross = Utils.findRequiredViewAsType(source, R.id.iv_edit_fb_url_cross, "field 'iv_edit_fb_url_cross'", ImageView.class);
    target.iv_edit_fb_url_right = Utils.findRequiredViewAsType(source, R.id.iv_edit_fb_url_right, "field 'iv_edit_fb_url_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_tw_url, "field 'iv_edit_tw_url' and method 'onClickiv_edit_tw_url'");
    target.iv_edit_tw_url = Utils.castView(view, R.id.iv_edit_tw_url, "field 'iv_edit_tw_url'", ImageView.class);
    view2131362313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickiv_edit_tw_url();
      }
    });
    target.iv_edit_tw_url_cross = Utils.findRequiredViewAsType(source, R.id.iv_edit_tw_url_cross, "field 'iv_edit_tw_url_cross'", ImageView.class);
    target.iv_edit_tw_url_right = Utils.findRequiredViewAsType(source, R.id.iv_edit_tw_url_right, "field 'iv_edit_tw_url_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_linkdin_url, "field 'iv_edit_linkdin_url' and method 'onClickiv_edit_linkdin_url'");
    target.iv_edit_linkdin_url = Utils.castView(view, R.id.iv_edit_linkdin_url, "field 'iv_edit_linkdin_url'", ImageView.class);
    view2131362310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickiv_edit_linkdin_url();
      }
    });
    target.iv_edit_linkdin_url_cross = Utils.findRequiredViewAsType(source, R.id.iv_edit_linkdin_url_cross, "field 'iv_edit_linkdin_url_cross'", ImageView.class);
    target.iv_edit_linkdin_url_right = Utils.findRequiredViewAsType(source, R.id.iv_edit_linkdin_url_right, "field 'iv_edit_linkdin_url_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_profile_pic_edit, "field 'iv_profile_pic_edit' and method 'onClickiv_profile_pic_edit'");
    target.iv_profile_pic_edit = Utils.castView(view, R.id.iv_profile_pic_edit, "field 'iv_profile_pic_edit'", ImageView.class);
    view2131362344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickiv_profile_pic_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_profile_pic_ok, "field 'iv_profile_pic_ok' and method 'onClick_iv_profile_pic_ok'");
    target.iv_profile_pic_ok = Utils.castView(view, R.id.iv_profile_pic_ok, "field 'iv_profile_pic_ok'", ImageView.class);
    view2131362345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_iv_profile_pic_ok();
      }
    });
    // The view must be a CustomTextView or a subclass, or castView throws.
    target.ctv_change_password = Utils.findRequiredViewAsType(source, R.id.ctv_change_password, "field 'ctv_change_password'", CustomTextView.class);
    target.tv_profile_status = Utils.findRequiredViewAsType(source, R.id.tv_profile_status, "field 'tv_profile_status'", TextView.class);
  }

  @Override
  public void unbind() {
    EditProfile target = this.target;
    // A repeated unbind finds target null and throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover_pic = null;
    target.cover_pic_ok = null;
    target.et_fb_url = null;
    target.et_tw_url = null;
    target.et_linkdin_url = null;
    target.iv_edit_fb_url = null;
    target.iv_edit_fb_url_cross = null;
    target.iv_edit_fb_url_right = null;
    target.iv_edit_tw_url = null;
    target.iv_edit_tw_url_cross = null;
    target.iv_edit_tw_url_right = null;
    target.iv_edit_linkdin_url = null;
    target.iv_edit_linkdin_url_cross = null;
    target.iv_edit_linkdin_url_right = null;
    target.iv_profile_pic_edit = null;
    target.iv_profile_pic_ok = null;
    target.ctv_change_password = null;
    target.tv_profile_status = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // screen reachable.
    view2131361946.setOnClickListener(null);
    view2131361946 = null;
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    view2131362306.setOnClickListener(null);
    view2131362306 = null;
    view2131362313.setOnClickListener(null);
    view2131362313 = null;
    view2131362310.setOnClickListener(null);
    view2131362310 = null;
    view2131362344.setOnClickListener(null);
    view2131362344 = null;
    view2131362345.setOnClickListener(null);
    view2131362345 = null;
  }
}
