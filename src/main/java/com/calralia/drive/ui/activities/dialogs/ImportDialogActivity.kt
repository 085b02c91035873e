/*
 * Imports shared, picked or dropped content into a folder of the app's file database through a
 * single dialog. The activity feeds an Intent into ImportViewModel, whose state LiveData goes from
 * Idle to Loading to Success (holding a SetupResult) or Failure. The state observer fills the name
 * field, folder row and permission row. The import button goes through validateAndImport to
 * startImport, whose outcome arrives on the separate completion LiveData. When names already exist
 * in the folder, a second dialog lets the user replace those files, add new copies or cancel, and
 * each choice re-enters the ViewModel through importFiles.
 */
package com.calralia.drive.ui.activities.dialogs

import account.Accounts
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.drive.R
import com.calralia.drive.sync.launchSyncJob
import com.calralia.drive.sync.requestSync
import com.calralia.drive.ui.activities.ImagesPermissionActivity
import com.calralia.drive.ui.activities.SelectActivity
import com.calralia.drive.ui.activities.dialogs.ImportDialogActivity.ImportViewModel.SetupResult
import databinding.ImportBinding
import databinding.ImportMessageBinding
import db.database
import db.runDb
import extensions.afterLayout
import extensions.focus
import extensions.runOnUi
import app.files.FileInfo
import importer.FileImporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import app.settings.AppSettings
import model.FileEntry
import model.RootType
import model.rootPath
import state.ResultState
import states.LoadResult
import util.FileTooLargeException
import util.PermissionRequest
import util.cachePath
import util.delayed
import util.deleteFile
import util.displayName
import util.fadeIn
import util.fadeOut
import util.homeIntent
import util.isTiramisuOrNewer
import util.sharedText
import util.streamUris
import util.toContentUri
import util.toVisibility
import util.truncate
import util.uniqueName
import validation.NameValidator
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImportDialogActivity : BaseDialogActivity() {

	/**
	 * Held by the ViewModel store, so the SetupResult and the user's edits outlive activity
	 * recreation.
	 */
	private val viewModel: ImportViewModel by viewModels()

	private lateinit var importBinding: ImportBinding
	private lateinit var importDialog: AlertDialog
	/**
	 * Assigned in onCreate because it closes over importDialog; false dims the content to 0.38
	 * alpha and disables both buttons.
	 */
	private lateinit var enableImportDialog: (Boolean) -> Unit
	private lateinit var validator: NameValidator

	/**
	 * SelectActivity's result goes to handleFilesPicked, which only reloads the target folder and
	 * keeps the names.
	 */
	private var selectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::handleFilesPicked)
	private val contentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::handleContentResult)
	private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::handlePermissionResult)

	companion object {
		// Reads the string array stored by withUris; a missing extra yields an empty list.
		fun Intent.getUris(): List<Uri> =
			extras?.getStringArray("EXTRA_URIS")?.map(Uri::parse).orEmpty()

		fun Intent.withUris(uris: List<Uri>): Intent = putExtra("EXTRA_URIS", uris.map(Uri::toString).toTypedArray())

		// The Success branch of the state observer checks this flag and starts the import without
		// waiting for the button.
		fun Intent.withAutomaticFlag(): Intent = putExtra("EXTRA_AUTOMATIC", true)

		/** [withUris] in the form the file lists call. */
		@JvmStatic
		fun putUris(intent: Intent, uris: List<Uri>): Intent = intent.withUris(uris)

		/** Files dropped on a folder are imported as they are, without asking for a name. */
		@JvmStatic
		fun markFromDrag(intent: Intent): Intent = intent.withAutomaticFlag()
	}

	override fun finish() {
		// Upload intents also remove the task from recents, so the picker-driven task does not
		// remain afterwards.
		if(isUploadIntent()) super.finishAndRemoveTask() else super.finish()
	}

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)

		// Returns before any lateinit field is assigned, so nothing below may run for a logged-out
		// user.
		if (!Accounts.isLoggedIn()) {
			openMainActivity()
			return
		}

		importBinding = ImportBinding.inflate(LayoutInflater.from(this)).also {
			validator = NameValidator(it.name, it.nameLayout)
		}

		importDialog = buildDialog {
			// The launcher icon is set only when no EXTRA_TITLE is given, because it sits inside
			// the fallback's also block.
			val title = intent.getStringExtra("EXTRA_TITLE")
				?: getString(R.string.upload_activity_title_default_import, getString(R.string.app_name)).also {
					setIcon(R.mipmap.ic_launcher)
				}
			setTitle(title)
			// A null listener is passed here and the real handler is attached in
			// completeSetupDialog after the dialog is shown, so the dialog stays open when
			// validation fails.
			setView(importBinding.root).setPositiveButton(R.string.app_import, null)
			// Only this button deletes cached copies before cancelling; the cancel listener below
			// just reports RESULT_CANCELED.
			setNegativeButton(android.R.string.cancel) { _, _ ->
				viewModel.cleanUpCache()
				setResult(RESULT_CANCELED)
				finish()
			}
			setOnCancelListener {
				setResult(RESULT_CANCELED)
				finish()
			}
			create()
		}

		enableImportDialog = { enable ->
			val importDialog = importDialog

			if (enable) {
				importBinding.dialogContent.fadeIn()
			} else {
				importBinding.dialogContent.fadeOut(target = 0.38f)
			}

			importDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = enable
			importDialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = enable
		}

		// An upload intent carries no content yet, so the system picker runs first and its result
		// Intent is handed to setupImportDialog.
		if (isUploadIntent()) {
			launchContentPicker()
		} else {
			setupImportDialog(intent)
		}

		importBinding.collectIds.visibility = AppSettings.canCollectIds().toVisibility()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Copies the typed name into the ViewModel so the Success branch restores it after
		// recreation.
		syncNameFromInput()
	}

	private fun handleContentResult(result: ActivityResult) {
		// A null result Intent (picker dismissed) ends the activity.
		result.data?.let(::setupImportDialog) ?: finish()
	}

	/**
	 * Needs a non-empty list because of first(); names are joined with HTML line breaks and the
	 * folder comes from the first entry.
	 */
	private fun buildConfirmMessage(files: List<SetupResult.ResolvedUpload>) = getString(
		if (files.singleOrNull() != null) R.string.import_already_exists_info_file else R.string.import_already_exists_info_files,
		files.joinToString("<br\\>") { it.file.displayName }, files.first().parent.displayName
	)

	private fun isUploadIntent() = intent.action == "com.calralia.drive.UPLOAD_FILE"

	private fun handleError(error: Throwable) {
		// A name clash is not fatal: the user chooses how to continue and the activity stays open.
		if (error is SetupResult.ExistingFilesException) {
			showExistingFilesDialog(error)
			return
		}

		// If setup had succeeded, files imported before the error may already be in the database,
		// so the folder is synced before the error dialog.
		if (viewModel.state.value is ResultState.Success<*>) {
			requestSync(viewModel.setupResult.directoryId)
		}

		val message = buildErrorMessage(error)

		ErrorDialogActivity.showError(this, message)
		finish()
	}

	private fun validateAndImport() {
		val setup = viewModel.setupResult

		// Validate only when name input is needed
		if (setup.hasUris && !validator.validate()) {
			return
		}

		// The import starts after the name layout's next layout pass, not immediately.
		importBinding.nameLayout.afterLayout {
			applyInput(setup, this)
		}
	}

	private fun applyInput(setup: SetupResult, activity: ImportDialogActivity) {
		if (setup.hasUris) {
			// Writes the trimmed typed name into the single names entry before the import reads
			// it.
			setup.renameFirst(activity.importBinding.name.text.toString().trim())
		}

		activity.viewModel.startImport(activity.importBinding.collectIds.isChecked)
	}

	private fun showExistingFilesDialog(error: SetupResult.ExistingFilesException) {
		// Each entry pairs a URI with the existing database row that has the same name.
		val files = error.known

		val confirmDialog = buildDialog {
			val message = buildConfirmMessage(files)
			val negativeText = if (files.size > 1) R.string.dialog_add_new_files else R.string.dialog_add_new_file
			val messageBinding = ImportMessageBinding.inflate(LayoutInflater.from(this@ImportDialogActivity))
			messageBinding.root.text = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)

			setView(messageBinding.root)
			setPositiveButton(R.string.dialog_replace_existing_file) { dialog, _ ->
				viewModel.importFiles(files)
				dialog.cancel()
			}
			setNegativeButton(negativeText) { dialog, _ ->
				viewModel.importFiles()
				dialog.cancel()
			}
			setNeutralButton(android.R.string.cancel) { dialog, _ ->
				dialog.cancel()
				// Cancelling the main dialog fires its cancel listener, which sets RESULT_CANCELED
				// and finishes.
				importDialog.cancel()
			}

			create()
		}

		confirmDialog.show()
	}

	private fun showLoading() {
		// Loading can arrive before the dialog is first shown; then nothing is dimmed.
		if (importDialog.isShowing) {
			enableImportDialog(false)
			importBinding.loadingLayout.loading.fadeIn()
		}
	}

	private fun openMainActivity() {
		finish()
		startActivity(homeIntent(this))
	}

	private fun completeImport() {
		requestSync(viewModel.setupResult.directoryId)

		importDialog.dismiss()
		setResult(RESULT_OK)
		finish()
	}

	private fun handlePermissionResult(result: ActivityResult) {
		// Returning to Idle makes the observer call prepareImport again, which builds a new
		// SetupResult from display names and re-checks the permission row.
		if (result.resultCode == RESULT_OK) runOnUi { viewModel.resetState() }
	}

	private fun handleFilesPicked(result: ActivityResult) {
		if (result.resultCode == RESULT_OK) result.data?.let {
			// Canceled picks leave the current folder unchanged.
			viewModel.processPickedData(it)
		}
	}

	private fun syncNameFromInput() {
		val shouldSync = !isUploadIntent() || (isUploadIntent() && viewModel.state.value !is ResultState.Idle)
		// setupResult throws outside Success and renameFirst needs exactly one entry, so the name
		// is copied only in that case.
		if (shouldSync && viewModel.state.value is ResultState.Success<*> && viewModel.setupResult.hasUris) {
			viewModel.updateName(importBinding.name.text.toString())
		}
	}

	private fun setupImportDialog(data: Intent) {
		// The Idle branch starts preparation with the given data, so registering this observer is
		// what begins the whole flow.
		viewModel.state.observe(this) {
			when (it) {
				is ResultState.Idle -> {
					viewModel.prepareImport(data, this)
				}

				is ResultState.Success<*> -> {
					val setup = it.value as SetupResult

					if (setup.hasUris) {
						val name = setup.firstName
						importBinding.nameLayout.visibility = View.VISIBLE
						setTextWithSelection(importBinding.name, name)
					} else {
						importBinding.nameLayout.visibility = View.GONE
					}

					importBinding.directoryName.text = setup.directory.displayName
					importBinding.directory.setOnClickListener {
						// Saves the typed name first, because processPickedData re-posts Success
						// and this branch then rewrites the field from firstName.
						syncNameFromInput()
						val intent = Intent(this, SelectActivity::class.java)
						// Passes the current folder so SelectActivity can start there.
						intent.putExtra("com.calralia.drive.intent.Extra.ROOT_ID", setup.directory.id)
						intent.putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", setup.directory.dbId)
						importBinding.nameLayout.afterLayout {
							selectLauncher.launch(intent)
						}
					}

					// Success arrives again after each folder change; only the first arrival shows
					// the dialog and attaches the button handler.
					if (importDialog.isShowing) {
						if (setup.hasUris) delayed(120L) { importBinding.name.focus() }
					} else {
						importDialog.setOnShowListener {
							importDialog.completeSetupDialog(setup)
						}
						importDialog.show()
					}

					val permissionRow = importBinding.permissionRow
					permissionRow.setOnClickListener { onPermissionRequested() }

					// Android 13 and newer use READ_MEDIA_IMAGES; older versions use
					// READ_EXTERNAL_STORAGE.
					val permission = if (isTiramisuOrNewer()) {
						Manifest.permission.READ_MEDIA_IMAGES
					} else {
						Manifest.permission.READ_EXTERNAL_STORAGE
					}

					if (PermissionRequest.check(permission)) {
						// Fades out and only then sets GONE; without the permission the row stays
						// visible and opens ImagesPermissionActivity.
						permissionRow.fadeOut(endAction = {
							permissionRow.visibility = View.GONE
						})
					} else {
						permissionRow.visibility = View.VISIBLE
					}

					if (data.getBooleanExtra("EXTRA_AUTOMATIC", false)) {
						validateAndImport()
					}
				}

				is ResultState.Failure -> {
					handleError(it.error)
				}

				else -> {
				}
			}
		}

		// Import progress is separate from setup state, so a failed import does not undo the setup
		// shown in the dialog.
		viewModel.completion.observe(this) {
			when (it) {
				is ResultState.Loading -> showLoading()
				is ResultState.Success<*> -> completeImport()
				is ResultState.Failure -> handleError(it.error)
				else -> {}
			}
		}
	}

	private fun AlertDialog.completeSetupDialog(setup: SetupResult) {
		// getButton returns a button only after the dialog is shown, which is why this runs from
		// the OnShowListener.
		getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
			validateAndImport()
		}

		if (setup.hasUris) {
			delayed(120L) { showKeyboard(importBinding.name) }
		}
	}

	private fun onPermissionRequested() {
		val intent = Intent(this, ImagesPermissionActivity::class.java)

		permissionLauncher.launch(intent)
	}

	private fun launchContentPicker() {
		// Accepts any MIME type, openable content only, and allows several items.
		val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
			type = "*/*"
			addCategory(Intent.CATEGORY_OPENABLE)
			putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
		}

		contentLauncher.launch(intent)
	}

	/**
	 * No-files and too-large errors get their own messages, the size error with formatted size and
	 * limit; anything else gets a generic message.
	 */
	private fun buildErrorMessage(error: Throwable) = when (error) {
		is ImportViewModel.NoFilesException -> getString(R.string.files_import_error_no_data).truncate(71)
		is FileTooLargeException -> getString(
			R.string.files_import_error_too_large,
			Formatter.formatShortFileSize(this, error.size),
			Formatter.formatShortFileSize(this, error.limit)
		).truncate(74)
		else -> getString(R.string.file_prepare_error).truncate(999)
	}

	class ImportViewModel : ViewModel() {

		/**
		 * Setup state; the activity treats its Success value as the current SetupResult.
		 */
		val state = MutableLiveData<ResultState<*>>(ResultState.Idle())
		/**
		 * Outcome of an import run: Loading, then Success(Unit) or Failure.
		 */
		val completion = MutableLiveData<ResultState<*>>(ResultState.Idle())

		/**
		 * Set on the import job's thread in startImport and read in importSelectedFiles;
		 * importFiles leaves the last value.
		 */
		private var collectIds = false

		companion object {
			fun findExisting(uri: Uri, name: String, directory: FileInfo): SetupResult.ResolvedUpload? {
				// Looks up a row with exactly this name in the folder; null means no clash.
				val file = runDb { database().fileDao().getByName(directory.dbId, name) } ?: return null
				return SetupResult.ResolvedUpload(uri, file, directory)
			}
		}

		class NoFilesException : Throwable()

		/**
		 * directory is a var so processPickedData can retarget the same setup without losing
		 * names.
		 */
		class SetupResult(
			private val context: Context,
			var directory: FileInfo,
			val uris: List<Uri>
		) {
			/**
			 * Filled by init; reading it earlier throws.
			 */
			lateinit var names: MutableMap<Uri, String>

			/**
			 * Non-null only for exactly one URI, so for two shared images hasUris is false and the
			 * name field stays hidden.
			 */
			private val firstUri get() = uris.singleOrNull()

			val directoryId: String get() = directory.fullPath
			/**
			 * single() throws unless names has exactly one entry; only use it when hasUris is
			 * true.
			 */
			val firstName get() = names.values.single()
			val hasUris get() = firstUri != null

			fun renameFirst(name: String) {
				names[names.keys.single()] = name
			}

			fun init() {
				// Initial names are the URIs' display names; duplicate URIs collapse into one key.
				names = uris.associateWith { it.displayName(context) }.toMutableMap()

				uris.forEach {
					// Grants the app's own package read access to each URI.
					context.grantUriPermission(context.packageName, it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
				}
			}

			class ResolvedUpload(
				val uri: Uri,
				val file: FileInfo,
				val parent: FileInfo
			)

			open class ExistingFilesException(val known: List<ResolvedUpload>) : Throwable()
		}

		val setupResult: SetupResult
			get() {
				val result = state.value
				// Also throws during Loading, such as right after processPickedData or
				// prepareImport set it.
				if (result !is ResultState.Success<*>) {
					throw IllegalStateException("unable to set directory, not in success state")
				}
				return result.value as SetupResult
			}

		fun resetState() {
			state.value = ResultState.Idle()
		}

		fun setCollectIds(collect: Boolean) {
			collectIds = collect
		}

		fun prepareImport(intent: Intent, context: Context) {
			// Set synchronously, so observers see Loading before the IO work posts its result.
			state.value = ResultState.Loading()

			viewModelScope.launch(Dispatchers.IO) {
				val directory = loadTargetDirectory(intent)

				val uris = resolveUrisFor(intent)

				// Failure(NoFilesException) here becomes the no-data error message and closes the
				// activity.
				if (uris.isEmpty()) {
					state.postValue(ResultState.Failure(NoFilesException()))
					return@launch
				}

				val setup = SetupResult(context, directory, uris).apply {
					init()
				}

				state.postValue(ResultState.Success(setup))
			}
		}

		fun prepareImportFromFile(file: File, directoryId: Int, context: Context) {
			// The file URI is set as data and the folder id goes in the parent extra read by
			// loadTargetDirectory.
			val intent = Intent().apply { data = Uri.fromFile(file) }
			prepareImport(
				intent = Intent(intent).apply { putExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", directoryId) },
				context = context
			)
		}

		/** A file set up for the import: the folder it goes into (the data of [importResult]'s success). */
		class Imported(val directory: FileEntry)

		/** The set-up of [importFile] as the settings screen reads it. */
		val importResult: LiveData<LoadResult> = Transformations.map(state) { it.toLoadResult { setup -> Imported(FileEntry((setup as SetupResult).directory)) } }

		/** The end of [upload] as the settings screen reads it. */
		val uploadResult: LiveData<LoadResult> = Transformations.map(completion) { it.toLoadResult { value -> value } }

		/** Sets up the import of [file] into the folder [directoryId] ([prepareImportFromFile]). */
		fun importFile(file: File, directoryId: Int, context: Context) = prepareImportFromFile(file, directoryId, context)

		/** Imports the file set up by [importFile]; a name taken in the folder gets a number ([importFiles]). */
		fun upload() = importFiles()

		/**
		 * Idle and Loading both map to LoadResult.Loading; Success passes its value through data.
		 */
		private fun ResultState<*>.toLoadResult(data: (Any?) -> Any?): LoadResult = when (this) {
			is ResultState.Success<*> -> LoadResult.Success(data(value))
			is ResultState.Failure -> LoadResult.Failure(error)
			else -> LoadResult.Loading
		}

		/**
		 * Reads setupResult inside the job, so it throws unless the state is Success then; it only
		 * deletes URIs FileImporter reports as cache.
		 */
		fun cleanUpCache(): Job = viewModelScope.launch(Dispatchers.IO) {
			setupResult.uris
				.filter { FileImporter.isCacheUri(it) }
				.map(Uri::toFile)
				.forEach { deleteFile(it) }
		}

		/**
		 * Every name is checked before anything is copied, so a clash throws
		 * ExistingFilesException with nothing written, and launchImport reports it as Failure.
		 */
		fun startImport(collectIds: Boolean) {
			launchImport {
				setCollectIds(collectIds)
				val setup = setupResult

				val existing = setup.names.mapNotNull { (uri, name) ->
					findExisting(uri, name, setup.directory)
				}

				if (existing.isNotEmpty()) {
					throw SetupResult.ExistingFilesException(existing)
				}

				importSelectedFiles()
			}
		}

		fun importFiles(files: List<SetupResult.ResolvedUpload>? = null) {
			launchImport {
				importSelectedFiles(files)
			}
		}

		fun processPickedData(data: Intent) {
			// Read before setting Loading, since setupResult throws once the state leaves Success.
			val setup = setupResult
			state.value = ResultState.Loading()

			viewModelScope.launch(Dispatchers.IO) {
				setup.directory = loadTargetDirectory(data)
				// Re-posts the same object, so typed names survive the folder change.
				state.postValue(ResultState.Success(setup))
			}
		}

		fun updateName(name: String) {
			setupResult.renameFirst(name)
		}

		/**
		 * Collects stream URIs, then extra URIs, then shared text written to a cache file, and
		 * converts each with toContentUri.
		 */
		private fun resolveUrisFor(intent: Intent) = mutableListOf<Uri>().apply {
			/**
			 * Gather Uris from any of the following sources:
			 * stream | extra uris | text
			 */

			addAll(intent.streamUris())
			addAll(intent.getUris())
			intent.sharedText()?.let { text ->
				add(text.writeTextToFile)
			}
		}.map { it.toContentUri() }

		private suspend fun loadTargetDirectory(intent: Intent): FileInfo {
			// Order of precedence: intent extra, then the last used folder from settings, then the
			// private root; Int.MIN_VALUE means absent.
			val parentId = intent.getIntExtra("com.calralia.drive.intent.Extra.FILE_INFO_PARENT_ID", Int.MIN_VALUE)
				.takeUnless { it == Int.MIN_VALUE }
				?: AppSettings.getInt("com.calralia.drive.model.Settings.mImportParentId", Int.MIN_VALUE)

			if (parentId != Int.MIN_VALUE) {
				// For a saved id of 42 whose row was deleted, get returns null and the private
				// root is used.
				database().fileDao().get(parentId)?.let { return it }
			}

			return database().fileDao().getByPath(rootPath(RootType.Private))
				?: throw IllegalStateException("unable to load root directory")
		}

		private val String.writeTextToFile get(): Uri {
			// The file name is the local time to the second plus ".txt", written under cachePath.
			val timestamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())
			val fileName = "$timestamp.txt"
			val file = File(cachePath(fileName)).also {
				it.writeText(this)
			}

			return Uri.fromFile(file)
		}

		private fun launchImport(block: () -> Unit) {
			// Set on the calling thread before the job starts, so the dialog dims at once.
			completion.value = ResultState.Loading()

			launchSyncJob(Dispatchers.IO) {
				try {
					block()
					// Posted only when block returns normally; any throwable, including a name
					// clash, is posted as Failure.
					completion.postValue(ResultState.Success(Unit))
				} catch (error: Throwable) {
					completion.postValue(ResultState.Failure(error))
				}
			}
		}

		/**
		 * Files are processed in URI order; the first failure rethrows, so later files are skipped
		 * and earlier ones stay imported.
		 */
		private fun importSelectedFiles(files: List<SetupResult.ResolvedUpload>? = null) {
			val succeededIds = mutableListOf<Int>()

			val setup = setupResult

			for (uri in setup.uris) {
				// Relies on init having created one names key per URI.
				val name = setup.names[uri]!!
				val existingFile = files?.firstOrNull { it.uri == uri }?.file
				val file = existingFile ?: createTargetFile(setup.directory, name)
				val previousStatus = file.status

				// The row is inserted with status 7 before any content is copied, so it exists
				// while the copy runs.
				file.status = 7
				runDb { database().fileDao().insert(file) }

				// The id is recorded before copying; saveIds runs only if every file gets through.
				if (collectIds) succeededIds += file.dbId

				val importer = FileImporter.forUri(uri)
				try {
					importer.copyTo(file)
					importer.commit(file)
					saveImported(file)
					Logger2.i("import succeeded for $file")
					// Remembered as the default folder for the next import.
					AppSettings.putInt("com.calralia.drive.model.Settings.mImportParentId", setup.directory.dbId)
				} catch (error: Throwable) {
					// A newly created row is deleted; a reused row gets its previous status back.
					if (existingFile == null) {
						removeFailedImport(file)
					} else {
						file.status = previousStatus
						saveImported(file)
					}
					Logger2.d(error, "import failed for $file")
					throw error
				} finally {
					// Closed on both success and failure.
					importer.close()
				}
			}

			AppSettings.saveIds(succeededIds)
		}

		/**
		 * uniqueName keeps trying candidate names until no row in the folder has that name.
		 */
		private fun createTargetFile(
			directory: FileInfo,
			name: String
		): FileInfo = uniqueName(name) { candidate ->
			runDb { database().fileDao().getByName(directory.dbId, candidate) } == null
		}.let { uniqueName ->
			FileInfo(directory, uniqueName)
		}

		private fun saveImported(file: FileInfo) {
			runDb { database().fileDao().update(file) }
		}

		private fun removeFailedImport(file: FileInfo) {
			runDb { database().fileDao().delete(file) }
		}
	}
}
