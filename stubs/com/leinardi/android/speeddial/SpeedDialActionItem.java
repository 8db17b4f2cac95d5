// Stand-in for FloatingActionButtonSpeedDial's SpeedDialActionItem (com.leinardi.android.speeddial),
// which is not served for a support-library build. One action of a SpeedDialView: an id, an
// icon, a label and their colours.
package com.leinardi.android.speeddial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

/**
 * Builder takes an id plus either a Drawable or a drawable resource id, and getFabImageDrawable
 * prefers the Drawable, resolving the resource only when no Drawable was given; an id of 0 with no
 * Drawable yields null. Each colour carries a has-flag, so an unset colour reads as null while a
 * colour set to 0 still reads as 0.
 */
public class SpeedDialActionItem {
    private final int id;
    private final int drawableRes;
    private final Drawable drawable;
    private final String label;
    private final int fabBackgroundColor, labelColor, labelBackgroundColor;
    private final boolean hasFabColor, hasLabelColor, hasLabelBackground;

    private SpeedDialActionItem(Builder b) {
        id = b.id;
        drawableRes = b.drawableRes;
        drawable = b.drawable;
        label = b.label;
        fabBackgroundColor = b.fabBackgroundColor;
        labelColor = b.labelColor;
        labelBackgroundColor = b.labelBackgroundColor;
        hasFabColor = b.hasFabColor;
        hasLabelColor = b.hasLabelColor;
        hasLabelBackground = b.hasLabelBackground;
    }

    public int getId() {
        return id;
    }

    String getLabel() {
        return label;
    }

    Drawable getFabImageDrawable(Context context) {
        if (drawable != null) {
            return drawable;
        }
        return drawableRes != 0 ? AppCompatResources.getDrawable(context, drawableRes) : null;
    }

    Integer getFabBackgroundColor() {
        return hasFabColor ? fabBackgroundColor : null;
    }

    Integer getLabelColor() {
        return hasLabelColor ? labelColor : null;
    }

    Integer getLabelBackgroundColor() {
        return hasLabelBackground ? labelBackgroundColor : null;
    }

    public static class Builder {
        private final int id;
        private int drawableRes;
        private Drawable drawable;
        private String label;
        private int fabBackgroundColor, labelColor, labelBackgroundColor;
        private boolean hasFabColor, hasLabelColor, hasLabelBackground;

        public Builder(int id, int drawableRes) {
            this.id = id;
            this.drawableRes = drawableRes;
        }

        public Builder(int id, Drawable drawable) {
            this.id = id;
            this.drawable = drawable;
        }

        public Builder setFabBackgroundColor(int color) {
            fabBackgroundColor = color;
            hasFabColor = true;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLabelColor(int color) {
            labelColor = color;
            hasLabelColor = true;
            return this;
        }

        public Builder setLabelBackgroundColor(int color) {
            labelBackgroundColor = color;
            hasLabelBackground = true;
            return this;
        }

        public SpeedDialActionItem create() {
            return new SpeedDialActionItem(this);
        }
    }
}
