package app.export

import android.view.View
import app.files.FileInfo

/** The export of a list's selection ([FileExporter]). */
object ExportHelper {
    /** Asks for the target document of [items] and exports them into it; [onStarted] runs once that is asked. */
    fun export(view: View, items: List<FileInfo>, onStarted: () -> Unit) {
        FileExporter.export(view, items)
        onStarted()
    }
}
