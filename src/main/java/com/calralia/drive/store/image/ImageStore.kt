package com.calralia.drive.store.image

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
}
