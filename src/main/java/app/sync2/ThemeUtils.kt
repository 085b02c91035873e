package app.sync2

import android.content.Context
import android.content.res.Configuration

/** The app's theme as the screens ask it. */
object ThemeUtils {
    /** True while the night (dark) theme is in use. */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
