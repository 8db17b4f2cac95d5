/*
 * Binds MessageActivity's tab containers, tab labels and no-data text by id, and routes taps on
 * the two tab containers to onClick_rl_inbox_tab and onClick_rl_sent_tab. The constructor fills
 * the activity fields; unbind clears them and detaches both click listeners, and a second unbind
 * throws.
 */
package com.dalvenix.strawberry.java_package.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View inboxTabView;

  private View sentTabView;

  /**
   * Uses the window's decor view as the search root, so it must run after the content view is set.
   */
  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_inbox_tab, "field 'rl_inbox_tab' and method 'onClick_rl_inbox_tab'");
    target.rl_inbox_tab = Utils.castView(view, R.id.rl_inbox_tab, "field 'rl_inbox_tab'", RelativeLayout.class);
    // Kept so that unbind can remove its click listener.
    inboxTabView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted, so a fast double
    // tap runs the tab handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick_rl_inbox_tab();
      }
    });
    target.tv_inbox_tab = Utils.findRequiredViewAsType(source, R.id.tv_inbox_tab, "field 'tv_inbox_tab'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sent_tab, "field 'rl_sent_tab' and method 'onClick_rl_sent_tab'");
    target.rl_sent_tab = Utils.castView(view, R.id.rl_sent_tab, "field 'rl_sent_tab'", RelativeLayout.class);
    sentTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick_rl_sent_tab();
      }
    });
    target.tv_sent_tab = Utils.findRequiredViewAsType(source, R.id.tv_sent_tab, "field 'tv_sent_tab'", TextView.class);
    target.ctvNoData = Utils.findRequiredViewAsType(source, R.id.ctvNoData, "field 'ctvNoData'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_inbox_tab = null;
    target.tv_inbox_tab = null;
    target.rl_sent_tab = null;
    target.tv_sent_tab = null;
    target.ctvNoData = null;

    inboxTabView.setOnClickListener(null);
    inboxTabView = null;
    sentTabView.setOnClickListener(null);
    sentTabView = null;
  }
}
