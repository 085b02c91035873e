package extensions

import android.view.View
import app.sync2.StringFormats
import com.google.android.material.snackbar.Snackbar
import util.fadeIn as utilFadeIn
import util.fadeOut as utilFadeOut

fun View.fadeIn() = utilFadeIn()

fun View.fadeOut(alpha: Float = 0f) = utilFadeOut(alpha)

/** Shows an error snackbar: its headline ([headline] or the text [headlineRes]) over [descriptionText]. */
fun View.showErrorSnackbar(headlineRes: Int = 0, headline: String? = null, descriptionText: String? = null) {
    val title = headline ?: context.getString(headlineRes)
    Snackbar.make(this, if (descriptionText != null) "$title\n$descriptionText" else title, Snackbar.LENGTH_LONG).show()
}

/** The error's message for the user, with its error code. */
fun Throwable.toErrorMessage(): String = StringFormats.errorCodeOf(this)

/** Runs [block] once the view is laid out: now if it is, else after its next layout. */
fun View.afterLayout(block: () -> Unit) {
    if (isLaidOut && !isLayoutRequested) block() else post(block)
}

/** Moves the input focus to this view. */
fun View.focus() {
    requestFocus()
}

/** Runs [block] on the main thread: now on it, else posted to it. */
fun runOnUi(block: () -> Unit) {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) block()
    else android.os.Handler(android.os.Looper.getMainLooper()).post(block)
}

/** Fades [view] out over [duration] ms and hides it, then runs [onEnd]. */
fun fadeOut(view: View, duration: Long, onEnd: () -> Unit) =
    view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE; onEnd() }

/** Fades [view] out over [duration] ms and hides it, then runs [onEnd] (the camera's preview, its buttons). */
fun animateAlpha(view: View, duration: Long = 120L, onEnd: (() -> Unit)? = null) = fadeOut(view, duration) { onEnd?.invoke() }

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
