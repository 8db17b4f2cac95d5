/*
 * Generated-style view binding for ActivityConversation. The constructor looks up six views by id
 * from a root view and stores them in the activity's fields. It also wires the post_reply2 view to
 * the activity's postreply method through a debouncing click listener. unbind clears those fields
 * and the listener, and it can succeed only once per binding.
 */
package com.dalvenix.strawberry.java_package.message;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ActivityConversation_ViewBinding implements Unbinder {
  private ActivityConversation target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View postReplyView;

  public ActivityConversation_ViewBinding(ActivityConversation target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityConversation_ViewBinding(final ActivityConversation target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.tv_rec_click = Utils.findRequiredViewAsType(source, R.id.tv_rec_click, "field 'tv_rec_click'", TextView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    target.vs_send_msg = Utils.findRequiredViewAsType(source, R.id.vs_send_msg, "field 'vs_send_msg'", ViewStub.class);
    target.vs_send_select = Utils.findRequiredViewAsType(source, R.id.vs_send_select, "field 'vs_send_select'", ViewStub.class);
    target.vs_send_pick_from_Gallery = Utils.findRequiredViewAsType(source, R.id.vs_send_pick_from_Gallery, "field 'vs_send_pick_from_Gallery'", ViewStub.class);
    target.iv_capture_image = Utils.findRequiredViewAsType(source, R.id.iv_capture_image, "field 'iv_capture_image'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.post_reply2, "method 'postreply'");
    postReplyView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so postreply is not fired several
    // times by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.postreply();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityConversation target = this.target;
    // target is nulled before the fields, so a second unbind fails here instead of touching the
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rec_click = null;
    target.tv_sub = null;
    target.vs_send_msg = null;
    target.vs_send_select = null;
    target.vs_send_pick_from_Gallery = null;
    target.iv_capture_image = null;

    postReplyView.setOnClickListener(null);
    postReplyView = null;
  }
}
