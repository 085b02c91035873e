package com.calralia.drive.ui.display;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calralia.drive.model.entities.FileInfo;

/**
 * Shows an entry's picture in an image view: with {@link #MODE_LOCAL} its local copy, otherwise the server's thumbnail;
 * the error image where there is none or it fails to load.
 */
public class ThumbnailLoader {
    public static final int MODE_SERVER = 1;
    public static final int MODE_LOCAL = 2;

    private final FileInfo fileInfo;
    private final ImageView imageView;
    private final int errorResId;
    private final int mode;
    private ImageView.ScaleType scaleType;

    public ThumbnailLoader(FileInfo fileInfo, ImageView imageView, int errorResId, int mode) {
        this.fileInfo = fileInfo;
        this.imageView = imageView;
        this.errorResId = errorResId;
        this.mode = mode;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void load() {
        if (scaleType != null) {
            imageView.setScaleType(scaleType);
        }
        Object source = null;
        if (fileInfo != null && fileInfo.isFile()) {
            source = mode == MODE_LOCAL ? (fileInfo.isContentPresent() ? fileInfo.getFile() : null) : fileInfo.getThumbnailUrl();
        }
        String contentType = fileInfo == null ? null : fileInfo.getContentType();
        if (source == null || contentType == null || !contentType.startsWith("image/")) {
            imageView.setImageResource(errorResId);
        } else {
            Glide.with(imageView).load(source).error(errorResId).into(imageView);
        }
    }
}
