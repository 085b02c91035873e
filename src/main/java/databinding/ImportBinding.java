package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout import_dialog: target folder, name of a single file, options, over a loading indicator. */
public final class ImportBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View dialogContent;
    public final View directory;
    public final TextView directoryName;
    public final TextInputLayout nameLayout;
    public final TextInputEditText name;
    public final CheckBox collectIds;
    public final View permissionRow;
    public final LoadingBinding loadingLayout;

    private ImportBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.dialogContent = rootView.findViewById(R.id.dialog_content);
        this.directory = rootView.findViewById(R.id.directory);
        this.directoryName = rootView.findViewById(R.id.directory_name);
        this.nameLayout = rootView.findViewById(R.id.name_layout);
        this.name = rootView.findViewById(R.id.name);
        this.collectIds = rootView.findViewById(R.id.collect_ids);
        this.permissionRow = rootView.findViewById(R.id.permission_row);
        this.loadingLayout = new LoadingBinding(rootView.findViewById(R.id.loading));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImportBinding inflate(LayoutInflater inflater) {
        return new ImportBinding((FrameLayout) inflater.inflate(R.layout.import_dialog, null, false));
    }
}
