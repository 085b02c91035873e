package texteditor

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.files.FileInfo
import app.network.ExportQueue
import com.calralia.drive.R
import components.DialogState
import components.ViewMessage
import db.runQuery
import events.FileInfoEvent
import events.SyncEvent
import history.HistoryAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * The text editor's state: loads the text of a file from the server (or starts a new note in a folder), keeps the
 * edits with undo and redo, searches and replaces, and saves the text back to the server.
 */
class TextEditorViewModel(application: Application) : AndroidViewModel(application) {
    var state by mutableStateOf(EditorState())
        private set
    var textFieldValue by mutableStateOf(TextFieldValue(""))
        private set
    var textLayoutResult by mutableStateOf<TextLayoutResult?>(null)
        private set
    var message by mutableStateOf<ViewMessage?>(null)
        private set
    var title by mutableStateOf("")
        private set
    var dialog by mutableStateOf<DialogState?>(null)
        private set
    val settings = EditorSettings(application.getString(R.string.editor_replace))
    val navigation = EditorNavigation()

    private var file: FileInfo? = null
    private var savedText = ""
    private val undo = ArrayList<String>()
    private val redo = ArrayList<String>()

    /** True for a note created here and not saved yet. */
    var isNewNote = false
        private set

    /** Opens the file [fileInfoId], or with -1 a new note in the folder [newNoteDirectoryId]. */
    fun load(fileInfoId: Int, newNoteDirectoryId: Int) {
        viewModelScope.launch {
            try {
                val text = withContext(Dispatchers.IO) {
                    if (fileInfoId != -1) {
                        val item = runQuery { fileById(fileInfoId) }
                        file = item
                        val reply = ExportQueue.download(item.directory, item.fileName ?: "", null).ensureSuccess()
                        (reply.result as ResponseBody).use { it.string() }
                    } else {
                        val folder = runQuery { fileById(newNoteDirectoryId) }
                        file = FileInfo(folder, getApplication<Application>().getString(R.string.editor_new_note_name))
                        isNewNote = true
                        ""
                    }
                }
                title = file?.fileName ?: ""
                savedText = text
                textFieldValue = TextFieldValue(text)
                state = state.copy(isLoading = false)
            } catch (e: Exception) {
                state = state.copy(isLoading = false)
                message = ViewMessage(e.message ?: e.toString())
            }
        }
    }

    /** Uploads the text to the file's place on the server; the editor stays busy until the server answered. */
    fun save() {
        val item = file ?: return
        val text = textFieldValue.text
        state = state.copy(isSaving = true)
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    ExportQueue.upload(item.directory, item.fileName ?: "", text.toByteArray()).ensureSuccess()
                }
                savedText = text
                isNewNote = false
                state = state.copy(isSaving = false, hasChanges = textFieldValue.text != savedText)
                message = ViewMessage(getApplication<Application>().getString(R.string.editor_saved))
            } catch (e: Exception) {
                state = state.copy(isSaving = false)
                message = ViewMessage(e.message ?: e.toString())
            }
        }
    }

    /** Leaves a new note unsaved: there is nothing on the server to remove yet, the editor just closes. */
    fun deleteNote() {
        file = null
        isNewNote = false
    }

    fun onTextChange(value: TextFieldValue) {
        if (value.text != textFieldValue.text) {
            undo.add(textFieldValue.text)
            redo.clear()
        }
        textFieldValue = value
        updateText()
    }

    fun onTextLayout(result: TextLayoutResult) {
        textLayoutResult = result
    }

    fun applyHistory(action: HistoryAction) {
        val from = if (action == HistoryAction.Undo) undo else redo
        val to = if (action == HistoryAction.Undo) redo else undo
        val text = from.removeLastOrNull() ?: return
        to.add(textFieldValue.text)
        textFieldValue = TextFieldValue(text, TextRange(text.length))
        updateText()
    }

    fun openSearch() {
        state = state.copy(isSearchActive = true, isReplaceActive = false)
    }

    fun closeSearch() {
        state = state.copy(isSearchActive = false, searchText = "", matches = emptyList(), matchIndex = -1)
    }

    fun openReplace() {
        state = state.copy(isReplaceActive = true, isSearchActive = true)
    }

    fun closeReplace() {
        state = state.copy(isReplaceActive = false, replaceText = "")
    }

    fun setSearchText(text: String) {
        state = state.copy(searchText = text, matchIndex = -1)
        updateText()
        if (state.matches.isNotEmpty()) find(true)
    }

    fun setReplaceText(text: String) {
        state = state.copy(replaceText = text)
    }

    /** Selects the next ([forward]) or previous match, going round at the ends. */
    fun find(forward: Boolean) {
        val matches = state.matches
        if (matches.isEmpty()) return
        val index = when {
            state.matchIndex == -1 -> 1
            forward -> state.matchIndex % matches.size + 1
            else -> (state.matchIndex + matches.size - 2) % matches.size + 1
        }
        val match = matches[index - 1]
        textFieldValue = textFieldValue.copy(selection = TextRange(match.first, match.last + 1))
        state = state.copy(matchIndex = index)
    }

    /** Replaces the current match (or the first one) with the replace text and moves to the next match. */
    fun replace() {
        val matches = state.matches
        if (matches.isEmpty()) return
        val match = matches[(if (state.matchIndex == -1) 1 else state.matchIndex) - 1]
        onTextChange(TextFieldValue(textFieldValue.text.replaceRange(match, state.replaceText)))
        state = state.copy(matchIndex = -1)
        find(true)
    }

    /** Shows a dialog; with [confirmText] and [onConfirm] it has a confirm button besides OK. */
    fun showDialog(title: String, message: String, confirmText: String?, onConfirm: (() -> Unit)?) {
        dialog = DialogState(title, message, confirmText, onConfirm) { dialog = null }
    }

    companion object {
        /** [showDialog] where the bits of [mask] leave out the confirm text (4) and action (8). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun `showDialog$default`(model: TextEditorViewModel, title: String, message: String, confirmText: String?,
                                 onConfirm: (() -> Unit)?, mask: Int, marker: Any?) =
            model.showDialog(title, message, if (mask and 4 != 0) null else confirmText, if (mask and 8 != 0) null else onConfirm)
    }

    /** The file was removed elsewhere: saving has nowhere to go, the editor closes. */
    fun onFileInfoEvent(event: FileInfoEvent) {
        if (event.fileInfoId == file?.dbId && event.type == FileInfoEvent.REMOVED) {
            navigation.close()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onSyncEvent(event: SyncEvent) {
    }

    /** Calls [onChange] with the value of [read] whenever it changed. */
    @Composable
    fun <T> observe(read: () -> T, onChange: (T) -> Unit) {
        val value = read()
        LaunchedEffect(value) { onChange(value) }
    }

    private fun updateText() {
        val text = textFieldValue.text
        val search = state.searchText
        val matches = if (search.isEmpty()) emptyList() else
            Regex(Regex.escape(search), RegexOption.IGNORE_CASE).findAll(text).map { it.range }.toList()
        state = state.copy(
            hasChanges = text != savedText || isNewNote,
            matches = matches,
            matchIndex = if (state.matchIndex > matches.size) -1 else state.matchIndex,
            canUndo = undo.isNotEmpty(),
            canRedo = redo.isNotEmpty(),
        )
    }
}
