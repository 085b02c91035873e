package app.ui.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ui.SnackbarUtils

/** Hides the soft keyboard of this view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/** Shows [message] in a snackbar on [view] for [duration] (a Snackbar.LENGTH_* value). */
fun showSnackbar(view: View, duration: Int, message: String) =
    SnackbarUtils.showSnackbar(view, duration, message, null, 0)

/** The texts this field takes while the flow is collected, one per change. */
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow {
    val watcher = doAfterTextChanged { trySend(it) }
    awaitClose { removeTextChangedListener(watcher) }
}
