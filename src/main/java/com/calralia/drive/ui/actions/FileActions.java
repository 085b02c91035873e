package com.calralia.drive.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.vanilla.R;

import app.sync2.FileIntentType;
import app.sync2.FileIntents;

/** Hands an entry's local copy to another app: to view it, or to send it. */
public final class FileActions {
    private FileActions() {
    }

    /** Shows a picture (or any file) in the viewer the user picks; [options] are not used by this viewer. */
    public static void openGallery(Context context, FileInfo fileInfo, Object options) {
        openWith(context, fileInfo);
    }

    public static void openWith(Context context, FileInfo fileInfo) {
        start(context, fileInfo, FileIntentType.OPEN, R.string.file_actions_open_with);
    }

    public static void send(Context context, FileInfo fileInfo) {
        start(context, fileInfo, FileIntentType.SHARE, R.string.file_actions_send);
    }

    /** Without a local copy or an app that takes it, a note says so. */
    private static void start(Context context, FileInfo fileInfo, FileIntentType type, int titleResId) {
        Intent intent = fileInfo.isContentPresent()
                ? FileIntents.create(context, context.getString(titleResId), type, fileInfo.getFile(), null, null) : null;
        if (intent == null) {
            Toast.makeText(context, R.string.file_actions_no_app, Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }
}
