package app.util

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import app.drive.link.DeepLink

/** Home-screen shortcuts to the deep-link screens. */
object ShortcutUtils {
    /** Whether the launcher takes pinned shortcuts. */
    @JvmStatic
    fun isSupported(context: Context): Boolean = ShortcutManagerCompat.isRequestPinShortcutSupported(context)

    /** Asks the launcher to pin a shortcut that opens [screen]. */
    @JvmStatic
    fun addShortcut(context: Context, screen: DeepLink.Screen) {
        ShortcutManagerCompat.requestPinShortcut(context, DeepLink(screen).buildShortcut(context), null)
    }
}
