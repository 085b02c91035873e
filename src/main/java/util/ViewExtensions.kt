package util

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.sync2.StringFormats
import app.sync2.ViewAnimator
import com.google.android.material.snackbar.Snackbar

/** Fades the view in (shows it). */
fun View.fadeIn() = ViewAnimator.fadeIn(this, 120L, null)

/** Fades the view out to [target] ([alpha]: the name some callers give it), then runs [endAction]. */
fun View.fadeOut(target: Float = 0f, endAction: (() -> Unit)? = null, alpha: Float = target) =
    ViewAnimator.fadeOutThen(this, 120L, alpha, endAction)

/** Runs [block] when the keyboard's done action is pressed in this field. */
fun TextView.onDone(block: () -> Unit) = setOnEditorActionListener { _, actionId, _ ->
    (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) block() }
}

/** Shows [message] (or the text [messageRes]) in a snackbar, under [title] when there is one. */
fun View.showSnackbar(message: String? = null, messageRes: Int = 0, title: String? = null) {
    val text = message ?: context.getString(messageRes)
    Snackbar.make(this, if (title != null) "$title\n$text" else text, Snackbar.LENGTH_LONG).show()
}

/** The error code that titles the error's message. */
fun Throwable.errorTitle(): String? = StringFormats.errorCodeOf(this)
