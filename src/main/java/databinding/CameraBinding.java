package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;
import com.otaliastudios.cameraview.CameraView;

/** View binding of layout camera: the camera's view, its controls, and the preview of a taken photo. */
public final class CameraBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CameraView cameraView;
    public final ImageButton hdrButton;
    public final ImageButton facingButton;
    public final ImageButton flashButton;
    public final ImageButton captureButton;
    public final ImageView previewImage;
    public final View previewBackground;
    public final View acceptDeclineContainer;
    public final View acceptButton;
    public final View declineButton;

    private CameraBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.cameraView = rootView.findViewById(R.id.camera_view);
        this.hdrButton = rootView.findViewById(R.id.hdr_button);
        this.facingButton = rootView.findViewById(R.id.facing_button);
        this.flashButton = rootView.findViewById(R.id.flash_button);
        this.captureButton = rootView.findViewById(R.id.capture_button);
        this.previewImage = rootView.findViewById(R.id.preview_image);
        this.previewBackground = rootView.findViewById(R.id.preview_background);
        this.acceptDeclineContainer = rootView.findViewById(R.id.accept_decline_container);
        this.acceptButton = rootView.findViewById(R.id.accept_button);
        this.declineButton = rootView.findViewById(R.id.decline_button);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CameraBinding inflate(LayoutInflater inflater) {
        return new CameraBinding((FrameLayout) inflater.inflate(R.layout.camera, null, false));
    }
}
