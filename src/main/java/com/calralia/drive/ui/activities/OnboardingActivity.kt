package com.calralia.drive.ui.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import app.account.Credentials
import app.model.StartupStep
import app.model.StartupViewModel
import app.network.ApiResponse
import app.network.ApiPaths
import app.root.RootIds
import app.root.RootType
import app.settings.AppSettings
import com.calralia.drive.R
import com.calralia.drive.security.Connector
import com.calralia.drive.session.SessionManager
import com.google.android.material.textfield.TextInputLayout
import java.net.UnknownHostException

/**
 * The launcher: hosts the [StartupViewModel] and shows one screen per [StartupStep] (splash, server address, login or
 * relogin, MFA code, notification permission, automatic upload), then opens the main screen.
 */
class OnboardingActivity : AppCompatActivity() {
    private lateinit var model: StartupViewModel
    private lateinit var titleView: TextView
    private lateinit var message: TextView
    private lateinit var firstLayout: TextInputLayout
    private lateinit var secondLayout: TextInputLayout
    private lateinit var progress: View
    private lateinit var next: Button
    private lateinit var skip: Button

    /** The server the login goes to; a failed login clears the settings, the next try stores it again. */
    private var serverUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        titleView = findViewById<TextView>(R.id.onboarding_title)!!
        message = findViewById<TextView>(R.id.onboarding_message)!!
        firstLayout = findViewById<TextInputLayout>(R.id.onboarding_first_layout)!!
        secondLayout = findViewById<TextInputLayout>(R.id.onboarding_second_layout)!!
        progress = findViewById<View>(R.id.onboarding_progress)!!
        next = findViewById<Button>(R.id.onboarding_next)!!
        skip = findViewById<Button>(R.id.onboarding_skip)!!

        model = ViewModelProvider(this)[StartupViewModel::class.java]
        model.navigationState.observe(this) { show(it as StartupStep) }
        model.loadingState.observe(this) { setBusy(it == true) }
        model.userState.observe(this) { result ->
            if (result is ApiResponse.FileOperationEvent) {
                showError(result)
                model.clearResult()
            }
        }
        if (model.navigationState.value == StartupStep.SPLASH) {
            val restart = savedInstanceState == null && intent.getBooleanExtra(EXTRA_RESTART, false)
            window.decorView.post { if (restart) model.restart() else model.navigateTo(StartupStep.SPLASH) }
        }
    }

    private fun show(step: StartupStep) {
        model.clearLayoutErrors(listOf(firstLayout, secondLayout))
        firstLayout.editText!!.text = null
        secondLayout.editText!!.text = null
        firstLayout.editText!!.isEnabled = true
        skip.visibility = View.GONE
        when (step) {
            StartupStep.SPLASH -> screen(R.string.app_name, null, null, null, null)
            StartupStep.SERVER_SETUP -> {
                screen(R.string.onboarding_server_title, R.string.onboarding_server_message, R.string.onboarding_server_hint, null, R.string.onboarding_next)
                secondary(R.string.onboarding_help) { model.openHelp(this) }
                next.setOnClickListener { submitServer() }
            }
            StartupStep.LOGIN, StartupStep.RELOGIN -> {
                val relogin = step == StartupStep.RELOGIN
                serverUrl = AppSettings.getString(SERVER_URL)
                screen(R.string.onboarding_login_title, if (relogin) R.string.onboarding_relogin_message else null,
                    R.string.onboarding_username_hint, R.string.onboarding_password_hint, R.string.login_button)
                if (relogin) {
                    firstLayout.editText!!.setText(SessionManager.getInstance().accountName)
                    firstLayout.editText!!.isEnabled = false
                }
                next.setOnClickListener { submitLogin() }
            }
            StartupStep.MULTI_FACTOR_SETUP, StartupStep.MULTI_FACTOR_SETUP_SESSION_RENEW -> {
                screen(R.string.onboarding_mfa_title, R.string.onboarding_mfa_message, R.string.onboarding_mfa_hint, null, R.string.onboarding_next)
                // Asked once the step is shown (navigateTo ends it not loading): the screen is busy until the code is sent.
                if (!model.hasPendingMfa()) {
                    next.post { model.requestMfaCode() }
                }
                next.setOnClickListener { submitMfa() }
            }
            StartupStep.SELECTIVE_SETUP -> model.navigateTo(step)
            StartupStep.NOTIFICATION_SETUP -> {
                screen(R.string.onboarding_notification_title, R.string.onboarding_notification_message, null, null, R.string.onboarding_allow)
                secondary(R.string.onboarding_not_now) { model.navigateTo(step) }
                next.setOnClickListener {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_NOTIFICATIONS)
                }
            }
            StartupStep.AUTOMATIC_UPLOAD_SETUP -> {
                screen(R.string.onboarding_upload_title, R.string.onboarding_upload_message, null, null, R.string.onboarding_upload_enable)
                secondary(R.string.onboarding_not_now) { setAutomaticUpload(false) }
                next.setOnClickListener { setAutomaticUpload(true) }
            }
            // The main screen's lists open on the drive's roots: where the login's session has not stored them yet,
            // they are fetched first.
            StartupStep.DONE -> if (RootIds.isAvailable(RootType.Private)) openMain() else Connector.getInstance().attach { openMain() }
        }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /** Shows the texts of one screen; a null text hides its view. */
    private fun screen(titleId: Int, messageId: Int?, firstHint: Int?, secondHint: Int?, nextLabel: Int?) {
        titleView.setText(titleId)
        message.text = messageId?.let { getText(it) }
        message.visibility = if (messageId == null) View.GONE else View.VISIBLE
        firstLayout.hint = firstHint?.let { getText(it) }
        firstLayout.visibility = if (firstHint == null) View.GONE else View.VISIBLE
        secondLayout.hint = secondHint?.let { getText(it) }
        secondLayout.visibility = if (secondHint == null) View.GONE else View.VISIBLE
        nextLabel?.let { next.setText(it) }
        next.visibility = if (nextLabel == null) View.GONE else View.VISIBLE
    }

    private fun secondary(labelId: Int, action: () -> Unit) {
        skip.setText(labelId)
        skip.visibility = View.VISIBLE
        skip.setOnClickListener { action() }
    }

    private fun setBusy(busy: Boolean) {
        val step = model.navigationState.value
        progress.visibility = if (busy || step == StartupStep.SPLASH) View.VISIBLE else View.GONE
        next.isEnabled = !busy
    }

    private fun input(layout: TextInputLayout) = layout.editText!!.text.toString().trim()

    private fun submitServer() {
        val url = input(firstLayout)
        when {
            url.isEmpty() -> setError(firstLayout, R.string.onboarding_error_server_empty)
            url.contains(' ') -> setError(firstLayout, R.string.onboarding_error_server_malformed)
            else -> model.setServerUrl(url)
        }
    }

    private fun submitLogin() {
        val user = input(firstLayout)
        val password = secondLayout.editText!!.text.toString()
        when {
            user.isEmpty() -> setError(firstLayout, R.string.login_error_empty_username)
            password.isEmpty() -> setError(secondLayout, R.string.login_error_empty_password)
            else -> {
                if (AppSettings.getString(SERVER_URL).isEmpty()) {
                    AppSettings.put(SERVER_URL, serverUrl)
                }
                model.login(Credentials(serverUrl, user, password))
            }
        }
    }

    private fun submitMfa() {
        val code = input(firstLayout)
        if (code.isEmpty()) {
            setError(firstLayout, R.string.onboarding_error_mfa_empty)
        } else {
            model.submitMfaCode(code)
        }
    }

    private fun setAutomaticUpload(enabled: Boolean) {
        AppSettings.putBoolean(AUTOMATIC_UPLOAD, enabled)
        model.navigateTo(StartupStep.AUTOMATIC_UPLOAD_SETUP)
    }

    /** The error of a failed call, on the field of the screen shown. */
    private fun showError(error: ApiResponse.FileOperationEvent) {
        when (model.navigationState.value) {
            StartupStep.SERVER_SETUP -> setError(firstLayout, when {
                error.exception is UnknownHostException -> R.string.onboarding_error_unknown_host
                else -> R.string.onboarding_error_no_server
            })
            StartupStep.LOGIN, StartupStep.RELOGIN ->
                if (error.code == ApiPaths.ERROR_LOGIN_FAILED || error.httpCode == 401) {
                    setError(secondLayout, R.string.login_error_invalid_credentials)
                } else {
                    setError(secondLayout, error.getText(this))
                }
            StartupStep.MULTI_FACTOR_SETUP, StartupStep.MULTI_FACTOR_SETUP_SESSION_RENEW ->
                if (error.code == ApiPaths.ERROR_MFA_FAILED) {
                    setError(firstLayout, R.string.onboarding_error_mfa_code)
                } else {
                    setError(firstLayout, error.getText(this))
                }
            else -> message.text = error.getText(this)
        }
    }

    private fun setError(layout: TextInputLayout, textId: Int) = setError(layout, getString(textId))

    private fun setError(layout: TextInputLayout, text: String) {
        layout.error = text
        model.formState.setLayoutErrors(listOf(layout))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_NOTIFICATIONS) {
            model.navigateTo(StartupStep.NOTIFICATION_SETUP)
        }
    }

    companion object {
        private const val EXTRA_RESTART = "com.calralia.drive.intent.Extra.RESTART"
        private const val REQUEST_NOTIFICATIONS = 1
        private const val SERVER_URL = "com.calralia.drive.model.Settings.mServerBaseUrl"
        private const val AUTOMATIC_UPLOAD = "com.calralia.drive.model.Settings.mAutomaticUploadEnabled"

        /** The start screens; [clearTask] closes the screens open before, [restart] begins the start anew. */
        @JvmStatic
        fun createIntent(context: Context, clearTask: Boolean, restart: Boolean): Intent =
            Intent(context, OnboardingActivity::class.java).putExtra(EXTRA_RESTART, restart).apply {
                if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
    }
}
