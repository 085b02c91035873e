/*
 * Base class for the file and folder metadata entries read from server JSON; it holds the fields
 * both share and the share queries built on the subclass's extended permissions. Subclasses supply
 * both permission lists, the directory flag and initialize, while the methods here that return
 * null or false serve as defaults for them to override. The static helpers hasLinkShare,
 * hasUserShare and getLinkShare call the share-type filters. SortByFileName orders mixed lists
 * with folders first.
 */
package com.calralia.drive.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.data.FileInfoProvider;
import com.calralia.drive.data.share.ShareType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class ItemMetaData implements FileInfoProvider {
	
	/**
	 * Read from JSON only; never written back.
	 */
	@Expose(serialize = false)
	@SerializedName("jump")
	private List<String> jump;

	@Expose
	@SerializedName("created_by")
	private Integer createdBy;

	@Expose(serialize = false)
	@SerializedName("shared")
	private boolean shared;

	@Expose(serialize = false)
	@SerializedName("shareable")
	private boolean shareable;
	
	@Expose
	@SerializedName("modified_by")
	private Integer modifiedBy;
	
	@Expose
	@SerializedName("modified")
	private Long modified;
	
	@Expose
	@SerializedName("created")
	private Long created;
	
	@Expose
	@SerializedName("checksum")
	private String checksum;
	
	@Expose
	@SerializedName("name")
	private String name;
	
	@Expose
	@SerializedName("path")
	private String path;

	public abstract List<ExtendedItemPermission> getExtendedPermissions();
	
	@Override
	public FileInfo getFileInfo() {
		return null;
	}
	
	@Override
	public String getContentType() {
		return null;
	}
	
	public String getHashcode() {
		return null;
	}
	
	/**
	 * Returns the share URL of the first anonymous permission, or null when there is none.
	 */
	public static String getLinkShare(ItemMetaData metaData) {
		List<ExtendedItemPermission> linkShares = metaData.getLinkShares();
		if (linkShares != null && linkShares.size() > 0) {
			return linkShares.get(0).getShareUrl();
		}
		return null;
	}

	public abstract List<ItemPermission> getPermissions();
	
	/**
	 * Gets the preview URL, if available
	 * @return The preview URL or null, if there is no such
	 */
	public String getPreviewUrl() {
		return null;
	}
	
	/**
	 * Gets the thumbnail URL, if available
	 * @return The thumbnail URL or null, if there is no such
	 */
	public String getThumbnailUrl() {
		return null;
	}
	
	public boolean hasFileInfo() {
		return false;
	}

	/**
	 * Ignores entries that belong to the current user and returns true when any remaining entry's
	 * type is among those given. If the extended permissions are [own USER, other GUEST], asking
	 * for USER alone gives false, while hasUserShare gives true through GUEST.
	 */
	private boolean hasShareType(ShareType ... shareType) {
		if (getExtendedPermissions() == null || shareType == null) {
			return false;
		}
		List<ShareType> shareTypes = Arrays.asList(shareType);
		for (ExtendedItemPermission perm : getExtendedPermissions()) {
			if (ItemPermission.isSelf(perm)) {
				continue;
			}
			
			if (shareTypes.contains(perm.getType())) {
				return true;
			}
		}
		return false;
	}
	
	public abstract void initialize();
	
	public static boolean hasLinkShare(ItemMetaData metaData) {
		return metaData.hasShareType(ShareType.ANONYMOUS);
	}

	public static boolean hasUserShare(ItemMetaData metaData) {
		return metaData.hasShareType(ShareType.USER, ShareType.GUEST, ShareType.GROUP);
	}
	
	public boolean isContentPresent() {
		return false;
	}

	@Override
	public abstract boolean isDirectory();
	
	/**
	 * Throws ClassCastException unless the object is a FileMetaData, so check isDirectory first.
	 */
	public FileMetaData asFile() {
		return (FileMetaData)this;
	}
	
	/**
	 * Throws ClassCastException unless the object is a FolderMetaData.
	 */
	public FolderMetaData asFolder() {
		return (FolderMetaData)this;
	}
	
	public String getChecksum() {
		return checksum;
	}
	
	public Long getCreated() {
		return created;
	}
	
	public Integer getCreatedBy() {
		return createdBy;
	}
	
	public List<String> getJump() {
		return jump;
	}
	
	/**
	 * Gathers every anonymous permission in list order; unlike hasShareType it keeps the current
	 * user's own entries. The extended permission list must not be null; both subclasses shown
	 * start it empty.
	 */
	public List<ExtendedItemPermission> getLinkShares() {
		List<ExtendedItemPermission> extendedPermissions = getExtendedPermissions();
		List<ExtendedItemPermission> linkShares = new ArrayList<ExtendedItemPermission>(1);

		for (ExtendedItemPermission permission : extendedPermissions) {
			if (ItemPermission.isLinkShare(permission)) {
				linkShares.add(permission);
			}
		}
		
		return linkShares;
	}
	
	public Long getModified() {
		return modified;
	}
	
	public Integer getModifiedBy() {
		return modifiedBy;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPath() {
		return path;
	}
	
	public boolean isShareable() {
		return shareable;
	}
	
	public boolean isShared() {
		return shared;
	}
	
	@Override
	public String toString() {
		// Prints path, then name, then checksum in brackets.
		return String.format("%s, %s [%s]", path, name, checksum);
	}
	
	public static final class SortByFileName implements Comparator<ItemMetaData> {

		/**
		 * The default sorting, i.e. case-insensitive, folders first
		 */
		public static final SortByFileName DEFAULT = new SortByFileName(false);
		
		/**
		 * The inverse sorting by name, i.e. case-insensitive, folders first
		 */
		public static final SortByFileName INVERSE = new SortByFileName(true);
		
		private final boolean inverse;
		
		private SortByFileName(boolean inverse) {
			this.inverse = inverse;
		}

		/**
		 * Folders always come before files, whichever instance is used; inverse reverses only the
		 * name order inside each group. Names are upper-cased in an English locale and must not be
		 * null. "b.txt" against "A.doc" compares "B.TXT" with "A.DOC", which is positive, so
		 * DEFAULT puts "A.doc" first and INVERSE puts "b.txt" first.
		 */
		@Override
		public int compare(ItemMetaData left, ItemMetaData right) {
			if (left.isDirectory() && !right.isDirectory()) {
				return -1;
			} else if (!left.isDirectory() && right.isDirectory()) {
				return 1;
			} else {
				String leftPath = left.name.toUpperCase(Locale.ENGLISH);
				String rightPath = right.name.toUpperCase(Locale.ENGLISH);
				int nResult = leftPath.compareTo(rightPath);
				return inverse ? -nResult : nResult;
			}
		}
		
	}

}
