package app.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.core.VersionInfo

/**
 * One runtime permission a screen asks for: [request] asks the system through [launcher] (registered with
 * [Factory.create] / [register] before the screen is created) unless it is held already, and hands the answer to
 * [onResult]. A denial that the system wants explained comes with [Result.shouldShowRationale]; a denial the
 * system no longer asks about is [Result.isPermanentlyDenied], which only the app settings can undo.
 */
class PermissionRequest(
    private val activity: Activity,
    val permission: String,
    private val launcher: ActivityResultLauncher<String>,
    private val onResult: (PermissionRequest, Result) -> Unit,
    private val rationaleRes: Int? = null,
) {

    /** The answer to a request. */
    class Result(val granted: Boolean, val shouldShowRationale: Boolean) {
        @get:JvmName("permanentlyDenied")
        val isPermanentlyDenied: Boolean
            get() = !granted && !shouldShowRationale

        fun isGranted(): Boolean = granted

        fun shouldShowRationale(): Boolean = shouldShowRationale

        fun isPermanentlyDenied(): Boolean = isPermanentlyDenied
    }

    object Factory {
        /** Registers the launcher of the request [provider] gives once it exists; call it while [caller] is created. */
        @JvmStatic
        fun create(caller: ActivityResultCaller, provider: () -> PermissionRequest): ActivityResultLauncher<String> =
            caller.registerForActivityResult(ActivityResultContracts.RequestPermission()) { provider().onAnswer(it) }
    }

    /** Asks for the permission; held already, the answer is given at once. */
    fun request() {
        if (check(permission)) onResult(this, Result(true, false)) else launcher.launch(permission)
    }

    /** Tells why the permission is needed, then asks again. */
    fun showRationale() {
        val dialog = AlertDialog.Builder(activity)
        rationaleRes?.let { dialog.setMessage(it) }
        dialog.setPositiveButton(android.R.string.ok) { _, _ -> launcher.launch(permission) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Opens the app's page of the system settings, where a permanently denied permission can be granted. */
    fun openAppSettings() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    /** Tells why the permission is needed and offers the app settings to grant it. */
    fun showSettingsHint() {
        val dialog = AlertDialog.Builder(activity)
        rationaleRes?.let { dialog.setMessage(it) }
        dialog.setPositiveButton(android.R.string.ok) { _, _ -> openAppSettings() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun onAnswer(granted: Boolean) {
        onResult(this, Result(granted, !granted && activity.shouldShowRequestPermissionRationale(permission)))
    }

    companion object {
        /** [Factory.create] under the name some screens call it by. */
        @JvmStatic
        fun register(caller: ActivityResultCaller, provider: () -> PermissionRequest): ActivityResultLauncher<String> =
            Factory.create(caller, provider)

        /** True when the app holds [permission]. */
        @JvmStatic
        fun check(permission: String): Boolean =
            ContextCompat.checkSelfPermission(VersionInfo.appContext(), permission) == PackageManager.PERMISSION_GRANTED
    }
}
