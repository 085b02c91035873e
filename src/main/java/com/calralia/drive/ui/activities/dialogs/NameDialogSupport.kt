package com.calralia.drive.ui.activities.dialogs

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.files.FileInfo
import app.sync2.PathUtils

/** The entry's name: the file name, or the last part of a folder's path. */
val FileInfo.name: String
    get() = displayName

/** The entry's path on the server: a folder's path, or the folder path joined with the file name. */
val FileInfo.path: String
    get() = fileName?.let { PathUtils.join(directory, it) } ?: directory

/** A folder entry (it has no file name). */
val FileInfo.isDirectory: Boolean
    get() = isRootEntry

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

/** The entry's database id. */
val FileInfo.id: Int
    get() = dbId

/** The file entry [id], null when there is none. */
fun app.db.FileDao.getFileInfo(id: Int): FileInfo? = get(id)

/** [setInitialText] under the name the import dialog uses. */
fun setTextWithSelection(field: EditText, text: String) = setInitialText(field, text)

/** [focusField] under the name the import dialog uses. */
fun showKeyboard(field: EditText) = focusField(field)
