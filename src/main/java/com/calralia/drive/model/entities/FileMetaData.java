/*
 * Holds one file's metadata as read from server JSON. With an @Expose-aware Gson most fields are
 * read but never written back; only object_permissions and the exposed fields of ItemMetaData go
 * out again. initialize passes over both permission lists and calls initialize on each entry, so
 * it only has an effect after Gson has filled them. The preview URL also serves as the item's hash
 * code, and the thumbnail URL can be read through two getters.
 */
package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FileMetaData extends ItemMetaData {

	public static final String JUMP_TYPE_EDIT = "edit";

	@Expose(serialize = false)
	@SerializedName("content_type")
	private String contentType;

	@Expose(serialize = false)
	@SerializedName("locked")
	private boolean locked;

	@Expose(serialize = false)
	@SerializedName("number_of_versions")
	private Integer numberOfVersions;

	@Expose(serialize = false)
	@SerializedName("version")
	private String version;

	@Expose(serialize = false)
	@SerializedName("preview")
	private String preview;

	@Expose(serialize = false)
	@SerializedName("thumbnail")
	private String thumbnail;

	@Expose(serialize = false)
	@SerializedName("version_comment")
	private String versionComment;

	@Expose(serialize = false)
	@SerializedName("versions")
	private List<Version> versions;
	
	/**
	 * Starts as an empty list, so when the key is absent from the JSON the getter and initialize
	 * see an empty list rather than null; MetaDataUpdate adds outgoing permissions here.
	 */
	@Expose
	@SerializedName("object_permissions")
	private final List<ItemPermission> permissions = new ArrayList<ItemPermission>();

	@Expose(serialize = false)
	@SerializedName("extended_object_permissions")
	private final List<ExtendedItemPermission> extendedPermissions = new ArrayList<ExtendedItemPermission>();

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public List<ExtendedItemPermission> getExtendedPermissions() {
		return extendedPermissions;
	}

	/**
	 * Reuses the preview URL as the item's hash code, so two files with the same preview URL
	 * report the same value, and a file without a preview reports null.
	 */
	@Override
	public String getHashcode() {
		return getPreviewUrl();
	}

	public Integer getNumberOfVersions() {
		return numberOfVersions;
	}

	@Override
	public List<ItemPermission> getPermissions() {
		return permissions;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getPreviewUrl() {
		return preview;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * Returns the same field as getThumbnail.
	 */
	@Override
	public String getThumbnailUrl() {
		return thumbnail;
	}

	public String getVersion() {
		return version;
	}

	public String getVersionComment() {
		return versionComment;
	}

	public List<Version> getVersions() {
		return versions;
	}

	@Override
	public void initialize() {
		for (ItemPermission permission : permissions) {
			permission.initialize();
		}
		// Extended permissions are walked as plain ItemPermission, so each entry's own initialize
		// is the one that runs.
		for (ItemPermission permission : this.extendedPermissions) {
			permission.initialize();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isContentPresent() {
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDirectory() {
		return false;
	}

	@Override
	public boolean hasFileInfo() {
		return false;
	}
	
}
