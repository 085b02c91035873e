package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

/** View binding of layout automatic_upload: the switch, the folders' header, their list, the loading indicator. */
public final class AutomaticUploadBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CompoundButton switchView;
    public final View collections;
    public final ComposeView composeView;
    public final View loading;

    private AutomaticUploadBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.switchView = rootView.findViewById(R.id.switch_view);
        this.collections = rootView.findViewById(R.id.collections);
        this.composeView = rootView.findViewById(R.id.compose_view);
        this.loading = rootView.findViewById(R.id.loading);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AutomaticUploadBinding inflate(LayoutInflater inflater) {
        return new AutomaticUploadBinding((LinearLayout) inflater.inflate(R.layout.automatic_upload, null, false));
    }
}
