/*
 * Supplies ListView rows for a list of Classmate entries. It keeps two lists: classMateArrayList
 * is what is shown, and list1 is a full copy that filter rebuilds from. Each row shows a name, a
 * photo and a subject or designation in brackets. A tap opens the details screen or the staff
 * portfolio, but only when search is enabled and the network is up. filter narrows the shown list
 * by name and tells DataListener whether the result is empty.
 */
package com.dalvenix.strawberry.java_package.teacherList;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.internet_connection.Connection;
import com.dalvenix.strawberry.java_package.askForSearch.activity.TeacherDetailsActivity;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.java_package.portfolio.staffPortfolio.StaffPortfolioActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class TeacherAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * classMateArrayList is the caller's own list object, not a copy, so filter clears and refills
     * that same list. list1 holds the snapshot that filtering reads from.
     */
    private ArrayList<Classmate> classMateArrayList, list1;
    private DataListener dataListener;
    /**
     * isSearchEnable gates row taps, isRpt picks between subject and designation text, and
     * isProfile picks which screen a tap opens.
     */
    private boolean isSearchEnable, isRpt = false, isProfile = false;
    private boolean isForClassTeacher = false;
    /**
     * Holds the last text passed to filter.
     */
    String charText1;

    /**
     * The shown list is replaced here and list1 is refreshed with a copy of it. A later filter
     * therefore works from the list given here.
     */
    public void setClassMateArrayList(ArrayList<Classmate> classMateArrayList) {
        this.classMateArrayList = classMateArrayList;
        list1 = new ArrayList<>(classMateArrayList);
        notifyDataSetChanged();
    }

    /**
     * Called after each filter with true when no rows remain.
     */
    public interface DataListener {
        void hasEmpty(boolean hasEmpty);
    }

    /**
     * Captures a snapshot of the given list in list1, so later filtering starts from the list as
     * it was at construction time.
     */
    public TeacherAdapter(Context context, ArrayList<Classmate> classMateArrayList, DataListener dataListener, boolean isSearchEnable, boolean isRpt, boolean isProfile, boolean isForClassTeacher) {
        this.mContext = context;
        this.classMateArrayList = classMateArrayList;
        list1 = new ArrayList<>();
        list1.addAll(classMateArrayList);
        this.dataListener = dataListener;
        this.isSearchEnable = isSearchEnable;
        this.isRpt = isRpt;
        this.isProfile = isProfile;
        this.isForClassTeacher = isForClassTeacher;
    }

    /**
     * Leaves dataListener null and isSearchEnable false. Rows from this adapter therefore never
     * start an activity when tapped, and filter skips the empty callback.
     */
    public TeacherAdapter(Context context, ArrayList<Classmate> classMateArrayList, boolean isRpt) {
        this.mContext = context;
        this.classMateArrayList = classMateArrayList;
        list1 = new ArrayList<>();
        list1.addAll(classMateArrayList);
        this.isRpt = isRpt;
        this.isProfile = false;
    }

    @Override
    public int getCount() {
        return classMateArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers must read rows from the list they passed in,
        // not through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        // A recycled row is reused as is; a new row is inflated only when none is given.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.teacher_list_item, parent, false);
        }

        // Any exception while binding is caught and ignored, and the row is returned partly
        // filled.
        try {
            TextView name = rowView.findViewById(R.id.name);
            name.setText(classMateArrayList.get(position).getName());

            CircleImageView image = rowView.findViewById(R.id.image);
            // The photo path is joined to the host prefix. The no-profile drawable shows while
            // loading and on error.
            Picasso.get().load("https://pro.schoolhub.example" + classMateArrayList.get(position).getPhoto()).placeholder(Generic.
                    getIcNoProfileBig(mContext)).error(Generic.getIcNoProfileBig(mContext)).into(image);


            TextView subject = rowView.findViewById(R.id.subject);
            // With isRpt and isForClassTeacher, the subject is always shown, e.g. "( Maths)". With
            // isRpt alone, the designation is shown if non-empty. Without isRpt, the subject is
            // shown if non-empty. Every other case shows an empty string.
            if (isRpt) {
                if (isForClassTeacher) {
                    subject.setText("( " + classMateArrayList.get(position).getSubject() + ")");
                } else {
                    if (classMateArrayList.get(position).getDesignation() != null && !classMateArrayList.get(position).getDesignation().equalsIgnoreCase("")) {
                        subject.setText("( " + classMateArrayList.get(position).getDesignation() + ")");
                    } else {
                        subject.setText("");
                    }
                }
            } else {
                if (classMateArrayList.get(position).getSubject() != null && !classMateArrayList.get(position).getSubject().equalsIgnoreCase("")) {
                    subject.setText("( " + classMateArrayList.get(position).getSubject() + ")");
                } else {
                    subject.setText("");
                }
            }
            subject.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so a recycled row always acts on its current
            // position.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network the tap only shows a Snackbar. With a network, the row's
                    // user id and type are passed to the next screen.
                    if (Connection.isNetworkAvailable()) {
                        final int user_idd = classMateArrayList.get(position).getUserID();
                        final int user_type = classMateArrayList.get(position).getUserType();

                        if (isSearchEnable) {
                            if (!isProfile) {
                                Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
                                intent.putExtra("user_id", user_idd);
                                intent.putExtra("user_type", user_type);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, StaffPortfolioActivity.class);
                                intent.putExtra("user_id", user_idd);
                                intent.putExtra("user_type", user_type);
                                // The portfolio screen also receives the whole Classmate entry as
                                // a Parcelable extra under "staffInfo".
                                intent.putExtra("staffInfo", (Parcelable) classMateArrayList.get(position));
                                mContext.startActivity(intent);
                            }
                        }
                    } else {
                        Snackbar.make(v, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
        }
        return rowView;
    }

    // Filters the list by name
    public void filter(String charText) {
        // Text and names are both lowercased with the default locale, then matched by substring.
        // For example, "ab" keeps "Abc Def" and "Xab" but drops "Bca". Empty text restores every
        // entry from list1.
        this.charText1 = charText;
        charText = charText.toLowerCase(Locale.getDefault());
        classMateArrayList.clear();
        if (charText.length() == 0) {
            classMateArrayList.addAll(list1);
            if (dataListener != null) {
                // The empty-result flag is sent only when a listener was supplied; both branches
                // then refresh the list view.
                dataListener.hasEmpty(classMateArrayList.size() == 0);
            }
            notifyDataSetChanged();
        } else {
            for (Classmate classmate : list1) {
                if (classmate.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    classMateArrayList.add(classmate);
                    Log.d("", "" + classMateArrayList);
                }
            }
            if (dataListener != null) {
                dataListener.hasEmpty(classMateArrayList.size() == 0);
            }
            notifyDataSetChanged();
        }
    }


}
