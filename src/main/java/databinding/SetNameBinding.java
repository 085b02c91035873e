package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout set_name: the name field of the name dialog over its loading indicator. */
public final class SetNameBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View dialogContent;
    public final TextInputLayout layoutName;
    public final TextInputEditText name;
    public final LoadingBinding loading;

    private SetNameBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.dialogContent = rootView.findViewById(R.id.dialog_content);
        this.layoutName = rootView.findViewById(R.id.layout_name);
        this.name = rootView.findViewById(R.id.name);
        this.loading = new LoadingBinding(rootView.findViewById(R.id.loading));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SetNameBinding inflate(LayoutInflater inflater) {
        return new SetNameBinding((FrameLayout) inflater.inflate(R.layout.set_name, null, false));
    }
}
