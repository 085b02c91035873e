package com.calralia.drive.sync

import app.settings.AppSettings

/** Switches of the app that decide what may be done with the synced files. */
object SyncController {
    /** Whether documents and text files may be opened for editing (setting mFilesEdit, on by default). */
    val isEnabled: Boolean
        get() = AppSettings.getBoolean("com.calralia.drive.model.Settings.mFilesEdit", true)
}
