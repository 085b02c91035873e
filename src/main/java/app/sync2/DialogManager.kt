package app.sync2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A message dialog that stays until the user closes it, whichever screen is in front. */
data class DialogState(val title: String?, val message: String, val dismissed: Boolean = false)

/** The app's current message dialog: each screen coming to the front shows it until it is closed. */
object DialogManager {

    @JvmStatic
    val current = MutableLiveData<DialogState?>()

    @JvmStatic
    fun shouldShow(state: DialogState): Boolean = !state.dismissed

    @JvmStatic
    fun show(activity: Activity, state: DialogState): AlertDialog = MaterialAlertDialogBuilder(activity)
        .setTitle(state.title)
        .setMessage(state.message)
        .setPositiveButton(android.R.string.ok) { _, _ -> current.value = state.copy(dismissed = true) }
        .setCancelable(false)
        .show()
}
