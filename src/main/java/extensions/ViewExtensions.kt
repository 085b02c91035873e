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
