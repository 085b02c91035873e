package com.calralia.drive.files;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.calralia.drive.location.FileLocations;
import com.calralia.drive.location.FileNames;
import com.calralia.drive.location.LocationType;
import com.calralia.drive.model.entities.FileInfo;

import java.io.File;
import java.util.List;

/** Queries of the stored file records. */
public final class FileInfos {
  private FileInfos() {
  }

  /** The records whose parent is [directory]; records marked deleted only if [includeDeleted]. */
  public static List<FileInfo> getChildren(FileInfo directory, boolean includeDeleted) {
    From query = new Select().from(FileInfo.class).where("ParentId = ?", directory.getId());
    if (!includeDeleted) {
      query.and("Deleted = ?", false);
    }
    return query.execute();
  }

  public static List<FileInfo> findChildren(FileInfo directory, boolean includeDeleted) {
    return getChildren(directory, includeDeleted);
  }

  /** The record of the directory that holds the file [fileInfo], or null. */
  public static FileInfo getDirectoryInfo(FileInfo fileInfo) {
    Long parentId = fileInfo.getParentId();
    if (parentId == null) {
      parentId = FileLocations.getParentId(fileInfo.getRootId(), fileInfo.getDirectory(), fileInfo.getFileName());
    }
    return parentId == null ? null : new Select().from(FileInfo.class).where("Id = ?", parentId).<FileInfo>executeSingle();
  }

  /** The stored record of the local file at [path], or null. */
  public static FileInfo findByPath(String path) {
    return new Select().from(FileInfo.class).where("Path = ?", path).executeSingle();
  }

  /** The stored files of drive directory [directory] of root [rootId]. */
  public static List<FileInfo> getFiles(String rootId, String directory) {
    return new Select().from(FileInfo.class).where("Directory = ?", directory).and("FileName IS NOT NULL")
        .and("RootId = ?", rootId).execute();
  }

  /** The record of root [rootId]'s folder; stored first, from the root's local folder, where there is none. */
  public static FileInfo getRootFolder(String rootId) {
    FileInfo root = rootId == null ? null : new Select().from(FileInfo.class).where("Directory = ?", "/")
        .and("FileName IS NULL").and("RootId = ?", rootId).<FileInfo>executeSingle();
    if (root == null) {
      root = new FileInfo(FileNames.getBaseDirectory(LocationType.Files, rootId));
      root.save();
    }
    return root;
  }

  /** The record of folder [directory] of root [rootId] (and of the folders above it); stored first where there is none. */
  public static FileInfo getFolder(String rootId, String directory) {
    if ("/".equals(directory)) {
      return getRootFolder(rootId);
    }
    FileInfo folder = new Select().from(FileInfo.class).where("Directory = ?", directory)
        .and("FileName IS NULL").and("RootId = ?", rootId).<FileInfo>executeSingle();
    if (folder == null) {
      getFolder(rootId, new File(directory).getParent());
      folder = new FileInfo(new File(FileNames.getBaseDirectory(LocationType.Files, rootId), directory));
      folder.save();
    }
    return folder;
  }

  /** The stored record [id], or null. */
  public static FileInfo getById(long id) {
    return new Select().from(FileInfo.class).where("Id = ?", id).executeSingle();
  }
}
