package app.ui.composables

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** A message a view model has for the user: the string [textRes] with [args], shown as a snackbar over a screen's view. */
class SnackbarMessage(@StringRes val textRes: Int, vararg val args: Any) {
    fun show(view: View) {
        Snackbar.make(view, view.context.getString(textRes, *args), Snackbar.LENGTH_LONG).show()
    }
}
