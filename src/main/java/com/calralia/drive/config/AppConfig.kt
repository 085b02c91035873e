package com.calralia.drive.config

import app.settings.AppSettings
import com.calralia.drive.OXDrive

object AppConfig {
    /**
     * What the server told about the session (config, quota, user), read from the settings store when first used;
     * [save] writes it back.
     */
    object SessionPrefs {
        private const val PREFIX = "com.calralia.drive.model.Settings."

        var capabilities: Set<String> =
            OXDrive.getInstance().preferences.getStringSet(PREFIX + "mCapabilities", null) ?: emptySet()
        var serverVersion: String = AppSettings.getString(PREFIX + "mServerVersion")
        var trashFolderSupported: Boolean = AppSettings.getBoolean(PREFIX + "mTrashFolderSupported")
        var maxConcurrentSyncFiles: Int = AppSettings.getInt(PREFIX + "mMaxConcurrentSyncFiles", 10)
        var supportedApiVersion: Int = AppSettings.getInt(PREFIX + "mSupportedApiVersion", -1)
        var documentsFolderName: String = AppSettings.getString(PREFIX + "mDocumentsFolderName")
        var templatesFolderName: String = AppSettings.getString(PREFIX + "mTemplatesFolderName")
        var musicFolderName: String = AppSettings.getString(PREFIX + "mMusicFolderName")
        var picturesFolderName: String = AppSettings.getString(PREFIX + "mPicturesFolderName")
        var folderNamesChanged: Boolean = AppSettings.getBoolean(PREFIX + "mFolderNamesChanged")
        var quotaAvailable: Long = OXDrive.getInstance().preferences.getLong(PREFIX + "mQuotaAvailable", Long.MAX_VALUE)
        var quotaLimit: Long = OXDrive.getInstance().preferences.getLong(PREFIX + "mQuotaLimit", Long.MAX_VALUE)
        var quotaCheckEnabled: Boolean = AppSettings.getBoolean(PREFIX + "mQuotaCheckEnabled", true)
        var imageUrl: String? = AppSettings.get(PREFIX + "mImageUrl")
        var displayName: String = AppSettings.getString(PREFIX + "mDisplayName")
        var email: String? = AppSettings.get(PREFIX + "mEmail")

        /** The stored server URL, null while none is set. */
        @JvmStatic
        val server: String?
            get() = AppSettings.getString(PREFIX + "mServerBaseUrl").ifEmpty { null }

        @JvmStatic
        fun isActive(): Boolean = server != null

        fun save() {
            OXDrive.getInstance().preferences.edit()
                .putStringSet(PREFIX + "mCapabilities", capabilities)
                .putString(PREFIX + "mServerVersion", serverVersion)
                .putBoolean(PREFIX + "mTrashFolderSupported", trashFolderSupported)
                .putInt(PREFIX + "mMaxConcurrentSyncFiles", maxConcurrentSyncFiles)
                .putInt(PREFIX + "mSupportedApiVersion", supportedApiVersion)
                .putString(PREFIX + "mDocumentsFolderName", documentsFolderName)
                .putString(PREFIX + "mTemplatesFolderName", templatesFolderName)
                .putString(PREFIX + "mMusicFolderName", musicFolderName)
                .putString(PREFIX + "mPicturesFolderName", picturesFolderName)
                .putBoolean(PREFIX + "mFolderNamesChanged", folderNamesChanged)
                .putLong(PREFIX + "mQuotaAvailable", quotaAvailable)
                .putLong(PREFIX + "mQuotaLimit", quotaLimit)
                .putBoolean(PREFIX + "mQuotaCheckEnabled", quotaCheckEnabled)
                .putString(PREFIX + "mImageUrl", imageUrl)
                .putString(PREFIX + "mDisplayName", displayName)
                .putString(PREFIX + "mEmail", email)
                .commit()
        }
    }
}
