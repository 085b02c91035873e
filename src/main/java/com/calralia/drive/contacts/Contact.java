package com.calralia.drive.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The contact the server attaches to a permission: its display name and first mail address.
 */
public class Contact {
	@Expose
	@SerializedName("display_name")
	private String displayName;

	@Expose
	@SerializedName("email1")
	private String emailAddress;

	public String getDisplayName() {
		return displayName;
	}

	public String getEmailAddress() {
		return emailAddress;
	}
}
