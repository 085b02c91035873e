package com.calralia.drive.location;

import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.model.entities.DriveMeta;
import com.calralia.drive.security.Session;

import java.io.File;

/**
 * Names and places of the local copies of drive files: the drive path "/a/b" of root id R lies in
 * the base directory of R.
 */
public final class FileNames {
  private FileNames() {
  }

  public static String join(String directory, String name) {
    if (directory == null) {
      return name;
    }
    if (name == null) {
      return directory;
    }
    return directory.endsWith("/") ? directory + name : directory + "/" + name;
  }

  public static File getBaseDirectory(LocationType type, String rootId) {
    Session session = Session.getInstance();
    File base = type == LocationType.Cache ? session.getCacheFolder() : session.getDocumentsFolder();
    String privateRoot = FolderIdentifiers.getRootId(FolderKind.Private);
    if (rootId == null || rootId.equals(privateRoot)) {
      return base;
    }
    return new File(base, "." + rootId.replace(':', '_').replace('/', '_'));
  }

  /** The root id whose base directory holds [file]; the private root where no other does. */
  public static String getRootId(File file) {
    File base = getBaseDirectory(LocationType.Files, null);
    String path = file.getAbsolutePath();
    String basePath = base.getAbsolutePath() + "/.";
    // The private root's meta file lies there too, and is no root's folder.
    if (path.startsWith(basePath) && !path.equals(new File(base, DriveMeta.FILE_NAME).getAbsolutePath())) {
      String name = path.substring(basePath.length());
      int end = name.indexOf('/');
      return (end < 0 ? name : name.substring(0, end)).replace('_', ':');
    }
    return FolderIdentifiers.getRootId(FolderKind.Private);
  }
}
