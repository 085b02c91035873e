package com.calralia.drive.model.entities;

import android.os.Parcelable;

/**
 * Read-only view of a sync command and its flags.
 */
public interface ICommand extends Parcelable {
	
	/**
	 * @return The command 'ack' flag as boolean value
	 */
	boolean isAcknowledge();
	
	/**
	 * @return The command 'force' flag as boolean value
	 */
	boolean isForced();
	
	/**
	 * @return The command 'quarantine' flag as boolean value
	 */
	boolean isQuarantine();
	
	/**
	 * @return The command 'reset' flag as boolean value
	 */
	boolean isReset();
	
	/**
	 * @return The command 'stop' flag as boolean value
	 */
	boolean isStop();

	/**
	 * @return The command action
	 */
	String getAction();
	
	/**
	 * @return The command creation date
	 */
	long getCreationDate();
	
	/**
	 * @return The command directory
	 */
	String getDirectory();
	
	/**
	 * @return The command error
	 */
	CommandError getError();

	/**
	 * @return The command last modified date
	 */
	long getLastModified();

	/**
	 * @return The command new version
	 */
	Version getNewVersion();
	
	/**
	 * @return The command offset value
	 */
	long getOffset();
	
	/**
	 * @return The total length value
	 */
	long getTotalLength();
	
	/**
	 * @return The command version
	 */
	Version getVersion();
	
	/**
	 * Serialized form of the command.
	 */
	String toJson();
}
