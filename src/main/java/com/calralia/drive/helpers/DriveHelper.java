package com.calralia.drive.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calralia.core.task.Task;
import com.calralia.drive.files.FileInfos;
import com.calralia.drive.files.FileStatus;
import com.calralia.drive.files.state.FileStates;
import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.activeandroid.query.Delete;
import com.calralia.drive.model.entities.Command;
import com.calralia.drive.model.entities.FileHash;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.ICommand;
import com.calralia.drive.model.entities.SyncFilesCommand;
import com.calralia.drive.model.entities.Version;
import com.calralia.drive.security.Session;
import com.calralia.drive.services.DispatcherService;
import com.calralia.drive.sync.BatchTask;
import com.calralia.drive.sync.CommandsTask;
import com.calralia.drive.sync.SyncEvents;
import com.calralia.drive.sync.SyncTask;
import com.calralia.drive.transfer.TransferScheduler;
import com.calralia.drive.util.NotificationHelper;
import com.calralia.drive.vanilla.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

/**
 * The sync as the dispatcher drives it: whether it may run, the task of each command, what each
 * server command means for the local records, and what the last sync did (the counts its
 * notification reports).
 */
public final class DriveHelper {
  private static final AtomicInteger available = new AtomicInteger();
  private static final AtomicInteger download = new AtomicInteger();
  private static final AtomicInteger edit = new AtomicInteger();
  private static final AtomicInteger delete = new AtomicInteger();
  private static final AtomicInteger upload = new AtomicInteger();

  private DriveHelper() {
  }

  /** Asks the dispatcher for a sync. */
  public static void startSync(Context context) {
    DispatcherService.requestSync(context);
  }

  /** A sync starts: the counts of the last one are dropped. */
  public static void startSync() {
    available.set(0);
    download.set(0);
    edit.set(0);
    delete.set(0);
    upload.set(0);
  }

  /** Signed in (with the drive's ids) and online. */
  public static boolean isSyncAllowed(Context context, ICommand command) {
    if (!Session.getInstance().hasIdentifiers()) {
      return false;
    }
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
    return network != null && network.isConnected();
  }

  /** The task that carries out [command], or null for a command no task handles. */
  public static SyncTask createTask(ICommand command, Task.Listener listener) {
    if (command instanceof SyncFilesCommand) {
      return new BatchTask((SyncFilesCommand) command, listener);
    }
    switch (command.getAction()) {
      case "sync":
      case "sync_folder":
      case "download":
      case "upload":
      case "remove":
        return new CommandsTask(command, listener);
      default:
        return null;
    }
  }

  /** Notes what a server command will do: the transfer is pending, and the sync counts it. */
  public static void applyCommand(ICommand command) {
    Version version = command.getVersion();
    if (version == null || version.fileName == null) {
      return;
    }
    SyncCounters.countCommand();
    File file = TransferScheduler.resolveCommandFile(FolderIdentifiers.getRootId(FolderKind.Private), command);
    FileInfo fileInfo = FileInfos.findByPath(file.getAbsolutePath());
    switch (command.getAction()) {
      case "download":
        if (command.isForced()) {
          download.incrementAndGet();
        } else if (fileInfo == null) {
          available.incrementAndGet();
        } else {
          edit.incrementAndGet();
        }
        break;
      case "upload":
        upload.incrementAndGet();
        break;
      case "remove":
        delete.incrementAndGet();
        break;
      default:
        return;
    }
    if (fileInfo != null) {
      SyncCounters.countPending(1);
      FileStatus.setPending(fileInfo, true);
    }
  }

  /**
   * The server takes the file as in sync: its record gets the version's checksum; a version without
   * one (the file is gone on both sides) drops the record.
   */
  public static void acknowledge(ICommand command) {
    Version version = command.getVersion();
    if (version == null || version.fileName == null) {
      return;
    }
    File file = TransferScheduler.resolveCommandFile(FolderIdentifiers.getRootId(FolderKind.Private), command);
    FileInfo fileInfo = FileInfos.findByPath(file.getAbsolutePath());
    if (version.hashcode == null) {
      if (fileInfo != null) {
        fileInfo.delete();
      }
      return;
    }
    if (fileInfo == null) {
      if (!file.isFile()) {
        return;
      }
      fileInfo = new FileInfo(file);
    }
    fileInfo.setLocalHashcode(TransferScheduler.computeLocalHashcode(file));
    fileInfo.setHashcode(version.hashcode);
    fileInfo.save();
  }

  public static void handleErrorCommand(Context context, ICommand command) {
    SyncCounters.countError();
    SyncEvents.markError(command.getError() != null ? command.getError().getMessage() : String.valueOf(command));
    Logger.warn(DriveHelper.class, "Sync error: %s", command.getError() != null ? command.getError().getMessage() : command);
  }

  /** The server URL changed: the records and checksums of the old server's files are dropped, with its counts. */
  public static void onServerChanged(Context context) {
    new Delete().from(FileInfo.class).execute();
    FileHash.clearCache();
    startSync();
    resetState();
    cancelNotification();
  }

  /** The queue ran dry: no transfer is pending any more. */
  public static void resetState() {
    SyncCounters.resetPending();
  }

  public static void cancelNotification() {
    NotificationHelper.cancel(R.id.notification_sync);
    NotificationHelper.cancel(R.id.notification_error);
  }

  public static int getAvailableCount() {
    return available.get();
  }

  public static int getDownloadCount() {
    return download.get();
  }

  public static int getEditCount() {
    return edit.get();
  }

  public static int getDeleteCount() {
    return delete.get();
  }

  public static int getUploadCount() {
    return upload.get();
  }
}
