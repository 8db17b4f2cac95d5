/*
 * Connects the compose-SMS activity's layout views to the activity's fields and sends clicks on
 * the add-recipients view to the activity's handler. The constructor finds each view by id under a
 * root view, casts it and assigns it to the matching field on the target. unbind later clears
 * those fields and detaches the click listener. Each binding holds its target until unbind runs
 * once, and a second call throws.
 */
package com.dalvenix.strawberry.java_package.message.compose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

public class ActivityComposeMessageSms_ViewBinding implements Unbinder {
    private ActivityComposeMessageSms target;

    /**
     * Keeps the view that got the click listener so unbind can detach it; otherwise the listener
     * would go on referring to the activity.
     */
    private View view2131361990;

    public ActivityComposeMessageSms_ViewBinding(ActivityComposeMessageSms target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityComposeMessageSms_ViewBinding(final ActivityComposeMessageSms target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error thrown when the id is absent, naming both the
        // field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.ctv_add_recipients, "field 'ctv_add_recipients' and method 'onclick_add_recipient'");
        target.ctv_add_recipients = Utils.castView(view, R.id.ctv_add_recipients, "field 'ctv_add_recipients'", CustomTextView.class);
        view2131361990 = view;
        // The debouncing listener ignores further clicks that arrive in quick succession, so a
        // fast double tap runs onclick_add_recipient once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick_add_recipient(clickedView);
            }
        });
        target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
        target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);


        // These are stored as uninflated stubs; inflating one replaces it in the layout, so the
        // fields still point at the stub rather than the inflated content.
        target.vs_send_msg = Utils.findRequiredViewAsType(source, R.id.vs_send_msg, "field 'vs_send_msg'", ViewStub.class);
        target.vs_send_select = Utils.findRequiredViewAsType(source, R.id.vs_send_select, "field 'vs_send_select'", ViewStub.class);

        target.vs_send_pick_from_Gallery = Utils.findRequiredViewAsType(source, R.id.vs_send_pick_from_Gallery, "field 'vs_send_pick_from_Gallery'", ViewStub.class);

        target.iv_capture_image = Utils.findRequiredViewAsType(source, R.id.iv_capture_image, "field 'iv_capture_image'", ImageView.class);
        target.spin_smstype = Utils.findRequiredViewAsType(source, R.id.spin_smstype, "field 'spin_smstype'", Spinner.class);
        target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.c_rv_main = Utils.findRequiredViewAsType(source, R.id.c_rv_main, "field 'c_rv_main'", RecyclerView.class);
        target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.ivDownArrow, "field 'ivDownArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityComposeMessageSms target = this.target;
        // Clearing target first makes any second unbind call throw here instead of writing to an
        // already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctv_add_recipients = null;
        target.main_toolbar_title2 = null;
        target.et_subject = null;
        target.logo = null;

        target.vs_send_msg = null;
        target.vs_send_select = null;
        target.vs_send_pick_from_Gallery = null;
        target.iv_capture_image = null;

        target.spin_smstype = null;
        target.tv_item = null;
        target.ll_item = null;
        target.c_rv_main = null;
        target.ivDownArrow = null;

        // Removing the listener drops the view's reference to the activity before the stored view
        // is released.
        view2131361990.setOnClickListener(null);
        view2131361990 = null;
    }
}
