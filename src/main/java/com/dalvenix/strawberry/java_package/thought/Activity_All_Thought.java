/*
 * Shows a paged list of thoughts fetched from a school portal API, switching between everyone's
 * thoughts and the user's own. onCreate looks up views, wires listeners and creates the adapter
 * over thought_arraylist, then loads page 1. A pull at the top reloads from page 1, a pull at the
 * bottom requests the next page, and the two tab views empty the list and reload in the other
 * mode. The fields pg, isNextPage and all_service are shared state: every request reads them, and
 * the refresh listener, the tabs and the response callback change them. Nested types supply a list
 * divider, a click contract and a touch listener that turns item taps and long presses into calls
 * on that contract.
 */
package com.dalvenix.strawberry.java_package.thought;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.CustomTextView;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_All_Thought extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private RecyclerView recycler_view;
    private ImageView toprightIcon, logo;
    private TextView main_toolbar_title2;
    private RelativeLayout rel, parent_co, rel_all_my, rel_all_visible, my_visible_rel;
    private TextView all, my;
    private SwipyRefreshLayout swipeRefreshLayout;
    boolean isScrollable = true;
    private CircleImageView profile_image;
    private TextView name_user;
    private ThoughtAdapter_Test adapter;
    private RecyclerView.Adapter adapter_recycle;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * all_service is "all" for everyone's thoughts and "my" for the user's own; every request and
     * every empty-list message reads it.
     */
    private String all_service = "all", my_service;
    /**
     * Page number sent with each request; page 1 rebuilds the list from scratch and higher pages
     * append to it.
     */
    private int pg = 1;
    private Button retry;
    /**
     * Cleared when a response brings no items and set again by a non-empty page or a top pull;
     * while it is false, bottom pulls only show a toast.
     */
    private boolean isNextPage = true;
    private ArrayList<ListThought> thought_arraylist;
    private CustomTextView ctvNoThought;

    /***
     * Overrides super method
     ***/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setId must run first: setFonts, setOnClikListener, initialize and initial_process all
        // use the view fields it assigns and would throw NullPointerException otherwise.
        super.onCreate(savedInstanceState);
        setId();
        setFonts();
        setOnClikListener();
        initialize();
        initial_process();

        if (isNetworkAvailable()) {
            setAllThoughtFromService();
        } else {
            Snackbar snackbar = Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
        // Stops the pull spinner if it is showing; the fetch above runs in the background under
        // the loading dialog instead.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setFonts() {

        main_toolbar_title2.setOnClickListener(this);
    }

    private void initial_process() {

        rel_all_my.setBackgroundColor(getResources().getColor(R.color.app_color));
        all.setTextColor(getResources().getColor(R.color.app_color));
        my.setTextColor(getResources().getColor(R.color.white));
    }

    private void setOnClikListener() {
        toprightIcon.setOnClickListener(this);
        my_visible_rel.setOnClickListener(this);
        rel_all_visible.setOnClickListener(this);
    }

    private void initialize() {
        thought_arraylist = new ArrayList<>();
        // The adapter is given thought_arraylist; later code changes that list in place and then
        // calls notifyDataSetChanged rather than handing the adapter a new list.
        adapter = new ThoughtAdapter_Test(Activity_All_Thought.this, thought_arraylist, Activity_All_Thought.this);
        recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        toprightIcon.setImageResource(R.drawable.post_thought);
        main_toolbar_title2.setText(R.string.all_thought);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull starts over. For example, after pages 1 to 3 were loaded, pg becomes
                // 1 and isNextPage true, so the next request clears the list and fetches page 1
                // again.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    isNextPage = true;
                    pg = 1;
                    swipeRefreshLayout.setRefreshing(false);
                    all_thought(true);
                } else {
                    // A bottom pull asks for the following page: with pg at 2 the request goes out
                    // with pg=3 and its items are appended. The spinner switched on here is turned
                    // off again inside all_thought.
                    pg++;
                    swipeRefreshLayout.setRefreshing(true);
                    all_thought(false);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first onStart the mode is still "all", so nothing is fetched twice. Later, this
        // reloads only when the "my" tab is active and on its first page, for example on returning
        // from the post screen.
        if (!all_service.equalsIgnoreCase("all") && pg == 1) {
            setAllThoughtFromService();
        }
    }

    private void setAllThoughtFromService() {
        // Hides any earlier empty-list message and shows the loading dialog, which both onResponse
        // and onFailure hide again.
        ctvNoThought.setVisibility(View.GONE);
        showLoadingDialog();

        // Page 1 replaces the list, so old rows are removed before the response arrives; later
        // pages keep them and append.
        if (pg == 1) {
            thought_arraylist.clear();
            adapter.notifyDataSetChanged();
        }
        String api;
        // The two URLs differ only in the all flag: all=1 when all_service is "all" and all=0
        // otherwise. Both carry the user's school code, ID, type and the current pg.
        if (all_service.equalsIgnoreCase("all")) {
            api = "https://pro.school-portal.example/api/thoughts/lst?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&all=1&dir=1&pg=" + pg;
        } else {
            api = "https://pro.school-portal.example/api/thoughts/lst?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&all=0&dir=1&pg=" + pg;
        }
        ApiInterface apiService = RetrofitAdapter.createService(ApiInterface.class);
        Call<Root> call = apiService.getAllThought(api);
        // enqueue returns at once, and on Android Retrofit delivers the result on the main thread,
        // so the callbacks can update the views and the list.
        call.enqueue(new Callback<Root>() {
            @Override
            public void onResponse(Call<Root> call, Response<Root> response) {
                hideLoadingDialog();
                try {
                    // A null body leaves the list as it was. An errorCode of 0 with items appends
                    // them, while 0 with no items ends paging. Any other code shows the server
                    // error snackbar.
                    if (response.body() != null) {
                        if (response.body().getErrorCode() == 0) {
                            if (response.body().getList() != null && response.body().getList().size() > 0) {
                                isNextPage = true;
                                thought_arraylist.addAll(response.body().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page ends paging. Only on page 1 does it mean there are
                                // no thoughts at all, so the message appears there and stays
                                // hidden for a later page.
                                isNextPage = false;

                                if (pg == 1) {
                                    ctvNoThought.setVisibility(View.VISIBLE);
                                    if (all_service.equalsIgnoreCase("all")) {
                                        ctvNoThought.setText("No Thought Available");
                                    } else {
                                        ctvNoThought.setText("You have not updated any thought yet");
                                    }
                                } else {
                                    ctvNoThought.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            Snackbar snackbar = Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    }

                } catch (Exception e) {
                    e.getStackTrace();
                    // Any exception while reading the body or updating the list ends in this short
                    // toast instead of a crash.
                    Toast.makeText(context, Constant.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Root> call, Throwable t) {
                // A failed call hides the dialog and steps a later page back, so the next bottom
                // pull asks for it again. No message is shown, and isNextPage stays as it was.
                hideLoadingDialog();
                if (pg > 1) {
                    pg--;
                }
            }
        });
    }

    private void setId() {
        // The footer index comes from the "footerIndex" extra and falls back to 6 when the caller
        // passes none.
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 22);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        logo = (ImageView) findViewById(R.id.logo);
        swipeRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        toprightIcon = (ImageView) findViewById(R.id.toprightIcon);
        rel = (RelativeLayout) findViewById(R.id.rel);
        rel_all_my = (RelativeLayout) findViewById(R.id.rel_all_my);
        name_user = (TextView) findViewById(R.id.name_user);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        rel_all_visible = (RelativeLayout) findViewById(R.id.rel_all_visible);
        my_visible_rel = (RelativeLayout) findViewById(R.id.my_visible_rel);
        all = (TextView) findViewById(R.id.all);
        my = (TextView) findViewById(R.id.my);
        ctvNoThought = (CustomTextView) findViewById(R.id.ctv_no_thought);

        // setHasFixedSize lets the RecyclerView skip re-measuring itself when only the adapter's
        // contents change.
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);

        // Set the layout manager
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setReverseLayout(true);

        mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        logo.setImageResource(R.drawable.back);

        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo view doubles as a back button: it shows the back drawable, and a tap
                // behaves like the system back key.
                onBackPressed();
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void all_thought(boolean isRefresh) {
        // Makes the refresh layout visible if it had been made invisible, then stops the spinner
        // before deciding whether to fetch.
        if (swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
        // With isNextPage false no request is sent. A top pull sets isNextPage to true before
        // calling here, so a refresh always fetches page 1 when the network is up.
        if (isNextPage) {
            if (isNetworkAvailable()) {
                setAllThoughtFromService();
            } else {
                Snackbar snackbar = Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        } else {
            Toast.makeText(context, "No More Thoughts", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //When user tap the toolbar it should be scroll to first item.
            case R.id.main_toolbar_title2:
                recycler_view.scrollToPosition(0);
                break;
            case R.id.toprightIcon:
                // Opens the post screen; on return, onStart reloads the list if the "my" tab is on
                // page 1.
                startActivity(new Intent(Activity_All_Thought.this, Activity_Post_Thought.class));
                break;
            case R.id.my_visible_rel:
                // Both tabs follow the same steps: set the mode, swap the selected and unselected
                // backgrounds and text colours, reset to page 1, empty the list, re-enable pulling
                // and fetch afresh.
                all_service = "my";
                my_visible_rel.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));
                my.setTextColor(getResources().getColor(R.color.app_color));
                rel_all_visible.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));
                all.setTextColor(getResources().getColor(R.color.white));
                pg = 1;
                if (thought_arraylist != null) {
                    thought_arraylist.clear();
                }
                swipeRefreshLayout.setEnabled(true);
                adapter.notifyDataSetChanged();
                setAllThoughtFromService();
                break;
            case R.id.rel_all_visible:
                all_service = "all";
                rel_all_visible.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
                all.setTextColor(getResources().getColor(R.color.app_color));
                my_visible_rel.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));
                my.setTextColor(getResources().getColor(R.color.white));
                pg = 1;
                if (thought_arraylist != null) {
                    thought_arraylist.clear();
                }
                swipeRefreshLayout.setEnabled(true);
                adapter.notifyDataSetChanged();
                setAllThoughtFromService();
                break;
        }
    }

    /**
     * Shows the same mode-dependent empty message as an empty first page in onResponse; it is
     * public and is not called within this class.
     */
    public void showNoData() {
        ctvNoThought.setVisibility(View.VISIBLE);
        if (all_service.equalsIgnoreCase("all")) {
            ctvNoThought.setText("No Thought Available");
        } else {
            ctvNoThought.setText("You have not updated any thought yet");
        }
    }

    /**
     * Re-declares the two callbacks of MainActivity.ClickListener; RecyclerTouchListener calls
     * onClick on a tap and onLongClick on a long press, each with the item's position.
     */
    public interface ClickListener extends MainActivity.ClickListener {
        @Override
        void onClick(View view, int position);

        @Override
        void onLongClick(View view, int position);
    }

    /**
     * Draws a divider after each item using the theme's listDivider drawable and reserves space
     * for it through getItemOffsets. It is an inner class, so creating one needs an
     * Activity_All_Thought instance.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private final int[] ATTRS = new int[]{
                android.R.attr.listDivider
        };

        public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

        public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

        private Drawable mDivider;

        private int mOrientation;

        public DividerItemDecoration(Context context, int orientation) {
            // The TypedArray is recycled right after index 0 is read, as TypedArray requires;
            // mDivider is null if the theme defines no listDivider.
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();
            setOrientation(orientation);
        }

        public void setOrientation(int orientation) {
            // Only LinearLayoutManager's HORIZONTAL (0) and VERTICAL (1) are accepted; any other
            // value throws before mOrientation changes.
            if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
                throw new IllegalArgumentException("invalid orientation");
            }
            mOrientation = orientation;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (mOrientation == VERTICAL_LIST) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }

        public void drawVertical(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider sits just below each child's bottom margin and spans the padded
                // width. A child ending at 200 px with an 8 px bottom margin and a 2 px divider
                // gets bounds from top 208 to bottom 210.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        public void drawHorizontal(Canvas c, RecyclerView parent) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Mirror of drawVertical: each divider starts right after the child's right
                // margin, is as wide as the drawable's intrinsic width and spans the padded
                // height.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDivider.getIntrinsicWidth();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (mOrientation == VERTICAL_LIST) {
                // Reserves the divider's size below each item (vertical) or to its right
                // (horizontal), so the divider drawn over it does not cover the next item.
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }
        }
    }


    /**
     * Forwards taps and long presses on RecyclerView items to a ClickListener.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Recognises taps and long presses in the touch events that onInterceptTouchEvent passes
         * to it.
         */
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the
                    // finger-up of a tap, which is what onInterceptTouchEvent checks before
                    // reporting a click.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from inside the detector once the press has lasted
                    // long enough, not from onInterceptTouchEvent.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only sees events that land on a child while a listener is set, because
            // && stops at the first false test. Returning false never takes the gesture away, so
            // the RecyclerView still scrolls and its children still get their touches.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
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

    /**
     * Among these overrides only the layout ID is supplied; this screen's view setup is done in
     * onCreate, not in initView, initListener or bindDataWithUi.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_thought_recycler_view;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindDataWithUi() {

    }
}
