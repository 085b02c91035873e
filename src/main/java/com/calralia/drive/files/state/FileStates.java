package com.calralia.drive.files.state;

import com.calralia.drive.model.entities.FileInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The state of a local file against its last synchronized version, and the files whose transfer failed. */
public final class FileStates {
  private static final Set<String> errors = Collections.synchronizedSet(new HashSet<String>());

  private FileStates() {
  }

  public static boolean hasError(FileInfo fileInfo) {
    return errors.contains(fileInfo.getPath());
  }

  public static void setError(FileInfo fileInfo, boolean hasError) {
    if (hasError) {
      errors.add(fileInfo.getPath());
    } else {
      errors.remove(fileInfo.getPath());
    }
  }

  public static void clearErrors() {
    errors.clear();
  }

  /** Whether the local content differs from the version last synchronized. */
  public static boolean hasChanged(FileInfo fileInfo) {
    return fileInfo.getLocalHashcode() != null && !fileInfo.getLocalHashcode().equals(fileInfo.getHashcode());
  }
}
