package com.calralia.drive.bindings.settings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calralia.drive.vanilla.R;

/** Binding of activity_settings_about: the included content (version and licence list). */
public class AboutBinding extends ViewDataBinding {
    public final AboutContentBinding content;

    private AboutBinding(View root, AboutContentBinding content) {
        super(root);
        this.content = content;
    }

    public static AboutBinding bind(View root) {
        return new AboutBinding(root, AboutContentBinding.bind(root.findViewById(R.id.content)));
    }
}
