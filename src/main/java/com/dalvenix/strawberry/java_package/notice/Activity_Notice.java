/*
 * Shows a paged list of notices fetched from a server, with two tabs: all notices, requested with
 * class ID 0, and the signed-in user's class notices. initView looks up the views, labels the tabs
 * from the submenu passed in the intent, and loads page 1. Pulling down reloads page 1 and pulling
 * up asks for the next page. A Retrofit callback hands each HTTP 200 reply to an AsyncTask, which
 * copies the notices off the main thread and then appends them to the shared NoticeArrayList that
 * the adapter displays. The fields pg, isNextPage, isAllNotice, unread, total_notice and
 * position_current carry the paging, tab and read-count state between these steps.
 */
package com.dalvenix.strawberry.java_package.notice;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvenix.strawberry.MainActivity;
import com.dalvenix.strawberry.R;
import com.dalvenix.strawberry.api_response.ApiInterface;
import com.dalvenix.strawberry.api_response.Constant;
import com.dalvenix.strawberry.api_response.RetrofitAdapter;
import com.dalvenix.strawberry.global.ConstantsResUserVar;
import com.dalvenix.strawberry.global.FooterClickEvent;
import com.dalvenix.strawberry.java_package.PreferenceUtils;
import com.dalvenix.strawberry.java_package.askForSearch.activity.BaseActivity;
import com.dalvenix.strawberry.java_package.thought.Activity_All_Thought;
import com.dalvenix.strawberry.mainMenu.MainMenu;
import com.dalvenix.strawberry.model_class.LoginModel.BoardLogo;
import com.dalvenix.strawberry.model_class.LoginModel.Menu;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayout;
import com.dalvenix.strawberry.utils.swipeRefresh.SwipyRefreshLayoutDirection;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_Notice extends BaseActivity implements View.OnClickListener {

    private RelativeLayout parent_co;
    private SwipyRefreshLayout swipeRefreshLayout;
    private ImageView toprightIcon;

    private RecyclerView.Adapter adapter;
    private RecyclerView recycler_view;
    private RelativeLayout rl_no_notice;

    private RecyclerView.LayoutManager mLayoutManager;


    private RelativeLayout rel_main1;
    private ScrollView scrollView;
    boolean isScrollable = true;
    public TextView main_toolbar_title2, exception, no_data;
    private RelativeLayout exception_lay;
    boolean firstTimeDialog = true;
    /**
     * Filled from each reply and shown in the toolbar title as "All Notices( unread/total)";
     * onResume lowers unread when the user opens an unread notice.
     */
    int unread = 0, total_notice = 0;


    private Button retry;
    private RelativeLayout rel, rel_main2, rel_main3, rel_recycler;

    /**
     * 1-based page number sent as the pg query value. It is reset to 1 on a tab switch or
     * pull-down, raised by 1 on pull-up, and lowered again when a later page fails.
     */
    private int pg = 1;
    private Context context = this;
    /**
     * isNextPage becomes false when a reply carries an empty notice list, and all_thought then
     * sends no request until a pull-down sets it back to true. isAllNotice true means the
     * all-notice tab is selected, false the class tab.
     */
    private boolean isNextPage = true, isAllNotice = true;

    /**
     * Index in the shared list of the row last tapped, or -1 when none; onResume uses it to mark
     * that row read.
     */
    private int position_current = -1;

    public interface ClickListener extends MainActivity.ClickListener {
        @Override
        void onClick(View view, int position);

        @Override
        void onLongClick(View view, int position);
    }

    /**
     * Parsed from the JSON stored under "userDetails"; the class tab takes its class ID from here.
     */
    private BoardLogo activeUserDetails;
    private LinearLayout llClassNotice;
    public TextView tvClassNotice, tvNotice;
    private RelativeLayout rlClassNotice, rlNotice;

    @Override
    protected void initView() {
        if (firstTimeDialog) {
            firstTimeDialog = false;
        }
        llClassNotice = findViewById(R.id.llClassNotice);
        rlNotice = findViewById(R.id.rlNotice);
        rlClassNotice = findViewById(R.id.rlClassNotice);
        tvNotice = findViewById(R.id.tvNotice);
        tvClassNotice = findViewById(R.id.tvClassNotice);

        String userDetail = PreferenceUtils.getString("userDetails");
        activeUserDetails = new Gson().fromJson(userDetail, BoardLogo.class);
        // Submenu entries with module id 16 rename the notice tab, and id 17 shows the
        // class-notice tab and names it; other ids are ignored.
        ArrayList<Menu.SubMenu> subMenu = getIntent().getParcelableArrayListExtra("subMenu");
        if (subMenu != null) {
            for (Menu.SubMenu subMenu1 : subMenu) {
                switch (subMenu1.getS_MdlID()) {
                    case 16:
                        tvNotice.setText("" + subMenu1.getSubModule());
                        break;
                    case 17:
                        llClassNotice.setVisibility(View.VISIBLE);
                        tvClassNotice.setText("" + subMenu1.getSubModule());
                        break;
                }
            }

        }

        // setId must run first, because setFonts, setOnClikListener and initialize use the views
        // it looks up. initialize must run before the first fetch, because
        // setAllThoughtFromService notifies the adapter it creates.
        setId();
        setFonts();
        setOnClikListener();
        initialize();
        initial_process();
        if (isNetworkAvailable()) {
            setAllThoughtFromService(0);
        } else {
            Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void initListener() {
        // A tap acts only when it switches tabs. The network check comes before the highlight
        // changes, so an offline tap leaves the old tab selected. Setting pg to 1 makes the fetch
        // clear the list before loading.
        rlNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAllNotice) {
                    if (isNetworkAvailable()) {
                        tvNotice.setTextColor(getResources().getColor(R.color.app_color));
                        tvClassNotice.setTextColor(getResources().getColor(R.color.white));
                        rlNotice.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_selected));
                        rlClassNotice.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_unselected));
                        isAllNotice = true;
                        pg = 1;
                        setAllThoughtFromService(0);
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }
                }

            }
        });
        rlClassNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAllNotice) {
                    if (isNetworkAvailable()) {
                        tvClassNotice.setTextColor(getResources().getColor(R.color.app_color));
                        tvNotice.setTextColor(getResources().getColor(R.color.white));
                        rlClassNotice.setBackground(getResources().getDrawable(R.drawable.background_shape_right_section_selected));
                        rlNotice.setBackground(getResources().getDrawable(R.drawable.background_shape_left_section_unselected));
                        isAllNotice = false;
                        pg = 1;
                        // The class tab filters by the user's own class ID instead of 0.
                        setAllThoughtFromService(activeUserDetails.getUserDTL().getClassID());
                    } else {
                        Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
                    }
                }

            }
        });
    }

    @Override
    protected void bindDataWithUi() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    private void setFonts() {
        main_toolbar_title2.setTypeface(Constant.medium);
        exception.setTypeface(Constant.medium);

    }

    private void setOnClikListener() {

        toprightIcon.setOnClickListener(this);

    }

    private void initialize() {

        // The adapter is bound to the shared NoticeArrayList instance, so every fetch changes that
        // list in place and then notifies the adapter.
        adapter = new NoticeAdapter(Activity_Notice.this, NoticeArrayList.getNoticeArrayList());
        recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        main_toolbar_title2.setText(R.string.notice);
        // Tapping the title scrolls the enclosing scroll view back to the top.
        main_toolbar_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    /** reload from the first page */
                    isNextPage = true;
                    pg = 1;
                    swipeRefreshLayout.setRefreshing(false);
                    all_thought(true);
                } else {
                    /** load the next page */
                    pg = pg + 1;
                    swipeRefreshLayout.setRefreshing(true);
                    // The page number is advanced before the request. The callback lowers it again
                    // if the request fails, so the next pull-up asks for the same page.
                    all_thought(false);
                }
            }
        });
    }


    /**
     * Shows the loading dialog and, for page 1, empties the shared list and forgets the tapped
     * row. It then builds the request URL from the school code, key, user id, user type, page and
     * class ID and enqueues it. Replies arrive on the main thread through the callback below.
     */
    private void setAllThoughtFromService(int classId) {
        showLoadingDialog();
        if (pg == 1) {
            NoticeArrayList.getNoticeArrayList().clear();
            adapter.notifyDataSetChanged();
            position_current = -1;
        }

        // Values are concatenated as they are. The all-notice tab passes classId 0.
        String url = "https://pro.notices.example/api/Notice/All?SchCode=" + ConstantsResUserVar.SCHOOL_CODE_APP_USER + "&key=" + Constant.key + "&UserID=" + ConstantsResUserVar.USER_ID_APP_USER + "&UserType=" + ConstantsResUserVar.USER_TYPE_APP_USER + "&pg=" + pg + "&ClassID=" + classId;
        ApiInterface mApiInterface = RetrofitAdapter.createService(ApiInterface.class);

        Call<MainNoticeModel> call = mApiInterface.getMainNoticeModel(url);
        call.enqueue(new retrofit2.Callback<MainNoticeModel>() {
            @Override
            public void onResponse(Call<MainNoticeModel> call, Response<MainNoticeModel> response) {
                hideLoadingDialog();
                // Only HTTP 200 is parsed, and the AsyncTask receives the whole Response. On any
                // other code, pg is rolled back: for example, a failed page 3 leaves pg at 2, so
                // the next pull-up requests 3 again.
                if (response.code() == 200) {
                    new asytask().execute(response);

                } else {
                    if (pg > 1) {
                        pg--;
                    }
                    Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MainNoticeModel> call, Throwable t) {
                // A network failure closes the dialog, shows a message and rolls back pg for a
                // later page.
                hideLoadingDialog();
                if (pg > 1) {
                    pg--;
                }
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Looks up the views, sets up the footer (index 6 unless the intent says otherwise) and the
     * main menu, and configures the recycler view's layout, divider and tap handling.
     */
    private void setId() {
        new FooterClickEvent(context, this, getIntent().getIntExtra("footerIndex", 6));
        MainMenu.getInstanceMainMenu().setMainMenuForAll(context, (RecyclerView) findViewById(R.id.menu_recyclerview), 1);
        recycler_view = findViewById(R.id.recycler_view);

        parent_co = findViewById(R.id.parent_co);
        swipeRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        main_toolbar_title2 = findViewById(R.id.main_toolbar_title2);

        toprightIcon = findViewById(R.id.toprightIcon);

        rel = findViewById(R.id.rel);
        rel_recycler = findViewById(R.id.rel_recycler2);
        exception_lay = findViewById(R.id.exception_lay);
        exception = findViewById(R.id.exception);

        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);

        rl_no_notice = findViewById(R.id.rl_no_notice);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(true);

        // A plain vertical LinearLayoutManager, so the newest rows appear in the order the server
        // returns them.
        mLayoutManager =
                new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);

        rel_main1 = findViewById(R.id.rel_main1);
        scrollView = findViewById(
                R.id.rel_recycler);
        recycler_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));


        // A tap records the row position for onResume and stores the notice's id in preferences
        // under "notice_id" before opening the detail screen. The intent itself carries no extras.
        recycler_view.addOnItemTouchListener(new Activity_All_Thought.RecyclerTouchListener(this, recycler_view, new Activity_All_Thought.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent in = new Intent(Activity_Notice.this, Activity_Notice_Details.class);

                position_current = position;

                PreferenceUtils.setInt("notice_id", NoticeArrayList.getNoticeArrayList().get(position).getNtID(), context);
                startActivity(in);


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Turns raw touches on a RecyclerView into onClick and onLongClick calls carrying the position
     * of the child under the finger.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private Activity_All_Thought.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final Activity_All_Thought.ClickListener
                clickListener) {

            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the up event of a
                    // tap as handled, which is what triggers onClick below.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is matched to the child under the press point, and nothing is
                    // reported if the press is over empty space.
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

            // Every event passes through the detector, but onClick fires only when the detector
            // reports a tap and a child lies under the finger.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Never intercepting leaves scrolling and child touches to the RecyclerView.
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
     * Copies one page of the reply in the background, then adds it to NoticeArrayList and updates
     * the views on the main thread in onPostExecute.
     */
    public class asytask extends AsyncTask<Response<MainNoticeModel>, Void, Void> {
        /**
         * responseSize stays 0 when the notice list is null or an exception occurs, and
         * onPostExecute then takes the empty-page path.
         */
        int responseSize = 0;
        ArrayList<Notice> pageNotices = new ArrayList<>();
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(final Response<MainNoticeModel>... params) {
            // unread, total_notice and isNextPage are written here on the background thread and
            // read later on the main thread. An exception, such as from a missing body, sets
            // failed, and any notices copied before it are still kept in pageNotices.
            Response<MainNoticeModel> response = params[0];
            try {
                unread = response.body().getUnreadNotice();
                total_notice = response.body().getTotalNotice();
                // A null notice list leaves isNextPage unchanged, while an empty list sets it to
                // false and stops further paging.
                if (response.body().getNotices() != null) {
                    responseSize = response.body().getNotices().size();

                    if (responseSize > 0) {
                        isNextPage = true;
                        for (int i = 0; i < response.body().getNotices().size(); i++) {
                            // Each server notice is copied field by field into a new Notice, and
                            // only pageNotices is touched off the main thread.
                            Notice mNotice = new Notice();
                            mNotice.setNtID(response.body().getNotices().get(i).getNtID());
                            mNotice.setHeading(response.body().getNotices().get(i).getHeading());
                            mNotice.setIsNew(response.body().getNotices().get(i).getIsNew());
                            mNotice.setIsRead(response.body().getNotices().get(i).getIsRead());
                            mNotice.setUpdatedOn(response.body().getNotices().get(i).getUpdatedOn());
                            mNotice.setNoticeDate(response.body().getNotices().get(i).getNoticeDate());
                            mNotice.setDetail(response.body().getNotices().get(i).getDetail());
                            mNotice.setHasAttachment(response.body().getNotices().get(i).getHasAttachment());


                            pageNotices.add(mNotice);
                        }
                    } else {
                        isNextPage = false;

                    }
                }


            } catch (Exception e) {
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            // The shared list is changed only here, on the main thread, and is appended to even
            // when failed is set.
            NoticeArrayList.getNoticeArrayList().addAll(pageNotices);
            if (failed) {
                Snackbar.make(parent_co, Constant.server_error, Snackbar.LENGTH_LONG).show();
            }
            // With unread 3 and total 20, for example, the title reads "All Notices( 3/20)". The
            // same wording is used on either tab.
            if (responseSize > 0) {
                main_toolbar_title2.setText("All Notices( " + unread + "/" + total_notice + ")");

                adapter.notifyDataSetChanged();

                rl_no_notice.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
            } else {
                // The "no notices" view appears only for an empty first page. An empty later page
                // leaves the rows already loaded on screen.
                if (pg == 1 && responseSize == 0) {
                    rl_no_notice.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                }
            }

            // Stops the pull-up indicator that onRefresh turned on for the next-page load.
            swipeRefreshLayout.setRefreshing(false);
            /**Calling super method*/
            super.onPostExecute(result);

        }

    }


    /*

    Drawable divider
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * The theme's listDivider attribute supplies the divider drawable.
         */
        private final int[] ATTRS = new int[]{android.R.attr.listDivider};

        public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

        public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

        private Drawable mDivider;

        private int mOrientation;

        /**
         * Reads the divider from the context's theme, recycles the TypedArray, and checks the
         * orientation.
         */
        public DividerItemDecoration(Context context, int orientation) {
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();
            setOrientation(orientation);
        }

        public void setOrientation(int orientation) {
            // Only the two LinearLayoutManager constants are accepted; any other value throws.
            if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
                throw new IllegalArgumentException("invalid orientation");
            }
            mOrientation = orientation;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Drawing after the children puts the dividers on top of them.
            if (mOrientation == VERTICAL_LIST) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }

        /**
         * Draws one divider under each visible child, spanning the parent's width inside its
         * padding. For example, a child bottom of 200 with a bottom margin of 8 and a divider
         * height of 2 gives a strip from y 208 to y 210.
         */
        public void drawVertical(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        /**
         * Draws a strip just right of each visible child, spanning the parent's height inside its
         * padding.
         */
        public void drawHorizontal(Canvas c, RecyclerView parent) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }

        /**
         * Reserves a gap the size of the divider below each item, or to its right in horizontal
         * mode, so the divider has room to be drawn.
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

    @Override
    protected void onResume() {
        super.onResume();
        MainMenu.getPositionFromMID(1);
        // position_current indexes the shared list, which holds the items of the current tab; it
        // is -1 until a notice is opened.
        if (position_current >= 0 && NoticeArrayList.getNoticeArrayList().size() > position_current){
            // Only an unread notice changes anything. unread drops by one (5 to 4, for example),
            // the title is rewritten, the row is marked read in the shared list, and only that row
            // is redrawn.
            if (NoticeArrayList.getNoticeArrayList().get(position_current).getIsRead() == 0) {
                unread--;
                main_toolbar_title2.setText("All Notices( " + unread + "/" + total_notice + ")");
                NoticeArrayList.getNoticeArrayList().get(position_current).setIsRead(1);
                adapter.notifyItemChanged(position_current);
            }
        }
    }

    /**
     * Runs after a swipe. It makes the swipe layout visible if it was hidden, stops the indicator,
     * and fetches the current pg for whichever tab is selected.
     */
    private void all_thought(boolean isFirst) {


        if (swipeRefreshLayout.getVisibility() == View.INVISIBLE) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);

        // After an empty page, isNextPage is false and no request is sent.
        if (isNextPage) {
            if (isNetworkAvailable()) {
                if (isAllNotice) {
                    setAllThoughtFromService(0);
                } else {
                    setAllThoughtFromService(activeUserDetails.getUserDTL().getClassID());
                }

            } else {
                Snackbar.make(parent_co, Constant.INTERNET_CONNECTION, Snackbar.LENGTH_LONG).show();
            }
        }

    }

    private void initial_process() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
