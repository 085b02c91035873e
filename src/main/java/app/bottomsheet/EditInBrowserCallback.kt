package app.bottomsheet

import android.view.View
import util.showSnackbar

/** Told how opening a file in the browser went: a failure is shown on [view]. */
class EditInBrowserCallback(private val view: View) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        error?.let { view.showSnackbar(message = it.localizedMessage ?: it.toString()) }
    }
}
