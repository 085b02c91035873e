package com.calralia.drive.net.responses.handlers

import com.calralia.drive.store.image.ImageStore
import com.calralia.drive.config.AppConfig
import com.calralia.drive.net.responses.Config
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Config response handler
 */
open class ConfigResponseWrapperHandler : QuotaResponseWrapperHandler() {

    /**
     * The keys include the leading slash and are matched as given against the keys of
     * localizedFolderNames.
     */
    companion object {
        const val KEY_DOCUMENTS_FOLDER_NAME = "/Documents"
        const val KEY_DOCUMENTS_TEMPLATES_FOLDER_NAME = "/Documents/Templates"
        const val KEY_MUSIC_FOLDER_NAME = "/Music"
        const val KEY_PICTURES_FOLDER_NAME = "/Pictures"
    }

    /**
     * Apply a standard folder name.
     *
     * @param key                  The key for localizedFolderNames.
     * @param standardName         The standard name for this folder if the key was not found in localizedFolderNames.
     * @param currentProperty      The current session property for the folder name.
     * @param consumer             The session property consumer for the new folder name.
     * @param localizedFolderNames The localized folder names of the config response.
     * @param changedFlag          The changed flag which will be set if this folder name was changed.
     */
    private fun applyFolderName(
        key: String, standardName: String, currentProperty: () -> String,
        consumer: (String) -> Unit, localizedFolderNames: Map<String, String>?,
        changedFlag: AtomicBoolean
    ) {
        // The standard name is used when the map is null or has no entry for the key.
        var folderName = standardName
        if (localizedFolderNames != null) {
            folderName = localizedFolderNames[key] ?: folderName //Use localized name
        }
        // Only a differing name is written, so the flag stays false when every name matches what
        // is saved.
        if (folderName != currentProperty()) { //Is folder name different than saved
            consumer(folderName)
            changedFlag.set(true) //Set flag
        }
    }

    /**
     * The quota handling in the superclass runs and saves first, and the config fields are saved
     * after it.
     */
    override fun onSuccess(config: Config) {
        super.onSuccess(config)
        //Save capabilities
        config.capabilities?.let {
            // A copy is stored, so later changes to the response list do not reach the saved
            // capabilities.
            AppConfig.SessionPrefs.capabilities = HashSet(it)
        }
        //Save server version
        config.serverVersion?.let { AppConfig.SessionPrefs.serverVersion = it }
        //Save trash folder supported  since API 5
        AppConfig.SessionPrefs.trashFolderSupported = config.hasTrashFolder() && config.supportedApiVersion >= 5
        //Save max concurrent sync files
        AppConfig.SessionPrefs.maxConcurrentSyncFiles = config.maxConcurrentSyncFiles
        //Save API version
        AppConfig.SessionPrefs.supportedApiVersion = config.supportedApiVersion

        //Compare and set folder name
        var folderNamesChanged = AtomicBoolean()
        // One flag is shared by all four calls, so it ends up true if any single folder name
        // changed.
        applyFolderName(
            KEY_DOCUMENTS_FOLDER_NAME, "Documents",
            { AppConfig.SessionPrefs.documentsFolderName }, {AppConfig.SessionPrefs.documentsFolderName = it}, config.localizedFolderNames, folderNamesChanged
        )
        applyFolderName(
            KEY_DOCUMENTS_TEMPLATES_FOLDER_NAME, "Templates",
            { AppConfig.SessionPrefs.templatesFolderName }, {AppConfig.SessionPrefs.templatesFolderName = it}, config.localizedFolderNames, folderNamesChanged
        )

        //Compare and set music/pictures folder name
        applyFolderName(
            KEY_MUSIC_FOLDER_NAME, "Music",
            { AppConfig.SessionPrefs.musicFolderName },{ AppConfig.SessionPrefs.musicFolderName = it }, config.localizedFolderNames, folderNamesChanged
        )
        applyFolderName(
            KEY_PICTURES_FOLDER_NAME, "Pictures",
            { AppConfig.SessionPrefs.picturesFolderName }, {AppConfig.SessionPrefs.picturesFolderName = it}, config.localizedFolderNames, folderNamesChanged
        )

        //Save whether any folder name changed
        AppConfig.SessionPrefs.folderNamesChanged = folderNamesChanged.get()

        //Save
        AppConfig.SessionPrefs.save()
        //Notify config refresh
        ImageStore.refreshConfig()
    }
}
