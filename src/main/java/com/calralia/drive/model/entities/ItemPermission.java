/*
 * Represents one access grant on a shared item, whether to an internal entity, a guest address, a
 * group or an anonymous link, and is exchanged with the server as JSON. Each public constructor
 * fixes the share type: none for an entity alone, GUEST for an address and USER for an entity with
 * an address. isValid decides whether an entry may be added to an upload, and MetaDataUpdate drops
 * entries that fail it. The static helpers detect anonymous link shares and the current user's own
 * entry.
 */
package com.calralia.drive.model.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.OXDrive;
import com.calralia.drive.data.share.ShareType;
import com.calralia.drive.session.SessionManager;

import lib.common.util.base.StringUtil;

public class ItemPermission {
	
	@Expose
	@SerializedName("type")
	private final ShareType type;
	
	@Expose
	@SerializedName("entity")
	private final Integer entity;
	
	@Expose
	@SerializedName("bits")
	private int bits;
	
	@Expose
	@SerializedName("display_name")
	private final String displayName;
	
	@Expose
	@SerializedName("email_address")
	private String emailAddress;
	
	@Expose
	@SerializedName("password")
	private String password;
	
	@Expose
	@SerializedName("expiry_date")
	private Long expirationDate;

	@Expose
	@SerializedName("group")
	private boolean group;
	
	@Expose
	@SerializedName("contact_id")
	private String contactId;
	
	@Expose
	@SerializedName("contact_folder")
	private String contactFolder;
	
	/**
	 * The email address goes through StringUtil.normalize here, whereas setEmailAddress stores its
	 * argument unchanged.
	 */
	private ItemPermission(ShareType type, Integer entity, int bits, String emailAddress, String displayName) {
		super();
		this.type = type;
		this.entity = entity;
		this.displayName = displayName;
		this.emailAddress = StringUtil.normalize(emailAddress);
		this.bits = bits;
	}

	/**
	 * Leaves the share type null, so isLinkShare is false and the entry matches no type in
	 * share-type filters.
	 */
	public ItemPermission(int entity, int bits) {
		this(null, Integer.valueOf(entity), bits, null, null);
	}
		
	public ItemPermission(String displayName, String emailAddress, int bits) {
		this(ShareType.GUEST, null, bits, emailAddress, displayName);
	}

	public ItemPermission(int entity, String displayName, String emailAddress, int bits) {
		this(ShareType.USER, Integer.valueOf(entity), bits, emailAddress, displayName);
	}

	public static boolean isLinkShare(ItemPermission permission) {
		if (permission == null) {
			return false;
		}
		return ShareType.ANONYMOUS == permission.getType();
	}

	/**
	 * Compares the session user id with the entity written in decimal: entity 42 matches a session
	 * id of "42". A null entity, or a null permission, gives false.
	 */
	public static boolean isSelf(ItemPermission permission) {
		if (permission == null || permission.entity == null) {
			return false;
		}
		return TextUtils.equals(SessionManager.getInstance().getUserId(), String.valueOf(permission.entity));
	}

	public int getBits() {
		return bits;
	}
	
	public String getContactFolder() {
		return contactFolder;
	}
	
	public String getContactId() {
		return contactId;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public String getEmailAddress() {
		return emailAddress;
	}

	public Integer getEntity() {
		return entity;
	}
	
	public Long getExpirationDate() {
		return expirationDate;
	}
	
	/**
	 * @return The password for {@link ShareType#ANONYMOUS} shares, or <code>null</code> if not set
	 */
	public String getPassword() {
		return password;
	}

	public ShareType getType() {
		return type;
	}

	boolean hasEmailAddress() {
		return TextUtils.isEmpty(emailAddress) == false;
	}
	
	/**
	 * A negative entity counts as having no entity.
	 */
	public boolean hasEntity() {
		return entity != null && entity.intValue() >= 0;
	}
	
	public boolean isGroup() {
		// True when the group flag from JSON is set or when the type is GROUP.
		return group || ShareType.GROUP == type;
	}
	
	/**
	 * Gets a value indicating whether this permission denotes a valid permission that can be serialized and uploaded or not.
	 * 
	 * @return <code>true</code> if the permission is a valid one, <code>false</code>, otherwise
	 */
	public boolean isValid() {
		if (hasEntity()) {
			return bits != 0;
		}
		if (TextUtils.isEmpty(this.emailAddress) == false) {
			return bits != 0;
		}
		return false;
	}
	
	/**
	 * Does nothing here; the file and folder metadata call it on each entry after loading.
	 */
	public void initialize() {
	}
	
	public void setBits(int bits) {
		this.bits = bits;
	}

	void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	@Override
	public String toString() {
		// Renders the entry as JSON through the application's shared Gson instance.
		return OXDrive.getInstance().getGson().toJson(this);
	}

}
