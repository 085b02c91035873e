/*
 * Update payload for one file: permissions and message go into a new FileMetaData under "file".
 */
package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileUpdate extends MetaDataUpdate {
	
	@Expose
	@SerializedName("file")
	private final FileMetaData mFile = new FileMetaData();

	@Override
	protected ItemMetaData getItem() {
		return mFile;
	}

}
