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

    /** The kinds of media the automatic upload takes. */
    enum class Mode {
        Images, Videos;

        companion object {
            @JvmStatic
            fun all(): List<Mode> = entries
        }
    }

    /** A media store collection the automatic upload reads from: [uri] lists its files. */
    class Source(val uri: android.net.Uri) {
        companion object {
            fun getSources(modes: List<Mode>): List<Source> = modes.map {
                Source(
                    when (it) {
                        Mode.Images -> android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        Mode.Videos -> android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                )
            }
        }
    }
}
