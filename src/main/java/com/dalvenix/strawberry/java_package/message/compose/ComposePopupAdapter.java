/*
 * Drives the class list in the compose recipient popup. Rows appear only when classContact is 0
 * and _ClassList is set; otherwise getItemCount returns zero. Each row's link switches the
 * ComposePopup into contact mode and fetches that class's people through getContact. Checking or
 * unchecking a class writes the flag into _ClassList, passes the class to
 * getLayoutWidthInterfaceImplement for the chips, and keeps the popup's static cb_all checkbox in
 * step. A non-null filtered_ClassList supplies the displayed rows, while _ClassList stays the list
 * that checks are written to.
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
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ComposePopupAdapter extends RecyclerView.Adapter<ComposePopupAdapter.ViewHolder> {


    /**
     * Activity handed to the chip helper when chips are rebuilt or a class is unchecked.
     */
    private Activity context;
    private ArrayList<Contacts> filtered_ContactList = null;
    ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    private ArrayList<Classes> filtered_ClassList = null;
    private GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement;
    private ComposePopup composePopup;
    /**
     * Mode switch: only 0 binds and counts class rows, and any other value leaves the list empty.
     */
    private int classContact;
    /**
     * 2 labels the row link as view parent, and any other value labels it as view student.
     */
    private int RadioButtonIndex;
    /**
     * Master class list that checks are written to; it is replaced by the helper's list after each
     * check.
     */
    private ArrayList<Classes> _ClassList = null;
    /**
     * Most recently bound holder, overwritten on each bind.
     */
    ViewHolder viewHolder;

    /**
     * Leaves _ClassList and composePopup null, so getItemCount returns 0 and no row is bound.
     */
    public ComposePopupAdapter(Activity context, int classContact, int RadioButtonIndex) {
        this.context = context;
        this.classContact = classContact;
        this.RadioButtonIndex = RadioButtonIndex;
    }

    public ComposePopupAdapter(Activity context, int classContact, int RadioButtonIndex, ComposePopup composePopup) {
        this.context = context;
        this.classContact = classContact;
        this.RadioButtonIndex = RadioButtonIndex;
        this.composePopup = composePopup;
    }

    /**
     * The only constructor that sets both _ClassList and the chip helper, so only it yields class
     * rows that can be checked.
     */
    public ComposePopupAdapter(Activity context, int classContact, int RadioButtonIndex, ArrayList<Classes> arrayList, ComposePopup composePopup, GetLayoutWidthInterfaceImplement getLayoutWidthInterfaceImplement) {
        this.context = context;
        this.classContact = classContact;
        this.RadioButtonIndex = RadioButtonIndex;
        this.composePopup = composePopup;
        this._ClassList = arrayList;
        this.getLayoutWidthInterfaceImplement = getLayoutWidthInterfaceImplement;
    }

    /**
     * parentPupil becomes classContact and the contacts go to filtered_ContactList, while
     * _ClassList stays null, so no rows are counted.
     */
    public ComposePopupAdapter(Activity activity, int parentPupil, int RadioButtonIndex, ArrayList<Contacts> contactsArrayList, boolean isContact, ComposePopup composePopup) {
        this.context = activity;
        this.classContact = parentPupil;
        this.RadioButtonIndex = RadioButtonIndex;
        this.filtered_ContactList = contactsArrayList;
        this.composePopup = composePopup;
    }

    @NonNull
    @Override
    public ComposePopupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_item_popup_compose_sender, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ComposePopupAdapter.ViewHolder holder, final int position) {
        viewHolder = holder;
        if (classContact == 0) {
            holder.ctv_view_parent_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the popup's classContact to 1 before the fetch switches it to
                    // contact mode. The class ID is read from _ClassList at the row's position at
                    // tap time, and the radio index comes from the static
                    // ComposePopup.RadioButtonIndex.
                    composePopup.tv_Cancel_popup.setText("Back");
                    composePopup.classContact = 1;

                    composePopup.getContact(1, ConstantsResUserVar.USER_ID_APP_USER, ConstantsResUserVar.USER_TYPE_APP_USER, ComposePopup.RadioButtonIndex, String.valueOf(_ClassList.get(holder.getAdapterPosition()).getClassID()));

                }
            });


            if (RadioButtonIndex == 2) {
                holder.ctv_view_parent_student.setText(R.string.view_parent);
            } else {
                holder.ctv_view_parent_student.setText(R.string.view_student);
            }
            // The shown class comes from filtered_ClassList when it is set, and otherwise from
            // _ClassList at the same position.
            Classes classes_POJO;
            if (filtered_ClassList == null) {
                classes_POJO = _ClassList.get(position);
            } else {
                classes_POJO = filtered_ClassList.get(position);
            }
            holder.cb_class.setText(classes_POJO.getClassName());
            holder.ll_class.setVisibility(LinearLayout.VISIBLE);
            holder.rl_contact.setVisibility(RelativeLayout.GONE);
            if (classes_POJO.isChecked()) {
                holder.cb_class.setChecked(true);
            } else {
                holder.cb_class.setChecked(false);
            }

            holder.cb_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, and with a non-empty filter it is mapped
                    // to the class's index in _ClassList by ClassID. For example, class 7 at
                    // filtered position 0 and master position 3 gives index 3; with no match, the
                    // filtered position is kept.
                    int index = holder.getAdapterPosition();
                    if ((filtered_ClassList != null) && (filtered_ClassList.size() > 0)) {
                        Classes _classes = filtered_ClassList.get(index);
                        for (int i = 0; i < _ClassList.size(); i++) {
                            if (_classes.getClassID() == _ClassList.get(i).getClassID()) {
                                index = i;
                                break;
                            }
                        }
                    }

                    // CheckBox toggles itself before onClick runs, so isChecked is already the new
                    // state.
                    if (holder.cb_class.isChecked()) {
                        Classes _classes = _ClassList.get(index);
                        _classes.setChecked(true);
                        _ClassList.set(index, _classes);
                        // The helper records the check and rebuilds the chips, and then _ClassList
                        // becomes the helper's list so that the scan below reads its state.
                        getLayoutWidthInterfaceImplement.setClassesChecked(_ClassList.get(index));
                        getLayoutWidthInterfaceImplement.setChip(context);
                        _ClassList = getLayoutWidthInterfaceImplement.getClassesArrayListMainSingle();
                        // The scan stops at the first unchecked class, so cb_all is ticked only
                        // when it reaches the last index. With three classes all checked, cb_all
                        // is set at i = 2; if the second class is unchecked, the scan breaks at i
                        // = 1.
                        for (int i = 0; i < _ClassList.size(); i++) {
                            if (_ClassList.get(i).isChecked()) {
                                if (i == _ClassList.size() - 1) {
                                    ComposePopup.cb_all.setChecked(true);
                                }

                            } else {
                                break;
                            }
                        }
                    } else {
                        // Unchecking any class clears select-all. The helper is then told through
                        // onClickListenerCross, with the class and a null contact.
                        ComposePopup.cb_all.setChecked(false);
                        _ClassList.get(index).setChecked(false);
                        getLayoutWidthInterfaceImplement.setClassesChecked(_ClassList.get(index));
                        getLayoutWidthInterfaceImplement.onClickListenerCross(context, _ClassList.get(index), null);

                    }
                }
            });

        }
    }

    public void test() {
    }

    @Override
    public int getItemCount() {
        // Counts _ClassList, not the filtered list, and only in class mode; a null list counts as
        // 0.
        if (classContact == 0) {
            return _ClassList == null ? 0 : _ClassList.size();
        }
        return 0;
    }

    /**
     * Because each position has its own type, RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        // every position gets its own view type
        return position;
    }

    /**
     * Looks up the views of the shared row layout, which has a class section (ll_class) and a
     * contact section (rl_contact); this adapter shows the first and hides the second.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_class, cb_item;
        LinearLayout ll_class;
        RelativeLayout rl_contact;
        CustomTextView ctv_view_parent_student;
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
