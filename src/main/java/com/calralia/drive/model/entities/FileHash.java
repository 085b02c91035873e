package com.calralia.drive.model.entities;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

import java.io.File;
import java.util.Locale;

@Table(name = "FileHash")
public class FileHash extends Entity {

    /**
     * Clears the complete file hash cache.
     */
    public static void clearCache() {
        new Delete().from(FileHash.class).execute();
    }

    /**
     * Entirely clears the file hash cache for a path and parent directory.
     *
     * @param path The path
     */
    public static void clearCache(File path) {
        // Clears the entry for the path and for its parent directory, whose cached hash depends on
        // its contents; a null path does nothing.
        if (null != path) {
            delete(path);
            delete(path.getParentFile());
        }
    }

    /**
     * Deletes a file hash entity from the cache.
     *
     * @param fileInfo The fileInfo
     */
    public static void delete(FileInfo fileInfo) {
        delete(fileInfo.getFile());
    }

    /**
     * Deletes a file hash entity from the cache.
     *
     * @param file The file
     */
    public static void delete(File file) {
        if (null != file) {
            new Delete().from(FileHash.class).where("Path = ?", file.getAbsolutePath()).execute();
        }
    }

    /**
     * The path is the unique key; saving a second hash for the same path replaces the old row
     * instead of failing.
     */
    @Column(name = "Path", notNull = true, unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String mPath;

    @Column(name = "LastModified", notNull = true)
    private long mLastModified;

    /**
     * Columns are limited to 32 characters.
     */
    @Column(name = "Hashcode", notNull = true, length = 32)
    private String mHashcode;

    private File mFile;

    /**
     * The no-argument constructor is kept for loading rows from the table; mPath stays null until
     * filled, so equals and hashCode need a loaded or constructed entity.
     */
    public FileHash() {
        super();
    }

    public FileHash(File file, String hashcode) {
        this();
        mFile = file;
        mPath = mFile.getAbsolutePath();
        // The file's modification time is taken when the hash is built, so it records which file
        // state the hash belongs to.
        mLastModified = file.lastModified();
        mHashcode = hashcode;
    }

    @Override
    public boolean equals(Object other) {
        boolean equals = false;
        if (other != null) {
            if (other == this) {
                equals = true;
            } else if (other instanceof FileHash) {
                final FileHash other_ = (FileHash) other;
                // Equality and hashCode go by path only, matching the table's unique key; two
                // entries with different hashes for the same path are equal.
                equals = mPath.equals(other_.mPath);
            }
        }
        return equals;
    }

    /**
     * Gets the file this hash belongs to.
     *
     * @return The file
     */
    public File getFile() {
        if (null == mFile) {
            // Entities loaded from the table have only mPath, so the File is built lazily on first
            // use.
            mFile = new File(mPath);
        }
        return mFile;
    }

    /**
     * Gets the hashcode of the file.
     *
     * @return The hashcode
     */
    public String getHashcode() {
        return mHashcode;
    }

    /**
     * Gets the timestamp of the file's last modification.
     *
     * @return The last modified timestamp
     */
    public long getLastModified() {
        return mLastModified;
    }

    /**
     * Gets the file path.
     *
     * @return The file path
     */
    public String getPath() {
        return mPath;
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s: %s (%d)", mHashcode, mPath, mLastModified);
    }

    /**
     * Updates the hashcode of the file hash entity and marks the entity as changed.
     *
     * @param file The file this hashcode belongs to
     * @param hashcode The hashcode
     */
    public void update(File file, String hashcode) {
        // The path is not changed; the file passed in is expected to be the same file this entity
        // already refers to.
        mLastModified = file.lastModified();
        mHashcode = hashcode;
        // Without marking, the changed hash and timestamp may not be written on the next save.
        markAsChanged();
    }
}
