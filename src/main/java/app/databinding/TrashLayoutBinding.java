package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of layout trash_layout: the progress indicator shown while loading, the Compose content and the bottom navigation's place. */
public final class TrashLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CircularProgressIndicator loading;
    public final ComposeView composeView;
    public final BottomNavContainer bottomNavigationContainer;

    private TrashLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.loading = rootView.findViewById(R.id.loading);
        this.composeView = rootView.findViewById(R.id.compose_view);
        this.bottomNavigationContainer = BottomNavContainer.bind(rootView.findViewById(R.id.bottom_navigation_container));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TrashLayoutBinding bind(View view) {
        return new TrashLayoutBinding((ConstraintLayout) view);
    }
}
