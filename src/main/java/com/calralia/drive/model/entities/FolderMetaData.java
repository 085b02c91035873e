/*
 * Holds one folder's metadata from server JSON, including its permissions and, optionally, the
 * files it contains. Unlike files, the folder's permissions are read from and written to the
 * "permissions" key, so they travel in both directions. getFileMetaData finds a contained file by
 * name through a map that is built on first use and then kept. initialize passes over both
 * permission lists and every contained file, so it is meant to run once deserialization has filled
 * them.
 */
package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FolderMetaData extends ItemMetaData implements ReadOnlyFolderMetadata {
	
	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("type")
	private int type;

	@Expose
	@SerializedName("own_rights")
	private int ownRights;
	
	@Expose
	@SerializedName("default_folder")
	private boolean defaultFolder;
	
	@Expose
	@SerializedName("localized_name")
	private String localizedName;

	@Expose
	@SerializedName("has_subfolders")
	private boolean hasSubFolders;
	
	@Expose
	@SerializedName("not_synchronizable")
	private boolean notSynchronizable;

	/**
	 * Serialized under "permissions", not "object_permissions" as for files; starts empty so an
	 * absent key leaves an empty list rather than null.
	 */
	@Expose
	@SerializedName("permissions")
	private final List<ItemPermission> permissions = new ArrayList<ItemPermission>();

	@Expose(serialize = false)
	@SerializedName("extended_permissions")
	private final List<ExtendedItemPermission> extendedPermissions = new ArrayList<ExtendedItemPermission>();

	@Expose
	@SerializedName("files")
	private List<FileMetaData> files;
	
	private Map<String, FileMetaData> fileMap;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ExtendedItemPermission> getExtendedPermissions() {
		return this.extendedPermissions;
	}
	
	/**
	 * Returns null when the folder has no files list; otherwise the first call indexes every file
	 * by name, and each call after that looks up info's file name in that index. With files named
	 * "a.txt" and "b.txt", an info named "b.txt" yields the second entry. When two files share a
	 * name, the later one in the list replaces the earlier one in the map.
	 */
	public FileMetaData getFileMetaData(FileInfo info) {
		if (null == this.files) {
			return null;
		}
		if (null == this.fileMap) {
			this.fileMap = Maps.newHashMapWithExpectedSize(this.files.size());
			for (FileMetaData metaData : this.files) {
				this.fileMap.put(metaData.getName(), metaData);
			}
		}
		String fileName = info.getFileName();
		return this.fileMap.get(fileName);
	}
	
	public List<FileMetaData> getFiles() {
		return files;
	}

	public String getId() {
		return id;
	}

	public String getLocalizedName() {
		return localizedName;
	}

	@Override
	public int getOwnRights() {
		return ownRights;
	}
	
	@Override
	public List<ItemPermission> getPermissions() {
		return permissions;
	}

	public int getType() {
		return type;
	}

	public boolean hasFiles() {
		// False both for a missing list and for an empty one.
		return this.files != null && this.files.isEmpty() == false;
	}

	public boolean hasSubFolders() {
		return this.hasSubFolders;
	}

	@Override
	public void initialize() {
		for (ItemPermission permission : permissions) {
			permission.initialize();
		}
		for (ItemPermission permission : this.extendedPermissions) {
			permission.initialize();
		}
		// The files list has no initial value and stays null when the JSON has no "files" key.
		if (this.files != null) {
			for (ItemMetaData file : this.files) {
				file.initialize();
			}
		}
	}
	
	@Override
	public boolean isDefaultFolder() {
		return defaultFolder;
	}
	
	public boolean isNotSynchronizable() {
		return notSynchronizable;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDirectory() {
		return true;
	}
	
}
