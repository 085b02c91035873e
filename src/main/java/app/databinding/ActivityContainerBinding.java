package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

/** View binding of layout activity_container: a toolbar over the container of one fragment. */
public final class ActivityContainerBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ActivityContainerBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContainerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_container, null, false);
        return new ActivityContainerBinding((LinearLayout) root);
    }
}
