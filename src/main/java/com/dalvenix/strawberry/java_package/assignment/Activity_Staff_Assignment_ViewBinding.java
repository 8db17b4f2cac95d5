/*
 * Fills the activity's view fields from the bound layout by id and clears them again on unbind.
 * The generated binding sets eight fields in the constructor and nulls the same eight in unbind.
 */
package com.dalvenix.strawberry.java_package.assignment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class Activity_Staff_Assignment_ViewBinding implements Unbinder {
    private Activity_Staff_Assignment target;

    public Activity_Staff_Assignment_ViewBinding(Activity_Staff_Assignment target) {
        // Uses the window's decor view as the root, so all ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_Staff_Assignment_ViewBinding(Activity_Staff_Assignment target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given type. The quoted field
        // name labels the error thrown when the view is missing or of another type.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.parentCo = Utils.findRequiredViewAsType(source, R.id.parent_co, "field 'parentCo'", LinearLayout.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.main_toolbar_title2 = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title2, "field 'main_toolbar_title2'", TextView.class);
        target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.ctv_no_asignment = Utils.findRequiredViewAsType(source, R.id.ctv_no_asignment, "field 'ctv_no_asignment'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        Activity_Staff_Assignment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tabs = null;
        target.viewPager = null;
        target.parentCo = null;
        target.rel = null;
        target.main_toolbar_title2 = null;
        target.name_user = null;
        target.profile_image = null;
        target.ctv_no_asignment = null;
    }
}
