/*
 * Shows a bare screen: onCreate restores state through the superclass, then inflates the
 * landing_border layout, with no further logic.
 */
package com.dalvenix.strawberry.java_package.board;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvenix.strawberry.R;

public class Activity_Board extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_border);
    }



}
