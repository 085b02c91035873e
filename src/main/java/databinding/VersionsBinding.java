package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

/** View binding of layout versions: the Compose view the versions screen draws in. */
public final class VersionsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView composeView;

    private VersionsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.composeView = rootView.findViewById(R.id.composeView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static VersionsBinding inflate(LayoutInflater inflater) {
        return new VersionsBinding((FrameLayout) inflater.inflate(R.layout.versions, null, false));
    }
}
