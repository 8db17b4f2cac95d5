/*
 * Both attribute-taking constructors route through initAttrs, which loads the drawables either
 * directly or by resource id depending on the Android version. The context-only constructor sets
 * none, so a view built in code gets no drawables from here.
 */
package com.dalvenix.strawberry.global;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.dalvenix.strawberry.R;

/**
 * An {@link AppCompatEditText} that reads its compound drawables from the
 * CustomTextView styleable attributes and applies them with their intrinsic bounds.
 */
public class CustomEditView extends AppCompatEditText {

    public CustomEditView(final Context context) {
        super(context);
    }

    public CustomEditView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);

    }

    public CustomEditView(final Context context, final AttributeSet attrs, final int defStyleRes) {
        super(context, attrs, defStyleRes);

        initAttrs(context, attrs);
    }

    /**
     * Does nothing when attrs is null. Indices 0 to 3 are read as bottom, left, right and top, and
     * they must match positions in the CustomTextView styleable.
     */
    void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

            Drawable left = null;
            Drawable top = null;
            Drawable right = null;
            Drawable bottom = null;

            // On Lollipop and later TypedArray.getDrawable is used directly. Earlier versions take
            // the resource id and load it through AppCompatResources, which can inflate vector
            // drawables on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                left = a.getDrawable(1);
                right = a.getDrawable(2);
                bottom = a.getDrawable(0);
                top = a.getDrawable(3);
            } else {

                // -1 is the default when the attribute is absent, and that side's drawable then
                // stays null.
                int left_drawableId = a.getResourceId(1, -1);
                int right_drawableId = a.getResourceId(2, -1);
                int bottom_drawableId = a.getResourceId(0, -1);
                int top_drawableId = a.getResourceId(3, -1);

                if (left_drawableId != -1)
                    left = AppCompatResources.getDrawable(context, left_drawableId);
                if (right_drawableId != -1)
                    right = AppCompatResources.getDrawable(context, right_drawableId);
                if (bottom_drawableId != -1)
                    bottom = AppCompatResources.getDrawable(context, bottom_drawableId);
                if (top_drawableId != -1)
                    top = AppCompatResources.getDrawable(context, top_drawableId);
            }

            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

            // Recycling returns the TypedArray for reuse, so it must not be read after this.
            a.recycle();
        }
    }

}
