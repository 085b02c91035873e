/*
 * Base for the file and folder update payloads. Permissions and permission specs are added to the
 * item the subclass returns, and any entry that fails isValid is dropped without notice.
 * setMessage sets the notification that goes out with the update.
 */
package com.calralia.drive.model.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.data.Contact.PermissionSpec;

import java.util.List;

public abstract class MetaDataUpdate {
	
	@Expose
	@SerializedName("notification")
	private Notification mNotification;
	
	protected abstract ItemMetaData getItem();

	private void addItemPermission(ItemPermission itemPenmission) {
		// Invalid permissions are skipped, not reported.
		if (itemPenmission.isValid()) {
			getItem().getPermissions().add(itemPenmission);
		}
	}
	
	public void addItemPermissions(List<PermissionSpec> permissionSpecs) {
		for (PermissionSpec permissionSpec : permissionSpecs) {
			// The element's static type is PermissionSpec, so this calls the private
			// PermissionSpec overload, which converts the spec before checking it.
			addItemPermission(permissionSpec);
		}
	}

	public void addPermissions(List<? extends ItemPermission> permissions) {
		for (ItemPermission permission : permissions) {
			addItemPermission(permission);
		}
	}

	private void addItemPermission(PermissionSpec itemPermissionSpec) {
		addItemPermission(itemPermissionSpec.toItemPermission());
	}
	
	public void setMessage(CharSequence message) {
		// A null or empty message becomes an empty string, so a notification object is created in
		// every case.
		String sMessage = TextUtils.isEmpty(message) == false ? message.toString() : "";
		mNotification = new Notification(sMessage);
	}

}
