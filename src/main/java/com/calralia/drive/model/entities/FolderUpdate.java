/*
 * Update payload for one folder: permissions and message go into a new FolderMetaData under
 * "folder".
 */
package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FolderUpdate extends MetaDataUpdate {

	@Expose
	@SerializedName("folder")
	private final FolderMetaData mFolder = new FolderMetaData();
	
	@Override
	protected ItemMetaData getItem() {
		return mFolder;
	}

}
