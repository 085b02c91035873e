package com.calralia.drive.transfer;

import com.calralia.drive.model.entities.FileInfo;

import org.apache.commons.io.FileUtils;

import java.io.File;

/** Local file changes the sync makes beside renames. */
public final class FileChanges {
  private FileChanges() {
  }

  /**
   * A directory's meta file is not renamed with it: the old copy is dropped, and the sync fetches the
   * meta file of the new place anew.
   */
  public static void handleMetaFileMove(FileInfo fileInfo) {
    File oldFile = fileInfo.getFile();
    FileUtils.deleteQuietly(oldFile);
    fileInfo.setReceivedBytes(0);
  }
}
