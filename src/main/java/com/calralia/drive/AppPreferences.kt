package com.calralia.drive

import app.settings.AppSettings
import com.calralia.drive.config.AppConfig.SessionPrefs
import java.io.File

/** What the older screens read of the session and the server, from the settings store ([SessionPrefs]). */
object AppPreferences {
    @JvmStatic
    fun getServerUrl(): String? = SessionPrefs.server

    @JvmStatic
    fun getServerVersion(): String = SessionPrefs.serverVersion

    @JvmStatic
    fun getApiVersion(): Int = SessionPrefs.supportedApiVersion

    @JvmStatic
    fun getCapabilities(): Set<String> = SessionPrefs.capabilities

    @JvmStatic
    fun isTrashEnabled(): Boolean = SessionPrefs.trashFolderSupported

    /** The login a web sign-in stored for the account; null when there is none. */
    @JvmStatic
    fun getAccountLogin(): String? = AppSettings.get("com.calralia.drive.model.Settings.mAccountLogin")

    @JvmStatic
    fun getUserMail(): String? = SessionPrefs.email

    @JvmStatic
    fun setUserMail(mail: String?) {
        SessionPrefs.email = mail
    }

    @JvmStatic
    fun setUserName(name: String?) {
        SessionPrefs.displayName = name ?: ""
    }

    @JvmStatic
    fun save() = SessionPrefs.save()

    /** The user's local folder on the device, one per user and file store. */
    @JvmStatic
    fun getRootFolder(userId: String, infoStoreId: String): File =
        File(OXDrive.getInstance().filesDir, "users/${userId}_$infoStoreId").apply { mkdirs() }

    @JvmStatic
    fun getDocumentsFolder(userId: String, infoStoreId: String): File =
        File(getRootFolder(userId, infoStoreId), "documents").apply { mkdirs() }

    @JvmStatic
    fun getCacheFolder(userId: String, infoStoreId: String): File =
        File(OXDrive.getInstance().cacheDir, "users/${userId}_$infoStoreId").apply { mkdirs() }
}
