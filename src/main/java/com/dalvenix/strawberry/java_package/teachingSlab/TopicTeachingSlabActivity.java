/*
 * Screen that shows its layout inside the shared menu and footer and takes its toolbar title from
 * the "pagetitle" extra; listener setup and data binding are empty.
 */
package com.dalvenix.strawberry.java_package.teachingSlab;

import android.support.v7.widget.RecyclerView;

import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;

public class TopicTeachingSlabActivity extends BaseActivity {
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_teaching_slab;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Stored before initCustomToolbar runs; a missing extra leaves title null, which
        // setToolbarName returns as is.
        title = getIntent().getStringExtra("pagetitle");
        initCustomToolbar();
        MainMenu.getInstanceMainMenu().setMainMenuForAll( TopicTeachingSlabActivity.this, (RecyclerView) findViewById(R.id.menu_recyclerview),30);
        new FooterClickEvent( TopicTeachingSlabActivity.this,  TopicTeachingSlabActivity.this, 6);
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    public String setToolbarName() {
        return title;
    }
}
