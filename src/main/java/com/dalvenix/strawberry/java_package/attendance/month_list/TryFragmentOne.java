/*
 * Shows index 0 of MainActivity's session month and year lists as a seven-column TryRVCellAdapter
 * grid, built in onCreateView after the RecyclerView and context are set. Because the RecyclerView
 * sits in a static field, the public setAdapter acts on the most recently inflated view and can be
 * called from outside.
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

public class TryFragmentOne extends Fragment{

    /**
     * Static, so every instance shares it, and it holds the RecyclerView from the most recently
     * inflated view, until that view is destroyed.
     */
    public static RecyclerView calender2;
    public  TryRVCellAdapter adapter2;
    Context context;

    public TryFragmentOne(){};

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
     * If calender2 is null, or the lists lack index 0, the exception is only logged, and the grid
     * keeps whatever adapter it already had.
     */
    public void setAdapter(){
        try {
            calender2.setLayoutManager(new GridLayoutManager(context, 7));
            TryRVCellAdapter adapter2 = new TryRVCellAdapter(getActivity(),
                    MainActivity.session_month_list.get(0),
                    MainActivity.session_year_list.get(0));
            calender2.setAdapter(adapter2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Clears the field only while it still points at this fragment's own view, so a newer
        // instance's RecyclerView is not lost. getView still returns the view here, before
        // super.onDestroyView runs.
        if (view != null && calender2 == view.findViewById(R.id.calendar2)) {
            calender2 = null;
        }
        super.onDestroyView();
    }

    private void setId(View view){
        calender2 = view.findViewById(R.id.calendar2);
    }

    private void initialize(){
        context =getContext();

    }
}
