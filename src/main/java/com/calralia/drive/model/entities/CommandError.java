/*
 * Error details attached to a command, which Gson fills from the JSON keys named in the
 * annotations. Only the message is reached through the interface methods shown.
 */
package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CommandError implements ICommandError {

	@Expose
	@SerializedName("error_id")
	public final String id = null;

	@Expose
	@SerializedName("code")
	public final String code = null;

	@Expose
	@SerializedName("category")
	public final int category;

	@Expose
	@SerializedName("categories")
	public final String categories;

	@Expose
	@SerializedName("error")
	public final String message;

	@Expose
	@SerializedName("error_params")
	public final List<String> params;

	private transient String cachedJson;

	/**
	 * Gson can use this no-argument constructor, so any field missing from the JSON keeps these
	 * defaults: category -1, null texts and an empty params list.
	 */
	private CommandError() {
		this.category = -1;
		this.categories = null;
		this.message = null;
		this.params = Collections.emptyList();
	}

	@Override
	public String getMessage() {
		return message;
	}
}
