/*
 * Lists the contacts of the compose popup using the same row layout as the class list, with the
 * contact section shown and the class section hidden. Each row shows the name, a subtitle chosen
 * by receiver type, a photo loaded with Picasso, and a checkbox. Checking a contact marks it,
 * passes it to getLayoutWidthInterfaceImplement to rebuild the chips, adopts the helper's contact
 * list as _ContactList, and ticks the popup's static cb_all if every contact is checked.
 * Unchecking clears cb_all and notifies the helper through onClickListenerCross.
 */
package com.dalvenix.strawberry.java_package.message.compose;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.chipWorkOur.GetLayoutWidthInterfaceImplement;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.Generic;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ComposePopupContactAdapter extends RecyclerView.Adapter<ComposePopupContactAdapter.ViewHolder> {

    ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    private Activity context;
    /**
     * Rows and check state. It must be non-null, because getItemCount reads its size, and it is
     * replaced after each check.
     */
    ArrayList<Contacts> _ContactList;
    private GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement;
    /**
     * 1 or 2 picks the row link's label; any other value hides the link.
     */
    private int RadioButtonIndex;
    /**
     * Most recently bound holder, overwritten on each bind.
     */
    ViewHolder viewHolder;

    public ComposePopupContactAdapter(Activity context, int RadioButtonIndex, ArrayList<Contacts> _ContactList, GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement) {
        this.context = context;
        this.RadioButtonIndex = RadioButtonIndex;
        this.getLayoutWidthInterfaceImplement = getLayoutWidthInterfaceImplement;
        this._ContactList = _ContactList;
    }

    @NonNull
    @Override
    public ComposePopupContactAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_item_popup_compose_sender, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ComposePopupContactAdapter.ViewHolder holder, final int position) {
        viewHolder = holder;
        if (RadioButtonIndex == 2) {
            holder.ctv_view_parent_student.setText(R.string.view_parent);
        } else if (RadioButtonIndex == 1) {
            holder.ctv_view_parent_student.setText(R.string.view_student);
        } else {
            holder.ctv_view_parent_student.setVisibility(View.GONE);
        }
        Contacts om_contacts;
        om_contacts = _ContactList.get(position);
        holder.tv_user_name.setText(om_contacts.getName());
        holder.rl_contact.setVisibility(RelativeLayout.VISIBLE);
        holder.ll_class.setVisibility(LinearLayout.GONE);
        if (om_contacts.isChecked()) {
            holder.cb_item.setChecked(true);
        } else {
            holder.cb_item.setChecked(false);
        }

        holder.cb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isChecked already holds the toggled state, and the position is read at click
                // time so that it matches the row's current place in _ContactList.
                if (holder.cb_item.isChecked()) {
                    _ContactList.get(holder.getAdapterPosition()).setChecked(true);
                    getLayoutWidthInterfaceImplement.setContactsChecked(_ContactList.get(holder.getAdapterPosition()));
                    getLayoutWidthInterfaceImplement.setChip(context);
                    // After the helper records the check, its contact list replaces _ContactList,
                    // so the scan below and later binds read the helper's state.
                    _ContactList = getLayoutWidthInterfaceImplement.getContactsArrayListMainSingle();
                    // The scan reaches the last index only if no earlier contact is unchecked.
                    // With four contacts all checked, cb_all is ticked at i = 3; an unchecked
                    // first contact stops the scan at i = 0.
                    for (int i = 0; i < _ContactList.size(); i++) {
                        if (_ContactList.get(i).isChecked()) {
                            if (i == _ContactList.size() - 1) {
                                ComposePopup.cb_all.setChecked(true);
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    // Unchecking any contact clears select-all before the helper is told through
                    // onClickListenerCross, with a null class.
                    ComposePopup.cb_all.setChecked(false);
                    _ContactList.get(holder.getAdapterPosition()).setChecked(false);
                    getLayoutWidthInterfaceImplement.setContactsChecked(_ContactList.get(holder.getAdapterPosition()));
                    getLayoutWidthInterfaceImplement.onClickListenerCross(context, null, _ContactList.get(holder.getAdapterPosition()));
                }
            }
        });
        // Receiver type 3 shows the designation, and type 2 shows the InboxList string built from
        // the child name and class name. Any other type shows the class name after a fixed prefix.
        if (om_contacts.getReceiverType() == 3) {
            holder.tv_message.setText(om_contacts.getDesignation());
        } else if (om_contacts.getReceiverType() == 2) {
            holder.tv_message.setText(Generic.stringFormat2String(R.string.InboxList, om_contacts.getChildName(), om_contacts.getClassName()));
        } else {
            holder.tv_message.setText("Class:- " + om_contacts.getClassName());
        }
        // The contact's photo path is appended to a fixed base address, and the no-profile icon
        // shows while loading and when loading fails.
        Picasso.get()
                .load("https://portal.example" + om_contacts.getPhoto())
                .placeholder(Generic.getIcNoProfileBig(context))   // optional
                .error(Generic.getIcNoProfileBig(context))      // optional
                .into(holder.iv_profile_picture);

    }


    /**
     * Reads the current _ContactList, which may be the helper's list after a check.
     */
    @Override
    public int getItemCount() {
        return _ContactList.size();
    }

    /**
     * A distinct type per position means a holder is reused only for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        // every position gets its own view type
        return position;
    }

    /**
     * Uses the same view lookups as the class adapter's holder, since both adapters inflate
     * sub_item_popup_compose_sender.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_class, cb_item;
        LinearLayout ll_class;
        CustomTextView ctv_view_parent_student;
        RelativeLayout rl_contact;
        TextView tv_user_name, tv_message;
        CircleImageView iv_profile_picture;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cb_class = itemView.findViewById(R.id.cb_class);
            ll_class = itemView.findViewById(R.id.ll_class);
            rl_contact = itemView.findViewById(R.id.rl_contact);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_message = itemView.findViewById(R.id.tv_message);
            iv_profile_picture = itemView.findViewById(R.id.iv_profile_picture);
            cb_item = itemView.findViewById(R.id.cb_item);
            ctv_view_parent_student = itemView.findViewById(R.id.ctv_view_parent_student);

        }
    }
}
