package app.events

import com.calralia.drive.util.DeviceUtils

/** A sync that cannot run now, because the device has no network; posted instead of the sync a list asks for. */
class SyncBlockedEvent {
    companion object {
        /** The event that blocks a sync now; null when a sync may run. */
        fun pending(): SyncBlockedEvent? = if (DeviceUtils.isNetworkAvailable()) null else SyncBlockedEvent()
    }
}
