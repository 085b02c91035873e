package com.calralia.drive.ui.display;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.util.format.DirectoryLabels;
import com.calralia.drive.vanilla.R;

import java.io.File;

/**
 * Fills the header views of one file or folder: its icon (a local image's thumbnail), its name and
 * the folder it lies in.
 */
public final class FileInfoBinder {
    private FileInfoBinder() {
    }

    /**
     * A folder shows the folder icon in the icon view; a file whose content is a local image shows
     * it in the thumbnail view, any other file the placeholder.
     */
    public static void bindThumbnail(FileInfo fileInfo, ImageView iconView, ImageView thumbnailView, int placeholderResId) {
        String contentType = fileInfo.getContentType();
        if (fileInfo.isDirectory()) {
            iconView.setImageResource(R.drawable.ic_folder_empty);
        } else if (contentType != null && contentType.startsWith("image/") && fileInfo.isContentPresent()) {
            Glide.with(thumbnailView).load(fileInfo.getFile()).placeholder(placeholderResId).into(thumbnailView);
        } else {
            thumbnailView.setImageResource(placeholderResId);
        }
    }

    public static void bindIcon(FileInfo fileInfo, ImageView iconView, ImageView thumbnailView, int placeholderResId) {
        bindThumbnail(fileInfo, iconView, thumbnailView, placeholderResId);
    }

    public static void bindName(FileInfo fileInfo, TextView nameView) {
        nameView.setText(DirectoryLabels.getLabel(fileInfo));
    }

    /** The server path of the folder that holds the item (a folder's parent, "/" at the top). */
    public static void bindDirectory(FileInfo fileInfo, TextView directoryView) {
        String directory = fileInfo.getDirectory();
        if (fileInfo.isDirectory() && directory != null) {
            directory = new File(directory).getParent();
        }
        directoryView.setText(directory == null ? "/" : directory);
    }
}
