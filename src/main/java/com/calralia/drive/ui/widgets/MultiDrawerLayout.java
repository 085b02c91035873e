/*
 * Lays drawer panels over the first child and moves them with touch drags. On the first measure
 * with at least two children, every child after index 0 becomes a Drawer keyed by its id, and a
 * scrim view is inserted right after the content. Later measures remeasure each drawer and
 * recompute its offsets whenever its size changes. Only one drawer is active at a time: openDrawer
 * moves it to PEEK, and the two touch handlers track drags through dragEvent and isDragging.
 * endDrag then either closes the drawer on a tap outside it or lets handleDrag fling, open, close
 * or settle it. The package-private updateScrim and handleDrawerState turn open progress and state
 * changes into scrim alpha and DrawerListener calls.
 */
package com.calralia.drive.ui.widgets;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.calralia.core.gesture.DragEvent;

import java.util.List;

/**
 * A container whose first child is the content and whose further children are drawers
 * sliding over it. Children added at index 0 are not handled as drawers.
 */
public class MultiDrawerLayout extends FrameLayout {

    /**
     * Dimming view drawn between the content and the drawers; it is GONE while the open ratio is
     * 0.
     */
    private final View scrim;

    /**
     * Platform thresholds scaled for screen density: a release at or above minFlingVelocity counts
     * as a fling, and moves within touchSlop do not start a drag.
     */
    private final int minFlingVelocity;

    private final int touchSlop;

    /**
     * Gesture state since the last ACTION_DOWN; endDrag resets it to null when it finishes a drag.
     */
    private DragEvent dragEvent;

    private boolean isDragging;

    /**
     * Created once in setUpDrawers and keyed by Drawer.id; it is null until the first measure with
     * two or more children.
     */
    private SparseArray<Drawer> drawers;

    /**
     * The only drawer that receives drags; while it is null, touch handling falls back to
     * FrameLayout.
     */
    private Drawer activeDrawer;

    private DrawerListener drawerListener;

    public MultiDrawerLayout(Context context) {
        this(context, null);
    }

    public MultiDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

        scrim = new View(context);
        scrim.setVisibility(GONE);
        scrim.setBackgroundColor(Integer.MIN_VALUE);
    }

    /**
     * A drawer taller than 55% of the parent peeks at its height minus half the parent height;
     * smaller ones peek at openOffset, which updateDrawerBounds has just set to 0. Example: parent
     * 1000 and drawer 800 gives 800 > 550, so round(800 - 500) = 300; a 400-tall drawer gets 0.
     */
    private int getTargetOffset(Drawer drawer, int parentHeight) {
        int defaultOffset = drawer.openOffset;
        if (drawer.height > parentHeight * 0.55f) {
            defaultOffset = Math.round(drawer.height - (parentHeight * 0.5f));
        }
        return defaultOffset;
    }

    private RectF getViewRect(View view) {
        return getViewRect(view, new int[2]);
    }

    /**
     * Produces a rect in screen coordinates, comparable with getRawX and getRawY; positions is
     * overwritten on each call, so callers can reuse one array.
     */
    private RectF getViewRect(View view, int[] positions) {
        view.getLocationOnScreen(positions);
        return new RectF(
                positions[0],
                positions[1],
                positions[0] + view.getWidth(),
                positions[1] + view.getHeight());
    }

    private void measureDrawer(Drawer drawer) {
        measureDrawer(drawer, getWidth(), getHeight());
    }

    private void measureDrawer(Drawer drawer, int width, int height) {
        // Width is capped at the parent width, while height is unconstrained, so a drawer may
        // measure taller than the parent.
        final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
        measureChild(drawer.view, widthSpec, heightSpec);

        final int baseWidth = drawer.view.getMeasuredWidth();
        final int baseHeight = drawer.view.getMeasuredHeight();

        // Offsets are recomputed only when the measured size changes, so repeated measures keep
        // the drawer where it is.
        if (baseWidth != drawer.width || baseHeight != drawer.height) {
            updateDrawerBounds(drawer, baseWidth, baseHeight, width, height);
        }
    }

    private void updateDrawerBounds(Drawer drawer, int baseWidth, int baseHeight, int parentWidth, int parentHeight) {
        drawer.width = baseWidth;
        drawer.height = baseHeight;
        drawer.parentWidth = parentWidth;
        drawer.parentHeight = parentHeight;

        // Offsets run from 0 when open to the drawer height when closed, with thresholds at 40%
        // and 60% of that range; an 800-tall drawer gets 320 and 480.
        drawer.openOffset = 0;
        drawer.peekOffset = getTargetOffset(drawer, parentHeight);
        drawer.closedOffset = drawer.height;
        drawer.lowerThreshold = drawer.closedOffset * 0.4f;
        drawer.upperThreshold = drawer.closedOffset * 0.6f;

        // Reapplying the offset for the current state keeps a resized drawer in the position its
        // state calls for.
        drawer.applyOffset(drawer.offsetFor(drawer.state));
    }

    private boolean containsPoint(RectF rect, float pointX, float pointY) {
        // The comparisons are strict, so a point exactly on an edge counts as outside.
        return pointX > rect.left && pointX < rect.right && pointY > rect.top && pointY < rect.bottom;
    }

    private boolean containsEvent(RectF rect, MotionEvent ev) {
        return containsPoint(rect, ev.getRawX(), ev.getRawY());
    }

    private boolean isTouchInDrawer(MotionEvent ev) {
        // Tests the active drawer's touchable views rather than its whole bounds.
        return activeDrawer != null && isTouchInViews(activeDrawer.view.getTouchables(), ev);
    }

    private boolean isTouchInViews(List<View> views, MotionEvent ev) {
        if (views.size() == 0) return false;
        float touchX = ev.getRawX();
        float touchY = ev.getRawY();
        int[] position = new int[2];
        for (View view : views) {
            if (containsPoint(getViewRect(view, position), touchX, touchY)) {
                return true;
            }
        }
        return false;
    }

    private void layoutDrawers(int parentWidth, int parentHeight) {
        for (int i = 0; i < drawers.size(); i++) {
            int key = drawers.keyAt(i);
            Drawer drawer = drawers.get(key);
            measureDrawer(drawer, parentWidth, parentHeight);
        }
    }

    private void continueDrag(MotionEvent ev) {
        DragEvent nextDragEvent = dragEvent.next(ev);
        // Once a drag starts it continues in any direction. dragEvent advances only when a move is
        // applied, so until then each move is compared with the same recorded event.
        if (isDragging || isHorizontalDrag(nextDragEvent)) {
            activeDrawer.dragBy(nextDragEvent);
            isDragging = true;
            dragEvent = nextDragEvent;
        }
    }

    private void openDrawer(Drawer drawer) {
        if (drawer != null) {
            activeDrawer = drawer;
            measureDrawer(activeDrawer);
            if (activeDrawer != null) {
                activeDrawer.setState(Drawer.DrawerState.PEEK, true);
            }
        }
    }

    /**
     * The distance must exceed touchSlop while crossDistance stays below it; with a slop of 16,
     * distance 20 and cross 5 passes, but distance 20 and cross 18 does not.
     */
    private boolean isHorizontalDrag(DragEvent event) {
        return Math.abs(event.distance) > touchSlop && Math.abs(event.crossDistance) < touchSlop;
    }

    private void handleDrag(DragEvent dragEvent) {
        if (activeDrawer == null) return;
        // The order matters. An inner scroll is released first, then any release at or above
        // minFlingVelocity flings, and only slower releases are judged by the threshold and by
        // whether the drawer may close or open; otherwise it settles.
        if (activeDrawer.isScrolling()) {
            activeDrawer.releaseScroll(dragEvent);
        } else if (Math.abs(dragEvent.velocity) >= minFlingVelocity) {
            // A fling in either direction
            activeDrawer.fling(dragEvent);
        } else if (!activeDrawer.isPastThreshold(dragEvent.distance) && activeDrawer.canClose()) {
            activeDrawer.setState(Drawer.DrawerState.CLOSED, true);
        } else if (activeDrawer.isPastThreshold(dragEvent.distance) && activeDrawer.canOpen()) {
            activeDrawer.setState(Drawer.DrawerState.OPEN, true);
        } else {
            activeDrawer.settle(dragEvent);
        }
    }

    private void resetActiveDrawer() {
        // During a drag the active drawer is kept so the gesture can finish; the listener is told
        // of the close either way.
        if (!isDragging) {
            activeDrawer = null;
        }

        // Notify the listener that the drawer closed
        if (drawerListener != null) {
            drawerListener.onDrawerClosed();
        }
    }

    private boolean endDrag(MotionEvent event) {
        boolean resetTouchEvents = false;
        if (!isDragging) {
            // Make sure the drawer is not dismissed when clicking on it
            if (!containsEvent(getViewRect(activeDrawer.view), event)) {
                closeDrawer();
            }
        } else {
            // An already closed drawer is cleared first, so the handleDrag call below returns at
            // once on its null check.
            if (activeDrawer != null && activeDrawer.isClosed()) {
                activeDrawer = null;
            }

            handleDrag(dragEvent);
            isDragging = false;
            dragEvent = null;
            // Returning true tells onTouchEvent that the gesture was a drag, so no click is
            // performed.
            resetTouchEvents = true;
        }
        return resetTouchEvents;
    }

    private void notifyDrawerOpened() {
        if (drawerListener != null) {
            drawerListener.onDrawerOpened();
        }
    }

    private void setUpDrawers(int childCount) {
        // Runs once, so children added after the first qualifying measure never become drawers.
        if (drawers == null) {
            drawers = new SparseArray<Drawer>(childCount);

            // Every child after the content becomes a drawer
            for (int index = 1; index < childCount; index++) {
                View child = getChildAt(index);
                Drawer drawer = new Drawer(this, child);
                drawers.put(drawer.id, drawer);
            }

            // Added after the loop so the scrim is not itself a drawer; index 1 draws it above the
            // content and below the drawers.
            addView(scrim, 1);
        }
    }

    public void openDrawerByKey(int key) {
        // An unknown key yields null from SparseArray.get, and nothing opens.
        openDrawer(drawers.get(key));
    }

    void updateScrim(int id, float openRatio) {
        // Alpha reaches 1 at 20% open; for example, an openRatio of 0.1 gives 0.5, and 0 hides the
        // scrim.
        final float alpha = Math.min(1f, openRatio / 0.2f);
        if (alpha > 0) {
            scrim.setVisibility(VISIBLE);
            scrim.setAlpha(alpha);
        } else {
            scrim.setVisibility(GONE);
        }
    }

    void handleDrawerState(Drawer.DrawerState newState) {
        // Only OPEN and CLOSED are acted on; any other state is ignored here.
        switch (newState) {
            case OPEN:
                notifyDrawerOpened();
                break;
            case CLOSED:
                resetActiveDrawer();
                break;
        }
    }

    /**
     * Closes the current drawer. Returns true if a drawer was closed.
     */
    public boolean closeDrawer() {
        boolean closed = false;
        if (activeDrawer != null) {
            activeDrawer.setState(Drawer.DrawerState.CLOSED, true);
            closed = true;
            activeDrawer = null;
        }
        return closed;
    }

    /**
     * Opens the drawer at the given position among the drawers
     */
    public void openDrawerAt(int index) {
        // The index counts drawers in ascending key order, since SparseArray keeps its keys
        // sorted, so index 0 is the drawer with the smallest id.
        int key = drawers.keyAt(index);
        openDrawer(drawers.get(key));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With an active drawer, events are intercepted by default, so touches outside it reach
        // onTouchEvent and can close it.
        boolean intercepted = true;
        if (activeDrawer == null) {
            intercepted = super.onInterceptTouchEvent(ev);
        } else {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragEvent = new DragEvent(ev);
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragEvent != null) {
                        DragEvent nextDragEvent = dragEvent.next(ev);
                        if (isHorizontalDrag(nextDragEvent)) {
                            // Returning here takes the gesture from the children as soon as it
                            // becomes a drag.
                            return true;
                        }
                    }
                    break;
            }

            if (isTouchInDrawer(ev)) {
                // Inside the drawer the default handling decides
                intercepted = super.onInterceptTouchEvent(ev);
            }
        }

        return intercepted;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int parentWidth = getMeasuredWidth();
        final int parentHeight = getMeasuredHeight();
        final int childCount = getChildCount();

        // A single child is only content, so the drawers and the scrim are set up once a second
        // child exists.
        if (childCount >= 2) {
            setUpDrawers(childCount);
            layoutDrawers(parentWidth, parentHeight);
        }
    }

    public boolean isDrawerOpen() {
        return activeDrawer != null && activeDrawer.isOpen();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        if (activeDrawer == null) {
            handled = super.onTouchEvent(ev);
        } else {
            final int action = ev.getActionMasked();
            // A down event already recorded by onInterceptTouchEvent is consumed
            if (action != MotionEvent.ACTION_DOWN || dragEvent == null) {
                if (action == MotionEvent.ACTION_MOVE && dragEvent != null) {
                    continueDrag(ev);
                } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    // Other actions, such as pointer events, go to FrameLayout's default handling.
                    handled = super.onTouchEvent(ev);
                } else if (!endDrag(ev)) {
                    // Handle click performance
                    performClick();
                }
            }
        }
        return handled;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // The click is always reported as handled, whether or not a click listener ran.
        return true;
    }

    /**
     * Listening for drawers opening and closing
     */
    interface DrawerListener {

        /**
         * Called when a drawer is opened
         */
        void onDrawerOpened();

        void onDrawerClosed();

    }

    /**
     * @param listener the listener notified when a drawer opens or closes
     */
    public void setOnDrawerListener(DrawerListener listener) {
        drawerListener = listener;
    }

}
