package app.sync2

import android.view.View
import utils.TranslationCallback

/** Fades of views; the `$default` forms are the default-argument calls of the Java callers. */
object ViewAnimator {

    /** Fades [view] in over [duration] ms, then runs [then]. */
    @JvmStatic
    fun fadeIn(view: View, duration: Long, then: (() -> Unit)?) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).withEndAction { then?.invoke() }
    }

    /** Fades [view] to [alpha] over [duration] ms, then runs [then]. */
    @JvmStatic
    fun fadeOutThen(view: View, duration: Long, alpha: Float, then: (() -> Unit)?) {
        view.animate().cancel()
        view.animate().alpha(alpha).setDuration(duration).withEndAction { then?.invoke() }
    }

    /** Fades [view] in over [duration] ms. */
    @JvmStatic
    fun fadeIn(view: View, duration: Long) = fadeIn(view, duration, null)

    /**
     * Fades [view] out over [duration] ms and in again, telling [listener] when the fade starts and when the view is
     * back.
     */
    @JvmStatic
    fun fadeOut(view: View, duration: Long, listener: TranslationCallback) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).withStartAction { listener.onStart() }.withEndAction {
            view.animate().alpha(1f).setDuration(duration).withEndAction { listener.onEnd() }
        }
    }

    /** Fades [view] in over 120 ms. */
    @JvmStatic
    fun fadeIn(view: View) = fadeIn(view, 120L, null)

    /** Fades [view] out over [duration] ms and hides it. */
    @JvmStatic
    fun fadeOut(view: View, duration: Long = 120L) = fadeOutThen(view, duration, 0f) { view.visibility = View.GONE }

    /** Stops [view]'s fades and makes it opaque again; visible too unless [keepVisibility]. */
    @JvmStatic
    fun reset(view: View, keepVisibility: Boolean) {
        view.animate().cancel()
        view.alpha = 1f
        if (!keepVisibility) view.visibility = View.VISIBLE
    }

    /** Bit 4: no [then]. */
    @JvmStatic
    fun `fadeIn$default`(view: View, duration: Long, then: (() -> Unit)?, mask: Int, marker: Any?) =
        fadeIn(view, duration, if (mask and 4 != 0) null else then)

    /** Bit 4: alpha 0; bit 8: no [then]. */
    @JvmStatic
    fun `fadeOutThen$default`(view: View, duration: Long, alpha: Float, then: (() -> Unit)?, mask: Int, marker: Any?) =
        fadeOutThen(view, duration, if (mask and 4 != 0) 0f else alpha, if (mask and 8 != 0) null else then)

    /** The four-argument fade out ([fadeOutThen]) with defaults: bit 2: 120 ms; bit 4: alpha 0; bit 8: no [then]. */
    @JvmStatic
    fun `fadeOut$default`(view: View, duration: Long, alpha: Float, then: (() -> Unit)?, mask: Int, marker: Any?) =
        fadeOutThen(view, if (mask and 2 != 0) 120L else duration, if (mask and 4 != 0) 0f else alpha, if (mask and 8 != 0) null else then)

    /** Bit 1: visibility made visible. */
    @JvmStatic
    fun `reset$default`(view: View, keepVisibility: Boolean, mask: Int, marker: Any?) =
        reset(view, if (mask and 1 != 0) false else keepVisibility)
}
