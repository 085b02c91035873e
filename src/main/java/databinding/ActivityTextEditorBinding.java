package databinding;

import android.view.LayoutInflater;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

/** View binding of layout activity_text_editor: the Compose view the text editor draws in. */
public final class ActivityTextEditorBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView composeView;

    private ActivityTextEditorBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.composeView = rootView.findViewById(R.id.composeView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityTextEditorBinding inflate(LayoutInflater inflater) {
        return new ActivityTextEditorBinding((ConstraintLayout) inflater.inflate(R.layout.activity_text_editor, null, false));
    }
}
