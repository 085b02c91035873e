package databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

/** View binding of layout import_message: the message of the import dialog's existing-names question. */
public final class ImportMessageBinding implements ViewBinding {
    private final TextView rootView;

    private ImportMessageBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ImportMessageBinding inflate(LayoutInflater inflater) {
        return new ImportMessageBinding((TextView) inflater.inflate(R.layout.import_message, null, false));
    }
}
