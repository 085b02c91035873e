package utils

/** Told when an animation of a view starts and when it ends. */
open class TranslationCallback {
    open fun onStart() {}

    open fun onEnd() {}
}
