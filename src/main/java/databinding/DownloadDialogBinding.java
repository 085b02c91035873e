package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

/**
 * View binding of layout download_dialog: the progress of a download and its text. The version download dialog
 * names the two views progress and text.
 */
public final class DownloadDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final TextView description;
    public final ProgressBar progress;
    public final TextView text;

    private DownloadDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.description = rootView.findViewById(R.id.description);
        this.progress = progressBar;
        this.text = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DownloadDialogBinding inflate(LayoutInflater inflater) {
        return new DownloadDialogBinding((LinearLayout) inflater.inflate(R.layout.download_dialog, null, false));
    }
}
