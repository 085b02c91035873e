package com.calralia.drive.ui.helpers;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows a user's picture from its address in an image view; the placeholder while it loads, fails or is unknown. */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    public static void load(String url, ImageView imageView, int placeholderResId) {
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(placeholderResId);
        } else {
            Glide.with(imageView).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
        }
    }
}
