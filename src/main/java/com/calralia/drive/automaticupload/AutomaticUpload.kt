package com.calralia.drive.automaticupload

import app.settings.AppSettings
import java.io.File

/** Automatic upload of new media: its settings. */
object AutomaticUpload {
    /** The drive directory uploads go to (setting mAutomaticUploadDirectory). */
    @JvmField
    val SETTINGS = Settings("com.calralia.drive.model.Settings.mAutomaticUploadDirectory")

    /** The upload directory while none is chosen. */
    fun defaultDirectory(): File = File("/Automatic upload")

    class Settings(private val key: String) {
        fun getConfig(): Config = Config(key)
    }

    class Config(private val key: String) {
        fun getValue(): String = AppSettings.getString(key, defaultDirectory().path)
    }
}
