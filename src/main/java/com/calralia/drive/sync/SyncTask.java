package com.calralia.drive.sync;

import com.calralia.core.task.Task;
import com.calralia.drive.OXDrive;
import com.calralia.drive.folders.FolderIdentifiers;
import com.calralia.drive.folders.FolderKind;
import com.calralia.drive.model.entities.ICommand;
import com.calralia.drive.net.responses.Commands;

/** A task that carries out one sync command of the dispatcher's queue. */
public abstract class SyncTask extends Task<Object> {
  protected final ICommand command;
  protected final String rootId;

  /** How a job on the sync's entries ended. */
  public enum Result {
    DONE
  }

  protected SyncTask(ICommand command, Listener listener) {
    super(listener);
    this.command = command;
    this.rootId = FolderIdentifiers.getRootId(FolderKind.Private);
  }

  /** A batch of commands read from the server's JSON form ({"data": {"actions": [...]}}). */
  static Commands batchOf(String actionsJson) {
    return OXDrive.getInstance().getGson().fromJson("{\"data\":{\"actions\":" + actionsJson + "}}", Commands.class);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + " " + command;
  }
}
