/*
 * Shows one month as a seven-column calendar grid. onCreateView inflates the shared layout, finds
 * the calendar2 RecyclerView, takes the context, and fills the grid with a TryRVCellAdapter. The
 * adapter uses the entry at index 7 of MainActivity's session month and year lists. The call order
 * matters, because setAdapter needs both the view and the context set first.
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
import com.dalvenix.strawberry.java_package.attendance.TryRVCellAdapter;

public class TryFragmentEight extends Fragment{

    private RecyclerView calender2;
    Context context;
    private RecyclerView calendar3;

    public TryFragmentEight() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.try_fragment_abcd, container,false);
        setId(view);
        initialize();
        setAdapter();
        return view;
    }

    /**
     * Runs on every view creation, so re-attaching the fragment rebuilds the grid from the lists
     * as they stand then.
     */
    private void setAdapter(){
        try {
            calender2.setLayoutManager(new GridLayoutManager(context, 7));
            // If the lists are not loaded yet, the get throws into the catch and the grid stays
            // empty; the error is logged.
            TryRVCellAdapter adapter2 = new TryRVCellAdapter(getActivity(),
                    MainActivity.session_month_list.get(7),
                    MainActivity.session_year_list.get(7));
            adapter2.notifyDataSetChanged();
            calender2.setAdapter(adapter2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setId(View view){
        // Left null if the layout lacks calendar2, which makes setAdapter throw into its catch.
        calender2 = view.findViewById(R.id.calendar2);
    }

    private void initialize(){
        context =getContext();
    }
}
