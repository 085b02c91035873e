package com.calralia.drive.sync;

import com.calralia.drive.files.FileInfos;
import com.calralia.drive.files.FileStatus;
import com.calralia.drive.location.FileNames;
import com.calralia.drive.location.LocationType;
import com.calralia.drive.model.entities.Command;
import com.calralia.drive.model.entities.FileInfo;
import com.calralia.drive.model.entities.ICommand;
import com.calralia.drive.model.entities.Version;
import com.calralia.drive.transfer.TransferScheduler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries out one command; its result is the batch of commands that follow from it: for a sync,
 * one folder sync per local folder (the root first); for a download, upload or remove, none.
 */
public class CommandsTask extends SyncTask {

  public CommandsTask(ICommand command, Listener listener) {
    super(command, listener);
  }

  @Override
  protected Object execute() throws Exception {
    String action = command.getAction();
    if ("sync".equals(action) || "sync_folder".equals(action)) {
      List<String> directories = new ArrayList<>();
      if (command.getVersion() != null && command.getVersion().directory != null) {
        directories.add(command.getVersion().directory);
      } else {
        collectDirectories(FileNames.getBaseDirectory(LocationType.Files, rootId), "/", directories);
        // The other roots the server told (public, shared), each in its folder of the private one (SyncApi.rootOf).
        for (String other : app.root.RootIds.INSTANCE.rootIds()) {
          File base = FileNames.getBaseDirectory(LocationType.Files, other);
          if (!other.equals(rootId) && (base.isDirectory() || base.mkdirs())) {
            collectDirectories(base, "/" + base.getName(), directories);
          }
        }
      }
      JsonArray actions = new JsonArray();
      for (String directory : directories) {
        JsonObject version = new JsonObject();
        version.addProperty("path", directory);
        JsonObject sync = new JsonObject();
        sync.addProperty("action", "sync");
        sync.add("version", version);
        actions.add(sync);
      }
      return batchOf(actions.toString());
    }
    Version version = command.getVersion();
    File file = version == null ? null : TransferScheduler.resolveCommandFile(rootId, command);
    if (file != null) {
      FileInfo fileInfo = FileInfos.findByPath(file.getAbsolutePath());
      if ("download".equals(action)) {
        download(file, fileInfo, version);
      } else if ("upload".equals(action)) {
        upload(file, fileInfo, version);
      } else if ("remove".equals(action)) {
        if (fileInfo != null) {
          fileInfo.delete();
        } else {
          FileUtils.deleteQuietly(file);
        }
      }
    }
    return batchOf("[]");
  }

  private void collectDirectories(File directory, String path, List<String> directories) {
    directories.add(path);
    File[] children = directory.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (child.isDirectory() && !child.getName().startsWith(".")) {
        collectDirectories(child, FileNames.join(path, child.getName()), directories);
      }
    }
  }

  private void download(File file, FileInfo fileInfo, Version version) throws Exception {
    String directory = version.directory != null ? version.directory : command.getDirectory();
    byte[] content = SyncApi.download(rootId, directory, version.fileName);
    FileUtils.writeByteArrayToFile(file, content);
    if (fileInfo == null) {
      fileInfo = new FileInfo(file);
    } else {
      fileInfo.update(file);
    }
    fileInfo.setHashcode(version.hashcode);
    fileInfo.setLocalHashcode(TransferScheduler.computeLocalHashcode(file));
    fileInfo.setReceivedBytes(content.length);
    fileInfo.save();
    FileStatus.setPending(fileInfo, false);
  }

  private void upload(File file, FileInfo fileInfo, Version version) throws Exception {
    String directory = version.directory != null ? version.directory : command.getDirectory();
    SyncApi.upload(rootId, directory, version.fileName, file);
    if (fileInfo == null) {
      fileInfo = new FileInfo(file);
    }
    String hashcode = TransferScheduler.computeLocalHashcode(file);
    fileInfo.setLocalHashcode(hashcode);
    fileInfo.setHashcode(hashcode);
    fileInfo.save();
    FileStatus.setPending(fileInfo, false);
  }
}
