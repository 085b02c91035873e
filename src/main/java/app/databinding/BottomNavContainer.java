package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of a screen's bottom navigation container (bottom_navigation_container): the place the bottom bar takes. */
public final class BottomNavContainer implements ViewBinding {
    private final FrameLayout rootView;

    private BottomNavContainer(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BottomNavContainer bind(View view) {
        return new BottomNavContainer((FrameLayout) view);
    }
}
