package com.calralia.drive.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import app.network.ApiPaths
import app.network.ExportQueue
import app.network.JsonReply
import app.sync2.PathUtils
import com.calralia.drive.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks a folder of the drive: it starts at the folder of extra FILE_INFO_PARENT_ID (a directory entry's id), else
 * at the root of extra ROOT_ID, lists the folders below it as the server has them, goes into one on a tap and up
 * through the first row; the button answers RESULT_OK with the chosen folder's entry id in FILE_INFO_PARENT_ID.
 */
class SelectActivity : AppCompatActivity() {

    private lateinit var pathView: TextView
    private lateinit var adapter: ArrayAdapter<String>
    private var current: FileInfo? = null
    private var folders: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)
        pathView = ActivityCompat.requireViewById(this, R.id.select_path)
        adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        val list = ActivityCompat.requireViewById<ListView>(this, R.id.select_list)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ -> open(position) }
        ActivityCompat.requireViewById<Button>(this, R.id.select_confirm).setOnClickListener { confirm() }

        val parentId = intent.getIntExtra(EXTRA_PARENT_ID, Int.MIN_VALUE)
        val rootId = intent.getStringExtra(EXTRA_ROOT_ID)
        lifecycleScope.launch {
            val start = withContext(Dispatchers.IO) {
                AppDatabase.getInstance().fileDao().get(parentId)
                    ?: FileQueries.findOrCreateDirectory(rootId ?: return@withContext null, "/", null)
            }
            if (start == null) finish() else show(start)
        }
    }

    /** Shows [directory] and the folders the server lists below it. */
    private fun show(directory: FileInfo) {
        current = directory
        pathView.text = directory.directory
        lifecycleScope.launch {
            val reply = ExportQueue.read(ApiPaths.MODULE_FOLDERS, ApiPaths.ACTION_LIST, mapOf(ApiPaths.PATH_PARAM to directory.directory))
            val listing = (reply.result as? JsonReply)?.data?.takeIf { it.isJsonObject }?.asJsonObject
            folders = listing?.getAsJsonArray("directories")?.map { it.asJsonObject.get("name").asString }.orEmpty()
            adapter.clear()
            if (directory.directory != "/") adapter.add(getString(R.string.select_folder_up))
            adapter.addAll(folders)
        }
    }

    private fun open(position: Int) {
        val directory = current ?: return
        val isUp = directory.directory != "/" && position == 0
        val path = if (isUp) {
            directory.directory.trimEnd('/').substringBeforeLast('/').ifEmpty { "/" }
        } else {
            PathUtils.join(directory.directory, folders[if (directory.directory != "/") position - 1 else position])
        }
        lifecycleScope.launch {
            show(withContext(Dispatchers.IO) { FileQueries.findOrCreateDirectory(directory.rootId, path, null) })
        }
    }

    private fun confirm() {
        val directory = current ?: return
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PARENT_ID, directory.dbId).putExtra(EXTRA_ROOT_ID, directory.rootId))
        finish()
    }

    companion object {
        const val EXTRA_PARENT_ID = "com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID"
        const val EXTRA_ROOT_ID = "com.calralia.drive.intent.Extra.ROOT_ID"
    }
}
