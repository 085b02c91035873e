package com.calralia.drive.files;

import com.calralia.drive.model.entities.FileInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The transfers of local files: waiting (pending) or running (busy), by local path. */
public final class FileStatus {
  private static final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());
  private static final Set<String> busy = Collections.synchronizedSet(new HashSet<String>());

  private FileStatus() {
  }

  public static boolean isPending(FileInfo fileInfo) {
    return pending.contains(fileInfo.getPath());
  }

  public static boolean isBusy(FileInfo fileInfo) {
    return busy.contains(fileInfo.getPath());
  }

  public static void setPending(FileInfo fileInfo, boolean isPending) {
    if (isPending) {
      pending.add(fileInfo.getPath());
    } else {
      pending.remove(fileInfo.getPath());
    }
  }

  public static void setBusy(FileInfo fileInfo, boolean isBusy) {
    if (isBusy) {
      pending.remove(fileInfo.getPath());
      busy.add(fileInfo.getPath());
    } else {
      busy.remove(fileInfo.getPath());
    }
  }
}
