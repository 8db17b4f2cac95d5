/*
 * Shows one drawable full screen and closes on the close button or on back. The drawable's
 * resource id is passed in the launching intent.
 */
package com.dalvenix.strawberry.java_package.birthday;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dalvenix.strawberry.R;

public class ImageDetailsActivity extends AppCompatActivity {

    private static final String DRAWABLE_RESOURE = "resource";
    private ImageView imageView;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        imageView = (ImageView) findViewById(R.id.img);
        button = (Button) findViewById(R.id.btnClose);

        // The value read is a drawable resource id stored under the "resource" key. 0 is used when
        // the extra is missing.
        final int position =getIntent().getIntExtra(DRAWABLE_RESOURE,0);

        imageView.setImageResource(position);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly, the same as the close button.
        finish();
    }
}
