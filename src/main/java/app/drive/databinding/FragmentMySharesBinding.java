package app.drive.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of layout fragment_my_shares: the progress indicator shown while loading and the Compose content. */
public final class FragmentMySharesBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CircularProgressIndicator loading;
    public final ComposeView content;

    private FragmentMySharesBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.loading = rootView.findViewById(R.id.loading);
        this.content = rootView.findViewById(R.id.content);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMySharesBinding bind(View view) {
        return new FragmentMySharesBinding((FrameLayout) view);
    }
}
