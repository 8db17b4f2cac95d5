/*
 * Binds views for ActivityHelpSchoolCode the ButterKnife way. It finds four required views under a
 * source view, writes them into the activity's package-private fields, and wires three clicks to
 * tv_faq, relwew and find_schoolClick. unbind reverses all of it once.
 */
package com.dalvenix.strawberry.java_package.help;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvenix.strawberry.R;

public class ActivityHelpSchoolCode_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private ActivityHelpSchoolCode target;

    /**
     * The clicked views are kept here so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View viewTvFaq;
    private View viewRelwew;
    private View viewFindSchool;

    public ActivityHelpSchoolCode_ViewBinding(ActivityHelpSchoolCode target) {
        // The decor view lets the whole activity window be searched.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityHelpSchoolCode_ViewBinding(final ActivityHelpSchoolCode target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_faq, "field 'tv_faq' and method 'tv_faq'");
        target.tv_faq = Utils.castView(view, R.id.tv_faq, "field 'tv_faq'", TextView.class);
        viewTvFaq = view;
        // The debouncing listener drops rapid repeated taps, so each handler fires once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tv_faq();
            }
        });
        view = Utils.findRequiredView(source, R.id.relwew, "field 'relwew' and method 'relwew'");
        target.relwew = Utils.castView(view, R.id.relwew, "field 'relwew'", RelativeLayout.class);
        viewRelwew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.relwew();
            }
        });
        // tv_contact is bound with no click handler.
        target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        view = Utils.findRequiredView(source, R.id.find_school, "field 'find_school' and method 'find_schoolClick'");
        target.find_school = Utils.castView(view, R.id.find_school, "field 'find_school'", TextView.class);
        viewFindSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.find_schoolClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityHelpSchoolCode target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_faq = null;
        target.relwew = null;
        target.tv_contact = null;
        target.find_school = null;

        viewTvFaq.setOnClickListener(null);
        viewTvFaq = null;
        viewRelwew.setOnClickListener(null);
        viewRelwew = null;
        viewFindSchool.setOnClickListener(null);
        viewFindSchool = null;
    }
}
