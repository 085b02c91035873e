package com.calralia.drive.data.share;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of the entity a permission is granted to, as the permission's "type" field names it.
 */
public enum ShareType {
	@SerializedName("guest")
	GUEST,
	@SerializedName("user")
	USER,
	@SerializedName("anonymous")
	ANONYMOUS,
	@SerializedName("group")
	GROUP
}
