/*
 * Fills BaseActivityLibrary's view fields by looking up each id under a root view and casting it
 * to the field's type. ButterKnife's findRequired helpers throw when a view is missing or has the
 * wrong type. It also routes clicks on the search icon to searchOnClick through a debouncing
 * listener. unbind nulls every bound field and detaches that listener, and a second unbind throws
 * because target is already null.
 */
package com.dalvenix.strawberry.java_package.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityLibrary_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BaseActivityLibrary target;

  /**
   * Keeps the search icon view so unbind can remove its click listener.
   */
  private View view2131362351;

  public BaseActivityLibrary_ViewBinding(BaseActivityLibrary target) {
    // Uses the window's decor view as the root, so the views come from whatever content view is
    // set at bind time.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivityLibrary_ViewBinding(final BaseActivityLibrary target, View source) {
    this.target = target;

    View view;
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    // The description string names both the field and the method, and appears in the error thrown
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_searchicon, "field 'iv_searchicon' and method 'searchOnClick'");
    target.iv_searchicon = Utils.castView(view, R.id.iv_searchicon, "field 'iv_searchicon'", ImageView.class);
    view2131362351 = view;
    // The debouncing listener drops a click that arrives in quick succession after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchOnClick();
      }
    });
    target.ll_item_library = Utils.findRequiredViewAsType(source, R.id.ll_item_library, "field 'll_item_library'", LinearLayout.class);
    target.tv_school_library = Utils.findRequiredViewAsType(source, R.id.tv_school_library, "field 'tv_school_library'", TextView.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.rl_school_library = Utils.findRequiredViewAsType(source, R.id.rl_school_library, "field 'rl_school_library'", RelativeLayout.class);
    target.rl_mega_ebook = Utils.findRequiredViewAsType(source, R.id.rl_mega_ebook, "field 'rl_mega_ebook'", RelativeLayout.class);
    target.tv_mega_ebook = Utils.findRequiredViewAsType(source, R.id.tv_mega_ebook, "field 'tv_mega_ebook'", TextView.class);
    target.ll_tab_sb_ma = Utils.findRequiredViewAsType(source, R.id.ll_tab_sb_ma, "field 'll_tab_sb_ma'", LinearLayout.class);
    target.rv_school_library = Utils.findRequiredViewAsType(source, R.id.rv_school_library, "field 'rv_school_library'", RecyclerView.class);
    target.wv_mega_ebook = Utils.findRequiredViewAsType(source, R.id.wv_mega_ebook, "field 'wv_mega_ebook'", WebView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
    target.ctv_latest_book = Utils.findRequiredViewAsType(source, R.id.ctv_latest_book, "field 'ctv_latest_book'", CustomTextView.class);
    target.ctv_my_account = Utils.findRequiredViewAsType(source, R.id.ctv_my_account, "field 'ctv_my_account'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    BaseActivityLibrary target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the bindings count as cleared before the fields are nulled.
    this.target = null;

    target.main_toolbar_title2 = null;
    target.iv_searchicon = null;
    target.ll_item_library = null;
    target.tv_school_library = null;
    target.linear2 = null;
    target.rl_school_library = null;
    target.rl_mega_ebook = null;
    target.tv_mega_ebook = null;
    target.ll_tab_sb_ma = null;
    target.rv_school_library = null;
    target.wv_mega_ebook = null;
    target.profile_image = null;
    target.name_user = null;
    target.tv_no_record = null;
    target.ctv_latest_book = null;
    target.ctv_my_account = null;

    // Removing the listener stops the search icon from keeping a reference to the activity.
    view2131362351.setOnClickListener(null);
    view2131362351 = null;
  }
}
