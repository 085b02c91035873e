package app.sync2

import android.view.View

/** Colour animations of views, with named arguments ([ColorUtils.animateColorProperty] is Java). */
object ColorAnimator {
    /** Flashes [endColor] twice on the colour property [propertyName] of [view], which ends at [startColor]. */
    @JvmStatic
    fun animateColor(view: View, propertyName: String, startColor: Int, endColor: Int, duration: Long) =
        ColorUtils.animateColorProperty(view, propertyName, startColor, endColor, duration)
}
