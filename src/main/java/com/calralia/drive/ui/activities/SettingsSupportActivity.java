package com.calralia.drive.ui.activities;

import com.calralia.drive.config.AppConfig.SessionPrefs;

/** What the support settings show of the server, kept from its last answers; dropped when the server changes. */
public final class SettingsSupportActivity {
	private SettingsSupportActivity() {
	}

	public static void clearCachedQuota() {
		SessionPrefs.INSTANCE.setQuotaAvailable(Long.MAX_VALUE);
		SessionPrefs.INSTANCE.setQuotaLimit(Long.MAX_VALUE);
		SessionPrefs.INSTANCE.save();
	}

	public static void clearCachedServerInfo() {
		SessionPrefs.INSTANCE.setServerVersion("");
		SessionPrefs.INSTANCE.setSupportedApiVersion(-1);
		SessionPrefs.INSTANCE.setCapabilities(java.util.Collections.<String>emptySet());
		SessionPrefs.INSTANCE.setTrashFolderSupported(false);
		SessionPrefs.INSTANCE.save();
	}

	public static void clearCachedUserInfo() {
		SessionPrefs.INSTANCE.setDisplayName("");
		SessionPrefs.INSTANCE.setEmail(null);
		SessionPrefs.INSTANCE.setImageUrl(null);
		SessionPrefs.INSTANCE.save();
	}
}
