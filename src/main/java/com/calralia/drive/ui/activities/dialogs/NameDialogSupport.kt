package com.calralia.drive.ui.activities.dialogs

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.db.AppDatabase
import app.db.FileQueries
import app.files.FileInfo
import app.sync2.PathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** The entry's name: the file name, or the last part of a folder's path. */
val FileInfo.name: String
    get() = displayName

/** The entry's path on the server: a folder's path, or the folder path joined with the file name. */
val FileInfo.path: String
    get() = fileName?.let { PathUtils.join(directory, it) } ?: directory

/** A folder entry (it has no file name). */
val FileInfo.isDirectory: Boolean
    get() = isRootEntry

/** The lookups of the name dialog, each on the local database. */
class NameLookups internal constructor() {
    private val dao = AppDatabase.getInstance().fileInfoDao()

    fun findById(id: Int): FileInfo? = dao.get(id)

    /** The entry named [name] in the folder [parent], null when there is none. */
    suspend fun findByName(parent: FileInfo, name: String): FileInfo? =
        FileQueries.findChildren(parent, true).firstOrNull { it.name == name }

    /** The folder entry of [directory] in the root [rootId], null when there is none. */
    fun lookupName(rootId: String, directory: String): FileInfo? = dao.findDirectory(rootId, directory)

    suspend fun insert(fileInfo: FileInfo) = fileInfo.insert()
}

/** Runs the lookups of [block] for a screen of [scope] and waits for the result. */
fun <T> AppDatabase.Companion.query(scope: CoroutineScope, block: suspend NameLookups.() -> T): T =
    runBlocking { NameLookups().block() }

/** Puts [text] into [field] and selects it up to the extension. */
fun setInitialText(field: EditText, text: String) {
    field.setText(text)
    val dot = text.lastIndexOf('.')
    field.setSelection(0, if (dot > 0) dot else text.length)
}

/** Focuses [field] and shows the keyboard for it. */
fun focusField(field: EditText) {
    field.requestFocus()
    (field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
}
