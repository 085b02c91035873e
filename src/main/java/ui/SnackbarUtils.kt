package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Snackbars of the screens. */
object SnackbarUtils {

    /** Shows [message] for [duration] (a Snackbar.LENGTH_* value), with the action [actionRes] if given. */
    @JvmStatic
    fun showSnackbar(view: View, duration: Int, message: String, action: View.OnClickListener?, actionRes: Int) {
        val snackbar = Snackbar.make(view, message, duration)
        if (actionRes != 0) snackbar.setAction(actionRes, action ?: View.OnClickListener { snackbar.dismiss() })
        snackbar.show()
    }

    /** Shows [message] for [duration] with the action [actionRes], which closes the snackbar. */
    @JvmStatic
    fun show(view: View, duration: Int, message: String, actionRes: Int) = showSnackbar(view, duration, message, null, actionRes)

    /** Default-argument bridge: bit 8 drops the action, bit 16 the action's text. */
    @JvmStatic
    fun showSnackbarWithDefaults(view: View, duration: Int, message: String, action: View.OnClickListener?, actionRes: Int, mask: Int, marker: Any?) =
        showSnackbar(view, duration, message, if (mask and 8 != 0) null else action, if (mask and 16 != 0) 0 else actionRes)
}
