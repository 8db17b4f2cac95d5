/*
 * Supplies grid cells for a list of LandingButtonModel items, each showing an icon and a one-line
 * label. getView inflates landing_buttons_row only when no recycled cell is given, caches its two
 * child views in a Holder stored as the view's tag, and on every call rebinds the icon, the text
 * and the shared color and text size passed at construction. The list is stored as given, not
 * copied.
 */
package com.dalvenix.strawberry;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewFooterAdater extends BaseAdapter {

    Context context;
    ArrayList<LandingButtonModel> landingButtonModelArrayList;
    int color;
    /**
     * Passed to setTextSize(float), which reads it as scaled pixels, and applied to every label
     * alike.
     */
    float textsize;
    public GridViewFooterAdater(ArrayList<LandingButtonModel> landingButtonModelArrayList,Context context,int color,float textsize) {
        this.landingButtonModelArrayList = landingButtonModelArrayList;
        this.context = context;
        this.color = color;
        this.textsize = textsize;

    }

    @Override
    public int getCount() {
        return landingButtonModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return landingButtonModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an item if the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a fresh view is inflated and searched for its children; a recycled one already
        // carries its Holder in the tag.
        if(convertView==null)
        {
            holder=new Holder();
            convertView= LayoutInflater.from(context).inflate(R.layout.landing_buttons_row, parent,false);
            holder.iv_button=(ImageView)convertView.findViewById(R.id.landing_button_iv);
            holder.tv_button_name=(TextView)convertView.findViewById(R.id.landing_button_text_tv);
            convertView.setTag(holder);
        }
        else
        {
            holder=(Holder)convertView.getTag();
        }

        // Every field is reset on each call, since a recycled view still shows the previous item's
        // icon and name.
        holder.iv_button.setImageResource(landingButtonModelArrayList.get(position).getButtonIcon());
        holder.tv_button_name.setText(landingButtonModelArrayList.get(position).getButtonName());
        holder.tv_button_name.setTextColor(color);
        holder.tv_button_name.setTextSize(textsize);
        // Long names are kept to one line and cut at the end rather than wrapping into a taller
        // cell.
        holder.tv_button_name.setEllipsize(TextUtils.TruncateAt.END);
        holder.tv_button_name.setSingleLine(true);
        holder.tv_button_name.setSelected(true);

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated cell rather than on
     * every bind.
     */
    private class Holder {
        ImageView iv_button;
        TextView tv_button_name;
    }

}
