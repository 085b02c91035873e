package com.calralia.drive.location;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.calralia.drive.model.entities.FileInfo;

import java.io.File;

/** Where a record moves to, and the record of the directory that holds a file or folder. */
public final class FileLocations {
  private FileLocations() {
  }

  /** The drive directory of [fileInfo] once moved into directory [newLocation]. */
  public static String getTargetDirectory(FileInfo fileInfo, String newLocation) {
    if (fileInfo.isDirectory()) {
      return FileNames.join(newLocation, new File(fileInfo.getDirectory()).getName());
    }
    return newLocation;
  }

  public static File getTargetFile(FileInfo fileInfo, String newLocation) {
    File base = FileNames.getBaseDirectory(LocationType.Files, fileInfo.getRootId());
    return new File(base, FileNames.join(getTargetDirectory(fileInfo, newLocation), fileInfo.getFileName()));
  }

  /**
   * The id of the directory record that holds the item: for a file the record of [directory], for a
   * directory the record of its parent; null for the root or where that record is not stored.
   */
  public static Long getParentId(String rootId, String directory, String fileName) {
    String parent = directory;
    if (fileName == null) {
      if (directory == null || "/".equals(directory)) {
        return null;
      }
      parent = new File(directory).getParent();
    }
    From query = new Select().from(FileInfo.class).where("Directory = ?", parent).and("FileName IS NULL");
    if (rootId != null) {
      query.and("RootId = ?", rootId);
    }
    FileInfo directoryInfo = query.executeSingle();
    return directoryInfo != null ? directoryInfo.getId() : null;
  }
}
