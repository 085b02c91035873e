package com.calralia.drive.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.calralia.core.gesture.DragEvent;

/**
 * One drawer of a {@link MultiDrawerLayout}: a child that slides up from the bottom, moved down by its offset (0 open,
 * its height closed, the peek offset in between). It tells the layout its open ratio (the scrim) and the state it
 * settled in.
 */
final class Drawer {
    enum DrawerState {
        OPEN,
        PEEK,
        CLOSED
    }

    final int id;
    final View view;
    int width;
    int height;
    int parentWidth;
    int parentHeight;
    int openOffset;
    int peekOffset;
    int closedOffset;
    float lowerThreshold;
    float upperThreshold;
    DrawerState state = DrawerState.CLOSED;

    private final MultiDrawerLayout layout;
    private int offset;
    private int dragStartOffset;
    private boolean scrolling;
    private ValueAnimator animator;

    Drawer(MultiDrawerLayout layout, View view) {
        this.layout = layout;
        this.view = view;
        this.id = view.getId();
    }

    /** Moves the drawer to [newOffset] (kept between open and closed). */
    void applyOffset(int newOffset) {
        offset = Math.max(openOffset, Math.min(closedOffset, newOffset));
        view.setTranslationY(offset);
        float openRatio = closedOffset > 0 ? 1f - (float) offset / closedOffset : 0f;
        layout.updateScrim(id, openRatio);
    }

    int offsetFor(DrawerState drawerState) {
        switch (drawerState) {
            case OPEN:
                return openOffset;
            case PEEK:
                return peekOffset;
            default:
                return closedOffset;
        }
    }

    /** Goes to [newState], sliding there with [animate]; the layout hears of the state once it is there. */
    void setState(final DrawerState newState, boolean animate) {
        state = newState;
        if (animator != null) {
            animator.cancel();
        }
        int target = offsetFor(newState);
        if (!animate || target == offset) {
            applyOffset(target);
            layout.handleDrawerState(newState);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.addUpdateListener(animation -> applyOffset((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    layout.handleDrawerState(newState);
                }
            }
        });
        animator.start();
    }

    /** Follows a drag: the offset where the drag began moved by its distance. */
    void dragBy(DragEvent event) {
        if (!scrolling) {
            scrolling = true;
            dragStartOffset = offset;
        }
        applyOffset(dragStartOffset + Math.round(event.distance));
    }

    boolean isScrolling() {
        return scrolling;
    }

    /** The drag that moved the drawer ended: it settles where the drag left it. */
    void releaseScroll(DragEvent event) {
        scrolling = false;
        settle(event);
    }

    /** A fling up opens the drawer; down, it closes from the peek and peeks from further up. */
    void fling(DragEvent event) {
        if (event.velocity < 0) {
            setState(DrawerState.OPEN, true);
        } else if (offset >= peekOffset) {
            setState(DrawerState.CLOSED, true);
        } else {
            setState(DrawerState.PEEK, true);
        }
    }

    /** Whether the drawer moved by [distance] would stand above the lower threshold (towards open). */
    boolean isPastThreshold(float distance) {
        return offset + distance <= lowerThreshold;
    }

    /** Whether the drawer stands low enough to close: below the upper threshold. */
    boolean canClose() {
        return offset >= upperThreshold;
    }

    boolean canOpen() {
        return state != DrawerState.OPEN;
    }

    /** Goes to the state whose offset is nearest to where the drawer stands. */
    void settle(DragEvent event) {
        DrawerState nearest = DrawerState.OPEN;
        for (DrawerState candidate : DrawerState.values()) {
            if (Math.abs(offsetFor(candidate) - offset) < Math.abs(offsetFor(nearest) - offset)) {
                nearest = candidate;
            }
        }
        setState(nearest, true);
    }

    boolean isClosed() {
        return state == DrawerState.CLOSED;
    }

    boolean isOpen() {
        return state == DrawerState.OPEN;
    }
}
