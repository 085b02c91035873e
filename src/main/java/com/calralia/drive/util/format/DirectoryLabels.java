package com.calralia.drive.util.format;

import com.calralia.drive.model.entities.FileInfo;

import java.io.File;

/** The label a list shows for a record: a directory's last path segment, a file's name. */
public final class DirectoryLabels {
  private DirectoryLabels() {
  }

  public static String getLabel(FileInfo fileInfo) {
    if (fileInfo.isDirectory()) {
      String name = new File(fileInfo.getDirectory()).getName();
      return name.isEmpty() ? "/" : name;
    }
    return fileInfo.getFileName();
  }
}
