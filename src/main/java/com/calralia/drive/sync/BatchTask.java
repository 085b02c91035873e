package com.calralia.drive.sync;

import com.calralia.drive.files.FileInfos;
import com.calralia.drive.location.FileNames;
import com.calralia.drive.location.LocationType;
import com.calralia.drive.model.entities.Command;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.SyncFilesCommand;
import com.calralia.drive.transfer.TransferScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the folders of a sync_files batch in one call; its result is the list of command batches the
 * server answers, one per folder.
 */
public class BatchTask extends SyncTask {

  public BatchTask(SyncFilesCommand command, Listener listener) {
    super(command, listener);
  }

  @Override
  protected Object execute() throws Exception {
    List<String> directories = new ArrayList<>();
    List<List<FileInfo>> local = new ArrayList<>();
    List<List<FileInfo>> stored = new ArrayList<>();
    File base = FileNames.getBaseDirectory(LocationType.Files, rootId);
    for (Command sync : (SyncFilesCommand) command) {
      String directory = sync.getVersion().directory;
      directories.add(directory);
      stored.add(FileInfos.getFiles(SyncApi.rootOf(directory, rootId), SyncApi.pathIn(directory)));
      List<FileInfo> files = new ArrayList<>();
      File[] children = new File(base, directory).listFiles();
      if (children != null) {
        for (File child : children) {
          if (child.isFile()) {
            FileInfo fileInfo = FileInfos.findByPath(child.getAbsolutePath());
            if (fileInfo == null) {
              fileInfo = new FileInfo(child);
            } else {
              fileInfo.setLocalHashcode(TransferScheduler.computeLocalHashcode(child));
              fileInfo.save();
            }
            files.add(fileInfo);
          }
        }
      }
      local.add(files);
    }
    return SyncApi.syncFiles(rootId, directories, local, stored);
  }
}
