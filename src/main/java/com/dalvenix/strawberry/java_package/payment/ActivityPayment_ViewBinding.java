/*
 * ButterKnife binding for ActivityPayment. The constructors find its four annotated views by id
 * under a root view and assign them to the activity's fields. unbind clears those fields and
 * throws if it is called twice.
 */
package com.dalvenix.strawberry.java_package.payment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ActivityPayment_ViewBinding implements Unbinder {
    private ActivityPayment target;

    @UiThread
    public ActivityPayment_ViewBinding(ActivityPayment target) {
        // Uses the window's decor view as the root, so every view in the activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPayment_ViewBinding(ActivityPayment target, View source) {
        this.target = target;

        // Required lookups fail with an exception naming the field if the id is missing or the
        // view has another type.
        target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
        target.wv_url = Utils.findRequiredViewAsType(source, R.id.wv_url, "field 'wv_url'", WebView.class);
        target.ivTopRight = Utils.findRequiredViewAsType(source, R.id.iv_discuss, "field 'ivTopRight'", ImageView.class);
        target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_righttext, "field 'tvReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityPayment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_toolbar_title2 = null;
        target.wv_url = null;
        target.ivTopRight = null;
        target.tvReceipt = null;
    }
}
