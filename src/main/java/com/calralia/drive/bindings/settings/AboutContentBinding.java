package com.calralia.drive.bindings.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calralia.drive.vanilla.R;

/** Binding of content_settings_about: the version line and the container of the licence rows. */
public class AboutContentBinding extends ViewDataBinding {
    public final TextView versionText;
    public final ViewGroup licenseContainer;

    private AboutContentBinding(View root) {
        super(root);
        this.versionText = root.findViewById(R.id.version_text);
        this.licenseContainer = root.findViewById(R.id.license_container);
    }

    public static AboutContentBinding bind(View root) {
        return new AboutContentBinding(root);
    }
}
