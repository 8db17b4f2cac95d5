/*
 * Tracks selected classes and contacts, measures each one's on-screen chip width, and packs the
 * checked ones into rows that fit the measured layout width for display in a RecyclerView. The two
 * chip-size methods wait for an asynchronous width callback, store that width, measure each name
 * through a TextView and merge the batch into the master lists. setChip then filters checked
 * items, groups them greedily into rows and installs a new adapter. The clear methods and the
 * cross-click handler change the master lists and call setChip again. setC_rv_main must be called
 * before anything that reaches setChip.
 */
package com.dalvenix.strawberry.chipWorkOur;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.message.compose.ActivityComposeMessageSms;
import com.dalvenix.strawberry.java_package.message.compose.Classes;
import com.dalvenix.strawberry.java_package.message.compose.ComposePopup;
import com.dalvenix.strawberry.java_package.message.compose.Contacts;

import java.util.ArrayList;

public class GetLayoutWidthInterfaceImplement {

    /**
     * Master lists. Batches are appended by the setXArrayListMain methods, and each item's checked
     * flag decides whether setChip shows it.
     */
    private ArrayList<Classes> classesArrayListMain = new ArrayList<>();
    private ArrayList<Contacts> contactsArrayListMain = new ArrayList<>();

    /**
     * Holds the last batch measured inside a width callback. It is replaced with a new list on
     * each measurement, not appended to.
     */
    private ArrayList<Classes> classesArrayListMainSingle = new ArrayList<>();
    private ArrayList<Contacts> contactsArrayListMainSingle = new ArrayList<>();

    /**
     * Width from the most recent layout callback. It stays 0 until a callback fires, and with 0
     * every chip fails the fit test in setChip and gets a row of its own.
     */
    private int deviceWidthGlob;
    /**
     * setChip dereferences this without a null check, so it must be assigned through setC_rv_main
     * first.
     */
    private RecyclerView c_rv_main;

    /**
     * Sets the text and then measures with no size constraint, so the result is the natural width
     * of the text. The shared TextView keeps the last text that was measured.
     */
    private int tv_size(TextView tv_item, String dataText) {
        tv_item.setText(dataText);
        tv_item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return tv_item.getMeasuredWidth();
    }

    /**
     * Builds class rows and contact rows separately, so a class chip and a contact chip never
     * share a row. Class rows come first in what the adapter receives.
     */
    public void setChip(Activity activity) {
        ArrayList<ArrayList<Classes>> classesChipRows = new ArrayList<>();
        ArrayList<ArrayList<Contacts>> contactsChipRows = new ArrayList<>();

        // Pack the checked chips into rows that fit within the layout width
        if (classesArrayListMain != null && classesArrayListMain.size() > 0) {
            // Only checked items are laid out, and unchecked ones stay in the master list.
            ArrayList<Classes> classesCheckedList = new ArrayList<>();
            for (int i = 0; i < classesArrayListMain.size(); i++) {
                if (classesArrayListMain.get(i).isChecked()) {
                    classesCheckedList.add(classesArrayListMain.get(i));
                }
            }

            // Greedy packing: a row starts at chip i and keeps taking following chips while they
            // fit.
            for (int i = 0; i < classesCheckedList.size(); i++) {
                ArrayList<Classes> classesChip = new ArrayList<>();
                // The first chip is tested at its full size with a strict comparison, so a chip
                // exactly as wide as the layout takes the else branch and sits alone.
                if (deviceWidthGlob > classesCheckedList.get(i).getChipSize()) {
                    int chipSize = 0;
                    int shifting = 0;
                    classesChip.add(classesCheckedList.get(i));

                    for (int j = 1; j < classesCheckedList.size(); j++) {
                        if (i + j >= classesCheckedList.size()) {
                            break;
                        } else {
                            // The row sum is recomputed from scratch over chips i..i+j, each
                            // counted as its size minus 34. Example: width 400, sizes 200,200,200:
                            // j=1 gives 166+166=332 which fits, and j=2 gives 498 which does not,
                            // so the row holds chips 0 and 1.
                            chipSize = 0;
                            for (int k = i; k <= i + j; k++) {
                                chipSize = chipSize + (classesCheckedList.get(k).getChipSize() - 34);
                            }
                            if (deviceWidthGlob > chipSize) {
                                classesChip.add(classesCheckedList.get(i + j));
                                shifting = j;
                            } else {
                                break;
                            }
                        }
                    }
                    // Skips the chips already placed, so the loop's i++ lands on the first
                    // unplaced chip. In the example, shifting is 1 and the next row starts at chip
                    // 2.
                    i = i + shifting;
                } else {
                    // A chip wider than the layout still gets a row to itself rather than being
                    // dropped.
                    classesChip.add(classesCheckedList.get(i));
                }
                if (classesChip.size() > 0) {
                    classesChipRows.add(classesChip);
                }
            }
        }

        // Same packing for contacts, except each chip after measurement is reduced by 44 instead
        // of 34 in the row sum.
        if (contactsArrayListMain != null && contactsArrayListMain.size() > 0) {
            ArrayList<Contacts> contactsCheckedList = new ArrayList<>();
            for (int i = 0; i < contactsArrayListMain.size(); i++) {
                if (contactsArrayListMain.get(i).isChecked()) {
                    contactsCheckedList.add(contactsArrayListMain.get(i));
                }
            }

            for (int i = 0; i < contactsCheckedList.size(); i++) {
                ArrayList<Contacts> contactsChip = new ArrayList<>();
                if (deviceWidthGlob > contactsCheckedList.get(i).getChipSize()) {
                    int chipSize = 0;
                    int shifting = 0;
                    contactsChip.add(contactsCheckedList.get(i));

                    for (int j = 1; j < contactsCheckedList.size(); j++) {
                        if (i + j >= contactsCheckedList.size()) {
                            break;
                        } else {
                            chipSize = 0;
                            for (int k = i; k <= i + j; k++) {
                                chipSize = chipSize + (contactsCheckedList.get(k).getChipSize() - 44);
                            }
                            if (deviceWidthGlob > chipSize) {
                                contactsChip.add(contactsCheckedList.get(i + j));
                                shifting = j;
                            } else {
                                break;
                            }
                        }
                    }
                    i = i + shifting;
                } else {
                    contactsChip.add(contactsCheckedList.get(i));
                }
                if (contactsChip.size() > 0) {
                    contactsChipRows.add(contactsChip);
                }
            }
        }

        // A new layout manager and adapter are built on every call, so any earlier adapter state
        // is discarded. The adapter receives this instance along with both row lists.
        c_rv_main.setLayoutManager(new LinearLayoutManager(activity));
        ChipAdapterMain chipAdapter = new ChipAdapterMain(activity, this, classesChipRows, contactsChipRows);
        c_rv_main.setAdapter(chipAdapter);
        // Scrolls to the position equal to the total row count, toward the end of the list.
        c_rv_main.scrollToPosition(classesChipRows.size() + contactsChipRows.size());
    }


    /**
     * All work happens inside the width callback. taskCompleted is called there even when the
     * incoming list is null or empty, so callers always get a completion signal once the width
     * arrives.
     */
    public void setClassesChipSize(Activity activity, TextView tv_item, LinearLayout linearLayout, ArrayList<Classes> classesArrayList, ChipSizeGetArrayListInterface chipSizeGetArrayListInterface) {

        // Paired with the getCreateDialog(activity, false, false) call at the end of the callback.
        Generic.getCreateDialog(activity, true, true);

        GetLayoutWidth.getLayoutWidthInstance().getLayoutWidthWithInterface(activity, linearLayout, new GetLayoutWidthInterface() {
            @Override
            public void layoutWidth(int devWidthResult, int extraChipPadding) {
                // Stored for later setChip calls, because this method does not build the rows
                // itself.
                deviceWidthGlob = devWidthResult;

                if (classesArrayList != null && classesArrayList.size() > 0) {
                    // If any incoming class ID already exists in the master list, no sizes are
                    // measured and classesArrayListMainSingle keeps its previous contents.
                    if (classesArrayListMain.size() > 0) {
                        boolean alreadyAddedClass = false;

                        for (Classes classesItem : classesArrayListMain) {
                            for (Classes classCurr : classesArrayList) {
                                if (classCurr.getClassID() == classesItem.getClassID()) {
                                    alreadyAddedClass = true;
                                    break;
                                }
                            }
                            if (alreadyAddedClass) {
                                break;
                            }
                        }
                        if (!alreadyAddedClass) {
                            classesArrayListMainSingle = new ArrayList<>();
                            for (Classes classCurr : classesArrayList) {
                                // Chip width is the measured text width plus the padding supplied
                                // by the callback. For example, text 120 with padding 60 gives
                                // 180.
                                int chipSize = tv_size(tv_item, classCurr.getClassName());
                                chipSize += extraChipPadding;
                                classCurr.setChipSize(chipSize);
                                classesArrayListMainSingle.add(classCurr);
                            }
                        }
                    } else {
                        classesArrayListMainSingle = new ArrayList<>();
                        for (Classes classCurr : classesArrayList) {
                            int chipSize = tv_size(tv_item, classCurr.getClassName());
                            chipSize += extraChipPadding;
                            classCurr.setChipSize(chipSize);
                            classCurr.setChipSize(chipSize);
                            classesArrayListMainSingle.add(classCurr);
                        }
                    }
                    // Merges into the master list with the same all-or-nothing duplicate rule,
                    // keyed on class ID.
                    setClassesArrayListMain(classesArrayListMainSingle);
                }

                Generic.getCreateDialog(activity, false, false);
                // Runs after the dialog call, so the caller continues only after sizes and the
                // master list are updated.
                chipSizeGetArrayListInterface.taskCompleted();
            }
        });
    }

    /**
     * Mirrors setClassesChipSize for contacts. A contact's identity is its receiver ID together
     * with its receiver type.
     */
    public void setContactsChipSize(Activity activity, TextView tv_item, LinearLayout linearLayout, ArrayList<Contacts> contactsArrayList, ChipSizeGetArrayListInterface chipSizeGetArrayListInterface) {

        Generic.getCreateDialog(activity, true, true);

        GetLayoutWidth.getLayoutWidthInstance().getLayoutWidthWithInterface(activity, linearLayout, new GetLayoutWidthInterface() {
            @Override
            public void layoutWidth(int devWidthResult, int extraChipPadding) {
                deviceWidthGlob = devWidthResult;

                if (contactsArrayList != null && contactsArrayList.size() > 0) {
                    if (contactsArrayListMain.size() > 0) {
                        boolean alreadyAddedClass = false;

                        for (Contacts comparisonCurr : contactsArrayListMain) {
                            for (Contacts contactsCurr : contactsArrayList) {
                                // Both fields must match, so the same receiver ID with a different
                                // type counts as a different contact.
                                if (contactsCurr.getReceiverID() == comparisonCurr.getReceiverID() && contactsCurr.getReceiverType() == comparisonCurr.getReceiverType()) {
                                    alreadyAddedClass = true;
                                    break;
                                }
                            }
                            if (alreadyAddedClass) {
                                break;
                            }
                        }
                        if (!alreadyAddedClass) {
                            contactsArrayListMainSingle = new ArrayList<>();
                            for (Contacts contactsCurr : contactsArrayList) {
                                // Measures the contact's name, then adds the callback padding, as
                                // for classes.
                                int chipSize = tv_size(tv_item, contactsCurr.getName());
                                chipSize += extraChipPadding;
                                contactsCurr.setChipSize(chipSize);
                                contactsArrayListMainSingle.add(contactsCurr);
                            }
                        }
                    } else {
                        contactsArrayListMainSingle = new ArrayList<>();
                        for (Contacts contactsCurr : contactsArrayList) {
                            int chipSize = tv_size(tv_item, contactsCurr.getName());
                            chipSize += extraChipPadding;
                            contactsCurr.setChipSize(chipSize);
                            contactsArrayListMainSingle.add(contactsCurr);
                        }
                    }
                    setContactsArrayListMain(contactsArrayListMainSingle);
                }

                Generic.getCreateDialog(activity, false, false);
                chipSizeGetArrayListInterface.taskCompleted();
            }
        });
    }


    /**
     * Assigns a fresh empty list and rebuilds the rows at once, so every chip of that kind
     * disappears from the RecyclerView.
     */
    public void clearClassesArrayListMain(Activity activity) {
        classesArrayListMain = new ArrayList<>();
        setChip(activity);
    }

    public void clearContactsArrayListMain(Activity activity) {
        contactsArrayListMain = new ArrayList<>();
        setChip(activity);
    }

    /**
     * Empties both master lists, and setChip then installs an adapter with no rows.
     */
    public void clearAllArrayListMain(Activity activity) {
        classesArrayListMain = new ArrayList<>();
        contactsArrayListMain = new ArrayList<>();
        setChip(activity);
    }

    /**
     * Null or empty input is ignored. If any incoming item shares a class ID with an existing
     * entry, none of the batch is added. Otherwise all of it is appended, including repeats within
     * the batch itself.
     */
    public void setClassesArrayListMain(ArrayList<Classes> classesArrayList) {
        if (classesArrayList != null && classesArrayList.size() > 0) {
            boolean isAdded = false;

            if (this.classesArrayListMain != null && this.classesArrayListMain.size() > 0) {
                for (int i = 0; i < this.classesArrayListMain.size(); i++) {
                    for (int j = 0; j < classesArrayList.size(); j++) {
                        if (classesArrayList.get(j).getClassID() == this.classesArrayListMain.get(i).getClassID()) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (isAdded) {
                        break;
                    }
                }
            } else if (this.classesArrayListMain == null) {
                this.classesArrayListMain = new ArrayList<>();
            }

            if (!isAdded) {
                this.classesArrayListMain.addAll(classesArrayList);
            }
        }
    }

    /**
     * Same all-or-nothing merge for contacts, keyed on receiver ID plus receiver type.
     */
    public void setContactsArrayListMain(ArrayList<Contacts> contactsArrayList) {
        if (contactsArrayList != null && contactsArrayList.size() > 0) {
            boolean isAdded = false;

            if (this.contactsArrayListMain != null && this.contactsArrayListMain.size() > 0) {
                for (int i = 0; i < this.contactsArrayListMain.size(); i++) {
                    for (int j = 0; j < contactsArrayList.size(); j++) {
                        if (contactsArrayList.get(j).getReceiverID() == this.contactsArrayListMain.get(i).getReceiverID()
                                && contactsArrayList.get(j).getReceiverType() == this.contactsArrayListMain.get(i).getReceiverType()) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (isAdded) {
                        break;
                    }
                }
            } else if (this.contactsArrayListMain == null) {
                this.contactsArrayListMain = new ArrayList<>();
            }

            if (!isAdded) {
                this.contactsArrayListMain.addAll(contactsArrayList);
            }
        }
    }


    /**
     * Replaces every matching entry with the given object, so its checked flag and chip size take
     * effect. Nothing happens when there is no match, and the rows are not rebuilt until setChip
     * runs.
     */
    public void setContactsChecked(Contacts contactFirst) {
        for (int i = 0; i < contactsArrayListMain.size(); i++) {
            if (contactFirst.getReceiverID() == contactsArrayListMain.get(i).getReceiverID()
                    && contactFirst.getReceiverType() == contactsArrayListMain.get(i).getReceiverType()) {
                contactsArrayListMain.set(i, contactFirst);
            }
        }
    }

    /**
     * Class version of the replacement above, matching on class ID alone.
     */
    public void setClassesChecked(Classes classesFirst) {
        for (int i = 0; i < classesArrayListMain.size(); i++) {
            if (classesFirst.getClassID() == classesArrayListMain.get(i).getClassID()) {
                classesArrayListMain.set(i, classesFirst);
            }
        }
    }


    /**
     * Returns the field itself, not a copy, holding the most recently measured batch.
     */
    public ArrayList<Classes> getClassesArrayListMainSingle() {
        return classesArrayListMainSingle;
    }

    public ArrayList<Contacts> getContactsArrayListMainSingle() {
        return contactsArrayListMainSingle;
    }

    /**
     * Builds a new list on each call that shares the item objects with the master list, so
     * changing an item here changes it there too.
     */
    public ArrayList<Classes> getSelectedClassesArrayListMain() {
        ArrayList<Classes> classesArrayList = new ArrayList<>();
        for (int i = 0; i < classesArrayListMain.size(); i++) {
            if (classesArrayListMain.get(i).isChecked()) {
                classesArrayList.add(classesArrayListMain.get(i));
            }
        }
        return classesArrayList;
    }

    public ArrayList<Contacts> getSelectedContactsArrayListMain() {
        ArrayList<Contacts> contactsArrayList = new ArrayList<>();
        for (int i = 0; i < contactsArrayListMain.size(); i++) {
            if (contactsArrayListMain.get(i).isChecked()) {
                contactsArrayList.add(contactsArrayListMain.get(i));
            }
        }
        return contactsArrayList;
    }

    public RecyclerView getC_rv_main() {
        return c_rv_main;
    }

    public void setC_rv_main(RecyclerView rv_main) {
        this.c_rv_main = rv_main;
    }


    /**
     * Handles only one kind per call: classes take precedence when both arguments are non-null.
     * Matching items are unchecked, the popup adapters are told to refresh, and setChip rebuilds
     * the rows so the removed chip drops out.
     */
    public void onClickListenerCross(Activity activity, Classes classes, Contacts contacts) {
        if (classes != null) {
            for (int i = 0; i < classesArrayListMain.size(); i++) {
                if (classesArrayListMain.get(i).getClassID() == classes.getClassID()) {
                    classesArrayListMain.get(i).setChecked(false);
                    // Notifies once per matching entry. It reads a static adapter on ComposePopup,
                    // which must already be assigned.
                    ComposePopup.adapter.notifyDataSetChanged();
                }
            }
        } else if (contacts != null) {
            for (int i = 0; i < contactsArrayListMain.size(); i++) {
                if (contactsArrayListMain.get(i).getReceiverID() == contacts.getReceiverID() && contactsArrayListMain.get(i).getReceiverType() == contacts.getReceiverType()) {
                    contactsArrayListMain.get(i).setChecked(false);
                    ComposePopup.composePopupContactAdapter.notifyDataSetChanged();
                }
            }
        }

        // Lets the SMS compose screen update its own checkbox state before the rows are rebuilt.
        if (activity instanceof ActivityComposeMessageSms) {
            ((ActivityComposeMessageSms) activity).cbUncheck();
        }

        setChip(activity);
    }
}
