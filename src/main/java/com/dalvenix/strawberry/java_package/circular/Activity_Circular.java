/*
 * Shows a paged list of school circulars fetched from a web API, with swipe-to-refresh on the
 * list: pulling at the top reloads page 1 and pulling at the bottom loads the next page. initView
 * binds the views and sets up the adapter and refresh listener, then calls all_thought, which
 * calls setAllCirculerFromService only while isNextPage is set. The Retrofit callback passes each
 * HTTP 200 response to asytask, which turns the rows into Notice objects and appends them to
 * circular_arraylist, the adapter's list. The fields pg, isNextPage, unread, total_notice and
 * responseSize are shared between the refresh listener, the network callback and the task. Tapping
 * a row stores its ID in preferences, marks it read locally and opens the details screen.
 */
package com.dalvenix.strawberry.java_package.circular;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.database.DatabaseAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.login.UserDTL2;
import com.dalvenix.strawberry.java_package.notice.Notice;
import com.dalvenix.strawberry.java_package.thought.Activity_All_Thought;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.verifySchool.Root;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills in BaseActivity's hook methods, and only initView does any work. isNetworkAvailable,
 * showLoadingDialog and hideLoadingDialog are inherited from BaseActivity.
 */
public class Activity_Circular extends BaseActivity implements View.OnClickListener {
    private DatabaseAdapter databaseAdapter;
    private RecyclerView recycler_view;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipyRefreshLayout swipeRefreshLayout;
    /**
     * This is the adapter's backing list. It is cleared when page 1 is requested and grows by one
     * page per response, and row taps index into it by adapter position.
     */
    private ArrayList<Notice> circular_arraylist;
    private RecyclerView.Adapter adapter;
    private RelativeLayout parent_co;
    private TextView main_toolbar_title2;
    private ImageView toprightIcon;
    boolean isScrollable = true;
    private RelativeLayout rel_main1, rel_main2, rel_main3, rel, rel_recycler;
    private ScrollView scroll;
    private TextView name_user;
    boolean firstTimeDialog = true;
    private ArrayList<Root> school_details;
    private ArrayList<UserDTL2> user_latest_details;
    private CircleImageView profile_image;
    private RelativeLayout exception_lay;
    private ImageView iv_no_item;
    private TextView no_data;
    private Button retry;
    private TextView exception;
    private RelativeLayout rl_no_notice;


    private Context context = this;
    /**
     * Holds the 1-based page number sent as the pg query value. A top swipe resets it to 1, a
     * bottom swipe adds 1, and a failed request steps it back by 1, but only while it is above 1.
     */
    private int pg = 1;
    /**
     * Holds the unread count from the last response, shown in the title as unread/total. It is
     * decreased locally each time an unread row is tapped.
     */
    int unread = 0;
    int total_notice = 0;
    /**
     * Holds the number of rows in the last page, or 0 when the page was null or empty.
     * onPostExecute uses it to choose between appending rows and showing the empty placeholder.
     */
    int responseSize = 0;
    /**
     * Cleared when a page comes back without rows, which stops all_thought from sending requests.
     * Only a page that has rows, or a top swipe, sets it back to true.
     */
    private boolean isNextPage = true;
    private TextView tv_no_data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // setId must run first because setFonts and initialize use the views it binds. initialize
        // must run before the first request, which clears and appends to the list it creates.
        setId();
        setFonts();
        setOnClikListener();
        initialize();

        if (isNetworkAvailable()) {
            all_thought(isScrollable);
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Only the medium face is applied, to the title, the exception text and the user name.
     */
    private void setFonts() {

        Typeface.createFromAsset(getAssets(), "font/Ubuntu-Light.ttf");
        Typeface m2 = Typeface.createFromAsset(getAssets(), "font/Ubuntu-Medium.ttf");
        Typeface.createFromAsset(getAssets(), "font/Ubuntu-MediumItalic.ttf");
        Typeface.createFromAsset(getAssets(), "font/Ubuntu-Regular.ttf");
        Typeface.createFromAsset(getAssets(), "font/Ubuntu-Italic.ttf");

        main_toolbar_title2.setTypeface(m2);
        exception.setTypeface(m2);

        name_user.setTypeface(m2);

    }

    private void setOnClikListener() {
        toprightIcon.setOnClickListener(this);


    }


    /**
     * Creates the empty list and adapter, sets the default title and registers the title-tap and
     * refresh handlers.
     */
    private void initialize() {
        circular_arraylist = new ArrayList<>();
        adapter = new CircularAdapter(this, circular_arraylist);
        recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        main_toolbar_title2.setText("All Circulars");

        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the toolbar title scrolls the enclosing ScrollView back to the top.
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // For example, at pg 3 with isNextPage false, a top swipe sets pg to 1 and
                // isNextPage to true. all_thought then requests page 1, which clears the list
                // before the new rows arrive.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    isNextPage = true;
                    pg = 1;
                    swipeRefreshLayout.setRefreshing(false);
                    all_thought(true);

                } else {

                    // A bottom swipe asks for the next page, for example moving pg from 2 to 3.
                    pg = pg + 1;
                    swipeRefreshLayout.setRefreshing(true);
                    all_thought(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes menu index 3, the same index that setId gives to setMainMenuForAll.
        MainMenu.getPositionFromMID(3);
    }

    /**
     * Shows the loading dialog and builds the request URL from the school code, key, user ID, user
     * type and the current pg. The call is enqueued, so the result arrives later on the callback.
     */
    private void setAllCirculerFromService() {

        showLoadingDialog();

        // Clearing happens before the request is sent, so a page-1 reload empties the list even if
        // that request later fails.
        if (pg == 1) {
            circular_arraylist.clear();
            adapter.notifyDataSetChanged();
        }

        String url = "https://api.school-portal.example/api/Circular/All?SchCode="+ConstantsResUserVar.SCHOOL_CODE_APP_USER+"&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&pg=" + pg;
        Call<CircularDetails> call = RetrofitAdapter.createService(ApiInterface.class).getAllCircular(url);
        call.enqueue(new Callback<CircularDetails>() {
            @Override
            public void onResponse(Call<CircularDetails> call, Response<CircularDetails> response) {
                hideLoadingDialog();
                // Only HTTP 200 is parsed. Any other status shows a server-error snackbar. A
                // transport failure hides the dialog, shows a snackbar and steps pg back.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // A new task is created for each response, since an AsyncTask instance can
                    // only be executed once.
                    asytask at = new asytask();
                    at.execute(response);
                } else {
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<CircularDetails> call, Throwable t) {
                hideLoadingDialog();
                Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                // For example, if a bottom swipe moved pg from 2 to 3 and the call fails, pg goes
                // back to 2, so the next bottom swipe asks for page 3 again.
                if (pg > 1) {
                    pg = pg - 1;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }
    }

    /**
     * Watches touches on a RecyclerView and uses a GestureDetector to tell taps from long presses.
     * A tap is reported through clickListener.onClick, and a long press through onLongPress, each
     * with the child under the finger and its position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private Activity_All_Thought.ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final Activity_All_Thought.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes gestureDetector.onTouchEvent return true for the
                    // finger-up event of a single tap, and that is the condition
                    // onInterceptTouchEvent checks before calling onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recycleView.getChildPosition(child));
                    }
                }
            });
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Never claims the touch stream, so the RecyclerView still scrolls and its children
            // still receive the events.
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
     * Declares both callbacks of MainActivity.ClickListener again under this class's name.
     */
    public interface ClickListener extends MainActivity.ClickListener {
        @Override
        void onClick(View view, int position);

        @Override
        void onLongClick(View view, int position);
    }


    /**
     * Copies one page of circulars into Notice objects. Rows are built in doInBackground, and they
     * are added to the list and the adapter is notified only in onPostExecute.
     */
    public class asytask extends AsyncTask<Response<CircularDetails>, Void, Void> {

        /**
         * Because the task is created fresh for each response, this list only ever holds the rows
         * of one page.
         */
        private final ArrayList<Notice> pageRows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Response<CircularDetails>... params) {

            // execute is called with a single Response, so only the first element is read.
            Response<CircularDetails> response = params[0];

            // Both counts replace the previous values on every page rather than adding to them.
            unread = response.body().getUnreadCirculer();

            total_notice = response.body().getTotalCirculer();

            // A null or empty circulars list marks the end of paging. For example, if page 4 comes
            // back empty, isNextPage becomes false and responseSize becomes 0, so later bottom
            // swipes send no request.
            if (response.body().getCirculars() != null && response.body().getCirculars().size() > 0) {
                isNextPage = true;
                responseSize = response.body().getCirculars().size();
                for (int i = 0; i < response.body().getCirculars().size(); i++) {

                    Notice circular = new Notice();

                    circular.setCirID(response.body().getCirculars().get(i).getCirID());

                    circular.setTitle(response.body().getCirculars().get(i).getTitle());

                    circular.setIsNew(response.body().getCirculars().get(i).getIsNew());

                    circular.setIsRead(response.body().getCirculars().get(i).getIsRead());

                    circular.setUpdatedOn(response.body().getCirculars().get(i).getUpdatedOn());

                    circular.setCirDate(response.body().getCirculars().get(i).getCirDate());

                    circular.setMessage(response.body().getCirculars().get(i).getMessage());
                    circular.setHasAttachment(response.body().getCirculars().get(i).getHasAttachment());
                    pageRows.add(circular);
                }

            } else {
                isNextPage = false;
                responseSize = 0;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (responseSize > 0) {

                // The title is rewritten only when a page has rows, using the counts from the
                // latest response.
                main_toolbar_title2.setText("All Circulars ( " + unread + "/" + total_notice + ")");

                rl_no_notice.setVisibility(View.GONE);
                circular_arraylist.addAll(pageRows);
                adapter.notifyDataSetChanged();

                swipeRefreshLayout.setRefreshing(false);
            } else {

                // The empty placeholder is shown only for page 1. An empty later page leaves the
                // rows already loaded as they are.
                if (pg == 1) {
                    iv_no_item.setImageResource(R.drawable.ic_no_circular);
                    tv_no_data.setText(context.getString(R.string.no_circular_available));

                    rl_no_notice.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
            firstTimeDialog = false;
            super.onPostExecute(aVoid);

        }
    }

    /**
     * Binds the views, sets up the footer and the main menu, configures the RecyclerView and
     * installs the row-tap handler. footerIndex falls back to 6 when the Intent has no such extra.
     */
    private void setId() {

        int footerIndex = getIntent().getIntExtra("footerIndex", 6);
        FooterClickEvent footerClickEvent = new FooterClickEvent(context, this, footerIndex);


        MainMenu mainMenu = MainMenu.getInstanceMainMenu();
        mainMenu.setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 3);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        parent_co = (RelativeLayout) findViewById(R.id.parent_co);
        swipeRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);

        main_toolbar_title2 = (TextView) findViewById(R.id.main_toolbar_title2);
        toprightIcon = (ImageView) findViewById(R.id.toprightIcon);

        rel = (RelativeLayout) findViewById(R.id.rel);
        scroll = (ScrollView) findViewById(R.id.rel_recycler);

        name_user = (TextView) findViewById(R.id.name_user);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        exception_lay = (RelativeLayout) findViewById(R.id.exception_lay);
        rl_no_notice = (RelativeLayout) findViewById(R.id.rl_no_notice);
        iv_no_item = (ImageView) findViewById(R.id.iv_no_item);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        exception = (TextView) findViewById(R.id.exception);

        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of itself.
        recycler_view.setHasFixedSize(true);

        /* To prevent nestedscroll in recyclerview */
        recycler_view.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);




        // This manager is the one installed on the list. It lays rows out vertically and is not
        // reversed.
        mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));

        // Row taps are handled here, and this handler reads circular_arraylist at the tapped
        // position.
        recycler_view.addOnItemTouchListener(new Activity_All_Thought.RecyclerTouchListener(this, recycler_view, new Activity_All_Thought.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // getChildPosition returns -1 when the child has no adapter position, so such taps
                // are ignored.
                if (position >= 0) {

                    // Stores the tapped circular's ID under the preference key "circular_id". The
                    // Intent started below carries no extras.
                    PreferenceUtils.setInt("circular_id", circular_arraylist.get(position).getCirID(), context);


                    // Only a row whose read flag is 0 changes the count. For example, with unread
                    // 5 of 20, the first tap sets that row to read and the title becomes "All
                    // Circulars ( 4/20)", while tapping it again changes nothing.
                    if (circular_arraylist.get(position).getIsRead() == 0) {
                        circular_arraylist.get(position).setIsRead(1);
                        unread = unread - 1;
                        main_toolbar_title2.setText("All Circulars ( " + unread + "/" + total_notice + ")");
                        adapter.notifyDataSetChanged();
                    }

                    Intent i = new Intent(Activity_Circular.this, Activity_Circular_Details.class);
                    startActivity(i);

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Makes the refresh layout visible if it was invisible and stops its spinner. It sends a
     * request only when isNextPage is set and the network is available; otherwise it shows a
     * snackbar or does nothing.
     */
    public void all_thought(boolean needToshowResponse) {
        if (swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);


        }
        swipeRefreshLayout.setRefreshing(false);

        if (isNextPage) {
            if (isNetworkAvailable()) {
                setAllCirculerFromService();
            } else {
                Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Draws the theme's list divider under each child in vertical mode, or to the right of each
     * child in horizontal mode. getItemOffsets reserves the gap that the divider is drawn into.
     */
    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {


        public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

        public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

        private final int[] ATTRS =
                new int[]{
                        android.R.attr.listDivider
                };
        private Drawable mDivider;

        private int mOrientation;

        public DividerItemDecoration(Context context, int orientation) {
            // Reads the drawable for the theme's android:listDivider attribute, which is index 0
            // and the only entry in ATTRS. The TypedArray is then recycled.
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();
            setOrientation(orientation);
        }

        public void setOrientation(int orientation) {
            // Only the two LinearLayoutManager orientation constants are accepted; any other value
            // throws.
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

        /**
         * Each divider spans the parent's width inside its padding and starts just below the
         * child's bottom margin. For example, a child bottom of 200 with margin 0 and a 2-pixel
         * divider gives bounds from 200 to 202.
         */
        public void drawVertical(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        /**
         * Each divider spans the parent's height inside its padding and starts just right of the
         * child's right margin.
         */
        public void drawHorizontal(Canvas c, RecyclerView parent) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        /**
         * The space reserved matches the divider's intrinsic size. For example, a 2-pixel divider
         * in vertical mode gives each row a 2-pixel bottom offset, and drawVertical paints into
         * exactly that gap.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (mOrientation == VERTICAL_LIST) {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }
        }
    }
}
