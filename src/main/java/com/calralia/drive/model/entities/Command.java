/*
 * A sync command that is turned into JSON with the app's Gson instance and is compared, hashed and
 * parcelled through that JSON. Commands are built only by the static factories and constants. The
 * private constructors set acknowledge to true, quarantine and reset to false, stop only for the
 * action "stop", and dates to Long.MIN_VALUE unless they come from a FileInfo. The JSON is built
 * on first use and cached. The force flag travels next to it in a parcel and can be changed
 * afterwards through setForced.
 */
package com.calralia.drive.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.OXDrive;

public class Command implements ICommand {
	/**
	 * Holds the first toJson result. Gson skips it because it is transient, and nothing shown
	 * clears it, so setForced leaves it as it was.
	 */
	private transient String cachedJson;

	@Expose
	@SerializedName("action")
	private final String action;
	@Expose
	@SerializedName("quarantine")
	private final boolean quarantine;
	@Expose
	@SerializedName("acknowledge")
	private final boolean acknowledge;
	@Expose
	@SerializedName("reset")
	private final boolean reset;
	@Expose
	@SerializedName("stop")
	private final boolean stop;

	@Expose
	@SerializedName("version")
	private final Version version;
	@Expose
	@SerializedName("newVersion")
	private final Version newVersion;
	@Expose
	@SerializedName("error")
	private final CommandError error;
	@Expose
	@SerializedName("path")
	private final String directory;
	@Expose
	@SerializedName("offset")
	private final long offset;
	@Expose
	@SerializedName("totalLength")
	private final long totalLength;
	/**
	 * Long.MIN_VALUE stands for an unset date in commands that were not built from a FileInfo.
	 */
	@Expose
	@SerializedName("created")
	private final long creationDate;
	@Expose
	@SerializedName("modified")
	private final long lastModified;

	private boolean force;

	private Command(final String action) {
		// Commands built from only an action are not forced.
		this(action, false);
	}

	private Command(final String action, final boolean force) {
		this.action = action;
		this.quarantine = false;
		this.acknowledge = true;
		this.reset = false;
		this.stop = TextUtils.equals(action, "stop");
		this.version = null;
		this.newVersion = null;
		this.error = null;
		this.directory = null;
		this.offset = 0;
		this.totalLength = 0;
		this.creationDate = Long.MIN_VALUE;
		this.lastModified = Long.MIN_VALUE;
		this.force = force;
	}

	/**
	 * Only version is derived here, through Version.fromDirectory with a null second argument; the
	 * directory field itself stays null.
	 */
	private Command(final String action, final String directory) {
		this.action = action;
		this.quarantine = false;
		this.acknowledge = true;
		this.reset = false;
		this.stop = TextUtils.equals(action, "stop");
		this.version = Version.fromDirectory(directory, null);
		this.newVersion = null;
		this.error = null;
		this.directory = null;
		this.offset = 0;
		this.totalLength = 0;
		this.creationDate = Long.MIN_VALUE;
		this.lastModified = Long.MIN_VALUE;
		this.force = force;
	}

	/**
	 * fileInfo must be non-null. version uses its local hashcode and newVersion its remote
	 * hashcode; offset is the number of bytes already received and totalLength the file size.
	 */
	private Command(final String action, final FileInfo fileInfo, final boolean force) {
		this.action = action;
		this.quarantine = false;
		this.acknowledge = true;
		this.reset = false;
		this.stop = TextUtils.equals(action, "stop");
		this.version = Version.fromFileInfo(fileInfo, fileInfo.getLocalHashcode());
		this.newVersion = Version.fromFileInfo(fileInfo, fileInfo.getHashcode());
		this.error = null;
		this.directory = fileInfo.getDirectory();
		this.offset = fileInfo.getReceivedBytes();
		this.totalLength = fileInfo.getFileSize();
		this.creationDate = fileInfo.getCreationDate();
		this.lastModified = fileInfo.getLastModified();
		this.force = force;
	}

	public boolean equals(final ICommand another) {
		if (another == null) {
			return false;
		} else if (another == this) {
			return true;
		}

		// Equality compares the JSON strings, so two commands are equal exactly when what toJson
		// serializes matches.
		return TextUtils.equals(toJson(), another.toJson());
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		} else if (obj == this) {
			return true;
		} else if (obj instanceof ICommand) {
			return equals((ICommand) obj);
		}

		return false;
	}

	@Override
	public String getAction() {
		return action;
	}

	@Override
	public long getCreationDate() {
		return creationDate;
	}

	@Override
	public String getDirectory() {
		return directory;
	}

	@Override
	public CommandError getError() {
		return error;
	}

	@Override
	public long getLastModified() {
		return lastModified;
	}

	@Override
	public Version getNewVersion() {
		return newVersion;
	}

	@Override
	public long getOffset() {
		return offset;
	}

	@Override
	public long getTotalLength() {
		return totalLength;
	}

	@Override
	public Version getVersion() {
		return version;
	}

	@Override
	public int hashCode() {
		// Built from the same JSON as equals, so equal commands always share a hash code.
		return toJson().hashCode();
	}

	@Override
	public boolean isAcknowledge() {
		return acknowledge;
	}

	@Override
	public boolean isForced() {
		return force;
	}

	@Override
	public boolean isQuarantine() {
		return quarantine;
	}

	@Override
	public boolean isReset() {
		return reset;
	}

	@Override
	public boolean isStop() {
		return stop;
	}

	public void setForced(final boolean force) {
		this.force = force;
	}

	@Override
	public String toJson() {
		if (cachedJson == null) {
			// Built lazily on the first call; every later call returns this same string.
			cachedJson = OXDrive.getInstance().getGson().toJson(this);
		}
		return cachedJson;
	}

	@Override
	public String toString() {
		return toJson();
	}

	public static boolean isAction(final ICommand command, final String action) {
		if (command == null) {
			return false;
		}
		// TextUtils.equals treats two nulls as equal, so a command with a null action matches a
		// null action argument.
		return TextUtils.equals(command.getAction(), action);
	}

	public static Command download(final FileInfo fileInfo) {
		// Downloads are always created as forced.
		return new Command("download", fileInfo, true);
	}

	public static Command syncFolder(String directory) {
		return new Command("sync_folder", directory);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** A command travels in an intent as its JSON and its force flag. */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// The JSON must come first and the flag second, because CREATOR reads them back in that
		// order.
		dest.writeString(toJson());
		dest.writeInt(force ? 1 : 0);
	}

	public static final Parcelable.Creator<Command> CREATOR = new Parcelable.Creator<Command>() {
		@Override
		public Command createFromParcel(final Parcel source) {
			final Command command = OXDrive.getInstance().getGson().fromJson(source.readString(), Command.class);
			// The JSON alone does not restore force, so it is overwritten from the int that
			// follows it: 1 means true, any other value means false.
			command.force = source.readInt() == 1;
			return command;
		}

		@Override
		public Command[] newArray(final int size) {
			return new Command[size];
		}
	};

	public static final ICommand SYNCHRONIZE = new Command("sync");
	/** Stops the running sync: the queue drops its pending commands and cancels the running task. */
	public static final ICommand STOP = new Command("stop");
	/**
	 * Has the same action as SYNCHRONIZE but is created with force set.
	 */
	public static final ICommand FORCE_SYNC = new Command("sync", true);
	public static final ICommand IMPORT_PHOTOSTREAM = new Command("com.calralia.drive.intent.Action.IMPORT_PHOTOSTREAM");
	public static final ICommand CHECK_QUOTA = new Command("com.calralia.drive.intent.Action.SCHEDULED_NEXT_QUOTA_CHECK");
}
