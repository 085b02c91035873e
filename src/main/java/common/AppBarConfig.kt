package common

/** How the main screen's app bar looks above a screen. */
class AppBarConfig(val type: Type) {
    enum class Type { SETTINGS }
}
