package com.dalvenix.strawberry;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalvenix.strawberry.mainMenu.MainMenu;

import butterknife.ButterKnife;

/**
 * The home board: school header, module and report menus, recent updates and the footer, all run
 * by BaseMainActivity. A notification's module id comes in the "MdId" extra and is opened once the
 * board has loaded.
 */
public class MainActivity extends BaseMainActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Binds BaseMainActivity's views (BaseMainActivity_ViewBinding, found through the superclass).
        ButterKnife.bind(this);
        mdId = getIntent().getStringExtra("MdId");
        // The menus are built from the first login reply of this screen.
        isFirstTime_menu = true;
        initlialiZe();
        prepare_user_info_details();
        onCreateActivity();
    }

    @Override
    protected void initListener() {
        // Taps on the module and report menus open their screens.
        MainMenu.getInstanceMainMenu().onItemTouchListenerMainMenu(this, menu_recyclerview);
        MainMenu.getInstanceMainMenu().onItemTouchListenerReportsMenu(this, reports_menu);
    }

    @Override
    protected void bindDataWithUi() {
    }

    /**
     * The school's logo and name fade out as the header collapses.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float alpha = range == 0 ? 1f : 1f - Math.abs(verticalOffset) / (float) range;
        logo.setAlpha(alpha);
        school_name.setAlpha(alpha);
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns taps and long presses on list rows into ClickListener calls with the row's position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
