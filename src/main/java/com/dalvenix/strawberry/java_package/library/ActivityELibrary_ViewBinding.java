/*
 * Binds ActivityELibrary's annotated view fields to the views in its layout and wires the logo's
 * click to onBackClick, then undoes all of it in unbind. The one-argument constructor searches the
 * activity window's decor view, while the two-argument one can search any root view. The logo view
 * is kept in a field so unbind can remove its listener.
 */
package com.dalvenix.strawberry.java_package.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityELibrary_ViewBinding implements Unbinder {
  private ActivityELibrary target;

  /**
   * Holds the logo view between binding and unbind so its click listener can be cleared.
   */
  private View view2131362530;

  public ActivityELibrary_ViewBinding(ActivityELibrary target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityELibrary_ViewBinding(final ActivityELibrary target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the field's type; a missing view or a view
    // of another type makes ButterKnife throw, naming the field in the message.
    target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
    target.iv_cover_pic = Utils.findRequiredViewAsType(source, R.id.iv_cover_pic, "field 'iv_cover_pic'", ImageView.class);
    target.tv_accession_no = Utils.findRequiredViewAsType(source, R.id.tv_accession_no, "field 'tv_accession_no'", TextView.class);
    target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_storage_hint = Utils.findRequiredViewAsType(source, R.id.tv_storage_hint, "field 'tv_storage_hint'", TextView.class);
    target.tv_yr_of_publication = Utils.findRequiredViewAsType(source, R.id.tv_yr_of_publication, "field 'tv_yr_of_publication'", TextView.class);
    target.tv_book_no = Utils.findRequiredViewAsType(source, R.id.tv_book_no, "field 'tv_book_no'", TextView.class);
    target.tv_class_no = Utils.findRequiredViewAsType(source, R.id.tv_class_no, "field 'tv_class_no'", TextView.class);
    target.tv_issuable = Utils.findRequiredViewAsType(source, R.id.tv_issuable, "field 'tv_issuable'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onBackClick'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    view2131362530 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has just handled,
    // so a fast double tap need not run onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityELibrary target = this.target;
    // A second unbind call fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_toolbar_title2 = null;
    target.iv_cover_pic = null;
    target.tv_accession_no = null;
    target.tv_book_title = null;
    target.tv_author = null;
    target.tv_subject = null;
    target.tv_storage_hint = null;
    target.tv_yr_of_publication = null;
    target.tv_book_no = null;
    target.tv_class_no = null;
    target.tv_issuable = null;
    target.profile_image = null;
    target.name_user = null;
    target.logo = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131362530.setOnClickListener(null);
    view2131362530 = null;
  }
}
