package app.export

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.files.FileInfo
import com.calralia.drive.export.ExportWorker
import com.calralia.drive.ui.activities.dialogs.name

/**
 * Exports entries into one document the user picks: a single file as it is, anything else (several entries, a
 * folder) as one zip; [ExportWorker] writes it through WorkManager.
 */
object FileExporter {

    /** Asks for the target document of [items] in the activity of [view], then starts their export into it. */
    fun export(view: View, items: List<FileInfo>) {
        var context: Context = view.context
        while (context !is ComponentActivity) {
            context = (context as ContextWrapper).baseContext
        }
        val single = items.singleOrNull()?.takeIf { it.isChild }
        val name = single?.fileName ?: ((items.singleOrNull()?.name?.ifEmpty { null } ?: "export") + ".zip")
        val contract = ActivityResultContracts.CreateDocument(single?.mimeType ?: "application/zip")
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = context.activityResultRegistry.register("export", contract) { uri ->
            launcher.unregister()
            if (uri != null) {
                start(context, items, uri)
            }
        }
        launcher.launch(name)
    }

    /** Starts the export of [items] into the document [target]. */
    fun start(context: Context, items: List<FileInfo>, target: Uri) {
        val input = workDataOf(
            "IDS" to items.map { it.dbId }.toIntArray(),
            "ROOT_ID" to items.first().rootId,
            "INPUT_URI" to target.toString()
        )
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<ExportWorker>().setInputData(input).build())
    }
}
