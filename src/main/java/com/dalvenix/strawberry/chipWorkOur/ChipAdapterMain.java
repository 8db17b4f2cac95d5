/*
 * Shows the chosen recipients as removable chips in a RecyclerView, where each adapter position is
 * one prebuilt row of chips rather than a single chip. Positions below classesRows.size() map to
 * class rows and the rest to contact rows, so the two lists are read as one joined sequence. Each
 * bind rebuilds the row's chips from scratch. A chip's cross passes its Classes or Contacts item,
 * with the other argument null, to the shared GetLayoutWidthInterfaceImplement.
 */
package com.dalvenix.strawberry.chipWorkOur;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.Contacts;

import java.util.ArrayList;

/**
 * The chosen recipients as chips, one packed row per item: the class rows first, then the
 * contact rows. A chip's cross unchecks it through GetLayoutWidthInterfaceImplement.
 */
public class ChipAdapterMain extends RecyclerView.Adapter<ChipAdapterMain.ViewHolder> {
    private final Activity activity;
    private final GetLayoutWidthInterfaceImplement implement;
    /**
     * Rows arrive already packed by the caller, and the adapter keeps the same list references
     * without regrouping them. A change to these lists shows only after a RecyclerView notify
     * call.
     */
    private final ArrayList<ArrayList<Classes>> classesRows;
    private final ArrayList<ArrayList<Contacts>> contactsRows;

    public ChipAdapterMain(Activity activity, GetLayoutWidthInterfaceImplement implement,
                           ArrayList<ArrayList<Classes>> classesRows, ArrayList<ArrayList<Contacts>> contactsRows) {
        this.activity = activity;
        this.implement = implement;
        this.classesRows = classesRows;
        this.contactsRows = contactsRows;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.chip_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A recycled holder still carries the chips of its last row, so clearing it first keeps
        // chips from piling up across binds.
        holder.ll_chip_row.removeAllViews();
        // Example: with 2 class rows and 3 contact rows, positions 0 and 1 are class rows, and
        // position 4 reads contactsRows index 4 - 2 = 2.
        if (position < classesRows.size()) {
            for (final Classes classes : classesRows.get(position)) {
                View chip = addChip(holder.ll_chip_row, classes.getClassName());
                // A colour of 0 keeps the chip_item layout's own background; any other value gets
                // a rounded pill of that colour.
                if (classes.getBgColor() != 0) {
                    GradientDrawable bg = new GradientDrawable();
                    bg.setCornerRadius(50f);
                    bg.setColor(classes.getBgColor());
                    chip.setBackground(bg);
                }
                chip.findViewById(R.id.iv_chip_cross).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null contact tells the receiver that a class chip was crossed.
                        implement.onClickListenerCross(activity, classes, null);
                    }
                });
            }
        } else {
            for (final Contacts contacts : contactsRows.get(position - classesRows.size())) {
                View chip = addChip(holder.ll_chip_row, contacts.getName());
                chip.findViewById(R.id.iv_chip_cross).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        implement.onClickListenerCross(activity, null, contacts);
                    }
                });
            }
        }
    }

    /**
     * Inflates with row as the parent so layout params apply, but with attachToRoot false, then
     * adds the chip itself so the chip view, not the row, is returned.
     */
    private View addChip(LinearLayout row, String text) {
        View chip = LayoutInflater.from(activity).inflate(R.layout.chip_item, row, false);
        ((TextView) chip.findViewById(R.id.tv_chip)).setText(text);
        row.addView(chip);
        return chip;
    }

    @Override
    public int getItemCount() {
        // The same class-then-contact split that onBindViewHolder uses to resolve positions.
        return classesRows.size() + contactsRows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_chip_row;

        ViewHolder(View v) {
            super(v);
            ll_chip_row = v.findViewById(R.id.ll_chip_row);
        }
    }
}
