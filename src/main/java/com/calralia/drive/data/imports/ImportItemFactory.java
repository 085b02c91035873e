package com.calralia.drive.data.imports;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.calralia.drive.model.entities.FileInfo;

import java.net.MalformedURLException;

/** Makes the import items of shared content; only content and file Uris can be read. */
public final class ImportItemFactory {
    private final Context context;

    public ImportItemFactory(Context context) {
        this.context = context;
    }

    public ImportItem create(Uri source, FileInfo directory, String name) throws MalformedURLException {
        String scheme = source == null ? null : source.getScheme();
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) && !ContentResolver.SCHEME_FILE.equals(scheme)) {
            throw new MalformedURLException("cannot read " + source);
        }
        return new ImportItem(source, directory, name);
    }

    Context getContext() {
        return context;
    }
}
