package com.calralia.drive.ui.activities.dialogs

import kotlinx.coroutines.Dispatchers
import action.FileAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.drive.R
import com.calralia.drive.sync.runInBackground
import app.db.AppDatabase as DriveDatabase
import databinding.ActivityGuardLoginBinding
import databinding.DialogGuardLoginBinding
import errors.DisplayableException
import exceptions.HandledException
import exceptions.InvalidPasswordException
import extensions.fadeIn
import extensions.fadeOut
import extensions.showErrorSnackbar
import extensions.toErrorMessage
import guard.GuardAuthMode
import guard.GuardCredentials
import intents.getFileInfoId
import kotlinx.coroutines.launch
import logging.Logger
import app.files.FileInfo
import state.ResultState as LoadState
import validation.withInputValidation

/**
 * Dialog activity that asks for the Guard password before a file action is performed.
 *
 * A stored password is used right away; the dialog is only shown when no password is stored.
 */
class GuardLoginDialogActivity : BaseDialogActivity() {

    private lateinit var binding: ActivityGuardLoginBinding
    private lateinit var dialogBinding: DialogGuardLoginBinding

    private lateinit var enableDialog: (Boolean) -> Unit

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Starts loading the file info passed in the Intent and sets up the dropdown menu in the authentication dialog
     * with the available modes.
     *
     * @param dialogBinding The ViewBinding for the authentication dialog.
     */
    private fun setupDropdown(dialogBinding: DialogGuardLoginBinding) {
        val fileInfoId = intent.getFileInfoId()
        viewModel.loadFileInfo(fileInfoId)
        val adapter =
            ArrayAdapter(
                this,
                R.layout.dropdown_item_simple,
                GuardAuthMode.values()
            )
        dialogBinding.dropdown.setAdapter(adapter)

        dialogBinding.dropdown.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectedPosition = position
        }
    }

    /**
     * Shows the authentication dialog to the user.
     *
     * @param dialog The AlertDialog representing the authentication dialog.
     */
    private fun showDialog(dialog: AlertDialog) {
        dialog.show()
        // getButton only returns a button after show(), so the listener has to be set after this
        // call.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener {
                onLoginClicked()
            }
    }

    private fun onLoginClicked() {
        // Surrounding whitespace is trimmed from typed passwords; a stored password is used as it
        // is.
        val password = dialogBinding.editPassword.text.toString().trim()
        validateAndLogin(
            password = password,
            true
        )
    }

    private fun getAction(): FileAction {
        // Throws IllegalArgumentException when the extra names no FileAction constant, and
        // IllegalStateException below when it is absent.
        intent.extras?.getString("com.calralia.drive.intent.Extra.ACTION")?.let {
            return FileAction.valueOf(it)
        }
        throw IllegalStateException(
            "unable to retrieve action"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGuardLoginBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)

        // Inflate the dialog layout using ViewBinding
        dialogBinding = DialogGuardLoginBinding.inflate(LayoutInflater.from(this))

        setupDropdown(dialogBinding)

        // Create the dialog; it is shown once it is known that no stored password exists
        val dialog =
            buildDialog {
                // A null listener stops the button from dismissing the dialog on its own;
                // showDialog sets the real click handler once the dialog is shown.
                setPositiveButton(
                    android.R.string.ok,
                    null
                )
                setNegativeButton(
                    android.R.string.cancel
                ) { _, _ ->
                    setResult(RESULT_CANCELED)
                    finish()
                }
                setOnCancelListener {
                    setResult(RESULT_CANCELED)
                    finish()
                }
                setView(dialogBinding.root)
                setTitle(R.string.authentication_title)
                create()
            }

        // Restores text saved in onSaveInstanceState, since the dialog view is inflated again on
        // each recreation.
        dialogBinding.editPassword.setText(viewModel.password)
        dialogBinding.dropdown.setSelection(viewModel.selectedPosition)

        enableDialog = LoadingObserver(dialog, this)

        viewModel.fileState
            .observe(this) {
                when (it) {
                    is LoadState.Success<*> -> {
                        (it.data as String?)?.let { password ->
                            if (viewModel.loginState.value is LoadState.Idle) validateAndLogin(
                                password = password,
                                storeCredentials = false
                            )
                        } ?: showDialog(dialog)
                    }

                    is LoadState.Error -> {
                        onLoginError(it.error)
                    }

                    else -> {
                        // ignore
                    }
                }
            }

        viewModel.loginState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    enableDialog(false)
                    dialogBinding.loadingLayout.loading.fadeIn()
                }

                is LoadState.Error -> {
                    onLoginError(it.error)
                }

                is LoadState.Success<*> -> {
                    // Any successful login finishes with RESULT_OK no matter what the action
                    // returned.
                    setResult(RESULT_OK)
                    finish()
                }

                else -> {
                    // ignore
                }
            }
        }
    }

    private fun validateAndLogin(password: String, storeCredentials: Boolean) {
        dialogBinding.layoutPassword.withInputValidation {
            viewModel.login(password, getAction(), storeCredentials)
        }
    }

    private fun onLoginError(throwable: Throwable) {
        val errorMessageText = throwable.toErrorMessage()
        when (throwable) {
            is HandledException -> {
                // no message is shown for this error
            }

            is InvalidPasswordException -> {
                dialogBinding.root.showErrorSnackbar(
                    headlineRes = R.string.invalid_password_message,
                    descriptionText = errorMessageText
                )
            }

            is DisplayableException -> {
                dialogBinding.root.showErrorSnackbar(
                    headline = throwable
                        .reason
                        .describe(
                            this
                        ),
                    descriptionText = errorMessageText
                )
            }

            else -> {
                Logger.error(
                    throwable
                )
                dialogBinding.root.showErrorSnackbar(
                    headlineRes = R.string.generic_error_title,
                    descriptionText = errorMessageText
                )
            }
        }

        // Runs for every error type, including HandledException, so the controls become usable
        // again and the dialog is shown if a stored-password login failed before it appeared.
        enableDialog(true)
        dialogBinding.loadingLayout.loading.fadeOut()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the password when the activity is recreated or closed
        viewModel.password = dialogBinding.editPassword.text.toString()
    }

    /**
     * Enables or disables the dialog. Enabling shows the dialog if it is not showing yet.
     */
    private class LoadingObserver(
        private val dialog: AlertDialog,
        private val activity: GuardLoginDialogActivity
    ) : (Boolean) -> Unit {

        override fun invoke(enabled: Boolean) {
            if (enabled) {
                // Only when the dialog is first shown is the full-screen loader swapped for it;
                // later calls just restore the content.
                if (!dialog.isShowing) {
                    activity.binding.loadingLayout.loading.fadeOut()
                    activity.showDialog(dialog)
                }
                activity.dialogBinding.dialogContent.fadeIn()
            } else {
                // Before the dialog appears, the activity-level loader stands in for it; once
                // shown, the content is dimmed to 0.38 alpha.
                if (!dialog.isShowing) activity.binding.loadingLayout.loading.fadeIn()
                activity.dialogBinding.dialogContent.fadeOut(alpha = 0.38f)
            }
            // Buttons exist only on a shown dialog, so they are toggled only then.
            if (dialog.isShowing) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = enabled
                dialog.getButton(
                    AlertDialog.BUTTON_NEGATIVE
                ).isEnabled = enabled
            }
        }
    }

    companion object {

        /** [show] for callers outside a [Context]. */
        @JvmName("showFor")
        fun show(context: Context, action: FileAction, fileInfo: FileInfo) = context.show(action, fileInfo)

        /** [show] under the name the file sheet calls. */
        fun launch(context: Context, action: FileAction, fileInfo: FileInfo) = context.show(action, fileInfo)

        /**
         * Displays the authentication dialog for file management operations.
         *
         * @receiver The Context in which the dialog is shown.
         * @param action The action to be performed after authentication.
         * @param fileInfo The file information for which authentication is required.
         */
        fun Context.show(action: FileAction, fileInfo: FileInfo) {
            val intent = Intent(this, GuardLoginDialogActivity::class.java).apply {
                putExtra(
                    "com.calralia.drive.intent.Extra.FILE_INFO_ID",
                    fileInfo.id
                )
                putExtra(
                    "com.calralia.drive.intent.Extra.ACTION",
                    action.toString()
                )
            }
            startActivity(intent)
        }
    }

    class LoginViewModel : ViewModel() {

        val fileState = MutableLiveData<LoadState<*>>(LoadState.Idle())
        val loginState = MutableLiveData<LoadState<*>>(LoadState.Idle())

        var password: String = ""
        var selectedPosition: Int = 0

        private var fileInfo: FileInfo? = null

        /**
         * Loads information about a file identified by its ID and emits the stored password, if any.
         * Does nothing if loading has already been started.
         *
         * @param fileInfoId The ID of the file for which information is to be loaded.
         */
        fun loadFileInfo(fileInfoId: Int) {
            // Only an Idle state starts a load, so a recreated activity sharing this ViewModel
            // neither reloads nor emits a second result.
            if (fileState.value !is LoadState.Idle) return
            fileState.value = LoadState.Loading()
            // Runs on the IO dispatcher, so results are published with postValue rather
            // than by setting value directly.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // A missing row makes the !! throw, and the catch below turns that into an
                    // Error state instead of a crash.
                    fileInfo = DriveDatabase.getInstance().fileInfoDao().getFileInfo(fileInfoId)!!
                    // The Success data is the stored password or null; the observer in onCreate
                    // treats null as "show the dialog".
                    val state = LoadState.Success(GuardCredentials.getStoredPassword())
                    fileState.postValue(state)
                } catch (e: Throwable) {
                    val state = LoadState.Error(e)
                    fileState.postValue(state)
                }
            }
        }

        /**
         * Logs in the user with the provided password and emits the login state accordingly.
         *
         * @param password The password entered by the user.
         * @param action The action associated with the login request which was executed in this activity.
         * @param saveSettings Whether to save the login settings.
         */
        fun login(
            password: String,
            action: FileAction,
            saveSettings: Boolean
        ) {
            // Set synchronously so the Loading state reaches the observer, disabling the dialog,
            // before the background work starts.
            loginState.value = LoadState.Loading()
            runInBackground(Dispatchers.Main) {
                try {
                    // Credentials are stored before the action runs, so they stay stored even if
                    // the action throws afterwards.
                    if (saveSettings) {
                        storeCredentials(password)
                    }
                    // fileInfo is only set once loadFileInfo has succeeded; a login before then
                    // fails here and is reported as an Error state.
                    val file = checkNotNull(fileInfo) { "illegal file info" }
                    val state = LoadState.Success(action.perform(file, password))
                    loginState.postValue(state)
                } catch (e: Throwable) {
                    val state = LoadState.Error(e)
                    loginState.postValue(state)
                }
            }
        }

        private fun storeCredentials(password: String) {
            // The index comes from the dropdown position, which lines up with
            // GuardAuthMode.values() because the adapter is built from the same array.
            val mode = GuardAuthMode.values()[selectedPosition]
            // Picking None clears any stored credentials instead of saving them, so the
            // stored-password path is not taken next time.
            if (mode == GuardAuthMode.None) {
                GuardCredentials.clear()
            } else {
                GuardCredentials.store(password, mode)
            }
        }
    }
}
