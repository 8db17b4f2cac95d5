/*
 * Shows one month as a calendar grid built from the twelfth entry of MainActivity's session month
 * and year lists. Unlike in the sibling fragments, the RecyclerView field and setAdapter are
 * static, and setAdapter takes its context from AppController. The grid can therefore be rebuilt
 * without a fragment instance, as long as a view is currently held. onDestroyView releases the
 * static reference again.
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
import com.dalvenix.strawberry.database.AppController;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.attendance.TryRVCellAdapter;

public class TryFragmentTwelve extends Fragment {

    Context context;
    /**
     * Static so the static setAdapter can reach it; it holds the view of the instance created most
     * recently, until that view is destroyed.
     */
    private static RecyclerView calender2;
    @Override
    public void onDestroyView() {
        View view = getView();
        // The field is cleared only when it still points at this fragment's own view, so
        // destroying an older instance does not wipe the view of a newer one.
        if (view != null && calender2 == view.findViewById(R.id.calendar2)) {
            calender2 = null;
        }
        super.onDestroyView();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.try_fragment_abcd,container,false);
        PreferenceUtils.getString("ac", getActivity());
        // setId must run before setAdapter because the static field is the only way setAdapter
        // reaches the grid.
        setId(view);initialize();setAdapter();
        return view;
    }

    /**
     * Works only while calender2 is set; after onDestroyView has cleared it, a call throws inside
     * the try and is only logged. Index 11 needs twelve entries in both lists.
     */
    static void setAdapter() {
        try {
            calender2.setLayoutManager(new GridLayoutManager(AppController.getAppControllerContext(), 7));
            TryRVCellAdapter dateNSCellAdapter = new TryRVCellAdapter(AppController.getAppControllerContext(), MainActivity.session_month_list.get(11), MainActivity.session_year_list.get(11));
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
