package com.calralia.drive.model.entities;

import android.text.TextUtils;

import com.activeandroid.annotation.Table;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;

import java.io.File;

import org.apache.commons.io.FileUtils;

@Table(name = "DriveMeta")
public class DriveMeta extends Entity {

  public static final String FILE_NAME = ".drive-meta";

  /* Deletes the meta file unless a file info record still refers to its path.
   * @param metaFile
   */
  public static boolean delete(File metaFile) {
    return delete(metaFile, null);
  }

  /* Deletes the meta file unless a file info record other than the excluded one still refers to its path.
   * @param metaFile
   * @param excludeId
   */
  public static boolean delete(File metaFile, Long excludeId) {
    boolean result = false;
    // The match is by absolute path, so records with relative or differently spelled paths are not
    // counted.
    From query = new Select().from(FileInfo.class).where("Path = ?", metaFile.getAbsolutePath());
    if (null != excludeId) {
      // Lets the caller skip its own record, so a record about to be removed does not keep the
      // file alive.
      query.and("Id <> ?", excludeId);
    }
    if (false == query.exists()) {
      // no records of that file info -> safe to delete
      result = FileUtils.deleteQuietly(metaFile);
    }
    return result;
  }

  /**
   * Checks if a command handles the drive-meta file.
   *
   * @param command The command to check
   * @return true if the command's file is the drive-meta file
   */
  public static boolean isMetaFile(ICommand command) {
    // The existing version is checked before the new version; when both exist, only the existing
    // version's name decides.
    if (null != command.getVersion()) {
      return isMetaFile(command.getVersion().fileName);
    }
    if (null != command.getNewVersion()) {
      return isMetaFile(command.getNewVersion().fileName);
    }
    return false;
  }

  /**
   * Checks if a file name is the drive-meta file.
   * @param fileName the file name to check
   * @return true if the file name is the drive-meta file name
   */
  public static boolean isMetaFile(String fileName) {
    // Compares the bare file name only, so a file named ".drive-meta" in any directory counts.
    return TextUtils.equals(fileName, FILE_NAME);
  }
}
