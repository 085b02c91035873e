package com.calralia.drive.model.entities;

/**
 * Error attached to a failed command.
 */
public interface ICommandError {

	/**
	 * @return The command 'message'
	 */
	String getMessage();
	
}
