/*
 * Looks up eight views of the attendance report screen by resource id, stores them in the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, so it only finds the views once the activity's layout has been set. Unbind
 * may run only once per binding.
 */
package com.dalvenix.strawberry.java_package.attendanceReport;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseActivityAttendanceReport_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private BaseActivityAttendanceReport target;

    /**
     * Uses the decor view as the search root, so the whole window hierarchy of the activity is
     * searched.
     */
    public BaseActivityAttendanceReport_ViewBinding(BaseActivityAttendanceReport target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivityAttendanceReport_ViewBinding(BaseActivityAttendanceReport target, View source) {
        this.target = target;

        // The description string names the target field so that ButterKnife can report which field
        // failed when the id is absent or the view has another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.btn_date = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btn_date'", Button.class);
        target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.spin_smstype = Utils.findRequiredViewAsType(source, R.id.spin_smstype, "field 'spin_smstype'", Spinner.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseActivityAttendanceReport target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields stops this object from keeping the
        // activity reachable.
        this.target = null;

        target.viewPager = null;
        target.tabs = null;
        target.btn_date = null;
        target.name_user = null;
        target.profile_image = null;
        target.spin_smstype = null;
        target.iv_search = null;
        target.iv_back = null;
    }
}
