package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

/** View binding of layout activity_guard_login: the loading indicator behind the Guard login dialog. */
public final class ActivityGuardLoginBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LoadingBinding loadingLayout;

    private ActivityGuardLoginBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.loadingLayout = new LoadingBinding(rootView.findViewById(R.id.loading));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityGuardLoginBinding inflate(LayoutInflater inflater) {
        return new ActivityGuardLoginBinding((FrameLayout) inflater.inflate(R.layout.activity_guard_login, null, false));
    }
}
