/*
 * A pull-to-refresh container that decides whether the refresh gesture may start by checking
 * several registered child views instead of one. setSwipeableChildren looks the children up by id
 * once, so call it after they are inflated. canChildScrollUp then lets a refresh start as soon as
 * one shown child sits at its top.
 */
package com.calralia.core.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
    private View[] swipeableChildren;

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        if (swipeableChildren != null && swipeableChildren.length > 0) {
            // Return false as soon as a visible swipeable child cannot scroll up
            for (View view : swipeableChildren) {
                // Children missing from the layout are stored as null by findViewById and are
                // skipped here, as are children that are not shown.
                if (view != null && view.isShown() && !MultiSwipeRefreshLayout.canScrollUp(view)) {
                    return false;
                }
            }
        }
        // With no registered children, or when every shown child can still scroll up, the layout
        // reports that it can scroll, which keeps the refresh gesture from starting.
        return true;
    }

    /**
     * Set children to perform the scrolling logic
     *
     * @param ids view id's
     */
    public void setSwipeableChildren(final int... ids) {
        swipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            swipeableChildren[i] = findViewById(ids[i]);
        }
    }

    /**
     * Below API 14, a list counts as scrolled when its first visible position is past 0 or its
     * first child's top lies above the top padding (top 0 with paddingTop 8 gives 0 < 8, so true),
     * and other views use scrollY > 0. Newer versions ask ViewCompat with direction -1, meaning
     * up.
     */
    private static boolean canScrollUp(View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(view, -1);
        }
    }
}
