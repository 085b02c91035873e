package app.sync2;

import java.io.File;
import java.util.Comparator;

/** Orders files by their last change, oldest first. */
public final class FileComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
