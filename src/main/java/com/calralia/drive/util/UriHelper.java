package com.calralia.drive.util;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.EditText;

/** The content a SEND intent shares: its Uri and the name it goes by. */
public final class UriHelper {
    private UriHelper() {
    }

    /** The first shared Uri: the clip's first item, else the stream extra. */
    public static Uri getSourceUri(Intent intent) {
        ClipData clip = intent.getClipData();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getUri() != null) {
            return clip.getItemAt(0).getUri();
        }
        return intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    public static String getFileName(Context context, Intent intent) {
        Uri uri = getSourceUri(intent);
        return uri == null ? null : getDisplayName(context, uri, null);
    }

    /** The provider's display name of [uri], else the last part of its path, else [fallback]. */
    public static String getDisplayName(Context context, Uri uri, String fallback) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            }
        }
        String segment = uri.getLastPathSegment();
        return segment != null ? segment.substring(segment.lastIndexOf('/') + 1) : fallback;
    }

    /** Selects the name in [field] up to its extension. */
    public static void selectBaseName(EditText field) {
        String text = field.getText().toString();
        int dot = text.lastIndexOf('.');
        field.setSelection(0, dot > 0 ? dot : text.length());
    }
}
