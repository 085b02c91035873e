@file:JvmName("ScreenUtils")

package util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.sync2.ThemeUtils
import com.google.android.material.snackbar.Snackbar

/** True while the dark theme is in use ([ThemeUtils.isDarkTheme]). */
fun darkTheme(context: Context): Boolean = ThemeUtils.isDarkTheme(context)

/** [dp] density-independent pixels in pixels of this fragment's screen. */
fun Fragment.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** VISIBLE when [visible], else GONE. */
fun visibilityOf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

/** Shows [message] in a snackbar on [view] for [duration] seconds. */
fun showSnackbar(view: View, message: String, duration: Int) {
    Snackbar.make(view, message, duration * 1000).show()
}
