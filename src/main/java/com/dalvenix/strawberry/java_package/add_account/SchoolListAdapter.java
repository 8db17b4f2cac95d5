/*
 * Shows schools in a list whose rows give name, city, address, a logo fetched from a URL and the
 * school code spread over six boxes, and narrows that list by a typed name. The filter searches
 * tempItems, the constructor's copy of the starting list, so later passes still see every school
 * after publishResults has replaced the adapter's items. A tap on a row goes to the listener given
 * to the constructor, with the item and its position.
 */
package com.dalvenix.strawberry.java_package.add_account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.listener.IItemListener;
import com.dalvenix.strawberry.model_class.Find_school.List_School;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SchoolListAdapter extends ArrayAdapter<List_School> {

    private Context mContext;
    private int layoutResourceId;
    /**
     * list_schools is the list handed to the constructor and read by getView and the click
     * handler; tempItems is the unfiltered copy; suggestions holds the latest matches.
     */
    private ArrayList<List_School> list_schools, tempItems, suggestions;
    private IItemListener<List_School> iItemListener;

    public SchoolListAdapter(Context mContext, int layoutResourceId, ArrayList<List_School> data, IItemListener<List_School> iItemListener) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.list_schools = data;
        this.iItemListener = iItemListener;
        // full copy used as the source for filtering
        tempItems = new ArrayList<List_School>(list_schools);
        suggestions = new ArrayList<List_School>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.search_school_code, parent, false);
        }
        final List_School list_school = list_schools.get(position);
        if (list_school != null) {
            TextView lblname = (TextView) view.findViewById(R.id.sch_name);
            TextView text_address = (TextView) view.findViewById(R.id.text_address);
            ImageView iv_school_logo = view.findViewById(R.id.iv_school_logo);
            EditText et1 = view.findViewById(R.id.et1);
            EditText et2 = view.findViewById(R.id.et2);
            EditText et3 = view.findViewById(R.id.et3);
            EditText et4 = view.findViewById(R.id.et4);
            EditText et5 = view.findViewById(R.id.et5);
            EditText et6 = view.findViewById(R.id.et6);
            iv_school_logo.setVisibility(View.VISIBLE);

            if (lblname != null) {
                lblname.setText(list_school.getName()+", "+list_school.getCity());
            }

            // The fixed host is prefixed to the item's logo path; Picasso fetches the image
            // asynchronously and fills the view when it arrives.
            String url = "https://app.school-portal.example" + list_school.getLogo();
            Picasso.get().load(url).into(iv_school_logo);
            if (list_school.getAddress() != null)
                text_address.setText(list_school.getAddress());

            // The school code needs at least six characters; character i goes into box i+1, so
            // "AB1234" fills the boxes with A, B, 1, 2, 3, 4. A shorter code throws
            // StringIndexOutOfBoundsException.
            et1.setText(""+list_school.getSchoolCode().charAt(0));
            et2.setText(""+list_school.getSchoolCode().charAt(1));
            et3.setText(""+list_school.getSchoolCode().charAt(2));
            et4.setText(""+list_school.getSchoolCode().charAt(3));
            et5.setText(""+list_school.getSchoolCode().charAt(4));
            et6.setText(""+list_school.getSchoolCode().charAt(5));

            // The item is read from list_schools at click time with the captured position, so it
            // reflects the list as it stands when the row is tapped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iItemListener.onItemClick(list_schools.get(position), position);
                }
            });
        }

        return view;
    }

    /**
     * A single Filter instance is returned by every getFilter call.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            String str = ((List_School) resultValue).getName();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                suggestions = new ArrayList<List_School>();
                for (List_School school : tempItems) {
                    if (school.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(school);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // A new suggestions list is built on every call and handed out by reference.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<List_School> filterList = (ArrayList<List_School>) results.values;
            if (results.count > 0) {
                clear();
                try {
                    for (List_School SCH : filterList) {
                        add(SCH);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

}
