package com.calralia.drive.ui.display;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.vanilla.R;

/** The icon of an entry's kind: folder, picture or other file. */
public final class IconResolver {
    private IconResolver() {
    }

    public static int getIconResId(FileInfo fileInfo) {
        if (fileInfo == null || fileInfo.isDirectory()) {
            return R.drawable.ic_folder_empty;
        }
        String contentType = fileInfo.getContentType();
        return contentType != null && contentType.startsWith("image/") ? R.drawable.ic_file_image : R.drawable.ic_file_generic;
    }
}
