package com.calralia.drive.transfer;

import android.content.Context;

import com.calralia.drive.data.imports.ImportItem;
import com.calralia.drive.location.FileNames;
import com.calralia.drive.location.LocationType;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.ICommand;
import com.calralia.drive.model.entities.Version;
import com.calralia.drive.services.DispatcherService;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

/**
 * Local places and checksums of drive files: a drive directory maps into the base directory of its
 * root, and a file's checksum is the MD5 of its content, as the server computes it.
 */
public final class TransferScheduler {
  private TransferScheduler() {
  }

  /** The drive directory of a local [file]: its own for a directory, else its parent's ("/" at the base). */
  public static String getDirectory(File file) {
    File directory = file.isDirectory() ? file : file.getParentFile();
    String base = FileNames.getBaseDirectory(LocationType.Files, FileNames.getRootId(file)).getAbsolutePath();
    String path = directory.getAbsolutePath();
    if (!path.startsWith(base) || path.length() == base.length()) {
      return "/";
    }
    return path.substring(base.length());
  }

  public static String computeHashcode(FileInfo fileInfo) {
    return computeLocalHashcode(fileInfo.getFile());
  }

  public static String computeLocalHashcode(File file) {
    if (!file.isFile()) {
      return null;
    }
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(FileUtils.readFileToByteArray(file));
      return String.format("%032x", new BigInteger(1, digest));
    } catch (IOException | NoSuchAlgorithmException e) {
      return null;
    }
  }

  /** The local file a command's target version (its new version, else its version) names. */
  public static File resolveCommandFile(String rootId, ICommand command) {
    Version version = command.getNewVersion() != null ? command.getNewVersion() : command.getVersion();
    if (version == null) {
      return null;
    }
    String dir = version.directory != null ? version.directory : command.getDirectory();
    return resolveFile(rootId, version, dir != null ? dir : "/");
  }

  public static File resolveFile(String rootId, Version version, String dir) {
    File base = FileNames.getBaseDirectory(LocationType.Files, rootId);
    return new File(base, FileNames.join(dir, version.fileName));
  }

  /** An import of shared content into root [rootId]: see {@link Transfer}. */
  public static Transfer scheduleImport(Context context, String rootId, ImportItem item, Runnable onDone) {
    return scheduleImports(context, rootId, Collections.singletonList(item), onDone);
  }

  public static Transfer scheduleImports(Context context, String rootId, List<ImportItem> items, Runnable onDone) {
    return new Transfer(context.getApplicationContext(), rootId, items, onDone);
  }

  /**
   * Imports shared content: each item's content is copied into the local folder of its folder record under its
   * name, then a sync is asked for, which uploads the new files; {@code onDone} (if any) runs after the copies.
   */
  public static final class Transfer {
    private final Context context;
    private final String rootId;
    private final List<ImportItem> items;
    private final Runnable onDone;

    Transfer(Context context, String rootId, List<ImportItem> items, Runnable onDone) {
      this.context = context;
      this.rootId = rootId;
      this.items = items;
      this.onDone = onDone;
    }

    /** Starts the import in the background. */
    public void d() {
      new Thread(this::run, "import " + rootId).start();
    }

    private void run() {
      for (ImportItem item : items) {
        File target = new File(item.directory.getFile(), item.name);
        try (InputStream input = context.getContentResolver().openInputStream(item.source)) {
          FileUtils.copyInputStreamToFile(input, target);
        } catch (IOException | RuntimeException e) {
          logging.Logger.INSTANCE.error(e, "import failed for " + target);
        }
      }
      if (onDone != null) {
        onDone.run();
      }
      DispatcherService.requestSync(context);
    }
  }
}
