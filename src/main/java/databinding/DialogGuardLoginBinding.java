package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout dialog_guard_login: the Guard password, how long to keep it, a loading indicator. */
public final class DialogGuardLoginBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View dialogContent;
    public final TextInputLayout layoutPassword;
    public final TextInputEditText editPassword;
    public final MaterialAutoCompleteTextView dropdown;
    public final LoadingBinding loadingLayout;

    private DialogGuardLoginBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.dialogContent = rootView.findViewById(R.id.dialog_content);
        this.layoutPassword = rootView.findViewById(R.id.layout_password);
        this.editPassword = rootView.findViewById(R.id.edit_password);
        this.dropdown = rootView.findViewById(R.id.dropdown);
        this.loadingLayout = new LoadingBinding(rootView.findViewById(R.id.loading));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogGuardLoginBinding inflate(LayoutInflater inflater) {
        return new DialogGuardLoginBinding((FrameLayout) inflater.inflate(R.layout.dialog_guard_login, null, false));
    }
}
