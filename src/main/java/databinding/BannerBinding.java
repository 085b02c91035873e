package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calralia.drive.R;

/** View binding of layout banner: a notice's text, icon, action and close button. */
public final class BannerBinding implements ViewBinding {
    public final ConstraintLayout bannerContainer;
    public final TextView bannerText;
    public final ImageView bannerIcon;
    public final ImageButton bannerClose;
    public final TextView bannerAction;

    private BannerBinding(ConstraintLayout root) {
        bannerContainer = root;
        bannerText = root.findViewById(R.id.notice_text);
        bannerIcon = root.findViewById(R.id.notice_icon);
        bannerClose = root.findViewById(R.id.notice_close);
        bannerAction = root.findViewById(R.id.notice_action);
    }

    @Override
    public ConstraintLayout getRoot() {
        return bannerContainer;
    }

    /** The binding of a banner layout already inflated (e.g. included in a screen's layout). */
    public static BannerBinding bind(View root) {
        return new BannerBinding((ConstraintLayout) root);
    }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BannerBinding((ConstraintLayout) root);
    }
}
