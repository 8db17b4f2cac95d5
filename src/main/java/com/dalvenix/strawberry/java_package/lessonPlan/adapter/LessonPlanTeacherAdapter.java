/*
 * Shows a searchable list of teachers with a name and a round photo; tapping one opens the lesson
 * plan report for that teacher. The constructor keeps the given list as the displayed list and
 * copies its entries into list1 as the full set. filter rebuilds the displayed list from list1 by
 * a case-insensitive name match, refreshes the view, and tells the host Context through
 * DataListener whether the result is empty.
 */
package com.dalvenix.strawberry.java_package.lessonPlan.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.Generic;
import com.dalvenix.strawberry.java_package.class_mate_list.Classmate;
import com.dalvenix.strawberry.java_package.lessonPlan.lessonPlanRpt.LessonPlanRptActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class LessonPlanTeacherAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Full set of teachers, copied once at construction; filter always rebuilds from this.
     */
    private ArrayList<Classmate> list1;
    /**
     * Displayed subset. It is the caller's own list object, so filter clears and refills the
     * caller's list as well.
     */
    private ArrayList<Classmate> classMateArrayList;

    String charText1;

    /**
     * Implemented by the host Context to learn, after each filter, whether no teacher matched.
     */
    public interface DataListener {
        void hasEmpty(boolean active);
    }

    public LessonPlanTeacherAdapter(Context context, ArrayList<Classmate> classmateArrayList) {
        this.mContext = context;
        this.classMateArrayList = classmateArrayList;
        list1 = new ArrayList<>();
        this.list1.addAll(classmateArrayList);
    }

    @Override
    public int getCount() {
        // Counts the filtered list, so the shown rows shrink as the search narrows.
        return classMateArrayList.size();
    }

    @Override
    public Object getItem(int i) {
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
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is; only its text, image and click listener are reset
        // below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.teacher_list_item, parent, false);
        }
        TextView time = view.findViewById(R.id.name);
        time.setText(classMateArrayList.get(position).getName());

        CircleImageView iv = view.findViewById(R.id.image);
        // The photo path is appended to a fixed base address. The same no-profile drawable shows
        // while the image loads and if the load fails.
        Picasso.get().load("https://pro.school.example" + classMateArrayList.get(position).getPhoto()).placeholder(Generic.getIcNoProfileBig(mContext)).error(Generic.getIcNoProfileBig(mContext)).into(iv);

        TextView sub = view.findViewById(R.id.subject);

        // The listener is replaced on every call, so a reused row opens the teacher now at this
        // position and passes that teacher's user id and name.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, LessonPlanRptActivity.class).putExtra("id", classMateArrayList.get(position).getUserID()).putExtra("name", classMateArrayList.get(position).getName()));
            }
        });

        return view;
    }

    public void filter(String charText) {
        charText1 = charText;
        // Both the query and the names are lowered with the default locale, so a query of "Ab"
        // matches a name containing "xaB".
        charText = charText.toLowerCase(Locale.getDefault());
        classMateArrayList.clear();
        // An empty query restores every teacher from list1.
        if (charText.length() == 0) {
            classMateArrayList.addAll(list1);
        } else {
            for (Classmate wp : list1) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    classMateArrayList.add(wp);
                    Log.d("", "" + classMateArrayList);
                }
            }
        }
        notifyDataSetChanged();
        // Only a host that implements DataListener is told; with any other Context, emptiness is
        // not reported.
        if (mContext instanceof DataListener) {
            ((DataListener) mContext).hasEmpty(classMateArrayList.isEmpty());
        }
    }
}
