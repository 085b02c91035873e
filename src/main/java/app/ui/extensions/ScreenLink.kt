package app.ui.extensions

import app.drive.link.DeepLink

/** A link back to a screen of the main screen: the deep-link screen it opens. */
object ScreenLink {
    enum class Screen(val target: DeepLink.Screen) {
        TIMELINE(DeepLink.Screen.TIMELINE),
        TRASH(DeepLink.Screen.TRASH),
    }
}
