/*
 * Shows the library layout and attaches the footer, whose index comes from the "footerIndex"
 * intent extra and falls back to 6 when the extra is absent.
 */
package com.dalvenix.strawberry.java_package.library;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;

public class Activity_Library extends AppCompatActivity {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);

        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex",6));
    }
}
