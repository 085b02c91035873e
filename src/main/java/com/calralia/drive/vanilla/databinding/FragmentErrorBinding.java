package com.calralia.drive.vanilla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.calralia.drive.vanilla.R;

/** View binding of layout fragment_error: toolbar, image, title and description of a full-screen error. */
public final class FragmentErrorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView errorImage;
    public final TextView errorTitle;
    public final TextView errorDescription;
    public final Toolbar errorToolbar;

    private FragmentErrorBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.errorImage = rootView.findViewById(R.id.error_image);
        this.errorTitle = rootView.findViewById(R.id.error_title);
        this.errorDescription = rootView.findViewById(R.id.error_description);
        this.errorToolbar = rootView.findViewById(R.id.error_toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentErrorBinding((LinearLayout) root);
    }
}
