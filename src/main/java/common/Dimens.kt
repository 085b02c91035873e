package common

import app.sync2.ColorUtils

/** Sizes in pixels of the display. */
object Dimens {
    /** [value] dp in pixels. */
    @JvmStatic
    fun dp(value: Int): Int = ColorUtils.dpToPx(value.toFloat())
}
