package com.calralia.drive.automaticupload

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import app.settings.AppSettings
import com.calralia.drive.DriveSettings
import com.calralia.drive.OXDrive
import com.calralia.drive.R
import java.io.File

/** Automatic upload of new media: its settings. */
object AutomaticUpload {
    /** The drive directory uploads go to (setting mAutomaticUploadDirectory). */
    @JvmField
    val SETTINGS = Settings("com.calralia.drive.model.Settings.mAutomaticUploadDirectory")

    /** The upload directory while none is chosen. */
    fun defaultDirectory(): File = File("/Automatic upload")

    /** Turns the automatic upload on or off (setting mAutomaticUploadEnabled) and starts or stops it. */
    fun setEnabled(enabled: Boolean) {
        DriveSettings.setPhotostreamEnabled(enabled)
        reschedule()
    }

    /** Starts the automatic upload with its current settings (the chosen folders, the media types), or stops it if off. */
    fun reschedule() {
        if (DriveSettings.isPhotostreamEnabled()) {
            OXDrive.getInstance().startPhotoStream()
        } else {
            OXDrive.getInstance().stopPhotostream()
        }
    }

    /** Starts the automatic upload once its folders are chosen. */
    fun start() = reschedule()

    fun imageType(): MediaType = MediaType.IMAGE

    fun videoType(): MediaType = MediaType.VIDEO

    fun audioType(): MediaType = MediaType.AUDIO

    /** The media types chosen (settings mAutomaticUploadTypes*), one bit each. */
    fun typeMask(): Int = MediaType.entries.filter { AppSettings.getBoolean(it.key, it == MediaType.IMAGE) }.sumOf { it.bit }

    /** The permission that lets the automatic upload read the device's pictures. */
    fun requiredPermission(): String =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    /** A kind of media the automatic upload can take: its bit in [typeMask], its setting, its name. */
    enum class MediaType(val bit: Int, val key: String, @StringRes val titleRes: Int) {
        IMAGE(1, "com.calralia.drive.model.Settings.mAutomaticUploadTypesImages", R.string.preferences_media_type_images),
        VIDEO(2, "com.calralia.drive.model.Settings.mAutomaticUploadTypesVideo", R.string.preferences_media_type_video),
        AUDIO(4, "com.calralia.drive.model.Settings.mAutomaticUploadTypesAudio", R.string.preferences_media_type_audio);

        companion object {
            /** The types whose bits [mask] holds. */
            fun from(mask: Int): List<MediaType> = entries.filter { mask and it.bit != 0 }
        }
    }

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
