package app.sync2

import java.io.File

/** Where the app keeps its files on the device. */
object FileDescriptions {
    /** Deletes [file] when there is one; a missing file is no error. */
    @JvmStatic
    fun delete(file: File?) {
        file?.delete()
    }
}
