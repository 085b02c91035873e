/*
 * Shows a dialog that either names a new entry inside a parent or renames an existing entry,
 * driven by a NameDescriptor passed in the intent extras. The activity hands the descriptor to
 * NameViewModel.beginRename, which loads the target and its parent from AppDatabase and publishes
 * them on status; the observer then fills in the title, hint and text and shows the dialog.
 * Pressing the positive button or done validates the name and calls submit, whose outcome arrives
 * on progress. On success the activity returns a fresh NameDescriptor for the created or renamed
 * FileInfo under the same "Descriptor" key; on failure it shows the error and enables the dialog
 * again.
 */
package com.calralia.drive.ui.activities.dialogs

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import changefactory.PathChangeFactory
import changes.Change
import changes.ChangeFactory
import changes.saveChanges
import com.calralia.drive.R
import com.calralia.drive.sync.FileEvents
import com.calralia.drive.sync.launchDetached
import com.calralia.drive.sync.requestSync
import app.db.AppDatabase
import databinding.SetNameBinding
import app.files.FileInfo
import keyboard.hideKeyboard
import logging.Logger2
import network.ApiException
import app.network.ExportQueue
import requests.RenameRequest
import state.ResultState
import app.sync2.Handlers
import app.sync2.NameUtils
import util.errorTitle
import util.fadeIn
import util.fadeOut
import util.onDone
import util.showSnackbar
import validation.NameValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetNameDialogActivity : BaseDialogActivity() {

    /**
     * viewModels keeps NameViewModel across configuration changes, so the loaded target and
     * lastName survive recreation of the activity.
     */
    private val viewModel by viewModels<NameViewModel>()

    private lateinit var binding: SetNameBinding
    private lateinit var validator: NameValidator
    /**
     * Assigned in onCreate once the dialog exists; false dims the content and disables both
     * buttons while a request runs, and true restores them.
     */
    private lateinit var enableDialog: (Boolean) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SetNameBinding.inflate(LayoutInflater.from(this))

        validator = NameValidator(binding.name, binding.layoutName)

        val dialog = buildDialog {
            // The positive listener is null here and replaced in the show listener, so a click
            // runs validateAndRename without the dialog dismissing itself when validation fails.
            setPositiveButton(R.string.rename_dialog_rename_button, null)
            setNegativeButton(android.R.string.cancel) { _, _ ->
                setResult(RESULT_CANCELED)
                finish()
            }
            setOnCancelListener {
                setResult(RESULT_CANCELED)
                finish()
            }
            setView(binding.root)
            create()
        }

        enableDialog = { enable ->
            if (enable) {
                binding.dialogContent.fadeIn()
            } else {
                binding.dialogContent.fadeOut(alpha = 0.38f)
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = enable
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled = enable
        }

        // Missing extras or a missing descriptor make onCreate throw, so callers must pass a
        // NameDescriptor under "Descriptor".
        val extras = intent.extras
            ?: throw IllegalArgumentException("unable to retrieve extras")
        val descriptor = extras.getParcelable<NameDescriptor>("Descriptor")
            ?: throw IllegalArgumentException("unable to retrieve descriptor")

        // beginRename only starts a load from Idle; after recreation the observer below receives
        // the stored result again instead of querying twice.
        viewModel.beginRename(descriptor)
        viewModel.status.observe(this) { state ->
            if (state is ResultState.Success<*>) {
                val result = state.value as NameViewModel.RenameTarget
                val target = result.target

                val title = if (descriptor.isNew) {
                    getString(2131952345, result.parent.name)
                } else if (result.isExisting()) {
                    getString(2131952343)
                } else {
                    getString(2131952344)
                }
                dialog.setTitle(title)

                val hint = if (!descriptor.isNew && !result.isExisting()) 2131952342 else 2131952341
                binding.layoutName.setHint(hint)

                // Text saved in onSaveInstanceState wins over the target's current name; with no
                // target (a new entry) and no saved text, a default string is used.
                val initialName = viewModel.lastName ?: target?.name ?: getString(2131951828)
                setInitialText(binding.name, initialName)

                dialog.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        text = getString(if (descriptor.isNew) 2131952338 else R.string.rename_dialog_rename_button)
                        setOnClickListener {
                            validateAndRename(descriptor, result)
                        }
                    }

                    // Focus moves to the field after a short delay once the dialog is visible.
                    Handlers.runDelayed(120L) { focusField(binding.name) }
                }
                binding.name.onDone { validateAndRename(descriptor, result) }
                dialog.show()
            } else if (state is ResultState.Failure) {
                showError(state.error)
            }
        }
        viewModel.progress.observe(this) { onProgress(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stored in the view model rather than the bundle; the status observer reads it back after
        // recreation.
        viewModel.lastName = binding.name.text.toString()
    }

    /**
     * Trims the typed name, so "  a " becomes "a". If the result equals the target's current name,
     * the activity just finishes without setting a result. New entries and directory targets must
     * also pass validateFolderName before the general validate, and the keyboard is hidden before
     * the request is submitted.
     */
    private fun validateAndRename(descriptor: NameDescriptor, result: NameViewModel.RenameTarget) {
        val name = binding.name.text.toString().trim()

        if (result.target?.name == name) {
            finish() // nothing changed
            return
        }

        if (descriptor.isNew || result.isExisting()) {
            if (!validator.validateFolderName()) return
        }

        if (validator.validate()) {
            binding.layoutName.hideKeyboard { confirmRename(descriptor, result, name) }
        }
    }

    private fun confirmRename(descriptor: NameDescriptor, result: NameViewModel.RenameTarget, name: String) =
        viewModel.submit(descriptor, result, name)

    /**
     * Success carries the FileInfo returned by submit and ends the activity with it. Loading locks
     * the dialog and shows the spinner. Idle is ignored.
     */
    private fun onProgress(state: ResultState<*>) {
        when (state) {
            is ResultState.Success<*> -> with(Intent()) {
                putExtra("Descriptor", NameDescriptor(state.value as FileInfo))
                setResult(RESULT_OK, this)
                finish()
            }

            is ResultState.Failure -> showError(state.error)

            is ResultState.Loading -> {
                enableDialog(false)
                binding.loading.loading.fadeIn()
            }

            else -> {
            }
        }
    }

    /**
     * A name conflict becomes an error on the name field, an ApiException becomes a snackbar with
     * its own text, and anything else is logged and shown as a generic error. Every branch then
     * re-enables the dialog and hides the spinner so the user can try again.
     */
    private fun showError(e: Throwable) {
        val title = e.errorTitle()
        if (e is NameViewModel.NameConflictException) {
            binding.layoutName.error = getString(R.string.toast_file_exists, e.name)
        } else if (e is ApiException) {
            binding.root.showSnackbar(e.error.getText(this), title = title)
        } else {
            Logger2.error(e)

            binding.root.showSnackbar(messageRes = R.string.common_unknown_error, title = title)
        }

        enableDialog(true)
        binding.loading.loading.fadeOut()
    }

    companion object {
        /** The descriptor of a new folder in the folder entry [parentId]. */
        fun Descriptor(parentId: Int) = NameDescriptor(parentId)
    }

    /**
     * Identifies the dialog's subject: fileId is the entry to rename, or null for a new entry, and
     * revision holds the database id of the parent that beginRename looks up. The FileInfo and
     * RenameTarget constructors require a non-null parentId.
     */
    class NameDescriptor(
        val fileId: Int?,
        val revision: Int,
    ) : Parcelable {

        val isNew: Boolean
            get() = fileId == null

        constructor(revision: Int) : this(null, revision)

        constructor(result: NameViewModel.RenameTarget) : this(result.target!!.dbId, result.target!!.parentId!!)

        constructor(fileInfo: FileInfo) : this(fileInfo.dbId, fileInfo.parentId!!)

        override fun describeContents() = 0

        /**
         * Writes a presence flag before the optional id, then revision: fileId 7 with revision 3
         * gives 1, 7, 3, and a null fileId gives 0, 3. createFromParcel must read in the same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            fileId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeInt(revision)
        }

        companion object CREATOR : Parcelable.Creator<NameDescriptor> {

            /**
             * Kotlin evaluates arguments left to right, so the flag and the optional id are read
             * before revision.
             */
            override fun createFromParcel(parcel: Parcel) = NameDescriptor(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<NameDescriptor>(size)
        }
    }

    class NameViewModel : ViewModel() {

        /**
         * Separate streams: status feeds the one-time setup, and progress feeds onProgress, so a
         * submit result never reaches the setup observer.
         */
        val status = MutableLiveData<ResultState<*>>(ResultState.Idle())
        val progress = MutableLiveData<ResultState<*>>(ResultState.Idle())

        var lastName: String? = null

        fun beginRename(descriptor: NameDescriptor) {
            if (status.value !is ResultState.Idle) return

            status.value = ResultState.Loading()
            viewModelScope.launch(Dispatchers.Main) {
                status.value = try {
                    // The target is queried only when fileId is set. The parent must exist,
                    // because the !! turns a missing row into an exception that becomes a Failure.
                    val target = descriptor.fileId?.let { id -> AppDatabase.query(viewModelScope) { findById(id) } }
                    val parent = AppDatabase.query(viewModelScope) { findById(descriptor.revision) }!!
                    ResultState.Success(RenameTarget(target, parent))
                } catch (e: Throwable) {
                    ResultState.Failure(e)
                }
            }
        }

        fun submit(descriptor: NameDescriptor, result: RenameTarget, name: String) {
            // Set synchronously so the dialog is disabled before the background work starts; the
            // worker thread then has to use postValue.
            progress.value = ResultState.Loading()

            launchDetached(Dispatchers.IO) {
                progress.postValue(
                    try {
                        ResultState.Success(
                            if (descriptor.isNew) createNewFile(result, name) else renameFile(result, name)
                        )
                    } catch (e: Throwable) {
                        ResultState.Failure(e)
                    }
                )
            }
        }

        private fun nameExists(parent: FileInfo, name: String): Boolean {
            return AppDatabase.query(viewModelScope) {
                findByName(parent, name)
            } != null
        }

        /**
         * Builds the child path under the parent, treating the root "/" as an empty prefix so "/"
         * plus "x" gives "/x" rather than "//x". NameUtils.uniquePath then picks the first free
         * candidate. The new FileInfo is linked to the parent, inserted, announced through
         * FileEvents and passed to requestSync.
         */
        private fun createNewFile(result: RenameTarget, name: String): FileInfo {
            val parent = result.parent
            val fullPath = parent.rootId
            val parentPath = parent.path.takeIf { it != "/" }

            // a candidate is free when no file with that name exists yet
            val path = NameUtils.uniquePath("${parentPath ?: ""}/$name") { candidate ->
                AppDatabase.query(viewModelScope) { lookupName(fullPath, candidate) } == null
            }

            return FileInfo(fullPath, path).apply {
                parentId = parent.dbId
                status = 5
                AppDatabase.query(viewModelScope) { insert(this@apply) }
                FileEvents.post(FileEvents.Created(this))

                Logger2.info("created $this")
                requestSync(this.fullPath)
            }
        }

        /**
         * Checks the parent for a name clash, then sends the rename to ExportQueue, as a folder
         * rename for directory targets and a file rename otherwise. If ensureSuccess throws, it
         * does so before any local change. Only after that does updateLocalName change the local
         * name.
         */
        private suspend fun renameFile(r: RenameTarget, name: String): FileInfo {
            val target = r.target!!
            if (nameExists(r.parent, name)) {
                throw NameConflictException(name)
            }

            val renameRequest = RenameRequest(target, name)
            if (!r.isExisting()) {
                ExportQueue.renameFile(renameRequest)
            } else {
                ExportQueue.renameFolder(renameRequest)
            }.ensureSuccess()
            // Read before updateLocalName so the log line and the directory change record keep the
            // values from before the rename.
            val oldPath = target.path
            val fullPath = target.toString()

            NameUtils.updateLocalName(target, name)

            val newPath = target.path
            val newFullPath = target.toString()

            // For directories, a path change from the old to the new path is saved with the
            // current time.
            if (target.isDirectory) {
                val factory: ChangeFactory = PathChangeFactory(
                    Change.Kind.of(target),
                    Change.Source.default(),
                    oldPath,
                    newPath,
                    System.currentTimeMillis()
                )
                saveChanges(factory.create())
            }

            FileEvents.post(FileEvents.Renamed(target))
            Logger2.info("renamed $fullPath to $newFullPath")

            // Non-directory targets also pass their new path to requestSync; directories pass only
            // fullPath.
            if (!r.isExisting()) {
                requestSync(target.fullPath, target.path)
            } else {
                requestSync(target.fullPath)
            }

            return target
        }

        class RenameTarget(
            val target: FileInfo?,
            val parent: FileInfo,
        ) {
            /**
             * True only when a target exists and is a directory; a new entry, whose target is
             * null, gives false.
             */
            fun isExisting() = target?.isDirectory == true
        }

        /**
         * Carries the rejected name so showError can put it into the field error.
         */
        class NameConflictException(val name: String) : Throwable()
    }
}
