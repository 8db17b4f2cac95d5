/*
 * Shows the recipients of a conversation from the static
 * ActivityConversation._RecipientsConvRptArrayList, with a header line giving how many of them
 * have read it and what percentage that is. The read count arrives as the readCount intent extra
 * and defaults to 0. onCreate slides the content in, finds the views in setId, and then fills the
 * list and header in initialize. That order matters because initialize uses the views that setId
 * looks up. Tapping the cancel area closes the screen.
 */
package com.dalvenix.strawberry.java_package.conversation;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.java_package.message.ActivityConversation;
import com.dalvenix.strawberry.java_package.message.RecipientsListAdapter;

public class ActivityRecipientsListConvrReport extends AppCompatActivity {
    private android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    private android.support.v7.widget.RecyclerView.Adapter adapter;
    private Context context;
    private RelativeLayout header;
    private RelativeLayout exception_lay;
    private android.support.v7.widget.RecyclerView recycler_view;
    private RelativeLayout cancel;
    private TextView like;
    private TextView exception;
    private Button retry;
    private int readCount;
    private TextView like_list;

    /**
     * Animates the view from one of its own heights below its place up into its place over 500 ms.
     * Fill-after keeps the view at the end position once the animation stops.
     */
    public static void slideToTop(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        slideToTop((ViewGroup) findViewById(android.R.id.content));

        setId();
        initialize();

    }

    private void setId() {

        readCount=getIntent().getIntExtra("readCount",0);
        exception_lay = (RelativeLayout) findViewById(R.id.exception_lay);
        recycler_view = (android.support.v7.widget.RecyclerView) findViewById(R.id.recycler_view);
        cancel = (RelativeLayout) findViewById(R.id.cancel);
        like = (TextView) findViewById(R.id.like);
        exception = (TextView) findViewById(R.id.exception);
        retry = (Button) findViewById(R.id.retry);
        header = (RelativeLayout) findViewById(R.id.header);
    }


    private void initialize() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        adapter = new RecipientsListAdapter(getApplicationContext(), ActivityConversation._RecipientsConvRptArrayList);
        recycler_view.setAdapter(adapter);

        // With a readCount of 3 and 7 recipients, the header reads 3 Read of  7, then the
        // recipients string, then [42.86%].
        like.setText( readCount+" Read of  "+ActivityConversation._RecipientsConvRptArrayList.size() +" "+getResources().getString(R.string.recipients)+
                " ["+setCalculatedPercentage(readCount,ActivityConversation._RecipientsConvRptArrayList.size())+"]");
        like.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    // percentage of i in i2, rounded to two decimals
    private String setCalculatedPercentage(int i, int i2) {
        String percentage;
        // The share is scaled by 100, rounded and divided back: 3 of 7 gives 42.857..., then
        // 4285.71, which rounds to 4286 and becomes 42.86. A double always prints a decimal, so 50
        // of 100 gives 50.0%. A zero total skips the division, which would otherwise give NaN or
        // Infinity, and yields 0.0%.
        if (i2 != 0)
            percentage = (Math.round(((100.0 * i) / (double) i2) * 100) / 100.0) + "%";
        else
            percentage = "0.0%";

        return percentage;
    }
}
