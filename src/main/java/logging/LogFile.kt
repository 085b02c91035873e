package logging

import app.log.FileLogger

/** The app's log as one file to hand out: [prepare] merges the rotated logs into it, [path] is where it lies. */
object LogFile {
    fun prepare() = FileLogger.INSTANCE.exportLogs()

    fun path(): String = FileLogger.INSTANCE.logFilePath
}
