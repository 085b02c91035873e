package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The note a share update sends to the people it adds: its message.
 */
public class Notification {

	@Expose
	@SerializedName("message")
	private final String mMessage;

	public Notification(String message) {
		mMessage = message;
	}

}
