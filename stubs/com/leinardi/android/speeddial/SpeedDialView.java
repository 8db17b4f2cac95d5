// Stand-in for FloatingActionButtonSpeedDial's SpeedDialView (com.leinardi.android.speeddial),
// which is not served for a support-library build. A main floating button with a column of
// labelled mini buttons above it. A tap on the main button goes to OnChangeListener first; if it
// does not take the tap (returns false), the action list opens or closes.
package com.leinardi.android.speeddial;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds both buttons in code and reads no XML attributes beyond those LinearLayout takes, and it
 * shows or hides the action column at once by visibility, without the animation or overlay of the
 * real SpeedDialView. Rows stack top to bottom in the order addActionItem is called.
 */
public class SpeedDialView extends LinearLayout {

    public interface OnChangeListener {
        /**
         * @return true if the tap was handled; false lets the view open or close its actions
         */
        boolean onMainActionSelected();

        void onToggleChanged(boolean isOpen);
    }

    public interface OnActionSelectedListener {
        /**
         * @return true to keep the actions open; false closes them
         */
        boolean onActionSelected(SpeedDialActionItem actionItem);
    }

    private final LinearLayout actionsLayout;
    private OnChangeListener onChangeListener;
    private OnActionSelectedListener onActionSelectedListener;
    private boolean open;

    public SpeedDialView(Context context) {
        this(context, null);
    }

    public SpeedDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        actionsLayout = new LinearLayout(context);
        actionsLayout.setOrientation(VERTICAL);
        actionsLayout.setGravity(Gravity.END);
        actionsLayout.setVisibility(GONE);
        addView(actionsLayout);
        FloatingActionButton mainFab = new FloatingActionButton(context);
        mainFab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeListener != null && onChangeListener.onMainActionSelected()) {
                    return;
                }
                if (open) {
                    close();
                } else {
                    open();
                }
            }
        });
        addView(mainFab);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    public void setOnActionSelectedListener(OnActionSelectedListener listener) {
        this.onActionSelectedListener = listener;
    }

    public void addActionItem(final SpeedDialActionItem item) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        if (item.getLabel() != null) {
            TextView label = new TextView(context);
            label.setText(item.getLabel());
            label.setPadding(16, 8, 16, 8);
            if (item.getLabelColor() != null) label.setTextColor(item.getLabelColor());
            if (item.getLabelBackgroundColor() != null) label.setBackgroundColor(item.getLabelBackgroundColor());
            row.addView(label);
        }
        FloatingActionButton fab = new FloatingActionButton(context);
        fab.setSize(FloatingActionButton.SIZE_MINI);
        fab.setImageDrawable(item.getFabImageDrawable(context));
        if (item.getFabBackgroundColor() != null) {
            fab.setBackgroundTintList(ColorStateList.valueOf(item.getFabBackgroundColor()));
        }
        row.addView(fab);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener counts as false, so any tap on a row or its mini button
                // closes the actions.
                if (onActionSelectedListener == null || !onActionSelectedListener.onActionSelected(item)) {
                    close();
                }
            }
        };
        row.setOnClickListener(click);
        fab.setOnClickListener(click);
        actionsLayout.addView(row);
    }

    public boolean isOpen() {
        return open;
    }

    private void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    /**
     * A call with the current state returns early, so onToggleChanged fires only on a real change:
     * close() while already closed notifies nothing.
     */
    private void setOpen(boolean value) {
        if (open == value) {
            return;
        }
        open = value;
        actionsLayout.setVisibility(value ? VISIBLE : GONE);
        if (onChangeListener != null) {
            onChangeListener.onToggleChanged(value);
        }
    }
}
