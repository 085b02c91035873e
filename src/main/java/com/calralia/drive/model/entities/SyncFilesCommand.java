/*
 * Groups several Command objects into one list that can itself be handled as an ICommand and sent
 * through a Parcel. Only the list elements are parcelled: they are written as a typed list and
 * rebuilt with Command.CREATOR. Its ICommand accessors carry no data of their own. The action is
 * "sync_files", object values are null, flags are false and numeric values are -1.
 */
package com.calralia.drive.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

public class SyncFilesCommand extends ArrayList<Command> implements ICommand {

    public SyncFilesCommand() {
    }

    public SyncFilesCommand(Collection<Command> commands) {
        addAll(commands);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Command writes itself; this layout must match createTypedArrayList in CREATOR.
        dest.writeTypedList(this);
    }

    public static final Parcelable.Creator<SyncFilesCommand> CREATOR = new Parcelable.Creator<SyncFilesCommand>() {
        @Override
        public SyncFilesCommand createFromParcel(Parcel source) {
            return new SyncFilesCommand(source.createTypedArrayList(Command.CREATOR));
        }

        @Override
        public SyncFilesCommand[] newArray(int size) {
            return new SyncFilesCommand[size];
        }
    };

    @Override
    public String getAction() {
        return "sync_files";
    }

    @Override
    public CommandError getError() {
        return null;
    }

    @Override
    public String getDirectory() {
        return null;
    }

    @Override
    public String toJson() {
        return null;
    }

    @Override
    public Version getVersion() {
        return null;
    }

    @Override
    public Version getNewVersion() {
        return null;
    }

    @Override
    public boolean isAcknowledge() {
        return false;
    }

    @Override
    public long getCreationDate() {
        // -1 marks the value as absent, as do the offset and total length below.
        return -1;
    }

    @Override
    public long getLastModified() {
        return -1;
    }

    @Override
    public boolean isQuarantine() {
        return false;
    }

    @Override
    public boolean isReset() {
        return false;
    }

    @Override
    public boolean isForced() {
        return false;
    }

    @Override
    public boolean isStop() {
        return false;
    }

    @Override
    public long getOffset() {
        return -1;
    }

    @Override
    public long getTotalLength() {
        return -1;
    }
}
