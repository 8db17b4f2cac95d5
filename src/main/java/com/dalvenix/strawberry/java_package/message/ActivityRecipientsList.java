/*
 * Shows the recipients of a sent message as a list that slides up into view. It reads the static
 * recipient list held by ActivitySentInner, so that list must be filled before this screen is
 * launched. The header shows the recipient count, and the cancel view closes the screen.
 */
package com.dalvenix.strawberry.java_package.message;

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

public class ActivityRecipientsList extends AppCompatActivity {
    private Context context = this;
    private RecyclerView recycler_view;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter adapter;
    private RelativeLayout cancel, exception_lay,header;
    private Button  retry;
    private TextView like, exception,like_list;

    /**
     * Starts the view offset downward by its height at call time and moves it up to its place over
     * 500 ms. fillAfter keeps it at the final position.
     */
    public static void slideToTop(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the like-list layout, and the like view serves as the count header.
        setContentView(R.layout.activity_like_list);
        // Animates the whole content root, so the header and list slide in together.
        slideToTop((ViewGroup)findViewById(android.R.id.content));
        setId();
        initialiaze();
    }

    private void setId() {
        exception_lay = findViewById(R.id.exception_lay);
        recycler_view = findViewById(R.id.recycler_view);
        cancel = findViewById(R.id.cancel);
        like = findViewById(R.id.like);
        exception = findViewById(R.id.exception);
        retry = findViewById(R.id.retry);
        header = findViewById(R.id.header);
    }

    private void initialiaze() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);

        // Passes the application context and ActivitySentInner's static list to the adapter.
        adapter = new RecipientsListAdapter(getApplicationContext(), ActivitySentInner._RecipientsArrayList);
        recycler_view.setAdapter(adapter);
        // The count comes from the list size at creation. For example, 3 entries give "3
        // Recipient(s)".
        like.setText(String.format("%s%s", ActivitySentInner._RecipientsArrayList.size(), " Recipient(s)"));

        // Removes any drawables the shared layout puts beside the header text.
        like.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRecipientsList.this.finish();
            }
        });

    }
}
