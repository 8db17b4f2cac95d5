/*
 * Loads the four compound drawables the same way as the edit-text variant, but keeps them in
 * fields so each setter can replace one side and reapply all four at once. Constructors that
 * receive attributes fill the fields through initAttrs. After that, setDrawableLeft, Right, Bottom
 * and Top each change one field and call setCompoundDrawablesWithIntrinsicBounds with the current
 * set, keeping the other three sides as they were.
 */
package com.dalvenix.strawberry.global;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalvenix.strawberry.R;

/**
 * An {@link AppCompatTextView} that reads its compound drawables from the
 * CustomTextView styleable attributes and applies them with their intrinsic bounds.
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Current drawable for each side, where null means none. The setters use only these fields, so
     * drawables put on the view by other means are replaced on the next setter call.
     */
    private Drawable drawableLeft = null;
    private Drawable drawableRight = null;
    private Drawable drawableBottom = null;
    private Drawable drawableTop = null;

    public CustomTextView(final Context context) {
        super(context);
    }

    public CustomTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);

    }

    public CustomTextView(final Context context, final AttributeSet attrs, final int defStyleRes) {
        super(context, attrs, defStyleRes);

        initAttrs(context, attrs);
    }

    /**
     * Skipped when attrs is null, which leaves all four fields null. Indices 0, 1, 2 and 3 are
     * read as bottom, left, right and top, and must match the CustomTextView styleable order.
     */
    void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableLeft = a.getDrawable(1);
                drawableRight = a.getDrawable(2);
                drawableBottom = a.getDrawable(0);
                drawableTop = a.getDrawable(3);
            } else {

                // An absent attribute yields -1, which leaves that field null. On Lollipop and
                // later, getDrawable returns null for an absent attribute instead.
                int left_drawableId = a.getResourceId(1, -1);
                int right_drawableId = a.getResourceId(2, -1);
                int bottom_drawableId = a.getResourceId(0, -1);
                int top_drawableId = a.getResourceId(3, -1);

                if (left_drawableId != -1)
                    drawableLeft = AppCompatResources.getDrawable(context, left_drawableId);
                if (right_drawableId != -1)
                    drawableRight = AppCompatResources.getDrawable(context, right_drawableId);
                if (bottom_drawableId != -1)
                    drawableBottom = AppCompatResources.getDrawable(context, bottom_drawableId);
                if (top_drawableId != -1)
                    drawableTop = AppCompatResources.getDrawable(context, top_drawableId);
            }

            setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);

            a.recycle();
        }
    }

    /**
     * Passing null removes the left drawable; the other three keep the values last stored in the
     * fields.
     */
    @SuppressWarnings({"unused", "SameParameterValue"})
    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        setCompoundDrawablesWithIntrinsicBounds(this.drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, this.drawableRight, drawableBottom);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    public void setDrawableBottom(Drawable drawableBottom) {
        this.drawableBottom = drawableBottom;
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, this.drawableBottom);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    public void setDrawableTop(Drawable drawableTop) {
        this.drawableTop = drawableTop;
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, this.drawableTop, drawableRight, drawableBottom);
    }
}
