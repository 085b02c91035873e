package com.calralia.drive.store.image

import com.calralia.drive.model.entities.FileInfo
import com.calralia.drive.model.entities.Image
import events.ConfigEvent
import events.RootFoldersEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells the screens that the server's data was stored anew: root folders, or the configuration (with the quota and
 * the user's profile, which are kept among the session settings of AppConfig).
 */
object ImageStore {
    fun refreshConfig() = EventBus.getDefault().post(ConfigEvent())

    fun refreshQuota() = EventBus.getDefault().post(ConfigEvent())

    fun refreshUser() = EventBus.getDefault().post(ConfigEvent())

    fun refreshRootFolders() = EventBus.getDefault().post(RootFoldersEvent())

    /** A stored file record changed: [flags] 0 inserted, 1 updated, 2 deleted (as its save reports). */
    class FileEvent(val fileInfo: FileInfo, val flags: Int)

    @JvmStatic
    fun notifySaved(flags: Int, fileInfo: FileInfo) = EventBus.getDefault().post(FileEvent(fileInfo, flags))

    @JvmStatic
    fun notifyChanged(fileInfo: FileInfo, changed: Boolean) = EventBus.getDefault().post(FileEvent(fileInfo, if (changed) 1 else 0))

    /** A stored photostream image changed: [flags] as for [FileEvent]. */
    class ImageEvent(val image: Image, val flags: Int)

    @JvmStatic
    fun notifySaved(flags: Int, image: Image) = EventBus.getDefault().post(ImageEvent(image, flags))

    @JvmStatic
    fun notifyDeleted(image: Image) = EventBus.getDefault().post(ImageEvent(image, 2))

    @JvmStatic
    fun remove(fileInfo: FileInfo) = EventBus.getDefault().post(FileEvent(fileInfo, 2))
}
