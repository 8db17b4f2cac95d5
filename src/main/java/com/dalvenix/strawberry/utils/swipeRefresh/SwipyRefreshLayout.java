/*
 * Lays out its first child to fill the padded area and shifts it vertically by offset during a
 * drag. onInterceptTouchEvent spots a vertical move past touch slop toward an allowed edge where
 * the child cannot scroll further, and records that edge in current. onTouchEvent then turns the
 * finger distance, halved, into offset. A lift past threshold enters the refreshing state and
 * calls the listener. dispatchDraw then keeps the ring spinning until setRefreshing(false).
 */
package com.dalvenix.strawberry.utils.swipeRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh around one scrolling child, from the top (child at its start) and from the bottom
 * (child at its end). A pull past the threshold shows a spinning ring and calls the listener with the
 * direction; the caller ends it with setRefreshing(false).
 */
public class SwipyRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    /**
     * Finger travel is halved, so a 128 px pull moves the child 64 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener listener;
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.BOTH;
    /**
     * The edge of the pull in progress, or of the last one. It also picks where the ring is drawn
     * while refreshing.
     */
    private SwipyRefreshLayoutDirection current = SwipyRefreshLayoutDirection.TOP;
    private boolean refreshing, dragging;
    /**
     * startY is the touch reference point, and offset is the child's signed shift: positive for a
     * top pull, negative for a bottom one. sweep is the spinner's start angle in degrees.
     */
    private float startY, offset, sweep;
    private final int touchSlop;
    private final float threshold, radius;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG), ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Both are pixels scaled from dp. At density 2 the child must move 128 px, so the finger
        // must travel 256 px given DRAG_RATE.
        threshold = 64 * density;
        radius = 16 * density;
        fill.setColor(Color.WHITE);
        ring.setColor(Color.rgb(33, 150, 243));
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * density);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return direction;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Ending a refresh also drops any offset, so the child snaps back at the next layout.
        if (!refreshing) offset = 0;
        // requestLayout places the child again from offset, and invalidate redraws or removes the
        // ring.
        requestLayout();
        invalidate();
    }

    /**
     * Only the first child is managed. Any other children are never measured or laid out.
     */
    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean allows(SwipyRefreshLayoutDirection d) {
        return direction == SwipyRefreshLayoutDirection.BOTH || direction == d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        View child = target();
        if (child != null) {
            // The child gets exactly the parent size minus padding, clamped at zero so that large
            // padding cannot make a negative spec.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = target();
        if (child == null) return;
        // A positive offset moves the child down for a top pull and a negative one moves it up for
        // a bottom pull. The uncovered strip is where the ring shows.
        int top = getPaddingTop() + (int) offset;
        child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = target();
        // While refreshing no new pull can start, and the child keeps every touch.
        if (!isEnabled() || refreshing || child == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                // A top pull needs a downward move beyond slop while the child is already at its
                // start. With a slop of 16 px, a 20 px move down on a list that cannot scroll up
                // starts dragging.
                if (dy > touchSlop && allows(SwipyRefreshLayoutDirection.TOP) && !child.canScrollVertically(-1)) {
                    current = SwipyRefreshLayoutDirection.TOP;
                    dragging = true;
                } else if (dy < -touchSlop && allows(SwipyRefreshLayoutDirection.BOTTOM) && !child.canScrollVertically(1)) {
                    current = SwipyRefreshLayoutDirection.BOTTOM;
                    dragging = true;
                }
                // The reference moves to where the drag was recognised, so the slop distance does
                // not count toward offset.
                if (dragging) startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the child did not claim the gesture, moves go through the intercept check
                // so a drag can still be recognised here.
                if (!dragging) {
                    onInterceptTouchEvent(ev);
                    return true;
                }
                float pulled = (ev.getY() - startY) * DRAG_RATE;
                // The offset is clamped to the pulled side. Moving back past the start leaves it
                // at 0 instead of shifting the child the other way.
                offset = current == SwipyRefreshLayoutDirection.TOP ? Math.max(0, pulled) : Math.min(0, pulled);
                requestLayout();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a lift, not a cancel, starts a refresh, and only once the child had moved
                // at least threshold. offset is read here before it is reset below.
                boolean release = dragging && Math.abs(offset) >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                // The child goes back to its place even when a refresh starts, and from then on
                // the ring is drawn alone.
                offset = 0;
                requestLayout();
                if (release) {
                    setRefreshing(true);
                    // The listener gets the pulled edge, so one callback serves both top and
                    // bottom.
                    if (listener != null) listener.onRefresh(current);
                }
                invalidate();
                return true;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn at rest, that is, when not refreshing and with no pull under way.
        if (!refreshing && offset == 0) return;
        float cx = getWidth() / 2f;
        // The ring sits two radii, or 32 dp, from the top edge or from the bottom edge.
        float cy = current == SwipyRefreshLayoutDirection.TOP ? radius * 2 : getHeight() - radius * 2;
        canvas.drawCircle(cx, cy, radius * 1.4f, fill);
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (refreshing) {
            // Each frame moves the arc start 12 degrees and wraps at 360.
            // postInvalidateOnAnimation asks for the next frame, and the early return above ends
            // the loop once refreshing is cleared.
            sweep = (sweep + 12) % 360;
            canvas.drawArc(arc, sweep, 270, false, ring);
            postInvalidateOnAnimation();
        } else {
            // During a pull the arc grows with distance from the top of the circle, at -90
            // degrees. At half the threshold it spans 150 degrees, and it stays at 300 from the
            // threshold on.
            canvas.drawArc(arc, -90, Math.min(1f, Math.abs(offset) / threshold) * 300, false, ring);
        }
    }
}
