/*
 * Feeds a class spinner from a list of classes, drawing each entry as a plain text view that
 * carries the class id as its tag. Count and items come from the adapter's own list rather than
 * ArrayAdapter's storage, so the two-argument constructor yields an empty spinner.
 */
package com.dalvenix.strawberry.java_package.attendanceReport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.message.compose.Classes;

import java.util.ArrayList;

public class spinAttReportMyClassesAdapter extends ArrayAdapter<Classes> {

    Context context;
    /**
     * Starts as an empty list so that getCount and getItem work when the two-argument constructor
     * is used.
     */
    ArrayList<Classes> classesArrayList = new ArrayList<>();

    public spinAttReportMyClassesAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    public spinAttReportMyClassesAdapter(Context context, int resource, ArrayList<Classes> classesArrayList) {
        super(context, resource, classesArrayList);
        this.context = context;
        this.classesArrayList = classesArrayList;
    }

    @Override
    public int getCount() {
        // A null list passed to the three-argument constructor counts as zero entries instead of
        // throwing.
        return classesArrayList != null ? classesArrayList.size() : 0;
    }

    @Override
    public Classes getItem(int i) {
        return classesArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, not the class id; the class id is carried in the view
        // tag.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new text view is built on every call and the passed view is ignored, so nothing is
        // recycled.
        TextView txtview = new TextView(context);

        txtview.setTextColor(context.getResources().getColor(R.color.green));

        txtview.setTextSize(18);
        txtview.setPadding(30, 2, 30, 2);
        txtview.setText("Class: "+classesArrayList.get(i).getClassName());
        // The class id is stored as the tag so the caller can read it back from the selected view.
        txtview.setTag(classesArrayList.get(i).getClassID());

        return txtview;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewgroup) {
        // The drop-down row shows the bare class name in black with wider padding than the closed
        // spinner, which adds the Class prefix in green.
        TextView txtview = new TextView(context);

        txtview.setTextColor(context.getResources().getColor(R.color.black));

        txtview.setTextSize(18);
        txtview.setPadding(40, 10, 40, 10);
        txtview.setText(classesArrayList.get(i).getClassName());
        txtview.setTag(classesArrayList.get(i).getClassID());

        return txtview;
    }
}
