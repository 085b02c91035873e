package com.calralia.drive.sync

import app.bottomsheet.FileEvent
import app.files.FileInfo
import org.greenrobot.eventbus.EventBus

/** The [FileEvent]s the file actions post: an entry created or renamed. */
object FileEvents {

    fun post(event: FileEvent) = EventBus.getDefault().post(event)

    @Suppress("FunctionName")
    fun Created(fileInfo: FileInfo) = FileEvent(FileEvent.EventType.Inserted, fileInfo)

    @Suppress("FunctionName")
    fun Renamed(fileInfo: FileInfo) = FileEvent(FileEvent.EventType.Updated, fileInfo)
}
