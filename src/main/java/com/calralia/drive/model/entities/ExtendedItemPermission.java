/*
 * A permission read from JSON that may carry a linked contact and a share URL. The contact, when
 * present, supplies both the display name and a missing email address.
 */
package com.calralia.drive.model.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.contacts.Contact;

public class ExtendedItemPermission extends ItemPermission {
	@Expose
	@SerializedName("contact")
	private Contact contact;

	@Expose
	@SerializedName("share_url")
	private String shareUrl;

	private ExtendedItemPermission(final int entity, final int accessLevel) {
		super(entity, accessLevel);
	}

	public Contact getContact() {
		return contact;
	}

	@Override
	public String getDisplayName() {
		if (contact != null) {
			return contact.getDisplayName();
		} else if (!TextUtils.isEmpty(super.getDisplayName())) {
			return super.getDisplayName();
		} else if (!TextUtils.isEmpty(getEmailAddress())){
			return getEmailAddress();
		} else {
			return "<none>";
		}
	}

	public String getShareUrl() {
		return shareUrl;
	}

	@Override
	public void initialize() {
		super.initialize();

		// Runs after the base initialization, and copies the contact's email only when no email
		// address is set yet, so an existing address is kept.
		if (!hasEmailAddress() && contact != null) {
			setEmailAddress(contact.getEmailAddress());
		}
	}
}
