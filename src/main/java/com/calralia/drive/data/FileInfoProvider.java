package com.calralia.drive.data;

import com.calralia.drive.model.entities.FileInfo;

/**
 * An item of the drive, local (FileInfo) or as the server describes it (ItemMetaData).
 */
public interface FileInfoProvider {
  FileInfo getFileInfo();

  String getContentType();

  boolean isDirectory();
}
