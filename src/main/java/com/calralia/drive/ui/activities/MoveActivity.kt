package com.calralia.drive.ui.activities

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import app.network.ApiPaths
import app.network.ExportQueue
import com.calralia.drive.R
import com.calralia.drive.helpers.DriveHelper
import com.calralia.drive.ui.activities.dialogs.path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiException

/**
 * Picks the folder the entries of the extras FILE_INFO_ID (one) or FILE_INFO_IDS (several) of root ROOT_ID go to,
 * and moves them there on the server and in the local database, then asks for a sync (the lists follow the synced
 * entries); the result is RESULT_OK once they are moved.
 * The list offers every folder of the root but the entries' own folders and the folders moved (with what is below them).
 */
open class MoveActivity : AppCompatActivity() {

    /** True where the entries are copied, not moved. */
    protected open val isCopy = false

    private lateinit var entries: List<FileInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(if (isCopy) R.string.copy_to_title else R.string.move_to_title)
        val extras = intent.extras ?: throw IllegalArgumentException("unable to retrieve extras")
        val ids = extras.getIntArray(EXTRA_IDS)?.toList()
            ?: (extras.getSerializable(EXTRA_IDS) as? List<*>)?.filterIsInstance<Int>()
            ?: listOf(extras.getInt(EXTRA_ID, -1)).filter { it != -1 }
        val list = ListView(this)
        setContentView(list)
        lifecycleScope.launch {
            val folders = withContext(Dispatchers.IO) {
                val dao = AppDatabase.getInstance().fileInfoDao()
                entries = dao.getByIds(ids)
                val rootId = extras.getString(EXTRA_ROOT_ID) ?: entries.first().rootId
                dao.directoriesUnder(rootId, "/").filter { folder -> entries.none { it.holds(folder) } }
                    .sortedBy { it.directory }
            }
            list.adapter = ArrayAdapter(this@MoveActivity, android.R.layout.simple_list_item_1, folders.map { it.directory })
            list.setOnItemClickListener { _, _, position, _ -> transfer(folders[position]) }
        }
    }

    /** Moves or copies the entries into [target] on the server, then in the local database. */
    private fun transfer(target: FileInfo) = lifecycleScope.launch {
        try {
            withContext(Dispatchers.IO) {
                for (entry in entries) {
                    val module = if (entry.fileName == null) ApiPaths.MODULE_FOLDERS else ApiPaths.MODULE_FILES
                    val action = if (isCopy) ApiPaths.ACTION_COPY else ApiPaths.ACTION_MOVE
                    ExportQueue.change(module, action, entry.path, mapOf(ApiPaths.NEW_PATH to target.directory)).ensureSuccess()
                    if (isCopy) copyLocal(entry, target) else moveLocal(entry, target)
                }
            }
            DriveHelper.startSync(this@MoveActivity)
            setResult(RESULT_OK)
            finish()
        } catch (e: ApiException) {
            Toast.makeText(this@MoveActivity, e.error.getText(this@MoveActivity), Toast.LENGTH_LONG).show()
        }
    }

    /** True where [folder] is this entry's own folder, or this folder entry itself or a folder below it. */
    private fun FileInfo.holds(folder: FileInfo): Boolean =
        if (fileName != null) directory == folder.directory
        else folder.directory == directory || folder.directory.startsWith(directory.trimEnd('/') + "/") ||
            folder.directory == directory.trimEnd('/').substringBeforeLast('/').ifEmpty { "/" }

    /** The folders below [folder] (itself first) with their files, for moving or copying a whole folder. */
    private fun subtree(folder: FileInfo): List<Pair<FileInfo, List<FileInfo>>> {
        val dao = AppDatabase.getInstance().fileInfoDao()
        return (listOf(folder) + dao.directoriesUnder(folder.rootId, folder.directory.trimEnd('/') + "/"))
            .map { it to dao.fileChildren(it.dbId) }
    }

    private fun pathIn(target: FileInfo, name: String) = target.directory.trimEnd('/') + "/" + name

    private suspend fun moveLocal(entry: FileInfo, target: FileInfo) {
        if (entry.fileName != null) {
            entry.directory = target.directory
            entry.parentId = target.dbId
            entry.update()
            return
        }
        val old = entry.directory
        val moved = pathIn(target, old.trimEnd('/').substringAfterLast('/'))
        for ((folder, files) in subtree(entry)) {
            folder.directory = moved + folder.directory.removePrefix(old)
            folder.update()
            files.forEach { it.directory = folder.directory; it.update() }
        }
    }

    private suspend fun copyLocal(entry: FileInfo, target: FileInfo) {
        if (entry.fileName != null) {
            copyFile(entry, target)
            return
        }
        val old = entry.directory
        val copied = pathIn(target, old.trimEnd('/').substringAfterLast('/'))
        for ((folder, files) in subtree(entry)) {
            val copy = FileQueries.findOrCreateDirectory(entry.rootId, copied + folder.directory.removePrefix(old), null)
            files.forEach { copyFile(it, copy) }
        }
    }

    private suspend fun copyFile(file: FileInfo, folder: FileInfo) = FileInfo(folder, file.fileName!!).apply {
        size = file.size
        mimeType = file.mimeType
        contentHash = file.contentHash
        insert()
    }

    companion object {
        const val EXTRA_ID = "com.calralia.drive.intent.Extra.FILE_INFO_ID"
        const val EXTRA_IDS = "com.calralia.drive.intent.Extra.FILE_INFO_IDS"
        const val EXTRA_ROOT_ID = "com.calralia.drive.intent.Extra.ROOT_ID"
    }
}
