/*
 * Describes a link-share target with an optional password and expiry date, both sent as JSON. The
 * root id and the directory flag are copied from the FileInfo at construction; they are plain
 * fields with no @Expose.
 */
package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkShareTarget extends ShareTarget {

	@Expose
	@SerializedName("password")
	private final String password;

	@Expose
	@SerializedName("expiry_date")
	private final Long expirationDate;

	private final String rootId;

	private final boolean isDirectory;
	
	public LinkShareTarget(FileInfo fileInfo) {
		// Creates a link with no expiry date and no password.
		this(fileInfo, null, null);
	}
	
	public LinkShareTarget(FileInfo fileInfo, Long expirationDate, String password) {
		super(fileInfo);
		
		this.expirationDate = expirationDate;
		this.password = password;
		
		this.rootId = fileInfo.getRootId();
		this.isDirectory = fileInfo.isDirectory();
	}
	
	public String getRootId() {
		return rootId;
	}

	public boolean isDirectory() {
		return this.isDirectory;
	}

}
