/*
 * Lets the user pinch-zoom and drag the layout's first child by setting that child's scale and
 * translation. A touch listener tracks a Mode and the drag offset dx/dy, then passes every event
 * to a ScaleGestureDetector, whose onScale keeps the shared scale between 1 and 4. After each
 * event in DRAG or ZOOM mode, the offset is clamped to the scaled child's bounds and applied.
 */
package com.dalvenix.strawberry.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomFrameLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener{
    private static final String TAG = "ZoomLayout";
    private static final float MAX_ZOOM = 4f;
    private static final float MIN_ZOOM = 1f;

    /**
     * Set on each press: true when the press starts while scale is above 1.
     */
    boolean zoom = false;

    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }

    private Mode mode = Mode.NONE;
    private float scale = 1f;
    /**
     * Factor from the previous onScale call; 0 means there is none, so the sign check is skipped.
     */
    private float lastScaleFactor = 0f;

    /**
     * Touch position minus the saved offset, so that dx = x - startX continues from the last drag.
     */
    private float startX = 0f;
    private float startY = 0f;

    private float dx = 0f;
    private float dy = 0f;
    private float prevDx = 0f;
    private float prevDy = 0f;
    /**
     * <p>A FrameLayout that pinch-zooms and drags its first child.</p>
     * <p>While zooming or dragging, the parents are told not to intercept the touch events.</p>
     */
    public ZoomFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int action = event.getAction();

                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        // a pointer was pressed
                        if (scale > 1f) {
                            // Dragging only starts when zoomed in; e.g. prevDx 50 and a press at x
                            // 300 give startX 250, so moving to 320 yields dx 70.
                            zoom = true;
                            mode = Mode.DRAG;
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                        } else {
                            zoom = false;
                        }

                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        // dragging
                        if (mode == Mode.DRAG) {
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;
                        }

                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        // The offset clamped on the last move becomes the base for the next drag.
                        mode = Mode.NONE;
                        prevDx = dx;
                        prevDy = dy;
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_UP: {
                        // Lifting one of several fingers returns to DRAG so the remaining finger
                        // keeps panning.
                        mode = Mode.DRAG;
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        mode = Mode.ZOOM;
                        break;
                    }
                }

                // Runs after the mode update, so onScale can change scale before the clamp below
                // reads it.
                scaleDetector.onTouchEvent(event);

                // Calculate the distance for translation (prevent the image from moving past the visible area)
                if ((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // This equals width*(scale-1)/2; e.g. width 400 at scale 2 gives (400-200)/2*2
                    // = 200, so dx stays in -200..200, and at scale 1 it is forced to 0.
                    float maxDx = (child().getWidth() - (child().getWidth() / scale)) / 2 * scale;
                    float maxDy = (child().getHeight() - (child().getHeight() / scale)) / 2 * scale;
                    dx = Math.min(Math.max(dx, -maxDx), maxDx);
                    dy = Math.min(Math.max(dy, -maxDy), maxDy);
                    applyScaleAndTranslation();
                }

                return true;
            }
        });
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Calculate the relative scale factor.
        float scaleFactor = detector.getScaleFactor();

        // A factor whose sign differs from the last one is skipped and resets lastScaleFactor;
        // otherwise scale is multiplied and clamped, e.g. 3 * 1.5 = 4.5 becomes 4.
        if (lastScaleFactor != 0 && Math.signum(scaleFactor) != Math.signum(lastScaleFactor)) {
            lastScaleFactor = 0;
        } else {
            scale *= scaleFactor;
            scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
            lastScaleFactor = scaleFactor;
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
    private void applyScaleAndTranslation() {
        child().setScaleX(scale);
        child().setScaleY(scale);
        child().setTranslationX(dx);
        child().setTranslationY(dy);
    }

    /**
     * The listener always works on child 0, so the layout needs a child.
     */
    private View child() {
        return getChildAt(0);
    }


    public boolean isZoom() {
        return zoom;
    }

    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }
}
