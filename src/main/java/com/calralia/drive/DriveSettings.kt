package com.calralia.drive

import app.settings.AppSettings
import com.calralia.drive.model.FolderSizeOption

/** Sync and automatic-upload switches, kept in the settings store ([AppSettings]). */
object DriveSettings {
    private const val PREFIX = "com.calralia.drive.model.Settings."

    @JvmStatic
    fun isAutoSyncEnabled() = AppSettings.getBoolean(PREFIX + "mAutoSyncEnabled", true)

    @JvmStatic
    fun isAutoSyncOnStartup() = AppSettings.getBoolean(PREFIX + "mAutoSyncOnStartup", true)

    @JvmStatic
    fun setAutoSyncOnStartup(enabled: Boolean) = AppSettings.putBoolean(PREFIX + "mAutoSyncOnStartup", enabled)

    @JvmStatic
    fun isAutoSyncOnChanges() = AppSettings.getBoolean(PREFIX + "mAutoSyncOnChanges", true)

    @JvmStatic
    fun setAutoSyncOnChanges(enabled: Boolean) = AppSettings.putBoolean(PREFIX + "mAutoSyncOnChanges", enabled)

    @JvmStatic
    fun isPhotostreamEnabled() = AppSettings.getBoolean(PREFIX + "mAutomaticUploadEnabled")

    @JvmStatic
    fun setPhotostreamEnabled(enabled: Boolean) = AppSettings.putBoolean(PREFIX + "mAutomaticUploadEnabled", enabled)

    @JvmStatic
    fun isIncludeVideos() = AppSettings.getBoolean(PREFIX + "mAutomaticUploadTypesVideo")

    @JvmStatic
    fun setIncludeVideos(enabled: Boolean) = AppSettings.putBoolean(PREFIX + "mAutomaticUploadTypesVideo", enabled)

    /** 0 or 1, stored as the string the preference screen writes. */
    @JvmStatic
    fun getImportMode() = AppSettings.getString(PREFIX + "mAutomaticUploadImportMode", "0").toIntOrNull() ?: 0

    @JvmStatic
    fun setImportMode(mode: Int) = AppSettings.put(PREFIX + "mAutomaticUploadImportMode", mode.toString())

    @JvmStatic
    fun isBackgroundImport() = AppSettings.getBoolean(PREFIX + "mAutomaticUploadBackgroundImport")

    @JvmStatic
    fun setBackgroundImport(enabled: Boolean) = AppSettings.putBoolean(PREFIX + "mAutomaticUploadBackgroundImport", enabled)

    /** Transfers over a cellular network: the opposite of "sync only in Wi-Fi". */
    @JvmStatic
    fun isCellularTransferEnabled() = !AppSettings.getBoolean(PREFIX + "mSyncOnlyInWifi")

    @JvmStatic
    fun setCellularTransferEnabled(enabled: Boolean) = AppSettings.putBoolean(PREFIX + "mSyncOnlyInWifi", !enabled)

    @JvmStatic
    fun isRoamingTransferEnabled() = AppSettings.getBoolean(PREFIX + "mRoamingTransferEnabled")

    @JvmStatic
    fun setRoamingTransferEnabled(enabled: Boolean) = AppSettings.putBoolean(PREFIX + "mRoamingTransferEnabled", enabled)

    /** The drive folder size limits the general settings offer. */
    @JvmField
    val folderSizeLimits: List<FolderSizeOption> = FolderSizeOption.values().toList()

    @JvmStatic
    fun getFolderSizeLimit(): FolderSizeOption =
        FolderSizeOption.of(AppSettings.getString(PREFIX + "mFolderSizeLimit", "0").toLongOrNull() ?: 0)

    @JvmStatic
    fun setFolderSizeLimit(limit: FolderSizeOption) = AppSettings.put(PREFIX + "mFolderSizeLimit", limit.bytes.toString())

    @JvmStatic
    fun setServerChanged(changed: Boolean) = AppSettings.putBoolean(PREFIX + "mServerChanged", changed)

    @JvmStatic
    fun save() = AppSettings.commit()
}
