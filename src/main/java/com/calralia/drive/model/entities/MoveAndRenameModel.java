/*
 * Captures the before and after state of a file or directory for a rename or a move. It copies the
 * root id, type, directory, name and checksum from a FileInfo and computes the destination path.
 * The rename constructor keeps the directory for files and, for directories, builds a new path
 * under the parent. The move constructor takes the directory and the new name from a target
 * FileInfo. Both FileInfo objects are kept for callers that need more than the copied fields.
 */
package com.calralia.drive.model.entities;

import android.text.TextUtils;

import java.io.File;

public class MoveAndRenameModel {

    private final boolean isDirectory;
    private final String newName;
    private final String newPath;
    private final String path;
    private final String name;
    private String checksum;
    private final String rootId;
    private final FileInfo mFileInfo;
    private final FileInfo mTargetInfo;

    public MoveAndRenameModel(FileInfo fileInfo, String newName) {
        this.rootId = fileInfo.getRootId();
        this.isDirectory = fileInfo.isDirectory();
        this.path = fileInfo.getDirectory();
        this.name = fileInfo.getFileName();
        this.checksum = fileInfo.getHashcode();
        if (isDirectory) {
            // A renamed directory's new path is its parent plus the new name, e.g. parent "/docs"
            // and name "b" give "/docs/b"; a null parent or an empty name makes it null.
            this.newPath = createNewPath(fileInfo.getParentDirectory(), newName);
        } else {
            // A renamed file stays in its own directory, so only the name changes.
            this.newPath = path;
        }
        this.newName = newName;
        this.mFileInfo = fileInfo;
        mTargetInfo = null;
    }

    public MoveAndRenameModel(FileInfo file, FileInfo target) {
        this.rootId = file.getRootId();
        this.isDirectory = file.isDirectory();
        this.path = file.getDirectory();
        this.name = file.getFileName();
        // Prefers the local checksum and falls back to the server one when the local one is null.
        this.checksum = file.getLocalHashcode() != null ? file.getLocalHashcode() : file.getHashcode();
        if (isDirectory) {
            File localFile = file.getFile();
            // A moved directory lands under the target directory with its local folder name; with
            // no local file the name is empty, so newPath becomes null.
            this.newPath = createNewPath(target.getDirectory(), localFile != null ? localFile.getName() : "");
        } else {
            this.newPath = target.getDirectory();
        }
        this.newName = target.getFileName();
        this.mFileInfo = file;
        this.mTargetInfo = target;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getNewPath() {
        return newPath;
    }

    public String getNewName() {
        return newName;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public String getRootId() {
        return rootId;
    }

    public String getChecksum() {
        return checksum;
    }

    /**
     * Joins without doubling the slash: "/" and "a" give "/a", "/x/" and "a" give "/x/a", and "/x"
     * and "a" give "/x/a".
     */
    private String createNewPath(String path, String name) {
        if (path == null || TextUtils.isEmpty(name)) {
            return null;
        }

        if (path.equals("/") || path.endsWith("/")) {
            return path + name;
        }

        return path + "/" + name;
    }

    public FileInfo getFileInfo() {
        return mFileInfo;
    }

    public FileInfo getTargetInfo() {
        return mTargetInfo;
    }
}
