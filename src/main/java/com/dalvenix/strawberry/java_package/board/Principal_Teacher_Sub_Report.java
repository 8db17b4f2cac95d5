/*
 * Screen that shows the second-level sub-reports of one report entry in a grid. The entry is
 * chosen by the "report_menu_pos" index into the list shared through BaseMainActivity. onCreate
 * wires the footer, the side menu and a back arrow, sets a title and fills the grid. Any exception
 * during that setup is caught and reported with a server-error toast.
 */
package com.dalvenix.strawberry.java_package.board;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.BaseMainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.mainMenu.MainMenu;

import java.util.ArrayList;

public class Principal_Teacher_Sub_Report extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Passes -1, the same value handed to setMainMenuForAll in onCreate, each time the screen
        // returns to the foreground.
        MainMenu.getPositionFromMID(-1);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.principal_sub_rpt);
        try {

            FooterClickEvent footerClickEvent=new FooterClickEvent(Principal_Teacher_Sub_Report.this,
                    Principal_Teacher_Sub_Report.this,getIntent().getIntExtra("footerIndex",6));
            MainMenu mainMenu = MainMenu.getInstanceMainMenu();
            mainMenu.setMainMenuForAll(Principal_Teacher_Sub_Report.this, (RecyclerView) findViewById(R.id.menu_recyclerview), -1);

            ImageView assignments = (ImageView) findViewById(R.id.logo);
            // The toolbar logo is reused as a back arrow that simply calls onBackPressed.
            assignments.setImageResource(R.drawable.back);
            assignments.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Defaults to 100 when absent. An index outside the shared list throws on the next
            // get, and the catch block then shows the server-error toast.
            int menu_position = getIntent().getIntExtra("report_menu_pos",100);

            TextView title = (TextView) findViewById(R.id.main_toolbar_title2);
            ArrayList<SubReports> subReportsArrayList = BaseMainActivity.reportsArrayListArrayList.get(menu_position).getSubReports();
            int rptID = BaseMainActivity.reportsArrayListArrayList.get(menu_position).getRptID();
            // Only report IDs 1 to 4 get a title, for example "<title> Report(s)". Other IDs keep
            // whatever title the layout gives.
            if(rptID == 1 || rptID ==2 || rptID == 3 || rptID == 4){
                title.setText(BaseMainActivity.reportsArrayListArrayList.get(menu_position).getTitle() +" Report(s)");
            }


            // The grid is filled only when the entry has at least one sub-report. Otherwise it
            // stays empty with no message.
            if (subReportsArrayList != null && subReportsArrayList.size() > 0) {
                // code for opening second level subReportsArrayList
                GridView subReportsGridView = (GridView) findViewById(R.id.grid_view);
                // Instance of subReportsArrayList adapter
                SubReportsMenuAdapter subReportsGridAdapter = new SubReportsMenuAdapter(Principal_Teacher_Sub_Report.this, subReportsArrayList);
                // setting grid view adapter
                subReportsGridView.setAdapter(subReportsGridAdapter);

            }
        } catch (Exception e) {
            e.getStackTrace();
            // The toast is the only sign of failure. Views set up before the exception keep their
            // state.
            Toast.makeText(Principal_Teacher_Sub_Report.this, Constant.server_error, Toast.LENGTH_SHORT).show();
        }
    }

}
