/*
 * Shows one month as a calendar grid built from the tenth entry of MainActivity's session month
 * and year lists. onCreateView inflates the layout, finds the RecyclerView, stores the context and
 * then fills the grid, in that order, because setAdapter reads the fields the earlier calls set.
 */
package com.dalvenix.strawberry.java_package.attendance.month_list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.attendance.TryRVCellAdapter;

public class TryFragmentTen extends Fragment {

    Context context;
    private RecyclerView calender2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This is the same layout the other month fragments use; the list index is all that
        // differs between them.
        View view = inflater.inflate(R.layout.try_fragment_abcd,container,false);
        PreferenceUtils.getString("ac", getActivity());
        // setId and initialize must run first because setAdapter reads calender2 and context. If
        // calender2 were still null, the catch below would swallow the failure.
        setId(view);initialize();setAdapter();
        return view;
    }
    private void setAdapter() {
        try {
            // Seven columns, so cells wrap onto a new row after every seventh one.
            calender2.setLayoutManager(new GridLayoutManager(context, 7));
            // Index 9 needs at least ten entries in both session lists. Otherwise the exception is
            // caught and logged, and the grid stays empty with no message on screen.
            TryRVCellAdapter dateNSCellAdapter = new TryRVCellAdapter(getActivity(),MainActivity.session_month_list.get(9),MainActivity.session_year_list.get(9));
                dateNSCellAdapter.notifyDataSetChanged();
                calender2.setAdapter(dateNSCellAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void setId(View view){
        calender2 = (RecyclerView) view.findViewById(R.id.calendar2);
    }
    private void initialize(){
        context = getContext();
    }
}
