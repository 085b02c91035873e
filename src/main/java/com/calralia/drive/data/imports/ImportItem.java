package com.calralia.drive.data.imports;

import android.net.Uri;

import com.calralia.drive.model.entities.FileInfo;

/** One shared content to import: its Uri, the folder record it goes into and the name it gets there. */
public final class ImportItem {
    public final Uri source;
    public final FileInfo directory;
    public final String name;

    ImportItem(Uri source, FileInfo directory, String name) {
        this.source = source;
        this.directory = directory;
        this.name = name;
    }
}
