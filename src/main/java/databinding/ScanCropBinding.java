package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

import imaging.CropView;

/** View binding of layout scan_crop: the photo with the page's corners, the buttons, the loading indicator. */
public final class ScanCropBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CropView cropView;
    public final View cancelButton;
    public final View confirmButton;
    public final View loading;

    private ScanCropBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.cropView = rootView.findViewById(R.id.crop_view);
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
        this.confirmButton = rootView.findViewById(R.id.confirm_button);
        this.loading = rootView.findViewById(R.id.loading);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ScanCropBinding inflate(LayoutInflater inflater) {
        return new ScanCropBinding((FrameLayout) inflater.inflate(R.layout.scan_crop, null, false));
    }
}
